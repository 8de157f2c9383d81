/*
 * Holds one vessel-code reference record with eleven string columns: codes, names, a class,
 * defaults, measurements stored as text, and an active flag. A factory registered under key 98
 * makes a blank instance, which is then filled either by deserializing an XpsObject or by copying
 * values from a string map. convertToXpsObject writes two version shorts followed by the eleven
 * strings in a fixed sequence that initFromXpsObject reads back. reportDifferences walks the same
 * eleven columns after the header and records every mismatch and match.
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
public class XpoRefDataVesselCode extends AbstractXpsCacheObject
{
    /**
     * Every column is a string, including the length and distance values, so no numeric parsing or
     * range check is applied to them anywhere in this class. The declaration order is the
     * serialization order.
     */
    public String _referenceCode;
    public String _vesselClass;
    public String _defaultLineOperator;
    public String _defaultService;
    public String _callSign;
    public String _fullName;
    public String _bowToSternLength;
    public String _lloydsCode;
    public String _nationality;
    public String _waterSideRailToCenterLine;
    public String _isActive;

    /**
     * Format version 1.1. Written first by convertToXpsObject and given to the base class as the
     * expected pair in initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * One label per column, used only as the column name in the difference report.
     */
    protected static final String COLUMN_NAME_ReferenceCode			= "ReferenceCode";
    protected static final String COLUMN_NAME_VesselClass			= "VesselClass";
    protected static final String COLUMN_NAME_DefaultLineOperator	= "DefaultLineOperator";
    protected static final String COLUMN_NAME_DefaultService		= "DefaultService";
    protected static final String COLUMN_NAME_CallSign				= "CallSign";
    protected static final String COLUMN_NAME_FullName				= "FullName";
    protected static final String COLUMN_NAME_BowToSternLength		= "BowToSternLength";
    protected static final String COLUMN_NAME_LloydsCode			= "LloydsCode";
    protected static final String COLUMN_NAME_Nationality			= "Nationality";
    protected static final String COLUMN_NAME_WaterSideRailToCenterLine= "WaterSideRailToCenterLine";
    protected static final String COLUMN_NAME_IsActive				= "IsActive";
	
    public static void register()
    {
        // Key 98 maps to this class in the shared factory registry. The object returned is empty
        // until initialized.
        AbstractXpsCacheObject.registerXpoFactory(
                98, new AbstractXpsCacheObject.IXpoFactory()
                {
                    public AbstractXpsCacheObject newXpo()
                    {
                        return new XpoRefDataVesselCode();
                    }
                });
    }

    public XpoRefDataVesselCode()
    {
    }

    /**
     * Equivalent to default construction followed by initFromXpsObject(inObj).
     */
    public XpoRefDataVesselCode(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // -1 marks an absent table id. A present id is narrowed with intValue(). _objectVersion is
        // unboxed without a null check, so it must be set first.
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }

        XpsObjectMetadata metaData =
                new XpsObjectMetadata(
                        Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        // The metadata reuses the key values held by the base class, while the originator and text
        // fields are fixed placeholders.
        XpsObject retObj = new XpsObject(metaData, 10);

        // The sequence of these eleven writes is the contract with initFromXpsObject. Inserting a
        // column in the middle changes where all the later ones are read from.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_vesselClass);
        retObj.writeString(_defaultLineOperator);
        retObj.writeString(_defaultService);
        retObj.writeString(_callSign);
        retObj.writeString(_fullName);
        retObj.writeString(_bowToSternLength);
        retObj.writeString(_lloydsCode);
        retObj.writeString(_nationality);
        retObj.writeString(_waterSideRailToCenterLine);
        retObj.writeString(_isActive);

        return retObj;
    }

    @Override
    public final void initFromHashMap(
            @NotNull Map<String,String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";

        // These four keys are required. For example, a map lacking "_pkey" makes
        // Long.parseLong(null) throw NumberFormatException after _gkey has already been set.
        _gkey                        = Long.parseLong(inMap.get("_gkey"));
        _pkey                        = Long.parseLong(inMap.get("_pkey"));
        _tableId                     = Long.parseLong(inMap.get("_tableId"));
        _objectVersion               = Long.parseLong(inMap.get("_objectVersion"));
		// The schema version is fixed from this class's constants regardless of the map contents.
		_schemaMinorVersion          = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion          = ENTITY_SCHEMA_MAJOR_VERSION;
        // Every column starts as an empty string. For example, a map holding only the header keys
        // and "_callSign"="X" yields _callSign "X" and the other ten columns empty.
        _referenceCode               = emptyString;
        _vesselClass                 = emptyString;
        _defaultLineOperator         = emptyString;
        _defaultService              = emptyString;
        _callSign                    = emptyString;
        _fullName                    = emptyString;
        _bowToSternLength            = emptyString;
        _lloydsCode                  = emptyString;
        _nationality                 = emptyString;
        _waterSideRailToCenterLine   = emptyString;
        _isActive                    = emptyString;
		
        // Each block below copies a value only when its key maps to a non-null value. The values
        // are copied verbatim, without trimming or validation.
        String value = null;

        value = inMap.get("_referenceCode");
        if (value != null)
        {
            _referenceCode = value;
        }

        value = inMap.get("_vesselClass");
        if (value != null)
        {
            _vesselClass = value;
        }

        value = inMap.get("_defaultLineOperator");
        if (value != null)
        {
            _defaultLineOperator = value;
        }

        value = inMap.get("_defaultService");
        if (value != null)
        {
            _defaultService = value;
        }

        value = inMap.get("_callSign");
        if (value != null)
        {
            _callSign = value;
        }

        value = inMap.get("_fullName");
        if (value != null)
        {
            _fullName = value;
        }

        value = inMap.get("_bowToSternLength");
        if (value != null)
        {
            _bowToSternLength = value;
        }

        value = inMap.get("_lloydsCode");
        if (value != null)
        {
            _lloydsCode = value;
        }

        value = inMap.get("_nationality");
        if (value != null)
        {
            _nationality = value;
        }

        // The map key uses the field name with its leading underscore, the same convention as
        // every other column.
        value = inMap.get("_waterSideRailToCenterLine");
        if (value != null)
        {
            _waterSideRailToCenterLine = value;
        }

        value = inMap.get("_isActive");
        if (value != null)
        {
            _isActive = value;
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();

        // The base call consumes the header through the same reader, so the eleven string reads
        // that follow begin after it.
        super.initFromXpsObjectMetadata("XpoRefDataVesselCode", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // These are read in the same order convertToXpsObject wrote them. A mismatch in count or
        // order assigns values to the wrong columns.
        _referenceCode               = reader.readString();
        _vesselClass                 = reader.readString();
        _defaultLineOperator         = reader.readString();
        _defaultService              = reader.readString();
        _callSign                    = reader.readString();
        _fullName                    = reader.readString();
        _bowToSternLength            = reader.readString();
        _lloydsCode                  = reader.readString();
        _nationality                 = reader.readString();
        _waterSideRailToCenterLine   = reader.readString();
        _isActive                    = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        // Starts with the header differences and then ORs in each column result, so all eleven
        // columns are always reported. inOther must be an XpoRefDataVesselCode for the cast to
        // succeed.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoRefDataVesselCode other = (XpoRefDataVesselCode) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, other._referenceCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_VesselClass, _vesselClass, other._vesselClass, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_DefaultLineOperator, _defaultLineOperator, other._defaultLineOperator, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_DefaultService, _defaultService, other._defaultService, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CallSign, _callSign, other._callSign, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_BowToSternLength, _bowToSternLength, other._bowToSternLength, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_LloydsCode, _lloydsCode, other._lloydsCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Nationality, _nationality, other._nationality, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_WaterSideRailToCenterLine, _waterSideRailToCenterLine, other._waterSideRailToCenterLine, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches);

        if (isDifferent)
        {
            // The entity name is appended only when a difference was found and never changes the
            // returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
