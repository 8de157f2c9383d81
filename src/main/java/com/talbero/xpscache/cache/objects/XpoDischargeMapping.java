/*
 * Holds one cached record of three strings, _first, _second and _final, and converts it between a
 * binary XpsObject, a string map and public fields. Its code matches the hub mapping entity but
 * registers under factory code 20. Writing puts the metadata, two schema version shorts and the
 * three strings in sequence. initFromXpsObject reads the header and then the strings in that
 * order. reportDifferences checks the header and then each string.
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

public class XpoDischargeMapping extends AbstractXpsCacheObject {
  public String _first;
  public String _second;
  public String _final;

  /**
   * These are serialized with every object and handed to initFromXpsObjectMetadata on reads; a new
   * field needs a version bump here.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  public static void register() {
    registerXpoFactory(20, new IXpoFactory() {
      @Override
      public AbstractXpsCacheObject newXpo() { return new XpoDischargeMapping(); }
    });
  }

  public XpoDischargeMapping() {
    super();
  }

  public XpoDischargeMapping(@NotNull XpsObject inObj) {
    initFromXpsObject(inObj);
  }

  @Override
  public XpsObject convertToXpsObject() {
    // -1 is written when _tableId is null; otherwise the long value is cast to int.
    int tableId = -1;
    if (_tableId != null) {
      tableId = _tableId.intValue();
    }
    // _objectVersion.intValue() requires a non-null version, so objects built by the no-argument
    // constructor need it set first.
    XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",  "",  _gkey,
                tableId, _pkey, "",  _objectVersion.intValue());
    XpsObject retObj = new XpsObject(metaData, 10);
    // Write out the schema major/minor versions
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    //Major version 1 starts here
    retObj.writeString(_first);
    retObj.writeString(_second);
    retObj.writeString(_final);
    //Major version 1 ends here

    return retObj;
  }

  @SuppressWarnings("unused")
  @Override
  public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
    final String emptyString = "";

    // These four keys must be present and numeric, because Long.parseLong rejects null with
    // NumberFormatException.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

    // The map has no version data, so the current schema is assumed.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

    // Initialize defaults for any data fields that might not be in the Hashmap
    _first = emptyString;
    _second = emptyString;
    _final = emptyString;

    String value = inMap.get("_first");
    if(value != null) {
      _first = value;
    }
    value = inMap.get("_second");
    if(value != null) {
      _second = value;
    }
    value = inMap.get("_final");
    if(value != null) {
      _final = value;
    }

  }

  /**
   * Reads the metadata header and then the data fields in schema order.
   */
  @SuppressWarnings("WeakerAccess")
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    // This call reads the metadata header and must come first so the string reads start at the
    // data fields.
    super.initFromXpsObjectMetadata("XpoDischargeMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

    // Major version 1 starts here
    _first = reader.readString();
    _second = reader.readString();
    _final = reader.readString();
    // Major version 1 ends here

  }

  @Override
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    XpoDischargeMapping other = (XpoDischargeMapping)inOther;
    // Putting the call on the left of || means no comparison is skipped once isDifferent is true.
    isDifferent = reportDiff("First", _first, other._first, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("Second", _second, other._second, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff("Final", _final, other._final, inDiffReport, inMatches) || isDifferent;
    if (isDifferent) {
      // The entity name is only reported alongside a real difference.
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }

    return isDifferent;
  }

  protected static final String COLUMN_NAME_First = "First";
  protected static final String COLUMN_NAME_Second = "Second";
  protected static final String COLUMN_NAME_Final = "Final";
}
