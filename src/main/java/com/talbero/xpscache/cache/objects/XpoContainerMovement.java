/*
 * Holds one container-movement record for the cache and moves it between three forms: a binary
 * XpsObject, a map of strings, and a per-attribute difference report against another instance.
 * convertToXpsObject writes two version shorts and then every attribute in a fixed order, and
 * initFromXpsObject reads the attributes back in that same order. Attributes added in later minor
 * versions are read only when the stored minor version reaches them. initFromHashMap sets defaults
 * and then overrides them from the keys that are present. register installs a factory so generic
 * cache code can create empty instances that one of the init methods then fills.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoPoint3D;
import com.talbero.community.bento.datatypes.Point3D;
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
 * All attributes are public boxed fields. They stay null until initFromHashMap or
 * initFromXpsObject assigns them, so code reading them on a freshly constructed instance must
 * expect null.
 */
public class XpoContainerMovement extends AbstractXpsCacheObject
{
  //----------------------------------------
  //-- Object attributes
  //----------------------------------------
  public Character _locType;
  public String _locId;
  public String _locSlot;
  /**
   * Held as a Long but serialized with writeByte, and parsed from the map with Byte.parseByte. Map
   * text outside -128..127 therefore throws NumberFormatException instead of being stored.
   */
  public Long _locOrientation;
  public Point3D _locPdsCoordinates;
  public Boolean _correctionOnly;
  public Boolean _hasMoveInfo;
  public String _moveKind;
  /**
   * Held as a Long but written with writeInt and parsed from the map with Integer.parseInt. The
   * same applies to the other Long counters and indexes below except _locOrientation: map text
   * beyond the int range throws NumberFormatException.
   */
  public Long _distToStart;
  public Long _distOfCarry;
  public Date _timeCarryComplete;
  public Date _timeDispatch;
  public Date _timeFetch;
  public Date _timeDischarge;
  public Date _timePut;
  public Date _timeCarryCheFetchReady;
  public Date _timeCarryChePutReady;
  public Date _timeCarryCheDispatch;
  public Long _rehandleCount;
  public Boolean _twinFetch;
  public Boolean _twinCarry;
  public Boolean _twinPut;
  public String _serviceOrder;
  public Long _cheIndexFetch;
  public Long _cheIndexCarry;
  public Long _cheIndexPut;
  public String _wiPow;
  public Long _locSlotOnCarriage;
  public Date _tzArrivalTime;
  public String _ecsUnitRef;

//----------------------------------------
//-- Static xpo registration and creation.
//----------------------------------------
  /**
   * Registers the factory that creates this xpo type.
   */
  public static void register()
  {
    // Each call to newXpo returns a new, empty instance, so a cached object is never shared
    // between callers. The value 1000 is the key the factory is registered under.
    registerXpoFactory( 1000,
                        new IXpoFactory()
                        {
                          public AbstractXpsCacheObject newXpo() { return new XpoContainerMovement(); }
                        } );
  }

  /**
   * Used by the factory. It leaves every attribute null until an init method runs.
   */
  public XpoContainerMovement( )
  {
  }

  /**
   * Decodes immediately, so the instance is fully populated as soon as the constructor returns.
   */
  public XpoContainerMovement(@NotNull XpsObject inObj )
  {
    initFromXpsObject( inObj );
  }
  //----------------------------------------
  //-- Class constants
  //----------------------------------------
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * Current minor version, written into every serialized object. When appending an attribute,
   * raise this value, add the write at the end of convertToXpsObject, and add a matching version
   * gate at the end of initFromXpsObject.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 5;

