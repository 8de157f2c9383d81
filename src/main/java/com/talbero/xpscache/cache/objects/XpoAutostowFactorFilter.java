/*
 * Holds one autostow factor filter record in a flat set of public fields and moves it between
 * three forms: a binary XpsObject, a string map, and the fields themselves. convertToXpsObject
 * writes a major/minor schema header and then every field in one fixed order, and
 * initFromXpsObject reads them back in that same order. Fields appended in later minor versions
 * are read only when the stored record is new enough, and are otherwise defaulted. initFromHashMap
 * builds the same state from text. reportDifferences compares two instances field by field, and
 * register lets the cache create blank instances by numeric type id.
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
 * Mutable record whose public fields are filled by one of the init methods; a blank instance from
 * the default constructor has every field null until then.
 */
public class XpoAutostowFactorFilter extends AbstractXpsCacheObject {
	public String _name;
	/**
	 * Held as a Long but stored through writeDBObjectID/readDBObjectID; the map path parses it
	 * with Integer.parseInt, so text outside the int range is rejected there.
	 */
	public Long _userGroup;
	/**
	 * The four rectangle bounds are Longs but are written with writeInt, and the map path parses
	 * them as int before widening.
	 */
	public Long _rectLeft;
	public Long _rectTop;
	public Long _rectRight;
	public Long _rectBottom;
	/**
	 * The eight category sets are 32-bit bit sets, written with writeBitSet32 and parsed from text
	 * by XpsObjectConverterUtil.parseBitSet32.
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
	 * Both position sets are 8-bit bit sets, written with writeBitSet8.
	 */
	public Byte _realPosSet;
	public Byte _seqPosSet;
	/**
	 * Each element contributes two strings to the stream, preceded by an int element count.
	 */
	public List<XpoAutostowFactorFilterTextFieldsElement> _textFields;
	public Integer _careBooleans;
	public Integer _inclBooleans;
	public Boolean _only40;
	/**
	 * Each element contributes one string and two ints to the stream, preceded by an int element
	 * count.
	 */
	public List<XpoAutostowFactorFilterWtArrayElement> _wtArray;
	/**
	 * FullWarn, TierLimit and SortCriteria are Longs stored as single bytes; the map path accepts
	 * only Byte.parseByte values from -128 to 127, so "200" throws NumberFormatException.
	 */
	public Long _fullWarn;
	public Long _tierLimit;
	public Long _sortCriteria;
	public Boolean _direct;
	public Boolean _ignoreWeightGroups;
	public Boolean _super;
	/**
	 * Record field stored as one byte; it is separate from both the entity schema version and
	 * _objectVersion.
	 */
	public Long _version;
	public Long _wheeledEmpty;
	public Long _quota;
	/**
	 * CareBooleans2 and InclBooleans2 exist in the stream only from schema minor version 2 onward.
	 */
	public Integer _careBooleans2;
	public Integer _inclBooleans2;
	/**
	 * Present in the stream from minor version 3.
	 */
	public Long _quotaPriority;
	/**
	 * _wq through _lastRunTime form one group that is present from minor version 4 and is read or
	 * defaulted together.
	 */
	public Long _wq;
	public Boolean _isActive;
	public Long _limitNumberPlanned;
	public Long _numOfPlansGenerated;
	public String _chassisType;
	public Long _priority;
	public Boolean _lastRunHadErrors;
	public Date _lastRunTime;
	/**
	 * Present from minor version 5.
	 */
	public String _turnOverTime;
	/**
	 * Present from minor version 6.
	 */
	public Boolean _isTwinUp;
	/**
	 * Present from minor version 7.
	 */
	public Long _emtTimeHorizonMin;
	/**
	 * The five OD strings are present from minor version 8, which is the current minor version,
	 * and they are the last bytes of the record.
	 */
	public String _odLeftCm;
	public String _odRightCm;
	public String _odFwdCm;
	public String _odAftCm;
	public String _odHighCm;

	// Entity Schema __must__ be maintained and bumped here if and when the entity changes.
	// The Major Revision Number must be changed if older instances are incompatible (e.g. changes to field type or removal of fields).
	// The Minor Revision Number must be change if newer fields are added.
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * The highest gate in initFromXpsObject tests against 8. A new field appended at the end of
	 * the stream needs this bumped to 9, plus a matching "< 9" branch that defaults the field for
	 * older records.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

