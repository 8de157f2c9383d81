/*
 * Holds one reefer-detail record as public fields and converts it between three forms.
 * convertToXpsObject writes two schema-version shorts and then every attribute, in a fixed order,
 * into a binary XpsObject. initFromXpsObject reads the attributes back in that same order, using
 * the reader the base class was given, and initFromHashMap rebuilds the record from string values.
 * reportDifferences compares two records column by column, and register makes blank instances
 * available to the base class's factory table.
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
 * Every attribute is a boxed public field, so a field can be null until one of the init methods or
 * the decoding constructor fills it.
 */
public class XpoReeferDetail extends AbstractXpsCacheObject {

  // Entity attributes

  public           Long  _containerKey;
  public           String _containerId;
  public           Float _maximumOkTemperature;
  public           Float _minimumOkTemperature;
  public           Float _receivalTemperature;
  public           Float _humidityPct;
  public           Float _ventSetting;
  /**
   * Only one character is kept; initFromHashMap takes just the first character of the map value.
   */
  public           Character _ventUnits;
  public           Float _o2Pct;
  public           Float _co2Pct;
  public           String _monitorTime1;
  public           String _monitorTime2;
  public           String _monitorTime3;
  public           String _monitorTime4;
  /**
   * Although declared Long, this and the next field are written with writeInt, read with
   * readIntObject and parsed from the map with Integer.parseInt, so their usable range is that of
   * int.
   */
  public           Long _minimumBeforeApplyToNext;
  public           Long _minimumBeforeUnplugWarning;
  /**
   * Date attributes are written with writeUTC and read with readUTC, and the map path goes through
   * BentoInstant.parseStringToDate.
   */
  public           Date _timeMonitoringStarts;
  public           Date _timeToPlugIn;
  public           Date _timeDisconnected;
  public           Float _setpointExpectedTemperature;
  public           Float _supplyTemperature;
  public           Float _returnTemperature;
  public           Float _minimumTemperature;
  public           Float _maximumTemperature;
  public           Float _humidity;
  public           Boolean _drainsOpen;
  public           Boolean _bulbOn;
  public           String _fanSet;
  public           Float _defrostTemperature;
  public           Float _defrostInterval;
  public           String _client;
  public           String _expectedSizeType;
  public           String _facType;
  public           String _comType;
  public           Boolean _malfunction;
  public           String _remarks;
  public           String _messageEvent;
  public           String _source;
  public           String _task;
  public           Date _eventTime;
  public           String _active;
  public           String _detailsSource;
  public           String _refconContainerId;
  public           String _request6072;
  public           String _faultCode;


  // Registration

  public static void register() {
    // Registers under key 47 a factory that returns a no-argument instance whose attribute fields
    // stay null until an init method runs.
    AbstractXpsCacheObject.registerXpoFactory(
      47,
        new AbstractXpsCacheObject.IXpoFactory() {
          // Each call builds a new object, so instances made by the factory share no state.
          public AbstractXpsCacheObject newXpo() { return new XpoReeferDetail(); }
        }
      );
  }

  // Constructors

  public XpoReeferDetail() {
  }

  /**
   * Decodes the whole record at construction; see initFromXpsObject for the read order it depends
   * on.
   */
  public XpoReeferDetail(@NotNull XpsObject inObj) {
    initFromXpsObject(inObj);
  }

  // Object Metadata

  private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;

  /**
   * Both version numbers are written at the head of every XpsObject, passed to the base class when
   * decoding and stamped onto records built from a map.
   */
  private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;

  // Attribute Names

