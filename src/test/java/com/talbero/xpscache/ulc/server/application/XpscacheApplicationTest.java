package com.talbero.xpscache.ulc.server.application;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.ulc.server.application.controller.form.YardModelFormViewController;
import com.talbero.xpscache.yardmodel.SampleYardWriter;

import java.awt.Container;
import java.io.File;
import javax.swing.JTree;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;

public class XpscacheApplicationTest extends TestCase {

    static {
        System.setProperty("java.awt.headless", "true"); // no window, no modal dialog waiting for a click
    }

    /**
     * Two yards started: a user signs into the scope the users setting names, else into the first
     * yard's, sees it in the status bar, and XPS Cache > Yard Model shows that scope's yard.
     */
    public void testSignInShowsTheUserScopeAndItsYard() throws Exception {
        File otherYard = File.createTempFile("other", ".yard");
        otherYard.deleteOnExit();
        FileUtils.writeByteArrayToFile(otherYard, SampleYardWriter.writeOtherYard());
        System.setProperty("xpscache.yards", "OPR1/CPX1/FCY1/YRD1,OPR2/CPX2/FCY2/YRD2");
        System.setProperty("xpscache.yard.YRD2.compiled", otherYard.getPath());
        System.setProperty("xpscache.ulc.users", "admin:secret,planner:secret:OPR2/CPX2/FCY2/YRD2");
        XpscacheStartup.start();
        IScopeAware scopeAware = (IScopeAware) Roastery.getBean(IScopeAware.BEAN_ID);

        assertNull(signInAndShowYard("admin", "wrong"));
        assertEquals("SMPL", signInAndShowYard("admin", "secret"));
        assertEquals("admin (" + scopeAware.buildScopeCoordinates("OPR1", "CPX1", "FCY1", "YRD1").getScopeAddress() + ")",
                ControllerHelper.getHomeViewController().getUserInfo());
        assertEquals("OTHR", signInAndShowYard("planner", "secret"));
        assertEquals("planner (" + scopeAware.buildScopeCoordinates("OPR2", "CPX2", "FCY2", "YRD2").getScopeAddress() + ")",
                ControllerHelper.getHomeViewController().getUserInfo());
    }

    /** @return the yard the Yard Model screen shows the user, or null when the sign-in is refused */
    private static String signInAndShowYard(String inUser, String inPassword) {
        XpscacheApplication application = new XpscacheApplication();
        application.prepareForLoginView();
        if (!application.login(inUser, inPassword)) {
            return null;
        }
        Container view = (Container) new YardModelFormViewController().getPanel().getComponent().getSwingComponent();
        return YardModelFormViewControllerTest.find(view, JTree.class).getModel().getRoot().toString();
    }
}
