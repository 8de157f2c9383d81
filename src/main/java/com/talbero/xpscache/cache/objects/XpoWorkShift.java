/*
 * Converts one work-shift record between three forms: a binary XpsObject stream, a string map, and
 * the public fields of this class, and compares two records column by column. convertToXpsObject
 * writes a metadata header, a major/minor schema version pair, and then every field in a fixed
 * order. initFromXpsObject reads the fields back in that same order and reads the last two counts
 * only when the stored minor version is 2 or higher. initFromHashMap first sets a default for
 * every field and then overrides each one whose key is present. register must run before the base
 * class can create instances through its factory key.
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
 * Holds one record as plain public fields, with no validation, so any caller can change them
 * directly. The binary layout is defined only by the matching write and read sequences below,
 * which must be kept in step with each other.
 */
public class XpoWorkShift extends AbstractXpsCacheObject {
  /**
   * Each field is boxed, so it can be null after the no-arg constructor. Fields are set by
   * initFromXpsObject or initFromHashMap, or assigned directly by callers.
   */
  public String _visit;
  public Long   _ownerPow;
  public Long   _production;
  public Long   _dualProduction;
  public Long   _aboveDeckPenalty;
  public Date   _startTime;
  /**
   * Written and read through the DurationMilliseconds calls, so the Long is treated as a
   * millisecond count on the wire.
   */
  public Long   _duration;
  public Float  _cost;
  public String _craneOperator;
  public String _clerk1;
  public String _clerk2;
  public String _craneOperatorLogin;
  public String _clerk1Login;
  public String _radioId;
  /**
   * Like _ownerPow, this is serialized with the DBObjectID calls rather than the Int calls. Its
   * encoding therefore differs from the neighbouring counters even though the Java type is the
   * same.
   */
  public Long   _nextShift;
  public Long   _nextShiftPriority;
  public Long   _workState;
  public Long   _berthLocation;
  public String _shiftName;
  public Date   _firstLiftTime;
  public Date   _lastLiftTime;
  public Long   _twinProduction;
  public Long   _shiftRTGs;
  public Long   _shiftForks;
  public Long   _shiftRTGAssignment;
  public Long   _shiftForkAssignment;
  public Boolean _shiftRTGFollowQC;
  public Boolean _shiftForkFollowQC;
  public Long   _tandemProduction;
  public Long   _quadProduction;

  /**
   * Written into each stream and also passed to the base reader. The minor value 2 is the layout
   * that adds TandemProduction and QuadProduction. Raising it requires a matching version branch
   * in initFromXpsObject.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

  /**
   * Labels used only in the difference report. The initFromHashMap keys are different strings, for
   * example "_visit" rather than "Visit", so renaming one does not rename the other.
   */
  protected static final String COLUMN_NAME_Visit = "Visit";
  protected static final String COLUMN_NAME_OwnerPow = "OwnerPow";
  protected static final String COLUMN_NAME_Production = "Production";
  protected static final String COLUMN_NAME_DualProduction = "DualProduction";
  protected static final String COLUMN_NAME_AboveDeckPenalty = "AboveDeckPenalty";
  protected static final String COLUMN_NAME_StartTime = "StartTime";
  protected static final String COLUMN_NAME_Duration = "Duration";
  protected static final String COLUMN_NAME_Cost = "Cost";
  protected static final String COLUMN_NAME_CraneOperator = "CraneOperator";
  protected static final String COLUMN_NAME_Clerk1 = "Clerk1";
  protected static final String COLUMN_NAME_Clerk2 = "Clerk2";
  protected static final String COLUMN_NAME_CraneOperatorLogin = "CraneOperatorLogin";
  protected static final String COLUMN_NAME_Clerk1Login = "Clerk1Login";
  protected static final String COLUMN_NAME_RadioId = "RadioId";
  protected static final String COLUMN_NAME_NextShift = "NextShift";
  protected static final String COLUMN_NAME_NextShiftPriority = "NextShiftPriority";
  protected static final String COLUMN_NAME_WorkState = "WorkState";
  protected static final String COLUMN_NAME_BerthLocation = "BerthLocation";
  protected static final String COLUMN_NAME_ShiftName = "ShiftName";
  protected static final String COLUMN_NAME_FirstLiftTime = "FirstLiftTime";
  protected static final String COLUMN_NAME_LastLiftTime = "LastLiftTime";
  protected static final String COLUMN_NAME_TwinProduction = "TwinProduction";
  protected static final String COLUMN_NAME_ShiftRTGs = "ShiftRTGs";
  protected static final String COLUMN_NAME_ShiftForks = "ShiftForks";
  protected static final String COLUMN_NAME_ShiftRTGAssignment = "ShiftRTGAssignment";
  protected static final String COLUMN_NAME_ShiftForkAssignment = "ShiftForkAssignment";
  protected static final String COLUMN_NAME_ShiftRTGFollowQC = "ShiftRTGFollowQC";
  protected static final String COLUMN_NAME_ShiftForkFollowQC = "ShiftForkFollowQC";
  protected static final String COLUMN_NAME_TandemProduction = "TandemProduction";
  protected static final String COLUMN_NAME_QuadProduction = "QuadProduction";


