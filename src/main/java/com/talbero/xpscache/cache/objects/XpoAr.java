/*
 * Carries one record of typed fields through three forms: an XpsObject byte stream, a map of
 * string values keyed by field name, and public fields compared column by column.
 * convertToXpsObject writes the current schema version 1.5 and then every field. initFromXpsObject
 * reads the same sequence, but it takes the last four fields only when the stream's minor version
 * reaches 2, 3, 4 and 5 respectively, and otherwise gives them defaults. initFromHashMap applies
 * those same defaults to absent keys. The write order, the read order and the version gates must
 * stay in step, and register must be called before the shared registry can build this type under
 * id 4.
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

/**
 * The fields are boxed and have no initialisers, so a fresh instance holds nulls until an init
 * method runs. The Long fields carry values that are parsed or streamed as ints, except
 * _edParmSet, which travels as a byte, and _ownerRef, which travels as a database object id.
 */
public class XpoAr extends AbstractXpsCacheObject {
    public Long _ownerRef;
    public Long _priority;
    public String _selBlock;
    public Long _selFirstRow;
    public Long _selLastRow;
    public Long _selFirstColumn;
    public Long _selLastColumn;
    public Long _ordFirstRow;
    public Long _ordLastRow;
    public Long _ordFirstColumn;
    public Long _ordLastColumn;
    public Long _tierLimit;
    public String _zSeq;
    public String _majorAxis;
    public Long _minTier;
    public Long _maxContainers;
    public Long _startTime;
    public Long _stopTime;
    public Long _edParmSet;
    public Boolean _active;
    public Boolean _direct;
    public Boolean _super;
    public Boolean _keySlots;
    public Boolean _protectFromDelete;
    public Boolean _mountsOnly;
    public Boolean _stackForTwinLift;
    public Boolean _autoCreateFollowOnMove;
    public Long _desiredTurnOver;
    public String _edStrategy;
    public Long _stackAreaType;
    public Long _leaveKeyNSlots;

    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor version 5 matches the last gate in initFromXpsObject: the fields at the end of the
     * stream are read only when the stream's minor version is at least 2, 3, 4 or 5.
     */
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 5;

    /**
     * Labels passed to reportDiff, naming each field in the difference report.
     */
    protected final static String COLUMN_NAME_OwnerRef = "OwnerRef";
    protected final static String COLUMN_NAME_Priority = "Priority";
    protected final static String COLUMN_NAME_SelBlock = "SelBlock";
    protected final static String COLUMN_NAME_SelFirstRow = "SelFirstRow";
    protected final static String COLUMN_NAME_SelLastRow = "SelLastRow";
    protected final static String COLUMN_NAME_SelFirstColumn = "SelFirstColumn";
    protected final static String COLUMN_NAME_SelLastColumn = "SelLastColumn";
    protected final static String COLUMN_NAME_OrdFirstRow = "OrdFirstRow";
    protected final static String COLUMN_NAME_OrdLastRow = "OrdLastRow";
    protected final static String COLUMN_NAME_OrdFirstColumn = "OrdFirstColumn";
    protected final static String COLUMN_NAME_OrdLastColumn = "OrdLastColumn";
    protected final static String COLUMN_NAME_TierLimit = "TierLimit";
    protected final static String COLUMN_NAME_ZSeq = "ZSeq";
    protected final static String COLUMN_NAME_MajorAxis = "MajorAxis";
    protected final static String COLUMN_NAME_MinTier = "MinTier";
    protected final static String COLUMN_NAME_MaxContainers = "MaxContainers";
    protected final static String COLUMN_NAME_StartTime = "StartTime";
    protected final static String COLUMN_NAME_StopTime = "StopTime";
    protected final static String COLUMN_NAME_EdParmSet = "EdParmSet";
    protected final static String COLUMN_NAME_Active = "Active";
    protected final static String COLUMN_NAME_Direct = "Direct";
    protected final static String COLUMN_NAME_Super = "Super";
    protected final static String COLUMN_NAME_KeySlots = "KeySlots";
    protected final static String COLUMN_NAME_ProtectFromDelete = "ProtectFromDelete";
    protected final static String COLUMN_NAME_MountsOnly = "MountsOnly";
    protected final static String COLUMN_NAME_StackForTwinLift = "StackForTwinLift";
    protected final static String COLUMN_NAME_AutoCreateFollowOnMove = "AutoCreateFollowOnMove";
    protected final static String COLUMN_NAME_DesiredTurnOver = "DesiredTurnOver";
    protected final static String COLUMN_NAME_EDStrategy = "EDStrategy";
    protected final static String COLUMN_NAME_StackAreaType = "StackAreaType";
    protected final static String COLUMN_NAME_LeaveKeyNSlots = "LeaveKeyNSlots";

