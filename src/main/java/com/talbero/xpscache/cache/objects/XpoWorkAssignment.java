/*
 * Maps a work assignment record between a binary XpsObject, a string map and public fields, and
 * compares two instances column by column. register adds a factory under 109 that builds empty
 * instances, which initFromXpsObject or initFromHashMap then fill. convertToXpsObject always
 * writes version 1.2 followed by nine fields. initFromXpsObject reads them back in the same order
 * after the base class handles the header. Move purpose is the only field tied to the minor
 * version: it is read only when _schemaMinorVersion is 2 or more and is otherwise set to 0.
 * reportDifferences checks the header, then every column, and names the entity only when something
 * differed.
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

public class XpoWorkAssignment extends AbstractXpsCacheObject {
    public java.lang.String _identifier;
    public java.lang.Long _status;
    public java.util.Date _lastStatusUpdate;
    public java.lang.String _rawStatus;
    public java.util.Date _lastRawStatusUpdate;
    public java.lang.String _errorDetails;
    public java.lang.Long _chePkey;
    public java.lang.Long _cheGkey;
    public java.lang.Long _movePurpose;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor version 2 is the layout that carries move purpose. convertToXpsObject always writes
     * this value, so every stream it produces includes that field.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

    /**
     * Column labels used to name each field in the difference report.
     */
    protected static final String COLUMN_NAME_Identifier = "Identifier";
    protected static final String COLUMN_NAME_Status = "Status";
    protected static final String COLUMN_NAME_LastStatusUpdate = "LastStatusUpdate";
    protected static final String COLUMN_NAME_RawStatus = "RawStatus";
    protected static final String COLUMN_NAME_LastRawStatusUpdate = "LastRawStatusUpdate";
    protected static final String COLUMN_NAME_ErrorDetails = "ErrorDetails";
    protected static final String COLUMN_NAME_ChePkey = "ChePkey";
    protected static final String COLUMN_NAME_CheGkey = "CheGkey";
    protected static final String COLUMN_NAME_MovePurpose = "MovePurpose";

    public static void register() {
        // The factory returns a fresh empty instance on every call, so objects built through 109
        // never share field state.
        registerXpoFactory(109,
                new AbstractXpsCacheObject.IXpoFactory() {
                    @Override
                    public AbstractXpsCacheObject newXpo() {
                        return new XpoWorkAssignment();
                    }
                });
    }

    public XpoWorkAssignment() {
        super();
    }

    public XpoWorkAssignment(@NotNull XpsObject inObj) {  // Convert XpsObject to XpoWorkAssignment
        super();
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // First, reset the metadata to the internal metadata
        int tableId = -1; // bogus meaning it's not set
        // A null _tableId is sent on as -1. _objectVersion must be non-null, or intValue throws
        // NullPointerException.
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(
                Originator.UNKNOWN,
                "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);
        // Each write must match the kind and position of its read in initFromXpsObject:
        // writeString with readString, writeInt with readIntObject, writeUTC with readUTC and
        // writeLong with readLongObject.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_identifier);
        retObj.writeInt(_status);
        retObj.writeUTC(_lastStatusUpdate);
        retObj.writeString(_rawStatus);
        retObj.writeUTC(_lastRawStatusUpdate);
        retObj.writeString(_errorDetails);
        retObj.writeLong(_chePkey);
        retObj.writeLong(_cheGkey);
        // Move purpose goes last, after every field that minor version 1 also has. This lets
        // initFromXpsObject skip it by checking the version alone.
        retObj.writeInt(_movePurpose);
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
        // Defaults are set first, so a key absent from the map leaves a defined value.
        // _movePurpose gets its default further down instead of here.
        _identifier = emptyString;
        _status = 0L;
        // Both update dates default to whatever BentoInstant.parseStringToDate returns for null.
        _lastStatusUpdate = BentoInstant.parseStringToDate(null);
        _rawStatus = emptyString;
        _lastRawStatusUpdate = BentoInstant.parseStringToDate(null);
        _errorDetails = emptyString;
        _chePkey = 0L;
        _cheGkey = 0L;

        value = inMap.get("_identifier");
        if (value != null) {
            _identifier = value;
        }
        value = inMap.get("_status");
        if (value != null) {
            _status = 0L;
            // The text is parsed as an int and widened into the Long. "7" gives 7L, while text
            // beyond the int range throws NumberFormatException; _movePurpose below behaves the
            // same.
            _status += Integer.parseInt(value);
        }
        value = inMap.get("_lastStatusUpdate");
        if (value != null) {
            _lastStatusUpdate = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_rawStatus");
        if (value != null) {
            _rawStatus = value;
        }
        value = inMap.get("_lastRawStatusUpdate");
        if (value != null) {
            _lastRawStatusUpdate = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_errorDetails");
        if (value != null) {
            _errorDetails = value;
        }
        value = inMap.get("_chePkey");
        if (value != null) {
            // These keys are parsed over the full long range, unlike _status and _movePurpose.
            _chePkey = Long.parseLong(value);
        }
        value = inMap.get("_cheGkey");
        if (value != null) {
            _cheGkey = Long.parseLong(value);
        }

        // A missing _movePurpose key leaves 0L here, the same default the binary path uses for
        // minor versions below 2.
        _movePurpose = 0L;
        value = inMap.get("_movePurpose");
        if (value != null) {
            _movePurpose = 0L;
            _movePurpose += Integer.parseInt(value);
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The base class processes the metadata and header under this entity name before the field
        // reads begin.
        super.initFromXpsObjectMetadata("XpoWorkAssignment", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _identifier = reader.readString();
        //Integer is nullable
        _status = reader.readIntObject();
        //Date is nullable
        _lastStatusUpdate = reader.readUTC();
        _rawStatus = reader.readString();
        //Date is nullable
        _lastRawStatusUpdate = reader.readUTC();
        _errorDetails = reader.readString();
        //Long is nullable
        _chePkey = reader.readLongObject();
        //Long is nullable
        _cheGkey = reader.readLongObject();
        // Schema minor versions before 2 carry no move purpose
        if (_schemaMinorVersion < 2) {
            // With _schemaMinorVersion 1, nothing follows _cheGkey, so no read happens and the
            // field becomes 0L. With 2, the next value is read as a nullable int.
            _movePurpose = 0L;
        } else {
            //Integer is nullable
            _movePurpose = reader.readIntObject();
        }
    }

    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences) {
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // Throws ClassCastException if inOther is another entity type.
        XpoWorkAssignment other = (XpoWorkAssignment) inOther;
        // Each reportDiff call sits left of ||, so it runs for every column and records every
        // mismatch or match instead of stopping at the first difference.
        isDifferent = reportDiff(COLUMN_NAME_Identifier, _identifier, other._identifier, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Status, _status, other._status, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LastStatusUpdate, _lastStatusUpdate, other._lastStatusUpdate, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_RawStatus, _rawStatus, other._rawStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LastRawStatusUpdate, _lastRawStatusUpdate, other._lastRawStatusUpdate, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ErrorDetails, _errorDetails, other._errorDetails, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ChePkey, _chePkey, other._chePkey, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CheGkey, _cheGkey, other._cheGkey, inDiffReport, inMatches) || isDifferent;
        // Move purpose is compared like any other column, so a record read from minor version 1
        // (0L) differs from one holding any other value or null.
        isDifferent = reportDiff(COLUMN_NAME_MovePurpose, _movePurpose, other._movePurpose, inDiffReport, inMatches) || isDifferent;
        if (isDifferent) {
            // The entity name is added only when the header or some column differed, and its
            // result does not change the returned flag.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
