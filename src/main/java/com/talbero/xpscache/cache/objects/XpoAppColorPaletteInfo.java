/*
 * Moves one palette entry of four colour numbers between three forms: an XpsObject byte stream, a
 * map of string values keyed by field name, and public Long fields that are compared column by
 * column. Both constructors and both init methods fill the fields. convertToXpsObject writes them
 * back after two schema-version shorts, in the same order initFromXpsObject reads them, so
 * changing one order without the other shifts every later value. register must run before the
 * shared factory registry can build this type under id 62.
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

public class XpoAppColorPaletteInfo extends AbstractXpsCacheObject {
    /**
     * The fields are boxed and have no initialisers, so they stay null until one of the init
     * methods runs.
     */
    public Long _colorNum;
    public Long _colorRed;
    public Long _colorGreen;
    public Long _colorBlue;

    /**
     * Passed with the entity name to initFromXpsObjectMetadata when reading, and written as the
     * first two shorts when converting.
     */
    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Labels passed as the first argument to reportDiff, naming each field in the difference
     * report.
     */
    protected final static String COLUMN_NAME_ColorNum = "ColorNum";
    protected final static String COLUMN_NAME_ColorRed = "ColorRed";
    protected final static String COLUMN_NAME_ColorGreen = "ColorGreen";
    protected final static String COLUMN_NAME_ColorBlue = "ColorBlue";

    public static void register() {
        // The factory yields an empty instance whose four colour fields are null.
        registerXpoFactory(62, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoAppColorPaletteInfo();
            }
        });
    }

    public XpoAppColorPaletteInfo() {
    }

    public XpoAppColorPaletteInfo(@NotNull XpsObject inObj) {
        // Reads every field at construction, so the object is never seen half-read.
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // A null table id becomes -1 in the metadata; _objectVersion has no such guard, so if it
        // is null, intValue throws a NullPointerException.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
            _gkey,
            tableId,
            _pkey,
            "",
            _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // These two shorts are ENTITY_SCHEMA_MAJOR_VERSION and ENTITY_SCHEMA_MINOR_VERSION.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); // _schemaMajorVersion always sent as the current implementation version, even if XPO read in is another version
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION); // _schemaMinorVersion always sent as the current implementation version, even if XPO read in is another version
        // The four colour values follow the version shorts as ints, in the order initFromXpsObject
        // reads them back.
        retObj.writeInt(_colorNum);
        retObj.writeInt(_colorRed);
        retObj.writeInt(_colorGreen);
        retObj.writeInt(_colorBlue);
        return retObj;
    }

    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // The four header keys are required: a missing key hands Long.parseLong a null, which
        // throws NumberFormatException, while the colour keys below are optional.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map carries no schema version, so the current one is recorded.
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // A value of 0 stands for any colour key absent from the map.
        _colorNum = 0L;
        _colorRed = 0L;
        _colorGreen = 0L;
        _colorBlue = 0L;

        String value;

        value = inMap.get("_colorNum");
        if (value != null) {
            // Parsed as an int and then widened, so "255" becomes 255L but "2147483648" throws
            // NumberFormatException even though the field is a Long.
            _colorNum = (long)Integer.parseInt(value);
        }

        value = inMap.get("_colorRed");
        if (value != null) {
            _colorRed = (long)Integer.parseInt(value);
        }

        value = inMap.get("_colorGreen");
        if (value != null) {
            _colorGreen = (long)Integer.parseInt(value);
        }

        value = inMap.get("_colorBlue");
        if (value != null) {
            _colorBlue = (long)Integer.parseInt(value);
        }
    }

    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoAppColorPaletteInfo", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // This class reads all four values from every stream, whatever its minor version.
        _colorNum = reader.readIntObject();
        _colorRed = reader.readIntObject();
        _colorGreen = reader.readIntObject();
        _colorBlue = reader.readIntObject();
    }

    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // The header comparison runs first, and its result seeds the flag.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast throws ClassCastException if inOther is another entity type.
        XpoAppColorPaletteInfo other = (XpoAppColorPaletteInfo)inOther;
        // reportDiff sits before the ||, so every column is still compared and reported after the
        // first difference is found.
        isDifferent = reportDiff(COLUMN_NAME_ColorNum, _colorNum, other._colorNum, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ColorRed, _colorRed, other._colorRed, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ColorGreen, _colorGreen, other._colorGreen, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ColorBlue, _colorBlue, other._colorBlue, inDiffReport, inMatches) || isDifferent;

        // The entity name goes into the report only when the header or some column differs,
        // tagging which entity the mismatch belongs to.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
