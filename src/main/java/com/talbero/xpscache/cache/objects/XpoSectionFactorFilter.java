/*
 * Holds one cached record as public fields, including two repeated sub-lists, and moves it between
 * a binary XpsObject, string maps and a per-column difference report. convertToXpsObject writes a
 * schema 1.8 version header and then every field in a fixed order. initFromXpsObject reads the
 * fields back in that same order, and reads the newer trailing fields only when the stored minor
 * version includes them, defaulting them otherwise. initFromHashMap builds the same state from
 * text by giving each field a default and overriding it only when its key is present.
 * reportDifferences compares every field with another instance under the COLUMN_NAME_ labels, and
 * register makes the class creatable by key 49 through the base class's factory registry.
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
 * Every field is a boxed type, so each can hold null; both init methods assign a value to all of
 * them, while an instance from the no-argument constructor leaves them all null until one of them
 * runs.
 */
public class XpoSectionFactorFilter extends AbstractXpsCacheObject
{
    public String     _name;
    public Long       _userGroup;
    /**
     * The four rect values are Long in memory but are written with writeInt and read with
     * readIntObject, and the text path parses them with Integer.parseInt, so only int-range values
     * round-trip.
     */
    public Long       _rectLeft;
    public Long       _rectTop;
    public Long       _rectRight;
    public Long       _rectBottom;
    /**
     * Each of the eight category sets is written and read as a 32-bit bit set held in an Integer.
     */
    public Integer    _categorySet1;
    public Integer    _categorySet2;
    public Integer    _categorySet3;
    public Integer    _categorySet4;
    public Integer    _categorySet5;
    public Integer    _categorySet6;
    public Integer    _categorySet7;
    public Integer    _categorySet8;
    /**
     * These two use the 8-bit bit-set form and are held in a Byte.
     */
    public Byte       _realPosSet;
    public Byte       _seqPosSet;

    /**
     * Serialized as an int count followed by two strings per element; the element type is defined
     * at the end of this class.
     */
    public List<XpoSectionFactorFilterTextFieldsElement> _textFields;

    /**
     * Written as 32-bit bit sets; the matching _careBooleans2 and _inclBooleans2 exist in stored
     * data only from minor version 2 on.
     */
    public Integer    _careBooleans;
    public Integer    _inclBooleans;
    public Boolean    _only40;

    /**
     * Serialized as an int count followed by one string and two ints per element.
     */
    public List<XpoSectionFactorFilterWtArrayElement> _wtArray;

    /**
     * _fullWarn, _tierLimit, _sortCriteria and _version are Long but travel as single bytes:
     * writeByte on output, readByteObject on input and Byte.parseByte from text, so a text value
     * outside -128 to 127 throws NumberFormatException.
     */
    public Long       _fullWarn;
    public Long       _tierLimit;
    public Long       _sortCriteria;
    public Boolean    _direct;
    public Boolean    _ignoreWeightGroups;
    public Boolean    _super;
    public Long       _version;
    public Long       _wheeledEmpty;
    public Long       _quota;
    public Integer    _careBooleans2;
    public Integer    _inclBooleans2;
    public Long       _quotaPriority;

    /**
     * The fields from _wq through _lastRunTime appear in stored data only from minor version 4 on.
     */
    public Long       _wq;
    public Boolean    _isActive;
    public Long       _limitNumberPlanned;
    public Long       _numOfPlansGenerated;
    public String     _chassisType;
    public Long       _priority;
    public Boolean    _lastRunHadErrors;
    public Date       _lastRunTime;

    /**
     * _turnOverTime, _isTwinUp and _emtTimeHorizonMin arrive in minor versions 5, 6 and 7, and the
     * five _od...Cm strings arrive in version 8.
     */
    public String     _turnOverTime;
    public Boolean    _isTwinUp;
    public Long       _emtTimeHorizonMin;
    public String     _odLeftCm;
    public String     _odRightCm;
    public String     _odFwdCm;
    public String     _odAftCm;
    public String     _odHighCm;



