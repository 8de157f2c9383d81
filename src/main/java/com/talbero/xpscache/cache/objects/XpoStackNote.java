/*
 * Holds a record of an originator id, a creation time, a selection string, four row and column
 * ordinals, a header and a note. It converts that record to and from the binary XpsObject stream
 * and also loads it from string maps. register gives the base class a factory, keyed by 15, that
 * makes empty instances. The fields stay null until initFromXpsObject or initFromHashMap runs.
 * reportDifferences compares the shared header first and then every field of two records.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class XpoStackNote extends AbstractXpsCacheObject
{
    public static void register()
    {
        // Each call of newXpo returns a fresh, unfilled instance, so no state is shared between
        // objects built by the factory.
        registerXpoFactory( 15, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoStackNote();
            }
        });
    }

    public XpoStackNote()
    {
    }

    public XpoStackNote(@NotNull final XpsObject inObj)
    {
        initFromXpsObject( inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // A null _tableId becomes -1 in the metadata, and a set one is narrowed to int.
        // _objectVersion must already be set.
        int tableId = -1;
        if(_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,"","",_gkey, tableId, _pkey,"",_objectVersion.intValue());

        final XpsObject retObj = new XpsObject(metaData, 10);

        // The stream has no field tags: the time is written with writeUTC and read back with
        // readUTC. Every write from here on has to match the read sequence in initFromXpsObject
        // one for one.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeInt(_originatorId);
        retObj.writeUTC(_timeCreated);
        retObj.writeString(_selBlock);
        retObj.writeInt(_ordFirstRow);
        retObj.writeInt(_ordLastRow);
        retObj.writeInt(_ordFirstColumn);
        retObj.writeInt(_ordLastColumn);
        retObj.writeString(_header);
        retObj.writeString(_note);

        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull final Map<String,String> inMap, @NotNull final Map<String,ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // Missing or non-numeric header keys throw NumberFormatException here, before any field is
        // touched. Schema versions are fixed to this class's constants.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // Every field is reset before the lookups, so a map that lacks a key yields the default
        // rather than a value left from an earlier load.
        _originatorId = 0L;
        // The default time is whatever the parser returns for null. A present "_timeCreated" key
        // goes through the same parser below.
        _timeCreated = BentoInstant.parseStringToDate(null);
        _selBlock = emptyString;
        _ordFirstRow = 0L;
        _ordLastRow = 0L;
        _ordFirstColumn = 0L;
        _ordLastColumn = 0L;
        _header = emptyString;
        _note = emptyString;
        String value = inMap.get("_originatorId");
        if(value != null)
        {
            // Parsed as an int and widened, so a value outside int range throws
            // NumberFormatException.
            _originatorId = (long)Integer.parseInt(value);
        }
        value = inMap.get("_timeCreated");
        if(value != null)
        {
            _timeCreated = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_selBlock");
        if(value != null)
        {
            _selBlock = value;
        }
        value = inMap.get("_ordFirstRow");
        if(value != null)
        {
            // The four ordinals are parsed on their own. Nothing checks that a first value is at
            // most its last, so _ordFirstRow "5" with _ordLastRow "2" loads as given.
            _ordFirstRow = (long)Integer.parseInt(value);
        }
        value = inMap.get("_ordLastRow");
        if(value != null)
        {
            _ordLastRow = (long)Integer.parseInt(value);
        }
        value = inMap.get("_ordFirstColumn");
        if(value != null)
        {
            _ordFirstColumn = (long)Integer.parseInt(value);
        }
        value = inMap.get("_ordLastColumn");
        if(value != null)
        {
            _ordLastColumn = (long)Integer.parseInt(value);
        }
        value = inMap.get("_header");
        if(value != null)
        {
            _header = value;
        }
        value = inMap.get("_note");
        if(value != null)
        {
            _note = value;
        }
    }

    @Override
    public final void initFromXpsObject( @NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();
        // The reader goes to the base class before the field reads. The reads below continue from
        // the position where the base class leaves it.
        super.initFromXpsObjectMetadata("XpoStackNote", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _originatorId = reader.readIntObject();
        _timeCreated = reader.readUTC();
        _selBlock = reader.readString();
        _ordFirstRow = reader.readIntObject();
        _ordLastRow = reader.readIntObject();
        _ordFirstColumn = reader.readIntObject();
        _ordLastColumn = reader.readIntObject();
        _header = reader.readString();
        _note = reader.readString();
    }

    @Override
    public boolean reportDifferences(
            @NotNull final AbstractXpsCacheObject inOther
        ,   @NotNull final List<List<String>> inDiffReport
            ,  @NotNull final List<String> inMatches
            , final boolean inAllowCustomDifferences)
    {
        boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches);
        final XpoStackNote other = (XpoStackNote)inOther;

        // reportDiff runs before the || on every line, so all nine fields are reported even when
        // an earlier one differs.
        isDifferent = reportDiff(COLUMN_NAME_OriginatorId, _originatorId, other._originatorId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TimeCreated, _timeCreated, other._timeCreated, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelBlock, _selBlock, other._selBlock, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstRow, _ordFirstRow, other._ordFirstRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastRow, _ordLastRow, other._ordLastRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstColumn, _ordFirstColumn, other._ordFirstColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastColumn, _ordLastColumn, other._ordLastColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Header, _header, other._header, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Note, _note, other._note, inDiffReport, inMatches) || isDifferent;

        if (isDifferent)
        {
            // Entity names are added only to explain a mismatch. The result of this call does not
            // change the returned flag.
            reportDiff( "entityName",  _entityName, inOther._entityName , inDiffReport, inMatches);
        }

        return isDifferent;
    }

    public Long _originatorId;
    public Date _timeCreated;
    public String _selBlock;
    public Long _ordFirstRow;
    public Long _ordLastRow;
    public Long _ordFirstColumn;
    public Long _ordLastColumn;
    public String _header;
    public String _note;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_OriginatorId = "OriginatorId";
    protected static final String COLUMN_NAME_TimeCreated = "TimeCreated";
    protected static final String COLUMN_NAME_SelBlock = "SelBlock";
    protected static final String COLUMN_NAME_OrdFirstRow = "OrdFirstRow";
    protected static final String COLUMN_NAME_OrdLastRow = "OrdLastRow";
    protected static final String COLUMN_NAME_OrdFirstColumn = "OrdFirstColumn";
    protected static final String COLUMN_NAME_OrdLastColumn = "OrdLastColumn";
    protected static final String COLUMN_NAME_Header = "Header";
    protected static final String COLUMN_NAME_Note = "Note";
}
