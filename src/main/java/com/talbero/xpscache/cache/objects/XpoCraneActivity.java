/*
 * Holds a crane activity entry as a cache object, with fields for order, kind, task, positioning,
 * positioned object id, two start times, duration, remarks, plan status, user text and category.
 * convertToXpsObject writes schema version 1.2 and then every field in a fixed order.
 * initFromXpsObject reads them back in that order after the base metadata step, and reads the
 * category only when the data's minor version is 2 or more, so data without it still loads.
 * initFromHashMap builds the same fields from strings, with defaults for absent keys.
 * reportDifferences compares two instances field by field.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoDuration;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 	Entity XpoCraneActivity v1.2
 *	
 */

public class XpoCraneActivity extends AbstractXpsCacheObject {

	public Float _objectOrder;
	public Long _kind;
	public Long _task;
	public Long _positioning;
	public Long _positioningObj;
	public Date _absoluteStartTime;
	public Date _variableStartTime;
	public Long _duration;
	public String _remarks;
	public Long _planStatus;
	public String _userDefined;
	public Long _caCategory;
	/**
	 * Minor version 2 is the first whose data carries _caCategory, per the check in
	 * initFromXpsObject; raising it needs a matching branch there.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

	/**
	 * Labels that name each field in the difference report.
	 */
	protected final static String COLUMN_NAME_ObjectOrder	= 	"ObjectOrder";
	protected final static String COLUMN_NAME_Kind	= 	"Kind";
	protected final static String COLUMN_NAME_Task	= 	"Task";
	protected final static String COLUMN_NAME_Positioning	= 	"Positioning";
	protected final static String COLUMN_NAME_PositioningObj	= 	"PositioningObj";
	protected final static String COLUMN_NAME_AbsoluteStartTime	= 	"AbsoluteStartTime";
	protected final static String COLUMN_NAME_VariableStartTime	= 	"VariableStartTime";
	protected final static String COLUMN_NAME_Duration	= 	"Duration";
	protected final static String COLUMN_NAME_Remarks	= 	"Remarks";
	protected final static String COLUMN_NAME_PlanStatus	= 	"PlanStatus";
	protected final static String COLUMN_NAME_UserDefined	= 	"UserDefined";
	protected final static String COLUMN_NAME_CACategory	= 	"CACategory";


