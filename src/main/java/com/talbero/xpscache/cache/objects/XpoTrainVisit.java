/*
 * Holds one train-visit record in the cache and moves it between three forms: a serialized
 * XpsObject, a map of string values, and public typed fields. The record is filled either by
 * initFromXpsObject, which reads fields from the object's reader in a fixed order, or by
 * initFromHashMap, which resets every field to a default and then overrides it from the map.
 * convertToXpsObject writes the same fields back in the same order, behind a two-short schema
 * header. reportDifferences compares two instances field by field, and register installs a factory
 * under key 5 so the base class can create empty instances.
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
 * Cache object holding the data of a train visit.
 */
public class XpoTrainVisit extends AbstractXpsCacheObject {

   /**
    * The fields are public, nullable wrapper types with no checks. initFromHashMap leaves every
    * one non-null, while initFromXpsObject stores whatever the reader returns, so after decoding
    * any of them may be null.
    */
   public String _trainRef;
   public Boolean _inBound;
   public String _track;
   public String _destination;
   /**
    * This is serialized as a DB object ID, while _serviceGkey just below is serialized as a plain
    * long. Keep the two paired methods in step if either encoding changes.
    */
   public Long _serviceReference;
   public Long _serviceGkey;
   public String _lineOp;
   public String _trainName;
   public String _trainCusName1;
   public String _trainCusName2;
   public Date _arrivalOffPort;
   public Date _eta;
   public Date _startWork;
   public Date _stopWork;
   public Date _etd;
   public Date _leaveOffPort;
   /**
    * This is held as a Long but written with writeInt, read with readIntObject and parsed from
    * maps with Integer.parseInt. Its values are therefore expected to fit in an int; _estLoads,
    * _estDischarges, _visitPhaseComment, _trainMaxWeight and _trainMaxLength follow the same
    * pattern.
    */
   public Long _visitPhase;
   public Date _periodicStart;
   public Date _periodicEnd;
   public Long _periodicRecur;
   public Long _estLoads;
   public Long _estDischarges;
   public Date _ata;
   public Date _atd;
   public Long _visitPhaseComment;
   public String _trainCusName3;
   public Long _trainMaxWeight;
   public Long _trainMaxLength;
   public String _trainTerminalCode;
   public Boolean _hostDeletedThisTrain;
   public String _trainUser1;
   public String _trainUser2;
   public String _trainUser3;
   public String _trainUser4;
   public String _trainRailOp;
   public String _trainVisitNotes;

   /**
    * Binds factory key 5 to this class. Each newXpo call returns a fresh, empty XpoTrainVisit,
    * which must then be filled by one of the init methods.
    */
   public static void register() {
      AbstractXpsCacheObject.registerXpoFactory(5,
              new IXpoFactory() {
                 public AbstractXpsCacheObject newXpo() { return new XpoTrainVisit(); }
              });
   }
   
   /**
    * Leaves every field, including the inherited header fields, at null. convertToXpsObject
    * unboxes _gkey, _pkey and _objectVersion, so calling it before any init throws
    * NullPointerException.
    */
   public XpoTrainVisit() {};

   /**
    * Decodes immediately, so the new instance reflects the XpsObject as it is at construction
    * time.
    */
   public XpoTrainVisit(@NotNull XpsObject inObj) {
      initFromXpsObject(inObj);
   }

   /**
    * Builds a serialized copy of this record. _gkey, _pkey and _objectVersion must be non-null
    * because they are unboxed with longValue and intValue. A null _tableId is allowed and becomes
    * -1.
    */
   public XpsObject convertToXpsObject() {
      // Used as the table id when _tableId is null; for example, an instance with no table id
      // produces metadata with tableId -1.
      int tableId = -1;
      if (_tableId != null) {
         tableId = _tableId.intValue();
      }

      // The originator is always UNKNOWN and the string slots are empty, so these parts of the
      // source object's metadata are not carried through a round trip.
      XpsObjectMetadata metaData = new XpsObjectMetadata(
              Originator.UNKNOWN, "", "",
              _gkey.longValue(), tableId, _pkey.longValue(), "",
              _objectVersion.intValue());

      XpsObject retObj = new XpsObject(metaData, 10);

      // Both values are the ENTITY_SCHEMA_* constants.
      retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); // schema versions
      // The header must come before any field, because initFromXpsObject hands the reader to the
      // base class before reading fields.
      retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