	/**
	 * Column labels; reportDifferences passes the same text as literals, so renaming a constant
	 * here does not change the label in a diff report.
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
	 * Register with the Factory
	 */
	public static void register () {
		// Maps type id 114 to a factory, so the cache can create an empty instance of this class
		// when it meets that id.
		AbstractXpsCacheObject.registerXpoFactory(114, new AbstractXpsCacheObject.IXpoFactory() {
			@Override
			public AbstractXpsCacheObject newXpo () {
				// The instance is blank; callers fill it afterwards through initFromXpsObject or
				// initFromHashMap.
				return new XpoAutostowFactorFilter();
			}
		});
	}

	/**
	 * Default constructor.
	 */
	public XpoAutostowFactorFilter () {
	}
	
	/**
	 * Constructor from XpsObject.
	 */
	public XpoAutostowFactorFilter (@NotNull XpsObject inObj) {
		// All field state comes from the stream, so this constructor fails in the same cases as
		// initFromXpsObject.
		this.initFromXpsObject(inObj);
	}

	/**
	 * Serialises the header metadata, then the schema version pair, then every entity field. Each
	 * write here must line up one-for-one with a read in initFromXpsObject, so reordering,
	 * inserting or removing a write shifts every later read.
	 */
	@Override	
	public XpsObject convertToXpsObject () {
		
		// A missing table id is sent as -1 rather than as null.
		int tableId = -1;
		
		if (_tableId != null) {
			tableId = _tableId.intValue();
		}
			
		// _objectVersion is unboxed here, so this requires an instance that has been initialised;
		// on a blank one it throws NullPointerException.
		XpsObjectMetadata metaData  = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
															_gkey, tableId, _pkey,
															"", _objectVersion.intValue()
														   );
		
		XpsObject retObj = new XpsObject(metaData, 10);
		// The version pair comes first so the reading side can learn the stored minor version
		// before any field is read, and it decides the later gates from that.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		
		
