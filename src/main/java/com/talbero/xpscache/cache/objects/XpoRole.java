/*
 * Holds a role record (session id, name, state and status message) and moves it between the binary
 * XpsObject form, a flat string map and a field-level difference report. convertToXpsObject writes
 * two schema-version shorts followed by the four fields in a fixed order, which initFromXpsObject
 * reads back in the same order. initFromHashMap fills the same fields from strings and keeps
 * defaults for missing keys, and reportDifferences compares each field against another XpoRole.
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

public class XpoRole
    extends AbstractXpsCacheObject
{
    public Long                   _sessionId;
    public String                 _name;
    public Long                   _state;
    public String                 _statusMessage;

    private static final int      ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int      ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_SessionId = "SessionId";
    protected static final String COLUMN_NAME_Name = "Name";
    protected static final String COLUMN_NAME_State = "State";
    protected static final String COLUMN_NAME_StatusMessage = "StatusMessage";

    public static void register()
    {
        // Key 54 maps to a factory that produces an empty XpoRole for later initialisation.
        registerXpoFactory(54, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoRole();
            }
        });
    }

    public XpoRole()
    {
        // nothing
    }
    
    public XpoRole(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // An absent table id is written as -1; the other header values are unboxed without a check
        // and so must be set.
        int lTableId = -1;
        if (_tableId != null)
        {
            lTableId = _tableId.intValue();
        }
        XpsObjectMetadata lMetaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), lTableId, _pkey.longValue(), "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(lMetaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Session id and state are Long fields written with writeInt and read back with
        // readIntObject; the order session id, name, state, status message must match
        // initFromXpsObject.
        retObj.writeInt(_sessionId);

        retObj.writeString(_name);

        retObj.writeInt(_state);

        retObj.writeString(_statusMessage);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap)
    {
        String lStringValue;
        // A missing header key reaches Long.parseLong as null and throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
        
        // Defaults that stand when the map lacks a key: zero for the numeric fields, empty text
        // for the strings.
        _sessionId = 0L;
        _name = "";
        _state = 0L;
        _statusMessage = "";
        
        lStringValue = inMap.get("_sessionId");
        if (lStringValue != null)
        {
            // Parsed as an int and widened, so "7" gives 7L, while a value beyond int range throws
            // NumberFormatException instead of being stored.
            _sessionId = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_name");
        if (lStringValue != null)
        {
            _name = lStringValue;
        }
        
        lStringValue = inMap.get("_state");
        if (lStringValue != null)
        {
            _state = (long)Integer.parseInt(lStringValue);
        }
        
        lStringValue = inMap.get("_statusMessage");
        if (lStringValue != null)
        {
            _statusMessage = lStringValue;
        }

    }

    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader lReader = inObj.getReader();
        
        super.initFromXpsObjectMetadata("XpoRole", inObj.meta(), lReader, 
            ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Fields are read in exactly the order convertToXpsObject writes them.
        _sessionId = lReader.readIntObject();

        _name = lReader.readString();

        _state = lReader.readIntObject();

        _statusMessage = lReader.readString();

    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
        @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        boolean lHasDiff = false;
        lHasDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Throws ClassCastException if inOther is not an XpoRole.
        XpoRole lOther = (XpoRole)inOther;

        // Each reportDiff is evaluated before || so all four columns are reported even after an
        // earlier mismatch.
        lHasDiff = reportDiff(COLUMN_NAME_SessionId, _sessionId, lOther._sessionId, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_Name, _name, lOther._name, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_State, _state, lOther._state, inDiffReport, inMatches) || lHasDiff;
        lHasDiff = reportDiff(COLUMN_NAME_StatusMessage, _statusMessage, lOther._statusMessage, inDiffReport, inMatches) || lHasDiff;

        // compare derived
        if (lHasDiff)
        {
            // Entity names are reported only when something already differs and do not affect the
            // returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        
        return lHasDiff;
    }

    
    
 }
