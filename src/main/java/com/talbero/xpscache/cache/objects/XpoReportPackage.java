/*
 * Maps a report package record, a name plus a list of configuration-reference IDs, between three
 * forms. convertToXpsObject writes it as a binary XpsObject and initFromXpsObject reads it back,
 * initFromHashMap fills it from flat string maps, and reportDifferences compares it field by
 * field. The binary body holds two version shorts, then the name, then an int count followed by
 * one DB object ID per reference, and writer and reader must keep this order in step. The nested
 * element class wraps one reference so the list can be diffed and summarised.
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

public class XpoReportPackage
    extends AbstractXpsCacheObject
{
    public String                 _name;
    /**
     * Each element holds one reference ID; initFromHashMap and initFromXpsObject both replace this
     * field with a new ArrayList.
     */
    public List<XpoReportPackageConfigurationReferencesElement>  _configurationReferences;

    /**
     * Both constants are written ahead of the fields, handed to initFromXpsObjectMetadata on read,
     * and stamped onto the object by initFromHashMap.
     */
    private static final int      ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int      ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_ConfigurationReferences = "ConfigurationReferences";

    public static void register()
    {
        // Registers under key 64 a factory that returns an empty instance, which one of the init
        // methods then fills.
        registerXpoFactory(64, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoReportPackage();
            }
        });
    }

    public XpoReportPackage()
    {
        // nothing
    }
    
    public XpoReportPackage(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // -1 stands for an absent table id; _gkey, _pkey and _objectVersion have no such fallback
        // and are unboxed directly, with _objectVersion narrowed to int.
        int lTableId = -1;
        if (_tableId != null)
        {
            lTableId = _tableId.intValue();
        }
        XpsObjectMetadata lMetaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), lTableId, _pkey.longValue(), "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(lMetaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writeString(_name);

        // The count precedes the IDs so initFromXpsObject knows how many to read back.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_configurationReferences));
        for (XpoReportPackageConfigurationReferencesElement child : _configurationReferences)
        {
            if (child != null)
            {
            retObj.writeDBObjectID(child._configurationReference);
        }
        }
        

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap)
    {
        String lStringValue;
        ArrayList<String> lStrArray;
        // These four header keys are required: a missing key hands null to Long.parseLong, which
        // throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
        
        // Defaults for absent keys, so a map without _name gives an empty name and one without
        // _configurationReferences gives an empty list.
        _name = "";
        _configurationReferences = new ArrayList<XpoReportPackageConfigurationReferencesElement>();
        
                
        lStringValue = inMap.get("_name");
        if (lStringValue != null)
        {
            _name = lStringValue;
        }
        
        lStrArray = inArrayMap.get("_configurationReferences");
        if (lStrArray != null)
        {
            for (String lSubListString : lStrArray)
            {
                // parse sub-list, which will create another list of strings
                String[] parseValues = lSubListString.split(",");
                int lNumSubValues = parseValues.length;
                int lValIndex = -1;
                
                XpoReportPackageConfigurationReferencesElement child = new XpoReportPackageConfigurationReferencesElement();
                lValIndex++;
                // Only the first comma-separated value is used and it is parsed as an int, so it
                // must fit int range; "42,7" gives reference 42, while "," splits to an empty
                // array and falls back to 0.
                child._configurationReference = (lValIndex < lNumSubValues ? Long.valueOf(Integer.parseInt(parseValues[lValIndex])) : Long.valueOf(0L));
                _configurationReferences.add(child);
            }
         }

    }

    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader lReader = inObj.getReader();
        
        super.initFromXpsObjectMetadata("XpoReportPackage", inObj.meta(), lReader, 
            ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Read order mirrors convertToXpsObject: name, count, then that many IDs.
        _name = lReader.readString();

        
        int lNumConfigurationReferences = lReader.readInt();
        _configurationReferences = new ArrayList<XpoReportPackageConfigurationReferencesElement>();
        for (int i = 0; i < lNumConfigurationReferences; i++)
        {
            XpoReportPackageConfigurationReferencesElement child = new XpoReportPackageConfigurationReferencesElement();
            child._configurationReference = lReader.readDBObjectID();
            _configurationReferences.add(child);
        }
    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
        @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        boolean lHasDiff = false;
        // The header comparison seeds the flag, so a header-only difference still makes the result
        // true.
        lHasDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Throws ClassCastException if inOther is another cache object type.
        XpoReportPackage lOther = (XpoReportPackage)inOther;

        // reportDiff sits left of || so it runs for every column even after a mismatch, and the
        // report collects all differences rather than only the first.
        lHasDiff = reportDiff(COLUMN_NAME_Name, _name, lOther._name, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_ConfigurationReferences, _configurationReferences, lOther._configurationReferences, inDiffReport, inMatches) || lHasDiff;

        // compare derived
        if (lHasDiff)
        {
            // Entity names go into the report only as context once some difference exists; this
            // result does not change the returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        
        return lHasDiff;
    }

    
    public static class XpoReportPackageConfigurationReferencesElement
        extends DiffableXpoSubObject
    {
        Long _configurationReference;

        @Override
        @NotNull
        public String getSummaryString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            // A reference of 42 yields {"42",}; a null reference prints as {"null",}.
            sb.append("\"" + _configurationReference + "\",");
            sb.append("}");
            return sb.toString();
        }

    }
    
    
 }