    public static void register() {
        // The factory yields an empty instance with every field null.
        registerXpoFactory(4, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoAr();
            }
        });
    }

    public XpoAr() {
    }

    public XpoAr(@NotNull XpsObject inObj) {
        // Reads the whole stream at construction, including the version-gated tail fields.
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // A null table id becomes -1 in the metadata; if _objectVersion is null, intValue throws a
        // NullPointerException here.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
            _gkey,
            tableId,
            _pkey,
            "",
            _objectVersion.intValue());
        // The stream is laid out as two version shorts followed by each field in declaration
        // order, and initFromXpsObject depends on this exact sequence.
        XpsObject retObj = new XpsObject(metaData, 10);
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); // _schemaMajorVersion always sent as the current implementation version, even if XPO read in is another version
        // ENTITY_SCHEMA_MINOR_VERSION must be raised whenever a field is appended.
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION); // _schemaMinorVersion always sent as the current implementation version, even if XPO read in is another version
        // _ownerRef is written as a database object id rather than as an int, and readDBObjectID
        // reads it back.
        retObj.writeDBObjectID(_ownerRef);
        retObj.writeInt(_priority);
        // Strings are interleaved with ints, so reordering any one write changes how every later
        // value is read.
        retObj.writeString(_selBlock);
        retObj.writeInt(_selFirstRow);
        retObj.writeInt(_selLastRow);
        retObj.writeInt(_selFirstColumn);
        retObj.writeInt(_selLastColumn);
        retObj.writeInt(_ordFirstRow);
        retObj.writeInt(_ordLastRow);
        retObj.writeInt(_ordFirstColumn);
        retObj.writeInt(_ordLastColumn);
        retObj.writeInt(_tierLimit);
        retObj.writeString(_zSeq);
        retObj.writeString(_majorAxis);
        retObj.writeInt(_minTier);
        retObj.writeInt(_maxContainers);
        retObj.writeInt(_startTime);
        retObj.writeInt(_stopTime);
        // Only one byte goes out for _edParmSet; initFromHashMap keeps map values in byte range by
        // parsing them with Byte.parseByte.
        retObj.writeByte(_edParmSet);
        // The eight booleans are read back one by one in the same sequence, each with
        // readBooleanObject.
        retObj.writeBoolean(_active);
        retObj.writeBoolean(_direct);
        retObj.writeBoolean(_super);
        retObj.writeBoolean(_keySlots);
        retObj.writeBoolean(_protectFromDelete);
        retObj.writeBoolean(_mountsOnly);
        retObj.writeBoolean(_stackForTwinLift);
        retObj.writeBoolean(_autoCreateFollowOnMove);
        // From here on, each field is read only from streams of minor version 2, 3, 4 and 5 in
        // turn, so a field added to the stream goes at the end, together with a matching gate in
        // initFromXpsObject.
        retObj.writeInt(_desiredTurnOver);
        retObj.writeString(_edStrategy);
        retObj.writeInt(_stackAreaType);
        retObj.writeInt(_leaveKeyNSlots);
        return retObj;
    }

    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // Shared default for the string fields that have no default of their own; _majorAxis gets
        // a single space and _edStrategy gets "Default".
        String emptyString = "";
        // The four header keys are required: a missing one hands Long.parseLong a null, which
        // throws NumberFormatException, while every field key below is optional.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // A map carries no schema version, so the current one is recorded and a later
        // convertToXpsObject emits the full field set.
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // These defaults cover absent keys. _desiredTurnOver through _leaveKeyNSlots get theirs
        // further down, next to their lookups, with the same values initFromXpsObject uses for
        // streams too old to carry them.
        _ownerRef = 0L;
        _priority = 0L;
        _selBlock = emptyString;
        _selFirstRow = 0L;
        _selLastRow = 0L;
        _selFirstColumn = 0L;
        _selLastColumn = 0L;
        _ordFirstRow = 0L;
        _ordLastRow = 0L;
        _ordFirstColumn = 0L;
        _ordLastColumn = 0L;
        _tierLimit = 0L;
        _zSeq = emptyString;
        _majorAxis = " ";
        _minTier = 0L;
        _maxContainers = 0L;
        _startTime = 0L;
        _stopTime = 0L;
        _edParmSet = 0L;
        _active = false;
        _direct = false;
        _super = false;
        _keySlots = false;
        _protectFromDelete = false;
        _mountsOnly = false;
        _stackForTwinLift = false;
        _autoCreateFollowOnMove = false;

        String value;

        value = inMap.get("_ownerRef");
        if (value != null) {
            // Although _ownerRef is streamed as a database object id, here it is parsed as an int,
            // so an id beyond int range throws NumberFormatException.
            _ownerRef = (long)Integer.parseInt(value);
        }

        value = inMap.get("_priority");
        if (value != null) {
            _priority = (long)Integer.parseInt(value);
        }

        value = inMap.get("_selBlock");
        if (value != null) {
            // String values are taken exactly as given, so an empty string in the map replaces the
            // default.
            _selBlock = value;
        }

        value = inMap.get("_selFirstRow");
        if (value != null) {
            _selFirstRow = (long)Integer.parseInt(value);
        }

        value = inMap.get("_selLastRow");
        if (value != null) {
            _selLastRow = (long)Integer.parseInt(value);
        }

        value = inMap.get("_selFirstColumn");
        if (value != null) {
            _selFirstColumn = (long)Integer.parseInt(value);
        }

        value = inMap.get("_selLastColumn");
        if (value != null) {
            _selLastColumn = (long)Integer.parseInt(value);
        }

        value = inMap.get("_ordFirstRow");
        if (value != null) {
            _ordFirstRow = (long)Integer.parseInt(value);
        }

        value = inMap.get("_ordLastRow");
        if (value != null) {
            _ordLastRow = (long)Integer.parseInt(value);
        }

        value = inMap.get("_ordFirstColumn");
        if (value != null) {
            _ordFirstColumn = (long)Integer.parseInt(value);
        }

        value = inMap.get("_ordLastColumn");
        if (value != null) {
            _ordLastColumn = (long)Integer.parseInt(value);
        }

        value = inMap.get("_tierLimit");
        if (value != null) {
            _tierLimit = (long)Integer.parseInt(value);
        }

        value = inMap.get("_zSeq");
        if (value != null) {
            _zSeq = value;
        }

        value = inMap.get("_majorAxis");
        if (value != null) {
            _majorAxis = value;
        }

        value = inMap.get("_minTier");
        if (value != null) {
            _minTier = (long)Integer.parseInt(value);
        }

        value = inMap.get("_maxContainers");
        if (value != null) {
            _maxContainers = (long)Integer.parseInt(value);
        }

        value = inMap.get("_startTime");
        if (value != null) {
            _startTime = (long)Integer.parseInt(value);
        }

        value = inMap.get("_stopTime");
        if (value != null) {
            _stopTime = (long)Integer.parseInt(value);
        }

        value = inMap.get("_edParmSet");
        if (value != null) {
            // Byte.parseByte limits the value to -128..127: "127" parses, but "128" throws
            // NumberFormatException.
            _edParmSet = (long)Byte.parseByte(value);
        }

        value = inMap.get("_active");
        if (value != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case; "1" or "yes" give
            // false rather than an error.
            _active = Boolean.parseBoolean(value);
        }

        value = inMap.get("_direct");
        if (value != null) {
            _direct = Boolean.parseBoolean(value);
        }

        value = inMap.get("_super");
        if (value != null) {
            _super = Boolean.parseBoolean(value);
        }

        value = inMap.get("_keySlots");
        if (value != null) {
            _keySlots = Boolean.parseBoolean(value);
        }

        value = inMap.get("_protectFromDelete");
        if (value != null) {
            _protectFromDelete = Boolean.parseBoolean(value);
        }

        value = inMap.get("_mountsOnly");
        if (value != null) {
            _mountsOnly = Boolean.parseBoolean(value);
        }

        value = inMap.get("_stackForTwinLift");
        if (value != null) {
            _stackForTwinLift = Boolean.parseBoolean(value);
        }

        value = inMap.get("_autoCreateFollowOnMove");
        if (value != null) {
            _autoCreateFollowOnMove = Boolean.parseBoolean(value);
        }

        // Default and lookup sit together here, matching the 0 that initFromXpsObject uses below
        // minor version 2.
        _desiredTurnOver = 0L;
        value = inMap.get("_desiredTurnOver");
        if (value != null) {
            _desiredTurnOver = (long)Integer.parseInt(value);
        }

        // "Default" matches the value initFromXpsObject uses for streams below minor version 3.
        _edStrategy = "Default";
        value = inMap.get("_edStrategy");
        if (value != null) {
            _edStrategy = value;
        }

        // Both 0 defaults match the values initFromXpsObject uses below minor versions 4 and 5.
        _stackAreaType = 0L;
        value = inMap.get("_stackAreaType");
        if (value != null) {
            _stackAreaType = (long)Integer.parseInt(value);
        }

        _leaveKeyNSlots = 0L;
        value = inMap.get("_leaveKeyNSlots");
        if (value != null) {
            _leaveKeyNSlots = (long)Integer.parseInt(value);
        }
    }

    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The gates below test _schemaMinorVersion as it stands after this header read, so this
        // call must come before any field is read.
        super.initFromXpsObjectMetadata("XpoAr", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // The fixed part is read in exactly the order convertToXpsObject writes it, with each
        // reader call matching the type of its write.
        _ownerRef = reader.readDBObjectID();
        _priority = reader.readIntObject();
        _selBlock = reader.readString();
        _selFirstRow = reader.readIntObject();
        _selLastRow = reader.readIntObject();
        _selFirstColumn = reader.readIntObject();
        _selLastColumn = reader.readIntObject();
        _ordFirstRow = reader.readIntObject();
        _ordLastRow = reader.readIntObject();
        _ordFirstColumn = reader.readIntObject();
        _ordLastColumn = reader.readIntObject();
        _tierLimit = reader.readIntObject();
        _zSeq = reader.readString();
        _majorAxis = reader.readString();
        _minTier = reader.readIntObject();
        _maxContainers = reader.readIntObject();
        _startTime = reader.readIntObject();
        _stopTime = reader.readIntObject();
        // readByteObject mirrors the single byte written by writeByte.
        _edParmSet = reader.readByteObject();
        _active = reader.readBooleanObject();
        _direct = reader.readBooleanObject();
        _super = reader.readBooleanObject();
        _keySlots = reader.readBooleanObject();
        _protectFromDelete = reader.readBooleanObject();
        _mountsOnly = reader.readBooleanObject();
        _stackForTwinLift = reader.readBooleanObject();
        _autoCreateFollowOnMove = reader.readBooleanObject();
        // Each gate reads its field only if the stream's minor version is high enough. For
        // example, a stream stamped 1.3 supplies _desiredTurnOver and _edStrategy, while
        // _stackAreaType and _leaveKeyNSlots fall back to 0 without consuming any bytes.
        if (_schemaMinorVersion < 2) {
            _desiredTurnOver = 0L;
        }
        else {
            _desiredTurnOver = reader.readIntObject();
        }
        if (_schemaMinorVersion < 3) {
            _edStrategy = "Default";
        }
        else {
            _edStrategy = reader.readString();
        }
        if (_schemaMinorVersion < 4) {
            _stackAreaType = 0L;
        }
        else {
            _stackAreaType = reader.readIntObject();
        }
        // This last gate matches ENTITY_SCHEMA_MINOR_VERSION 5; a field added at minor 6 would
        // need one more gate after it.
        if (_schemaMinorVersion < 5) {
            _leaveKeyNSlots = 0L;
        }
        else {
            _leaveKeyNSlots = reader.readIntObject();
        }
    }

    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // The header comparison runs first, and its result seeds the flag.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast throws ClassCastException if inOther is another entity type.
        XpoAr other = (XpoAr)inOther;
        // reportDiff sits before the ||, so every column is compared and reported even after an
        // earlier one differs.
        isDifferent = reportDiff(COLUMN_NAME_OwnerRef, _ownerRef, other._ownerRef, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelBlock, _selBlock, other._selBlock, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelFirstRow, _selFirstRow, other._selFirstRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelLastRow, _selLastRow, other._selLastRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelFirstColumn, _selFirstColumn, other._selFirstColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelLastColumn, _selLastColumn, other._selLastColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstRow, _ordFirstRow, other._ordFirstRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastRow, _ordLastRow, other._ordLastRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstColumn, _ordFirstColumn, other._ordFirstColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastColumn, _ordLastColumn, other._ordLastColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ZSeq, _zSeq, other._zSeq, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MajorAxis, _majorAxis, other._majorAxis, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MinTier, _minTier, other._minTier, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaxContainers, _maxContainers, other._maxContainers, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StartTime, _startTime, other._startTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StopTime, _stopTime, other._stopTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EdParmSet, _edParmSet, other._edParmSet, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Active, _active, other._active, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_KeySlots, _keySlots, other._keySlots, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ProtectFromDelete, _protectFromDelete, other._protectFromDelete, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MountsOnly, _mountsOnly, other._mountsOnly, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StackForTwinLift, _stackForTwinLift, other._stackForTwinLift, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AutoCreateFollowOnMove, _autoCreateFollowOnMove, other._autoCreateFollowOnMove, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DesiredTurnOver, _desiredTurnOver, other._desiredTurnOver, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EDStrategy, _edStrategy, other._edStrategy, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StackAreaType, _stackAreaType, other._stackAreaType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LeaveKeyNSlots, _leaveKeyNSlots, other._leaveKeyNSlots, inDiffReport, inMatches) || isDifferent;

        // The entity name is added to the report only when something differs, tagging which entity
        // the mismatch belongs to.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        // True if the header or any column differs.
        return isDifferent;
    }
}
