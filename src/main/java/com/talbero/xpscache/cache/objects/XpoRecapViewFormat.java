/*
 * Holds a record of scalar settings (numbers, a name, two object ids, several single-character
 * codes, a screen position) plus a list of fields, each with a sort flag. convertToXpsObject
 * writes the schema version pair, the scalars in declaration order, then the list as a count and
 * its entries. initFromXpsObject reads the same sequence, so the two orders must stay identical.
 * initFromHashMap fills the same state from string maps, with defaults for absent keys, and
 * reportDifferences compares two instances column by column. register adds a factory under key 44
 * that yields an empty instance to fill.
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

public class XpoRecapViewFormat extends AbstractXpsCacheObject
{
    public Long _version;
    public String _name;
    public Long _owner;
    public Long _filter;
    /**
     * Single-character codes; initFromHashMap defaults them to a space and otherwise takes the
     * first character of the map value.
     */
    public Character _defaultTimeFrame;
    public Long _rowLevels;
    public Long _columnLevels;
    public Character _auxiliaryInfo;
    public Character _headStyle;
    public Character _cellStyle;
    public Long _screenLocationH;
    public Long _screenLocationV;
    /**
     * Must be non-null for convertToXpsObject, which iterates it directly; both init methods set
     * it to a new list.
     */
    public List<XpoRecapViewFormatFieldsElement> _fields; // Element Type: XpoRecapViewFormatFieldsElement

    // SCHEMA DATA.
    //
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_Version = "Version";
    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_Owner = "Owner";
    protected static final String COLUMN_NAME_Filter = "Filter";
    protected static final String COLUMN_NAME_DefaultTimeFrame = "DefaultTimeFrame";
    protected static final String COLUMN_NAME_RowLevels = "RowLevels";
    protected static final String COLUMN_NAME_ColumnLevels = "ColumnLevels";
    protected static final String COLUMN_NAME_AuxiliaryInfo = "AuxiliaryInfo";
    protected static final String COLUMN_NAME_HeadStyle = "HeadStyle";
    protected static final String COLUMN_NAME_CellStyle = "CellStyle";
    protected static final String COLUMN_NAME_ScreenLocationH = "ScreenLocationH";
    protected static final String COLUMN_NAME_ScreenLocationV = "ScreenLocationV";
    protected static final String COLUMN_NAME_Fields = "Fields";

    /**
     * One entry of the fields list: a field string plus a Boolean sort flag.
     */
    public static class XpoRecapViewFormatFieldsElement extends DiffableXpoSubObject
    {
        String _field;
        Boolean _fieldSort;

        @Override
        @NotNull
        public String getSummaryString() {
            // For field A and flag true this yields {"A","true",}; a null flag prints as null
            // inside its quotes.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _field + "\",");
            sb.append("\"" + _fieldSort + "\",");
            sb.append("}");
            return sb.toString();
        }
    }


    public static void register()
    {
        registerXpoFactory(44, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoRecapViewFormat();
            }
        });
    }


    public XpoRecapViewFormat()
    {
    }


    public XpoRecapViewFormat(@NotNull final XpsObject inObj)
    {
        super();

        initFromXpsObject(inObj);
    }


    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id becomes -1; _gkey, _pkey and _objectVersion are unboxed and must be
        // non-null.
        int tableId = -1;
        if (_tableId != null)
            tableId = _tableId.intValue();

        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writeInt(_version);
        retObj.writeString(_name);
        // Owner and filter go through writeDBObjectID and are read back with readDBObjectID,
        // unlike the other Long fields, which use writeInt.
        retObj.writeDBObjectID(_owner);
        retObj.writeDBObjectID(_filter);
        retObj.writeChar(_defaultTimeFrame);
        retObj.writeInt(_rowLevels);
        retObj.writeInt(_columnLevels);
        retObj.writeChar(_auxiliaryInfo);
        retObj.writeChar(_headStyle);
        retObj.writeChar(_cellStyle);
        retObj.writeInt(_screenLocationH);
        retObj.writeInt(_screenLocationV);
        // Count first, then each non-null entry as a string and a boolean, matching the loop in
        // initFromXpsObject.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_fields));
        for (XpoRecapViewFormatFieldsElement child: _fields)
        {
            if (child != null)
            {
                retObj.writeString(child._field);
                retObj.writeBoolean(child._fieldSort);
            }
        }

        return retObj;
    }


    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // Header keys are required; Long.parseLong throws NumberFormatException for a missing or
        // non-numeric value.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // These defaults remain for every key absent from inMap: zero for numbers, an empty name,
        // a space for character codes.
        _version = 0L;
        _name = "";
        _owner = 0L;
        _filter = 0L;
        _defaultTimeFrame = ' ';
        _rowLevels = 0L;
        _columnLevels = 0L;
        _auxiliaryInfo = ' ';
        _headStyle = ' ';
        _cellStyle = ' ';
        _screenLocationH = 0L;
        _screenLocationV = 0L;

        _fields = new ArrayList<XpoRecapViewFormatFieldsElement>();

        String value = null;
        // Parsed as int then widened, so "70000" gives 70000L, but a value past the int range
        // throws NumberFormatException even though the field is a Long.
        if ((value = inMap.get("_version")) != null)
            _version = Long.valueOf(Integer.parseInt(value));
        if ((value = inMap.get("_name")) != null)
            _name = value;
        // Owner and filter are parsed with the same int range limit.
        if ((value = inMap.get("_owner")) != null)
            _owner = Long.valueOf(Integer.parseInt(value));
        if ((value = inMap.get("_filter")) != null)
            _filter = Long.valueOf(Integer.parseInt(value));
        // Only the first character is kept, so "WX" gives 'W'; an empty string throws
        // StringIndexOutOfBoundsException.
        if ((value = inMap.get("_defaultTimeFrame")) != null)
            _defaultTimeFrame = value.charAt(0);
        if ((value = inMap.get("_rowLevels")) != null)
            _rowLevels = Long.valueOf(Integer.parseInt(value));
        if ((value = inMap.get("_columnLevels")) != null)
            _columnLevels = Long.valueOf(Integer.parseInt(value));
        if ((value = inMap.get("_auxiliaryInfo")) != null)
            _auxiliaryInfo = value.charAt(0);
        if ((value = inMap.get("_headStyle")) != null)
            _headStyle = value.charAt(0);
        if ((value = inMap.get("_cellStyle")) != null)
            _cellStyle = value.charAt(0);
        if ((value = inMap.get("_screenLocationH")) != null)
            _screenLocationH = Long.valueOf(Integer.parseInt(value));
        if ((value = inMap.get("_screenLocationV")) != null)
            _screenLocationV = Long.valueOf(Integer.parseInt(value));

        ArrayList<String> values;
        XpoRecapViewFormatFieldsElement child;
        int subLength, subIndex;

        values = inArrayMap.get("_fields");
        if (values != null)
        {
            values.size();
            for (String itemValue : values)
            {
                // An entry "A,true" gives field A with sort true; "A" or "A," (split drops the
                // trailing empty part) gives sort false, since parseBoolean returns true only for
                // "true", ignoring case.
                String[] subValues = itemValue.split(",");
                subLength = subValues.length;
                child = new XpoRecapViewFormatFieldsElement();
                subIndex = -1;
                child._field = (++subIndex < subLength ? subValues[subIndex] : emptyString);
                child._fieldSort = (++subIndex < subLength ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString));
                _fields.add(child);
            }
        }
    }


    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // Reads after the metadata call must follow the write order in convertToXpsObject exactly.
        super.initFromXpsObjectMetadata("XpoRecapViewFormat", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _version = reader.readIntObject();
        _name = reader.readString();
        _owner = reader.readDBObjectID();
        _filter = reader.readDBObjectID();
        _defaultTimeFrame = reader.readCharObject();
        _rowLevels = reader.readIntObject();
        _columnLevels = reader.readIntObject();
        _auxiliaryInfo = reader.readCharObject();
        _headStyle = reader.readCharObject();
        _cellStyle = reader.readCharObject();
        _screenLocationH = reader.readIntObject();
        _screenLocationV = reader.readIntObject();

        // A count of 0 leaves an empty list and reads no entries.
        int numFields = reader.readInt();
        _fields = new ArrayList<XpoRecapViewFormatFieldsElement>();
        XpoRecapViewFormatFieldsElement childFields;
        for (int itFields = 0; itFields < numFields; itFields++)
        {
            childFields = new XpoRecapViewFormatFieldsElement();
            childFields._field = reader.readString();
            childFields._fieldSort = reader.readBooleanObject();
            _fields.add(childFields);
        }
    }


    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, final boolean inAllowCustomDifferences)
    {
        // Header differences come first; |= evaluates every column, so all differences are listed.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Requires inOther to be an XpoRecapViewFormat, otherwise ClassCastException.
        XpoRecapViewFormat other = (XpoRecapViewFormat) inOther;

        // Generate a list of differences between the two objects.

        isDifferent |= reportDiff(COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Owner, _owner, other._owner, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Filter, _filter, other._filter, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_DefaultTimeFrame, _defaultTimeFrame, other._defaultTimeFrame, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_RowLevels, _rowLevels, other._rowLevels, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ColumnLevels, _columnLevels, other._columnLevels, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_AuxiliaryInfo, _auxiliaryInfo, other._auxiliaryInfo, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_HeadStyle, _headStyle, other._headStyle, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CellStyle, _cellStyle, other._cellStyle, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ScreenLocationH, _screenLocationH, other._screenLocationH, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ScreenLocationV, _screenLocationV, other._screenLocationV, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Fields, _fields, other._fields, inDiffReport, inMatches);

        // The entity name is added only when a difference was found.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
