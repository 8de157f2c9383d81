/*
 * Holds one work-instruction record of the cache as public boxed fields and moves it between three
 * forms: a binary XpsObject payload, a map of string column values, and a column-by-column
 * difference report. convertToXpsObject writes the major and minor schema versions and then every
 * field in one fixed order. initFromXpsObject reads that same order back, skipping fields
 * introduced after the payload's minor version and giving them defaults instead. initFromHashMap
 * fills the same fields from text, giving each field a default before looking up its key. register
 * puts a factory for this class into the shared registry, and reportDifferences compares two
 * instances field by field.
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
 * Every field is a boxed type, so the reader's ...Object methods can be assigned directly and a
 * field can be null. An instance built with the no-argument constructor has every field null until
 * initFromXpsObject or initFromHashMap runs. initFromHashMap assigns a default to every field
 * except the dates, whose default comes from BentoInstant.parseStringToDate(null).
 */
public class XpoWorkInstruction extends AbstractXpsCacheObject
{
	/**
	 * Fields are declared in the same order convertToXpsObject writes them and initFromXpsObject
	 * reads them. Those from here through _gateTruckTransactionGkey are read for every minor
	 * version; each field after them is read only from payloads at or above the minor version that
	 * introduced it.
	 */
	public Long _containerGkey;
	public Long _containerPkey;
	public Long _tbdGkey;
	public Long _tbdPkey;
	/**
	 * This is the only floating-point field: it is written with writeDouble, read with
	 * readDoubleObject and parsed from the map with Double.parseDouble.
	 */
	public Double _moveNumber;
	public Long _tranGkey;
	public Long _queueReference;
	/**
	 * Date fields travel as writeUTC/readUTC pairs. When their map key is absent or the payload
	 * predates them, they take the value BentoInstant.parseStringToDate returns for null.
	 */
	public Date _timeStamp;
	public Long _sequence;
	public Long _rangeReference;
	public Long _ecHold;
	public Long _intendedCheId;
	/**
	 * String fields default to the empty string in the map path and in the minor-version
	 * fallbacks, not to null.
	 */
	public String _moveKind;
	/**
	 * Character fields default to a space. The map path keeps only the first character of the
	 * text, so "AB" becomes 'A'.
	 */
	public Character _carrierLocType;
	public String _carrierLocId;
	public Character _locType;
	public String _locId;
	public String _locSlot;
	/**
	 * This is held as a Long, but it is written with writeByte, read with readByteObject and
	 * parsed with Byte.parseByte, so map text must lie in -128..127.
	 */
	public Long _locOrientation;
	public Long _locSlotOnCarriage;
	public Long _plannerId;
	public Date _planTime;
	public Long _historyPowReference;
	public Long _historyCarryDistance;
	public Long _truckVisitReference;
	public Long _modifierId;
	public Date _modifiedTime;
	public Long _confMoveStage;
	public Long _createdByTool;
	public Date _estimatedMoveTime;
	public String _serviceOrder;
	public Long _poolLevel;
	public Long _historyPoolRef;
	public String _chassisType;
	public String _originalFromQual;
	public String _assignedChassId;
	public Character _deckingRestrict;
	public Character _twinWith;
	public Character _suspendState;
	public Character _ecStateFetch;
	/**
	 * Boolean fields default to false, except _isBIMSwappable. The map path parses them with
	 * Boolean.parseBoolean, so any text other than a case-insensitive "true" gives false.
	 */
	public Boolean _ecStateDispatchRequest;
	public Boolean _ecStateItvDispatchRequest;
	public Boolean _twinIntendedFetch;
	public Boolean _twinIntendedCarry;
	public Boolean _twinIntendedPut;
	public Boolean _isLocked;
	public Boolean _isConfirmed;
	public Boolean _isDefiniteMove;
	public Boolean _isIncrementCraneLane;
	public Boolean _isBeingDeleted;
	public Boolean _isShouldBeSent;
	public Boolean _isSequencedByPwp;
	public Boolean _isIgnoreGateHold;
	public String _gateTruckLicense;
	public String _gateBatNumber;
	public String _gateDoorDirection;
	public String _gatePositionOnTruck;
	public Long _gateTruckVisitGkey;
	public Long _gateTruckTransactionGkey;
	/**
	 * This is the first field beyond the base layout and is present only in payloads of minor
	 * version 2 or later.
	 */
	public Boolean _isSwappableDelivery;
	public Boolean _isN4PickedQueue;
	public Long _gateTranSeq;
	public Boolean _isWaterSide;
	public Boolean _isTandemWithNext;
	public Boolean _isTandemWithPrevious;
	/**
	 * _isWaterSide through _actualVesselTwin arrive together at minor version 7 and are read or
	 * defaulted as one group.
	 */
	public Long _actualSequence;
	public Long _actualVesselTwin;
	public Long _historyStartDistance;
	public Boolean _isStrictLoad;
	public Long _nominatedChe;
	public Date _tzArrivalTime;
	public Long _xpsObjectVersion;
	public Long _emtTimeHorizonMin;
	public Boolean _canPair;
	public String _pairWith;
	/**
	 * This is the only Boolean whose fallback is true, both when its map key is absent and when
	 * the payload is older than minor version 18.
	 */
	public Boolean _isBIMSwappable;
	public Boolean _hasActiveAlarm;
	public Long _assignedYardCraneRef;
	public Long _yardCraneSequence;
	/**
	 * This was added at minor version 22 and is the last value in the payload. A new field must be
	 * appended after it in the writer, the reader and the map loader.
	 */
	public Long _twistLockType;

	/**
	 * This is written as the first short of every payload and handed to initFromXpsObjectMetadata
	 * together with the minor version.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * This is the highest minor version this class writes and knows how to read. Adding a field
     * means raising it, appending the write, adding a gated read block with a default, and adding
     * a map default and lookup.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 22;

	/**
	 * Load the owner class into the registry
	 */
    public static void register()
    {
        // The registered factory returns an empty instance, so whoever uses it must call one of
        // the init methods before reading any field. The key 32 is the type number under which
        // this class is looked up.
        registerXpoFactory(32, new IXpoFactory() { public AbstractXpsCacheObject newXpo() { return new XpoWorkInstruction(); } } );
    }

    /**
     * This leaves every field, including the inherited keys, null. The factory in register relies
     * on this constructor.
     */
    public XpoWorkInstruction()
    {
    }

	/**
	 * The given object must carry a payload laid out as convertToXpsObject writes it: two version
	 * shorts first, then the fields in declaration order.
	 */
	public XpoWorkInstruction(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}



