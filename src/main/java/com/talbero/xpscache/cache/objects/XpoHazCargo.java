/*
 * Maps a hazardous-cargo record between three forms: a binary XpsObject, a flat map of string
 * values, and public fields that can be compared column by column. convertToXpsObject writes a
 * header, two schema version shorts and then every field in one fixed order, and initFromXpsObject
 * reads the fields back in that same order. initFromHashMap first puts a default in every field
 * and then overwrites it with each key that is present. reportDifferences compares the header and
 * then each field under its column name, and adds the entity name only when something differs.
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

@SuppressWarnings({"DeadCode", "unused", "WeakerAccess"})
public class XpoHazCargo extends AbstractXpsCacheObject
{
    // Every field is a nullable wrapper. initFromHashMap gives all of them except _strings a
    // non-null default, while initFromXpsObject stores whatever the reader returns.
    public Date    _updateTime;
    public Long    _containerKey;
    public Long    _unNumber;
    public String  _imdgCode;
    public Boolean _limitedQuantity;
    public String  _containerSubKey;
    public Character    _explosiveClass;
    public String  _containerId;
    public String  _deckRestrictions;
    public String  _marinePollutants;
    public String  _otherImo1;
    public String  _otherImo2;
    public String  _dcLargeRefNumber;
    public String  _transportTemperature;
    public String[] _strings;


    // Written as two shorts ahead of the field data in convertToXpsObject, passed to
    // initFromXpsObjectMetadata when reading, and stamped on objects built from a map.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;



    // Labels used in diff report rows; each constant names the field compared in the matching
    // reportDiff call.
    protected static final String COLUMN_NAME_UpdateTime           = "UpdateTime";
    protected static final String COLUMN_NAME_ContainerKey         = "ContainerKey";
    protected static final String COLUMN_NAME_UnNumber             = "UnNumber";
    protected static final String COLUMN_NAME_ImdgCode             = "ImdgCode";
    protected static final String COLUMN_NAME_LimitedQuantity      = "LimitedQuantity";
    protected static final String COLUMN_NAME_ContainerSubKey      = "ContainerSubKey";
    protected static final String COLUMN_NAME_ExplosiveClass       = "ExplosiveClass";
    protected static final String COLUMN_NAME_ContainerId          = "ContainerId";
    protected static final String COLUMN_NAME_DeckRestrictions     = "DeckRestrictions";
    protected static final String COLUMN_NAME_MarinePollutants     = "MarinePollutants";
    protected static final String COLUMN_NAME_OtherImo1            = "OtherImo1";
    protected static final String COLUMN_NAME_OtherImo2            = "OtherImo2";
    protected static final String COLUMN_NAME_DcLargeRefNumber     = "DcLargeRefNumber";
    protected static final String COLUMN_NAME_TransportTemperature = "TransportTemperature";
    protected static final String COLUMN_NAME_Strings              = "Strings";

    // Registers a factory under key 24 that returns a blank instance from the no-argument
    // constructor, which one of the init methods must then fill.
    public static void register()
    {
        registerXpoFactory(24, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoHazCargo();
            }
        });
    }

    // Dummy for registration.
    public XpoHazCargo()
    {
    }

    // Decodes the whole object at construction, so the XpsObject must hold a complete record in
    // this class's field order.
    public XpoHazCargo(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // Stays -1 when the object has no table id.
        int tableId = -1;

        if (_tableId != null)
        {
            // Keeps only the low 16 bits, so 70000 (0x11170) becomes 4464 (0x1170).
            tableId = (int) (_tableId & 0xffffL);
        }

        // _objectVersion is unboxed here, so a null version throws NullPointerException.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // The two version shorts precede all field data.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // This write order must match the read order in initFromXpsObject; swapping two writes
        // shifts every field that follows.
        retObj.writeUTC(_updateTime);
        retObj.writeLong(_containerKey);
        retObj.writeInt(_unNumber);
        retObj.writeString(_imdgCode);
        retObj.writeBoolean(_limitedQuantity);
        retObj.writeString(_containerSubKey);
        retObj.writeChar(_explosiveClass);
        retObj.writeString(_containerId);
        retObj.writeString(_deckRestrictions);
        retObj.writeString(_marinePollutants);
        retObj.writeString(_otherImo1);
        retObj.writeString(_otherImo2);
        retObj.writeString(_dcLargeRefNumber);
        retObj.writeString(_transportTemperature);
        retObj.writeStringArray(_strings);

        return retObj;
    }

    @Override
    final public void initFromHashMap(@NotNull Map<String,String> inMap, @NotNull Map<String,ArrayList<String>> inArrayMap)
    {
        // All four keys are required: a missing key gives null, and Long.parseLong(null) throws
        // NumberFormatException.
        _gkey              = Long.parseLong(inMap.get("_gkey"));
        _pkey              = Long.parseLong(inMap.get("_pkey"));
        _tableId           = Long.parseLong(inMap.get("_tableId"));
        _objectVersion     = Long.parseLong(inMap.get("_objectVersion"));

        // The current schema version is stamped no matter what the map holds.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Defaults cover keys absent from the map; _strings is the only field that stays null when
        // its key is missing.
        _updateTime = BentoInstant.parseStringToDate(null);
        _containerKey = 0L;
        _unNumber = 0L;
        _imdgCode = "";
        _limitedQuantity = false;
        _containerSubKey = "";
        _explosiveClass = ' ';
        _containerId = "";
        _deckRestrictions = "";
        _marinePollutants = "";
        _otherImo1 = "";
        _otherImo2 = "";
        _dcLargeRefNumber = "";
        _transportTemperature = "";
        _strings = null;

        String value = inMap.get("_updateTime");
        if (value != null)
        {
            _updateTime = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_containerKey");
        if (value != null)
        {
            _containerKey = Long.parseLong(value);
        }

        value = inMap.get("_unNumber");
        if (value != null)
        {
            // Parsed as an int and then widened, so "1203" becomes 1203L, while "3000000000"
            // throws NumberFormatException even though a Long could hold it.
            _unNumber = (long) Integer.parseInt(value);
        }

        value = inMap.get("_imdgCode");
        if (value != null)
        {
            _imdgCode = value;
        }

        value = inMap.get("_limitedQuantity");
        if (value != null)
        {
            // Only a case-insensitive "true" gives true; "TRUE" gives true and "yes" gives false.
            _limitedQuantity = Boolean.parseBoolean(value);
        }

        value = inMap.get("_containerSubKey");
        if (value != null)
        {
            _containerSubKey = value;
        }

        value = inMap.get("_explosiveClass");
        if (value != null)
        {
            // Only the first character is kept, so "1.4S" becomes '1'; an empty string throws
            // StringIndexOutOfBoundsException.
            _explosiveClass = value.charAt(0);
        }

        value = inMap.get("_containerId");
        if (value != null)
        {
            _containerId = value;
        }

        value = inMap.get("_deckRestrictions");
        if (value != null)
        {
            _deckRestrictions = value;
        }

        value = inMap.get("_marinePollutants");
        if (value != null)
        {
            _marinePollutants = value;
        }

        value = inMap.get("_otherImo1");
        if (value != null)
        {
            _otherImo1 = value;
        }

        value = inMap.get("_otherImo2");
        if (value != null)
        {
            _otherImo2 = value;
        }

        value = inMap.get("_dcLargeRefNumber");
        if (value != null)
        {
            _dcLargeRefNumber = value;
        }

        value = inMap.get("_transportTemperature");
        if (value != null)
        {
            _transportTemperature = value;
        }

        ArrayList<String> strings = inArrayMap.get("_strings");
        if (strings != null)
        {
            // Copies the list into a new array of exactly its size.
            _strings = strings.toArray(new String[strings.size()]);
        }
    }

    @Override
    final public void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();

        // The header is read through the superclass before any field, so the field reads begin
        // where it leaves the reader.
        super.initFromXpsObjectMetadata("XpoHazCargo", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Reads mirror the writes in convertToXpsObject one for one.
        _updateTime = reader.readUTC();
        _containerKey = reader.readLongObject();
        _unNumber = reader.readIntObject();
        _imdgCode = reader.readString();
        _limitedQuantity = reader.readBooleanObject();
        _containerSubKey = reader.readString();
        _explosiveClass = reader.readCharObject();
        _containerId = reader.readString();
        _deckRestrictions = reader.readString();
        _marinePollutants = reader.readString();
        _otherImo1 = reader.readString();
        _otherImo2 = reader.readString();
        _dcLargeRefNumber = reader.readString();
        _transportTemperature = reader.readString();
        _strings = reader.readStringArray();
    }

    /**
     * Report differences from inOther to this.
     *
     * @param inOther the object to diff
     * @param inDiffReport A diff report object
     * @param inMatches A matches report object
     * @param inAllowCustomDifferences whether custom differences are allowed
     * @return true if different, false otherwise
     */
    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
                                     @NotNull final List<List<String>> inDiffReport,
                                     @NotNull final List<String> inMatches,
                                     final boolean inAllowCustomDifferences)
    {
        // The header comparison comes first; the cast throws ClassCastException if inOther is a
        // different subclass.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        final XpoHazCargo other = (XpoHazCargo) inOther;

        // The non-short-circuit |= makes every column get compared and recorded, even after an
        // earlier column has already differed.
        isDifferent |= reportDiff(COLUMN_NAME_UpdateTime, _updateTime, other._updateTime, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ContainerKey, _containerKey, other._containerKey, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_UnNumber, _unNumber, other._unNumber, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ImdgCode, _imdgCode, other._imdgCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_LimitedQuantity, _limitedQuantity, other._limitedQuantity, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ContainerSubKey, _containerSubKey, other._containerSubKey, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ExplosiveClass, _explosiveClass, other._explosiveClass, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ContainerId, _containerId, other._containerId, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_DeckRestrictions, _deckRestrictions, other._deckRestrictions, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_MarinePollutants, _marinePollutants, other._marinePollutants, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_OtherImo1, _otherImo1, other._otherImo1, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_OtherImo2, _otherImo2, other._otherImo2, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_DcLargeRefNumber, _dcLargeRefNumber, other._dcLargeRefNumber, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TransportTemperature, _transportTemperature, other._transportTemperature, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Strings, _strings, other._strings, inDiffReport, inMatches);

        // The entity name is added only to label a differing record, and its result is not folded
        // into isDifferent.
        if (isDifferent)
        {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
