/*
 * Holds one cached record made of location, timing, flag, count and string fields plus a list of
 * id/value field updates, and moves it between three forms: a binary XpsObject payload, a map of
 * strings, and a field-by-field difference report. convertToXpsObject writes a version pair and
 * then every field in a fixed order, and initFromXpsObject reads that same order back, skipping
 * trailing fields that an older stored minor version lacks. initFromHashMap fills each field from
 * text, keeping a default wherever a key is absent. register ties type id 99 to a factory so
 * generic code can create an empty instance and fill it with either init method.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoPoint3D;
import com.talbero.community.bento.datatypes.Point3D;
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
 * Instances start empty through the no-argument constructor or are filled straight from a payload
 * through the XpsObject constructor; each init method assigns every field declared below, so no
 * value from an earlier load survives a reload.
 */
public class XpoContainerSparcs extends AbstractXpsCacheObject {
    /**
     * Fields are public and boxed, and they are declared in the exact order convertToXpsObject
     * writes them and initFromXpsObject reads them.
     */
    public Character _locType;
    public String _locId;
    public String _locSlot;
    /**
     * Held as a Long but written with writeByte, read with readByteObject and parsed from text
     * with Byte.parseByte, so only values from -128 to 127 load from a map.
     */
    public Long _locOrientation;
    public Point3D _locPdsCoordinates;
    public String _note;
    public Boolean _stop;
    public Boolean _correctionOnly;
    public Boolean _hasMoveInfo;
    public String _moveKind;
    /**
     * Like the other Long counters and indexes here, it is written with writeInt and parsed from
     * text with Integer.parseInt, so map values must fit in an int.
     */
    public Long _distToStart;
    public Long _distOfCarry;
    public Date _timeCarryComplete;
    public Date _timeDispatch;
    public Date _timeFetch;
    public Date _timeDischarge;
    public Date _timePut;
    public Date _timeCarryCheFetchReady;
    public Date _timeCarryChePutReady;
    public Date _timeCarryCheDispatch;
    public Long _rehandleCount;
    public Boolean _twinFetch;
    public Boolean _twinCarry;
    public Boolean _twinPut;
    public String _restowAccount;
    public String _serviceOrder;
    public String _restowReason;
    public Long _cheIndexFetch;
    public Long _cheIndexCarry;
    public Long _cheIndexPut;
    public Boolean _unVerified;
    public String _wiPow;
    public String _wiBerth;
    /**
     * Serialized as an element count followed by one id/value pair per non-null element; both init
     * methods replace it with a fresh list.
     */
    public List<XpoContainerSparcsFieldUpdatesElement> _fieldUpdates;
    public String _housekeepingCurrentSlot;
    public String _housekeepingFutureSlot;
    public Long _housekeepingCurrentScore;
    public Long _housekeepingFutureScore;
    public Date _housekeepingTimeStamp;
    public String _projDischPort;
    public Boolean _autoCheSuitable;

    
    /**
     * These two numbers lead every payload this class writes. On reading, the stored minor version
     * is compared against 2, 3 and 4 to decide which trailing fields exist, so a new trailing
     * field needs a higher minor version and its own gated read.
     */
    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 4;

    
    /**
     * Column labels passed to reportDiff, one per field, so each entry in a difference report
     * names the field it concerns.
     */
    protected final static String COLUMN_NAME_LocType = "LocType";
    protected final static String COLUMN_NAME_LocId = "LocId";
    protected final static String COLUMN_NAME_LocSlot = "LocSlot";
    protected final static String COLUMN_NAME_LocOrientation = "LocOrientation";
    protected final static String COLUMN_NAME_LocPdsCoordinates = "LocPdsCoordinates";
    protected final static String COLUMN_NAME_Note = "Note";
    protected final static String COLUMN_NAME_Stop = "Stop";
    protected final static String COLUMN_NAME_CorrectionOnly = "CorrectionOnly";
    protected final static String COLUMN_NAME_HasMoveInfo = "HasMoveInfo";
    protected final static String COLUMN_NAME_MoveKind = "MoveKind";
    protected final static String COLUMN_NAME_DistToStart = "DistToStart";
    protected final static String COLUMN_NAME_DistOfCarry = "DistOfCarry";
    protected final static String COLUMN_NAME_TimeCarryComplete = "TimeCarryComplete";
    protected final static String COLUMN_NAME_TimeDispatch = "TimeDispatch";
    protected final static String COLUMN_NAME_TimeFetch = "TimeFetch";
    protected final static String COLUMN_NAME_TimeDischarge = "TimeDischarge";
    protected final static String COLUMN_NAME_TimePut = "TimePut";
    protected final static String COLUMN_NAME_TimeCarryCheFetchReady = "TimeCarryCheFetchReady";
    protected final static String COLUMN_NAME_TimeCarryChePutReady = "TimeCarryChePutReady";
    protected final static String COLUMN_NAME_TimeCarryCheDispatch = "TimeCarryCheDispatch";
    protected final static String COLUMN_NAME_RehandleCount = "RehandleCount";
    protected final static String COLUMN_NAME_TwinFetch = "TwinFetch";
    protected final static String COLUMN_NAME_TwinCarry = "TwinCarry";
    protected final static String COLUMN_NAME_TwinPut = "TwinPut";
    protected final static String COLUMN_NAME_RestowAccount = "RestowAccount";
    protected final static String COLUMN_NAME_ServiceOrder = "ServiceOrder";
    protected final static String COLUMN_NAME_RestowReason = "RestowReason";
    protected final static String COLUMN_NAME_CheIndexFetch = "CheIndexFetch";
    protected final static String COLUMN_NAME_CheIndexCarry = "CheIndexCarry";
    protected final static String COLUMN_NAME_CheIndexPut = "CheIndexPut";
    protected final static String COLUMN_NAME_UnVerified = "UnVerified";
    protected final static String COLUMN_NAME_WiPow = "WiPow";
    protected final static String COLUMN_NAME_WiBerth = "WiBerth";
    protected final static String COLUMN_NAME_FieldUpdates = "FieldUpdates";
    protected final static String COLUMN_NAME_HousekeepingCurrentSlot = "HousekeepingCurrentSlot";
    protected final static String COLUMN_NAME_HousekeepingFutureSlot = "HousekeepingFutureSlot";
    protected final static String COLUMN_NAME_HousekeepingCurrentScore = "HousekeepingCurrentScore";
    protected final static String COLUMN_NAME_HousekeepingFutureScore = "HousekeepingFutureScore";
    protected final static String COLUMN_NAME_HousekeepingTimeStamp = "HousekeepingTimeStamp";
    protected final static String COLUMN_NAME_ProjDischPort = "ProjDischPort";
    protected final static String COLUMN_NAME_AutoCheSuitable = "AutoCheSuitable";