  protected final static String COLUMN_NAME_ContainerKey = "ContainerKey";
  /**
   * These names label entries in the difference report only; initFromHashMap looks up keys that
   * are the underscore-prefixed field names instead, for example "_containerId" rather than
   * "ContainerId".
   */
  protected final static String COLUMN_NAME_ContainerId = "ContainerId";
  protected final static String COLUMN_NAME_MaximumOkTemperature = "MaximumOkTemperature";
  protected final static String COLUMN_NAME_MinimumOkTemperature = "MinimumOkTemperature";
  protected final static String COLUMN_NAME_ReceivalTemperature = "ReceivalTemperature";
  protected final static String COLUMN_NAME_HumidityPct = "HumidityPct";
  protected final static String COLUMN_NAME_VentSetting = "VentSetting";
  protected final static String COLUMN_NAME_VentUnits = "VentUnits";
  protected final static String COLUMN_NAME_O2Pct = "O2Pct";
  protected final static String COLUMN_NAME_CO2Pct = "CO2Pct";
  protected final static String COLUMN_NAME_MonitorTime1 = "MonitorTime1";
  protected final static String COLUMN_NAME_MonitorTime2 = "MonitorTime2";
  protected final static String COLUMN_NAME_MonitorTime3 = "MonitorTime3";
  protected final static String COLUMN_NAME_MonitorTime4 = "MonitorTime4";
  protected final static String COLUMN_NAME_MinimumBeforeApplyToNext = "MinimumBeforeApplyToNext";
  protected final static String COLUMN_NAME_MinimumBeforeUnplugWarning = "MinimumBeforeUnplugWarning";
  protected final static String COLUMN_NAME_TimeMonitoringStarts = "TimeMonitoringStarts";
  protected final static String COLUMN_NAME_TimeToPlugIn = "TimeToPlugIn";
  protected final static String COLUMN_NAME_TimeDisconnected = "TimeDisconnected";
  protected final static String COLUMN_NAME_SetpointExpectedTemperature = "SetpointExpectedTemperature";
  protected final static String COLUMN_NAME_SupplyTemperature = "SupplyTemperature";
  protected final static String COLUMN_NAME_ReturnTemperature = "ReturnTemperature";
  protected final static String COLUMN_NAME_MinimumTemperature = "MinimumTemperature";
  protected final static String COLUMN_NAME_MaximumTemperature = "MaximumTemperature";
  protected final static String COLUMN_NAME_Humidity = "Humidity";
  protected final static String COLUMN_NAME_DrainsOpen = "DrainsOpen";
  protected final static String COLUMN_NAME_BulbOn = "BulbOn";
  protected final static String COLUMN_NAME_FanSet = "FanSet";
  protected final static String COLUMN_NAME_DefrostTemperature = "DefrostTemperature";
  protected final static String COLUMN_NAME_DefrostInterval = "DefrostInterval";
  protected final static String COLUMN_NAME_Client = "Client";
  protected final static String COLUMN_NAME_ExpectedSizeType = "ExpectedSizeType";
  protected final static String COLUMN_NAME_FacType = "FacType";
  protected final static String COLUMN_NAME_ComType = "ComType";
  protected final static String COLUMN_NAME_Malfunction = "Malfunction";
  protected final static String COLUMN_NAME_Remarks = "Remarks";
  protected final static String COLUMN_NAME_MessageEvent = "MessageEvent";
  protected final static String COLUMN_NAME_Source = "Source";
  protected final static String COLUMN_NAME_Task = "Task";
  protected final static String COLUMN_NAME_EventTime = "EventTime";
  protected final static String COLUMN_NAME_Active = "Active";
  protected final static String COLUMN_NAME_DetailsSource = "DetailsSource";
  protected final static String COLUMN_NAME_RefconContainerId = "RefconContainerId";
  protected final static String COLUMN_NAME_Request6072 = "Request6072";
  protected final static String COLUMN_NAME_FaultCode = "FaultCode";

  // XpsObject Conversion

