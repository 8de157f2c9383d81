/*
 * Holds a POD mapping cache record of three strings beside the inherited header fields, and
 * converts it between a serialized XpsObject, a string map and a diff report. initFromXpsObject
 * and convertToXpsObject must agree on field order. initFromHashMap fills the same fields from
 * text with empty-string defaults. reportDifferences compares each column against another mapping.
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
 * Cache object for a POD mapping.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class XpoPodMapping extends AbstractXpsCacheObject {
  public String _first;
  public String _second;
  public String _final;

  // Sent as the two leading shorts of the serialized form and passed to initFromXpsObjectMetadata
  // when reading.
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  protected static final String COLUMN_NAME_First = "First";
  protected static final String COLUMN_NAME_Second = "Second";
  protected static final String COLUMN_NAME_Final = "Final";

  public static void register() {
    // Filed under key 26; the instance it returns has null fields, so an init method must run
    // before convertToXpsObject, which unboxes _objectVersion.
    registerXpoFactory(26, new IXpoFactory() {
      public AbstractXpsCacheObject newXpo() { return new XpoPodMapping(); }
    });
  }

  /** Default constructor */
  public XpoPodMapping() {
  }

  /**
   * Constructor from XpsObject
   * Instantiates a class from the XpsObject
   * @param inObj The passed in XpsObject that must be processed into this pojo
   */
  public XpoPodMapping(@NotNull XpsObject inObj) {
    initFromXpsObject(inObj);
  }

  /**
   * Converts this XPO into an XpsObject
   */
  @SuppressWarnings("Duplicates")
  public XpsObject convertToXpsObject() {
    // A null _tableId is sent as -1; _objectVersion has no such fallback and must be set.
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

    // The three strings follow the version shorts in the order initFromXpsObject reads them.
    // Because all three share one type, a mismatch in order would swap values silently rather than
    // fail.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    retObj.writeString(_first);
    retObj.writeString(_second);
    retObj.writeString(_final);
    return retObj;
  }

  /**
   * Initialize an specific entity from a HashMap
   */
  @SuppressWarnings("Duplicates")
  public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                    @NotNull Map<String, ArrayList<String>> inArrayMap) {
    // Missing or non-numeric header keys make Long.parseLong throw NumberFormatException.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // The map holds no schema version, so the current constants are assumed.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
    // An absent key leaves its column as an empty string, so this path never leaves these fields
    // null.
    _first = "";
    _second = "";
    _final = "";
    String value;

    value = inMap.get("_first");
    if (value != null) {
      _first = value;
    }

    value = inMap.get("_second");
    if (value != null) {
      _second = value;
    }

    value = inMap.get("_final");
    if (value != null) {
      _final = value;
    }

  }

  /**
   * Initialize an specific entity from an XpsObject
   * Reads the fields of an XpsObject into the XPO's fields
   */
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    // The header comes off the same reader first; the three string reads continue from wherever it
    // stops.
    super.initFromXpsObjectMetadata("XpoPodMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
    _first = reader.readString();
    _second = reader.readString();
    _final = reader.readString();
  }

  /** {@inheritDoc} */
  @SuppressWarnings("Duplicates")
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    // With reportDiff on the left of ||, every column is compared even once isDifferent is already
    // true.
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    // Throws ClassCastException unless inOther is an XpoPodMapping.
    XpoPodMapping other = (XpoPodMapping) inOther;

    isDifferent = reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;

    // if anything is different from the above, also report on if the entity name is different
    if (isDifferent) {
      // This call's result is ignored, so the entity name only adds to the report and never alters
      // the return value.
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }
    
    return isDifferent;
  }

}
