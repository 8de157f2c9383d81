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
 * Transport order
 */
public class XpoTransportOrder extends AbstractXpsCacheObject
{
	/**
	 * Optional identifier of this transport order.
	 */
	public String _orderReference;
	
	/**
	 * Origin of the transport order. Represented by a reefer plug tag, position on deck, or gate.
	 */
	public String _origin;
	
	/**
	 * Destination of the transport order. Represented by a reefer plug tag, position on deck, or gate.
	 */
	public String _destination;
	
	/**
	 * Organization/operator code
	 */
	public String _organization;
	
	/**
	 * The equipment type required by this order.
	 */
	public String _ittEquipmentType;
	
	/**
	 * Carrier visit associated with this transport order.
	 */
	public String _visitReference;
	
	/**
	 * Visit direction in which the chassis will be required when the transport order is executed.
	 */
	public Long _visitDirection;
	
	/**
	 * The earliest start time for the transport order
	 */
	public Date _earliestStart;
	
	/**
	 * The latest finish time for the transport order
	 */
	public Date _latestFinish;
	
	/**
	 * The planned start time for the transport order
	 */
	public Date _plannedStart;
	
	/**
	 * The planned finish time for the transport order
	 */
	public Date _plannedFinish;
	
	/**
	 * Indicates if the transport order is active, i.e. current or in future. Inactive transport orders are for historical reference.
	 */
	public Boolean _isActive;
	
	/**
	 * Number of empty containers for which the transport order will create a MoveContainer.
	 */
	public Long _emptiesCount;
	
	/**
	 * Equipment type for the empty containers.
	 */
	public String _emptiesEquipmentType;
	
	/**
	 * Indicates that this transport order is locked.
	 */
	public Boolean _locked;
	
	/**
	 * Indicates if the user has acknowledged a failure to meet a mandatory time constraint.
	 */
	public Boolean _timeViolationAcknowledged;
	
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
	protected static final String COLUMN_NAME_OrderReference = "OrderReference";
	protected static final String COLUMN_NAME_Origin = "Origin";
	protected static final String COLUMN_NAME_Destination = "Destination";
	protected static final String COLUMN_NAME_Organization = "Organization";
	protected static final String COLUMN_NAME_IttEquipmentType = "IttEquipmentType";
	protected static final String COLUMN_NAME_VisitReference = "VisitReference";
	protected static final String COLUMN_NAME_VisitDirection = "VisitDirection";
	protected static final String COLUMN_NAME_EarliestStart = "EarliestStart";
	protected static final String COLUMN_NAME_LatestFinish = "LatestFinish";
	protected static final String COLUMN_NAME_PlannedStart = "PlannedStart";
	protected static final String COLUMN_NAME_PlannedFinish = "PlannedFinish";
	protected static final String COLUMN_NAME_IsActive = "IsActive";
	protected static final String COLUMN_NAME_EmptiesCount = "EmptiesCount";
	protected static final String COLUMN_NAME_EmptiesEquipmentType = "EmptiesEquipmentType";
	protected static final String COLUMN_NAME_Locked = "Locked";
	protected static final String COLUMN_NAME_TimeViolationAcknowledged = "TimeViolationAcknowledged";

	/**
	 * Registers a factory for this class of entities with the AbstractXpsCacheObject.
	 */
	public static void register()
	{
		// The factory returns an empty instance. Callers must then fill it through
		// initFromXpsObject or initFromHashMap, because the no-argument constructor sets no
		// fields.
		AbstractXpsCacheObject.registerXpoFactory(
			65,
			new AbstractXpsCacheObject.IXpoFactory()
			{
				public AbstractXpsCacheObject newXpo()
				{
					return new XpoTransportOrder();
				}
			});
	}
	
	/**
	 * Default constructor.
	 */
	public XpoTransportOrder()
	{
		super();
	}