  public XpsObject convertToXpsObject() {
    // A null table id is encoded as -1, so a record with no table id still produces valid
    // metadata.
    int tableId = -1;
    if (_tableId != null) tableId = _tableId.intValue();
    // The metadata carries the record's identity (_gkey, tableId, _pkey, version) with an UNKNOWN
    // originator and empty text fields; _objectVersion.intValue() throws NullPointerException if
    // the version was never set.
    XpsObjectMetadata metaData = new XpsObjectMetadata(
      Originator.UNKNOWN,
      "",
      "",
      _gkey,
      tableId,
      _pkey,
      "",
      _objectVersion.intValue()
    );
    XpsObject retObj = new XpsObject(metaData, 10);
    // The two version shorts come first, ahead of any attribute, so the payload always starts with
    // major then minor.
    retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    // The write order from here to the end must match the read order in initFromXpsObject one to
    // one; inserting, dropping or swapping a line shifts every later field and decodes wrong
    // values.
    retObj.writeLong(_containerKey);
    retObj.writeString(_containerId);
    retObj.writeFloat(_maximumOkTemperature);
    retObj.writeFloat(_minimumOkTemperature);
    retObj.writeFloat(_receivalTemperature);
    retObj.writeFloat(_humidityPct);
    retObj.writeFloat(_ventSetting);
    retObj.writeChar(_ventUnits);
    retObj.writeFloat(_o2Pct);
    retObj.writeFloat(_co2Pct);
    retObj.writeString(_monitorTime1);
    retObj.writeString(_monitorTime2);
    retObj.writeString(_monitorTime3);
    retObj.writeString(_monitorTime4);
    // These Long fields go out through writeInt, matching the readIntObject calls on the decoding
    // side.
    retObj.writeInt(_minimumBeforeApplyToNext);
    retObj.writeInt(_minimumBeforeUnplugWarning);
    // Dates use the UTC writer, paired with readUTC in initFromXpsObject.
    retObj.writeUTC(_timeMonitoringStarts);
    retObj.writeUTC(_timeToPlugIn);
    retObj.writeUTC(_timeDisconnected);
    retObj.writeFloat(_setpointExpectedTemperature);
    retObj.writeFloat(_supplyTemperature);
    retObj.writeFloat(_returnTemperature);
    retObj.writeFloat(_minimumTemperature);
    retObj.writeFloat(_maximumTemperature);
    retObj.writeFloat(_humidity);
    retObj.writeBoolean(_drainsOpen);
    retObj.writeBoolean(_bulbOn);
    retObj.writeString(_fanSet);
    retObj.writeFloat(_defrostTemperature);
    retObj.writeFloat(_defrostInterval);
    retObj.writeString(_client);
    retObj.writeString(_expectedSizeType);
    retObj.writeString(_facType);
    retObj.writeString(_comType);
    retObj.writeBoolean(_malfunction);
    retObj.writeString(_remarks);
    retObj.writeString(_messageEvent);
    retObj.writeString(_source);
    retObj.writeString(_task);
    retObj.writeUTC(_eventTime);
    retObj.writeString(_active);
    retObj.writeString(_detailsSource);
    retObj.writeString(_refconContainerId);
    retObj.writeString(_request6072);
    retObj.writeString(_faultCode);
    // The returned object holds the full payload; no further writes are needed before it is used.
    return retObj;
  }

  // HashMap Conversion

