/*
 * Holds one cached record of the entity serialized under the name XpoChe as typed public fields,
 * and moves it between three forms: a binary XpsObject stream, a string map, and a
 * column-by-column difference report. convertToXpsObject writes a major and minor schema version,
 * then every field in one fixed order. initFromXpsObject reads that same order back, skipping
 * fields newer than the stream's minor version and filling them with defaults. initFromHashMap
 * builds the same state from strings, using the same defaults. register() files a factory for
 * blank instances under key 11, and reportDifferences compares two instances field by field.
 */
package com.talbero.xpscache.cache.objects;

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
 * Every persisted field appears in four places that must stay in step: the write sequence in
 * convertToXpsObject, the read sequence in initFromXpsObject, the string parse in initFromHashMap,
 * and a reportDiff call with its COLUMN_NAME constant. A field added to the write but not the read
 * shifts every later value read back. A field left out of reportDifferences is never compared.
 */
public class XpoChe extends AbstractXpsCacheObject {
    /**
     * Fields are public wrapper types with no initializers, so they are null until an init method
     * runs. The Java type does not fix the wire width. _pool and _pow are Long but go through
     * writeDBObjectID. _mtsStatus is a Long written with writeByte and read with readByteObject.
     * _rangeFirstRow is a Long written with writeInt.
     */
    public Long        _pool;
    public Long        _pow;
    public String      _vesselCode;
    public Long        _mtsStatus;
    public Long        _ittDispatchMode;
    public String      _terminal;
    public String      _plannedTerminal;
    public Long        _mtsPlatformSize;
    public String      _rangeSelBlock;
    public Long        _rangeFirstRow;
    public Long        _rangeLastRow;
    public Long        _rangeFirstColumn;
    public Long        _rangeLastColumn;
    public Long        _allowedBoxes;
    public Long        _nominatedChassisSectionIndex;
    public Long        _alternativeRadioId;
    public Long        _defaultEcCommunicator;
    public Long        _currentEcCommunicator;
    public Long        _maximumWeight;
    public String      _fullName;
    public String      _shortName;
    public String      _defaultProgram;
    public Long        _cheKind;
    public Long        _cheOperatingMode;
    public Boolean     _hasMdt;
    public Long        _maximumHeight;
    public Long        _icon;
    public Long        _cheId;
    public Long        _screenType;
    public Long        _screenHorizontal;
    public Long        _screenVertical;
    public Long        _numFunctionKeys;
    public String      _extendedAddress;
    public Long        _maximumTeu;
    public Boolean     _isInJobStepMode;
    public Long        _assistState;
    public Boolean     _scaleOn;
    public Boolean     _noLoginRequired;
    public Boolean     _automationActive;
    public Boolean     _dispatchRequested;
    public Boolean     _sendsPdsWeight;
    public Boolean     _suspendAutoDispatch;
    public Boolean     _twinCarryCapable;
    public Boolean     _manualDispatchPending;
    public Boolean     _twinLiftCapable;
    public Boolean     _mtsDamaged;
    public Boolean     _usesPds;
    public Boolean     _configurableTrailer;
    public Boolean     _inactiveQJobPending;
    /**
     * Declaration order here has no effect on the format. Only the write and read sequences
     * matter, and both handle these flags in the order 20, 40, 45, 24, 48, 53, 30, 60 rather than
     * numeric order.
     */
    public Boolean     _nominalLength20Capable;
    public Boolean     _nominalLength40Capable;
    public Boolean     _nominalLength45Capable;
    public Boolean     _nominalLength24Capable;
    public Boolean     _nominalLength48Capable;
    public Boolean     _nominalLength53Capable;
    public Boolean     _nominalLength30Capable;
    public Boolean     _nominalLength60Capable;
    /**
     * From here down, initFromXpsObject reads each field only for newer minor versions:
     * _twinDiffWgtAllowance from 2, _scaleWeightUnit from 3, the tandem pair from 7,
     * _proximityRadius from 8, the quad pair from 9, _dispatchInfo from 10, _liftCapacity from 15,
     * the first four InKg doubles from 16, _twinDiffWgtAllowanceInKg from 18, _allowedChassisKinds
     * from 20 and _isAutomated from 24.
     */
    public Long        _twinDiffWgtAllowance;
    public Long        _scaleWeightUnit;
    public Boolean     _tandemLiftCapable;
    public Long        _maxTandemWeight;
    public Long        _proximityRadius;
    public Boolean     _quadLiftCapable;
    public Long        _maxQuadWeight;
    public String      _dispatchInfo;
    public Long        _liftCapacity;
    /**
     * The InKg values are doubles, written with writeDouble and read with readDoubleObject. They
     * sit alongside the Long weights above, and nothing in this class converts one into the other,
     * so each pair is stored, parsed and compared independently.
     */
    public Double      _maximumWeightInKg;
    public Double      _maxQuadWeightInKg;
    public Double      _maxTandemWeightInKg;
    public Double      _liftCapacityInKg;
    public Double      _twinDiffWgtAllowanceInKg;
    public Long        _allowedChassisKinds;
    public Boolean     _isAutomated;