	/**
	 * These labels name each column in the difference report. They are not the keys
	 * initFromHashMap looks up; those are the underscore-prefixed field names such as
	 * "_containerGkey".
	 */
	protected static final String COLUMN_NAME_ContainerGkey         = "ContainerGkey";
	protected static final String COLUMN_NAME_ContainerPkey         = "ContainerPkey";
	protected static final String COLUMN_NAME_TbdGkey               = "TbdGkey";
	protected static final String COLUMN_NAME_TbdPkey               = "TbdPkey";
	protected static final String COLUMN_NAME_MoveNumber            = "MoveNumber";
	protected static final String COLUMN_NAME_TranGkey              = "TranGkey";
	protected static final String COLUMN_NAME_QueueReference        = "QueueReference";
	protected static final String COLUMN_NAME_TimeStamp             = "TimeStamp";
	protected static final String COLUMN_NAME_Sequence              = "Sequence";
	protected static final String COLUMN_NAME_RangeReference        = "RangeReference";
	protected static final String COLUMN_NAME_ECHold                = "ECHold";
	protected static final String COLUMN_NAME_IntendedCheId         = "IntendedCheId";
	protected static final String COLUMN_NAME_MoveKind              = "MoveKind";
	protected static final String COLUMN_NAME_CarrierLocType        = "CarrierLocType";
	protected static final String COLUMN_NAME_CarrierLocId          = "CarrierLocId";
	protected static final String COLUMN_NAME_LocType               = "LocType";
	protected static final String COLUMN_NAME_LocId                 = "LocId";
	protected static final String COLUMN_NAME_LocSlot               = "LocSlot";
	protected static final String COLUMN_NAME_LocOrientation        = "LocOrientation";
	protected static final String COLUMN_NAME_LocSlotOnCarriage     = "LocSlotOnCarriage";
	protected static final String COLUMN_NAME_PlannerId             = "PlannerId";
	protected static final String COLUMN_NAME_PlanTime              = "PlanTime";
	protected static final String COLUMN_NAME_HistoryPowReference   = "HistoryPowReference";
	protected static final String COLUMN_NAME_HistoryCarryDistance  = "HistoryCarryDistance";
	protected static final String COLUMN_NAME_TruckVisitReference   = "TruckVisitReference";
	protected static final String COLUMN_NAME_ModifierId            = "ModifierId";
	protected static final String COLUMN_NAME_ModifiedTime          = "ModifiedTime";
	protected static final String COLUMN_NAME_ConfMoveStage         = "ConfMoveStage";
	protected static final String COLUMN_NAME_CreatedByTool         = "CreatedByTool";
	protected static final String COLUMN_NAME_EstimatedMoveTime     = "EstimatedMoveTime";
	protected static final String COLUMN_NAME_ServiceOrder          = "ServiceOrder";
	protected static final String COLUMN_NAME_PoolLevel             = "PoolLevel";
	protected static final String COLUMN_NAME_HistoryPoolRef        = "HistoryPoolRef";
	protected static final String COLUMN_NAME_ChassisType           = "ChassisType";
	protected static final String COLUMN_NAME_OriginalFromQual      = "OriginalFromQual";
	protected static final String COLUMN_NAME_AssignedChassId       = "AssignedChassId";
	protected static final String COLUMN_NAME_DeckingRestrict       = "DeckingRestrict";
	protected static final String COLUMN_NAME_TwinWith              = "TwinWith";
	protected static final String COLUMN_NAME_SuspendState          = "SuspendState";
	protected static final String COLUMN_NAME_EcStateFetch          = "EcStateFetch";
	protected static final String COLUMN_NAME_EcStateDispatchRequest= "EcStateDispatchRequest";
	protected static final String COLUMN_NAME_EcStateItvDispatchRequest = "EcStateItvDispatchRequest";
	protected static final String COLUMN_NAME_TwinIntendedFetch     = "TwinIntendedFetch";
	protected static final String COLUMN_NAME_TwinIntendedCarry     = "TwinIntendedCarry";
	protected static final String COLUMN_NAME_TwinIntendedPut       = "TwinIntendedPut";
	protected static final String COLUMN_NAME_IsLocked              = "IsLocked";
	protected static final String COLUMN_NAME_IsConfirmed           = "IsConfirmed";
	protected static final String COLUMN_NAME_IsDefiniteMove        = "IsDefiniteMove";
	protected static final String COLUMN_NAME_IsIncrementCraneLane  = "IsIncrementCraneLane";
	protected static final String COLUMN_NAME_IsBeingDeleted        = "IsBeingDeleted";
	protected static final String COLUMN_NAME_IsShouldBeSent        = "IsShouldBeSent";
	protected static final String COLUMN_NAME_IsSequencedByPwp      = "IsSequencedByPwp";
	protected static final String COLUMN_NAME_IsIgnoreGateHold      = "IsIgnoreGateHold";
	protected static final String COLUMN_NAME_GateTruckLicense      = "GateTruckLicense";
	protected static final String COLUMN_NAME_GateBatNumber         = "GateBatNumber";
	protected static final String COLUMN_NAME_GateDoorDirection     = "GateDoorDirection";
	protected static final String COLUMN_NAME_GatePositionOnTruck   = "GatePositionOnTruck";
	protected static final String COLUMN_NAME_GateTruckVisitGkey    = "GateTruckVisitGkey";
	protected static final String COLUMN_NAME_GateTruckTransactionGkey = "GateTruckTransactionGkey";
	protected static final String COLUMN_NAME_IsSwappableDelivery   = "IsSwappableDelivery";
	protected static final String COLUMN_NAME_IsN4PickedQueue       = "IsN4PickedQueue";
	protected static final String COLUMN_NAME_GateTranSeq           = "GateTranSeq";
	protected static final String COLUMN_NAME_IsWaterSide           = "IsWaterSide";
	protected static final String COLUMN_NAME_IsTandemWithNext      = "IsTandemWithNext";
	protected static final String COLUMN_NAME_IsTandemWithPrevious  = "IsTandemWithPrevious";
	protected static final String COLUMN_NAME_ActualSequence        = "ActualSequence";
	protected static final String COLUMN_NAME_ActualVesselTwin      = "ActualVesselTwin";
	protected static final String COLUMN_NAME_HistoryStartDistance  = "HistoryStartDistance";
	protected static final String COLUMN_NAME_IsStrictLoad          = "IsStrictLoad";
	protected static final String COLUMN_NAME_NominatedChe          = "NominatedChe";
	protected static final String COLUMN_NAME_TZArrivalTime         = "TZArrivalTime";
	protected static final String COLUMN_NAME_XpsObjectVersion      = "XpsObjectVersion";
	protected static final String COLUMN_NAME_EmtTimeHorizonMin     = "EmtTimeHorizonMin";
	protected static final String COLUMN_NAME_CanPair               = "CanPair";
	protected static final String COLUMN_NAME_PairWith              = "PairWith";
	protected static final String COLUMN_NAME_IsBIMSwappable        = "IsBIMSwappable";
	protected static final String COLUMN_NAME_HasActiveAlarm        = "HasActiveAlarm";
	protected static final String COLUMN_NAME_AssignedYardCraneRef  = "AssignedYardCraneRef";
	protected static final String COLUMN_NAME_YardCraneSequence     = "YardCraneSequence";
	protected static final String COLUMN_NAME_TwistLockType         = "TwistLockType";

