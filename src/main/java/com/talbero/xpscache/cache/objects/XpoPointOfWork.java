/*
 * Holds one cache record as a flat set of boxed attribute fields and moves it between three forms:
 * a binary XpsObject stream, a map of strings, and a field-by-field difference report.
 * convertToXpsObject writes a major/minor schema version pair and then every attribute in a fixed
 * order. initFromXpsObject hands the stream's metadata to the superclass first, then reads the
 * attributes back in that same order, reading the trailing ones only when _schemaMinorVersion is
 * high enough. initFromHashMap fills the same fields from string values and uses defaults for
 * missing keys. reportDifferences compares each attribute against another instance. The write
 * order, the read order and the version constants must always be changed together.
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
 * A single instance carries both the header keys inherited from AbstractXpsCacheObject (_gkey,
 * _pkey, _tableId, _objectVersion) and the attributes below. The type code 10 ties the factory
 * registered in register() to the XpsObject type passed in convertToXpsObject.
 */
public class XpoPointOfWork extends AbstractXpsCacheObject {
    //--
    //-- Attributes
    //--
    public Long _ownerPoolReference;
    /**
     * Attributes use boxed types, so an instance built with the empty constructor has every field
     * null until one of the init methods runs. initFromHashMap replaces each null with a default,
     * while initFromXpsObject stores whatever the reader returns.
     */
    public String _name;
    public String _clerk;
    public String _visit;
    /**
     * The field is a Long but travels as an int: it is written with writeInt and read with
     * readIntObject. initFromHashMap parses it with Integer.parseInt, so "3000000000" throws
     * NumberFormatException even though a Long could hold it.
     */
    public Long _cheId;
    public Float _craneWidth;
    public Float _production;
    public Float _dualProduction;
    /**
     * The field is a Long but travels as a byte through writeByte, readByteObject and
     * Byte.parseByte. A map value of "5" becomes 5L, while "200" falls outside -128..127 and
     * throws NumberFormatException. _qcLastMoveType and _powUncompletedWorkSort follow the same
     * rule.
     */
    public Long _dispatchMode;
    public Boolean _doubleCycling;
    public Boolean _needSendVisitToAbb;
    public Boolean _isBulkRunPow;
    public Boolean _isRailPow;
    public Boolean _doesTwoTwentiesLoad;
    public Boolean _doesTwoTwentiesDischarge;
    public Boolean _isDischargingToBuffer;
    public Boolean _isRoadPow;
    public String _laneName;
    public Long _quayOrder;
    /**
     * _loadRequest and _loadAck, like _ownerPoolReference, use writeDBObjectID and readDBObjectID
     * in the binary form. In the map form, however, they are parsed with Integer.parseInt, so only
     * values in int range are accepted there.
     */
    public Long _loadRequest;
    public Long _loadAck;
    /**
     * The five yard crane slots are separate int-sized fields. Each one is written, read,
     * defaulted and compared on its own, in order 1 to 5.
     */
    public Long _yardCrane1;
    public Long _yardCrane2;
    public Long _yardCrane3;
    public Long _yardCrane4;
    public Long _yardCrane5;
    public Long _maximumPms;
    public Long _pushRate;
    public Boolean _autoPushRate;
    public Long _relativePriority;
    public String _voiceChannel;
    /**
     * Dates travel with writeUTC and readUTC in the binary form. initFromHashMap instead parses
     * them with BentoInstant.parseStringToDate.
     */
    public Date _lastQuayOrRailAccess;
    public String _qcVesselReference;
    public Long _qcLastMoveType;
    public String _qcVesselBay;
    public Long _roadObjective;
    public String _bufferName;
    public Float _craneReachLeft;
    public Float _craneReachRight;
    public Boolean _doNotMakeLate;
    public String _terminalCode;
    public Float _twinProduction;
    public Date _lastDispatchTime;
    public Long _minimumPms;
    public Long _jobListPriority;
    /**
     * This attribute exists in the stream only from schema minor version 2. Older streams leave it
     * as "".
     */
    public String _cheWaitingAtPow;
    /**
     * _tandemProduction and _quadProduction exist in the stream only from minor version 3. Older
     * streams leave both at 0.0f.
     */
    public Float _tandemProduction;
    public Float _quadProduction;
    /**
     * This attribute exists in the stream only from minor version 4. Older streams leave it as "".
     */
    public String _powDriveDirection;
    /**
     * This attribute exists in the stream only from minor version 5. Older streams leave it at 0L.
     * It is byte-sized like _dispatchMode.
     */
    public Long _powUncompletedWorkSort;

