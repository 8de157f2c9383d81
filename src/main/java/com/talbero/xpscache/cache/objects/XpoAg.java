/*
 * Holds an Ag record of 22 fields on top of the base header. The record converts between the XML
 * attribute map, the binary XpsObject stream and a difference report. register adds a factory
 * under key 3. XpsObjectHandler reaches this class by reflection for elements named Ag, which
 * needs the public no-argument constructor. initFromHashMap sets every field to a default, then
 * overrides each one whose underscored key is present. initFromXpsObject and convertToXpsObject
 * read and write the fields in one fixed order that must stay in step, and reportDifferences
 * compares the same fields one by one.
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

public class XpoAg  extends AbstractXpsCacheObject
{
    public static void register()
    {
        // Registers under key 3 a factory that builds blank instances, which an init method fills
        // afterwards.
        AbstractXpsCacheObject.registerXpoFactory(
            3,
            new AbstractXpsCacheObject.IXpoFactory()
            {
                @Override
                public AbstractXpsCacheObject newXpo()
                {
                    return new XpoAg();
                }
            }
        );
    }
    /**
     * Public no-argument constructor, required by the factory and by Class.newInstance in
     * XpsObjectHandler. Every field stays null until an init method runs.
     */
    public XpoAg()
    {
    }
    /**
     * Decodes the binary object at once through initFromXpsObject.
     */
    public XpoAg(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }
    public XpsObject convertToXpsObject()
    {
        // A null table id is written as -1 rather than failing.
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        // Only _gkey, the table id, _pkey and _objectVersion come from the record; the originator
        // is always UNKNOWN and the three string arguments are empty. intValue keeps only the low
        // 32 bits of the version, and a null version throws NullPointerException.
        XpsObjectMetadata metaData =
            new XpsObjectMetadata(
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
        // The schema versions come first. The 22 fields follow in exactly the order
        // initFromXpsObject reads them, so any insertion, removal or swap must be made on both
        // sides.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Only _ownerRef uses the object id encoding, and readDBObjectID reads it back.
        retObj.writeDBObjectID(_ownerRef);
        retObj.writeInt(_priority);
        retObj.writeString(_category);
        retObj.writeString(_vesselRef);
        retObj.writeString(_dischargePort);
        retObj.writeString(_booking);
        retObj.writeInt(_projection);
        retObj.writeString(_dagName);
        retObj.writeInt(_weightLower);
        retObj.writeInt(_weightUpper);
        retObj.writeInt(_agKind);
        retObj.writeString(_specialStow);
        retObj.writeInt(_minTemperature);
        retObj.writeInt(_maxTemperature);
        retObj.writeString(_receiveStatus);
        // The seven flags are written last. A field added after them must also be read after the
        // last readBooleanObject call.
        retObj.writeBoolean(_active);
        retObj.writeBoolean(_direct);
        retObj.writeBoolean(_super);
        retObj.writeBoolean(_acceptOverflow);
        retObj.writeBoolean(_alternateRanges);
        retObj.writeBoolean(_temperatureRangeDefined);
        retObj.writeBoolean(_lookNoFurther);
        return retObj;
    }
    public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                      @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";
        // The four header keys are required: a missing key hands null to Long.parseLong, which
        // throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // The schema versions come from this class's constants, not from the map.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Defaults for keys missing from the map. Most are zero, empty or false, so no field is
        // left null after this method.
        _ownerRef = 0L;
        _priority = 0L;
        _category = emptyString;
        _vesselRef = emptyString;
        _dischargePort = emptyString;
        // _booking and _receiveStatus default to "%" rather than an empty string. A record without
        // these keys therefore differs in reportDifferences from one that carries an empty value.
        _booking = "%";
        _projection = 0L;
        _dagName = emptyString;
        // Weight bounds default to -1 and both temperatures to 9990. An absent bound thus never
        // reads as zero.
        _weightLower = -1L;
        _weightUpper = -1L;
        _agKind = 0L;
        _specialStow = emptyString;
        _minTemperature = 9990L;
        _maxTemperature = 9990L;
        _receiveStatus = "%";
        _active = false;
        _direct = false;
        _super = false;
        _acceptOverflow = false;
        _alternateRanges = false;
        _temperatureRangeDefined = false;
        _lookNoFurther = false;
        String value = inMap.get("_ownerRef");
        if (null != value)
        {
            // Numeric keys are parsed with Integer.parseInt and then widened. Non-numeric text, or
            // a value beyond the int range such as "3000000000", throws NumberFormatException even
            // though the field is a Long.
            _ownerRef = (long) Integer.parseInt(value);
        }
        value = inMap.get("_priority");
        if (null != value)
        {
            _priority = (long) Integer.parseInt(value);
        }
        value = inMap.get("_category");
        if (null != value)
        {
            // String keys are copied as given, so an attribute present with an empty value
            // replaces the default with "".
            _category = value;
        }
        value = inMap.get("_vesselRef");
        if (null != value)
        {
            _vesselRef = value;
        }
        value = inMap.get("_dischargePort");
        if (null != value)
        {
            _dischargePort = value;
        }
        value = inMap.get("_booking");
        if (null != value)
        {
            _booking = value;
        }
        value = inMap.get("_projection");
        if (null != value)
        {
            _projection = (long) Integer.parseInt(value);
        }
        value = inMap.get("_dagName");
        if (null != value)
        {
            _dagName = value;
        }
        value = inMap.get("_weightLower");
        if (null != value)
        {
            _weightLower = (long) Integer.parseInt(value);
        }
        value = inMap.get("_weightUpper");
        if (null != value)
        {
            _weightUpper = (long) Integer.parseInt(value);
        }
        value = inMap.get("_agKind");
        if (null != value)
        {
            _agKind = (long) Integer.parseInt(value);
        }
        value = inMap.get("_specialStow");
        if (null != value)
        {
            _specialStow = value;
        }
        value = inMap.get("_minTemperature");
        if (null != value)
        {
            _minTemperature = (long) Integer.parseInt(value);
        }
        value = inMap.get("_maxTemperature");
        if (null != value)
        {
            _maxTemperature = (long) Integer.parseInt(value);
        }
        value = inMap.get("_receiveStatus");
        if (null != value)
        {
            _receiveStatus = value;
        }
        value = inMap.get("_active");
        if (null != value)
        {
            // Boolean.parseBoolean returns true only for "true" in any letter case. "1" or "yes"
            // therefore become false without any error.
            _active = Boolean.parseBoolean(value);
        }
        value = inMap.get("_direct");
        if (null != value)
        {
            _direct = Boolean.parseBoolean(value);
        }
        value = inMap.get("_super");
        if (null != value)
        {
            _super = Boolean.parseBoolean(value);
        }
        value = inMap.get("_acceptOverflow");
        if (null != value)
        {
            _acceptOverflow = Boolean.parseBoolean(value);
        }
        value = inMap.get("_alternateRanges");
        if (null != value)
        {
            _alternateRanges = Boolean.parseBoolean(value);
        }
        value = inMap.get("_temperatureRangeDefined");
        if (null != value)
        {
            _temperatureRangeDefined = Boolean.parseBoolean(value);
        }
        value = inMap.get("_lookNoFurther");
        if (null != value)
        {
            _lookNoFurther = Boolean.parseBoolean(value);
        }
    }
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // The base call handles the header from the metadata and the reader before any field is
        // read.
        super.initFromXpsObjectMetadata("XpoAg",
                                        inObj.meta(),
                                        reader,
                                        ENTITY_SCHEMA_MAJOR_VERSION,
                                        ENTITY_SCHEMA_MINOR_VERSION);
        // Each read matches one write in convertToXpsObject, in the same position. A change in
        // order on either side shifts every later field.
        _ownerRef = reader.readDBObjectID();
        _priority = reader.readIntObject();
        _category = reader.readString();
        _vesselRef = reader.readString();
        _dischargePort = reader.readString();
        _booking = reader.readString();
        _projection = reader.readIntObject();
        _dagName = reader.readString();
        _weightLower = reader.readIntObject();
        _weightUpper = reader.readIntObject();
        _agKind = reader.readIntObject();
        _specialStow = reader.readString();
        _minTemperature = reader.readIntObject();
        _maxTemperature = reader.readIntObject();
        _receiveStatus = reader.readString();
        // The flags are read as Boolean objects, which the boxed Boolean fields store directly.
        _active = reader.readBooleanObject();
        _direct = reader.readBooleanObject();
        _super = reader.readBooleanObject();
        _acceptOverflow = reader.readBooleanObject();
        _alternateRanges = reader.readBooleanObject();
        _temperatureRangeDefined = reader.readBooleanObject();
        _lookNoFurther = reader.readBooleanObject();
    }
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences)
    {
        // Header differences are checked first. inOther must be an XpoAg, or the cast throws
        // ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoAg other = (XpoAg) inOther;
        // reportDiff sits before || so it runs for all 22 columns, even after an earlier
        // difference. Each differing column is recorded, not just the first.
        isDifferent = reportDiff(COLUMN_NAME_OwnerRef, _ownerRef, other._ownerRef, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Category, _category, other._category, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_VesselRef, _vesselRef, other._vesselRef, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DischargePort, _dischargePort, other._dischargePort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Booking, _booking, other._booking, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Projection, _projection, other._projection, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DagName, _dagName, other._dagName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_WeightLower, _weightLower, other._weightLower, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_WeightUpper, _weightUpper, other._weightUpper, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AgKind, _agKind, other._agKind, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SpecialStow, _specialStow, other._specialStow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MinTemperature, _minTemperature, other._minTemperature, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxTemperature, _maxTemperature, other._maxTemperature, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ReceiveStatus, _receiveStatus, other._receiveStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Active, _active, other._active, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AcceptOverflow, _acceptOverflow, other._acceptOverflow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AlternateRanges, _alternateRanges, other._alternateRanges, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TemperatureRangeDefined, _temperatureRangeDefined, other._temperatureRangeDefined, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LookNoFurther, _lookNoFurther, other._lookNoFurther, inDiffReport, inMatches) || isDifferent;
        // The entity name is added only when some column differed, and its own result does not
        // change the return value.
        if (isDifferent)
        {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
    /**
     * Boxed public fields: after initFromHashMap none is null, while after initFromXpsObject each
     * holds whatever the reader returned.
     */
    public Long _ownerRef;
    public Long _priority;
    public String _category;
    public String _vesselRef;
    public String _dischargePort;
    public String _booking;
    public Long _projection;
    public String _dagName;
    public Long _weightLower;
    public Long _weightUpper;
    public Long _agKind;
    public String _specialStow;
    public Long _minTemperature;
    public Long _maxTemperature;
    public String _receiveStatus;
    public Boolean _active;
    public Boolean _direct;
    public Boolean _super;
    public Boolean _acceptOverflow;
    public Boolean _alternateRanges;
    public Boolean _temperatureRangeDefined;
    public Boolean _lookNoFurther;
    /**
     * Schema version written by convertToXpsObject and passed to the base header read in
     * initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    /**
     * Column labels that name each field in the difference report, one for each compared field.
     */
    protected static final String COLUMN_NAME_OwnerRef = "OwnerRef";
    protected static final String COLUMN_NAME_Priority = "Priority";
    protected static final String COLUMN_NAME_Category = "Category";
    protected static final String COLUMN_NAME_VesselRef = "VesselRef";
    protected static final String COLUMN_NAME_DischargePort = "DischargePort";
    protected static final String COLUMN_NAME_Booking = "Booking";
    protected static final String COLUMN_NAME_Projection = "Projection";
    protected static final String COLUMN_NAME_DagName = "DagName";
    protected static final String COLUMN_NAME_WeightLower = "WeightLower";
    protected static final String COLUMN_NAME_WeightUpper = "WeightUpper";
    protected static final String COLUMN_NAME_AgKind = "AgKind";
    protected static final String COLUMN_NAME_SpecialStow = "SpecialStow";
    protected static final String COLUMN_NAME_MinTemperature = "MinTemperature";
    protected static final String COLUMN_NAME_MaxTemperature = "MaxTemperature";
    protected static final String COLUMN_NAME_ReceiveStatus = "ReceiveStatus";
    protected static final String COLUMN_NAME_Active = "Active";
    protected static final String COLUMN_NAME_Direct = "Direct";
    protected static final String COLUMN_NAME_Super = "Super";
    protected static final String COLUMN_NAME_AcceptOverflow = "AcceptOverflow";
    protected static final String COLUMN_NAME_AlternateRanges = "AlternateRanges";
    protected static final String COLUMN_NAME_TemperatureRangeDefined = "TemperatureRangeDefined";
    protected static final String COLUMN_NAME_LookNoFurther = "LookNoFurther";
}