  //----------------------------------------
  //-- Object column names
  //----------------------------------------
  protected static final String COLUMN_NAME_LocType = "LocType";
  /**
   * These labels name each attribute in reportDifferences. They do not have to match the map keys
   * used by initFromHashMap, which carry a leading underscore and lower-case first letter.
   */
  protected static final String COLUMN_NAME_LocId = "LocId";
  protected static final String COLUMN_NAME_LocSlot = "LocSlot";
  protected static final String COLUMN_NAME_LocOrientation = "LocOrientation";
  protected static final String COLUMN_NAME_LocPdsCoordinates = "LocPdsCoordinates";
  protected static final String COLUMN_NAME_CorrectionOnly = "CorrectionOnly";
  protected static final String COLUMN_NAME_HasMoveInfo = "HasMoveInfo";
  protected static final String COLUMN_NAME_MoveKind = "MoveKind";
  protected static final String COLUMN_NAME_DistToStart = "DistToStart";
  protected static final String COLUMN_NAME_DistOfCarry = "DistOfCarry";
  protected static final String COLUMN_NAME_TimeCarryComplete = "TimeCarryComplete";
  protected static final String COLUMN_NAME_TimeDispatch = "TimeDispatch";
  protected static final String COLUMN_NAME_TimeFetch = "TimeFetch";
  protected static final String COLUMN_NAME_TimeDischarge = "TimeDischarge";
  protected static final String COLUMN_NAME_TimePut = "TimePut";
  protected static final String COLUMN_NAME_TimeCarryCheFetchReady = "TimeCarryCheFetchReady";
  protected static final String COLUMN_NAME_TimeCarryChePutReady = "TimeCarryChePutReady";
  protected static final String COLUMN_NAME_TimeCarryCheDispatch = "TimeCarryCheDispatch";
  protected static final String COLUMN_NAME_RehandleCount = "RehandleCount";
  protected static final String COLUMN_NAME_TwinFetch = "TwinFetch";
  protected static final String COLUMN_NAME_TwinCarry = "TwinCarry";
  protected static final String COLUMN_NAME_TwinPut = "TwinPut";
  protected static final String COLUMN_NAME_ServiceOrder = "ServiceOrder";
  protected static final String COLUMN_NAME_CheIndexFetch = "CheIndexFetch";
  protected static final String COLUMN_NAME_CheIndexCarry = "CheIndexCarry";
  protected static final String COLUMN_NAME_CheIndexPut = "CheIndexPut";
  protected static final String COLUMN_NAME_WiPow = "WiPow";
  protected static final String COLUMN_NAME_LocSlotOnCarriage = "LocSlotOnCarriage";
  protected static final String COLUMN_NAME_TZArrivalTime = "TZArrivalTime";
  protected static final String COLUMN_NAME_EcsUnitRef = "EcsUnitRef";


