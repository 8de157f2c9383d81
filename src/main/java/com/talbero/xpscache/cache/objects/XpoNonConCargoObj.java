/*
 * Holds one record of about forty text, number and character fields plus two lists of named slots,
 * and moves it between three forms: a binary XpsObject, a map of strings, and a field-by-field
 * difference report against another instance. convertToXpsObject writes the schema version and
 * then every field in one fixed order, and initFromXpsObject reads them back in that same order,
 * so the two methods must always change together. initFromHashMap first gives every field a
 * default and then overrides it with any value found in the map. The two nested element types each
 * carry a single name and make up the current and planned slot lists.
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
 * A newly constructed instance has every field null, and convertToXpsObject and reportDifferences
 * dereference fields such as _objectVersion and the slot lists, so one of the init methods has to
 * run first.
 */
public class XpoNonConCargoObj extends AbstractXpsCacheObject
{
  /**
   * Must run before the base class can build this type from id 41; the factory returns an empty
   * instance that still needs one of the init methods.
   */
  public static void register()
  {
    AbstractXpsCacheObject.registerXpoFactory(41, new AbstractXpsCacheObject.IXpoFactory()
    {
      @Override
      public AbstractXpsCacheObject newXpo()
      {
        return new XpoNonConCargoObj();
      }
    });
  }

  /**
   * Used by the registered factory; every field stays null until an init method fills it.
   */
  public XpoNonConCargoObj(){}

  /**
   * Fills the new instance directly from the binary form, in the read order described at
   * initFromXpsObject.
   */
  public XpoNonConCargoObj(@NotNull XpsObject inObj)
  {
    initFromXpsObject(inObj);
  }

