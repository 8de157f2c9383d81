/*
 * Holds one cache entity of eight block dispatch settings and moves it between three forms: the
 * XPS byte stream, a string map and a field-by-field difference report. convertToXpsObject writes
 * a header, the schema version pair and then the fields in a fixed order, and initFromXpsObject
 * reads them back in that same order. A new field therefore has to go at the same position in both
 * methods. register binds factory id 112 to the no-argument constructor, whose instance keeps
 * every field null until an init method fills it. Streams at minor version 1 or lower end before
 * the last boolean, which is read only from version 2 on.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * XPS Object - cache entity of type BlockDispatchOptions
 */
public class XpoBlockDispatchOptions extends AbstractXpsCacheObject
{
	// Entity's fields	
	public String   _blockName;	//xpsdatatype=java.lang.String
	public Boolean  _blockOptInclPreposition;	//xpsdatatype=java.lang.Boolean
	public Boolean  _blockOptInclHousekeeping;	//xpsdatatype=java.lang.Boolean
	/**
	 * Held as a Long even though the tag says Integer: the stream carries it with writeDBObjectID,
	 * and the map path parses it as an int, so map values outside the int range fail.
	 */
	public Long  _blockOptionDispatcher;	//xpsdatatype=java.lang.Integer
	public Boolean  _blockOptionOptimize;	//xpsdatatype=java.lang.Boolean
	public Boolean  _blockOptionPartialMoves;	//xpsdatatype=java.lang.Boolean
	public Long  _blockOptHousekeepingCalc;	//xpsdatatype=java.lang.Integer
	public Boolean  _blockOptHKDecisionLogging;	//xpsdatatype=java.lang.Boolean


	// Schema version numbers
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Written into every stream and compared on read against 2, which decides whether
	 * _blockOptHKDecisionLogging is present.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;


	// Column names used in difference reports
	protected static final String COLUMN_NAME_BlockName	= "BlockName";	//	xpsdatatype=java.lang.String
	protected static final String COLUMN_NAME_BlockOptInclPreposition	= "BlockOptInclPreposition";	//	xpsdatatype=java.lang.Boolean
	protected static final String COLUMN_NAME_BlockOptInclHousekeeping	= "BlockOptInclHousekeeping";	//	xpsdatatype=java.lang.Boolean
	protected static final String COLUMN_NAME_BlockOptionDispatcher	= "BlockOptionDispatcher";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_BlockOptionOptimize	= "BlockOptionOptimize";	//	xpsdatatype=java.lang.Boolean
	protected static final String COLUMN_NAME_BlockOptionPartialMoves	= "BlockOptionPartialMoves";	//	xpsdatatype=java.lang.Boolean
	protected static final String COLUMN_NAME_BlockOptHousekeepingCalc	= "BlockOptHousekeepingCalc";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_BlockOptHKDecisionLogging	= "BlockOptHKDecisionLogging";	//	xpsdatatype=java.lang.Boolean

	/**
	 * Registers the factory for this entity type.
	 */
	public static void register() {
		// Binds id 112 to a factory that returns a blank instance with all fields null, to be
		// filled by one of the init methods.
		registerXpoFactory(112, new IXpoFactory() {
		@Override
		public AbstractXpsCacheObject newXpo() { return new XpoBlockDispatchOptions(); }});
	}

	/**
	 * Constructor
	 */
	public XpoBlockDispatchOptions()
	{
	} // XpoBlockDispatchOptions

	/**
	 * Constructor. Create XPO from an XPS object.
	 * @param inObj    - serialized object
	 */
	public XpoBlockDispatchOptions(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	} // XpoBlockDispatchOptions

	/**
	 * Serialize Block dispatch options object to XPS
	 */
	@Override
	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1, so serialization still goes on; _objectVersion has no
		// such fallback and must already be set, because it is unboxed below.
		int tableId	= -1;
		if ( _tableId != null )
		{
			tableId	= _tableId.intValue();
		}

		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
			_gkey, tableId, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		// Schema versions
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// This order is the wire format, because initFromXpsObject assigns values purely by
		// position; the final flag is the one that a stream with a minor version below 2 leaves
		// out.
		retObj.writeString(_blockName);
		retObj.writeBoolean(_blockOptInclPreposition);
		retObj.writeBoolean(_blockOptInclHousekeeping);
		retObj.writeDBObjectID(_blockOptionDispatcher);
		retObj.writeBoolean(_blockOptionOptimize);
		retObj.writeBoolean(_blockOptionPartialMoves);
		retObj.writeDBObjectID(_blockOptHousekeepingCalc);
		retObj.writeBoolean(_blockOptHKDecisionLogging);

