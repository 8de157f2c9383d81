package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoAf;
import com.talbero.xpscache.cache.objects.XpoAg;
import com.talbero.xpscache.cache.objects.XpoAr;
import com.talbero.xpscache.cache.objects.XpoWorkQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * JUnit 3 runs only public no-argument methods whose names start with "test", so these private
 * helpers run only when a caller passes a parser that has already read one record of the matching
 * kind. Each helper checks the same record twice: first the raw text in the handler's attribute
 * map, then the typed object built from that text.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

	/**
	 * The caller must supply a parser whose handler has just finished one work queue element. Both
	 * the attribute map and the built object come from that element.
	 */
	private void testWorkQueue(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1928189951", attributeMap.get("_pkey"));
		assertEquals("2", attributeMap.get("_objectVersion"));
		assertEquals("20.000000", attributeMap.get("_objectOrder"));
		assertEquals("2", attributeMap.get("_type"));
		assertEquals("0", attributeMap.get("_fission"));
		assertEquals("0", attributeMap.get("_firstRelatedShift"));
		assertEquals("R", attributeMap.get("_locationQualifier"));
		assertEquals("RAIL", attributeMap.get("_location"));
		assertEquals("RAIL", attributeMap.get("_code"));
		// An empty attribute stays "" rather than becoming null, and the typed _deck and _row
		// fields are expected to match.
		assertEquals("", attributeMap.get("_deck"));
		assertEquals("", attributeMap.get("_row"));
		assertEquals("Rail Queue", attributeMap.get("_name"));
		assertEquals("2008-01-16 23:37:45.000 UTC", attributeMap
				.get("_deleteReadinessTime"));
		assertEquals("0", attributeMap.get("_doubleCycleFromSequence"));
		assertEquals("", attributeMap.get("_note"));
		assertEquals("0", attributeMap.get("_computed20sProjectionCount"));
		assertEquals("0", attributeMap.get("_computed40sProjectionCount"));
		// 2147483647 is Integer.MAX_VALUE, so converting this field must hold the full int range
		// without overflow.
		assertEquals("2147483647", attributeMap.get("_vesselLcg"));
		assertEquals("0", attributeMap.get("_doubleCycleToSequence"));
		assertEquals("0", attributeMap.get("_doubleCycleCompanion"));
		assertEquals("false", attributeMap.get("_useProductivity"));
		assertEquals("250", attributeMap.get("_productivity"));
		assertEquals("280", attributeMap.get("_dualProductivity"));
		assertEquals("0", attributeMap.get("_absBerthCallSlaveId"));
		assertEquals("200", attributeMap.get("_maximumTeuCap"));
		assertEquals("100", attributeMap.get("_percentCapToStartPriority"));
		assertEquals("0", attributeMap.get("_penaltyForExceedingPerCap"));
		assertEquals("280", attributeMap.get("_twinProductivity"));
		assertEquals("0", attributeMap.get("_tlsWqSortKey"));
		assertEquals("0", attributeMap.get("_tlsWqIdKey"));
		assertEquals("false", attributeMap.get("_qhasWIsSentToTLS"));
		assertEquals("false", attributeMap.get("_qSaveCompletedMoves"));
		assertEquals("false", attributeMap.get("_qIsBlue"));
		assertEquals("true", attributeMap.get("_qPermanent"));
		assertEquals("false", attributeMap.get("_qServiceOrderQueue"));
		assertEquals("false", attributeMap.get("_qAllowCntr40"));
		assertEquals("true", attributeMap.get("_qAllowCntr20"));
		assertEquals("false", attributeMap.get("_qManualSequenceMode"));
		assertEquals("false", attributeMap.get("_qYardLoadbackQueue"));
		assertEquals("500", attributeMap.get("_tandemProductivity"));
		assertEquals("1000", attributeMap.get("_quadProductivity"));

		// This cast throws ClassCastException if the handler built an object of another kind for
		// this record.
		XpoWorkQueue wq = (XpoWorkQueue) inParser.getHandler().getObject();

		assertEquals(0, wq._gkey.longValue());
		// The negative key fits in int range, so the int literal widens to long without changing
		// its value.
		assertEquals(-1928189951, wq._pkey.longValue());
		assertEquals(2, wq._objectVersion.longValue());
		// The raw text is "20.000000", but this comparison uses Float.equals, so only the numeric
		// value matters, not how many decimals were written.
		assertEquals(Float.valueOf(20.0F), wq._objectOrder);
		assertEquals(2, wq._type.longValue());
		assertEquals(0, wq._fission.longValue());
		assertEquals(0, wq._firstRelatedShift.longValue());
		// The single-letter qualifier is converted to a Character, so the check compares chars,
		// not strings.
		assertEquals('R', wq._locationQualifier.charValue());
		assertEquals("RAIL", wq._location);
		assertEquals("RAIL", wq._code);
		assertEquals("", wq._deck);
		assertEquals("", wq._row);
		assertEquals("Rail Queue", wq._name);
		// The expected date comes from the same text the attribute map holds. This check passes
		// only if the parser turns that string into a value equal to what
		// BentoInstant.parseStringToDate returns.
		assertEquals(BentoInstant
				.parseStringToDate("2008-01-16 23:37:45.000 UTC"),
				wq._deleteReadinessTime);
		assertEquals(0, wq._doubleCycleFromSequence.longValue());
		assertEquals("", wq._note);
		assertEquals(0, wq._computed20sProjectionCount.longValue());
		assertEquals(0, wq._computed40sProjectionCount.longValue());
		assertEquals(2147483647, wq._vesselLcg.longValue());
		assertEquals(0, wq._doubleCycleToSequence.longValue());
		assertEquals(0, wq._doubleCycleCompanion.longValue());
		// These asserts unbox the field. A null field raises a NullPointerException, which shows
		// up as a test error rather than an assertion failure.
		assertFalse(wq._useProductivity);
		assertEquals(250, wq._productivity.longValue());
		assertEquals(280, wq._dualProductivity.longValue());
		assertEquals(0, wq._absBerthCallSlaveId.longValue());
		assertEquals(200, wq._maximumTeuCap.longValue());
		assertEquals(100, wq._percentCapToStartPriority.longValue());
		assertEquals(0, wq._penaltyForExceedingPerCap.longValue());
		assertEquals(280, wq._twinProductivity.longValue());
		assertEquals(0, wq._tlsWqSortKey.longValue());
		assertEquals(0, wq._tlsWqIdKey.longValue());
		assertFalse(wq._qhasWIsSentToTLS);
		assertFalse(wq._qSaveCompletedMoves);
		assertFalse(wq._qIsBlue);
		assertTrue(wq._qPermanent.booleanValue());
		assertFalse(wq._qServiceOrderQueue);
		assertFalse(wq._qAllowCntr40);
		assertTrue(wq._qAllowCntr20.booleanValue());
		assertFalse(wq._qManualSequenceMode);
		assertFalse(wq._qYardLoadbackQueue);
		assertEquals(500, wq._tandemProductivity.longValue());
		assertEquals(1000, wq._quadProductivity.longValue());
	}

	/**
	 * Along with the attribute map, the handler must have filled the array map with both
	 * "_textFields" and "_wtArray".
	 */
	private void testAF(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler()
				.getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-2141240318", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("4", attributeMap.get("_objectVersion"));
		assertEquals("ALL", attributeMap.get("_name"));
		assertEquals("0", attributeMap.get("_userGroup"));
		assertEquals("0", attributeMap.get("_rectLeft"));
		assertEquals("0", attributeMap.get("_rectTop"));
		assertEquals("0", attributeMap.get("_rectRight"));
		assertEquals("0", attributeMap.get("_rectBottom"));
		assertEquals("0", attributeMap.get("_categorySet1"));
		assertEquals("0", attributeMap.get("_categorySet2"));
		assertEquals("0", attributeMap.get("_categorySet3"));
		assertEquals("0", attributeMap.get("_categorySet4"));
		assertEquals("0", attributeMap.get("_categorySet5"));
		assertEquals("0", attributeMap.get("_categorySet6"));
		assertEquals("0", attributeMap.get("_categorySet7"));
		assertEquals("0", attributeMap.get("_categorySet8"));
		assertEquals("0", attributeMap.get("_realPosSet"));
		assertEquals("0", attributeMap.get("_seqPosSet"));
		assertEquals("135168", attributeMap.get("_careBooleans"));
		assertEquals("1237808370", attributeMap.get("_inclBooleans"));
		assertEquals("false", attributeMap.get("_only40"));
		assertEquals("95", attributeMap.get("_fullWarn"));
		assertEquals("0", attributeMap.get("_tierLimit"));
		assertEquals("50", attributeMap.get("_sortCriteria"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_ignoreWeightGroups"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("1", attributeMap.get("_version"));
		assertEquals("-1", attributeMap.get("_wheeledEmpty"));
		assertEquals("0", attributeMap.get("_quota"));
		assertEquals("0", attributeMap.get("_careBooleans2"));
		assertEquals("0", attributeMap.get("_inclBooleans2"));
		// List-valued attributes live in the array map, not the attribute map. A missing key would
		// make size() throw a NullPointerException, so an absent _textFields is reported
		// differently from an empty one, which is what this record holds.
		ArrayList<String> textfields = arrayMap.get("_textFields");
		assertEquals(0, textfields.size());
		ArrayList<String> weightfields = arrayMap.get("_wtArray");
		assertEquals("QWGT,-1,-1", weightfields.get(0));
		assertEquals("MGWT,-1,-1", weightfields.get(1));

		// The parser must have read an AF record; any other kind fails at this cast.
		XpoAf allocFilter = (XpoAf) inParser.getHandler().getObject();

		assertEquals(0, allocFilter._gkey.longValue());
		assertEquals(-2141240318, allocFilter._pkey.longValue());
		assertEquals(4, allocFilter._objectVersion.longValue());
		assertEquals("ALL", allocFilter._name);
		assertEquals(0, allocFilter._userGroup.longValue());
		assertEquals(0, allocFilter._rectLeft.longValue());
		assertEquals(0, allocFilter._rectTop.longValue());
		assertEquals(0, allocFilter._rectRight.longValue());
		assertEquals(0, allocFilter._rectBottom.longValue());
		// These fields are compared as int values, not long values.
		assertEquals(0, allocFilter._categorySet1.intValue());
		assertEquals(0, allocFilter._categorySet2.intValue());
		assertEquals(0, allocFilter._categorySet3.intValue());
		assertEquals(0, allocFilter._categorySet4.intValue());
		assertEquals(0, allocFilter._categorySet5.intValue());
		assertEquals(0, allocFilter._categorySet6.intValue());
		assertEquals(0, allocFilter._categorySet7.intValue());
		assertEquals(0, allocFilter._categorySet8.intValue());
		assertEquals(0, allocFilter._realPosSet.byteValue());
		assertEquals(0, allocFilter._seqPosSet.byteValue());
		assertEquals(135168, allocFilter._careBooleans.intValue());
		assertEquals(1237808370, allocFilter._inclBooleans.intValue());
		assertFalse(allocFilter._only40);
		assertEquals(95, allocFilter._fullWarn.longValue());
		assertEquals(0, allocFilter._tierLimit.longValue());
		assertEquals(50, allocFilter._sortCriteria.longValue());
		assertFalse(allocFilter._direct);
		assertFalse(allocFilter._ignoreWeightGroups);
		assertFalse(allocFilter._super);
		assertEquals(1, allocFilter._version.longValue());
		assertEquals(-1, allocFilter._wheeledEmpty.longValue());
		assertEquals(0, allocFilter._quota.longValue());
		assertEquals(0, allocFilter._careBooleans2.intValue());
		assertEquals(0, allocFilter._inclBooleans2.intValue());

		List<XpoAf.XpoAfTextFieldsElement> tfs = allocFilter._textFields;
		assertEquals(0, tfs.size());

		List<XpoAf.XpoAfWtArrayElement> weights = allocFilter._wtArray;
		XpoAf.XpoAfWtArrayElement weights1 = weights.get(0);
		// The typed element renders each field quoted and ends with a trailing comma. The array
		// map holds the same entry as plain comma-joined text, for example "QWGT,-1,-1". Both keep
		// the source order, so index 0 is QWGT and index 1 is MGWT.
		assertEquals("{\"QWGT\",\"-1\",\"-1\",}", weights1.getSummaryString());
		XpoAf.XpoAfWtArrayElement weights2 = weights.get(1);
		assertEquals("{\"MGWT\",\"-1\",\"-1\",}", weights2.getSummaryString());
	}

	private void testAG(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-581827069", attributeMap.get("_pkey"));
		assertEquals("2", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("-1022600958", attributeMap.get("_ownerRef"));
		assertEquals("502", attributeMap.get("_priority"));
		// Placeholder characters such as "?" and "%" pass through as literal text and are not
		// treated as missing values.
		assertEquals("?", attributeMap.get("_category"));
		assertEquals("?", attributeMap.get("_vesselRef"));
		assertEquals("?", attributeMap.get("_dischargePort"));
		// The trailing spaces are part of the expected value. Attribute text is kept verbatim,
		// with no trimming, in both the map and the typed field.
		assertEquals("%                        ", attributeMap.get("_booking"));
		assertEquals("0", attributeMap.get("_projection"));
		assertEquals("", attributeMap.get("_dagName"));
		assertEquals("-1", attributeMap.get("_weightLower"));
		assertEquals("-1", attributeMap.get("_weightUpper"));
		assertEquals("1", attributeMap.get("_agKind"));
		assertEquals("%", attributeMap.get("_specialStow"));
		assertEquals("9990", attributeMap.get("_minTemperature"));
		assertEquals("9990", attributeMap.get("_maxTemperature"));
		assertEquals("%", attributeMap.get("_receiveStatus"));
		assertEquals("true", attributeMap.get("_active"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("false", attributeMap.get("_acceptOverflow"));
		assertEquals("false", attributeMap.get("_alternateRanges"));
		assertEquals("false", attributeMap.get("_temperatureRangeDefined"));
		assertEquals("false", attributeMap.get("_lookNoFurther"));

		// The parser must have read an AG record; any other kind fails at this cast.
		XpoAg allocGroup = (XpoAg) inParser.getHandler().getObject();

		assertEquals(0, allocGroup._gkey.longValue());
		assertEquals(-581827069, allocGroup._pkey.longValue());
		assertEquals(1, allocGroup._objectVersion.longValue());
		assertEquals(-1022600958, allocGroup._ownerRef.longValue());
		assertEquals(502, allocGroup._priority.longValue());
		assertEquals("?", allocGroup._category);
		assertEquals("?", allocGroup._vesselRef);
		assertEquals("?", allocGroup._dischargePort);
		assertEquals("%                        ", allocGroup._booking);
		assertEquals(0, allocGroup._projection.longValue());
		assertEquals("", allocGroup._dagName);
		assertEquals(-1, allocGroup._weightLower.longValue());
		assertEquals(-1, allocGroup._weightUpper.longValue());
		assertEquals(1, allocGroup._agKind.longValue());
		assertEquals("%", allocGroup._specialStow);
		assertEquals(9990, allocGroup._minTemperature.longValue());
		assertEquals(9990, allocGroup._maxTemperature.longValue());
		assertEquals("%", allocGroup._receiveStatus);
		assertTrue(allocGroup._active.booleanValue());
		assertFalse(allocGroup._direct);
		assertFalse(allocGroup._super);
		assertFalse(allocGroup._acceptOverflow);
		assertFalse(allocGroup._alternateRanges);
		assertFalse(allocGroup._temperatureRangeDefined);
		assertFalse(allocGroup._lookNoFurther);
	}

	private void testAR(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-936408828", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("-118355197", attributeMap.get("_ownerRef"));
		assertEquals("1010", attributeMap.get("_priority"));
		// The block name keeps its space padding here and in the typed _selBlock check below.
		assertEquals("M27   ", attributeMap.get("_selBlock"));
		assertEquals("1", attributeMap.get("_selFirstRow"));
		assertEquals("41", attributeMap.get("_selLastRow"));
		// The first column is 9 and the last is 1, and both are kept as given. Nothing reorders
		// the selection range, unlike the _ord columns below, which run from 1 to 9.
		assertEquals("9", attributeMap.get("_selFirstColumn"));
		assertEquals("1", attributeMap.get("_selLastColumn"));
		assertEquals("1", attributeMap.get("_ordFirstRow"));
		assertEquals("41", attributeMap.get("_ordLastRow"));
		assertEquals("1", attributeMap.get("_ordFirstColumn"));
		assertEquals("9", attributeMap.get("_ordLastColumn"));
		assertEquals("5", attributeMap.get("_tierLimit"));
		assertEquals("E", attributeMap.get("_zSeq"));
		assertEquals("X", attributeMap.get("_majorAxis"));
		assertEquals("1", attributeMap.get("_minTier"));
		assertEquals("0", attributeMap.get("_maxContainers"));
		assertEquals("0", attributeMap.get("_startTime"));
		assertEquals("0", attributeMap.get("_stopTime"));
		assertEquals("0", attributeMap.get("_edParmSet"));
		assertEquals("true", attributeMap.get("_active"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("false", attributeMap.get("_keySlots"));
		assertEquals("false", attributeMap.get("_protectFromDelete"));
		assertEquals("false", attributeMap.get("_mountsOnly"));
		assertEquals("false", attributeMap.get("_stackForTwinLift"));
		assertEquals("false", attributeMap.get("_autoCreateFollowOnMove"));
		// 32767 is Short.MAX_VALUE, the top of the 16-bit range.
		assertEquals("32767", attributeMap.get("_desiredTurnOver"));

		// The parser must have read an AR record; any other kind fails at this cast.
		XpoAr allocRange = (XpoAr) inParser.getHandler().getObject();

		assertEquals(0, allocRange._gkey.longValue());
		assertEquals(-936408828, allocRange._pkey.longValue());
		assertEquals(1, allocRange._objectVersion.longValue());
		assertEquals(-118355197, allocRange._ownerRef.longValue());
		assertEquals(1010, allocRange._priority.longValue());
		assertEquals("M27   ", allocRange._selBlock);
		assertEquals(1, allocRange._selFirstRow.longValue());
		assertEquals(41, allocRange._selLastRow.longValue());
		assertEquals(9, allocRange._selFirstColumn.longValue());
		assertEquals(1, allocRange._selLastColumn.longValue());
		assertEquals(1, allocRange._ordFirstRow.longValue());
		assertEquals(41, allocRange._ordLastRow.longValue());
		assertEquals(1, allocRange._ordFirstColumn.longValue());
		assertEquals(9, allocRange._ordLastColumn.longValue());
		assertEquals(5, allocRange._tierLimit.longValue());
		assertEquals("E", allocRange._zSeq);
		assertEquals("X", allocRange._majorAxis);
		assertEquals(1, allocRange._minTier.longValue());
		assertEquals(0, allocRange._maxContainers.longValue());
		assertEquals(0, allocRange._startTime.longValue());
		assertEquals(0, allocRange._stopTime.longValue());
		assertEquals(0, allocRange._edParmSet.longValue());
		assertTrue(allocRange._active.booleanValue());
		assertFalse(allocRange._direct);
		assertFalse(allocRange._super);
		assertFalse(allocRange._keySlots);
		assertFalse(allocRange._protectFromDelete);
		assertFalse(allocRange._mountsOnly);
		assertFalse(allocRange._stackForTwinLift);
		assertFalse(allocRange._autoCreateFollowOnMove);
		assertEquals(32767, allocRange._desiredTurnOver.longValue());
	}

}
