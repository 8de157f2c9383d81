/*
 * Represents a route restriction between two hubs and converts it between binary XpsObject form, a
 * string map and a difference report. Its fields are an owner service, hub names, numeric limits,
 * a hub code, a double-stack flag and a car series. convertToXpsObject writes two schema-version
 * shorts and then ten fields, and initFromXpsObject reads the same ten in the same order after the
 * header, so adding or moving a field means changing both together. initFromHashMap starts from
 * defaults and overrides each field whose key is present, and reportDifferences compares all ten
 * fields against another instance.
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

public class XpoRouteRestriction
    extends AbstractXpsCacheObject
{
    public String                 _ownerService;
    public String                 _hubA;
    public String                 _hubB;
    /**
     * The five Long limit and code fields travel as ints in the binary form (writeInt /
     * readIntObject) and are parsed from maps with Integer.parseInt.
     */
    public Long                   _weightLimit;
    public Long                   _heightLimit;
    public Long                   _widthLimit;
    public Long                   _tofcCofcHub;
    public Long                   _carLengthLimit;
    /**
     * Boxed Boolean, written with writeBoolean and read with readBooleanObject.
     */
    public Boolean                _doubleStackCarOk;
    public String                 _carSeries;

    private static final int      ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int      ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_OwnerService = "OwnerService";
    protected static final String COLUMN_NAME_HubA = "HubA";
    protected static final String COLUMN_NAME_HubB = "HubB";
    protected static final String COLUMN_NAME_WeightLimit = "WeightLimit";
    protected static final String COLUMN_NAME_HeightLimit = "HeightLimit";
    protected static final String COLUMN_NAME_WidthLimit = "WidthLimit";
    protected static final String COLUMN_NAME_TofcCofcHub = "TofcCofcHub";
    protected static final String COLUMN_NAME_CarLengthLimit = "CarLengthLimit";
    protected static final String COLUMN_NAME_DoubleStackCarOk = "DoubleStackCarOk";
    protected static final String COLUMN_NAME_CarSeries = "CarSeries";

    public static void register()
    {
        // Registers under key 16 a factory that returns an empty instance.
        registerXpoFactory(16, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoRouteRestriction();
            }
        });
    }

    public XpoRouteRestriction()
    {
        // nothing
    }
    
    public XpoRouteRestriction(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // -1 replaces a null table id; _gkey, _pkey and _objectVersion are unboxed without a
        // check.
        int lTableId = -1;
        if (_tableId != null)
        {
            lTableId = _tableId.intValue();
        }
        XpsObjectMetadata lMetaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), lTableId, _pkey.longValue(), "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(lMetaData, 10);

        // The version shorts precede the fields; the same constants are passed to
        // initFromXpsObjectMetadata when reading.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writeString(_ownerService);

        retObj.writeString(_hubA);

        retObj.writeString(_hubB);

        // Limits are written as ints even though the fields are Long.
        retObj.writeInt(_weightLimit);

        retObj.writeInt(_heightLimit);

        retObj.writeInt(_widthLimit);

        retObj.writeInt(_tofcCofcHub);

        retObj.writeInt(_carLengthLimit);

        retObj.writeBoolean(_doubleStackCarOk);

        retObj.writeString(_carSeries);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap)
    {
        String lStringValue;
        // Any missing header key passes null to Long.parseLong and throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
        
        // Defaults for absent keys: empty strings, zero limits and false for the double-stack
        // flag.
        _ownerService = "";
        _hubA = "";
        _hubB = "";
        _weightLimit = 0L;
        _heightLimit = 0L;
        _widthLimit = 0L;
        _tofcCofcHub = 0L;
        _carLengthLimit = 0L;
        _doubleStackCarOk = false;
        _carSeries = "";
        
        lStringValue = inMap.get("_ownerService");
        if (lStringValue != null)
        {
            _ownerService = lStringValue;
        }
        
        lStringValue = inMap.get("_hubA");
        if (lStringValue != null)
        {
            _hubA = lStringValue;
        }
        
        lStringValue = inMap.get("_hubB");
        if (lStringValue != null)
        {
            _hubB = lStringValue;
        }
        
        lStringValue = inMap.get("_weightLimit");
        if (lStringValue != null)
        {
            // Integer.parseInt bounds each limit to int range: "2500" becomes 2500L, and a
            // non-numeric or out-of-range string throws NumberFormatException.
            _weightLimit = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_heightLimit");
        if (lStringValue != null)
        {
            _heightLimit = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_widthLimit");
        if (lStringValue != null)
        {
            _widthLimit = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_tofcCofcHub");
        if (lStringValue != null)
        {
            _tofcCofcHub = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_carLengthLimit");
        if (lStringValue != null)
        {
            _carLengthLimit = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_doubleStackCarOk");
        if (lStringValue != null)
        {
            // Boolean.parseBoolean accepts "true" in any letter case and turns every other string
            // into false, so "TRUE" gives true but "yes" or "1" gives false.
            _doubleStackCarOk = Boolean.parseBoolean(lStringValue);
        }
        
        lStringValue = inMap.get("_carSeries");
        if (lStringValue != null)
        {
            _carSeries = lStringValue;
        }

    }

    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader lReader = inObj.getReader();
        
        // The header step runs on the same reader before the first field read; from there the
        // sequence must match convertToXpsObject.
        super.initFromXpsObjectMetadata("XpoRouteRestriction", inObj.meta(), lReader, 
            ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _ownerService = lReader.readString();

        _hubA = lReader.readString();

        _hubB = lReader.readString();

        // readIntObject pairs with the writeInt calls for these five numeric fields.
        _weightLimit = lReader.readIntObject();

        _heightLimit = lReader.readIntObject();

        _widthLimit = lReader.readIntObject();

        _tofcCofcHub = lReader.readIntObject();

        _carLengthLimit = lReader.readIntObject();

        _doubleStackCarOk = lReader.readBooleanObject();

        _carSeries = lReader.readString();

    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
        @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        boolean lHasDiff = false;
        // The header comparison seeds the flag so a header-only difference is still reported as
        // true.
        lHasDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Throws ClassCastException if inOther is not an XpoRouteRestriction.
        XpoRouteRestriction lOther = (XpoRouteRestriction)inOther;

        // Each reportDiff call comes before || so it is evaluated for every column; with lHasDiff
        // first, short-circuiting would drop later differences from the report.
        lHasDiff = reportDiff(COLUMN_NAME_OwnerService, _ownerService, lOther._ownerService, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_HubA, _hubA, lOther._hubA, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_HubB, _hubB, lOther._hubB, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_WeightLimit, _weightLimit, lOther._weightLimit, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_HeightLimit, _heightLimit, lOther._heightLimit, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_WidthLimit, _widthLimit, lOther._widthLimit, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_TofcCofcHub, _tofcCofcHub, lOther._tofcCofcHub, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_CarLengthLimit, _carLengthLimit, lOther._carLengthLimit, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_DoubleStackCarOk, _doubleStackCarOk, lOther._doubleStackCarOk, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_CarSeries, _carSeries, lOther._carSeries, inDiffReport, inMatches) || lHasDiff;

        // compare derived
        if (lHasDiff)
        {
            // Entity names are reported only as context once some column differs and do not change
            // the returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        
        return lHasDiff;
    }

    
    
 }