  public final void initFromHashMap(
    @NotNull final Map<String, String> inMap,
    @NotNull final Map<String, ArrayList<String>> inArrayMap) {

    // A single shared empty string serves as the default for every text attribute.
    String emptyString = "";

    // The four header keys are required: a missing key passes null to Long.parseLong, which throws
    // NumberFormatException before any attribute is touched.
    _gkey = Long.parseLong(inMap.get("_gkey"));
    _pkey = Long.parseLong(inMap.get("_pkey"));
    _tableId = Long.parseLong(inMap.get("_tableId"));
    _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    // Schema versions come from this class's constants, not from the map, so a map-built record
    // always claims the current schema.
    _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
    // Every attribute is reset to a default first (0 for numbers, false for flags, ' ' for the
    // vent unit, empty for text), so a reused instance keeps no values from an earlier load when a
    // key is absent.
    _containerKey = 0L;
    _containerId = emptyString;
    _maximumOkTemperature = 0.0f;
    _minimumOkTemperature = 0.0f;
    _receivalTemperature = 0.0f;
    _humidityPct = 0.0f;
    _ventSetting = 0.0f;
    _ventUnits = ' ';
    _o2Pct = 0.0f;
    _co2Pct = 0.0f;
    _monitorTime1 = emptyString;
    _monitorTime2 = emptyString;
    _monitorTime3 = emptyString;
    _monitorTime4 = emptyString;
    _minimumBeforeApplyToNext = 0L;
    _minimumBeforeUnplugWarning = 0L;
    // Date defaults come from the same parser used for present values, called with null, so an
    // absent and an explicitly null date end up alike.
    _timeMonitoringStarts = BentoInstant.parseStringToDate(null);
    _timeToPlugIn = BentoInstant.parseStringToDate(null);
    _timeDisconnected = BentoInstant.parseStringToDate(null);
    _setpointExpectedTemperature = 0.0f;
    _supplyTemperature = 0.0f;
    _returnTemperature = 0.0f;
    _minimumTemperature = 0.0f;
    _maximumTemperature = 0.0f;
    _humidity = 0.0f;
    _drainsOpen = false;
    _bulbOn = false;
    _fanSet = emptyString;
    _defrostTemperature = 0.0f;
    _defrostInterval = 0.0f;
    _client = emptyString;
    _expectedSizeType = emptyString;
    _facType = emptyString;
    _comType = emptyString;
    _malfunction = false;
    _remarks = emptyString;
    _messageEvent = emptyString;
    _source = emptyString;
    _task = emptyString;
    _eventTime = BentoInstant.parseStringToDate(null);
    _active = emptyString;
    _detailsSource = emptyString;
    _refconContainerId = emptyString;
    _request6072 = emptyString;
    _faultCode = emptyString;
    String value;

    // Each lookup overrides a default only when the key is present; a present but malformed
    // number, such as "abc" for _containerKey, throws NumberFormatException and leaves the
    // remaining fields at their defaults.
    value = inMap.get("_containerKey");
    if (value != null) _containerKey = Long.parseLong(value);

    value = inMap.get("_containerId");
    if (value != null) _containerId = value;

    value = inMap.get("_maximumOkTemperature");
    if (value != null) _maximumOkTemperature = Float.parseFloat(value);

    value = inMap.get("_minimumOkTemperature");
    if (value != null) _minimumOkTemperature = Float.parseFloat(value);

    value = inMap.get("_receivalTemperature");
    if (value != null) _receivalTemperature = Float.parseFloat(value);

    value = inMap.get("_humidityPct");
    if (value != null) _humidityPct = Float.parseFloat(value);

    value = inMap.get("_ventSetting");
    if (value != null) _ventSetting = Float.parseFloat(value);

    value = inMap.get("_ventUnits");
    // Takes the first character only: "C" gives 'C' and "Cx" also gives 'C', while an empty string
    // throws StringIndexOutOfBoundsException.
    if (value != null) _ventUnits = value.charAt(0);

    value = inMap.get("_o2Pct");
    if (value != null) _o2Pct = Float.parseFloat(value);

    value = inMap.get("_co2Pct");
    if (value != null) _co2Pct = Float.parseFloat(value);

    value = inMap.get("_monitorTime1");
    if (value != null) _monitorTime1 = value;

    value = inMap.get("_monitorTime2");
    if (value != null) _monitorTime2 = value;

    value = inMap.get("_monitorTime3");
    if (value != null) _monitorTime3 = value;

    value = inMap.get("_monitorTime4");
    if (value != null) _monitorTime4 = value;

    value = inMap.get("_minimumBeforeApplyToNext");
    // Parsed as int and then widened, so "3000000000" throws NumberFormatException even though the
    // field is a Long.
    if (value != null) _minimumBeforeApplyToNext = (long) Integer.parseInt(value);

    value = inMap.get("_minimumBeforeUnplugWarning");
    if (value != null) _minimumBeforeUnplugWarning = (long) Integer.parseInt(value);

    value = inMap.get("_timeMonitoringStarts");
    // A present date string replaces the default with whatever BentoInstant.parseStringToDate
    // returns for it.
    if (value != null) _timeMonitoringStarts = BentoInstant.parseStringToDate(value);

    value = inMap.get("_timeToPlugIn");
    if (value != null) _timeToPlugIn = BentoInstant.parseStringToDate(value);

    value = inMap.get("_timeDisconnected");
    if (value != null) _timeDisconnected = BentoInstant.parseStringToDate(value);

    value = inMap.get("_setpointExpectedTemperature");
    if (value != null) _setpointExpectedTemperature = Float.parseFloat(value);

    value = inMap.get("_supplyTemperature");
    if (value != null) _supplyTemperature = Float.parseFloat(value);

    value = inMap.get("_returnTemperature");
    if (value != null) _returnTemperature = Float.parseFloat(value);

    value = inMap.get("_minimumTemperature");
    if (value != null) _minimumTemperature = Float.parseFloat(value);

    value = inMap.get("_maximumTemperature");
    if (value != null) _maximumTemperature = Float.parseFloat(value);

    value = inMap.get("_humidity");
    if (value != null) _humidity = Float.parseFloat(value);

    value = inMap.get("_drainsOpen");
    // Boolean.parseBoolean never throws: "true" or "TRUE" gives true, while any other text, such
    // as "yes" or "1", gives false.
    if (value != null) _drainsOpen = Boolean.parseBoolean(value);

    value = inMap.get("_bulbOn");
    if (value != null) _bulbOn = Boolean.parseBoolean(value);

    value = inMap.get("_fanSet");
    if (value != null) _fanSet = value;

    value = inMap.get("_defrostTemperature");
    if (value != null) _defrostTemperature = Float.parseFloat(value);

    value = inMap.get("_defrostInterval");
    if (value != null) _defrostInterval = Float.parseFloat(value);

    value = inMap.get("_client");
    if (value != null) _client = value;

    value = inMap.get("_expectedSizeType");
    if (value != null) _expectedSizeType = value;

    value = inMap.get("_facType");
    if (value != null) _facType = value;

    value = inMap.get("_comType");
    if (value != null) _comType = value;

    value = inMap.get("_malfunction");
    // Same lenient parse as the other flags, so a misspelled value silently becomes false.
    if (value != null) _malfunction = Boolean.parseBoolean(value);

    value = inMap.get("_remarks");
    if (value != null) _remarks = value;

    value = inMap.get("_messageEvent");
    if (value != null) _messageEvent = value;

    value = inMap.get("_source");
    if (value != null) _source = value;

    value = inMap.get("_task");
    if (value != null) _task = value;

    value = inMap.get("_eventTime");
    // The event time follows the same rule as the other dates: it is replaced only when the key is
    // present.
    if (value != null) _eventTime = BentoInstant.parseStringToDate(value);

    value = inMap.get("_active");
    if (value != null) _active = value;

    value = inMap.get("_detailsSource");
    if (value != null) _detailsSource = value;

    value = inMap.get("_refconContainerId");
    if (value != null) _refconContainerId = value;

    value = inMap.get("_request6072");
    if (value != null) _request6072 = value;

    value = inMap.get("_faultCode");
    if (value != null) _faultCode = value;

  }

