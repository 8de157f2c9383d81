/*
 * Holds one cached user-filter entity and converts it between three forms: a versioned binary
 * XpsObject, a map of field texts, and a field-by-field difference report. convertToXpsObject
 * writes the schema major and minor versions and then every field in one fixed order.
 * initFromXpsObject reads them back in that same order, filling defaults for fields that came
 * after the payload's minor version. initFromHashMap builds the same state from text, first
 * setting defaults and then splitting each child-array entry on commas. register installs a
 * factory for empty instances, and the two nested element classes hold the rows of the two child
 * lists.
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
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Every entity field is public and boxed, and none has an initializer, so all of them are null
 * until one of the init methods runs.
 */
public class XpoUserFilter extends AbstractXpsCacheObject
{


	/**
	 * One row of _textFields: a name and value pair. In binary form it is two consecutive strings,
	 * and in map form it is one "name,value" entry.
	 */
	public static class XpoUserFilterTextFieldsElement extends DiffableXpoSubObject
	{
		/**
		 * Builds a quoted, comma-terminated pair; for example attribute "a" and value "b" give
		 * {"a","b",}, and a null field shows as "null" through string concatenation.
		 */
		@Override
		public @NotNull String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _attributeName + "\",");
			sb.append("\"" + _textValue + "\",");
			sb.append("}");

