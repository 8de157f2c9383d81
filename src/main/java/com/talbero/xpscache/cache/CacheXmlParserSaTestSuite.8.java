package com.talbero.xpscache.cache;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoCheECState;
import com.talbero.xpscache.cache.objects.XpoPointOfWork;
import com.talbero.xpscache.cache.objects.XpoPool;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Checks for the cache XML parser. Each helper checks one record the parser has just read, first
 * as raw attribute strings and then as the typed object built from them, so both layers must
 * agree.
 */
public class CacheXmlParserSaTestSuite extends TestCase {

    /**
     * Precondition: the parser's handler holds a parsed XpoCheECState record. Any other record
     * type makes the cast below throw ClassCastException.
     */
    private void testEcState (CacheXmlParser inParser) {
        // The attribute map keeps every value as the exact text from the XML, so numbers, booleans
        // and instants are compared as strings here.
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();
        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-2047590389", RecordMap.get("_pkey"));
        // _recordIndex is checked only in the map. No typed field is asserted for it.
        assertEquals("4", RecordMap.get("_recordIndex"));

        assertEquals("2", RecordMap.get("_objectVersion"));
        assertEquals("2", RecordMap.get("_cheStatus"));
        assertEquals("2", RecordMap.get("_talkStatus"));
        assertEquals("1", RecordMap.get("_messageStatus"));
        // PAST and NEVER are symbolic instant tokens. In the map they stay as literal text.
        assertEquals("PAST", RecordMap.get("_lastTime"));

        assertEquals("PAST", RecordMap.get("_timeCompleteLastJob"));
        assertEquals("PAST", RecordMap.get("_timeLogInOut"));
        assertEquals("PAST", RecordMap.get("_timeAvailableUnavailable"));
        assertEquals("PAST", RecordMap.get("_timeOutOfService"));
        assertEquals("PAST", RecordMap.get("_timeLift"));
        assertEquals("PAST", RecordMap.get("_timeFinish"));
        assertEquals("PAST", RecordMap.get("_timeDispatch"));

        assertEquals("0", RecordMap.get("_jobDistance"));
        assertEquals("0", RecordMap.get("_toJobDistance"));
        assertEquals("0", RecordMap.get("_ladenTravel"));
        assertEquals("0", RecordMap.get("_emptyTravel"));

        // Empty attributes must come through as "" and not null; assertEquals("", null) fails.
        assertEquals("", RecordMap.get("_lastPosition"));
        assertEquals("", RecordMap.get("_lastPut"));
        assertEquals("", RecordMap.get("_planPosition"));
        assertEquals("0", RecordMap.get("_currentPositionSectionIndex"));
        assertEquals("0", RecordMap.get("_lastPositionSectionIndex"));

        assertEquals("0", RecordMap.get("_assignedChe"));
        // The trailing space is part of the expected value. Trimming attribute text would break
        // this check and the matching field check.
        assertEquals("V ", RecordMap.get("_cheQualifiers"));
        assertEquals("0", RecordMap.get("_lastWorkInstructionReference"));
        assertEquals("2", RecordMap.get("_inProgram"));
        assertEquals("0", RecordMap.get("_jobStepState"));
        assertEquals("NEVER", RecordMap.get("_jobStepCompleteTime"));
        assertEquals("PAST", RecordMap.get("_lastJobstepTransition"));
        assertEquals("0", RecordMap.get("_currentlyToggledWiRef"));
        assertEquals("PAST", RecordMap.get("_acceptJobDonePressTime"));

        assertEquals("0", RecordMap.get("_clerkPowReference"));
        assertEquals("", RecordMap.get("_clerkVesselCode"));
        assertEquals("0", RecordMap.get("_clerkContainerKey"));
        assertEquals("0", RecordMap.get("_clerkLastLandedChe"));
        assertEquals("0", RecordMap.get("_clerkTeuLanded"));

        assertEquals("0", RecordMap.get("_cheTrailer"));

        assertEquals("false", RecordMap.get("_inCommsFail"));
        assertEquals("false", RecordMap.get("_chassisFetchReq"));
        assertEquals("false", RecordMap.get("_manualDispatch"));
        assertEquals("false", RecordMap.get("_hasOverheightGear"));
        assertEquals("false", RecordMap.get("_firstLiftTookPlace"));

        assertEquals("", RecordMap.get("_loginName"));
        assertEquals("", RecordMap.get("_autoCheTechnicalStatus"));
        assertEquals("", RecordMap.get("_autoCheOperationalStatus"));
        assertEquals("", RecordMap.get("_autoCheWorkStatus"));
        assertEquals("", RecordMap.get("_attachedChassisId"));
        // Floats appear in the map with six decimal places, so 0 is "0.000000" and 18 is
        // "18.000000".
        assertEquals("0.000000", RecordMap.get("_relativeQueuePositionForQC"));

        assertEquals("false", RecordMap.get("_waitingForTruckInsert"));

        // Same handler as above. getObject returns the typed record built from the attributes
        // already checked.
        XpoCheECState ecState = (XpoCheECState)inParser.getHandler().getObject();
        // The cast to long selects the assertEquals(long, long) overload, so the check compares
        // numeric values whatever the field's integer type. If the field is boxed and null,
        // unboxing throws NullPointerException.
        assertEquals(0, (long)ecState._gkey);
        // -2047590389 is within the signed 32-bit range, so the negative key survives parsing
        // without wrapping.
        assertEquals(-2047590389, (long)ecState._pkey);
        assertEquals(2, (long)ecState._objectVersion);
        assertEquals(2, (long)ecState._cheStatus);
        assertEquals(2, (long)ecState._talkStatus);
        assertEquals(1, (long)ecState._messageStatus);
        // The expected instant comes from the same parser the production code uses for the PAST
        // token, not from a fixed date, so the check follows however BentoInstant maps it.
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._lastTime);

        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeCompleteLastJob);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeLogInOut);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeAvailableUnavailable);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeOutOfService);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeLift);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeFinish);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeDispatch);

        assertEquals(0, (long)ecState._jobDistance);
        assertEquals(0, (long)ecState._toJobDistance);
        assertEquals(0, (long)ecState._ladenTravel);
        assertEquals(0, (long)ecState._emptyTravel);

        assertEquals("", ecState._lastPosition);
        assertEquals("", ecState._lastPut);
        assertEquals("", ecState._planPosition);
        assertEquals(0, (long)ecState._currentPositionSectionIndex);
        assertEquals(0, (long)ecState._lastPositionSectionIndex);

        assertEquals(0, (long)ecState._assignedChe);
        assertEquals("V ", ecState._cheQualifiers);
        assertEquals(0, (long)ecState._lastWorkInstructionReference);
        assertEquals(2, (long)ecState._inProgram);
        assertEquals(0, (long)ecState._jobStepState);
        // NEVER must map to the instant BentoInstant gives for that token, which is kept apart
        // from PAST.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), ecState._jobStepCompleteTime);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._lastJobstepTransition);
        assertEquals(0, (long)ecState._currentlyToggledWiRef);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._acceptJobDonePressTime);

        assertEquals(0, (long)ecState._clerkPowReference);
        assertEquals("", ecState._clerkVesselCode);
        assertEquals(0, (long)ecState._clerkContainerKey);
        assertEquals(0, (long)ecState._clerkLastLandedChe);
        assertEquals(0, (long)ecState._clerkTeuLanded);

        assertEquals(0, (long)ecState._cheTrailer);

        assertFalse(ecState._inCommsFail);
        assertFalse(ecState._chassisFetchReq);
        assertFalse(ecState._manualDispatch);
        assertFalse(ecState._hasOverheightGear);
        assertFalse(ecState._firstLiftTookPlace);
        assertEquals("", ecState._loginName);
        assertEquals("", ecState._autoCheTechnicalStatus);
        assertEquals("", ecState._autoCheOperationalStatus);
        assertEquals("", ecState._autoCheWorkStatus);
        assertEquals("", ecState._attachedChassisId);
        // Float.valueOf makes this an Object comparison through Float.equals, which is exact with
        // no tolerance and treats 0f and -0f as different.
        assertEquals(Float.valueOf(0f), ecState._relativeQueuePositionForQC);

        assertFalse(ecState._waitingForTruckInsert);
    }

    /**
     * Precondition: the handler holds a parsed XpoPointOfWork record; any other type fails the
     * cast further down.
     */
    private void testPow(CacheXmlParser inParser) {
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-300901110", RecordMap.get("_pkey"));
        assertEquals("1", RecordMap.get("_recordIndex"));

        assertEquals("4", RecordMap.get("_objectVersion"));
        // Reference values can be negative; this one is compared as text here and as a long below.
        assertEquals("-788172791", RecordMap.get("_ownerPoolReference"));
        assertEquals("UNASSIGNED", RecordMap.get("_name"));
        assertEquals("", RecordMap.get("_clerk"));

        assertEquals("", RecordMap.get("_visit"));
        assertEquals("0", RecordMap.get("_cheId"));
        // Several production and width values are non-integers in the map text, for example
        // "25.000000". Each must parse to exactly the Float below.
        assertEquals("18.000000", RecordMap.get("_craneWidth"));
        assertEquals("25.000000", RecordMap.get("_production"));
        assertEquals("28.000000", RecordMap.get("_dualProduction"));
        assertEquals("false", RecordMap.get("_doubleCycling"));
        assertEquals("false", RecordMap.get("_isBulkRunPow"));
        assertEquals("false", RecordMap.get("_needSendVisitToAbb"));
        assertEquals("false", RecordMap.get("_isBulkRunPow"));
        assertEquals("false", RecordMap.get("_isRailPow"));

        assertEquals("false", RecordMap.get("_doesTwoTwentiesLoad"));
        assertEquals("false", RecordMap.get("_doesTwoTwentiesDischarge"));
        assertEquals("false", RecordMap.get("_isDischargingToBuffer"));
        assertEquals("false", RecordMap.get("_isRoadPow"));

        assertEquals("", RecordMap.get("_laneName"));
        assertEquals("200", RecordMap.get("_quayOrder"));
        assertEquals("0", RecordMap.get("_loadRequest"));
        assertEquals("0", RecordMap.get("_loadAck"));

        assertEquals("0", RecordMap.get("_yardCrane1"));
        assertEquals("0", RecordMap.get("_yardCrane2"));
        assertEquals("0", RecordMap.get("_yardCrane3"));
        assertEquals("0", RecordMap.get("_yardCrane4"));
        assertEquals("0", RecordMap.get("_yardCrane5"));

        assertEquals("3", RecordMap.get("_maximumPms"));
        assertEquals("50", RecordMap.get("_pushRate"));
        assertEquals("false", RecordMap.get("_autoPushRate"));
        assertEquals("50", RecordMap.get("_relativePriority"));
        assertEquals("", RecordMap.get("_voiceChannel"));
        // A NEVER instant in a point-of-work record, checked the same way as in the CHE state
        // record.
        assertEquals("NEVER", RecordMap.get("_lastQuayOrRailAccess"));

        assertEquals("", RecordMap.get("_qcVesselReference"));
        assertEquals("9", RecordMap.get("_qcLastMoveType"));
        assertEquals("", RecordMap.get("_qcVesselBay"));

        assertEquals("0", RecordMap.get("_roadObjective"));
        assertEquals("", RecordMap.get("_bufferName"));

        assertEquals("0.000000", RecordMap.get("_craneReachLeft"));
        assertEquals("0.000000", RecordMap.get("_craneReachRight"));
        assertEquals("false", RecordMap.get("_doNotMakeLate"));

        assertEquals("", RecordMap.get("_terminalCode"));
        assertEquals("28.000000", RecordMap.get("_twinProduction"));

        assertEquals("NEVER", RecordMap.get("_lastDispatchTime"));
        assertEquals("0", RecordMap.get("_minimumPms"));
        assertEquals("0", RecordMap.get("_jobListPriority"));
        assertEquals("", RecordMap.get("_cheWaitingAtPow"));

        assertEquals("50.000000", RecordMap.get("_tandemProduction"));
        assertEquals("100.000000", RecordMap.get("_quadProduction"));

        // getObject must return an XpoPointOfWork here; the fields below mirror the map checks
        // above one for one.
        XpoPointOfWork pow = (XpoPointOfWork)inParser.getHandler().getObject();
        assertEquals(0, (long)pow._gkey);
        assertEquals(-300901110, (long)pow._pkey);
        assertEquals(4, (long)pow._objectVersion);
        assertEquals(-788172791, (long)pow._ownerPoolReference);
        assertEquals("UNASSIGNED", pow._name);
        assertEquals("", pow._clerk);

        assertEquals("", pow._visit);
        assertEquals(0, (long)pow._cheId);
        // "18.000000" from the map must become exactly 18f. Float.equals allows no rounding
        // difference.
        assertEquals(Float.valueOf(18f), pow._craneWidth);
        assertEquals(Float.valueOf(25f), pow._production);
        assertEquals(Float.valueOf(28f), pow._dualProduction);
        assertFalse(pow._doubleCycling);
        assertFalse(pow._isBulkRunPow);
        assertFalse(pow._needSendVisitToAbb);
        assertFalse(pow._isBulkRunPow);
        assertFalse(pow._isRailPow);

        assertFalse(pow._doesTwoTwentiesLoad );
        assertFalse(pow._doesTwoTwentiesDischarge );
        assertFalse(pow._isDischargingToBuffer );
        assertFalse(pow._isRoadPow );

        assertEquals("", pow._laneName);
        assertEquals(200, (long)pow._quayOrder);
        assertEquals(0, (long)pow._loadRequest);
        assertEquals(0, (long)pow._loadAck);

        assertEquals(0, (long)pow._yardCrane1);
        assertEquals(0, (long)pow._yardCrane2);
        assertEquals(0, (long)pow._yardCrane3);
        assertEquals(0, (long)pow._yardCrane4);
        assertEquals(0, (long)pow._yardCrane5);

        assertEquals(3, (long)pow._maximumPms);
        assertEquals(50, (long)pow._pushRate);
        assertFalse(pow._autoPushRate);
        assertEquals(50, (long)pow._relativePriority);
        assertEquals("", pow._voiceChannel);
        // NEVER is compared through BentoInstant.parseStringToDate, so the expected value is
        // whatever that method returns for the token.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastQuayOrRailAccess);

        assertEquals("", pow._qcVesselReference);
        assertEquals(9, (long)pow._qcLastMoveType);
        assertEquals("", pow._qcVesselBay);
        
        assertEquals(0, (long)pow._roadObjective);
        assertEquals("", pow._bufferName);

        assertEquals(Float.valueOf(0f), pow._craneReachLeft);
        assertEquals(Float.valueOf(0f), pow._craneReachRight);
        assertFalse(pow._doNotMakeLate);

        assertEquals("", pow._terminalCode);
        assertEquals(Float.valueOf(28f), pow._twinProduction);
        
        assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastDispatchTime);
        assertEquals(0, (long)pow._minimumPms);
        assertEquals(0, (long)pow._jobListPriority);
        assertEquals("", pow._cheWaitingAtPow);

        assertEquals(Float.valueOf(50f), pow._tandemProduction);
        assertEquals(Float.valueOf(100f), pow._quadProduction);
    }

    /**
     * Precondition: the handler holds a parsed XpoPool record. The map is checked before the typed
     * object, as in the other helpers.
     */
    private void testPool(CacheXmlParser inParser) {
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();
        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-882785271", RecordMap.get("_pkey"));
        assertEquals("3", RecordMap.get("_recordIndex"));

        assertEquals("1", RecordMap.get("_objectVersion"));
        assertEquals("", RecordMap.get("_owner"));
        assertEquals("YARD", RecordMap.get("_name"));
        assertEquals("false", RecordMap.get("_poolLocked"));
        assertEquals("false", RecordMap.get("_dispatcherLocked"));
        assertEquals("false", RecordMap.get("_ittPool"));
        assertEquals("false", RecordMap.get("_primeRoutePool"));
        // The dispatcher address is a signed integer stored as text; it is checked again as a long
        // below.
        assertEquals("-731568353", RecordMap.get("_dispatcherAddress"));

        XpoPool pool = (XpoPool)inParser.getHandler().getObject();
        assertEquals(0, (long)pool._gkey);
        assertEquals(-882785271, (long)pool._pkey);
        assertEquals(1, (long)pool._objectVersion);
        assertEquals("", pool._owner);
        assertEquals("YARD", pool._name);
        assertFalse(pool._poolLocked);
        assertFalse(pool._dispatcherLocked);
        assertFalse(pool._ittPool);
        assertFalse(pool._primeRoutePool);

        // The long cast compares -731568353 numerically, so an int or a long field both pass.
        assertEquals(-731568353, (long)pool._dispatcherAddress);
    }
}
