/*
 * Holds one cached entity with three string attributes and moves it between three forms: a string
 * map of column values, a serialized XpsObject, and a column-by-column difference report against
 * another instance. A factory registered under key 23 creates blank instances, and one of the two
 * init methods must then fill the header fields and attributes before convertToXpsObject or
 * reportDifferences is used. Serialization writes two schema version shorts and then the three
 * strings, in the order initFromXpsObject reads them back.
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

public class XpoLineOperatorMapping extends AbstractXpsCacheObject {

    // Fields
    public String _first;
    public String _second;
    public String _final;

    // Constants

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    // Attribute Column names
    protected static final String COLUMN_NAME_First = "First";
    protected static final String COLUMN_NAME_Second = "Second";
    protected static final String COLUMN_NAME_Final = "Final";

    /**
     * Hands the base class a factory under key 23 that returns an empty instance; its fields stay
     * null until initFromHashMap or initFromXpsObject runs.
     */
    public static void register() {
        registerXpoFactory(23,
            new IXpoFactory() {
                public AbstractXpsCacheObject newXpo() {
                    return new XpoLineOperatorMapping();
                }
            }
        );
    }
    public XpoLineOperatorMapping() {
        super();
    }

    public XpoLineOperatorMapping(@NotNull final XpsObject inObj) {
        super();
        initFromXpsObject(inObj);
    }

    public XpsObject convertToXpsObject() {
        // A null table id is written as -1; otherwise intValue keeps only the low 32 bits of the
        // long, so ids above Integer.MAX_VALUE change value. _objectVersion must be non-null here,
        // or intValue throws NullPointerException.
        int tableId = -1;
        if (null != _tableId) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId,_pkey,"",_objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData,10);
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The three strings go out in the same order initFromXpsObject reads them, so reordering
        // either side swaps attribute values on a round trip.
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);
        return retObj;
    }

    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
        // Header keys are required: a missing one reaches Long.parseLong as null and throws
        // NumberFormatException. Attribute keys are optional and fall back to "".
        // init header fields
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Default values
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        _first = ""; // default value
        _second = ""; // default value
        _final = ""; // default value

        String value;
        // init attribute fields
        value = inMap.get("_first");
        if (null != value) {
            _first = value;
        }
        value = inMap.get("_second");
        if (null != value) {
            _second = value;
        }
        value = inMap.get("_final");
        if (null != value) {
            _final = value;
        }
    }

    public final void initFromXpsObject(@NotNull final XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The reader is handed to the base class first, so any header data it consumes sits before
        // the three attribute strings in the stream.
        super.initFromXpsObjectMetadata("XpoLineOperatorMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }

    // Custom differencer for this entity
    public boolean reportDifferences( @NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
        // Each reportDiff call sits on the left of || so it still runs after a difference is
        // found; with isDifferent on the left, later columns would go unreported. The cast throws
        // ClassCastException if inOther is another entity type.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoLineOperatorMapping other = (XpoLineOperatorMapping) inOther;
        isDifferent = reportDiff( COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            // The entity name is added to the report only when something differed, and its result
            // does not change the return value.
            reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

}