			return sb.toString();
		}

		//Set in the order of Entity Schema.
		String _attributeName;
		/**
		 * When filled by initFromHashMap this may itself contain commas, because that split stops
		 * after the first comma.
		 */
		String _textValue;

	}
	/**
	 * One row of _wtArray: a field name with lower and upper bounds, written as a string followed
	 * by two ints and parsed from a "name,lower,upper" entry.
	 */
	public static class XpoUserFilterWtArrayElement extends DiffableXpoSubObject
	{
		/**
		 * Same layout as the text-field summary, with three parts: field "w" with bounds 1 and 2
		 * gives {"w","1","2",}.
		 */
		@Override
		public @NotNull String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _weightField + "\",");
			sb.append("\"" + _weightLower + "\",");
			sb.append("\"" + _weightUpper + "\",");
			sb.append("}");

			return sb.toString();
		}

		//Set in the order of Entity Schema.
		String _weightField;
		/**
		 * Boxed as Long, but both bounds are parsed with Integer.parseInt and written with
		 * writeInt, so values stay within int range; initFromHashMap stores 0 when a part is
		 * missing or blank.
		 */
		Long _weightLower;
		Long _weightUpper;

	}



	/**
	 * Leaves every field null; the factory in register uses this, and the caller must then run
	 * initFromXpsObject or initFromHashMap before converting or comparing.
	 */
	public XpoUserFilter()
	{

	}

	/**
	 * Decodes the binary payload at once, so the new instance is fully populated when construction
	 * returns.
	 */
	public XpoUserFilter(@NotNull XpsObject inObj)
	{
		this.initFromXpsObject(inObj);
	}

	/**
	 * Registers a factory under key 37 whose newXpo returns a fresh, uninitialised XpoUserFilter
	 * on every call.
	 */
	public static void register()
	{
        registerXpoFactory(37, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoUserFilter();
			}
		});
	}


	@Override
	public XpsObject convertToXpsObject()
	{

		// A null table id is sent as -1 in the metadata instead of failing the unboxing.
		int tableId = -1;
		if(_tableId != null)
			 tableId = _tableId.intValue();

		// Originator is UNKNOWN and the three string slots are empty. _objectVersion is unboxed
		// here, so it must already be set, which initFromHashMap does from its map.
		XpsObjectMetadata metaData =
				new XpsObjectMetadata(Originator.UNKNOWN,
									  "",
									  "",
									  _gkey,
									  tableId,
									  _pkey,
									  "",
									  _objectVersion.intValue());

		//writable xps Object, schema, entity id
		XpsObject retObj = new XpsObject(metaData, 10);

		//Add the major and Minor Schema Version
		retObj.writeShort(XpoUserFilter.ENTITY_SCHEMA_MAJOR_VERSION);
		// Minor version follows major; initFromXpsObject compares the stored minor version against
		// 2 through 8 to decide which trailing fields the payload holds.
		retObj.writeShort(XpoUserFilter.ENTITY_SCHEMA_MINOR_VERSION);

		//write out fields for Entity
		retObj.writeString(_name);
		// Written as a database object id so that readDBObjectID can read it back at the same
		// position.
		retObj.writeDBObjectID(_userGroup);
		retObj.writeInt(_rectLeft);
		retObj.writeInt(_rectTop);
		retObj.writeInt(_rectRight);
		retObj.writeInt(_rectBottom);
		// The eight category bit sets are written in numeric order, 1 to 8, and read back in that
		// same order.
		retObj.writeBitSet32(_categorySet1);
		retObj.writeBitSet32(_categorySet2);
		retObj.writeBitSet32(_categorySet3);
		retObj.writeBitSet32(_categorySet4);
		retObj.writeBitSet32(_categorySet5);
		retObj.writeBitSet32(_categorySet6);
		retObj.writeBitSet32(_categorySet7);
		retObj.writeBitSet32(_categorySet8);
		// These two are 8-bit sets, unlike the 32-bit sets around them, and the reader uses
		// readBitSet8Object at this point.
		retObj.writeBitSet8(_realPosSet);
		retObj.writeBitSet8(_seqPosSet);
		// Count prefix for the text-field rows; the reader reads this int and then loops exactly
		// that many times, reading two strings per row.
		retObj.writeInt(_textFields.size());
		for (XpoUserFilterTextFieldsElement child : _textFields) {
			if (Objects.nonNull(child)) {
				retObj.writeString(child._attributeName);
				retObj.writeString(child._textValue);
			}
		}
		// The first pair of boolean bit sets; the second pair (careBooleans2 and inclBooleans2)
		// comes later because it belongs to schema revision 2.
		retObj.writeBitSet32(_careBooleans);
		retObj.writeBitSet32(_inclBooleans);
		retObj.writeBoolean(_only40);
		// Count prefix for the weight rows, each written as one string and two ints.
		retObj.writeInt(_wtArray.size());
		for (XpoUserFilterWtArrayElement child : _wtArray) {
			if (Objects.nonNull(child)) {
				retObj.writeString(child._weightField);
				retObj.writeInt(child._weightLower);
				retObj.writeInt(child._weightUpper);
			}
		}
		// These three Long fields go out as single bytes; initFromHashMap fills them with
		// Byte.parseByte, which limits them to -128 to 127.
		retObj.writeByte(_fullWarn);
		retObj.writeByte(_tierLimit);
		retObj.writeByte(_sortCriteria);
		retObj.writeBoolean(_direct);
		retObj.writeBoolean(_ignoreWeightGroups);
		retObj.writeBoolean(_super);
		retObj.writeByte(_version);
		retObj.writeInt(_wheeledEmpty);
		retObj.writeInt(_quota);
		// From here on, each group matches one revision block in initFromXpsObject (2, 3, 4, 5, 6,
		// 7, 8). All groups are always written because the header carries the current minor
		// version, 8.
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
		// The last-run time is written with writeUTC and read back with readUTC in the revision 4
		// block.
		retObj.writeUTC(_lastRunTime);
		retObj.writeString(_turnOverTime);
		retObj.writeBoolean(_isTwinUp);
		retObj.writeInt(_emtTimeHorizonMin);
		retObj.writeString(_odLeftCm);
		retObj.writeString(_odRightCm);
		retObj.writeString(_odFwdCm);
		retObj.writeString(_odAftCm);
		// The last field in the layout. A new field must be appended after it, under a new minor
		// version and a matching version check in the reader.
		retObj.writeString(_odHighCm);

		// The returned object carries the metadata built above plus the full field stream.
		return retObj;
	}

	/**
	 * Fills the entity from text: the four header keys are required, every other field gets a
	 * default first, and then any key present in the map overrides its default.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String,String> inMap,
		@NotNull Map<String, ArrayList<String>> inArrayMap)
	{

		// These four keys must be present and numeric; a missing one reaches Long.parseLong as
		// null, which throws NumberFormatException.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// The current schema versions are stamped regardless of the map's contents, so a later
		// convertToXpsObject writes a full revision 8 layout.
		_schemaMinorVersion = (short) XpoUserFilter.ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = (short) XpoUserFilter.ENTITY_SCHEMA_MAJOR_VERSION;
		//Set Defaults:
		_name = "";
		// Defaults match what the binary reader gives for absent data, and they also clear values
		// left over if this instance was filled before.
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

		//Retrieve values from hashmap for the entity fields, and from the array map for the child arrays.
		String lValue;
		// Each scalar follows the same rule: a null lookup keeps the default. Numeric text goes
		// through Integer.parseInt and is then widened, so text outside int range throws
		// NumberFormatException.
		lValue = inMap.get("_name");
		if (Objects.nonNull(lValue)) {
			_name = lValue;
		}
		lValue = inMap.get("_userGroup");
		if (Objects.nonNull(lValue)) {
			// Parsed as plain int text here, although the binary form stores this value as a
			// database object id.
			_userGroup = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_rectLeft");
		if (Objects.nonNull(lValue)) {
			_rectLeft = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_rectTop");
		if (Objects.nonNull(lValue)) {
			_rectTop = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_rectRight");
		if (Objects.nonNull(lValue)) {
			_rectRight = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_rectBottom");
		if (Objects.nonNull(lValue)) {
			_rectBottom = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_categorySet1");
		if (Objects.nonNull(lValue)) {
			_categorySet1 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet2");
		if (Objects.nonNull(lValue)) {
			_categorySet2 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet3");
		if (Objects.nonNull(lValue)) {
			_categorySet3 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet4");
		if (Objects.nonNull(lValue)) {
			_categorySet4 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet5");
		if (Objects.nonNull(lValue)) {
			_categorySet5 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet6");
		if (Objects.nonNull(lValue)) {
			_categorySet6 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet7");
		if (Objects.nonNull(lValue)) {
			_categorySet7 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_categorySet8");
		if (Objects.nonNull(lValue)) {
			_categorySet8 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_realPosSet");
		if (Objects.nonNull(lValue)) {
			_realPosSet = XpsObjectConverterUtil.parseBitSet8(lValue);
		}
		lValue = inMap.get("_seqPosSet");
		if (Objects.nonNull(lValue)) {
			_seqPosSet = XpsObjectConverterUtil.parseBitSet8(lValue);
		}

		String splitChar;
		ArrayList<String> lValues;

		// Each list entry becomes one child row, appended in list order to the freshly created
		// _textFields; a missing key leaves the list empty.
		lValues = inArrayMap.get("_textFields");
		if (Objects.nonNull(lValues)) {
			// A split limit of 2 keeps everything after the first comma in the value: "k,a,b"
			// gives ["k", "a,b"].
			int lLenOfValues = 2;
			splitChar = ",";
			int lIndex = 0;
			for (String lStrVal : lValues) {
				String[] lSubValues = lStrVal.split(splitChar,lLenOfValues);
				XpoUserFilter.XpoUserFilterTextFieldsElement child = new XpoUserFilter.XpoUserFilterTextFieldsElement();
				int lSubLength = lSubValues.length;
				// The index restarts at -1 for each entry and is pre-incremented, so a missing
				// part becomes an empty string; "k" alone gives attribute "k" and value "".
				lIndex = -1;
				child._attributeName = (++lIndex < lSubLength) ? lSubValues[lIndex] : "";
				child._textValue = (++lIndex < lSubLength) ? lSubValues[lIndex] : "";
				_textFields.add(child);
			}
		}
		lValue = inMap.get("_careBooleans");
		if (Objects.nonNull(lValue)) {
			_careBooleans = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_inclBooleans");
		if (Objects.nonNull(lValue)) {
			_inclBooleans = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		// Boolean.parseBoolean yields true only for "true" in any letter case, so any other
		// present text sets false.
		lValue = inMap.get("_only40");
		if (Objects.nonNull(lValue)) {
			_only40 = Boolean.parseBoolean(lValue);
		}
		lValues = inArrayMap.get("_wtArray");
		if (Objects.nonNull(lValues)) {
			// A split limit of 0 drops trailing empty strings: "w,5," gives ["w","5"], so the
			// upper bound falls back to 0.
			int lLenOfValues = 0;
			splitChar = ",";
			int lIndex = 0;
			for (String lStrVal : lValues) {
				String[] lSubValues = lStrVal.split(splitChar,lLenOfValues);
				XpoUserFilter.XpoUserFilterWtArrayElement child = new XpoUserFilter.XpoUserFilterWtArrayElement();
				int lSubLength = lSubValues.length;
				lIndex = -1;
				child._weightField = (++lIndex < lSubLength) ? lSubValues[lIndex] :  "";
				// A part that is absent or only whitespace becomes 0; "w,,7" gives lower 0 and
				// upper 7. A non-blank part goes untrimmed to Integer.parseInt, so it must have no
				// surrounding spaces.
				child._weightLower = (++lIndex < lSubLength && !lSubValues[lIndex].trim().isEmpty()) ? Long.valueOf(Integer.parseInt(lSubValues[lIndex])) :  Long.valueOf(0L);
				child._weightUpper = (++lIndex < lSubLength && !lSubValues[lIndex].trim().isEmpty()) ? Long.valueOf(Integer.parseInt(lSubValues[lIndex])) :  Long.valueOf(0L);
				_wtArray.add(child);
			}
		}
		// Byte.parseByte accepts only -128 to 127, the same width convertToXpsObject uses for this
		// field.
		lValue = inMap.get("_fullWarn");
		if (Objects.nonNull(lValue)) {
			_fullWarn = (long) Byte.parseByte(lValue);
		}
		lValue = inMap.get("_tierLimit");
		if (Objects.nonNull(lValue)) {
			_tierLimit = (long) Byte.parseByte(lValue);
		}
		lValue = inMap.get("_sortCriteria");
		if (Objects.nonNull(lValue)) {
			_sortCriteria = (long) Byte.parseByte(lValue);
		}
		lValue = inMap.get("_direct");
		if (Objects.nonNull(lValue)) {
			_direct = Boolean.parseBoolean(lValue);
		}
		lValue = inMap.get("_ignoreWeightGroups");
		if (Objects.nonNull(lValue)) {
			_ignoreWeightGroups = Boolean.parseBoolean(lValue);
		}
		lValue = inMap.get("_super");
		if (Objects.nonNull(lValue)) {
			_super = Boolean.parseBoolean(lValue);
		}
		lValue = inMap.get("_version");
		if (Objects.nonNull(lValue)) {
			_version = (long) Byte.parseByte(lValue);
		}
		lValue = inMap.get("_wheeledEmpty");
		if (Objects.nonNull(lValue)) {
			_wheeledEmpty = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_quota");
		if (Objects.nonNull(lValue)) {
			_quota = (long) Integer.parseInt(lValue);
		}
		// The fields added in later revisions are defaulted and then read in revision groups,
		// mirroring the version blocks of the binary reader.
		_careBooleans2 = 0;
		_inclBooleans2 = 0;
		lValue = inMap.get("_careBooleans2");
		if (Objects.nonNull(lValue)) {
			_careBooleans2 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		lValue = inMap.get("_inclBooleans2");
		if (Objects.nonNull(lValue)) {
			_inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(lValue);
		}
		_quotaPriority = 0L;
		lValue = inMap.get("_quotaPriority");
		if (Objects.nonNull(lValue)) {
			_quotaPriority = (long) Integer.parseInt(lValue);
		}
		_wq = 0L;
		_isActive = false;
		_limitNumberPlanned = 0L;
		_numOfPlansGenerated = 0L;
		_chassisType = "";
		_priority = 0L;
		_lastRunHadErrors = false;
		// The default comes from the same parseStringToDate(null) call that the binary reader uses
		// for payloads before revision 4, so both paths agree on an absent last-run time.
		_lastRunTime = BentoInstant.parseStringToDate(null);
		lValue = inMap.get("_wq");
		if (Objects.nonNull(lValue)) {
			_wq = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_isActive");
		if (Objects.nonNull(lValue)) {
			_isActive = Boolean.parseBoolean(lValue);
		}
		lValue = inMap.get("_limitNumberPlanned");
		if (Objects.nonNull(lValue)) {
			_limitNumberPlanned = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_numOfPlansGenerated");
		if (Objects.nonNull(lValue)) {
			_numOfPlansGenerated = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_chassisType");
		if (Objects.nonNull(lValue)) {
			_chassisType = lValue;
		}
		lValue = inMap.get("_priority");
		if (Objects.nonNull(lValue)) {
			_priority = (long) Integer.parseInt(lValue);
		}
		lValue = inMap.get("_lastRunHadErrors");
		if (Objects.nonNull(lValue)) {
			_lastRunHadErrors = Boolean.parseBoolean(lValue);
		}
		lValue = inMap.get("_lastRunTime");
		if (Objects.nonNull(lValue)) {
			_lastRunTime = BentoInstant.parseStringToDate(lValue);
		}
		// Revision 5 field: empty unless the key is present.
		_turnOverTime = "";
		lValue = inMap.get("_turnOverTime");
		if (Objects.nonNull(lValue)) {
			_turnOverTime = lValue;
		}
		// Revision 6 field: false unless the key holds "true".
		_isTwinUp = false;
		lValue = inMap.get("_isTwinUp");
		if (Objects.nonNull(lValue)) {
			_isTwinUp = Boolean.parseBoolean(lValue);
		}
		// Revision 7 field, parsed as int text.
		_emtTimeHorizonMin = 0L;
		lValue = inMap.get("_emtTimeHorizonMin");
		if (Objects.nonNull(lValue)) {
			_emtTimeHorizonMin = (long) Integer.parseInt(lValue);
		}
		// The five revision 8 strings default to empty, and each is overridden on its own, so a
		// map may supply any subset of them.
		_odLeftCm = "";
		_odRightCm = "";
		_odFwdCm = "";
		_odAftCm = "";
		_odHighCm = "";
		lValue = inMap.get("_odLeftCm");
		if (Objects.nonNull(lValue)) {
			_odLeftCm = lValue;
		}
		lValue = inMap.get("_odRightCm");
		if (Objects.nonNull(lValue)) {
			_odRightCm = lValue;
		}
		lValue = inMap.get("_odFwdCm");
		if (Objects.nonNull(lValue)) {
			_odFwdCm = lValue;
		}
		lValue = inMap.get("_odAftCm");
		if (Objects.nonNull(lValue)) {
			_odAftCm = lValue;
		}
		lValue = inMap.get("_odHighCm");
		if (Objects.nonNull(lValue)) {
			_odHighCm = lValue;
		}


	}

	/**
	 * Decodes a binary payload. After the header, reads must follow exactly the order used by
	 * convertToXpsObject, because the reader is a sequential stream with no field tags.
	 */
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		// The header is consumed first with this class's name and current versions, so the field
		// reads below start at the first entity field.
		super.initFromXpsObjectMetadata("XpoUserFilter", inObj.meta(),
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
				// Count-prefixed list: a new list replaces any previous one, and exactly
				// textFieldsArrLen rows of two strings are read.
				int textFieldsArrLen = reader.readInt();
				_textFields = new ArrayList<>();
				for(int textFieldsArrLenIdx = 0; textFieldsArrLenIdx < textFieldsArrLen; textFieldsArrLenIdx++) {
					XpoUserFilter.XpoUserFilterTextFieldsElement arrChild = new XpoUserFilter.XpoUserFilterTextFieldsElement();
					arrChild._attributeName = reader.readString();
					arrChild._textValue = reader.readString();
					_textFields.add(arrChild);
				}
				_careBooleans = reader.readBitSet32Object();
				_inclBooleans = reader.readBitSet32Object();
				_only40 = reader.readBooleanObject();
				// Same count-prefixed scheme for weight rows: one string and two ints each.
				int wtArrayArrLen = reader.readInt();
				_wtArray = new ArrayList<>();
				for(int wtArrayArrLenIdx = 0; wtArrayArrLenIdx < wtArrayArrLen; wtArrayArrLenIdx++) {
					XpoUserFilter.XpoUserFilterWtArrayElement arrChild = new XpoUserFilter.XpoUserFilterWtArrayElement();
					arrChild._weightField = reader.readString();
					arrChild._weightLower = reader.readIntObject();
					arrChild._weightUpper = reader.readIntObject();
					_wtArray.add(arrChild);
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
								// Each block below is chosen by the payload's minor version. For
								// example, a payload at version 3 reads the revision 2 and 3
								// fields from the stream and takes the default branch for
								// revisions 4 through 8.
								if(_schemaMinorVersion < 2)
				{
					// Hit before schema rev 2. Fill in defaults.  => careBooleans2 bitset32
					_careBooleans2 = Integer.valueOf("0");
					// Integer.valueOf("0") is simply 0, the same default initFromHashMap uses.
					_inclBooleans2 = Integer.valueOf("0");
				}
				else
				{
					// Hit at schema rev 2 and later => careBooleans2 bitset32
					_careBooleans2 = reader.readBitSet32Object();
					_inclBooleans2 = reader.readBitSet32Object();
				}
								// Revision 3 adds one int. Older payloads get 0, and no bytes are
								// consumed.
								if(_schemaMinorVersion < 3)
				{
					// Hit before schema rev 3. Fill in defaults.  => quotaPriority int
					_quotaPriority = 0L;
				}
				else
				{
					// Hit at schema rev 3 and later => quotaPriority int
					_quotaPriority = reader.readIntObject();
				}
								// Revision 4 added eight fields together, so a payload holds
								// either all of them or none; they must be read in this exact
								// order.
								if(_schemaMinorVersion < 4)
				{
					// Hit before schema rev 4. Fill in defaults.  => wq dbref
					_wq = 0L;
					_isActive = Boolean.valueOf("false");
					_limitNumberPlanned = 0L;
					_numOfPlansGenerated = 0L;
					_chassisType = "";
					_priority = 0L;
					_lastRunHadErrors = Boolean.valueOf("false");
					_lastRunTime = BentoInstant.parseStringToDate(null);
				}
				else
				{
					// Hit at schema rev 4 and later => wq dbref
					_wq = reader.readDBObjectID();
					// The boolean and int reads here return boxed values straight into the fields.
					_isActive = reader.readBooleanObject();
					_limitNumberPlanned = reader.readIntObject();
					_numOfPlansGenerated = reader.readIntObject();
					_chassisType = reader.readString();
					_priority = reader.readIntObject();
					_lastRunHadErrors = reader.readBooleanObject();
					_lastRunTime = reader.readUTC();
				}
								// Revision 5: one string, empty by default.
								if(_schemaMinorVersion < 5)
				{
					// Hit before schema rev 5. Fill in defaults.  => turnOverTime text
					_turnOverTime = "";
				}
				else
				{
					// Hit at schema rev 5 and later => turnOverTime text
					_turnOverTime = reader.readString();
				}
								// Revision 6: one boolean, false by default.
								if(_schemaMinorVersion < 6)
				{
					// Hit before schema rev 6. Fill in defaults.  => isTwinUp boolean
					_isTwinUp = Boolean.valueOf("false");
				}
				else
				{
					// Hit at schema rev 6 and later => isTwinUp boolean
					_isTwinUp = reader.readBooleanObject();
				}
								// Revision 7: one int, 0 by default.
								if(_schemaMinorVersion < 7)
				{
					// Hit before schema rev 7. Fill in defaults.  => emtTimeHorizonMin int
					_emtTimeHorizonMin = 0L;
				}
				else
				{
					// Hit at schema rev 7 and later => emtTimeHorizonMin int
					_emtTimeHorizonMin = reader.readIntObject();
				}
								// Revision 8 added five strings together; older payloads get five
								// empty strings.
								if(_schemaMinorVersion < 8)
				{
					// Hit before schema rev 8. Fill in defaults.  => odLeftCm text
					_odLeftCm = "";
					_odRightCm = "";
					_odFwdCm = "";
					_odAftCm = "";
					_odHighCm = "";
				}
				else
				{
					// Hit at schema rev 8 and later => odLeftCm text
					_odLeftCm = reader.readString();
					// The five strings are read in the same left, right, forward, aft, high order
					// in which they are written.
					_odRightCm = reader.readString();
					_odFwdCm = reader.readString();
					_odAftCm = reader.readString();
					_odHighCm = reader.readString();
				}
	}

	/**
	 * Compares this entity with another field by field, adding to the supplied report and match
	 * lists. Returns true if the header or any field differs.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
									 @NotNull List<List<String>> inDiffReport,
									 @NotNull List<String> inMatches,
									 boolean inAllowCustomDifferences)
	{
		// Header differences are gathered first, and their result seeds the running flag.
		boolean isDifferent = super.reportHeaderDifferences(inOther,
															inDiffReport,
															inMatches);
		// The other object is cast without a check, so it must be an XpoUserFilter; any other type
		// throws ClassCastException.
		XpoUserFilter other = (XpoUserFilter) inOther;


		// reportDiff is placed before "|| isDifferent" so it runs for every field even after a
		// difference is found; with the operands swapped, short-circuiting would leave the later
		// fields out of the report.
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_UserGroup, _userGroup, other._userGroup, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_RectLeft, _rectLeft, other._rectLeft, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_RectTop, _rectTop, other._rectTop, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_RectRight, _rectRight, other._rectRight, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_RectBottom, _rectBottom, other._rectBottom, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet1, _categorySet1, other._categorySet1, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet2, _categorySet2, other._categorySet2, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet3, _categorySet3, other._categorySet3, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet4, _categorySet4, other._categorySet4, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet5, _categorySet5, other._categorySet5, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet6, _categorySet6, other._categorySet6, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet7, _categorySet7, other._categorySet7, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CategorySet8, _categorySet8, other._categorySet8, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_RealPosSet, _realPosSet, other._realPosSet, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_SeqPosSet, _seqPosSet, other._seqPosSet, inDiffReport, inMatches)
					|| isDifferent;
		// The child lists are passed whole, in the same way as the scalar fields.
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CareBooleans, _careBooleans, other._careBooleans, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_InclBooleans, _inclBooleans, other._inclBooleans, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Only40, _only40, other._only40, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_FullWarn, _fullWarn, other._fullWarn, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_SortCriteria, _sortCriteria, other._sortCriteria, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_IgnoreWeightGroups, _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_WheeledEmpty, _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Quota, _quota, other._quota, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_CareBooleans2, _careBooleans2, other._careBooleans2, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_InclBooleans2, _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_QuotaPriority, _quotaPriority, other._quotaPriority, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_WQ, _wq, other._wq, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_LimitNumberPlanned, _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_NumOfPlansGenerated, _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ChassisType, _chassisType, other._chassisType, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_LastRunHadErrors, _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_LastRunTime, _lastRunTime, other._lastRunTime, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_TurnOverTime, _turnOverTime, other._turnOverTime, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_IsTwinUp, _isTwinUp, other._isTwinUp, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_EmtTimeHorizonMin, _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ODLeftCm, _odLeftCm, other._odLeftCm, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ODRightCm, _odRightCm, other._odRightCm, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ODFwdCm, _odFwdCm, other._odFwdCm, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ODAftCm, _odAftCm, other._odAftCm, inDiffReport, inMatches)
					|| isDifferent;
		isDifferent = reportDiff(XpoUserFilter.COLUMN_NAME_ODHighCm, _odHighCm, other._odHighCm, inDiffReport, inMatches)
					|| isDifferent;
												// The entity name is added to the report only when
												// something differed, so a report of matches carries
												// no name line.
												if(isDifferent)
		{
			// add the entity name to the report when a difference was found
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		// True if the header or at least one field differed.
		return isDifferent;
	}

	/**
	 * Column labels passed to reportDiff: one per entity field, in declaration order.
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
	 * The current schema version: it is written by convertToXpsObject, stamped by initFromHashMap,
	 * and passed to the header read. A new appended field needs this value raised and a matching
	 * check in initFromXpsObject.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

	//Set in the order of Entity Schema.
	public String  _name;
	/**
	 * Stored as Long but serialized with writeDBObjectID.
	 */
	public Long  _userGroup;
	public Long  _rectLeft;
	public Long  _rectTop;
	public Long  _rectRight;
	public Long  _rectBottom;
	/**
	 * Eight 32-bit bit sets, written and read in numeric order.
	 */
	public Integer  _categorySet1;
	public Integer  _categorySet2;
	public Integer  _categorySet3;
	public Integer  _categorySet4;
	public Integer  _categorySet5;
	public Integer  _categorySet6;
	public Integer  _categorySet7;
	public Integer  _categorySet8;
	/**
	 * 8-bit bit sets.
	 */
	public Byte  _realPosSet;
	public Byte  _seqPosSet;
	/**
	 * Rows are appended in input order; the binary form prefixes them with their count.
	 */
	public List<XpoUserFilterTextFieldsElement>  _textFields;
	public Integer  _careBooleans;
	public Integer  _inclBooleans;
	public Boolean  _only40;
	public List<XpoUserFilterWtArrayElement>  _wtArray;
	/**
	 * These Long fields are serialized as single bytes.
	 */
	public Long  _fullWarn;
	public Long  _tierLimit;
	public Long  _sortCriteria;
	public Boolean  _direct;
	public Boolean  _ignoreWeightGroups;
	public Boolean  _super;
	public Long  _version;
	public Long  _wheeledEmpty;
	public Long  _quota;
	/**
	 * Added in revision 2, together with _inclBooleans2.
	 */
	public Integer  _careBooleans2;
	public Integer  _inclBooleans2;
	/**
	 * Added in revision 3.
	 */
	public Long  _quotaPriority;
	/**
	 * The first of the eight fields added in revision 4, which ends with _lastRunTime.
	 */
	public Long  _wq;
	public Boolean  _isActive;
	public Long  _limitNumberPlanned;
	public Long  _numOfPlansGenerated;
	public String  _chassisType;
	public Long  _priority;
	public Boolean  _lastRunHadErrors;
	public Date  _lastRunTime;
	/**
	 * Added in revision 5.
	 */
	public String  _turnOverTime;
	/**
	 * Added in revision 6.
	 */
	public Boolean  _isTwinUp;
	/**
	 * Added in revision 7.
	 */
	public Long  _emtTimeHorizonMin;
	/**
	 * The first of the five strings added in revision 8.
	 */
	public String  _odLeftCm;
	public String  _odRightCm;
	public String  _odFwdCm;
	public String  _odAftCm;
	public String  _odHighCm;

}