  public static void register() {
    // Installs a factory under key 25 in the base class. The factory returns blank instances made
    // by the no-arg constructor, which the caller must then fill.
    AbstractXpsCacheObject.registerXpoFactory(25, new AbstractXpsCacheObject.IXpoFactory() {
      @Override
      public AbstractXpsCacheObject newXpo() {
        return new XpoWorkShift();
      }
    });
  }

  /**
   * Leaves every field null. convertToXpsObject unboxes _objectVersion, so it must be set before
   * that call.
   */
  public XpoWorkShift() {}

  /**
   * Builds a populated instance straight from a serialized stream by delegating to
   * initFromXpsObject.
   */
  public XpoWorkShift(@NotNull XpsObject inObj) {
    initFromXpsObject(inObj);
  }

  /**
   * Serializes the fields in schema order. The result can be read back by initFromXpsObject, which
   * expects exactly this sequence.
   */
  public XpsObject convertToXpsObject() {
    // A null _tableId is encoded as -1 in the metadata. A value such as 7L is narrowed to 7 with
    // intValue.
    int tableId = -1;
    if (_tableId != null) {
      tableId = _tableId.intValue();
    }
    // Originator is fixed to UNKNOWN and the three string slots are empty. Only gkey, table id,
    // pkey and object version come from this record.
    XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
    XpsObject retObj = new XpsObject(metaData, 10);
    // The two version shorts come before every field. Every later write keeps the same position as
    // its read in initFromXpsObject, so inserting or reordering one write shifts all the fields
    // after it.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); //[verMajor]
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION); //[verMinor]
    retObj.writeString(_visit); //[Visit]
    retObj.writeDBObjectID(_ownerPow); //[OwnerPow]
    retObj.writeInt(_production); //[Production]
    retObj.writeInt(_dualProduction); //[DualProduction]
    retObj.writeInt(_aboveDeckPenalty); //[AboveDeckPenalty]
    retObj.writeUTC(_startTime); //[StartTime]
    retObj.writeDurationMilliseconds(_duration); //[Duration]
    retObj.writeFloat(_cost); //[Cost]
    retObj.writeString(_craneOperator); //[CraneOperator]
    retObj.writeString(_clerk1); //[Clerk1]
    retObj.writeString(_clerk2); //[Clerk2]
    retObj.writeString(_craneOperatorLogin); //[CraneOperatorLogin]
    retObj.writeString(_clerk1Login); //[Clerk1Login]
    retObj.writeString(_radioId); //[RadioId]
    retObj.writeDBObjectID(_nextShift); //[NextShift]
    retObj.writeInt(_nextShiftPriority); //[NextShiftPriority]
    retObj.writeInt(_workState); //[WorkState]
    retObj.writeInt(_berthLocation); //[BerthLocation]
    retObj.writeString(_shiftName); //[ShiftName]
    retObj.writeUTC(_firstLiftTime); //[FirstLiftTime]
    retObj.writeUTC(_lastLiftTime); //[LastLiftTime]
    retObj.writeInt(_twinProduction); //[TwinProduction]
    retObj.writeInt(_shiftRTGs); //[ShiftRTGs]
    retObj.writeInt(_shiftForks); //[ShiftForks]
    retObj.writeInt(_shiftRTGAssignment); //[ShiftRTGAssignment]
    retObj.writeInt(_shiftForkAssignment); //[ShiftForkAssignment]
    retObj.writeBoolean(_shiftRTGFollowQC); //[ShiftRTGFollowQC]
    retObj.writeBoolean(_shiftForkFollowQC); //[ShiftForkFollowQC]
    // The fields added by minor version 2 are written last. Readers of minor version 1 data stop
    // before them, so any new field must also be appended here, with a raised minor version.
    retObj.writeInt(_tandemProduction); //[TandemProduction]
    retObj.writeInt(_quadProduction); //[QuadProduction]