    /**
     * Registers a factory under type id 99 through registerXpoFactory; the factory returns an
     * empty instance that still has to be filled by initFromXpsObject or initFromHashMap.
     */
    public static void register() {
        registerXpoFactory(99, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoContainerSparcs();
            }
        });
    }

    public XpoContainerSparcs() {
    }

    /**
     * Fills every field at once by decoding the payload, so the object is usable as soon as
     * construction returns.
     */
    public XpoContainerSparcs(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }
    @Override
    public XpsObject convertToXpsObject() {
        // A null table id is written as -1 in the metadata rather than failing; a table id of 42
        // is written as 42.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // _objectVersion is unboxed with intValue, so it must be set before conversion or a
        // NullPointerException is thrown.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",
                "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // Major then minor version as shorts, ahead of all field data; initFromXpsObject hands
        // these to the header read before it reads any field.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // From here on each write must stay in the same order and width as the matching read in
        // initFromXpsObject; swapping two writes would shift every later field on decode.
        retObj.writeChar(_locType);
        retObj.writeString(_locId);
        retObj.writeString(_locSlot);
        // A Long goes out as a single byte here, matching readByteObject on the read side.
        retObj.writeByte(_locOrientation);
        retObj.writePoint3D(_locPdsCoordinates);
        retObj.writeString(_note);
        retObj.writeBoolean(_stop);
        retObj.writeBoolean(_correctionOnly);
        retObj.writeBoolean(_hasMoveInfo);
        retObj.writeString(_moveKind);
        retObj.writeInt(_distToStart);
        retObj.writeInt(_distOfCarry);
        retObj.writeUTC(_timeCarryComplete);
        retObj.writeUTC(_timeDispatch);
        retObj.writeUTC(_timeFetch);
        retObj.writeUTC(_timeDischarge);
        retObj.writeUTC(_timePut);
        retObj.writeUTC(_timeCarryCheFetchReady);
        retObj.writeUTC(_timeCarryChePutReady);
        retObj.writeUTC(_timeCarryCheDispatch);
        retObj.writeInt(_rehandleCount);
        retObj.writeBoolean(_twinFetch);
        retObj.writeBoolean(_twinCarry);
        retObj.writeBoolean(_twinPut);
        retObj.writeString(_restowAccount);
        retObj.writeString(_serviceOrder);
        retObj.writeString(_restowReason);
        retObj.writeInt(_cheIndexFetch);
        retObj.writeInt(_cheIndexCarry);
        retObj.writeInt(_cheIndexPut);
        retObj.writeBoolean(_unVerified);
        retObj.writeString(_wiPow);
        retObj.writeString(_wiBerth);
        // The count written first must equal the number of pairs written after it, because
        // initFromXpsObject reads exactly that many id/value pairs. The loop walks _fieldUpdates
        // directly, so the list must be non-null here; both init methods always leave it non-null.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_fieldUpdates));
        for (XpoContainerSparcsFieldUpdatesElement child : _fieldUpdates) {
            // Null elements write nothing, so each element that is written contributes exactly one
            // int and one string.
            if (child != null) {
                retObj.writeInt(child._fieldId);
                retObj.writeString(child._fieldValue);
            }
        }
        // The housekeeping, port and suitability fields always follow the field updates; they are
        // the parts that readers of minor versions below 2, 3 and 4 leave out.
        retObj.writeString(_housekeepingCurrentSlot);
        retObj.writeString(_housekeepingFutureSlot);
        retObj.writeInt(_housekeepingCurrentScore);
        retObj.writeInt(_housekeepingFutureScore);
        retObj.writeUTC(_housekeepingTimeStamp);
        retObj.writeString(_projDischPort);
        retObj.writeBoolean(_autoCheSuitable);
        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String> > inArrayMap) {
        // These four keys are required: a missing key gives Long.parseLong a null and throws
        // NumberFormatException before any other field is set.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map-loaded object is stamped with the current schema version, since every field below
        // gets a value whether or not its key is present.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Defaults are set first and each present key then overrides its own field, so an absent
        // key leaves a blank string, false, zero, an empty point or the date parsed from null.
        _locType = ' ';
        _locId = "";
        _locSlot = "";
        _locOrientation = 0L;
        _locPdsCoordinates = new Point3D();
        _note = "";
        _stop = false;
        _correctionOnly = false;
        _hasMoveInfo = false;
        _moveKind = "";
        _distToStart = 0L;
        _distOfCarry = 0L;
        _timeCarryComplete = BentoInstant.parseStringToDate(null);
        _timeDispatch = BentoInstant.parseStringToDate(null);
        _timeFetch = BentoInstant.parseStringToDate(null);
        _timeDischarge = BentoInstant.parseStringToDate(null);
        _timePut = BentoInstant.parseStringToDate(null);
        _timeCarryCheFetchReady = BentoInstant.parseStringToDate(null);
        _timeCarryChePutReady = BentoInstant.parseStringToDate(null);
        _timeCarryCheDispatch = BentoInstant.parseStringToDate(null);
        _rehandleCount = 0L;
        _twinFetch = false;
        _twinCarry = false;
        _twinPut = false;
        _restowAccount = "";
        _serviceOrder = "";
        _restowReason = "";
        _cheIndexFetch = 0L;
        _cheIndexCarry = 0L;
        _cheIndexPut = 0L;
        _unVerified = false;
        _wiPow = "";
        _wiBerth = "";
        _fieldUpdates = new ArrayList<XpoContainerSparcsFieldUpdatesElement>();

        String value;

        value = inMap.get("_locType");
        if (value != null) {
            // Only the first character is kept, so "AB" yields 'A'; an empty string throws
            // StringIndexOutOfBoundsException.
            _locType = value.charAt(0);
        }

        value = inMap.get("_locId");
        if (value != null) {
            _locId = value;
        }

        value = inMap.get("_locSlot");
        if (value != null) {
            _locSlot = value;
        }

        value = inMap.get("_locOrientation");
        if (value != null) {
            // Byte.parseByte accepts "-128" to "127"; "300" throws NumberFormatException, and an
            // accepted value is widened to Long.
            _locOrientation = (long) Byte.parseByte(value);
        }

        value = inMap.get("_locPdsCoordinates");
        if (value != null) {
            _locPdsCoordinates = BentoPoint3D.parseStringToPoint3D(value);
        }

        value = inMap.get("_note");
        if (value != null) {
            _note = value;
        }

        value = inMap.get("_stop");
        if (value != null) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; "yes", "1" or ""
            // all give false.
            _stop = Boolean.parseBoolean(value);
        }

        value = inMap.get("_correctionOnly");
        if (value != null) {
            _correctionOnly = Boolean.parseBoolean(value);
        }

        value = inMap.get("_hasMoveInfo");
        if (value != null) {
            _hasMoveInfo = Boolean.parseBoolean(value);
        }

        value = inMap.get("_moveKind");
        if (value != null) {
            _moveKind = value;
        }

        value = inMap.get("_distToStart");
        if (value != null) {
            // Parsed as an int and then widened, so "5000000000" throws NumberFormatException even
            // though the field is a Long.
            _distToStart = (long) Integer.parseInt(value);
        }

        value = inMap.get("_distOfCarry");
        if (value != null) {
            _distOfCarry = (long) Integer.parseInt(value);
        }

        value = inMap.get("_timeCarryComplete");
        if (value != null) {
            _timeCarryComplete = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeDispatch");
        if (value != null) {
            _timeDispatch = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeFetch");
        if (value != null) {
            _timeFetch = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeDischarge");
        if (value != null) {
            _timeDischarge = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timePut");
        if (value != null) {
            _timePut = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeCarryCheFetchReady");
        if (value != null) {
            _timeCarryCheFetchReady = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeCarryChePutReady");
        if (value != null) {
            _timeCarryChePutReady = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_timeCarryCheDispatch");
        if (value != null) {
            _timeCarryCheDispatch = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_rehandleCount");
        if (value != null) {
            _rehandleCount = (long) Integer.parseInt(value);
        }

        value = inMap.get("_twinFetch");
        if (value != null) {
            _twinFetch = Boolean.parseBoolean(value);
        }

        value = inMap.get("_twinCarry");
        if (value != null) {
            _twinCarry = Boolean.parseBoolean(value);
        }

        value = inMap.get("_twinPut");
        if (value != null) {
            _twinPut = Boolean.parseBoolean(value);
        }

        value = inMap.get("_restowAccount");
        if (value != null) {
            _restowAccount = value;
        }

        value = inMap.get("_serviceOrder");
        if (value != null) {
            _serviceOrder = value;
        }

        value = inMap.get("_restowReason");
        if (value != null) {
            _restowReason = value;
        }

        value = inMap.get("_cheIndexFetch");
        if (value != null) {
            _cheIndexFetch = (long) Integer.parseInt(value);
        }

        value = inMap.get("_cheIndexCarry");
        if (value != null) {
            _cheIndexCarry = (long) Integer.parseInt(value);
        }

        value = inMap.get("_cheIndexPut");
        if (value != null) {
            _cheIndexPut = (long) Integer.parseInt(value);
        }

        value = inMap.get("_unVerified");
        if (value != null) {
            _unVerified = Boolean.parseBoolean(value);
        }

        value = inMap.get("_wiPow");
        if (value != null) {
            _wiPow = value;
        }

        value = inMap.get("_wiBerth");
        if (value != null) {
            _wiBerth = value;
        }

        // Each list entry is one update written as "id,value", split on commas. "7,ABC" gives id 7
        // and value "ABC"; "7," splits to just ["7"] because split drops trailing empty parts,
        // giving value ""; "7,A,B" keeps only "A", so commas inside a value are lost; an empty
        // entry makes parseInt fail.
        ArrayList<String> values = inArrayMap.get("_fieldUpdates");
        if (values != null) {
            int numFieldUpdates = values.size();
            for (String itemValue : values) {
                String subValues[] = itemValue.split(",");
                int subLength = subValues.length;
                XpoContainerSparcsFieldUpdatesElement child = new XpoContainerSparcsFieldUpdatesElement();
                int subIndex = -1;
                // subIndex is pre-incremented before each test, so the first test checks index 0
                // and the second index 1; a missing part falls back to 0 or "" instead of
                // throwing.
                child._fieldId = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                child._fieldValue = ++subIndex < subLength ? subValues[subIndex] : "";
                _fieldUpdates.add(child);
            }
        }

        // These defaults are set only after the field updates are parsed, and each present key
        // below then overrides its field in the same way as the earlier block.
        _housekeepingCurrentSlot = "";
        _housekeepingFutureSlot = "";
        _housekeepingCurrentScore = 0L;
        _housekeepingFutureScore = 0L;
        _housekeepingTimeStamp = BentoInstant.parseStringToDate(null);

        value = inMap.get("_housekeepingCurrentSlot");
        if (value != null) {
            _housekeepingCurrentSlot = value;
        }

        value = inMap.get("_housekeepingFutureSlot");
        if (value != null) {
            _housekeepingFutureSlot = value;
        }

        value = inMap.get("_housekeepingCurrentScore");
        if (value != null) {
            _housekeepingCurrentScore = (long) Integer.parseInt(value);
        }

        value = inMap.get("_housekeepingFutureScore");
        if (value != null) {
            _housekeepingFutureScore = (long) Integer.parseInt(value);
        }

        value = inMap.get("_housekeepingTimeStamp");
        if (value != null) {
            _housekeepingTimeStamp = BentoInstant.parseStringToDate(value);
        }

        // Defaults to "" when the key is absent, matching what initFromXpsObject uses for payloads
        // of minor version below 3.
        _projDischPort = "";

        value = inMap.get("_projDischPort");
        if (value != null) {
            _projDischPort = value;
        }
        // Defaults to false when the key is absent, matching what initFromXpsObject uses for
        // payloads of minor version below 4.
        _autoCheSuitable = false;

        value = inMap.get("_autoCheSuitable");
        if (value != null) {
            _autoCheSuitable = Boolean.parseBoolean(value);
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // A single reader is used for the header and all fields, so each read continues where the
        // previous one stopped.
        IXpsObjectReader reader = inObj.getReader();

        // The header is consumed first, with this class's entity name and current version pair.
        // The version tests further down read _schemaMinorVersion, which this method never assigns
        // itself, so its value after this call decides how many trailing fields are read.
        super.initFromXpsObjectMetadata("XpoContainerSparcs", inObj.meta(), reader,
            ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Reads mirror convertToXpsObject write for write, in both order and width: a char,
        // strings, a byte, a point, booleans, ints and UTC dates.
        _locType = reader.readCharObject();
        _locId = reader.readString();
        _locSlot = reader.readString();
        _locOrientation = reader.readByteObject();
        _locPdsCoordinates = reader.readPoint3D();
        _note = reader.readString();
        _stop = reader.readBooleanObject();
        _correctionOnly = reader.readBooleanObject();
        _hasMoveInfo = reader.readBooleanObject();
        _moveKind = reader.readString();
        _distToStart = reader.readIntObject();
        _distOfCarry = reader.readIntObject();
        _timeCarryComplete = reader.readUTC();
        _timeDispatch = reader.readUTC();
        _timeFetch = reader.readUTC();
        _timeDischarge = reader.readUTC();
        _timePut = reader.readUTC();
        _timeCarryCheFetchReady = reader.readUTC();
        _timeCarryChePutReady = reader.readUTC();
        _timeCarryCheDispatch = reader.readUTC();
        _rehandleCount = reader.readIntObject();
        _twinFetch = reader.readBooleanObject();
        _twinCarry = reader.readBooleanObject();
        _twinPut = reader.readBooleanObject();
        _restowAccount = reader.readString();
        _serviceOrder = reader.readString();
        _restowReason = reader.readString();
        _cheIndexFetch = reader.readIntObject();
        _cheIndexCarry = reader.readIntObject();
        _cheIndexPut = reader.readIntObject();
        _unVerified = reader.readBooleanObject();
        _wiPow = reader.readString();
        _wiBerth = reader.readString();

        // The element count comes first, and exactly that many id/value pairs follow; the list is
        // rebuilt even when the count is zero.
        int numFieldUpdates = reader.readInt();
        _fieldUpdates = new ArrayList<>();
        for (int i = 0; i < numFieldUpdates; i++) {
            XpoContainerSparcsFieldUpdatesElement child = new XpoContainerSparcsFieldUpdatesElement();
            child._fieldId = reader.readIntObject();
            child._fieldValue = reader.readString();
            _fieldUpdates.add(child);
        }
        // A payload of minor version 0 or 1 stops before the housekeeping fields, so they get
        // blank defaults instead of being read. For minor version 2 these five fields are read,
        // and the two later checks then fall back to "" and false.
        if (_schemaMinorVersion < 2) {
            _housekeepingCurrentSlot = "";
            _housekeepingFutureSlot = "";
            _housekeepingCurrentScore = 0L;
            _housekeepingFutureScore = 0L;
            _housekeepingTimeStamp = BentoInstant.parseStringToDate(null);
        } else {
            _housekeepingCurrentSlot = reader.readString();
            _housekeepingFutureSlot = reader.readString();
            _housekeepingCurrentScore = reader.readIntObject();
            _housekeepingFutureScore = reader.readIntObject();
            _housekeepingTimeStamp = reader.readUTC();
        }

        // The port string is present only from minor version 3 on; for older payloads reading it
        // would consume bytes that are not there.
        if (_schemaMinorVersion < 3) {
            _projDischPort = "";
        } else {
            _projDischPort = reader.readString();
        }

        // The suitability flag is present only from minor version 4 on, the version this class
        // itself writes.
        if (_schemaMinorVersion < 4) {
            _autoCheSuitable = false;
        } else {
            _autoCheSuitable = reader.readBooleanObject();
        }
    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Header fields are compared first, and the result then accumulates across every column.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast assumes both objects are of this class; any other subclass throws
        // ClassCastException here.
        XpoContainerSparcs other = (XpoContainerSparcs) inOther;
        // reportDiff sits on the left of || so it runs for every column even after a difference
        // has been found; with the operands swapped, short-circuiting would leave every later
        // column out of the report.
        isDifferent = reportDiff(COLUMN_NAME_LocType, _locType, other._locType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LocId, _locId, other._locId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LocSlot, _locSlot, other._locSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LocOrientation, _locOrientation, other._locOrientation, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LocPdsCoordinates, _locPdsCoordinates, other._locPdsCoordinates, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Note, _note, other._note, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Stop, _stop, other._stop, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CorrectionOnly, _correctionOnly, other._correctionOnly, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HasMoveInfo, _hasMoveInfo, other._hasMoveInfo, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MoveKind, _moveKind, other._moveKind, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DistToStart, _distToStart, other._distToStart, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DistOfCarry, _distOfCarry, other._distOfCarry, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeCarryComplete, _timeCarryComplete, other._timeCarryComplete, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeDispatch, _timeDispatch, other._timeDispatch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeFetch, _timeFetch, other._timeFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeDischarge, _timeDischarge, other._timeDischarge, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimePut, _timePut, other._timePut, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeCarryCheFetchReady, _timeCarryCheFetchReady, other._timeCarryCheFetchReady, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeCarryChePutReady, _timeCarryChePutReady, other._timeCarryChePutReady, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeCarryCheDispatch, _timeCarryCheDispatch, other._timeCarryCheDispatch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RehandleCount, _rehandleCount, other._rehandleCount, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinFetch, _twinFetch, other._twinFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinCarry, _twinCarry, other._twinCarry, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinPut, _twinPut, other._twinPut, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RestowAccount, _restowAccount, other._restowAccount, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServiceOrder, _serviceOrder, other._serviceOrder, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RestowReason, _restowReason, other._restowReason, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheIndexFetch, _cheIndexFetch, other._cheIndexFetch, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheIndexCarry, _cheIndexCarry, other._cheIndexCarry, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheIndexPut, _cheIndexPut, other._cheIndexPut, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_UnVerified, _unVerified, other._unVerified, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_WiPow, _wiPow, other._wiPow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_WiBerth, _wiBerth, other._wiBerth, inDiffReport, inMatches) || isDifferent;
        // The update list is compared as a whole under a single column label rather than element
        // by element in this method.
        isDifferent = reportDiff(COLUMN_NAME_FieldUpdates, _fieldUpdates, other._fieldUpdates, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HousekeepingCurrentSlot, _housekeepingCurrentSlot, other._housekeepingCurrentSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HousekeepingFutureSlot, _housekeepingFutureSlot, other._housekeepingFutureSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HousekeepingCurrentScore, _housekeepingCurrentScore, other._housekeepingCurrentScore, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HousekeepingFutureScore, _housekeepingFutureScore, other._housekeepingFutureScore, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HousekeepingTimeStamp, _housekeepingTimeStamp, other._housekeepingTimeStamp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ProjDischPort, _projDischPort, other._projDischPort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AutoCheSuitable, _autoCheSuitable, other._autoCheSuitable, inDiffReport, inMatches) || isDifferent;
        // The entity name is added to the report only when some field differs, and its result does
        // not change the returned flag.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

    /**
     * One entry in the field-update list: a numeric id and its string value. Both parsers set the
     * two fields directly.
     */
    public static class XpoContainerSparcsFieldUpdatesElement extends DiffableXpoSubObject {
        Long _fieldId;
        String _fieldValue;

        @NotNull
        @Override
        public String getSummaryString() {
            // Produces a brace-wrapped, quoted pair with a trailing comma, so id 7 and value ABC
            // give {"7","ABC",}; a null field prints as the text null.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _fieldId + "\",");
            sb.append("\"" + _fieldValue + "\",");
            sb.append("}");
            return sb.toString();
        }

    }
}
