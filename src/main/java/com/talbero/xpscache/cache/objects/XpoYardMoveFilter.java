/*
 * Holds one yard-move filter record in the cache and converts it between three forms: the binary
 * XpsObject stream, a string map of field values, and a field-by-field difference report.
 * convertToXpsObject writes a schema version pair and then every field in a fixed order.
 * initFromXpsObject reads fields back in that same order, skipping fields newer than the stored
 * minor version and giving them defaults. initFromHashMap fills the same fields from strings keyed
 * by the underscored field names. Two nested element types hold the entries of the two list
 * fields.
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
 * Every persisted field is a public boxed value, so each one is null until an init method runs;
 * the no-argument constructor assigns none of them.
 */
public class XpoYardMoveFilter extends AbstractXpsCacheObject {

    // Member variables
    public String                                    _name;
    /**
     * _userGroup and _wq travel as DB object IDs. The rectangle, count, quota and priority fields
     * use the int encoding, and _fullWarn, _tierLimit, _sortCriteria and _version use the byte
     * encoding, even though all of them are held as Long.
     */
    public Long                                      _userGroup;
    public Long                                      _rectLeft;
    public Long                                      _rectTop;
    public Long                                      _rectRight;
    public Long                                      _rectBottom;
    /**
     * The eight category sets, the care/include masks and their "2" counterparts travel as 32-bit
     * bit sets; _realPosSet and _seqPosSet travel as 8-bit ones.
     */
    public Integer                                   _categorySet1;
    public Integer                                   _categorySet2;
    public Integer                                   _categorySet3;
    public Integer                                   _categorySet4;
    public Integer                                   _categorySet5;
    public Integer                                   _categorySet6;
    public Integer                                   _categorySet7;
    public Integer                                   _categorySet8;
    public Byte                                      _realPosSet;
    public Byte                                      _seqPosSet;
    /**
     * Each entry pairs an attribute name with a text value. Both init methods replace this list
     * with a new ArrayList rather than appending to an existing one.
     */
    public List<XpoYardMoveFilterTextFieldsElement>  _textFields;
    public Integer                                   _careBooleans;
    public Integer                                   _inclBooleans;
    public Boolean                                   _only40;
    /**
     * Each entry holds a field name with a lower and an upper bound, both int-encoded on the wire.
     */
    public List<XpoYardMoveFilterWtArrayElement>     _wtArray;
    public Long                                      _fullWarn;
    public Long                                      _tierLimit;
    public Long                                      _sortCriteria;
    public Boolean                                   _direct;
    public Boolean                                   _ignoreWeightGroups;
    public Boolean                                   _super;
    /**
     * A byte-encoded column of its own, separate from the schema version pair and from
     * _objectVersion.
     */
    public Long                                      _version;
    public Long                                      _wheeledEmpty;
    public Long                                      _quota;
    public Integer                                   _careBooleans2;
    public Integer                                   _inclBooleans2;
    public Long                                      _quotaPriority;
    public Long                                      _wq;
    public Boolean                                   _isActive;
    public Long                                      _limitNumberPlanned;
    public Long                                      _numOfPlansGenerated;
    public String                                    _chassisType;
    public Long                                      _priority;
    public Boolean                                   _lastRunHadErrors;
    /**
     * The only date field; it is written with writeUTC and read back with readUTC.
     */
    public Date                                      _lastRunTime;
    public String                                    _turnOverTime;
    public Boolean                                   _isTwinUp;
    public Long                                      _emtTimeHorizonMin;
    /**
     * These five values are kept and written as strings, not numbers, and they are present in a
     * stream only from schema minor version 8 on.
     */
    public String                                    _odLeftCm;
    public String                                    _odRightCm;
    public String                                    _odFwdCm;
    public String                                    _odAftCm;
    public String                                    _odHighCm;