  //----------------------------------------
  //-- Serialization functions
  //----------------------------------------
  @Override
  public XpsObject convertToXpsObject( )
  {
    // A null _tableId is sent as -1 rather than causing an unboxing failure. _objectVersion has no
    // such guard.
    int tableId = -1;
    if( _tableId != null )
      tableId = _tableId.intValue();

    // Only the key, table and version fields come from this object. The originator is fixed to
    // UNKNOWN and the three text fields are empty.
    XpsObjectMetadata metaData = new XpsObjectMetadata( Originator.UNKNOWN,
                                                        "",
                                                        "",
                                                        _gkey,
                                                        tableId,
                                                        _pkey,
                                                        "",
                                                        _objectVersion.intValue());
    XpsObject retObj = new XpsObject( metaData, 10 );

    //----------------------
    //-- Write schema version.
    //----------------------
    retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
    // The major and minor versions precede all attributes. initFromXpsObject depends on this
    // layout before it reads the first attribute.
    retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

    // The write order from here to the end must match the read order in initFromXpsObject exactly.
    // Swapping two lines shifts every later field and corrupts the decoded object.
    retObj.writeChar( _locType );
    retObj.writeString( _locId );
    retObj.writeString( _locSlot );
    // Narrowed to a single byte on the wire, matching readByteObject on the read side.
    retObj.writeByte( _locOrientation );
    retObj.writePoint3D( _locPdsCoordinates );
    retObj.writeBoolean( _correctionOnly );
    retObj.writeBoolean( _hasMoveInfo );
    retObj.writeString( _moveKind );
    // Written as an int, matching readIntObject when reading back.
    retObj.writeInt( _distToStart );
    retObj.writeInt( _distOfCarry );
    retObj.writeUTC( _timeCarryComplete );
    retObj.writeUTC( _timeDispatch );
    retObj.writeUTC( _timeFetch );
    retObj.writeUTC( _timeDischarge );
    retObj.writeUTC( _timePut );
    retObj.writeUTC( _timeCarryCheFetchReady );
    retObj.writeUTC( _timeCarryChePutReady );
    retObj.writeUTC( _timeCarryCheDispatch );
    retObj.writeInt( _rehandleCount );
    retObj.writeBoolean( _twinFetch );
    retObj.writeBoolean( _twinCarry );
    retObj.writeBoolean( _twinPut );
    retObj.writeString( _serviceOrder );
    retObj.writeInt( _cheIndexFetch );
    retObj.writeInt( _cheIndexCarry );
    retObj.writeInt( _cheIndexPut );
    // This and the three writes after it are the fields that initFromXpsObject reads only from
    // minor version 2, 3, 4 and 5 onward, in that order.
    retObj.writeString( _wiPow );
    retObj.writeInt( _locSlotOnCarriage );
    retObj.writeUTC( _tzArrivalTime );
    retObj.writeString( _ecsUnitRef );

    return retObj;
  }

  /**
   * Initialize fields from a map of string values.
   */
  @Override
  public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                    @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
      //----------------------
      //-- Initialize all attributes to nominal values.
      //----------------------
      _gkey = Long.parseLong(inMap.get("_gkey"));
      // Long.parseLong throws NumberFormatException on a missing key, so the map must contain
      // _gkey, _pkey, _tableId and _objectVersion, unlike every other key in this method.
      _pkey = Long.parseLong(inMap.get("_pkey"));
      _tableId = Long.parseLong(inMap.get("_tableId"));
      _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
      // The schema versions always take the current constants, whatever the map holds. A map-built
      // object is therefore treated as the newest layout.
      _schemaMinorVersion= ENTITY_SCHEMA_MINOR_VERSION;
      _schemaMajorVersion= ENTITY_SCHEMA_MAJOR_VERSION;
      // Defaults give each attribute a non-null value when its key is absent. A blank char, empty
      // strings, zero, false and an empty Point3D are used.
      _locType = ' ';
      _locId = "";
      _locSlot = "";
      _locOrientation = (long) 0;
      _locPdsCoordinates = new Point3D();
      _correctionOnly = false;
      _hasMoveInfo = false;
      _moveKind = "";
      _distToStart = (long) 0;
      _distOfCarry = (long) 0;
      // Missing times get the same conversion an explicit value would, just with null input.
      _timeCarryComplete = BentoInstant.parseStringToDate(null);
      _timeDispatch = BentoInstant.parseStringToDate(null);
      _timeFetch = BentoInstant.parseStringToDate(null);
      _timeDischarge = BentoInstant.parseStringToDate(null);
      _timePut = BentoInstant.parseStringToDate(null);
      _timeCarryCheFetchReady = BentoInstant.parseStringToDate(null);
      _timeCarryChePutReady = BentoInstant.parseStringToDate(null);
      _timeCarryCheDispatch = BentoInstant.parseStringToDate(null);
      _rehandleCount = (long) 0;
      _twinFetch = false;
      _twinCarry = false;
      _twinPut = false;
      _serviceOrder = "";
      _cheIndexFetch = (long) 0;
      _cheIndexCarry = (long) 0;
      _cheIndexPut = (long) 0;

      //----------------------
      //-- Set values from the input map, where present.
      //----------------------
      String value;

