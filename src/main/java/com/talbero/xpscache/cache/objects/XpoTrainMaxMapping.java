/*
 * Holds three strings and moves them between an XpsObject stream, string maps and public fields.
 * Its field names, column names and binary layout match XpoTrainServiceMapping. Only the factory
 * key (70) and the entity name passed to the base class differ. reportDifferences compares the
 * header and then the three strings in order.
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

public class XpoTrainMaxMapping extends AbstractXpsCacheObject
{
    public static void register()
    {
        // The base class stores this factory under 70. Each newXpo call returns an empty instance.
        registerXpoFactory( 70, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoTrainMaxMapping();
            }
        });
    }

    public XpoTrainMaxMapping()
    {
    }

    public XpoTrainMaxMapping(@NotNull final XpsObject inObj)
    {
        initFromXpsObject( inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // If _tableId is null, -1 is written; otherwise it is narrowed with intValue.
        // _objectVersion must be set before conversion.
        int tableId = -1;
        if(_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,"","",_gkey, tableId, _pkey,"",_objectVersion.intValue());

        final XpsObject retObj = new XpsObject(metaData, 10);

        // The three strings must be written in the order initFromXpsObject reads them, since
        // nothing in the stream names them.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_first);
        retObj.writeString(_second);
        retObj.writeString(_final);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String,ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // An absent or non-numeric header key throws NumberFormatException. The schema versions
        // are taken from this class, not from the map.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // All three strings start empty, so a map that lacks "_final" still gives "" rather than
        // null.
        _first = emptyString;
        _second = emptyString;
        _final = emptyString;
        String value = inMap.get("_first");
        if(value != null)
        {
            _first = value;
        }
        value = inMap.get("_second");
        if(value != null)
        {
            _second = value;
        }
        value = inMap.get("_final");
        if(value != null)
        {
            _final = value;
        }
    }

    @Override
    public final void initFromXpsObject( @NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();
        // The header is handled by the base class through the same reader, and the string reads
        // pick up where it stops.
        super.initFromXpsObjectMetadata("XpoTrainMaxMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _first = reader.readString();
        _second = reader.readString();
        _final = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull final AbstractXpsCacheObject inOther
        ,   @NotNull final List<List<String>> inDiffReport
            ,  @NotNull final List<String> inMatches
            , final boolean inAllowCustomDifferences)
    {
        boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches);
        final XpoTrainMaxMapping other = (XpoTrainMaxMapping)inOther;

        // Each reportDiff is evaluated before the ||, so a mismatch in _first does not stop
        // _second and _final from being compared and reported.
        isDifferent = reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;

        if (isDifferent)
        {
            // This line runs only when something differs, to label the report. Its own result is
            // ignored.
            reportDiff( "entityName",  _entityName, inOther._entityName , inDiffReport, inMatches);
        }

        return isDifferent;
    }

    public String _first;
    public String _second;
    public String _final;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_First = "First";
    protected static final String COLUMN_NAME_Second = "Second";
    protected static final String COLUMN_NAME_Final = "Final";
}
