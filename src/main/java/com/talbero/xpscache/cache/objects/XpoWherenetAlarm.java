/*
 * Maps one alarm record between three forms (a binary XpsObject, a string map and the public
 * fields below) and compares two such records column by column. register adds a factory under 72
 * that builds empty instances. Those instances are then filled by initFromXpsObject or
 * initFromHashMap. convertToXpsObject writes the schema version pair and then the five fields.
 * initFromXpsObject reads them back in the same order after the base class handles the header, so
 * the two methods must change together.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class XpoWherenetAlarm extends AbstractXpsCacheObject {
    public java.lang.Long _subjectReference;
    public java.lang.Long _subjectType;
    public java.lang.String _description;
    public java.util.Date _alarmTime;
    public java.lang.Long _source;

    /**
     * These versions are written first by convertToXpsObject, passed to the base header step in
     * initFromXpsObject, and used as the recorded versions in initFromHashMap.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Column labels used to name each field in the difference report.
     */
    protected static final String COLUMN_NAME_SubjectReference = "SubjectReference";
    protected static final String COLUMN_NAME_SubjectType = "SubjectType";
    protected static final String COLUMN_NAME_Description = "Description";
    protected static final String COLUMN_NAME_AlarmTime = "AlarmTime";
    protected static final String COLUMN_NAME_Source = "Source";

    public static void register() {
        // The factory returns a fresh empty instance on every call, so objects built through 72
        // never share field state.
        registerXpoFactory(72,
                new AbstractXpsCacheObject.IXpoFactory() {
                    @Override
                    public AbstractXpsCacheObject newXpo() {
                        return new XpoWherenetAlarm();
                    }
                });
    }

    public XpoWherenetAlarm() {
        super();
    }

    public XpoWherenetAlarm(@NotNull XpsObject inObj) {  // Convert XpsObject to XpoWherenetAlarm
        super();
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // First, reset the metadata to the internal metadata
        int tableId = -1; // bogus meaning it's not set
        // A null _tableId is sent on as -1. _objectVersion has no such fallback and must be
        // non-null, or intValue throws NullPointerException.
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(
                Originator.UNKNOWN,
                "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);
        // The version shorts precede the fields. Each write below must keep the position and kind
        // of its read in initFromXpsObject: writeDBObjectID pairs with readDBObjectID, writeByte
        // with readByteObject, writeString with readString and writeUTC with readUTC.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeDBObjectID(_subjectReference);
        retObj.writeByte(_subjectType);
        retObj.writeString(_description);
        retObj.writeUTC(_alarmTime);
        retObj.writeByte(_source);
        return retObj;
    }

    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap,  @NotNull Map<String, ArrayList<String>> inArrayMap) {
        final String emptyString = "";
        // The four header keys are required. A missing key reaches Long.parseLong as null, and
        // that or non-numeric text throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        String value = null;
        // Set to defaults then set to value from XPS
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Every field gets a default first, so a key absent from the map leaves a defined value
        // rather than one from earlier use of this object.
        _subjectReference = 0L;
        _subjectType = 0L;
        _description = emptyString;
        // The default date is whatever BentoInstant.parseStringToDate returns for null.
        _alarmTime = BentoInstant.parseStringToDate(null);
        _source = 0L;

        value = inMap.get("_subjectReference");
        if (value != null) {
            // The text is parsed as an int and widened into the Long. "42" gives 42L, but text
            // beyond the int range throws NumberFormatException even though the field is a Long.
            _subjectReference = 0L;
            _subjectReference += Integer.parseInt(value);
        }
        value = inMap.get("_subjectType");
        if (value != null) {
            _subjectType = 0L;
            // Byte.parseByte limits the text to -128..127. "5" gives 5L, while "200" throws
            // NumberFormatException; the same holds for _source below.
            _subjectType += Byte.parseByte(value);
        }
        value = inMap.get("_description");
        if (value != null) {
            _description = value;
        }
        value = inMap.get("_alarmTime");
        if (value != null) {
            _alarmTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_source");
        if (value != null) {
            _source = 0L;
            _source += Byte.parseByte(value);
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The base class processes the metadata and header under this entity name before the field
        // reads begin.
        super.initFromXpsObjectMetadata("XpoWherenetAlarm", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _subjectReference = reader.readDBObjectID();
        //Long is nullable
        _subjectType = reader.readByteObject();
        _description = reader.readString();
        //Date is nullable
        _alarmTime = reader.readUTC();
        //Long is nullable
        _source = reader.readByteObject();
    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences) {
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // Throws ClassCastException if inOther is another entity type.
        XpoWherenetAlarm other = (XpoWherenetAlarm) inOther;
        // Each reportDiff call sits left of ||, so it runs for every column and records every
        // mismatch or match instead of stopping at the first difference.
        isDifferent = reportDiff(COLUMN_NAME_SubjectReference, _subjectReference, other._subjectReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SubjectType, _subjectType, other._subjectType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Description, _description, other._description, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AlarmTime, _alarmTime, other._alarmTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Source, _source, other._source, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            // The entity name is added only when the header or some column differed, and its
            // result does not change the returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
