package com.talbero.xpscache.cache.objects;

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
 * Trip.
 */
public class XpoTrip extends AbstractXpsCacheObject
{
	public String _id;
	
	public String _originTerminal;
	
	public String _originPosition;
	
	public String _destinationTerminal;
	
	public String _destinationPosition;
	
	public Date _startTime;
	
	public Date _finishTime;
	
	public Long _cheId;
	
	public Long _truckCheId;
	
	public Long _state;
	
	public Boolean _createdByContainerMove;
	
	public Boolean _createdByTemplate;
	
	public Date _plannedExecutionStart;
	
	public Date _plannedExecutionFinish;
	
	public Long _updateCount;
	
	public Date _attachTime;
	
	/**
	 * Schema major version for this object.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

	/**
	 * Schema minor version for this object.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
	
	/**
	 * Data store column names.
	 */
	protected static final String COLUMN_NAME_Id = "Id";
	protected static final String COLUMN_NAME_OriginTerminal = "OriginTerminal";
	protected static final String COLUMN_NAME_OriginPosition = "OriginPosition";
	protected static final String COLUMN_NAME_DestinationTerminal = "DestinationTerminal";
	protected static final String COLUMN_NAME_DestinationPosition = "DestinationPosition";
	protected static final String COLUMN_NAME_StartTime = "StartTime";
	protected static final String COLUMN_NAME_FinishTime = "FinishTime";
	protected static final String COLUMN_NAME_CheId = "CheId";
	protected static final String COLUMN_NAME_TruckCheId = "TruckCheId";
	protected static final String COLUMN_NAME_State = "State";
	protected static final String COLUMN_NAME_CreatedByContainerMove = "CreatedByContainerMove";
	protected static final String COLUMN_NAME_CreatedByTemplate = "CreatedByTemplate";
	protected static final String COLUMN_NAME_PlannedExecutionStart = "PlannedExecutionStart";
	protected static final String COLUMN_NAME_PlannedExecutionFinish = "PlannedExecutionFinish";
	protected static final String COLUMN_NAME_UpdateCount = "UpdateCount";
	protected static final String COLUMN_NAME_AttachTime = "AttachTime";

	/**
	 * Registers a factory for this class of entities with the AbstractXpsCacheObject.
	 */
	public static void register()
	{
		// The factory returns an empty trip. The no-argument constructor sets nothing, so one of
		// the init methods must run before the object is used.
		AbstractXpsCacheObject.registerXpoFactory(
			67,
			new AbstractXpsCacheObject.IXpoFactory()
			{
				public AbstractXpsCacheObject newXpo()
				{
					return new XpoTrip();
				}
			});
	}
	
	/**
	 * Default constructor.
	 */
	public XpoTrip()
	{
		super();
	}

	/**
	 * Constructs a new object from an XpsObject.
	 * @param inObj source XpsObject with data for this object
	 */
	public XpoTrip(@NotNull XpsObject inObj)
	{
		// Reads the header first and then the fields, in the order convertToXpsObject writes them.
		initFromXpsObject(inObj);
	}

