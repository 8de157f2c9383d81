/*
 * Tests ClientHelper, which copies address and port settings from an AppSettings fragment into JVM
 * system properties and turns long payload sequence numbers into int JMS group sequence values.
 * setUp asserts that the three app properties are absent, and tearDown removes them, so each test
 * starts with none of them set.
 */
package com.talbero.xpscache.esb.message;

import com.talbero.framework.configuration.AppSettingsFactorySaTestSuite;
import com.talbero.framework.configuration.setting.AppSettings;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.jetbrains.annotations.NonNls;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class ClientHelperSaTestSuite extends TestCase {
    
    @Override
    @BeforeMethod
    protected void setUp() throws Exception {
        super.setUp();

        //these should not be set before tests run
        for (String key : _settingsKeys) {
            // This runs before each test, so a property left over from elsewhere fails here rather
            // than skewing later assertions.
            assertNull(System.getProperty(key));
        }
    }

    @Override
    @AfterMethod
    protected void tearDown() throws Exception {
        // Removing keys from the keySet view removes them from the live system properties, undoing
        // what validateAndSetAddress wrote.
        System.getProperties().keySet().removeAll(_settingsKeys);
        super.tearDown();
    }

    @Test
    public void testValidateAndSetForeignAddress() throws UnknownHostException {
        AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment(
            "   <component name='shared'>" +
            "      <component name='esb'>" +
            "         <component name='app'>" +
            "             <setting name='ADDRESS' value='www.apple.com'/>" +
            "             <setting name='PORT_1' value='3000'/>" +
            "             <setting name='PORT_2' value='4000'/>" +
            "         </component>" +
            "      </component>" +
            "   </component>"
        );

        //check that remote address is not set if we are local
        try {
            // With the local flag true, a host name that is not this machine must be rejected with
            // IllegalArgumentException.
            ClientHelper.validateAndSetAddress(settings, "app", true);
            fail("Accepts a foreign host name as local");
        } catch (IllegalArgumentException iae) {
            //if we fail because the host name does not match then we expect that nothing was set
        }
        // Rejection must come before any property is written, so all three stay null.
        assertNull(System.getProperty(APP_ADDRESS));
        assertNull(System.getProperty(APP_PORT_1));
        assertNull(System.getProperty(APP_PORT_2));

        // With the local flag false the same foreign address is accepted. The stored ADDRESS is
        // compared against the canonical host name of the resolved setting.
        ClientHelper.validateAndSetAddress(settings, "app", false);
        assertEquals(settings.getSetting(APP_ADDRESS).asInetAddress().getCanonicalHostName(),
            System.getProperty(APP_ADDRESS));
        assertEquals("3000", System.getProperty(APP_PORT_1));
        assertEquals("4000", System.getProperty(APP_PORT_2));
    }

    @Test
    public void testValidateAndSetOwnAddress() throws UnknownHostException {
        AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment(
            "   <component name='shared'>" +
            "      <component name='esb'>" +
            "         <component name='app'>" +
            "             <setting name='ADDRESS' value='127.0.0.1'/>" +
            "             <setting name='PORT_1' value='3000'/>" +
            "             <setting name='PORT_2' value='4000'/>" +
            "         </component>" +
            "      </component>" +
            "   </component>"
        );
        ClientHelper.validateAndSetAddress(settings, "app", true);
        assertEquals(settings.getSetting(APP_ADDRESS).asInetAddress().getCanonicalHostName(),
            System.getProperty(APP_ADDRESS));
        assertEquals("3000", System.getProperty(APP_PORT_1));
        assertEquals("4000", System.getProperty(APP_PORT_2));
    }

    @Test
    public void testValidateAndSetJMSXGroupSeq() throws UnknownHostException {
        ClientHelper.setJMSGroupSeqFromPayLoadSeq(Integer.MAX_VALUE - 1L);
        int jxgseq = ClientHelper.getJMSGroupSeq();
        // Values up to Integer.MAX_VALUE pass through unchanged: MAX_VALUE - 1 gives 2147483646.
        assertEquals(Integer.MAX_VALUE - 1, jxgseq);

        ClientHelper.setJMSGroupSeqFromPayLoadSeq(Integer.MAX_VALUE);
        jxgseq = ClientHelper.getJMSGroupSeq();
        assertEquals(Integer.MAX_VALUE, jxgseq);

        //test with a value past the int range
        ClientHelper.setJMSGroupSeqFromPayLoadSeq(((long)Integer.MAX_VALUE) + 1);
        jxgseq = ClientHelper.getJMSGroupSeq();
        // Past the int range the sequence restarts at 1. MAX_VALUE + 1 (2147483648) gives 1 and
        // MAX_VALUE + 2 gives 2, rather than the negative value a plain int cast would yield.
        assertEquals(1, jxgseq);

        //check that values past the int range keep incrementing
        ClientHelper.setJMSGroupSeqFromPayLoadSeq(((long)Integer.MAX_VALUE) + 2);
        jxgseq = ClientHelper.getJMSGroupSeq();
        assertEquals(2, jxgseq);
    }

    //list of settings keys modified by tests in this class
    private final Set<String> _settingsKeys = new HashSet<String>(Arrays.asList(APP_ADDRESS, APP_PORT_1, APP_PORT_2));

    /**
     * The property names are com.talbero.shared.esb.app plus the setting name, mirroring the
     * shared, esb, app nesting in the fragments.
     */
    @NonNls
    private static final String APP_ADDRESS = "com.talbero.shared.esb.app.ADDRESS";
    @NonNls
    private static final String APP_PORT_1 = "com.talbero.shared.esb.app.PORT_1";
    @NonNls
    private static final String APP_PORT_2 = "com.talbero.shared.esb.app.PORT_2";
}
