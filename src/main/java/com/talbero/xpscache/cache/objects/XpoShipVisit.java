/*
 * Holds one ship-visit record as public boxed fields and moves it between three forms: a binary
 * XpsObject, a pair of string maps, and a column-by-column difference report. register installs a
 * factory under id 12 that yields an empty instance, which is then filled through
 * initFromXpsObject (the XpsObject constructor does this) or initFromHashMap. convertToXpsObject
 * and initFromXpsObject must append and consume the same columns in the same order with matching
 * write and read methods, after the metadata and a two-short schema version header.
 * initFromHashMap first resets every column to a default and then overrides it from whichever keys
 * are present. reportDifferences compares each column against another instance of this class and
 * returns whether the header or any column differed.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoInstantArray;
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
 * Header fields such as _gkey, _pkey, _tableId, _objectVersion, the schema versions and
 * _entityName are not declared here but are set, serialized and compared alongside the visit
 * columns by the methods below.
 */
public class XpoShipVisit extends AbstractXpsCacheObject {
    /**
     * Every column is a boxed type or an array, so a freshly constructed instance has them all
     * null. initFromHashMap replaces each scalar with a non-null default, and initFromXpsObject
     * stores whatever the reader returns.
     */
    public String _visitReference;
    /**
     * Held as a Long, yet the map loader parses it with Integer.parseInt and convertToXpsObject
     * hands it to writeInt. Values loaded from a map therefore lie within int range. The same
     * holds for every other Long column paired with writeInt.
     */
    public Long _flags;
    public String _vesselCode;
    public String _inVoyage;
    public String _outVoyage;
    public String _vesselClass;
    public String _vesselName;
    public String _lineOperator;
    public String _vesselBerth;
    /**
     * Travels through writeDBObjectID and readDBObjectID in binary form, but the map loader parses
     * it with Integer.parseInt. Map input is therefore limited to int range. _strategyReference is
     * handled the same way.
     */
    public Long _serviceReference;
    /**
     * Parsed with Long.parseLong and written with writeLong, so both inputs accept the full 64-bit
     * range.
     */
    public Long _serviceGkey;
    public String _currentPort;
    public Boolean _starboardSideTo;
    public Boolean _sternSideTo;
    public Boolean _britishWeight;
    public Boolean _britishHeight;
    public Boolean _fahrenheitTemperature;
    /**
     * Date columns use writeUTC and readUTC in binary form and BentoInstant.parseStringToDate from
     * a map. The map default for each is whatever parseStringToDate returns for null.
     */
    public Date _eta;
    public Date _etd;
    public Date _ata;
    public Date _atd;
    public Long _gm;
    public Long _meanDraft;
    public Long _trim;
    public Date _activateYard;
    public Date _cargoCutoff;
    public Long _gantry;
    public Date _startWork;
    public String _inVesselReference;
    public String _lloydsCode;
    public Long _visitPhase;
    public Long _berthLocation;
    public Long _bowToSternLength;
    public Long _bridgeToBowLength;
    public Long _estimatedLoads;
    public Long _estimatedDischarges;
    public Date _arrivalOffPort;
    public Date _lastSharedDataChange;
    public Long _revisionNumber;
    public String _nationality;
    public Long _ingressVertex;
    public Long _egressVertex;
    public String _receiveStatus;
    public Long _shipWidth;
    public Long _distanceFromDock;
    public Long _slipFold;
    public Long _slipWidth;
    public String _visitTerminal;
    public String _stationSmd;
    public Date _stationTime;
    public Date _periodicStart;
    public Date _periodicEnd;
    /**
     * Together with _serviceGkey, this is one of two Long columns written by writeLong and parsed
     * by Long.parseLong instead of being narrowed to int.
     */
    public Long _periodicRecur;
    public Long _strategyReference;
    public Long _absBerthCallType;
    public Long _absBerthCallSlaveId;
    public String _absCallRemarks;
    public Date _stopWork;
    public String _absBollardAft;
    public String _absBollardFore;
    public String _absBollardAftOffset;
    public String _absBollardForeOffset;
    public Long _estimatedOtherMoves;
    public Long _vesselCategory;
    public String _nextPortOfCall;
    public String _previousPortOfCall;
    public Boolean _sealCheckForDischarges;
    public Boolean _sealCheckForLoads;
    public String _callSign;
    public String _berthAllocationStatus;
    public Long _updateCount;
    /**
     * These are the only array-valued columns. Binary form uses writeStringArray and
     * writeInstantArray. The map loader takes them from inArrayMap instead of inMap.
     */
    public String[] _flexStrings;
    public Date[] _flexDates;
    /**
     * Carried as a single byte in binary form (writeByte/readByteObject) and parsed with
     * Byte.parseByte from a map, so map values must lie in -128..127. For example, "127" loads as
     * 127L while "128" throws NumberFormatException.
     */
    public Long _vesselLoadSequencePattern;
    public String _sharedLineOperators;
    /**
     * Major and minor schema versions are written as the first two shorts of every serialized
     * record. They are passed to initFromXpsObjectMetadata as the expected versions on read, and
     * initFromHashMap stamps them directly onto the header fields.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Used only as labels in reportDifferences. They differ from the map keys, which are the field
     * names with their leading underscore (for example "_visitReference"), so renaming a label
     * does not affect map loading.
     */
    protected static final String COLUMN_NAME_VisitReference = "VisitReference";
    protected static final String COLUMN_NAME_Flags = "Flags";
    protected static final String COLUMN_NAME_VesselCode = "VesselCode";
    protected static final String COLUMN_NAME_InVoyage = "InVoyage";
    protected static final String COLUMN_NAME_OutVoyage = "OutVoyage";
    protected static final String COLUMN_NAME_VesselClass = "VesselClass";
    protected static final String COLUMN_NAME_VesselName = "VesselName";
    protected static final String COLUMN_NAME_LineOperator = "LineOperator";
    protected static final String COLUMN_NAME_VesselBerth = "VesselBerth";
    protected static final String COLUMN_NAME_ServiceReference = "ServiceReference";
    protected static final String COLUMN_NAME_ServiceGkey = "ServiceGkey";
    protected static final String COLUMN_NAME_CurrentPort = "CurrentPort";
    protected static final String COLUMN_NAME_StarboardSideTo = "StarboardSideTo";
    protected static final String COLUMN_NAME_SternSideTo = "SternSideTo";
    protected static final String COLUMN_NAME_BritishWeight = "BritishWeight";
    protected static final String COLUMN_NAME_BritishHeight = "BritishHeight";
    protected static final String COLUMN_NAME_FahrenheitTemperature = "FahrenheitTemperature";
    protected static final String COLUMN_NAME_Eta = "Eta";
    protected static final String COLUMN_NAME_Etd = "Etd";
    protected static final String COLUMN_NAME_Ata = "Ata";
    protected static final String COLUMN_NAME_Atd = "Atd";
    protected static final String COLUMN_NAME_Gm = "Gm";
    protected static final String COLUMN_NAME_MeanDraft = "MeanDraft";
    protected static final String COLUMN_NAME_Trim = "Trim";
    protected static final String COLUMN_NAME_ActivateYard = "ActivateYard";
    protected static final String COLUMN_NAME_CargoCutoff = "CargoCutoff";
    protected static final String COLUMN_NAME_Gantry = "Gantry";
    protected static final String COLUMN_NAME_StartWork = "StartWork";
    protected static final String COLUMN_NAME_InVesselReference = "InVesselReference";
    protected static final String COLUMN_NAME_LloydsCode = "LloydsCode";
    protected static final String COLUMN_NAME_VisitPhase = "VisitPhase";
    protected static final String COLUMN_NAME_BerthLocation = "BerthLocation";
    protected static final String COLUMN_NAME_BowToSternLength = "BowToSternLength";
    protected static final String COLUMN_NAME_BridgeToBowLength = "BridgeToBowLength";
    protected static final String COLUMN_NAME_EstimatedLoads = "EstimatedLoads";
    protected static final String COLUMN_NAME_EstimatedDischarges = "EstimatedDischarges";
    protected static final String COLUMN_NAME_ArrivalOffPort = "ArrivalOffPort";
    protected static final String COLUMN_NAME_LastSharedDataChange = "LastSharedDataChange";
    protected static final String COLUMN_NAME_RevisionNumber = "RevisionNumber";
    protected static final String COLUMN_NAME_Nationality = "Nationality";
    protected static final String COLUMN_NAME_IngressVertex = "IngressVertex";
    protected static final String COLUMN_NAME_EgressVertex = "EgressVertex";
    protected static final String COLUMN_NAME_ReceiveStatus = "ReceiveStatus";
    protected static final String COLUMN_NAME_ShipWidth = "ShipWidth";
    protected static final String COLUMN_NAME_DistanceFromDock = "DistanceFromDock";
    protected static final String COLUMN_NAME_SlipFold = "SlipFold";
    protected static final String COLUMN_NAME_SlipWidth = "SlipWidth";
    protected static final String COLUMN_NAME_VisitTerminal = "VisitTerminal";
    protected static final String COLUMN_NAME_StationSmd = "StationSmd";
    protected static final String COLUMN_NAME_StationTime = "StationTime";
    protected static final String COLUMN_NAME_PeriodicStart = "PeriodicStart";
    protected static final String COLUMN_NAME_PeriodicEnd = "PeriodicEnd";
    protected static final String COLUMN_NAME_PeriodicRecur = "PeriodicRecur";
    protected static final String COLUMN_NAME_StrategyReference = "StrategyReference";
    protected static final String COLUMN_NAME_AbsBerthCallType = "AbsBerthCallType";
    protected static final String COLUMN_NAME_AbsBerthCallSlaveId = "AbsBerthCallSlaveId";
    protected static final String COLUMN_NAME_AbsCallRemarks = "AbsCallRemarks";
    protected static final String COLUMN_NAME_StopWork = "StopWork";
    protected static final String COLUMN_NAME_AbsBollardAft = "AbsBollardAft";
    protected static final String COLUMN_NAME_AbsBollardFore = "AbsBollardFore";
    protected static final String COLUMN_NAME_AbsBollardAftOffset = "AbsBollardAftOffset";
    protected static final String COLUMN_NAME_AbsBollardForeOffset = "AbsBollardForeOffset";
    protected static final String COLUMN_NAME_EstimatedOtherMoves = "EstimatedOtherMoves";
    protected static final String COLUMN_NAME_VesselCategory = "VesselCategory";
    protected static final String COLUMN_NAME_NextPortOfCall = "NextPortOfCall";
    protected static final String COLUMN_NAME_PreviousPortOfCall = "PreviousPortOfCall";
    protected static final String COLUMN_NAME_SealCheckForDischarges = "SealCheckForDischarges";
    protected static final String COLUMN_NAME_SealCheckForLoads = "SealCheckForLoads";
    protected static final String COLUMN_NAME_CallSign = "CallSign";
    protected static final String COLUMN_NAME_BerthAllocationStatus = "BerthAllocationStatus";
    protected static final String COLUMN_NAME_UpdateCount = "UpdateCount";
    protected static final String COLUMN_NAME_FlexStrings = "FlexStrings";
    protected static final String COLUMN_NAME_FlexDates = "FlexDates";
    protected static final String COLUMN_NAME_VesselLoadSequencePattern = "VesselLoadSequencePattern";
    protected static final String COLUMN_NAME_SharedLineOperators = "SharedLineOperators";

