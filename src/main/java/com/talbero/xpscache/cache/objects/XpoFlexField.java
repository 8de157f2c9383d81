/*
 * Keeps one flex-field definition in the cache, made up of integer, string and boolean columns
 * plus a string array, and moves it between the binary XpsObject form, a pair of string maps, and
 * a difference report. A factory registered under id 113 creates blank instances, which are filled
 * by initFromXpsObject or initFromHashMap. convertToXpsObject writes two schema-version shorts and
 * then the fields in a fixed order that initFromXpsObject reads back identically. The array comes
 * from a separate list map in initFromHashMap.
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

public class XpoFlexField extends AbstractXpsCacheObject
{

    /**
     * Held as a Long but written with writeInt and parsed with Integer.parseInt, so the map path
     * accepts only -2147483648 to 2147483647; _flexFieldType, _maxChars and _order follow the same
     * rule.
     */
    public Long _dbManagerID;
    public String _attributeName;
    public Long _flexFieldType;
    public String _shortName;
    public String _longName;
    public Long _maxChars;
    public Boolean _inUse;
    public Long _order;
    /**
     * The string array is the only multi-valued column; it is written as a whole array and filled
     * from inArrayMap rather than inMap.
     */
    public String[] _lovStrings;

    /**
     * Written first in the binary form and handed to the base class when reading.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


    /**
     * Row labels for the difference report only; the map keys are the underscored field names.
     */
    protected static final String COLUMN_NAME_DBManagerID = "DBManagerID";
    protected static final String COLUMN_NAME_AttributeName = "AttributeName";
    protected static final String COLUMN_NAME_FlexFieldType = "FlexFieldType";
    protected static final String COLUMN_NAME_ShortName = "ShortName";
    protected static final String COLUMN_NAME_LongName = "LongName";
    protected static final String COLUMN_NAME_MaxChars = "MaxChars";
    protected static final String COLUMN_NAME_InUse = "InUse";
    protected static final String COLUMN_NAME_Order = "Order";
    protected static final String COLUMN_NAME_LOVStrings = "LOVStrings";



    // ---------------------------------------------------------------------
    /**
     * Registers the factory for this entity type (id 113).
     */
    public static void register() {
        // Binds id 113 to a factory that returns an empty instance, to be filled by an init
        // method.
        registerXpoFactory(113, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoFlexField();
            }
        });
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     */
    public XpoFlexField()
    {
        super();
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inObj Object to initialize this object from.
     */
    public XpoFlexField(@NotNull XpsObject inObj)
    {
        super();
        // The fields are filled from the binary form during construction.
        initFromXpsObject(inObj);
    }


    // ---------------------------------------------------------------------
    /**
     * Convert an XpoFlexField to XpsObject.
     */
    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id is sent as -1; otherwise only the low 32 bits of the Long are kept.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // _objectVersion must be set before this point, or intValue throws a NullPointerException.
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
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The order is int, string, int, two strings, int, boolean, int, then the array;
        // initFromXpsObject reads in exactly this order.
        retObj.writeInt(_dbManagerID);
        retObj.writeString(_attributeName);
        retObj.writeInt(_flexFieldType);
        retObj.writeString(_shortName);
        retObj.writeString(_longName);
        retObj.writeInt(_maxChars);
        retObj.writeBoolean(_inUse);
        retObj.writeInt(_order);
        retObj.writeStringArray(_lovStrings);

        return retObj;
    }



    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inMap Map to initialize this object from.
     * @param inArrayMap Map to initialize arrays from.
     */
    @Override
    public final void initFromHashMap(
            @NotNull Map<String, String> inMap,
            @NotNull Map<String, ArrayList<String>> inArrayMap) {

        // The header keys are required; if one is absent, Long.parseLong receives null and throws
        // NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		// Every column is reset before the map is applied, so absent scalar keys leave 0, an empty
		// string or false.
		_dbManagerID = 0L;
		_attributeName = "";
		_flexFieldType = 0L;
		_shortName = "";
		_longName = "";
		_maxChars = 0L;
		_inUse = false;
		_order = 0L;
		_lovStrings = null;


        String value = inMap.get("_dbManagerID");
        if (value != null) {
            // For example, "12" gives 12L, while "3000000000" exceeds the int range and throws
            // NumberFormatException.
            _dbManagerID = (long)Integer.parseInt(value);
        }

        value = inMap.get("_attributeName");
        if (value != null) {
            _attributeName = value;
        }

        value = inMap.get("_flexFieldType");
        if (value != null) {
            _flexFieldType = (long)Integer.parseInt(value);
        }

        value = inMap.get("_shortName");
        if (value != null) {
            _shortName = value;
        }

        value = inMap.get("_longName");
        if (value != null) {
            _longName = value;
        }

        value = inMap.get("_maxChars");
        if (value != null) {
            _maxChars = (long)Integer.parseInt(value);
        }

        value = inMap.get("_inUse");
        if (value != null) {
            // Only a case-insensitive "true" sets true; any other present text sets false.
            _inUse = Boolean.parseBoolean(value);
        }

        value = inMap.get("_order");
        if (value != null) {
            _order = (long)Integer.parseInt(value);
        }


        // inArrayMap must hold an _lovStrings entry, or get returns null and toArray throws a
        // NullPointerException. An empty list gives a zero-length array, and a list of two entries
        // gives a two-element array in list order.
        _lovStrings = inArrayMap.get("_lovStrings").toArray(new String[inArrayMap.get("_lovStrings").size()]);

    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inObj Object to initialize this object from.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The base call runs first on the same reader, and the reads below continue from where it
        // stops.
        super.initFromXpsObjectMetadata("XpoFlexField", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        // The integer columns come back through readIntObject and the array through
        // readStringArray, matching the writes in convertToXpsObject.
        _dbManagerID = reader.readIntObject();
        _attributeName = reader.readString();
        _flexFieldType = reader.readIntObject();
        _shortName = reader.readString();
        _longName = reader.readString();
        _maxChars = reader.readIntObject();
        _inUse = reader.readBooleanObject();
        _order = reader.readIntObject();
        _lovStrings = reader.readStringArray();
    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inOther Object to compare with this one.
     */
    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther,
            @NotNull List<List<String>> inDiffReport,
            @NotNull List<String> inMatches,
            boolean inAllowCustomDifferences
            ) {

        // The header result seeds the flag that the column checks accumulate into.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // inOther must be an XpoFlexField, or this cast throws ClassCastException.
        XpoFlexField other = (XpoFlexField) inOther;
        // Calling reportDiff before the || means every column, including the array, is reported
        // even after an earlier difference.
        isDifferent = reportDiff(COLUMN_NAME_DBManagerID, _dbManagerID, other._dbManagerID, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AttributeName, _attributeName, other._attributeName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_FlexFieldType, _flexFieldType, other._flexFieldType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ShortName, _shortName, other._shortName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LongName, _longName, other._longName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxChars, _maxChars, other._maxChars, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_InUse, _inUse, other._inUse, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Order, _order, other._order, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LOVStrings, _lovStrings, other._lovStrings, inDiffReport, inMatches) || isDifferent;

        // The entity name goes into the report only when a difference was found, and it is not
        // counted in the result.
        if (isDifferent) {
            // if there is a difference, report the entity name, for easy reference in the report.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;

    }
}