    /**
     * Written as two shorts at the start of every serialized object and passed to the header
     * reader; the minor number is the newest layout this class writes, and each gated block in
     * initFromXpsObject compares the stored minor version against one step of it.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;



    /**
     * Labels under which reportDifferences records each field, one per data field and in the same
     * order as the fields.
     */
    protected static final String COLUMN_NAME_Name              = "Name";
    protected static final String COLUMN_NAME_UserGroup         = "UserGroup";
    protected static final String COLUMN_NAME_RectLeft          = "RectLeft";
    protected static final String COLUMN_NAME_RectTop           = "RectTop";
    protected static final String COLUMN_NAME_RectRight         = "RectRight";
    protected static final String COLUMN_NAME_RectBottom        = "RectBottom";
    protected static final String COLUMN_NAME_CategorySet1      = "CategorySet1";
    protected static final String COLUMN_NAME_CategorySet2      = "CategorySet2";
    protected static final String COLUMN_NAME_CategorySet3      = "CategorySet3";
    protected static final String COLUMN_NAME_CategorySet4      = "CategorySet4";
    protected static final String COLUMN_NAME_CategorySet5      = "CategorySet5";
    protected static final String COLUMN_NAME_CategorySet6      = "CategorySet6";
    protected static final String COLUMN_NAME_CategorySet7      = "CategorySet7";
    protected static final String COLUMN_NAME_CategorySet8      = "CategorySet8";
    protected static final String COLUMN_NAME_RealPosSet        = "RealPosSet";
    protected static final String COLUMN_NAME_SeqPosSet         = "SeqPosSet";
    protected static final String COLUMN_NAME_TextFields        = "TextFields";
    protected static final String COLUMN_NAME_CareBooleans      = "CareBooleans";
    protected static final String COLUMN_NAME_InclBooleans      = "InclBooleans";
    protected static final String COLUMN_NAME_Only40            = "Only40";
    protected static final String COLUMN_NAME_WtArray           = "WtArray";
    protected static final String COLUMN_NAME_FullWarn          = "FullWarn";
    protected static final String COLUMN_NAME_TierLimit         = "TierLimit";
    protected static final String COLUMN_NAME_SortCriteria      = "SortCriteria";
    protected static final String COLUMN_NAME_Direct            = "Direct";
    protected static final String COLUMN_NAME_IgnoreWeightGroups= "IgnoreWeightGroups";
    protected static final String COLUMN_NAME_Super             = "Super";
    protected static final String COLUMN_NAME_Version           = "Version";
    protected static final String COLUMN_NAME_WheeledEmpty      = "WheeledEmpty";
    protected static final String COLUMN_NAME_Quota             = "Quota";
    protected static final String COLUMN_NAME_CareBooleans2     = "CareBooleans2";
    protected static final String COLUMN_NAME_InclBooleans2     = "InclBooleans2";
    protected static final String COLUMN_NAME_QuotaPriority     = "QuotaPriority";
    protected static final String COLUMN_NAME_WQ                = "WQ";
    protected static final String COLUMN_NAME_IsActive          = "IsActive";
    protected static final String COLUMN_NAME_LimitNumberPlanned = "LimitNumberPlanned";
    protected static final String COLUMN_NAME_NumOfPlansGenerated= "NumOfPlansGenerated";
    protected static final String COLUMN_NAME_ChassisType       = "ChassisType";
    protected static final String COLUMN_NAME_Priority          = "Priority";
    protected static final String COLUMN_NAME_LastRunHadErrors  = "LastRunHadErrors";
    protected static final String COLUMN_NAME_LastRunTime       = "LastRunTime";
    protected static final String COLUMN_NAME_TurnOverTime      = "TurnOverTime";
    protected static final String COLUMN_NAME_IsTwinUp          = "IsTwinUp";
    protected static final String COLUMN_NAME_EmtTimeHorizonMin = "EmtTimeHorizonMin";
    protected static final String COLUMN_NAME_ODLeftCm          = "ODLeftCm";
    protected static final String COLUMN_NAME_ODRightCm         = "ODRightCm";
    protected static final String COLUMN_NAME_ODFwdCm           = "ODFwdCm";
    protected static final String COLUMN_NAME_ODAftCm           = "ODAftCm";
    protected static final String COLUMN_NAME_ODHighCm          = "ODHighCm";



