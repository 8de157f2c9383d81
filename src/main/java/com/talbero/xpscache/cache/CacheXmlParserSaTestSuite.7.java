package com.talbero.xpscache.cache;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoRole;
import com.talbero.xpscache.cache.objects.XpoSession;
import com.talbero.xpscache.cache.objects.XpoShipVisit;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Checks that CacheXmlParser turns one cached XML record into two matching forms: a raw attribute
 * map and a typed object. The helpers are private and take a parser, so JUnit 3 does not run them
 * by itself. A caller has to parse the matching record first and then pass the parser in.
 */
public class CacheXmlParserSaTestSuite extends TestCase{
    /**
     * Expects the handler's last object to be a role. The cast below throws ClassCastException if
     * the parser built another type.
     */
    private void testRole(CacheXmlParser inParser) {
        // The attribute map holds every value as the text read from the XML, so these checks fix
        // the exact string form before any conversion.
        Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0",attributeMap.get("_gkey"));
        // Keys are signed. A negative pkey must keep its sign as text here and as a number on the
        // object.
        assertEquals("-1096519882",attributeMap.get("_pkey"));
        assertEquals("0",attributeMap.get("_recordIndex"));
        assertEquals("2",attributeMap.get("_objectVersion"));

        assertEquals("0",attributeMap.get("_sessionId"));
        assertEquals("scheduler",attributeMap.get("_name"));
        assertEquals("0",attributeMap.get("_state"));
        // An empty attribute is expected as the empty string, not null. A null from the map fails
        // this check.
        assertEquals("",attributeMap.get("_statusMessage"));

        XpoRole role = (XpoRole)inParser.getHandler().getObject();
        assertEquals(0,role._gkey.longValue());
        assertEquals(-1096519882,role._pkey.longValue());
        assertEquals(2,role._objectVersion.longValue());
    }

    /**
     * Each session attribute is compared first as text and then as the converted field. A change
     * to either the reader or the conversion then fails on its own line.
     */
    private void testSession(CacheXmlParser inParser) {
        Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0",attributeMap.get("_gkey"));
        assertEquals("-918044129",attributeMap.get("_pkey"));
        assertEquals("0",attributeMap.get("_recordIndex"));
        assertEquals("6",attributeMap.get("_objectVersion"));

        assertEquals("-176947427",attributeMap.get("_userId"));
        // Timestamps stay as their full text in the map, zone suffix included. Conversion happens
        // only on the object.
        assertEquals("2011-02-09 18:32:32.461 UTC",attributeMap.get("_lastLogin"));
        assertEquals("2011-02-09 18:32:32.477 UTC",attributeMap.get("_lastActivity"));
        assertEquals("true",attributeMap.get("_autoLoggedIn"));
        assertEquals("192.168.1.102",attributeMap.get("_ipAddress"));

        assertEquals("",attributeMap.get("_message"));
        assertEquals("true",attributeMap.get("_serverMain"));
        assertEquals("false",attributeMap.get("_serverRdt"));
        assertEquals("false",attributeMap.get("_serverOdbc"));
        assertEquals("false",attributeMap.get("_serverMiv"));

        assertEquals("false",attributeMap.get("_serverUmler"));
        assertEquals("false",attributeMap.get("_serverAbs"));
        assertEquals("false",attributeMap.get("_serverSaic"));
        assertEquals("0.0.0.0",attributeMap.get("_tsClientIpAddress"));
        assertEquals("0",attributeMap.get("_openVesselReference"));

        assertEquals("false",attributeMap.get("_openVesselLock"));
        // The version text contains spaces and must come through whole in both layers.
        assertEquals("2.2-dev 102245 20110209_0728",attributeMap.get("_sparcsVersion"));
        // A negative count must survive conversion and stay -1 on the object.
        assertEquals("-1",attributeMap.get("_maximumMemoryAvailable"));
        assertEquals("39792640",attributeMap.get("_maximumMemoryUsed"));
        assertEquals("false",attributeMap.get("_serverRtactcs"));

        assertEquals("false",attributeMap.get("_serverAbb"));
        assertEquals("false",attributeMap.get("_serverSavcor"));
        assertEquals("false",attributeMap.get("_serverRefcon"));
        assertEquals("false",attributeMap.get("_serverTls"));
        assertEquals("false",attributeMap.get("_serverWherenet"));

        assertEquals("false",attributeMap.get("_scheduling"));
        assertEquals("false",attributeMap.get("_serverRdtBackup"));
        assertEquals("0",attributeMap.get("_principalCheId"));
        assertEquals("false",attributeMap.get("_serverAutoCheOdbc"));
        assertEquals("false",attributeMap.get("_serverAuxiliaryPlanner"));

        // Same cast rule as for the role: the parser must have just read a session record.
        XpoSession session = (XpoSession)inParser.getHandler().getObject();
        assertEquals(0,session._gkey.longValue());
        assertEquals(-918044129,session._pkey.longValue());
        assertEquals(6,session._objectVersion.longValue());

        assertEquals(-176947427,session._userId.longValue());
        // The expected instant is built with the same BentoInstant.parseStringToDate call. This
        // checks that the parser uses that conversion, not a fixed instant written out here.
        assertEquals(BentoInstant.parseStringToDate("2011-02-09 18:32:32.461 UTC"),session._lastLogin);
        assertEquals(BentoInstant.parseStringToDate("2011-02-09 18:32:32.477 UTC"),session._lastActivity);
        // The text "true" or "false" is expected to become the matching boolean on the object.
        assertTrue(session._autoLoggedIn);
        assertEquals("192.168.1.102",session._ipAddress);

        assertEquals("",session._message);
        assertTrue(session._serverMain);
        assertFalse(session._serverRdt);
        assertFalse(session._serverOdbc);
        assertFalse(session._serverMiv);

        assertFalse(session._serverUmler);
        assertFalse(session._serverAbs);
        assertFalse(session._serverSaic);
        assertEquals("0.0.0.0",session._tsClientIpAddress);
        assertEquals(0,session._openVesselReference.longValue());

        assertFalse(session._openVesselLock);
        assertEquals("2.2-dev 102245 20110209_0728",session._sparcsVersion);
        assertEquals(-1,session._maximumMemoryAvailable.longValue());
        assertEquals(39792640,session._maximumMemoryUsed.longValue());
        assertFalse(session._serverRtactcs);

        assertFalse(session._serverAbb);
        assertFalse(session._serverSavcor);
        assertFalse(session._serverRefcon);
        assertFalse(session._serverTls);
        assertFalse(session._serverWherenet);

        assertFalse(session._scheduling);
        assertFalse(session._serverRdtBackup);
        assertEquals(0,session._principalCheId.longValue());
        assertFalse(session._serverAutoCheOdbc);
        assertFalse(session._serverAuxiliaryPlanner);
    }