    return retObj;
  }

  /**
   * Builds the record from string values keyed by field name with a leading underscore; the array
   * map parameter is not read. The four header keys are required: Long.parseLong throws
   * NumberFormatException on a missing (null) or non-numeric value. Every other key is optional
   * and falls back to a default.
   */
  public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
    final String emptyString = "";
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // The schema versions are always set to the current constants, whatever the map holds. A
    // record built here therefore compares and serializes as minor version 2.
    _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;
    // Defaults are assigned before any lookup, so an absent key leaves the field at "", 0, 0f or
    // false instead of null.
    _visit = emptyString;
    _ownerPow = 0L;
    _production = 0L;
    _dualProduction = 0L;
    _aboveDeckPenalty = 0L;
    // An absent time key leaves whatever BentoInstant.parseStringToDate returns for null. The same
    // call with the real string is used when the key is present.
    _startTime = BentoInstant.parseStringToDate(null);
    _duration = 0L;
    _cost = 0f;
    _craneOperator = emptyString;
    _clerk1 = emptyString;
    _clerk2 = emptyString;
    _craneOperatorLogin = emptyString;
    _clerk1Login = emptyString;
    _radioId = emptyString;
    _nextShift = 0L;
    _nextShiftPriority = 0L;
    _workState = 0L;
    _berthLocation = 0L;
    _shiftName = emptyString;
    _firstLiftTime = BentoInstant.parseStringToDate(null);
    _lastLiftTime = BentoInstant.parseStringToDate(null);
    _twinProduction = 0L;
    _shiftRTGs = 0L;
    _shiftForks = 0L;
    _shiftRTGAssignment = 0L;
    _shiftForkAssignment = 0L;
    _shiftRTGFollowQC = false;
    _shiftForkFollowQC = false;
    String value = inMap.get("_visit");
    if (value != null) {
      _visit = value;
    }
    value = inMap.get("_ownerPow");
    if (value != null) {
      // Integer-valued keys go through Integer.parseInt and are then widened to Long. So "12"
      // becomes 12L, but "3000000000" throws NumberFormatException even though the field is a
      // Long.
      _ownerPow = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_production");
    if (value != null) {
      _production = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_dualProduction");
    if (value != null) {
      _dualProduction = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_aboveDeckPenalty");
    if (value != null) {
      _aboveDeckPenalty = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_startTime");
    if (value != null) {
      _startTime = BentoInstant.parseStringToDate(value);
    }
    value = inMap.get("_duration");
    if (value != null) {
      // BentoDuration.parseStringToDuration produces the Long that is later written as
      // milliseconds.
      _duration = BentoDuration.parseStringToDuration(value);
    }
    value = inMap.get("_cost");
    if (value != null) {
      // Float.parseFloat accepts text such as "12.5". A malformed value throws instead of keeping
      // the 0f default.
      _cost = Float.parseFloat(value);
    }
    value = inMap.get("_craneOperator");
    if (value != null) {
      _craneOperator = value;
    }
    value = inMap.get("_clerk1");
    if (value != null) {
      _clerk1 = value;
    }
    value = inMap.get("_clerk2");
    if (value != null) {
      _clerk2 = value;
    }
    value = inMap.get("_craneOperatorLogin");
    if (value != null) {
      _craneOperatorLogin = value;
    }
    value = inMap.get("_clerk1Login");
    if (value != null) {
      _clerk1Login = value;
    }
    value = inMap.get("_radioId");
    if (value != null) {
      _radioId = value;
    }
    value = inMap.get("_nextShift");
    if (value != null) {
      _nextShift = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_nextShiftPriority");
    if (value != null) {
      _nextShiftPriority = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_workState");
    if (value != null) {
      _workState = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_berthLocation");
    if (value != null) {
      _berthLocation = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftName");
    if (value != null) {
      _shiftName = value;
    }
    value = inMap.get("_firstLiftTime");
    if (value != null) {
      _firstLiftTime = BentoInstant.parseStringToDate(value);
    }
    value = inMap.get("_lastLiftTime");
    if (value != null) {
      _lastLiftTime = BentoInstant.parseStringToDate(value);
    }
    value = inMap.get("_twinProduction");
    if (value != null) {
      _twinProduction = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftRTGs");
    if (value != null) {
      _shiftRTGs = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftForks");
    if (value != null) {
      _shiftForks = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftRTGAssignment");
    if (value != null) {
      _shiftRTGAssignment = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftForkAssignment");
    if (value != null) {
      _shiftForkAssignment = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_shiftRTGFollowQC");
    if (value != null) {
      // Boolean.parseBoolean never throws. "TRUE" or "true" gives true, while any other text, for
      // example "yes", gives false.
      _shiftRTGFollowQC = Boolean.parseBoolean(value);
    }
    value = inMap.get("_shiftForkFollowQC");
    if (value != null) {
      _shiftForkFollowQC = Boolean.parseBoolean(value);
    }
    // These two defaults are set just before their lookups instead of with the others. The result
    // is the same: 0 when the key is absent.
    _tandemProduction = 0L;
    _quadProduction = 0L;
    value = inMap.get("_tandemProduction");
    if (value != null) {
      _tandemProduction = Long.valueOf(Integer.parseInt(value));
    }
    value = inMap.get("_quadProduction");
    if (value != null) {
      _quadProduction = Long.valueOf(Integer.parseInt(value));
    }
  }

  /**
   * Fills the fields from a stream produced by convertToXpsObject. The base call receives the
   * reader before any field is read. The version check below relies on _schemaMinorVersion, which
   * this method does not set itself.
   */
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    super.initFromXpsObjectMetadata("XpoWorkShift", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
    _visit = reader.readString(); //[Visit]
    // The DBObjectID, UTC, DurationMilliseconds, Float and Boolean reads each mirror the write of
    // the same kind in convertToXpsObject. A type change on one side must be made on the other.
    _ownerPow = reader.readDBObjectID(); //[OwnerPow]
    _production = reader.readIntObject(); //[Production]
    _dualProduction = reader.readIntObject(); //[DualProduction]
    _aboveDeckPenalty = reader.readIntObject(); //[AboveDeckPenalty]
    _startTime = reader.readUTC(); //[StartTime]
    _duration = reader.readDurationMilliseconds(); //[Duration]
    _cost = reader.readFloatObject(); //[Cost]
    _craneOperator = reader.readString(); //[CraneOperator]
    _clerk1 = reader.readString(); //[Clerk1]
    _clerk2 = reader.readString(); //[Clerk2]
    _craneOperatorLogin = reader.readString(); //[CraneOperatorLogin]
    _clerk1Login = reader.readString(); //[Clerk1Login]
    _radioId = reader.readString(); //[RadioId]
    _nextShift = reader.readDBObjectID(); //[NextShift]
    _nextShiftPriority = reader.readIntObject(); //[NextShiftPriority]
    _workState = reader.readIntObject(); //[WorkState]
    _berthLocation = reader.readIntObject(); //[BerthLocation]
    _shiftName = reader.readString(); //[ShiftName]
    _firstLiftTime = reader.readUTC(); //[FirstLiftTime]
    _lastLiftTime = reader.readUTC(); //[LastLiftTime]
    _twinProduction = reader.readIntObject(); //[TwinProduction]
    _shiftRTGs = reader.readIntObject(); //[ShiftRTGs]
    _shiftForks = reader.readIntObject(); //[ShiftForks]
    _shiftRTGAssignment = reader.readIntObject(); //[ShiftRTGAssignment]
    _shiftForkAssignment = reader.readIntObject(); //[ShiftForkAssignment]
    _shiftRTGFollowQC = reader.readBooleanObject(); //[ShiftRTGFollowQC]
    _shiftForkFollowQC = reader.readBooleanObject(); //[ShiftForkFollowQC]
    // A stream with minor version 1 ends after the two follow-QC flags, so both counts are set to
    // 0 instead of being read past the end. Version 2 or higher reads two more ints, in the order
    // Tandem then Quad.
    if (_schemaMinorVersion < 2) {
      _tandemProduction = 0L;
      _quadProduction = 0L;
    } else {
      _tandemProduction = reader.readIntObject(); //[TandemProduction]
      _quadProduction = reader.readIntObject(); //[QuadProduction]
    }
  }

  /**
   * Compares header fields and then every column, adding rows to inDiffReport or entries to
   * inMatches through reportDiff. It returns true if any compared column differs. The cast throws
   * ClassCastException if inOther is not an XpoWorkShift.
   */
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    XpoWorkShift other = (XpoWorkShift) inOther;
    // reportDiff sits on the left of ||, so it runs for every column even after a difference is
    // found. Swapping the operands would short-circuit and drop all later columns from the report.
    isDifferent = reportDiff(COLUMN_NAME_Visit, _visit, other._visit, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_OwnerPow, _ownerPow, other._ownerPow, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Production, _production, other._production, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DualProduction, _dualProduction, other._dualProduction, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_AboveDeckPenalty, _aboveDeckPenalty, other._aboveDeckPenalty, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_StartTime, _startTime, other._startTime, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Duration, _duration, other._duration, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Cost, _cost, other._cost, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CraneOperator, _craneOperator, other._craneOperator, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Clerk1, _clerk1, other._clerk1, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Clerk2, _clerk2, other._clerk2, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CraneOperatorLogin, _craneOperatorLogin, other._craneOperatorLogin, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Clerk1Login, _clerk1Login, other._clerk1Login, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_RadioId, _radioId, other._radioId, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_NextShift, _nextShift, other._nextShift, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_NextShiftPriority, _nextShiftPriority, other._nextShiftPriority, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_WorkState, _workState, other._workState, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_BerthLocation, _berthLocation, other._berthLocation, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftName, _shiftName, other._shiftName, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_FirstLiftTime, _firstLiftTime, other._firstLiftTime, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_LastLiftTime, _lastLiftTime, other._lastLiftTime, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_TwinProduction, _twinProduction, other._twinProduction, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftRTGs, _shiftRTGs, other._shiftRTGs, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftForks, _shiftForks, other._shiftForks, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftRTGAssignment, _shiftRTGAssignment, other._shiftRTGAssignment, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftForkAssignment, _shiftForkAssignment, other._shiftForkAssignment, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftRTGFollowQC, _shiftRTGFollowQC, other._shiftRTGFollowQC, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ShiftForkFollowQC, _shiftForkFollowQC, other._shiftForkFollowQC, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_TandemProduction, _tandemProduction, other._tandemProduction, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_QuadProduction, _quadProduction, other._quadProduction, inDiffReport, inMatches) || isDifferent;
    // The entity name is added as an extra report row only when something differs. Its own result
    // is ignored, so it cannot change the return value.
    if (isDifferent) {
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }
    return isDifferent;
  }
}