  @Override
  public XpsObject convertToXpsObject()
  {
    // A null table id is written as -1 instead of failing, but the object version has no such
    // fallback, so _objectVersion must be set before this is called.
    int tableId = -1;
    if (_tableId != null)
    {
      tableId = _tableId.intValue();
    }

    XpsObjectMetadata metadata = new XpsObjectMetadata(Originator.UNKNOWN,"","",
                                                       _gkey,tableId,_pkey,"",_objectVersion.intValue());

    XpsObject retObj = new XpsObject(metadata, 10);

    // The schema version goes first as two shorts, ahead of every field; initFromXpsObject hands
    // the same two constants to the base header reader.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // From here on the write order is the binary layout: initFromXpsObject reads each value back
    // in exactly this sequence, so adding, removing or reordering a field here without the same
    // change there misaligns every later read.
    retObj.writeString(_refNum);
    retObj.writeString(_description);
    retObj.writeInt(_type);
    retObj.writeInt(_unitCount);
    retObj.writeInt(_weight);
    retObj.writeInt(_weightDistributionMethod);
    retObj.writeInt(_vcg);
    retObj.writeInt(_height);
    retObj.writeInt(_length);
    retObj.writeInt(_width);
    retObj.writeString(_lineOperator);
    retObj.writeString(_loadPort);
    retObj.writeString(_dischargePort);
    retObj.writeChar(_inboundCarrierQueue);
    retObj.writeString(_inboundCarrier);
    retObj.writeChar(_outboundCarrierQueue);
    retObj.writeString(_outboundCarrier);
    retObj.writeString(_loadPortCall);
    retObj.writeString(_dischargePortCall);
    retObj.writeString(_destination);
    retObj.writeString(_hazardCode1);
    retObj.writeString(_hazardCode2);
    retObj.writeString(_hazardCode3);
    retObj.writeChar(_currentSlotLocationQualifier);
    retObj.writeString(_currentSlotLocationCode);
    // The reader loops exactly this many times, so the count has to match the number of names
    // written below, where null children are skipped.
    retObj.writeInt(XpsObject.getNonNullCollectionSize(_currentSlots));
    for (XpoNonConCargoObjCurrentSlotsElement child : _currentSlots)
    {
      if (child != null)
      {
        retObj.writeString(child._name);
      }
    }
    retObj.writeChar(_plannedSlotLocationQualifier);
    retObj.writeString(_plannedSlotLocationCode);
    // Planned slots use the same count-then-names layout as the current slots, with the same rule
    // that the count must match the names written.
    retObj.writeInt(XpsObject.getNonNullCollectionSize(_plannedSlots));
    for (XpoNonConCargoObjPlannedSlotsElement child : _plannedSlots)
    {
      if (child != null)
      {
        retObj.writeString(child._name);
      }
    }
    retObj.writeString(_bookingLotId);
    retObj.writeInt(_bookingLotItemNumber);
    retObj.writeString(_bookingLotKey);
    retObj.writeChar(_category);
    retObj.writeString(_commodity);
    retObj.writeString(_stowCode);
    retObj.writeInt(_reeferTemperature);
    retObj.writeString(_packageType);
    return retObj;
  }
  /**
   * Builds the object from text values. The four header keys are required, because Long.parseLong
   * throws NumberFormatException on a missing (null) or non-numeric value; every other key is
   * optional.
   */
  @SuppressWarnings("SpellCheckingInspection")
  @Override
  public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                    @NotNull Map<String, ArrayList<String>> inArrayMap)
  {
    String emptyString = "";

    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // The schema versions come from this class's constants, not from the map.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

    // Every field is reset to a default first, so a key missing from inMap gives an empty string,
    // 0, a space character or an empty list instead of null, and no value from an earlier load
    // survives.
    _refNum = emptyString;
    _description = emptyString;
    _type = 0L;
    _unitCount = 0L;
    _weight = 0L;
    _weightDistributionMethod = 0L;
    _vcg = 0L;
    _height = 0L;
    _length = 0L;
    _width = 0L;
    _lineOperator = emptyString;
    _loadPort = emptyString;
    _dischargePort = emptyString;
    _inboundCarrierQueue = ' ';
    _inboundCarrier = emptyString;
    _outboundCarrierQueue = ' ';
    _outboundCarrier = emptyString;
    _loadPortCall = emptyString;
    _dischargePortCall = emptyString;
    _destination = emptyString;
    _hazardCode1 = emptyString;
    _hazardCode2 = emptyString;
    _hazardCode3 = emptyString;
    _currentSlotLocationQualifier = ' ';
    _currentSlotLocationCode = emptyString;
    _currentSlots = new ArrayList<>();
    _plannedSlotLocationQualifier = ' ';
    _plannedSlotLocationCode = emptyString;
    _plannedSlots = new ArrayList<>();
    _bookingLotId = emptyString;
    _bookingLotItemNumber = 0L;
    _bookingLotKey = emptyString;
    _category = ' ';
    _commodity = emptyString;
    _stowCode = emptyString;
    _reeferTemperature = 0L;
    _packageType = emptyString;

    String value = inMap.get("_refNum");
    if (value != null)
    {
      _refNum = value;
    }
    value = inMap.get("_description");
    if (value != null)
    {
      _description = value;
    }
    value = inMap.get("_type");
    if (value != null)
    {
      // The value is parsed as an int and then widened, so text beyond the int range, such as
      // "3000000000", throws NumberFormatException even though the field is a Long; every numeric
      // key below behaves the same way.
      _type = (long) Integer.parseInt(value);
    }
    value = inMap.get("_unitCount");
    if (value != null)
    {
      _unitCount = (long) Integer.parseInt(value);
    }
    value = inMap.get("_weight");
    if (value != null)
    {
      _weight = (long) Integer.parseInt(value);
    }
    value = inMap.get("_weightDistributionMethod");
    if (value != null)
    {
      _weightDistributionMethod = (long) Integer.parseInt(value);
    }
    value = inMap.get("_vcg");
    if (value != null)
    {
      _vcg = (long) Integer.parseInt(value);
    }
    value = inMap.get("_height");
    if (value != null)
    {
      _height = (long) Integer.parseInt(value);
    }
    value = inMap.get("_length");
    if (value != null)
    {
      _length = (long) Integer.parseInt(value);
    }
    value = inMap.get("_width");
    if (value != null)
    {
      _width = (long) Integer.parseInt(value);
    }
    value = inMap.get("_lineOperator");
    if (value != null)
    {
      _lineOperator = value;
    }
    value = inMap.get("_loadPort");
    if (value != null)
    {
      _loadPort = value;
    }
    value = inMap.get("_dischargePort");
    if (value != null)
    {
      _dischargePort = value;
    }
    value = inMap.get("_inboundCarrierQueue");
    if (value != null)
    {
      // Only the first character is kept, so "AB" gives 'A', while an empty string throws
      // StringIndexOutOfBoundsException; the other character keys follow the same rule.
      _inboundCarrierQueue = value.charAt(0);
    }
    value = inMap.get("_inboundCarrier");
    if (value != null)
    {
      _inboundCarrier = value;
    }
    value = inMap.get("_outboundCarrierQueue");
    if (value != null)
    {
      _outboundCarrierQueue = value.charAt(0);
    }
    value = inMap.get("_outboundCarrier");
    if (value != null)
    {
      _outboundCarrier = value;
    }
    value = inMap.get("_loadPortCall");
    if (value != null)
    {
      _loadPortCall = value;
    }
    value = inMap.get("_dischargePortCall");
    if (value != null)
    {
      _dischargePortCall = value;
    }
    value = inMap.get("_destination");
    if (value != null)
    {
      _destination = value;
    }
    value = inMap.get("_hazardCode1");
    if (value != null)
    {
      _hazardCode1 = value;
    }
    value = inMap.get("_hazardCode2");
    if (value != null)
    {
      _hazardCode2 = value;
    }
    value = inMap.get("_hazardCode3");
    if (value != null)
    {
      _hazardCode3 = value;
    }
    value = inMap.get("_currentSlotLocationQualifier");
    if (value != null)
    {
      _currentSlotLocationQualifier = value.charAt(0);
    }
    value = inMap.get("_currentSlotLocationCode");
    if (value != null)
    {
      _currentSlotLocationCode = value;
    }
    // Each list entry becomes one slot, appended in list order to the list emptied above, and only
    // the text before the first comma becomes the name, so "B12,x" gives "B12".
    ArrayList<String> values = inArrayMap.get("_currentSlots");
    if(values != null)
    {
      int numValues = values.size();
      for(String itemValue : values)
      {
        String[] subValues = itemValue.split(",");
        int subLength = subValues.length;
        XpoNonConCargoObjCurrentSlotsElement child = new XpoNonConCargoObjCurrentSlotsElement();
        int subIndex = -1;
        // subIndex starts at -1 so the pre-increment reads index 0; an entry of "," splits into no
        // parts, because split drops trailing empty strings, so the guard falls back to the empty
        // name.
        child._name = (++subIndex < subLength) ? subValues[subIndex] : emptyString;
        _currentSlots.add(child);
      }
    }
    value = inMap.get("_plannedSlotLocationQualifier");
    if (value != null)
    {
      _plannedSlotLocationQualifier = value.charAt(0);
    }
    value = inMap.get("_plannedSlotLocationCode");
    if (value != null)
    {
      _plannedSlotLocationCode = value;
    }
    // Planned slots are parsed with the same first-comma rule as the current slots.
    values = inArrayMap.get("_plannedSlots");
    if(values != null)
    {
      int numValues = values.size();
      for(String itemValue : values)
      {
        String[] subValues = itemValue.split(",");
        int subLength = subValues.length;
        XpoNonConCargoObjPlannedSlotsElement child = new XpoNonConCargoObjPlannedSlotsElement();
        int subIndex = -1;
        child._name = (++subIndex < subLength) ? subValues[subIndex] : emptyString;
        _plannedSlots.add(child);
      }
    }
    value = inMap.get("_bookingLotId");
    if (value != null)
    {
      _bookingLotId = value;
    }
    value = inMap.get("_bookingLotItemNumber");
    if (value != null)
    {
      _bookingLotItemNumber = (long) Integer.parseInt(value);
    }
    value = inMap.get("_bookingLotKey");
    if (value != null)
    {
      _bookingLotKey = value;
    }
    value = inMap.get("_category");
    if (value != null)
    {
      _category = value.charAt(0);
    }
    value = inMap.get("_commodity");
    if (value != null)
    {
      _commodity = value;
    }
    value = inMap.get("_stowCode");
    if (value != null)
    {
      _stowCode = value;
    }
    value = inMap.get("_reeferTemperature");
    if (value != null)
    {
      _reeferTemperature = (long) Integer.parseInt(value);
    }
    value = inMap.get("_packageType");
    if (value != null)
    {
      _packageType = value;
    }

  }

  /**
   * The reader goes to the base class first, together with this class's name and schema version,
   * and the reads below continue from wherever that call leaves the stream. From there the order
   * mirrors the field order convertToXpsObject writes after its two schema shorts.
   */
  @Override
  public final void initFromXpsObject(@NotNull XpsObject inObj)
  {
    IXpsObjectReader reader = inObj.getReader();

    super.initFromXpsObjectMetadata("XpoNonConCargoObj", inObj.meta(),reader,
                                    ENTITY_SCHEMA_MAJOR_VERSION,ENTITY_SCHEMA_MINOR_VERSION);

    _refNum = reader.readString();
    _description = reader.readString();
    _type = reader.readIntObject();
    _unitCount = reader.readIntObject();
    _weight = reader.readIntObject();
    _weightDistributionMethod = reader.readIntObject();
    _vcg = reader.readIntObject();
    _height = reader.readIntObject();
    _length = reader.readIntObject();
    _width = reader.readIntObject();
    _lineOperator = reader.readString();
    _loadPort = reader.readString();
    _dischargePort = reader.readString();
    _inboundCarrierQueue = reader.readCharObject();
    _inboundCarrier = reader.readString();
    _outboundCarrierQueue = reader.readCharObject();
    _outboundCarrier = reader.readString();
    _loadPortCall = reader.readString();
    _dischargePortCall = reader.readString();
    _destination = reader.readString();
    _hazardCode1 = reader.readString();
    _hazardCode2 = reader.readString();
    _hazardCode3 = reader.readString();
    _currentSlotLocationQualifier = reader.readCharObject();
    _currentSlotLocationCode = reader.readString();
    // The count read here drives the loop, so a zero or negative count leaves an empty list; the
    // list is always replaced rather than appended to.
    int numCurrentSlots = reader.readInt();
    _currentSlots = new ArrayList<>();
    for(int i = 0; i < numCurrentSlots; i++)
    {
      XpoNonConCargoObjCurrentSlotsElement child = new XpoNonConCargoObjCurrentSlotsElement();
      child._name = reader.readString();
      _currentSlots.add(child);
    }
    _plannedSlotLocationQualifier = reader.readCharObject();
    _plannedSlotLocationCode = reader.readString();
    // Same count-then-names layout as the current slots, again placed in a new list.
    int numPlannedSlots = reader.readInt();
    _plannedSlots = new ArrayList<>();
    for(int i = 0; i < numPlannedSlots; i++)
    {
      XpoNonConCargoObjPlannedSlotsElement child = new XpoNonConCargoObjPlannedSlotsElement();
      child._name = reader.readString();
      _plannedSlots.add(child);
    }
    _bookingLotId = reader.readString();
    _bookingLotItemNumber = reader.readIntObject();
    _bookingLotKey = reader.readString();
    _category = reader.readCharObject();
    _commodity = reader.readString();
    _stowCode = reader.readString();
    _reeferTemperature = reader.readIntObject();
    _packageType = reader.readString();

  }

  /**
   * Compares this object with inOther field by field, sending each result to inDiffReport or
   * inMatches through reportDiff, and returns true if the header or any field differs. inOther
   * must be an XpoNonConCargoObj, or the cast below throws ClassCastException.
   */
  @Override
  public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                   @NotNull List<List<String>> inDiffReport,
                                   @NotNull List<String> inMatches,
                                   boolean inAllowCustomDifferences)
  {
    // The header comparison runs first and sets the starting result that every field comparison
    // below is combined with.
    boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

    XpoNonConCargoObj other = (XpoNonConCargoObj) inOther;

    // reportDiff sits on the left of ||, so it runs for every field even after a difference has
    // been found; with the operands swapped, || would short-circuit and leave the remaining fields
    // out of the report.
    isDifferent = reportDiff(COLUMN_NAME_RefNum,_refNum,other._refNum,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Description,_description,other._description,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Type,_type,other._type,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_UnitCount,_unitCount,other._unitCount,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Weight,_weight,other._weight,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_WeightDistributionMethod,_weightDistributionMethod,other._weightDistributionMethod,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Vcg,_vcg,other._vcg,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Height,_height,other._height,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Length,_length,other._length,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Width,_width,other._width,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_LineOperator,_lineOperator,other._lineOperator,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_LoadPort,_loadPort,other._loadPort,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DischargePort,_dischargePort,other._dischargePort,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_InboundCarrierQueue,_inboundCarrierQueue,other._inboundCarrierQueue,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_InboundCarrier,_inboundCarrier,other._inboundCarrier,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_OutboundCarrierQueue,_outboundCarrierQueue,other._outboundCarrierQueue,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_OutboundCarrier,_outboundCarrier,other._outboundCarrier,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_LoadPortCall,_loadPortCall,other._loadPortCall,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DischargePortCall,_dischargePortCall,other._dischargePortCall,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Destination,_destination,other._destination,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_HazardCode1,_hazardCode1,other._hazardCode1,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_HazardCode2,_hazardCode2,other._hazardCode2,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_HazardCode3,_hazardCode3,other._hazardCode3,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CurrentSlotLocationQualifier,_currentSlotLocationQualifier,other._currentSlotLocationQualifier,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CurrentSlotLocationCode,_currentSlotLocationCode,other._currentSlotLocationCode,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CurrentSlots,_currentSlots,other._currentSlots,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PlannedSlotLocationQualifier,_plannedSlotLocationQualifier,other._plannedSlotLocationQualifier,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PlannedSlotLocationCode,_plannedSlotLocationCode,other._plannedSlotLocationCode,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PlannedSlots,_plannedSlots,other._plannedSlots,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_BookingLotId,_bookingLotId,other._bookingLotId,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_BookingLotItemNumber,_bookingLotItemNumber,other._bookingLotItemNumber,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_BookingLotKey,_bookingLotKey,other._bookingLotKey,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Category,_category,other._category,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Commodity,_commodity,other._commodity,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_StowCode,_stowCode,other._stowCode,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ReeferTemperature,_reeferTemperature,other._reeferTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_PackageType,_packageType,other._packageType,inDiffReport,inMatches) || isDifferent;

    // The entity name is added only to a report that already holds a difference, to label it, and
    // its own result does not change the return value.
    if(isDifferent)
    {
      reportDiff("entityName", _entityName,inOther._entityName, inDiffReport, inMatches);
    }

    return isDifferent;
  }

  public String _refNum;
  public String _description;
  /**
   * Numeric fields are Long in memory but go out through writeInt and come back through
   * readIntObject.
   */
  public Long _type;
  public Long _unitCount;
  public Long _weight;
  public Long _weightDistributionMethod;
  public Long _vcg;
  public Long _height;
  public Long _length;
  public Long _width;
  public String _lineOperator;
  public String _loadPort;
  public String _dischargePort;
  /**
   * Character fields default to a space when the object is loaded from a map.
   */
  public Character _inboundCarrierQueue;
  public String _inboundCarrier;
  public Character _outboundCarrierQueue;
  public String _outboundCarrier;
  public String _loadPortCall;
  public String _dischargePortCall;
  public String _destination;
  public String _hazardCode1;
  public String _hazardCode2;
  public String _hazardCode3;
  public Character _currentSlotLocationQualifier;
  public String _currentSlotLocationCode;
  public List<XpoNonConCargoObjCurrentSlotsElement> _currentSlots;
  public Character _plannedSlotLocationQualifier;
  public String _plannedSlotLocationCode;
  public List<XpoNonConCargoObjPlannedSlotsElement> _plannedSlots;
  public String _bookingLotId;
  public Long _bookingLotItemNumber;
  public String _bookingLotKey;
  public Character _category;
  public String _commodity;
  public String _stowCode;
  public Long _reeferTemperature;
  public String _packageType;

  /**
   * Written at the head of the binary form and passed as the expected version when that form is
   * read back.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  /**
   * Labels passed to reportDiff, so each one names its field in the difference report.
   */
  protected static final String COLUMN_NAME_RefNum = "RefNum";
  protected static final String COLUMN_NAME_Description = "Description";
  protected static final String COLUMN_NAME_Type = "Type";
  protected static final String COLUMN_NAME_UnitCount = "UnitCount";
  protected static final String COLUMN_NAME_Weight = "Weight";
  protected static final String COLUMN_NAME_WeightDistributionMethod = "WeightDistributionMethod";
  protected static final String COLUMN_NAME_Vcg = "Vcg";
  protected static final String COLUMN_NAME_Height = "Height";
  protected static final String COLUMN_NAME_Length = "Length";
  protected static final String COLUMN_NAME_Width = "Width";
  protected static final String COLUMN_NAME_LineOperator = "LineOperator";
  protected static final String COLUMN_NAME_LoadPort = "LoadPort";
  protected static final String COLUMN_NAME_DischargePort = "DischargePort";
  protected static final String COLUMN_NAME_InboundCarrierQueue = "InboundCarrierQueue";
  protected static final String COLUMN_NAME_InboundCarrier = "InboundCarrier";
  protected static final String COLUMN_NAME_OutboundCarrierQueue = "OutboundCarrierQueue";
  protected static final String COLUMN_NAME_OutboundCarrier = "OutboundCarrier";
  protected static final String COLUMN_NAME_LoadPortCall = "LoadPortCall";
  protected static final String COLUMN_NAME_DischargePortCall = "DischargePortCall";
  protected static final String COLUMN_NAME_Destination = "Destination";
  protected static final String COLUMN_NAME_HazardCode1 = "HazardCode1";
  protected static final String COLUMN_NAME_HazardCode2 = "HazardCode2";
  protected static final String COLUMN_NAME_HazardCode3 = "HazardCode3";
  protected static final String COLUMN_NAME_CurrentSlotLocationQualifier = "CurrentSlotLocationQualifier";
  protected static final String COLUMN_NAME_CurrentSlotLocationCode = "CurrentSlotLocationCode";
  protected static final String COLUMN_NAME_CurrentSlots = "CurrentSlots";
  protected static final String COLUMN_NAME_PlannedSlotLocationQualifier = "PlannedSlotLocationQualifier";
  protected static final String COLUMN_NAME_PlannedSlotLocationCode = "PlannedSlotLocationCode";
  protected static final String COLUMN_NAME_PlannedSlots = "PlannedSlots";
  protected static final String COLUMN_NAME_BookingLotId = "BookingLotId";
  protected static final String COLUMN_NAME_BookingLotItemNumber = "BookingLotItemNumber";
  protected static final String COLUMN_NAME_BookingLotKey = "BookingLotKey";
  protected static final String COLUMN_NAME_Category = "Category";
  protected static final String COLUMN_NAME_Commodity = "Commodity";
  protected static final String COLUMN_NAME_StowCode = "StowCode";
  protected static final String COLUMN_NAME_ReeferTemperature = "ReeferTemperature";
  protected static final String COLUMN_NAME_PackageType = "PackageType";



  /**
   * One current-slot entry holding just a name; _name is package-private and is set by the outer
   * class's init methods.
   */
  public static class XpoNonConCargoObjCurrentSlotsElement extends AbstractXpsCacheObject.DiffableXpoSubObject
  {
    /**
     * Puts the name in quotes followed by a trailing comma, so the name B12 gives {"B12",}, and a
     * null name prints as "null".
     */
    @Override
    @NotNull
    public String getSummaryString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      sb.append("\"" + _name + "\",");
      sb.append("}");
      return sb.toString();
    }

    String _name;
  }

  /**
   * Planned-slot counterpart of the current-slot element, with the same single name and the same
   * summary format.
   */
  public static class XpoNonConCargoObjPlannedSlotsElement extends AbstractXpsCacheObject.DiffableXpoSubObject
  {
    @Override
    @NotNull
    public String getSummaryString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      sb.append("\"" + _name + "\",");
      sb.append("}");
      return sb.toString();
    }

    String _name;
  }
}