    /**
     * Schema version 1.26. convertToXpsObject stamps it at the head of every stream it produces,
     * and initFromXpsObject passes it to the base class together with the stream metadata. A new
     * field belongs at the end of both stream sequences, with its read gated on a new minor
     * number, so that older streams still parse.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 26;
    /**
     * Column labels passed to reportDiff to name each field in the difference report. They drop
     * the leading underscore, unlike the keys initFromHashMap looks up, which keep it: "Pool" here
     * versus "_pool" there.
     */
    protected static final String COLUMN_NAME_Pool = "Pool";
    protected static final String COLUMN_NAME_Pow = "Pow";
    protected static final String COLUMN_NAME_VesselCode = "VesselCode";
    protected static final String COLUMN_NAME_MtsStatus = "MtsStatus";
    protected static final String COLUMN_NAME_IttDispatchMode = "IttDispatchMode";
    protected static final String COLUMN_NAME_Terminal = "Terminal";
    protected static final String COLUMN_NAME_PlannedTerminal = "PlannedTerminal";
    protected static final String COLUMN_NAME_MtsPlatformSize = "MtsPlatformSize";
    protected static final String COLUMN_NAME_RangeSelBlock = "RangeSelBlock";
    protected static final String COLUMN_NAME_RangeFirstRow = "RangeFirstRow";
    protected static final String COLUMN_NAME_RangeLastRow = "RangeLastRow";
    protected static final String COLUMN_NAME_RangeFirstColumn = "RangeFirstColumn";
    protected static final String COLUMN_NAME_RangeLastColumn = "RangeLastColumn";
    protected static final String COLUMN_NAME_AllowedBoxes = "AllowedBoxes";
    protected static final String COLUMN_NAME_NominatedChassisSectionIndex = "NominatedChassisSectionIndex";
    protected static final String COLUMN_NAME_AlternativeRadioId = "AlternativeRadioId";
    protected static final String COLUMN_NAME_DefaultEcCommunicator = "DefaultEcCommunicator";
    protected static final String COLUMN_NAME_CurrentEcCommunicator = "CurrentEcCommunicator";
    protected static final String COLUMN_NAME_MaximumWeight = "MaximumWeight";
    protected static final String COLUMN_NAME_FullName = "FullName";
    protected static final String COLUMN_NAME_ShortName = "ShortName";
    protected static final String COLUMN_NAME_DefaultProgram = "DefaultProgram";
    protected static final String COLUMN_NAME_CheKind = "CheKind";
    protected static final String COLUMN_NAME_CheOperatingMode = "CheOperatingMode";
    protected static final String COLUMN_NAME_HasMdt = "HasMdt";
    protected static final String COLUMN_NAME_MaximumHeight = "MaximumHeight";
    protected static final String COLUMN_NAME_Icon = "Icon";
    protected static final String COLUMN_NAME_CheId = "CheId";
    protected static final String COLUMN_NAME_ScreenType = "ScreenType";
    protected static final String COLUMN_NAME_ScreenHorizontal = "ScreenHorizontal";
    protected static final String COLUMN_NAME_ScreenVertical = "ScreenVertical";
    protected static final String COLUMN_NAME_NumFunctionKeys = "NumFunctionKeys";
    protected static final String COLUMN_NAME_ExtendedAddress = "ExtendedAddress";
    protected static final String COLUMN_NAME_MaximumTeu = "MaximumTeu";
    protected static final String COLUMN_NAME_IsInJobStepMode = "IsInJobStepMode";
    protected static final String COLUMN_NAME_AssistState = "AssistState";
    protected static final String COLUMN_NAME_ScaleOn = "ScaleOn";
    protected static final String COLUMN_NAME_NoLoginRequired = "NoLoginRequired";
    protected static final String COLUMN_NAME_AutomationActive = "AutomationActive";
    protected static final String COLUMN_NAME_DispatchRequested = "DispatchRequested";
    protected static final String COLUMN_NAME_SendsPdsWeight = "SendsPdsWeight";
    protected static final String COLUMN_NAME_SuspendAutoDispatch = "SuspendAutoDispatch";
    protected static final String COLUMN_NAME_TwinCarryCapable = "TwinCarryCapable";
    protected static final String COLUMN_NAME_ManualDispatchPending = "ManualDispatchPending";
    protected static final String COLUMN_NAME_TwinLiftCapable = "TwinLiftCapable";
    protected static final String COLUMN_NAME_MtsDamaged = "MtsDamaged";
    protected static final String COLUMN_NAME_UsesPds = "UsesPds";
    protected static final String COLUMN_NAME_ConfigurableTrailer = "ConfigurableTrailer";
    protected static final String COLUMN_NAME_InactiveQJobPending = "InactiveQJobPending";
    protected static final String COLUMN_NAME_NominalLength20Capable = "NominalLength20Capable";
    protected static final String COLUMN_NAME_NominalLength40Capable = "NominalLength40Capable";
    protected static final String COLUMN_NAME_NominalLength45Capable = "NominalLength45Capable";
    protected static final String COLUMN_NAME_NominalLength24Capable = "NominalLength24Capable";
    protected static final String COLUMN_NAME_NominalLength48Capable = "NominalLength48Capable";
    protected static final String COLUMN_NAME_NominalLength53Capable = "NominalLength53Capable";
    protected static final String COLUMN_NAME_NominalLength30Capable = "NominalLength30Capable";
    protected static final String COLUMN_NAME_NominalLength60Capable = "NominalLength60Capable";
    protected static final String COLUMN_NAME_TwinDiffWgtAllowance = "TwinDiffWgtAllowance";
    protected static final String COLUMN_NAME_ScaleWeightUnit = "ScaleWeightUnit";
    protected static final String COLUMN_NAME_TandemLiftCapable = "TandemLiftCapable";
    protected static final String COLUMN_NAME_MaxTandemWeight = "MaxTandemWeight";
    protected static final String COLUMN_NAME_ProximityRadius = "ProximityRadius";
    protected static final String COLUMN_NAME_QuadLiftCapable = "QuadLiftCapable";
    protected static final String COLUMN_NAME_MaxQuadWeight = "MaxQuadWeight";
    protected static final String COLUMN_NAME_DispatchInfo = "DispatchInfo";
    protected static final String COLUMN_NAME_LiftCapacity = "LiftCapacity";
    protected static final String COLUMN_NAME_MaximumWeightInKg = "MaximumWeightInKg";
    protected static final String COLUMN_NAME_MaxQuadWeightInKg = "MaxQuadWeightInKg";
    protected static final String COLUMN_NAME_MaxTandemWeightInKg = "MaxTandemWeightInKg";
    protected static final String COLUMN_NAME_LiftCapacityInKg = "LiftCapacityInKg";
    protected static final String COLUMN_NAME_TwinDiffWgtAllowanceInKg = "TwinDiffWgtAllowanceInKg";
    protected static final String COLUMN_NAME_AllowedChassisKinds = "AllowedChassisKinds";
    protected static final String COLUMN_NAME_IsAutomated = "IsAutomated";