		return retObj;
	}


	/**
	 * Method initFromHashMap
	 *
	 * @param inMap      of type Map<String,String>
	 * @param inArrayMap of type Map<String,ArrayList<String>>
	 */
	@Override
	public final void initFromHashMap( @NotNull Map<String, String> inMap,
									   @NotNull Map<String, ArrayList<String>> inArrayMap )
	{
		// The header keys are required: a missing key passes null to Long.parseLong, which throws
		// NumberFormatException before any entity field is touched.
		_gkey = Long.parseLong( inMap.get( "_gkey" ) );
		_pkey = Long.parseLong( inMap.get( "_pkey" ) );

		_tableId = Long.parseLong( inMap.get( "_tableId" ) );
		_objectVersion = Long.parseLong( inMap.get( "_objectVersion" ) );
		// The map carries no version, so the object is stamped as schema 1.2 whatever its source.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// initiate all fields with default values
		_blockName = "";
		// Defaults come first, so an absent key leaves a known value rather than whatever an
		// earlier init left; the decision-logging flag gets its default further down.
		_blockOptInclPreposition = false;
		_blockOptInclHousekeeping = false;
		_blockOptionDispatcher = 0L;
		_blockOptionOptimize = false;
		_blockOptionPartialMoves = false;
		_blockOptHousekeepingCalc = 0L;

		String value = inMap.get( "_blockName" );
		if ( value != null )
		{
			_blockName = value;
		}
		value = inMap.get( "_blockOptInclPreposition" );
		if ( value != null )
		{
			// Boolean.parseBoolean returns true only for "true" in any letter case, so "yes" or
			// "1" become false without an error.
			_blockOptInclPreposition = Boolean.parseBoolean( value );
		}
		value = inMap.get( "_blockOptInclHousekeeping" );
		if ( value != null )
		{
			_blockOptInclHousekeeping = Boolean.parseBoolean( value );
		}
		value = inMap.get( "_blockOptionDispatcher" );
		if ( value != null )
		{
			// Parsed as an int and widened by adding 0L: "42" becomes 42L, while "3000000000"
			// throws NumberFormatException even though the field is a Long.
			_blockOptionDispatcher = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_blockOptionOptimize" );
		if ( value != null )
		{
			_blockOptionOptimize = Boolean.parseBoolean( value );
		}
		value = inMap.get( "_blockOptionPartialMoves" );
		if ( value != null )
		{
			_blockOptionPartialMoves = Boolean.parseBoolean( value );
		}
		value = inMap.get( "_blockOptHousekeepingCalc" );
		if ( value != null )
		{
			_blockOptHousekeepingCalc = Integer.parseInt( value ) + 0L;
		}

		// Added in schema version 1.2
		_blockOptHKDecisionLogging = false;
		value = inMap.get( "_blockOptHKDecisionLogging" );
		if ( value != null )
		{
			_blockOptHKDecisionLogging = Boolean.parseBoolean( value );
		}

	} // initFromHashMap

	/**
	 * Following method is used to de-serialize cache object from byte array stream.
	 *
	 * @param inObj of type XpsObject - object which contains serialized data
	 */
	@Override
	public final void initFromXpsObject( @NotNull XpsObject inObj ) {
		IXpsObjectReader reader = inObj.getReader();
		// This must run before any field read: it receives the reader first, in step with the
		// version pair that convertToXpsObject writes ahead of the fields, and the minor version
		// tested below is the one in effect after this call.
		super.initFromXpsObjectMetadata( "XpoBlockDispatchOptions", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION );

		_blockName = reader.readString();
		_blockOptInclPreposition = reader.readBooleanObject();
		_blockOptInclHousekeeping = reader.readBooleanObject();
		_blockOptionDispatcher = reader.readDBObjectID();
		_blockOptionOptimize = reader.readBooleanObject();
		_blockOptionPartialMoves = reader.readBooleanObject();
		_blockOptHousekeepingCalc = reader.readDBObjectID();

		// Example: a version 1.1 stream ends after _blockOptHousekeepingCalc, so the flag defaults
		// to false and nothing more is read; a 1.2 stream carries one more boolean, read here.
		if ( _schemaMinorVersion < 2 )
		{
			_blockOptHKDecisionLogging = false;
		}
		else
		{
			_blockOptHKDecisionLogging = reader.readBooleanObject();
		}

	} // initFromXpsObject

	/**
	 * Following method is used to report differences between object values.
	 *
	 * @param inOther        of type AbstractXpsCacheObject
	 * @param inDiffReport   of type List<List<String>>
	 * @param inMatches      of type List<String>
	 * @param inAllowCustomDifferences of type boolean
	 * @return boolean
	 */
	@Override
	public boolean reportDifferences(
		@NotNull AbstractXpsCacheObject inOther
		,@NotNull List<List<String>> inDiffReport
		,@NotNull List<String> inMatches
		,boolean inAllowCustomDifferences
	)
	{
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// The cast throws ClassCastException if inOther is any other entity type.
		XpoBlockDispatchOptions other = (XpoBlockDispatchOptions)inOther;

		// reportDiff sits before || so that it runs for every column even after a difference is
		// found; with the operands swapped, the first difference would short-circuit and drop the
		// later columns from the report.
		isDifferent = reportDiff( COLUMN_NAME_BlockName, _blockName, other._blockName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptInclPreposition, _blockOptInclPreposition, other._blockOptInclPreposition, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptInclHousekeeping, _blockOptInclHousekeeping, other._blockOptInclHousekeeping, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptionDispatcher, _blockOptionDispatcher, other._blockOptionDispatcher, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptionOptimize, _blockOptionOptimize, other._blockOptionOptimize, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptionPartialMoves, _blockOptionPartialMoves, other._blockOptionPartialMoves, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptHousekeepingCalc, _blockOptHousekeepingCalc, other._blockOptHousekeepingCalc, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff( COLUMN_NAME_BlockOptHKDecisionLogging, _blockOptHKDecisionLogging, other._blockOptHKDecisionLogging, inDiffReport, inMatches) || isDifferent;

		// The entity name is added only when something differed, to label the report rows; its own
		// result does not change the return value.
		if ( isDifferent )
		{
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	} // reportDifferences
}