	/**
	 * Converts the contents of an AbstractXpsCacheObject to an XpsObject.
	 */
	public XpsObject convertToXpsObject()
	{
		// A null table id is sent as -1.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}

		// Throws NullPointerException if _objectVersion is null. This happens on a trip built with
		// the default constructor and never initialised.
		XpsObjectMetadata metaData = new XpsObjectMetadata(
			Originator.UNKNOWN,
			"",
			"",
			_gkey,
			tableId,
			_pkey,
			"",
			_objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		/*
		 * Write the content data for the object
		 */
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// With the previous line this writes two shorts of value 1, matching the two schema
		// version constants handed to initFromXpsObjectMetadata when reading.
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// This sequence is the wire layout. It must stay in the same order and use the same types
		// as initFromXpsObject, or every later field is misread.
		retObj.writeString(_id);
		retObj.writeString(_originTerminal);
		retObj.writeString(_originPosition);
		retObj.writeString(_destinationTerminal);
		retObj.writeString(_destinationPosition);
		retObj.writeUTC(_startTime);
		retObj.writeUTC(_finishTime);
		// _cheId, _truckCheId, _state and _updateCount are Longs but go through writeInt and come
		// back via readIntObject, so they are expected to fit in an int.
		retObj.writeInt(_cheId);
		retObj.writeInt(_truckCheId);
		retObj.writeInt(_state);
		retObj.writeBoolean(_createdByContainerMove);
		retObj.writeBoolean(_createdByTemplate);
		retObj.writeUTC(_plannedExecutionStart);
		retObj.writeUTC(_plannedExecutionFinish);
		retObj.writeInt(_updateCount);
		retObj.writeUTC(_attachTime);

		return retObj;
	}

	/**
	 * Initializes an XpoTrip from a string
	 * representation of a HashMap.
	 * 
	 * @param inMap hashmap containing string representation of the data for this object
	 * @param inArrayMap hashmap containing array of string representations of key metafields for this object
	 */
	public final void initFromHashMap(@NotNull Map<String, String> inMap,
		@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// "" is the default for all string fields below. Lookups reuse this variable only after
		// the defaults are assigned, so the two blocks must stay in this order.
		String stringValue = "";
		
		/*
		 * Convert standard fields
		 */
		_gkey = Long.parseLong(inMap.get("_gkey"));
		// _gkey, _pkey, _tableId and _objectVersion must be present and numeric, otherwise
		// Long.parseLong throws NumberFormatException.
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		/*
		 * Convert XPS fields. Set all fields to default values.
		 * Then set the values of fields that are present in the
		 * map.
		 */
		_schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;;
		// Set to 1 so a trip built from a map reports the same schema versions as one read from an
		// XpsObject.
		_schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;;

		_id = stringValue;
		_originTerminal = stringValue;
		_originPosition = stringValue;
		_destinationTerminal = stringValue;
		_destinationPosition = stringValue;
		// Unset dates take the result of BentoInstant for null, the same parser used for the
		// values present in the map.
		_startTime = BentoInstant.parseStringToDate(null);
		_finishTime = BentoInstant.parseStringToDate(null);
		_cheId = 0L;
		_truckCheId = 0L;
		_state = 0L;
		_createdByContainerMove = false;
		_createdByTemplate = false;
		_plannedExecutionStart = BentoInstant.parseStringToDate(null);
		_plannedExecutionFinish = BentoInstant.parseStringToDate(null);
		_updateCount = 0L;
		_attachTime = BentoInstant.parseStringToDate(null);
		
		stringValue = inMap.get("_id");
		if (stringValue != null)
		{
			_id = stringValue;
		}
		stringValue = inMap.get("_originTerminal");
		if (stringValue != null)
		{
			_originTerminal = stringValue;
		}
		stringValue = inMap.get("_originPosition");
		if (stringValue != null)
		{
			_originPosition = stringValue;
		}
		stringValue = inMap.get("_destinationTerminal");
		if (stringValue != null)
		{
			_destinationTerminal = stringValue;
		}
		stringValue = inMap.get("_destinationPosition");
		if (stringValue != null)
		{
			_destinationPosition = stringValue;
		}
		stringValue = inMap.get("_startTime");
		if (stringValue != null)
		{
			_startTime = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_finishTime");
		if (stringValue != null)
		{
			_finishTime = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_cheId");
		if (stringValue != null)
		{
			// Integer.parseInt limits these numeric keys to the int range. For example
			// "2147483648" throws NumberFormatException before the value is widened to long.
			_cheId = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_truckCheId");
		if (stringValue != null)
		{
			_truckCheId = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_state");
		if (stringValue != null)
		{
			_state = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_createdByContainerMove");
		if (stringValue != null)
		{
			// Only "true", ignoring case, gives true, and any other text gives false.
			_createdByContainerMove = Boolean.parseBoolean(stringValue);
		}
		stringValue = inMap.get("_createdByTemplate");
		if (stringValue != null)
		{
			_createdByTemplate = Boolean.parseBoolean(stringValue);
		}
		stringValue = inMap.get("_plannedExecutionStart");
		if (stringValue != null)
		{
			_plannedExecutionStart = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_plannedExecutionFinish");
		if (stringValue != null)
		{
			_plannedExecutionFinish = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_updateCount");
		if (stringValue != null)
		{
			_updateCount = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_attachTime");
		if (stringValue != null)
		{
			_attachTime = BentoInstant.parseStringToDate(stringValue);
		}	
	}


	/**
	 * Initializes an XpoTrip from an XpsObject.
	 * @param inObj source XpsObject with data for this object
	 */
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();

		/*
		 * Load header
		 */
		super.initFromXpsObjectMetadata(
			"XpoTrip",
			inObj.meta(),
			reader,
			ENTITY_SCHEMA_MAJOR_VERSION,
			ENTITY_SCHEMA_MINOR_VERSION);

		/*
		 * Load data from XpsObject's byte array
		 */
		_id = reader.readString();
		_originTerminal = reader.readString();
		_originPosition = reader.readString();
		_destinationTerminal = reader.readString();
		_destinationPosition = reader.readString();
		_startTime = reader.readUTC();
		_finishTime = reader.readUTC();
		_cheId = reader.readIntObject();
		_truckCheId = reader.readIntObject();
		_state = reader.readIntObject();
		_createdByContainerMove = reader.readBooleanObject();
		_createdByTemplate = reader.readBooleanObject();
		_plannedExecutionStart = reader.readUTC();
		_plannedExecutionFinish = reader.readUTC();
		_updateCount = reader.readIntObject();
		_attachTime = reader.readUTC();
	}

	/**
	 * Compares this object with another object of the same class
	 * and reports differences.
	 * @param inOther other item to compare this entity to.
	 * @param inDiffReport contains names of attributes with differences
	 * @param inMatches contains names of all attributes examined.
	 * @param inAllowCustomDifferences true to allow overriden classes to modify their comparison.
	 * Is ignored in this class, which ignores no headers or items.
	 * @return true if the two entities contain at least one
	 * difference, false if there are no differences.
	 */
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
		@NotNull List<List<String>> inDiffReport,
		@NotNull List<String> inMatches,
		boolean inAllowCustomDifferences)
	{
		/*
		 * Check first if there's a difference in the headers.
		 */
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// A non-XpoTrip argument throws ClassCastException here, after the header comparison has
		// already written its entries.
		XpoTrip other = (XpoTrip) inOther;

		/*
		 * Scan all attributes to see if they are different.
		 */
		isDifferent = reportDiff("Id", _id, other._id, inDiffReport, inMatches) || isDifferent;
		// reportDiff is evaluated before the ||, so each attribute is checked and reported
		// regardless of earlier differences.
		isDifferent = reportDiff("OriginTerminal", _originTerminal, other._originTerminal, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("OriginPosition", _originPosition, other._originPosition, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("DestinationTerminal", _destinationTerminal, other._destinationTerminal, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("DestinationPosition", _destinationPosition, other._destinationPosition, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("StartTime", _startTime, other._startTime, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("FinishTime", _finishTime, other._finishTime, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("CheId", _cheId, other._cheId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("TruckCheId", _truckCheId, other._truckCheId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("State", _state, other._state, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("CreatedByContainerMove", _createdByContainerMove, other._createdByContainerMove, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("CreatedByTemplate", _createdByTemplate, other._createdByTemplate, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("PlannedExecutionStart", _plannedExecutionStart, other._plannedExecutionStart, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("PlannedExecutionFinish", _plannedExecutionFinish, other._plannedExecutionFinish, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("UpdateCount", _updateCount, other._updateCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("AttachTime", _attachTime, other._attachTime, inDiffReport, inMatches) || isDifferent;

		/*
		 * If there was a difference, show entity name.
		 */
		if (isDifferent)
		{
			// The entity name is added only to label the differences and does not change the
			// result.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}

}
