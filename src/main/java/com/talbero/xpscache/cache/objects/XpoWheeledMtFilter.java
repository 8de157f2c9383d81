/*
 * Converts a WheeledMtFilter cache record between three forms: a binary XpsObject stream, string
 * maps of field values, and a field-by-field difference report. convertToXpsObject writes
 * metadata, the 1.8 schema version and then every field in one fixed order. initFromXpsObject
 * reads the fields back in that same order, and for streams of older minor versions it skips later
 * fields and uses defaults instead. initFromHashMap fills the same fields from string maps and
 * uses defaults for absent keys. reportDifferences compares every field with another instance, and
 * register makes instances available through a factory keyed by 58.
 */
package com.talbero.xpscache.cache.objects;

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
 * Cache object representing a WheeledMtFilter, schema version 1.8
 */
public class XpoWheeledMtFilter extends AbstractXpsCacheObject {

    /**
     * Registers under key 58 a factory that returns a blank instance, whose fields stay null until
     * initFromXpsObject or initFromHashMap fills them.
     */
    public static void register() {
        registerXpoFactory(58, new IXpoFactory() {
            public AbstractXpsCacheObject newXpo() {
                return new XpoWheeledMtFilter();
            }
        });
    }

    /**
    * Constructor to create from scratch
    */
    public XpoWheeledMtFilter() {
    }

