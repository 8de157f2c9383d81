/*
 * Holds one event record in the cache as public fields and moves it between three forms: a binary
 * XpsObject, a string map, and a field-by-field comparison. initFromXpsObject reads the fields
 * from the XpsObject's reader in a fixed order, defaulting groups that older schema minor versions
 * lack. convertToXpsObject writes them back in that same order under the current version 1.3.
 * initFromHashMap fills the same fields from strings, defaulting any missing key to zero or an
 * empty string. reportDifferences compares every field against another instance of this class and
 * records each result in the caller's lists.
 */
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
 * Instances are built empty by the registered factory or filled at once by the XpsObject
 * constructor; each init method sets every field declared here.
 */
public class XpoEcEvent extends AbstractXpsCacheObject
{
	// Register the XPO factory
	public static void register()
	{
		// Binds the number 56 to a factory that builds an empty XpoEcEvent; its fields stay null
		// until one of the init methods is called on it.
		AbstractXpsCacheObject.registerXpoFactory(
			56,
			new IXpoFactory()
			{
				@Override
				public AbstractXpsCacheObject newXpo()
				{
					return new XpoEcEvent();
				}
			});
	}

	// Constructor
	public XpoEcEvent()
	{
	}

	// Constructor that initializes from XPS object
	public XpoEcEvent(@NotNull XpsObject inObj)
	{
		// The whole read runs at construction time, so inObj must hold a stream laid out as
		// convertToXpsObject writes it.
		initFromXpsObject(inObj);
	}

	// Convert object to XpsObject.
	public XpsObject convertToXpsObject()
	{
		// A null _tableId is passed to the metadata as -1 because the metadata takes a plain int;
		// a set value such as 42L becomes 42.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}

		// _gkey, _pkey and _objectVersion come from the header set by an init method;
		// _objectVersion must be non-null here because it is unboxed.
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

		// The two version shorts lead the stream and the fields follow in exactly the order
		// initFromXpsObject reads them; adding, removing or moving a write without the matching
		// read shifts every later field.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeUTC(_timestamp);
		retObj.writeInt(_type);
		retObj.writeInt(_cheId);
		retObj.writeString(_cheName);
		retObj.writeString(_operatorName);
		retObj.writeInt(_subType);
		retObj.writeString(_typeDescription);
		retObj.writeInt(_fromCheIdName);
		retObj.writeInt(_toCheIdName);
		retObj.writeString(_unitIdName);
		retObj.writeString(_powName);
		retObj.writeString(_poolName);
		retObj.writeString(_workQueue);
		retObj.writeInt(_travelDistance);
		retObj.writeString(_moveKind);
		retObj.writeBoolean(_isTwinMove);
		// Written unconditionally: the output always carries minor version 3, so the start
		// distance and the 13 fields after it are always present.
		retObj.writeInt(_startDistance);
		retObj.writeInt(_workAssignmentGkey);
		retObj.writeString(_workAssignmentId);
		retObj.writeString(_unitReference);
		retObj.writeString(_transactionId);
		retObj.writeInt(_xpsLocType);
		retObj.writeString(_locId);
		retObj.writeString(_locSlot);
		retObj.writeInt(_xpsUnladenLocType);
		retObj.writeString(_unladenLocId);
		retObj.writeString(_unladenLocSlot);
		retObj.writeInt(_xpsLadenLocType);
		retObj.writeString(_ladenLocId);
		retObj.writeString(_ladenLocSlot);

		return retObj;
	}

