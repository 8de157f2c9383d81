/*
 * Holds one cached entity with three string attributes and converts it between a string map, a
 * serialized XpsObject and a difference report against another instance. Blank instances come from
 * the factory registered under key 19, and initFromHashMap or initFromXpsObject fills them before
 * they are serialized or compared. The write order in convertToXpsObject, two schema shorts and
 * then the three strings, is the order initFromXpsObject reads back.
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

public class XpoLinePortMapping extends AbstractXpsCacheObject {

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
     * Registers, under key 19, a factory that returns an empty instance whose fields remain null
     * until an init method sets them.
     */
    public static void register() {
        registerXpoFactory(19,
            new IXpoFactory() {
                public AbstractXpsCacheObject newXpo() {
                    return new XpoLinePortMapping();
                }
            }
        );
    }
    public XpoLinePortMapping() {
        super();
    }

    public XpoLinePortMapping(@NotNull final XpsObject inObj) {
        super();
        initFromXpsObject(inObj);
    }

    public XpsObject convertToXpsObject() {
        // -1 stands in the metadata when _tableId is null; a set value is narrowed by intValue to
        // its low 32 bits. _objectVersion has to be set, since intValue on null throws
        // NullPointerException.
        int tableId = -1;
        if (null != _tableId) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId,_pkey,"",_objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData,10);
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Write order must match the reads in initFromXpsObject: first, second, final.
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);
        return retObj;
    }

    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
        // The four header keys must be present and numeric, or Long.parseLong throws
        // NumberFormatException. Missing attribute keys leave "".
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

        // The base class receives the reader before the attribute reads, so whatever it consumes
        // comes ahead of the three strings.
        super.initFromXpsObjectMetadata("XpoLinePortMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }

    // Custom differencer for this entity
    public boolean reportDifferences( @NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
        // Placing reportDiff left of || makes every column get compared and reported, even once
        // isDifferent is already true. inOther must be this same class, or the cast throws
        // ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoLinePortMapping other = (XpoLinePortMapping) inOther;
        isDifferent = reportDiff( COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            // Only reported when a difference was found; its result is ignored for the return
            // value.
            reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

}
