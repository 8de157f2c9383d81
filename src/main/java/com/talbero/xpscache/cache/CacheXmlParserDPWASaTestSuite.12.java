package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoAppColorPaletteInfo;
import com.talbero.xpscache.cache.objects.XpoEcUser;
import com.talbero.xpscache.cache.objects.XpoMenuHotKey;
import com.talbero.xpscache.cache.objects.XpoRole;
import com.talbero.xpscache.cache.objects.XpoSession;
import com.talbero.xpscache.cache.objects.XpoUser;
import com.talbero.xpscache.cache.objects.XpoWorkShift;
import java.util.ArrayList;
import java.util.Map;

import junit.framework.TestCase;

// Helper checks that compare the attributes and parsed objects produced by a CacheXmlParser
// against expected values for several cache record types.
public class CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * JUnit 3 runs only public no-argument methods whose names start with test, so these private
     * helpers run only when a caller passes a parser that has already read one record. Each helper
     * checks the raw attribute strings first and then the typed object built from them.
     */
    private void testPalette(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2117959362", attributeMap.get("_pkey"));
        // _recordIndex is checked only in the attribute map; none of the helpers compare a typed
        // field for it.
        assertEquals("13", attributeMap.get("_recordIndex"));
        assertEquals("1", attributeMap.get("_objectVersion"));
        assertEquals("12", attributeMap.get("_colorNum"));
        assertEquals("-1", attributeMap.get("_colorRed"));
        assertEquals("-26215", attributeMap.get("_colorGreen"));
        assertEquals("-26215", attributeMap.get("_colorBlue"));

        // The cast throws ClassCastException if the parser built another record type, so the
        // caller fails before any typed field is checked.
        XpoAppColorPaletteInfo palettes = (XpoAppColorPaletteInfo)parser.getHandler().getObject();
        // Keys that fit in an int, negative ones included, are compared as long values on the
        // typed object.
        assertEquals((long)0, palettes._gkey.longValue());
        assertEquals((long)-2117959362, palettes._pkey.longValue());
        assertEquals((long)1, palettes._objectVersion.longValue());
        assertEquals((long)12, palettes._colorNum.longValue());
        assertEquals((long)-1, palettes._colorRed.longValue());
        assertEquals((long)-26215, palettes._colorGreen.longValue());
        assertEquals((long)-26215, palettes._colorBlue.longValue());
    }

    private void testMenuHotKey(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2142616771", attributeMap.get("_pkey"));
        assertEquals("226", attributeMap.get("_recordIndex"));
        assertEquals("1", attributeMap.get("_objectVersion"));
        assertEquals("0", attributeMap.get("_menuNumber"));
        assertEquals("0", attributeMap.get("_menuItem"));
        assertEquals("Debug", attributeMap.get("_menuName"));
        assertEquals("Logical Block Codes", attributeMap.get("_itemText"));
        assertEquals("0", attributeMap.get("_commandId"));
        assertEquals("32", attributeMap.get("_assignedControlKey"));

        XpoMenuHotKey keys = (XpoMenuHotKey)parser.getHandler().getObject();
        assertEquals((long)0, keys._gkey.longValue());
        assertEquals((long)-2142616771, keys._pkey.longValue());
        assertEquals((long)1, keys._objectVersion.longValue());
        assertEquals((long)0, keys._menuNumber.longValue());
        assertEquals((long)0, keys._menuItem.longValue());
        assertEquals("Debug", keys._menuName);
        assertEquals("Logical Block Codes", keys._itemText);
        assertEquals((long)0, keys._commandId.longValue());
        assertEquals((long)32, keys._assignedControlKey.longValue());
    }
    
    private void testCraneShift(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2098370791", attributeMap.get("_pkey"));
        assertEquals("10", attributeMap.get("_recordIndex"));
        assertEquals("2", attributeMap.get("_objectVersion"));
        assertEquals("DEFAULT", attributeMap.get("_visit"));
        assertEquals("-1012127222", attributeMap.get("_ownerPow"));
        assertEquals("250", attributeMap.get("_production"));
        assertEquals("280", attributeMap.get("_dualProduction"));
        assertEquals("0", attributeMap.get("_aboveDeckPenalty"));
        assertEquals("PAST", attributeMap.get("_startTime"));
        assertEquals("UNSPECIFIED", attributeMap.get("_duration"));
        assertEquals("0.000000", attributeMap.get("_cost"));
        // Empty attributes remain empty strings on the typed object as well, as the checks below
        // require, not null.
        assertEquals("", attributeMap.get("_craneOperator"));
        assertEquals("", attributeMap.get("_clerk1"));
        assertEquals("", attributeMap.get("_clerk2"));
        assertEquals("", attributeMap.get("_craneOperatorLogin"));
        assertEquals("", attributeMap.get("_clerk1Login"));
        assertEquals("", attributeMap.get("_radioId"));
        assertEquals("0", attributeMap.get("_nextShift"));
        assertEquals("1", attributeMap.get("_nextShiftPriority"));
        assertEquals("5", attributeMap.get("_workState"));
        assertEquals("-1", attributeMap.get("_berthLocation"));
        assertEquals("", attributeMap.get("_shiftName"));
        assertEquals("PAST", attributeMap.get("_firstLiftTime"));
        assertEquals("PAST", attributeMap.get("_lastLiftTime"));
        assertEquals("280", attributeMap.get("_twinProduction"));
        assertEquals("0", attributeMap.get("_shiftRTGs"));
        assertEquals("0", attributeMap.get("_shiftForks"));
        assertEquals("0", attributeMap.get("_shiftRTGAssignment"));
        assertEquals("0", attributeMap.get("_shiftForkAssignment"));
        assertEquals("true", attributeMap.get("_shiftRTGFollowQC"));
        assertEquals("true", attributeMap.get("_shiftForkFollowQC"));
        assertEquals("500", attributeMap.get("_tandemProduction"));
        assertEquals("1000", attributeMap.get("_quadProduction"));

        XpoWorkShift shift = (XpoWorkShift)parser.getHandler().getObject();
        assertEquals((long)0, shift._gkey.longValue());
        assertEquals((long)-2098370791, shift._pkey.longValue());
        assertEquals((long)2, shift._objectVersion.longValue());
        assertEquals("DEFAULT", shift._visit);
        assertEquals((long)-1012127222, shift._ownerPow.longValue());
        assertEquals((long)250, shift._production.longValue());
        assertEquals((long)280, shift._dualProduction.longValue());
        assertEquals((long)0, shift._aboveDeckPenalty.longValue());
        // PAST is compared through BentoInstant.parseStringToDate rather than a fixed instant, so
        // the check follows whatever that parser yields for the word.
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._startTime);
        // The attribute text UNSPECIFIED becomes -1 on the object, so this is the one field here
        // where the raw string and the typed value do not match digit for digit.
        assertEquals((long)-1, shift._duration.longValue());
        // The text 0.000000 is compared as Float 0.0f; assertEquals on objects uses Float.equals,
        // so a parsed -0.0f would not match.
        assertEquals(Float.valueOf(0.0f), shift._cost);
        assertEquals("", shift._craneOperator);
        assertEquals("", shift._clerk1);
        assertEquals("", shift._clerk2);
        assertEquals("", shift._craneOperatorLogin);
        assertEquals("", shift._clerk1Login);
        assertEquals("", shift._radioId);
        assertEquals((long)0, shift._nextShift.longValue());
        assertEquals((long)1, shift._nextShiftPriority.longValue());
        assertEquals((long)5, shift._workState.longValue());
        assertEquals((long)-1, shift._berthLocation.longValue());
        assertEquals("", shift._shiftName);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._firstLiftTime);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._lastLiftTime);
        assertEquals((long)280, shift._twinProduction.longValue());
        assertEquals((long)0, shift._shiftRTGs.longValue());
        assertEquals((long)0, shift._shiftForks.longValue());
        assertEquals((long)0, shift._shiftRTGAssignment.longValue());
        assertEquals((long)0, shift._shiftForkAssignment.longValue());
        // The strings true and false become Boolean values; booleanValue throws
        // NullPointerException if the field was left null.
        assertTrue(shift._shiftRTGFollowQC.booleanValue());
        assertTrue(shift._shiftForkFollowQC.booleanValue());
        assertEquals((long)500, shift._tandemProduction.longValue());
        assertEquals((long)1000, shift._quadProduction.longValue());
    }

    private void testEcUser(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1100729543", attributeMap.get("_pkey"));
        assertEquals("2", attributeMap.get("_recordIndex"));
        assertEquals("3", attributeMap.get("_objectVersion"));
        assertEquals("2222", attributeMap.get("_name"));
        assertEquals("2222", attributeMap.get("_userId"));
        assertEquals("0x21212121", attributeMap.get("_password"));
        // Repeated elements go to the array map, not the attribute map. All 15 slots are kept in
        // order, trailing empty strings included, so the count is 15 rather than the 7 filled
        // names.
        Map<String, ArrayList<String>> arrayMap = parser.getHandler().getArrayMap();
        ArrayList<String> names = arrayMap.get("_programNames");
        assertEquals(names.size(), 15);
        assertEquals("INV", names.get(0));
        assertEquals("CHE", names.get(1));
        assertEquals("HAT", names.get(2));
        assertEquals("RAI", names.get(3));
        assertEquals("RLT", names.get(4));
        assertEquals("SEL", names.get(5));
        assertEquals("DAM", names.get(6));
        assertEquals("", names.get(7));
        assertEquals("", names.get(8));
        assertEquals("", names.get(9));
        assertEquals("", names.get(10));
        assertEquals("", names.get(11));
        assertEquals("", names.get(12));
        assertEquals("", names.get(13));
        assertEquals("", names.get(14));

        XpoEcUser users = (XpoEcUser)parser.getHandler().getObject();
        assertEquals((long)0, users._gkey.longValue());
        assertEquals((long)-1100729543, users._pkey.longValue());
        assertEquals((long)3, users._objectVersion.longValue());
        assertEquals("2222", users._name);
        assertEquals("2222", users._userId);
        assertEquals("0x21212121", users._password);

        // The typed array keeps the same length and order as the list, with the empty slots held
        // as empty strings rather than null.
        String[] nms = users._programNames;
        assertEquals(nms.length, 15);
        assertEquals("INV", nms[0]);
        assertEquals("CHE", nms[1]);
        assertEquals("HAT", nms[2]);
        assertEquals("RAI", nms[3]);
        assertEquals("RLT", nms[4]);
        assertEquals("SEL", nms[5]);
        assertEquals("DAM", nms[6]);
        assertEquals("", nms[7]);
        assertEquals("", nms[8]);
        assertEquals("", nms[9]);
        assertEquals("", nms[10]);
        assertEquals("", nms[11]);
        assertEquals("", nms[12]);
        assertEquals("", nms[13]);
        assertEquals("", nms[14]);
    }

    private void testUser(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1920250595", attributeMap.get("_pkey"));
        assertEquals("6", attributeMap.get("_recordIndex"));
        assertEquals("2", attributeMap.get("_objectVersion"));
        assertEquals("-992668386", attributeMap.get("_groupId"));
        assertEquals("32767", attributeMap.get("_userType"));
        assertEquals("", attributeMap.get("_ipAddress"));
        assertEquals("2009-07-28 14:41:40.000 UTC", attributeMap.get("_lastChangePassword"));
        assertEquals("PAST", attributeMap.get("_lastLogin"));
        assertEquals("clt2", attributeMap.get("_name"));
        // The password text 0x is kept unchanged on both sides rather than converted or emptied.
        assertEquals("0x", attributeMap.get("_password"));

        XpoUser user = (XpoUser)parser.getHandler().getObject();
        assertEquals((long)0, user._gkey.longValue());
        assertEquals((long)-1920250595, user._pkey.longValue());
        assertEquals((long)2, user._objectVersion.longValue());
        assertEquals((long)-992668386, user._groupId.longValue());
        assertEquals((long)32767, user._userType.longValue());
        assertEquals("", user._ipAddress);
        // Timestamps with a zone suffix go through the same BentoInstant parser as PAST, so both
        // sides of the comparison use one conversion.
        assertEquals(BentoInstant.parseStringToDate("2009-07-28 14:41:40.000 UTC"), user._lastChangePassword);
        assertEquals(BentoInstant.parseStringToDate("PAST"), user._lastLogin);
        assertEquals("clt2", user._name);
        assertEquals("0x", user._password);
    }

    private void testRole(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1689729482", attributeMap.get("_pkey"));
        assertEquals("0", attributeMap.get("_recordIndex"));
        assertEquals("5", attributeMap.get("_objectVersion"));
        // This session id equals the _pkey checked in testSession, so the two fixtures stay linked
        // and changing only one of them breaks that match.
        assertEquals("-1559960801", attributeMap.get("_sessionId"));
        assertEquals("server", attributeMap.get("_name"));
        assertEquals("2", attributeMap.get("_state"));
        assertEquals("", attributeMap.get("_statusMessage"));

        // Only the key fields are checked on the object; the session id, name, state and message
        // read into the attribute map are not compared on the typed side.
        XpoRole roles = (XpoRole)parser.getHandler().getObject();
        assertEquals((long)0, roles._gkey.longValue());
        assertEquals((long)-1689729482, roles._pkey.longValue());
        assertEquals((long)5, roles._objectVersion.longValue());
    }

    private void testSession(CacheXmlParser parser) {
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1559960801", attributeMap.get("_pkey"));
        assertEquals("0", attributeMap.get("_recordIndex"));
        assertEquals("6", attributeMap.get("_objectVersion"));
        assertEquals("-1061757155", attributeMap.get("_userId"));
        assertEquals("2011-06-03 23:26:44.036 UTC", attributeMap.get("_lastLogin"));
        assertEquals("2011-06-03 23:26:44.067 UTC", attributeMap.get("_lastActivity"));
        assertEquals("true", attributeMap.get("_autoLoggedIn"));
        assertEquals("10.40.4.58", attributeMap.get("_ipAddress"));
        assertEquals("", attributeMap.get("_message"));
        assertEquals("true", attributeMap.get("_serverMain"));
        assertEquals("false", attributeMap.get("_serverRdt"));
        assertEquals("false", attributeMap.get("_serverOdbc"));
        assertEquals("false", attributeMap.get("_serverMiv"));
        assertEquals("false", attributeMap.get("_serverUmler"));
        assertEquals("false", attributeMap.get("_serverAbs"));
        assertEquals("false", attributeMap.get("_serverSaic"));
        assertEquals("0.0.0.0", attributeMap.get("_tsClientIpAddress"));
        assertEquals("0", attributeMap.get("_openVesselReference"));
        assertEquals("false", attributeMap.get("_openVesselLock"));
        // Free text passes through verbatim on both sides, spaces and question marks included.
        assertEquals("? ? build ?", attributeMap.get("_sparcsVersion"));
        assertEquals("-1", attributeMap.get("_maximumMemoryAvailable"));
        assertEquals("60628992", attributeMap.get("_maximumMemoryUsed"));
        assertEquals("false", attributeMap.get("_serverRtactcs"));
        assertEquals("false", attributeMap.get("_serverAbb"));
        assertEquals("false", attributeMap.get("_serverSavcor"));
        assertEquals("false", attributeMap.get("_serverRefcon"));
        assertEquals("false", attributeMap.get("_serverTls"));
        assertEquals("false", attributeMap.get("_serverWherenet"));
        assertEquals("false", attributeMap.get("_scheduling"));
        assertEquals("false", attributeMap.get("_serverRdtBackup"));
        assertEquals("0", attributeMap.get("_principalCheId"));
        assertEquals("false", attributeMap.get("_serverAutoCheOdbc"));
        assertEquals("false", attributeMap.get("_serverAuxiliaryPlanner"));

        XpoSession session = (XpoSession)parser.getHandler().getObject();
        assertEquals((long)0, session._gkey.longValue());
        assertEquals((long)-1559960801, session._pkey.longValue());
        assertEquals((long)6, session._objectVersion.longValue());
        assertEquals((long)-1061757155, session._userId.longValue());
        assertEquals(BentoInstant.parseStringToDate("2011-06-03 23:26:44.036 UTC"), session._lastLogin);
        assertEquals(BentoInstant.parseStringToDate("2011-06-03 23:26:44.067 UTC"), session._lastActivity);
        assertTrue(session._autoLoggedIn.booleanValue());
        assertEquals("10.40.4.58", session._ipAddress);
        assertEquals("", session._message);
        assertTrue(session._serverMain.booleanValue());
        // assertFalse takes a primitive boolean, so a Boolean field left null errors with
        // NullPointerException instead of failing the assertion.
        assertFalse(session._serverRdt);
        assertFalse(session._serverOdbc);
        assertFalse(session._serverMiv);
        assertFalse(session._serverUmler);
        assertFalse(session._serverAbs);
        assertFalse(session._serverSaic);
        assertEquals("0.0.0.0", session._tsClientIpAddress);
        assertEquals((long)0, session._openVesselReference.longValue());
        assertFalse(session._openVesselLock);
        assertEquals("? ? build ?", session._sparcsVersion);
        assertEquals((long)-1, session._maximumMemoryAvailable.longValue());
        assertEquals((long)60628992, session._maximumMemoryUsed.longValue());
        assertFalse(session._serverRtactcs);
        assertFalse(session._serverAbb);
        assertFalse(session._serverSavcor);
        assertFalse(session._serverRefcon);
        assertFalse(session._serverTls);
        assertFalse(session._serverWherenet);
        assertFalse(session._scheduling);
        assertFalse(session._serverRdtBackup);
        assertEquals((long)0, session._principalCheId.longValue());
        assertFalse(session._serverAutoCheOdbc);
        assertFalse(session._serverAuxiliaryPlanner);
    }
}