    //--
    //-- Constants
    //--
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * convertToXpsObject writes this minor version, and it is also passed to the superclass when
     * reading. initFromXpsObject compares the stored minor version against 2, 3, 4 and 5 to decide
     * which trailing attributes are present.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 6;

    // Column name constants.
    protected static final String COLUMN_NAME_OwnerPoolReference = "OwnerPoolReference";
    /**
     * These names only label attributes in the lists built by reportDifferences. They are not the
     * keys initFromHashMap looks up, which are the field names with their leading underscore, for
     * example "_name" rather than "Name".
     */
    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_Clerk = "Clerk";
    protected static final String COLUMN_NAME_Visit = "Visit";
    protected static final String COLUMN_NAME_CheId = "CheId";
    protected static final String COLUMN_NAME_CraneWidth = "CraneWidth";
    protected static final String COLUMN_NAME_Production = "Production";
    protected static final String COLUMN_NAME_DualProduction = "DualProduction";
    protected static final String COLUMN_NAME_DispatchMode = "DispatchMode";
    protected static final String COLUMN_NAME_DoubleCycling = "DoubleCycling";
    protected static final String COLUMN_NAME_NeedSendVisitToAbb = "NeedSendVisitToAbb";
    protected static final String COLUMN_NAME_IsBulkRunPow = "IsBulkRunPow";
    protected static final String COLUMN_NAME_IsRailPow = "IsRailPow";
    protected static final String COLUMN_NAME_DoesTwoTwentiesLoad = "DoesTwoTwentiesLoad";
    protected static final String COLUMN_NAME_DoesTwoTwentiesDischarge = "DoesTwoTwentiesDischarge";
    protected static final String COLUMN_NAME_IsDischargingToBuffer = "IsDischargingToBuffer";
    protected static final String COLUMN_NAME_IsRoadPow = "IsRoadPow";
    protected static final String COLUMN_NAME_LaneName = "LaneName";
    protected static final String COLUMN_NAME_QuayOrder = "QuayOrder";
    protected static final String COLUMN_NAME_LoadRequest = "LoadRequest";
    protected static final String COLUMN_NAME_LoadAck = "LoadAck";
    protected static final String COLUMN_NAME_YardCrane1 = "YardCrane1";
    protected static final String COLUMN_NAME_YardCrane2 = "YardCrane2";
    protected static final String COLUMN_NAME_YardCrane3 = "YardCrane3";
    protected static final String COLUMN_NAME_YardCrane4 = "YardCrane4";
    protected static final String COLUMN_NAME_YardCrane5 = "YardCrane5";
    protected static final String COLUMN_NAME_MaximumPms = "MaximumPms";
    protected static final String COLUMN_NAME_PushRate = "PushRate";
    protected static final String COLUMN_NAME_AutoPushRate = "AutoPushRate";
    protected static final String COLUMN_NAME_RelativePriority = "RelativePriority";
    protected static final String COLUMN_NAME_VoiceChannel = "VoiceChannel";
    protected static final String COLUMN_NAME_LastQuayOrRailAccess = "LastQuayOrRailAccess";
    protected static final String COLUMN_NAME_QcVesselReference = "QcVesselReference";
    protected static final String COLUMN_NAME_QcLastMoveType = "QcLastMoveType";
    protected static final String COLUMN_NAME_QcVesselBay = "QcVesselBay";
    protected static final String COLUMN_NAME_RoadObjective = "RoadObjective";
    protected static final String COLUMN_NAME_BufferName = "BufferName";
    protected static final String COLUMN_NAME_CraneReachLeft = "CraneReachLeft";
    protected static final String COLUMN_NAME_CraneReachRight = "CraneReachRight";
    protected static final String COLUMN_NAME_DoNotMakeLate = "DoNotMakeLate";
    protected static final String COLUMN_NAME_TerminalCode = "TerminalCode";
    protected static final String COLUMN_NAME_TwinProduction = "TwinProduction";
    protected static final String COLUMN_NAME_LastDispatchTime = "LastDispatchTime";
    protected static final String COLUMN_NAME_MinimumPms = "MinimumPms";
    protected static final String COLUMN_NAME_JobListPriority = "JobListPriority";
    protected static final String COLUMN_NAME_CheWaitingAtPow = "CheWaitingAtPow";
    protected static final String COLUMN_NAME_TandemProduction = "TandemProduction";
    protected static final String COLUMN_NAME_QuadProduction = "QuadProduction";
    protected static final String COLUMN_NAME_PowDriveDirection = "PowDriveDirection";
    protected static final String COLUMN_NAME_PowUncompletedWorkSort = "PowUncompletedWorkSort";
    /////////////////////////////////////////////////////////////////////////////
    // Operations
    /////////////////////////////////////////////////////////////////////////////