	// Initialize object from Hash Map
	public final void initFromHashMap(
		@NotNull Map<String, String> inMap,
		@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// These four header keys are required: a missing key gives Long.parseLong a null and it
		// throws NumberFormatException, as does a non-numeric value.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		// A map carries no schema version, so the object is stamped with the current 1.3.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Every field gets a default first, so a key absent from the map keeps that default; the
		// timestamp default is whatever parseStringToDate returns for null.
		_timestamp = BentoInstant.parseStringToDate(null);
		_type = new Long(0);
		_cheId = new Long(0);
		_cheName = "";
		_operatorName = "";
		_subType = new Long(0);
		_typeDescription = "";
		_fromCheIdName = new Long(0);
		_toCheIdName = new Long(0);
		_unitIdName = "";
		_powName = "";
		_poolName = "";
		_workQueue = "";
		_travelDistance = new Long(0);
		_moveKind = "";
		_isTwinMove = new Boolean(false);

		String value;

		value = inMap.get("_timestamp");
		if (value != null)
		{
			_timestamp = BentoInstant.parseStringToDate(value);
		}

		value = inMap.get("_type");
		if (value != null)
		{
			// Numeric values go through Integer.parseInt before widening to Long, so they must fit
			// in an int: "12" gives 12L, while "3000000000" throws NumberFormatException.
			_type = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_cheId");
		if (value != null)
		{
			_cheId = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_cheName");
		if (value != null)
		{
			_cheName = value;
		}

		value = inMap.get("_operatorName");
		if (value != null)
		{
			_operatorName = value;
		}

		value = inMap.get("_subType");
		if (value != null)
		{
			_subType = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_typeDescription");
		if (value != null)
		{
			_typeDescription = value;
		}
		
		value = inMap.get("_fromCheIdName");
		if (value != null)
		{
			_fromCheIdName = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_toCheIdName");
		if (value != null)
		{
			_toCheIdName = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_unitIdName");
		if (value != null)
		{
			_unitIdName = value;
		}

		value = inMap.get("_powName");
		if (value != null)
		{
			_powName = value;
		}

		value = inMap.get("_poolName");
		if (value != null)
		{
			_poolName = value;
		}

		value = inMap.get("_workQueue");
		if (value != null)
		{
			_workQueue = value;
		}

		value = inMap.get("_travelDistance");
		if (value != null)
		{
			_travelDistance = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_moveKind");
		if (value != null)
		{
			_moveKind = value;
		}

		value = inMap.get("_isTwinMove");
		if (value != null)
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or "1"
			// give false.
			_isTwinMove = new Boolean(Boolean.parseBoolean(value));
		}

		// The start distance and the 13 fields that follow get their defaults just before their
		// own lookups, with the same 0 or empty-string values initFromXpsObject uses for older
		// streams.
		_startDistance = new Long(0);
		value = inMap.get("_startDistance");
		if (value != null)
		{
			_startDistance = new Long((long) Integer.parseInt(value));
		}

		_workAssignmentGkey = new Long(0);
		_workAssignmentId = "";
		_unitReference = "";
		_transactionId = "";
		_xpsLocType = new Long(0);
		_locId = "";
		_locSlot = "";
		_xpsUnladenLocType = new Long(0);
		_unladenLocId = "";
		_unladenLocSlot = "";
		_xpsLadenLocType = new Long(0);
		_ladenLocId = "";
		_ladenLocSlot = "";

		value = inMap.get("_workAssignmentGkey");
		if (value != null)
		{
			_workAssignmentGkey = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_workAssignmentId");
		if (value != null)
		{
			_workAssignmentId = value;
		}

		value = inMap.get("_unitReference");
		if (value != null)
		{
			_unitReference = value;
		}

		value = inMap.get("_transactionId");
		if (value != null)
		{
			_transactionId = value;
		}

		value = inMap.get("_xpsLocType");
		if (value != null)
		{
			_xpsLocType = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_locId");
		if (value != null)
		{
			_locId = value;
		}

		value = inMap.get("_locSlot");
		if (value != null)
		{
			_locSlot = value;
		}

		value = inMap.get("_xpsUnladenLocType");
		if (value != null)
		{
			_xpsUnladenLocType = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_unladenLocId");
		if (value != null)
		{
			_unladenLocId = value;
		}

		value = inMap.get("_unladenLocSlot");
		if (value != null)
		{
			_unladenLocSlot = value;
		}

		value = inMap.get("_xpsLadenLocType");
		if (value != null)
		{
			_xpsLadenLocType = new Long((long) Integer.parseInt(value));
		}

		value = inMap.get("_ladenLocId");
		if (value != null)
		{
			_ladenLocId = value;
		}

		value = inMap.get("_ladenLocSlot");
		if (value != null)
		{
			_ladenLocSlot = value;
		}
	}

	// Initialize object from XPS object
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		// The base class takes the metadata and the reader before any field is read; the branches
		// below test _schemaMinorVersion as it stands after this call.
		super.initFromXpsObjectMetadata("XpoEcEvent", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// Reads follow the write order in convertToXpsObject; the 16 fields through _isTwinMove
		// are read for every version.
		_timestamp = reader.readUTC();
		_type = reader.readIntObject();
		_cheId = reader.readIntObject();
		_cheName = reader.readString();
		_operatorName = reader.readString();
		_subType = reader.readIntObject();
		_typeDescription = reader.readString();
		_fromCheIdName = reader.readIntObject();
		_toCheIdName = reader.readIntObject();
		_unitIdName = reader.readString();
		_powName = reader.readString();
		_poolName = reader.readString();
		_workQueue = reader.readString();
		_travelDistance = reader.readIntObject();
		_moveKind = reader.readString();
		_isTwinMove = reader.readBooleanObject();
		
		// Below minor version 2 the stream holds no start distance, so nothing is read and it
		// defaults to 0; reading it anyway would take bytes that are not there and misplace every
		// later read.
		if (_schemaMinorVersion < 2)
		{
			_startDistance = new Long(0);
		}
		else
		{
			_startDistance = reader.readIntObject();
		}

		// The 13 work-assignment and location fields are read only from minor version 3: a 1.2
		// stream reads the start distance above but takes these defaults, while a 1.3 stream reads
		// all of them.
		if (_schemaMinorVersion < 3)
		{
			_workAssignmentGkey = new Long(0);
			_workAssignmentId = "";
			_unitReference = "";
			_transactionId = "";
			_xpsLocType = new Long(0);
			_locId = "";
			_locSlot = "";
			_xpsUnladenLocType = new Long(0);
			_unladenLocId = "";
			_unladenLocSlot = "";
			_xpsLadenLocType = new Long(0);
			_ladenLocId = "";
			_ladenLocSlot = "";
		}
		else
		{
			_workAssignmentGkey = reader.readIntObject();
			_workAssignmentId = reader.readString();
			_unitReference = reader.readString();
			_transactionId = reader.readString();
			_xpsLocType = reader.readIntObject();
			_locId = reader.readString();
			_locSlot = reader.readString();
			_xpsUnladenLocType = reader.readIntObject();
			_unladenLocId = reader.readString();
			_unladenLocSlot = reader.readString();
			_xpsLadenLocType = reader.readIntObject();
			_ladenLocId = reader.readString();
			_ladenLocSlot = reader.readString();
		}
	}

	// Compare this object to another object and report differences
	public boolean reportDifferences(
		@NotNull AbstractXpsCacheObject inOther,
		@NotNull List<List<String>> inDiffReport,
		@NotNull List<String> inMatches,
		boolean inAllowCustomDifferences)
	{
		// Header differences from the base class seed the result; inOther must be an XpoEcEvent or
		// the cast below throws ClassCastException.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		XpoEcEvent other = (XpoEcEvent) inOther;

		// reportDiff is called before the || so it runs for every field even after a difference is
		// found; with isDifferent first, short-circuiting would skip reporting the remaining
		// fields.
		isDifferent = reportDiff(COLUMN_NAME_Timestamp, _timestamp, other._timestamp, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Type, _type, other._type, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CheId, _cheId, other._cheId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CheName, _cheName, other._cheName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_OperatorName, _operatorName, other._operatorName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SubType, _subType, other._subType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TypeDescription, _typeDescription, other._typeDescription, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FromCheIdName, _fromCheIdName, other._fromCheIdName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ToCheIdName, _toCheIdName, other._toCheIdName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UnitIdName, _unitIdName, other._unitIdName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PowName, _powName, other._powName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PoolName, _poolName, other._poolName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WorkQueue, _workQueue, other._workQueue, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TravelDistance, _travelDistance, other._travelDistance, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MoveKind, _moveKind, other._moveKind, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsTwinMove, _isTwinMove, other._isTwinMove, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_StartDistance, _startDistance, other._startDistance, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WorkAssignmentGkey, _workAssignmentGkey, other._workAssignmentGkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WorkAssignmentId, _workAssignmentId, other._workAssignmentId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UnitReference, _unitReference, other._unitReference, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TransactionId, _transactionId, other._transactionId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XpsLocType, _xpsLocType, other._xpsLocType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocId, _locId, other._locId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocSlot, _locSlot, other._locSlot, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XpsUnladenLocType, _xpsUnladenLocType, other._xpsUnladenLocType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UnladenLocId, _unladenLocId, other._unladenLocId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UnladenLocSlot, _unladenLocSlot, other._unladenLocSlot, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XpsLadenLocType, _xpsLadenLocType, other._xpsLadenLocType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LadenLocId, _ladenLocId, other._ladenLocId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LadenLocSlot, _ladenLocSlot, other._ladenLocSlot, inDiffReport, inMatches) || isDifferent;

		// Also report the entity name when anything differs
		if (isDifferent == true)
		{
			// The entity name is added for context only when something differs, and its own result
			// does not change the return value.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return(isDifferent);
	}

	// The XPS schema major and minor version numbers for this object
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Written into every converted stream and passed to the base class on read; a new minor
	 * version needs a matching write in convertToXpsObject and a guarded read in
	 * initFromXpsObject.
	 */
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 3;

	// The fields in this object that are imported from the XPS object
	public Date _timestamp;
	/**
	 * Numeric fields are held as Long, but initFromHashMap only accepts values within int range.
	 */
	public Long _type;
	public Long _cheId;
	public String _cheName;
	public String _operatorName;
	public Long _subType;
	public String _typeDescription;
	public Long _fromCheIdName;
	public Long _toCheIdName;
	public String _unitIdName;
	public String _powName;
	public String _poolName;
	public String _workQueue;
	public Long _travelDistance;
	public String _moveKind;
	public Boolean _isTwinMove;
	public Long _startDistance;
	public Long _workAssignmentGkey;
	public String _workAssignmentId;
	public String _unitReference;
	public String _transactionId;
	public Long _xpsLocType;
	public String _locId;
	public String _locSlot;
	public Long _xpsUnladenLocType;
	public String _unladenLocId;
	public String _unladenLocSlot;
	public Long _xpsLadenLocType;
	public String _ladenLocId;
	public String _ladenLocSlot;

	// Column names
	protected static final String COLUMN_NAME_Timestamp = "Timestamp";
	/**
	 * Used as the column labels in the difference report, one per compared field.
	 */
	protected static final String COLUMN_NAME_Type = "Type";
	protected static final String COLUMN_NAME_CheId = "CheId";
	protected static final String COLUMN_NAME_CheName = "CheName";
	protected static final String COLUMN_NAME_OperatorName = "OperatorName";
	protected static final String COLUMN_NAME_SubType = "SubType";
	protected static final String COLUMN_NAME_TypeDescription = "TypeDescription";
	protected static final String COLUMN_NAME_FromCheIdName = "FromCheIdName";
	protected static final String COLUMN_NAME_ToCheIdName = "ToCheIdName";
	protected static final String COLUMN_NAME_UnitIdName = "UnitIdName";
	protected static final String COLUMN_NAME_PowName = "PowName";
	protected static final String COLUMN_NAME_PoolName = "PoolName";
	protected static final String COLUMN_NAME_WorkQueue = "WorkQueue";
	protected static final String COLUMN_NAME_TravelDistance = "TravelDistance";
	protected static final String COLUMN_NAME_MoveKind = "MoveKind";
	protected static final String COLUMN_NAME_IsTwinMove = "IsTwinMove";
	protected static final String COLUMN_NAME_StartDistance = "StartDistance";
	protected static final String COLUMN_NAME_WorkAssignmentGkey = "WorkAssignmentGkey";
	protected static final String COLUMN_NAME_WorkAssignmentId = "WorkAssignmentId";
	protected static final String COLUMN_NAME_UnitReference = "UnitReference";
	protected static final String COLUMN_NAME_TransactionId = "TransactionId";
	protected static final String COLUMN_NAME_XpsLocType = "XpsLocType";
	protected static final String COLUMN_NAME_LocId = "LocId";
	protected static final String COLUMN_NAME_LocSlot = "LocSlot";
	protected static final String COLUMN_NAME_XpsUnladenLocType = "XpsUnladenLocType";
	protected static final String COLUMN_NAME_UnladenLocId = "UnladenLocId";
	protected static final String COLUMN_NAME_UnladenLocSlot = "UnladenLocSlot";
	protected static final String COLUMN_NAME_XpsLadenLocType = "XpsLadenLocType";
	protected static final String COLUMN_NAME_LadenLocId = "LadenLocId";
	protected static final String COLUMN_NAME_LadenLocSlot = "LadenLocSlot";
}