    /**
     * Registers this type with the shared factory table under key 11. Cache code holding only that
     * key can then obtain an empty XpoChe through newXpo() and fill it with initFromXpsObject or
     * initFromHashMap. The factory is available only after this method has run.
     */
    public static void register() {
        // An anonymous IXpoFactory is registered, and its newXpo() goes through the no-argument
        // constructor.
        registerXpoFactory(11,
                new IXpoFactory() {
                    @Override
                    public AbstractXpsCacheObject newXpo() {
                        // A new object on every call, so no two callers share an instance.
                        return new XpoChe();
                    }
                }
        );
    }

    /**
     * Empty record used by the factory; its own fields stay null until one of the init methods
     * fills them.
     */
    public XpoChe() {
        super();
    }

    /**
     * Builds an instance straight from a serialized object by delegating to initFromXpsObject; the
     * superclass no-argument constructor runs implicitly before it.
     */
    public XpoChe(@NotNull final XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    /**
     * Serializes the record: a metadata header, then the major and minor schema version as shorts,
     * then all fields in the order initFromXpsObject reads them. It writes the current version
     * 1.26 and every field, whatever version the object was loaded from. An object read from an
     * older stream is therefore re-emitted in the current layout, with its default-filled fields
     * included.
     */
    @Override
    public XpsObject convertToXpsObject() {
        // -1 is used when _tableId is null; otherwise the Long is narrowed to int, so a _tableId
        // of 42 gives 42.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // The metadata takes _gkey, _pkey and the object version from this instance, with the
        // originator set to UNKNOWN and the other string slots empty. _objectVersion is unboxed
        // with intValue(), so it has to be non-null here; initFromHashMap sets it from the
        // required "_objectVersion" key.
        final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",
                "", _gkey, tableId, _pkey, "",
                _objectVersion.intValue()
        );
        final XpsObject retObj = new XpsObject(metaData, 10);
        // The two version numbers lead the stream; on the read side the minor number decides which
        // of the later gated fields are present.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // From here the order is the wire format itself. Each write must line up one-for-one with
        // the read at the same position in initFromXpsObject. Nothing here tags a value with its
        // name, so a single swapped pair would shift every later value.
        retObj.writeDBObjectID(_pool);
        retObj.writeDBObjectID(_pow);
        retObj.writeString(_vesselCode);
        // Byte-width writes take Long fields. The range of values that round-trips is set by
        // writeByte and readByteObject, not by the Long type.
        retObj.writeByte(_mtsStatus);
        retObj.writeByte(_ittDispatchMode);
        retObj.writeString(_terminal);
        retObj.writeString(_plannedTerminal);
        retObj.writeByte(_mtsPlatformSize);
        retObj.writeString(_rangeSelBlock);
        retObj.writeInt(_rangeFirstRow);
        retObj.writeInt(_rangeLastRow);
        retObj.writeInt(_rangeFirstColumn);
        retObj.writeInt(_rangeLastColumn);
        retObj.writeByte(_allowedBoxes);
        retObj.writeInt(_nominatedChassisSectionIndex);
        retObj.writeInt(_alternativeRadioId);
        retObj.writeByte(_defaultEcCommunicator);
        retObj.writeByte(_currentEcCommunicator);
        retObj.writeInt(_maximumWeight);
        retObj.writeString(_fullName);
        retObj.writeString(_shortName);
        retObj.writeString(_defaultProgram);
        retObj.writeByte(_cheKind);
        retObj.writeByte(_cheOperatingMode);
        // Boolean fields go out through writeBoolean and come back through readBooleanObject at
        // the matching position.
        retObj.writeBoolean(_hasMdt);
        retObj.writeInt(_maximumHeight);
        retObj.writeInt(_icon);
        retObj.writeInt(_cheId);
        retObj.writeInt(_screenType);
        retObj.writeByte(_screenHorizontal);
        retObj.writeByte(_screenVertical);
        retObj.writeByte(_numFunctionKeys);
        retObj.writeString(_extendedAddress);
        retObj.writeInt(_maximumTeu);
        retObj.writeBoolean(_isInJobStepMode);
        retObj.writeInt(_assistState);
        retObj.writeBoolean(_scaleOn);
        retObj.writeBoolean(_noLoginRequired);
        retObj.writeBoolean(_automationActive);
        retObj.writeBoolean(_dispatchRequested);
        retObj.writeBoolean(_sendsPdsWeight);
        retObj.writeBoolean(_suspendAutoDispatch);
        retObj.writeBoolean(_twinCarryCapable);
        retObj.writeBoolean(_manualDispatchPending);
        retObj.writeBoolean(_twinLiftCapable);
        retObj.writeBoolean(_mtsDamaged);
        retObj.writeBoolean(_usesPds);
        retObj.writeBoolean(_configurableTrailer);
        retObj.writeBoolean(_inactiveQJobPending);
        retObj.writeBoolean(_nominalLength20Capable);
        retObj.writeBoolean(_nominalLength40Capable);
        retObj.writeBoolean(_nominalLength45Capable);
        retObj.writeBoolean(_nominalLength24Capable);
        retObj.writeBoolean(_nominalLength48Capable);
        retObj.writeBoolean(_nominalLength53Capable);
        retObj.writeBoolean(_nominalLength30Capable);
        retObj.writeBoolean(_nominalLength60Capable);
        // Fields from this point were added in later minor versions. They are always written here,
        // but initFromXpsObject reads each one only when the stream's minor version is high
        // enough.
        retObj.writeInt(_twinDiffWgtAllowance);
        retObj.writeInt(_scaleWeightUnit);
        retObj.writeBoolean(_tandemLiftCapable);
        retObj.writeInt(_maxTandemWeight);
        retObj.writeInt(_proximityRadius);
        retObj.writeBoolean(_quadLiftCapable);
        retObj.writeInt(_maxQuadWeight);
        retObj.writeString(_dispatchInfo);
        retObj.writeInt(_liftCapacity);
        // The five kilogram values go out as doubles in this order. On the read side the first
        // four are gated on version 16 and the fifth on version 18.
        retObj.writeDouble(_maximumWeightInKg);
        retObj.writeDouble(_maxQuadWeightInKg);
        retObj.writeDouble(_maxTandemWeightInKg);
        retObj.writeDouble(_liftCapacityInKg);
        retObj.writeDouble(_twinDiffWgtAllowanceInKg);
        retObj.writeByte(_allowedChassisKinds);
        // _isAutomated is the last value written. A new field goes after it, with its read
        // appended at the end of initFromXpsObject under a new minor-version check.
        retObj.writeBoolean(_isAutomated);
        return retObj;
    }


