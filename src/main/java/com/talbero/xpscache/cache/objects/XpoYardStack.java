/*
 * Holds one yard-stack record, with a parent section id, a column index and a tier range, as a
 * cache object that converts between a binary XpsObject and its fields, can be filled from a
 * string map, and can be compared field by field with another instance. register() ties a
 * no-argument factory to table id 105 for generic creation, which is followed by an init call.
 * convertToXpsObject writes two version shorts and then thirteen fields in a fixed order that
 * initFromXpsObject reads back one for one, with no field that depends on the version.
 * initFromHashMap gives every field a default before applying whichever keys are present.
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

@SuppressWarnings( {"UnusedDeclaration"})
public class XpoYardStack extends AbstractXpsCacheObject {
	// Public, nullable fields: after initFromHashMap none is null, while after initFromXpsObject
	// each holds whatever the reader returned.
	public String _binName20;
	public String _binName40;
	public Long _parentSection;
	public String _coordinateName20;
	public String _coordinateName40;
	public Long _coordinateConvId20;
	public Long _coordinateConvId40;
	public Long _convTableOffset;
	public Long _columnIndex;
	public Long _firstTier;
	public Long _lastTier;
	public Point _offset;
	public Double _rotation;

	// Both are written as shorts at the start of the binary form and handed to
	// initFromXpsObjectMetadata; no field here is conditional on the minor version.
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	// Labels for the difference report, one for each field compared in reportDifferences.
	protected static final String COLUMN_NAME_BinName20 = "BinName20";
	protected static final String COLUMN_NAME_BinName40 = "BinName40";
	protected static final String COLUMN_NAME_ParentSection = "ParentSection";
	protected static final String COLUMN_NAME_CoordinateName20 = "CoordinateName20";
	protected static final String COLUMN_NAME_CoordinateName40 = "CoordinateName40";
	protected static final String COLUMN_NAME_CoordinateConvId20 = "CoordinateConvId20";
	protected static final String COLUMN_NAME_CoordinateConvId40 = "CoordinateConvId40";
	protected static final String COLUMN_NAME_ConvTableOffset = "ConvTableOffset";
	protected static final String COLUMN_NAME_ColumnIndex = "ColumnIndex";
	protected static final String COLUMN_NAME_FirstTier = "FirstTier";
	protected static final String COLUMN_NAME_LastTier = "LastTier";
	protected static final String COLUMN_NAME_Offset = "Offset";
	protected static final String COLUMN_NAME_Rotation = "Rotation";

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//                     Registry Static
///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Registers the factory that creates this object type for table id 105.
	 */
	public static void register() {
		// The factory yields an empty instance, so callers must run an init method before using
		// its fields.
		AbstractXpsCacheObject.registerXpoFactory( 105, new IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoYardStack();
			}
		});
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//                    Constructors
///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Default constructor.
	 */
	public XpoYardStack() {
	}

	/**
	 * @param inObj - the xpsobjet to create this object from.
	 */
	public XpoYardStack( @NotNull XpsObject inObj ) {
		// All fields come from initFromXpsObject, which reads them from inObj's reader.
		initFromXpsObject( inObj );
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//                     Marshalling
///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Converts this cache object into an XpsObject.
	 * @return an XpsObject
	 */
	public XpsObject convertToXpsObject() {
		// Build XpsObjectMetaData from the data this object was created with and then write the fields
		int tableIdInt = -1;
		// A null table id is stored as -1 in the metadata, but a null _objectVersion throws on
		// unboxing.
		if ( _tableId != null ) {
		   tableIdInt = _tableId.intValue();
		}
		// Only gkey, table id, pkey and version come from this object; the originator and the
		// string arguments are fixed.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",_gkey,tableIdInt, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData,10);

		// The sequence below is the binary layout; any change must be mirrored in
		// initFromXpsObject, or every later field is read from the wrong position.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeString(_binName20);
		retObj.writeString(_binName40);
		// The parent section is written with writeDBObjectID and read back with readDBObjectID,
		// unlike the int fields.
		retObj.writeDBObjectID(_parentSection);
		retObj.writeString(_coordinateName20);
		retObj.writeString(_coordinateName40);
		retObj.writeInt(_coordinateConvId20);
		retObj.writeInt(_coordinateConvId40);
		retObj.writeInt(_convTableOffset);
		retObj.writeInt(_columnIndex);
		retObj.writeInt(_firstTier);
		retObj.writeInt(_lastTier);
		retObj.writePoint(_offset);
		retObj.writeDouble(_rotation);

		return retObj;
	}

	/**
	 * @param inMap - source data in the form of a hash map
	 * @param inArrayMap - source data for linked tables, not used for this type of object.
	 *                       (This parameter is here for conformity with the interface.)
	 */

	public final void initFromHashMap( @NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
		String tmpstr = "";
		// Missing required keys pass null to Long.parseLong, which throws NumberFormatException;
		// the field keys further down are optional.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// No version is present in the map, so the class's current schema versions are recorded.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Defaults are set before any lookup, so an absent key leaves an empty string, 0L, a
		// default Point or 0.0 rather than null.
		_binName20 = "";
		_binName40 = "";
		_parentSection = 0L;
		_coordinateName20 = "";
		_coordinateName40 = "";
		_coordinateConvId20 = 0L;
		_coordinateConvId40 = 0L;
		_convTableOffset = 0L;
		_columnIndex = 0L;
		_firstTier = 0L;
		_lastTier = 0L;
		_offset = new Point();
		_rotation = 0.0;

		tmpstr = inMap.get("_binName20");
		if ( tmpstr != null) {
			_binName20 = tmpstr;
		}

		tmpstr = inMap.get("_binName40");
		if ( tmpstr != null) {
			_binName40 = tmpstr;
		}

		tmpstr = inMap.get("_parentSection");
		if ( tmpstr != null) {
			// The text is parsed as an int and widened, so "7" becomes 7L and a number outside the
			// int range throws NumberFormatException; the numeric keys below work the same way.
			_parentSection = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_coordinateName20");
		if ( tmpstr != null) {
			_coordinateName20 = tmpstr;
		}

		tmpstr = inMap.get("_coordinateName40");
		if ( tmpstr != null) {
			_coordinateName40 = tmpstr;
		}

		tmpstr = inMap.get("_coordinateConvId20");
		if ( tmpstr != null) {
			_coordinateConvId20 = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_coordinateConvId40");
		if ( tmpstr != null) {
			_coordinateConvId40 = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_convTableOffset");
		if ( tmpstr != null) {
			_convTableOffset = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_columnIndex");
		if ( tmpstr != null) {
			_columnIndex = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_firstTier");
		if ( tmpstr != null) {
			_firstTier = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_lastTier");
		if ( tmpstr != null) {
			_lastTier = Integer.parseInt(tmpstr)+0L;
		}

		tmpstr = inMap.get("_offset");
		if ( tmpstr != null) {
			// The text format is defined by BentoPoint.parseStringToPoint; without the key the
			// default Point stays.
			_offset = BentoPoint.parseStringToPoint(tmpstr);
		}

		tmpstr = inMap.get("_rotation");
		if ( tmpstr != null) {
			// Rotation is parsed with Double.parseDouble, so "90.5" gives 90.5 and malformed text
			// throws NumberFormatException.
			_rotation = Double.parseDouble(tmpstr);
		}
	}


	/**
	 * @param inObj - a source xpsobject
	 */
	public final void initFromXpsObject( @NotNull XpsObject inObj){
		// The reader is passed to the base metadata call and then read field by field, so the
		// field reads depend on the position the metadata call leaves.
		IXpsObjectReader reader = inObj.getReader();
		// The entity name and current versions go to the base class along with the reader.
		super.initFromXpsObjectMetadata("XpoYardStack", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		_binName20 = reader.readString();
		_binName40 = reader.readString();
		_parentSection = reader.readDBObjectID();
		_coordinateName20 = reader.readString();
		_coordinateName40 = reader.readString();
		_coordinateConvId20 = reader.readIntObject();
		_coordinateConvId40 = reader.readIntObject();
		_convTableOffset = reader.readIntObject();
		_columnIndex = reader.readIntObject();
		_firstTier = reader.readIntObject();
		_lastTier = reader.readIntObject();
		_offset = reader.readPoint();
		_rotation = reader.readDoubleObject();
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//                  Compare
///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Report on the differences between this and another of the same object.
	 * @param inOther    An entity that represents the same database entry
	 * @param inDiffReport report of differences
	 * @param inMatches for compare debugging
	 * @param inAllowCustomDifferences allow for differeces in custom elements
	 * @return true if any differences were found
	 */
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List <List<String>> inDiffReport, @NotNull List<String>inMatches, boolean inAllowCustomDifferences) {
		// Header differences seed the result, so they alone can make the method return true.
		boolean retCode = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		// Throws ClassCastException if inOther is not a yard stack.
		XpoYardStack other = (XpoYardStack) inOther;

		// reportDiff runs before the OR on every line, so all differing fields are recorded
		// instead of stopping at the first.
		retCode = reportDiff(COLUMN_NAME_BinName20, this._binName20, other._binName20, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_BinName40, this._binName40, other._binName40, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_ParentSection, this._parentSection, other._parentSection, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_CoordinateName20, this._coordinateName20, other._coordinateName20, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_CoordinateName40, this._coordinateName40, other._coordinateName40, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_CoordinateConvId20, this._coordinateConvId20, other._coordinateConvId20, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_CoordinateConvId40, this._coordinateConvId40, other._coordinateConvId40, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_ConvTableOffset, this._convTableOffset, other._convTableOffset, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_ColumnIndex, this._columnIndex, other._columnIndex, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_FirstTier, this._firstTier, other._firstTier, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_LastTier, this._lastTier, other._lastTier, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_Offset, this._offset, other._offset, inDiffReport, inMatches) || retCode;
		retCode = reportDiff(COLUMN_NAME_Rotation, this._rotation, other._rotation, inDiffReport, inMatches) || retCode;

		// The entity name is reported only when a difference was found, and its own outcome is not
		// added to retCode.
		if ( retCode ) {
			reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return retCode;
	}
}
