/*
 * Holds a berth model record made of a name, start and end points, a length, a water side flag, a
 * list of bollards, a reach value and two quay offsets. It converts to and from a binary
 * XpsObject, fills itself from a string map and reports column differences against another record.
 * The binary layout writes the bollard count followed by each bollard's name and offset, and the
 * reader uses that count to rebuild the list. Schema minor version 3 is written, while the reader
 * accepts older minor versions by defaulting the fields those versions lack.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoPoint;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class XpoBerthModel extends AbstractXpsCacheObject {

	/**
	 * A nested bollard entry whose two fields are written inline within the parent's binary form
	 * and compared as part of the Bollards column.
	 */
	public static class XpoBerthModelBollardsElement extends DiffableXpoSubObject {

		String       _name;
		Long       _offsetFromStartCm;
		
		@NotNull
		public String getSummaryString() {
			// Wraps both fields in quotes and braces, each followed by a comma: name B1 with
			// offset 1500 gives {"B1","1500",}, and a null field prints as null.
			StringBuilder sb = new StringBuilder();
      
			sb.append("{");
			sb.append("\"" + _name + "\",");
			sb.append("\"" + _offsetFromStartCm + "\",");
			sb.append("}");
    
			return sb.toString();
		}

	}

	public String _name;
	public Point _berthStart;
	public Point _berthEnd;
	public Long _berthLengthCm;
	public Boolean _waterSideRight;
	public List<XpoBerthModelBollardsElement> _bollards;
	public Double _reachCm;
	public Double _berthQuayOffsetBeginCm;
	public Double _berthQuayOffsetEndCm;


	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Minor 3 is always written; initFromXpsObject checks the stored minor so that it skips reach
	 * below 2 and the quay offsets below 3.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 3;

	// Column names for reporting differences.
	protected static final String COLUMN_NAME_Name = "Name";
	protected static final String COLUMN_NAME_BerthStart = "BerthStart";
	protected static final String COLUMN_NAME_BerthEnd = "BerthEnd";
	protected static final String COLUMN_NAME_BerthLengthCm = "BerthLengthCm";
	protected static final String COLUMN_NAME_WaterSideRight = "WaterSideRight";
	protected static final String COLUMN_NAME_Bollards = "Bollards";
	protected static final String COLUMN_NAME_ReachCm = "ReachCm";
	protected static final String COLUMN_NAME_BerthQuayOffsetBeginCm = "BerthQuayOffsetBeginCm";
	protected static final String COLUMN_NAME_BerthQuayOffsetEndCm = "BerthQuayOffsetEndCm";

	public static void register() {
		registerXpoFactory( 106, new IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoBerthModel();
			}
		});
	}

	public XpoBerthModel() {
	}

	public XpoBerthModel( @NotNull XpsObject inObj ) {
		initFromXpsObject( inObj );
	}

	@Override
	public XpsObject convertToXpsObject() {

		// A null table id is written as -1; _objectVersion must be set or intValue throws.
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

		retObj.writeString( _name );
		retObj.writePoint( _berthStart );
		retObj.writePoint( _berthEnd );
		retObj.writeInt( _berthLengthCm );
		retObj.writeBoolean( _waterSideRight );
		// The count precedes the entries so the reader knows how many name and offset pairs
		// follow; iterating in the loop requires _bollards to be non-null.
		retObj.writeInt( XpsObject.getNonNullCollectionSize(_bollards) );
		for (XpoBerthModelBollardsElement child : _bollards) {
			if (child != null) {
				retObj.writeString( child._name );
				retObj.writeInt( child._offsetFromStartCm );
			}
		}
		// These three doubles follow the bollards in the order that initFromXpsObject reads them
		// under its version checks.
		retObj.writeDouble( _reachCm );
		retObj.writeDouble( _berthQuayOffsetBeginCm );
		retObj.writeDouble( _berthQuayOffsetEndCm );

		return retObj;
	}

	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
		// Create defaults and assign from serialized fields.
		String strValue;
    
		_gkey  = Long.parseLong(inMap.get("_gkey"));
		_pkey  = Long.parseLong(inMap.get("_pkey"));
		_tableId  = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION ;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION ;

		_name = "";
		// Map input starts from empty points and a zero length, and any column missing from the
		// map keeps these values.
		_berthStart = new Point();
		_berthEnd = new Point();
		_berthLengthCm = (long)0;
		_waterSideRight = false;
		// The list starts empty, so a missing _bollards key leaves zero bollards rather than null.
		_bollards = new ArrayList<XpoBerthModelBollardsElement>();

		// Parse each column value.
		strValue = inMap.get("_name");
		if( strValue != null )
		{
			_name = strValue;
		}
  
		strValue = inMap.get("_berthStart");
		if( strValue != null )
		{
			_berthStart = BentoPoint.parseStringToPoint(strValue);
		}
  
		strValue = inMap.get("_berthEnd");
		if( strValue != null )
		{
			_berthEnd = BentoPoint.parseStringToPoint(strValue);
		}
  
		strValue = inMap.get("_berthLengthCm");
		if( strValue != null )
		{
			_berthLengthCm = (long) Integer.parseInt(strValue);
		}
  
		strValue = inMap.get("_waterSideRight");
		if( strValue != null )
		{
			_waterSideRight = Boolean.parseBoolean(strValue);
		}
  
		// Each bollard is serialized as a comma-separated "name,offset" pair.
		ArrayList<String> arrayListValues = inArrayMap.get("_bollards");
		if (arrayListValues != null) {
			for (String itemValue : arrayListValues) {
				// Example: "B1,1500" gives name B1 and offset 1500. Extra fields are ignored, and a
				// name containing a comma shifts the offset.
				String[] subValues = itemValue.split(",");
				int subLength = subValues.length;
				int subField = -1;
				XpoBerthModelBollardsElement child = new XpoBerthModelBollardsElement();
				// subField starts at -1 and is pre-incremented, so a field is taken only if the
				// split produced that many parts. "B1" alone, or "B1," whose trailing empty part
				// split drops, gives offset 0, and an empty item gives name "" and offset 0. A
				// non-numeric offset throws NumberFormatException.
				child._name = ++subField < subLength? subValues[subField]: "";
				child._offsetFromStartCm = ++subField < subLength? Long.valueOf(Integer.parseInt(subValues[subField])): Long.valueOf(0L);
				_bollards.add( child );
			}
		}
  
		// Reach and the quay offsets default to 0.0 right before their parse, the same value the
		// binary reader assigns for older schema versions.
		_reachCm = 0.0d;
		strValue = inMap.get("_reachCm");
		if (strValue != null) {
			_reachCm = Double.parseDouble(strValue);
		}
  
		_berthQuayOffsetBeginCm = 0.0d;
		_berthQuayOffsetEndCm = 0.0d;
		strValue = inMap.get("_berthQuayOffsetBeginCm");
		if (strValue != null) {
			_berthQuayOffsetBeginCm = Double.parseDouble(strValue);
		}
  
		strValue = inMap.get("_berthQuayOffsetEndCm");
		if (strValue != null) {
			_berthQuayOffsetEndCm = Double.parseDouble(strValue);
		}
  
	}	
	
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
    
		super.initFromXpsObjectMetadata("XpoBerthModel", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		_name  = reader.readString();
		_berthStart  = reader.readPoint();
		_berthEnd  = reader.readPoint();
		_berthLengthCm  = reader.readIntObject();
		_waterSideRight  = reader.readBooleanObject();
		// The count written by convertToXpsObject drives the loop, and a fresh list replaces any
		// previous one.
		int numBollards = reader.readInt();
		_bollards = new ArrayList<XpoBerthModelBollardsElement>();
		for (int i = 0; i < numBollards; i++) {
			XpoBerthModelBollardsElement child = new XpoBerthModelBollardsElement();
			child._name = reader.readString();
			child._offsetFromStartCm = reader.readIntObject();
			_bollards.add( child);
		}
		// _schemaMinorVersion is not set in this method, so these checks depend on the value the
		// base call leaves. A record stored at minor 2 reads reach but sets both quay offsets to
		// 0.0, and one stored at minor 1 reads neither.
		if (_schemaMinorVersion < 2) {
			_reachCm = 0.0d;
		} else {
			_reachCm  = reader.readDoubleObject();
		}
		if (_schemaMinorVersion < 3) {
			_berthQuayOffsetBeginCm = 0.0d;
			_berthQuayOffsetEndCm = 0.0d;
		} else {
			_berthQuayOffsetBeginCm  = reader.readDoubleObject();
			_berthQuayOffsetEndCm  = reader.readDoubleObject();
		}
	}
	
	@Override
	public boolean reportDifferences( @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		// The |= operator keeps every column compared after the first difference; the Bollards
		// column passes both whole lists to reportDiff.
		boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches );

		XpoBerthModel other = (XpoBerthModel) inOther;
   
		isDifferent |= reportDiff( COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BerthStart, _berthStart, other._berthStart, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BerthEnd, _berthEnd, other._berthEnd, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BerthLengthCm, _berthLengthCm, other._berthLengthCm, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_WaterSideRight, _waterSideRight, other._waterSideRight, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_Bollards, _bollards, other._bollards, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_ReachCm, _reachCm, other._reachCm, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BerthQuayOffsetBeginCm, _berthQuayOffsetBeginCm, other._berthQuayOffsetBeginCm, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BerthQuayOffsetEndCm, _berthQuayOffsetEndCm, other._berthQuayOffsetEndCm, inDiffReport, inMatches );

		if (isDifferent) {
			reportDiff ("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}

}
