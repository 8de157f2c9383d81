/*
 * Holds the execution state of one work assignment as a flat set of nullable boxed fields and
 * moves it between three forms: a binary XpsObject stream, a string map and a field-by-field diff
 * report. convertToXpsObject writes a schema version header of 1.10 and then every field in one
 * fixed order. initFromXpsObject reads the fields back in that same order, and for older minor
 * versions it substitutes defaults for the fields those versions did not carry. initFromHashMap
 * fills each field from its underscore-prefixed key and falls back to zero, false, an empty string
 * or a default date when the key is absent. The write and read sequences must stay in step, and
 * every field added so far sits at the end of both behind a minor version check.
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
 * Execution details for a work assignment.
 */

@SuppressWarnings(value = {"unchecked"})
public class XpoWorkExecution extends AbstractXpsCacheObject {

    // Fields are public and boxed, so each stays null until an init method assigns it. Many values
    // share the Long type but travel as a byte, an int or a long, as convertToXpsObject and
    // initFromXpsObject show. The range a field can hold therefore depends on its width on the
    // wire, not on Long.
    public Long _yardShiftTarget;
    // _setAside and _messageReference travel as single bytes and are parsed from the map with
    // Byte.parseByte, so they hold only -128 to 127. For example, "200" under "_setAside" throws
    // NumberFormatException in initFromHashMap.
    public Long _setAside;
    public Long _messageReference;
    public Long _cheDispatchOrder;
    public Long _truckCheDispatchOrder;
    public Long _craneLane;
    public Long _moveStage;
    public Long _confMoveStage;
    public Boolean _isExecutable;
    public Boolean _isBeingRehandled;
    public Boolean _isAscAbortedOnceAlready;
    // Ids are int width on the wire and names are written with writeString. In initFromHashMap a
    // missing name becomes the empty string rather than null.
    public Long _fetchCheId;
    public Long _carryCheId;
    public Long _putCheId;
    public String _fetchCheName;
    public String _carryCheName;
    public String _putCheName;
    // These twelve Date fields, along with _tzArrivalTime, are written with writeUTC and read with
    // readUTC. When their map key is absent, they default to whatever
    // BentoInstant.parseStringToDate returns for null.
    public Date _historyDischargeTime;
    public Date _historyFetchTime;
    public Date _historyPutTime;
    public Date _historyDispatchTime;
    public Date _historyCarryCompleteTime;
    public Date _carryCheFetchReadyTime;
    public Date _carryChePutReadyTime;
    public Date _carryCheDispatchTime;
    public Date _fetchCheDispatchTime;
    public Date _putCheDispatchTime;
    public Date _carryCheEstFetchReadyTime;
    public Date _carryCheEstPutReadyTime;
    // Distances and the rehandle count below are int width on the wire, although they are held as
    // Long.
    public Long _historyCarryDistance;
    public Long _historyFetchCheDistance;
    public Long _historyPutCheDistance;
    public Long _historyCarryCheDistance;
    public Boolean _ecStateDispatch;
    public Boolean _ecStateItvDispatch;
    public Boolean _twinExecutedFetch;
    public Boolean _twinExecutedCarry;
    public Boolean _twinExecutedPut;
    public Long _historyRehandleCount;
    public Long _che;
    public Long _truckChe;
    // These two keys are among the few fields that use the full long width in the stream and
    // Long.parseLong in the map.
    public Long _cheWorkAssignmentPkey;
    public Long _itvWorkAssignmentPkey;
    // This is the first field appended after the base layout, and it is present from schema minor
    // version 2 onwards. An older stream leaves it at 0.
    public Long _craneLaneTier;
    // Both tandem flags arrive together in minor version 3, and older streams leave them false.
    public Boolean _tandemExecutedFetch;
    public Boolean _tandemExecutedPut;
    // This trio arrives together in minor version 4, and older streams leave all three false.
    public Boolean _setFetch;             // Was the fetch by set-stow or set-retrieve?
    public Boolean _setBypass;            // Was the fetch set-stow, but without the ASC chassis fetch?
    public Boolean _setSystemBypass;      // Was the fetch set-stow, but because the aisle is closed?
    // This flag is present from minor version 5.
    public Boolean _setAutoCheFetch;      // Was the fetch performed by automation (versus truck)?
    // This field is present from minor version 6 and is long width on the wire.
    public Long _nominatedChe;            // CHE nominated for this assignment
    // This flag is present from minor version 7; the next one is present from minor version 8.
    public Boolean _setCompleteMove;      // Did this set-stow actually have its yard seed destroyed?
    public Boolean _isN4ToCompleteMove;   // Is this a Complete Move?
    // This field is present from minor version 9.
    public Date _tzArrivalTime;           // if TZ is involved, when was the trailer finished spotting and the TZ is positioned for a truck to come.
    // Both crane fields arrive together in minor version 10: the reference as a long and the
    // sequence as an int.
    public Long _assignedYardCraneRef;    // number of crane assigned
    public Long _yardCraneSequence;       // sequence of crane assigned