    public static void register()
    {
        // Registers a factory with the base class under key 49; each call to newXpo returns a new
        // blank instance built by the no-argument constructor.
        AbstractXpsCacheObject.registerXpoFactory(
            49,
            new AbstractXpsCacheObject.IXpoFactory()
            {
                @Override
                public AbstractXpsCacheObject newXpo()
                {
                    return (new XpoSectionFactorFilter());
                }
            });
    }

    /**
     * Leaves every field null; convertToXpsObject on such an instance fails at
     * _objectVersion.intValue(), so one of the init methods has to run first.
     */
    public XpoSectionFactorFilter()
    {

    }

    /**
     * Because initFromXpsObject is final, calling it from the constructor cannot dispatch into a
     * subclass override before that subclass is built.
     */
    public XpoSectionFactorFilter(@NotNull XpsObject inObj)
    {
        this.initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        // A null _tableId is sent as -1, while _gkey and _pkey are passed through unchanged.
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        // _objectVersion must be non-null here, because intValue() on a null Long throws
        // NullPointerException.
        XpsObjectMetadata metaData = new XpsObjectMetadata(
            Originator.UNKNOWN,
            "",
            "",
            _gkey,
            tableId,
            _pkey,
            "",
            _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);

        // The version header comes first so the reader can tell which trailing fields follow;
        // initFromXpsObjectMetadata receives these same two constants.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // From here on the write sequence must match initFromXpsObject read for read: one field
        // written out of order or with a different width shifts every field after it.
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

        // The reader loops exactly this many times and reads two strings on each pass.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
        for (XpoSectionFactorFilterTextFieldsElement child: _textFields)
        {
            // A null element writes nothing, so the count written above must equal the number of
            // non-null elements for the reader to stay aligned.
            if (child != null)
            {
                retObj.writeString(child._attributeName);
                retObj.writeString(child._textValue);
            }
        }

        retObj.writeBitSet32(_careBooleans);
        retObj.writeBitSet32(_inclBooleans);
        retObj.writeBoolean(_only40);

        // Same count-then-elements layout as _textFields, here one string and two ints per
        // element.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
        for (XpoSectionFactorFilterWtArrayElement child: _wtArray)
        {
            if (child != null)
            {
                retObj.writeString(child._weightField);
                retObj.writeInt(child._weightLower);
                retObj.writeInt(child._weightUpper);
            }
        }

        retObj.writeByte(_fullWarn);
        retObj.writeByte(_tierLimit);
        retObj.writeByte(_sortCriteria);
        retObj.writeBoolean(_direct);
        retObj.writeBoolean(_ignoreWeightGroups);
        retObj.writeBoolean(_super);
        retObj.writeByte(_version);
        retObj.writeInt(_wheeledEmpty);
        retObj.writeInt(_quota);
        // The fields from here on are the ones initFromXpsObject reads only for newer minor
        // versions; a new field must be appended after _odHighCm and ENTITY_SCHEMA_MINOR_VERSION
        // raised, so that data in older layouts still parses.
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
        // Paired with readUTC in initFromXpsObject.
        retObj.writeUTC(_lastRunTime);
        retObj.writeString(_turnOverTime);
        retObj.writeBoolean(_isTwinUp);
        retObj.writeInt(_emtTimeHorizonMin);
        retObj.writeString(_odLeftCm);
        retObj.writeString(_odRightCm);
        retObj.writeString(_odFwdCm);
        retObj.writeString(_odAftCm);
        retObj.writeString(_odHighCm);

        return (retObj);
    }

    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        // These four keys are required: a missing key gives null, and Long.parseLong(null) throws
        // NumberFormatException, which leaves the object partly set.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // The schema versions are set to the current constants, not read from the map, so an
        // object built from text always counts as the 1.8 layout.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;


        // Each field gets a default first, so a key absent from inMap still leaves a defined
        // value: an empty string, zero, false or an empty list.
        _name = "";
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
        _realPosSet = 0;
        _seqPosSet = 0;

        _textFields = new ArrayList<XpoSectionFactorFilterTextFieldsElement>();

