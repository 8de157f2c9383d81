/*
 * Holds one cached filter record as public fields and moves it between three forms: a binary
 * XpsObject, a pair of string maps, and a field-by-field diff report. convertToXpsObject writes
 * two schema version shorts and then every field in a fixed order. initFromXpsObject reads the
 * fields back in that same order, and it gives defaults to the trailing blocks that a stream's
 * minor version predates. initFromHashMap first sets defaults and then overrides each field whose
 * key is present, parsing numbers with narrower parsers than the Java field types.
 * reportDifferences compares each field under its COLUMN_NAME label, and the two nested element
 * classes hold the entries of the two list fields.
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
 * An entity that represents CheFilterEntity
 */
public class XpoCheFilter extends AbstractXpsCacheObject {

	/**
	 * Each field holds one column. Its encoding is fixed by the matching write call in
	 * convertToXpsObject and read call in initFromXpsObject, not by its Java type. For example,
	 * _rectLeft is a Long, but it is written with writeInt and parsed from the map with
	 * Integer.parseInt, so a map value outside the int range throws NumberFormatException.
	 */
	public String _name;
	public Long _userGroup;
	public Long _rectLeft;
	public Long _rectTop;
	public Long _rectRight;
	public Long _rectBottom;
	/**
	 * The eight category sets, like _careBooleans and _inclBooleans, travel as 32-bit bitsets, and
	 * the map path turns their text into an Integer through XpsObjectConverterUtil.parseBitSet32.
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
	 * These two are 8-bit bitsets: they are written with writeBitSet8, read with readBitSet8Object
	 * and parsed from text with parseBitSet8.
	 */
	public Byte _realPosSet;
	public Byte _seqPosSet;
	/**
	 * Both init methods replace this list with a new ArrayList. Its entries are written after an
	 * int count, two strings per entry.
	 */
	public List<XpoCheFilterTextFieldsElement> _textFields;
	public Integer _careBooleans;
	public Integer _inclBooleans;
	public Boolean _only40;
	public List<XpoCheFilterWtArrayElement> _wtArray;
	/**
	 * _fullWarn, _tierLimit, _sortCriteria and _version are Longs, but they go out with writeByte
	 * and come in from the map through Byte.parseByte. The map path therefore accepts only -128 to
	 * 127: "127" gives 127L, while "200" throws NumberFormatException.
	 */
	public Long _fullWarn;
	public Long _tierLimit;
	public Long _sortCriteria;
	public Boolean _direct;
	public Boolean _ignoreWeightGroups;
	public Boolean _super;
	public Long _version;
	public Long _wheeledEmpty;
	public Long _quota;
	/**
	 * Fields from here down are read from a stream only when its minor version is high enough:
	 * CareBooleans2 and InclBooleans2 need 2, QuotaPriority 3, WQ through LastRunTime 4,
	 * TurnOverTime 5, IsTwinUp 6, EmtTimeHorizonMin 7, and the five OD strings 8.
	 */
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
	/**
	 * _lastRunTime travels as a UTC time through writeUTC and readUTC; the map path converts its
	 * text with BentoInstant.parseStringToDate.
	 */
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
	 * Both constants are written as shorts at the head of every stream. The minor version also
	 * bounds the gates in initFromXpsObject, so a new trailing field needs a raised minor version,
	 * a write appended at the end of convertToXpsObject and a matching gated read block.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

	/**
	 * These labels name each field in the reportDifferences output only. The binary format is
	 * positional and the map uses its own underscore keys, so renaming a label changes neither.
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

	/**
	 * Registers with AbstractXpsCacheObject a factory under type key 111. The factory returns an
	 * empty instance from the no-argument constructor, which still has to be filled by
	 * initFromXpsObject or initFromHashMap.
	 */
	public static void register() {
		AbstractXpsCacheObject.registerXpoFactory(111, new IXpoFactory() {
			@Override
			public AbstractXpsCacheObject newXpo() {
				return new XpoCheFilter();
			}
		});
	}

	/**
	 * Leaves every field null. An init method is expected to run before convertToXpsObject, whose
	 * _objectVersion.intValue() call and list loops need non-null values.
	 */
	public XpoCheFilter() {
	}

	/**
	 * Builds the object straight from a binary stream by delegating all reading to
	 * initFromXpsObject.
	 */
	public XpoCheFilter(@NotNull XpsObject inObj) {
		initFromXpsObject(inObj);
	}