    /**
    * Constructor to create from XpsObject
    */
    public XpoWheeledMtFilter(@NotNull XpsObject inObj) {
        // The object must start with the schema version header that convertToXpsObject writes,
        // because initFromXpsObjectMetadata consumes it before any field is read.
        this.initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject() {
        // A missing table id is passed to the metadata as -1. For example, a null _tableId gives
        // -1, and 17 gives 17.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // Unlike _tableId, _objectVersion has no fallback, so it must be set before this is
        // called.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        // A reader sees minor version 8 here, so every gate in initFromXpsObject passes and every
        // field written below is read back.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);//schema major version
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);//schema minor version
        // From here on, each write must match a read in initFromXpsObject in both order and kind.
        // A write that is missing, extra or moved shifts every later field for the reader.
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
        // A count comes first and then one pair of strings per child. initFromXpsObject reads
        // exactly that many pairs, so the count must equal the number of pairs the loop writes,
        // and the loop skips null children.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
        for (XpoWheeledMtFilterTextFieldsElement child : _textFields) {
            if (child != null) {
                retObj.writeString(child._attributeName);
                retObj.writeString(child._textValue);
            }
        }
        retObj.writeBitSet32(_careBooleans);
        retObj.writeBitSet32(_inclBooleans);
        retObj.writeBoolean(_only40);
        // The same count-then-elements layout as _textFields, but with three values per child: a
        // string and two ints.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
        for (XpoWheeledMtFilterWtArrayElement child : _wtArray) {
            if (child != null) {
                retObj.writeString(child._weightField);
                retObj.writeInt(child._weightLower);
                retObj.writeInt(child._weightUpper);
            }
        }
        // These Long fields are written with writeByte, and initFromXpsObject reads them with
        // readByteObject.
        retObj.writeByte(_fullWarn);
        retObj.writeByte(_tierLimit);
        retObj.writeByte(_sortCriteria);
        retObj.writeBoolean(_direct);
        retObj.writeBoolean(_ignoreWeightGroups);
        retObj.writeBoolean(_super);
        retObj.writeByte(_version);
        retObj.writeInt(_wheeledEmpty);
        retObj.writeInt(_quota);
        // Every field from here to the end belongs to minor versions 2 through 8 and is gated by
        // version in initFromXpsObject. A new field goes after _odHighCm, together with a higher
        // ENTITY_SCHEMA_MINOR_VERSION and a matching gate there, so that older streams still
        // parse.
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
        // The date is written with writeUTC and read back with readUTC in the minor 4 block.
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

    /**
    * Fill in member variables with information from string hashmap
    */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // emptyString is the default for a part that is missing from a comma-separated array item.
        String value;
        ArrayList<String> values;
        String emptyString = "";

        // The four header keys are required, because Long.parseLong throws NumberFormatException
        // on a missing (null) or non-numeric value. Every other key is optional.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // A map carries no schema version, so the object is marked as the current 1.8 and will be
        // written back with every field.
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // Fields are reset first and then overwritten only for keys that are present, so a missing
        // key leaves the default shown here. Defaults for fields added after minor version 1 are
        // set further down, next to their keys.
        _name = "";
        _userGroup = (long)0;
        _rectLeft = (long)0;
        _rectTop = (long)0;
        _rectRight = (long)0;
        _rectBottom = (long)0;
        _categorySet1 = 0;
        _categorySet2 = 0;
        _categorySet3 = 0;
        _categorySet4 = 0;
        _categorySet5 = 0;
        _categorySet6 = 0;
        _categorySet7 = 0;
        _categorySet8 = 0;
        _realPosSet = (byte)0;
        _seqPosSet = (byte)0;
        _textFields = new ArrayList<XpoWheeledMtFilterTextFieldsElement>();
        _careBooleans = 0;
        _inclBooleans = 0;
        _only40 = false;
        _wtArray = new ArrayList<XpoWheeledMtFilterWtArrayElement>();
        _fullWarn = (long)0;
        _tierLimit = (long)0;
        _sortCriteria = (long)0;
        _direct = false;
        _ignoreWeightGroups = false;
        _super = false;
        _version = (long)0;
        _wheeledEmpty = (long)0;
        _quota = (long)0;

        value = inMap.get("_name");
        if (value != null) {
            _name = value;
        }
        value = inMap.get("_userGroup");
        if (value != null) {
            // The value is parsed as an int and then widened, so text outside the int range, such
            // as "3000000000", throws NumberFormatException even though the field is a Long.
            _userGroup = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectLeft");
        if (value != null) {
            _rectLeft = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectTop");
        if (value != null) {
            _rectTop = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectRight");
        if (value != null) {
            _rectRight = (long)Integer.parseInt(value);
        }
        value = inMap.get("_rectBottom");
        if (value != null) {
            _rectBottom = (long)Integer.parseInt(value);
        }
        value = inMap.get("_categorySet1");
        if (value != null) {
            // Each category set is kept at 0 unless its key is present, and the text is turned
            // into bits by XpsObjectConverterUtil.parseBitSet32.
            _categorySet1 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet2");
        if (value != null) {
            _categorySet2 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet3");
        if (value != null) {
            _categorySet3 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet4");
        if (value != null) {
            _categorySet4 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet5");
        if (value != null) {
            _categorySet5 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet6");
        if (value != null) {
            _categorySet6 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet7");
        if (value != null) {
            _categorySet7 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_categorySet8");
        if (value != null) {
            _categorySet8 = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_realPosSet");
        if (value != null) {
            _realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }
        value = inMap.get("_seqPosSet");
        if (value != null) {
            _seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
        }
        // Each array item holds "name,value". With a split limit of 2, only the first comma
        // separates the parts, so "a,b,c" gives attribute "a" and text "b,c". An item with no
        // comma, such as "a", gives text "".
        values = inArrayMap.get("_textFields");
        if (values != null) {
            int numTextFields = values.size();
            for (String itemValue : values) {
                String[] subValues = itemValue.split(",", 2);
                int subLength = subValues.length;
                XpoWheeledMtFilterTextFieldsElement child = new XpoWheeledMtFilterTextFieldsElement();
                int subIndex = -1;
                // subIndex steps through 0 and then 1, and a part beyond the end of the split
                // result falls back to emptyString instead of throwing.
                child._attributeName = ++subIndex < subLength ? subValues[subIndex] : emptyString;
                child._textValue = ++subIndex < subLength ? subValues[subIndex] : emptyString;
                _textFields.add(child);
            }
        }
        value = inMap.get("_careBooleans");
        if (value != null) {
            _careBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_inclBooleans");
        if (value != null) {
            _inclBooleans = XpsObjectConverterUtil.parseBitSet32(value);
        }
        value = inMap.get("_only40");
        if (value != null) {
            // Boolean.parseBoolean gives true only for "true", in any letter case. Any other text,
            // such as "yes" or "1", gives false.
            _only40 = Boolean.parseBoolean(value);
        }
        values = inArrayMap.get("_wtArray");
        if (values != null) {
            int numWtArray = values.size();
            for (String itemValue : values) {
                // The split has no limit, so _weightField cannot contain a comma. Each item has
                // three parts, such as "w,10,20".
                String[] subValues = itemValue.split(",");
                int subLength = subValues.length;
                XpoWheeledMtFilterWtArrayElement child = new XpoWheeledMtFilterWtArrayElement();
                int subIndex = -1;
                child._weightField = ++subIndex < subLength ? subValues[subIndex] : emptyString;
                // A missing part defaults to 0, and String.split drops trailing empty parts, so
                // "w,10," gives lower 10 and upper 0. An empty middle part, as in "w,,5", reaches
                // Integer.parseInt and throws NumberFormatException.
                child._weightLower = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                child._weightUpper = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                _wtArray.add(child);
            }
        }
        value = inMap.get("_fullWarn");
        if (value != null) {
            // Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException. The
            // parsed value is then widened to the Long field.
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
            _wheeledEmpty = (long)Integer.parseInt(value);
        }
        value = inMap.get("_quota");
        if (value != null) {
            _quota = (long)Integer.parseInt(value);
        }

        // The minor 2 fields have their defaults set right next to their parsing, and each later
        // version block below follows the same pattern.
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
        _quotaPriority = (long)0;
        value = inMap.get("_quotaPriority");
        if (value != null) {
            _quotaPriority = (long)Integer.parseInt(value);
        }

        // These defaults are the same ones initFromXpsObject assigns when a stream's minor version
        // is below 4, so both init paths agree for absent values.
        _wq = (long)0;
        _isActive = false;
        _limitNumberPlanned = (long)0;
        _numOfPlansGenerated = (long)0;
        _chassisType = "";
        _priority = (long)0;
        _lastRunHadErrors = false;
        // With no key present, _lastRunTime holds whatever parseStringToDate returns for null, the
        // same value used for streams older than minor 4.
        _lastRunTime = com.talbero.community.bento.BentoInstant.parseStringToDate(null);

        value = inMap.get("_wq");
        if (value != null) {
            _wq = (long)Integer.parseInt(value);
        }
        value = inMap.get("_isActive");
        if (value != null) {
            _isActive = Boolean.parseBoolean(value);
        }
        value = inMap.get("_limitNumberPlanned");
        if (value != null) {
            _limitNumberPlanned = (long)Integer.parseInt(value);
        }
        value = inMap.get("_numOfPlansGenerated");
        if (value != null) {
            _numOfPlansGenerated = (long)Integer.parseInt(value);
        }
        value = inMap.get("_chassisType");
        if (value != null) {
            _chassisType = value;
        }
        value = inMap.get("_priority");
        if (value != null) {
            _priority = (long)Integer.parseInt(value);
        }
        value = inMap.get("_lastRunHadErrors");
        if (value != null) {
            _lastRunHadErrors = Boolean.parseBoolean(value);
        }
        value = inMap.get("_lastRunTime");
        if (value != null) {
            // The text is handed to parseStringToDate, and the format it accepts is decided there.
            _lastRunTime = com.talbero.community.bento.BentoInstant.parseStringToDate(value);
        }
        _turnOverTime = "";
        value = inMap.get("_turnOverTime");
        if (value != null) {
            _turnOverTime = value;
        }
        _isTwinUp = false;
        value = inMap.get("_isTwinUp");
        if (value != null) {
            _isTwinUp = Boolean.parseBoolean(value);
        }
        _emtTimeHorizonMin = (long)0;
        value = inMap.get("_emtTimeHorizonMin");
        if (value != null) {
            _emtTimeHorizonMin = (long)Integer.parseInt(value);
        }
        // Defaults for the five minor 8 strings are set before any of their keys is looked up, so
        // each key can be present or absent on its own.
        _odLeftCm = "";
        _odRightCm = "";
        _odFwdCm = "";
        _odAftCm = "";
        _odHighCm = "";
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

    /**
    * Fill in member variables with information from XpsObject
    */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {

        // Every read below consumes the next value from this one reader in sequence, so the reads
        // must follow the write order in convertToXpsObject exactly.
        IXpsObjectReader reader = inObj.getReader();

        // This must run before any field is read. It takes the header from the reader, and the
        // gates below depend on the _schemaMinorVersion it leaves behind. It is passed the same
        // version constants that convertToXpsObject writes at the top.
        super.initFromXpsObjectMetadata("XpoWheeledMtFilter", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // The reads up to _quota have no version gate, because these fields exist in every
        // accepted stream.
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
        // The loop reads exactly the stored count of pairs. A count of 0, or a negative one,
        // leaves an empty list and reads nothing more for this array.
        int numTextFields = reader.readInt();
        _textFields = new ArrayList<XpoWheeledMtFilterTextFieldsElement>();
        for (int i=0; i<numTextFields; i++) {
            XpoWheeledMtFilterTextFieldsElement child = new XpoWheeledMtFilterTextFieldsElement();
            child._attributeName = reader.readString();
            child._textValue = reader.readString();
            _textFields.add(child);
        }
        _careBooleans = reader.readBitSet32Object();
        _inclBooleans = reader.readBitSet32Object();
        _only40 = reader.readBooleanObject();
        // The same count-then-elements pattern as _textFields, with a string and two ints per
        // element.
        int numWtArray = reader.readInt();
        _wtArray = new ArrayList<XpoWheeledMtFilterWtArrayElement>();
        for (int i=0; i<numWtArray; i++) {
            XpoWheeledMtFilterWtArrayElement child = new XpoWheeledMtFilterWtArrayElement();
            child._weightField = reader.readString();
            child._weightLower = reader.readIntObject();
            child._weightUpper = reader.readIntObject();
            _wtArray.add(child);
        }
        // readByteObject is used for these Long fields to match the writeByte calls in
        // convertToXpsObject.
        _fullWarn = reader.readByteObject();
        _tierLimit = reader.readByteObject();
        _sortCriteria = reader.readByteObject();
        _direct = reader.readBooleanObject();
        _ignoreWeightGroups = reader.readBooleanObject();
        _super = reader.readBooleanObject();
        _version = reader.readByteObject();
        _wheeledEmpty = reader.readIntObject();
        _quota = reader.readIntObject();

        // Each gate reads a block only when the stream's minor version is at least the one that
        // added it. For example, a minor 3 stream reads both minor 2 bit sets and _quotaPriority,
        // then gets defaults for all the minor 4 through 8 fields without touching the reader
        // again.
        if (_schemaMinorVersion.shortValue() < 2) {
            _careBooleans2 = 0;
            _inclBooleans2 = 0;
        } else {
            _careBooleans2 = reader.readBitSet32Object();
            _inclBooleans2 = reader.readBitSet32Object();
        }
        if (_schemaMinorVersion.shortValue() < 3) {
            _quotaPriority = (long)0;
        } else {
            _quotaPriority = reader.readIntObject();
        }
        // Minor 4 added eight fields at once. On older streams they all take the same defaults
        // that initFromHashMap uses.
        if (_schemaMinorVersion.shortValue() < 4) {
            _wq = (long)0;
            _isActive = false;
            _limitNumberPlanned = (long)0;
            _numOfPlansGenerated = (long)0;
            _chassisType = "";
            _priority = (long)0;
            _lastRunHadErrors = false;
            _lastRunTime = com.talbero.community.bento.BentoInstant.parseStringToDate(null);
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
        // Minor versions 5, 6 and 7 each added one field, and each is gated by its own check so
        // that a stream stops at the exact version that wrote it.
        if (_schemaMinorVersion.shortValue() < 5) {
            _turnOverTime = "";
        } else {
            _turnOverTime = reader.readString();
        }
        if (_schemaMinorVersion.shortValue() < 6) {
            _isTwinUp = false;
        } else {
            _isTwinUp = reader.readBooleanObject();
        }
        if (_schemaMinorVersion.shortValue() < 7) {
            _emtTimeHorizonMin = (long)0;
        } else {
            _emtTimeHorizonMin = reader.readIntObject();
        }
        // Minor 8 is the current version, so a stream written by convertToXpsObject always passes
        // this gate and fills all five strings.
        if (_schemaMinorVersion.shortValue() < 8) {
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

    /**
    *  Report differences from another object of the same kind
    */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport,  @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {

        // Header differences are collected first, and their result seeds isDifferent for the field
        // checks that follow.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast requires inOther to be an XpoWheeledMtFilter, otherwise it throws
        // ClassCastException.
        XpoWheeledMtFilter other = (XpoWheeledMtFilter) inOther;
        // The reportDiff call sits on the left of the || so that it runs for every field and
        // records every difference. If isDifferent came first, short-circuit evaluation would skip
        // reporting after the first difference.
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
        // Both list fields are passed to reportDiff as whole lists. Their elements are
        // DiffableXpoSubObject instances that provide getSummaryString.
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

        // Identify the entity when any field differs
        if (isDifferent) {
            // The entity-name row only labels a report that already has differences. Its return
            // value is ignored, so it cannot change the result.
            reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

    /**
     * One element of _textFields, made from two strings. In the binary form they are written and
     * read as a pair, and in the map form as one "name,value" item.
     */
    public static class XpoWheeledMtFilterTextFieldsElement extends AbstractXpsCacheObject.DiffableXpoSubObject {
        String _attributeName;
        String _textValue;

        @Override
        @NotNull
        public String getSummaryString() {
            // Builds the element's summary text, in which each value is quoted and followed by a
            // comma. For example, attribute "a" and text "b" give {"a","b",}, and a null value
            // appears as "null".
            StringBuilder sb = new StringBuilder();
            sb.append("{");
                sb.append("\"").append(_attributeName).append("\",");
                sb.append("\"").append(_textValue).append("\",");
            sb.append("}");
             return sb.toString();
        }
    }

    /**
     * One element of _wtArray, made from a field string and two int-range bounds. In the map form
     * it comes from an item such as "w,10,20".
     */
    public static class XpoWheeledMtFilterWtArrayElement extends AbstractXpsCacheObject.DiffableXpoSubObject {
        String _weightField;
        Long _weightLower;
        Long _weightUpper;

        @Override
        @NotNull
        public String getSummaryString() {
            // The same quoted, comma-terminated summary format as the text-field element. Field
            // "w" with bounds 10 and 20 gives {"w","10","20",}.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
                sb.append("\"").append(_weightField).append("\",");
                sb.append("\"").append(_weightLower).append("\",");
                sb.append("\"").append(_weightUpper).append("\",");
            sb.append("}");
             return sb.toString();
        }
    }

    /**
     * convertToXpsObject writes these constants, and initFromXpsObjectMetadata receives them.
     * Raising the minor version requires appending fields at the end of the write order and adding
     * a matching gate in initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    /**
     * All fields are boxed and public, and they stay null after the no-argument constructor. Each
     * init method assigns every one of them, including the version-gated fields.
     */
    public String _name;
    public Long _userGroup;
    public Long _rectLeft;
    public Long _rectTop;
    public Long _rectRight;
    public Long _rectBottom;
    public Integer _categorySet1;
    public Integer _categorySet2;
    public Integer _categorySet3;
    public Integer _categorySet4;
    public Integer _categorySet5;
    public Integer _categorySet6;
    public Integer _categorySet7;
    public Integer _categorySet8;
    public Byte _realPosSet;
    public Byte _seqPosSet;
    /**
     * Both init methods replace this list with a new ArrayList rather than adding to the old one.
     */
    public List<XpoWheeledMtFilterTextFieldsElement> _textFields;
    public Integer _careBooleans;
    public Integer _inclBooleans;
    public Boolean _only40;
    /**
     * Like _textFields, this list is replaced on each init, and its element order is the order of
     * the stream or of the map's array.
     */
    public List<XpoWheeledMtFilterWtArrayElement> _wtArray;
    public Long _fullWarn;
    public Long _tierLimit;
    public Long _sortCriteria;
    public Boolean _direct;
    public Boolean _ignoreWeightGroups;
    public Boolean _super;
    public Long _version;
    public Long _wheeledEmpty;
    public Long _quota;
    public Integer _careBooleans2;
    public Integer _inclBooleans2;
    public Long _quotaPriority;
    public Long _wq;
    public Boolean _isActive;
    public Long _limitNumberPlanned;
    public Long _numOfPlansGenerated;
    public String _chassisType;
    public Long _priority;
    public Boolean _lastRunHadErrors;
    public Date _lastRunTime;
    public String _turnOverTime;
    public Boolean _isTwinUp;
    public Long _emtTimeHorizonMin;
    public String _odLeftCm;
    public String _odRightCm;
    public String _odFwdCm;
    public String _odAftCm;
    public String _odHighCm;

   /**
    * These labels name the fields in the rows that reportDifferences adds through reportDiff, one
    * per compared field.
    */
   protected static final String COLUMN_NAME_Name = "Name";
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
}
