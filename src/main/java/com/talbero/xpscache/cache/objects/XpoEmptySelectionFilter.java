/*
 * Holds one cached entity record and converts it between three forms: a binary XpsObject stream, a
 * pair of string maps, and a per-column difference report against another record.
 * convertToXpsObject writes a version header and then every field in one fixed order, and
 * initFromXpsObject reads them back in that same order. Fields added in later schema minor
 * versions (2 through 8) are read only when the stream's minor version allows, and are defaulted
 * otherwise. initFromHashMap sets defaults first and then overrides each one whose key is present.
 * Two nested element types hold the entries of the two list fields and render them as summary
 * strings.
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
 * Field declaration order matches the stream order used by both convertToXpsObject and
 * initFromXpsObject, so a new field belongs at the end in all three places.
 */
public class XpoEmptySelectionFilter extends AbstractXpsCacheObject
{
	public String												_name;
	/**
	 * Held as Long but written with writeDBObjectID and read back with readDBObjectID, while
	 * initFromHashMap parses it with Integer.parseInt.
	 */
	public Long													_userGroup;
	/**
	 * The four rectangle bounds are Long but go to the stream through writeInt; from a map they
	 * pass through Integer.parseInt, so "3000000000" throws NumberFormatException instead of being
	 * stored.
	 */
	public Long													_rectLeft;
	public Long													_rectTop;
	public Long													_rectRight;
	public Long													_rectBottom;
	/**
	 * Eight 32-bit bit sets, each boxed in an Integer and written with writeBitSet32; map values
	 * go through XpsObjectConverterUtil.parseBitSet32.
	 */
	public Integer												_categorySet1;
	public Integer												_categorySet2;
	public Integer												_categorySet3;
	public Integer												_categorySet4;
	public Integer												_categorySet5;
	public Integer												_categorySet6;
	public Integer												_categorySet7;
	public Integer												_categorySet8;
	/**
	 * Eight-bit bit sets, boxed as Byte and written with writeBitSet8.
	 */
	public Byte													_realPosSet;
	public Byte													_seqPosSet;
	/**
	 * Serialized as an int count followed by two strings per element; a new empty list is built in
	 * both init methods, so after either one this is never null.
	 */
	public List<XpoEmptySelectionFilterTextFieldsElement>		_textFields;
	public Integer												_careBooleans;
	public Integer												_inclBooleans;
	public Boolean												_only40;
	/**
	 * Serialized as an int count followed by one string and two ints per element.
	 */
	public List<XpoEmptySelectionFilterWtArrayElement>			_wtArray;
	/**
	 * Held as Long but written as a single byte, and parsed from a map with Byte.parseByte, so
	 * only -128 to 127 is accepted there; _tierLimit, _sortCriteria and _version follow the same
	 * rule.
	 */
	public Long													_fullWarn;
	public Long													_tierLimit;
	public Long													_sortCriteria;
	public Boolean												_direct;
	public Boolean												_ignoreWeightGroups;
	public Boolean												_super;
	public Long													_version;
	public Long													_wheeledEmpty;
	public Long													_quota;
	/**
	 * Present in the stream only from schema minor version 2; older streams leave this and
	 * _inclBooleans2 at 0.
	 */
	public Integer												_careBooleans2;
	public Integer												_inclBooleans2;
	/**
	 * Present only from minor version 3, defaulting to 0 before that.
	 */
	public Long													_quotaPriority;
	/**
	 * This field through _lastRunTime arrive together from minor version 4; older streams leave
	 * all eight at their defaults.
	 */
	public Long													_wq;
	public Boolean												_isActive;
	public Long													_limitNumberPlanned;
	public Long													_numOfPlansGenerated;
	public String												_chassisType;
	public Long													_priority;
	public Boolean												_lastRunHadErrors;
	/**
	 * Written with writeUTC; when absent it takes whatever BentoInstant.parseStringToDate(null)
	 * returns, in both init methods.
	 */
	public Date													_lastRunTime;
	/**
	 * Present only from minor version 5, otherwise "".
	 */
	public String												_turnOverTime;
	/**
	 * Present only from minor version 6, otherwise false.
	 */
	public Boolean												_isTwinUp;
	/**
	 * Present only from minor version 7, otherwise 0.
	 */
	public Long													_emtTimeHorizonMin;
	/**
	 * The five OD strings are the minor version 8 additions and the last values in the stream;
	 * older streams leave them "".
	 */
	public String												_odLeftCm;
	public String												_odRightCm;
	public String												_odFwdCm;
	public String												_odAftCm;
	public String												_odHighCm;

