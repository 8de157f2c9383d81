/*
 * Holds one cached quota-filter record and moves it between three forms: a binary XpsObject
 * stream, string maps, and a field-by-field difference report. convertToXpsObject writes header
 * metadata and then every field in one fixed order, and initFromXpsObject reads that same order
 * back. Fields added in schema minor revisions 2 through 8 are read only when the stream's minor
 * version has reached them, and are otherwise given defaults. initFromHashMap fills the same
 * fields from strings, with a default for each absent key. register ties key 116 to a factory that
 * yields an empty instance, which one of the init methods must then fill before it is converted or
 * compared.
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
 * All data fields are public boxed values that start out null, so an instance from the no-argument
 * constructor has to pass through initFromXpsObject or initFromHashMap before convertToXpsObject
 * or reportDifferences unboxes or iterates them.
 */
public class XpoQuotaFilter extends AbstractXpsCacheObject {

	// Constructors
	public XpoQuotaFilter()
	{
	}

	/**
	 * Decodes the whole record at once through inObj's reader, so the object is fully populated
	 * when construction returns.
	 */
	public XpoQuotaFilter(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	/**
	 * Must run before the factory lookup can produce this type for key 116; each call passes a
	 * fresh anonymous factory to registerXpoFactory.
	 */
	public static void register() {
		registerXpoFactory(116, new IXpoFactory() {
			@Override
			public AbstractXpsCacheObject newXpo() {
				// Returns a blank instance whose fields are all null; the caller is expected to
				// fill it through one of the init methods.
				return new XpoQuotaFilter();
			}
		});
	}

	@Override
	public XpsObject convertToXpsObject() {
		// The metadata constructor takes a primitive table id, so a missing _tableId becomes -1; a
		// stored value of 7L becomes 7.
		int tableId = -1;
		if(_tableId != null) {
			tableId = _tableId.intValue();
		}
		// Originator and the three string slots are left unknown or blank here; _objectVersion is
		// unboxed, so it must be non-null when this is called.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey,
				tableId, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		// The two version shorts come first so a reader can tell which revision blocks follow;
		// this writer always emits the full layout of the current minor version, 8.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// From here the write order must match initFromXpsObject read for read, because the stream
		// carries no field tags; swapping two writes would shift every later read.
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
		// The count written here has to equal the number of children the loop below actually
		// writes, because it skips null entries and the reader runs exactly that many iterations;
		// the for-each also requires _textFields to be non-null.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_textFields));
		// Each element becomes two strings, name then value, matching the pair read inside
		// initFromXpsObject's first loop.
		for(XpoQuotaFilterTextFieldsElement child : _textFields) {
			if(child != null) {
				retObj.writeString(child._attributeName);
				retObj.writeString(child._textValue);
			}
		}
		retObj.writeBitSet32(_careBooleans);
		retObj.writeBitSet32(_inclBooleans);
		retObj.writeBoolean(_only40);
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_wtArray));
		// Each element becomes a string and two ints, which the reader takes back as _weightField,
		// _weightLower and _weightUpper.
		for(XpoQuotaFilterWtArrayElement child : _wtArray) {
			if(child != null) {
				retObj.writeString(child._weightField);
				retObj.writeInt(child._weightLower);
				retObj.writeInt(child._weightUpper);
			}
		}
		// These Long fields go out as single bytes, in line with readByteObject on the way in and
		// Byte.parseByte in the map path.
		retObj.writeByte(_fullWarn);
		retObj.writeByte(_tierLimit);
		retObj.writeByte(_sortCriteria);
		retObj.writeBoolean(_direct);
		retObj.writeBoolean(_ignoreWeightGroups);
		retObj.writeBoolean(_super);
		retObj.writeByte(_version);
		retObj.writeInt(_wheeledEmpty);
		retObj.writeInt(_quota);
		// Fields from minor revisions 2 through 8 follow in revision order, matching the
		// version-gated blocks of initFromXpsObject; a new field belongs after the last write
		// here.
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
		// The only date field, written through writeUTC and read back with readUTC.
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
	 * Only the four common keys are required: Long.parseLong throws NumberFormatException when one
	 * is missing, since inMap.get then returns null. Every data key is optional and falls back to
	 * a default. inArrayMap holds the two repeated fields, one string per element.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap,
			@NotNull Map<String, ArrayList<String>> inArrayMap) {
		final String emptyString = "";
		// Common fields.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// A map carries no schema version, so the record is marked as the current layout, and
		// every revision field below is looked up unconditionally.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Data field defaults
		_name = emptyString;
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
		_realPosSet = (byte)0;
		_seqPosSet = (byte)0;
		_textFields = new ArrayList<XpoQuotaFilterTextFieldsElement>();
		_careBooleans = 0;
		_inclBooleans = 0;
		_only40 = false;
		_wtArray = new ArrayList<XpoQuotaFilterWtArrayElement>();
		_fullWarn = 0L;
		_tierLimit = 0L;
		_sortCriteria = 0L;
		_direct = false;
		_ignoreWeightGroups = false;
		_super = false;
		_version = 0L;
		_wheeledEmpty = 0L;
		_quota = 0L;
		String value = inMap.get("_name");
		if(value != null) {
			_name = value;
		}
		value = inMap.get("_userGroup");
		if(value != null) {
			// Parsed as an int before widening, so a value outside the int range such as
			// "3000000000" throws NumberFormatException even though the field is a Long.
			_userGroup = (long)Integer.parseInt(value);
		}
		value = inMap.get("_rectLeft");
		if(value != null) {
			_rectLeft = (long)Integer.parseInt(value);
		}
		value = inMap.get("_rectTop");
		if(value != null) {
			_rectTop = (long)Integer.parseInt(value);
		}
		value = inMap.get("_rectRight");
		if(value != null) {
			_rectRight = (long)Integer.parseInt(value);
		}
		value = inMap.get("_rectBottom");
		if(value != null) {
			_rectBottom = (long)Integer.parseInt(value);
		}
		value = inMap.get("_categorySet1");
		if(value != null) {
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
		if(value != null) {
			_realPosSet = XpsObjectConverterUtil.parseBitSet8(value);
		}
		value = inMap.get("_seqPosSet");
		if(value != null) {
			_seqPosSet = XpsObjectConverterUtil.parseBitSet8(value);
		}
		// Each entry is one text field in the form name,value; an absent key leaves the list empty
		// rather than null.
		ArrayList<String> values = inArrayMap.get("_textFields");
		if (values != null) {
			final int size = values.size();
			for (String itemValue : values) {
				// The split limit of 2 keeps commas inside the value: "Color,red,blue" gives name
				// "Color" and value "red,blue", while "Color" alone gives value "".
				final String[] subValues = itemValue.split(",", 2);
				final int subLength = subValues.length;
				XpoQuotaFilterTextFieldsElement child = new XpoQuotaFilterTextFieldsElement();
				int subIndex = -1;
				// subIndex advances before each bounds test, so a missing trailing part falls back
				// to the default instead of indexing past the array.
				child._attributeName = (++subIndex) < subLength ? subValues[subIndex] : emptyString;
				child._textValue = (++subIndex) < subLength ? subValues[subIndex] : emptyString;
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
		if(value != null) {
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
			// such as "yes" or "1", gives false.
			_only40 = Boolean.parseBoolean(value);
		}
		values = inArrayMap.get("_wtArray");
		if (values != null) {
			final int size = values.size();
			for (String itemValue : values) {
				// Splitting without a limit means parts beyond the third are ignored: "W,5,10,7"
				// gives W, 5 and 10. "W" alone gives bounds 0 and 0, but "W,,10" throws, because
				// Integer.parseInt rejects the empty middle part.
				final String[] subValues = itemValue.split(",");
				final int subLength = subValues.length;
				XpoQuotaFilterWtArrayElement child = new XpoQuotaFilterWtArrayElement();
				int subIndex = -1;
				child._weightField = (++subIndex) < subLength ? subValues[subIndex] : emptyString;
				child._weightLower = (++subIndex) < subLength ? (long)Integer.parseInt(subValues[subIndex]) : 0L;
				child._weightUpper = (++subIndex) < subLength ? (long)Integer.parseInt(subValues[subIndex]) : 0L;
				_wtArray.add(child);
			}
		}
		value = inMap.get("_fullWarn");
		if(value != null) {
			// Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException
			// instead of being truncated.
			_fullWarn = (long)Byte.parseByte(value);
		}
		value = inMap.get("_tierLimit");
		if(value != null) {
			_tierLimit = (long)Byte.parseByte(value);
		}
		value = inMap.get("_sortCriteria");
		if(value != null) {
			_sortCriteria = (long)Byte.parseByte(value);
		}
		value = inMap.get("_direct");
		if(value != null) {
			_direct = Boolean.parseBoolean(value);
		}
		value = inMap.get("_ignoreWeightGroups");
		if(value != null) {
			_ignoreWeightGroups = Boolean.parseBoolean(value);
		}
		value = inMap.get("_super");
		if(value != null) {
			_super = Boolean.parseBoolean(value);
		}
		value = inMap.get("_version");
		if(value != null) {
			_version = (long)Byte.parseByte(value);
		}
		value = inMap.get("_wheeledEmpty");
		if(value != null) {
			_wheeledEmpty = (long)Integer.parseInt(value);
		}
		value = inMap.get("_quota");
		if(value != null) {
			_quota = (long)Integer.parseInt(value);
		}


		// Second Schema Rev Fields
        _careBooleans2 = 0;
        // Unlike the stream path, the map path has no version to test, so each later-revision
        // field is defaulted and then overridden when its key is present.
        _inclBooleans2 = 0;
		value = inMap.get("_careBooleans2");
		if(value != null) {
			_careBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
		}
		value = inMap.get("_inclBooleans2");
		if(value != null) {
			_inclBooleans2 = XpsObjectConverterUtil.parseBitSet32(value);
		}

		// Third Schema Rev Fields
        _quotaPriority = 0L;
		value = inMap.get("_quotaPriority");
		if(value != null) {
			_quotaPriority = (long)Integer.parseInt(value);
		}


		// Forth Schema Rev Fields
        _wq = 0L;
        _isActive = false;
        _limitNumberPlanned = 0L;
        _numOfPlansGenerated = 0L;
        _chassisType = emptyString;
        _priority = 0L;
        _lastRunHadErrors = false;
        // Uses the same null-argument call as the stream path for records below minor version 4,
        // so both paths give a missing run time the same default.
        _lastRunTime = BentoInstant.parseStringToDate(null);
		value = inMap.get("_wq");
		if(value != null) {
			_wq = (long)Integer.parseInt(value);
		}
		value = inMap.get("_isActive");
		if(value != null) {
			_isActive = Boolean.parseBoolean(value);
		}
		value = inMap.get("_limitNumberPlanned");
		if(value != null) {
			_limitNumberPlanned = (long)Integer.parseInt(value);
		}
		value = inMap.get("_numOfPlansGenerated");
		if(value != null) {
			_numOfPlansGenerated = (long)Integer.parseInt(value);
		}
		value = inMap.get("_chassisType");
		if(value != null) {
			_chassisType = value;
		}
		value = inMap.get("_priority");
		if(value != null) {
			_priority = (long)Integer.parseInt(value);
		}
		value = inMap.get("_lastRunHadErrors");
		if(value != null) {
			_lastRunHadErrors = Boolean.parseBoolean(value);
		}
		value = inMap.get("_lastRunTime");
		if(value != null) {
			// A present but unparseable string is handed straight to BentoInstant; whatever it
			// does with it becomes the stored date.
			_lastRunTime = BentoInstant.parseStringToDate(value);
		}

		// Fifth Schema Rev Fields
        _turnOverTime = emptyString;
		value = inMap.get("_turnOverTime");
		if(value != null) {
			_turnOverTime = value;
		}

		// Sixth Schema Rev Fields
        _isTwinUp = false;
		value = inMap.get("_isTwinUp");
		if(value != null) {
			_isTwinUp = Boolean.parseBoolean(value);
		}

		// Seventh Schema Rev Fields
        _emtTimeHorizonMin = 0L;
		value = inMap.get("_emtTimeHorizonMin");
		if(value != null) {
			_emtTimeHorizonMin = (long)Integer.parseInt(value);
		}

		// Eighth Schema Rev Fields
        _odLeftCm = emptyString;
        _odRightCm = emptyString;
        _odFwdCm = emptyString;
        _odAftCm = emptyString;
        _odHighCm = emptyString;
		value = inMap.get("_odLeftCm");
		if(value != null) {
			_odLeftCm = value;
		}
		value = inMap.get("_odRightCm");
		if(value != null) {
			_odRightCm = value;
		}
		value = inMap.get("_odFwdCm");
		if(value != null) {
			_odFwdCm = value;
		}
		value = inMap.get("_odAftCm");
		if(value != null) {
			_odAftCm = value;
		}
		value = inMap.get("_odHighCm");
		if(value != null) {
			_odHighCm = value;
		}
	}

	// Implementation.
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		// The version tests below read _schemaMinorVersion, which this method never assigns
		// itself, so it must come from this header call; the reader is shared, and the header has
		// to be consumed before the first data field.
		IXpsObjectReader reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoQuotaFilter", inObj.meta(),
				reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		// Reads follow convertToXpsObject's write order exactly; any change to one side needs the
		// same change to the other.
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
		// The count comes first and the children follow; a fresh list replaces any earlier
		// contents, so a second call does not append to the first call's list.
		int numTextFields = reader.readInt();
		_textFields = new ArrayList<XpoQuotaFilterTextFieldsElement>();
		for(int i = 0; i < numTextFields; i++) {
			XpoQuotaFilterTextFieldsElement child = new XpoQuotaFilterTextFieldsElement();
			child._attributeName = reader.readString();
			child._textValue = reader.readString();
			_textFields.add(child);
		}
		_careBooleans = reader.readBitSet32Object();
		_inclBooleans = reader.readBitSet32Object();
		_only40 = reader.readBooleanObject();
		// A count of zero leaves an empty list; no null children are ever added here, so the null
		// check in convertToXpsObject never fires for lists built by this method.
		int numWtArray = reader.readInt();
		_wtArray = new ArrayList<XpoQuotaFilterWtArrayElement>();
		for(int i = 0; i < numWtArray; i++) {
			XpoQuotaFilterWtArrayElement child = new XpoQuotaFilterWtArrayElement();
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

		// Second Schema Rev Fields
		if (_schemaMinorVersion < 2) {
            // A stream below minor version 2 ends before these fields, so they are defaulted
            // instead of read; reading them anyway would run past the record.
            _careBooleans2 = 0;
            _inclBooleans2 = 0;
		} else {
			// Read only when the stream is at minor version 2 or later; for a version 5 stream
			// this block and the next three all read, and only the last three default.
			_careBooleans2 = reader.readBitSet32Object();
			_inclBooleans2 = reader.readBitSet32Object();
		}

		// Third Schema Rev Fields
		if (_schemaMinorVersion < 3) {
            _quotaPriority = 0L;
		} else {
			_quotaPriority = reader.readIntObject();
		}

		// Forth Schema Rev Fields
		if (_schemaMinorVersion < 4) {
            // These defaults match the ones initFromHashMap uses, so a minor version 3 record
            // looks the same whichever path built it.
            _wq = 0L;
            _isActive = false;
            _limitNumberPlanned = 0L;
            _numOfPlansGenerated = 0L;
            _chassisType = "";
            _priority = 0L;
            _lastRunHadErrors = false;
            _lastRunTime = BentoInstant.parseStringToDate(null);
		} else {
			// _wq is read as a database object id, like _userGroup, even though the map path
			// parses it as a plain int.
			_wq = reader.readDBObjectID();
			_isActive = reader.readBooleanObject();
			_limitNumberPlanned = reader.readIntObject();
			_numOfPlansGenerated = reader.readIntObject();
			_chassisType = reader.readString();
			_priority = reader.readIntObject();
			_lastRunHadErrors = reader.readBooleanObject();
			_lastRunTime = reader.readUTC();
		}

		// Fifth Schema Rev Fields
		if (_schemaMinorVersion < 5) {
            _turnOverTime = "";
		} else {
			_turnOverTime = reader.readString();
		}

		// Sixth Schema Rev Fields
		if (_schemaMinorVersion < 6) {
            _isTwinUp = false;
		} else {
			_isTwinUp = reader.readBooleanObject();
		}

		// Seventh Schema Rev Fields
		if (_schemaMinorVersion < 7) {
            _emtTimeHorizonMin = 0L;
		} else {
			_emtTimeHorizonMin = reader.readIntObject();
		}

		// Eighth Schema Rev Fields
		if (_schemaMinorVersion < 8) {
            // A stream at minor version 7 stops after _emtTimeHorizonMin, so all five strings
            // become empty here.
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
	 * Starts from the header comparison, then compares each field in turn. Every call sits on the
	 * left of ||, so each reportDiff still runs, and adds its row to the report, after an earlier
	 * difference has already been found. The cast throws ClassCastException if inOther is a
	 * different cached type.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoQuotaFilter other = (XpoQuotaFilter)inOther;
		isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UserGroup, _userGroup, other._userGroup, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectLeft, _rectLeft, other._rectLeft, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectTop, _rectTop, other._rectTop, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectRight, _rectRight, other._rectRight, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RectBottom, _rectBottom, other._rectBottom, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet1, _categorySet1, other._categorySet1, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet2, _categorySet2, other._categorySet2, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet3, _categorySet3, other._categorySet3, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet4, _categorySet4, other._categorySet4, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet5, _categorySet5, other._categorySet5, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet6, _categorySet6, other._categorySet6, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet7, _categorySet7, other._categorySet7, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CategorySet8, _categorySet8, other._categorySet8, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RealPosSet, _realPosSet, other._realPosSet, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SeqPosSet, _seqPosSet, other._seqPosSet, inDiffReport, inMatches) || isDifferent;
		// The two lists are passed whole, and their elements are DiffableXpoSubObject instances
		// with summary strings.
		isDifferent = reportDiff(COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans, _careBooleans, other._careBooleans, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans, _inclBooleans, other._inclBooleans, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Only40, _only40, other._only40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FullWarn, _fullWarn, other._fullWarn, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SortCriteria, _sortCriteria, other._sortCriteria, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IgnoreWeightGroups, _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WheeledEmpty, _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Quota, _quota, other._quota, inDiffReport, inMatches) || isDifferent;

		// Second Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_CareBooleans2, _careBooleans2, other._careBooleans2, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InclBooleans2, _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches) || isDifferent;

		// Third Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_QuotaPriority, _quotaPriority, other._quotaPriority, inDiffReport, inMatches) || isDifferent;

		// Forth Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_WQ, _wq, other._wq, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LimitNumberPlanned, _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_NumOfPlansGenerated, _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ChassisType, _chassisType, other._chassisType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastRunHadErrors, _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastRunTime, _lastRunTime, other._lastRunTime, inDiffReport, inMatches) || isDifferent;

		// Fifth Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_TurnOverTime, _turnOverTime, other._turnOverTime, inDiffReport, inMatches) || isDifferent;

		// Sixth Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_IsTwinUp, _isTwinUp, other._isTwinUp, inDiffReport, inMatches) || isDifferent;

		// Seventh Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_EmtTimeHorizonMin, _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches) || isDifferent;

		// Eighth Schema Rev Fields
		isDifferent = reportDiff(COLUMN_NAME_ODLeftCm, _odLeftCm, other._odLeftCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODRightCm, _odRightCm, other._odRightCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODFwdCm, _odFwdCm, other._odFwdCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODAftCm, _odAftCm, other._odAftCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ODHighCm, _odHighCm, other._odHighCm, inDiffReport, inMatches) || isDifferent;

		// The entity name is added only when something differs, giving context in the report; its
		// own result is deliberately not folded into isDifferent.
		if (isDifferent) {
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}

	 // Subclasses.
	public static class XpoQuotaFilterTextFieldsElement extends DiffableXpoSubObject {

		/**
		 * Quotes each part and leaves a trailing comma: name "Color" with value "red" gives
		 * {"Color","red",}, and a null part prints as "null".
		 */
		@NotNull
		@Override
		public String getSummaryString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _attributeName + "\",");
			sb.append("\"" + _textValue + "\",");
			sb.append("}");
			return sb.toString();
		}

		/**
		 * Package-private, so only the outer class's init methods and conversion code set and read
		 * these.
		 */
		String _attributeName;
		String _textValue;
	}

	/**
	 * One weight-range element of _wtArray: a field name with lower and upper bounds, which are
	 * stored as Long but travel as ints.
	 */
	public static class XpoQuotaFilterWtArrayElement extends DiffableXpoSubObject {

		@NotNull
		@Override
		public String getSummaryString() {
			// Numbers are quoted like strings: W, 5 and 10 give {"W","5","10",}.
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _weightField + "\",");
			sb.append("\"" + _weightLower + "\",");
			sb.append("\"" + _weightUpper + "\",");
			sb.append("}");
			return sb.toString();
		}

		String _weightField;
		Long _weightLower;
		Long _weightUpper;
	}

	// Fields.

	public Boolean _super;
	public Boolean _direct;
	public Boolean _only40;
	public Boolean _isActive;
	public Boolean _isTwinUp;
	public Boolean _lastRunHadErrors;
	public Boolean _ignoreWeightGroups;

	/**
	 * Eight-bit sets, written with writeBitSet8 and parsed with parseBitSet8 in the map path.
	 */
	public Byte _realPosSet;
	public Byte _seqPosSet;

	/**
	 * 32-bit sets, written with writeBitSet32; the second care and include sets exist only from
	 * minor revision 2 onward.
	 */
	public Integer _careBooleans;
	public Integer _careBooleans2;
	public Integer _inclBooleans;
	public Integer _inclBooleans2;
	public Integer _categorySet1;
	public Integer _categorySet2;
	public Integer _categorySet3;
	public Integer _categorySet4;
	public Integer _categorySet5;
	public Integer _categorySet6;
	public Integer _categorySet7;
	public Integer _categorySet8;

	/**
	 * Long is used for storage, but _version, _fullWarn, _tierLimit and _sortCriteria travel as
	 * single bytes, and most of the others travel as ints, so values must fit those widths.
	 */
	public Long _version;
	public Long _emtTimeHorizonMin;
	public Long _fullWarn;
	public Long _limitNumberPlanned;
	public Long _numOfPlansGenerated;
	public Long _priority;
	public Long _quota;
	public Long _quotaPriority;
	public Long _rectLeft;
	public Long _rectTop;
	public Long _rectRight;
	public Long _rectBottom;
	public Long _sortCriteria;
	public Long _tierLimit;
	/**
	 * Travels as a database object id, as _wq does.
	 */
	public Long _userGroup;
	public Long _wheeledEmpty;
	public Long _wq;

	public String _chassisType;
	public String _name;
	public String _turnOverTime;
	public String _odLeftCm;
	public String _odRightCm;
	public String _odFwdCm;
	public String _odAftCm;
	public String _odHighCm;

	/**
	 * Written and read as a UTC value; a record below minor version 4 gets the result of
	 * BentoInstant.parseStringToDate(null).
	 */
	public Date _lastRunTime;

	/**
	 * Both init methods build fresh lists and add only non-null children, though
	 * convertToXpsObject tolerates nulls placed in them by other code.
	 */
	public List<XpoQuotaFilterTextFieldsElement> _textFields;
	public List<XpoQuotaFilterWtArrayElement> _wtArray;

	 // Constants.
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Equals the highest revision block. A new field needs this bumped, a write at the end of
	 * convertToXpsObject, a gated read in initFromXpsObject, a defaulted map lookup and a
	 * reportDiff line.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;
	/**
	 * These names label the rows that reportDifferences adds to the difference report, one per
	 * compared field.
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
