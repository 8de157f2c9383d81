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
 *  Cached reference data entity for a group.
 */
public class XpoRefDataGroup extends AbstractXpsCacheObject {

    public String _referenceCode;
    public String _scanCode;
    public String _holdFlags;
    public String _fullName;
    public String _isActive;

    /**
     * Version 1.1; all five fields are read unconditionally, so appending one needs a minor bump
     * and a version-gated read.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_ReferenceCode = "ReferenceCode";
    protected static final String COLUMN_NAME_ScanCode = "ScanCode";
    protected static final String COLUMN_NAME_HoldFlags = "HoldFlags";
    protected static final String COLUMN_NAME_FullName = "FullName";
    protected static final String COLUMN_NAME_IsActive = "IsActive";
    public static void register() {
        // Registers a factory that builds an empty instance under id 95.
        registerXpoFactory(95, new IXpoFactory() {
            public AbstractXpsCacheObject newXpo() {
                return new XpoRefDataGroup();
            }
        });
    }

    /**
     * Leaves every field null until one of the init methods runs.
     */
    public XpoRefDataGroup() {}

    /**
     * Constructor from an XpsObject
     * @param inObj the inbound XPSObject to construct this entity from
     */
    public XpoRefDataGroup(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    /**
     * Create an XPS form for this entity.
     * @return an XpsObject representing this entity
     */
    public XpsObject convertToXpsObject() {
        int tableId = -1;
        if (_tableId != null) {
            // A null table id is sent as -1.
            tableId = _tableId.intValue();
        }
        // _objectVersion must be set first; a null value throws NullPointerException when unboxed.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // Write order must match the read order in initFromXpsObject exactly.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_scanCode);
        retObj.writeString(_holdFlags);
        retObj.writeString(_fullName);
        retObj.writeString(_isActive);
        return retObj;
    }

    /**
     * Create an object from a hashmap.
     * @param inMap is a map of field names to string values.
     * @param inArrayMap is a map of field names to lists of string values; not used by this entity.
     */
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        String emptyString = "";
        // These four keys are required: a missing or non-numeric value throws
        // NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map carries no schema version, so the current one is stamped.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Every field defaults to the empty string, and a key present in the map overrides it.
        _referenceCode = emptyString;
        _scanCode = emptyString;
        _holdFlags = emptyString;
        _fullName = emptyString;
        _isActive = emptyString;
        String tmp = inMap.get("_referenceCode");
        if (tmp != null)
            _referenceCode = tmp;
        tmp = inMap.get("_scanCode");
        if (tmp != null)
            _scanCode = tmp;
        tmp = inMap.get("_holdFlags");
        if (tmp != null)
            _holdFlags = tmp;
        tmp = inMap.get("_fullName");
        if (tmp != null)
            _fullName = tmp;
        tmp = inMap.get("_isActive");
        if (tmp != null)
            _isActive = tmp;
    }

    /**
     * Create an object from an XpsObject
     * @param inObj the inbound XPSObject to construct this entity from
     */
    public final void initFromXpsObject(@NotNull XpsObject inObj) {

        IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoRefDataGroup", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _referenceCode = reader.readString();
        _scanCode = reader.readString();
        _holdFlags = reader.readString();
        _fullName = reader.readString();
        _isActive = reader.readString();
    }

    /**
     *
     * @param inOther is the XpoRefDataGroup we are comparing to.
     * @param inDiffReport is a list where just the differences will be added.
     * @param inMatches is a list where just the matches will be added.
     * @param inAllowCustomDifferences is not used by this entity.
     * @return true if there were differences, false if there were not.
     */
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // reportDiff sits left of || so every column is compared and reported, even after a
        // difference is found.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoRefDataGroup xpoOther = (XpoRefDataGroup)inOther;
        isDifferent = reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, xpoOther._referenceCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ScanCode, _scanCode, xpoOther._scanCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HoldFlags, _holdFlags, xpoOther._holdFlags, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, xpoOther._fullName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, xpoOther._isActive, inDiffReport, inMatches) || isDifferent;
        // The entity name is reported only on a difference and does not affect the result.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
