package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoCheZone;
import com.talbero.xpscache.cache.objects.XpoPointOfWork;
import com.talbero.xpscache.cache.objects.XpoPool;
import com.talbero.xpscache.cache.objects.XpoRailState;
import com.talbero.xpscache.cache.objects.XpoService;
import com.talbero.xpscache.cache.objects.XpoTrainVisit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/*
 * Helper checks that compare parsed cache attributes and the resulting objects
 * (train visit, point of work, pool, service, rail state and che zone)
 * against expected values.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {
	/**
	 * Checks one parsed train-visit record at two levels: first the raw attribute strings as read
	 * from the XML, then the typed fields of the object built from them. Each attribute must match
	 * at both levels.
	 */
	private void testTrainVisit(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		// Keys such as -2092304123 fit in an int and must be read as signed values in both layers.
		assertEquals("-2092304123", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("NO_TRAIN", attributeMap.get("_trainRef"));
		assertEquals("true", attributeMap.get("_inBound"));
		assertEquals("", attributeMap.get("_track"));
		assertEquals("", attributeMap.get("_destination"));
		assertEquals("0", attributeMap.get("_serviceReference"));
		assertEquals("0", attributeMap.get("_serviceGkey"));
		// "_lineOp" is three spaces and must still be three spaces after conversion. A
		// whitespace-only value is not turned into an empty string.
		assertEquals("   ", attributeMap.get("_lineOp"));
		assertEquals("", attributeMap.get("_trainName"));
		assertEquals("", attributeMap.get("_trainCusName1"));
		assertEquals("", attributeMap.get("_trainCusName2"));
		assertEquals("PAST", attributeMap.get("_arrivalOffPort"));
		assertEquals("PAST", attributeMap.get("_eta"));
		assertEquals("PAST", attributeMap.get("_startWork"));
		assertEquals("PAST", attributeMap.get("_stopWork"));
		assertEquals("PAST", attributeMap.get("_etd"));
		assertEquals("PAST", attributeMap.get("_leaveOffPort"));
		assertEquals("9", attributeMap.get("_visitPhase"));
		assertEquals("NEVER", attributeMap.get("_periodicStart"));
		assertEquals("NEVER", attributeMap.get("_periodicEnd"));
		// A negative recurrence of -1000 must come through with its sign, both as text and as a
		// number.
		assertEquals("-1000", attributeMap.get("_periodicRecur"));
		assertEquals("0", attributeMap.get("_estLoads"));
		assertEquals("0", attributeMap.get("_estDischarges"));
		assertEquals("PAST", attributeMap.get("_ata"));
		assertEquals("PAST", attributeMap.get("_atd"));
		assertEquals("4", attributeMap.get("_visitPhaseComment"));
		assertEquals("", attributeMap.get("_trainCusName3"));
		assertEquals("0", attributeMap.get("_trainMaxWeight"));
		assertEquals("0", attributeMap.get("_trainMaxLength"));
		assertEquals("", attributeMap.get("_trainTerminalCode"));
		assertEquals("false", attributeMap.get("_hostDeletedThisTrain"));
		assertEquals("", attributeMap.get("_trainUser1"));
		assertEquals("", attributeMap.get("_trainUser2"));
		assertEquals("", attributeMap.get("_trainUser3"));
		assertEquals("", attributeMap.get("_trainUser4"));
		assertEquals("", attributeMap.get("_trainRailOp"));

		// The cast assumes the handler's current object is a train visit. If it holds another
		// type, the test fails with ClassCastException rather than an assertion message.
		XpoTrainVisit trainVisit = (XpoTrainVisit)inParser.getHandler().getObject();
		// The (long) cast selects assertEquals(long, long), so this compares numbers whether the
		// field is a primitive or a boxed integer.
		assertEquals(0, (long)trainVisit._gkey);
		assertEquals(-2092304123, (long)trainVisit._pkey);
		assertEquals(1, (long)trainVisit._objectVersion);
		assertEquals("NO_TRAIN", trainVisit._trainRef);
		assertTrue(trainVisit._inBound);
		assertEquals("", trainVisit._track);
		assertEquals("", trainVisit._destination);
		assertEquals(0, (long)trainVisit._serviceReference);
		assertEquals(0, (long)trainVisit._serviceGkey);
		assertEquals("   ", trainVisit._lineOp);
		assertEquals("", trainVisit._trainName);
		assertEquals("", trainVisit._trainCusName1);
		assertEquals("", trainVisit._trainCusName2);
		// Timestamps are compared against the parser's own conversion of the "PAST" token rather
		// than a fixed instant. The check only requires that each field went through that same
		// conversion.
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._arrivalOffPort);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._eta);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._startWork);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._stopWork);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._etd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._leaveOffPort);
		assertEquals(9, (long)trainVisit._visitPhase);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), trainVisit._periodicStart);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), trainVisit._periodicEnd);
		assertEquals(-1000, (long)trainVisit._periodicRecur);
		assertEquals(0, (long)trainVisit._estLoads);
		assertEquals(0, (long)trainVisit._estDischarges);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._ata);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._atd);
		assertEquals(4, (long)trainVisit._visitPhaseComment);
		assertEquals("", trainVisit._trainCusName3);
		assertEquals(0, (long)trainVisit._trainMaxWeight);
		assertEquals(0, (long)trainVisit._trainMaxLength);
		assertEquals("", trainVisit._trainTerminalCode);
		assertFalse(trainVisit._hostDeletedThisTrain);
		assertEquals("", trainVisit._trainUser1);
		assertEquals("", trainVisit._trainUser2);
		assertEquals("", trainVisit._trainUser3);
		assertEquals("", trainVisit._trainUser4);
		assertEquals("", trainVisit._trainRailOp);
	}

	/**
	 * Checks a point-of-work record. Decimal attributes keep six-digit text such as "18.000000" in
	 * the raw map and become floats on the object.
	 */
	private void testPow(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1340758262", attributeMap.get("_pkey"));
		assertEquals("4", attributeMap.get("_recordIndex"));
		assertEquals("2", attributeMap.get("_objectVersion"));
		assertEquals("-1558295543", attributeMap.get("_ownerPoolReference"));
		assertEquals("K33", attributeMap.get("_name"));
		assertEquals("", attributeMap.get("_clerk"));
		assertEquals("", attributeMap.get("_visit"));
		assertEquals("102", attributeMap.get("_cheId"));
		assertEquals("18.000000", attributeMap.get("_craneWidth"));
		assertEquals("25.000000", attributeMap.get("_production"));
		assertEquals("28.000000", attributeMap.get("_dualProduction"));
		assertEquals("1", attributeMap.get("_dispatchMode"));
		assertEquals("false", attributeMap.get("_doubleCycling"));
		assertEquals("false", attributeMap.get("_needSendVisitToAbb"));
		assertEquals("false", attributeMap.get("_isBulkRunPow"));
		assertEquals("false", attributeMap.get("_isRailPow"));
		assertEquals("false", attributeMap.get("_doesTwoTwentiesLoad"));
		assertEquals("false", attributeMap.get("_doesTwoTwentiesDischarge"));
		assertEquals("false", attributeMap.get("_isDischargingToBuffer"));
		assertEquals("false", attributeMap.get("_isRoadPow"));
		assertEquals("", attributeMap.get("_laneName"));
		assertEquals("100", attributeMap.get("_quayOrder"));
		assertEquals("0", attributeMap.get("_loadRequest"));
		assertEquals("0", attributeMap.get("_loadAck"));
		assertEquals("0", attributeMap.get("_yardCrane1"));
		assertEquals("0", attributeMap.get("_yardCrane2"));
		assertEquals("0", attributeMap.get("_yardCrane3"));
		assertEquals("0", attributeMap.get("_yardCrane4"));
		assertEquals("0", attributeMap.get("_yardCrane5"));
		assertEquals("3", attributeMap.get("_maximumPms"));
		assertEquals("50", attributeMap.get("_pushRate"));
		assertEquals("false", attributeMap.get("_autoPushRate"));
		assertEquals("50", attributeMap.get("_relativePriority"));
		assertEquals("", attributeMap.get("_voiceChannel"));
		assertEquals("NEVER", attributeMap.get("_lastQuayOrRailAccess"));
		assertEquals("", attributeMap.get("_qcVesselReference"));
		assertEquals("9", attributeMap.get("_qcLastMoveType"));
		assertEquals("", attributeMap.get("_qcVesselBay"));
		assertEquals("0", attributeMap.get("_roadObjective"));
		assertEquals("", attributeMap.get("_bufferName"));
		assertEquals("0.000000", attributeMap.get("_craneReachLeft"));
		assertEquals("0.000000", attributeMap.get("_craneReachRight"));
		assertEquals("false", attributeMap.get("_doNotMakeLate"));
		assertEquals("", attributeMap.get("_terminalCode"));
		assertEquals("28.000000", attributeMap.get("_twinProduction"));
		assertEquals("NEVER", attributeMap.get("_lastDispatchTime"));
		assertEquals("0", attributeMap.get("_minimumPms"));
		assertEquals("0", attributeMap.get("_jobListPriority"));
		assertEquals("", attributeMap.get("_cheWaitingAtPow"));
		assertEquals("50.000000", attributeMap.get("_tandemProduction"));
		assertEquals("100.000000", attributeMap.get("_quadProduction"));

		XpoPointOfWork pow = (XpoPointOfWork)inParser.getHandler().getObject();
		assertEquals(0, (long)pow._gkey);
		assertEquals(-1340758262, (long)pow._pkey);
		assertEquals(2, (long)pow._objectVersion);
		assertEquals(-1558295543, (long)pow._ownerPoolReference);
		assertEquals("K33", pow._name);
		assertEquals("", pow._clerk);
		assertEquals("", pow._visit);
		assertEquals(102, (long)pow._cheId);
		// The expected figures are whole numbers, which a float holds exactly, so an exact
		// comparison is stable.
		assertEquals(18.000000f, pow._craneWidth);
		assertEquals(25.000000f, pow._production);
		assertEquals(28.000000f, pow._dualProduction);
		assertEquals(1, (long)pow._dispatchMode);
		assertFalse(pow._doubleCycling);
		assertFalse(pow._needSendVisitToAbb);
		assertFalse(pow._isBulkRunPow);
		assertFalse(pow._isRailPow);
		assertFalse(pow._doesTwoTwentiesLoad);
		assertFalse(pow._doesTwoTwentiesDischarge);
		assertFalse(pow._isDischargingToBuffer);
		assertFalse(pow._isRoadPow);
		assertEquals("", pow._laneName);
		assertEquals(100, (long)pow._quayOrder);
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
		assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastQuayOrRailAccess);
		assertEquals("", pow._qcVesselReference);
		assertEquals(9, (long)pow._qcLastMoveType);
		assertEquals("", pow._qcVesselBay);
		assertEquals(0, (long)pow._roadObjective);
		assertEquals("", pow._bufferName);
		assertEquals(0.000000f, pow._craneReachLeft);
		assertEquals(0.000000f, pow._craneReachRight);
		assertFalse(pow._doNotMakeLate);
		assertEquals("", pow._terminalCode);
		assertEquals(28.000000f, pow._twinProduction);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastDispatchTime);
		assertEquals(0, (long)pow._minimumPms);
		assertEquals(0, (long)pow._jobListPriority);
		assertEquals("", pow._cheWaitingAtPow);
		assertEquals(50.000000f, pow._tandemProduction);
		assertEquals(100.000000f, pow._quadProduction);
	}

	/**
	 * Checks a pool record. Booleans arrive as the text "false" and must become false on the
	 * object.
	 */
	private void testPool(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1880497399", attributeMap.get("_pkey"));
		assertEquals("8", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("", attributeMap.get("_owner"));
		assertEquals("K32", attributeMap.get("_name"));
		assertEquals("false", attributeMap.get("_poolLocked"));
		assertEquals("false", attributeMap.get("_dispatcherLocked"));
		assertEquals("false", attributeMap.get("_ittPool"));
		assertEquals("false", attributeMap.get("_primeRoutePool"));
		assertEquals("0", attributeMap.get("_dispatcherAddress"));

		XpoPool pool = (XpoPool)inParser.getHandler().getObject();
		assertEquals(0, (long)pool._gkey);
		assertEquals(-1880497399, (long)pool._pkey);
		assertEquals(1, (long)pool._objectVersion);
		assertEquals("", pool._owner);
		assertEquals("K32", pool._name);
		assertFalse(pool._poolLocked);
		assertFalse(pool._dispatcherLocked);
		assertFalse(pool._ittPool);
		assertFalse(pool._primeRoutePool);
		assertEquals(0, (long)pool._dispatcherAddress);
	}

	/**
	 * Checks a service record. Scalar attributes come from the attribute map, and repeated values
	 * come from the array map, one list per array name.
	 */
	private void testService(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1631461619", attributeMap.get("_pkey"));
		assertEquals("12", attributeMap.get("_recordIndex"));
		assertEquals("8", attributeMap.get("_objectVersion"));
		assertEquals("MAW", attributeMap.get("_serviceName"));
		assertEquals("3", attributeMap.get("_carrierMode"));
		// Port arrays hold 400 slots. The raw list and the converted String[] must have the same
		// length, and only the first slot's content is checked.
		ArrayList<String> rotationList = arrayMap.get("_portRotation");
		assertTrue(rotationList.size() == 400);
		assertEquals("MAW", rotationList.get(0));
		ArrayList<String> portList = arrayMap.get("_portSymbol");
		assertTrue(portList.size() == 400);
		assertEquals("M", portList.get(0));

		XpoService service = (XpoService)inParser.getHandler().getObject();
		assertEquals(0, (long)service._gkey);
		assertEquals(-1631461619, (long)service._pkey);
		assertEquals(8, (long)service._objectVersion);
		assertEquals("MAW", service._serviceName);
		assertEquals(3, (long)service._carrierMode);
		String[] rtns = service._portRotation;
		assertEquals(rtns.length, 400);
		assertEquals("MAW", rtns[0]);
		String[] smbls = service._portSymbol;
		assertEquals(smbls.length, 400);
		assertEquals("M", smbls[0]);
	}

	/**
	 * Checks a rail-state record. Its track states and car offsets are arrays of composite
	 * entries, each turned into a list element on the object.
	 */
	private void testRailState(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1112683740", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));

		ArrayList<String> stateList = arrayMap.get("_theTrackStates");
		// There are six raw entries, one per track, numbered 1 to 6 in their first field.
		assertTrue(stateList.size() == 6);
		assertEquals("1,1,1", stateList.get(0));
		assertEquals("2,0,0", stateList.get(1));
		assertEquals("3,0,0", stateList.get(2));
		assertEquals("4,0,0", stateList.get(3));
		assertEquals("5,0,0", stateList.get(4));
		assertEquals("6,0,0", stateList.get(5));
		ArrayList<String> offsetList = arrayMap.get("_theTrackCarXOffsets");
		// An empty array in the cache must give an empty list, not null. isEmpty() here and size()
		// further down would throw on null.
		assertTrue(offsetList.isEmpty());

		XpoRailState railState = (XpoRailState)inParser.getHandler().getObject();
		assertEquals(0, (long)railState._gkey);
		assertEquals(-1112683740, (long)railState._pkey);
		assertEquals(1, (long)railState._objectVersion);

		// The converted list must keep the raw order, so element i here matches raw entry i above.
		List<XpoRailState.XpoRailStateTheTrackStatesElement> states = railState._theTrackStates;
		assertEquals(states.size(), 6);
		// Each raw entry such as "1,1,1" becomes an element whose summary string quotes every
		// field and puts a comma after each one, giving {"1","1","1",}. The fields keep the order
		// they had in the raw text.
		assertEquals("{\"1\",\"1\",\"1\",}", states.get(0).getSummaryString());
		assertEquals("{\"2\",\"0\",\"0\",}", states.get(1).getSummaryString());
		assertEquals("{\"3\",\"0\",\"0\",}", states.get(2).getSummaryString());
		assertEquals("{\"4\",\"0\",\"0\",}", states.get(3).getSummaryString());
		assertEquals("{\"5\",\"0\",\"0\",}", states.get(4).getSummaryString());
		assertEquals("{\"6\",\"0\",\"0\",}", states.get(5).getSummaryString());

		List<XpoRailState.XpoRailStateTheTrackCarXOffsetsElement> offsets = railState._theTrackCarXOffsets;
		assertEquals(offsets.size(), 0);
	}

	/**
	 * Checks a che zone record, covering the selection and order ranges of rows, columns and
	 * tracks.
	 */
	private void testCheZone(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1810181337", attributeMap.get("_pkey"));
		assertEquals("5", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("11", attributeMap.get("_cheId"));
		// The trailing spaces in "M26   " are kept both in the raw text and in the object field,
		// so neither layer trims strings.
		assertEquals("M26   ", attributeMap.get("_selBlock"));
		assertEquals("1", attributeMap.get("_selFirstRow"));
		assertEquals("36", attributeMap.get("_selLastRow"));
		assertEquals("9", attributeMap.get("_selFirstColumn"));
		assertEquals("1", attributeMap.get("_selLastColumn"));
		assertEquals("1", attributeMap.get("_ordFirstRow"));
		assertEquals("36", attributeMap.get("_ordLastRow"));
		assertEquals("1", attributeMap.get("_ordFirstColumn"));
		assertEquals("9", attributeMap.get("_ordLastColumn"));
		assertEquals("0", attributeMap.get("_ordFirstTrack"));
		assertEquals("0", attributeMap.get("_ordLastTrack"));

		XpoCheZone xpoCheZone = (XpoCheZone)inParser.getHandler().getObject();

		assertEquals(0, (long)xpoCheZone._gkey);
		assertEquals(-1810181337, (long)xpoCheZone._pkey);
		assertEquals(1, (long)xpoCheZone._objectVersion);
		assertEquals(11, (long)xpoCheZone._cheId);
		assertEquals("M26   ", xpoCheZone._selBlock);
		assertEquals(1, (long)xpoCheZone._selFirstRow);
		assertEquals(36, (long)xpoCheZone._selLastRow);
		// The selection columns run from 9 down to 1 while the order columns run from 1 up to 9.
		// Both ranges are expected exactly as given, with first and last never swapped.
		assertEquals(9, (long)xpoCheZone._selFirstColumn);
		assertEquals(1, (long)xpoCheZone._selLastColumn);
		assertEquals(1, (long)xpoCheZone._ordFirstRow);
		assertEquals(36, (long)xpoCheZone._ordLastRow);
		assertEquals(1, (long)xpoCheZone._ordFirstColumn);
		assertEquals(9, (long)xpoCheZone._ordLastColumn);
		assertEquals(0, (long)xpoCheZone._ordFirstTrack);
		assertEquals(0, (long)xpoCheZone._ordLastTrack);
	}
}
