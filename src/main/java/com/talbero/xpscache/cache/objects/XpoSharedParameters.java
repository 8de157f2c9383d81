/*
 * Holds a record made of an id string, an integer version, a name and a string array, and moves it
 * between the binary XpsObject stream written by convertToXpsObject and read by initFromXpsObject,
 * the string maps read by initFromHashMap, and these public fields. register gives the base class
 * a factory, keyed by 45, that makes empty instances for one of the init methods to fill.
 * reportDifferences compares two records, the shared header first and then each field.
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

public class XpoSharedParameters extends AbstractXpsCacheObject
{
    public static void register()
    {
        registerXpoFactory( 45, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoSharedParameters();
            }
        });
    }

    public XpoSharedParameters()
    {
    }

    public XpoSharedParameters(@NotNull final XpsObject inObj)
    {
        initFromXpsObject( inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // A null _tableId is written as -1, and a set value is narrowed with intValue.
        // _objectVersion has no fallback and must be set before this call.
        int tableId = -1;
        if(_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,"","",_gkey, tableId, _pkey,"",_objectVersion.intValue());

        final XpsObject retObj = new XpsObject(metaData, 10);

        // The field writes after the two schema shorts must keep the order and types of the reads
        // in initFromXpsObject, since the stream carries no field names.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_id);
        retObj.writeInt(_version);
        retObj.writeString(_name);
        retObj.writeStringArray(_parameters);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String,ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // These four header keys are required: Long.parseLong throws NumberFormatException when a
        // key is absent or not a number. The schema versions come from this class's constants, not
        // from the map.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        _id = emptyString;
        _version = 0L;
        _name = emptyString;
        _parameters = null;
        String value = inMap.get("_id");
        if(value != null)
        {
            _id = value;
        }
        value = inMap.get("_version");
        if(value != null)
        {
            // Parsed as an int and then widened, so "42" gives 42L, but "3000000000" throws even
            // though the field is a Long.
            _version = (long)Integer.parseInt(value);
        }
        value = inMap.get("_name");
        if(value != null)
        {
            _name = value;
        }
        // This entry has no default, unlike the scalar fields: an absent "_parameters" key makes
        // get return null and the call throw. An empty list gives a zero-length array.
        _parameters = inArrayMap.get("_parameters").toArray(new String[inArrayMap.get("_parameters").size()]);
    }

    @Override
    public final void initFromXpsObject( @NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoSharedParameters", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _id = reader.readString();
        _version = reader.readIntObject();
        _name = reader.readString();
        _parameters = reader.readStringArray();
    }

    @Override
    public boolean reportDifferences(
            @NotNull final AbstractXpsCacheObject inOther
        ,   @NotNull final List<List<String>> inDiffReport
            ,  @NotNull final List<String> inMatches
            , final boolean inAllowCustomDifferences)
    {
        // Each reportDiff call sits before the || so that every field is checked and reported even
        // after a difference is found; with the operands swapped, evaluation would short-circuit
        // and skip the later fields.
        boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches);
        final XpoSharedParameters other = (XpoSharedParameters)inOther;

        isDifferent = reportDiff(COLUMN_NAME_Id, _id, other._id, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Parameters, _parameters, other._parameters, inDiffReport, inMatches) || isDifferent;

        if (isDifferent)
        {
            reportDiff( "entityName",  _entityName, inOther._entityName , inDiffReport, inMatches);
        }

        return isDifferent;
    }

    public String _id;
    public Long _version;
    public String _name;
    public String[] _parameters;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_Id = "Id";
    protected static final String COLUMN_NAME_Version = "Version";
    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_Parameters = "Parameters";
}
