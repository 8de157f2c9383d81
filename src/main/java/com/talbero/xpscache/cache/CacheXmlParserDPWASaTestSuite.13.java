package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoCheECState;
import com.talbero.xpscache.cache.objects.XpoShipVisit;
import java.util.ArrayList;
import java.util.Map;

import junit.framework.TestCase;

/**
 * JUnit 3 runs only public, no-argument methods whose names start with "test", so the two private
 * helpers below never run on their own. Each must be called with a parser already positioned on a
 * record of the matching type.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

	// Checks the raw attributes and the parsed ship visit object of the parser's current record.
	private void testShipVisit(CacheXmlParser inParser) {
		// Each field is checked twice: once as the raw string the handler read, and once on the
		// typed object. A mismatch can therefore be traced to either reading or conversion.
		Map<String, String>
						theAttributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", theAttributeMap.get("_gkey"));
		assertEquals("-1474867444", theAttributeMap.get("_pkey"));
		// Only the raw map is checked for _recordIndex; no matching assertion is made on the ship
		// visit object.
		assertEquals("3", theAttributeMap.get("_recordIndex"));
		assertEquals("2", theAttributeMap.get("_objectVersion"));
		assertEquals("MAUA19", theAttributeMap.get("_visitReference"));
		assertEquals("0", theAttributeMap.get("_flags"));
		assertEquals("MONT", theAttributeMap.get("_vesselCode"));
		assertEquals("19E", theAttributeMap.get("_inVoyage"));
		assertEquals("19W", theAttributeMap.get("_outVoyage"));
		assertEquals("MONT", theAttributeMap.get("_vesselClass"));
		assertEquals("ALIANCA MAUA", theAttributeMap.get("_vesselName"));
		assertEquals("COS", theAttributeMap.get("_lineOperator"));
		assertEquals("K1716", theAttributeMap.get("_vesselBerth"));
		assertEquals("-943586291", theAttributeMap.get("_serviceReference"));
		assertEquals("0", theAttributeMap.get("_serviceGkey"));
		// An empty string, not null, is expected, so this asserts the attribute is present with an
		// empty value. Map.get returns null for a missing key, which would fail here.
		assertEquals("", theAttributeMap.get("_currentPort"));
		assertEquals("false", theAttributeMap.get("_starboardSideTo"));
		assertEquals("false", theAttributeMap.get("_sternSideTo"));
		assertEquals("false", theAttributeMap.get("_britishWeight"));
		assertEquals("false", theAttributeMap.get("_britishHeight"));
		assertEquals("false", theAttributeMap.get("_fahrenheitTemperature"));
		assertEquals("2008-01-16 16:00:00.000 UTC", theAttributeMap.get("_eta"));
		assertEquals("2008-01-17 06:00:00.000 UTC", theAttributeMap.get("_etd"));
		// PAST and NEVER are kept as literal tokens in the raw map. They are not turned into
		// timestamp text at this stage.
		assertEquals("PAST", theAttributeMap.get("_ata"));
		assertEquals("PAST", theAttributeMap.get("_atd"));
		assertEquals("0", theAttributeMap.get("_gm"));
		assertEquals("0", theAttributeMap.get("_meanDraft"));
		assertEquals("0", theAttributeMap.get("_trim"));
		assertEquals("PAST", theAttributeMap.get("_activateYard"));
		assertEquals("PAST", theAttributeMap.get("_cargoCutoff"));
		assertEquals("0", theAttributeMap.get("_gantry"));
		assertEquals("2008-01-16 16:00:00.000 UTC", theAttributeMap.get("_startWork"));
		assertEquals("", theAttributeMap.get("_inVesselReference"));
		assertEquals("", theAttributeMap.get("_lloydsCode"));
		assertEquals("7", theAttributeMap.get("_visitPhase"));
		assertEquals("20589", theAttributeMap.get("_berthLocation"));
		assertEquals("29178", theAttributeMap.get("_bowToSternLength"));
		assertEquals("0", theAttributeMap.get("_bridgeToBowLength"));
		assertEquals("0", theAttributeMap.get("_estimatedLoads"));
		assertEquals("0", theAttributeMap.get("_estimatedDischarges"));
		assertEquals("PAST", theAttributeMap.get("_arrivalOffPort"));
		assertEquals("PAST", theAttributeMap.get("_lastSharedDataChange"));
		assertEquals("1", theAttributeMap.get("_revisionNumber"));
		assertEquals("", theAttributeMap.get("_nationality"));
		assertEquals("0", theAttributeMap.get("_ingressVertex"));
		assertEquals("0", theAttributeMap.get("_egressVertex"));
		assertEquals("%", theAttributeMap.get("_receiveStatus"));
		assertEquals("0", theAttributeMap.get("_shipWidth"));
		assertEquals("0", theAttributeMap.get("_distanceFromDock"));
		assertEquals("0", theAttributeMap.get("_slipFold"));
		assertEquals("0", theAttributeMap.get("_slipWidth"));
		assertEquals("", theAttributeMap.get("_visitTerminal"));
		assertEquals("", theAttributeMap.get("_stationSmd"));
		assertEquals("PAST", theAttributeMap.get("_stationTime"));
		assertEquals("NEVER", theAttributeMap.get("_periodicStart"));
		assertEquals("NEVER", theAttributeMap.get("_periodicEnd"));
		// Negative numeric text such as -1000 must come through unchanged, sign included.
		assertEquals("-1000", theAttributeMap.get("_periodicRecur"));
		assertEquals("-1179727827", theAttributeMap.get("_strategyReference"));
		assertEquals("0", theAttributeMap.get("_absBerthCallType"));
		assertEquals("0", theAttributeMap.get("_absBerthCallSlaveId"));
		assertEquals("", theAttributeMap.get("_absCallRemarks"));
		assertEquals("2008-01-17 06:00:00.000 UTC", theAttributeMap.get("_stopWork"));
		assertEquals("B105", theAttributeMap.get("_absBollardAft"));
		assertEquals("B120", theAttributeMap.get("_absBollardFore"));
		// The bollard offsets stay strings on the object as well, so "-8" is compared as text, not
		// as a number.
		assertEquals("-8", theAttributeMap.get("_absBollardAftOffset"));
		assertEquals("0", theAttributeMap.get("_absBollardForeOffset"));
		assertEquals("0", theAttributeMap.get("_estimatedOtherMoves"));
		assertEquals("0", theAttributeMap.get("_vesselCategory"));
		assertEquals("BRV", theAttributeMap.get("_nextPortOfCall"));
		assertEquals("LHA", theAttributeMap.get("_previousPortOfCall"));
		assertEquals("false", theAttributeMap.get("_sealCheckForDischarges"));
		assertEquals("false", theAttributeMap.get("_sealCheckForLoads"));
		assertEquals("", theAttributeMap.get("_callSign"));
		assertEquals("", theAttributeMap.get("_berthAllocationStatus"));
		assertEquals("0", theAttributeMap.get("_updateCount"));

		// List-valued fields are kept in a separate array map, not in the attribute map. If a key
		// were missing, get would return null and isEmpty would throw. That makes presence of the
		// key part of what is checked.
		Map<String, ArrayList<String>>
						theArrayMap = inParser.getHandler().getArrayMap();
		ArrayList<String> theArray = theArrayMap.get("_flexStrings");
		assertTrue(theArray.isEmpty());
		theArray = theArrayMap.get("_flexDates");
		assertTrue(theArray.isEmpty());

		// The cast throws ClassCastException if the handler's current object is not an
		// XpoShipVisit.
		XpoShipVisit theShipVisit = (XpoShipVisit) inParser.getHandler().getObject();
		// The numeric fields are boxed, so longValue throws NullPointerException if the parser
		// left a field unset. The int literal widens to long for assertEquals(long, long). For
		// example, -1474867444 fits in an int and compares equal to the parsed long.
		assertEquals(0, theShipVisit._gkey.longValue());
		assertEquals(-1474867444, theShipVisit._pkey.longValue());
		assertEquals(2, theShipVisit._objectVersion.longValue());
		assertEquals("MAUA19", theShipVisit._visitReference);
		assertEquals(0, theShipVisit._flags.longValue());
		assertEquals("MONT", theShipVisit._vesselCode);
		assertEquals("19E", theShipVisit._inVoyage);
		assertEquals("19W", theShipVisit._outVoyage);
		assertEquals("MONT", theShipVisit._vesselClass);
		assertEquals("ALIANCA MAUA", theShipVisit._vesselName);
		assertEquals("COS", theShipVisit._lineOperator);
		assertEquals("K1716", theShipVisit._vesselBerth);
		assertEquals(-943586291, theShipVisit._serviceReference.longValue());
		assertEquals(0, theShipVisit._serviceGkey.longValue());
		assertEquals("", theShipVisit._currentPort);
		// assertFalse unboxes the Boolean field, so a null field fails with NullPointerException,
		// not with an assertion failure.
		assertFalse(theShipVisit._starboardSideTo);
		assertFalse(theShipVisit._sternSideTo);
		assertFalse(theShipVisit._britishWeight);
		assertFalse(theShipVisit._britishHeight);
		assertFalse(theShipVisit._fahrenheitTemperature);
		// Expected instants come from the same parseStringToDate used on the raw text. The test
		// therefore does not depend on which instant a token such as PAST or NEVER maps to.
		assertEquals(BentoInstant.parseStringToDate("2008-01-16 16:00:00.000 UTC"), theShipVisit._eta);
		assertEquals(BentoInstant.parseStringToDate("2008-01-17 06:00:00.000 UTC"), theShipVisit._etd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._ata);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._atd);
		assertEquals(0, theShipVisit._gm.longValue());
		assertEquals(0, theShipVisit._meanDraft.longValue());
		assertEquals(0, theShipVisit._trim.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._activateYard);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._cargoCutoff);
		assertEquals(0, theShipVisit._gantry.longValue());
		assertEquals(BentoInstant.parseStringToDate("2008-01-16 16:00:00.000 UTC"), theShipVisit._startWork);
		assertEquals("", theShipVisit._inVesselReference);
		assertEquals("", theShipVisit._lloydsCode);
		assertEquals(7, theShipVisit._visitPhase.longValue());
		assertEquals(20589, theShipVisit._berthLocation.longValue());
		assertEquals(29178, theShipVisit._bowToSternLength.longValue());
		assertEquals(0, theShipVisit._bridgeToBowLength.longValue());
		assertEquals(0, theShipVisit._estimatedLoads.longValue());
		assertEquals(0, theShipVisit._estimatedDischarges.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._arrivalOffPort);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._lastSharedDataChange);
		assertEquals(1, theShipVisit._revisionNumber.longValue());
		assertEquals("", theShipVisit._nationality);
		assertEquals(0, theShipVisit._ingressVertex.longValue());
		assertEquals(0, theShipVisit._egressVertex.longValue());
		assertEquals("%", theShipVisit._receiveStatus);
		assertEquals(0, theShipVisit._shipWidth.longValue());
		assertEquals(0, theShipVisit._distanceFromDock.longValue());
		assertEquals(0, theShipVisit._slipFold.longValue());
		assertEquals(0, theShipVisit._slipWidth.longValue());
		assertEquals("", theShipVisit._visitTerminal);
		assertEquals("", theShipVisit._stationSmd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._stationTime);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theShipVisit._periodicStart);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theShipVisit._periodicEnd);
		assertEquals(-1000, theShipVisit._periodicRecur.longValue());
		assertEquals(-1179727827, theShipVisit._strategyReference.longValue());
		assertEquals(0, theShipVisit._absBerthCallType.longValue());
		assertEquals(0, theShipVisit._absBerthCallSlaveId.longValue());
		assertEquals("", theShipVisit._absCallRemarks);
		assertEquals(BentoInstant.parseStringToDate("2008-01-17 06:00:00.000 UTC"), theShipVisit._stopWork);
		assertEquals("B105", theShipVisit._absBollardAft);
		assertEquals("B120", theShipVisit._absBollardFore);
		assertEquals("-8", theShipVisit._absBollardAftOffset);
		assertEquals("0", theShipVisit._absBollardForeOffset);
		assertEquals(0, theShipVisit._estimatedOtherMoves.longValue());
		assertEquals(0, theShipVisit._vesselCategory.longValue());
		assertEquals("BRV", theShipVisit._nextPortOfCall);
		assertEquals("LHA", theShipVisit._previousPortOfCall);
		assertFalse(theShipVisit._sealCheckForDischarges);
		assertFalse(theShipVisit._sealCheckForLoads);
		assertEquals("", theShipVisit._callSign);
		assertEquals("", theShipVisit._berthAllocationStatus);
		assertEquals(0, theShipVisit._updateCount.longValue());
		// A length of 0 means the arrays exist but are empty, matching the empty lists in the
		// array map. A null array would throw here.
		assertEquals(theShipVisit._flexStrings.length, 0);
		assertEquals(theShipVisit._flexDates.length, 0);
	}


	// Checks the raw attributes and the parsed CHE EC state object of the parser's current record.
	private void testEcState(CacheXmlParser inParser) {
		Map<String, String>
						theAttributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", theAttributeMap.get("_gkey"));
		assertEquals("-2138265077", theAttributeMap.get("_pkey"));
		// This record has a different _recordIndex and _objectVersion from the ship visit record,
		// so the handler's maps must reflect the record currently being parsed.
		assertEquals("22", theAttributeMap.get("_recordIndex"));
		assertEquals("6", theAttributeMap.get("_objectVersion"));
		assertEquals("2", theAttributeMap.get("_cheStatus"));
		assertEquals("2", theAttributeMap.get("_talkStatus"));
		assertEquals("1", theAttributeMap.get("_messageStatus"));
		assertEquals("PAST", theAttributeMap.get("_lastTime"));
		assertEquals("PAST", theAttributeMap.get("_timeCompleteLastJob"));
		assertEquals("PAST", theAttributeMap.get("_timeLogInOut"));
		assertEquals("PAST", theAttributeMap.get("_timeAvailableUnavailable"));
		assertEquals("PAST", theAttributeMap.get("_timeOutOfService"));
		assertEquals("PAST", theAttributeMap.get("_timeLift"));
		assertEquals("PAST", theAttributeMap.get("_timeFinish"));
		assertEquals("PAST", theAttributeMap.get("_timeDispatch"));
		assertEquals("0", theAttributeMap.get("_jobDistance"));
		assertEquals("0", theAttributeMap.get("_toJobDistance"));
		assertEquals("0", theAttributeMap.get("_ladenTravel"));
		assertEquals("0", theAttributeMap.get("_emptyTravel"));
		assertEquals("", theAttributeMap.get("_lastPosition"));
		assertEquals("", theAttributeMap.get("_lastPut"));
		assertEquals("", theAttributeMap.get("_planPosition"));
		assertEquals("0", theAttributeMap.get("_currentPositionSectionIndex"));
		assertEquals("0", theAttributeMap.get("_lastPositionSectionIndex"));
		assertEquals("0", theAttributeMap.get("_assignedChe"));
		// The trailing space in "V " is part of the expected value, so any trimming of attribute
		// values would fail this check and the one on the object.
		assertEquals("V ", theAttributeMap.get("_cheQualifiers"));
		assertEquals("0", theAttributeMap.get("_lastWorkInstructionReference"));
		assertEquals("2", theAttributeMap.get("_inProgram"));
		assertEquals("0", theAttributeMap.get("_jobStepState"));
		assertEquals("NEVER", theAttributeMap.get("_jobStepCompleteTime"));
		assertEquals("PAST", theAttributeMap.get("_lastJobstepTransition"));
		assertEquals("0", theAttributeMap.get("_currentlyToggledWiRef"));
		assertEquals("PAST", theAttributeMap.get("_acceptJobDonePressTime"));
		assertEquals("0", theAttributeMap.get("_clerkPowReference"));
		assertEquals("", theAttributeMap.get("_clerkVesselCode"));
		assertEquals("0", theAttributeMap.get("_clerkContainerKey"));
		assertEquals("0", theAttributeMap.get("_clerkLastLandedChe"));
		assertEquals("0", theAttributeMap.get("_clerkTeuLanded"));
		assertEquals("0", theAttributeMap.get("_cheTrailer"));
		assertEquals("false", theAttributeMap.get("_inCommsFail"));
		assertEquals("false", theAttributeMap.get("_chassisFetchReq"));
		assertEquals("false", theAttributeMap.get("_manualDispatch"));
		assertEquals("false", theAttributeMap.get("_hasOverheightGear"));
		assertEquals("false", theAttributeMap.get("_firstLiftTookPlace"));
		assertEquals("", theAttributeMap.get("_loginName"));
		assertEquals("", theAttributeMap.get("_autoCheTechnicalStatus"));
		assertEquals("", theAttributeMap.get("_autoCheOperationalStatus"));
		assertEquals("", theAttributeMap.get("_autoCheWorkStatus"));
		assertEquals("", theAttributeMap.get("_attachedChassisId"));
		// The raw float text keeps six decimal places, so "0.000000" is compared as a string. "0"
		// or "0.0" would fail here even though they parse to the same number.
		assertEquals("0.000000", theAttributeMap.get("_relativeQueuePositionForQC"));
		assertEquals("false", theAttributeMap.get("_waitingForTruckInsert"));
		assertEquals("0", theAttributeMap.get("_cheLane"));

		// The cast throws ClassCastException if the current object is not an XpoCheECState, so
		// this helper only fits CHE EC state records.
		XpoCheECState theCheEcState = (XpoCheECState) inParser.getHandler().getObject();
		assertEquals(0, theCheEcState._gkey.longValue());
		assertEquals(-2138265077, theCheEcState._pkey.longValue());
		assertEquals(6, theCheEcState._objectVersion.longValue());
		assertEquals(2, theCheEcState._cheStatus.longValue());
		assertEquals(2, theCheEcState._talkStatus.longValue());
		assertEquals(1, theCheEcState._messageStatus.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._lastTime);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeCompleteLastJob);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeLogInOut);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeAvailableUnavailable);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeOutOfService);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeLift);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeFinish);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeDispatch);
		assertEquals(0, theCheEcState._jobDistance.longValue());
		assertEquals(0, theCheEcState._toJobDistance.longValue());
		assertEquals(0, theCheEcState._ladenTravel.longValue());
		assertEquals(0, theCheEcState._emptyTravel.longValue());
		assertEquals("", theCheEcState._lastPosition);
		assertEquals("", theCheEcState._lastPut);
		assertEquals("", theCheEcState._planPosition);
		assertEquals(0, theCheEcState._currentPositionSectionIndex.longValue());
		assertEquals(0, theCheEcState._lastPositionSectionIndex.longValue());
		assertEquals(0, theCheEcState._assignedChe.longValue());
		assertEquals("V ", theCheEcState._cheQualifiers);
		assertEquals(0, theCheEcState._lastWorkInstructionReference.longValue());
		assertEquals(2, theCheEcState._inProgram.longValue());
		assertEquals(0, theCheEcState._jobStepState.longValue());
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theCheEcState._jobStepCompleteTime);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._lastJobstepTransition);
		assertEquals(0, theCheEcState._currentlyToggledWiRef.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._acceptJobDonePressTime);
		assertEquals(0, theCheEcState._clerkPowReference.longValue());
		assertEquals("", theCheEcState._clerkVesselCode);
		assertEquals(0, theCheEcState._clerkContainerKey.longValue());
		assertEquals(0, theCheEcState._clerkLastLandedChe.longValue());
		assertEquals(0, theCheEcState._clerkTeuLanded.longValue());
		assertEquals(0, theCheEcState._cheTrailer.longValue());
		assertFalse(theCheEcState._inCommsFail);
		assertFalse(theCheEcState._chassisFetchReq);
		assertFalse(theCheEcState._manualDispatch);
		assertFalse(theCheEcState._hasOverheightGear);
		assertFalse(theCheEcState._firstLiftTookPlace);
		assertEquals("", theCheEcState._loginName);
		assertEquals("", theCheEcState._autoCheTechnicalStatus);
		assertEquals("", theCheEcState._autoCheOperationalStatus);
		assertEquals("", theCheEcState._autoCheWorkStatus);
		assertEquals("", theCheEcState._attachedChassisId);
		// Float.equals compares bit patterns, so a parsed -0.0f would fail against 0.0f even
		// though they compare equal as primitives. A null field would also fail.
		assertEquals(Float.valueOf(0.0f), theCheEcState._relativeQueuePositionForQC);
		assertFalse(theCheEcState._waitingForTruckInsert);
		assertEquals(0, theCheEcState._cheLane.longValue());
	}

}
