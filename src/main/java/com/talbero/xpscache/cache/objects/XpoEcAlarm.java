/*
 * Caches one alarm record of ten fields under factory code 115 and converts it between a binary
 * XpsObject, a string map and public fields. Schema 1.2 stores seven fields from major version 1,
 * then appends _xpsStatus, _unitId and _workInstructionPkey as minor version 2. initFromXpsObject
 * checks the stored minor version and either reads those three or defaults them, so objects
 * written at 1.1 still load. convertToXpsObject always writes all ten at version 1.2.
 * reportDifferences compares the header and then all ten fields.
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

public class XpoEcAlarm extends AbstractXpsCacheObject {
  public String _subjectName;
  /**
   * Held as a Long but serialized with writeByte and parsed from maps with Byte.parseByte, so map
   * values must lie in -128..127.
   */
  public Long _subjectType;
  public String _position;
  /**
   * Serialized with writeUTC and read back with readUTC.
   */
  public Date _alarmTime;
  public String _cheId;
  public String _userName;
  public String _description;
  /**
   * Like _subjectType, this is a Long held as one byte on the wire and in map parsing.
   */
  public Long _xpsStatus;
  public String _unitId;
  /**
   * Written with writeDBObjectID, and map values are parsed with Integer.parseInt, so they must
   * fit in an int.
   */
  public Long _workInstructionPkey;

  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * Minor version 2 marks the three fields appended after the major version 1 block. Readers
   * branch on this, so another appended field needs version 3 and a matching branch.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

  public static void register() {
    registerXpoFactory(115, new IXpoFactory() {
      @Override
      public AbstractXpsCacheObject newXpo() { return new XpoEcAlarm(); }
    });
  }

  public XpoEcAlarm() {
    super();
  }

  public XpoEcAlarm(@NotNull XpsObject inObj) {
    initFromXpsObject(inObj);
  }

  @Override
  public XpsObject convertToXpsObject() {
    // A null _tableId becomes -1, and any other value is narrowed from long to int.
    int tableId = -1;
    if (_tableId != null) {
      tableId = _tableId.intValue();
    }
    // _objectVersion is unboxed here and must be non-null.
    XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",  "",  _gkey,
                tableId, _pkey, "",  _objectVersion.intValue());
    XpsObject retObj = new XpsObject(metaData, 10);
    // Write out the schema major/minor versions
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    //Major version 1 starts here
    retObj.writeString(_subjectName);
    retObj.writeByte(_subjectType);
    retObj.writeString(_position);
    retObj.writeUTC(_alarmTime);
    retObj.writeString(_cheId);
    retObj.writeString(_userName);
    retObj.writeString(_description);
    //Major version 1 ends here

    // Minor version 2 starts here
    retObj.writeByte(_xpsStatus);
    retObj.writeString(_unitId);
    retObj.writeDBObjectID(_workInstructionPkey);
    // Minor version 2 ends here

    return retObj;
  }

  @SuppressWarnings("unused")
  @Override
  public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
    final String emptyString = "";

    // These four metadata keys are required, because Long.parseLong throws NumberFormatException
    // when a key is missing.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

    // Map input has no version, so the object is stamped 1.2 and all ten fields are set below.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

    // Initialize defaults for any data fields that might not be in the Hashmap
    _subjectName = emptyString;
    _subjectType = 0L;
    _position = emptyString;
    // The default date is whatever BentoInstant.parseStringToDate returns for null, the same
    // parser used when the key is present.
    _alarmTime = BentoInstant.parseStringToDate(null);
    _cheId = emptyString;
    _userName = emptyString;
    _description = emptyString;

    String value = inMap.get("_subjectName");
    if(value != null) {
      _subjectName = value;
    }
    value = inMap.get("_subjectType");
    if(value != null) {
      // Byte.parseByte rejects anything outside a byte: "5" gives 5L, while "200" throws
      // NumberFormatException.
      _subjectType = (long)Byte.parseByte(value);
    }
    value = inMap.get("_position");
    if(value != null) {
      _position = value;
    }
    value = inMap.get("_alarmTime");
    if(value != null) {
      _alarmTime = BentoInstant.parseStringToDate(value);
    }
    value = inMap.get("_cheId");
    if(value != null) {
      _cheId = value;
    }
    value = inMap.get("_userName");
    if(value != null) {
      _userName = value;
    }
    value = inMap.get("_description");
    if(value != null) {
      _description = value;
    }
    // The minor version 2 defaults match the ones initFromXpsObject uses for objects stored at
    // minor version 1.
    _xpsStatus = 0L;
    _unitId = emptyString;
    _workInstructionPkey = 0L;

    value = inMap.get("_xpsStatus");
    if(value != null) {
      _xpsStatus = (long)Byte.parseByte(value);
    }
    value = inMap.get("_unitId");
    if(value != null) {
      _unitId = value;
    }
    value = inMap.get("_workInstructionPkey");
    if(value != null) {
      // "70000" gives 70000L, but "3000000000" overflows int and throws NumberFormatException,
      // although the field is a Long.
      _workInstructionPkey = (long)Integer.parseInt(value);
    }

  }

  /**
   * Reads the metadata header and then the data fields in schema order. Fields added in minor version 2 get
   * defaults when the stored object was written with an older minor version.
   */
  @SuppressWarnings("WeakerAccess")
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    // The version branch below relies on _schemaMinorVersion, which this header read sets from the
    // stored object.
    super.initFromXpsObjectMetadata("XpoEcAlarm", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

    // Major version 1 starts here
    _subjectName = reader.readString();
    _subjectType = reader.readByteObject();
    _position = reader.readString();
    _alarmTime = reader.readUTC();
    _cheId = reader.readString();
    _userName = reader.readString();
    _description = reader.readString();
    // Major version 1 ends here

    if (_schemaMinorVersion < 2) {
      // Minor version 1 ends here

      // Minor version 2 starts here
      _xpsStatus = 0L;
      _unitId = "";
      _workInstructionPkey = 0L;
      // Minor version 2 ends here
    } else {
      // Minor version 1 ends here

      // Minor version 2 starts here
      _xpsStatus = reader.readByteObject();
      _unitId = reader.readString();
      _workInstructionPkey = reader.readDBObjectID();
      // Minor version 2 ends here
    }
  }

  @Override
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    // Each reportDiff call sits to the left of ||, so all ten fields are compared and reported
    // even after an earlier mismatch.
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    // Throws ClassCastException when inOther is not an XpoEcAlarm.
    XpoEcAlarm other = (XpoEcAlarm)inOther;
    isDifferent = reportDiff("SubjectName", _subjectName, other._subjectName, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("SubjectType", _subjectType, other._subjectType, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("Position", _position, other._position, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("AlarmTime", _alarmTime, other._alarmTime, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("CheId", _cheId, other._cheId, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("UserName", _userName, other._userName, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("Description", _description, other._description, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("XpsStatus", _xpsStatus, other._xpsStatus, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("UnitId", _unitId, other._unitId, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("WorkInstructionPkey", _workInstructionPkey, other._workInstructionPkey, inDiffReport, inMatches) || isDifferent;
    if (isDifferent) {
      // The entity name is added to the report only when the header or some field differs.
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }

    return isDifferent;
  }

  protected static final String COLUMN_NAME_SubjectName = "SubjectName";
  protected static final String COLUMN_NAME_SubjectType = "SubjectType";
  protected static final String COLUMN_NAME_Position = "Position";
  protected static final String COLUMN_NAME_AlarmTime = "AlarmTime";
  protected static final String COLUMN_NAME_CheId = "CheId";
  protected static final String COLUMN_NAME_UserName = "UserName";
  protected static final String COLUMN_NAME_Description = "Description";
  protected static final String COLUMN_NAME_XpsStatus = "XpsStatus";
  protected static final String COLUMN_NAME_UnitId = "UnitId";
  protected static final String COLUMN_NAME_WorkInstructionPkey = "WorkInstructionPkey";
}
