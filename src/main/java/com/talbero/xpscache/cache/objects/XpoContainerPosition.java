/*
 * Holds a location record (type, id, slot, orientation, 3D coordinates and slot on carriage) as a
 * cache object, and moves it between a binary XpsObject, a string map and a field-by-field
 * difference report. convertToXpsObject writes a schema version header and then the six fields in
 * a fixed order. initFromXpsObject reads them back in that same order after the base class
 * consumes the metadata, so the two methods must change together. initFromHashMap fills the same
 * fields from text, starting from defaults and overriding only the keys present.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoPoint3D;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 	Entity XpoContainerPosition v1.1
 *	
 */

public class XpoContainerPosition extends AbstractXpsCacheObject {

	public Character _locType;
	public String _locId;
	public String _locSlot;
	public Long _locOrientation;
	public Point3D _locPdsCoordinates;
	public Long _locSlotOnCarriage;
	/**
	 * Written as the first two shorts of every serialised object and passed to
	 * initFromXpsObjectMetadata together with the entity name.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	/**
	 * Labels that name each field in the difference report built by reportDifferences.
	 */
	protected final static String COLUMN_NAME_LocType	= 	"LocType";
	protected final static String COLUMN_NAME_LocId	= 	"LocId";
	protected final static String COLUMN_NAME_LocSlot	= 	"LocSlot";
	protected final static String COLUMN_NAME_LocOrientation	= 	"LocOrientation";
	protected final static String COLUMN_NAME_LocPdsCoordinates	= 	"LocPdsCoordinates";
	protected final static String COLUMN_NAME_LocSlotOnCarriage	= 	"LocSlotOnCarriage";


	/**
	 * Registers a factory under key 100 that returns an empty instance; its fields stay null until
	 * initFromXpsObject or initFromHashMap runs.
	 */
	public static void register() {
		registerXpoFactory(100, new AbstractXpsCacheObject.IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoContainerPosition();
			}
		});
	}

	public XpoContainerPosition() {
		super();
	}

	/**
	 * Same as the no-arg constructor followed by initFromXpsObject.
	 */
	public XpoContainerPosition(@NotNull XpsObject inObj) {
		super();
		initFromXpsObject(inObj);
	}


	public XpsObject convertToXpsObject() {
		// A null table id is written as -1, but _gkey, _pkey and _objectVersion are unboxed
		// without a check, so they must be set, as initFromHashMap does.
		int tableId = -1;
		if(_tableId != null )
			tableId = _tableId.intValue();

		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
				_gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());
                XpsObject retObj = new XpsObject(metaData, 10);
		
		// The version shorts come first, then the fields in the exact order initFromXpsObject
		// reads them; a new field must be added at the same position in both methods.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		
		retObj.writeChar(_locType);
		retObj.writeString(_locId);
		retObj.writeString(_locSlot);
		// Orientation is stored as one byte, matching readByteObject on the way back and
		// Byte.parseByte in initFromHashMap.
		retObj.writeByte(_locOrientation);
		retObj.writePoint3D(_locPdsCoordinates);
		retObj.writeInt(_locSlotOnCarriage);

		return retObj;
	}

	public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
		String 	value;

		/** read header */ 
		_gkey = Long.parseLong(inMap.get("_gkey"));
		// These header keys, like _gkey above, are required: a missing key passes null to
		// Long.parseLong, which throws NumberFormatException.
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		/** set defaults and read specifics */
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		// Map input is always tagged with this class's current schema version.
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Every field gets a default, so a missing key leaves a known value rather than null: a
		// space for the type, empty strings, zeros and an empty point.
		_locType	 =  (char)0x20;
		_locId	 =  "";
		_locSlot	 =  "";
		_locOrientation	 =  (long)0;
		_locPdsCoordinates	 =   new Point3D();
		_locSlotOnCarriage	 =  (long)0;


		value = inMap.get("_locType");
		// Only the first character is kept, so "AB" gives 'A'; an empty string throws
		// StringIndexOutOfBoundsException.
		if (value != null)
			_locType	 = value.charAt(0);

		value = inMap.get("_locId");
		if (value != null)
			_locId	 = value;

		value = inMap.get("_locSlot");
		if (value != null)
			_locSlot	 = value;

		// Parsed as a byte and then widened, so "7" gives 7L while "200" throws
		// NumberFormatException because it is above 127.
		value = inMap.get("_locOrientation");
		if (value != null)
			_locOrientation	 =  (long)Byte.parseByte(value);

		value = inMap.get("_locPdsCoordinates");
		if (value != null) {
            _locPdsCoordinates = BentoPoint3D.parseStringToPoint3D(value);
        }

		// Parsed as an int, so text beyond the int range throws even though the field is a Long.
		value = inMap.get("_locSlotOnCarriage");
		if (value != null)
			_locSlotOnCarriage	 =  (long)Integer.parseInt(value);

	}

	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
		// The base step consumes the metadata and version header from the reader first; the fields
		// that follow must be read in write order.
		super.initFromXpsObjectMetadata("XpoContainerPosition", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		_locType	 = reader.readCharObject();
		_locId	 = reader.readString();
		_locSlot	 = reader.readString();
		_locOrientation	 = reader.readByteObject();
		_locPdsCoordinates	 = reader.readPoint3D();
		_locSlotOnCarriage	 = reader.readIntObject();
	}

    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        boolean hasDiffs = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast assumes inOther is the same entity type; any other type throws
        // ClassCastException.
        XpoContainerPosition other = (XpoContainerPosition) inOther;



        // The call comes before "|| hasDiffs" so that every field is compared and reported even
        // after an earlier difference; with the operands reversed, short-circuiting would skip the
        // remaining fields.
        hasDiffs = reportDiff(COLUMN_NAME_LocType , _locType , other._locType , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_LocId , _locId , other._locId , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_LocSlot , _locSlot , other._locSlot , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_LocOrientation , _locOrientation , other._locOrientation , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_LocPdsCoordinates , _locPdsCoordinates , other._locPdsCoordinates , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_LocSlotOnCarriage , _locSlotOnCarriage , other._locSlotOnCarriage , inDiffReport, inMatches) || hasDiffs;

        
        // The entity name is added only to reports that already hold a difference; its own result
        // does not change the return value.
        if(hasDiffs) {
            reportDiff("entityName" , _entityName , inOther._entityName , inDiffReport, inMatches);
        }
        return hasDiffs;
    }


}