	/**
	 * Constructs a new object from an XpsObject.
	 * @param inObj source XpsObject with data for this object
	 */
	public XpoTransportOrder(@NotNull XpsObject inObj)
	{
		// Fields are filled in stream order, exactly as initFromXpsObject reads them.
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

		// _objectVersion must be set before this call, because intValue() on a null Long throws
		// NullPointerException. The default constructor leaves it unset.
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
		// Together with the previous line this writes two shorts, both 1, ahead of the fields.
		// They equal ENTITY_SCHEMA_MAJOR_VERSION and ENTITY_SCHEMA_MINOR_VERSION, which
		// initFromXpsObject passes to initFromXpsObjectMetadata along with the reader.
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// Field order and types here must match initFromXpsObject one-to-one. Inserting, removing
		// or reordering a field shifts every later value in the stream.
		retObj.writeString(_orderReference);
		retObj.writeString(_origin);
		retObj.writeString(_destination);
		retObj.writeString(_organization);
		retObj.writeString(_ittEquipmentType);
		retObj.writeString(_visitReference);
		// Long fields are written with writeInt and read back with readIntObject, so their values
		// are expected to fit in an int.
		retObj.writeInt(_visitDirection);
		retObj.writeUTC(_earliestStart);
		retObj.writeUTC(_latestFinish);
		retObj.writeUTC(_plannedStart);
		retObj.writeUTC(_plannedFinish);
		retObj.writeBoolean(_isActive);
		retObj.writeInt(_emptiesCount);
		retObj.writeString(_emptiesEquipmentType);
		retObj.writeBoolean(_locked);
		retObj.writeBoolean(_timeViolationAcknowledged);

		return retObj;
	}