	/**
	 * Written first by convertToXpsObject and passed, with the minor version, to
	 * initFromXpsObjectMetadata when reading.
	 */
	private static final int									ENTITY_SCHEMA_MAJOR_VERSION	= 1;

	/**
	 * The newest stream layout this class writes; a new field needs this raised and a matching
	 * `_schemaMinorVersion < N` gate in initFromXpsObject, so streams of older versions still
	 * read.
	 */
	private static final int									ENTITY_SCHEMA_MINOR_VERSION	= 8;

	/**
	 * Column labels passed to reportDiff, one per field; they differ from the field names in case,
	 * as with WQ and the OD columns.
	 */
	protected static final String								COLUMN_NAME_Name									= "Name";
	protected static final String								COLUMN_NAME_UserGroup								= "UserGroup";
	protected static final String								COLUMN_NAME_RectLeft								= "RectLeft";
	protected static final String								COLUMN_NAME_RectTop									= "RectTop";
	protected static final String								COLUMN_NAME_RectRight								= "RectRight";
	protected static final String								COLUMN_NAME_RectBottom								= "RectBottom";
	protected static final String								COLUMN_NAME_CategorySet1							= "CategorySet1";
	protected static final String								COLUMN_NAME_CategorySet2							= "CategorySet2";
	protected static final String								COLUMN_NAME_CategorySet3							= "CategorySet3";
	protected static final String								COLUMN_NAME_CategorySet4							= "CategorySet4";
	protected static final String								COLUMN_NAME_CategorySet5							= "CategorySet5";
	protected static final String								COLUMN_NAME_CategorySet6							= "CategorySet6";
	protected static final String								COLUMN_NAME_CategorySet7							= "CategorySet7";
	protected static final String								COLUMN_NAME_CategorySet8							= "CategorySet8";
	protected static final String								COLUMN_NAME_RealPosSet								= "RealPosSet";
	protected static final String								COLUMN_NAME_SeqPosSet								= "SeqPosSet";
	protected static final String								COLUMN_NAME_TextFields								= "TextFields";
	protected static final String								COLUMN_NAME_CareBooleans							= "CareBooleans";
	protected static final String								COLUMN_NAME_InclBooleans							= "InclBooleans";
	protected static final String								COLUMN_NAME_Only40									= "Only40";
	protected static final String								COLUMN_NAME_WtArray									= "WtArray";
	protected static final String								COLUMN_NAME_FullWarn								= "FullWarn";
	protected static final String								COLUMN_NAME_TierLimit								= "TierLimit";
	protected static final String								COLUMN_NAME_SortCriteria							= "SortCriteria";
	protected static final String								COLUMN_NAME_Direct									= "Direct";
	protected static final String								COLUMN_NAME_IgnoreWeightGroups						= "IgnoreWeightGroups";
	protected static final String								COLUMN_NAME_Super									= "Super";
	protected static final String								COLUMN_NAME_Version									= "Version";
	protected static final String								COLUMN_NAME_WheeledEmpty							= "WheeledEmpty";
	protected static final String								COLUMN_NAME_Quota									= "Quota";
	protected static final String								COLUMN_NAME_CareBooleans2							= "CareBooleans2";
	protected static final String								COLUMN_NAME_InclBooleans2							= "InclBooleans2";
	protected static final String								COLUMN_NAME_QuotaPriority							= "QuotaPriority";
	protected static final String								COLUMN_NAME_WQ										= "WQ";
	protected static final String								COLUMN_NAME_IsActive								= "IsActive";
	protected static final String								COLUMN_NAME_LimitNumberPlanned						= "LimitNumberPlanned";
	protected static final String								COLUMN_NAME_NumOfPlansGenerated						= "NumOfPlansGenerated";
	protected static final String								COLUMN_NAME_ChassisType								= "ChassisType";
	protected static final String								COLUMN_NAME_Priority								= "Priority";
	protected static final String								COLUMN_NAME_LastRunHadErrors						= "LastRunHadErrors";
	protected static final String								COLUMN_NAME_LastRunTime								= "LastRunTime";
	protected static final String								COLUMN_NAME_TurnOverTime							= "TurnOverTime";
	protected static final String								COLUMN_NAME_IsTwinUp								= "IsTwinUp";
	protected static final String								COLUMN_NAME_EmtTimeHorizonMin						= "EmtTimeHorizonMin";
	protected static final String								COLUMN_NAME_ODLeftCm								= "ODLeftCm";
	protected static final String								COLUMN_NAME_ODRightCm								= "ODRightCm";
	protected static final String								COLUMN_NAME_ODFwdCm									= "ODFwdCm";
	protected static final String								COLUMN_NAME_ODAftCm									= "ODAftCm";
	protected static final String								COLUMN_NAME_ODHighCm								= "ODHighCm";

