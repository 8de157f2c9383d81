/*
 * Holds a cached list-view layout: seven scalar attributes plus an ordered list of field entries,
 * each a name with a sort flag. Instances come from the factory registered under key 42 and are
 * filled either from string maps, where the list arrives as comma-separated items in a separate
 * array map, or from a serialized XpsObject. convertToXpsObject writes the sequence
 * initFromXpsObject reads: two schema shorts, the seven scalars, an entry count, then a string and
 * a boolean per entry. reportDifferences compares the header, each scalar and the list, and
 * returns whether anything differed.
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

public class XpoListViewFormat extends AbstractXpsCacheObject {

    // Fields
    public Long _version;
    public String _name;
    public Long _owner;
    public Long _filter;
    public Character _defaultTimeFrame;
    public Long _screenLocationH;
    public Long _screenLocationV;
    public List<XpoListViewFormatFieldsElement> _fields;

    // Constants

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    // Attribute Column names
    protected static final String COLUMN_NAME_Version = "Version";
    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_Owner = "Owner";
    protected static final String COLUMN_NAME_Filter = "Filter";
    protected static final String COLUMN_NAME_DefaultTimeFrame = "DefaultTimeFrame";
    protected static final String COLUMN_NAME_ScreenLocationH = "ScreenLocationH";
    protected static final String COLUMN_NAME_ScreenLocationV = "ScreenLocationV";
    protected static final String COLUMN_NAME_Fields = "Fields";

    /**
     * Key 42 maps to a factory returning an empty instance; _fields and the scalars stay null
     * until an init method sets them.
     */
    public static void register() {
        registerXpoFactory(42,
            new IXpoFactory() {
                public AbstractXpsCacheObject newXpo() {
                    return new XpoListViewFormat();
                }
            }
        );
    }
    public XpoListViewFormat() {
        super();
    }

    public XpoListViewFormat(@NotNull final XpsObject inObj) {
        super();
        initFromXpsObject(inObj);
    }

    public XpsObject convertToXpsObject() {
        // A null _tableId becomes -1, and a set one is narrowed by intValue to its low 32 bits.
        // _objectVersion must be set, since intValue on null throws NullPointerException.
        int tableId = -1;
        if (null != _tableId) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId,_pkey,"",_objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData,10);
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeInt(_version);
        retObj.writeString(_name);
        retObj.writeDBObjectID(_owner);
        retObj.writeDBObjectID(_filter);
        retObj.writeChar(_defaultTimeFrame);
        retObj.writeInt(_screenLocationH);
        retObj.writeInt(_screenLocationV);
        // The count written tells initFromXpsObject how many string-boolean pairs to read, so it
        // has to match the number of children the loop writes; the loop skips null children and
        // needs _fields itself to be non-null.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_fields));
        for (final XpoListViewFormatFieldsElement child : _fields) {
            if ( null != child) {
                // Per entry the name comes before the sort flag, the same order initFromXpsObject
                // reads them.
                retObj.writeString(child._field);
                retObj.writeBoolean(child._fieldSort);
            }
        }
        return retObj;
    }

    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
        String emptyString = "";
        // init header fields
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Default values
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Every attribute gets a default first, so keys absent from inMap leave zero, an empty
        // string, a space or an empty list rather than null.
        _version = 0L; // default value
        _name = ""; // default value
        _owner = 0L; // default value
        _filter = 0L; // default value
        _defaultTimeFrame = ' '; // default value
        _screenLocationH = 0L; // default value
        _screenLocationV = 0L; // default value
        _fields = new ArrayList<>();

        String value;
        // init attribute fields
        value = inMap.get("_version");
        if (null != value) {
            // Numeric text passes through Integer.parseInt before widening, so a value outside the
            // int range such as "3000000000" throws NumberFormatException even though the field is
            // a Long.
            _version = (long) Integer.parseInt(value);
        }
        value = inMap.get("_name");
        if (null != value) {
            _name = value;
        }
        value = inMap.get("_owner");
        if (null != value) {
            _owner = (long) Integer.parseInt(value);
        }
        value = inMap.get("_filter");
        if (null != value) {
            _filter = (long) Integer.parseInt(value);
        }
        value = inMap.get("_defaultTimeFrame");
        if (null != value) {
            // Only the first character is kept, so "AB" stores 'A'; an empty string throws
            // StringIndexOutOfBoundsException.
            _defaultTimeFrame = value.charAt(0);
        }
        value = inMap.get("_screenLocationH");
        if (null != value) {
            _screenLocationH = (long) Integer.parseInt(value);
        }
        value = inMap.get("_screenLocationV");
        if (null != value) {
            _screenLocationV = (long) Integer.parseInt(value);
        }
        ArrayList<String> values = null;
        // init array fields; each item is a comma-separated list of sub-values
        values = inArrayMap.get("_fields");
        if (null != values) {
            int count = values.size();
            for (String valueItem : values) {
                // Example: "colA,true" gives _field "colA" and _fieldSort true, while "colA" alone
                // has no second token, so the flag parses the empty string and is false.
                // Boolean.parseBoolean is true only for "true" in any letter case, split drops
                // trailing empty tokens, and a name containing a comma is cut there with its next
                // piece taken as the flag.
                String[] valueTokens = valueItem.split(",");
                int count1 = valueTokens.length;
                XpoListViewFormatFieldsElement child = new XpoListViewFormatFieldsElement();
                // index is pre-incremented before each read so each field takes the next token
                // position, and a missing token falls back to the empty string.
                int index = -1;
                child._field = (++index < count1) ? valueTokens[index] : emptyString;
                child._fieldSort = (++index < count1) ? Boolean.parseBoolean(valueTokens[index]) : Boolean.parseBoolean(emptyString);
                _fields.add(child);
            }
        }
    }

    public final void initFromXpsObject(@NotNull final XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The reads after this call must follow the order convertToXpsObject writes: an integer,
        // the name, two object ids, the char, two integers, then the entry count.
        super.initFromXpsObjectMetadata("XpoListViewFormat", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _version = reader.readIntObject();
        _name = reader.readString();
        _owner = reader.readDBObjectID();
        _filter = reader.readDBObjectID();
        _defaultTimeFrame = reader.readCharObject();
        _screenLocationH = reader.readIntObject();
        _screenLocationV = reader.readIntObject();
        int count = reader.readInt();
        // A fresh list replaces any earlier entries and exactly count pairs are read; a count of
        // zero or below leaves the list empty.
        _fields = new ArrayList<>();
        for(int i = 0; i<count;i++) {
            XpoListViewFormatFieldsElement child =  new XpoListViewFormatFieldsElement();
            child._field = reader.readString();
            child._fieldSort = reader.readBooleanObject();
            _fields.add(child);
        }
    }

    // Custom differencer for this entity
    public boolean reportDifferences( @NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoListViewFormat other = (XpoListViewFormat) inOther;
        isDifferent = reportDiff( COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Owner, _owner, other._owner, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Filter, _filter, other._filter, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_DefaultTimeFrame, _defaultTimeFrame, other._defaultTimeFrame, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_ScreenLocationH, _screenLocationH, other._screenLocationH, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_ScreenLocationV, _screenLocationV, other._screenLocationV, inDiffReport, inMatches) || isDifferent;
        // The list is compared as a single column after all scalars; with reportDiff on the left
        // of ||, every column is still reported once a difference is found.
        isDifferent = reportDiff( COLUMN_NAME_Fields, _fields, other._fields, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

    /**
     * One entry of _fields: a field name and a sort flag, set directly by the parsing and reading
     * code above.
     */
    public static class XpoListViewFormatFieldsElement extends DiffableXpoSubObject {
        String _field;
        Boolean _fieldSort;
        @NotNull
        @Override
        public String getSummaryString() {
            // Builds a summary like {"colA","true",} with a comma after each value; a null value
            // prints as the text null inside its quotes.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\""+_field + "\",");
            sb.append("\""+_fieldSort + "\",");
            sb.append("}");
            return sb.toString();

        }
    }
}