        _careBooleans = 0;
        _inclBooleans = 0;
        _only40 = false;

        _wtArray = new ArrayList<XpoSectionFactorFilterWtArrayElement>();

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
        if (value != null)
        {
            _name = value;
        }
        value = inMap.get("_userGroup");
        if (value != null)
        {
            // The text must fit an int: Integer.parseInt rejects 3000000000 with
            // NumberFormatException even though the field is a Long.
            _userGroup = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectLeft");
        if (value != null)
        {
            _rectLeft = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectTop");
        if (value != null)
        {
            _rectTop = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectRight");
        if (value != null)
        {
            _rectRight = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectBottom");
        if (value != null)
        {
            _rectBottom = (long)Integer.parseInt(value);
        }
        value = inMap.get("_categorySet1");
        if (value != null)
        {
            _categorySet1 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet2");
        if (value != null)
        {
            _categorySet2 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet3");
        if (value != null)
        {
            _categorySet3 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet4");
        if (value != null)
        {
            _categorySet4 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet5");
        if (value != null)
        {
            _categorySet5 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet6");
        if (value != null)
        {
            _categorySet6 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet7");
        if (value != null)
        {
            _categorySet7 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet8");
        if (value != null)
        {
            _categorySet8 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_realPosSet");
        if (value != null)
        {
            _realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }
        value = inMap.get("_seqPosSet");
        if (value != null)
        {
            _seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }

        // _textFields and _wtArray come from inArrayMap as one comma-joined string per element; a
        // missing key leaves the list empty.
        ArrayList<String> values = inArrayMap.get("_textFields");
        if (values != null)
        {
            int numChildren = values.size();
            for (String itemValue: values)
            {
                // The limit of 2 keeps every comma after the first inside the text value:
                // "Color,Red,Blue" gives attribute "Color" and value "Red,Blue", and "Color" alone
                // gives an empty value.
                String[] subValues = itemValue.split(",", 2);
                int subLength = subValues.length;
                XpoSectionFactorFilterTextFieldsElement child = new XpoSectionFactorFilterTextFieldsElement();
                int subIndex = -1;
                // The pre-increment makes subIndex 0 and then 1, and any part past the end of
                // subValues falls back to an empty string.
                child._attributeName = ++subIndex < subLength ? subValues[subIndex] : "";
                child._textValue = ++subIndex < subLength ? subValues[subIndex] : "";
                _textFields.add(child);
            }
        }

        value = inMap.get("_careBooleans");
        if (value != null)
        {
            _careBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_inclBooleans");
        if (value != null)
        {
            _inclBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_only40");
        if (value != null)
        {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or
            // "yes" become false.
            _only40 = Boolean.parseBoolean(value);
        }

        values = inArrayMap.get("_wtArray");
        if (values != null)
        {
            int numChildren = values.size();
            for (String itemValue: values)
            {
                // With no limit, split drops trailing empty parts: "Width,10,20" gives 10 and 20,
                // "Width,10," gives lower 10 and upper 0, and "Width" gives 0 and 0. An empty
                // middle part, as in "Width,,20", reaches Integer.parseInt("") and throws.
                String[] subValues = itemValue.split(",");
                int subLength = subValues.length;
                XpoSectionFactorFilterWtArrayElement child = new XpoSectionFactorFilterWtArrayElement();
                int subIndex = -1;
                child._weightField = ++subIndex < subLength ? subValues[subIndex] : "";
                child._weightLower = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                child._weightUpper = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                _wtArray.add(child);
            }
        }

        value = inMap.get("_fullWarn");
        if (value != null)
        {
            // Byte.parseByte accepts only -128 to 127, so "200" throws even though the field is a
            // Long.
            _fullWarn = (long)Byte.parseByte(value);
        }
        value = inMap.get("_tierLimit");
        if (value != null)
        {
            _tierLimit = (long)Byte.parseByte(value);
        }
        value = inMap.get("_sortCriteria");
        if (value != null)
        {
            _sortCriteria = (long)Byte.parseByte(value);
        }
        value = inMap.get("_direct");
        if (value != null)
        {
            _direct = Boolean.parseBoolean(value);
        }
        value = inMap.get("_ignoreWeightGroups");
        if (value != null)
        {
            _ignoreWeightGroups = Boolean.parseBoolean(value);
        }
        value = inMap.get("_super");
        if (value != null)
        {
            _super = Boolean.parseBoolean(value);
        }
        value = inMap.get("_version");
        if (value != null)
        {
            _version = (long)Byte.parseByte(value);
        }
        value = inMap.get("_wheeledEmpty");
        if (value != null)
        {
            _wheeledEmpty = (long)Integer.parseInt(value);
        }
        value = inMap.get("_quota");
        if (value != null)
        {
            _quota = (long)Integer.parseInt(value);
        }

        // The remaining fields follow the same default-then-override pattern, grouped by the
        // schema minor version that added them.
        _careBooleans2 = 0;
        _inclBooleans2 = 0;
        value = inMap.get("_careBooleans2");
        if (value != null)
        {
            _careBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        value = inMap.get("_inclBooleans2");
        if (value != null)
        {
            _inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
        }

        _quotaPriority = 0L;
        value = inMap.get("_quotaPriority");
        if (value != null)
        {
            _quotaPriority = (long)Integer.parseInt(value);
        }

        // Fields added in schema 1.4
        _wq = 0L;
        _isActive = false;
        _limitNumberPlanned = 0L;
        _numOfPlansGenerated = 0L;
        _chassisType = "";
        _priority = 0L;
        _lastRunHadErrors = false;
        // This default comes from the same call with null that initFromXpsObject uses for data
        // older than minor version 4, so both paths agree.
        _lastRunTime = BentoInstant.parseStringToDate(null);

        value = inMap.get("_wq");
        if (value != null)
        {
            _wq = (long)Integer.parseInt(value);
        }
        value = inMap.get("_isActive");
        if (value != null)
        {
            _isActive = Boolean.parseBoolean(value);
        }
        value = inMap.get("_limitNumberPlanned");
        if (value != null)
        {
            _limitNumberPlanned = (long)Integer.parseInt(value);
        }
        value = inMap.get("_numOfPlansGenerated");
        if (value != null)
        {
            _numOfPlansGenerated = (long)Integer.parseInt(value);
        }
        value = inMap.get("_chassisType");
        if (value != null)
        {
            _chassisType = value;
        }
        value = inMap.get("_priority");
        if (value != null)
        {
            _priority = (long)Integer.parseInt(value);
        }
        value = inMap.get("_lastRunHadErrors");
        if (value != null)
        {
            _lastRunHadErrors = Boolean.parseBoolean(value);
        }
        value = inMap.get("_lastRunTime");
        if (value != null)
        {
            _lastRunTime = BentoInstant.parseStringToDate(value);
        }

        // Fields added in schema 1.5
        _turnOverTime = "";
        value = inMap.get("_turnOverTime");
        if (value != null)
        {
            _turnOverTime = value;
        }

        // Fields added in schema 1.6
        _isTwinUp = false;
        value = inMap.get("_isTwinUp");
        if (value != null)
        {
           _isTwinUp = Boolean.parseBoolean(value);
        }

        // Fields added in schema 1.7
        _emtTimeHorizonMin = 0L;
        value = inMap.get("_emtTimeHorizonMin");
        if (value != null)
        {
            _emtTimeHorizonMin = (long)Integer.parseInt(value);
        }

        // Fields added in schema 1.8
        _odLeftCm = "";
        _odRightCm = "";
        _odFwdCm = "";
        _odAftCm = "";
        _odHighCm = "";

        value = inMap.get("_odLeftCm");
        if (value != null)
        {
            _odLeftCm = value;
        }
        value = inMap.get("_odRightCm");
        if (value != null)
        {
            _odRightCm = value;
        }
        value = inMap.get("_odFwdCm");
        if (value != null)
        {
            _odFwdCm = value;
        }
        value = inMap.get("_odAftCm");
        if (value != null)
        {
            _odAftCm = value;
        }
        value = inMap.get("_odHighCm");
        if (value != null)
        {
            _odHighCm = value;
        }
    }

    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // The header call takes the class name and the current schema versions; the gated branches
        // below rely on _schemaMinorVersion giving the minor version of the stored data.
        super.initFromXpsObjectMetadata("XpoSectionFactorFilter", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Each read mirrors one write in convertToXpsObject, using the Object variants so that the
        // results land in the boxed fields.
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

        // Each sub-list is rebuilt fresh from its count and replaces any earlier list; a count of
        // 0 gives an empty list.
        int numTextFields = reader.readInt();
        _textFields = new ArrayList<XpoSectionFactorFilterTextFieldsElement>();
        for (int i = 0; i < numTextFields; i++)
        {
            XpoSectionFactorFilterTextFieldsElement child = new XpoSectionFactorFilterTextFieldsElement();
            child._attributeName = reader.readString();
            child._textValue = reader.readString();
            _textFields.add(child);
        }

        _careBooleans = reader.readBitSet32Object();
        _inclBooleans = reader.readBitSet32Object();
        _only40 = reader.readBooleanObject();

        int numWtArray = reader.readInt();
        _wtArray = new ArrayList<XpoSectionFactorFilterWtArrayElement>();
        for (int i = 0; i < numWtArray; i++)
        {
            XpoSectionFactorFilterWtArrayElement child = new XpoSectionFactorFilterWtArrayElement();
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

        // Each gated block reads its fields only if the stored minor version is at least the one
        // that added them, and otherwise assigns the same defaults as initFromHashMap. With stored
        // minor version 3, the boolean pair and _quotaPriority are read, and every field from _wq
        // onward is defaulted. The blocks must stay in ascending version order because the reader
        // is sequential.
        if (_schemaMinorVersion < 2)
        {
            _careBooleans2 = 0;
            _inclBooleans2 = 0;
        }
        else
        {
            _careBooleans2 = reader.readBitSet32Object();
            _inclBooleans2 = reader.readBitSet32Object();
        }

        if (_schemaMinorVersion < 3)
        {
            _quotaPriority  = 0L;
        }
        else
        {
            _quotaPriority  = reader.readIntObject();
        }

        if (_schemaMinorVersion < 4)
        {
            _wq  = 0L;
            _isActive  = false;
            _limitNumberPlanned  = 0L;
            _numOfPlansGenerated  = 0L;
            _chassisType  = "";
            _priority  = 0L;
            _lastRunHadErrors  = false;
            _lastRunTime  = BentoInstant.parseStringToDate(null);
        }
        else
        {
            _wq  = reader.readDBObjectID();
            _isActive  = reader.readBooleanObject();
            _limitNumberPlanned  = reader.readIntObject();
            _numOfPlansGenerated  = reader.readIntObject();
            _chassisType  = reader.readString();
            _priority  = reader.readIntObject();
            _lastRunHadErrors  = reader.readBooleanObject();
            _lastRunTime  = reader.readUTC();
        }

        if (_schemaMinorVersion < 5)
        {
            _turnOverTime  = "";
        }
        else
        {
            _turnOverTime  = reader.readString();
        }

        if (_schemaMinorVersion < 6)
        {
            _isTwinUp  = false;
        }
        else
        {
            _isTwinUp  = reader.readBooleanObject();
        }

        if (_schemaMinorVersion < 7)
        {
            _emtTimeHorizonMin  = 0L;
        }
        else
        {
            _emtTimeHorizonMin  = reader.readIntObject();
        }

        // 8 is the current maximum, so data written by this class always takes the reading branch.
        if (_schemaMinorVersion < 8)
        {
            _odLeftCm = "";
            _odRightCm = "";
            _odFwdCm = "";
            _odAftCm = "";
            _odHighCm = "";
        }
        else
        {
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
        boolean inAllowCustomDifferences)
    {
        // The flag starts from the header comparison, so a difference in metadata alone makes the
        // result true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast throws ClassCastException if inOther is a different cache object type.
        XpoSectionFactorFilter other = (XpoSectionFactorFilter)inOther;

        // reportDiff is called before the ||, so every column is compared and recorded even after
        // an earlier difference; isDifferent || reportDiff(...) would skip all remaining columns
        // once one had differed.
        isDifferent = (this.reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_UserGroup, _userGroup, other._userGroup, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_RectLeft, _rectLeft, other._rectLeft, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_RectTop, _rectTop, other._rectTop, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_RectRight, _rectRight, other._rectRight, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_RectBottom, _rectBottom, other._rectBottom, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet1, _categorySet1, other._categorySet1, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet2, _categorySet2, other._categorySet2, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet3, _categorySet3, other._categorySet3, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet4, _categorySet4, other._categorySet4, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet5, _categorySet5, other._categorySet5, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet6, _categorySet6, other._categorySet6, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet7, _categorySet7, other._categorySet7, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CategorySet8, _categorySet8, other._categorySet8, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_RealPosSet, _realPosSet, other._realPosSet, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_SeqPosSet, _seqPosSet, other._seqPosSet, inDiffReport, inMatches)) || isDifferent;
        // List fields are passed whole; their element types extend DiffableXpoSubObject and supply
        // summary strings in the forms shown below.
        isDifferent = (this.reportDiff(COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CareBooleans, _careBooleans, other._careBooleans, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_InclBooleans, _inclBooleans, other._inclBooleans, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Only40, _only40, other._only40, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_FullWarn, _fullWarn, other._fullWarn, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_SortCriteria, _sortCriteria, other._sortCriteria, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_IgnoreWeightGroups, _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_WheeledEmpty, _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Quota, _quota, other._quota, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_CareBooleans2, _careBooleans2, other._careBooleans2, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_InclBooleans2, _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_QuotaPriority, _quotaPriority, other._quotaPriority, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_WQ, _wq, other._wq, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_LimitNumberPlanned, _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_NumOfPlansGenerated, _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ChassisType, _chassisType, other._chassisType, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_LastRunHadErrors, _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_LastRunTime, _lastRunTime, other._lastRunTime, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_TurnOverTime, _turnOverTime, other._turnOverTime, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_IsTwinUp, _isTwinUp, other._isTwinUp, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_EmtTimeHorizonMin, _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ODLeftCm, _odLeftCm, other._odLeftCm, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ODRightCm, _odRightCm, other._odRightCm, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ODFwdCm, _odFwdCm, other._odFwdCm, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ODAftCm, _odAftCm, other._odAftCm, inDiffReport, inMatches)) || isDifferent;
        isDifferent = (this.reportDiff(COLUMN_NAME_ODHighCm, _odHighCm, other._odHighCm, inDiffReport, inMatches)) || isDifferent;

        // The entity name is compared only when some other difference was found.
        if (isDifferent) { this.reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches); }

        return (isDifferent);
    }

    /**
     * One _textFields element: an attribute name and its text value, both serialized as strings.
     */
    public static class XpoSectionFactorFilterTextFieldsElement extends DiffableXpoSubObject
    {
        String _attributeName;
        String _textValue;

        @Override
        @NotNull
        public String getSummaryString()
        {
            // Example: attribute "Color" with value "Red" gives {"Color","Red",}; every value is
            // quoted and followed by a comma, and a null field appears as "null".
            StringBuilder sb = new StringBuilder();

            sb.append("{");
            sb.append("\"" + _attributeName + "\",");
            sb.append("\"" + _textValue + "\",");
            sb.append("}");

            return (sb.toString());
        }

    }

    /**
     * One _wtArray element: _weightField with _weightLower and _weightUpper, written as one string
     * and two ints.
     */
    public static class XpoSectionFactorFilterWtArrayElement extends DiffableXpoSubObject
    {
        String _weightField;
        Long _weightLower;
        Long _weightUpper;

        @Override
        @NotNull
        public String getSummaryString()
        {
            // Example: "Width", 10 and 20 gives {"Width","10","20",}; the numbers are quoted like
            // the string, so a null bound appears as "null".
            StringBuilder sb = new StringBuilder();

            sb.append("{");
            sb.append("\"" + _weightField + "\",");
            sb.append("\"" + _weightLower + "\",");
            sb.append("\"" + _weightUpper + "\",");
            sb.append("}");

            return (sb.toString());
        }

    }

}