	/**
	* Creates a binary representation of this object that can be cached.
	*/
	@Override
	public XpsObject convertToXpsObject() {
		// A null _tableId is stored as -1 in the metadata, but _objectVersion has no such fallback
		// and must be non-null.
		int tableId = -1;
		if (_tableId != null) {
			tableId = _tableId.intValue();
		}
		// Originator.UNKNOWN and empty strings fill the metadata slots that this class has no
		// values for; only gkey, table id, pkey and object version come from fields.
		XpsObjectMetadata metaData = new XpsObjectMetadata(
					Originator.UNKNOWN, "", "", _gkey,
					tableId, _pkey, "",
					_objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		// These shorts precede all fields. Every write after them must stay in the exact order
		// initFromXpsObject reads, since fields are matched by position alone.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		retObj.writeString(_name);

		// _userGroup, and later _wq, go through writeDBObjectID rather than writeInt, paired with
		// readDBObjectID on the read side.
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

		// The count is written before the entries, and the loop writes only non-null children. The
		// count must equal the number of children actually written, or the read loop in
		// initFromXpsObject will consume the wrong number of strings and misread every later
		// field.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
		// The enhanced for dereferences _textFields, so the list itself must be non-null here;
		// after either init method it is at least empty.
		for (XpoCheFilterTextFieldsElement child : _textFields) {
			if (child != null) {
		retObj.writeString(child._attributeName);
		retObj.writeString(child._textValue);
			}
		}


		retObj.writeBitSet32(_careBooleans);

		retObj.writeBitSet32(_inclBooleans);

		retObj.writeBoolean(_only40);

		// Same count-then-entries layout as TextFields, with three values per child: the field
		// name string, then the lower and upper bounds as ints.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
		for (XpoCheFilterWtArrayElement child : _wtArray) {
			if (child != null) {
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

		// writeUTC pairs with readUTC, the last read in the minor-4 block of initFromXpsObject.
		retObj.writeUTC(_lastRunTime);

		retObj.writeString(_turnOverTime);

		retObj.writeBoolean(_isTwinUp);

		retObj.writeInt(_emtTimeHorizonMin);

		// The five OD strings come last because they form the minor-8 block, read only when the
		// stream's minor version is at least 8.
		retObj.writeString(_odLeftCm);

		retObj.writeString(_odRightCm);

		retObj.writeString(_odFwdCm);

		retObj.writeString(_odAftCm);

		retObj.writeString(_odHighCm);

		return retObj;
	}

	/**
	* Initializes this object from two HashMap objects, one couples attribute ids (names) to their values. Other stores collections of sub-objects.
	*/
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
		// Fills in for missing list sub-values, for example a TextFields item that has no comma.
		String emptyString = "";

		// The four header keys are required. A missing key passes null to Long.parseLong, which
		// throws NumberFormatException and leaves the object only partly filled.
		_gkey = Long.parseLong(inMap.get("_gkey"));

		_pkey = Long.parseLong(inMap.get("_pkey"));

		_tableId = Long.parseLong(inMap.get("_tableId"));

		// Set object version 
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// Map input carries no schema version, so the object is stamped with the current
		// constants.
		_schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

		/* Name */
		_name = "";
		/* UserGroup */
		_userGroup = 0L;
		/* RectLeft */
		_rectLeft = 0L;
		/* RectTop */
		_rectTop = 0L;
		/* RectRight */
		_rectRight = 0L;
		/* RectBottom */
		_rectBottom = 0L;
		/* CategorySet1 */
		_categorySet1 = 0;
		/* CategorySet2 */
		_categorySet2 = 0;
		/* CategorySet3 */
		_categorySet3 = 0;
		/* CategorySet4 */
		_categorySet4 = 0;
		/* CategorySet5 */
		_categorySet5 = 0;
		/* CategorySet6 */
		_categorySet6 = 0;
		/* CategorySet7 */
		_categorySet7 = 0;
		/* CategorySet8 */
		_categorySet8 = 0;
		/* RealPosSet */
		_realPosSet = (byte) 0;
		/* SeqPosSet */
		_seqPosSet = (byte) 0;
		/* TextFields */
		_textFields = new ArrayList<XpoCheFilterTextFieldsElement>();
		/* CareBooleans */
		_careBooleans = 0;
		/* InclBooleans */
		_inclBooleans = 0;
		/* Only40 */
		_only40 = false;
		/* WtArray */
		_wtArray = new ArrayList<XpoCheFilterWtArrayElement>();
		/* FullWarn */
		_fullWarn = 0L;
		/* TierLimit */
		_tierLimit = 0L;
		/* SortCriteria */
		_sortCriteria = 0L;
		/* Direct */
		_direct = false;
		/* IgnoreWeightGroups */
		_ignoreWeightGroups = false;
		/* Super */
		_super = false;
		/* Version */
		_version = 0L;
		/* WheeledEmpty */
		_wheeledEmpty = 0L;
		/* Quota */
		_quota = 0L;

		/* Name */

		String value = inMap.get("_name");
		// Each key overrides the default set above only when it is present. An absent key keeps
		// the default, while a present but malformed number throws NumberFormatException.
		if (value != null) {
		_name = value;
		}
		/* UserGroup */

		value = inMap.get("_userGroup");
		if (value != null) {
		// Integer.parseInt is followed by a widening cast: "42" becomes 42L, but "3000000000"
		// throws even though the field is a Long. The rect, quota, priority and similar numeric
		// fields below behave the same way.
		_userGroup = (long) Integer.parseInt(value);
		}
		/* RectLeft */

		value = inMap.get("_rectLeft");
		if (value != null) {
		_rectLeft = (long) Integer.parseInt(value);
		}
		/* RectTop */

		value = inMap.get("_rectTop");
		if (value != null) {
		_rectTop = (long) Integer.parseInt(value);
		}
		/* RectRight */

		value = inMap.get("_rectRight");
		if (value != null) {
		_rectRight = (long) Integer.parseInt(value);
		}
		/* RectBottom */

		value = inMap.get("_rectBottom");
		if (value != null) {
		_rectBottom = (long) Integer.parseInt(value);
		}
		/* CategorySet1 */

		value = inMap.get("_categorySet1");
		if (value != null) {
		_categorySet1 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet2 */

		value = inMap.get("_categorySet2");
		if (value != null) {
		_categorySet2 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet3 */

		value = inMap.get("_categorySet3");
		if (value != null) {
		_categorySet3 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet4 */

		value = inMap.get("_categorySet4");
		if (value != null) {
		_categorySet4 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet5 */

		value = inMap.get("_categorySet5");
		if (value != null) {
		_categorySet5 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet6 */

		value = inMap.get("_categorySet6");
		if (value != null) {
		_categorySet6 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet7 */

		value = inMap.get("_categorySet7");
		if (value != null) {
		_categorySet7 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* CategorySet8 */

		value = inMap.get("_categorySet8");
		if (value != null) {
		_categorySet8 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* RealPosSet */

		value = inMap.get("_realPosSet");
		if (value != null) {
		_realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
		}
		/* SeqPosSet */

		value = inMap.get("_seqPosSet");
		if (value != null) {
		_seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
		}
	/* TextFields */
	ArrayList<String> values = inArrayMap.get("_textFields");
	// List fields come from inArrayMap, one comma-joined string per element; an absent key leaves
	// the list empty.
	if (values != null) {
			int subCount = values.size();
	for (String itemValue : values) {
 	// The limit of 2 splits only at the first comma, so the text value may itself contain commas:
 	// "color,red,blue" gives attribute "color" and value "red,blue".
 	String[] subValues = itemValue.split(",", 2);
	int subLength = subValues.length;
	int subIndex = -1;
	XpoCheFilterTextFieldsElement child = new XpoCheFilterTextFieldsElement();
 	// subIndex is pre-incremented before each bounds check, so a piece beyond the split length
 	// falls back to emptyString: "color" alone gives attribute "color" and an empty value.
 	child._attributeName = ++subIndex < subLength ? subValues[subIndex] : emptyString;
 	child._textValue = ++subIndex < subLength ? subValues[subIndex] : emptyString;
 	_textFields.add(child);
		}
		}
		/* CareBooleans */

		value = inMap.get("_careBooleans");
		if (value != null) {
		_careBooleans = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* InclBooleans */

		value = inMap.get("_inclBooleans");
		if (value != null) {
		_inclBooleans = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* Only40 */

		value = inMap.get("_only40");
		if (value != null) {
		// Boolean.parseBoolean gives true only for "true" in any letter case; "1" or "yes" become
		// false.
		_only40 = Boolean.parseBoolean(value);;
		}
	/* WtArray */
	values = inArrayMap.get("_wtArray");
	if (values != null) {
			int subCount = values.size();
	for (String itemValue : values) {
 	// This split has no limit, so the weight field name cannot contain a comma. String.split drops
 	// trailing empty pieces: "gross,10," yields two pieces, so the upper bound falls back to 0.
 	// "gross,,20" keeps the empty middle piece, and Integer.parseInt throws on it.
 	String[] subValues = itemValue.split(",");
	int subLength = subValues.length;
	int subIndex = -1;
	XpoCheFilterWtArrayElement child = new XpoCheFilterWtArrayElement();
 	child._weightField = ++subIndex < subLength ? subValues[subIndex] : emptyString;
 	// Bounds are parsed as int and boxed as Long, matching writeInt in convertToXpsObject:
 	// "gross,10,20" gives 10L and 20L.
 	child._weightLower = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
 	child._weightUpper = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
 	_wtArray.add(child);
		}
		}
		/* FullWarn */

		value = inMap.get("_fullWarn");
		if (value != null) {
		// Byte.parseByte limits these map values to -128 through 127: "127" gives 127L, while
		// "128" throws NumberFormatException.
		_fullWarn = (long) Byte.parseByte(value);
		}
		/* TierLimit */

		value = inMap.get("_tierLimit");
		if (value != null) {
		_tierLimit = (long) Byte.parseByte(value);
		}
		/* SortCriteria */

		value = inMap.get("_sortCriteria");
		if (value != null) {
		_sortCriteria = (long) Byte.parseByte(value);
		}
		/* Direct */

		value = inMap.get("_direct");
		if (value != null) {
		_direct = Boolean.parseBoolean(value);;
		}
		/* IgnoreWeightGroups */

		value = inMap.get("_ignoreWeightGroups");
		if (value != null) {
		_ignoreWeightGroups = Boolean.parseBoolean(value);;
		}
		/* Super */

		value = inMap.get("_super");
		if (value != null) {
		_super = Boolean.parseBoolean(value);;
		}
		/* Version */

		value = inMap.get("_version");
		if (value != null) {
		_version = (long) Byte.parseByte(value);
		}
		/* WheeledEmpty */

		value = inMap.get("_wheeledEmpty");
		if (value != null) {
		_wheeledEmpty = (long) Integer.parseInt(value);
		}
		/* Quota */

		value = inMap.get("_quota");
		if (value != null) {
		_quota = (long) Integer.parseInt(value);
		}
		/* CareBooleans2 */
		_careBooleans2 = 0;

		// From CareBooleans2 on, each default is set just before its key is checked rather than in
		// the first block. The effect is the same, since every default still comes before its
		// override.
		value = inMap.get("_careBooleans2");
		if (value != null) {
		_careBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* InclBooleans2 */
		_inclBooleans2 = 0;

		value = inMap.get("_inclBooleans2");
		if (value != null) {
		_inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		/* QuotaPriority */
		_quotaPriority = 0L;

		value = inMap.get("_quotaPriority");
		if (value != null) {
		_quotaPriority = (long) Integer.parseInt(value);
		}
		/* WQ */
		_wq = 0L;
		/* IsActive */
		_isActive = false;
		/* LimitNumberPlanned */
		_limitNumberPlanned = 0L;
		/* NumOfPlansGenerated */
		_numOfPlansGenerated = 0L;
		/* ChassisType */
		_chassisType = "";
		/* Priority */
		_priority = 0L;
		/* LastRunHadErrors */
		_lastRunHadErrors = false;
		/* LastRunTime */
		_lastRunTime = BentoInstant.parseStringToDate(null);

		/* WQ */

		value = inMap.get("_wq");
		// The WQ through LastRunTime defaults were set together above, mirroring the minor-4 block
		// in initFromXpsObject. _lastRunTime's default comes from parseStringToDate(null), the
		// same call used for streams below minor 4, so both paths agree.
		if (value != null) {
		_wq = (long) Integer.parseInt(value);
		}
		/* IsActive */

		value = inMap.get("_isActive");
		if (value != null) {
		_isActive = Boolean.parseBoolean(value);;
		}
		/* LimitNumberPlanned */

		value = inMap.get("_limitNumberPlanned");
		if (value != null) {
		_limitNumberPlanned = (long) Integer.parseInt(value);
		}
		/* NumOfPlansGenerated */

		value = inMap.get("_numOfPlansGenerated");
		if (value != null) {
		_numOfPlansGenerated = (long) Integer.parseInt(value);
		}
		/* ChassisType */

		value = inMap.get("_chassisType");
		if (value != null) {
		_chassisType = value;
		}
		/* Priority */

		value = inMap.get("_priority");
		if (value != null) {
		_priority = (long) Integer.parseInt(value);
		}
		/* LastRunHadErrors */

		value = inMap.get("_lastRunHadErrors");
		if (value != null) {
		_lastRunHadErrors = Boolean.parseBoolean(value);;
		}
		/* LastRunTime */

		value = inMap.get("_lastRunTime");
		if (value != null) {
		// The text is converted by BentoInstant.parseStringToDate, the same helper that produced
		// the default, so its accepted format decides what this key may hold.
		_lastRunTime = BentoInstant.parseStringToDate(value);
		}
		/* TurnOverTime */
		_turnOverTime = "";

		value = inMap.get("_turnOverTime");
		if (value != null) {
		_turnOverTime = value;
		}
		/* IsTwinUp */
		_isTwinUp = false;

		value = inMap.get("_isTwinUp");
		if (value != null) {
		_isTwinUp = Boolean.parseBoolean(value);;
		}
		/* EmtTimeHorizonMin */
		_emtTimeHorizonMin = 0L;

		value = inMap.get("_emtTimeHorizonMin");
		if (value != null) {
		_emtTimeHorizonMin = (long) Integer.parseInt(value);
		}
		/* ODLeftCm */
		_odLeftCm = "";
		/* ODRightCm */
		_odRightCm = "";
		/* ODFwdCm */
		_odFwdCm = "";
		/* ODAftCm */
		_odAftCm = "";
		/* ODHighCm */
		_odHighCm = "";

		/* ODLeftCm */

		value = inMap.get("_odLeftCm");
		// The OD strings are copied as they are; unlike the numeric keys they cannot throw, and an
		// empty string in the map stays empty.
		if (value != null) {
		_odLeftCm = value;
		}
		/* ODRightCm */

		value = inMap.get("_odRightCm");
		if (value != null) {
		_odRightCm = value;
		}
		/* ODFwdCm */

		value = inMap.get("_odFwdCm");
		if (value != null) {
		_odFwdCm = value;
		}
		/* ODAftCm */

		value = inMap.get("_odAftCm");
		if (value != null) {
		_odAftCm = value;
		}
		/* ODHighCm */

		value = inMap.get("_odHighCm");
		if (value != null) {
		_odHighCm = value;
		}
	}

	/**
	* Initializes this object from an XpsObject using its reader; fields missing from older schema minor versions get defaults.
	*/
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		// One reader serves the header step and every field read. The reads take no keys, so each
		// one continues where the previous one stopped.
		IXpsObjectReader reader = inObj.getReader();
		// The header step receives the class name and both schema constants. The gates below test
		// _schemaMinorVersion, which this method never assigns itself, so they depend on the value
		// this step leaves.
		super.initFromXpsObjectMetadata("XpoCheFilter", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		/* Name */

		_name = reader.readString();
		/* UserGroup */

		_userGroup = reader.readDBObjectID();
		/* RectLeft */

		_rectLeft = reader.readIntObject();
		/* RectTop */

		_rectTop = reader.readIntObject();
		/* RectRight */

		_rectRight = reader.readIntObject();
		/* RectBottom */

		_rectBottom = reader.readIntObject();
		/* CategorySet1 */

		_categorySet1 = reader.readBitSet32Object();
		/* CategorySet2 */

		_categorySet2 = reader.readBitSet32Object();
		/* CategorySet3 */

		_categorySet3 = reader.readBitSet32Object();
		/* CategorySet4 */

		_categorySet4 = reader.readBitSet32Object();
		/* CategorySet5 */

		_categorySet5 = reader.readBitSet32Object();
		/* CategorySet6 */

		_categorySet6 = reader.readBitSet32Object();
		/* CategorySet7 */

		_categorySet7 = reader.readBitSet32Object();
		/* CategorySet8 */

		_categorySet8 = reader.readBitSet32Object();
		/* RealPosSet */

		_realPosSet = reader.readBitSet8Object();
		/* SeqPosSet */

		_seqPosSet = reader.readBitSet8Object();
		/* TextFields */
		int numTextFields = reader.readInt();
		// A fresh list replaces any earlier one, so loading into a reused object does not append
		// to old entries. Each child consumes two strings, in the order convertToXpsObject wrote
		// them.
		_textFields = new ArrayList<XpoCheFilterTextFieldsElement>();
		for (int i = 0; i < numTextFields; i++ ) {
			XpoCheFilterTextFieldsElement child = new XpoCheFilterTextFieldsElement();
			child._attributeName = reader.readString();
			child._textValue = reader.readString();
			_textFields.add(child);
		}
		/* CareBooleans */

		_careBooleans = reader.readBitSet32Object();
		/* InclBooleans */

		_inclBooleans = reader.readBitSet32Object();
		/* Only40 */

		_only40 = reader.readBooleanObject();;
		/* WtArray */
		int numWtArray = reader.readInt();
		// Each child consumes one string and two int objects, mirroring the WtArray write loop.
		_wtArray = new ArrayList<XpoCheFilterWtArrayElement>();
		for (int i = 0; i < numWtArray; i++ ) {
			XpoCheFilterWtArrayElement child = new XpoCheFilterWtArrayElement();
			child._weightField = reader.readString();
			child._weightLower = reader.readIntObject();
			child._weightUpper = reader.readIntObject();
			_wtArray.add(child);
		}
		/* FullWarn */

		_fullWarn = reader.readByteObject();
		/* TierLimit */

		_tierLimit = reader.readByteObject();
		/* SortCriteria */

		_sortCriteria = reader.readByteObject();
		/* Direct */

		_direct = reader.readBooleanObject();;
		/* IgnoreWeightGroups */

		_ignoreWeightGroups = reader.readBooleanObject();;
		/* Super */

		_super = reader.readBooleanObject();;
		/* Version */

		_version = reader.readByteObject();
		/* WheeledEmpty */

		_wheeledEmpty = reader.readIntObject();
		/* Quota */

		_quota = reader.readIntObject();
		// Each gate tests the minor version at which a block is present. For a stream of minor 3,
		// the first two gates read CareBooleans2, InclBooleans2 and QuotaPriority, and every gate
		// from minor 4 on takes its defaults branch and reads nothing more.
		if (_schemaMinorVersion < 2) {
			/* CareBooleans2 */

			_careBooleans2 = 0;
			/* InclBooleans2 */

			_inclBooleans2 = 0;
		} else {
			/* CareBooleans2 */

			_careBooleans2 = reader.readBitSet32Object();
			/* InclBooleans2 */

			_inclBooleans2 = reader.readBitSet32Object();
		}
		if (_schemaMinorVersion < 3) {
			/* QuotaPriority */

			_quotaPriority = 0L;
		} else {
			/* QuotaPriority */

			_quotaPriority = reader.readIntObject();
		}
		// The eight fields of this block are read as one unit, and their order must match the
		// writes from _wq through _lastRunTime exactly.
		if (_schemaMinorVersion < 4) {
			/* WQ */

			_wq = 0L;
			/* IsActive */

			_isActive = false;
			/* LimitNumberPlanned */

			_limitNumberPlanned = 0L;
			/* NumOfPlansGenerated */

			_numOfPlansGenerated = 0L;
			/* ChassisType */

			_chassisType = "";
			/* Priority */

			_priority = 0L;
			/* LastRunHadErrors */

			_lastRunHadErrors = false;
			/* LastRunTime */

			_lastRunTime = BentoInstant.parseStringToDate(null);
		} else {
			/* WQ */

			_wq = reader.readDBObjectID();
			/* IsActive */

			_isActive = reader.readBooleanObject();;
			/* LimitNumberPlanned */

			_limitNumberPlanned = reader.readIntObject();
			/* NumOfPlansGenerated */

			_numOfPlansGenerated = reader.readIntObject();
			/* ChassisType */

			_chassisType = reader.readString();
			/* Priority */

			_priority = reader.readIntObject();
			/* LastRunHadErrors */

			_lastRunHadErrors = reader.readBooleanObject();;
			/* LastRunTime */

			_lastRunTime = reader.readUTC();
		}
		if (_schemaMinorVersion < 5) {
			/* TurnOverTime */

			_turnOverTime = "";
		} else {
			/* TurnOverTime */

			_turnOverTime = reader.readString();
		}
		if (_schemaMinorVersion < 6) {
			/* IsTwinUp */

			_isTwinUp = false;
		} else {
			/* IsTwinUp */

			_isTwinUp = reader.readBooleanObject();;
		}
		// The defaults here (0L, false and "") match those in initFromHashMap. An object loaded
		// from an old stream and one loaded from a map without the key therefore compare equal on
		// that field.
		if (_schemaMinorVersion < 7) {
			/* EmtTimeHorizonMin */

			_emtTimeHorizonMin = 0L;
		} else {
			/* EmtTimeHorizonMin */

			_emtTimeHorizonMin = reader.readIntObject();
		}
		// For a minor-8 stream every gate takes its read branch, so reading ends with the five OD
		// strings, the last values convertToXpsObject writes.
		if (_schemaMinorVersion < 8) {
			/* ODLeftCm */

			_odLeftCm = "";
			/* ODRightCm */

			_odRightCm = "";
			/* ODFwdCm */

			_odFwdCm = "";
			/* ODAftCm */

			_odAftCm = "";
			/* ODHighCm */

			_odHighCm = "";
		} else {
			/* ODLeftCm */

			_odLeftCm = reader.readString();
			/* ODRightCm */

			_odRightCm = reader.readString();
			/* ODFwdCm */

			_odFwdCm = reader.readString();
			/* ODAftCm */

			_odAftCm = reader.readString();
			/* ODHighCm */

			_odHighCm = reader.readString();
		}
	}

	/**
	* Reports the fields in which this object and another differ; returns true if any differ.
	*/
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		// The header comparison starts the result. In each field comparison below, reportDiff
		// comes before || isDifferent, so it always runs; with isDifferent first, short-circuiting
		// would stop reporting fields after the first difference.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// The cast throws ClassCastException if inOther is a different cache object type.
		XpoCheFilter other = (XpoCheFilter) inOther;

		/* Name */
		isDifferent = reportDiff(COLUMN_NAME_Name,
								_name,
								other._name,
								inDiffReport, inMatches) || isDifferent;

		/* UserGroup */
		isDifferent = reportDiff(COLUMN_NAME_UserGroup,
								_userGroup,
								other._userGroup,
								inDiffReport, inMatches) || isDifferent;

		/* RectLeft */
		isDifferent = reportDiff(COLUMN_NAME_RectLeft,
								_rectLeft,
								other._rectLeft,
								inDiffReport, inMatches) || isDifferent;

		/* RectTop */
		isDifferent = reportDiff(COLUMN_NAME_RectTop,
								_rectTop,
								other._rectTop,
								inDiffReport, inMatches) || isDifferent;

		/* RectRight */
		isDifferent = reportDiff(COLUMN_NAME_RectRight,
								_rectRight,
								other._rectRight,
								inDiffReport, inMatches) || isDifferent;

		/* RectBottom */
		isDifferent = reportDiff(COLUMN_NAME_RectBottom,
								_rectBottom,
								other._rectBottom,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet1 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet1,
								_categorySet1,
								other._categorySet1,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet2 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet2,
								_categorySet2,
								other._categorySet2,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet3 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet3,
								_categorySet3,
								other._categorySet3,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet4 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet4,
								_categorySet4,
								other._categorySet4,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet5 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet5,
								_categorySet5,
								other._categorySet5,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet6 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet6,
								_categorySet6,
								other._categorySet6,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet7 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet7,
								_categorySet7,
								other._categorySet7,
								inDiffReport, inMatches) || isDifferent;

		/* CategorySet8 */
		isDifferent = reportDiff(COLUMN_NAME_CategorySet8,
								_categorySet8,
								other._categorySet8,
								inDiffReport, inMatches) || isDifferent;

		/* RealPosSet */
		isDifferent = reportDiff(COLUMN_NAME_RealPosSet,
								_realPosSet,
								other._realPosSet,
								inDiffReport, inMatches) || isDifferent;

		/* SeqPosSet */
		isDifferent = reportDiff(COLUMN_NAME_SeqPosSet,
								_seqPosSet,
								other._seqPosSet,
								inDiffReport, inMatches) || isDifferent;

			/* TextFields */
			isDifferent = reportDiff(COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches) || isDifferent;

		/* CareBooleans */
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans,
								_careBooleans,
								other._careBooleans,
								inDiffReport, inMatches) || isDifferent;

		/* InclBooleans */
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans,
								_inclBooleans,
								other._inclBooleans,
								inDiffReport, inMatches) || isDifferent;

		/* Only40 */
		isDifferent = reportDiff(COLUMN_NAME_Only40,
								_only40,
								other._only40,
								inDiffReport, inMatches) || isDifferent;

			/* WtArray */
			isDifferent = reportDiff(COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches) || isDifferent;

		/* FullWarn */
		isDifferent = reportDiff(COLUMN_NAME_FullWarn,
								_fullWarn,
								other._fullWarn,
								inDiffReport, inMatches) || isDifferent;

		/* TierLimit */
		isDifferent = reportDiff(COLUMN_NAME_TierLimit,
								_tierLimit,
								other._tierLimit,
								inDiffReport, inMatches) || isDifferent;

		/* SortCriteria */
		isDifferent = reportDiff(COLUMN_NAME_SortCriteria,
								_sortCriteria,
								other._sortCriteria,
								inDiffReport, inMatches) || isDifferent;

		/* Direct */
		isDifferent = reportDiff(COLUMN_NAME_Direct,
								_direct,
								other._direct,
								inDiffReport, inMatches) || isDifferent;

		/* IgnoreWeightGroups */
		isDifferent = reportDiff(COLUMN_NAME_IgnoreWeightGroups,
								_ignoreWeightGroups,
								other._ignoreWeightGroups,
								inDiffReport, inMatches) || isDifferent;

		/* Super */
		isDifferent = reportDiff(COLUMN_NAME_Super,
								_super,
								other._super,
								inDiffReport, inMatches) || isDifferent;

		/* Version */
		isDifferent = reportDiff(COLUMN_NAME_Version,
								_version,
								other._version,
								inDiffReport, inMatches) || isDifferent;

		/* WheeledEmpty */
		isDifferent = reportDiff(COLUMN_NAME_WheeledEmpty,
								_wheeledEmpty,
								other._wheeledEmpty,
								inDiffReport, inMatches) || isDifferent;

		/* Quota */
		isDifferent = reportDiff(COLUMN_NAME_Quota,
								_quota,
								other._quota,
								inDiffReport, inMatches) || isDifferent;

		/* CareBooleans2 */
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans2,
								_careBooleans2,
								other._careBooleans2,
								inDiffReport, inMatches) || isDifferent;

		/* InclBooleans2 */
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans2,
								_inclBooleans2,
								other._inclBooleans2,
								inDiffReport, inMatches) || isDifferent;

		/* QuotaPriority */
		isDifferent = reportDiff(COLUMN_NAME_QuotaPriority,
								_quotaPriority,
								other._quotaPriority,
								inDiffReport, inMatches) || isDifferent;

		/* WQ */
		isDifferent = reportDiff(COLUMN_NAME_WQ,
								_wq,
								other._wq,
								inDiffReport, inMatches) || isDifferent;

		/* IsActive */
		isDifferent = reportDiff(COLUMN_NAME_IsActive,
								_isActive,
								other._isActive,
								inDiffReport, inMatches) || isDifferent;

		/* LimitNumberPlanned */
		isDifferent = reportDiff(COLUMN_NAME_LimitNumberPlanned,
								_limitNumberPlanned,
								other._limitNumberPlanned,
								inDiffReport, inMatches) || isDifferent;

		/* NumOfPlansGenerated */
		isDifferent = reportDiff(COLUMN_NAME_NumOfPlansGenerated,
								_numOfPlansGenerated,
								other._numOfPlansGenerated,
								inDiffReport, inMatches) || isDifferent;

		/* ChassisType */
		isDifferent = reportDiff(COLUMN_NAME_ChassisType,
								_chassisType,
								other._chassisType,
								inDiffReport, inMatches) || isDifferent;

		/* Priority */
		isDifferent = reportDiff(COLUMN_NAME_Priority,
								_priority,
								other._priority,
								inDiffReport, inMatches) || isDifferent;

		/* LastRunHadErrors */
		isDifferent = reportDiff(COLUMN_NAME_LastRunHadErrors,
								_lastRunHadErrors,
								other._lastRunHadErrors,
								inDiffReport, inMatches) || isDifferent;

		/* LastRunTime */
		isDifferent = reportDiff(COLUMN_NAME_LastRunTime,
								_lastRunTime,
								other._lastRunTime,
								inDiffReport, inMatches) || isDifferent;

		/* TurnOverTime */
		isDifferent = reportDiff(COLUMN_NAME_TurnOverTime,
								_turnOverTime,
								other._turnOverTime,
								inDiffReport, inMatches) || isDifferent;

		/* IsTwinUp */
		isDifferent = reportDiff(COLUMN_NAME_IsTwinUp,
								_isTwinUp,
								other._isTwinUp,
								inDiffReport, inMatches) || isDifferent;

		/* EmtTimeHorizonMin */
		isDifferent = reportDiff(COLUMN_NAME_EmtTimeHorizonMin,
								_emtTimeHorizonMin,
								other._emtTimeHorizonMin,
								inDiffReport, inMatches) || isDifferent;

		/* ODLeftCm */
		isDifferent = reportDiff(COLUMN_NAME_ODLeftCm,
								_odLeftCm,
								other._odLeftCm,
								inDiffReport, inMatches) || isDifferent;

		/* ODRightCm */
		isDifferent = reportDiff(COLUMN_NAME_ODRightCm,
								_odRightCm,
								other._odRightCm,
								inDiffReport, inMatches) || isDifferent;

		/* ODFwdCm */
		isDifferent = reportDiff(COLUMN_NAME_ODFwdCm,
								_odFwdCm,
								other._odFwdCm,
								inDiffReport, inMatches) || isDifferent;

		/* ODAftCm */
		isDifferent = reportDiff(COLUMN_NAME_ODAftCm,
								_odAftCm,
								other._odAftCm,
								inDiffReport, inMatches) || isDifferent;

		/* ODHighCm */
		isDifferent = reportDiff(COLUMN_NAME_ODHighCm,
								_odHighCm,
								other._odHighCm,
								inDiffReport, inMatches) || isDifferent;

		// entityName is reported only when some field differs, and its result is not folded in, so
		// a difference in name alone never makes the objects count as different.
		if (isDifferent) {
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}

	/**
	* A single TextFields entry: attribute name and text value.
	*/
	public static class XpoCheFilterTextFieldsElement  extends AbstractXpsCacheObject.DiffableXpoSubObject {
		public XpoCheFilterTextFieldsElement() {
		}


		/**
		 * These fields are package-private; both init methods of the outer class fill them, and
		 * its write loop reads them.
		 */
		String _attributeName;
		String _textValue;
		@NotNull
		@Override
		public String getSummaryString() {
			// Builds a brace-wrapped list of quoted values with a trailing comma: attribute
			// "color" and value "red" give {"color","red",}. A null field prints as "null" inside
			// the quotes.
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _attributeName + "\",");
			sb.append("\"" + _textValue + "\",");
			sb.append("}");
			return sb.toString();
		}

	}

	/**
	* A single WtArray entry: weight field with lower and upper bounds.
	*/
	public static class XpoCheFilterWtArrayElement  extends AbstractXpsCacheObject.DiffableXpoSubObject {
		public XpoCheFilterWtArrayElement() {
		}


		String _weightField;
		/**
		 * The bounds are Longs, but they travel as ints through writeInt and readIntObject.
		 */
		Long _weightLower;
		Long _weightUpper;
		@NotNull
		@Override
		public String getSummaryString() {
			// Same format with three entries, numbers quoted like strings: field "gross" with
			// bounds 10 and 20 gives {"gross","10","20",}.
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
