/*
 * Holds one equipment type reference record as seventeen string columns that can be filled from a
 * string map or a binary XpsObject, written back to an XpsObject, and compared column by column
 * with another record. convertToXpsObject writes two schema version shorts and then the strings in
 * a fixed order. initFromXpsObject reads them back in that same order and skips the columns a
 * lower minor version does not carry. reportDifferences feeds each column through the inherited
 * reportDiff and collects the overall result. register links id 92 to a factory for blank
 * instances.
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
 *  Cached reference data entity for an equipment type.
 */
public class XpoRefDataEquipmentType extends AbstractXpsCacheObject {

    /**
     * Every column is kept as its raw string, with no parsing into numbers or flags, so
     * reportDifferences compares these values as strings.
     */
    public String _referenceCode;
    public String _length;
    public String _height;
    public String _tareWeight;
    public String _iconId;
    public String _fullName;
    public String _restrictions;
    public String _equipmentClass;
    public String _equipmentType;
    public String _isoGroup;
    public String _nominalLength;
    public String _nominalHeight;
    public String _isActive;
    public String _safeWeight;
    public String _maxTeu;
    public String _teuCapacity;
    public String _chsSlotLabels;

    /**
     * Version numbers written ahead of the columns. initFromXpsObject branches on minor versions
     * below 2 and below 3, so raising the minor version means writing the new columns after the
     * existing ones and adding a matching branch there.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 3;

    /**
     * Labels passed to reportDiff. They differ from the map keys read in initFromHashMap, which
     * carry a leading underscore and lower-case start, for example "ReferenceCode" here against
     * "_referenceCode" there.
     */
    protected static final String COLUMN_NAME_ReferenceCode = "ReferenceCode";
    protected static final String COLUMN_NAME_Length = "Length";
    protected static final String COLUMN_NAME_Height = "Height";
    protected static final String COLUMN_NAME_TareWeight = "TareWeight";
    protected static final String COLUMN_NAME_IconId = "IconId";
    protected static final String COLUMN_NAME_FullName = "FullName";
    protected static final String COLUMN_NAME_Restrictions = "Restrictions";
    protected static final String COLUMN_NAME_EquipmentClass = "EquipmentClass";
    protected static final String COLUMN_NAME_EquipmentType = "EquipmentType";
    protected static final String COLUMN_NAME_ISOGroup = "ISOGroup";
    protected static final String COLUMN_NAME_NominalLength = "NominalLength";
    protected static final String COLUMN_NAME_NominalHeight = "NominalHeight";
    protected static final String COLUMN_NAME_IsActive = "IsActive";
    protected static final String COLUMN_NAME_SafeWeight = "SafeWeight";
    protected static final String COLUMN_NAME_MaxTeu = "MaxTeu";
    protected static final String COLUMN_NAME_TeuCapacity = "TeuCapacity";
    protected static final String COLUMN_NAME_ChsSlotLabels = "ChsSlotLabels";
    /**
     * Links id 92 to a factory that returns a blank instance, which still has to be filled through
     * initFromHashMap or initFromXpsObject before use.
     */
    public static void register() {
        registerXpoFactory(92, new IXpoFactory() {
            public AbstractXpsCacheObject newXpo() {
                return new XpoRefDataEquipmentType();
            }
        });
    }


    /**
     * Leaves every column null until one of the init methods runs.
     */
    public XpoRefDataEquipmentType() {}

    /**
     * Constructor from an XpsObject
     * @param inObj the inbound XPSObject to construct this entity from
     */
    public XpoRefDataEquipmentType(@NotNull XpsObject inObj) {
        // Reads the header and all columns at once, so the new object is fully populated on
        // return.
        initFromXpsObject(inObj);
    }

    /**
     * Create an XPS form for this entity.
     * @return an XpsObject representing this entity
     */
    public XpsObject convertToXpsObject() {
        // A null _tableId is sent as -1. _objectVersion is unboxed without a check, so it must be
        // set before this method is called.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // The two shorts come first, then the seventeen strings in exactly the order
        // initFromXpsObject reads them; reordering any write breaks the round trip.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_length);
        retObj.writeString(_height);
        retObj.writeString(_tareWeight);
        retObj.writeString(_iconId);
        retObj.writeString(_fullName);
        retObj.writeString(_restrictions);
        retObj.writeString(_equipmentClass);
        retObj.writeString(_equipmentType);
        retObj.writeString(_isoGroup);
        retObj.writeString(_nominalLength);
        retObj.writeString(_nominalHeight);
        retObj.writeString(_isActive);
        retObj.writeString(_safeWeight);
        retObj.writeString(_maxTeu);
        retObj.writeString(_teuCapacity);
        retObj.writeString(_chsSlotLabels);
        return retObj;
    }

