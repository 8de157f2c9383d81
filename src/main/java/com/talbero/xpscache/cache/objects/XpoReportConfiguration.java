/*
 * Holds one report configuration: a name, a numeric type and a parameters string. A factory
 * registered under key 63 creates a blank instance, which is then filled from a serialized
 * XpsObject or from a string map. Unlike the string-only records, the type is written and read as
 * an int, and the table id is masked to its low 16 bits when serializing. reportDifferences
 * compares the header and then the three fields.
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

///@hidden
public class XpoReportConfiguration extends AbstractXpsCacheObject
{
    public String _name;
    /**
     * Stored as a Long but written with writeInt and parsed with Integer.parseInt, so its values
     * are kept within int range.
     */
    public Long _type;
    public String _parameters;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_Name					= "Name";
    protected static final String COLUMN_NAME_Type					= "Type";
    protected static final String COLUMN_NAME_Parameters			= "Parameters";
	
    public static void register()
    {
        // Binds key 63 to this class in the factory registry. The instance it returns starts
        // empty.
        AbstractXpsCacheObject.registerXpoFactory(
                63, new AbstractXpsCacheObject.IXpoFactory()
                {
                    public AbstractXpsCacheObject newXpo()
                    {
                        return new XpoReportConfiguration();
                    }
                });
    }

    public XpoReportConfiguration()
    {
    }

    public XpoReportConfiguration(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        int tableId = -1;
        if (_tableId != null)
        {
            // Only the low 16 bits of the table id are kept. For example, 70000 & 0xFFFF gives
            // 4464, and 65536 gives 0. An absent id still becomes -1.
            tableId = (int) (_tableId & 0xFFFFL);
        }

        XpsObjectMetadata metaData =
                new XpsObjectMetadata(
                        Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // The versions, name, type and parameters are written in this order, and initFromXpsObject
        // must read them in the same order.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_name);
        retObj.writeInt(_type);
        retObj.writeString(_parameters);

        return retObj;
    }

    @Override
    public final void initFromHashMap(
            @NotNull Map<String,String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";

        // A missing or non-numeric header key throws NumberFormatException before the fields below
        // receive their defaults.
        _gkey                        = Long.parseLong(inMap.get("_gkey"));
        _pkey                        = Long.parseLong(inMap.get("_pkey"));
        _tableId                     = Long.parseLong(inMap.get("_tableId"));
        _objectVersion               = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion          = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion          = ENTITY_SCHEMA_MAJOR_VERSION;
        _name                        = emptyString;
        // The type defaults to 0 when the map has no "_type" entry.
        _type                        = 0L;
        _parameters                  = emptyString;
		
        String value = null;

        value = inMap.get("_name");
        if (value != null)
        {
            _name = value;
        }

        value = inMap.get("_type");
        if (value != null)
        {
            // Parsed as an int and then widened. For example, "42" gives 42L, while "3000000000"
            // throws NumberFormatException because it exceeds the int range.
            _type = (long) Integer.parseInt(value);
        }

        value = inMap.get("_parameters");
        if (value != null)
        {
            _parameters = value;
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();

        super.initFromXpsObjectMetadata("XpoReportConfiguration", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _name                        = reader.readString();
        // The type is read as an int object in the slot between the two strings, matching writeInt
        // in convertToXpsObject.
        _type                        = reader.readIntObject();
        _parameters                  = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        // Header differences seed the result, and each field comparison is ORed in so that every
        // field is reported. inOther must be the same class, or the cast throws
        // ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoReportConfiguration other = (XpoReportConfiguration) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Type, _type, other._type, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Parameters, _parameters, other._parameters, inDiffReport, inMatches);

        if (isDifferent)
        {
            // The entity name is reported as context only when a field or header differed. It does
            // not affect the result.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
