package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoDuration;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoAppColorPaletteInfo;
import com.talbero.xpscache.cache.objects.XpoBerthModel;
import com.talbero.xpscache.cache.objects.XpoContainerPosition;
import com.talbero.xpscache.cache.objects.XpoEcUser;
import com.talbero.xpscache.cache.objects.XpoMenuHotKey;
import com.talbero.xpscache.cache.objects.XpoSharedParameters;
import com.talbero.xpscache.cache.objects.XpoUser;
import com.talbero.xpscache.cache.objects.XpoWorkShift;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

// Helper checks that compare parsed attribute, array and object values against expected results
// for several cache object types.
public class CacheXmlParserSaTestSuite extends TestCase {

    private void testContainerPosition(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("10006", attrMap.get("_gkey"));
        Assert.assertEquals("-136676062", attrMap.get("_pkey"));
        Assert.assertEquals("6", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));

        Assert.assertEquals("Y", attrMap.get("_locType"));
        Assert.assertEquals("SAPO", attrMap.get("_locId"));
        Assert.assertEquals(".1", attrMap.get("_locSlot"));
        Assert.assertEquals("1", attrMap.get("_locOrientation"));
        Assert.assertEquals("0.5670000,2.000000,4.000000", attrMap.get("_locPdsCoordinates"));

