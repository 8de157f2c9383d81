/*
 * Holds one cached filter record and moves it between three forms: a binary XpsObject stream, a
 * map of string field values, and a field-by-field difference report. convertToXpsObject writes a
 * fixed sequence of fields, and initFromXpsObject reads them back in that same sequence, so the
 * two methods together define the wire layout. Fields added after schema minor version 1 are read
 * only when the stored minor version is high enough; otherwise they get defaults. initFromHashMap
 * builds the same state from text, defaulting each key it does not find. register must run before
 * the factory keyed 48 can create instances.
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
 * Every field is a public boxed value, so any field may be null until one of the init methods has
 * run.
 */
public class XpoStowFactorFilter extends AbstractXpsCacheObject
{

	/**
	 * Adds this type's factory to the shared registry under key 48, so cached records with that
	 * key can be created as empty XpoStowFactorFilter instances and then filled by an init method.
	 */
	public static void register()
	{
		// The anonymous factory only constructs an empty object; filling it is left to the caller
		// through initFromXpsObject or initFromHashMap.
		registerXpoFactory( 48, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoStowFactorFilter();
			}
		} );
	}


	/**
	 * Leaves every field null, so call initFromXpsObject or initFromHashMap before
	 * convertToXpsObject or reportDifferences.
	 */
	public XpoStowFactorFilter()
	{
		super();
	}


	/**
	 * Reads all fields from the binary stream at once, so the object is fully populated when the
	 * constructor returns.
	 */
	public XpoStowFactorFilter( @NotNull XpsObject inObj )
	{
		super();
		initFromXpsObject( inObj );
	}


	/**
	 * Serialises the header and then every field in a fixed order, and initFromXpsObject must read
	 * in exactly that order. Adding a field means appending a write here, a read guarded by a new
	 * minor version there, and raising ENTITY_SCHEMA_MINOR_VERSION.
	 */
	@Override
	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1; any other value is narrowed to int below, so only
		// values within int range survive unchanged.
		long tableId = -1;
		if ( _tableId != null )
			tableId = _tableId.longValue();
		// Only the three keys and the object version come from fields; the originator and the
		// three string slots are fixed.
		XpsObjectMetadata metaData = new XpsObjectMetadata(
				Originator.UNKNOWN,
				"",
				"",
				_gkey.longValue(),
				(int)tableId,
				_pkey.longValue(),
				"",
				_objectVersion.intValue() );

		XpsObject retObj = new XpsObject( metaData, 10 );

		// The major and minor versions come first, so a reader can decide which optional trailing
		// fields to expect before it reaches them.
		retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
		retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

		retObj.writeString(
				_name
		);

		retObj.writeDBObjectID(
				_userGroup
		);

		// The four rectangle edges are written as ints even though the fields are Long, so each
		// value must fit in 32 bits.
		retObj.writeInt(
				_rectLeft
		);

		retObj.writeInt(
				_rectTop
		);

		retObj.writeInt(
				_rectRight
		);

		retObj.writeInt(
				_rectBottom
		);

		retObj.writeBitSet32(
				_categorySet1
		);

		retObj.writeBitSet32(
				_categorySet2
		);

		retObj.writeBitSet32(
				_categorySet3
		);

		retObj.writeBitSet32(
				_categorySet4
		);

		retObj.writeBitSet32(
				_categorySet5
		);

		retObj.writeBitSet32(
				_categorySet6
		);

		retObj.writeBitSet32(
				_categorySet7
		);

		retObj.writeBitSet32(
				_categorySet8
		);

		// Each of these two bit sets is written as 8 bits, in contrast to the 32-bit category sets
		// above.
		retObj.writeBitSet8(
				_realPosSet
		);

		retObj.writeBitSet8(
				_seqPosSet
		);

		// The count goes before the elements, so initFromXpsObject knows how many string pairs to
		// read. For example, two elements produce the count 2 followed by four strings.
		retObj.writeInt(
				_textFields.size()
		);

		// Each element becomes an attribute string followed by a value string, in that order.
		for ( XpoStowFactorFilterTextFieldsElement child : _textFields )
		{
			if ( child != null )
			{
				retObj.writeString(
						child._attributeName
				);
				retObj.writeString(
						child._textValue
				);
			}
		}

		retObj.writeBitSet32(
				_careBooleans
		);

		retObj.writeBitSet32(
				_inclBooleans
		);

		retObj.writeBoolean(
				_only40
		);

		// Same count-then-elements layout as the text fields; each weight element is one string
		// and two ints.
		retObj.writeInt(
				_wtArray.size()
		);

		for ( XpoStowFactorFilterWtArrayElement child : _wtArray )
		{
			if ( child != null )
			{
				retObj.writeString(
						child._weightField
				);
				retObj.writeInt(
						child._weightLower
				);
				retObj.writeInt(
						child._weightUpper
				);
			}
		}

		// These byte-width fields are stored as Long in memory, so only values from -128 to 127
		// keep their meaning once written.
		retObj.writeByte(
				_fullWarn
		);

		retObj.writeByte(
				_tierLimit
		);

		retObj.writeByte(
				_sortCriteria
		);

		retObj.writeBoolean(
				_direct
		);

		retObj.writeBoolean(
				_ignoreWeightGroups
		);

		retObj.writeBoolean(
				_super
		);

		retObj.writeByte(
				_version
		);

		retObj.writeInt(
				_wheeledEmpty
		);

		retObj.writeInt(
				_quota
		);

		// Everything from here to the end was added in later minor versions (2 through 8), which
		// is why initFromXpsObject reads these fields only conditionally.
		retObj.writeBitSet32(
				_careBooleans2
		);

		retObj.writeBitSet32(
				_inclBooleans2
		);

		retObj.writeInt(
				_quotaPriority
		);

		retObj.writeDBObjectID(
				_wq
		);

		retObj.writeBoolean(
				_isActive
		);

		retObj.writeInt(
				_limitNumberPlanned
		);

		retObj.writeInt(
				_numOfPlansGenerated
		);

		retObj.writeString(
				_chassisType
		);

		retObj.writeInt(
				_priority
		);

		retObj.writeBoolean(
				_lastRunHadErrors
		);

		// The last-run time is written as a UTC timestamp; readUTC restores it on the reading
		// side.
		retObj.writeUTC(
				_lastRunTime
		);

		retObj.writeString(
				_turnOverTime
		);

		retObj.writeBoolean(
				_isTwinUp
		);

		retObj.writeInt(
				_emtTimeHorizonMin
		);

		// The five OD strings are the minor version 8 block and must stay last, in this order, to
		// match the reader.
		retObj.writeString(
				_odLeftCm
		);

		retObj.writeString(
				_odRightCm
		);

		retObj.writeString(
				_odFwdCm
		);

		retObj.writeString(
				_odAftCm
		);

		retObj.writeString(
				_odHighCm
		);

		return retObj;
	}


	/**
	 * Builds the object from string values. The four key fields must be present and numeric,
	 * because Long.parseLong throws NumberFormatException on null or non-numeric text. Every other
	 * scalar is first given a default and then overwritten only if its key exists. List fields
	 * come from inArrayMap, one comma-separated string per element.
	 */
	@Override
	public final void initFromHashMap( @NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap )
	{
		_gkey = Long.parseLong( inMap.get( "_gkey" ) );
		_pkey = Long.parseLong( inMap.get( "_pkey" ) );
		_tableId = Long.parseLong( inMap.get( "_tableId" ) );
		_objectVersion = Long.parseLong( inMap.get( "_objectVersion") );
		// Text input carries no schema version, so the current constants are assumed; the object
		// then looks like freshly written current-format data.
		_schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

		// The defaults are set before the lookups so an absent key leaves a known value, not null,
		// and convertToXpsObject can write every field.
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
		_realPosSet = (byte)0;
		_seqPosSet = (byte)0;
		_textFields = new ArrayList<XpoStowFactorFilterTextFieldsElement>();
		_careBooleans = 0;
		_inclBooleans = 0;
		_only40 = false;
		_wtArray = new ArrayList<XpoStowFactorFilterWtArrayElement>();
		_fullWarn = 0L;
		_tierLimit = 0L;
		_sortCriteria = 0L;
		_direct = false;
		_ignoreWeightGroups = false;
		_super = false;
		_version = 0L;
		_wheeledEmpty = 0L;
		_quota = 0L;

		String val = inMap.get( "_name" );
		if ( val != null )
			_name = val;

		// Numeric values are parsed as int and widened to long, so text outside the int range,
		// such as "3000000000", throws instead of being stored.
		val = inMap.get( "_userGroup" );
		if ( val != null )
			_userGroup = (long)Integer.parseInt( val );

		val = inMap.get( "_rectLeft" );
		if ( val != null )
			_rectLeft = (long)Integer.parseInt( val );

		val = inMap.get( "_rectTop" );
		if ( val != null )
			_rectTop = (long)Integer.parseInt( val );

		val = inMap.get( "_rectRight" );
		if ( val != null )
			_rectRight = (long)Integer.parseInt( val );

		val = inMap.get( "_rectBottom" );
		if ( val != null )
			_rectBottom = (long)Integer.parseInt( val );

		// Bit sets are parsed by XpsObjectConverterUtil from their text form, not by
		// Integer.parseInt.
		val = inMap.get( "_categorySet1" );
		if ( val != null )
			_categorySet1 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet2" );
		if ( val != null )
			_categorySet2 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet3" );
		if ( val != null )
			_categorySet3 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet4" );
		if ( val != null )
			_categorySet4 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet5" );
		if ( val != null )
			_categorySet5 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet6" );
		if ( val != null )
			_categorySet6 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet7" );
		if ( val != null )
			_categorySet7 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_categorySet8" );
		if ( val != null )
			_categorySet8 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_realPosSet" );
		if ( val != null )
			_realPosSet = XpsObjectConverterUtil.parseBitSet8( val );

		val = inMap.get( "_seqPosSet" );
		if ( val != null )
			_seqPosSet = XpsObjectConverterUtil.parseBitSet8( val );

		// Each list string becomes one element; an absent key leaves the empty list created above.
		ArrayList<String> items = inArrayMap.get( "_textFields" );
		if ( items != null )
		{
			int numElements = items.size();
			for ( String item : items )
			{
				// The limit of 2 keeps any further commas inside the value. For example, "Bay,a,b"
				// gives attribute "Bay" and value "a,b", and "Bay" alone gives attribute "Bay" and
				// value "".
				String[] split = item.split( ",", 2 );
				int numFields = split.length;
				int k = 0;

				XpoStowFactorFilterTextFieldsElement child = new XpoStowFactorFilterTextFieldsElement();

				child._attributeName = ( k < numFields ) ? split[k ] : "";
				k++;

				child._textValue = ( k < numFields ) ? split[k ] : "";
				k++;

				_textFields.add( child );
			}
		}

		val = inMap.get( "_careBooleans" );
		if ( val != null )
			_careBooleans = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_inclBooleans" );
		if ( val != null )
			_inclBooleans = XpsObjectConverterUtil.parseBitSet32( val );

		// Boolean.parseBoolean yields true only for "true" in any letter case, so "yes" or "1"
		// becomes false.
		val = inMap.get( "_only40" );
		if ( val != null )
			_only40 = Boolean.parseBoolean( val );

		items = inArrayMap.get( "_wtArray" );
		if ( items != null )
		{
			int numElements = items.size();
			for ( String item : items )
			{
				// Here there is no split limit, so extra commas create extra parts. "W1,10,20,30"
				// gives field "W1", lower 10 and upper 20, and the fourth part is ignored.
				String[] split = item.split( "," );
				int numFields = split.length;
				int k = 0;

				XpoStowFactorFilterWtArrayElement child = new XpoStowFactorFilterWtArrayElement();

				child._weightField = ( k < numFields ) ? split[k ] : "";
				k++;

				// A missing part defaults to 0. For example, "W1,10" gives lower 10 and upper 0,
				// while a non-numeric part such as "W1,x" throws NumberFormatException.
				child._weightLower = ( k < numFields ) ? Long.valueOf( ( Integer.parseInt( split [k ] ) ) ) : Long.valueOf( 0L );
				k++;

				child._weightUpper = ( k < numFields ) ? Long.valueOf( ( Integer.parseInt( split [k ] ) ) ) : Long.valueOf( 0L );
				k++;

				_wtArray.add( child );
			}
		}

		// Byte.parseByte accepts only -128 to 127, so "200" throws here.
		val = inMap.get( "_fullWarn" );
		if ( val != null )
			_fullWarn = (long)Byte.parseByte( val );

		val = inMap.get( "_tierLimit" );
		if ( val != null )
			_tierLimit = (long)Byte.parseByte( val );

		val = inMap.get( "_sortCriteria" );
		if ( val != null )
			_sortCriteria = (long)Byte.parseByte( val );

		val = inMap.get( "_direct" );
		if ( val != null )
			_direct = Boolean.parseBoolean( val );

		val = inMap.get( "_ignoreWeightGroups" );
		if ( val != null )
			_ignoreWeightGroups = Boolean.parseBoolean( val );

		val = inMap.get( "_super" );
		if ( val != null )
			_super = Boolean.parseBoolean( val );

		val = inMap.get( "_version" );
		if ( val != null )
			_version = (long)Byte.parseByte( val );

		val = inMap.get( "_wheeledEmpty" );
		if ( val != null )
			_wheeledEmpty = (long)Integer.parseInt( val );

		val = inMap.get( "_quota" );
		if ( val != null )
			_quota = (long)Integer.parseInt( val );

		// The fields from minor version 2 onward are defaulted next to their lookups rather than
		// in the block above, but the effect is the same: an absent key keeps the default.
		_careBooleans2 = 0;
		_inclBooleans2 = 0;
		val = inMap.get( "_careBooleans2" );
		if ( val != null )
			_careBooleans2 = XpsObjectConverterUtil.parseBitSet32( val );

		val = inMap.get( "_inclBooleans2" );
		if ( val != null )
			_inclBooleans2 = XpsObjectConverterUtil.parseBitSet32( val );

		_quotaPriority = 0L;
		val = inMap.get( "_quotaPriority" );
		if ( val != null )
			_quotaPriority = (long)Integer.parseInt( val );

		_wq = 0L;
		_isActive = false;
		_limitNumberPlanned = 0L;
		_numOfPlansGenerated = 0L;
		_chassisType = "";
		_priority = 0L;
		_lastRunHadErrors = false;
		// The default last-run time is whatever BentoInstant.parseStringToDate returns for null,
		// the same value initFromXpsObject uses for pre-version-4 data.
		_lastRunTime = BentoInstant.parseStringToDate( null );

		val = inMap.get( "_wq" );
		if ( val != null )
			_wq = (long)Integer.parseInt( val );

		val = inMap.get( "_isActive" );
		if ( val != null )
			_isActive = Boolean.parseBoolean( val );

		val = inMap.get( "_limitNumberPlanned" );
		if ( val != null )
			_limitNumberPlanned = (long)Integer.parseInt( val );

		val = inMap.get( "_numOfPlansGenerated" );
		if ( val != null )
			_numOfPlansGenerated = (long)Integer.parseInt( val );

		val = inMap.get( "_chassisType" );
		if ( val != null )
			_chassisType = val;

		val = inMap.get( "_priority" );
		if ( val != null )
			_priority = (long)Integer.parseInt( val );

		val = inMap.get( "_lastRunHadErrors" );
		if ( val != null )
			_lastRunHadErrors = Boolean.parseBoolean( val );

		// A present value is converted by BentoInstant.parseStringToDate, the same helper that
		// supplies the default above.
		val = inMap.get( "_lastRunTime" );
		if ( val != null )
			_lastRunTime = BentoInstant.parseStringToDate( val );

		_turnOverTime = "";
		val = inMap.get( "_turnOverTime" );
		if ( val != null )
			_turnOverTime = val;

		_isTwinUp = false;
		val = inMap.get( "_isTwinUp" );
		if ( val != null )
			_isTwinUp = Boolean.parseBoolean( val );

		_emtTimeHorizonMin = 0L;
		val = inMap.get( "_emtTimeHorizonMin" );
		if ( val != null )
			_emtTimeHorizonMin = (long)Integer.parseInt( val );

		// All five OD strings default to empty and are replaced one by one, so a map may supply
		// any subset of them.
		_odLeftCm = "";
		_odRightCm = "";
		_odFwdCm = "";
		_odAftCm = "";
		_odHighCm = "";

		val = inMap.get( "_odLeftCm" );
		if ( val != null )
			_odLeftCm = val;

		val = inMap.get( "_odRightCm" );
		if ( val != null )
			_odRightCm = val;

		val = inMap.get( "_odFwdCm" );
		if ( val != null )
			_odFwdCm = val;

		val = inMap.get( "_odAftCm" );
		if ( val != null )
			_odAftCm = val;

		val = inMap.get( "_odHighCm" );
		if ( val != null )
			_odHighCm = val;

	}


	/**
	 * Reads the header, then every field in the order convertToXpsObject writes them. Each
	 * optional block after the existing comment is read only if _schemaMinorVersion reaches its
	 * threshold, so older data that stops early is never over-read.
	 */
	@Override
	public final void initFromXpsObject( @NotNull XpsObject inObj )
	{
		IXpsObjectReader reader = inObj.getReader();
		// The header is handled first, with this type's name and the expected versions, so the
		// reader is past the header when the field reads begin.
		super.initFromXpsObjectMetadata(
				"XpoStowFactorFilter",
				inObj.meta(),
				reader,
				ENTITY_SCHEMA_MAJOR_VERSION,
				ENTITY_SCHEMA_MINOR_VERSION
		);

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
		// The element count is read as a primitive int and drives the loop, so a count of 0 yields
		// an empty list.
		int numTextFields = reader.readInt();

		_textFields = new ArrayList<XpoStowFactorFilterTextFieldsElement>();
		// Each element consumes two strings, attribute first and then value, matching the write
		// loop.
		for ( int i = 0; i < numTextFields; i++ )
		{
			XpoStowFactorFilterTextFieldsElement child = new XpoStowFactorFilterTextFieldsElement();
			child._attributeName = reader.readString();
			child._textValue = reader.readString();

			_textFields.add( child );
		}

		_careBooleans = reader.readBitSet32Object();
		_inclBooleans = reader.readBitSet32Object();
		_only40 = reader.readBooleanObject();
		// Same count-then-elements pattern; each weight element consumes one string and two ints.
		int numWtArray = reader.readInt();

		_wtArray = new ArrayList<XpoStowFactorFilterWtArrayElement>();
		for ( int i = 0; i < numWtArray; i++ )
		{
			XpoStowFactorFilterWtArrayElement child = new XpoStowFactorFilterWtArrayElement();
			child._weightField = reader.readString();
			child._weightLower = reader.readIntObject();
			child._weightUpper = reader.readIntObject();

			_wtArray.add( child );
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

		// Fields added in later schema minor versions get defaults when reading older data
		if ( _schemaMinorVersion < 2 )
		{
			_careBooleans2 = 0;
			_inclBooleans2 = 0;
		}
		else
		{
			_careBooleans2 = reader.readBitSet32Object();
			_inclBooleans2 = reader.readBitSet32Object();
		}

		// Each threshold matches one block of writes. Data at minor version 3, for example, reads
		// the quota priority but defaults the whole version 4 block and everything after it.
		if ( _schemaMinorVersion < 3 )
			_quotaPriority = 0L;
		else
			_quotaPriority = reader.readIntObject();

		// The eight version 4 fields are read together or defaulted together, because they were
		// written as one contiguous run.
		if ( _schemaMinorVersion < 4)
		{
			_wq = 0L;
			_isActive = false;
			_limitNumberPlanned = 0L;
			_numOfPlansGenerated = 0L;
			_chassisType = "";
			_priority = 0L;
			_lastRunHadErrors = false;
			_lastRunTime = BentoInstant.parseStringToDate( null );
		}
		else
		{
			// This order must match the writes from _wq through _lastRunTime exactly, or every
			// later field will be read from the wrong bytes.
			_wq = reader.readDBObjectID();
			_isActive = reader.readBooleanObject();
			_limitNumberPlanned = reader.readIntObject();
			_numOfPlansGenerated = reader.readIntObject();
			_chassisType = reader.readString();
			_priority = reader.readIntObject();
			_lastRunHadErrors = reader.readBooleanObject();
			_lastRunTime = reader.readUTC();
		}

		if ( _schemaMinorVersion < 5 )
			_turnOverTime = "";
		else
			_turnOverTime = reader.readString();

		if ( _schemaMinorVersion < 6 )
			_isTwinUp = false;
		else
			_isTwinUp = reader.readBooleanObject();

		if ( _schemaMinorVersion < 7 )
			_emtTimeHorizonMin = 0L;
		else
			_emtTimeHorizonMin = reader.readIntObject();

		// Version 8 is the highest threshold, equal to ENTITY_SCHEMA_MINOR_VERSION, so current
		// data reads every field.
		if ( _schemaMinorVersion < 8 )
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
	 * Compares the header and then every field with another record of this type, adding rows to
	 * inDiffReport or inMatches through reportDiff. The result is true if any comparison found a
	 * difference. inOther must be an XpoStowFactorFilter, or the cast below throws
	 * ClassCastException.
	 */
	@Override
	public boolean reportDifferences(
			@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches,
			boolean inAllowCustomDifferences )
	{
		// The header result starts the running flag, so a header difference alone makes the method
		// return true.
		boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches );

		XpoStowFactorFilter other = (XpoStowFactorFilter)inOther;

		// The call comes before "|| isDifferent" so every field is still compared and reported
		// after the first difference; with the operands swapped, short-circuiting would skip the
		// remaining reportDiff calls.
		isDifferent = reportDiff( COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_UserGroup, _userGroup, other._userGroup, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_RectLeft, _rectLeft, other._rectLeft, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_RectTop, _rectTop, other._rectTop, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_RectRight, _rectRight, other._rectRight, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_RectBottom, _rectBottom, other._rectBottom, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet1, _categorySet1, other._categorySet1, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet2, _categorySet2, other._categorySet2, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet3, _categorySet3, other._categorySet3, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet4, _categorySet4, other._categorySet4, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet5, _categorySet5, other._categorySet5, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet6, _categorySet6, other._categorySet6, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet7, _categorySet7, other._categorySet7, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CategorySet8, _categorySet8, other._categorySet8, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_RealPosSet, _realPosSet, other._realPosSet, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_SeqPosSet, _seqPosSet, other._seqPosSet, inDiffReport, inMatches ) || isDifferent;
		// Lists are passed whole; each element's getSummaryString gives its text form.
		isDifferent = reportDiff( COLUMN_NAME_TextFields, _textFields, other._textFields, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CareBooleans, _careBooleans, other._careBooleans, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_InclBooleans, _inclBooleans, other._inclBooleans, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Only40, _only40, other._only40, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_WtArray, _wtArray, other._wtArray, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_FullWarn, _fullWarn, other._fullWarn, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_SortCriteria, _sortCriteria, other._sortCriteria, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Direct, _direct, other._direct, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_IgnoreWeightGroups, _ignoreWeightGroups, other._ignoreWeightGroups, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Super, _super, other._super, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Version, _version, other._version, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_WheeledEmpty, _wheeledEmpty, other._wheeledEmpty, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Quota, _quota, other._quota, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_CareBooleans2, _careBooleans2, other._careBooleans2, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_InclBooleans2, _inclBooleans2, other._inclBooleans2, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_QuotaPriority, _quotaPriority, other._quotaPriority, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_WQ, _wq, other._wq, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_LimitNumberPlanned, _limitNumberPlanned, other._limitNumberPlanned, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_NumOfPlansGenerated, _numOfPlansGenerated, other._numOfPlansGenerated, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ChassisType, _chassisType, other._chassisType, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_LastRunHadErrors, _lastRunHadErrors, other._lastRunHadErrors, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_LastRunTime, _lastRunTime, other._lastRunTime, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_TurnOverTime, _turnOverTime, other._turnOverTime, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_IsTwinUp, _isTwinUp, other._isTwinUp, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_EmtTimeHorizonMin, _emtTimeHorizonMin, other._emtTimeHorizonMin, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ODLeftCm, _odLeftCm, other._odLeftCm, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ODRightCm, _odRightCm, other._odRightCm, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ODFwdCm, _odFwdCm, other._odFwdCm, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ODAftCm, _odAftCm, other._odAftCm, inDiffReport, inMatches ) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_ODHighCm, _odHighCm, other._odHighCm, inDiffReport, inMatches ) || isDifferent;

		// The entity name is added only when something differed, so matching records do not gain
		// an extra row.
		if ( isDifferent )
			reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches );

		return isDifferent;
	}


	/**
	 * One attribute/value pair of the text field list, stored as two strings in the binary form
	 * and written as "attribute,value" in the map form.
	 */
	public static class XpoStowFactorFilterTextFieldsElement extends AbstractXpsCacheObject.DiffableXpoSubObject
	{

		String _attributeName;
		String _textValue;


		/**
		 * Builds a brace-wrapped, quoted summary used for diff output. For attribute "Bay" and
		 * value "3" this gives {"Bay","3",} with a trailing comma, and a null field appears as
		 * "null".
		 */
		@Override
		@NotNull
		public String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();

			sb.append( "{" );

			sb.append( "\"" + _attributeName + "\"," );

			sb.append( "\"" + _textValue + "\"," );

			sb.append( "}" );

			return sb.toString();

		}

	}


	/**
	 * One weight entry: a field name and a lower and upper bound, each bound written as an int.
	 */
	public static class XpoStowFactorFilterWtArrayElement extends AbstractXpsCacheObject.DiffableXpoSubObject
	{

		String _weightField;
		Long _weightLower;
		Long _weightUpper;


		/**
		 * Same format as the text field summary. Field "W1" with bounds 10 and 20 gives
		 * {"W1","10","20",}, and a null bound prints as "null".
		 */
		@Override
		@NotNull
		public String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();

			sb.append( "{" );

			sb.append( "\"" + _weightField + "\"," );

			sb.append( "\"" + _weightLower + "\"," );

			sb.append( "\"" + _weightUpper + "\"," );

			sb.append( "}" );

			return sb.toString();

		}

	}


	/**
	 * These fields are both the in-memory state and the source for every write. Their declaration
	 * order here does not set the binary order; convertToXpsObject does.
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
	 * Both list fields are replaced with new ArrayLists by either init method, so elements added
	 * earlier do not carry over.
	 */
	public List<XpoStowFactorFilterTextFieldsElement> _textFields;
	public Integer _careBooleans;
	public Integer _inclBooleans;
	public Boolean _only40;
	public List<XpoStowFactorFilterWtArrayElement> _wtArray;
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
	 * This pair is the minor version 2 addition and, like the first care/include pair, is written
	 * as 32-bit sets.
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
	 * A Date written and read as UTC; it is null or a parsed value depending on the path that set
	 * it.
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
	 * Written into every stream and passed to the header check when reading.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * The highest minor version this class writes; it must be raised together with any new
	 * conditional read in initFromXpsObject.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

	/**
	 * The labels reportDifferences passes to reportDiff, so each field appears under its own name
	 * in the report.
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
