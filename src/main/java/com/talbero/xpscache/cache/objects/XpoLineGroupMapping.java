/*
 * Converts a record of three strings (first, second and final) to and from a binary XpsObject and
 * a string map, and compares two such records. Binary form: a header, two schema version shorts,
 * then the three strings in a fixed order that initFromXpsObject reads back the same way. Map
 * form: initFromHashMap requires the four header keys and uses an empty string for any of the
 * three values that is missing.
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

@SuppressWarnings({"DeadCode", "unused", "WeakerAccess"})
public class XpoLineGroupMapping extends AbstractXpsCacheObject
{
    // Empty strings after initFromHashMap when the key is absent; after initFromXpsObject they
    // hold whatever the reader returns.
    public String  _first;
    public String  _second;
    public String  _final;


    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;



    protected static final String COLUMN_NAME_First  = "First";
    protected static final String COLUMN_NAME_Second = "Second";
    protected static final String COLUMN_NAME_Final  = "Final";

    public static void register()
    {
        // Registers a factory under key 46 that returns a blank instance for an init method to
        // fill.
        registerXpoFactory(46, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoLineGroupMapping();
            }
        });
    }

    // Dummy for registration.
    public XpoLineGroupMapping()
    {
    }

    public XpoLineGroupMapping(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        int tableId = -1;

        if (_tableId != null)
        {
            // Keeps the low 32 bits of the Long table id; the value stays -1 when there is none.
            tableId = _tableId.intValue();
        }

        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // The string order must match the reads in initFromXpsObject.
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);

        return retObj;
    }

    @Override
    final public void initFromHashMap(@NotNull Map<String,String> inMap, @NotNull Map<String,ArrayList<String>> inArrayMap)
    {
        // A missing header key throws NumberFormatException, because Long.parseLong gets null.
        _gkey              = Long.parseLong(inMap.get("_gkey"));
        _pkey              = Long.parseLong(inMap.get("_pkey"));
        _tableId           = Long.parseLong(inMap.get("_tableId"));
        _objectVersion     = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Defaults apply only to keys absent from the map; an empty value stays empty.
        _first = "";
        _second = "";
        _final = "";

        String value = inMap.get("_first");
        if (value != null)
        {
            _first = value;
        }

        value = inMap.get("_second");
        if (value != null)
        {
            _second = value;
        }

        value = inMap.get("_final");
        if (value != null)
        {
            _final = value;
        }
    }

    @Override
    final public void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();

        // The header and version are handled by the superclass before the three strings are read.
        super.initFromXpsObjectMetadata("XpoLineGroupMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }

    /**
     * Report differences from inOther to this.
     *
     * @param inOther the object to diff
     * @param inDiffReport A diff report object
     * @param inMatches A matches report object
     * @param inAllowCustomDifferences whether custom differences are allowed
     * @return true if different, false otherwise
     */
    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
                                     @NotNull final List<List<String>> inDiffReport,
                                     @NotNull final List<String> inMatches,
                                     final boolean inAllowCustomDifferences)
    {
        // Header differences come first; the cast throws ClassCastException for any other
        // subclass, and every column is checked even after an earlier one differs.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        final XpoLineGroupMapping other = (XpoLineGroupMapping) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches);

        if (isDifferent)
        {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
