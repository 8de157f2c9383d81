package com.talbero.xpscache.ulc.server.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;

import org.junit.Test;

public class XpscacheApplicationTest {

    static {
        System.setProperty("java.awt.headless", "true"); // no window, no modal dialog waiting for a click
    }

    @Test
    public void signInShowsServerAndUserWithScopeInStatusBar() {
        System.setProperty("xpscache.ulc.users", "admin:secret");
        XpscacheApplication application = new XpscacheApplication();
        application.prepareForLoginView();

        assertFalse(application.login("admin", "wrong"));
        assertTrue(application.login("admin", "secret"));
        assertEquals("admin", application.getUlcRequestContext().getUserContext().getUserId());
        assertEquals(UlcEnvironment.getContainerIdentity(), ControllerHelper.getHomeViewController().getServerInfo());
        assertEquals("admin (/)", ControllerHelper.getHomeViewController().getUserInfo());
    }
}
