/*
 * Keeps one EDI interchange record in the cache as public fields and moves it between three forms:
 * the binary XpsObject, a string map, and a field-by-field comparison report. A factory registered
 * under id 18 creates empty instances, which are then filled by initFromXpsObject or
 * initFromHashMap. The XpsObject constructor reads straight from the binary form.
 * convertToXpsObject writes two schema-version shorts followed by every field in a fixed order,
 * and initFromXpsObject must read the fields back in that same order. reportDifferences compares
 * the header and then every column against another instance of the same class.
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

public class XpoEdiInterchange extends AbstractXpsCacheObject
{

    public String _partnerReference;
    /**
     * Held as a Long but written as a single byte and parsed with Byte.parseByte from maps, so
     * only values from -128 to 127 pass through the map path; _transport, _direction and
     * _messageWriter follow the same rule.
     */
    public Long _status;
    public Date _ediTime;
    public Long _transport;
    public Long _direction;
    public Long _messageWriter;
    public String _interchangeReference;
    public String _messageReference;
    public String _userRemarks;
    public String _programRemarks;
    public String _msgDocument;
    public String _msgType;
    public String _msgRelease;
    public String _msgVersion;
    public String _characterSet;
    public String _dataDescriptor;
    public String _temperatureUnits;
    public Boolean _excludeDischarge;

    /**
     * Both versions are written as the first two shorts of every serialized object, passed to
     * initFromXpsObjectMetadata on read, and stamped onto the object by initFromHashMap.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


    /**
     * These names label the rows written to the difference report; the map keys read in
     * initFromHashMap are the field names with a leading underscore, not these strings.
     */
    protected static final String COLUMN_NAME_PartnerReference = "PartnerReference";
    protected static final String COLUMN_NAME_Status = "Status";
    protected static final String COLUMN_NAME_EdiTime = "EdiTime";
    protected static final String COLUMN_NAME_Transport = "Transport";
    protected static final String COLUMN_NAME_Direction = "Direction";
    protected static final String COLUMN_NAME_MessageWriter = "MessageWriter";
    protected static final String COLUMN_NAME_InterchangeReference = "InterchangeReference";
    protected static final String COLUMN_NAME_MessageReference = "MessageReference";
    protected static final String COLUMN_NAME_UserRemarks = "UserRemarks";
    protected static final String COLUMN_NAME_ProgramRemarks = "ProgramRemarks";
    protected static final String COLUMN_NAME_MsgDocument = "MsgDocument";
    protected static final String COLUMN_NAME_MsgType = "MsgType";
    protected static final String COLUMN_NAME_MsgRelease = "MsgRelease";
    protected static final String COLUMN_NAME_MsgVersion = "MsgVersion";
    protected static final String COLUMN_NAME_CharacterSet = "CharacterSet";
    protected static final String COLUMN_NAME_DataDescriptor = "DataDescriptor";
    protected static final String COLUMN_NAME_TemperatureUnits = "TemperatureUnits";
    protected static final String COLUMN_NAME_ExcludeDischarge = "ExcludeDischarge";



    // ---------------------------------------------------------------------
    /**
     * Registers the factory for this entity type (id 18).
     */
    public static void register() {
        // Each call maps id 18 to a factory that returns a blank instance; the caller still has to
        // fill it through one of the init methods before its fields mean anything.
        registerXpoFactory(18, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoEdiInterchange();
            }
        });
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     */
    public XpoEdiInterchange()
    {
        super();
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inObj Object to initialize this object from.
     */
    public XpoEdiInterchange(@NotNull XpsObject inObj)
    {
        super();
        // The fields are filled right away from the binary form, so the object is complete once
        // construction returns.
        initFromXpsObject(inObj);
    }


    // ---------------------------------------------------------------------
    /**
     * Convert an XpoEdiInterchange to XpsObject.
     */
    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id becomes -1; otherwise intValue keeps only the low 32 bits, so 42 stays
        // 42 but 4294967297 becomes 1.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // The originator is fixed to UNKNOWN and three text slots are left empty; _objectVersion
        // must be non-null here or intValue throws a NullPointerException.
        XpsObjectMetadata metaData = new XpsObjectMetadata(
                Originator.UNKNOWN,
                "",
                "",
                _gkey,
                tableId,
                _pkey,
                "",
                _objectVersion.intValue()
                );

        XpsObject retObj = new XpsObject(metaData, 10);
        // The stream is read back in sequence, so every write below must sit at the same position
        // as its read in initFromXpsObject; a change to the layout means editing both methods
        // together.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_partnerReference);
        // Status and the three other numeric codes go out as bytes even though the fields are
        // Longs.
        retObj.writeByte(_status);
        retObj.writeUTC(_ediTime);
        retObj.writeByte(_transport);
        retObj.writeByte(_direction);
        retObj.writeByte(_messageWriter);
        retObj.writeString(_interchangeReference);
        retObj.writeString(_messageReference);
        retObj.writeString(_userRemarks);
        retObj.writeString(_programRemarks);
        retObj.writeString(_msgDocument);
        retObj.writeString(_msgType);
        retObj.writeString(_msgRelease);
        retObj.writeString(_msgVersion);
        retObj.writeString(_characterSet);
        retObj.writeString(_dataDescriptor);
        retObj.writeString(_temperatureUnits);
        retObj.writeBoolean(_excludeDischarge);

        return retObj;
    }



    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inMap Map to initialize this object from.
     * @param inArrayMap Map to initialize arrays from.
     */
    @Override
    public final void initFromHashMap(
            @NotNull Map<String, String> inMap,
            @NotNull Map<String, ArrayList<String>> inArrayMap) {

        // The four header keys are required, because Long.parseLong(null) throws
        // NumberFormatException; a missing _pkey fails after _gkey has already been set, leaving
        // the object part-filled.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		// Every column is reset to a default before the map is applied, so a reused instance keeps
		// nothing from its earlier state, and an absent key leaves an empty string, 0 or false.
		_partnerReference = "";
		_status = 0L;
		// The time default is whatever parseStringToDate returns when it is given null.
		_ediTime = BentoInstant.parseStringToDate(null);
		_transport = 0L;
		_direction = 0L;
		_messageWriter = 0L;
		_interchangeReference = "";
		_messageReference = "";
		_userRemarks = "";
		_programRemarks = "";
		_msgDocument = "";
		_msgType = "";
		_msgRelease = "";
		_msgVersion = "";
		_characterSet = "";
		_dataDescriptor = "";
		_temperatureUnits = "";
		_excludeDischarge = false;


        // Each optional key overrides its default only when present; a present empty string is
        // kept as an empty string.
        String value = inMap.get("_partnerReference");
        if (value != null) {
            _partnerReference = value;
        }

        value = inMap.get("_status");
        if (value != null) {
            // For example, "7" gives 7L and "-1" gives -1L, while "200" is out of byte range and
            // throws NumberFormatException.
            _status = (long)Byte.parseByte(value);
        }

        value = inMap.get("_ediTime");
        if (value != null) {
            _ediTime = BentoInstant.parseStringToDate(value);
        }

        value = inMap.get("_transport");
        if (value != null) {
            _transport = (long)Byte.parseByte(value);
        }

        value = inMap.get("_direction");
        if (value != null) {
            _direction = (long)Byte.parseByte(value);
        }

        value = inMap.get("_messageWriter");
        if (value != null) {
            _messageWriter = (long)Byte.parseByte(value);
        }

        value = inMap.get("_interchangeReference");
        if (value != null) {
            _interchangeReference = value;
        }

        value = inMap.get("_messageReference");
        if (value != null) {
            _messageReference = value;
        }

        value = inMap.get("_userRemarks");
        if (value != null) {
            _userRemarks = value;
        }

        value = inMap.get("_programRemarks");
        if (value != null) {
            _programRemarks = value;
        }

        value = inMap.get("_msgDocument");
        if (value != null) {
            _msgDocument = value;
        }

        value = inMap.get("_msgType");
        if (value != null) {
            _msgType = value;
        }

        value = inMap.get("_msgRelease");
        if (value != null) {
            _msgRelease = value;
        }

        value = inMap.get("_msgVersion");
        if (value != null) {
            _msgVersion = value;
        }

        value = inMap.get("_characterSet");
        if (value != null) {
            _characterSet = value;
        }

        value = inMap.get("_dataDescriptor");
        if (value != null) {
            _dataDescriptor = value;
        }

        value = inMap.get("_temperatureUnits");
        if (value != null) {
            _temperatureUnits = value;
        }

        value = inMap.get("_excludeDischarge");
        if (value != null) {
            // Only a case-insensitive "true" gives true; for example "TRUE" gives true, while
            // "yes" or "1" gives false.
            _excludeDischarge = Boolean.parseBoolean(value);
        }

    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inObj Object to initialize this object from.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The base call takes the reader first, so the field reads below continue from wherever it
        // leaves the stream.
        super.initFromXpsObjectMetadata("XpoEdiInterchange", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        // The read sequence mirrors convertToXpsObject exactly: one string, a byte, a UTC time,
        // three bytes, eleven strings, then a boolean.
        _partnerReference = reader.readString();
        _status = reader.readByteObject();
        _ediTime = reader.readUTC();
        _transport = reader.readByteObject();
        _direction = reader.readByteObject();
        _messageWriter = reader.readByteObject();
        _interchangeReference = reader.readString();
        _messageReference = reader.readString();
        _userRemarks = reader.readString();
        _programRemarks = reader.readString();
        _msgDocument = reader.readString();
        _msgType = reader.readString();
        _msgRelease = reader.readString();
        _msgVersion = reader.readString();
        _characterSet = reader.readString();
        _dataDescriptor = reader.readString();
        _temperatureUnits = reader.readString();
        _excludeDischarge = reader.readBooleanObject();
    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inOther Object to compare with this one.
     */
    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther,
            @NotNull List<List<String>> inDiffReport,
            @NotNull List<String> inMatches,
            boolean inAllowCustomDifferences
            ) {

        // Header fields are compared first, and their result seeds the flag that the column checks
        // add to.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // inOther must be an XpoEdiInterchange; any other subclass throws ClassCastException at
        // this cast.
        XpoEdiInterchange other = (XpoEdiInterchange) inOther;
        // Because reportDiff sits on the left of the ||, it runs for every column even after a
        // difference has been found. For example, if both status and msgType differ, both rows
        // appear in the report.
        isDifferent = reportDiff(COLUMN_NAME_PartnerReference, _partnerReference, other._partnerReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Status, _status, other._status, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EdiTime, _ediTime, other._ediTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Transport, _transport, other._transport, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Direction, _direction, other._direction, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MessageWriter, _messageWriter, other._messageWriter, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_InterchangeReference, _interchangeReference, other._interchangeReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MessageReference, _messageReference, other._messageReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_UserRemarks, _userRemarks, other._userRemarks, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ProgramRemarks, _programRemarks, other._programRemarks, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MsgDocument, _msgDocument, other._msgDocument, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MsgType, _msgType, other._msgType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MsgRelease, _msgRelease, other._msgRelease, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MsgVersion, _msgVersion, other._msgVersion, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_CharacterSet, _characterSet, other._characterSet, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DataDescriptor, _dataDescriptor, other._dataDescriptor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TemperatureUnits, _temperatureUnits, other._temperatureUnits, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ExcludeDischarge, _excludeDischarge, other._excludeDischarge, inDiffReport, inMatches) || isDifferent;

        // The entity-name row is only added once something has differed, and its own result does
        // not change the return value.
        if (isDifferent) {
            // if there is a difference, report the entity name, for easy reference in the report.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        // Returns true if the header or any column differed.
        return isDifferent;

    }
}
