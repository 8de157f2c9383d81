/*
 * Holds one PDS alarm cache record as five public fields on top of the header fields inherited
 * from AbstractXpsCacheObject. It moves the record between three forms. register() supplies empty
 * instances. initFromXpsObject fills one from a serialized XpsObject, initFromHashMap fills one
 * from string key/value pairs, and convertToXpsObject writes it back out in the same field order
 * the reader consumes. reportDifferences compares two alarms column by column into a diff report.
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
 * Cache object for a PDS alarm.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class XpoPdsAlarm extends AbstractXpsCacheObject {
  public String _subjectName;
  // Held as a Long, yet written with writeByte, read with readByteObject and parsed from the map
  // with Byte.parseByte, so a map value outside -128..127 throws NumberFormatException.
  public Long _subjectType;
  public String _position;
  public Date _alarmTime;
  public String _cheUserId;

  // Written as the two leading shorts by convertToXpsObject and handed to
  // initFromXpsObjectMetadata when reading.
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  // These labels are the first argument of each reportDiff call, so they name the columns in the
  // diff report.
  protected static final String COLUMN_NAME_SubjectName = "SubjectName";
  protected static final String COLUMN_NAME_SubjectType = "SubjectType";
  protected static final String COLUMN_NAME_Position = "Position";
  protected static final String COLUMN_NAME_AlarmTime = "AlarmTime";
  protected static final String COLUMN_NAME_CheUserId = "CheUserId";

  public static void register() {
    // The factory returns an alarm whose fields stay null until an init method runs; it is filed
    // under key 75.
    registerXpoFactory(75, new IXpoFactory() {
      public AbstractXpsCacheObject newXpo() { return new XpoPdsAlarm(); }
    });
  }

  /** Default constructor */
  public XpoPdsAlarm() {
  }

  /**
   * Constructor from XpsObject
   * Instantiates a class from the XpsObject
   * @param inObj The passed in XpsObject that must be processed into this pojo
   */
  public XpoPdsAlarm(@NotNull XpsObject inObj) {
    // initFromXpsObject is final, so this constructor call cannot reach a subclass override.
    initFromXpsObject(inObj);
  }

  /**
   * Converts this XPO into an XpsObject
   */
  @SuppressWarnings("Duplicates")
  public XpsObject convertToXpsObject() {
    // A null _tableId becomes -1 in the metadata, but _objectVersion is unboxed directly and must
    // be non-null or intValue() throws NullPointerException.
    int tableId = -1;
    if (_tableId != null) {
      tableId = _tableId.intValue();
    }

    XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,
                                                       "", "",
                                                       _gkey,
                                                       tableId,
                                                       _pkey,
                                                       "",
                                                       _objectVersion.intValue());
    XpsObject retObj = new XpsObject(metaData, 10);

    // The two version shorts come first and the five fields follow in the exact order
    // initFromXpsObject reads them; reordering or retyping one side without the other misaligns
    // every later field.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    retObj.writeString(_subjectName);
    retObj.writeByte(_subjectType);
    retObj.writeString(_position);
    retObj.writeUTC(_alarmTime);
    retObj.writeString(_cheUserId);
    return retObj;
  }

  /**
   * Initialize an specific entity from a HashMap
   */
  @SuppressWarnings("Duplicates")
  public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                    @NotNull Map<String, ArrayList<String>> inArrayMap) {
    // The four header keys are required: a missing key hands null to Long.parseLong, which throws
    // NumberFormatException, as does non-numeric text.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // The map carries no schema version, so the current constants are recorded instead.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
    // Defaults for every column, so each absent key still yields a defined value; the alarm time
    // default is whatever parseStringToDate returns for null.
    _subjectName = "";
    _subjectType = 0L;
    _position = "";
    _alarmTime = BentoInstant.parseStringToDate(null);
    _cheUserId = "";
    String value;

    value = inMap.get("_subjectName");
    if (value != null) {
      _subjectName = value;
    }

    value = inMap.get("_subjectType");
    if (value != null) {
      // For example "12" becomes 12L, while "200" exceeds the byte range and throws
      // NumberFormatException.
      _subjectType = (long)Byte.parseByte(value);
    }

    value = inMap.get("_position");
    if (value != null) {
      _position = value;
    }

    value = inMap.get("_alarmTime");
    if (value != null) {
      _alarmTime = BentoInstant.parseStringToDate(value);
    }

    value = inMap.get("_cheUserId");
    if (value != null) {
      _cheUserId = value;
    }

  }

  /**
   * Initialize an specific entity from an XpsObject
   * Reads the fields of an XpsObject into the XPO's fields
   */
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    // The header is read through the same reader first, so the field reads below begin where that
    // call leaves off.
    super.initFromXpsObjectMetadata("XpoPdsAlarm", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
    _subjectName = reader.readString();
    _subjectType = reader.readByteObject();
    _position = reader.readString();
    _alarmTime = reader.readUTC();
    _cheUserId = reader.readString();
  }

  /** {@inheritDoc} */
  @SuppressWarnings("Duplicates")
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    // Each reportDiff call sits left of ||, so it still runs after an earlier column has already
    // set isDifferent.
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    // inOther must be an XpoPdsAlarm, or this cast throws ClassCastException.
    XpoPdsAlarm other = (XpoPdsAlarm) inOther;

    isDifferent = reportDiff(COLUMN_NAME_SubjectName, _subjectName, other._subjectName, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_SubjectType, _subjectType, other._subjectType, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Position, _position, other._position, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_AlarmTime, _alarmTime, other._alarmTime, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CheUserId, _cheUserId, other._cheUserId, inDiffReport, inMatches) || isDifferent;

    // if anything is different from the above, also report on if the entity name is different
    if (isDifferent) {
      // The result of this call is discarded, so it can add to the report but never changes the
      // returned value.
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }
    
    return isDifferent;
  }

}