    /**
     * Create an object from a hashmap.
     * @param inMap is a map of field names to string values.
     * @param inArrayMap is a map of field names to lists of string values; not used by this entity.
     */
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // The four header keys are required: a missing key passes null to Long.parseLong, which
        // throws NumberFormatException, while "42" for "_gkey" simply gives 42.
        String emptyString = "";
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // The current schema version is stamped here because the map path fills every column of
        // this version, whatever wrote the map.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Each column is defaulted to "" before its key is looked up, so a key that is absent or
        // maps to null leaves "" rather than null.
        _referenceCode = emptyString;
        _length = emptyString;
        // A missing _height defaults to the empty string, like every other field.
        _height = emptyString;
        _tareWeight = emptyString;
        _iconId = emptyString;
        _fullName = emptyString;
        _restrictions = emptyString;
        _equipmentClass = emptyString;
        _equipmentType = emptyString;
        _isoGroup = emptyString;
        _nominalLength = emptyString;
        _nominalHeight = emptyString;
        _isActive = emptyString;
        String tmp = inMap.get("_referenceCode");
        if (tmp != null)
            _referenceCode = tmp;
        tmp = inMap.get("_length");
        if (tmp != null)
            _length = tmp;
        tmp = inMap.get("_height");
        if (tmp != null)
            _height = tmp;
        tmp = inMap.get("_tareWeight");
        if (tmp != null)
            _tareWeight = tmp;
        tmp = inMap.get("_iconId");
        if (tmp != null)
            _iconId = tmp;
        tmp = inMap.get("_fullName");
        if (tmp != null)
            _fullName = tmp;
        tmp = inMap.get("_restrictions");
        if (tmp != null)
            _restrictions = tmp;
        tmp = inMap.get("_equipmentClass");
        if (tmp != null)
            _equipmentClass = tmp;
        tmp = inMap.get("_equipmentType");
        if (tmp != null)
            _equipmentType = tmp;
        tmp = inMap.get("_isoGroup");
        if (tmp != null)
            _isoGroup = tmp;
        tmp = inMap.get("_nominalLength");
        if (tmp != null)
            _nominalLength = tmp;
        tmp = inMap.get("_nominalHeight");
        if (tmp != null)
            _nominalHeight = tmp;
        tmp = inMap.get("_isActive");
        if (tmp != null)
            _isActive = tmp;


        // The four newer columns follow the same default-then-lookup pattern, so a map with no
        // "_maxTeu" key yields _maxTeu equal to "".
        _safeWeight = emptyString;
        _maxTeu = emptyString;
        tmp = inMap.get("_safeWeight");
        if (tmp != null)
            _safeWeight = tmp;
        tmp = inMap.get("_maxTeu");
        if (tmp != null)
            _maxTeu = tmp;
        _teuCapacity = emptyString;
        _chsSlotLabels = emptyString;
        tmp = inMap.get("_teuCapacity");
        if (tmp != null)
            _teuCapacity = tmp;
        tmp = inMap.get("_chsSlotLabels");
        if (tmp != null)
            _chsSlotLabels = tmp;
    }

    /**
     * Create an object from an XpsObject
     * @param inObj the inbound XPSObject to construct this entity from
     */
    public final void initFromXpsObject(@NotNull XpsObject inObj) {

        IXpsObjectReader reader = inObj.getReader();
        // The header is read through the same reader, so the column reads below continue right
        // after it. The version checks further down use _schemaMinorVersion as it stands after
        // this call.
        super.initFromXpsObjectMetadata("XpoRefDataEquipmentType", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        // The read order must mirror the writes in convertToXpsObject, since each readString takes
        // the next string from the stream.
        _referenceCode = reader.readString();
        _length = reader.readString();
        _height = reader.readString();
        _tareWeight = reader.readString();
        _iconId = reader.readString();
        _fullName = reader.readString();
        _restrictions = reader.readString();
        _equipmentClass = reader.readString();
        _equipmentType = reader.readString();
        _isoGroup = reader.readString();
        _nominalLength = reader.readString();
        _nominalHeight = reader.readString();
        _isActive = reader.readString();
        // With minor version 1, _safeWeight and _maxTeu become "" and nothing more is read. With
        // version 2 both are read, but the next check still defaults _teuCapacity and
        // _chsSlotLabels.
        if (_schemaMinorVersion < 2) {
            _safeWeight = "";
            _maxTeu = "";
        } else {
            _safeWeight = reader.readString();
            _maxTeu = reader.readString();
        }
        // These two columns are only present from minor version 3, the version convertToXpsObject
        // writes.
        if (_schemaMinorVersion < 3) {
            _teuCapacity = "";
            _chsSlotLabels = "";
        } else {
            _teuCapacity = reader.readString();
            _chsSlotLabels = reader.readString();
        }
    }

    /**
     *
     * @param inOther is the XpoRefDataEquipmentType we are comparing to.
     * @param inDiffReport is a list where just the differences will be added.
     * @param inMatches is a list where just the matches will be added.
     * @param inAllowCustomDifferences is not used by this entity.
     * @return true if there were differences, false if there were not.
     */
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // The header comparison runs first, and its result seeds the flag that every column
        // comparison is OR-ed into.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast throws ClassCastException if the other object is a different entity type, so
        // callers must pair like records.
        XpoRefDataEquipmentType xpoOther = (XpoRefDataEquipmentType)inOther;
        // reportDiff is placed before the || so it runs for every column even after a difference
        // is found. Swapping the operands would short-circuit, leaving later columns out of both
        // lists.
        isDifferent = reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, xpoOther._referenceCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Length, _length, xpoOther._length, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Height, _height, xpoOther._height, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TareWeight, _tareWeight, xpoOther._tareWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IconId, _iconId, xpoOther._iconId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, xpoOther._fullName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Restrictions, _restrictions, xpoOther._restrictions, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EquipmentClass, _equipmentClass, xpoOther._equipmentClass, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EquipmentType, _equipmentType, xpoOther._equipmentType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ISOGroup, _isoGroup, xpoOther._isoGroup, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalLength, _nominalLength, xpoOther._nominalLength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NominalHeight, _nominalHeight, xpoOther._nominalHeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, xpoOther._isActive, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SafeWeight, _safeWeight, xpoOther._safeWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxTeu, _maxTeu, xpoOther._maxTeu, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TeuCapacity, _teuCapacity, xpoOther._teuCapacity, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ChsSlotLabels, _chsSlotLabels, xpoOther._chsSlotLabels, inDiffReport, inMatches) || isDifferent;
        // The entity name is added only when something differed, to label the report, and its own
        // result does not change the return value.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