	/**
	 * Hands registerXpoFactory an anonymous factory keyed by 120 whose newXpo returns a fresh,
	 * uninitialised instance.
	 */
	public static void register()
	{
		registerXpoFactory(120, new IXpoFactory() {
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoEmptySelectionFilter();
			}
		});
	}

	/**
	 * Leaves every field null; an init method must run before convertToXpsObject or
	 * reportDifferences, which unbox or iterate the fields.
	 */
	public XpoEmptySelectionFilter()
	{
	}

	/**
	 * Builds the record straight from a binary stream by delegating to initFromXpsObject.
	 */
	public XpoEmptySelectionFilter(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	/**
	 * Serializes the record into a new XpsObject with a metadata header, the two schema version
	 * shorts, and then each field in declaration order. List fields are written as a count
	 * followed by their elements.
	 */
	@Override
	public XpsObject convertToXpsObject()
	{
		// A missing table id is written as -1 in the metadata rather than failing.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}
		// _objectVersion is unboxed here, so it must be set, as either init method does, or this
		// line throws NullPointerException.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "",
			_objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		// The stream opens with the schema major and minor version, ENTITY_SCHEMA_MAJOR_VERSION and
		// ENTITY_SCHEMA_MINOR_VERSION, the same constants passed in initFromXpsObject.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// Each write below must keep the position of its matching read in initFromXpsObject;
		// moving one shifts every later value.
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
		// The count comes from XpsObject.getNonNullCollectionSize and the loop skips null
		// children, and initFromXpsObject reads exactly that many string pairs, so the count must
		// equal the number of pairs written; the for-each also requires _textFields to be
		// non-null.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
		for (XpoEmptySelectionFilterTextFieldsElement child : _textFields)
		{
			if (child != null)
			{
				retObj.writeString(child._attributeName);
				retObj.writeString(child._textValue);
			}
		}
		retObj.writeBitSet32(_careBooleans);
		retObj.writeBitSet32(_inclBooleans);
		retObj.writeBoolean(_only40);
		// Same count-then-elements scheme as _textFields, but each element contributes three
		// values: the field name and the lower and upper bounds as ints.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
		for (XpoEmptySelectionFilterWtArrayElement child : _wtArray)
		{
			if (child != null)
			{
				retObj.writeString(child._weightField);
				retObj.writeInt(child._weightLower);
				retObj.writeInt(child._weightUpper);
			}
		}
		// Long fields written as single bytes; readByteObject on the reading side expects exactly
		// one byte here.
		retObj.writeByte(_fullWarn);
		retObj.writeByte(_tierLimit);
		retObj.writeByte(_sortCriteria);
		retObj.writeBoolean(_direct);
		retObj.writeBoolean(_ignoreWeightGroups);
		retObj.writeBoolean(_super);
		retObj.writeByte(_version);
		// Written as ints, matching readIntObject in initFromXpsObject.
		retObj.writeInt(_wheeledEmpty);
		retObj.writeInt(_quota);
		// From here on, each group of writes corresponds to one version gate in initFromXpsObject,
		// in gate order from minor version 2 up to 8.
		retObj.writeBitSet32(_careBooleans2);
		retObj.writeBitSet32(_inclBooleans2);
		retObj.writeInt(_quotaPriority);
		// Written as a database object id, like _userGroup, not as a plain int.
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
		// The minor version 8 strings close the stream, matching the last gate in
		// initFromXpsObject.
		retObj.writeString(_odLeftCm);
		retObj.writeString(_odRightCm);
		retObj.writeString(_odFwdCm);
		retObj.writeString(_odAftCm);
		retObj.writeString(_odHighCm);
		return retObj;
	}

	/**
	 * Builds the record from string maps: scalar values are keyed by field name with a leading
	 * underscore in inMap, and list entries are comma-joined strings in inArrayMap. The four
	 * header keys are required, since Long.parseLong throws NumberFormatException on a missing
	 * (null) value; every other key is optional and falls back to a default.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// Fallback for list sub-values that the comma split does not supply.
		String emptyString = "";
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// The map carries no schema version, so the record is stamped as the newest layout and
		// every field, including the late additions, is filled.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Every field is set to its default before the map is consulted, so a missing key leaves
		// 0, "", false or an empty list rather than a value left over from an earlier init.
		_name = "";
		_userGroup = 0l;
		_rectLeft = 0l;
		_rectTop = 0l;
		_rectRight = 0l;
		_rectBottom = 0l;
		_categorySet1 = 0;
		_categorySet2 = 0;
		_categorySet3 = 0;
		_categorySet4 = 0;
		_categorySet5 = 0;
		_categorySet6 = 0;
		_categorySet7 = 0;
		_categorySet8 = 0;
		_realPosSet = 0b0;
		_seqPosSet = 0b0;
		_textFields = new ArrayList<XpoEmptySelectionFilter.XpoEmptySelectionFilterTextFieldsElement>();
		_careBooleans = 0;
		_inclBooleans = 0;
		_only40 = false;
		_wtArray = new ArrayList<XpoEmptySelectionFilter.XpoEmptySelectionFilterWtArrayElement>();
		_fullWarn = 0l;
		_tierLimit = 0l;
		_sortCriteria = 0l;
		_direct = false;
		_ignoreWeightGroups = false;
		_super = false;
		_version = 0l;
		_wheeledEmpty = 0l;
		_quota = 0l;
		String value = inMap.get("_name");
		if (value != null)
		{
			_name = value;
		}
		value = inMap.get("_userGroup");
		if (value != null)
		{
			// Parsed as int and then widened, so "123" becomes 123L, while a value outside int
			// range throws NumberFormatException.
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
		// Each item is split at its first comma only (limit 2), so the text value may contain
		// commas: "Color,red,blue" gives attribute "Color" and value "red,blue", and "Color" alone
		// gives value "".
		ArrayList<String> values = inArrayMap.get("_textFields");
		if (values != null)
		{
			int valuesCt = values.size();
			for (String itemValue : values)
			{
				String[] subValues = itemValue.split(",", 2);
				int subLength = subValues.length;
				XpoEmptySelectionFilterTextFieldsElement child = new XpoEmptySelectionFilterTextFieldsElement();
				// Each `++subIndex < subLength` test moves to the next piece and takes it if it
				// exists, otherwise the fallback; this lets short items leave later parts at their
				// defaults.
				int subIndex = -1;
				child._attributeName = ++subIndex < subLength ? subValues[subIndex] : emptyString;
				child._textValue = ++subIndex < subLength ? subValues[subIndex] : emptyString;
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
			_only40 = Boolean.parseBoolean(value);
		}
		values = inArrayMap.get("_wtArray");
		if (values != null)
		{
			int valuesCt = values.size();
			for (String itemValue : values)
			{
				// Split at every comma with no limit, and String.split drops trailing empty
				// pieces: "Gross,100,200" gives 100 and 200, "Gross,100," gives 100 and 0, and
				// "Gross,,200" throws NumberFormatException on the empty middle piece.
				String[] subValues = itemValue.split(",");
				int subLength = subValues.length;
				XpoEmptySelectionFilterWtArrayElement child = new XpoEmptySelectionFilterWtArrayElement();
				int subIndex = -1;
				child._weightField = ++subIndex < subLength ? subValues[subIndex] : emptyString;
				child._weightLower = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex]))
						: Long.valueOf(0l);
				child._weightUpper = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex]))
						: Long.valueOf(0l);
				_wtArray.add(child);
			}
		}
		value = inMap.get("_fullWarn");
		if (value != null)
		{
			// Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException
			// instead of being stored.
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
		// The fields below are defaulted and read in the same groups as the version gates in
		// initFromXpsObject, each group starting from its default.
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
		_quotaPriority = 0l;
		value = inMap.get("_quotaPriority");
		if (value != null)
		{
			_quotaPriority = (long)Integer.parseInt(value);
		}
		_wq = 0l;
		_isActive = false;
		_limitNumberPlanned = 0l;
		_numOfPlansGenerated = 0l;
		_chassisType = "";
		_priority = 0l;
		_lastRunHadErrors = false;
		// The same default initFromXpsObject uses for streams older than minor version 4, so both
		// paths start _lastRunTime alike.
		_lastRunTime = BentoInstant.parseStringToDate(null);
		value = inMap.get("_wq");
		if (value != null)
		{
			// Parsed as an int here, although the stream form treats _wq as a database object id.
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
			// The string format accepted here is whatever BentoInstant.parseStringToDate expects.
			_lastRunTime = BentoInstant.parseStringToDate(value);
		}
		_turnOverTime = "";
		value = inMap.get("_turnOverTime");
		if (value != null)
		{
			_turnOverTime = value;
		}
		_isTwinUp = false;
		value = inMap.get("_isTwinUp");
		if (value != null)
		{
			_isTwinUp = Boolean.parseBoolean(value);
		}
		_emtTimeHorizonMin = 0l;
		value = inMap.get("_emtTimeHorizonMin");
		if (value != null)
		{
			_emtTimeHorizonMin = (long)Integer.parseInt(value);
		}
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

	/**
	 * Reads the header through initFromXpsObjectMetadata and then every field in the order
	 * convertToXpsObject writes them. The gates compare _schemaMinorVersion after that header
	 * step, so the header call must come first, and each gated read must stay in the same position
	 * as its write.
	 */
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoEmptySelectionFilter", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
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
		// The int count drives how many attribute/value string pairs follow, and a fresh list
		// replaces any earlier contents.
		int numTextFields = reader.readInt();
		_textFields = new ArrayList<XpoEmptySelectionFilter.XpoEmptySelectionFilterTextFieldsElement>();
		for (int i = 0; i < numTextFields; i++)
		{
			XpoEmptySelectionFilterTextFieldsElement child = new XpoEmptySelectionFilterTextFieldsElement();
			child._attributeName = reader.readString();
			child._textValue = reader.readString();
			_textFields.add(child);
		}
		_careBooleans = reader.readBitSet32Object();
		_inclBooleans = reader.readBitSet32Object();
		_only40 = reader.readBooleanObject();
		// Same pattern: a count, then a string and two ints per weight element.
		int numWtArray = reader.readInt();
		_wtArray = new ArrayList<XpoEmptySelectionFilter.XpoEmptySelectionFilterWtArrayElement>();
		for (int i = 0; i < numWtArray; i++)
		{
			XpoEmptySelectionFilterWtArrayElement child = new XpoEmptySelectionFilterWtArrayElement();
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
		// Worked case: a stream of minor version 3 reads _careBooleans2, _inclBooleans2 and
		// _quotaPriority, then fails every gate from `< 4` upward, so _wq through the OD strings
		// take their defaults.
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
			_quotaPriority = 0l;
		}
		else
		{
			_quotaPriority = reader.readIntObject();
		}
		// The minor version 4 group is read as one unit; splitting it would misalign every later
		// read for streams of that version.
		if (_schemaMinorVersion < 4)
		{
			_wq = 0l;
			_isActive = false;
			_limitNumberPlanned = 0l;
			_numOfPlansGenerated = 0l;
			_chassisType = "";
			_priority = 0l;
			_lastRunHadErrors = false;
			_lastRunTime = BentoInstant.parseStringToDate(null);
		}
		else
		{
			// Read as a database object id, matching writeDBObjectID in convertToXpsObject.
			_wq = reader.readDBObjectID();
			_isActive = reader.readBooleanObject();
			_limitNumberPlanned = reader.readIntObject();
			_numOfPlansGenerated = reader.readIntObject();
			_chassisType = reader.readString();
			_priority = reader.readIntObject();
			_lastRunHadErrors = reader.readBooleanObject();
			_lastRunTime = reader.readUTC();
		}
		if (_schemaMinorVersion < 5)
		{
			_turnOverTime = "";
		}
		else
		{
			_turnOverTime = reader.readString();
		}
		if (_schemaMinorVersion < 6)
		{
			_isTwinUp = false;
		}
		else
		{
			_isTwinUp = reader.readBooleanObject();
		}
		if (_schemaMinorVersion < 7)
		{
			_emtTimeHorizonMin = 0l;
		}
		else
		{
			_emtTimeHorizonMin = reader.readIntObject();
		}
		// Minor version 8 equals ENTITY_SCHEMA_MINOR_VERSION, so a stream written by this class
		// always reaches the else branch.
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

	/**
	 * Compares this record with another of the same class, column by column, collecting results
	 * into inDiffReport and inMatches through reportDiff. It returns true when the header or any
	 * column differs. inAllowCustomDifferences is accepted but not consulted here.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		// The cast throws ClassCastException if inOther is a different cache object type.
		XpoEmptySelectionFilter other = (XpoEmptySelectionFilter)inOther;
		// reportDiff is evaluated before `|| isDifferent`, so it runs for every column even after
		// a difference is found, and each column is recorded as a difference or a match.
		isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UserGroup, _userGroup, other._userGroup, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectLeft, _rectLeft, other._rectLeft, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectTop, _rectTop, other._rectTop, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectRight, _rectRight, other._rectRight, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectBottom, _rectBottom, other._rectBottom, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet1, _categorySet1, other._categorySet1, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet2, _categorySet2, other._categorySet2, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet3, _categorySet3, other._categorySet3, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet4, _categorySet4, other._categorySet4, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet5, _categorySet5, other._categorySet5, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet6, _categorySet6, other._categorySet6, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet7, _categorySet7, other._categorySet7, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet8, _categorySet8, other._categorySet8, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RealPosSet, _realPosSet, other._realPosSet, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SeqPosSet, _seqPosSet, other._seqPosSet, inDiffReport, inMatches)
				|| isDifferent;
		// The list columns go through the same reportDiff entry point; the element classes below
		// supply getSummaryString for rendering their entries.
		isDifferent = reportDiff(COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans, _careBooleans, other._careBooleans, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans, _inclBooleans, other._inclBooleans, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Only40, _only40, other._only40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FullWarn, _fullWarn, other._fullWarn, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SortCriteria, _sortCriteria, other._sortCriteria, inDiffReport,
				inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IgnoreWeightGroups, _ignoreWeightGroups, other._ignoreWeightGroups,
				inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WheeledEmpty, _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Quota, _quota, other._quota, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans2, _careBooleans2, other._careBooleans2, inDiffReport,
				inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans2, _inclBooleans2, other._inclBooleans2, inDiffReport,
				inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QuotaPriority, _quotaPriority, other._quotaPriority, inDiffReport,
				inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WQ, _wq, other._wq, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LimitNumberPlanned, _limitNumberPlanned, other._limitNumberPlanned,
				inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_NumOfPlansGenerated, _numOfPlansGenerated, other._numOfPlansGenerated,
				inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ChassisType, _chassisType, other._chassisType, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastRunHadErrors, _lastRunHadErrors, other._lastRunHadErrors, inDiffReport,
				inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastRunTime, _lastRunTime, other._lastRunTime, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TurnOverTime, _turnOverTime, other._turnOverTime, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsTwinUp, _isTwinUp, other._isTwinUp, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EmtTimeHorizonMin, _emtTimeHorizonMin, other._emtTimeHorizonMin,
				inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODLeftCm, _odLeftCm, other._odLeftCm, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODRightCm, _odRightCm, other._odRightCm, inDiffReport, inMatches)
				|| isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODFwdCm, _odFwdCm, other._odFwdCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODAftCm, _odAftCm, other._odAftCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODHighCm, _odHighCm, other._odHighCm, inDiffReport, inMatches)
				|| isDifferent;
		// The entity name is added to the report only when something else differed, and its own
		// result does not change the return value.
		if (isDifferent)
		{
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}

	/**
	 * One attribute/value pair of _textFields. Its package-private fields are filled by both init
	 * methods and read by convertToXpsObject.
	 */
	public static class XpoEmptySelectionFilterTextFieldsElement extends DiffableXpoSubObject
	{
		String _attributeName;
		String _textValue;

		/**
		 * Renders as {"Color","red",} with a trailing comma after the last value; a null field
		 * prints as "null" inside the quotes.
		 */
		@Override
		@NotNull
		public String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _attributeName + "\",");
			sb.append("\"" + _textValue + "\",");
			sb.append("}");
			return sb.toString();
		}
	}

	/**
	 * One _wtArray entry: a field name plus lower and upper bounds, kept as Long but written to
	 * the stream as ints.
	 */
	public static class XpoEmptySelectionFilterWtArrayElement extends DiffableXpoSubObject
	{
		String _weightField;
		Long _weightLower;
		Long _weightUpper;

		/**
		 * The numbers are quoted like strings, e.g. {"Gross","100","200",}, and a null bound
		 * prints as "null".
		 */
		@Override
		@NotNull
		public String getSummaryString()
		{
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
