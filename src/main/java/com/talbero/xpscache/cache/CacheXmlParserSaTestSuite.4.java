package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoGroup;
import com.talbero.xpscache.cache.objects.XpoRecapViewFormat;
import com.talbero.xpscache.cache.objects.XpoSectionFactorFilter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.testng.annotations.Test;
import org.xml.sax.SAXException;

/**
 * Checks that CacheXmlParser's handler yields two views of one record: raw attribute and array
 * maps of the XML text, and a typed Xpo object built from them. Raw keys are the XML attribute
 * names with a leading underscore, so gkey is read back as _gkey.
 */
public class CacheXmlParserSaTestSuite extends TestCase {
	
	@Test
	public void testParsingBadObjects() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		CacheXmlParser parser = new CacheXmlParser();
		// The document is declared as XML 1.1 and encoded to UTF-8 bytes, so the parser reads it
		// from a byte stream rather than from a String.
		InputStream badXml = new ByteArrayInputStream(   			
				("<?xml version=\"1.1\"?>\n" +
				" <Group gkey=\"0\" pkey=\"-2141604834\"  tableId=\"-5\" recordIndex=\"1\" objectVersion=\"0\" type=\"32767\" "+
				"name=\"Ship Planning\" lastChange=\"2007-02-14 02:35:07.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n" +
				"  <privileges>\n" +
				"   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/>\n" +
				"   <privilege code=\"ACTLST\" privilege=\"0\" locked=\"false\"/>\n" +
				"   <privilege code=\"ALCMOD\" privilege=\"0\" locked=\"false\"/>\n" +
				"  </privileges>\n" +
				" </Group>").getBytes("UTF-8"));
		// The attribute map is still filled here even though no object results. Only the null
		// object marks this input as rejected, not an exception.
		parser.parse( badXml);
		Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
		// The raw value keeps its sign and text form, so -5 reads back as the string "-5".
		assertEquals( "-5", attributeMap.get("_tableId"));
		XpoGroup group = (XpoGroup) parser.getHandler().getObject();
		assertNull( group);
	}
	
    /**
     * Precondition: inParser has already parsed the section factor filter record whose values are
     * listed below. This method parses nothing itself.
     */
    private void testSectionFactorFilter( CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-717654735", attributeMap.get("_pkey"));
    	assertEquals( "2", attributeMap.get("_recordIndex"));
    	assertEquals( "0", attributeMap.get("_objectVersion"));
    	assertEquals( "import", attributeMap.get("_name"));
    	assertEquals( "0", attributeMap.get("_rectLeft"));
    	assertEquals( "0", attributeMap.get("_rectTop"));
    	assertEquals( "0", attributeMap.get("_rectRight"));
    	assertEquals( "0", attributeMap.get("_rectBottom"));
    	
    	assertEquals( "0", attributeMap.get("_categorySet1"));
    	assertEquals( "0", attributeMap.get("_categorySet2"));
    	assertEquals( "0", attributeMap.get("_categorySet3"));
    	assertEquals( "0", attributeMap.get("_categorySet4"));
    	assertEquals( "0", attributeMap.get("_categorySet5"));
    	assertEquals( "0", attributeMap.get("_categorySet6"));
    	assertEquals( "0", attributeMap.get("_categorySet7"));
    	assertEquals( "0", attributeMap.get("_categorySet8"));
    	assertEquals( "0", attributeMap.get("_realPosSet"));
    	assertEquals( "0", attributeMap.get("_seqPosSet"));
    	
    	assertEquals( "135180", attributeMap.get("_careBooleans"));
    	// This is larger than Integer.MAX_VALUE (2147483647), so the raw map must keep it as text
    	// that does not fit in an int.
    	assertEquals( "2149427451", attributeMap.get("_inclBooleans"));
    	assertEquals( "false", attributeMap.get("_only40"));
    	assertEquals( "95", attributeMap.get("_fullWarn"));
    	assertEquals( "0", attributeMap.get("_tierLimit"));
    	assertEquals( "51", attributeMap.get("_sortCriteria"));
    	assertEquals( "false", attributeMap.get("_direct"));
    	assertEquals( "false", attributeMap.get("_ignoreWeightGroups"));
    	assertEquals( "false", attributeMap.get("_super"));
    	assertEquals( "1", attributeMap.get("_version"));
    	assertEquals( "-1", attributeMap.get("_wheeledEmpty"));
    	assertEquals( "-1", attributeMap.get("_quota"));
    	assertEquals( "0", attributeMap.get("_careBooleans2"));
    	assertEquals( "0", attributeMap.get("_inclBooleans2"));
    	assertEquals( "0", attributeMap.get("_quotaPriority"));    	
	
		ArrayList<String> textFieldsList = arrayMap.get("_textFields");
		// Each child element becomes one array-map entry, with its attribute values joined by
		// commas in document order.
		assertEquals( "CTGY,I", textFieldsList.get(0));
		// The comma join is lossy. This entry holds two values, "SCEI" and "ST,HZ,DN,OO", as the
		// typed element below shows, so raw entries cannot be split back on commas.
		assertEquals( "SCEI,ST,HZ,DN,OO", textFieldsList.get(1));
		
		ArrayList<String> wtArrayList = arrayMap.get("_wtArray");
		assertEquals( "QWGT,-1,-1", wtArrayList.get(0));
		assertEquals( "MGWT,-1,-1", wtArrayList.get(1));
		
		XpoSectionFactorFilter sectionFactorFilter = (XpoSectionFactorFilter) inParser.getHandler().getObject();
		// Casting to long selects assertEquals(long, long), so values are compared numerically
		// whatever boxed or primitive type the field has.
		assertEquals( 0, (long) sectionFactorFilter._gkey);
		assertEquals( -717654735, (long) sectionFactorFilter._pkey);
		assertEquals( 0, (long) sectionFactorFilter._objectVersion);
		assertEquals( "import", sectionFactorFilter._name);
		assertEquals( 0, (long) sectionFactorFilter._rectLeft);
		assertEquals( 0, (long) sectionFactorFilter._rectTop);
		assertEquals( 0, (long) sectionFactorFilter._rectRight);
		assertEquals( 0, (long) sectionFactorFilter._rectBottom);
		
		// intValue() gives an int that widens to long for the 0L comparison.
		assertEquals( 0L, sectionFactorFilter._categorySet1.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet2.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet3.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet4.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet5.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet6.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet7.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet8.intValue());
		
		assertEquals( 135180L, sectionFactorFilter._careBooleans.intValue());
		assertFalse( sectionFactorFilter._only40);
		assertEquals( 95, (long) sectionFactorFilter._fullWarn);
		assertEquals( 0, (long) sectionFactorFilter._tierLimit);
		assertEquals( 51, (long) sectionFactorFilter._sortCriteria);
		assertFalse( sectionFactorFilter._direct);
		assertFalse( sectionFactorFilter._ignoreWeightGroups);
		assertFalse( sectionFactorFilter._super);
		assertEquals( 1, (long) sectionFactorFilter._version);
		assertEquals( -1, (long) sectionFactorFilter._wheeledEmpty);
		assertEquals( -1, (long) sectionFactorFilter._quota);
		
		assertEquals( 0L, sectionFactorFilter._careBooleans2.intValue());
		assertEquals( 0L, sectionFactorFilter._inclBooleans2.intValue());
		assertEquals( 0, (long) sectionFactorFilter._quotaPriority);
		    	
		List<XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement> textFieldsElements = sectionFactorFilter._textFields;
		XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement textElement0 = textFieldsElements.get(0);
		// Summary format: each value is quoted and followed by a comma, trailing comma included.
		// The second text field keeps its inner commas.
		assertEquals( "{\"CTGY\",\"I\",}", textElement0.getSummaryString());
		XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement textElement1 = textFieldsElements.get(1);
		assertEquals( "{\"SCEI\",\"ST,HZ,DN,OO\",}", textElement1.getSummaryString());
	
		List<XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement> wtArrayElements = sectionFactorFilter._wtArray;
		XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement wtElement0 = wtArrayElements.get(0);
		assertEquals( "{\"QWGT\",\"-1\",\"-1\",}", wtElement0.getSummaryString());
		XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement wtElement1 = wtArrayElements.get(1);
		assertEquals( "{\"MGWT\",\"-1\",\"-1\",}", wtElement1.getSummaryString());
		
    }
    
    /**
     * Precondition: inParser has already parsed a Group record with the values below.
     */
    private void testGroup( CacheXmlParser inParser) { 
    	Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-2141604834", attributeMap.get("_pkey"));
    	assertEquals( "1", attributeMap.get("_recordIndex"));
    	assertEquals( "0", attributeMap.get("_objectVersion"));
    	assertEquals( "32767", attributeMap.get("_type"));
    	assertEquals( "Ship Planning", attributeMap.get("_name"));
    	assertEquals( "2007-02-14 02:35:07.000 UTC", attributeMap.get("_lastChange"));
    	// An empty attribute must come back as "", not null. The typed field at the end is checked
    	// the same way.
    	assertEquals( "", attributeMap.get("_stevedoreName"));
    	assertEquals( "%", attributeMap.get("_lineOperators"));
		
		ArrayList<String> priviledgesList = arrayMap.get("_privileges");	
		// Attributes are joined in document order: code, privilege, locked, giving
		// "ACCSHP,1,false".
		assertEquals( "ACCSHP,1,false", priviledgesList.get(0));
		assertEquals( "ACTLST,0,false", priviledgesList.get(1));
		assertEquals( "ALCMOD,0,false", priviledgesList.get(2));
		
        
        XpoGroup group = (XpoGroup) inParser.getHandler().getObject();
        
        assertEquals( 0, (long) group._gkey);
        assertEquals( -2141604834, (long) group._pkey);
        assertEquals( 0, (long) group._objectVersion);
        assertEquals( 32767, (long) group._type);
        assertEquals( "Ship Planning", group._name);
        // The typed timestamp must equal what BentoInstant.parseStringToDate produces from the
        // same raw text.
        assertEquals( BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), group._lastChange);
        assertEquals( "", group._stevedoreName);
        assertEquals( "%", group._lineOperators);
        
        List<XpoGroup.XpoGroupPrivilegesElement> privs = group._privileges; 
        XpoGroup.XpoGroupPrivilegesElement priv1 = privs.get(0);
        assertEquals( "{\"ACCSHP\",\"1\",\"false\",}", priv1.getSummaryString());
        XpoGroup.XpoGroupPrivilegesElement priv2 = privs.get(1);
        assertEquals( "{\"ACTLST\",\"0\",\"false\",}", priv2.getSummaryString());
        XpoGroup.XpoGroupPrivilegesElement priv3 = privs.get(2);
        assertEquals( "{\"ALCMOD\",\"0\",\"false\",}", priv3.getSummaryString());
        
     
    }
    
	private void testDialog( CacheXmlParser inParser) {
		
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-1494150142", attributeMap.get("_pkey"));
    	assertEquals( "2", attributeMap.get("_recordIndex"));
    	assertEquals( "5", attributeMap.get("_objectVersion"));
    	assertEquals( "REEFER", attributeMap.get("_name"));
    	assertEquals( "0", attributeMap.get("_userGroup"));
    	assertEquals( "0", attributeMap.get("_rectLeft"));
    	assertEquals( "0", attributeMap.get("_rectTop"));
    	assertEquals( "0", attributeMap.get("_rectRight"));
    	assertEquals( "0", attributeMap.get("_rectBottom"));
    	// 2147483649 exceeds the int range, so this raw value is kept as text.
    	assertEquals( "2147483649", attributeMap.get("_categorySet1"));
    	assertEquals( "0", attributeMap.get("_categorySet2"));
    	assertEquals( "0", attributeMap.get("_categorySet3"));
    	assertEquals( "0", attributeMap.get("_categorySet4"));
    	assertEquals( "0", attributeMap.get("_categorySet5"));
    	assertEquals( "0", attributeMap.get("_categorySet6"));
    	assertEquals( "0", attributeMap.get("_categorySet7"));
    	assertEquals( "0", attributeMap.get("_categorySet8"));
    	assertEquals( "0", attributeMap.get("_realPosSet"));
    	assertEquals( "0", attributeMap.get("_seqPosSet"));
    	assertEquals( "4100", attributeMap.get("_careBooleans"));
    	assertEquals( "323744894", attributeMap.get("_inclBooleans"));
    	assertEquals( "false", attributeMap.get("_only40"));
    	assertEquals( "95", attributeMap.get("_fullWarn"));
    	assertEquals( "0", attributeMap.get("_tierLimit"));
    	assertEquals( "51", attributeMap.get("_sortCriteria"));
    	assertEquals( "false", attributeMap.get("_direct"));
    	assertEquals( "false", attributeMap.get("_ignoreWeightGroups"));
    	assertEquals( "false", attributeMap.get("_super"));
    	assertEquals( "1", attributeMap.get("_version"));
    	assertEquals( "-1", attributeMap.get("_wheeledEmpty"));
    	assertEquals( "0", attributeMap.get("_quota"));
    	
    	
 
		//check the text fields
		ArrayList<String> fieldList = arrayMap.get("_textFields");
		// Four spaces are expected verbatim, so the handler must not trim whitespace in text
		// fields.
		assertEquals( "    ", fieldList.get(0));
		
		//check the Weight array
		ArrayList<String> weightArray = arrayMap.get("_wtArray");
		assertEquals( "QWGT,-1,-1", weightArray.get(0));
		assertEquals( "MGWT,-1,-1", weightArray.get(1));
		    	
	}
	
	private void testRecap(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		
		assertEquals( "0", attributeMap.get("_gkey"));
		assertEquals( "-1763788500", attributeMap.get("_pkey"));
		assertEquals( "1", attributeMap.get("_recordIndex"));
		assertEquals( "0", attributeMap.get("_objectVersion"));
		assertEquals( "1", attributeMap.get("_version"));
		assertEquals( "scan Recap", attributeMap.get("_name"));
		assertEquals( "0", attributeMap.get("_owner"));
		assertEquals( "0", attributeMap.get("_filter"));
		assertEquals( "F", attributeMap.get("_defaultTimeFrame"));
		assertEquals( "1", attributeMap.get("_rowLevels"));
		assertEquals( "1", attributeMap.get("_columnLevels"));
		assertEquals( "-", attributeMap.get("_auxiliaryInfo"));
		assertEquals( "R", attributeMap.get("_headStyle"));
		assertEquals( "R", attributeMap.get("_cellStyle"));
		assertEquals( "0", attributeMap.get("_screenLocationH"));
		assertEquals( "0", attributeMap.get("_screenLocationV"));
		    	
		
		
		//check the fields
		ArrayList<String> fieldList = arrayMap.get("_fields");
		// Compared without regard to case, so the raw boolean text may be written in either case.
		// The typed summary below expects lower case.
		assertTrue( "DPRT,true".equalsIgnoreCase(fieldList.get(0)));
		assertTrue( "LNTH,true".equalsIgnoreCase(fieldList.get(1)));
		    	
		
		XpoRecapViewFormat recap = (XpoRecapViewFormat) inParser.getHandler().getObject();
		
		assertEquals( 0, (long) recap._gkey);
		assertEquals( -1763788500, (long) recap._pkey);
		assertEquals( 0, (long) recap._objectVersion);
		assertEquals( 1, (long) recap._version);
		assertEquals( "scan Recap", recap._name);
		assertEquals( 0, (long) recap._owner);
		assertEquals( 0, (long) recap._filter);
		// Single-letter attributes become char fields. The cast unboxes so both sides compare as
		// char.
		assertEquals( 'F', (char) recap._defaultTimeFrame);
		assertEquals( 1, (long) recap._rowLevels);
		assertEquals( 1, (long) recap._columnLevels);
		assertEquals( '-', (char) recap._auxiliaryInfo);
		assertEquals( 'R', (char) recap._headStyle);
		assertEquals( 'R', (char) recap._cellStyle);
		assertEquals( 0, (long) recap._screenLocationH);
		assertEquals( 0, (long) recap._screenLocationV);
				
		List<XpoRecapViewFormat.XpoRecapViewFormatFieldsElement> recapFields = recap._fields;
		XpoRecapViewFormat.XpoRecapViewFormatFieldsElement field1 = recapFields.get(0);
		assertEquals( "{\"DPRT\",\"true\",}", field1.getSummaryString());
		XpoRecapViewFormat.XpoRecapViewFormatFieldsElement field2 = recapFields.get(1);
		assertEquals( "{\"LNTH\",\"true\",}", field2.getSummaryString());
	}

}
