/*
 * Holds a record of three strings, first, second and final, converts it to and from a binary
 * XpsObject, fills it from a string map, and compares two instances field by field.
 * convertToXpsObject writes the schema version pair and then the three strings in that order.
 * initFromXpsObject reads them back in the same order, so both methods must change together.
 * register adds a factory under key 59 that yields an empty instance for one of the init methods
 * to fill.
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

public class XpoRailcarDestinationBlockMapping extends AbstractXpsCacheObject
{
    public String _first;
    public String _second;
    public String _final;

    // SCHEMA DATA.
    //
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_First = "First";
    protected static final String COLUMN_NAME_Second = "Second";
    protected static final String COLUMN_NAME_Final = "Final";


    public static void register()
    {
        registerXpoFactory(59, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoRailcarDestinationBlockMapping();
            }
        });
    }


    public XpoRailcarDestinationBlockMapping()
    {
    }


    public XpoRailcarDestinationBlockMapping(@NotNull final XpsObject inObj)
    {
        super();

        initFromXpsObject(inObj);
    }


    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id is written as -1; the other header values are unboxed and must be
        // non-null.
        int tableId = -1;
        if (_tableId != null)
            tableId = _tableId.intValue();

        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // String order here must match the reads in initFromXpsObject.
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);

        return retObj;
    }


    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        // The four header keys are required: Long.parseLong throws NumberFormatException when one
        // is missing or not numeric.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Each string defaults to empty and is replaced only when its key is present, so a map
        // without _second leaves it as an empty string.
        _first = "";
        _second = "";
        _final = "";

        String value = null;
        if ((value = inMap.get("_first")) != null)
            _first = value;
        if ((value = inMap.get("_second")) != null)
            _second = value;
        if ((value = inMap.get("_final")) != null)
            _final = value;
    }


    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // The three reads after the metadata call follow the write order of convertToXpsObject.
        super.initFromXpsObjectMetadata("XpoRailcarDestinationBlockMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }


    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, final boolean inAllowCustomDifferences)
    {
        // |= keeps evaluating every field, so all differing columns are reported; the cast below
        // requires an XpoRailcarDestinationBlockMapping or throws ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        XpoRailcarDestinationBlockMapping other = (XpoRailcarDestinationBlockMapping) inOther;

        // Generate a list of differences between the two objects.

        isDifferent |= reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches);

        // The entity name is reported only when something differed.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