		// Persist the Entity Fields
		retObj.writeString(_name);
		// Pairs with readDBObjectID on the read side; the width is decided by XpsObject, not by
		// the Long type of the field.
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
		{
			// The count goes first because the reader loops exactly that many times, reading two
			// strings per element.
			retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
			// Each non-null element writes its attribute name then its text value, the same order
			// initFromXpsObject reads them in.
			for (XpoAutostowFactorFilterTextFieldsElement child : _textFields) {
				if (child != null) {
					retObj.writeString(child._attributeName);
					retObj.writeString(child._textValue);
				}
			}
		}
		retObj.writeBitSet32(_careBooleans);
		retObj.writeBitSet32(_inclBooleans);
		retObj.writeBoolean(_only40);
		{
			// Same count-then-elements layout as the text fields, but with three values per
			// element: weight field string, lower int, upper int.
			retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
			for (XpoAutostowFactorFilterWtArrayElement child : _wtArray) {
				if (child != null) {
					retObj.writeString(child._weightField);
					retObj.writeInt(child._weightLower);
					retObj.writeInt(child._weightUpper);
				}
			}
		}
		// These Long fields are written as single bytes and read back with readByteObject.
		retObj.writeByte(_fullWarn);
		retObj.writeByte(_tierLimit);
		retObj.writeByte(_sortCriteria);
		retObj.writeBoolean(_direct);
		retObj.writeBoolean(_ignoreWeightGroups);
		retObj.writeBoolean(_super);
		retObj.writeByte(_version);
		retObj.writeInt(_wheeledEmpty);
		retObj.writeInt(_quota);
		// From here on, each group of writes matches one minor-version gate in initFromXpsObject:
		// minor 2, then 3, 4, 5, 6, 7 and 8 in that order.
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
		// Written as UTC and read back with readUTC.
		retObj.writeUTC(_lastRunTime);
		retObj.writeString(_turnOverTime);
		retObj.writeBoolean(_isTwinUp);
		retObj.writeInt(_emtTimeHorizonMin);
		// These five strings are the minor-8 group and end the stream.
		retObj.writeString(_odLeftCm);
		retObj.writeString(_odRightCm);
		retObj.writeString(_odFwdCm);
		retObj.writeString(_odAftCm);
		retObj.writeString(_odHighCm);
		

	
		return retObj;
	}

	// Values missing from the Map are set to a default value
	@Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {


		// Check for the mandatory fields.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		// _gkey, _pkey, _tableId and _objectVersion are mandatory: Long.parseLong throws
		// NumberFormatException on a missing key (null) as well as on bad text, which aborts the
		// whole load.
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// A map carries no schema version, so the instance is stamped with the current one and
		// will serialise as minor 8.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		String value = null;
	
			// Set Defaults here
			_name = "";
			// Fields up to _quota get their defaults in this block; fields from _careBooleans2 on
			// get theirs just before their own lookups further down. Either way, each field is
			// assigned a default before its key is checked, so an absent key keeps the default.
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
			_textFields = new ArrayList<XpoAutostowFactorFilterTextFieldsElement>();
			_careBooleans = 0;
			_inclBooleans = 0;
			_only40 = false;
			_wtArray = new ArrayList<XpoAutostowFactorFilterWtArrayElement>();
			_fullWarn = 0L;
			_tierLimit = 0L;
			_sortCriteria = 0L;
			_direct = false;
			_ignoreWeightGroups = false;
			_super = false;
			_version = 0L;
			_wheeledEmpty = 0L;
			_quota = 0L;

			value = inMap.get("_name");
			if (value != null) {
				_name = value;
			}
			value = inMap.get("_userGroup");
			if (value != null) {
				// Parsed as an int and then widened to long, so "3000000000" throws
				// NumberFormatException even though the field is a Long; the rectangle, quota and
				// other Long fields parsed with Integer.parseInt share this limit.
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
			if (value != null) {
				// The text form of a bit set is defined by XpsObjectConverterUtil.parseBitSet32,
				// not here.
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
			{
			   // Each list item is "name,value". A limit of 2 keeps commas inside the value, so
			   // "color,red,blue" gives name "color" and value "red,blue". An item with no comma,
			   // such as "color", gets the value "".
			   ArrayList<String> values = inArrayMap.get("_textFields");
			   if (values != null) {
			       for (String itemValue : values) {
			           String[] subValues = itemValue.split(",",2);
			           int subLength = subValues.length;
			           XpoAutostowFactorFilterTextFieldsElement child = new XpoAutostowFactorFilterTextFieldsElement();
			           int subIndex = -1;
			           // subIndex steps to 0 and then 1, and each step is checked against the
			           // split length, so missing parts fall back to "" instead of throwing.
			           child._attributeName = ++subIndex < subLength ? subValues[subIndex] : "";
			           child._textValue = ++subIndex < subLength ? subValues[subIndex] : "";
			           _textFields.add(child);
			       }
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
				_only40 = Boolean.parseBoolean(value);
			}
			{
			   ArrayList<String> values = inArrayMap.get("_wtArray");
			   if (values != null) {
			       for (String itemValue : values) {
			           // With no limit, split drops trailing empty parts: "W,5," gives ["W","5"],
			           // so the upper bound defaults to 0. "W,,7" keeps the empty middle part, and
			           // Integer.parseInt("") throws NumberFormatException. Parts beyond the third
			           // are ignored, and a weight field containing a comma shifts the numbers
			           // into the wrong slots.
			           String[] subValues = itemValue.split(",");
			           int subLength = subValues.length;
			           XpoAutostowFactorFilterWtArrayElement child = new XpoAutostowFactorFilterWtArrayElement();
			           int subIndex = -1;
			           child._weightField = ++subIndex < subLength ? subValues[subIndex] : "";
			           // Bounds are parsed as int and boxed as Long; a missing part gives 0.
			           child._weightLower = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
			           child._weightUpper = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
			           _wtArray.add(child);
			       }
			   }
			}
			value = inMap.get("_fullWarn");
			if (value != null) {
				// Byte.parseByte accepts only -128 to 127, matching the single byte that
				// convertToXpsObject writes for this field.
				_fullWarn = (long) Byte.parseByte(value);
			}
			value = inMap.get("_tierLimit");
			if (value != null) {
				_tierLimit = (long) Byte.parseByte(value);
			}
			value = inMap.get("_sortCriteria");
			if (value != null) {
				_sortCriteria = (long) Byte.parseByte(value);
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
				_version = (long) Byte.parseByte(value);
			}
			value = inMap.get("_wheeledEmpty");
			if (value != null) {
				_wheeledEmpty = (long) Integer.parseInt(value);
			}
			value = inMap.get("_quota");
			if (value != null) {
				_quota = (long) Integer.parseInt(value);
			}
			// These fields were added in minor version 2; the default-then-lookup pattern gives
			// the same result as the block at the top.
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
			_chassisType = "";
			_priority = 0L;
			_lastRunHadErrors = false;
			// parseStringToDate(null) is the same default initFromXpsObject uses for records older
			// than minor 4, so both load paths leave an unset run time in the same state.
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
				// The date text format is whatever BentoInstant.parseStringToDate accepts.
				_lastRunTime = BentoInstant.parseStringToDate(value);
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
			_emtTimeHorizonMin = 0L;
			value = inMap.get("_emtTimeHorizonMin");
			if (value != null) {
				_emtTimeHorizonMin = (long) Integer.parseInt(value);
			}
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
	 * Reads the header, then the fields in stored order. Fields added in later minor
	 * schema versions are read only when the stored version has them, else defaulted.
	 */
	@Override
 	public final void initFromXpsObject(@NotNull XpsObject inObj)   {

		// The reader is taken first and passed to initFromXpsObjectMetadata, which consumes the
		// header along with the current major and minor versions. The gates below then depend on
		// _schemaMinorVersion as that call leaves it.
		IXpsObjectReader reader = inObj.getReader();
    	super.initFromXpsObjectMetadata(XpoAutostowFactorFilter.class.getSimpleName(), inObj.meta(), reader, 
    			                        ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

			// Reads must follow the exact write order of convertToXpsObject, because the stream
			// carries no field names.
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
			{
				// A fresh list is built from the stored count, so any earlier contents are
				// replaced rather than appended to.
				int numTextFields = reader.readInt();
				_textFields = new ArrayList<XpoAutostowFactorFilterTextFieldsElement>();
				for (int i = 0; i < numTextFields; ++i) {
					XpoAutostowFactorFilterTextFieldsElement child = new XpoAutostowFactorFilterTextFieldsElement();
					child._attributeName = reader.readString();
					child._textValue = reader.readString();
					_textFields.add(child);
				}
			}
			_careBooleans = reader.readBitSet32Object();
			_inclBooleans = reader.readBitSet32Object();
			_only40 = reader.readBooleanObject();
			{
				// Same layout as the text fields: a count, then string, int and int for each
				// element.
				int numWtArray = reader.readInt();
				_wtArray = new ArrayList<XpoAutostowFactorFilterWtArrayElement>();
				for (int i = 0; i < numWtArray; ++i) {
					XpoAutostowFactorFilterWtArrayElement child = new XpoAutostowFactorFilterWtArrayElement();
					child._weightField = reader.readString();
					child._weightLower = reader.readIntObject();
					child._weightUpper = reader.readIntObject();
					_wtArray.add(child);
				}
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
			// The gates run in ascending minor order, matching the order fields were appended. For
			// a stored minor of 4, the minor-2, minor-3 and minor-4 fields are read, and
			// TurnOverTime, IsTwinUp, EmtTimeHorizonMin and the five OD strings are defaulted. For
			// a stored minor of 1, every field from here on is defaulted.
			if (_schemaMinorVersion < 2) {
				_careBooleans2 = 0;
				_inclBooleans2 = 0;
			}
			else {
				_careBooleans2 = reader.readBitSet32Object();
				_inclBooleans2 = reader.readBitSet32Object();
			}
			if (_schemaMinorVersion < 3) {
				_quotaPriority = 0L;
			}
			else {
				_quotaPriority = reader.readIntObject();
			}
			// The eight minor-4 fields are read or defaulted as one unit; splitting the group
			// would desynchronise the stream for minor-4 records.
			if (_schemaMinorVersion < 4) {
				_wq = 0L;
				_isActive = false;
				_limitNumberPlanned = 0L;
				_numOfPlansGenerated = 0L;
				_chassisType = "";
				_priority = 0L;
				_lastRunHadErrors = false;
				_lastRunTime = BentoInstant.parseStringToDate(null);
			}
			else {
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
			}
			else {
				_turnOverTime = reader.readString();
			}
			if (_schemaMinorVersion < 6) {
				_isTwinUp = false;
			}
			else {
				_isTwinUp = reader.readBooleanObject();
			}
			if (_schemaMinorVersion < 7) {
				_emtTimeHorizonMin = 0L;
			}
			else {
				_emtTimeHorizonMin = reader.readIntObject();
			}
			// The last gate; records at minor 8 end after these five strings.
			if (_schemaMinorVersion < 8) {
				_odLeftCm = "";
				_odRightCm = "";
				_odFwdCm = "";
				_odAftCm = "";
				_odHighCm = "";
			}
			else {
				_odLeftCm = reader.readString();
				_odRightCm = reader.readString();
				_odFwdCm = reader.readString();
				_odAftCm = reader.readString();
				_odHighCm = reader.readString();
			}
	}
	
	/**
	 * Header differences are collected first, then every entity field, and finally the entity name
	 * only if something differed; the result is true when any comparison found a difference.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List <List<String>> inDiffReport,
			                         @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {

		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		// The cast throws ClassCastException if inOther is a different cache object type.
		XpoAutostowFactorFilter other = (XpoAutostowFactorFilter) inOther;
		
		// reportDiff comes before "||" so that it runs for every field even after a difference has
		// been found; "isDifferent || reportDiff(...)" would short-circuit and drop all later
		// fields from the report.
		isDifferent = ((reportDiff("Name", _name, other._name, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("UserGroup", _userGroup, other._userGroup, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("RectLeft", _rectLeft, other._rectLeft, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("RectTop", _rectTop, other._rectTop, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("RectRight", _rectRight, other._rectRight, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("RectBottom", _rectBottom, other._rectBottom, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet1", _categorySet1, other._categorySet1, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet2", _categorySet2, other._categorySet2, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet3", _categorySet3, other._categorySet3, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet4", _categorySet4, other._categorySet4, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet5", _categorySet5, other._categorySet5, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet6", _categorySet6, other._categorySet6, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet7", _categorySet7, other._categorySet7, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CategorySet8", _categorySet8, other._categorySet8, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("RealPosSet", _realPosSet, other._realPosSet, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("SeqPosSet", _seqPosSet, other._seqPosSet, inDiffReport, inMatches) || isDifferent));
		// List fields are handed to reportDiff as whole lists; their elements are
		// DiffableXpoSubObject instances with a summary string.
		isDifferent = ((reportDiff("TextFields", _textFields, other._textFields, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CareBooleans", _careBooleans, other._careBooleans, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("InclBooleans", _inclBooleans, other._inclBooleans, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Only40", _only40, other._only40, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("WtArray", _wtArray, other._wtArray, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("FullWarn", _fullWarn, other._fullWarn, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("TierLimit", _tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("SortCriteria", _sortCriteria, other._sortCriteria, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Direct", _direct, other._direct, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("IgnoreWeightGroups", _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Super", _super, other._super, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Version", _version, other._version, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("WheeledEmpty", _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Quota", _quota, other._quota, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("CareBooleans2", _careBooleans2, other._careBooleans2, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("InclBooleans2", _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("QuotaPriority", _quotaPriority, other._quotaPriority, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("WQ", _wq, other._wq, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("IsActive", _isActive, other._isActive, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("LimitNumberPlanned", _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("NumOfPlansGenerated", _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ChassisType", _chassisType, other._chassisType, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("Priority", _priority, other._priority, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("LastRunHadErrors", _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("LastRunTime", _lastRunTime, other._lastRunTime, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("TurnOverTime", _turnOverTime, other._turnOverTime, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("IsTwinUp", _isTwinUp, other._isTwinUp, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("EmtTimeHorizonMin", _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ODLeftCm", _odLeftCm, other._odLeftCm, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ODRightCm", _odRightCm, other._odRightCm, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ODFwdCm", _odFwdCm, other._odFwdCm, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ODAftCm", _odAftCm, other._odAftCm, inDiffReport, inMatches) || isDifferent));
		isDifferent = ((reportDiff("ODHighCm", _odHighCm, other._odHighCm, inDiffReport, inMatches) || isDifferent));

		// The entity name is added only when the records already differ, so a matching pair
		// produces no entityName entry.
		if (isDifferent) {
			isDifferent = (reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches) || isDifferent);
		}
		return isDifferent;
	}

	/**
	 * One name/value pair of the text field list; its fields are package-private and are set by
	 * this class's init methods.
	 */
	public static class XpoAutostowFactorFilterTextFieldsElement extends AbstractXpsCacheObject.DiffableXpoSubObject	{
	    String _attributeName;
	    String _textValue;

		@Override
		@NotNull
		public String getSummaryString() {
			// Produces {"name","value",} with a trailing comma; for name "A" and value "B" the
			// result is {"A","B",}, and a null field prints as "null" inside the quotes.
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _attributeName + "\",");
			sb.append("\"" + _textValue + "\",");
			sb.append("}");
			return sb.toString();
		}
	}
	/**
	 * One weight entry: a field string plus lower and upper bounds, which the stream carries as
	 * ints.
	 */
	public static class XpoAutostowFactorFilterWtArrayElement extends AbstractXpsCacheObject.DiffableXpoSubObject	{
	    String _weightField;
	    Long _weightLower;
	    Long _weightUpper;

		@Override
		@NotNull
		public String getSummaryString() {
			// Produces each value quoted with a trailing comma; for field "W", lower 5 and upper
			// 10 the result is {"W","5","10",}.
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
