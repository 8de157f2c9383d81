/*
 * Holds one special-stow reference record: a reference code, two icon ids, a full name and an
 * active flag, all kept as strings. A factory registered under key 97 creates an empty instance,
 * which is then filled either from a serialized XpsObject or from a map of strings.
 * convertToXpsObject writes the schema version pair followed by the five strings, and
 * initFromXpsObject reads those strings back in the same order. reportDifferences reports the
 * header first and then each column of two instances.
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
public class XpoRefDataSpecialStow extends AbstractXpsCacheObject
{
    /**
     * All five columns are strings. In every method the sequence is reference code, icon 1, icon
     * 2, full name, active flag.
     */
    public String _referenceCode;
    public String _iconId1;
    public String _iconId2;
    public String _fullName;
    public String _isActive;

    /**
     * Sent as two shorts ahead of the columns and checked by the base class on read.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_ReferenceCode			= "ReferenceCode";
    protected static final String COLUMN_NAME_IconId1				= "IconId1";
    protected static final String COLUMN_NAME_IconId2				= "IconId2";
    protected static final String COLUMN_NAME_FullName				= "FullName";
    protected static final String COLUMN_NAME_IsActive				= "IsActive";
	
    /**
     * Makes this type constructible through key 97. The factory returns a blank object that still
     * needs one of the init methods.
     */
    public static void register()
    {
        AbstractXpsCacheObject.registerXpoFactory(
                97, new AbstractXpsCacheObject.IXpoFactory()
                {
                    public AbstractXpsCacheObject newXpo()
                    {
                        return new XpoRefDataSpecialStow();
                    }
                });
    }

    public XpoRefDataSpecialStow()
    {
    }

    /**
     * Builds a populated instance in one step by deserializing inObj.
     */
    public XpoRefDataSpecialStow(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // Falls back to -1 when no table id is set. Only the low 32 bits of a larger id survive
        // intValue().
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }

        XpsObjectMetadata metaData =
                new XpsObjectMetadata(
                        Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        // The metadata carries the keys and version, with an unknown originator and empty text
        // fields.
        XpsObject retObj = new XpsObject(metaData, 10);

        // Both version shorts must precede the strings, because readers of this format consume
        // them before the columns.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_iconId1);
        retObj.writeString(_iconId2);
        retObj.writeString(_fullName);
        retObj.writeString(_isActive);

        return retObj;
    }

    @Override
    public final void initFromHashMap(
            @NotNull Map<String,String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";

        // Parsing happens before any column is touched, so a missing or malformed header key
        // throws NumberFormatException with the header only partly assigned.
        _gkey                        = Long.parseLong(inMap.get("_gkey"));
        _pkey                        = Long.parseLong(inMap.get("_pkey"));
        _tableId                     = Long.parseLong(inMap.get("_tableId"));
        _objectVersion               = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion          = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion          = ENTITY_SCHEMA_MAJOR_VERSION;
        // Empty-string defaults guarantee non-null columns even when the map omits their keys.
        _referenceCode               = emptyString;
        _iconId1                     = emptyString;
        _iconId2                     = emptyString;
        _fullName                    = emptyString;
        _isActive                    = emptyString;
		
        String value = null;

        // A key that is present overrides the default, even with an empty value. A key that is
        // absent leaves the default in place.
        value = inMap.get("_referenceCode");
        if (value != null)
        {
            _referenceCode = value;
        }

        value = inMap.get("_iconId1");
        if (value != null)
        {
            _iconId1 = value;
        }

        value = inMap.get("_iconId2");
        if (value != null)
        {
            _iconId2 = value;
        }

        value = inMap.get("_fullName");
        if (value != null)
        {
            _fullName = value;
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

        // The entity name passed here is the one reportDifferences later compares as entityName.
        super.initFromXpsObjectMetadata("XpoRefDataSpecialStow", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // These reads must mirror the five writes in convertToXpsObject one for one.
        _referenceCode               = reader.readString();
        _iconId1                     = reader.readString();
        _iconId2                     = reader.readString();
        _fullName                    = reader.readString();
        _isActive                    = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        // The header result seeds the flag, and each column comparison is ORed in without
        // short-circuiting, so all five columns are recorded.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoRefDataSpecialStow other = (XpoRefDataSpecialStow) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, other._referenceCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IconId1, _iconId1, other._iconId1, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IconId2, _iconId2, other._iconId2, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches);

        if (isDifferent)
        {
            // When anything differs, the entity names are included in the report for context,
            // without feeding into the result.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