    /**
     * Must run before a visit can be produced through the base class's factory lookup, since it is
     * what hands the factory to registerXpoFactory.
     */
    public static void register() {
        // The factory is registered with id 12 and keeps no state of its own, so one factory
        // instance can build any number of visits.
        registerXpoFactory(12, new AbstractXpsCacheObject.IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                // Uses the no-argument constructor, so the returned object has every field null
                // until an init method fills it.
                return new XpoShipVisit();
            }
        });
    }

    /**
     * Leaves every field null. convertToXpsObject unboxes _objectVersion, so an instance built
     * this way must go through initFromHashMap or initFromXpsObject before it is serialized.
     */
    public XpoShipVisit() {
    }

    /**
     * Delegates to initFromXpsObject. That method is final, so the call cannot dispatch to a
     * subclass override, and the fields are populated before the constructor returns.
     */
    public XpoShipVisit(@NotNull XpsObject inObj) {
        this.initFromXpsObject(inObj);
    }

    /**
     * Builds a new XpsObject from the current fields: header values go into an XpsObjectMetadata,
     * then the schema version pair and each column are appended in a fixed order. That order, and
     * the write method chosen for each column, must mirror initFromXpsObject exactly, because that
     * method reads positionally with no names. Swapping two writeString calls would silently swap
     * the two values, and swapping a writeString with a writeInt would misalign every read after
     * it.
     */
    @Override
    public XpsObject convertToXpsObject() {
        // -1 is used as the table id when _tableId is null. For example, a null _tableId yields
        // -1, while a _tableId of 37L yields 37.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // Originator is fixed to UNKNOWN and the string arguments are left empty, so only gkey,
        // table id, pkey and object version come from this instance. _objectVersion is unboxed
        // without a null check, unlike _tableId above, so it must be set.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId,
                                    _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // Major then minor version are written as shorts ahead of every column. The reading side
        // receives the same two constants as arguments to initFromXpsObjectMetadata, which is
        // called before any column is read.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // From here on, column order matches the read order in initFromXpsObject one for one. Each
        // writeX is paired with its readX or readXObject counterpart at the same position.
        retObj.writeString(_visitReference);
        retObj.writeInt(_flags);
        retObj.writeString(_vesselCode);
        retObj.writeString(_inVoyage);
        retObj.writeString(_outVoyage);
        retObj.writeString(_vesselClass);
        retObj.writeString(_vesselName);
        retObj.writeString(_lineOperator);
        retObj.writeString(_vesselBerth);
        // Written with writeDBObjectID rather than writeLong, to match readDBObjectID on the way
        // back. _strategyReference further down uses the same pair.
        retObj.writeDBObjectID(_serviceReference);
        retObj.writeLong(_serviceGkey);
        retObj.writeString(_currentPort);
        retObj.writeBoolean(_starboardSideTo);
        retObj.writeBoolean(_sternSideTo);
        retObj.writeBoolean(_britishWeight);
        retObj.writeBoolean(_britishHeight);
        retObj.writeBoolean(_fahrenheitTemperature);
        retObj.writeUTC(_eta);
        retObj.writeUTC(_etd);
        retObj.writeUTC(_ata);
        retObj.writeUTC(_atd);
        // Gm, MeanDraft and Trim, like most numeric columns, are written with writeInt even though
        // the fields are Long. Their readers are readIntObject calls at the same positions.
        retObj.writeInt(_gm);
        retObj.writeInt(_meanDraft);
        retObj.writeInt(_trim);
        retObj.writeUTC(_activateYard);
        retObj.writeUTC(_cargoCutoff);
        retObj.writeInt(_gantry);
        retObj.writeUTC(_startWork);
        retObj.writeString(_inVesselReference);
        retObj.writeString(_lloydsCode);
        retObj.writeInt(_visitPhase);
        retObj.writeInt(_berthLocation);
        retObj.writeInt(_bowToSternLength);
        retObj.writeInt(_bridgeToBowLength);
        retObj.writeInt(_estimatedLoads);
        retObj.writeInt(_estimatedDischarges);
        retObj.writeUTC(_arrivalOffPort);
        retObj.writeUTC(_lastSharedDataChange);
        retObj.writeInt(_revisionNumber);
        retObj.writeString(_nationality);
        retObj.writeInt(_ingressVertex);
        retObj.writeInt(_egressVertex);
        retObj.writeString(_receiveStatus);
        retObj.writeInt(_shipWidth);
        retObj.writeInt(_distanceFromDock);
        retObj.writeInt(_slipFold);
        retObj.writeInt(_slipWidth);
        retObj.writeString(_visitTerminal);
        retObj.writeString(_stationSmd);
        retObj.writeUTC(_stationTime);
        retObj.writeUTC(_periodicStart);
        retObj.writeUTC(_periodicEnd);
        // Written with writeLong while the date columns around it use writeUTC. readLongObject
        // reads it back at this same position.
        retObj.writeLong(_periodicRecur);
        retObj.writeDBObjectID(_strategyReference);
        retObj.writeInt(_absBerthCallType);
        retObj.writeInt(_absBerthCallSlaveId);
        retObj.writeString(_absCallRemarks);
        retObj.writeUTC(_stopWork);
        retObj.writeString(_absBollardAft);
        retObj.writeString(_absBollardFore);
        retObj.writeString(_absBollardAftOffset);
        retObj.writeString(_absBollardForeOffset);
        retObj.writeInt(_estimatedOtherMoves);
        retObj.writeInt(_vesselCategory);
        retObj.writeString(_nextPortOfCall);
        retObj.writeString(_previousPortOfCall);
        retObj.writeBoolean(_sealCheckForDischarges);
        retObj.writeBoolean(_sealCheckForLoads);
        retObj.writeString(_callSign);
        retObj.writeString(_berthAllocationStatus);
        retObj.writeInt(_updateCount);
        // The two flex arrays go through their array writers here and come back through
        // readStringArray and readInstantArray at matching positions.
        retObj.writeStringArray(_flexStrings);
        retObj.writeInstantArray(_flexDates);
        // Written as a single byte, which is why the map loader restricts this column to
        // Byte.parseByte's range.
        retObj.writeByte(_vesselLoadSequencePattern);
        retObj.writeString(_sharedLineOperators);
        // A new object is built on each call. This instance's fields are only read, not changed,
        // so repeated calls give equivalent results.
        return retObj;
    }

    /**
     * Loads this instance from string maps in two passes. First every header field and column gets
     * a fixed value, then each column whose key is present in inMap is parsed over its default.
     * The two flex arrays come from inArrayMap instead. A parse failure surfaces as
     * NumberFormatException from the Integer, Long or Byte parsers and leaves the instance partly
     * loaded, because earlier assignments have already happened.
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                   @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // Shared default for every String column, so an absent key yields a non-null string rather
        // than null.
        String emptyString = "";
        // The four header keys are required. Long.parseLong(null) throws NumberFormatException, so
        // a map lacking any of them fails here before any column is touched.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // Schema versions are not read from the map. They are set from this class's constants, so
        // a map-loaded instance always carries major 1 and minor 1.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;
        // Reset pass: each column gets a default before the override pass. A key absent from inMap
        // therefore never leaves behind a value from an earlier load of the same instance.
        _visitReference = emptyString;
        _flags = 0L;
        _vesselCode = emptyString;
        _inVoyage = emptyString;
        _outVoyage = emptyString;
        _vesselClass = emptyString;
        _vesselName = emptyString;
        _lineOperator = emptyString;
        _vesselBerth = emptyString;
        _serviceReference = 0L;
        _serviceGkey = 0L;
        _currentPort = emptyString;
        _starboardSideTo = false;
        _sternSideTo = false;
        _britishWeight = false;
        _britishHeight = false;
        _fahrenheitTemperature = false;
        // Date defaults are whatever BentoInstant.parseStringToDate returns for null. The override
        // pass calls the same method with the mapped string.
        _eta = BentoInstant.parseStringToDate(null);
        _etd = BentoInstant.parseStringToDate(null);
        _ata = BentoInstant.parseStringToDate(null);
        _atd = BentoInstant.parseStringToDate(null);
        _gm = 0L;
        _meanDraft = 0L;
        _trim = 0L;
        _activateYard = BentoInstant.parseStringToDate(null);
        _cargoCutoff = BentoInstant.parseStringToDate(null);
        _gantry = 0L;
        _startWork = BentoInstant.parseStringToDate(null);
        _inVesselReference = emptyString;
        _lloydsCode = emptyString;
        _visitPhase = 0L;
        _berthLocation = 0L;
        _bowToSternLength = 0L;
        _bridgeToBowLength = 0L;
        _estimatedLoads = 0L;
        _estimatedDischarges = 0L;
        _arrivalOffPort = BentoInstant.parseStringToDate(null);
        _lastSharedDataChange = BentoInstant.parseStringToDate(null);
        _revisionNumber = 0L;
        _nationality = emptyString;
        _ingressVertex = 0L;
        _egressVertex = 0L;
        _receiveStatus = emptyString;
        _shipWidth = 0L;
        _distanceFromDock = 0L;
        _slipFold = 0L;
        _slipWidth = 0L;
        _visitTerminal = emptyString;
        _stationSmd = emptyString;
        _stationTime = BentoInstant.parseStringToDate(null);
        _periodicStart = BentoInstant.parseStringToDate(null);
        _periodicEnd = BentoInstant.parseStringToDate(null);
        _periodicRecur = 0L;
        _strategyReference = 0L;
        _absBerthCallType = 0L;
        _absBerthCallSlaveId = 0L;
        _absCallRemarks = emptyString;
        _stopWork = BentoInstant.parseStringToDate(null);
        _absBollardAft = emptyString;
        _absBollardFore = emptyString;
        _absBollardAftOffset = emptyString;
        _absBollardForeOffset = emptyString;
        _estimatedOtherMoves = 0L;
        _vesselCategory = 0L;
        _nextPortOfCall = emptyString;
        _previousPortOfCall = emptyString;
        _sealCheckForDischarges = false;
        _sealCheckForLoads = false;
        _callSign = emptyString;
        _berthAllocationStatus = emptyString;
        _updateCount = 0L;
        // The flex arrays are reset to null here. Unlike the scalar columns, they are then
        // assigned unconditionally from inArrayMap further down.
        _flexStrings = null;
        _flexDates = null;
        _vesselLoadSequencePattern = 0L;
        _sharedLineOperators = emptyString;
        // Override pass: a column is reassigned only when its key is present, using a parser that
        // matches the column's binary width. String values are taken as they are.
        String value = inMap.get("_visitReference");
        if (value != null) { _visitReference = value; }
        value = inMap.get("_flags");
        // Int-width columns are parsed with Integer.parseInt and widened to long. For example,
        // "-5" becomes -5L, while "3000000000" exceeds 2147483647 and throws NumberFormatException
        // even though the field is a Long.
        if (value != null) { _flags = (long)Integer.parseInt(value); }
        value = inMap.get("_vesselCode");
        if (value != null) { _vesselCode = value; }
        value = inMap.get("_inVoyage");
        if (value != null) { _inVoyage = value; }
        value = inMap.get("_outVoyage");
        if (value != null) { _outVoyage = value; }
        value = inMap.get("_vesselClass");
        if (value != null) { _vesselClass = value; }
        value = inMap.get("_vesselName");
        if (value != null) { _vesselName = value; }
        value = inMap.get("_lineOperator");
        if (value != null) { _lineOperator = value; }
        value = inMap.get("_vesselBerth");
        if (value != null) { _vesselBerth = value; }
        value = inMap.get("_serviceReference");
        // Parsed as an int even though the binary form uses writeDBObjectID, so only ids up to
        // 2147483647 can be loaded through a map.
        if (value != null) { _serviceReference = (long)Integer.parseInt(value); }
        value = inMap.get("_serviceGkey");
        // One of two columns parsed with Long.parseLong, matching its writeLong encoding, so
        // values above the int range load without error.
        if (value != null) { _serviceGkey = Long.parseLong(value); }
        value = inMap.get("_currentPort");
        if (value != null) { _currentPort = value; }
        value = inMap.get("_starboardSideTo");
        // Boolean.parseBoolean returns true only for "true" in any letter case. "TRUE" gives true,
        // while "1" or "yes" give false without throwing, so malformed booleans load silently as
        // false.
        if (value != null) { _starboardSideTo = Boolean.parseBoolean(value); }
        value = inMap.get("_sternSideTo");
        if (value != null) { _sternSideTo = Boolean.parseBoolean(value); }
        value = inMap.get("_britishWeight");
        if (value != null) { _britishWeight = Boolean.parseBoolean(value); }
        value = inMap.get("_britishHeight");
        if (value != null) { _britishHeight = Boolean.parseBoolean(value); }
        value = inMap.get("_fahrenheitTemperature");
        if (value != null) { _fahrenheitTemperature = Boolean.parseBoolean(value); }
        value = inMap.get("_eta");
        // A present date string replaces the default through parseStringToDate. The text format it
        // accepts is determined by BentoInstant, not by this method.
        if (value != null) { _eta = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_etd");
        if (value != null) { _etd = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_ata");
        if (value != null) { _ata = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_atd");
        if (value != null) { _atd = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_gm");
        if (value != null) { _gm = (long)Integer.parseInt(value); }
        value = inMap.get("_meanDraft");
        if (value != null) { _meanDraft = (long)Integer.parseInt(value); }
        value = inMap.get("_trim");
        if (value != null) { _trim = (long)Integer.parseInt(value); }
        value = inMap.get("_activateYard");
        if (value != null) { _activateYard = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_cargoCutoff");
        if (value != null) { _cargoCutoff = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_gantry");
        if (value != null) { _gantry = (long)Integer.parseInt(value); }
        value = inMap.get("_startWork");
        if (value != null) { _startWork = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_inVesselReference");
        if (value != null) { _inVesselReference = value; }
        value = inMap.get("_lloydsCode");
        if (value != null) { _lloydsCode = value; }
        value = inMap.get("_visitPhase");
        if (value != null) { _visitPhase = (long)Integer.parseInt(value); }
        value = inMap.get("_berthLocation");
        if (value != null) { _berthLocation = (long)Integer.parseInt(value); }
        value = inMap.get("_bowToSternLength");
        if (value != null) { _bowToSternLength = (long)Integer.parseInt(value); }
        value = inMap.get("_bridgeToBowLength");
        if (value != null) { _bridgeToBowLength = (long)Integer.parseInt(value); }
        value = inMap.get("_estimatedLoads");
        if (value != null) { _estimatedLoads = (long)Integer.parseInt(value); }
        value = inMap.get("_estimatedDischarges");
        if (value != null) { _estimatedDischarges = (long)Integer.parseInt(value); }
        value = inMap.get("_arrivalOffPort");
        if (value != null) { _arrivalOffPort = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_lastSharedDataChange");
        if (value != null) { _lastSharedDataChange = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_revisionNumber");
        if (value != null) { _revisionNumber = (long)Integer.parseInt(value); }
        value = inMap.get("_nationality");
        if (value != null) { _nationality = value; }
        value = inMap.get("_ingressVertex");
        if (value != null) { _ingressVertex = (long)Integer.parseInt(value); }
        value = inMap.get("_egressVertex");
        if (value != null) { _egressVertex = (long)Integer.parseInt(value); }
        value = inMap.get("_receiveStatus");
        if (value != null) { _receiveStatus = value; }
        value = inMap.get("_shipWidth");
        if (value != null) { _shipWidth = (long)Integer.parseInt(value); }
        value = inMap.get("_distanceFromDock");
        if (value != null) { _distanceFromDock = (long)Integer.parseInt(value); }
        value = inMap.get("_slipFold");
        if (value != null) { _slipFold = (long)Integer.parseInt(value); }
        value = inMap.get("_slipWidth");
        if (value != null) { _slipWidth = (long)Integer.parseInt(value); }
        value = inMap.get("_visitTerminal");
        if (value != null) { _visitTerminal = value; }
        value = inMap.get("_stationSmd");
        if (value != null) { _stationSmd = value; }
        value = inMap.get("_stationTime");
        if (value != null) { _stationTime = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_periodicStart");
        if (value != null) { _periodicStart = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_periodicEnd");
        if (value != null) { _periodicEnd = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_periodicRecur");
        // Long.parseLong here matches this column's writeLong encoding, so it accepts values
        // beyond the int range, unlike its int-parsed neighbours.
        if (value != null) { _periodicRecur = Long.parseLong(value); }
        value = inMap.get("_strategyReference");
        // Like _serviceReference, this column pairs writeDBObjectID in binary form with an int
        // parse here.
        if (value != null) { _strategyReference = (long)Integer.parseInt(value); }
        value = inMap.get("_absBerthCallType");
        if (value != null) { _absBerthCallType = (long)Integer.parseInt(value); }
        value = inMap.get("_absBerthCallSlaveId");
        if (value != null) { _absBerthCallSlaveId = (long)Integer.parseInt(value); }
        value = inMap.get("_absCallRemarks");
        if (value != null) { _absCallRemarks = value; }
        value = inMap.get("_stopWork");
        if (value != null) { _stopWork = BentoInstant.parseStringToDate(value); }
        value = inMap.get("_absBollardAft");
        if (value != null) { _absBollardAft = value; }
        value = inMap.get("_absBollardFore");
        if (value != null) { _absBollardFore = value; }
        value = inMap.get("_absBollardAftOffset");
        if (value != null) { _absBollardAftOffset = value; }
        value = inMap.get("_absBollardForeOffset");
        if (value != null) { _absBollardForeOffset = value; }
        value = inMap.get("_estimatedOtherMoves");
        if (value != null) { _estimatedOtherMoves = (long)Integer.parseInt(value); }
        value = inMap.get("_vesselCategory");
        if (value != null) { _vesselCategory = (long)Integer.parseInt(value); }
        value = inMap.get("_nextPortOfCall");
        if (value != null) { _nextPortOfCall = value; }
        value = inMap.get("_previousPortOfCall");
        if (value != null) { _previousPortOfCall = value; }
        value = inMap.get("_sealCheckForDischarges");
        if (value != null) { _sealCheckForDischarges = Boolean.parseBoolean(value); }
        value = inMap.get("_sealCheckForLoads");
        if (value != null) { _sealCheckForLoads = Boolean.parseBoolean(value); }
        value = inMap.get("_callSign");
        if (value != null) { _callSign = value; }
        value = inMap.get("_berthAllocationStatus");
        if (value != null) { _berthAllocationStatus = value; }
        value = inMap.get("_updateCount");
        if (value != null) { _updateCount = (long)Integer.parseInt(value); }
        // Unlike the scalar columns, there is no presence check. inArrayMap must contain a
        // "_flexStrings" list, or get returns null and the toArray call throws
        // NullPointerException. The list is looked up a second time only to size the target array;
        // an empty list gives a zero-length array, not null.
        _flexStrings = inArrayMap.get("_flexStrings")
                           .toArray(new String[inArrayMap.get("_flexStrings").size()]);
        // Handed to BentoInstantArray.parseStringToDateArray whether or not the key exists. What
        // an absent list produces is decided by that method.
        _flexDates = BentoInstantArray.parseStringToDateArray(inArrayMap.get("_flexDates"));
        value = inMap.get("_vesselLoadSequencePattern");
        // Byte.parseByte bounds this column to -128..127, matching the single byte that writeByte
        // emits. For example, "127" gives 127L and "128" throws NumberFormatException.
        if (value != null) { _vesselLoadSequencePattern = (long)Byte.parseByte(value); }
        value = inMap.get("_sharedLineOperators");
        // This is the last column in the binary order too. A column added to convertToXpsObject
        // and initFromXpsObject also needs a reset line and an override line here to be loadable
        // from a map.
        if (value != null) { _sharedLineOperators = value; }
    }

    /**
     * Reads every column back from inObj in exactly the order convertToXpsObject writes them, with
     * no names to check against. A change to one method must therefore be repeated at the same
     * position in the other. The method is final, so the constructor above cannot end up running a
     * subclass override on a half-built object.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // The reader is taken once and shared by the header step and every column read, so each
        // call advances the same position.
        IXpsObjectReader reader = inObj.getReader();
        // Header handling happens in the base class, which receives the entity name, the metadata,
        // the reader and the expected schema versions. The column reads below start wherever that
        // call leaves the reader.
        super.initFromXpsObjectMetadata("XpoShipVisit", inObj.meta(), reader,
                                        ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        // Strings come first, then _flags through readIntObject, mirroring the
        // writeString/writeInt sequence at the start of convertToXpsObject.
        _visitReference = reader.readString();
        _flags = reader.readIntObject();
        _vesselCode = reader.readString();
        _inVoyage = reader.readString();
        _outVoyage = reader.readString();
        _vesselClass = reader.readString();
        _vesselName = reader.readString();
        _lineOperator = reader.readString();
        _vesselBerth = reader.readString();
        // readDBObjectID is paired with writeDBObjectID. Reading this position with any other
        // method would shift every later column.
        _serviceReference = reader.readDBObjectID();
        _serviceGkey = reader.readLongObject();
        _currentPort = reader.readString();
        // The Object readers return boxed values straight into the boxed fields. What they yield
        // for an absent value is up to the reader.
        _starboardSideTo = reader.readBooleanObject();
        _sternSideTo = reader.readBooleanObject();
        _britishWeight = reader.readBooleanObject();
        _britishHeight = reader.readBooleanObject();
        _fahrenheitTemperature = reader.readBooleanObject();
        _eta = reader.readUTC();
        _etd = reader.readUTC();
        _ata = reader.readUTC();
        _atd = reader.readUTC();
        _gm = reader.readIntObject();
        _meanDraft = reader.readIntObject();
        _trim = reader.readIntObject();
        _activateYard = reader.readUTC();
        _cargoCutoff = reader.readUTC();
        _gantry = reader.readIntObject();
        _startWork = reader.readUTC();
        _inVesselReference = reader.readString();
        _lloydsCode = reader.readString();
        _visitPhase = reader.readIntObject();
        _berthLocation = reader.readIntObject();
        _bowToSternLength = reader.readIntObject();
        _bridgeToBowLength = reader.readIntObject();
        _estimatedLoads = reader.readIntObject();
        _estimatedDischarges = reader.readIntObject();
        _arrivalOffPort = reader.readUTC();
        _lastSharedDataChange = reader.readUTC();
        _revisionNumber = reader.readIntObject();
        _nationality = reader.readString();
        _ingressVertex = reader.readIntObject();
        _egressVertex = reader.readIntObject();
        _receiveStatus = reader.readString();
        _shipWidth = reader.readIntObject();
        _distanceFromDock = reader.readIntObject();
        _slipFold = reader.readIntObject();
        _slipWidth = reader.readIntObject();
        _visitTerminal = reader.readString();
        _stationSmd = reader.readString();
        _stationTime = reader.readUTC();
        _periodicStart = reader.readUTC();
        _periodicEnd = reader.readUTC();
        // Read with readLongObject because this column was written with writeLong, not with the
        // UTC pair used by the dates around it.
        _periodicRecur = reader.readLongObject();
        _strategyReference = reader.readDBObjectID();
        _absBerthCallType = reader.readIntObject();
        _absBerthCallSlaveId = reader.readIntObject();
        _absCallRemarks = reader.readString();
        _stopWork = reader.readUTC();
        _absBollardAft = reader.readString();
        _absBollardFore = reader.readString();
        _absBollardAftOffset = reader.readString();
        _absBollardForeOffset = reader.readString();
        _estimatedOtherMoves = reader.readIntObject();
        _vesselCategory = reader.readIntObject();
        _nextPortOfCall = reader.readString();
        _previousPortOfCall = reader.readString();
        _sealCheckForDischarges = reader.readBooleanObject();
        _sealCheckForLoads = reader.readBooleanObject();
        _callSign = reader.readString();
        _berthAllocationStatus = reader.readString();
        _updateCount = reader.readIntObject();
        // The two arrays are read at the positions where writeStringArray and writeInstantArray
        // put them, not from any map.
        _flexStrings = reader.readStringArray();
        _flexDates = reader.readInstantArray();
        // Paired with writeByte in convertToXpsObject. The result is stored in the Long field.
        _vesselLoadSequencePattern = reader.readByteObject();
        // This is the final read, so any data after this column in inObj is left unread by this
        // method.
        _sharedLineOperators = reader.readString();
    }

    /**
     * Compares this visit with inOther, header first and then column by column. Each column's
     * label and both values are passed to reportDiff together with the two report lists. The
     * result is true when the header or any column differs.
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences) {
        // Header differences seed the result, so a visit whose columns all match still reports a
        // difference when the base-class header fields disagree.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // Unchecked cast: passing any other AbstractXpsCacheObject subtype throws
        // ClassCastException here, after the header comparison has already added its entries to
        // the lists.
        XpoShipVisit other = (XpoShipVisit)inOther;
        // The reportDiff call sits on the left of || so it runs for every column. Written as
        // isDifferent || reportDiff(...), Java's short-circuit evaluation would skip reporting
        // every column after the first difference. For example, if VisitReference differs, Flags
        // is still compared and recorded.
        isDifferent = reportDiff(COLUMN_NAME_VisitReference, this._visitReference,
										other._visitReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Flags, this._flags,
										other._flags, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselCode, this._vesselCode,
										other._vesselCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_InVoyage, this._inVoyage,
										other._inVoyage, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OutVoyage, this._outVoyage,
										other._outVoyage, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselClass, this._vesselClass,
										other._vesselClass, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselName, this._vesselName,
										other._vesselName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LineOperator, this._lineOperator,
										other._lineOperator, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselBerth, this._vesselBerth,
										other._vesselBerth, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServiceReference, this._serviceReference,
										other._serviceReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServiceGkey, this._serviceGkey,
										other._serviceGkey, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CurrentPort, this._currentPort,
										other._currentPort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StarboardSideTo, this._starboardSideTo,
										other._starboardSideTo, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SternSideTo, this._sternSideTo,
										other._sternSideTo, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BritishWeight, this._britishWeight,
										other._britishWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BritishHeight, this._britishHeight,
										other._britishHeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FahrenheitTemperature, this._fahrenheitTemperature,
										other._fahrenheitTemperature, inDiffReport, inMatches) || isDifferent;
        // Date columns follow the same call pattern. The constant column label, not the field
        // name, is what identifies each entry in the report.
        isDifferent = reportDiff(COLUMN_NAME_Eta, this._eta,
										other._eta, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Etd, this._etd,
										other._etd, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Ata, this._ata,
										other._ata, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Atd, this._atd,
										other._atd, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Gm, this._gm,
										other._gm, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MeanDraft, this._meanDraft,
										other._meanDraft, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Trim, this._trim,
										other._trim, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ActivateYard, this._activateYard,
										other._activateYard, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CargoCutoff, this._cargoCutoff,
										other._cargoCutoff, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Gantry, this._gantry,
										other._gantry, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StartWork, this._startWork,
										other._startWork, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_InVesselReference, this._inVesselReference,
										other._inVesselReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LloydsCode, this._lloydsCode,
										other._lloydsCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VisitPhase, this._visitPhase,
										other._visitPhase, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BerthLocation, this._berthLocation,
										other._berthLocation, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BowToSternLength, this._bowToSternLength,
										other._bowToSternLength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BridgeToBowLength, this._bridgeToBowLength,
										other._bridgeToBowLength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EstimatedLoads, this._estimatedLoads,
										other._estimatedLoads, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EstimatedDischarges, this._estimatedDischarges,
										other._estimatedDischarges, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ArrivalOffPort, this._arrivalOffPort,
										other._arrivalOffPort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LastSharedDataChange, this._lastSharedDataChange,
										other._lastSharedDataChange, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RevisionNumber, this._revisionNumber,
										other._revisionNumber, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Nationality, this._nationality,
										other._nationality, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IngressVertex, this._ingressVertex,
										other._ingressVertex, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EgressVertex, this._egressVertex,
										other._egressVertex, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ReceiveStatus, this._receiveStatus,
										other._receiveStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ShipWidth, this._shipWidth,
										other._shipWidth, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DistanceFromDock, this._distanceFromDock,
										other._distanceFromDock, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SlipFold, this._slipFold,
										other._slipFold, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SlipWidth, this._slipWidth,
										other._slipWidth, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VisitTerminal, this._visitTerminal,
										other._visitTerminal, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StationSmd, this._stationSmd,
										other._stationSmd, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StationTime, this._stationTime,
										other._stationTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PeriodicStart, this._periodicStart,
										other._periodicStart, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PeriodicEnd, this._periodicEnd,
										other._periodicEnd, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PeriodicRecur, this._periodicRecur,
										other._periodicRecur, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StrategyReference, this._strategyReference,
										other._strategyReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBerthCallType, this._absBerthCallType,
										other._absBerthCallType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBerthCallSlaveId, this._absBerthCallSlaveId,
										other._absBerthCallSlaveId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsCallRemarks, this._absCallRemarks,
										other._absCallRemarks, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StopWork, this._stopWork,
										other._stopWork, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBollardAft, this._absBollardAft,
										other._absBollardAft, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBollardFore, this._absBollardFore,
										other._absBollardFore, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBollardAftOffset, this._absBollardAftOffset,
										other._absBollardAftOffset, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AbsBollardForeOffset, this._absBollardForeOffset,
										other._absBollardForeOffset, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EstimatedOtherMoves, this._estimatedOtherMoves,
										other._estimatedOtherMoves, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselCategory, this._vesselCategory,
										other._vesselCategory, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NextPortOfCall, this._nextPortOfCall,
										other._nextPortOfCall, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PreviousPortOfCall, this._previousPortOfCall,
										other._previousPortOfCall, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SealCheckForDischarges, this._sealCheckForDischarges,
										other._sealCheckForDischarges, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SealCheckForLoads, this._sealCheckForLoads,
										other._sealCheckForLoads, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CallSign, this._callSign,
										other._callSign, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_BerthAllocationStatus, this._berthAllocationStatus,
										other._berthAllocationStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_UpdateCount, this._updateCount,
										other._updateCount, inDiffReport, inMatches) || isDifferent;
        // Array columns are passed as whole arrays, so element-by-element equality is judged by
        // reportDiff itself.
        isDifferent = reportDiff(COLUMN_NAME_FlexStrings, this._flexStrings,
										other._flexStrings, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FlexDates, this._flexDates,
										other._flexDates, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselLoadSequencePattern, this._vesselLoadSequencePattern,
										other._vesselLoadSequencePattern, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SharedLineOperators, this._sharedLineOperators,
										other._sharedLineOperators, inDiffReport, inMatches) || isDifferent;
        // The entity name is reported only once a difference is known. Its own result is not
        // folded into isDifferent, so it adds context to the report without changing the return
        // value.
        if (isDifferent) {
            // Reads _entityName through inOther rather than the cast copy, since it is a
            // base-class field and needs no cast.
            reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
        }
        // True if the header or at least one column was reported as different, and false when
        // every comparison matched.
        return isDifferent;
    }
}