    /**
     * Always written as the first two shorts of a serialized object. The minor number is what
     * initFromXpsObject compares against to decide which later fields the stream carries.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;     // Default version used for all new objects.
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;     // Default version used for all new objects.

    // Column Names for XpoYardMoveFilter

    protected static final String COLUMN_NAME_Name = "Name";
    /**
     * These are the labels under which reportDifferences records each column. They are CamelCase
     * and differ from the underscored keys that initFromHashMap looks up.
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


    public static void register() {
        // The factory builds each instance through the no-argument constructor, so everything it
        // returns has every field null until one of the init methods fills it.
        AbstractXpsCacheObject.registerXpoFactory(
                83,
                new IXpoFactory() {
                    @Override
                    public AbstractXpsCacheObject newXpo() {return new XpoYardMoveFilter();}
                });
    }

    public XpoYardMoveFilter() {}

    /**
     * Decodes inObj straight away; this only works if the read order in initFromXpsObject matches
     * the write order in convertToXpsObject.
     */
    public XpoYardMoveFilter(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // A null _tableId is written as -1 in the metadata. _objectVersion has no such fallback,
        // so it must be set before this call, or intValue throws.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }

        // Only the gkey, table id, pkey and object version come from this object;
        // Originator.UNKNOWN and empty strings fill the remaining metadata slots.
        XpsObjectMetadata metaData =
                new XpsObjectMetadata(
                        Originator.UNKNOWN,
                        "",
                        "",
                        _gkey,
                        tableId,
                        _pkey,
                        "",
                        _objectVersion.intValue());

        XpsObject retObj = new XpsObject(
                metaData,
                10);

        // The pair always carries the current constants, so an object written here and read back
        // through initFromXpsObject passes every version gate and reads all fields.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writeString(_name);

        retObj.writeDBObjectID(_userGroup);

        retObj.writeInt(_rectLeft);

        retObj.writeInt(_rectTop);

        retObj.writeInt(_rectRight);

        retObj.writeInt(_rectBottom);

        retObj.writeBitSet32(_categorySet1);

        retObj.writeBitSet32(_categorySet2);

        retObj.writeBitSet32(_categorySet3);

        retObj.writeBitSet32(_categorySet4);

        retObj.writeBitSet32(_categorySet5);

        retObj.writeBitSet32(_categorySet6);

        retObj.writeBitSet32(_categorySet7);

        retObj.writeBitSet32(_categorySet8);

        retObj.writeBitSet8(_realPosSet);

        retObj.writeBitSet8(_seqPosSet);

        // The count is written before the entries, and the loop skips null children. Because
        // initFromXpsObject reads exactly this many two-string pairs, the count and the pairs
        // actually written have to agree.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
        for (XpoYardMoveFilter.XpoYardMoveFilterTextFieldsElement child : _textFields) {
            if (child != null) {
                retObj.writeString(child._attributeName);
                retObj.writeString(child._textValue);
            }
        }

        retObj.writeBitSet32(_careBooleans);

        retObj.writeBitSet32(_inclBooleans);

        retObj.writeBoolean(_only40);

        // The same count-then-entries layout applies here, with three values per entry: a string
        // followed by two ints.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
        for (XpoYardMoveFilter.XpoYardMoveFilterWtArrayElement child : _wtArray) {
            if (child != null) {
                retObj.writeString(child._weightField);
                retObj.writeInt(child._weightLower);
                retObj.writeInt(child._weightUpper);
            }
        }

        // These Long values are narrowed to a single byte on the wire. initFromHashMap parses the
        // same four fields with Byte.parseByte, so values from that path lie in -128..127.
        retObj.writeByte(_fullWarn);

        retObj.writeByte(_tierLimit);

        retObj.writeByte(_sortCriteria);

        retObj.writeBoolean(_direct);

        retObj.writeBoolean(_ignoreWeightGroups);

        retObj.writeBoolean(_super);

        retObj.writeByte(_version);

        retObj.writeInt(_wheeledEmpty);

        retObj.writeInt(_quota);

        // Everything from here to the end arrived in later minor versions. Each group is always
        // written, but initFromXpsObject reads it back only when the stored minor version is high
        // enough.
        retObj.writeBitSet32(_careBooleans2);

        retObj.writeBitSet32(_inclBooleans2);

        retObj.writeInt(_quotaPriority);

        retObj.writeDBObjectID(_wq);

        retObj.writeBoolean(_isActive);

        retObj.writeInt(_limitNumberPlanned);

        retObj.writeInt(_numOfPlansGenerated);

        retObj.writeString(_chassisType);

        retObj.writeInt(_priority);

        retObj.writeBoolean(_lastRunHadErrors);

        retObj.writeUTC(_lastRunTime);

        retObj.writeString(_turnOverTime);

        retObj.writeBoolean(_isTwinUp);

        retObj.writeInt(_emtTimeHorizonMin);

        retObj.writeString(_odLeftCm);

        retObj.writeString(_odRightCm);

        retObj.writeString(_odFwdCm);

        retObj.writeString(_odAftCm);

        retObj.writeString(_odHighCm);

        return retObj;
    }