	/**
	 * Initializes an XpoTransportOrder from a string
	 * representation of a HashMap.
	 * 
	 * @param inMap hashmap containing string representation of the data for this object
	 * @param inArrayMap hashmap containing array of string representations of key metafields for this object
	 */
	public final void initFromHashMap(@NotNull Map<String, String> inMap,
		@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// The initial "" is what the default assignments below give to every string field. The
		// variable is reused for map lookups only after all defaults are set, so moving a default
		// below the lookups would assign a looked-up value instead.
		String stringValue = "";
		
		/*
		 * Convert standard fields
		 */
		_gkey = Long.parseLong(inMap.get("_gkey"));
		// These four header keys are mandatory. Long.parseLong throws NumberFormatException when a
		// key is absent (null) or not a number.
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		/*
		 * Convert XPS fields. Set all fields to default values.
		 * Then set the values of fields that are present in the
		 * map.
		 */
		_schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;;
		// Both versions are fixed at 1 to agree with the schema constants used when reading from
		// an XpsObject.
		_schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;;

		_orderReference = stringValue;
		_origin = stringValue;
		_destination = stringValue;
		_organization = stringValue;
		_ittEquipmentType = stringValue;
		_visitReference = stringValue;
		_visitDirection = 0L;
		// Dates default to whatever BentoInstant returns for null, the same call that parses the
		// values present in the map.
		_earliestStart = BentoInstant.parseStringToDate(null);
		_latestFinish = BentoInstant.parseStringToDate(null);
		_plannedStart = BentoInstant.parseStringToDate(null);
		_plannedFinish = BentoInstant.parseStringToDate(null);
		_isActive = false;
		_emptiesCount = 0L;
		_emptiesEquipmentType = stringValue;
		_locked = false;
		_timeViolationAcknowledged = false;
		
		stringValue = inMap.get("_orderReference");
		if (stringValue != null)
		{
			_orderReference = stringValue;
		}
		stringValue = inMap.get("_origin");
		if (stringValue != null)
		{
			_origin = stringValue;
		}
		stringValue = inMap.get("_destination");
		if (stringValue != null)
		{
			_destination = stringValue;
		}
		stringValue = inMap.get("_organization");
		if (stringValue != null)
		{
			_organization = stringValue;
		}
		stringValue = inMap.get("_ittEquipmentType");
		if (stringValue != null)
		{
			_ittEquipmentType = stringValue;
		}
		stringValue = inMap.get("_visitReference");
		if (stringValue != null)
		{
			_visitReference = stringValue;
		}
		stringValue = inMap.get("_visitDirection");
		if (stringValue != null)
		{
			// The value is parsed as an int and then widened, so "3000000000" throws
			// NumberFormatException even though the field is a Long.
			_visitDirection = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_earliestStart");
		if (stringValue != null)
		{
			_earliestStart = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_latestFinish");
		if (stringValue != null)
		{
			_latestFinish = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_plannedStart");
		if (stringValue != null)
		{
			_plannedStart = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_plannedFinish");
		if (stringValue != null)
		{
			_plannedFinish = BentoInstant.parseStringToDate(stringValue);
		}
		stringValue = inMap.get("_isActive");
		if (stringValue != null)
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or "yes"
			// become false.
			_isActive = Boolean.parseBoolean(stringValue);
		}
		stringValue = inMap.get("_emptiesCount");
		if (stringValue != null)
		{
			_emptiesCount = (long) Integer.parseInt(stringValue);
		}
		stringValue = inMap.get("_emptiesEquipmentType");
		if (stringValue != null)
		{
			_emptiesEquipmentType = stringValue;
		}
		stringValue = inMap.get("_locked");
		if (stringValue != null)
		{
			_locked = Boolean.parseBoolean(stringValue);
		}
		stringValue = inMap.get("_timeViolationAcknowledged");
		if (stringValue != null)
		{
			_timeViolationAcknowledged = Boolean.parseBoolean(stringValue);
		}	
	}


	/**
	 * Initializes an XpoTransportOrder from an XpsObject.
	 * @param inObj source XpsObject with data for this object
	 */
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();

		/*
		 * Load header
		 */
		super.initFromXpsObjectMetadata(
			"XpoTransportOrder",
			inObj.meta(),
			reader,
			ENTITY_SCHEMA_MAJOR_VERSION,
			ENTITY_SCHEMA_MINOR_VERSION);

		/*
		 * Load data from XpsObject's byte array
		 */
		_orderReference = reader.readString();
		_origin = reader.readString();
		_destination = reader.readString();
		_organization = reader.readString();
		_ittEquipmentType = reader.readString();
		_visitReference = reader.readString();
		_visitDirection = reader.readIntObject();
		_earliestStart = reader.readUTC();
		_latestFinish = reader.readUTC();
		_plannedStart = reader.readUTC();
		_plannedFinish = reader.readUTC();
		_isActive = reader.readBooleanObject();
		_emptiesCount = reader.readIntObject();
		_emptiesEquipmentType = reader.readString();
		_locked = reader.readBooleanObject();
		_timeViolationAcknowledged = reader.readBooleanObject();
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

		// Throws ClassCastException if inOther is a different entity type. By then the header
		// differences have already been added to the report.
		XpoTransportOrder other = (XpoTransportOrder) inOther;

		/*
		 * Scan all attributes to see if they are different.
		 */
		isDifferent = reportDiff("OrderReference", _orderReference, other._orderReference, inDiffReport, inMatches) || isDifferent;
		// reportDiff sits left of the ||, so every attribute is compared and reported even after a
		// difference is found. Swapping the operands would short-circuit and drop the later
		// entries.
		isDifferent = reportDiff("Origin", _origin, other._origin, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Destination", _destination, other._destination, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Organization", _organization, other._organization, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("IttEquipmentType", _ittEquipmentType, other._ittEquipmentType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("VisitReference", _visitReference, other._visitReference, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("VisitDirection", _visitDirection, other._visitDirection, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("EarliestStart", _earliestStart, other._earliestStart, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("LatestFinish", _latestFinish, other._latestFinish, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("PlannedStart", _plannedStart, other._plannedStart, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("PlannedFinish", _plannedFinish, other._plannedFinish, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("IsActive", _isActive, other._isActive, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("EmptiesCount", _emptiesCount, other._emptiesCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("EmptiesEquipmentType", _emptiesEquipmentType, other._emptiesEquipmentType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Locked", _locked, other._locked, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("TimeViolationAcknowledged", _timeViolationAcknowledged, other._timeViolationAcknowledged, inDiffReport, inMatches) || isDifferent;

		/*
		 * If there was a difference, show entity name.
		 */
		if (isDifferent)
		{
			// The entity name is added only for context. Its result does not affect the return
			// value.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}

}
