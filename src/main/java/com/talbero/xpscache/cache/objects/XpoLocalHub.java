/*
 * Holds a cached entity with two string attributes, an id and a name, and converts it between a
 * string map, a serialized XpsObject and a difference report against another instance. The factory
 * registered under key 76 supplies empty instances that one of the init methods fills before use.
 * Serialization writes two schema version shorts followed by the id and then the name, and
 * initFromXpsObject reads them back in that order.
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

public class XpoLocalHub extends AbstractXpsCacheObject {

    // Fields
    public String _id;
    public String _name;

    // Constants

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    // Attribute Column names
    protected static final String COLUMN_NAME_Id = "Id";
    protected static final String COLUMN_NAME_Name = "Name";

    public static void register() {
        // The factory under key 76 returns an empty instance; _id and _name stay null until an
        // init method runs.
        registerXpoFactory(76,
            new IXpoFactory() {
                public AbstractXpsCacheObject newXpo() {
                    return new XpoLocalHub();
                }
            }
        );
    }
    public XpoLocalHub() {
        super();
    }

    public XpoLocalHub(@NotNull final XpsObject inObj) {
        super();
        initFromXpsObject(inObj);
    }

    public XpsObject convertToXpsObject() {
        // A null _tableId is written as -1; otherwise intValue keeps the low 32 bits.
        // _objectVersion must be non-null or intValue throws NullPointerException.
        int tableId = -1;
        if (null != _tableId) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId,_pkey,"",_objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData,10);
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Id before name, matching the reads in initFromXpsObject; swapping either side swaps the
        // two values on a round trip.
        retObj.writeString(_id);
        retObj.writeString(_name);
        return retObj;
    }

    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
        // Missing header keys throw NumberFormatException from Long.parseLong. Missing Id or Name
        // keys keep "".
        // init header fields
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Default values
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        _id = ""; // default value
        _name = ""; // default value

        String value;
        // init attribute fields
        value = inMap.get("_id");
        if (null != value) {
            _id = value;
        }
        value = inMap.get("_name");
        if (null != value) {
            _name = value;
        }
    }

    public final void initFromXpsObject(@NotNull final XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The base class consumes its part of the stream through the reader first, so the id and
        // name strings come after it.
        super.initFromXpsObjectMetadata("XpoLocalHub", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _id = reader.readString();
        _name = reader.readString();
    }

    // Custom differencer for this entity
    public boolean reportDifferences( @NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
        // reportDiff stays left of || so both columns are compared and reported even after a
        // difference is found. A non-XpoLocalHub argument throws ClassCastException at the cast.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoLocalHub other = (XpoLocalHub) inOther;
        isDifferent = reportDiff( COLUMN_NAME_Id, _id, other._id, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff( COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            // The entity name joins the report only when a column differed and does not affect the
            // returned flag.
            reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

}
