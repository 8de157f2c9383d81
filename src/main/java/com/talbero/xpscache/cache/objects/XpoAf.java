/*
 * Holds one cached record of this entity type as public fields and moves it between three forms: a
 * binary XpsObject stream, a map of string values, and a field-by-field difference report.
 * convertToXpsObject writes schema version 1.8 and then every field in a fixed order.
 * initFromXpsObject reads them back in that same order and defaults any field that the stream's
 * minor version predates. initFromHashMap fills the same fields from strings, where a missing key
 * means a default, and reportDifferences compares each field with another instance. register hands
 * the base class a factory, keyed by 2, that returns empty instances, which one of the init
 * methods must fill before use.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectConverterUtil;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A freshly constructed instance has null fields, both lists included; only initFromHashMap or
 * initFromXpsObject gives every field a value.
 */
public class XpoAf extends AbstractXpsCacheObject {

    /**
     * Register the XPO factory for this type of XPO.
     */
    public static void register() {
        // The anonymous factory keeps no state and returns a new, unfilled instance on each call,
        // tied to this subclass by the key 2.
        AbstractXpsCacheObject.registerXpoFactory(2, new AbstractXpsCacheObject.IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                // The result stays unfilled until one of the init methods runs on it.
                return new XpoAf();
            }
        });
    }

    /** Default 0-arg constructor, used by {@link #register()} */
    public XpoAf() {
        // Leaves every field null, so convertToXpsObject must not run on such an instance before
        // an init method has assigned _objectVersion and both lists.
        super();
    }

    /** Create and initialize a typed XPO from the given fully converted XPS object. */
    @SuppressWarnings("WeakerAccess")
    public XpoAf(@NotNull XpsObject inObj) {
        // Reads the whole stream through initFromXpsObject, so inObj's fields must appear in the
        // order convertToXpsObject writes them.
        initFromXpsObject(inObj);
    }

    // ----------------------------------------------------------------------------
    // Nested object classes
    // ----------------------------------------------------------------------------
    public static class XpoAfTextFieldsElement extends AbstractXpsCacheObject.DiffableXpoSubObject {

        /**
         * The first comma-separated part of a map entry, so when parsed from a map it can never
         * contain a comma itself.
         */
        String _attributeName;
        /**
         * Everything after the first comma of a map entry, with any further commas kept.
         */
        String _textValue;

        /**
         * Quotes each part and ends each part with a comma, so attribute "A" and text "b" give
         * {"A","b",}; a null part prints as the word null, because Java string concatenation
         * renders null that way.
         */
        @Override
        public @NotNull String getSummaryString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _attributeName + "\",");
            sb.append("\"" + _textValue + "\",");
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * One entry of _wtArray, holding a name and a lower and an upper bound.
     */
    public static class XpoAfWtArrayElement extends AbstractXpsCacheObject.DiffableXpoSubObject {

        /**
         * Taken from the first comma-separated part of a map entry.
         */
        String _weightField;
        /**
         * A Long in memory but int-width on the stream and in the map, so map text is parsed with
         * Integer.parseInt and then widened.
         */
        Long _weightLower;
        /**
         * Follows the same width rule as _weightLower.
         */
        Long _weightUpper;

        /**
         * Uses the same layout as the text element, numbers quoted like strings: "w", 5 and 9 give
         * {"w","5","9",}.
         */
        @Override
        public @NotNull String getSummaryString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _weightField + "\",");
            sb.append("\"" + _weightLower + "\",");
            sb.append("\"" + _weightUpper + "\",");
            sb.append("}");
            return sb.toString();
        }
    }

    // ----------------------------------------------------------------------------
    // Variable Members
    // ----------------------------------------------------------------------------
    public String _name;
    /**
     * A database object ID, written with writeDBObjectID and, in the map path, parsed as an int
     * and then widened to Long.
     */
    public Long _userGroup;
    /**
     * The four rect fields are Long in memory but int on the stream and in the map, so map values
     * outside the int range fail Integer.parseInt with a NumberFormatException.
     */
    public Long _rectLeft;
    public Long _rectTop;
    public Long _rectRight;
    public Long _rectBottom;
    /**
     * The eight category sets, like the other Integer bit-set fields, go through writeBitSet32,
     * readBitSet32Object and parseBitSet32, each holding a 32-bit set in an int.
     */
    public Integer _categorySet1;
    public Integer _categorySet2;
    public Integer _categorySet3;
    public Integer _categorySet4;
    public Integer _categorySet5;
    public Integer _categorySet6;
    public Integer _categorySet7;
    public Integer _categorySet8;
    /**
     * Both Byte fields are 8-bit sets, handled by the BitSet8 writer, reader and parser.
     */
    public Byte _realPosSet;
    public Byte _seqPosSet;
    /**
     * On the stream this is an int count, then two strings for each non-null element.
     */
    public List<XpoAfTextFieldsElement> _textFields;
    public Integer _careBooleans;
    public Integer _inclBooleans;
    public Boolean _only40;
    /**
     * On the stream this is an int count, then a string and two ints for each non-null element.
     */
    public List<XpoAfWtArrayElement> _wtArray;
    /**
     * _fullWarn, _tierLimit, _sortCriteria and _version are Long in memory but a single byte on
     * the stream, and map text goes through Byte.parseByte, so only -128 to 127 are accepted.
     */
    public Long _fullWarn;
    public Long _tierLimit;
    public Long _sortCriteria;
    public Boolean _direct;
    public Boolean _ignoreWeightGroups;
    public Boolean _super;
    /**
     * An ordinary byte-width entity field, separate from the schema version constants below.
     */
    public Long _version;
    public Long _wheeledEmpty;
    public Long _quota;
    /**
     * The fields from here on were appended in later schema minor versions, and initFromXpsObject
     * reads each one only when the stream's minor version is at least the one that added it.
     */
    public Integer _careBooleans2;
    public Integer _inclBooleans2;
    public Long _quotaPriority;
    /**
     * A database object ID like _userGroup, added in minor version 4 together with the fields
     * through _lastRunTime.
     */
    public Long _wq;
    public Boolean _isActive;
    public Long _limitNumberPlanned;
    public Long _numOfPlansGenerated;
    public String _chassisType;
    public Long _priority;
    public Boolean _lastRunHadErrors;
    /**
     * Moves through writeUTC and readUTC on the stream and through BentoInstant.parseStringToDate
     * from a map.
     */
    public Date _lastRunTime;
    /**
     * Added in minor version 5 and kept as plain text in every form.
     */
    public String _turnOverTime;
    public Boolean _isTwinUp;
    /**
     * Added in minor version 7, with int width on the stream and in the map.
     */
    public Long _emtTimeHorizonMin;
    /**
     * The five OD strings were added together in minor version 8 and are stored as text, not
     * numbers.
     */
    public String _odLeftCm;
    public String _odRightCm;
    public String _odFwdCm;
    public String _odAftCm;
    public String _odHighCm;


    /**
     * Written at the head of every stream by convertToXpsObject and passed to
     * initFromXpsObjectMetadata when reading.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Must equal the highest minor version the reader handles. To add a field, append its write at
     * the end of convertToXpsObject, add a matching < (short) N branch at the end of
     * initFromXpsObject that defaults it, and raise this value to N.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    // ----------------------------------------------------------------------------
    // Column Name Constants
    // ----------------------------------------------------------------------------
    // Note: constants are prefixed with "COLUMN_NAME_"
    // ----------------------------------------------------------------------------

    //region Column Names
    protected static final String COLUMN_NAME_Name = "Name";
    /**
     * Each constant's value equals the label that reportDifferences passes to reportDiff for the
     * matching field, so a rename must change both together.
     */
    protected static final String COLUMN_NAME_UserGroup = "UserGroup";
    protected static final String COLUMN_NAME_RectLeft = "RectLeft";
    protected static final String COLUMN_NAME_RectTop = "RectTop";
    protected static final String COLUMN_NAME_RectRight = "RectRight";
    protected static final String COLUMN_NAME_RectBottom = "RectBottom";
    protected static final String COLUMN_NAME_CategorySet1 = "CategorySet1";
    protected static final String COLUMN_NAME_CategorySet2 = "CategorySet2";
    protected static final String COLUMN_NAME_CategorySet3 = "CategorySet3";
    protected static final String COLUMN_NAME_CategorySet4 = "CategorySet4";
    protected static final String COLUMN_NAME_CategorySet5 = "CategorySet5";
    protected static final String COLUMN_NAME_CategorySet6 = "CategorySet6";
    protected static final String COLUMN_NAME_CategorySet7 = "CategorySet7";
    protected static final String COLUMN_NAME_CategorySet8 = "CategorySet8";
    protected static final String COLUMN_NAME_RealPosSet = "RealPosSet";
    protected static final String COLUMN_NAME_SeqPosSet = "SeqPosSet";
    protected static final String COLUMN_NAME_TextFields = "TextFields";
    protected static final String COLUMN_NAME_CareBooleans = "CareBooleans";
    protected static final String COLUMN_NAME_InclBooleans = "InclBooleans";
    protected static final String COLUMN_NAME_Only40 = "Only40";
    protected static final String COLUMN_NAME_WtArray = "WtArray";
    protected static final String COLUMN_NAME_FullWarn = "FullWarn";
    protected static final String COLUMN_NAME_TierLimit = "TierLimit";
    protected static final String COLUMN_NAME_SortCriteria = "SortCriteria";
    protected static final String COLUMN_NAME_Direct = "Direct";
    protected static final String COLUMN_NAME_IgnoreWeightGroups = "IgnoreWeightGroups";
    protected static final String COLUMN_NAME_Super = "Super";
    protected static final String COLUMN_NAME_Version = "Version";
    protected static final String COLUMN_NAME_WheeledEmpty = "WheeledEmpty";
    protected static final String COLUMN_NAME_Quota = "Quota";
    protected static final String COLUMN_NAME_CareBooleans2 = "CareBooleans2";
    protected static final String COLUMN_NAME_InclBooleans2 = "InclBooleans2";
    protected static final String COLUMN_NAME_QuotaPriority = "QuotaPriority";
    protected static final String COLUMN_NAME_WQ = "WQ";
    protected static final String COLUMN_NAME_IsActive = "IsActive";
    protected static final String COLUMN_NAME_LimitNumberPlanned = "LimitNumberPlanned";
    protected static final String COLUMN_NAME_NumOfPlansGenerated = "NumOfPlansGenerated";
    protected static final String COLUMN_NAME_ChassisType = "ChassisType";
    protected static final String COLUMN_NAME_Priority = "Priority";
    protected static final String COLUMN_NAME_LastRunHadErrors = "LastRunHadErrors";
    protected static final String COLUMN_NAME_LastRunTime = "LastRunTime";
    protected static final String COLUMN_NAME_TurnOverTime = "TurnOverTime";
    protected static final String COLUMN_NAME_IsTwinUp = "IsTwinUp";
    protected static final String COLUMN_NAME_EmtTimeHorizonMin = "EmtTimeHorizonMin";
    protected static final String COLUMN_NAME_ODLeftCm = "ODLeftCm";
    protected static final String COLUMN_NAME_ODRightCm = "ODRightCm";
    protected static final String COLUMN_NAME_ODFwdCm = "ODFwdCm";
    protected static final String COLUMN_NAME_ODAftCm = "ODAftCm";
    protected static final String COLUMN_NAME_ODHighCm = "ODHighCm";
    //endregion


    // ----------------------------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------------------------
    @Override
    public XpsObject convertToXpsObject() {

        // Falls back to -1 when _tableId is null; _objectVersion has no fallback and must be set,
        // because intValue() is called on it directly.
        int tableId =   -1;

        if (_tableId != null) {
            tableId = _tableId.intValue();
        }

        // The origin is always UNKNOWN and the three string slots are empty; only the gkey, table
        // id, pkey and object version come from this object.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "",
                _objectVersion.intValue());

        // Every value below is appended in sequence with no field tags, so the reader depends
        // purely on position, and moving or dropping one write shifts every later field.
        XpsObject retObj = new XpsObject(metaData, 10);
        // Write schema version
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The two shorts come before the first field, and because the minor value written is
        // always 8, this writer always emits every field through _odHighCm.
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // _name
        retObj.writeString(_name);

        // _userGroup
        retObj.writeDBObjectID(_userGroup);

        // _rectLeft
        retObj.writeInt(_rectLeft);

        // _rectTop
        retObj.writeInt(_rectTop);

        // _rectRight
        retObj.writeInt(_rectRight);

        // _rectBottom
        retObj.writeInt(_rectBottom);

        // _categorySet1
        retObj.writeBitSet32(_categorySet1);

        // _categorySet2
        retObj.writeBitSet32(_categorySet2);

        // _categorySet3
        retObj.writeBitSet32(_categorySet3);

        // _categorySet4
        retObj.writeBitSet32(_categorySet4);

        // _categorySet5
        retObj.writeBitSet32(_categorySet5);

        // _categorySet6
        retObj.writeBitSet32(_categorySet6);

        // _categorySet7
        retObj.writeBitSet32(_categorySet7);

        // _categorySet8
        retObj.writeBitSet32(_categorySet8);

        // _realPosSet
        retObj.writeBitSet8(_realPosSet);

        // _seqPosSet
        retObj.writeBitSet8(_seqPosSet);

        // _textFields
        // Array of non-primitive elements
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
        // Iterates the list directly, so _textFields must be a list, as both init methods make it.
        // Null entries are skipped, so the count written just above must equal the number of
        // elements actually written, or the reader misaligns.
        for (XpoAfTextFieldsElement child : _textFields) {
            if (child != null){
                // Writes the attribute name before the text value, the same order in which
                // initFromXpsObject reads them.
                retObj.writeString(child._attributeName);
                retObj.writeString(child._textValue);
            }
        }

        // _careBooleans
        retObj.writeBitSet32(_careBooleans);

        // _inclBooleans
        retObj.writeBitSet32(_inclBooleans);

        // _only40
        retObj.writeBoolean(_only40);

        // _wtArray
        // Array of non-primitive elements
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
        // Uses the same count-then-elements scheme as _textFields, with three values for each
        // non-null element.
        for (XpoAfWtArrayElement child : _wtArray) {
        if (child != null){
            retObj.writeString(child._weightField);
            // Both bounds are written with int width, and initFromXpsObject reads them back with
            // readIntObject.
            retObj.writeInt(child._weightLower);
            retObj.writeInt(child._weightUpper);
        }
        }

        // _fullWarn
        retObj.writeByte(_fullWarn);

        // _tierLimit
        retObj.writeByte(_tierLimit);

        // _sortCriteria
        retObj.writeByte(_sortCriteria);

        // _direct
        retObj.writeBoolean(_direct);

        // _ignoreWeightGroups
        retObj.writeBoolean(_ignoreWeightGroups);

        // _super
        retObj.writeBoolean(_super);

        // _version
        retObj.writeByte(_version);

        // _wheeledEmpty
        retObj.writeInt(_wheeledEmpty);

        // _quota
        retObj.writeInt(_quota);

        // _careBooleans2
        retObj.writeBitSet32(_careBooleans2);

        // _inclBooleans2
        retObj.writeBitSet32(_inclBooleans2);

        // _quotaPriority
        retObj.writeInt(_quotaPriority);

        // _wq
        retObj.writeDBObjectID(_wq);

        // _isActive
        retObj.writeBoolean(_isActive);

        // _limitNumberPlanned
        retObj.writeInt(_limitNumberPlanned);

        // _numOfPlansGenerated
        retObj.writeInt(_numOfPlansGenerated);

        // _chassisType
        retObj.writeString(_chassisType);

        // _priority
        retObj.writeInt(_priority);

        // _lastRunHadErrors
        retObj.writeBoolean(_lastRunHadErrors);

        // _lastRunTime
        retObj.writeUTC(_lastRunTime);

        // _turnOverTime
        retObj.writeString(_turnOverTime);

        // _isTwinUp
        retObj.writeBoolean(_isTwinUp);

        // _emtTimeHorizonMin
        retObj.writeInt(_emtTimeHorizonMin);

        // _odLeftCm
        retObj.writeString(_odLeftCm);

        // _odRightCm
        retObj.writeString(_odRightCm);

        // _odFwdCm
        retObj.writeString(_odFwdCm);

        // _odAftCm
        retObj.writeString(_odAftCm);

        // _odHighCm
        retObj.writeString(_odHighCm);
        // The stream ends with the five OD strings from minor version 8; any new field must be
        // written after them so that every earlier field keeps its position.
        return retObj;
    }

    /**
     * Builds the object from string values. The four header keys are required; every other key is
     * optional and falls back to a zero, false, empty or empty-list default. Each list element
     * comes from inArrayMap as one comma-joined string. Unlike the stream path, no version is read
     * from the map, so every key present is parsed no matter which minor version added its field.
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {

        // Serves as the default for strings and for list parts that are missing.
        String emptyString = "";

        // Map object and super-class components
        _gkey = Long.parseLong(inMap.get("_gkey"));
        // _gkey above and these three pass through Long.parseLong with no null check, so a missing
        // header key raises NumberFormatException.
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // Set schema version
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        // Sets the current version 1.8 whatever the map held.
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;


        // AF Entity Members
        _name = emptyString;
        // Defaults are assigned before the lookups below, and each lookup overwrites its field
        // only when its key is present; a default moved after its lookup would discard the parsed
        // value.
        _userGroup = 0L;
        _rectLeft = 0L;
        _rectTop = 0L;
        _rectRight = 0L;
        _rectBottom = 0L;
        _categorySet1 = 0;
        _categorySet2 = 0;
        _categorySet3 = 0;
        _categorySet4 = 0;
        _categorySet5 = 0;
        _categorySet6 = 0;
        _categorySet7 = 0;
        _categorySet8 = 0;
        _realPosSet = (byte) 0;
        _seqPosSet = (byte) 0;
        // Fresh lists are created on each call, so calling this method again does not keep
        // elements from an earlier map.
        _textFields = new ArrayList<XpoAfTextFieldsElement>();
        _careBooleans = 0;
        _inclBooleans = 0;
        _only40 = false;
        _wtArray = new ArrayList<XpoAfWtArrayElement>();
        _fullWarn = 0L;
        _tierLimit = 0L;
        _sortCriteria = 0L;
        _direct = false;
        _ignoreWeightGroups = false;
        _super = false;
        _version = 0L;
        _wheeledEmpty = 0L;
        _quota = 0L;

        // Reused for every single-value lookup; a key mapped to null is treated the same as a
        // missing key, since get returns null for both.
        String value;
        value = inMap.get("_name");
        if ( value != null) {
        _name = value;
        }
        value = inMap.get("_userGroup");
        if ( value != null) {
        // Parsed as an int and then widened, so "42" gives 42L, while "5000000000" throws
        // NumberFormatException even though the field is a Long.
        _userGroup = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectLeft");
        if ( value != null) {
        _rectLeft = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectTop");
        if ( value != null) {
        _rectTop = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectRight");
        if ( value != null) {
        _rectRight = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectBottom");
        if ( value != null) {
        _rectBottom = (long)Integer.parseInt(value);
        }
        value = inMap.get("_categorySet1");
        if ( value != null) {
        _categorySet1 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet2");
        if ( value != null) {
        _categorySet2 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet3");
        if ( value != null) {
        _categorySet3 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet4");
        if ( value != null) {
        _categorySet4 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet5");
        if ( value != null) {
        _categorySet5 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet6");
        if ( value != null) {
        _categorySet6 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet7");
        if ( value != null) {
        _categorySet7 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet8");
        if ( value != null) {
        _categorySet8 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_realPosSet");
        if ( value != null) {
        _realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }
        value = inMap.get("_seqPosSet");
        if ( value != null) {
        _seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }
        // Each list element arrives as one string, and a missing key leaves the list empty rather
        // than null.
        ArrayList<String> values = inArrayMap.get("_textFields");
        if (values != null) {
        for (String itemValue : values) {
            // Limit 2 splits only at the first comma: "Color,red,blue" gives name "Color" and text
            // "red,blue", and "Color," gives text "" because this limit keeps trailing empty
            // parts.
            String[] subValues = itemValue.split(",", 2);
            int subLength = subValues.length;
            XpoAfTextFieldsElement child = new XpoAfTextFieldsElement();
            // subIndex advances once per part, and a part beyond the split length takes the
            // default, so "Color" alone gives an empty text value.
            int subIndex = -1;
        child._attributeName = (++subIndex < subLength) ? (subValues[subIndex]) : (emptyString);
        child._textValue = (++subIndex < subLength) ? (subValues[subIndex]) : (emptyString);
                    _textFields.add(child);
            }
        }
        value = inMap.get("_careBooleans");
        if ( value != null) {
        _careBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_inclBooleans");
        if ( value != null) {
        _inclBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_only40");
        if ( value != null) {
        // parseBoolean yields true only for "true" in any letter case; "1" or "yes" give false.
        _only40 = Boolean.parseBoolean(value);
        }
        values = inArrayMap.get("_wtArray");
        if (values != null) {
        for (String itemValue : values) {
            // With no limit, parts past the third are ignored and trailing empty parts are
            // dropped. "W,5,9" gives W, 5 and 9; "W,5" gives an upper bound of 0; "W,," gives
            // bounds 0 and 0. "W,,9" keeps its empty middle part, so Integer.parseInt("") throws.
            String[] subValues = itemValue.split(",");
            int subLength = subValues.length;
            XpoAfWtArrayElement child = new XpoAfWtArrayElement();
            int subIndex = -1;
        child._weightField = (++subIndex < subLength) ? (subValues[subIndex]) : (emptyString);
        // The bounds are int-width values widened to Long, matching the int writes in
        // convertToXpsObject.
        child._weightLower = (++subIndex < subLength) ? ((long)Integer.parseInt(subValues[subIndex])) : (0L);
        child._weightUpper = (++subIndex < subLength) ? ((long)Integer.parseInt(subValues[subIndex])) : (0L);
                    _wtArray.add(child);
            }
        }
        value = inMap.get("_fullWarn");
        if ( value != null) {
        // Byte.parseByte limits these byte-width fields to -128 through 127, so "200" throws
        // NumberFormatException.
        _fullWarn = (long)Byte.parseByte(value);
        }
        value = inMap.get("_tierLimit");
        if ( value != null) {
        _tierLimit = (long)Byte.parseByte(value);
        }
        value = inMap.get("_sortCriteria");
        if ( value != null) {
        _sortCriteria = (long)Byte.parseByte(value);
        }
        value = inMap.get("_direct");
        if ( value != null) {
        _direct = Boolean.parseBoolean(value);
        }
        value = inMap.get("_ignoreWeightGroups");
        if ( value != null) {
        _ignoreWeightGroups = Boolean.parseBoolean(value);
        }
        value = inMap.get("_super");
        if ( value != null) {
        _super = Boolean.parseBoolean(value);
        }
        value = inMap.get("_version");
        if ( value != null) {
        _version = (long)Byte.parseByte(value);
        }
        value = inMap.get("_wheeledEmpty");
        if ( value != null) {
        _wheeledEmpty = (long)Integer.parseInt(value);
        }
        value = inMap.get("_quota");
        if ( value != null) {
        _quota = (long)Integer.parseInt(value);
        }
        // Fields from later minor versions get their defaults just before their own lookups,
        // keeping the default-then-override order of the earlier block.
        _careBooleans2 = 0;
        _inclBooleans2 = 0;
        value = inMap.get("_careBooleans2");
        if ( value != null) {
            _careBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_inclBooleans2");
        if ( value != null) {
            _inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        _quotaPriority = 0L;
        value = inMap.get("_quotaPriority");
        if ( value != null) {
            _quotaPriority = (long)  Integer.parseInt(value);
        }
        _wq = 0L;
        _isActive = false;
        _limitNumberPlanned = 0L;
        _numOfPlansGenerated = 0L;
        _chassisType = "";
        _priority = 0L;
        _lastRunHadErrors = false;
        // The default date is whatever parseStringToDate returns for null, and the stream path
        // uses the same call for its default, so both paths agree.
        _lastRunTime = BentoInstant.parseStringToDate(null);
        value = inMap.get("_wq");
        if ( value != null) {
        // Parsed as an int here but written as a database object ID on the stream.
        _wq = (long)Integer.parseInt(value);
        }
        value = inMap.get("_isActive");
        if ( value != null) {
        _isActive = Boolean.parseBoolean(value);
        }
        value = inMap.get("_limitNumberPlanned");
        if ( value != null) {
        _limitNumberPlanned = (long)Integer.parseInt(value);
        }
        value = inMap.get("_numOfPlansGenerated");
        if ( value != null) {
        _numOfPlansGenerated = (long)Integer.parseInt(value);
        }
        value = inMap.get("_chassisType");
        if ( value != null) {
        _chassisType = value;
        }
        value = inMap.get("_priority");
        if ( value != null) {
        _priority = (long)Integer.parseInt(value);
        }
        value = inMap.get("_lastRunHadErrors");
        if ( value != null) {
        _lastRunHadErrors = Boolean.parseBoolean(value);
        }
        value = inMap.get("_lastRunTime");
        if ( value != null) {
            // A value that is present goes through the same parser as the default, so the accepted
            // date text is whatever parseStringToDate accepts.
            _lastRunTime = BentoInstant.parseStringToDate(value);
        }
        _turnOverTime = "";
        value = inMap.get("_turnOverTime");
        if ( value != null) {
            _turnOverTime = value;
        }
        _isTwinUp = false;
        value = inMap.get("_isTwinUp");
        if ( value != null) {
        _isTwinUp = Boolean.parseBoolean(value);
        }
        _emtTimeHorizonMin = 0L;
        value = inMap.get("_emtTimeHorizonMin");
        if ( value != null) {
        _emtTimeHorizonMin = (long)Integer.parseInt(value);
        }
        // All five OD strings default to empty and are copied unchanged when present; no numeric
        // check is made.
        _odLeftCm = "";
        _odRightCm = "";
        _odFwdCm = "";
        _odAftCm = "";
        _odHighCm = "";
        value = inMap.get("_odLeftCm");
        if ( value != null) {
        _odLeftCm = value;
        }
        value = inMap.get("_odRightCm");
        if ( value != null) {
        _odRightCm = value;
        }
        value = inMap.get("_odFwdCm");
        if ( value != null) {
        _odFwdCm = value;
        }
        value = inMap.get("_odAftCm");
        if ( value != null) {
        _odAftCm = value;
        }
        value = inMap.get("_odHighCm");
        if ( value != null) {
        _odHighCm = value;
        }
    }

    /**
     * Reads fields in exactly the order convertToXpsObject writes them. After the header call,
     * each field group added by minor versions 2 through 8 is read only when _schemaMinorVersion
     * is at least that version; otherwise it gets its default. At minor 3, for example, everything
     * through _quotaPriority is read, and _wq onward is defaulted. Being final, the constructor's
     * call to it can never reach an override.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // The header call and every field read share this one reader, so each read continues where
        // the previous one stopped.
        IXpsObjectReader reader = inObj.getReader();
        // Passes the class name and both schema constants along with the metadata; the version
        // branches further down test _schemaMinorVersion only after this call returns.
        super.initFromXpsObjectMetadata("XpoAf", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

    // _name
        _name = reader.readString();

    // _userGroup
        _userGroup = reader.readDBObjectID();

    // _rectLeft
        _rectLeft = reader.readIntObject();

    // _rectTop
        _rectTop = reader.readIntObject();

    // _rectRight
        _rectRight = reader.readIntObject();

    // _rectBottom
        _rectBottom = reader.readIntObject();

    // _categorySet1
        _categorySet1 = reader.readBitSet32Object();

    // _categorySet2
        _categorySet2 = reader.readBitSet32Object();

    // _categorySet3
        _categorySet3 = reader.readBitSet32Object();

    // _categorySet4
        _categorySet4 = reader.readBitSet32Object();

    // _categorySet5
        _categorySet5 = reader.readBitSet32Object();

    // _categorySet6
        _categorySet6 = reader.readBitSet32Object();

    // _categorySet7
        _categorySet7 = reader.readBitSet32Object();

    // _categorySet8
        _categorySet8 = reader.readBitSet32Object();

    // _realPosSet
        _realPosSet = reader.readBitSet8Object();

    // _seqPosSet
        _seqPosSet = reader.readBitSet8Object();

    // _textFields
        // Array of non-primitive elements
        int nestedArrayLength;
        // Reads the element count written by convertToXpsObject; a count of zero leaves an empty
        // list, never null.
        nestedArrayLength = reader.readInt();
        _textFields = new ArrayList<XpoAfTextFieldsElement>();
        // Each element is two strings in the writer's order, and the list is rebuilt from scratch,
        // replacing anything held before.
        for (int i = 0; i < nestedArrayLength; ++i) {
            XpoAfTextFieldsElement child = new XpoAfTextFieldsElement();
            child._attributeName = reader.readString();
            child._textValue = reader.readString();
            _textFields.add(child);
        } // loop _textFields
    // _careBooleans
        _careBooleans = reader.readBitSet32Object();

    // _inclBooleans
        _inclBooleans = reader.readBitSet32Object();

    // _only40
        _only40 = reader.readBooleanObject();

    // _wtArray
        // Array of non-primitive elements
        nestedArrayLength = reader.readInt();
        // Uses the same scheme as _textFields: the count just read, then a string and two ints for
        // each element.
        _wtArray = new ArrayList<XpoAfWtArrayElement>();
        for (int i = 0; i < nestedArrayLength; ++i) {
            XpoAfWtArrayElement child = new XpoAfWtArrayElement();
            child._weightField = reader.readString();
            child._weightLower = reader.readIntObject();
            child._weightUpper = reader.readIntObject();
            _wtArray.add(child);
        } // loop _wtArray
    // _fullWarn
        _fullWarn = reader.readByteObject();

    // _tierLimit
        _tierLimit = reader.readByteObject();

    // _sortCriteria
        _sortCriteria = reader.readByteObject();

    // _direct
        _direct = reader.readBooleanObject();

    // _ignoreWeightGroups
        _ignoreWeightGroups = reader.readBooleanObject();

    // _super
        _super = reader.readBooleanObject();

    // _version
        _version = reader.readByteObject();

    // _wheeledEmpty
        _wheeledEmpty = reader.readIntObject();

    // _quota
        _quota = reader.readIntObject();

        // Handle new fields introduced in minor version 2 separately
        if (_schemaMinorVersion < (short) 2) {
        // _careBooleans2
            _careBooleans2 = 0;
        // _inclBooleans2
            _inclBooleans2 = 0;
        } else {
        // _careBooleans2
            _careBooleans2 = reader.readBitSet32Object();
        // _inclBooleans2
            _inclBooleans2 = reader.readBitSet32Object();
        }

        // Handle new fields introduced in minor version 3 separately
        if (_schemaMinorVersion < (short) 3) {
        // _quotaPriority
            _quotaPriority = 0L;
        } else {
        // _quotaPriority
            _quotaPriority = reader.readIntObject();
        }

        // Handle new fields introduced in minor version 4 separately
        if (_schemaMinorVersion < (short) 4) {
            // _wq
            _wq = 0L;

            // _isActive
            _isActive = false;

            // _limitNumberPlanned
            _limitNumberPlanned = 0L;

            // _numOfPlansGenerated
            _numOfPlansGenerated = 0L;

            // _chassisType
            _chassisType = "";

            // _priority
            _priority = 0L;

            // _lastRunHadErrors
            _lastRunHadErrors = false;

            // _lastRunTime
            _lastRunTime = BentoInstant.parseStringToDate(null);
        } else {
            // _wq
            _wq = reader.readDBObjectID();

			// _isActive
			_isActive = reader.readBooleanObject();

			// _limitNumberPlanned
			_limitNumberPlanned = reader.readIntObject();

			// _numOfPlansGenerated
			_numOfPlansGenerated = reader.readIntObject();

			// _chassisType
			_chassisType = reader.readString();

			// _priority
			_priority = reader.readIntObject();

			// _lastRunHadErrors
			_lastRunHadErrors = reader.readBooleanObject();

			// _lastRunTime
			_lastRunTime = reader.readUTC();
        }

		// Handle new fields introduced in minor version 5 separately
		if (_schemaMinorVersion < (short) 5) {
			// _turnOverTime
			_turnOverTime = "";
		} else {
			// _turnOverTime
			_turnOverTime = reader.readString();
		}


		// Handle new fields introduced in minor version 6 separately
		if (_schemaMinorVersion < (short) 6) {
			// _isTwinUp
			_isTwinUp = false;
		} else {
			// _isTwinUp
			_isTwinUp = reader.readBooleanObject();
		}

		// Handle new fields introduced in minor version 7 separately
		if (_schemaMinorVersion < (short) 7) {
			// _emtTimeHorizonMin
			_emtTimeHorizonMin = 0L;
		} else {
			// _emtTimeHorizonMin
			_emtTimeHorizonMin = reader.readIntObject();
		}

		// Handle new fields introduced in minor version 8 separately
		if (_schemaMinorVersion < (short) 8) {
			// _odLeftCm
			_odLeftCm = "";

			// _odRightCm
			_odRightCm = "";

			// _odFwdCm
			_odFwdCm = "";

			// _odAftCm
			_odAftCm = "";

			// _odHighCm
			_odHighCm = "";
		} else {
			// _odLeftCm
			_odLeftCm = reader.readString();

			// _odRightCm
			_odRightCm = reader.readString();

			// _odFwdCm
			_odFwdCm = reader.readString();

			// _odAftCm
			_odAftCm = reader.readString();

			// _odHighCm
			_odHighCm = reader.readString();
		}

    }//initFromXpsObject

    /**
     * Compares each field with another instance and records it through reportDiff, returning true
     * if the header or any field differs. inOther must be an XpoAf, or the cast below throws
     * ClassCastException.
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences) {

        // The header comparison comes first, and its result starts the running flag.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        XpoAf other = (XpoAf) inOther;

        // reportDiff sits on the left of || so that it runs for every field even after a
        // difference is found; with the operands swapped, short-circuit evaluation would skip
        // reporting every later field once one differed.
        isDifferent = reportDiff("Name",  _name, other._name, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserGroup",  _userGroup, other._userGroup, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RectLeft",  _rectLeft, other._rectLeft, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RectTop",  _rectTop, other._rectTop, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RectRight",  _rectRight, other._rectRight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RectBottom",  _rectBottom, other._rectBottom, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet1",  _categorySet1, other._categorySet1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet2",  _categorySet2, other._categorySet2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet3",  _categorySet3, other._categorySet3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet4",  _categorySet4, other._categorySet4, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet5",  _categorySet5, other._categorySet5, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet6",  _categorySet6, other._categorySet6, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet7",  _categorySet7, other._categorySet7, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CategorySet8",  _categorySet8, other._categorySet8, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RealPosSet",  _realPosSet, other._realPosSet, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SeqPosSet",  _seqPosSet, other._seqPosSet, inDiffReport, inMatches) || isDifferent;
        // List fields are passed to reportDiff as whole lists in a single call rather than element
        // by element here.
        isDifferent = reportDiff("TextFields",  _textFields, other._textFields, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CareBooleans",  _careBooleans, other._careBooleans, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InclBooleans",  _inclBooleans, other._inclBooleans, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Only40",  _only40, other._only40, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WtArray",  _wtArray, other._wtArray, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FullWarn",  _fullWarn, other._fullWarn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TierLimit",  _tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SortCriteria",  _sortCriteria, other._sortCriteria, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Direct",  _direct, other._direct, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IgnoreWeightGroups",  _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Super",  _super, other._super, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Version",  _version, other._version, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WheeledEmpty",  _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Quota",  _quota, other._quota, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CareBooleans2",  _careBooleans2, other._careBooleans2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InclBooleans2",  _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QuotaPriority",  _quotaPriority, other._quotaPriority, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WQ",  _wq, other._wq, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsActive",  _isActive, other._isActive, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LimitNumberPlanned",  _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("NumOfPlansGenerated",  _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ChassisType",  _chassisType, other._chassisType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Priority",  _priority, other._priority, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastRunHadErrors",  _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastRunTime",  _lastRunTime, other._lastRunTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TurnOverTime",  _turnOverTime, other._turnOverTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsTwinUp",  _isTwinUp, other._isTwinUp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EmtTimeHorizonMin",  _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ODLeftCm",  _odLeftCm, other._odLeftCm, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ODRightCm",  _odRightCm, other._odRightCm, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ODFwdCm",  _odFwdCm, other._odFwdCm, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ODAftCm",  _odAftCm, other._odAftCm, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ODHighCm",  _odHighCm, other._odHighCm, inDiffReport, inMatches) || isDifferent;

        // The entity name is added to the report only when something else differed, and its own
        // result does not change the return value.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;

    } // reportDifferences

} // declaration