    /**
     * Register the entity factory.
     */
    public static void register()
    {
        // Register the factory.
        registerXpoFactory(10, new IXpoFactory() {
            // Each call builds a new instance through the empty constructor, so the returned
            // object has all attributes null and needs an init method before use.
            public AbstractXpsCacheObject newXpo() {
                return new XpoPointOfWork();
            }
        });
    }

    /**
     * Empty constructor.
     */
    public XpoPointOfWork() {
        // Do nothing.
    }

    /**
     * Constructor used for I/O.
     * @param inObj XPS object to initialize from.
     */
    public XpoPointOfWork(@NotNull XpsObject inObj)
    {
        // Initialization here goes entirely through initFromXpsObject, so this constructor reads
        // the attribute stream in exactly the order that method uses.
        initFromXpsObject(inObj);
    }

    /**
     * Convert this entity to an XPS object.
     */
    public XpsObject convertToXpsObject()
    {
        // The metadata takes an int table id, so -1 stands in the metadata when _tableId is null.
        // Otherwise the Long is narrowed with intValue().
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // _objectVersion is unboxed with intValue(), so it must be non-null before this call or a
        // NullPointerException is thrown. The originator is UNKNOWN and the three string slots are
        // empty.
        XpsObjectMetadata metaData =
                    new XpsObjectMetadata(
                    Originator.UNKNOWN, "",
                    "", _gkey,
                    tableId,
                    _pkey, "",
                    _objectVersion.intValue());
        // The type code 10 is the same number passed to registerXpoFactory in register(), which
        // keeps the written object and the factory paired.
        XpsObject retObj	= new XpsObject(metaData, 10);

        // The major and minor version shorts precede every attribute. A reader therefore gets the
        // layout version before any field and can tell which trailing attributes follow.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // From here on, each write must match initFromXpsObject in both position and width:
        // writeInt with readIntObject, writeByte with readByteObject, writeDBObjectID with
        // readDBObjectID, writeUTC with readUTC. Swapping two lines or changing one width shifts
        // every later field for the reader.
        retObj.writeDBObjectID(_ownerPoolReference);
        retObj.writeString(_name);
        retObj.writeString(_clerk);
        retObj.writeString(_visit);
        retObj.writeInt(_cheId);
        retObj.writeFloat(_craneWidth);
        retObj.writeFloat(_production);
        retObj.writeFloat(_dualProduction);
        retObj.writeByte(_dispatchMode);
        retObj.writeBoolean(_doubleCycling);
        retObj.writeBoolean(_needSendVisitToAbb);
        retObj.writeBoolean(_isBulkRunPow);
        retObj.writeBoolean(_isRailPow);
        retObj.writeBoolean(_doesTwoTwentiesLoad);
        retObj.writeBoolean(_doesTwoTwentiesDischarge);
        retObj.writeBoolean(_isDischargingToBuffer);
        retObj.writeBoolean(_isRoadPow);
        retObj.writeString(_laneName);
        retObj.writeInt(_quayOrder);
        retObj.writeDBObjectID(_loadRequest);
        retObj.writeDBObjectID(_loadAck);
        retObj.writeInt(_yardCrane1);
        retObj.writeInt(_yardCrane2);
        retObj.writeInt(_yardCrane3);
        retObj.writeInt(_yardCrane4);
        retObj.writeInt(_yardCrane5);
        retObj.writeInt(_maximumPms);
        retObj.writeInt(_pushRate);
        retObj.writeBoolean(_autoPushRate);
        retObj.writeInt(_relativePriority);
        retObj.writeString(_voiceChannel);
        // Dates are written as UTC values, and initFromXpsObject reads them back with readUTC at
        // the same position.
        retObj.writeUTC(_lastQuayOrRailAccess);
        retObj.writeString(_qcVesselReference);
        retObj.writeByte(_qcLastMoveType);
        retObj.writeString(_qcVesselBay);
        retObj.writeInt(_roadObjective);
        retObj.writeString(_bufferName);
        retObj.writeFloat(_craneReachLeft);
        retObj.writeFloat(_craneReachRight);
        retObj.writeBoolean(_doNotMakeLate);
        retObj.writeString(_terminalCode);
        retObj.writeFloat(_twinProduction);
        retObj.writeUTC(_lastDispatchTime);
        retObj.writeInt(_minimumPms);
        retObj.writeInt(_jobListPriority);
        // The last five values are the ones initFromXpsObject reads only at higher minor versions:
        // this string from 2, the two floats from 3, the drive direction from 4 and the byte sort
        // from 5. A new attribute belongs after them, together with a higher
        // ENTITY_SCHEMA_MINOR_VERSION.
        retObj.writeString(_cheWaitingAtPow);
        retObj.writeFloat(_tandemProduction);
        retObj.writeFloat(_quadProduction);
        retObj.writeString(_powDriveDirection);
        retObj.writeByte(_powUncompletedWorkSort);

        // The returned object holds the version pair followed by all attributes in the order
        // above.
        return retObj;
    }

