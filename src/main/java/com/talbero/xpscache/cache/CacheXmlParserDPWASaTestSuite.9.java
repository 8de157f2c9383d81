package com.talbero.xpscache.cache;

import com.talbero.xpscache.cache.objects.XpoBlockDispatchOptions;
import com.talbero.xpscache.cache.objects.XpoListViewFormat;
import com.talbero.xpscache.cache.objects.XpoMoveKindAllowed;
import com.talbero.xpscache.cache.objects.XpoNonConCargoObj;
import com.talbero.xpscache.cache.objects.XpoRecapViewFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Checks a parsed cache record twice: first the raw attribute text the handler collected, then the
 * typed fields of the object it built from that text. The expected values must agree at both
 * levels.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {
	
	/**
	 * The parser must already hold one parsed non-containerized cargo record. The cast below
	 * throws ClassCastException if the handler built any other type.
	 */
	private void testNonConCargoObj(CacheXmlParser inParser) {		
		// Attribute values are kept as the exact text read, so numbers, flags and codes here are
		// compared as strings.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		// Each repeated element becomes one string in a list keyed by the field name.
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
				
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-1039235543",attributeMap.get("_pkey"));
		assertEquals("2",attributeMap.get("_recordIndex"));
		assertEquals("2",attributeMap.get("_objectVersion"));
		assertEquals("DEHAM00002",attributeMap.get("_refNum"));
		// An empty attribute stays an empty string here rather than being dropped or turned into
		// null.
		assertEquals("",attributeMap.get("_description"));
		assertEquals("1",attributeMap.get("_type"));
		assertEquals("1",attributeMap.get("_unitCount"));
		assertEquals("295",attributeMap.get("_weight"));
		assertEquals("2",attributeMap.get("_weightDistributionMethod"));
		assertEquals("50",attributeMap.get("_vcg"));
		assertEquals("391",attributeMap.get("_height"));
		assertEquals("1020",attributeMap.get("_length"));
		assertEquals("325",attributeMap.get("_width"));
		assertEquals("",attributeMap.get("_lineOperator"));
		assertEquals("",attributeMap.get("_loadPort"));
		assertEquals("",attributeMap.get("_dischargePort"));
		// A single-space value is kept as one space, not trimmed to empty. That lets it convert to
		// the Character ' ' on the object below.
		assertEquals(" ",attributeMap.get("_inboundCarrierQueue"));
		assertEquals("",attributeMap.get("_inboundCarrier"));
		assertEquals(" ",attributeMap.get("_outboundCarrierQueue"));
		assertEquals("MAUA19",attributeMap.get("_outboundCarrier"));
		assertEquals("",attributeMap.get("_loadPortCall"));
		assertEquals("",attributeMap.get("_dischargePortCall"));
		assertEquals("",attributeMap.get("_destination"));
		assertEquals("",attributeMap.get("_hazardCode1"));
		assertEquals("",attributeMap.get("_hazardCode2"));
		assertEquals("",attributeMap.get("_hazardCode3"));
		assertEquals(" ",attributeMap.get("_currentSlotLocationQualifier"));
		assertEquals("",attributeMap.get("_currentSlotLocationCode"));
		assertEquals(" ",attributeMap.get("_plannedSlotLocationQualifier"));
		assertEquals("",attributeMap.get("_plannedSlotLocationCode"));
		assertEquals("",attributeMap.get("_bookingLotId"));
		assertEquals("0",attributeMap.get("_bookingLotItemNumber"));
		assertEquals("",attributeMap.get("_bookingLotKey"));
		assertEquals(" ",attributeMap.get("_category"));
		assertEquals("",attributeMap.get("_commodity"));
		assertEquals("",attributeMap.get("_stowCode"));
		assertEquals("0",attributeMap.get("_reeferTemperature"));
		assertEquals("",attributeMap.get("_packageType"));
								
		// An array with no elements still yields an empty list, so isEmpty() is called without a
		// null check.
		ArrayList<String> currSlots = arrayMap.get("_currentSlots");		
		assertTrue(currSlots.isEmpty());
		
		ArrayList<String> plannedSlots = arrayMap.get("_plannedSlots");		
		assertTrue(plannedSlots.isEmpty());

		// The typed object must carry the same values as the attribute map, converted by each
		// field's declared type.
		XpoNonConCargoObj nccObj = (XpoNonConCargoObj)inParser.getHandler().getObject();
		
		// The key fields are compared through longValue(), so a negative value such as -1039235543
		// must survive conversion with its sign.
		assertEquals(0,nccObj._gkey.longValue());
		assertEquals(-1039235543,nccObj._pkey.longValue());
		assertEquals(2,nccObj._objectVersion.longValue());
		assertEquals("DEHAM00002",nccObj._refNum);
		assertEquals("",nccObj._description);
		assertEquals(1,nccObj._type.longValue());
		assertEquals(1,nccObj._unitCount.longValue());
		assertEquals(295,nccObj._weight.longValue());
		assertEquals(2,nccObj._weightDistributionMethod.longValue());
		assertEquals(50,nccObj._vcg.longValue());
		assertEquals(391,nccObj._height.longValue());
		assertEquals(1020,nccObj._length.longValue());
		assertEquals(325,nccObj._width.longValue());
		assertEquals("",nccObj._lineOperator);
		assertEquals("",nccObj._loadPort);
		assertEquals("",nccObj._dischargePort);
		// One-character attributes become Character fields; the ' ' text above must become the
		// char ' '.
		assertEquals(' ',nccObj._inboundCarrierQueue.charValue());
		assertEquals("",nccObj._inboundCarrier);
		assertEquals(' ',nccObj._outboundCarrierQueue.charValue());
		assertEquals("MAUA19",nccObj._outboundCarrier);
		assertEquals("",nccObj._loadPortCall);
		assertEquals("",nccObj._dischargePortCall);
		assertEquals("",nccObj._destination);
		assertEquals("",nccObj._hazardCode1);
		assertEquals("",nccObj._hazardCode2);
		assertEquals("",nccObj._hazardCode3);
		assertEquals(' ',nccObj._currentSlotLocationQualifier.charValue());
		assertEquals("",nccObj._currentSlotLocationCode);
		assertEquals(' ', nccObj._plannedSlotLocationQualifier.charValue());
		assertEquals("",nccObj._plannedSlotLocationCode);
		assertEquals("",nccObj._bookingLotId);
		assertEquals(0,nccObj._bookingLotItemNumber.longValue());
		assertEquals("",nccObj._bookingLotKey);
		assertEquals(' ',nccObj._category.charValue());
		assertEquals("",nccObj._commodity);
		assertEquals("",nccObj._stowCode);		
		assertEquals(0,nccObj._reeferTemperature.longValue());		
		assertEquals("",nccObj._packageType);		
								
		// Empty arrays convert to empty lists on the object as well, not null.
		List<XpoNonConCargoObj.XpoNonConCargoObjCurrentSlotsElement> current = nccObj._currentSlots;
		assertTrue(current.isEmpty());
		
		List<XpoNonConCargoObj.XpoNonConCargoObjPlannedSlotsElement> planned
				= nccObj._plannedSlots;
		assertTrue(planned.isEmpty());
	}	
	
	/**
	 * Expects a list view format record with 14 field entries, checked in the order they appear.
	 */
	private void testListViewFormat(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
				
		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-905128150",attributeMap.get("_pkey"));
		assertEquals("1",attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("1",attributeMap.get("_version"));
		// The name "180" looks numeric but must remain a String on the object.
		assertEquals("180",attributeMap.get("_name"));
		assertEquals("-1591600866",attributeMap.get("_owner"));
		assertEquals("0",attributeMap.get("_filter"));		
		assertEquals("F",attributeMap.get("_defaultTimeFrame"));
		assertEquals("0",attributeMap.get("_screenLocationH"));
		assertEquals("0",attributeMap.get("_screenLocationV"));
		
		ArrayList<String> fields = arrayMap.get("_fields");
		
		// Each raw entry joins an element's parts with a comma, for example "LSTZ,true".
		assertTrue(fields.size() == 14);
		
		assertEquals("LSTZ,true",fields.get(0));
		assertEquals("LSTP,true",fields.get(1));
		assertEquals("LSAV,true",fields.get(2));
		assertEquals("LSUS,true",fields.get(3));
		assertEquals("LSUN,true",fields.get(4));
		assertEquals("EQID,true",fields.get(5));
		assertEquals("LSJC,true",fields.get(6));
		assertEquals("MVKD,true",fields.get(7));
		assertEquals("LSTI,true",fields.get(8));
		assertEquals("TRKL,true",fields.get(9));
		assertEquals("CHSS,true",fields.get(10));
		assertEquals("FTCH,true",fields.get(11));
		assertEquals("CYCH,true",fields.get(12));
		assertEquals("PTCH,true",fields.get(13));
		
		// Each typed field element must report its parts through getSummaryString(), as checked
		// below.
		XpoListViewFormat format = (XpoListViewFormat)inParser.getHandler().getObject();
				
		assertEquals(0, format._gkey.longValue());
		assertEquals(-905128150,format._pkey.longValue());
		assertEquals(1,format._objectVersion.longValue());
		assertEquals(1,format._version.longValue());
		assertEquals("180",format._name);
		assertEquals(-1591600866,format._owner.longValue());
		assertEquals(0,format._filter.longValue());
		assertEquals('F',format._defaultTimeFrame.charValue());
		assertEquals(0,format._screenLocationH.longValue());
		assertEquals(0,format._screenLocationV.longValue());
		
		List<XpoListViewFormat.XpoListViewFormatFieldsElement> lvFields 
			= format._fields;		
        assertEquals(lvFields.size(), 14);
        
        // The summary quotes each part and ends every part with a comma, so "LSTZ,true" reads
        // {"LSTZ","true",}.
        assertEquals("{\"LSTZ\",\"true\",}",lvFields.get(0).getSummaryString());
        assertEquals("{\"LSTP\",\"true\",}",lvFields.get(1).getSummaryString());
        assertEquals("{\"LSAV\",\"true\",}",lvFields.get(2).getSummaryString());
        assertEquals("{\"LSUS\",\"true\",}",lvFields.get(3).getSummaryString());
        assertEquals("{\"LSUN\",\"true\",}",lvFields.get(4).getSummaryString());
        assertEquals("{\"EQID\",\"true\",}",lvFields.get(5).getSummaryString());
        assertEquals("{\"LSJC\",\"true\",}",lvFields.get(6).getSummaryString());
        assertEquals("{\"MVKD\",\"true\",}",lvFields.get(7).getSummaryString());
        assertEquals("{\"LSTI\",\"true\",}",lvFields.get(8).getSummaryString());
        assertEquals("{\"TRKL\",\"true\",}",lvFields.get(9).getSummaryString());
        assertEquals("{\"CHSS\",\"true\",}",lvFields.get(10).getSummaryString());
        assertEquals("{\"FTCH\",\"true\",}",lvFields.get(11).getSummaryString());
        assertEquals("{\"CYCH\",\"true\",}",lvFields.get(12).getSummaryString());
        assertEquals("{\"PTCH\",\"true\",}",lvFields.get(13).getSummaryString());


	}
	
	/**
	 * Expects a recap view format record with five field entries, compared in source order at both
	 * levels.
	 */
	private void testRecapViewFormat(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
		
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-1997853396",attributeMap.get("_pkey"));
		assertEquals("3",attributeMap.get("_recordIndex"));
		assertEquals("1",attributeMap.get("_objectVersion"));
		assertEquals("1",attributeMap.get("_version"));
		assertEquals("Outbound List",attributeMap.get("_name"));
		assertEquals("0",attributeMap.get("_owner"));
		assertEquals("0",attributeMap.get("_filter"));
		assertEquals("F",attributeMap.get("_defaultTimeFrame"));
		// Row and column level counts arrive as text and must convert to numbers 3 and 2 on the
		// object.
		assertEquals("3",attributeMap.get("_rowLevels"));
		assertEquals("2",attributeMap.get("_columnLevels"));
		// A punctuation value such as "-" must convert to a char like any letter code.
		assertEquals("-",attributeMap.get("_auxiliaryInfo"));
		assertEquals("R",attributeMap.get("_headStyle"));
		assertEquals("R",attributeMap.get("_cellStyle"));
		assertEquals("0",attributeMap.get("_screenLocationH"));
		assertEquals("0",attributeMap.get("_screenLocationV"));
		
		ArrayList<String> fields = arrayMap.get("_fields");
		
		assertTrue(fields.size() == 5);
		
		assertEquals("LOPR,true",fields.get(0));
		assertEquals("LNTH,true",fields.get(1));
		assertEquals("CON2,true",fields.get(2));
		assertEquals("DCRR,true",fields.get(3));
		assertEquals("DPRT,true",fields.get(4));		
				
		XpoRecapViewFormat format = (XpoRecapViewFormat)inParser.getHandler().getObject();

		assertEquals(0,format._gkey.longValue());
		assertEquals(-1997853396,format._pkey.longValue());
		assertEquals(1,format._objectVersion.longValue());
		assertEquals(1,format._version.longValue());
		assertEquals("Outbound List",format._name);
		assertEquals(0,format._owner.longValue());
		assertEquals(0,format._filter.longValue());
		assertEquals('F',format._defaultTimeFrame.charValue());
		assertEquals(3,format._rowLevels.longValue());
		assertEquals(2,format._columnLevels.longValue());
		assertEquals('-',format._auxiliaryInfo.charValue());
		assertEquals('R',format._headStyle.charValue());
		assertEquals('R',format._cellStyle.charValue());
		assertEquals(0,format._screenLocationH.longValue());
		assertEquals(0,format._screenLocationV.longValue());
		
		List<XpoRecapViewFormat.XpoRecapViewFormatFieldsElement> rvFields 
			= format._fields;
		assertTrue(rvFields.size() == 5);
		assertEquals("{\"LOPR\",\"true\",}",rvFields.get(0).getSummaryString());
		assertEquals("{\"LNTH\",\"true\",}",rvFields.get(1).getSummaryString());
		assertEquals("{\"CON2\",\"true\",}",rvFields.get(2).getSummaryString());
		assertEquals("{\"DCRR\",\"true\",}",rvFields.get(3).getSummaryString());
		assertEquals("{\"DPRT\",\"true\",}",rvFields.get(4).getSummaryString());
				
		
	}
	
	/**
	 * Expects a move-kind record. It has no array fields, so only the attribute map is read.
	 */
	private void testMoveKindAllowed(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-2123346607",attributeMap.get("_pkey"));
		assertEquals("144",attributeMap.get("_recordIndex"));
		assertEquals("1",attributeMap.get("_objectVersion"));
		// The trailing space in the bin name must be preserved in both the raw text and the typed
		// field.
		assertEquals("W27B02 ",attributeMap.get("_binName"));
		// The move-kind flags stay one unsplit string of T and F characters.
		assertEquals("FFFTTTFFFF",attributeMap.get("_moveKinds"));
				
		XpoMoveKindAllowed kinds = (XpoMoveKindAllowed)inParser.getHandler().getObject();
		
		assertEquals(0,kinds._gkey.longValue());
		assertEquals(-2123346607,kinds._pkey.longValue());
		assertEquals(1,kinds._objectVersion.longValue());
		assertEquals("W27B02 ",kinds._binName);
		assertEquals("FFFTTTFFFF",kinds._moveKinds);		
	}
	
	/**
	 * Expects a block dispatch options record with no array fields.
	 */
	private void testBlockDispatchOptions(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-2103205008",attributeMap.get("_pkey"));
		assertEquals("1",attributeMap.get("_recordIndex"));
		assertEquals("2",attributeMap.get("_objectVersion"));
		assertEquals("M21",attributeMap.get("_blockName"));
		// Boolean attributes are compared as the literal text "false" before conversion.
		assertEquals("false",attributeMap.get("_blockOptInclPreposition"));
		assertEquals("false",attributeMap.get("_blockOptInclHousekeeping"));
		assertEquals("0",attributeMap.get("_blockOptionDispatcher"));
		assertEquals("false",attributeMap.get("_blockOptionOptimize"));
		assertEquals("false",attributeMap.get("_blockOptionPartialMoves"));
				
		XpoBlockDispatchOptions options = (XpoBlockDispatchOptions)inParser.getHandler().getObject();
		
		assertEquals(0,options._gkey.longValue());
		assertEquals(-2103205008,options._pkey.longValue());
		assertEquals(2,options._objectVersion.longValue());
		assertEquals("M21",options._blockName);
		// assertFalse unboxes the converted flag, so a flag left null would throw here rather than
		// fail the assertion.
		assertFalse(options._blockOptInclPreposition);
		assertFalse(options._blockOptInclHousekeeping);
		assertEquals(0,options._blockOptionDispatcher.longValue());
		assertFalse(options._blockOptionOptimize);
		assertFalse(options._blockOptionPartialMoves);		
	}
	
	
}