        XpoContainerPosition xpoContainerPosition = (XpoContainerPosition)inParser.getHandler().getObject();
        Assert.assertEquals(10006, xpoContainerPosition._gkey.longValue());
        Assert.assertEquals(-136676062, xpoContainerPosition._pkey.longValue());
        Assert.assertEquals(0, xpoContainerPosition._objectVersion.longValue());
        Assert.assertEquals('Y', xpoContainerPosition._locType.charValue());
        Assert.assertEquals("SAPO", xpoContainerPosition._locId);
        Assert.assertEquals(1, xpoContainerPosition._locOrientation.longValue());
        Assert.assertEquals(".1", xpoContainerPosition._locSlot);
        Assert.assertEquals(Double.valueOf(0.567), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getX()));
        Assert.assertEquals(Double.valueOf(2.0), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getY()));
        Assert.assertEquals(Double.valueOf(4.0), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getZ()));

    }

    private void testBerthModel(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1038070422", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("C3", attrMap.get("_name"));
        Assert.assertEquals("21000", attrMap.get("_berthLengthCm"));
        Assert.assertEquals("true", attrMap.get("_waterSideRight"));
        Assert.assertEquals("1.000000,4.000000", attrMap.get("_berthStart"));
        Assert.assertEquals("2.000000,3.000000", attrMap.get("_berthEnd"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> bollardList = arrayMap.get("_bollards");
        Assert.assertEquals(0, bollardList.size());


        XpoBerthModel xpoBerthModel = (XpoBerthModel)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoBerthModel._gkey.longValue());
        Assert.assertEquals(-1038070422, xpoBerthModel._pkey.longValue());
        Assert.assertEquals(0, xpoBerthModel._objectVersion.longValue());
        Assert.assertEquals("C3", xpoBerthModel._name);
        Assert.assertEquals(21000, xpoBerthModel._berthLengthCm.longValue());
        Assert.assertTrue(xpoBerthModel._waterSideRight);
        Assert.assertEquals(Double.valueOf(1.0), Double.valueOf(xpoBerthModel._berthStart.getX()));
        Assert.assertEquals(Double.valueOf(4.0), Double.valueOf(xpoBerthModel._berthStart.getY()));
        Assert.assertEquals(Double.valueOf(2.0), Double.valueOf(xpoBerthModel._berthEnd.getX()));
        Assert.assertEquals(Double.valueOf(3.0), Double.valueOf(xpoBerthModel._berthEnd.getY()));

        List<XpoBerthModel.XpoBerthModelBollardsElement> bollardsElementList = xpoBerthModel._bollards;
    }

    private void testSharedParameters(CacheXmlParser inParser) {

        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1608827603", attrMap.get("_pkey"));
        Assert.assertEquals("4", attrMap.get("_recordIndex"));
        Assert.assertEquals("4", attrMap.get("_objectVersion"));
        Assert.assertEquals("KEYPRM", attrMap.get("_id"));
        Assert.assertEquals("4", attrMap.get("_version"));
        Assert.assertEquals("", attrMap.get("_name"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> stringList = arrayMap.get("_parameters");

        Assert.assertTrue(stringList.contains("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai"));
        Assert.assertTrue(stringList.contains("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&R,"));


        XpoSharedParameters xpoSharedParameters = (XpoSharedParameters)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoSharedParameters._gkey.longValue());
        Assert.assertEquals(-1608827603, xpoSharedParameters._pkey.longValue());
        Assert.assertEquals(4, xpoSharedParameters._objectVersion.longValue());
        Assert.assertEquals("KEYPRM", xpoSharedParameters._id);
        Assert.assertEquals(4, xpoSharedParameters._version.longValue());
        Assert.assertEquals("", xpoSharedParameters._name);

        String[] elementKeys = xpoSharedParameters._parameters;
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[0]);

        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[1]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[2]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[3]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[4]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[5]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[6]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[7]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[8]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[9]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[10]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&R,",elementKeys[11]);


    }

    private void testPalette(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1894388674", attrMap.get("_pkey"));
        Assert.assertEquals("24", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("68", attrMap.get("_colorNum"));
        Assert.assertEquals("255", attrMap.get("_colorRed"));
        Assert.assertEquals("255", attrMap.get("_colorGreen"));
        Assert.assertEquals("0", attrMap.get("_colorBlue"));

        XpoAppColorPaletteInfo xpoAppColorPaletteInfo = (XpoAppColorPaletteInfo)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoAppColorPaletteInfo._gkey.longValue());
        Assert.assertEquals(-1894388674, xpoAppColorPaletteInfo._pkey.longValue());
        Assert.assertEquals(0, xpoAppColorPaletteInfo._objectVersion.longValue());
        Assert.assertEquals(68, xpoAppColorPaletteInfo._colorNum.longValue());
        Assert.assertEquals(255, xpoAppColorPaletteInfo._colorRed.longValue());
        Assert.assertEquals(255, xpoAppColorPaletteInfo._colorGreen.longValue());
        Assert.assertEquals(0, xpoAppColorPaletteInfo._colorBlue.longValue());
    }

    private void testMenuHotKey(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-2145659587", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("0", attrMap.get("_menuNumber"));
        Assert.assertEquals("0", attrMap.get("_menuItem"));
        Assert.assertEquals("Vessel", attrMap.get("_menuName"));
        Assert.assertEquals("Scan & Filter Vessel Position", attrMap.get("_itemText"));
        Assert.assertEquals("0", attrMap.get("_commandId"));
        Assert.assertEquals("32", attrMap.get("_assignedControlKey"));


        XpoMenuHotKey xpoMenuHotKey = (XpoMenuHotKey)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoMenuHotKey._gkey.longValue());
        Assert.assertEquals(-2145659587, xpoMenuHotKey._pkey.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._objectVersion.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._menuNumber.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._menuItem.longValue());
        Assert.assertEquals("Vessel", xpoMenuHotKey._menuName);
        Assert.assertEquals("Scan & Filter Vessel Position", xpoMenuHotKey._itemText);
        Assert.assertEquals(0, xpoMenuHotKey._commandId.longValue());
        Assert.assertEquals(32, xpoMenuHotKey._assignedControlKey.longValue());

    }

    private void testCraneShift(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1422669799", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("9", attrMap.get("_objectVersion"));
        Assert.assertEquals("DEFAULT", attrMap.get("_visit"));
        Assert.assertEquals("-300901110", attrMap.get("_ownerPow"));
        Assert.assertEquals("250", attrMap.get("_production"));
        Assert.assertEquals("280", attrMap.get("_dualProduction"));
        Assert.assertEquals("0", attrMap.get("_aboveDeckPenalty"));
        Assert.assertEquals("PAST", attrMap.get("_startTime"));
        Assert.assertEquals("UNSPECIFIED", attrMap.get("_duration"));
        Assert.assertEquals("0.000000", attrMap.get("_cost"));
        Assert.assertEquals("", attrMap.get("_craneOperator"));
        Assert.assertEquals("", attrMap.get("_clerk1"));
        Assert.assertEquals("", attrMap.get("_clerk2"));
        Assert.assertEquals("", attrMap.get("_craneOperatorLogin"));
        Assert.assertEquals("", attrMap.get("_clerk1Login"));
        Assert.assertEquals("", attrMap.get("_radioId"));
        Assert.assertEquals("0", attrMap.get("_nextShift"));
        Assert.assertEquals("1", attrMap.get("_nextShiftPriority"));
        Assert.assertEquals("5", attrMap.get("_workState"));
        Assert.assertEquals("-1", attrMap.get("_berthLocation"));
        Assert.assertEquals("", attrMap.get("_shiftName"));
        Assert.assertEquals("PAST", attrMap.get("_firstLiftTime"));
        Assert.assertEquals("PAST", attrMap.get("_lastLiftTime"));
        Assert.assertEquals("280", attrMap.get("_twinProduction"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGs"));
        Assert.assertEquals("0", attrMap.get("_shiftForks"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGAssignment"));
        Assert.assertEquals("0", attrMap.get("_shiftForkAssignment"));
        Assert.assertEquals("true", attrMap.get("_shiftRTGFollowQC"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGAssignment"));
        Assert.assertEquals("true", attrMap.get("_shiftForkFollowQC"));
        Assert.assertEquals("500", attrMap.get("_tandemProduction"));
        Assert.assertEquals("1000", attrMap.get("_quadProduction"));


        XpoWorkShift xpoCraneShift = (XpoWorkShift)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoCraneShift._gkey.longValue());
        Assert.assertEquals(-1422669799, xpoCraneShift._pkey.longValue());
        Assert.assertEquals(9, xpoCraneShift._objectVersion.longValue());
        Assert.assertEquals("DEFAULT", xpoCraneShift._visit);
        Assert.assertEquals(-300901110, xpoCraneShift._ownerPow.longValue());
        Assert.assertEquals(250, xpoCraneShift._production.longValue());
        Assert.assertEquals(280, xpoCraneShift._dualProduction.longValue());
        Assert.assertEquals(0, xpoCraneShift._aboveDeckPenalty.longValue());
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._startTime);
        Assert.assertEquals(BentoDuration.parseStringToDuration("UNSPECIFIED"), xpoCraneShift._duration.longValue());
        Assert.assertEquals(Float.valueOf(0), xpoCraneShift._cost);
        Assert.assertEquals("", xpoCraneShift._craneOperator);
        Assert.assertEquals("", xpoCraneShift._clerk1);
        Assert.assertEquals("", xpoCraneShift._clerk2);
        Assert.assertEquals("", xpoCraneShift._craneOperatorLogin);
        Assert.assertEquals("", xpoCraneShift._clerk1Login);
        Assert.assertEquals("", xpoCraneShift._radioId);
        Assert.assertEquals(0, xpoCraneShift._nextShift.longValue());
        Assert.assertEquals(1, xpoCraneShift._nextShiftPriority.longValue());
        Assert.assertEquals(5, xpoCraneShift._workState.longValue());
        Assert.assertEquals(-1, xpoCraneShift._berthLocation.longValue());
        Assert.assertEquals("", xpoCraneShift._shiftName);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._firstLiftTime);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._lastLiftTime);
        Assert.assertEquals(280, xpoCraneShift._twinProduction.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftRTGs.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftForks.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftRTGAssignment.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftForkAssignment.longValue());
        Assert.assertTrue(xpoCraneShift._shiftRTGFollowQC);
        Assert.assertTrue(xpoCraneShift._shiftForkFollowQC);

    }

    private void testEcUser(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1966572231", attrMap.get("_pkey"));
        Assert.assertEquals("3", attrMap.get("_recordIndex"));
        Assert.assertEquals("1", attrMap.get("_objectVersion"));
        Assert.assertEquals("", attrMap.get("_name"));
        Assert.assertEquals("", attrMap.get("_userId"));
        Assert.assertEquals("0x", attrMap.get("_password"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> elementKeys = arrayMap.get("_programNames");
        Assert.assertTrue(elementKeys.contains("UserA"));
        Assert.assertTrue(elementKeys.contains("UserB"));
        Assert.assertTrue(elementKeys.contains("UserC"));
        Assert.assertTrue(elementKeys.contains("UserD"));
        Assert.assertTrue(elementKeys.contains("UserE"));
        Assert.assertTrue(elementKeys.contains("Us\u00ff\u0001\u00b9erF"));

        XpoEcUser xpoEcUser = (XpoEcUser)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoEcUser._gkey.longValue());
        Assert.assertEquals(-1966572231, xpoEcUser._pkey.longValue());
        Assert.assertEquals(1, xpoEcUser._objectVersion.longValue());
        Assert.assertEquals("", xpoEcUser._name);
        Assert.assertEquals("", xpoEcUser._userId);
        Assert.assertEquals("0x", xpoEcUser._password);
        String[] stringList = xpoEcUser._programNames;
        Assert.assertEquals("UserA",stringList[0]);
        Assert.assertEquals("UserB",stringList[1]);
        Assert.assertEquals("UserC",stringList[2]);
        Assert.assertEquals("UserD", stringList[3]);
        Assert.assertEquals("UserE", stringList[4]);
        Assert.assertEquals("Us\u00ff\u0001\u00b9erF", stringList[5]);
    }

    private void testUser(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1764648675", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("-180022498", attrMap.get("_groupId"));
        Assert.assertEquals("32767", attrMap.get("_userType"));
        Assert.assertEquals("", attrMap.get("_ipAddress"));
        Assert.assertEquals("2007-02-14 02:35:07.000 UTC", attrMap.get("_lastChangePassword"));
        Assert.assertEquals("PAST", attrMap.get("_lastLogin"));
        Assert.assertEquals("Yard Editor", attrMap.get("_name"));
        Assert.assertEquals("0x3F3B34304234", attrMap.get("_password"));


        XpoUser xpoUser = (XpoUser)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoUser._gkey.longValue());
        Assert.assertEquals(-1764648675, xpoUser._pkey.longValue());
        Assert.assertEquals(0, xpoUser._objectVersion.longValue());
        Assert.assertEquals(-180022498, xpoUser._groupId.longValue());
        Assert.assertEquals(32767, xpoUser._userType.longValue());
        Assert.assertEquals("", xpoUser._ipAddress);
        Assert.assertEquals(BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), xpoUser._lastChangePassword);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoUser._lastLogin);
        Assert.assertEquals("Yard Editor", xpoUser._name);
        Assert.assertEquals("0x3F3B34304234", xpoUser._password);


    }



}