    @Override
    public final void initFromHashMap(
            @NotNull Map<String,String> inMap,
            @NotNull Map<String,ArrayList<String>> inArrayMap) {
        // Each field starts from a default and is overwritten only when its underscored key is
        // present. An absent key keeps the default, while a present key whose text does not parse
        // throws from the parser.
        String emptyString = "";

        // The four header keys are required. Long.parseLong on a missing key (null) or on
        // non-numeric text throws NumberFormatException and aborts the method part way through.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // The schema pair is set to the current constants whatever the input holds, because the
        // map carries every field directly and no version gating applies.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        _name = emptyString;

        // Defaults for the fields up to _quota are set here as one block. The later fields get
        // their defaults just before their own lookups further down, which ends in the same state.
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

        _textFields = new ArrayList<>();

        _careBooleans = 0;

        _inclBooleans = 0;

        _only40 = false;

        _wtArray = new ArrayList<>();

        _fullWarn = 0L;

        _tierLimit = 0L;

        _sortCriteria = 0L;

        _direct = false;

        _ignoreWeightGroups = false;

        _super = false;

        _version = 0L;

        _wheeledEmpty = 0L;

        _quota = 0L;

        String value;

        value = inMap.get("_name");
        if (value != null) {
            _name = value;
        }

        value = inMap.get("_userGroup");
        if (value != null) {
            // The text is parsed as an int and then widened, so a value outside the int range,
            // such as "3000000000", throws even though the field is a Long.
            _userGroup = (long) Integer.parseInt(value);
        }

        value = inMap.get("_rectLeft");
        if (value != null) {
            _rectLeft = (long) Integer.parseInt(value);
        }

        value = inMap.get("_rectTop");
        if (value != null) {
            _rectTop = (long) Integer.parseInt(value);
        }

        value = inMap.get("_rectRight");
        if (value != null) {
            _rectRight = (long) Integer.parseInt(value);
        }

        value = inMap.get("_rectBottom");
        if (value != null) {
            _rectBottom = (long) Integer.parseInt(value);
        }

        value = inMap.get("_categorySet1");
        if(value != null) {
            // Every 32-bit set in this method goes through the same parseBitSet32 helper, so all
            // of them share one text format.
            _categorySet1 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet2");
        if(value != null) {
            _categorySet2 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet3");
        if(value != null) {
            _categorySet3 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet4");
        if(value != null) {
            _categorySet4 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet5");
        if(value != null) {
            _categorySet5 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet6");
        if(value != null) {
            _categorySet6 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet7");
        if(value != null) {
            _categorySet7 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_categorySet8");
        if(value != null) {
            _categorySet8 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_realPosSet");
        if (value != null) {
            // The 8-bit sets use the parseBitSet8 counterpart of that helper.
            _realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }

        value = inMap.get("_seqPosSet");
        if (value != null) {
            _seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }

        String[] subValues;
        ArrayList<String> values;

        // Array-valued fields come from inArrayMap rather than inMap. A missing key leaves the
        // list empty, not null.
        values = inArrayMap.get("_textFields");
        if(values != null) {
            int valuesSize = values.size();

            for (String itemValue : values) {
                // A limit of 2 keeps any further commas inside the value: "LEN,40,45" gives the
                // name "LEN" and the value "40,45", while "LEN" with no comma gives the value "".
                subValues = itemValue.split(",",2);
                int subLength = subValues.length;
                XpoYardMoveFilter.XpoYardMoveFilterTextFieldsElement child = new XpoYardMoveFilter.XpoYardMoveFilterTextFieldsElement();
                int subIndex = -1;

                // The pre-increment moves subIndex to 0 and then to 1; any part beyond the split
                // length falls back to the empty string.
                child._attributeName = ++subIndex < subLength ? subValues[subIndex] : emptyString;
                child._textValue = ++subIndex < subLength ? subValues[subIndex] : emptyString;

                _textFields.add(child);
            }
        }

        value = inMap.get("_careBooleans");
        if(value != null) {
            _careBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_inclBooleans");
        if(value != null) {
            _inclBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_only40");
        if (value != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case. "yes" or "1"
            // give false and never throw.
            _only40 = Boolean.parseBoolean(value);
        }

        // Each entry is "field,lower,upper", for example "GROSS,100,200". The split has no limit,
        // so the field name cannot contain a comma. Trailing empty parts are dropped, so a
        // missing bound becomes 0.
        values = inArrayMap.get("_wtArray");
        if(values != null) {
            int valuesSize = values.size();

            for (String itemValue : values) {
                subValues = itemValue.split(",");
                int subLength = subValues.length;
                XpoYardMoveFilter.XpoYardMoveFilterWtArrayElement child = new XpoYardMoveFilter.XpoYardMoveFilterWtArrayElement();
                int subIndex = -1;

                child._weightField = ++subIndex < subLength ? subValues[subIndex] : emptyString;
                // A bound that is present but not an int throws NumberFormatException. For
                // example, "GROSS,,200" splits into "GROSS", "" and "200", and parseInt("") throws
                // on the lower bound.
                child._weightLower = ++subIndex < subLength ? (long)Integer.parseInt(subValues[subIndex]) : 0L;
                child._weightUpper = ++subIndex < subLength ? (long)Integer.parseInt(subValues[subIndex]) : 0L;

                _wtArray.add(child);
            }
        }

        value = inMap.get("_fullWarn");
        if (value != null) {
            // Byte.parseByte accepts only -128..127, so "200" throws NumberFormatException. This
            // matches the single byte that convertToXpsObject writes for the field.
            _fullWarn = (long)Byte.parseByte(value);
        }

        value = inMap.get("_tierLimit");
        if (value != null) {
            _tierLimit = (long)Byte.parseByte(value);
        }

        value = inMap.get("_sortCriteria");
        if (value != null) {
            _sortCriteria = (long)Byte.parseByte(value);
        }

        value = inMap.get("_direct");
        if (value != null) {
            _direct = Boolean.parseBoolean(value);
        }

        value = inMap.get("_ignoreWeightGroups");
        if (value != null) {
            _ignoreWeightGroups = Boolean.parseBoolean(value);
        }

        value = inMap.get("_super");
        if (value != null) {
            _super = Boolean.parseBoolean(value);
        }

        value = inMap.get("_version");
        if (value != null) {
            _version = (long)Byte.parseByte(value);
        }

        value = inMap.get("_wheeledEmpty");
        if (value != null) {
            _wheeledEmpty = (long) Integer.parseInt(value);
        }

        value = inMap.get("_quota");
        if (value != null) {
            _quota = (long) Integer.parseInt(value);
        }

        // From here on, each later field gets its default right before its lookup. These defaults
        // match the ones initFromXpsObject gives when a stream predates the field.
        _careBooleans2 = 0;

        _inclBooleans2 = 0;

        value = inMap.get("_careBooleans2");
        if (value != null) {
            _careBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_inclBooleans2");
        if (value != null) {
            _inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        _quotaPriority = 0L;

        value = inMap.get("_quotaPriority");
        if (value != null) {
            _quotaPriority = (long) Integer.parseInt(value);
        }

        _wq = 0L;

        _isActive = false;

        _limitNumberPlanned = 0L;

        _numOfPlansGenerated = 0L;

        _chassisType = emptyString;

        _priority = 0L;

        _lastRunHadErrors = false;

        // The same parseStringToDate(null) call supplies the default in the older-stream branch of
        // initFromXpsObject, so both paths agree on what an absent run time becomes.
        _lastRunTime = BentoInstant.parseStringToDate(null);

        value = inMap.get("_wq");
        if (value != null) {
            _wq = (long) Integer.parseInt(value);
        }

        value = inMap.get("_isActive");
        if (value != null) {
            _isActive = Boolean.parseBoolean(value);
        }

        value = inMap.get("_limitNumberPlanned");
        if (value != null) {
            _limitNumberPlanned = (long) Integer.parseInt(value);
        }

        value = inMap.get("_numOfPlansGenerated");
        if (value != null) {
            _numOfPlansGenerated = (long) Integer.parseInt(value);
        }

        value = inMap.get("_chassisType");
        if (value != null) {
            _chassisType = value;
        }

        value = inMap.get("_priority");
        if (value != null) {
            _priority = (long) Integer.parseInt(value);
        }

        value = inMap.get("_lastRunHadErrors");
        if (value != null) {
            _lastRunHadErrors = Boolean.parseBoolean(value);
        }

        value = inMap.get("_lastRunTime");
        if (value != null) {
            // A present value is converted by BentoInstant.parseStringToDate, so whatever text
            // format that method accepts is the one expected here.
            _lastRunTime = BentoInstant.parseStringToDate(value);
        }

        _turnOverTime = emptyString;

        value = inMap.get("_turnOverTime");
        if (value != null) {
            _turnOverTime = value;
        }

        _isTwinUp = false;

        value = inMap.get("_isTwinUp");
        if (value != null) {
            _isTwinUp = Boolean.parseBoolean(value);
        }

        _emtTimeHorizonMin = 0L;

        value = inMap.get("_emtTimeHorizonMin");
        if (value != null) {
            _emtTimeHorizonMin = (long) Integer.parseInt(value);
        }

        // These five strings go through no parsing, so any text, the empty string included, is
        // stored exactly as given.
        _odLeftCm = emptyString;
        _odRightCm = emptyString;
        _odFwdCm = emptyString;
        _odAftCm = emptyString;
        _odHighCm = emptyString;

        value = inMap.get("_odLeftCm");
        if (value != null) {
            _odLeftCm = value;
        }

        value = inMap.get("_odRightCm");
        if (value != null) {
            _odRightCm = value;
        }

        value = inMap.get("_odFwdCm");
        if (value != null) {
            _odFwdCm = value;
        }

        value = inMap.get("_odAftCm");
        if (value != null) {
            _odAftCm = value;
        }

        value = inMap.get("_odHighCm");
        if (value != null) {
            _odHighCm = value;
        }

    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {

        // One reader serves both the base-class call and every field read, so all reads share one
        // stream position. Moving, adding or dropping a single read shifts every field after it.
        IXpsObjectReader reader = inObj.getReader();

        // The base class is handed the entity name, the metadata and the current version pair. The
        // _schemaMinorVersion it leaves behind is what drives every gated block below.
        super.initFromXpsObjectMetadata("XpoYardMoveFilter",
                inObj.meta(),
                reader,
                ENTITY_SCHEMA_MAJOR_VERSION,
                ENTITY_SCHEMA_MINOR_VERSION);

        _name = reader.readString();

        _userGroup = reader.readDBObjectID();

        _rectLeft = reader.readIntObject();

        _rectTop = reader.readIntObject();

        _rectRight = reader.readIntObject();

        _rectBottom = reader.readIntObject();

        _categorySet1 = reader.readBitSet32Object();

        _categorySet2 = reader.readBitSet32Object();

        _categorySet3 = reader.readBitSet32Object();

        _categorySet4 = reader.readBitSet32Object();

        _categorySet5 = reader.readBitSet32Object();

        _categorySet6 = reader.readBitSet32Object();

        _categorySet7 = reader.readBitSet32Object();

        _categorySet8 = reader.readBitSet32Object();

        _realPosSet = reader.readBitSet8Object();

        _seqPosSet = reader.readBitSet8Object();

        // The count read here decides how many string pairs follow. A negative or zero count
        // leaves the new list empty.
        int numTextFields = reader.readInt();
        _textFields = new ArrayList<>();
        for (int i = 0; i < numTextFields; i++) {
            XpoYardMoveFilter.XpoYardMoveFilterTextFieldsElement child = new XpoYardMoveFilter.XpoYardMoveFilterTextFieldsElement();

            child._attributeName = reader.readString();

            child._textValue = reader.readString();

            _textFields.add(child);
        }

        _careBooleans = reader.readBitSet32Object();

        _inclBooleans = reader.readBitSet32Object();

        _only40 = reader.readBooleanObject();

        // Each of the numWtArray entries reads one string and two int-encoded bounds, in the same
        // order convertToXpsObject wrote them.
        int numWtArray = reader.readInt();
        _wtArray = new ArrayList<>();
        for (int i = 0; i < numWtArray; i++) {
            XpoYardMoveFilter.XpoYardMoveFilterWtArrayElement child = new XpoYardMoveFilter.XpoYardMoveFilterWtArrayElement();

            child._weightField = reader.readString();

            child._weightLower = reader.readIntObject();

            child._weightUpper = reader.readIntObject();

            _wtArray.add(child);
        }

        _fullWarn = reader.readByteObject();

        _tierLimit = reader.readByteObject();

        _sortCriteria = reader.readByteObject();

        _direct = reader.readBooleanObject();

        _ignoreWeightGroups = reader.readBooleanObject();

        _super = reader.readBooleanObject();

        _version = reader.readByteObject();

        _wheeledEmpty = reader.readIntObject();

        _quota = reader.readIntObject();

        // Minor version 2 added the second care/include pair. For example, a stream stored at
        // minor 3 reads this pair and _quotaPriority, then gives every field from _wq on its
        // default without reading further.
        if (_schemaMinorVersion < 2) {
            _careBooleans2 = 0;
            _inclBooleans2 = 0;
        } else {
            _careBooleans2 = reader.readBitSet32Object();
            _inclBooleans2 = reader.readBitSet32Object();
        }

        if (_schemaMinorVersion < 3) {
            _quotaPriority = 0L;
        } else {
            _quotaPriority = reader.readIntObject();
        }

        // Minor version 4 added these eight fields as one group, so they are either all read, in
        // writer order, or all defaulted.
        if (_schemaMinorVersion < 4) {
            _wq = 0L;
            _isActive = false;
            _limitNumberPlanned = 0L;
            _numOfPlansGenerated = 0L;
            _chassisType = "";
            _priority = 0L;
            _lastRunHadErrors = false;
            _lastRunTime = BentoInstant.parseStringToDate(null);
        } else {
            _wq = reader.readDBObjectID();
            _isActive = reader.readBooleanObject();
            _limitNumberPlanned = reader.readIntObject();
            _numOfPlansGenerated = reader.readIntObject();
            _chassisType = reader.readString();
            _priority = reader.readIntObject();
            _lastRunHadErrors = reader.readBooleanObject();
            _lastRunTime = reader.readUTC();
        }

        if (_schemaMinorVersion < 5) {
            _turnOverTime = "";
        } else {
            _turnOverTime = reader.readString();
        }

        if (_schemaMinorVersion < 6) {
            _isTwinUp = false;
        } else {
            _isTwinUp = reader.readBooleanObject();
        }

        if (_schemaMinorVersion < 7) {
            _emtTimeHorizonMin = 0L;
        } else {
            _emtTimeHorizonMin = reader.readIntObject();
        }

        // Each gate covers what one minor version introduced, up to 8, the current
        // ENTITY_SCHEMA_MINOR_VERSION. A new field therefore has to go last in both the writer and
        // the reader, with its own gate.
        if (_schemaMinorVersion < 8) {
            _odLeftCm = "";
            _odRightCm = "";
            _odFwdCm = "";
            _odAftCm = "";
            _odHighCm = "";
        } else {
            _odLeftCm = reader.readString();
            _odRightCm = reader.readString();
            _odFwdCm = reader.readString();
            _odAftCm = reader.readString();
            _odHighCm = reader.readString();
        }

    }

    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther,
            @NotNull List<List<String>> inDiffReport,
            @NotNull List<String> inMatches,
            boolean inAllowCustomDifferences) {

        // The header is compared first, and its result seeds isDifferent.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // inOther must be an XpoYardMoveFilter, or this cast throws ClassCastException.
        XpoYardMoveFilter other = (XpoYardMoveFilter) inOther;

        // reportDiff sits before the || so that it runs for every column even after a difference
        // has been found. With the operands swapped, short-circuiting would leave the later
        // columns unreported.
        isDifferent = reportDiff(COLUMN_NAME_Name, this._name, other._name, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_UserGroup, this._userGroup, other._userGroup, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_RectLeft, this._rectLeft, other._rectLeft, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_RectTop, this._rectTop, other._rectTop, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_RectRight, this._rectRight, other._rectRight, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_RectBottom, this._rectBottom, other._rectBottom, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet1, this._categorySet1, other._categorySet1, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet2, this._categorySet2, other._categorySet2, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet3, this._categorySet3, other._categorySet3, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet4, this._categorySet4, other._categorySet4, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet5, this._categorySet5, other._categorySet5, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet6, this._categorySet6, other._categorySet6, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet7, this._categorySet7, other._categorySet7, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CategorySet8, this._categorySet8, other._categorySet8, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_RealPosSet, this._realPosSet, other._realPosSet, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_SeqPosSet, this._seqPosSet, other._seqPosSet, inDiffReport, inMatches) || isDifferent;

        // The lists are passed whole to the same reportDiff used for scalar columns, so
        // element-level comparison is left to that call.
        isDifferent = reportDiff(COLUMN_NAME_TextFields, this._textFields, other._textFields, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CareBooleans, this._careBooleans, other._careBooleans, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_InclBooleans, this._inclBooleans, other._inclBooleans, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Only40, this._only40, other._only40, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_WtArray, this._wtArray, other._wtArray, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_FullWarn, this._fullWarn, other._fullWarn, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_TierLimit, this._tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_SortCriteria, this._sortCriteria, other._sortCriteria, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Direct, this._direct, other._direct, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_IgnoreWeightGroups, this._ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Super, this._super, other._super, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Version, this._version, other._version, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_WheeledEmpty, this._wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Quota, this._quota, other._quota, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_CareBooleans2, this._careBooleans2, other._careBooleans2, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_InclBooleans2, this._inclBooleans2, other._inclBooleans2, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_QuotaPriority, this._quotaPriority, other._quotaPriority, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_WQ, this._wq, other._wq, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_IsActive, this._isActive, other._isActive, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_LimitNumberPlanned, this._limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_NumOfPlansGenerated, this._numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ChassisType, this._chassisType, other._chassisType, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_Priority, this._priority, other._priority, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_LastRunHadErrors, this._lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_LastRunTime, this._lastRunTime, other._lastRunTime, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_TurnOverTime, this._turnOverTime, other._turnOverTime, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_IsTwinUp, this._isTwinUp, other._isTwinUp, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_EmtTimeHorizonMin, this._emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ODLeftCm, this._odLeftCm, other._odLeftCm, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ODRightCm, this._odRightCm, other._odRightCm, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ODFwdCm, this._odFwdCm, other._odFwdCm, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ODAftCm, this._odAftCm, other._odAftCm, inDiffReport, inMatches) || isDifferent;

        isDifferent = reportDiff(COLUMN_NAME_ODHighCm, this._odHighCm, other._odHighCm, inDiffReport, inMatches) || isDifferent;

        if (isDifferent) {
            // entityName is reported only when some column differed, and its own result does not
            // change the return value.
            reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }

    /**
     * Each instance is one entry of _textFields. Its fields are package-private and are filled by
     * the enclosing class's init methods.
     */
    public static class XpoYardMoveFilterTextFieldsElement extends DiffableXpoSubObject {

        String _attributeName;
        String _textValue;

        @Override
        @NotNull
        public String getSummaryString() {
            // For example, the name "LEN" with the value "40" gives {"LEN","40",}. A null part
            // prints as null, and the last part keeps its trailing comma.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _attributeName + "\",");
            sb.append("\"" + _textValue + "\",");
            sb.append("}");
            return sb.toString();
        }
    }
    /**
     * Each instance is one entry of _wtArray. Its bounds are held as Long but travel int-encoded.
     */
    public static class XpoYardMoveFilterWtArrayElement extends DiffableXpoSubObject {

        String _weightField;
        Long   _weightLower;
        Long   _weightUpper;

        @Override
        @NotNull
        public String getSummaryString() {
            // For example, GROSS with bounds 100 and 200 gives {"GROSS","100","200",}. Numbers are
            // quoted the same way as the name, and a null bound prints as "null".
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _weightField + "\",");
            sb.append("\"" + _weightLower + "\",");
            sb.append("\"" + _weightUpper + "\",");
            sb.append("}");
            return sb.toString();
        }
    }
}
