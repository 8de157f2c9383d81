/*
 * Holds a pool cache record of two strings, four Boolean flags and a dispatcher address, on top of
 * the inherited header fields. register() supplies empty instances. initFromXpsObject and
 * convertToXpsObject read and write the fields in one shared order after two schema-version
 * shorts. initFromHashMap builds the same record from text, with defaults for absent keys.
 * reportDifferences compares two pools column by column into a diff report.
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
 * Cache object for a pool.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class XpoPool extends AbstractXpsCacheObject {
  public String _owner;
  public String _name;
  public Boolean _poolLocked;
  public Boolean _dispatcherLocked;
  public Boolean _ittPool;
  public Boolean _primeRoutePool;
  // Held as a Long but written with writeInt, read with readIntObject and parsed with
  // Integer.parseInt, so map text beyond the int range throws NumberFormatException.
  public Long _dispatcherAddress;

  // Written as the two leading shorts and passed to initFromXpsObjectMetadata on read.
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  protected static final String COLUMN_NAME_Owner = "Owner";
  protected static final String COLUMN_NAME_Name = "Name";
  protected static final String COLUMN_NAME_PoolLocked = "PoolLocked";
  protected static final String COLUMN_NAME_DispatcherLocked = "DispatcherLocked";
  protected static final String COLUMN_NAME_IttPool = "IttPool";
  protected static final String COLUMN_NAME_PrimeRoutePool = "PrimeRoutePool";
  protected static final String COLUMN_NAME_DispatcherAddress = "DispatcherAddress";

  public static void register() {
    // Filed under key 9; the pool it returns has null fields until an init method runs.
    registerXpoFactory(9, new IXpoFactory() {
      public AbstractXpsCacheObject newXpo() { return new XpoPool(); }
    });
  }

  /** Default constructor */
  public XpoPool() {
  }

  /**
   * Constructor from XpsObject
   * Instantiates a class from the XpsObject
   * @param inObj The passed in XpsObject that must be processed into this pojo
   */
  public XpoPool(@NotNull XpsObject inObj) {
    // initFromXpsObject is final, so calling it from the constructor cannot dispatch to a
    // subclass.
    initFromXpsObject(inObj);
  }

  /**
   * Converts this XPO into an XpsObject
   */
  @SuppressWarnings("Duplicates")
  public XpsObject convertToXpsObject() {
    // A null _tableId becomes -1, but _objectVersion must be non-null because it is unboxed
    // without a check.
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

    // Field order after the version shorts must mirror initFromXpsObject. The four Booleans are
    // adjacent, so swapping two of them would go unnoticed at runtime.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    retObj.writeString(_owner);
    retObj.writeString(_name);
    retObj.writeBoolean(_poolLocked);
    retObj.writeBoolean(_dispatcherLocked);
    retObj.writeBoolean(_ittPool);
    retObj.writeBoolean(_primeRoutePool);
    retObj.writeInt(_dispatcherAddress);
    return retObj;
  }

  /**
   * Initialize an specific entity from a HashMap
   */
  @SuppressWarnings("Duplicates")
  public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                    @NotNull Map<String, ArrayList<String>> inArrayMap) {
    // All four header keys are mandatory; a missing or non-numeric one makes Long.parseLong throw
    // NumberFormatException.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // The map has no schema version, so the current constants are recorded.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
    // Defaults apply to any key the map omits: empty strings, false for each flag and 0 for the
    // address.
    _owner = "";
    _name = "";
    _poolLocked = false;
    _dispatcherLocked = false;
    _ittPool = false;
    _primeRoutePool = false;
    _dispatcherAddress = 0L;
    String value;

    value = inMap.get("_owner");
    if (value != null) {
      _owner = value;
    }

    value = inMap.get("_name");
    if (value != null) {
      _name = value;
    }

    value = inMap.get("_poolLocked");
    if (value != null) {
      // Boolean.parseBoolean never throws: "true" in any letter case gives true, and anything
      // else, such as "yes" or "1", gives false. The same holds for the three flags below.
      _poolLocked = Boolean.parseBoolean(value);
    }

    value = inMap.get("_dispatcherLocked");
    if (value != null) {
      _dispatcherLocked = Boolean.parseBoolean(value);
    }

    value = inMap.get("_ittPool");
    if (value != null) {
      _ittPool = Boolean.parseBoolean(value);
    }

    value = inMap.get("_primeRoutePool");
    if (value != null) {
      _primeRoutePool = Boolean.parseBoolean(value);
    }

    value = inMap.get("_dispatcherAddress");
    if (value != null) {
      // For example "4096" becomes 4096L, while "3000000000" exceeds the int range and throws
      // NumberFormatException even though the field is a Long.
      _dispatcherAddress = (long)Integer.parseInt(value);
    }

  }

  /**
   * Initialize an specific entity from an XpsObject
   * Reads the fields of an XpsObject into the XPO's fields
   */
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    IXpsObjectReader reader = inObj.getReader();
    // The header is read first through the same reader, so the seven field reads start where that
    // call leaves it.
    super.initFromXpsObjectMetadata("XpoPool", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
    _owner = reader.readString();
    _name = reader.readString();
    _poolLocked = reader.readBooleanObject();
    _dispatcherLocked = reader.readBooleanObject();
    _ittPool = reader.readBooleanObject();
    _primeRoutePool = reader.readBooleanObject();
    _dispatcherAddress = reader.readIntObject();
  }

  /** {@inheritDoc} */
  @SuppressWarnings("Duplicates")
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
    // Each reportDiff call is on the left of ||, so all seven columns are compared even after one
    // differs.
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    // inOther must be an XpoPool, or the cast throws ClassCastException.
    XpoPool other = (XpoPool) inOther;

    isDifferent = reportDiff(COLUMN_NAME_Owner, _owner, other._owner, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PoolLocked, _poolLocked, other._poolLocked, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DispatcherLocked, _dispatcherLocked, other._dispatcherLocked, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_IttPool, _ittPool, other._ittPool, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PrimeRoutePool, _primeRoutePool, other._primeRoutePool, inDiffReport, inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DispatcherAddress, _dispatcherAddress, other._dispatcherAddress, inDiffReport, inMatches) || isDifferent;

    // if anything is different from the above, also report on if the entity name is different
    if (isDifferent) {
      // The return value of this call is discarded, so a name comparison can add to the report but
      // never changes the result.
      reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
    }
    
    return isDifferent;
  }

}