    // These are the header values that convertToXpsObject writes and initFromHashMap stamps. Minor
    // 10 matches the last version gate in initFromXpsObject, so raising it requires a new gate
    // there and a matching trailing write.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 10;

    // Each constant's text equals the label that reportDifferences passes for the same field.
    protected static final String COLUMN_NAME_YardShiftTarget = "YardShiftTarget";
    protected static final String COLUMN_NAME_SetAside = "SetAside";
    protected static final String COLUMN_NAME_MessageReference = "MessageReference";
    protected static final String COLUMN_NAME_CheDispatchOrder = "CheDispatchOrder";
    protected static final String COLUMN_NAME_TruckCheDispatchOrder = "TruckCheDispatchOrder";
    protected static final String COLUMN_NAME_CraneLane = "CraneLane";
    protected static final String COLUMN_NAME_MoveStage = "MoveStage";
    protected static final String COLUMN_NAME_ConfMoveStage = "ConfMoveStage";
    protected static final String COLUMN_NAME_IsExecutable = "IsExecutable";
    protected static final String COLUMN_NAME_IsBeingRehandled = "IsBeingRehandled";
    protected static final String COLUMN_NAME_IsAscAbortedOnceAlready = "IsAscAbortedOnceAlready";
    protected static final String COLUMN_NAME_FetchCheId = "FetchCheId";
    protected static final String COLUMN_NAME_CarryCheId = "CarryCheId";
    protected static final String COLUMN_NAME_PutCheId = "PutCheId";
    protected static final String COLUMN_NAME_FetchCheName = "FetchCheName";
    protected static final String COLUMN_NAME_CarryCheName = "CarryCheName";
    protected static final String COLUMN_NAME_PutCheName = "PutCheName";
    protected static final String COLUMN_NAME_HistoryDischargeTime = "HistoryDischargeTime";
    protected static final String COLUMN_NAME_HistoryFetchTime = "HistoryFetchTime";
    protected static final String COLUMN_NAME_HistoryPutTime = "HistoryPutTime";
    protected static final String COLUMN_NAME_HistoryDispatchTime = "HistoryDispatchTime";
    protected static final String COLUMN_NAME_HistoryCarryCompleteTime = "HistoryCarryCompleteTime";
    protected static final String COLUMN_NAME_CarryCheFetchReadyTime = "CarryCheFetchReadyTime";
    protected static final String COLUMN_NAME_CarryChePutReadyTime = "CarryChePutReadyTime";
    protected static final String COLUMN_NAME_CarryCheDispatchTime = "CarryCheDispatchTime";
    protected static final String COLUMN_NAME_FetchCheDispatchTime = "FetchCheDispatchTime";
    protected static final String COLUMN_NAME_PutCheDispatchTime = "PutCheDispatchTime";
    protected static final String COLUMN_NAME_CarryCheEstFetchReadyTime = "CarryCheEstFetchReadyTime";
    protected static final String COLUMN_NAME_CarryCheEstPutReadyTime = "CarryCheEstPutReadyTime";
    protected static final String COLUMN_NAME_HistoryCarryDistance = "HistoryCarryDistance";
    protected static final String COLUMN_NAME_HistoryFetchCheDistance = "HistoryFetchCheDistance";
    protected static final String COLUMN_NAME_HistoryPutCheDistance = "HistoryPutCheDistance";
    protected static final String COLUMN_NAME_HistoryCarryCheDistance = "HistoryCarryCheDistance";
    protected static final String COLUMN_NAME_EcStateDispatch = "EcStateDispatch";
    protected static final String COLUMN_NAME_EcStateItvDispatch = "EcStateItvDispatch";
    protected static final String COLUMN_NAME_TwinExecutedFetch = "TwinExecutedFetch";
    protected static final String COLUMN_NAME_TwinExecutedCarry = "TwinExecutedCarry";
    protected static final String COLUMN_NAME_TwinExecutedPut = "TwinExecutedPut";
    protected static final String COLUMN_NAME_HistoryRehandleCount = "HistoryRehandleCount";
    protected static final String COLUMN_NAME_Che = "Che";
    protected static final String COLUMN_NAME_TruckChe = "TruckChe";
    protected static final String COLUMN_NAME_CheWorkAssignmentPkey = "CheWorkAssignmentPkey";
    protected static final String COLUMN_NAME_ItvWorkAssignmentPkey = "ItvWorkAssignmentPkey";
    protected static final String COLUMN_NAME_CraneLaneTier = "CraneLaneTier";
    protected static final String COLUMN_NAME_TandemExecutedFetch = "TandemExecutedFetch";
    protected static final String COLUMN_NAME_TandemExecutedPut = "TandemExecutedPut";
    protected static final String COLUMN_NAME_SetFetch = "SetFetch";
    protected static final String COLUMN_NAME_SetBypass = "SetBypass";
    protected static final String COLUMN_NAME_SetSystemBypass = "SetSystemBypass";
    protected static final String COLUMN_NAME_SetAutoCheFetch = "SetAutoCheFetch";
    protected static final String COLUMN_NAME_NominatedChe = "NominatedChe";
    protected static final String COLUMN_NAME_SetCompleteMove = "SetCompleteMove";
    protected static final String COLUMN_NAME_IsN4ToCompleteMove = "IsN4ToCompleteMove";
    protected static final String COLUMN_NAME_TZArrivalTime = "TZArrivalTime";
    protected static final String COLUMN_NAME_AssignedYardCraneRef = "AssignedYardCraneRef";
    protected static final String COLUMN_NAME_YardCraneSequence = "YardCraneSequence";

