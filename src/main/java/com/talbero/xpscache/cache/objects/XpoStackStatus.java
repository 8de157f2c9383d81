/*
 * Holds a record of a bin name, an integer lane and a string of status characters. It writes the
 * record to an XpsObject stream, reads it back, and loads it from a string map. register gives the
 * base class a factory, keyed by 33, for empty instances. reportDifferences checks the shared
 * header and then each of the three fields.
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

public class XpoStackStatus extends AbstractXpsCacheObject
{
    public static void register()
    {
        // The factory only allocates; an instance is usable only after an init method fills it.
        registerXpoFactory( 33, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoStackStatus();
            }
        });
    }

    public XpoStackStatus()
    {
    }

    public XpoStackStatus(@NotNull final XpsObject inObj)
    {
        initFromXpsObject( inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // -1 stands in for a null _tableId. _objectVersion is unboxed with no check and must be
        // non-null.
        int tableId = -1;
        if(_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,"","",_gkey, tableId, _pkey,"",_objectVersion.intValue());

        final XpsObject retObj = new XpsObject(metaData, 10);

        // The order here is the contract with initFromXpsObject: string, int, string after the two
        // schema shorts.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_binName);
        retObj.writeInt(_gridLane);
        retObj.writeString(_statusChars);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String,ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // The four header keys must be present and numeric, or Long.parseLong throws. Schema
        // versions come from the constants, not the map.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // Defaults come first, so an absent key leaves an empty string or 0.
        _binName = emptyString;
        _gridLane = 0L;
        _statusChars = emptyString;
        String value = inMap.get("_binName");
        if(value != null)
        {
            _binName = value;
        }
        value = inMap.get("_gridLane");
        if(value != null)
        {
            // Integer.parseInt limits the lane to int range: "7" gives 7L, while "3000000000"
            // throws.
            _gridLane = (long)Integer.parseInt(value);
        }
        value = inMap.get("_statusChars");
        if(value != null)
        {
            _statusChars = value;
        }
    }

    @Override
    public final void initFromXpsObject( @NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoStackStatus", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _binName = reader.readString();
        _gridLane = reader.readIntObject();
        _statusChars = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull final AbstractXpsCacheObject inOther
        ,   @NotNull final List<List<String>> inDiffReport
            ,  @NotNull final List<String> inMatches
            , final boolean inAllowCustomDifferences)
    {
        boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches);
        // The cast throws ClassCastException if inOther is another subclass.
        final XpoStackStatus other = (XpoStackStatus)inOther;

        // Putting reportDiff ahead of the || keeps every field in the report after the first
        // mismatch.
        isDifferent = reportDiff(COLUMN_NAME_BinName, _binName, other._binName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_GridLane, _gridLane, other._gridLane, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StatusChars, _statusChars, other._statusChars, inDiffReport, inMatches) || isDifferent;

        if (isDifferent)
        {
            reportDiff( "entityName",  _entityName, inOther._entityName , inDiffReport, inMatches);
        }

        return isDifferent;
    }

    public String _binName;
    public Long _gridLane;
    public String _statusChars;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_BinName = "BinName";
    protected static final String COLUMN_NAME_GridLane = "GridLane";
    protected static final String COLUMN_NAME_StatusChars = "StatusChars";
}