  // XpsObject Conversion

  public final void initFromXpsObject(@NotNull XpsObject inObj) {
    // The same reader is handed to the base class and then used here, so attribute reads start
    // wherever the base class leaves the reader.
    IXpsObjectReader reader = inObj.getReader();
    // Passes the entity name and this class's schema versions along with the metadata, so the base
    // class can fill the header fields from them.
    super.initFromXpsObjectMetadata("XpoReeferDetail",
      inObj.meta(),
      reader,
      ENTITY_SCHEMA_MAJOR_VERSION,
      ENTITY_SCHEMA_MINOR_VERSION
    );
    // Reads mirror the write order of convertToXpsObject exactly; both lists have to change
    // together.
    _containerKey = reader.readLongObject();
    _containerId = reader.readString();
    _maximumOkTemperature = reader.readFloatObject();
    _minimumOkTemperature = reader.readFloatObject();
    _receivalTemperature = reader.readFloatObject();
    _humidityPct = reader.readFloatObject();
    _ventSetting = reader.readFloatObject();
    // The vent unit is read as a boxed Character, the counterpart of writeChar.
    _ventUnits = reader.readCharObject();
    _o2Pct = reader.readFloatObject();
    _co2Pct = reader.readFloatObject();
    _monitorTime1 = reader.readString();
    _monitorTime2 = reader.readString();
    _monitorTime3 = reader.readString();
    _monitorTime4 = reader.readString();
    // The int readers match the writeInt calls used for these two fields.
    _minimumBeforeApplyToNext = reader.readIntObject();
    _minimumBeforeUnplugWarning = reader.readIntObject();
    // The three monitoring dates are read in the order they were written: start, plug-in, then
    // disconnect.
    _timeMonitoringStarts = reader.readUTC();
    _timeToPlugIn = reader.readUTC();
    _timeDisconnected = reader.readUTC();
    _setpointExpectedTemperature = reader.readFloatObject();
    _supplyTemperature = reader.readFloatObject();
    _returnTemperature = reader.readFloatObject();
    _minimumTemperature = reader.readFloatObject();
    _maximumTemperature = reader.readFloatObject();
    _humidity = reader.readFloatObject();
    _drainsOpen = reader.readBooleanObject();
    _bulbOn = reader.readBooleanObject();
    _fanSet = reader.readString();
    _defrostTemperature = reader.readFloatObject();
    _defrostInterval = reader.readFloatObject();
    _client = reader.readString();
    _expectedSizeType = reader.readString();
    _facType = reader.readString();
    _comType = reader.readString();
    _malfunction = reader.readBooleanObject();
    _remarks = reader.readString();
    _messageEvent = reader.readString();
    _source = reader.readString();
    _task = reader.readString();
    // The event time is the only date in the later block and sits between the task and active
    // strings, as in the writer.
    _eventTime = reader.readUTC();
    _active = reader.readString();
    _detailsSource = reader.readString();
    _refconContainerId = reader.readString();
    _request6072 = reader.readString();
    // The fault code is the last field, so nothing follows it in the payload.
    _faultCode = reader.readString();
  }