      // The field order here must match initFromXpsObject exactly. For example, adding a write
      // between _track and _destination without a matching read would make every later read take
      // the wrong value.
      retObj.writeString(_trainRef);
      retObj.writeBoolean(_inBound);
      retObj.writeString(_track);
      retObj.writeString(_destination);
      // This pairs with readDBObjectID on the read side, while _serviceGkey below pairs with
      // readLongObject.
      retObj.writeDBObjectID(_serviceReference);
      retObj.writeLong(_serviceGkey);
      retObj.writeString(_lineOp);
      retObj.writeString(_trainName);
      retObj.writeString(_trainCusName1);
      retObj.writeString(_trainCusName2);
      // Dates are written with writeUTC and read back with readUTC. All eleven date fields use
      // this pair.
      retObj.writeUTC(_arrivalOffPort);
      retObj.writeUTC(_eta);
      retObj.writeUTC(_startWork);
      retObj.writeUTC(_stopWork);
      retObj.writeUTC(_etd);
      retObj.writeUTC(_leaveOffPort);
      // The Long field is passed to writeInt, and the read side uses readIntObject, so the value
      // crosses the wire as an int-sized value.
      retObj.writeInt(_visitPhase);
      retObj.writeUTC(_periodicStart);
      retObj.writeUTC(_periodicEnd);
      // _periodicRecur is the one count-like field written as a full long, matching Long.parseLong
      // and readLongObject elsewhere.
      retObj.writeLong(_periodicRecur);
      retObj.writeInt(_estLoads);
      retObj.writeInt(_estDischarges);
      retObj.writeUTC(_ata);
      retObj.writeUTC(_atd);
      retObj.writeInt(_visitPhaseComment);
      retObj.writeString(_trainCusName3);
      retObj.writeInt(_trainMaxWeight);
      retObj.writeInt(_trainMaxLength);
      retObj.writeString(_trainTerminalCode);
      retObj.writeBoolean(_hostDeletedThisTrain);
      retObj.writeString(_trainUser1);
      retObj.writeString(_trainUser2);
      retObj.writeString(_trainUser3);
      retObj.writeString(_trainUser4);
      retObj.writeString(_trainRailOp);
      retObj.writeString(_trainVisitNotes);

