/*
 * Holds one port-code reference record with six text columns, alongside the header values kept by
 * the base class. register() installs a factory under key 93 so that an empty instance can be
 * created and then filled. An instance is filled either from a serialized XpsObject or from a
 * string map, and convertToXpsObject writes it back out. The write order in convertToXpsObject and
 * the read order in initFromXpsObject must stay identical. reportDifferences compares two
 * instances column by column and appends the results to the caller's lists.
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
public class XpoRefDataPortCode extends AbstractXpsCacheObject
{
    /**
     * Six text columns. Each is written, read and compared in the same position in every method
     * below, and initFromHashMap sets any column to an empty string when its key is absent.
     */
    public String _referenceCode;
    public String _fullName;
    public String _actualPortName;
    public String _transitToMode;
    public String _unLocCode;
    public String _isActive;

    /**
     * These are written as the first two shorts of each serialized object and passed to the base
     * class as the expected versions when reading, so changing either value changes the wire
     * format.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Labels that reportDifferences passes to reportDiff, one for each column.
     */
    protected static final String COLUMN_NAME_ReferenceCode			= "ReferenceCode";
    protected static final String COLUMN_NAME_FullName				= "FullName";
    protected static final String COLUMN_NAME_ActualPortName		= "ActualPortName";
    protected static final String COLUMN_NAME_TransitToMode			= "TransitToMode";
    protected static final String COLUMN_NAME_UnLocCode				= "UnLocCode";
    protected static final String COLUMN_NAME_IsActive				= "IsActive";
	
    public static void register()
    {
        // Registers a factory under key 93 that returns a new, empty instance to be filled
        // afterwards.
        AbstractXpsCacheObject.registerXpoFactory(
                93, new AbstractXpsCacheObject.IXpoFactory()
                {
                    public AbstractXpsCacheObject newXpo()
                    {
                        return new XpoRefDataPortCode();
                    }
                });
    }

    public XpoRefDataPortCode()
    {
    }

    /**
     * Fills every field directly from a serialized object by calling initFromXpsObject.
     */
    public XpoRefDataPortCode(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id is sent as -1. _objectVersion has no such fallback, so it must be set
        // before this method is called.
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }

        XpsObjectMetadata metaData =
                new XpsObjectMetadata(
                        Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // The two version shorts come first. The strings then follow in exactly the order
        // initFromXpsObject reads them, and reordering either side shifts every later field.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_referenceCode);
        retObj.writeString(_fullName);
        retObj.writeString(_actualPortName);
        retObj.writeString(_transitToMode);
        retObj.writeString(_unLocCode);
        retObj.writeString(_isActive);

        return retObj;
    }

    @Override
    public final void initFromHashMap(
            @NotNull Map<String,String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";

        // All four header keys must be present and numeric. Long.parseLong throws
        // NumberFormatException on a missing (null) or non-numeric value, and the fields assigned
        // before the failure stay changed.
        _gkey                        = Long.parseLong(inMap.get("_gkey"));
        _pkey                        = Long.parseLong(inMap.get("_pkey"));
        _tableId                     = Long.parseLong(inMap.get("_tableId"));
        _objectVersion               = Long.parseLong(inMap.get("_objectVersion"));
		// The versions come from this class and not from the map, so an object built from a map
		// always carries the current schema.
		_schemaMinorVersion          = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion          = ENTITY_SCHEMA_MAJOR_VERSION;
        // Setting the defaults first means that any column missing from the map ends up as an
        // empty string rather than null.
        _referenceCode               = emptyString;
        _fullName                    = emptyString;
        _actualPortName              = emptyString;
        _transitToMode               = emptyString;
        _unLocCode                   = emptyString;
        _isActive                    = emptyString;
		
        String value = null;

        value = inMap.get("_referenceCode");
        if (value != null)
        {
            _referenceCode = value;
        }

        value = inMap.get("_fullName");
        if (value != null)
        {
            _fullName = value;
        }

        value = inMap.get("_actualPortName");
        if (value != null)
        {
            _actualPortName = value;
        }

        value = inMap.get("_transitToMode");
        if (value != null)
        {
            _transitToMode = value;
        }

        value = inMap.get("_unLocCode");
        if (value != null)
        {
            _unLocCode = value;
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

        // The reader is handed to the base class first, so the string reads below start wherever
        // that call leaves the reader.
        super.initFromXpsObjectMetadata("XpoRefDataPortCode", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _referenceCode               = reader.readString();
        _fullName                    = reader.readString();
        _actualPortName              = reader.readString();
        _transitToMode               = reader.readString();
        _unLocCode                   = reader.readString();
        _isActive                    = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        // Starts from the header comparison. Because |= still evaluates reportDiff each time,
        // every column is reported, not only the first one that differs. inOther must be this
        // class, or the cast throws ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoRefDataPortCode other = (XpoRefDataPortCode) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, other._referenceCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ActualPortName, _actualPortName, other._actualPortName, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TransitToMode, _transitToMode, other._transitToMode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_UnLocCode, _unLocCode, other._unLocCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches);

        if (isDifferent)
        {
            // The entity name is added only as context when something differs. Its own result does
            // not affect the return value.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }
}