  // Object Comparison

  public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
     @NotNull final List<List<String>> inDiffReport,
     @NotNull final List<String> inMatches,
     final boolean inAllowCustomDifferences) {
    // Header fields are compared first, and their result seeds the running flag that every column
    // comparison then updates.
    boolean isDifferent = super.reportHeaderDifferences(inOther,inDiffReport,inMatches);
    // The cast assumes the other record is of this same type; any other subclass raises
    // ClassCastException here.
    XpoReeferDetail other = (XpoReeferDetail) inOther;
    // reportDiff is called before the OR so that it runs for every column; with the operands
    // swapped, short-circuiting would skip all later columns once one difference was found,
    // leaving them out of both the report and the match list.
    isDifferent = reportDiff(COLUMN_NAME_ContainerKey,_containerKey,other._containerKey,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ContainerId,_containerId,other._containerId,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MaximumOkTemperature,_maximumOkTemperature,other._maximumOkTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MinimumOkTemperature,_minimumOkTemperature,other._minimumOkTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ReceivalTemperature,_receivalTemperature,other._receivalTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_HumidityPct,_humidityPct,other._humidityPct,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_VentSetting,_ventSetting,other._ventSetting,inDiffReport,inMatches) || isDifferent;
    // The vent unit is compared as a boxed Character, using the same reportDiff call pattern as
    // the numeric columns.
    isDifferent = reportDiff(COLUMN_NAME_VentUnits,_ventUnits,other._ventUnits,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_O2Pct,_o2Pct,other._o2Pct,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_CO2Pct,_co2Pct,other._co2Pct,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MonitorTime1,_monitorTime1,other._monitorTime1,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MonitorTime2,_monitorTime2,other._monitorTime2,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MonitorTime3,_monitorTime3,other._monitorTime3,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MonitorTime4,_monitorTime4,other._monitorTime4,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MinimumBeforeApplyToNext,_minimumBeforeApplyToNext,other._minimumBeforeApplyToNext,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MinimumBeforeUnplugWarning,_minimumBeforeUnplugWarning,other._minimumBeforeUnplugWarning,inDiffReport,inMatches) || isDifferent;
    // Dates are compared through the same reportDiff call, so a null on one side and a value on
    // the other is handled by the base class.
    isDifferent = reportDiff(COLUMN_NAME_TimeMonitoringStarts,_timeMonitoringStarts,other._timeMonitoringStarts,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_TimeToPlugIn,_timeToPlugIn,other._timeToPlugIn,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_TimeDisconnected,_timeDisconnected,other._timeDisconnected,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_SetpointExpectedTemperature,_setpointExpectedTemperature,other._setpointExpectedTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_SupplyTemperature,_supplyTemperature,other._supplyTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ReturnTemperature,_returnTemperature,other._returnTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MinimumTemperature,_minimumTemperature,other._minimumTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MaximumTemperature,_maximumTemperature,other._maximumTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Humidity,_humidity,other._humidity,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DrainsOpen,_drainsOpen,other._drainsOpen,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_BulbOn,_bulbOn,other._bulbOn,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_FanSet,_fanSet,other._fanSet,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DefrostTemperature,_defrostTemperature,other._defrostTemperature,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DefrostInterval,_defrostInterval,other._defrostInterval,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Client,_client,other._client,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ExpectedSizeType,_expectedSizeType,other._expectedSizeType,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_FacType,_facType,other._facType,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_ComType,_comType,other._comType,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Malfunction,_malfunction,other._malfunction,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Remarks,_remarks,other._remarks,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_MessageEvent,_messageEvent,other._messageEvent,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Source,_source,other._source,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Task,_task,other._task,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_EventTime,_eventTime,other._eventTime,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Active,_active,other._active,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_DetailsSource,_detailsSource,other._detailsSource,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_RefconContainerId,_refconContainerId,other._refconContainerId,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_Request6072,_request6072,other._request6072,inDiffReport,inMatches) || isDifferent;
    isDifferent = reportDiff(COLUMN_NAME_FaultCode,_faultCode,other._faultCode,inDiffReport,inMatches) || isDifferent;
    // The entity name is added to the report only when something differed, and its own result does
    // not change the return value.
    if (isDifferent) reportDiff("entityName",_entityName,inOther._entityName,inDiffReport,inMatches);
    // True if the header or any of the attribute columns differed, even if only one did.
    return isDifferent;
  }
}