      return retObj;
   }

   /**
    * Fills the record from string values keyed by field name. The four header keys are required: a
    * missing or non-numeric one makes Long.parseLong throw NumberFormatException, and any header
    * fields parsed before it stay assigned. Every other key is optional.
    */
   public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                     @NotNull Map<String, ArrayList<String>> inArrayMap) {


      String emptyString = "";
      _gkey = Long.parseLong(inMap.get("_gkey"));
      _pkey = Long.parseLong(inMap.get("_pkey"));
      _tableId = Long.parseLong(inMap.get("_tableId"));
      _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

      // The map holds no schema versions, so the instance is stamped with this class's current
      // versions, the same ones convertToXpsObject writes.
      _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
      _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
      // Every field is reset before the optional keys are applied, so a reused instance keeps no
      // values from an earlier fill. A key missing from the map leaves that field at its default:
      // an empty string, false or 0L.
      _trainRef = emptyString;
      _inBound = false;
      _track = emptyString;
      _destination = emptyString;
      _serviceReference = 0L;
      _serviceGkey = 0L;
      _lineOp = emptyString;
      _trainName = emptyString;
      _trainCusName1 = emptyString;
      _trainCusName2 = emptyString;
      // Date defaults come from parseStringToDate(null) rather than a literal, so a missing date
      // key gets the same value that helper gives for no input.
      _arrivalOffPort = BentoInstant.parseStringToDate(null);
      _eta = BentoInstant.parseStringToDate(null);
      _startWork = BentoInstant.parseStringToDate(null);
      _stopWork = BentoInstant.parseStringToDate(null);
      _etd = BentoInstant.parseStringToDate(null);
      _leaveOffPort = BentoInstant.parseStringToDate(null);
      _visitPhase = 0L;
      _periodicStart = BentoInstant.parseStringToDate(null);
      _periodicEnd = BentoInstant.parseStringToDate(null);
      _periodicRecur = 0L;
      _estLoads = 0L;
      _estDischarges = 0L;
      _ata = BentoInstant.parseStringToDate(null);
      _atd = BentoInstant.parseStringToDate(null);
      _visitPhaseComment = 0L;
      _trainCusName3 = emptyString;
      _trainMaxWeight = 0L;
      _trainMaxLength = 0L;
      _trainTerminalCode = emptyString;
      _hostDeletedThisTrain = false;
      _trainUser1 = emptyString;
      _trainUser2 = emptyString;
      _trainUser3 = emptyString;
      _trainUser4 = emptyString;
      _trainRailOp = emptyString;
      _trainVisitNotes = emptyString;

      String value;

      // Each optional key overrides its default only when present. A key present with an empty
      // string still replaces the default for string fields, and would make numeric parsing throw.
      value = inMap.get("_trainRef");
      if (value != null) {
         _trainRef = value;
      }

      value = inMap.get("_inBound");
      if (value != null) {
         // Boolean.parseBoolean returns true only for "true" in any letter case. "yes", "1" or ""
         // all give false.
         _inBound = Boolean.parseBoolean(value);
      }

      value = inMap.get("_track");
      if (value != null) {
         _track = value;
      }

      value = inMap.get("_destination");
      if (value != null) {
         _destination = value;
      }

      value = inMap.get("_serviceReference");
      if (value != null) {
         // Parsed as an int and then widened. "3000000000" throws NumberFormatException here even
         // though the field is a Long, while "42" becomes 42L.
         _serviceReference = (long)Integer.parseInt(value);
      }

      value = inMap.get("_serviceGkey");
      if (value != null) {
         // Long.parseLong accepts the full long range, unlike the int-parsed fields around it.
         _serviceGkey = Long.parseLong(value);
      }

      value = inMap.get("_lineOp");
      if (value != null) {
         _lineOp = value;
      }

      value = inMap.get("_trainName");
      if (value != null) {
         _trainName = value;
      }

      value = inMap.get("_trainCusName1");
      if (value != null) {
         _trainCusName1 = value;
      }

      value = inMap.get("_trainCusName2");
      if (value != null) {
         _trainCusName2 = value;
      }

      value = inMap.get("_arrivalOffPort");
      if (value != null) {
         // Date strings must be in the form BentoInstant.parseStringToDate accepts. A key that is
         // present is always parsed, never left at the default.
         _arrivalOffPort = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_eta");
      if (value != null) {
         _eta = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_startWork");
      if (value != null) {
         _startWork = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_stopWork");
      if (value != null) {
         _stopWork = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_etd");
      if (value != null) {
         _etd = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_leaveOffPort");
      if (value != null) {
         _leaveOffPort = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_visitPhase");
      if (value != null) {
         // Parsed as an int, like _serviceReference above, which matches the writeInt encoding
         // used for this field.
         _visitPhase = (long)Integer.parseInt(value);
      }

      value = inMap.get("_periodicStart");
      if (value != null) {
         _periodicStart = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_periodicEnd");
      if (value != null) {
         _periodicEnd = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_periodicRecur");
      if (value != null) {
         // Parsed as a full long, matching its writeLong encoding.
         _periodicRecur = Long.parseLong(value);
      }

      value = inMap.get("_estLoads");
      if (value != null) {
         // Parsed as an int and widened, in step with the int-sized serialization of this field.
         _estLoads = (long)Integer.parseInt(value);
      }

      value = inMap.get("_estDischarges");
      if (value != null) {
         _estDischarges = (long)Integer.parseInt(value);
      }

      value = inMap.get("_ata");
      if (value != null) {
         _ata = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_atd");
      if (value != null) {
         _atd = BentoInstant.parseStringToDate(value);
      }

      value = inMap.get("_visitPhaseComment");
      if (value != null) {
         _visitPhaseComment = (long)Integer.parseInt(value);
      }

      value = inMap.get("_trainCusName3");
      if (value != null) {
         _trainCusName3 = value;
      }

      value = inMap.get("_trainMaxWeight");
      if (value != null) {
         _trainMaxWeight = (long)Integer.parseInt(value);
      }

      value = inMap.get("_trainMaxLength");
      if (value != null) {
         _trainMaxLength = (long)Integer.parseInt(value);
      }

      value = inMap.get("_trainTerminalCode");
      if (value != null) {
         _trainTerminalCode = value;
      }

      value = inMap.get("_hostDeletedThisTrain");
      if (value != null) {
         // Follows the same parseBoolean rule as _inBound, so only a case-insensitive "true" marks
         // the train as host-deleted.
         _hostDeletedThisTrain = Boolean.parseBoolean(value);
      }

      value = inMap.get("_trainUser1");
      if (value != null) {
         _trainUser1 = value;
      }

      value = inMap.get("_trainUser2");
      if (value != null) {
         _trainUser2 = value;
      }

      value = inMap.get("_trainUser3");
      if (value != null) {
         _trainUser3 = value;
      }

      value = inMap.get("_trainUser4");
      if (value != null) {
         _trainUser4 = value;
      }

      value = inMap.get("_trainRailOp");
      if (value != null) {
         _trainRailOp = value;
      }

      value = inMap.get("_trainVisitNotes");
      if (value != null) {
         // This is the last optional key. Keys in the map with no matching field are ignored.
         _trainVisitNotes = value;
      }
   }

   /**
    * Decodes a serialized record. The reader is consumed strictly in sequence, so the reads must
    * mirror convertToXpsObject's writes one for one.
    */
   public final void initFromXpsObject(@NotNull XpsObject inObj) {
      IXpsObjectReader reader = inObj.getReader();

      // The base class gets the reader first, together with this entity's name and expected schema
      // versions, so it can handle the metadata and header before the field reads start.
      super.initFromXpsObjectMetadata("XpoTrainVisit", inObj.meta(), reader, ENTITY_SCHEMA_MINOR_VERSION, ENTITY_SCHEMA_MAJOR_VERSION);

      _trainRef = reader.readString();
      _inBound = reader.readBooleanObject();
      _track = reader.readString();
      _destination = reader.readString();
      // readDBObjectID is the counterpart of writeDBObjectID. Swapping it for readLongObject would
      // break the pairing with convertToXpsObject.
      _serviceReference = reader.readDBObjectID();
      _serviceGkey = reader.readLongObject();
      _lineOp = reader.readString();
      _trainName = reader.readString();
      _trainCusName1 = reader.readString();
      _trainCusName2 = reader.readString();
      _arrivalOffPort = reader.readUTC();
      _eta = reader.readUTC();
      _startWork = reader.readUTC();
      _stopWork = reader.readUTC();
      _etd = reader.readUTC();
      _leaveOffPort = reader.readUTC();
      // readIntObject mirrors writeInt. Its result is assigned to a Long field, and the same holds
      // for every other readIntObject line here.
      _visitPhase = reader.readIntObject();
      _periodicStart = reader.readUTC();
      _periodicEnd = reader.readUTC();
      _periodicRecur = reader.readLongObject();
      _estLoads = reader.readIntObject();
      _estDischarges = reader.readIntObject();
      _ata = reader.readUTC();
      _atd = reader.readUTC();
      _visitPhaseComment = reader.readIntObject();
      _trainCusName3 = reader.readString();
      _trainMaxWeight = reader.readIntObject();
      _trainMaxLength = reader.readIntObject();
      _trainTerminalCode = reader.readString();
      _hostDeletedThisTrain = reader.readBooleanObject();
      _trainUser1 = reader.readString();
      _trainUser2 = reader.readString();
      _trainUser3 = reader.readString();
      _trainUser4 = reader.readString();
      _trainRailOp = reader.readString();
      // This is the final read, matching the final write of _trainVisitNotes. Any new field must
      // be added at the same position in both methods.
      _trainVisitNotes = reader.readString();
   }

   /**
    * Compares this record with another, starting with the inherited header, and returns true when
    * any compared value differs. inOther must be an XpoTrainVisit, because the cast throws
    * ClassCastException otherwise.
    */
   public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                    @NotNull List<List<String>> inDiffReport,
                                    @NotNull List<String> inMatches,
                                    final boolean inAllowCustomDifferences) {
      boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
      XpoTrainVisit other = (XpoTrainVisit) inOther;

      // reportDiff is called before the || so that every field gets reported, even after a
      // difference is found. With the operands swapped, the call would be skipped as soon as
      // isDifferent became true.
      isDifferent = reportDiff(COLUMN_NAME_TrainRef, _trainRef, other._trainRef, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_InBound, _inBound, other._inBound, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Track, _track, other._track, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Destination, _destination, other._destination, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_ServiceReference, _serviceReference, other._serviceReference, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_ServiceGkey, _serviceGkey, other._serviceGkey, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_LineOp, _lineOp, other._lineOp, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainName, _trainName, other._trainName, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainCusName1, _trainCusName1, other._trainCusName1, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainCusName2, _trainCusName2, other._trainCusName2, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_ArrivalOffPort, _arrivalOffPort, other._arrivalOffPort, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Eta, _eta, other._eta, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_StartWork, _startWork, other._startWork, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_StopWork, _stopWork, other._stopWork, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Etd, _etd, other._etd, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_LeaveOffPort, _leaveOffPort, other._leaveOffPort, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_VisitPhase, _visitPhase, other._visitPhase, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_PeriodicStart, _periodicStart, other._periodicStart, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_PeriodicEnd, _periodicEnd, other._periodicEnd, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_PeriodicRecur, _periodicRecur, other._periodicRecur, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_EstLoads, _estLoads, other._estLoads, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_EstDischarges, _estDischarges, other._estDischarges, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Ata, _ata, other._ata, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_Atd, _atd, other._atd, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_VisitPhaseComment, _visitPhaseComment, other._visitPhaseComment, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainCusName3, _trainCusName3, other._trainCusName3, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainMaxWeight, _trainMaxWeight, other._trainMaxWeight, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainMaxLength, _trainMaxLength, other._trainMaxLength, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainTerminalCode, _trainTerminalCode, other._trainTerminalCode, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_HostDeletedThisTrain, _hostDeletedThisTrain, other._hostDeletedThisTrain, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainUser1, _trainUser1, other._trainUser1, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainUser2, _trainUser2, other._trainUser2, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainUser3, _trainUser3, other._trainUser3, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainUser4, _trainUser4, other._trainUser4, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainRailOp, _trainRailOp, other._trainRailOp, inDiffReport, inMatches) || isDifferent;
      isDifferent = reportDiff(COLUMN_NAME_TrainVisitNotes, _trainVisitNotes, other._trainVisitNotes, inDiffReport, inMatches) || isDifferent;

      // The entity name is added to the report only when something else differs, and its result is
      // ignored. Two records that differ only in entity name therefore return false.
      if (isDifferent) {
         reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
      }

      return isDifferent;
   }

   /*
    * Schema versions of this entity.
    */
   private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
   private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

   /*
    * Column names used in difference reports.
    */
   protected static final String COLUMN_NAME_TrainRef = "TrainRef";
   protected static final String COLUMN_NAME_InBound = "InBound";
   protected static final String COLUMN_NAME_Track = "Track";
   protected static final String COLUMN_NAME_Destination = "Destination";
   protected static final String COLUMN_NAME_ServiceReference = "ServiceReference";
   protected static final String COLUMN_NAME_ServiceGkey = "ServiceGkey";
   protected static final String COLUMN_NAME_LineOp = "LineOp";
   protected static final String COLUMN_NAME_TrainName = "TrainName";
   protected static final String COLUMN_NAME_TrainCusName1 = "TrainCusName1";
   protected static final String COLUMN_NAME_TrainCusName2 = "TrainCusName2";
   protected static final String COLUMN_NAME_ArrivalOffPort = "ArrivalOffPort";
   protected static final String COLUMN_NAME_Eta = "Eta";
   protected static final String COLUMN_NAME_StartWork = "StartWork";
   protected static final String COLUMN_NAME_StopWork = "StopWork";
   protected static final String COLUMN_NAME_Etd = "Etd";
   protected static final String COLUMN_NAME_LeaveOffPort = "LeaveOffPort";
   protected static final String COLUMN_NAME_VisitPhase = "VisitPhase";
   protected static final String COLUMN_NAME_PeriodicStart = "PeriodicStart";
   protected static final String COLUMN_NAME_PeriodicEnd = "PeriodicEnd";
   protected static final String COLUMN_NAME_PeriodicRecur = "PeriodicRecur";
   protected static final String COLUMN_NAME_EstLoads = "EstLoads";
   protected static final String COLUMN_NAME_EstDischarges = "EstDischarges";
   protected static final String COLUMN_NAME_Ata = "Ata";
   protected static final String COLUMN_NAME_Atd = "Atd";
   protected static final String COLUMN_NAME_VisitPhaseComment = "VisitPhaseComment";
   protected static final String COLUMN_NAME_TrainCusName3 = "TrainCusName3";
   protected static final String COLUMN_NAME_TrainMaxWeight = "TrainMaxWeight";
   protected static final String COLUMN_NAME_TrainMaxLength = "TrainMaxLength";
   protected static final String COLUMN_NAME_TrainTerminalCode = "TrainTerminalCode";
   protected static final String COLUMN_NAME_HostDeletedThisTrain = "HostDeletedThisTrain";
   protected static final String COLUMN_NAME_TrainUser1 = "TrainUser1";
   protected static final String COLUMN_NAME_TrainUser2 = "TrainUser2";
   protected static final String COLUMN_NAME_TrainUser3 = "TrainUser3";
   protected static final String COLUMN_NAME_TrainUser4 = "TrainUser4";
   protected static final String COLUMN_NAME_TrainRailOp = "TrainRailOp";
   protected static final String COLUMN_NAME_TrainVisitNotes = "TrainVisitNotes";
}