    /**
     * Initialize from hash maps of attribute values.
     * @param inMap  The map containing the simple values
     * @param inArrayMap The map containing the values that were inside an array in the bto
     */
    public final void initFromHashMap(
        @NotNull Map<String,String> inMap,
        @NotNull Map<String, ArrayList<String>> inArrayMap
    )
    {
        // The four header keys are required. Long.parseLong(null) throws NumberFormatException, so
        // a map missing "_tableId" fails after _gkey and _pkey are already set and before any
        // attribute is touched.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map carries no schema version, so the current constants are recorded as if the data
        // had the newest layout.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

        // Initialize values to defaults; attributes missing from the map keep them.
        _ownerPoolReference = 0L;
        _name = "";
        _clerk = "";
        _visit = "";
        _cheId = 0L;
        _craneWidth = 0.0f;
        _production = 0.0f;
        _dualProduction = 0.0f;
        _dispatchMode = 0L;
        _doubleCycling = false;
        _needSendVisitToAbb = false;
        _isBulkRunPow = false;
        _isRailPow = false;
        _doesTwoTwentiesLoad = false;
        _doesTwoTwentiesDischarge = false;
        _isDischargingToBuffer = false;
        _isRoadPow = false;
        _laneName = "";
        _quayOrder = 0L;
        _loadRequest = 0L;
        _loadAck = 0L;
        _yardCrane1 = 0L;
        _yardCrane2 = 0L;
        _yardCrane3 = 0L;
        _yardCrane4 = 0L;
        _yardCrane5 = 0L;
        _maximumPms = 0L;
        _pushRate = 0L;
        _autoPushRate = false;
        _relativePriority = 0L;
        _voiceChannel = "";
        // Both date defaults take whatever BentoInstant.parseStringToDate returns for a null
        // input. A map without the key leaves that value in place.
        _lastQuayOrRailAccess = BentoInstant.parseStringToDate(null);
        _qcVesselReference = "";
        _qcLastMoveType = 0L;
        _qcVesselBay = "";
        _roadObjective = 0L;
        _bufferName = "";
        _craneReachLeft = 0.0f;
        _craneReachRight = 0.0f;
        _doNotMakeLate = false;
        _terminalCode = "";
        _twinProduction = 0.0f;
        _lastDispatchTime = BentoInstant.parseStringToDate(null);
        _minimumPms = 0L;
        _jobListPriority = 0L;

        // Every lookup uses the field name with its underscore. A numeric value is parsed at the
        // width the binary form uses and then widened to long. For example, "42" becomes 42L,
        // while "2147483648" throws NumberFormatException because Integer.parseInt rejects it.
        String value = inMap.get("_ownerPoolReference");
        if (value != null) {
            _ownerPoolReference = (long) Integer.parseInt(value);
        }
        value = inMap.get("_name");
        if (value != null) {
            // String attributes are copied as given, so an empty string in the map gives the same
            // result as a missing key.
            _name = value;
        }
        value = inMap.get("_clerk");
        if (value != null) {
            _clerk = value;
        }
        value = inMap.get("_visit");
        if (value != null) {
            _visit = value;
        }
        value = inMap.get("_cheId");
        if (value != null) {
            _cheId = (long) Integer.parseInt(value);
        }
        value = inMap.get("_craneWidth");
        if (value != null) {
            // Float.parseFloat accepts forms such as "1.5", "-0" or "NaN". An empty or non-numeric
            // string throws NumberFormatException and stops the rest of the initialization.
            _craneWidth = Float.parseFloat(value);
        }
        value = inMap.get("_production");
        if (value != null) {
            _production = Float.parseFloat(value);
        }
        value = inMap.get("_dualProduction");
        if (value != null) {
            _dualProduction = Float.parseFloat(value);
        }
        value = inMap.get("_dispatchMode");
        if (value != null) {
            // Byte.parseByte limits this attribute to -128..127. For example, "12" gives 12L and
            // "128" throws.
            _dispatchMode = (long) Byte.parseByte(value);
        }
        value = inMap.get("_doubleCycling");
        if (value != null) {
            // Boolean.parseBoolean never throws. Only "true", in any letter case, gives true, so
            // values such as "yes" or "1" quietly become false.
            _doubleCycling = Boolean.parseBoolean(value);
        }
        value = inMap.get("_needSendVisitToAbb");
        if (value != null) {
            _needSendVisitToAbb = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isBulkRunPow");
        if (value != null) {
            _isBulkRunPow = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isRailPow");
        if (value != null) {
            _isRailPow = Boolean.parseBoolean(value);
        }
        value = inMap.get("_doesTwoTwentiesLoad");
        if (value != null) {
            _doesTwoTwentiesLoad = Boolean.parseBoolean(value);
        }
        value = inMap.get("_doesTwoTwentiesDischarge");
        if (value != null) {
            _doesTwoTwentiesDischarge = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isDischargingToBuffer");
        if (value != null) {
            _isDischargingToBuffer = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isRoadPow");
        if (value != null) {
            _isRoadPow = Boolean.parseBoolean(value);
        }
        value = inMap.get("_laneName");
        if (value != null) {
            _laneName = value;
        }
        value = inMap.get("_quayOrder");
        if (value != null) {
            _quayOrder = (long) Integer.parseInt(value);
        }
        value = inMap.get("_loadRequest");
        if (value != null) {
            _loadRequest = (long) Integer.parseInt(value);
        }
        value = inMap.get("_loadAck");
        if (value != null) {
            _loadAck = (long) Integer.parseInt(value);
        }
        value = inMap.get("_yardCrane1");
        if (value != null) {
            _yardCrane1 = (long) Integer.parseInt(value);
        }
        value = inMap.get("_yardCrane2");
        if (value != null) {
            _yardCrane2 = (long) Integer.parseInt(value);
        }
        value = inMap.get("_yardCrane3");
        if (value != null) {
            _yardCrane3 = (long) Integer.parseInt(value);
        }
        value = inMap.get("_yardCrane4");
        if (value != null) {
            _yardCrane4 = (long) Integer.parseInt(value);
        }
        value = inMap.get("_yardCrane5");
        if (value != null) {
            _yardCrane5 = (long) Integer.parseInt(value);
        }
        value = inMap.get("_maximumPms");
        if (value != null) {
            _maximumPms = (long) Integer.parseInt(value);
        }
        value = inMap.get("_pushRate");
        if (value != null) {
            _pushRate = (long) Integer.parseInt(value);
        }
        value = inMap.get("_autoPushRate");
        if (value != null) {
            _autoPushRate = Boolean.parseBoolean(value);
        }
        value = inMap.get("_relativePriority");
        if (value != null) {
            _relativePriority = (long) Integer.parseInt(value);
        }
        value = inMap.get("_voiceChannel");
        if (value != null) {
            _voiceChannel = value;
        }
        value = inMap.get("_lastQuayOrRailAccess");
        if (value != null) {
            // A present date string replaces the default by being parsed through
            // BentoInstant.parseStringToDate.
            _lastQuayOrRailAccess = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_qcVesselReference");
        if (value != null) {
            _qcVesselReference = value;
        }
        value = inMap.get("_qcLastMoveType");
        if (value != null) {
            _qcLastMoveType = (long) Byte.parseByte(value);
        }
        value = inMap.get("_qcVesselBay");
        if (value != null) {
            _qcVesselBay = value;
        }
        value = inMap.get("_roadObjective");
        if (value != null) {
            _roadObjective = (long) Integer.parseInt(value);
        }
        value = inMap.get("_bufferName");
        if (value != null) {
            _bufferName = value;
        }
        value = inMap.get("_craneReachLeft");
        if (value != null) {
            _craneReachLeft = Float.parseFloat(value);
        }
        value = inMap.get("_craneReachRight");
        if (value != null) {
            _craneReachRight = Float.parseFloat(value);
        }
        value = inMap.get("_doNotMakeLate");
        if (value != null) {
            _doNotMakeLate = Boolean.parseBoolean(value);
        }
        value = inMap.get("_terminalCode");
        if (value != null) {
            _terminalCode = value;
        }
        value = inMap.get("_twinProduction");
        if (value != null) {
            _twinProduction = Float.parseFloat(value);
        }
        value = inMap.get("_lastDispatchTime");
        if (value != null) {
            _lastDispatchTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_minimumPms");
        if (value != null) {
            _minimumPms = (long) Integer.parseInt(value);
        }
        value = inMap.get("_jobListPriority");
        if (value != null) {
            _jobListPriority = (long) Integer.parseInt(value);
        }
        // The attributes added in later schema versions get their defaults here, just before their
        // own lookups, rather than in the default block above. The result is the same: a missing
        // key leaves the default.
        _cheWaitingAtPow = "";
        value = inMap.get("_cheWaitingAtPow");
        if (value != null) {
            _cheWaitingAtPow = value;
        }
        _tandemProduction = 0.0f;
        _quadProduction = 0.0f;
        value = inMap.get("_tandemProduction");
        if (value != null) {
            _tandemProduction = Float.parseFloat(value);
        }
        value = inMap.get("_quadProduction");
        if (value != null) {
            _quadProduction = Float.parseFloat(value);
        }
        _powDriveDirection = "";
        value = inMap.get("_powDriveDirection");
        if (value != null) {
            _powDriveDirection = value;
        }
        _powUncompletedWorkSort = 0L;
        value = inMap.get("_powUncompletedWorkSort");
        if (value != null) {
            // This attribute is byte-sized like _dispatchMode, so a map value outside -128..127
            // throws NumberFormatException.
            _powUncompletedWorkSort = (long) Byte.parseByte(value);
        }
    }


    /**
     * Initialize from an XPS object.
     */
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        // Get a reader from the XPS object.
        IXpsObjectReader reader = inObj.getReader();

        // Initialize all the super class members.
        super.initFromXpsObjectMetadata("XpoPointOfWork", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // These reads must come after the superclass call, which receives the same reader along
        // with the metadata. They mirror convertToXpsObject write by write, so each read lines up
        // with the value written at that position.
        _ownerPoolReference = reader.readDBObjectID();
        _name = reader.readString();
        _clerk = reader.readString();
        _visit = reader.readString();
        _cheId = reader.readIntObject();
        _craneWidth = reader.readFloatObject();
        _production = reader.readFloatObject();
        _dualProduction = reader.readFloatObject();
        // The dispatch mode is read as a byte, matching writeByte in convertToXpsObject.
        _dispatchMode = reader.readByteObject();
        _doubleCycling = reader.readBooleanObject();
        _needSendVisitToAbb = reader.readBooleanObject();
        _isBulkRunPow = reader.readBooleanObject();
        _isRailPow = reader.readBooleanObject();
        _doesTwoTwentiesLoad = reader.readBooleanObject();
        _doesTwoTwentiesDischarge = reader.readBooleanObject();
        _isDischargingToBuffer = reader.readBooleanObject();
        _isRoadPow = reader.readBooleanObject();
        _laneName = reader.readString();
        _quayOrder = reader.readIntObject();
        _loadRequest = reader.readDBObjectID();
        _loadAck = reader.readDBObjectID();
        _yardCrane1 = reader.readIntObject();
        _yardCrane2 = reader.readIntObject();
        _yardCrane3 = reader.readIntObject();
        _yardCrane4 = reader.readIntObject();
        _yardCrane5 = reader.readIntObject();
        _maximumPms = reader.readIntObject();
        _pushRate = reader.readIntObject();
        _autoPushRate = reader.readBooleanObject();
        _relativePriority = reader.readIntObject();
        _voiceChannel = reader.readString();
        // Dates come back through readUTC at the position where writeUTC put them.
        _lastQuayOrRailAccess = reader.readUTC();
        _qcVesselReference = reader.readString();
        _qcLastMoveType = reader.readByteObject();
        _qcVesselBay = reader.readString();
        _roadObjective = reader.readIntObject();
        _bufferName = reader.readString();
        _craneReachLeft = reader.readFloatObject();
        _craneReachRight = reader.readFloatObject();
        _doNotMakeLate = reader.readBooleanObject();
        _terminalCode = reader.readString();
        _twinProduction = reader.readFloatObject();
        _lastDispatchTime = reader.readUTC();
        _minimumPms = reader.readIntObject();
        _jobListPriority = reader.readIntObject();

        // If the schema version is less than 2, this bento object does not contain the following attribute,
        // so it is initialized to its default.
        if (_schemaMinorVersion < 2) {
            // For example, an object stored at minor version 1 ends after _jobListPriority, so
            // reading a string here would go past its data. The default is used instead. At minor
            // version 3 this read and the next two happen, while the drive direction and work sort
            // still take their defaults.
            _cheWaitingAtPow = "";
        } else {
            _cheWaitingAtPow = reader.readString();
        }

        // If the schema version is less than 3, this bento object does not contain the following attributes,
        // so they are initialized to their defaults.
        if (_schemaMinorVersion < 3) {
            _tandemProduction = 0.0f;
            _quadProduction = 0.0f;
        } else {
            // Both floats were added in the same minor version, so they are read or defaulted
            // together and in this order.
            _tandemProduction = reader.readFloatObject();
            _quadProduction = reader.readFloatObject();
        }

        // If the schema version is less than 4, this bento object does not contain the following attribute,
        // so it is initialized to its default.
        if (_schemaMinorVersion < 4) {
            _powDriveDirection = "";
        } else {
            // The drive direction string is present only from minor version 4 onward.
            _powDriveDirection = reader.readString();
        }

        // If the schema version is less than 5, this bento object does not contain the following attribute,
        // so it is initialized to its default.
        if (_schemaMinorVersion < 5) {
            _powUncompletedWorkSort = 0L;
        } else {
            // The work sort is present only from minor version 5 onward and is byte-sized,
            // matching writeByte.
            _powUncompletedWorkSort = reader.readByteObject();
        }

        if (_schemaMinorVersion < 6) {
        } else {
        }

    }

    /**
     * Implement this to compare the members of "this" to "inOther".
     * @param inOther The other object to compare.
     * @param inDiffReport Add all differences to this list for String formatting.
     * @param inMatches Add only matching attribute names to this list for String formatting. 
     * @param inAllowCustomDifferences not used by this class.
     * @return True if any differences were detected, false otherwise.
     */
    public boolean reportDifferences(
        @NotNull AbstractXpsCacheObject inOther,
        @NotNull List<List<String>> inDiffReport,
        @NotNull List<String> inMatches,
        boolean inAllowCustomDifferences
    )
    {

        // The header keys are compared by the superclass first, and its result seeds the flag.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast requires inOther to be an XpoPointOfWork. Any other subclass throws
        // ClassCastException here, after the header has already been reported.
        XpoPointOfWork other = (XpoPointOfWork) inOther;

        // reportDiff sits on the left of || so it runs for every attribute. Each difference or
        // match is recorded even after an earlier difference is found. Writing isDifferent ||
        // reportDiff(...) would short-circuit and skip reporting every later field once one
        // differed.
        isDifferent  = reportDiff(COLUMN_NAME_OwnerPoolReference, _ownerPoolReference, other._ownerPoolReference, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_Clerk, _clerk, other._clerk, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_Visit, _visit, other._visit, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_CheId, _cheId, other._cheId, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_CraneWidth, _craneWidth, other._craneWidth, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_Production, _production, other._production, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DualProduction, _dualProduction, other._dualProduction, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DispatchMode, _dispatchMode, other._dispatchMode, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DoubleCycling, _doubleCycling, other._doubleCycling, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_NeedSendVisitToAbb, _needSendVisitToAbb, other._needSendVisitToAbb, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_IsBulkRunPow, _isBulkRunPow, other._isBulkRunPow, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_IsRailPow, _isRailPow, other._isRailPow, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DoesTwoTwentiesLoad, _doesTwoTwentiesLoad, other._doesTwoTwentiesLoad, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DoesTwoTwentiesDischarge, _doesTwoTwentiesDischarge, other._doesTwoTwentiesDischarge, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_IsDischargingToBuffer, _isDischargingToBuffer, other._isDischargingToBuffer, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_IsRoadPow, _isRoadPow, other._isRoadPow, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_LaneName, _laneName, other._laneName, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_QuayOrder, _quayOrder, other._quayOrder, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_LoadRequest, _loadRequest, other._loadRequest, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_LoadAck, _loadAck, other._loadAck, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_YardCrane1, _yardCrane1, other._yardCrane1, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_YardCrane2, _yardCrane2, other._yardCrane2, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_YardCrane3, _yardCrane3, other._yardCrane3, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_YardCrane4, _yardCrane4, other._yardCrane4, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_YardCrane5, _yardCrane5, other._yardCrane5, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_MaximumPms, _maximumPms, other._maximumPms, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_PushRate, _pushRate, other._pushRate, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_AutoPushRate, _autoPushRate, other._autoPushRate, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_RelativePriority, _relativePriority, other._relativePriority, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_VoiceChannel, _voiceChannel, other._voiceChannel, inDiffReport, inMatches) || isDifferent;
        // Dates are compared through the same reportDiff as the other attributes, so both null,
        // one null, and equal values are handled by that method.
        isDifferent  = reportDiff(COLUMN_NAME_LastQuayOrRailAccess, _lastQuayOrRailAccess, other._lastQuayOrRailAccess, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_QcVesselReference, _qcVesselReference, other._qcVesselReference, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_QcLastMoveType, _qcLastMoveType, other._qcLastMoveType, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_QcVesselBay, _qcVesselBay, other._qcVesselBay, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_RoadObjective, _roadObjective, other._roadObjective, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_BufferName, _bufferName, other._bufferName, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_CraneReachLeft, _craneReachLeft, other._craneReachLeft, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_CraneReachRight, _craneReachRight, other._craneReachRight, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_DoNotMakeLate, _doNotMakeLate, other._doNotMakeLate, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_TerminalCode, _terminalCode, other._terminalCode, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_TwinProduction, _twinProduction, other._twinProduction, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_LastDispatchTime, _lastDispatchTime, other._lastDispatchTime, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_MinimumPms, _minimumPms, other._minimumPms, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_JobListPriority, _jobListPriority, other._jobListPriority, inDiffReport, inMatches) || isDifferent;
        // The attributes added in later schema versions are compared like the rest. Between a
        // version-1 stream and a map-built object, both sides hold the same defaults here.
        isDifferent  = reportDiff(COLUMN_NAME_CheWaitingAtPow, _cheWaitingAtPow, other._cheWaitingAtPow, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_TandemProduction, _tandemProduction, other._tandemProduction, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_QuadProduction, _quadProduction, other._quadProduction, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_PowDriveDirection, _powDriveDirection, other._powDriveDirection, inDiffReport, inMatches) || isDifferent;
        isDifferent  = reportDiff(COLUMN_NAME_PowUncompletedWorkSort, _powUncompletedWorkSort, other._powUncompletedWorkSort, inDiffReport, inMatches) || isDifferent;

        // The entity-name result is not folded into isDifferent. Names that differ while every
        // attribute matches do not make this method return true.
        if (isDifferent) {
            // Also report the entity names when anything differed.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        // The method returns true when the header or at least one attribute differed. inDiffReport
        // and inMatches have then received an entry for every compared attribute.
        return isDifferent;
    }

    
}