    /**
     * Fills the record from string maps instead of a stream. The four header keys are mandatory.
     * Every other field is first set to a default, then replaced only when its key, with leading
     * underscore, is present. The defaults equal what initFromXpsObject uses for fields missing
     * from old streams, so both paths give the same state for absent data.
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // Long.parseLong throws NumberFormatException for a missing key (null) or non-numeric
        // text. A map lacking any of these four keys therefore aborts before any entity field
        // below is touched.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // Stamps the current layout version rather than a value taken from the map, so an object
        // built here reports itself as 1.26 whatever produced the map.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;
        // Defaults for the fields present since the first layout: 0 for numbers, empty string for
        // text, false for flags. Setting them all before parsing means an absent key leaves a
        // known value, never null.
        _pool = 0L;
        _pow = 0L;
        _vesselCode = "";
        _mtsStatus = 0L;
        _ittDispatchMode = 0L;
        _terminal = "";
        _plannedTerminal = "";
        _mtsPlatformSize = 0L;
        _rangeSelBlock = "";
        _rangeFirstRow = 0L;
        _rangeLastRow = 0L;
        _rangeFirstColumn = 0L;
        _rangeLastColumn = 0L;
        _allowedBoxes = 0L;
        _nominatedChassisSectionIndex = 0L;
        _alternativeRadioId = 0L;
        _defaultEcCommunicator = 0L;
        _currentEcCommunicator = 0L;
        _maximumWeight = 0L;
        _fullName = "";
        _shortName = "";
        _defaultProgram = "";
        _cheKind = 0L;
        _cheOperatingMode = 0L;
        _hasMdt = false;
        _maximumHeight = 0L;
        _icon = 0L;
        _cheId = 0L;
        _screenType = 0L;
        _screenHorizontal = 0L;
        _screenVertical = 0L;
        _numFunctionKeys = 0L;
        _extendedAddress = "";
        _maximumTeu = 0L;
        _isInJobStepMode = false;
        _assistState = 0L;
        _scaleOn = false;
        _noLoginRequired = false;
        _automationActive = false;
        _dispatchRequested = false;
        _sendsPdsWeight = false;
        _suspendAutoDispatch = false;
        _twinCarryCapable = false;
        _manualDispatchPending = false;
        _twinLiftCapable = false;
        _mtsDamaged = false;
        _usesPds = false;
        _configurableTrailer = false;
        _inactiveQJobPending = false;
        _nominalLength20Capable = false;
        _nominalLength40Capable = false;
        _nominalLength45Capable = false;
        _nominalLength24Capable = false;
        _nominalLength48Capable = false;
        _nominalLength53Capable = false;
        _nominalLength30Capable = false;
        _nominalLength60Capable = false;

        // Each lookup below overrides its default only when the key exists; a present but
        // malformed value is not skipped but throws. The parser chosen sets the accepted range.
        // Integer.parseInt is used for int-width fields, including the ids _pool and _pow, so
        // "3000000000" fails even though the field is a Long.
        String value = inMap.get("_pool");
        if (value != null) {
            _pool = (long) Integer.parseInt(value);
        }
        value = inMap.get("_pow");
        if (value != null) {
            _pow = (long) Integer.parseInt(value);
        }
        value = inMap.get("_vesselCode");
        if (value != null) {
            _vesselCode = value;
        }
        value = inMap.get("_mtsStatus");
        if (value != null) {
            // Byte.parseByte limits these fields to -128..127: "127" gives 127L, while "128"
            // throws NumberFormatException.
            _mtsStatus = (long) Byte.parseByte(value);
        }
        value = inMap.get("_ittDispatchMode");
        if (value != null) {
            _ittDispatchMode = (long) Byte.parseByte(value);
        }
        value = inMap.get("_terminal");
        if (value != null) {
            _terminal = value;
        }
        value = inMap.get("_plannedTerminal");
        if (value != null) {
            _plannedTerminal = value;
        }
        value = inMap.get("_mtsPlatformSize");
        if (value != null) {
            _mtsPlatformSize = (long) Byte.parseByte(value);
        }
        value = inMap.get("_rangeSelBlock");
        if (value != null) {
            _rangeSelBlock = value;
        }
        value = inMap.get("_rangeFirstRow");
        if (value != null) {
            _rangeFirstRow = (long) Integer.parseInt(value);
        }
        value = inMap.get("_rangeLastRow");
        if (value != null) {
            _rangeLastRow = (long) Integer.parseInt(value);
        }
        value = inMap.get("_rangeFirstColumn");
        if (value != null) {
            _rangeFirstColumn = (long) Integer.parseInt(value);
        }
        value = inMap.get("_rangeLastColumn");
        if (value != null) {
            _rangeLastColumn = (long) Integer.parseInt(value);
        }
        value = inMap.get("_allowedBoxes");
        if (value != null) {
            _allowedBoxes = (long) Byte.parseByte(value);
        }
        value = inMap.get("_nominatedChassisSectionIndex");
        if (value != null) {
            _nominatedChassisSectionIndex = (long) Integer.parseInt(value);
        }
        value = inMap.get("_alternativeRadioId");
        if (value != null) {
            _alternativeRadioId = (long) Integer.parseInt(value);
        }
        value = inMap.get("_defaultEcCommunicator");
        if (value != null) {
            _defaultEcCommunicator = (long) Byte.parseByte(value);
        }
        value = inMap.get("_currentEcCommunicator");
        if (value != null) {
            _currentEcCommunicator = (long) Byte.parseByte(value);
        }
        value = inMap.get("_maximumWeight");
        if (value != null) {
            _maximumWeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_fullName");
        if (value != null) {
            _fullName = value;
        }
        value = inMap.get("_shortName");
        if (value != null) {
            _shortName = value;
        }
        value = inMap.get("_defaultProgram");
        if (value != null) {
            _defaultProgram = value;
        }
        value = inMap.get("_cheKind");
        if (value != null) {
            _cheKind = (long) Byte.parseByte(value);
        }
        value = inMap.get("_cheOperatingMode");
        if (value != null) {
            _cheOperatingMode = (long) Byte.parseByte(value);
        }
        value = inMap.get("_hasMdt");
        if (value != null) {
            // Boolean.parseBoolean never throws. "true" in any letter case gives true, and any
            // other text, such as "1" or "yes", gives false.
            _hasMdt = Boolean.parseBoolean(value);
        }
        value = inMap.get("_maximumHeight");
        if (value != null) {
            _maximumHeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_icon");
        if (value != null) {
            _icon = (long) Integer.parseInt(value);
        }
        value = inMap.get("_cheId");
        if (value != null) {
            _cheId = (long) Integer.parseInt(value);
        }
        value = inMap.get("_screenType");
        if (value != null) {
            _screenType = (long) Integer.parseInt(value);
        }
        value = inMap.get("_screenHorizontal");
        if (value != null) {
            _screenHorizontal = (long) Byte.parseByte(value);
        }
        value = inMap.get("_screenVertical");
        if (value != null) {
            _screenVertical = (long) Byte.parseByte(value);
        }
        value = inMap.get("_numFunctionKeys");
        if (value != null) {
            _numFunctionKeys = (long) Byte.parseByte(value);
        }
        value = inMap.get("_extendedAddress");
        if (value != null) {
            _extendedAddress = value;
        }
        value = inMap.get("_maximumTeu");
        if (value != null) {
            _maximumTeu = (long) Integer.parseInt(value);
        }
        value = inMap.get("_isInJobStepMode");
        if (value != null) {
            _isInJobStepMode = Boolean.parseBoolean(value);
        }
        value = inMap.get("_assistState");
        if (value != null) {
            _assistState = (long) Integer.parseInt(value);
        }
        value = inMap.get("_scaleOn");
        if (value != null) {
            _scaleOn = Boolean.parseBoolean(value);
        }
        value = inMap.get("_noLoginRequired");
        if (value != null) {
            _noLoginRequired = Boolean.parseBoolean(value);
        }
        value = inMap.get("_automationActive");
        if (value != null) {
            _automationActive = Boolean.parseBoolean(value);
        }
        value = inMap.get("_dispatchRequested");
        if (value != null) {
            _dispatchRequested = Boolean.parseBoolean(value);
        }
        value = inMap.get("_sendsPdsWeight");
        if (value != null) {
            _sendsPdsWeight = Boolean.parseBoolean(value);
        }
        value = inMap.get("_suspendAutoDispatch");
        if (value != null) {
            _suspendAutoDispatch = Boolean.parseBoolean(value);
        }
        value = inMap.get("_twinCarryCapable");
        if (value != null) {
            _twinCarryCapable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_manualDispatchPending");
        if (value != null) {
            _manualDispatchPending = Boolean.parseBoolean(value);
        }
        value = inMap.get("_twinLiftCapable");
        if (value != null) {
            _twinLiftCapable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_mtsDamaged");
        if (value != null) {
            _mtsDamaged = Boolean.parseBoolean(value);
        }
        value = inMap.get("_usesPds");
        if (value != null) {
            _usesPds = Boolean.parseBoolean(value);
        }
        value = inMap.get("_configurableTrailer");
        if (value != null) {
            _configurableTrailer = Boolean.parseBoolean(value);
        }
        value = inMap.get("_inactiveQJobPending");
        if (value != null) {
            _inactiveQJobPending = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength20Capable");
        if (value != null) {
            _nominalLength20Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength40Capable");
        if (value != null) {
            _nominalLength40Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength45Capable");
        if (value != null) {
            _nominalLength45Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength24Capable");
        if (value != null) {
            _nominalLength24Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength48Capable");
        if (value != null) {
            _nominalLength48Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength53Capable");
        if (value != null) {
            _nominalLength53Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength30Capable");
        if (value != null) {
            _nominalLength30Capable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_nominalLength60Capable");
        if (value != null) {
            _nominalLength60Capable = Boolean.parseBoolean(value);
        }
        // From here each later-version field sets its own default right before its lookup,
        // mirroring the version-gated blocks in initFromXpsObject. The 990 used here equals the
        // value that method assigns for streams below minor version 2.
        _twinDiffWgtAllowance = 990L;
        value = inMap.get("_twinDiffWgtAllowance");
        if (value != null) {
            _twinDiffWgtAllowance = (long) Integer.parseInt(value); // default is 990
        }
        // Same value a stream below minor version 3 receives in initFromXpsObject.
        _scaleWeightUnit = 7L;
        value = inMap.get("_scaleWeightUnit");
        if (value != null) {
            _scaleWeightUnit = (long) Integer.parseInt(value); // default is 7
        }
        // The tandem pair is defaulted together, as it is read together from version 7 on. In the
        // map each key is still optional on its own, so a map may set the flag without the weight.
        _tandemLiftCapable = false;
        _maxTandemWeight = 0L;
        value = inMap.get("_tandemLiftCapable");
        if (value != null) {
            _tandemLiftCapable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_maxTandemWeight");
        if (value != null) {
            _maxTandemWeight = (long) Integer.parseInt(value);
        }
        // Matches the value initFromXpsObject gives streams below minor version 8.
        _proximityRadius = 60L;
        value = inMap.get("_proximityRadius");
        if (value != null) {
            _proximityRadius = (long) Integer.parseInt(value);  // default is 60"
        }
        // Quad pair, defaulted the same way as streams below minor version 9.
        _quadLiftCapable = false;
        _maxQuadWeight = 0L;
        value = inMap.get("_quadLiftCapable");
        if (value != null) {
            _quadLiftCapable = Boolean.parseBoolean(value);
        }
        value = inMap.get("_maxQuadWeight");
        if (value != null) {
            _maxQuadWeight = (long) Integer.parseInt(value);
        }
        _dispatchInfo = "";
        value = inMap.get("_dispatchInfo");
        if (value != null) {
            _dispatchInfo = value;
        }
        _liftCapacity = 0L;
        value = inMap.get("_liftCapacity");
        if (value != null) {
            // Parsed with Integer.parseInt like the other int-width weights, so "2147483647" is
            // the largest value accepted.
            _liftCapacity = (long) Integer.parseInt(value);
        }
        // Only four of the kilogram doubles are defaulted here. _twinDiffWgtAllowanceInKg gets its
        // default further down, matching the stream, where it arrives in version 18 rather than
        // 16. Double.parseDouble accepts forms such as "12.5" or "1e3" and throws on text it
        // cannot parse.
        _maximumWeightInKg = 0.0d;
        _maxQuadWeightInKg = 0.0d;
        _maxTandemWeightInKg  = 0.0d;
        _liftCapacityInKg = 0.0d;
        value = inMap.get("_maximumWeightInKg");
        if (value != null) {
            _maximumWeightInKg = Double.parseDouble(value);
        }
        value = inMap.get("_maxQuadWeightInKg");
        if (value != null) {
            _maxQuadWeightInKg = Double.parseDouble(value);
        }
        value = inMap.get("_maxTandemWeightInKg");
        if (value != null) {
            _maxTandemWeightInKg = Double.parseDouble(value);
        }
        value = inMap.get("_liftCapacityInKg");
        if (value != null) {
            _liftCapacityInKg = Double.parseDouble(value);
        }
        _twinDiffWgtAllowanceInKg = 0.0d;
        value = inMap.get("_twinDiffWgtAllowanceInKg");
        if (value != null) {
            _twinDiffWgtAllowanceInKg = Double.parseDouble(value);
        }
        _allowedChassisKinds = 0L;
        value = inMap.get("_allowedChassisKinds");
        if (value != null) {
            // Parsed as a byte, so the same -128..127 limit applies as for the other byte-width
            // fields.
            _allowedChassisKinds = (long) Byte.parseByte(value);
        }
        _isAutomated = false;
        value = inMap.get("_isAutomated");
        if (value != null) {
            // Last map field; its default of false is the same one streams below minor version 24
            // receive.
            _isAutomated = Boolean.parseBoolean(value);
        }
    }

    /**
     * Reads the record back from a stream. The base class first receives the entity name,
     * metadata, reader and this class's version numbers. The reads that follow start at _pool, so
     * the reader must be past the version header by then. Later fields are read only when
     * _schemaMinorVersion is at least the version that added them; otherwise they take fixed
     * defaults.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // One reader serves the base call and every read below, so its position carries over from
        // one call to the next.
        IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoChe", inObj.meta(), reader,
                                   ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION
        );
        // Fields present in every layout, read unconditionally in write order.
        _pool = reader.readDBObjectID();
        _pow = reader.readDBObjectID();
        _vesselCode = reader.readString();
        _mtsStatus = reader.readByteObject();
        _ittDispatchMode = reader.readByteObject();
        _terminal = reader.readString();
        _plannedTerminal = reader.readString();
        _mtsPlatformSize = reader.readByteObject();
        _rangeSelBlock = reader.readString();
        _rangeFirstRow = reader.readIntObject();
        _rangeLastRow = reader.readIntObject();
        _rangeFirstColumn = reader.readIntObject();
        _rangeLastColumn = reader.readIntObject();
        _allowedBoxes = reader.readByteObject();
        _nominatedChassisSectionIndex = reader.readIntObject();
        _alternativeRadioId = reader.readIntObject();
        _defaultEcCommunicator = reader.readByteObject();
        _currentEcCommunicator = reader.readByteObject();
        _maximumWeight = reader.readIntObject();
        _fullName = reader.readString();
        _shortName = reader.readString();
        _defaultProgram = reader.readString();
        _cheKind = reader.readByteObject();
        _cheOperatingMode = reader.readByteObject();
        // Each typed read call consumes the next value in turn and assigns it straight into the
        // wrapper field.
        _hasMdt = reader.readBooleanObject();
        _maximumHeight = reader.readIntObject();
        _icon = reader.readIntObject();
        _cheId = reader.readIntObject();
        _screenType = reader.readIntObject();
        _screenHorizontal = reader.readByteObject();
        _screenVertical = reader.readByteObject();
        _numFunctionKeys = reader.readByteObject();
        _extendedAddress = reader.readString();
        _maximumTeu = reader.readIntObject();
        _isInJobStepMode = reader.readBooleanObject();
        _assistState = reader.readIntObject();
        _scaleOn = reader.readBooleanObject();
        _noLoginRequired = reader.readBooleanObject();
        _automationActive = reader.readBooleanObject();
        _dispatchRequested = reader.readBooleanObject();
        _sendsPdsWeight = reader.readBooleanObject();
        _suspendAutoDispatch = reader.readBooleanObject();
        _twinCarryCapable = reader.readBooleanObject();
        _manualDispatchPending = reader.readBooleanObject();
        _twinLiftCapable = reader.readBooleanObject();
        _mtsDamaged = reader.readBooleanObject();
        _usesPds = reader.readBooleanObject();
        _configurableTrailer = reader.readBooleanObject();
        _inactiveQJobPending = reader.readBooleanObject();
        _nominalLength20Capable = reader.readBooleanObject();
        _nominalLength40Capable = reader.readBooleanObject();
        _nominalLength45Capable = reader.readBooleanObject();
        _nominalLength24Capable = reader.readBooleanObject();
        _nominalLength48Capable = reader.readBooleanObject();
        _nominalLength53Capable = reader.readBooleanObject();
        _nominalLength30Capable = reader.readBooleanObject();
        _nominalLength60Capable = reader.readBooleanObject();
        // _schemaMinorVersion must already hold the stream's minor version here. A stream at minor
        // version 8 reads _twinDiffWgtAllowance, _scaleWeightUnit, the tandem pair and
        // _proximityRadius, then reads nothing more. The quad pair, _dispatchInfo, _liftCapacity,
        // the kilogram doubles, _allowedChassisKinds and _isAutomated then take their defaults. A
        // stream at version 1 takes 990 here.
        if (_schemaMinorVersion < 2) {
            _twinDiffWgtAllowance = 990L;
        } else {
            _twinDiffWgtAllowance = reader.readIntObject();
        }
        // Version 3 adds _scaleWeightUnit; below it, 7 is used, the same default initFromHashMap
        // sets.
        if (_schemaMinorVersion < 3) {
            _scaleWeightUnit = 7L;
        } else {
            _scaleWeightUnit = reader.readIntObject();
        }
        if (_schemaMinorVersion < 4) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 5) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 6) {
            ;
        } else {
            ;
        }
        // Flag and weight are written as a pair, so both are read or both are defaulted; reading
        // just one would misalign every later value.
        if (_schemaMinorVersion < 7) {
            _tandemLiftCapable = false;
            _maxTandemWeight = 0L;
        } else {
            _tandemLiftCapable = reader.readBooleanObject();
            _maxTandemWeight = reader.readIntObject();
        }
        // Version 8 adds _proximityRadius as an int-width value.
        if (_schemaMinorVersion < 8) {
            _proximityRadius = 60L;  // default is 60"
        } else {
            _proximityRadius = reader.readIntObject();
        }
        if (_schemaMinorVersion < 9) {
            _quadLiftCapable = false;
            _maxQuadWeight = 0L;
        } else {
            _quadLiftCapable = reader.readBooleanObject();
            _maxQuadWeight = reader.readIntObject();
        }
        // Version 10 adds the _dispatchInfo string; older streams give an empty string, not null.
        if (_schemaMinorVersion < 10) {
            _dispatchInfo = "";
        } else {
            _dispatchInfo = reader.readString();
        }
        if (_schemaMinorVersion < 11) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 12) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 13) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 14) {
            ;
        } else {
            ;
        }
        // Version 15 adds _liftCapacity in its Long form. Its kilogram double arrives only with
        // version 16.
        if (_schemaMinorVersion < 15) {
            _liftCapacity = 0L;
        } else {
            _liftCapacity = reader.readIntObject();
        }
        // Four doubles from version 16, in the order maximum weight, quad, tandem, lift capacity.
        // The allowance in kilograms follows separately from version 18.
        if (_schemaMinorVersion < 16) {
            _maximumWeightInKg = 0.0d;
            _maxQuadWeightInKg = 0.0d;
            _maxTandemWeightInKg = 0.0d;
            _liftCapacityInKg = 0.0d;
        } else {
            _maximumWeightInKg = reader.readDoubleObject();
            _maxQuadWeightInKg = reader.readDoubleObject();
            _maxTandemWeightInKg = reader.readDoubleObject();
            _liftCapacityInKg = reader.readDoubleObject();
        }
        if (_schemaMinorVersion < 17) {
            ;
        } else {
            ;
        }
        // Version 18 adds the allowance in kilograms. A version 16 or 17 stream therefore has the
        // other four kilogram values but 0.0 for this one.
        if (_schemaMinorVersion < 18) {
            _twinDiffWgtAllowanceInKg = 0.0d;
        } else {
            _twinDiffWgtAllowanceInKg = reader.readDoubleObject();
        }
        if (_schemaMinorVersion < 19) {
            ;
        } else {
            ;
        }
        // Version 20 adds _allowedChassisKinds as a byte-width value.
        if (_schemaMinorVersion < 20) {
            _allowedChassisKinds = 0L;
        } else {
            _allowedChassisKinds = reader.readByteObject();
        }
        if (_schemaMinorVersion < 21) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 22) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 23) {
            ;
        } else {
            ;
        }
        // Last gated read. A field added in a new minor version gets its read after this block,
        // with the default for older streams in the other branch.
        if (_schemaMinorVersion < 24) {
            _isAutomated = false;
        } else {
            _isAutomated = reader.readBooleanObject();
        }
        if (_schemaMinorVersion < 25) {
            ;
        } else {
            ;
        }
        if (_schemaMinorVersion < 26) {
            ;
        } else {
            ;
        }
    }


    /**
     * Compares this record with another, adding per-column entries to inDiffReport or inMatches
     * through reportDiff. Returns true when the header or any column differs. inOther is cast to
     * XpoChe, so passing any other subclass throws ClassCastException.
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches, boolean inAllowCustomDifferences){
        // The header comparison runs first and seeds the result, so a header-only difference still
        // makes the method return true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        final XpoChe other = (XpoChe) inOther;
        // reportDiff sits on the left of || so it runs for every column, even after a difference
        // has been found. With the operands swapped, short-circuit evaluation would skip all later
        // columns once isDifferent became true, leaving the report incomplete. The column order
        // here follows the stream order.
        isDifferent = reportDiff(COLUMN_NAME_Pool, _pool, other._pool, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Pow, _pow, other._pow, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselCode, _vesselCode, other._vesselCode, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MtsStatus, _mtsStatus, other._mtsStatus, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IttDispatchMode, _ittDispatchMode, other._ittDispatchMode, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Terminal, _terminal, other._terminal, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PlannedTerminal, _plannedTerminal, other._plannedTerminal, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MtsPlatformSize, _mtsPlatformSize, other._mtsPlatformSize, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RangeSelBlock, _rangeSelBlock, other._rangeSelBlock, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RangeFirstRow, _rangeFirstRow, other._rangeFirstRow, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RangeLastRow, _rangeLastRow, other._rangeLastRow, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RangeFirstColumn, _rangeFirstColumn, other._rangeFirstColumn, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RangeLastColumn, _rangeLastColumn, other._rangeLastColumn, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AllowedBoxes, _allowedBoxes, other._allowedBoxes, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominatedChassisSectionIndex, _nominatedChassisSectionIndex, other._nominatedChassisSectionIndex, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AlternativeRadioId, _alternativeRadioId, other._alternativeRadioId, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DefaultEcCommunicator, _defaultEcCommunicator, other._defaultEcCommunicator, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CurrentEcCommunicator, _currentEcCommunicator, other._currentEcCommunicator, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaximumWeight, _maximumWeight, other._maximumWeight, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ShortName, _shortName, other._shortName, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DefaultProgram, _defaultProgram, other._defaultProgram, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheKind, _cheKind, other._cheKind, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheOperatingMode, _cheOperatingMode, other._cheOperatingMode, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HasMdt, _hasMdt, other._hasMdt, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaximumHeight, _maximumHeight, other._maximumHeight, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Icon, _icon, other._icon, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheId, _cheId, other._cheId, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScreenType, _screenType, other._screenType, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScreenHorizontal, _screenHorizontal, other._screenHorizontal, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScreenVertical, _screenVertical, other._screenVertical, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NumFunctionKeys, _numFunctionKeys, other._numFunctionKeys, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ExtendedAddress, _extendedAddress, other._extendedAddress, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaximumTeu, _maximumTeu, other._maximumTeu, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IsInJobStepMode, _isInJobStepMode, other._isInJobStepMode, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AssistState, _assistState, other._assistState, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScaleOn, _scaleOn, other._scaleOn, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NoLoginRequired, _noLoginRequired, other._noLoginRequired, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AutomationActive, _automationActive, other._automationActive, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DispatchRequested, _dispatchRequested, other._dispatchRequested, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SendsPdsWeight, _sendsPdsWeight, other._sendsPdsWeight, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SuspendAutoDispatch, _suspendAutoDispatch, other._suspendAutoDispatch, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinCarryCapable, _twinCarryCapable, other._twinCarryCapable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ManualDispatchPending, _manualDispatchPending, other._manualDispatchPending, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinLiftCapable, _twinLiftCapable, other._twinLiftCapable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MtsDamaged, _mtsDamaged, other._mtsDamaged, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_UsesPds, _usesPds, other._usesPds, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConfigurableTrailer, _configurableTrailer, other._configurableTrailer, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_InactiveQJobPending, _inactiveQJobPending, other._inactiveQJobPending, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength20Capable, _nominalLength20Capable, other._nominalLength20Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength40Capable, _nominalLength40Capable, other._nominalLength40Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength45Capable, _nominalLength45Capable, other._nominalLength45Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength24Capable, _nominalLength24Capable, other._nominalLength24Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength48Capable, _nominalLength48Capable, other._nominalLength48Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength53Capable, _nominalLength53Capable, other._nominalLength53Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength30Capable, _nominalLength30Capable, other._nominalLength30Capable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength60Capable, _nominalLength60Capable, other._nominalLength60Capable, inDiffReport, inMatches) ||
                                isDifferent;
        // Later-version columns are compared the same way. An object loaded from an old stream
        // holds defaults in them, so comparing it with one loaded from a newer stream can report
        // these columns as different.
        isDifferent = reportDiff(COLUMN_NAME_TwinDiffWgtAllowance, _twinDiffWgtAllowance, other._twinDiffWgtAllowance, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScaleWeightUnit, _scaleWeightUnit, other._scaleWeightUnit, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TandemLiftCapable, _tandemLiftCapable, other._tandemLiftCapable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxTandemWeight, _maxTandemWeight, other._maxTandemWeight, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ProximityRadius, _proximityRadius, other._proximityRadius, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_QuadLiftCapable, _quadLiftCapable, other._quadLiftCapable, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxQuadWeight, _maxQuadWeight, other._maxQuadWeight, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DispatchInfo, _dispatchInfo, other._dispatchInfo, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LiftCapacity, _liftCapacity, other._liftCapacity, inDiffReport, inMatches) ||
                                isDifferent;
        // Double columns are passed as Double objects; how closely two values must agree is
        // decided by reportDiff.
        isDifferent = reportDiff(COLUMN_NAME_MaximumWeightInKg, _maximumWeightInKg, other._maximumWeightInKg, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxQuadWeightInKg, _maxQuadWeightInKg, other._maxQuadWeightInKg, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxTandemWeightInKg, _maxTandemWeightInKg, other._maxTandemWeightInKg, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LiftCapacityInKg, _liftCapacityInKg, other._liftCapacityInKg, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TwinDiffWgtAllowanceInKg, _twinDiffWgtAllowanceInKg, other._twinDiffWgtAllowanceInKg, inDiffReport, inMatches) ||
                                isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AllowedChassisKinds, _allowedChassisKinds, other._allowedChassisKinds, inDiffReport, inMatches) ||
                                isDifferent;
        // Last column. A new field needs its own reportDiff call here with a COLUMN_NAME constant,
        // or differences in it go unreported.
        isDifferent = reportDiff(COLUMN_NAME_IsAutomated, _isAutomated, other._isAutomated, inDiffReport, inMatches) ||
                                isDifferent;
        // The entity-name entry is added only when something differed, and its result is
        // discarded, so it never changes the returned value.
        if (isDifferent) {
            // the contents of this object are different from other, so report the entity name as well
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
