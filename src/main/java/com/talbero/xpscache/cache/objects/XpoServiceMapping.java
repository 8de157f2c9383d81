/*
 * Holds one cached record of three text columns and moves it between three forms: a key/value map
 * of text, a binary XpsObject stream, and a column-by-column diff report. convertToXpsObject
 * writes the header metadata, two schema version shorts and then the three strings.
 * initFromXpsObject lets the base class consume the header through the same reader and then reads
 * the strings in the same order, so the two methods must change together. register places a
 * factory under a fixed key in the base class's registry. The constructors either leave the
 * columns unset or fill them at once from a stream.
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

public class XpoServiceMapping extends AbstractXpsCacheObject {

    public String _first;
    public String _second;
    public String _final;
    /**
     * Both version numbers are written at the front of every stream this class produces and
     * stamped onto objects built from a map. The stream reader's header step is handed both
     * values.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_First = "First";
    protected static final String COLUMN_NAME_Second = "Second";
    protected static final String COLUMN_NAME_Final = "Final";

    /**
     * Registers the factory that creates XpoServiceMapping instances.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void register() {
        // The factory builds only an empty instance, so the caller must fill it through one of the
        // init methods before using it.
        registerXpoFactory(19, new IXpoFactory() {
            public AbstractXpsCacheObject newXpo() { return (new XpoServiceMapping()); }
        });
    }

    public XpoServiceMapping() {
    }

    public XpoServiceMapping(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    /**
     * Convert XpoServiceMapping to the XpsObject needed for internal Xps replication
     */
    @Override
    public XpsObject convertToXpsObject() {
        // intValue keeps only the low 32 bits of the table id, so 4294967297 would be sent as 1. A
        // null table id is sent as -1.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // Unboxing _objectVersion throws NullPointerException when it is null, because it has no
        // fallback like the table id.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // This write order is the wire format: the versions, then First, Second and Final, each
        // passed without a name. Position alone identifies a column, so initFromXpsObject must
        // read in exactly this sequence.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);
        return retObj;
    }

    /**
     * Initializes the XpoServiceMapping from the HashMap and ArrayMap representations of the entity records
     *
     * @param inMap
     * @param inArrayMap
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // Long.parseLong throws NumberFormatException for a missing key (null) or for non-numeric
        // text. A map lacking any of these four keys stops the method part-way, with only the
        // earlier header fields set.
        _gkey = Long.parseLong(inMap.get("_gkey")); // required field
        _pkey = Long.parseLong(inMap.get("_pkey")); // required field
        _tableId = Long.parseLong(inMap.get("_tableId")); // required field
        _objectVersion = Long.parseLong(inMap.get("_objectVersion")); // required field
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // The columns are reset to empty text first, so a key absent from the map yields "" rather
        // than a value left from earlier use of this object.
        _first = "";
        _second = "";
        _final = "";

        String value = inMap.get("_first");
        if (value != null) {
            _first = value;
        }
        value = inMap.get("_second");
        if (value != null) {
            _second = value;
        }
        value = inMap.get("_final");
        if (value != null) {
            _final = value;
        }
    }

    /**
     * Initialize the XpoServiceMapping object from an XpsObject
     *
     * @param inObj
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The base class takes the header through the same reader before the strings are read, so
        // each string read starts where that step stops.
        super.initFromXpsObjectMetadata("XpoServiceMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }

    /**
     * Compares the provided XpoServiceMapping against this object and reports any discrepancies that are found with inDiffReport.
     *
     * @param inOther
     * @param inDiffReport
     * @param inMatches
     * @param inAllowCustomDifferences
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Each reportDiff call sits before the ||, so it runs for every column even after a
        // difference has been found. With the operands swapped, short-circuiting would skip
        // recording the remaining columns.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast throws ClassCastException if inOther is a different cache type.
        XpoServiceMapping other = (XpoServiceMapping) inOther;
        isDifferent = reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;


        // The entity name is added to the report only when something differs. Its own result is
        // ignored, so it never changes the returned value.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