    private void testShipVisit(CacheXmlParser inParser) {
        Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-508508148", attributeMap.get("_pkey"));
        assertEquals("1", attributeMap.get("_recordIndex"));
        assertEquals("4", attributeMap.get("_objectVersion"));

        assertEquals("VESTEST", attributeMap.get("_visitReference"));
        assertEquals("0", attributeMap.get("_flags"));
        assertEquals("CMJG", attributeMap.get("_vesselCode"));
        // Voyage values with a leading zero stay strings. "01" must not be turned into 1.
        assertEquals("01", attributeMap.get("_inVoyage"));
        assertEquals("01", attributeMap.get("_outVoyage"));

        assertEquals("JJS", attributeMap.get("_vesselClass"));
        assertEquals("CMA CGM JAGUAR", attributeMap.get("_vesselName"));
        assertEquals("CMA", attributeMap.get("_lineOperator"));
        assertEquals("C3", attributeMap.get("_vesselBerth"));
        assertEquals("0", attributeMap.get("_serviceReference"));

        assertEquals("0", attributeMap.get("_serviceGkey"));
        assertEquals("", attributeMap.get("_currentPort"));
        assertEquals("false", attributeMap.get("_starboardSideTo"));
        assertEquals("false", attributeMap.get("_sternSideTo"));
        assertEquals("false", attributeMap.get("_britishWeight"));

        assertEquals("false", attributeMap.get("_britishHeight"));
        assertEquals("false", attributeMap.get("_fahrenheitTemperature"));
        assertEquals("2007-04-20 15:00:00.000 UTC", attributeMap.get("_eta"));
        assertEquals("2007-04-21 15:00:00.000 UTC", attributeMap.get("_etd"));
        // PAST and NEVER appear as-is in the attribute map, because no conversion happens at this
        // layer.
        assertEquals("PAST", attributeMap.get("_ata"));

        assertEquals("PAST", attributeMap.get("_atd"));
        assertEquals("0", attributeMap.get("_gm"));
        assertEquals("0", attributeMap.get("_meanDraft"));
        assertEquals("0", attributeMap.get("_trim"));
        assertEquals("PAST", attributeMap.get("_activateYard"));

        assertEquals("PAST", attributeMap.get("_cargoCutoff"));
        assertEquals("0", attributeMap.get("_gantry"));
        assertEquals("2007-04-20 15:00:00.000 UTC", attributeMap.get("_startWork"));
        assertEquals("", attributeMap.get("_inVesselReference"));
        // The Lloyd's code likewise stays text, even though it looks numeric.
        assertEquals("1", attributeMap.get("_lloydsCode"));

        assertEquals("7", attributeMap.get("_visitPhase"));
        assertEquals("10500", attributeMap.get("_berthLocation"));
        assertEquals("21000", attributeMap.get("_bowToSternLength"));
        assertEquals("0", attributeMap.get("_bridgeToBowLength"));
        assertEquals("0", attributeMap.get("_estimatedLoads"));

        assertEquals("0", attributeMap.get("_estimatedDischarges"));
        assertEquals("PAST", attributeMap.get("_arrivalOffPort"));
        assertEquals("PAST", attributeMap.get("_lastSharedDataChange"));
        assertEquals("1", attributeMap.get("_revisionNumber"));
        assertEquals("", attributeMap.get("_nationality"));

        assertEquals("0", attributeMap.get("_ingressVertex"));
        assertEquals("0", attributeMap.get("_egressVertex"));
        // A lone "%" is kept literally, not treated as a pattern or escape.
        assertEquals("%", attributeMap.get("_receiveStatus"));
        assertEquals("0", attributeMap.get("_shipWidth"));
        assertEquals("0", attributeMap.get("_distanceFromDock"));

        assertEquals("0", attributeMap.get("_slipFold"));
        assertEquals("0", attributeMap.get("_slipWidth"));
        assertEquals("", attributeMap.get("_visitTerminal"));
        assertEquals("", attributeMap.get("_stationSmd"));
        assertEquals("PAST", attributeMap.get("_stationTime"));

        assertEquals("NEVER", attributeMap.get("_periodicStart"));
        assertEquals("NEVER", attributeMap.get("_periodicEnd"));
        // A negative period must keep its sign through conversion.
        assertEquals("-1000", attributeMap.get("_periodicRecur"));
        assertEquals("-716911571", attributeMap.get("_strategyReference"));
        assertEquals("0", attributeMap.get("_absBerthCallType"));

        assertEquals("0", attributeMap.get("_absBerthCallSlaveId"));
        assertEquals("", attributeMap.get("_absCallRemarks"));
        assertEquals("PAST", attributeMap.get("_stopWork"));
        assertEquals("", attributeMap.get("_absBollardAft"));
        assertEquals("", attributeMap.get("_absBollardFore"));

        assertEquals("", attributeMap.get("_absBollardAftOffset"));
        assertEquals("", attributeMap.get("_absBollardForeOffset"));
        assertEquals("0", attributeMap.get("_estimatedOtherMoves"));
        assertEquals("0", attributeMap.get("_vesselCategory"));
        assertEquals("", attributeMap.get("_nextPortOfCall"));

        assertEquals("", attributeMap.get("_previousPortOfCall"));
        assertEquals("false", attributeMap.get("_sealCheckForDischarges"));
        assertEquals("false", attributeMap.get("_sealCheckForLoads"));
        assertEquals("", attributeMap.get("_callSign"));
        assertEquals("", attributeMap.get("_berthAllocationStatus"));

        assertEquals("0", attributeMap.get("_updateCount"));

        // Repeated values such as flex strings and dates are not in the attribute map. They sit in
        // a separate array map with one list per field name.
        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        // Map.get returns null for a missing key. The isEmpty call below therefore also requires
        // the field to be present even with no entries, or it raises NullPointerException.
        ArrayList<String> strings = arrayMap.get("_flexStrings");
        ArrayList<String> dates = arrayMap.get("_flexDates");
        assertTrue(strings.isEmpty());
        // Element order from the XML is kept, so the first date must sit at index 0. Fewer than
        // two entries raise IndexOutOfBoundsException.
        assertEquals("2007-02-14 02:35:07.000 UTC", dates.get(0));
        assertEquals("2007-08-12 12:45:07.000 UTC", dates.get(1));

        // Same cast rule as above: the parser must have just read a ship visit record.
        XpoShipVisit shipVisit = (XpoShipVisit)inParser.getHandler().getObject();
        assertEquals(0, shipVisit._gkey.longValue());
        assertEquals(-508508148, shipVisit._pkey.longValue());
        assertEquals(4, shipVisit._objectVersion.longValue());

        assertEquals("VESTEST", shipVisit._visitReference);
        assertEquals(0, shipVisit._flags.longValue());
        assertEquals("CMJG", shipVisit._vesselCode);
        assertEquals("01", shipVisit._inVoyage);
        assertEquals("01", shipVisit._outVoyage);

        assertEquals("JJS", shipVisit._vesselClass);
        assertEquals("CMA CGM JAGUAR", shipVisit._vesselName);
        assertEquals("CMA", shipVisit._lineOperator);
        assertEquals("C3", shipVisit._vesselBerth);
        assertEquals(0, shipVisit._serviceReference.longValue());

        assertEquals(0, shipVisit._serviceGkey.longValue());
        assertEquals("", shipVisit._currentPort);
        assertFalse(shipVisit._starboardSideTo);
        assertFalse(shipVisit._sternSideTo);
        assertFalse(shipVisit._britishWeight);

        assertFalse(shipVisit._britishHeight);
        assertFalse(shipVisit._fahrenheitTemperature);
        assertEquals(BentoInstant.parseStringToDate("2007-04-20 15:00:00.000 UTC"), shipVisit._eta);
        assertEquals(BentoInstant.parseStringToDate("2007-04-21 15:00:00.000 UTC"), shipVisit._etd);
        // PAST and NEVER go through the same parseStringToDate call. The check therefore holds
        // whatever instant that call maps them to.
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._ata);

        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._atd);
        assertEquals(0, shipVisit._gm.longValue());
        assertEquals(0, shipVisit._meanDraft.longValue());
        assertEquals(0, shipVisit._trim.longValue());
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._activateYard);

        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._cargoCutoff);
        assertEquals(0, shipVisit._gantry.longValue());
        assertEquals(BentoInstant.parseStringToDate("2007-04-20 15:00:00.000 UTC"), shipVisit._startWork);
        assertEquals("", shipVisit._inVesselReference);
        // The converted Lloyd's code is still compared as a string.
        assertEquals("1", shipVisit._lloydsCode);

        assertEquals(7, shipVisit._visitPhase.longValue());
        assertEquals(10500, shipVisit._berthLocation.longValue());
        assertEquals(21000, shipVisit._bowToSternLength.longValue());
        assertEquals(0, shipVisit._bridgeToBowLength.longValue());
        assertEquals(0, shipVisit._estimatedLoads.longValue());

        assertEquals(0, shipVisit._estimatedDischarges.longValue());
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._arrivalOffPort);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._lastSharedDataChange);
        assertEquals(1, shipVisit._revisionNumber.longValue());
        assertEquals("", shipVisit._nationality);

        assertEquals(0, shipVisit._ingressVertex.longValue());
        assertEquals(0, shipVisit._egressVertex.longValue());
        assertEquals("%", shipVisit._receiveStatus);
        assertEquals(0, shipVisit._shipWidth.longValue());
        assertEquals(0, shipVisit._distanceFromDock.longValue());

        assertEquals(0, shipVisit._slipFold.longValue());
        assertEquals(0, shipVisit._slipWidth.longValue());
        assertEquals("", shipVisit._visitTerminal);
        assertEquals("", shipVisit._stationSmd);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._stationTime);

        assertEquals(BentoInstant.parseStringToDate("NEVER"), shipVisit._periodicStart);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), shipVisit._periodicEnd);
        assertEquals(-1000, shipVisit._periodicRecur.longValue());
        assertEquals(-716911571, shipVisit._strategyReference.longValue());
        assertEquals(0, shipVisit._absBerthCallType.longValue());

        assertEquals(0, shipVisit._absBerthCallSlaveId.longValue());
        assertEquals("", shipVisit._absCallRemarks);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._stopWork);
        assertEquals("", shipVisit._absBollardAft);
        assertEquals("", shipVisit._absBollardFore);

        assertEquals("", shipVisit._absBollardAftOffset);
        assertEquals("", shipVisit._absBollardForeOffset);
        assertEquals(0, shipVisit._estimatedOtherMoves.longValue());
        assertEquals(0, shipVisit._vesselCategory.longValue());
        assertEquals("", shipVisit._nextPortOfCall);

        assertEquals("", shipVisit._previousPortOfCall);
        assertFalse(shipVisit._sealCheckForDischarges);
        assertFalse(shipVisit._sealCheckForLoads);
        assertEquals("", shipVisit._callSign);
        assertEquals("", shipVisit._berthAllocationStatus);

        assertEquals(0, shipVisit._updateCount.longValue());
        // With no entries the object gets a zero-length array, not null. A null would raise
        // NullPointerException on length.
        String[] flexStrings = shipVisit._flexStrings;
        assertEquals(0, flexStrings.length);

        // The converted dates must keep the count and order of the array-map list above: two
        // entries, in the same positions.
        Date[] flextDates = shipVisit._flexDates;
        assertEquals(2, flextDates.length);
        assertEquals(BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), flextDates[0]);
        assertEquals(BentoInstant.parseStringToDate("2007-08-12 12:45:07.000 UTC"), flextDates[1]);
    }

}
