/*
 * Holds a service record and converts it between binary XpsObject form, a string map and a
 * difference report. Its fields are a name, two string arrays, a carrier mode, a visit key and a
 * vessel reference name. The schema is at minor version 2: convertToXpsObject always writes the
 * visit key and vessel name, while initFromXpsObject reads them only when the stored minor version
 * is 2 or higher and otherwise fills defaults. initFromHashMap takes the two arrays from the
 * second map and the scalars from the first.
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

public class XpoService
    extends AbstractXpsCacheObject
{
    public String                 _serviceName;
    public String[]               _portRotation;
    public String[]               _portSymbol;
    public Long                   _carrierMode;
    public Long                   _visitGkey;
    public String                 _vesselRefName;

    private static final int      ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Bodies stored at minor versions below 2 lack the visit key and vessel name;
     * initFromXpsObject checks this before reading them.
     */
    private static final int      ENTITY_SCHEMA_MINOR_VERSION = 2;

    protected static final String COLUMN_NAME_ServiceName = "ServiceName";
    protected static final String COLUMN_NAME_PortRotation = "PortRotation";
    protected static final String COLUMN_NAME_PortSymbol = "PortSymbol";
    protected static final String COLUMN_NAME_CarrierMode = "CarrierMode";
    protected static final String COLUMN_NAME_VisitGkey = "VisitGkey";
    protected static final String COLUMN_NAME_VesselRefName = "VesselRefName";

    public static void register()
    {
        // Registers under key 13 a factory that returns an empty instance.
        registerXpoFactory(13, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoService();
            }
        });
    }

    public XpoService()
    {
        // nothing
    }
    
    public XpoService(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // -1 stands for a null table id; the other header values are unboxed directly.
        int lTableId = -1;
        if (_tableId != null)
        {
            lTableId = _tableId.intValue();
        }
        XpsObjectMetadata lMetaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), lTableId, _pkey.longValue(), "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(lMetaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writeString(_serviceName);

        // Arrays are written with writeStringArray and read back with readStringArray at the same
        // position.
        retObj.writeStringArray(_portRotation);

        retObj.writeStringArray(_portSymbol);

        retObj.writeInt(_carrierMode);

        // The visit key is the only field written as a long; its matching read is readLongObject.
        retObj.writeLong(_visitGkey);

        retObj.writeString(_vesselRefName);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap)
    {
        String lStringValue;
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
        
        _serviceName = "";
        // Both arrays are reset here and replaced below from inArrayMap, so _portRotation and
        // _portSymbol entries must exist there: an absent key makes get return null and the
        // toArray call throws NullPointerException. A list ["A","B"] becomes a two-element array.
        _portRotation = null;
        _portSymbol = null;
        _carrierMode = 0L;
        
        lStringValue = inMap.get("_serviceName");
        if (lStringValue != null)
        {
            _serviceName = lStringValue;
        }
        
        _portRotation = inArrayMap.get("_portRotation").toArray(new String[inArrayMap.get("_portRotation").size()]);
        
        _portSymbol = inArrayMap.get("_portSymbol").toArray(new String[inArrayMap.get("_portSymbol").size()]);
        
        lStringValue = inMap.get("_carrierMode");
        if (lStringValue != null)
        {
            // Parsed as an int and widened, so values outside int range throw
            // NumberFormatException.
            _carrierMode = (long)Integer.parseInt(lStringValue);
        }
        // Defaults for the two minor-version-2 fields, set just before their keys are looked up.
        _visitGkey = 0L;
        _vesselRefName = "";          
        lStringValue = inMap.get("_visitGkey");

        if (lStringValue != null)
        {
            // Parsed with Long.parseLong, so unlike the int-valued fields it accepts the full long
            // range.
            _visitGkey = Long.parseLong(lStringValue);
        }
        
        lStringValue = inMap.get("_vesselRefName");
        if (lStringValue != null)
        {
            _vesselRefName = lStringValue;
        }

    }

    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader lReader = inObj.getReader();
        
        super.initFromXpsObjectMetadata("XpoService", inObj.meta(), lReader, 
            ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _serviceName = lReader.readString();

        _portRotation = lReader.readStringArray();

        _portSymbol = lReader.readStringArray();

        _carrierMode = lReader.readIntObject();

        // A body stored below minor version 2 carries no visit key or vessel name, so both take
        // the same defaults initFromHashMap uses instead of being read.
        if (_schemaMinorVersion < 2)
        {
            // schema minor versions before 2 did not have this information //
            _visitGkey = 0L;
            _vesselRefName = "";
        }
        else
        {
            _visitGkey = lReader.readLongObject();

            _vesselRefName = lReader.readString();
        }

    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
        @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        boolean lHasDiff = false;
        // The header comparison seeds the flag; each reportDiff below runs before || so every
        // column is reported.
        lHasDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Throws ClassCastException if inOther is not an XpoService.
        XpoService lOther = (XpoService)inOther;

        lHasDiff = reportDiff(COLUMN_NAME_ServiceName, _serviceName, lOther._serviceName, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_PortRotation, _portRotation, lOther._portRotation, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_PortSymbol, _portSymbol, lOther._portSymbol, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_CarrierMode, _carrierMode, lOther._carrierMode, inDiffReport, inMatches) || lHasDiff;
        // Both version-2 fields are compared too; an object read from an older body holds 0 and ""
        // here, so it differs from a copy carrying real values.
        lHasDiff = reportDiff(COLUMN_NAME_VisitGkey, _visitGkey, lOther._visitGkey,
                inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_VesselRefName, _vesselRefName, lOther._vesselRefName,
                inDiffReport, inMatches) || lHasDiff;

        // compare derived
        if (lHasDiff)
        {
            // Entity names are reported only once something differs and do not affect the result.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        
        return lHasDiff;
    }

    
    
 }