	/*
	* Convert this java object to the XpsObject cache object
	*/
	@Override
	public XpsObject convertToXpsObject()
	{
        //construct the metadata packet
        int tableId = -1;
        // A null table id is sent as -1 rather than failing. _gkey, _pkey and _objectVersion have
        // no such fallback.
        if (_tableId != null)
            tableId = _tableId.intValue();

        // _gkey, _pkey and _objectVersion are unboxed here, so an instance whose keys were never
        // set throws NullPointerException before anything is written. The originator is always
        // UNKNOWN, and the other metadata strings are empty.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,"","",_gkey.longValue(),tableId,_pkey.longValue(), "", _objectVersion.intValue());
        //construct the output buffer for the XpsObject
        XpsObject retObj = new XpsObject(metaData, 10);
        //add the major/minor schema versions to the payload
        retObj.writeShort((long)ENTITY_SCHEMA_MAJOR_VERSION);
        // The two version shorts must come before any field. initFromXpsObject passes the reader
        // to initFromXpsObjectMetadata before reading fields, so the shorts are consumed there.
        retObj.writeShort((long)ENTITY_SCHEMA_MINOR_VERSION);
        // From here on, each write has a matching read at the same position in initFromXpsObject
        // with the paired method: writeLong/readLongObject, writeInt/readIntObject,
        // writeDBObjectID/readDBObjectID, writeUTC/readUTC, writeChar/readCharObject,
        // writeString/readString. Swapping two lines, or changing one side's method, shifts every
        // later value.
        retObj.writeLong(_containerGkey);
        retObj.writeLong(_containerPkey);
        retObj.writeLong(_tbdGkey);
        retObj.writeLong(_tbdPkey);
        retObj.writeDouble(_moveNumber);
        retObj.writeLong(_tranGkey);
        // Reference fields use the DBObjectID encoding on both sides. In the map path they are
        // parsed with Integer.parseInt.
        retObj.writeDBObjectID(_queueReference);
        retObj.writeUTC(_timeStamp);
        // Long fields sent with writeInt are parsed through Integer.parseInt in the map path, so
        // map text above 2147483647, such as "3000000000", throws even though a Long could hold
        // it.
        retObj.writeInt(_sequence);
        retObj.writeDBObjectID(_rangeReference);
        retObj.writeInt(_ecHold);
        retObj.writeInt(_intendedCheId);
        retObj.writeString(_moveKind);
        retObj.writeChar(_carrierLocType);
        retObj.writeString(_carrierLocId);
        retObj.writeChar(_locType);
        retObj.writeString(_locId);
        retObj.writeString(_locSlot);
        // This is the single byte-encoded field; it must stay paired with readByteObject on the
        // read side.
        retObj.writeByte(_locOrientation);
        retObj.writeInt(_locSlotOnCarriage);
        retObj.writeDBObjectID(_plannerId);
        retObj.writeUTC(_planTime);
        retObj.writeDBObjectID(_historyPowReference);
        retObj.writeInt(_historyCarryDistance);
        retObj.writeInt(_truckVisitReference);
        retObj.writeDBObjectID(_modifierId);
        retObj.writeUTC(_modifiedTime);
        retObj.writeInt(_confMoveStage);
        retObj.writeInt(_createdByTool);
        retObj.writeUTC(_estimatedMoveTime);
        retObj.writeString(_serviceOrder);
        retObj.writeInt(_poolLevel);
        retObj.writeDBObjectID(_historyPoolRef);
        retObj.writeString(_chassisType);
        retObj.writeString(_originalFromQual);
        retObj.writeString(_assignedChassId);
        retObj.writeChar(_deckingRestrict);
        retObj.writeChar(_twinWith);
        retObj.writeChar(_suspendState);
        retObj.writeChar(_ecStateFetch);
        retObj.writeBoolean(_ecStateDispatchRequest);
        retObj.writeBoolean(_ecStateItvDispatchRequest);
        retObj.writeBoolean(_twinIntendedFetch);
        retObj.writeBoolean(_twinIntendedCarry);
        retObj.writeBoolean(_twinIntendedPut);
        retObj.writeBoolean(_isLocked);
        retObj.writeBoolean(_isConfirmed);
        retObj.writeBoolean(_isDefiniteMove);
        retObj.writeBoolean(_isIncrementCraneLane);
        retObj.writeBoolean(_isBeingDeleted);
        retObj.writeBoolean(_isShouldBeSent);
        retObj.writeBoolean(_isSequencedByPwp);
        retObj.writeBoolean(_isIgnoreGateHold);
        retObj.writeString(_gateTruckLicense);
        retObj.writeString(_gateBatNumber);
        retObj.writeString(_gateDoorDirection);
        retObj.writeString(_gatePositionOnTruck);
        retObj.writeLong(_gateTruckVisitGkey);
        retObj.writeLong(_gateTruckTransactionGkey);
        // The writer always emits the fields of every minor version up to
        // ENTITY_SCHEMA_MINOR_VERSION. Only the reader has to skip the later fields for older
        // payloads.
        retObj.writeBoolean(_isSwappableDelivery);
        retObj.writeBoolean(_isN4PickedQueue);
        retObj.writeInt(_gateTranSeq);
        retObj.writeBoolean(_isWaterSide);
        retObj.writeBoolean(_isTandemWithNext);
        retObj.writeBoolean(_isTandemWithPrevious);
        retObj.writeInt(_actualSequence);
        retObj.writeInt(_actualVesselTwin);
        retObj.writeInt(_historyStartDistance);
        retObj.writeBoolean(_isStrictLoad);
        retObj.writeLong(_nominatedChe);
        retObj.writeUTC(_tzArrivalTime);
        retObj.writeInt(_xpsObjectVersion);
        retObj.writeInt(_emtTimeHorizonMin);
        retObj.writeBoolean(_canPair);
        retObj.writeString(_pairWith);
        retObj.writeBoolean(_isBIMSwappable);
        retObj.writeBoolean(_hasActiveAlarm);
        retObj.writeLong(_assignedYardCraneRef);
        retObj.writeInt(_yardCraneSequence);
        // This is the final write; nothing may follow it unless the reader appends the same read
        // behind a new minor-version check.
        retObj.writeInt(_twistLockType);
		return retObj;
	}