	/**
	 * Registers a factory under key 40 that returns an empty instance, whose fields stay null
	 * until one of the init methods runs.
	 */
	public static void register() {
		registerXpoFactory(40, new AbstractXpsCacheObject.IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoCraneActivity();
			}
		});
	}

	public XpoCraneActivity() {
		super();
	}

	/**
	 * Same as the no-arg constructor followed by initFromXpsObject.
	 */
	public XpoCraneActivity(@NotNull XpsObject inObj) {
		super();
		initFromXpsObject(inObj);
	}


	public XpsObject convertToXpsObject() {
		// As in XpoContainerPosition, a null table id becomes -1, while _gkey, _pkey and
		// _objectVersion must be non-null to unbox.
		int tableId = -1;
		if(_tableId != null )
			tableId = _tableId.intValue();

		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
				_gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());
                XpsObject retObj = new XpsObject(metaData, 10);
		
		// Writes version 1.2, so every object produced here ends with _caCategory.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		
		retObj.writeFloat(_objectOrder);
		retObj.writeInt(_kind);
		retObj.writeInt(_task);
		retObj.writeInt(_positioning);
		// The positioned object goes out as a database object id and comes back through
		// readDBObjectID.
		retObj.writeDBObjectID(_positioningObj);
		// Both start times use the UTC encoding and the duration is written in milliseconds,
		// matching readUTC and readDurationMilliseconds.
		retObj.writeUTC(_absoluteStartTime);
		retObj.writeUTC(_variableStartTime);
		retObj.writeDurationMilliseconds(_duration);
		retObj.writeString(_remarks);
		retObj.writeInt(_planStatus);
		retObj.writeString(_userDefined);
		// Category is written last, so up to this point the layout is identical to minor version 1
		// data, which ends at _userDefined.
		retObj.writeInt(_caCategory);

		return retObj;
	}

	public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
		String 	value;

		/** read header */ 
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		/** set defaults and read specifics */
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Defaults for every field read since minor version 1; the start times take whatever
		// BentoInstant.parseStringToDate returns for null.
		_objectOrder	 =  (float)0.000000;
		_kind	 =  (long)0;
		_task	 =  (long)0;
		_positioning	 =  (long)0;
		_positioningObj	 =  (long)0;
		_absoluteStartTime	 =   BentoInstant.parseStringToDate(null);
		_variableStartTime	 =   BentoInstant.parseStringToDate(null);
		_duration	 =  (long)0;
		_remarks	 =  "";
		_planStatus	 =  (long)0;
		_userDefined	 =  "";


		// A key that is present but holds malformed text throws NumberFormatException instead of
		// keeping the default.
		value = inMap.get("_objectOrder");
		if (value != null)
			_objectOrder	 = Float.parseFloat(value);

		value = inMap.get("_kind");
		if (value != null)
			_kind	 =  (long)Integer.parseInt(value);

		value = inMap.get("_task");
		if (value != null)
			_task	 =  (long)Integer.parseInt(value);

		value = inMap.get("_positioning");
		if (value != null)
			_positioning	 =  (long)Integer.parseInt(value);

		// Parsed as an int, so ids above Integer.MAX_VALUE throw even though the field is a Long
		// and is written with writeDBObjectID.
		value = inMap.get("_positioningObj");
		if (value != null)
			_positioningObj	 =  (long)Integer.parseInt(value);

		value = inMap.get("_absoluteStartTime");
		if (value != null) {
            _absoluteStartTime = BentoInstant.parseStringToDate(value);
        }

		value = inMap.get("_variableStartTime");
		if (value != null) {
            _variableStartTime = BentoInstant.parseStringToDate(value);
        }

		value = inMap.get("_duration");
		// The duration text is converted by BentoDuration.parseStringToDuration into the Long
		// stored here.
		if (value != null) {
            _duration = BentoDuration.parseStringToDuration(value);
        }

		value = inMap.get("_remarks");
		if (value != null)
			_remarks	 = value;

		value = inMap.get("_planStatus");
		if (value != null)
			_planStatus	 =  (long)Integer.parseInt(value);

		value = inMap.get("_userDefined");
		if (value != null)
			_userDefined	 = value;

		/** extra default fields set / over-written if provided */
		_caCategory = (long)0;

		/** extra optional fields set / over-written if provided */
		value = inMap.get("_caCategory");
		// A map without this key leaves the category at 0, the same value initFromXpsObject uses
		// for data below minor version 2.
		if ( value != null )
			_caCategory	 =  (long)Integer.parseInt(value);

	}

	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
		// The category branch below reads _schemaMinorVersion after this step, so the step must
		// leave it reflecting the incoming data's version.
		super.initFromXpsObjectMetadata("XpoCraneActivity", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// Fields are read in the order convertToXpsObject writes them; any mismatch misaligns
		// every later field.
		_objectOrder	 = reader.readFloatObject();
		_kind	 = reader.readIntObject();
		_task	 = reader.readIntObject();
		_positioning	 = reader.readIntObject();
		_positioningObj	 = reader.readDBObjectID();
		_absoluteStartTime	 = reader.readUTC();
		_variableStartTime	 = reader.readUTC();
		_duration	 = reader.readDurationMilliseconds();
		_remarks	 = reader.readString();
		_planStatus	 = reader.readIntObject();
		_userDefined	 = reader.readString();

		// Data below minor version 2 has no category after _userDefined, so 0 is used instead of
		// reading: version 1.1 data gets 0, while version 1.2 data reads the stored value.
		if(_schemaMinorVersion < 2) {
			_caCategory	 = (long)0;
		}
		else {
			_caCategory	 = reader.readIntObject();
		}
	}

    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Header differences seed the result.
        boolean hasDiffs = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast assumes inOther is the same entity type; any other type throws
        // ClassCastException.
        XpoCraneActivity other = (XpoCraneActivity) inOther;



        // The call comes before "|| hasDiffs" so that every field is compared and reported, not
        // just the fields before the first difference.
        hasDiffs = reportDiff(COLUMN_NAME_ObjectOrder , _objectOrder , other._objectOrder , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_Kind , _kind , other._kind , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_Task , _task , other._task , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_Positioning , _positioning , other._positioning , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_PositioningObj , _positioningObj , other._positioningObj , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_AbsoluteStartTime , _absoluteStartTime , other._absoluteStartTime , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_VariableStartTime , _variableStartTime , other._variableStartTime , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_Duration , _duration , other._duration , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_Remarks , _remarks , other._remarks , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_PlanStatus , _planStatus , other._planStatus , inDiffReport, inMatches) || hasDiffs;
        hasDiffs = reportDiff(COLUMN_NAME_UserDefined , _userDefined , other._userDefined , inDiffReport, inMatches) || hasDiffs;
        // Category is compared like any other field, so an object loaded from minor version 1 data
        // (category 0) differs from one with a nonzero category.
        hasDiffs = reportDiff(COLUMN_NAME_CACategory , _caCategory , other._caCategory , inDiffReport, inMatches) || hasDiffs;

        
        // The entity name is reported only alongside real differences, and does not affect the
        // returned flag.
        if(hasDiffs) {
            reportDiff("entityName" , _entityName , inOther._entityName , inDiffReport, inMatches);
        }
        return hasDiffs;
    }


}