    /**
     ** Used to register a new object loader with the framework
     */
    public static void register() {
        // This binds the id to a factory so the framework can create this type without naming the
        // class. Every created instance comes from the no-argument constructor, with all fields
        // null until an init method runs.
        registerXpoFactory(108, new IXpoFactory()
        {
            // This returns a new instance on each call, so no state is shared between objects the
            // factory produces.
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoWorkExecution();
            }
        });

    }

    // Leaves every field null; callers are expected to follow with initFromXpsObject or
    // initFromHashMap.
    public XpoWorkExecution() {
    }

    // Populates the instance directly from a serialized stream, which requires that stream to be
    // laid out as initFromXpsObject expects.
    public XpoWorkExecution(@NotNull final XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    // Serializes the object as metadata, a two-short version header and then every field in the
    // exact order initFromXpsObject reads them. Because the header always says 1.10, all fields
    // through _yardCraneSequence are written, including those that older readers would not expect.
    @Override
    public XpsObject convertToXpsObject() {

        // -1 stands in for a missing table id, so metadata can still be built when _tableId is
        // null.
        int tableId = -1;

        if (_tableId != null) {
            tableId = _tableId.intValue();
        }

        // Only gkey, table id, pkey and object version come from this object. The originator is
        // fixed to UNKNOWN, and the remaining text parts are blank.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // The major and minor shorts come first. On reading, the minor value decides which
        // trailing fields are present.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // From here the write order is the contract. Swapping two lines, or changing one field's
        // width such as writeInt to writeLong, misaligns every later read in initFromXpsObject.
        retObj.writeInt(_yardShiftTarget);
        // These two fields use writeByte to match readByteObject on the read side.
        retObj.writeByte(_setAside);
        retObj.writeByte(_messageReference);
        retObj.writeInt(_cheDispatchOrder);
        retObj.writeInt(_truckCheDispatchOrder);
        retObj.writeInt(_craneLane);
        retObj.writeInt(_moveStage);
        retObj.writeInt(_confMoveStage);
        retObj.writeBoolean(_isExecutable);
        retObj.writeBoolean(_isBeingRehandled);
        retObj.writeBoolean(_isAscAbortedOnceAlready);
        retObj.writeInt(_fetchCheId);
        retObj.writeInt(_carryCheId);
        retObj.writeInt(_putCheId);
        retObj.writeString(_fetchCheName);
        retObj.writeString(_carryCheName);
        retObj.writeString(_putCheName);
        retObj.writeUTC(_historyDischargeTime);
        retObj.writeUTC(_historyFetchTime);
        retObj.writeUTC(_historyPutTime);
        retObj.writeUTC(_historyDispatchTime);
        retObj.writeUTC(_historyCarryCompleteTime);
        retObj.writeUTC(_carryCheFetchReadyTime);
        retObj.writeUTC(_carryChePutReadyTime);
        retObj.writeUTC(_carryCheDispatchTime);
        retObj.writeUTC(_fetchCheDispatchTime);
        retObj.writeUTC(_putCheDispatchTime);
        retObj.writeUTC(_carryCheEstFetchReadyTime);
        retObj.writeUTC(_carryCheEstPutReadyTime);
        retObj.writeInt(_historyCarryDistance);
        retObj.writeInt(_historyFetchCheDistance);
        retObj.writeInt(_historyPutCheDistance);
        retObj.writeInt(_historyCarryCheDistance);
        retObj.writeBoolean(_ecStateDispatch);
        retObj.writeBoolean(_ecStateItvDispatch);
        retObj.writeBoolean(_twinExecutedFetch);
        retObj.writeBoolean(_twinExecutedCarry);
        retObj.writeBoolean(_twinExecutedPut);
        retObj.writeInt(_historyRehandleCount);
        retObj.writeInt(_che);
        retObj.writeInt(_truckChe);
        // This is long width, paired with readLongObject.
        retObj.writeLong(_cheWorkAssignmentPkey);
        retObj.writeLong(_itvWorkAssignmentPkey);
        // From this line on, each field corresponds to one minor version gate in
        // initFromXpsObject. They are written unconditionally because the header always claims
        // minor 10.
        retObj.writeInt(_craneLaneTier);
        retObj.writeBoolean(_tandemExecutedFetch);
        retObj.writeBoolean(_tandemExecutedPut);
        retObj.writeBoolean(_setFetch);
        retObj.writeBoolean(_setBypass);
        retObj.writeBoolean(_setSystemBypass);
        retObj.writeBoolean(_setAutoCheFetch);
        // This is long width, matching readLongObject in the minor 6 gate.
        retObj.writeLong(_nominatedChe);
        retObj.writeBoolean(_setCompleteMove);
        retObj.writeBoolean(_isN4ToCompleteMove);
        retObj.writeUTC(_tzArrivalTime);
        // The last two writes, a long followed by an int, must mirror the minor 10 block that ends
        // initFromXpsObject.
        retObj.writeLong(_assignedYardCraneRef);
        retObj.writeInt(_yardCraneSequence);

        return retObj;
    }

    // Builds the object from string maps keyed by underscore-prefixed field names. inArrayMap is
    // not read. Header keys are required, while every other key is optional and falls back to a
    // default.
    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {

        // Missing CHE names become this empty string, not null.
        String emptyString = "";

        // These four keys are mandatory. A missing one reaches Long.parseLong as null and throws
        // NumberFormatException, and any non-numeric text throws as well.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // The version is stamped as the current 1.10 regardless of the map contents, because the
        // map carries fields by name and does not depend on stream position.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

        // All defaults are set before any lookup, so a key missing from the map leaves a defined
        // zero, false or empty value rather than null.
        _yardShiftTarget = 0L;
        _setAside = 0L;
        _messageReference = 0L;
        _cheDispatchOrder = 0L;
        _truckCheDispatchOrder = 0L;
        _craneLane = 0L;
        _moveStage = 0L;
        _confMoveStage = 0L;
        _isExecutable = false;
        _isBeingRehandled = false;
        _isAscAbortedOnceAlready = false;
        _fetchCheId = 0L;
        _carryCheId = 0L;
        _putCheId = 0L;
        _fetchCheName = emptyString;
        _carryCheName = emptyString;
        _putCheName = emptyString;
        // The absent-date default is whatever BentoInstant.parseStringToDate yields for null.
        // initFromXpsObject uses the same call when _tzArrivalTime predates minor 9.
        _historyDischargeTime = BentoInstant.parseStringToDate(null);
        _historyFetchTime = BentoInstant.parseStringToDate(null);
        _historyPutTime = BentoInstant.parseStringToDate(null);
        _historyDispatchTime = BentoInstant.parseStringToDate(null);
        _historyCarryCompleteTime = BentoInstant.parseStringToDate(null);
        _carryCheFetchReadyTime = BentoInstant.parseStringToDate(null);
        _carryChePutReadyTime = BentoInstant.parseStringToDate(null);
        _carryCheDispatchTime = BentoInstant.parseStringToDate(null);
        _fetchCheDispatchTime = BentoInstant.parseStringToDate(null);
        _putCheDispatchTime = BentoInstant.parseStringToDate(null);
        _carryCheEstFetchReadyTime = BentoInstant.parseStringToDate(null);
        _carryCheEstPutReadyTime = BentoInstant.parseStringToDate(null);
        _historyCarryDistance = 0L;
        _historyFetchCheDistance = 0L;
        _historyPutCheDistance = 0L;
        _historyCarryCheDistance = 0L;
        _ecStateDispatch = false;
        _ecStateItvDispatch = false;
        _twinExecutedFetch = false;
        _twinExecutedCarry = false;
        _twinExecutedPut = false;
        _historyRehandleCount = 0L;
        _che = 0L;
        _truckChe = 0L;
        _cheWorkAssignmentPkey = 0L;
        _itvWorkAssignmentPkey = 0L;

        String aValue;

        // Each optional key follows one pattern: if it is absent, the default stays; if it is
        // present, it is parsed at its wire width and widened to long. For example, "42" becomes
        // 42L, while "2147483648" throws NumberFormatException even though Long could hold it, and
        // so does "".
        aValue = inMap.get("_yardShiftTarget");
        if (aValue != null) {
            _yardShiftTarget = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_setAside");
        if (aValue != null) {
            // Byte.parseByte bounds this to -128..127. For example, "-5" gives -5L and "128"
            // throws.
            _setAside = (long) Byte.parseByte(aValue);
        }

        aValue = inMap.get("_messageReference");
        if (aValue != null) {
            _messageReference = (long) Byte.parseByte(aValue);
        }

        aValue = inMap.get("_cheDispatchOrder");
        if (aValue != null) {
            _cheDispatchOrder = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_truckCheDispatchOrder");
        if (aValue != null) {
            _truckCheDispatchOrder = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_craneLane");
        if (aValue != null) {
            _craneLane = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_moveStage");
        if (aValue != null) {
            _moveStage = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_confMoveStage");
        if (aValue != null) {
            _confMoveStage = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_isExecutable");
        if (aValue != null) {
            // Boolean.parseBoolean never throws. "true" in any letter case gives true, while "1",
            // "yes" or "" all give false.
            _isExecutable = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_isBeingRehandled");
        if (aValue != null) {
            _isBeingRehandled = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_isAscAbortedOnceAlready");
        if (aValue != null) {
            _isAscAbortedOnceAlready = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_fetchCheId");
        if (aValue != null) {
            _fetchCheId = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_carryCheId");
        if (aValue != null) {
            _carryCheId = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_putCheId");
        if (aValue != null) {
            _putCheId = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_fetchCheName");
        if (aValue != null) {
            // The value is copied as given, so an explicit empty string in the map also yields an
            // empty name.
            _fetchCheName = aValue;
        }

        aValue = inMap.get("_carryCheName");
        if (aValue != null) {
            _carryCheName = aValue;
        }

        aValue = inMap.get("_putCheName");
        if (aValue != null) {
            _putCheName = aValue;
        }

        aValue = inMap.get("_historyDischargeTime");
        if (aValue != null) {
            // The text format accepted here is whatever BentoInstant.parseStringToDate parses. A
            // present key always replaces the default date.
            _historyDischargeTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_historyFetchTime");
        if (aValue != null) {
            _historyFetchTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_historyPutTime");
        if (aValue != null) {
            _historyPutTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_historyDispatchTime");
        if (aValue != null) {
            _historyDispatchTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_historyCarryCompleteTime");
        if (aValue != null) {
            _historyCarryCompleteTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_carryCheFetchReadyTime");
        if (aValue != null) {
            _carryCheFetchReadyTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_carryChePutReadyTime");
        if (aValue != null) {
            _carryChePutReadyTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_carryCheDispatchTime");
        if (aValue != null) {
            _carryCheDispatchTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_fetchCheDispatchTime");
        if (aValue != null) {
            _fetchCheDispatchTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_putCheDispatchTime");
        if (aValue != null) {
            _putCheDispatchTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_carryCheEstFetchReadyTime");
        if (aValue != null) {
            _carryCheEstFetchReadyTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_carryCheEstPutReadyTime");
        if (aValue != null) {
            _carryCheEstPutReadyTime = BentoInstant.parseStringToDate(aValue);
        }

        aValue = inMap.get("_historyCarryDistance");
        if (aValue != null) {
            _historyCarryDistance = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_historyFetchCheDistance");
        if (aValue != null) {
            _historyFetchCheDistance = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_historyPutCheDistance");
        if (aValue != null) {
            _historyPutCheDistance = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_historyCarryCheDistance");
        if (aValue != null) {
            _historyCarryCheDistance = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_ecStateDispatch");
        if (aValue != null) {
            _ecStateDispatch = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_ecStateItvDispatch");
        if (aValue != null) {
            _ecStateItvDispatch = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_twinExecutedFetch");
        if (aValue != null) {
            _twinExecutedFetch = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_twinExecutedCarry");
        if (aValue != null) {
            _twinExecutedCarry = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_twinExecutedPut");
        if (aValue != null) {
            _twinExecutedPut = Boolean.parseBoolean(aValue);
        }

        aValue = inMap.get("_historyRehandleCount");
        if (aValue != null) {
            _historyRehandleCount = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_che");
        if (aValue != null) {
            _che = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_truckChe");
        if (aValue != null) {
            _truckChe = (long) Integer.parseInt(aValue);
        }

        aValue = inMap.get("_cheWorkAssignmentPkey");
        if (aValue != null) {
            // These keys use Long.parseLong, so the full 64-bit range parses here, unlike the
            // int-width fields above.
            _cheWorkAssignmentPkey = Long.parseLong(aValue);
        }

        aValue = inMap.get("_itvWorkAssignmentPkey");
        if (aValue != null) {
            _itvWorkAssignmentPkey = Long.parseLong(aValue);
        }

        // Fields from minor 2 onward set their default right before their own lookup, not in the
        // block above. The outcome is the same: absent means 0 or false.
        _craneLaneTier = 0L;
        aValue = inMap.get("_craneLaneTier");
        if (aValue != null) {
            _craneLaneTier = (long) Integer.parseInt(aValue);
        }

        _tandemExecutedFetch = false;
        _tandemExecutedPut = false;
        aValue = inMap.get("_tandemExecutedFetch");
        if (aValue != null) {
            _tandemExecutedFetch = Boolean.parseBoolean(aValue);
        }
        aValue = inMap.get("_tandemExecutedPut");
        if (aValue != null) {
            _tandemExecutedPut = Boolean.parseBoolean(aValue);
        }

        _setFetch = false;
        _setBypass = false;
        _setSystemBypass = false;
        aValue = inMap.get("_setFetch");
        if (aValue != null) {
            _setFetch = Boolean.parseBoolean(aValue);
        }
        aValue = inMap.get("_setBypass");
        if (aValue != null) {
            _setBypass = Boolean.parseBoolean(aValue);
        }
        aValue = inMap.get("_setSystemBypass");
        if (aValue != null) {
            _setSystemBypass = Boolean.parseBoolean(aValue);
        }

        _setAutoCheFetch = false;
        aValue = inMap.get("_setAutoCheFetch");
        if (aValue != null) {
            _setAutoCheFetch = Boolean.parseBoolean(aValue);
        }

        _nominatedChe = 0L;
        aValue = inMap.get("_nominatedChe");
        if (aValue != null) {
            // This is parsed as a full long, matching its long width on the wire.
            _nominatedChe = Long.parseLong(aValue);
        }

        _setCompleteMove = false;
        aValue = inMap.get("_setCompleteMove");
        if (aValue != null) {
            _setCompleteMove = Boolean.parseBoolean(aValue);
        }

        _isN4ToCompleteMove = false;
        aValue = inMap.get("_isN4ToCompleteMove");
        if (aValue != null) {
            _isN4ToCompleteMove = Boolean.parseBoolean(aValue);
        }

        // The default date comes first and is then replaced only when "_tzArrivalTime" is present.
        _tzArrivalTime = BentoInstant.parseStringToDate(null);
        aValue = inMap.get("_tzArrivalTime");
        if (aValue != null) {
            _tzArrivalTime = BentoInstant.parseStringToDate(aValue);
        }

        _assignedYardCraneRef = 0L;
        _yardCraneSequence = 0L;
        aValue = inMap.get("_assignedYardCraneRef");
        if (aValue != null) {
            // The reference parses as a long, while the sequence below parses as an int, mirroring
            // their widths in the stream.
            _assignedYardCraneRef = Long.parseLong(aValue);
        }
        aValue = inMap.get("_yardCraneSequence");
        if (aValue != null) {
            _yardCraneSequence = (long) Integer.parseInt(aValue);
        }
    }


    // Reads the metadata and version header through the superclass, then consumes fields in
    // exactly the order convertToXpsObject writes them. Each trailing block is read only when the
    // stream's minor version includes it.
    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The gates below read _schemaMinorVersion, so this header read must happen before any
        // field is consumed.
        super.initFromXpsObjectMetadata("XpoWorkExecution", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // The read*Object calls return boxed values, and each call's width must match the
        // corresponding write. For example, readIntObject here pairs with
        // writeInt(_yardShiftTarget).
        _yardShiftTarget = reader.readIntObject();
        // These are byte-width reads for the two byte-width writes.
        _setAside = reader.readByteObject();
        _messageReference = reader.readByteObject();
        _cheDispatchOrder = reader.readIntObject();
        _truckCheDispatchOrder = reader.readIntObject();
        _craneLane = reader.readIntObject();
        _moveStage = reader.readIntObject();
        _confMoveStage = reader.readIntObject();
        _isExecutable = reader.readBooleanObject();
        _isBeingRehandled = reader.readBooleanObject();
        _isAscAbortedOnceAlready = reader.readBooleanObject();
        _fetchCheId = reader.readIntObject();
        _carryCheId = reader.readIntObject();
        _putCheId = reader.readIntObject();
        _fetchCheName = reader.readString();
        _carryCheName = reader.readString();
        _putCheName = reader.readString();
        _historyDischargeTime = reader.readUTC();
        _historyFetchTime = reader.readUTC();
        _historyPutTime = reader.readUTC();
        _historyDispatchTime = reader.readUTC();
        _historyCarryCompleteTime = reader.readUTC();
        _carryCheFetchReadyTime = reader.readUTC();
        _carryChePutReadyTime = reader.readUTC();
        _carryCheDispatchTime = reader.readUTC();
        _fetchCheDispatchTime = reader.readUTC();
        _putCheDispatchTime = reader.readUTC();
        _carryCheEstFetchReadyTime = reader.readUTC();
        _carryCheEstPutReadyTime = reader.readUTC();
        _historyCarryDistance = reader.readIntObject();
        _historyFetchCheDistance = reader.readIntObject();
        _historyPutCheDistance = reader.readIntObject();
        _historyCarryCheDistance = reader.readIntObject();
        _ecStateDispatch = reader.readBooleanObject();
        _ecStateItvDispatch = reader.readBooleanObject();
        _twinExecutedFetch = reader.readBooleanObject();
        _twinExecutedCarry = reader.readBooleanObject();
        _twinExecutedPut = reader.readBooleanObject();
        _historyRehandleCount = reader.readIntObject();
        _che = reader.readIntObject();
        _truckChe = reader.readIntObject();
        // These are long-width reads, matching writeLong for both keys.
        _cheWorkAssignmentPkey = reader.readLongObject();
        _itvWorkAssignmentPkey = reader.readLongObject();

        // Added craneLaneTier in schema minor version 2
        if(_schemaMinorVersion < 2) {
            // A minor 1 stream ends after _itvWorkAssignmentPkey, so the field is defaulted rather
            // than read. Reading anyway would consume bytes that are not there.
            _craneLaneTier = 0L;
        } else {
            _craneLaneTier = reader.readIntObject();
        }
        // Added TandemExecutedFetch, TandemExecutedPut in schema minor version 3
        if(_schemaMinorVersion < 3) {
            _tandemExecutedFetch = false;
            _tandemExecutedPut = false;

        } else {
            // Both flags are read in the order they were written, fetch first and then put.
            _tandemExecutedFetch = reader.readBooleanObject();
            _tandemExecutedPut = reader.readBooleanObject();
        }
        // Added SetFetch, SetBypass, SetSystemBypass in schema minor version 4
        if(_schemaMinorVersion < 4) {
            _setFetch = false;
            _setBypass = false;
            _setSystemBypass = false;
        } else {
            // The three reads follow the write order: fetch, then bypass, then system bypass.
            _setFetch = reader.readBooleanObject();
            _setBypass = reader.readBooleanObject();
            _setSystemBypass = reader.readBooleanObject();
        }
        // Added setAutoCheFetch in schema minor version 5
        if(_schemaMinorVersion < 5) {
            _setAutoCheFetch = false;
        } else {
            _setAutoCheFetch = reader.readBooleanObject();
        }
        // Added nominatedChe in schema minor version 6
        if(_schemaMinorVersion < 6) {
            _nominatedChe = 0L;
        } else {
            // This is long width, matching writeLong(_nominatedChe).
            _nominatedChe = reader.readLongObject();
        }
        // Added setCompleteMove in schema minor version 7, isN4ToCompleteMove in 8
        if(_schemaMinorVersion < 7) {
            _setCompleteMove = false;
        } else {
            _setCompleteMove = reader.readBooleanObject();
        }
        // Thresholds rise from 2 to 10, so a stream at minor N reads every block whose threshold
        // is at most N. For example, at minor 6 the reads run through _nominatedChe, and
        // _setCompleteMove through _yardCraneSequence keep their defaults.
        if(_schemaMinorVersion < 8) {
            _isN4ToCompleteMove = false;
        } else {
            _isN4ToCompleteMove = reader.readBooleanObject();
        }
        // Streams below minor 9 get the same default date that initFromHashMap uses for a missing
        // value.
        if(_schemaMinorVersion < 9) {
            _tzArrivalTime = BentoInstant.parseStringToDate(null);
        } else {
            _tzArrivalTime = reader.readUTC();
        }
        // This is the newest block. An object from a minor 9 or older stream keeps 0 for both
        // crane fields.
        if(_schemaMinorVersion < 10) {
            _assignedYardCraneRef = 0L;
            _yardCraneSequence = 0L;
        } else {
            // The long-then-int order mirrors the last two writes in convertToXpsObject.
            _assignedYardCraneRef = reader.readLongObject();
            _yardCraneSequence = reader.readIntObject();
        }
    }

    // Compares the header and then every field with another instance, adding per-field results to
    // inDiffReport and inMatches. It returns true if anything differed. inAllowCustomDifferences
    // is not read.
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {


        // Header differences seed the result, so an object that differs only in its header still
        // returns true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // inOther must be an XpoWorkExecution; any other subclass throws ClassCastException here.
        XpoWorkExecution other = (XpoWorkExecution) inOther;


        // reportDiff sits on the left of the || so that it runs for every field. With the operands
        // swapped, short-circuiting would stop reporting fields after the first difference.
        isDifferent = reportDiff("YardShiftTarget", _yardShiftTarget, other._yardShiftTarget, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetAside", _setAside, other._setAside, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MessageReference", _messageReference, other._messageReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CheDispatchOrder", _cheDispatchOrder, other._cheDispatchOrder, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TruckCheDispatchOrder", _truckCheDispatchOrder, other._truckCheDispatchOrder, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CraneLane", _craneLane, other._craneLane, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MoveStage", _moveStage, other._moveStage, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ConfMoveStage", _confMoveStage, other._confMoveStage, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsExecutable", _isExecutable, other._isExecutable, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsBeingRehandled", _isBeingRehandled, other._isBeingRehandled, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsAscAbortedOnceAlready", _isAscAbortedOnceAlready, other._isAscAbortedOnceAlready, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FetchCheId", _fetchCheId, other._fetchCheId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheId", _carryCheId, other._carryCheId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PutCheId", _putCheId, other._putCheId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FetchCheName", _fetchCheName, other._fetchCheName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheName", _carryCheName, other._carryCheName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PutCheName", _putCheName, other._putCheName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryDischargeTime", _historyDischargeTime, other._historyDischargeTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryFetchTime", _historyFetchTime, other._historyFetchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryPutTime", _historyPutTime, other._historyPutTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryDispatchTime", _historyDispatchTime, other._historyDispatchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryCarryCompleteTime", _historyCarryCompleteTime, other._historyCarryCompleteTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheFetchReadyTime", _carryCheFetchReadyTime, other._carryCheFetchReadyTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryChePutReadyTime", _carryChePutReadyTime, other._carryChePutReadyTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheDispatchTime", _carryCheDispatchTime, other._carryCheDispatchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FetchCheDispatchTime", _fetchCheDispatchTime, other._fetchCheDispatchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PutCheDispatchTime", _putCheDispatchTime, other._putCheDispatchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheEstFetchReadyTime", _carryCheEstFetchReadyTime, other._carryCheEstFetchReadyTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarryCheEstPutReadyTime", _carryCheEstPutReadyTime, other._carryCheEstPutReadyTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryCarryDistance", _historyCarryDistance, other._historyCarryDistance, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryFetchCheDistance", _historyFetchCheDistance, other._historyFetchCheDistance, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryPutCheDistance", _historyPutCheDistance, other._historyPutCheDistance, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryCarryCheDistance", _historyCarryCheDistance, other._historyCarryCheDistance, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EcStateDispatch", _ecStateDispatch, other._ecStateDispatch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EcStateItvDispatch", _ecStateItvDispatch, other._ecStateItvDispatch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TwinExecutedFetch", _twinExecutedFetch, other._twinExecutedFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TwinExecutedCarry", _twinExecutedCarry, other._twinExecutedCarry, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TwinExecutedPut", _twinExecutedPut, other._twinExecutedPut, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HistoryRehandleCount", _historyRehandleCount, other._historyRehandleCount, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Che", _che, other._che, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TruckChe", _truckChe, other._truckChe, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CheWorkAssignmentPkey", _cheWorkAssignmentPkey, other._cheWorkAssignmentPkey, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ItvWorkAssignmentPkey", _itvWorkAssignmentPkey, other._itvWorkAssignmentPkey, inDiffReport, inMatches) || isDifferent;
        // Later-version fields are compared no matter which version each object was read from. An
        // object from an older stream holds defaults here, so it differs from a newer one whenever
        // the newer one holds a non-default value.
        isDifferent = reportDiff("CraneLaneTier", _craneLaneTier, other._craneLaneTier, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TandemExecutedFetch", _tandemExecutedFetch, other._tandemExecutedFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TandemExecutedPut", _tandemExecutedPut, other._tandemExecutedPut, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetFetch", _setFetch, other._setFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetBypass", _setBypass, other._setBypass, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetSystemBypass", _setSystemBypass, other._setSystemBypass, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetAutoCheFetch", _setAutoCheFetch, other._setAutoCheFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("NominatedChe", _nominatedChe, other._nominatedChe, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SetCompleteMove", _setCompleteMove, other._setCompleteMove, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsN4ToCompleteMove", _isN4ToCompleteMove, other._isN4ToCompleteMove, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TZArrivalTime", _tzArrivalTime, other._tzArrivalTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("AssignedYardCraneRef", _assignedYardCraneRef, other._assignedYardCraneRef, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("YardCraneSequence", _yardCraneSequence, other._yardCraneSequence, inDiffReport, inMatches) || isDifferent;


        // The entity name is added to the report only when some difference was found. Its own
        // result is discarded and does not change the return value.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }

}