      // Each block below overrides its default only when its key is present. An absent key keeps
      // the default, whereas an empty or malformed value is parsed and may throw.
      value = inMap.get("_locType");
      if (value != null)
      {
        // Only the first character is kept, so "AB" becomes 'A'. An empty string throws
        // StringIndexOutOfBoundsException.
        _locType = value.charAt(0);
      }
      value = inMap.get("_locId");
      if (value != null)
      {
        _locId = value;
      }
      value = inMap.get("_locSlot");
      if (value != null)
      {
        _locSlot = value;
      }
      value = inMap.get("_locOrientation");
      if (value != null)
      {
        // Byte.parseByte rejects values outside -128..127. For example, "200" throws, while "-5"
        // is stored as the Long -5.
        _locOrientation = (long)(Byte.parseByte(value));
      }
      value = inMap.get("_locPdsCoordinates");
      if (value != null)
      {
        // Text format parsing is delegated entirely to BentoPoint3D.
        _locPdsCoordinates = BentoPoint3D.parseStringToPoint3D(value);
      }
      value = inMap.get("_correctionOnly");
      if (value != null)
      {
        // Boolean.parseBoolean yields true only for "true" in any letter case. Text such as "yes"
        // or "1" becomes false without an error.
        _correctionOnly = Boolean.parseBoolean(value);
      }
      value = inMap.get("_hasMoveInfo");
      if (value != null)
      {
        _hasMoveInfo = Boolean.parseBoolean(value);
      }
      value = inMap.get("_moveKind");
      if (value != null)
      {
        _moveKind = value;
      }
      value = inMap.get("_distToStart");
      if (value != null)
      {
        // Integer.parseInt limits this to the int range even though the field is a Long. For
        // example, "3000000000" throws NumberFormatException.
        _distToStart = (long)(Integer.parseInt(value));
      }
      value = inMap.get("_distOfCarry");
      if (value != null)
      {
        _distOfCarry = (long)(Integer.parseInt(value));
      }
      value = inMap.get("_timeCarryComplete");
      if (value != null)
      {
        // The time text is parsed by BentoInstant.
        _timeCarryComplete = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeDispatch");
      if (value != null)
      {
        _timeDispatch = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeFetch");
      if (value != null)
      {
        _timeFetch = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeDischarge");
      if (value != null)
      {
        _timeDischarge = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timePut");
      if (value != null)
      {
        _timePut = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeCarryCheFetchReady");
      if (value != null)
      {
        _timeCarryCheFetchReady = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeCarryChePutReady");
      if (value != null)
      {
        _timeCarryChePutReady = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_timeCarryCheDispatch");
      if (value != null)
      {
        _timeCarryCheDispatch = BentoInstant.parseStringToDate(value);
      }
      value = inMap.get("_rehandleCount");
      if (value != null)
      {
        // Parsed as an int and widened, consistent with the writeInt used for serialization.
        _rehandleCount = (long)(Integer.parseInt(value));
      }
      value = inMap.get("_twinFetch");
      if (value != null)
      {
        _twinFetch = Boolean.parseBoolean(value);
      }
      value = inMap.get("_twinCarry");
      if (value != null)
      {
        _twinCarry = Boolean.parseBoolean(value);
      }
      value = inMap.get("_twinPut");
      if (value != null)
      {
        _twinPut = Boolean.parseBoolean(value);
      }
      value = inMap.get("_serviceOrder");
      if (value != null)
      {
        _serviceOrder = value;
      }
      value = inMap.get("_cheIndexFetch");
      if (value != null)
      {
        _cheIndexFetch = (long)(Integer.parseInt(value));
      }
      value = inMap.get("_cheIndexCarry");
      if (value != null)
      {
        _cheIndexCarry = (long)(Integer.parseInt(value));
      }
      value = inMap.get("_cheIndexPut");
      if (value != null)
      {
        _cheIndexPut = (long)(Integer.parseInt(value));
      }
      // Attributes added in later schema versions get their defaults here, just before their
      // lookup, rather than in the block above. The result is the same: the default applies when
      // the key is absent.
      _wiPow = "";
      value = inMap.get("_wiPow");
      if (value != null)
      {
        _wiPow = value;
      }
      _locSlotOnCarriage = (long) 0;
      value = inMap.get("_locSlotOnCarriage");
      if (value != null)
      {
        _locSlotOnCarriage = (long)(Integer.parseInt(value));
      }
      // Defaulted with a null input, like the other time fields.
      _tzArrivalTime = BentoInstant.parseStringToDate(null);
      value = inMap.get("_tzArrivalTime");
      if (value != null)
      {
        _tzArrivalTime = BentoInstant.parseStringToDate(value);
      }
      _ecsUnitRef = "";
      value = inMap.get("_ecsUnitRef");
      if (value != null)
      {
        _ecsUnitRef = value;
      }
    }

    /**
     * Initialize fields from an XpsObject.
     * @param inObj
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj )
    {
      // One reader is shared by the metadata call and all attribute reads, so each read advances
      // the same position.
      IXpsObjectReader reader = inObj.getReader();

      //----------------------
      //-- Read schema version.
      //----------------------
      // populate metadata and initialize version numbers.
      super.initFromXpsObjectMetadata("XpoContainerMovement", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

      //-----------------------
      //-- Read object attributes
      //-----------------------
      _locType = reader.readCharObject();
      _locId = reader.readString();
      _locSlot = reader.readString();
      // Reads the single byte that convertToXpsObject writes with writeByte for this field.
      _locOrientation = reader.readByteObject();
      _locPdsCoordinates = reader.readPoint3D();
      _correctionOnly = reader.readBooleanObject();
      _hasMoveInfo = reader.readBooleanObject();
      _moveKind = reader.readString();
      // Reads the int written by writeInt for this field.
      _distToStart = reader.readIntObject();
      _distOfCarry = reader.readIntObject();
      _timeCarryComplete = reader.readUTC();
      _timeDispatch = reader.readUTC();
      _timeFetch = reader.readUTC();
      _timeDischarge = reader.readUTC();
      _timePut = reader.readUTC();
      _timeCarryCheFetchReady = reader.readUTC();
      _timeCarryChePutReady = reader.readUTC();
      _timeCarryCheDispatch = reader.readUTC();
      _rehandleCount = reader.readIntObject();
      _twinFetch = reader.readBooleanObject();
      _twinCarry = reader.readBooleanObject();
      _twinPut = reader.readBooleanObject();
      _serviceOrder = reader.readString();
      _cheIndexFetch = reader.readIntObject();
      _cheIndexCarry = reader.readIntObject();
      _cheIndexPut = reader.readIntObject();

      // The fields from here on exist only in newer layouts and are read only when the stored
      // minor version is high enough. For example, data written at minor version 3 reads _wiPow
      // and _locSlotOnCarriage but defaults _tzArrivalTime and _ecsUnitRef without touching the
      // reader.
      if (_schemaMinorVersion < 2)
      {
        // This default matches the one initFromHashMap uses when the key is absent.
        _wiPow = "";
      }
      else // _schemaMinorVersion >= 2
      {
        _wiPow = reader.readString();
      }

      if (_schemaMinorVersion < 3)
      {
        _locSlotOnCarriage = (long) 0;
      }
      else // _schemaMinorVersion >= 3
      {
        _locSlotOnCarriage = reader.readIntObject();
      }

      if (_schemaMinorVersion < 4)
      {
        // Uses the same null-input conversion that initFromHashMap uses for a missing time.
        _tzArrivalTime = BentoInstant.parseStringToDate(null);
      }
      else // _schemaMinorVersion >= 4
      {
        _tzArrivalTime = reader.readUTC();
      }

      // Gates are checked in ascending order because the fields were appended in that order. A
      // stored minor version of 5 reads all four trailing fields.
      if (_schemaMinorVersion < 5)
      {
        _ecsUnitRef = "";
      }
      else // _schemaMinorVersion >= 5
      {
        _ecsUnitRef = reader.readString();
      }
    }

    /**
     * Find any differences between this and other, reporting to given inDiffReport list.
     *
     * @param inOther              - other object to compare
     * @param inDiffReport         - list receiving the reported differences.
     * @param inMatches            - list of matching attribute names.
     * @param inAllowCustomDifferences - option for allowing custom changes.
     * @return true if differences were found.
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences )
    {
      // report top-level differences
      boolean isDifferent = super.reportHeaderDifferences( inOther,
                                                           inDiffReport,
                                                           inMatches);
      // The cast throws ClassCastException if inOther is a different cache type, so callers must
      // compare like with like.
      XpoContainerMovement other = (XpoContainerMovement) inOther;

      //----------------------
      //-- Compare object attributes
      //----------------------
      isDifferent = reportDiff( COLUMN_NAME_LocType, _locType, other._locType, inDiffReport, inMatches ) || isDifferent;
      // reportDiff is called before the OR so that every attribute is compared and reported even
      // after a difference is found. Writing isDifferent || reportDiff(...) would short-circuit
      // and skip the remaining fields.
      isDifferent = reportDiff( COLUMN_NAME_LocId, _locId, other._locId, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_LocSlot, _locSlot, other._locSlot, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_LocOrientation, _locOrientation, other._locOrientation, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_LocPdsCoordinates, _locPdsCoordinates, other._locPdsCoordinates, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_CorrectionOnly, _correctionOnly, other._correctionOnly, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_HasMoveInfo, _hasMoveInfo, other._hasMoveInfo, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_MoveKind, _moveKind, other._moveKind, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_DistToStart, _distToStart, other._distToStart, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_DistOfCarry, _distOfCarry, other._distOfCarry, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeCarryComplete, _timeCarryComplete, other._timeCarryComplete, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeDispatch, _timeDispatch, other._timeDispatch, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeFetch, _timeFetch, other._timeFetch, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeDischarge, _timeDischarge, other._timeDischarge, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimePut, _timePut, other._timePut, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeCarryCheFetchReady, _timeCarryCheFetchReady, other._timeCarryCheFetchReady, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeCarryChePutReady, _timeCarryChePutReady, other._timeCarryChePutReady, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TimeCarryCheDispatch, _timeCarryCheDispatch, other._timeCarryCheDispatch, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_RehandleCount, _rehandleCount, other._rehandleCount, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TwinFetch, _twinFetch, other._twinFetch, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TwinCarry, _twinCarry, other._twinCarry, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TwinPut, _twinPut, other._twinPut, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_ServiceOrder, _serviceOrder, other._serviceOrder, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_CheIndexFetch, _cheIndexFetch, other._cheIndexFetch, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_CheIndexCarry, _cheIndexCarry, other._cheIndexCarry, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_CheIndexPut, _cheIndexPut, other._cheIndexPut, inDiffReport, inMatches ) || isDifferent;
      // Attributes from newer schema versions are compared like the rest. Since both read paths
      // default them, an older object compares equal to a newer one only when the newer one also
      // holds those defaults.
      isDifferent = reportDiff( COLUMN_NAME_WiPow, _wiPow, other._wiPow, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_LocSlotOnCarriage, _locSlotOnCarriage, other._locSlotOnCarriage, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_TZArrivalTime, _tzArrivalTime, other._tzArrivalTime, inDiffReport, inMatches ) || isDifferent;
      isDifferent = reportDiff( COLUMN_NAME_EcsUnitRef, _ecsUnitRef, other._ecsUnitRef, inDiffReport, inMatches ) || isDifferent;
      //-- Report summary updates.
      if( isDifferent)
      {
        // The entity name is added to the report only when some header or attribute differs. Its
        // own result is ignored, so it never changes the returned value.
        reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
      }
      // True when the header comparison or any attribute comparison found a difference.
      return isDifferent;
    }
}