	/*
	 * Initialize the java object from a Map<> of column values.
	 * Columns missing from the map keep their defaults.
	 * @param inMap - A map object contain the currently loaded columns
	 * @param inArrayMap - array map object
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String,String> inMap,@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// A single empty string is shared as the default for every String field.
		String emptyString = "";

		// These four header keys are required. If one is absent, Long.parseLong(null) throws
		// NumberFormatException, and any header fields assigned before it remain changed.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		//initialize the minor/major version past any columns
		//that you may need to add defaults for.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		// The map carries no schema version, so an instance loaded from it is recorded at the
		// current major and minor version.
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		//initialize all the defaults
		_containerGkey                = 0L;
		_containerPkey                = 0L;
		_tbdGkey                      = 0L;
		_tbdPkey                      = 0L;
		_moveNumber                   = 0.0;
		_tranGkey                     = 0L;
		_queueReference               = 0L;
		// The date defaults use the same parseStringToDate(null) value as the old-version
		// fallbacks in initFromXpsObject.
		_timeStamp                    = BentoInstant.parseStringToDate(null);
		_sequence                     = 0L;
		_rangeReference               = 0L;
		_ecHold                       = 0L;
		_intendedCheId                = 0L;
		_moveKind						= emptyString;
		_carrierLocType               = ' ';
		_carrierLocId					= emptyString;
		_locType               		= ' ';
		_locId							= emptyString;
		_locSlot						= emptyString;
		_locOrientation               = 0L;
		_locSlotOnCarriage            = 0L;
		_plannerId                    = 0L;
		_planTime                     = BentoInstant.parseStringToDate(null);
		_historyPowReference          = 0L;
		_historyCarryDistance          = 0L;
		_truckVisitReference          = 0L;
		_modifierId                   = 0L;
		_modifiedTime                 = BentoInstant.parseStringToDate(null);
		_confMoveStage                = 0L;
		_createdByTool                = 0L;
		_estimatedMoveTime            = BentoInstant.parseStringToDate(null);
		_serviceOrder					= emptyString;
		_poolLevel                    = 0L;
		_historyPoolRef               = 0L;
		_chassisType					= emptyString;
		_originalFromQual				= emptyString;
		_assignedChassId				= emptyString;
		_deckingRestrict              = ' ';
		_twinWith                     = ' ';
		_suspendState                 = ' ';
		_ecStateFetch                 = ' ';
		_ecStateDispatchRequest       = false;
		_ecStateItvDispatchRequest    = false;
		_twinIntendedFetch            = false;
		_twinIntendedCarry            = false;
		_twinIntendedPut              = false;
		_isLocked                     = false;
		_isConfirmed                  = false;
		_isDefiniteMove               = false;
		_isIncrementCraneLane         = false;
		_isBeingDeleted               = false;
		_isShouldBeSent               = false;
		_isSequencedByPwp             = false;
		_isIgnoreGateHold             = false;
		_gateTruckLicense				= emptyString;
		_gateBatNumber					= emptyString;
		_gateDoorDirection				= emptyString;
		_gatePositionOnTruck			= emptyString;
		_gateTruckVisitGkey           = 0L;
		_gateTruckTransactionGkey     = 0L;



		// read in the values for all the non-primary key data  fields.
		String value;
        // Each lookup follows one pattern: a null value keeps the default, and text that fails to
        // parse throws out of the method, leaving earlier fields already overwritten.
        value = inMap.get("_containerGkey");
        if ( value != null )
        {
        	_containerGkey                = Long.parseLong(value);
        }
        value = inMap.get("_containerPkey");
        if ( value != null )
        {
        	_containerPkey                = Long.parseLong(value);
        }
        value = inMap.get("_tbdGkey");
        if ( value != null )
        {
        	_tbdGkey                      = Long.parseLong(value);
        }
        value = inMap.get("_tbdPkey");
        if ( value != null )
        {
        	_tbdPkey                      = Long.parseLong(value);
        }
        value = inMap.get("_moveNumber");
        if ( value != null )
        {
        	_moveNumber                   = Double.parseDouble(value);
        }
        value = inMap.get("_tranGkey");
        if ( value != null )
        {
        	_tranGkey                     = Long.parseLong(value);
        }
        value = inMap.get("_queueReference");
        if ( value != null )
        {
        	// The text is parsed as an int and widened, so "42" gives 42L, while anything outside
        	// int range throws NumberFormatException.
        	_queueReference               = (long)Integer.parseInt(value);
        }
        value = inMap.get("_timeStamp");
        if ( value != null )
        {
        	_timeStamp                    = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_sequence");
        if ( value != null )
        {
        	_sequence                     = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rangeReference");
        if ( value != null )
        {
        	_rangeReference               = (long)Integer.parseInt(value);
        }
        value = inMap.get("_ecHold");
        if ( value != null )
        {
        	_ecHold                       = (long)Integer.parseInt(value);
        }
        value = inMap.get("_intendedCheId");
        if ( value != null )
        {
        	_intendedCheId                = (long)Integer.parseInt(value);
        }
        value = inMap.get("_moveKind");
        if ( value != null )
        {
        	_moveKind                      = value;
        }
        value = inMap.get("_carrierLocType");
        if ( value != null )
        {
        	// Only the first character is kept; an empty string here throws
        	// StringIndexOutOfBoundsException.
        	_carrierLocType               = value.charAt(0);
        }
        value = inMap.get("_carrierLocId");
        if ( value != null )
        {
        	_carrierLocId                 = value;
        }
        value = inMap.get("_locType");
        if ( value != null )
        {
        	_locType               		= value.charAt(0);
        }
        value = inMap.get("_locId");
        if ( value != null )
        {
        	_locId                    = value;
        }
        value = inMap.get("_locSlot");
        if ( value != null )
        {
        	_locSlot                  = value;
        }
        value = inMap.get("_locOrientation");
        if ( value != null )
        {
        	// Byte.parseByte accepts "127" but throws on "128", which matches the single byte that
        	// writeByte emits.
        	_locOrientation               = (long)Byte.parseByte(value);
        }
        value = inMap.get("_locSlotOnCarriage");
        if ( value != null )
        {
        	_locSlotOnCarriage            = (long)Integer.parseInt(value);
        }
        value = inMap.get("_plannerId");
        if ( value != null )
        {
        	_plannerId                    = (long)Integer.parseInt(value);
        }
        value = inMap.get("_planTime");
        if ( value != null )
        {
        	_planTime                     = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_historyPowReference");
        if ( value != null )
        {
        	_historyPowReference          = (long)Integer.parseInt(value);
        }
        value = inMap.get("_historyCarryDistance");
        if ( value != null )
        {
        	_historyCarryDistance         = (long)Integer.parseInt(value);
        }
        value = inMap.get("_truckVisitReference");
        if ( value != null )
        {
        	_truckVisitReference          = (long)Integer.parseInt(value);
        }
        value = inMap.get("_modifierId");
        if ( value != null )
        {
        	_modifierId                   = (long)Integer.parseInt(value);
        }
        value = inMap.get("_modifiedTime");
        if ( value != null )
        {
        	_modifiedTime                 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_confMoveStage");
        if ( value != null )
        {
        	_confMoveStage                = (long)Integer.parseInt(value);
        }
        value = inMap.get("_createdByTool");
        if ( value != null )
        {
        	_createdByTool                = (long)Integer.parseInt(value);
        }
        value = inMap.get("_estimatedMoveTime");
        if ( value != null )
        {
        	_estimatedMoveTime            = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_serviceOrder");
        if ( value != null )
        {
        	_serviceOrder                 = value;
        }
        value = inMap.get("_poolLevel");
        if ( value != null )
        {
        	_poolLevel                    = (long)Integer.parseInt(value);
        }
        value = inMap.get("_historyPoolRef");
        if ( value != null )
        {
        	_historyPoolRef               = (long)Integer.parseInt(value);
        }
        value = inMap.get("_chassisType");
        if ( value != null )
        {
        	_chassisType                  = value;
        }
        value = inMap.get("_originalFromQual");
        if ( value != null )
        {
        	_originalFromQual             = value;
        }
        value = inMap.get("_assignedChassId");
        if ( value != null )
        {
        	_assignedChassId              = value;
        }
        value = inMap.get("_deckingRestrict");
        if ( value != null )
        {
        	_deckingRestrict              = value.charAt(0);
        }
        value = inMap.get("_twinWith");
        if ( value != null )
        {
        	_twinWith                     = value.charAt(0);
        }
        value = inMap.get("_suspendState");
        if ( value != null )
        {
        	_suspendState                 = value.charAt(0);
        }
        value = inMap.get("_ecStateFetch");
        if ( value != null )
        {
        	_ecStateFetch                 = value.charAt(0);
        }
        value = inMap.get("_ecStateDispatchRequest");
        if ( value != null )
        {
        	// Boolean.parseBoolean never throws: "TRUE" gives true, while "yes" or "1" give false.
        	_ecStateDispatchRequest       = Boolean.parseBoolean(value);
        }
        value = inMap.get("_ecStateItvDispatchRequest");
        if ( value != null )
        {
        	_ecStateItvDispatchRequest    = Boolean.parseBoolean(value);
        }
        value = inMap.get("_twinIntendedFetch");
        if ( value != null )
        {
        	_twinIntendedFetch            = Boolean.parseBoolean(value);
        }
        value = inMap.get("_twinIntendedCarry");
        if ( value != null )
        {
        	_twinIntendedCarry            = Boolean.parseBoolean(value);
        }
        value = inMap.get("_twinIntendedPut");
        if ( value != null )
        {
        	_twinIntendedPut              = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isLocked");
        if ( value != null )
        {
        	_isLocked                     = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isConfirmed");
        if ( value != null )
        {
        	_isConfirmed                  = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isDefiniteMove");
        if ( value != null )
        {
        	_isDefiniteMove               = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isIncrementCraneLane");
        if ( value != null )
        {
        	_isIncrementCraneLane         = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isBeingDeleted");
        if ( value != null )
        {
        	_isBeingDeleted               = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isShouldBeSent");
        if ( value != null )
        {
        	_isShouldBeSent               = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isSequencedByPwp");
        if ( value != null )
        {
        	_isSequencedByPwp             = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isIgnoreGateHold");
        if ( value != null )
        {
        	_isIgnoreGateHold             = Boolean.parseBoolean(value);
        }
        value = inMap.get("_gateTruckLicense");
        if ( value != null )
        {
        	_gateTruckLicense             = value;
        }
        value = inMap.get("_gateBatNumber");
        if ( value != null )
        {
        	_gateBatNumber                = value;
        }
        value = inMap.get("_gateDoorDirection");
        if ( value != null )
        {
        	_gateDoorDirection            = value;
        }
        value = inMap.get("_gatePositionOnTruck");
        if ( value != null )
        {
        	_gatePositionOnTruck          = value;
        }
        value = inMap.get("_gateTruckVisitGkey");
        if ( value != null )
        {
        	_gateTruckVisitGkey           = Long.parseLong(value);
        }
        value = inMap.get("_gateTruckTransactionGkey");
        if ( value != null )
        {
        	_gateTruckTransactionGkey     = Long.parseLong(value);
        }
        //minor version 2
        _isSwappableDelivery = false;
        value = inMap.get("_isSwappableDelivery");
        if ( value != null )
        {
        	_isSwappableDelivery          = Boolean.parseBoolean(value);
        }
        //minor version 3
        _isN4PickedQueue = false;
        value = inMap.get("_isN4PickedQueue");
        if ( value != null )
        {
        	_isN4PickedQueue              = Boolean.parseBoolean(value);
        }

        //minor version 4
        _gateTranSeq                  = 0L;
        value = inMap.get("_gateTranSeq");
        if ( value != null )
        {
        	// The value is parsed as an int, consistent with the writeInt used for this field.
        	_gateTranSeq                 = (long)Integer.parseInt(value);
        }

        //minor version 5  (just number changed)
        //minor version 6  (just number changed)

        //minor version 7
        _isWaterSide                 = false;
        // These five defaults match the fallback values initFromXpsObject uses for payloads older
        // than minor version 7.
        _isTandemWithNext            = false;
        _isTandemWithPrevious        = false;
        _actualSequence              = 0L;
        _actualVesselTwin            = 0L;
        value = inMap.get("_isWaterSide");
        if ( value != null )
        {
        	_isWaterSide             = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isTandemWithNext");
        if ( value != null )
        {
        	_isTandemWithNext        = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isTandemWithPrevious");
        if ( value != null )
        {
        	_isTandemWithPrevious    = Boolean.parseBoolean(value);
        }
        value = inMap.get("_actualSequence");
        if ( value != null )
        {
        	_actualSequence          = (long)Integer.parseInt(value);
        }
        value = inMap.get("_actualVesselTwin");
        if ( value != null )
        {
        	_actualVesselTwin        = (long)Integer.parseInt(value);
        }

        //minor version 8
        _historyStartDistance        = 0L;
        value = inMap.get("_historyStartDistance");
        if ( value != null )
        {
        	_historyStartDistance    = (long)Integer.parseInt(value);
        }

        //minor version 9 (just number changed)
        //minor version 10 (just number changed)

        //minor version 11
        _isStrictLoad                = false;
        value = inMap.get("_isStrictLoad");
        if ( value != null )
        {
        	_isStrictLoad            = Boolean.parseBoolean(value);
        }

        //minor version 12
        _nominatedChe                = 0L;
        value = inMap.get("_nominatedChe");
        if ( value != null )
        {
        	// Unlike most Long fields added later, this one is parsed with Long.parseLong,
        	// matching its writeLong encoding.
        	_nominatedChe            = Long.parseLong(value);
        }

        //minor version 13
        _tzArrivalTime               = BentoInstant.parseStringToDate(null);
        value = inMap.get("_tzArrivalTime");
        if ( value != null )
        {
        	_tzArrivalTime           = BentoInstant.parseStringToDate(value);
        }

        //minor version 14
        _xpsObjectVersion            = 0L;
        value = inMap.get("_xpsObjectVersion");
        if ( value != null )
        {
        	_xpsObjectVersion        = (long)Integer.parseInt(value);
        }

        //minor version 15
        _emtTimeHorizonMin           = 0L;
        value = inMap.get("_emtTimeHorizonMin");
        if ( value != null )
        {
        	_emtTimeHorizonMin       = (long)Integer.parseInt(value);
        }

        //minor version 16
        _canPair                     = false;
        _pairWith                    = emptyString;
        value = inMap.get("_canPair");
        if ( value != null )
        {
        	_canPair                 = Boolean.parseBoolean(value);
        }
        value = inMap.get("_pairWith");
        if ( value != null )
        {
        	_pairWith                = value;
        }

        //minor version 17 (just number changed)

        //minor version 18
        _isBIMSwappable              = true;
        // The default is true, so a map without this key reports the field as swappable, the same
        // as the binary path does for payloads older than minor version 18.
        value = inMap.get("_isBIMSwappable");
        if ( value != null )
        {
        	_isBIMSwappable          = Boolean.parseBoolean(value);
        }

        //minor version 19
        _hasActiveAlarm              = false;
        value = inMap.get("_hasActiveAlarm");
        if ( value != null )
        {
        	_hasActiveAlarm      	 = Boolean.parseBoolean(value);
        }

        //minor version 20 (just number changed)

        //minor version 21
        _assignedYardCraneRef        = 0L;
        _yardCraneSequence           = 0L;
        value = inMap.get("_assignedYardCraneRef");
        if ( value != null )
        {
        	// The reference is parsed as a full long, while the sequence below is parsed as an
        	// int, following their writeLong and writeInt encodings.
        	_assignedYardCraneRef    = Long.parseLong(value);
        }
        value = inMap.get("_yardCraneSequence");
        if ( value != null )
        {
        	_yardCraneSequence       = (long)Integer.parseInt(value);
        }

        //minor version 22
        _twistLockType               = 0L;
        value = inMap.get("_twistLockType");
        if ( value != null )
        {
        	// This is the last lookup; a new field needs its default and lookup appended after
        	// this block.
        	_twistLockType       = (long)Integer.parseInt(value);
        }


	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		// One reader is used for the whole payload and advances with each read. It is first
		// passed, with the entity name and current versions, to initFromXpsObjectMetadata. The
		// version checks below test _schemaMinorVersion, which this method never assigns itself,
		// so they depend on that call having set it from the payload.
		IXpsObjectReader reader = inObj.getReader();

		//read in the header information and major/minor versions
		super.initFromXpsObjectMetadata("XpoWorkInstruction",inObj.meta(), reader,
			ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		//read the fields present in every schema version
		_containerGkey                = reader.readLongObject();
		// The base fields are read unconditionally in exactly the order convertToXpsObject writes
		// them. A payload of any minor version carries at least these.
		_containerPkey                = reader.readLongObject();
		_tbdGkey                      = reader.readLongObject();
		_tbdPkey                      = reader.readLongObject();
		_moveNumber                   = reader.readDoubleObject();
		_tranGkey                     = reader.readLongObject();
		// DBObjectID values are read with their own decoder, matching writeDBObjectID.
		_queueReference               = reader.readDBObjectID();
		_timeStamp                    = reader.readUTC();
		_sequence                     = reader.readIntObject();
		_rangeReference               = reader.readDBObjectID();
		_ecHold                       = reader.readIntObject();
		_intendedCheId                = reader.readIntObject();
		_moveKind					  = reader.readString();
		_carrierLocType               = reader.readCharObject();
		_carrierLocId				  = reader.readString();
		_locType               		  = reader.readCharObject();
		_locId						  = reader.readString();
		_locSlot                      = reader.readString();
		// readByteObject consumes the single byte that writeByte produced for orientation.
		_locOrientation               = reader.readByteObject();
		_locSlotOnCarriage            = reader.readIntObject();
		// This reference uses the DBObjectID encoding, as the writer does.
		_plannerId                    = reader.readDBObjectID();

		_planTime                     = reader.readUTC();
		_historyPowReference          = reader.readDBObjectID();
		_historyCarryDistance         = reader.readIntObject();
		_truckVisitReference          = reader.readIntObject();
		_modifierId                   = reader.readDBObjectID();
		_modifiedTime                 = reader.readUTC();
		_confMoveStage                = reader.readIntObject();
		_createdByTool                = reader.readIntObject();
		_estimatedMoveTime            = reader.readUTC();
		_serviceOrder                 = reader.readString();
		_poolLevel                    = reader.readIntObject();
		_historyPoolRef               = reader.readDBObjectID();
		_chassisType                  = reader.readString();
		_originalFromQual             = reader.readString();
		_assignedChassId              = reader.readString();
		_deckingRestrict              = reader.readCharObject();
		_twinWith                     = reader.readCharObject();
		_suspendState                 = reader.readCharObject();
		_ecStateFetch                 = reader.readCharObject();
		_ecStateDispatchRequest       = reader.readBooleanObject();
		_ecStateItvDispatchRequest    = reader.readBooleanObject();
		_twinIntendedFetch            = reader.readBooleanObject();
		_twinIntendedCarry            = reader.readBooleanObject();
		_twinIntendedPut              = reader.readBooleanObject();
		_isLocked                     = reader.readBooleanObject();
		_isConfirmed                  = reader.readBooleanObject();
		_isDefiniteMove               = reader.readBooleanObject();
		_isIncrementCraneLane         = reader.readBooleanObject();
		_isBeingDeleted               = reader.readBooleanObject();
		_isShouldBeSent               = reader.readBooleanObject();
		_isSequencedByPwp             = reader.readBooleanObject();
		_isIgnoreGateHold             = reader.readBooleanObject();
		_gateTruckLicense             = reader.readString();
		_gateBatNumber                = reader.readString();
		_gateDoorDirection            = reader.readString();
		_gatePositionOnTruck          = reader.readString();
		_gateTruckVisitGkey           = reader.readLongObject();
		// This is the last field of the base layout. A minor-version-1 payload ends here, so
		// everything after must be guarded.
		_gateTruckTransactionGkey     = reader.readLongObject();

		// Read in the new schema portions based on the minor version
        if (_schemaMinorVersion  < 2)
        {
            // Reading past the end of an older payload would consume bytes that belong to nothing,
            // so the field is given a default instead. For example, a payload at minor version 1
            // takes this branch and every later fallback branch.
            _isSwappableDelivery = false;                            //v1.2
        }
        else
        {
            // Minor version 2 introduces isSwappableDelivery
        	_isSwappableDelivery          = reader.readBooleanObject();
        }

         // This follows the same gate as above, at minor version 3.
         if (_schemaMinorVersion  < 3)
        {
            _isN4PickedQueue = false;                                 //v1.3
        }
        else
        {
            // Minor version 3 introduces isN4PickedQueue
        	_isN4PickedQueue              = reader.readBooleanObject();
        }

        if (_schemaMinorVersion < 4)
        {
            // The fallback is 0L, the same default the map path uses.
            _gateTranSeq = 0L;                                          // V1.4
        }
        else
        {
            // minor version 4 introduces GateTranSeq
        	_gateTranSeq                  = reader.readIntObject();
        }

        // Minor versions 5 and 6 added no fields, so these checks neither read nor assign
        // anything.
        if (_schemaMinorVersion < 5)
        {
            // no fields in V1.5
        }

        if (_schemaMinorVersion < 6)
        {
            // no fields in V1.6
        }

        // If a payload at minor version 6 arrives, all five fields of this group are defaulted
        // together. From minor version 7 they are read in the same order the writer emits them.
        if (_schemaMinorVersion < 7)
        {
            _isWaterSide                 = false;               //v1.7
            _isTandemWithNext            = false;
            _isTandemWithPrevious        = false;
            _actualSequence              = 0L;
            _actualVesselTwin            = 0L;
        }
        else
        {
            // minor version 7 introduces isWaterSide and tandem props
        	_isWaterSide                  = reader.readBooleanObject();
        	_isTandemWithNext             = reader.readBooleanObject();
        	_isTandemWithPrevious         = reader.readBooleanObject();
        	_actualSequence               = reader.readIntObject();
        	_actualVesselTwin             = reader.readIntObject();
        }

        // For example, a payload written at minor version 12 reads every field through
        // _nominatedChe. It then falls back for the time-zone arrival time, _xpsObjectVersion 0,
        // _emtTimeHorizonMin 0, _canPair false, _pairWith "", _isBIMSwappable true,
        // _hasActiveAlarm false, both yard-crane values 0 and _twistLockType 0.
        if (_schemaMinorVersion < 8)
        {
            _historyStartDistance = 0L;                               // v1.8
        }
        else
        {
            // minor version 8 introduces HistoryStartDistance property
        	_historyStartDistance = reader.readIntObject();
        }

        // Minor versions 9 and 10 added no fields; these checks change nothing.
        if (_schemaMinorVersion < 9)
        {
            // no fields in V1.9
        }

        if (_schemaMinorVersion < 10)
        {
            // no fields in V1.10
        }

        // This field is present only from minor version 11.
        if (_schemaMinorVersion < 11)
        {
            _isStrictLoad = false;                                  // V1.11
        }
        else
        {
            // minor version 11 introduces isStrictLoad
        	_isStrictLoad = reader.readBooleanObject();
        }

        // From minor version 12, this is read as a full long, matching writeLong.
        if (_schemaMinorVersion < 12)
        {
            _nominatedChe = 0L;                                    // V1.12
        }
        else
        {
            // minor version 12 introduces NominatedChe
        	_nominatedChe                 = reader.readLongObject();
        }

         if (_schemaMinorVersion < 13)
        {
        	// The default date is the same one the map path uses when its key is absent.
        	_tzArrivalTime = BentoInstant.parseStringToDate(null); //V1.13
        }
        else
        {
            // Minor version 13 introduces TZArrivalTime
        	_tzArrivalTime                = reader.readUTC();
        }

        // From minor version 14, this is read as an int.
        if (_schemaMinorVersion < 14)
        {
        	_xpsObjectVersion = 0L;                                 //V1.14
        }
        else
        {
            // minor version 14 introduces XpsObjectVersion
        	_xpsObjectVersion             = reader.readIntObject();
        }

         // From minor version 15, this is read as an int.
         if (_schemaMinorVersion < 15)
        {
            _emtTimeHorizonMin = 0L;                              //V1.15
        }
        else
        {
            // minor version 15 introduces EmtTimeHorizonMin
        	_emtTimeHorizonMin            = reader.readIntObject();
        }

        if (_schemaMinorVersion < 16)
        {
			// Both minor-version-16 fields are defaulted together. The pair is read flag first,
			// then string, as written.
			_canPair = false;                                  //V1.16
            _pairWith = "";
        }
        else
        {
            // minor version 16 introduces CanPair and PairWith
			_canPair					  = reader.readBooleanObject();
			_pairWith					  = reader.readString();
        }

        // Minor version 17 added no fields.
        if (_schemaMinorVersion < 17)
        {
           // no fields in V1.17
        }

        if (_schemaMinorVersion < 18)
        {
            // An older payload is treated as swappable, matching the map default of true.
            _isBIMSwappable = true;                            //V1.18
        }
        else
        {
            // minor version 18 introduces IsBIMSwappable
			_isBIMSwappable				  = reader.readBooleanObject();
        }

        // From minor version 19, this flag is read from the payload.
        if (_schemaMinorVersion < 19)
        {
            _hasActiveAlarm = false;                            //V1.19
        }
        else
        {
            // minor version 19 introduces HasActiveAlarm
			_hasActiveAlarm				  = reader.readBooleanObject();
        }

        // Minor version 20 added no fields.
        if (_schemaMinorVersion < 20)
        {
           // no fields in V1.20
        }

         if (_schemaMinorVersion < 21)
        {
            // minor version 21 introduces AssignedYardCraneRef and YardCraneSequence
        	_assignedYardCraneRef = 0L;
            // Both minor-version-21 fields fall back to 0L together. When present, the reference
            // is read as a long and the sequence as an int.
            _yardCraneSequence = 0L;
        }
        else
        {
            _assignedYardCraneRef		   = reader.readLongObject();
			_yardCraneSequence			   = reader.readIntObject();
        }

         // Minor version 22 is the current version, so this is the last check. A new field needs a
         // further block after it, guarded by the new minor number.
         if (_schemaMinorVersion < 22)
        {
            // minor version 22 introduces TwistLockType
        	_twistLockType = 0L;
        }
        else
        {
        	// This is the final read; the payload should be exhausted after it.
        	_twistLockType		   = reader.readIntObject();
        }
	}

	/**
	 * The header comparison runs first, and its result seeds the flag. inOther is then cast to
	 * this class, so passing any other subclass throws ClassCastException.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{
		boolean isDifferent = super.reportHeaderDifferences(inOther,inDiffReport,inMatches);
		XpoWorkInstruction other = (XpoWorkInstruction)inOther;

		// Each reportDiff call comes before "|| isDifferent" so that it always runs and records
		// its column. Written the other way round, the first difference would short-circuit every
		// later comparison and leave those columns out of the report.
		isDifferent = reportDiff(COLUMN_NAME_ContainerGkey       , _containerGkey       , other._containerGkey       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ContainerPkey       , _containerPkey       , other._containerPkey       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TbdGkey             , _tbdGkey             , other._tbdGkey             , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TbdPkey             , _tbdPkey             , other._tbdPkey             , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MoveNumber          , _moveNumber          , other._moveNumber          , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TranGkey            , _tranGkey            , other._tranGkey            , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QueueReference      , _queueReference      , other._queueReference      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Sequence            , _sequence            , other._sequence            , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RangeReference      , _rangeReference      , other._rangeReference      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ECHold              , _ecHold              , other._ecHold              , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IntendedCheId       , _intendedCheId       , other._intendedCheId       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MoveKind            , _moveKind			  , other._moveKind    	     , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CarrierLocType      , _carrierLocType      , other._carrierLocType      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CarrierLocId        , _carrierLocId     	  , other._carrierLocId        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocType             , _locType   		   	  , other._locType   		 , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocId          	 , _locId		   	      , other._locId		 	 , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocSlot          	 , _locSlot		   	      , other._locSlot		 	 , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocOrientation      , _locOrientation      , other._locOrientation      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocSlotOnCarriage   , _locSlotOnCarriage   , other._locSlotOnCarriage   , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PlannerId           , _plannerId           , other._plannerId           , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PlanTime            , _planTime            , other._planTime            , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HistoryPowReference , _historyPowReference , other._historyPowReference , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HistoryCarryDistance, _historyCarryDistance, other._historyCarryDistance, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TruckVisitReference , _truckVisitReference , other._truckVisitReference , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ModifierId          , _modifierId          , other._modifierId          , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ModifiedTime        , _modifiedTime        , other._modifiedTime        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ConfMoveStage       , _confMoveStage       , other._confMoveStage       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CreatedByTool       , _createdByTool       , other._createdByTool       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EstimatedMoveTime   , _estimatedMoveTime   , other._estimatedMoveTime   , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ServiceOrder        , _serviceOrder        , other._serviceOrder        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PoolLevel           , _poolLevel           , other._poolLevel           , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HistoryPoolRef      , _historyPoolRef      , other._historyPoolRef      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ChassisType         , _chassisType         , other._chassisType         , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_OriginalFromQual    , _originalFromQual    , other._originalFromQual    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AssignedChassId     , _assignedChassId     , other._assignedChassId     , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DeckingRestrict     , _deckingRestrict     , other._deckingRestrict     , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TwinWith            , _twinWith            , other._twinWith            , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SuspendState        , _suspendState        , other._suspendState        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EcStateFetch        , _ecStateFetch        , other._ecStateFetch        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EcStateDispatchRequest, _ecStateDispatchRequest, other._ecStateDispatchRequest, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EcStateItvDispatchRequest, _ecStateItvDispatchRequest, other._ecStateItvDispatchRequest, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TwinIntendedFetch   , _twinIntendedFetch   , other._twinIntendedFetch   , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TwinIntendedCarry   , _twinIntendedCarry   , other._twinIntendedCarry   , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TwinIntendedPut     , _twinIntendedPut     , other._twinIntendedPut     , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsLocked            , _isLocked            , other._isLocked            , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsConfirmed         , _isConfirmed         , other._isConfirmed         , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsDefiniteMove      , _isDefiniteMove      , other._isDefiniteMove      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsIncrementCraneLane, _isIncrementCraneLane, other._isIncrementCraneLane, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsBeingDeleted      , _isBeingDeleted      , other._isBeingDeleted      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsShouldBeSent      , _isShouldBeSent      , other._isShouldBeSent      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsSequencedByPwp    , _isSequencedByPwp    , other._isSequencedByPwp    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsIgnoreGateHold    , _isIgnoreGateHold    , other._isIgnoreGateHold    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateTruckLicense    , _gateTruckLicense    , other._gateTruckLicense    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateBatNumber       , _gateBatNumber       , other._gateBatNumber       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateDoorDirection   , _gateDoorDirection   , other._gateDoorDirection   , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GatePositionOnTruck , _gatePositionOnTruck , other._gatePositionOnTruck , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateTruckVisitGkey  , _gateTruckVisitGkey  , other._gateTruckVisitGkey  , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateTruckTransactionGkey, _gateTruckTransactionGkey, other._gateTruckTransactionGkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsSwappableDelivery , _isSwappableDelivery  , other._isSwappableDelivery  , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsN4PickedQueue     , _isN4PickedQueue      , other._isN4PickedQueue     , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GateTranSeq         , _gateTranSeq          , other._gateTranSeq         , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsWaterSide         , _isWaterSide          , other._isWaterSide         , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsTandemWithNext    , _isTandemWithNext     , other._isTandemWithNext    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsTandemWithPrevious , _isTandemWithPrevious, other._isTandemWithPrevious, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ActualSequence      , _actualSequence       , other._actualSequence      , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ActualVesselTwin    , _actualVesselTwin     , other._actualVesselTwin    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HistoryStartDistance, _historyStartDistance , other._historyStartDistance, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsStrictLoad        , _isStrictLoad         , other._isStrictLoad        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_NominatedChe        , _nominatedChe         , other._nominatedChe        , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TZArrivalTime       , _tzArrivalTime        , other._tzArrivalTime       , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XpsObjectVersion    , _xpsObjectVersion     , other._xpsObjectVersion    , inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EmtTimeHorizonMin   , _emtTimeHorizonMin    , other._emtTimeHorizonMin   , inDiffReport, inMatches) || isDifferent;
        // These comparisons cover fields from minor version 16 onward. They compare whatever
        // values the fields hold, including the defaults assigned for older payloads.
        isDifferent = reportDiff(COLUMN_NAME_CanPair				, _canPair			    , other._canPair			   , inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PairWith			, _pairWith			    , other._pairWith			   , inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IsBIMSwappable		, _isBIMSwappable		, other._isBIMSwappable		   , inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HasActiveAlarm		, _hasActiveAlarm		, other._hasActiveAlarm		   , inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AssignedYardCraneRef, _assignedYardCraneRef, other._assignedYardCraneRef, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_YardCraneSequence	, _yardCraneSequence	, other._yardCraneSequence	   , inDiffReport, inMatches) || isDifferent;
        // This is the last field compared. A new field needs a COLUMN_NAME constant and a
        // comparison line here as well.
        isDifferent = reportDiff(COLUMN_NAME_TwistLockType       , _twistLockType        , other._twistLockType        , inDiffReport, inMatches) || isDifferent;

		// The entity name is added only when something already differed, to label the report, and
		// its own result is not folded into the returned flag.
		if ( isDifferent )
		{
			reportDiff("entityName"    , _entityName    , inOther._entityName    , inDiffReport, inMatches);
		}

		// This returns true if the header or any compared column differed.
		return(isDifferent);
	}
}
