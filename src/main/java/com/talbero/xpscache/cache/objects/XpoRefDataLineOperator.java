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
 *  Cached reference data entity for a line operator.
 */
public class XpoRefDataLineOperator extends AbstractXpsCacheObject {

    public String _referenceCode;
    public String _fullName;
    public String _weightUnits;
    public String _heightUnits;
    public String _temperatureUnits;
    public String _auxiliary;
    public String _isActive;

    /**
     * Version 1.1; all seven fields are read unconditionally, so appending one needs a minor bump
     * and a version-gated read.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_ReferenceCode = "ReferenceCode";
    protected static final String COLUMN_NAME_FullName = "FullName";
    protected static final String COLUMN_NAME_WeightUnits = "WeightUnits";
    protected static final String COLUMN_NAME_HeightUnits = "HeightUnits";
    protected static final String COLUMN_NAME_TemperatureUnits = "TemperatureUnits";
    protected static final String COLUMN_NAME_Auxiliary = "Auxiliary";
    protected static final String COLUMN_NAME_IsActive = "IsActive";
    public static void register() {
        // Registers a factory that builds an empty instance under id 96.
        registerXpoFactory(96, new IXpoFactory() {
            public AbstractXpsCacheObject newXpo() {
                return new XpoRefDataLineOperator();
            }
        });
    }

    /**
     * Leaves every field null until one of the init methods runs.
     */
    public XpoRefDataLineOperator() {}

    /**
     * Constructor from an XpsObject
     * @param inObj the inbound XPSObject to construct this entity from
     */
    public XpoRefDataLineOperator(@NotNull XpsObject inObj) {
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
        // The version shorts come first, then the strings in exactly the order initFromXpsObject
        // reads them; a mismatch shifts every later field.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_fullName);
        retObj.writeString(_weightUnits);
        retObj.writeString(_heightUnits);
        retObj.writeString(_temperatureUnits);
        retObj.writeString(_auxiliary);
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
        // These four keys are required: a missing or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map carries no schema version, so the object is stamped with the current one.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Every field defaults to the empty string, so none is left null; a key present in the map
        // overrides it.
        _referenceCode = emptyString;
        _fullName = emptyString;
        _weightUnits = emptyString;
        _heightUnits = emptyString;
        _temperatureUnits = emptyString;
        _auxiliary = emptyString;
        _isActive = emptyString;
        String tmp = inMap.get("_referenceCode");
        if (tmp != null)
            _referenceCode = tmp;
        tmp = inMap.get("_fullName");
        if (tmp != null)
            _fullName = tmp;
        tmp = inMap.get("_weightUnits");
        if (tmp != null)
            _weightUnits = tmp;
        tmp = inMap.get("_heightUnits");
        if (tmp != null)
            _heightUnits = tmp;
        tmp = inMap.get("_temperatureUnits");
        if (tmp != null)
            _temperatureUnits = tmp;
        tmp = inMap.get("_auxiliary");
        if (tmp != null)
            _auxiliary = tmp;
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
        // Called first with the shared reader, so the string reads below follow it in stream
        // order.
        super.initFromXpsObjectMetadata("XpoRefDataLineOperator", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _referenceCode = reader.readString();
        _fullName = reader.readString();
        _weightUnits = reader.readString();
        _heightUnits = reader.readString();
        _temperatureUnits = reader.readString();
        _auxiliary = reader.readString();
        _isActive = reader.readString();
    }

    /**
     *
     * @param inOther is the XpoRefDataLineOperator we are comparing to.
     * @param inDiffReport is a list where just the differences will be added.
     * @param inMatches is a list where just the matches will be added.
     * @param inAllowCustomDifferences is not used by this entity.
     * @return true if there were differences, false if there were not.
     */
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Each reportDiff call sits left of ||, so it runs for every column; swapping the operands
        // would short-circuit after the first difference and drop later columns from both lists.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // Throws ClassCastException if inOther is a different entity type.
        XpoRefDataLineOperator xpoOther = (XpoRefDataLineOperator)inOther;
        isDifferent = reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, xpoOther._referenceCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, xpoOther._fullName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_WeightUnits, _weightUnits, xpoOther._weightUnits, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_HeightUnits, _heightUnits, xpoOther._heightUnits, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TemperatureUnits, _temperatureUnits, xpoOther._temperatureUnits, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Auxiliary, _auxiliary, xpoOther._auxiliary, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, xpoOther._isActive, inDiffReport, inMatches) || isDifferent;
        // The entity name is added only when something differed, and its own result does not
        // change the return value.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
