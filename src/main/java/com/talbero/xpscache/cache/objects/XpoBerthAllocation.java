/*
 * Holds a berth allocation record, made up of a name and two string arrays, and converts it to and
 * from a binary XpsObject and a string map. It also compares the record field by field with
 * another one. The write order in convertToXpsObject is the read order in initFromXpsObject, which
 * runs after the two schema version shorts and the metadata header. register exposes the type
 * under factory key 77.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class XpoBerthAllocation extends AbstractXpsCacheObject {


	public String _berthName;
	public String[] _lineOperators;
	public String[] _vesselClasses;


	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	// Column names for reporting differences.
	protected static final String COLUMN_NAME_BerthName = "BerthName";
	protected static final String COLUMN_NAME_LineOperators = "LineOperators";
	protected static final String COLUMN_NAME_VesselClasses = "VesselClasses";

	public static void register() {
		registerXpoFactory( 77, new IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoBerthAllocation();
			}
		});
	}

	public XpoBerthAllocation() {
	}

	public XpoBerthAllocation( @NotNull XpsObject inObj ) {
		initFromXpsObject( inObj );
	}

	@Override
	public XpsObject convertToXpsObject() {

		// A null table id becomes -1 in the metadata; _objectVersion must be non-null or intValue
		// throws.
		int xpsObjTableID = -1;

		if (_tableId != null) {
			xpsObjTableID = _tableId.intValue();
		}
    
		// Create an XPS object.
		XpsObjectMetadata metaData = new XpsObjectMetadata( Originator.UNKNOWN,
															"",
															"",
															_gkey,
															xpsObjTableID,
															_pkey,
															"",
															_objectVersion.intValue() );

		XpsObject retObj = new XpsObject( metaData, 10 );

		// Write it out.
		retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
		retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

		// The two arrays come right after the name and must stay in this order to match
		// initFromXpsObject.
		retObj.writeString( _berthName );
		retObj.writeStringArray( _lineOperators );
		retObj.writeStringArray( _vesselClasses );

		return retObj;
	}

	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
		// Create defaults and assign from serialized fields.
		String strValue;
    
		// Each header key must be present and numeric, or Long.parseLong throws
		// NumberFormatException.
		_gkey  = Long.parseLong(inMap.get("_gkey"));
		_pkey  = Long.parseLong(inMap.get("_pkey"));
		_tableId  = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION ;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION ;

		_berthName = "";
		// These null defaults are always overwritten below; unlike the name, the array columns
		// have no fallback when absent.
		_lineOperators = null;
		_vesselClasses = null;

		// Parse each column value.
		strValue = inMap.get("_berthName");
		if( strValue != null )
		{
			_berthName = strValue;
		}
  
		// Both array keys must be present in inArrayMap: get returns null for a missing key, and
		// calling toArray on it throws NullPointerException. An empty list gives an empty array,
		// not null.
		_lineOperators = inArrayMap.get("_lineOperators").toArray( new String[inArrayMap.get("_lineOperators").size()] );

		_vesselClasses = inArrayMap.get("_vesselClasses").toArray( new String[inArrayMap.get("_vesselClasses").size()] );
	}
	
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
    
		// The base call is given the same reader for the header, so the name and arrays below are
		// read after it.
		super.initFromXpsObjectMetadata("XpoBerthAllocation", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		_berthName  = reader.readString();
		_lineOperators  = reader.readStringArray();
		_vesselClasses  = reader.readStringArray();
	}
	
	@Override
	public boolean reportDifferences( @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		// The |= operator keeps all three column comparisons running after a first difference; the
		// cast below throws if inOther is another cache type.
		boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches );

		XpoBerthAllocation other = (XpoBerthAllocation) inOther;
   
		isDifferent |= reportDiff( COLUMN_NAME_BerthName, _berthName, other._berthName, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_LineOperators, _lineOperators, other._lineOperators, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_VesselClasses, _vesselClasses, other._vesselClasses, inDiffReport, inMatches );

		if (isDifferent) {
			reportDiff ("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}

}
