package com.talbero.xpscache.cache;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoContainerArgo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * JUnit 3 test case for the container fixture. Its helper is private and takes an argument, so
 * JUnit 3 does not run it as a test by itself; it runs only when another method passes it a
 * parser.
 */
public class CacheXmlParserSaTestSuite extends TestCase {

    /**
     * Precondition: inParser has already parsed the container fixture, so its handler holds both
     * the raw attribute maps and the built object. Every value is checked twice, once as parsed
     * text and once as a typed field, so the two views have to agree.
     */
    private void testContainer(final CacheXmlParser inParser) {
        // Scalar attributes, keyed by field name with the leading underscore, each holding the
        // value exactly as it appears in the text.
        Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
        // Array-valued attributes, one list of element strings per field name, kept apart from the
        // scalar map.
        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

        // Check that the values have been correctly stored in the map
        assertEquals("10006", attributeMap.get("_gkey"));
        // A negative key has to come through as its signed text, minus sign included.
        assertEquals("-136676062", attributeMap.get("_pkey"));
        // _recordIndex is checked only here; the object checks below have no matching field
        // assertion.
        assertEquals("6", attributeMap.get("_recordIndex"));
        assertEquals("0", attributeMap.get("_objectVersion"));
        assertEquals("0", attributeMap.get("_bundleKey"));
        // Timestamps stay as the full text, with milliseconds and zone, and are not normalised in
        // the map.
        assertEquals("2007-03-13 16:46:01.000 UTC", attributeMap.get("_updateTime"));
        assertEquals("2007-03-13 16:46:01.000 UTC", attributeMap.get("_lastMoveTime"));
        assertEquals("true", attributeMap.get("_preferCelsiusTemp"));
        assertEquals("false", attributeMap.get("_desiredOnPowerState"));
        assertEquals("false", attributeMap.get("_sentReeferRequest"));
        assertEquals("false", attributeMap.get("_od"));
        assertEquals("false", attributeMap.get("_tynes"));
        assertEquals("false", attributeMap.get("_liveReefer"));
        assertEquals("false", attributeMap.get("_damage"));
        assertEquals("false", attributeMap.get("_hold1"));
        assertEquals("false", attributeMap.get("_hold2"));
        assertEquals("false", attributeMap.get("_hold3"));
        assertEquals("true", attributeMap.get("_changed"));
        assertEquals("false", attributeMap.get("_folded"));
        assertEquals("false", attributeMap.get("_cou"));
        assertEquals("false", attributeMap.get("_unVerified"));
        assertEquals("false", attributeMap.get("_multHazard"));
        assertEquals("false", attributeMap.get("_onPower"));
        assertEquals("false", attributeMap.get("_wasDelivered"));
        assertEquals("false", attributeMap.get("_addSlaveHeights"));
        assertEquals("false", attributeMap.get("_transferableRelease"));
        assertEquals("false", attributeMap.get("_validateReleaseGroup"));
        assertEquals("false", attributeMap.get("_wheeledCare"));
        assertEquals("false", attributeMap.get("_mustPlanToWheels"));
        assertEquals("false", attributeMap.get("_specialBox"));
        assertEquals("false", attributeMap.get("_addSlaveWeights"));
        assertEquals("false", attributeMap.get("_verifiedLoadList"));
        assertEquals("false", attributeMap.get("_plugProjection"));
        assertEquals("false", attributeMap.get("_stop"));
        assertEquals("2590", attributeMap.get("_equipmentHeight"));
        assertEquals("15000", attributeMap.get("_weight"));
        assertEquals("0", attributeMap.get("_weightAdvised"));
        assertEquals("0", attributeMap.get("_weightGateMeasured"));
        assertEquals("0", attributeMap.get("_weightYardMeasured"));
        // Float attributes keep six decimal places as text, so "0.000000" is expected, not "0" or
        // "0.0".
        assertEquals("0.000000", attributeMap.get("_reeferTemp"));
        assertEquals("0.000000", attributeMap.get("_upperReeferTemp"));
        assertEquals("0.000000", attributeMap.get("_lowerReeferTemp"));
        assertEquals("0", attributeMap.get("_overdimensionTop"));
        assertEquals("0", attributeMap.get("_overdimensionRight"));
        assertEquals("0", attributeMap.get("_overdimensionLeft"));
        assertEquals("0", attributeMap.get("_overdimensionFront"));
        assertEquals("0", attributeMap.get("_overdimensionBack"));
        assertEquals("TRUCK", attributeMap.get("_arriveVisit"));
        assertEquals("VESTEST", attributeMap.get("_departVisit"));
        assertEquals("T", attributeMap.get("_qArrive"));
        assertEquals("V", attributeMap.get("_qDepart"));
        assertEquals("E", attributeMap.get("_qCategory"));
        assertEquals("F", attributeMap.get("_qStatus"));
        // A single-space value must survive parsing untrimmed. Trimming would turn " " into "",
        // and the object side would then have no character for charValue().
        assertEquals(" ", attributeMap.get("_qReeferType"));
        assertEquals(" ", attributeMap.get("_qRehandle"));
        assertEquals(" ", attributeMap.get("_qHazStowReq"));
        assertEquals(" ", attributeMap.get("_qEquipmentType"));
        assertEquals(" ", attributeMap.get("_qCheckDigit"));
        assertEquals(" ", attributeMap.get("_qFtxQualifier"));
        assertEquals("TEST3010001", attributeMap.get("_equipmentId"));
        // Empty attributes are stored as "" and not as null. assertEquals("", null) would fail, so
        // a parser that drops empty values breaks every check like this one.
        assertEquals("", attributeMap.get("_bookingNumber"));
        assertEquals("", attributeMap.get("_service"));
        // The trailing space in "4200 " is part of the value. Any whitespace trimming shows up
        // here.
        assertEquals("4200 ", attributeMap.get("_equipmentType"));
        assertEquals("", attributeMap.get("_loadPort"));
        assertEquals("JKT", attributeMap.get("_dischargePort"));
        assertEquals("", attributeMap.get("_destination"));
        assertEquals("", attributeMap.get("_origin"));
        assertEquals("", attributeMap.get("_equipmentFeature"));
        assertEquals("", attributeMap.get("_lineOperator"));
        assertEquals("", attributeMap.get("_group"));
        assertEquals("", attributeMap.get("_stow1"));
        assertEquals("", attributeMap.get("_stow2"));
        assertEquals("", attributeMap.get("_stow3"));
        assertEquals("", attributeMap.get("_commodity"));
        assertEquals("", attributeMap.get("_remarks"));
        assertEquals("", attributeMap.get("_userValidated1"));
        assertEquals("", attributeMap.get("_userValidated2"));
        assertEquals("", attributeMap.get("_userValidated3"));
        assertEquals("", attributeMap.get("_user1"));
        assertEquals("", attributeMap.get("_user2"));
        assertEquals("", attributeMap.get("_user3"));
        assertEquals("", attributeMap.get("_user4"));
        assertEquals("", attributeMap.get("_user5"));
        assertEquals("", attributeMap.get("_user6"));
        assertEquals("", attributeMap.get("_user7"));
        assertEquals("", attributeMap.get("_user8"));
        assertEquals("", attributeMap.get("_user9"));
        assertEquals("", attributeMap.get("_user10"));
        assertEquals("", attributeMap.get("_userA"));
        assertEquals("", attributeMap.get("_userB"));
        assertEquals("", attributeMap.get("_userC"));
        assertEquals("", attributeMap.get("_userD"));
        assertEquals("", attributeMap.get("_userE"));
        assertEquals("", attributeMap.get("_userF"));
        assertEquals("", attributeMap.get("_userG"));
        assertEquals("", attributeMap.get("_userH"));
        assertEquals("", attributeMap.get("_userI"));
        assertEquals("", attributeMap.get("_userJ"));
        assertEquals("", attributeMap.get("_userK"));
        assertEquals("", attributeMap.get("_userL"));
        assertEquals("", attributeMap.get("_userM"));
        assertEquals("", attributeMap.get("_userN"));
        assertEquals("", attributeMap.get("_userO"));
        assertEquals("", attributeMap.get("_hostKey"));
        assertEquals("", attributeMap.get("_chassis"));
        assertEquals("", attributeMap.get("_transId"));
        // "NEVER" and "PAST" are kept in the map as literal tokens. They are not converted to
        // dates at this stage.
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate1"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate2"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate3"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate4"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate5"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate6"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate7"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate8"));
        assertEquals("NEVER", attributeMap.get("_rnDTime"));
        assertEquals("NEVER", attributeMap.get("_yardInTime"));
        assertEquals("NEVER", attributeMap.get("_yardOutTime"));
        assertEquals("NEVER", attributeMap.get("_appointmentTime"));
        assertEquals("NEVER", attributeMap.get("_userTime"));
        assertEquals("NEVER", attributeMap.get("_lastReeferTime"));
        assertEquals("0.000000", attributeMap.get("_lastReeferTemp"));
        assertEquals("PAST", attributeMap.get("_inventoryTime"));
        assertEquals("", attributeMap.get("_bundledOn"));
        assertEquals("0", attributeMap.get("_tareWeight"));
        assertEquals("0", attributeMap.get("_payload"));
        assertEquals("", attributeMap.get("_equipRequestId"));
        assertEquals("", attributeMap.get("_note"));
        assertEquals("", attributeMap.get("_damageCode"));
        assertEquals("1", attributeMap.get("_visitState"));
        assertEquals("0", attributeMap.get("_transitState"));
        assertEquals("", attributeMap.get("_fireCode"));
        assertEquals("0", attributeMap.get("_drayStatus"));
        assertEquals("", attributeMap.get("_seal1"));
        assertEquals("", attributeMap.get("_seal2"));
        assertEquals("", attributeMap.get("_seal3"));
        assertEquals("", attributeMap.get("_seal4"));
        assertEquals("", attributeMap.get("_positionOnTruck"));
        assertEquals("", attributeMap.get("_truckLicense"));
        assertEquals("", attributeMap.get("_truckCompany"));
        assertEquals("", attributeMap.get("_truckDriver"));
        assertEquals("", attributeMap.get("_customsAgent"));
        assertEquals("", attributeMap.get("_shipper"));
        assertEquals("", attributeMap.get("_consignee"));
        assertEquals("", attributeMap.get("_exchangeLane"));
        assertEquals("", attributeMap.get("_containerGrade"));
        assertEquals("", attributeMap.get("_importDelivGroup"));
        assertEquals("", attributeMap.get("_eCn"));
        assertEquals("", attributeMap.get("_reeferComment"));
        assertEquals("", attributeMap.get("_deliveryTask"));
        assertEquals("", attributeMap.get("_opdPort1"));
        assertEquals("", attributeMap.get("_billOfLading"));
        assertEquals("", attributeMap.get("_boxStrength"));
        assertEquals("", attributeMap.get("_lowBillOfLading"));
        assertEquals("", attributeMap.get("_bookingRelease"));
        assertEquals("", attributeMap.get("_containerCondition"));
        assertEquals("", attributeMap.get("_facilityId"));
        assertEquals("", attributeMap.get("_userValidated4"));
        assertEquals("", attributeMap.get("_userValidated5"));
        assertEquals("", attributeMap.get("_mnRStatus"));
        assertEquals("false", attributeMap.get("_directHandling"));
        assertEquals("", attributeMap.get("_chassisType"));
        assertEquals("", attributeMap.get("_chassisLineOp"));
        assertEquals("", attributeMap.get("_n4StowFactor"));

        // Check that the elements of the arrays have been correctly stored in the map
        ArrayList<String> hazardList = arrayMap.get("_hazards");
        // Six empty elements give a list of size 6. Empty entries are counted, not skipped.
        assertEquals(6, hazardList.size());
        assertEquals("", hazardList.get(0));
        assertEquals("", hazardList.get(1));
        assertEquals("", hazardList.get(2));
        assertEquals("", hazardList.get(3));
        assertEquals("", hazardList.get(4));
        assertEquals("", hazardList.get(5));

        ArrayList<String> bundleSlaveList = arrayMap.get("_bundleSlaves");
        // A field with no elements still has an entry holding an empty list. A missing key would
        // make get return null, and isEmpty would then throw NullPointerException.
        assertTrue(bundleSlaveList.isEmpty());

        ArrayList<String> flexStringsList = arrayMap.get("_flexStringsCntr");
        assertTrue(flexStringsList.isEmpty());

        // The handler's object is cast to the container type. If the handler built any other type,
        // this throws ClassCastException before any field check runs.
        XpoContainerArgo container = (XpoContainerArgo) inParser.getHandler().getObject();

        // Check that the values have been correctly stored in the object 
        assertEquals(10006, container._gkey.longValue());
        assertEquals(-136676062, container._pkey.longValue());
        assertEquals(0, container._objectVersion.longValue());
        assertEquals(0, container._bundleKey.longValue());
        // The expected date is built with the same parser the text went through, so the check
        // compares results and not a hand-written instant.
        assertEquals(BentoInstant.parseStringToDate("2007-03-13 16:46:01.000 UTC"), container._updateTime);
        assertEquals(BentoInstant.parseStringToDate("2007-03-13 16:46:01.000 UTC"), container._lastMoveTime);
        // A Boolean field passed to assertFalse or assertTrue is auto-unboxed, so a null field
        // throws NullPointerException instead of failing the assertion.
        assertTrue(container._preferCelsiusTemp.booleanValue());
        assertFalse(container._desiredOnPowerState);
        assertFalse(container._sentReeferRequest);
        assertFalse(container._od);
        assertFalse(container._tynes);
        assertFalse(container._liveReefer);
        assertFalse(container._damage);
        assertFalse(container._hold1);
        assertFalse(container._hold2);
        assertFalse(container._hold3);
        assertTrue(container._changed.booleanValue());
        assertFalse(container._folded);
        assertFalse(container._cou);
        assertFalse(container._unVerified);
        assertFalse(container._multHazard);
        assertFalse(container._onPower);
        assertFalse(container._wasDelivered);
        assertFalse(container._addSlaveHeights);
        assertFalse(container._transferableRelease);
        assertFalse(container._validateReleaseGroup);
        assertFalse(container._wheeledCare);
        assertFalse(container._mustPlanToWheels);
        assertFalse(container._specialBox);
        assertFalse(container._addSlaveWeights);
        assertFalse(container._verifiedLoadList);
        assertFalse(container._plugProjection);
        assertFalse(container._stop);
        assertEquals(2590, container._equipmentHeight.longValue());
        assertEquals(15000, container._weight.longValue());
        assertEquals(0, container._weightAdvised.longValue());
        assertEquals(0, container._weightGateMeasured.longValue());
        assertEquals(0, container._weightYardMeasured.longValue());
        // JUnit 3 has no two-argument float overload, so both sides are boxed and compared with
        // Float.equals. That comparison is exact: 0.0001f or -0.0f would not equal 0.0f.
        assertEquals(0.0f, container._reeferTemp);
        assertEquals(0.0f, container._upperReeferTemp);
        assertEquals(0.0f, container._lowerReeferTemp);
        assertEquals(0, container._overdimensionTop.longValue());
        assertEquals(0, container._overdimensionRight.longValue());
        assertEquals(0, container._overdimensionLeft.longValue());
        assertEquals(0, container._overdimensionFront.longValue());
        assertEquals(0, container._overdimensionBack.longValue());
        assertEquals("TRUCK", container._arriveVisit);
        assertEquals("VESTEST", container._departVisit);
        // Single-character fields are compared through charValue(), so 'T' in the text must become
        // the Character 'T'.
        assertEquals('T', container._qArrive.charValue());
        assertEquals('V', container._qDepart.charValue());
        assertEquals('E', container._qCategory.charValue());
        assertEquals('F', container._qStatus.charValue());
        assertEquals(' ', container._qReeferType.charValue());
        assertEquals(' ', container._qRehandle.charValue());
        assertEquals(' ', container._qHazStowReq.charValue());
        assertEquals(' ', container._qEquipmentType.charValue());
        assertEquals(' ', container._qCheckDigit.charValue());
        assertEquals(' ', container._qFtxQualifier.charValue());
        assertEquals("TEST3010001", container._equipmentId);
        assertEquals("", container._bookingNumber);
        assertEquals("", container._service);
        assertEquals("4200 ", container._equipmentType);
        assertEquals("", container._loadPort);
        assertEquals("JKT", container._dischargePort);
        assertEquals("", container._destination);
        assertEquals("", container._origin);
        assertEquals("", container._equipmentFeature);
        assertEquals("", container._lineOperator);
        assertEquals("", container._group);
        assertEquals("", container._stow1);
        assertEquals("", container._stow2);
        assertEquals("", container._stow3);
        assertEquals("", container._commodity);
        assertEquals("", container._remarks);
        assertEquals("", container._userValidated1);
        assertEquals("", container._userValidated2);
        assertEquals("", container._userValidated3);
        assertEquals("", container._user1);
        assertEquals("", container._user2);
        assertEquals("", container._user3);
        assertEquals("", container._user4);
        assertEquals("", container._user5);
        assertEquals("", container._user6);
        assertEquals("", container._user7);
        assertEquals("", container._user8);
        assertEquals("", container._user9);
        assertEquals("", container._user10);
        assertEquals("", container._userA);
        assertEquals("", container._userB);
        assertEquals("", container._userC);
        assertEquals("", container._userD);
        assertEquals("", container._userE);
        assertEquals("", container._userF);
        assertEquals("", container._userG);
        assertEquals("", container._userH);
        assertEquals("", container._userI);
        assertEquals("", container._userJ);
        assertEquals("", container._userK);
        assertEquals("", container._userL);
        assertEquals("", container._userM);
        assertEquals("", container._userN);
        assertEquals("", container._userO);
        assertEquals("", container._hostKey);
        assertEquals("", container._chassis);
        assertEquals("", container._transId);
        // The object holds whatever BentoInstant.parseStringToDate returns for the "NEVER" token,
        // and the map holds the token itself.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate1);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate2);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate3);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate4);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate5);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate6);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate7);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate8);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._rnDTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._yardInTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._yardOutTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._appointmentTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._userTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._lastReeferTime);
        assertEquals(0.0f, container._lastReeferTemp);
        // Same pattern for the "PAST" token.
        assertEquals(BentoInstant.parseStringToDate("PAST"), container._inventoryTime);
        assertEquals("", container._bundledOn);
        assertEquals(0, container._tareWeight.longValue());
        assertEquals(0, container._payload.longValue());
        assertEquals("", container._equipRequestId);
        assertEquals("", container._note);
        assertEquals("", container._damageCode);
        // The text "1" in the map must become the number 1 on the object.
        assertEquals(1, container._visitState.longValue());
        assertEquals(0, container._transitState.longValue());
        assertEquals("", container._fireCode);
        assertEquals(0, container._drayStatus.longValue());
        assertEquals("", container._seal1);
        assertEquals("", container._seal2);
        assertEquals("", container._seal3);
        assertEquals("", container._seal4);
        assertEquals("", container._positionOnTruck);
        assertEquals("", container._truckLicense);
        assertEquals("", container._truckCompany);
        assertEquals("", container._truckDriver);
        assertEquals("", container._customsAgent);
        assertEquals("", container._shipper);
        assertEquals("", container._consignee);
        assertEquals("", container._exchangeLane);
        assertEquals("", container._containerGrade);
        assertEquals("", container._importDelivGroup);
        assertEquals("", container._eCn);
        assertEquals("", container._reeferComment);
        assertEquals("", container._deliveryTask);
        assertEquals("", container._opdPort1);
        assertEquals("", container._billOfLading);
        assertEquals("", container._boxStrength);
        assertEquals("", container._lowBillOfLading);
        assertEquals("", container._bookingRelease);
        assertEquals("", container._containerCondition);
        assertEquals("", container._facilityId);
        assertEquals("", container._userValidated4);
        assertEquals("", container._userValidated5);
        assertEquals("", container._mnRStatus);
        assertFalse(container._directHandling);
        assertEquals("", container._chassisType);
        assertEquals("", container._chassisLineOp);
        assertEquals("", container._n4StowFactor);

        // The object's array must keep the map list's length of 6, empty strings included, in the
        // same order.
        String[] hazards = container._hazards;
        assertEquals(6, hazards.length);
        assertEquals("", hazards[0]);
        assertEquals("", hazards[1]);
        assertEquals("", hazards[2]);
        assertEquals("", hazards[3]);
        assertEquals("", hazards[4]);
        assertEquals("", hazards[5]);

        // On the object, bundle slaves are a list of element objects, not the plain strings used
        // in the map.
        List<XpoContainerArgo.XpoContainerArgoBundleSlavesElement> slaves = container._bundleSlaves;
        assertTrue(slaves.isEmpty());

        // An empty flex-strings field becomes a zero-length array, not null. A null here would
        // throw NullPointerException on .length.
        String[] flexStrings = container._flexStringsCntr;
        assertEquals(0, flexStrings.length);

    }

}
