/*
 * Holds one cache entity made of an id, a block string and twelve numeric bounds, and moves it
 * between the XPS byte stream, a string map and a field-by-field difference report.
 * convertToXpsObject writes a header, the schema version pair and then the fourteen fields in a
 * fixed order, and initFromXpsObject reads them back in the same order. register binds factory id
 * 39 to the no-argument constructor, whose instance stays all-null until an init method runs. The
 * two meter-mark bounds are read only at minor version 2 or above; at 1.1 or lower the stream ends
 * after _ordLastTrack and both bounds take 0 instead.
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
 * XPS Object - cache entity of type CheZone
 */
public class XpoCheZone extends AbstractXpsCacheObject
{
	// Entity's fields	
	public Long  _cheId;
	/**
	 * The numeric fields are Longs, but they are written with writeInt and read with
	 * readIntObject, and the map path parses them as int, so a map value beyond the int range
	 * throws rather than being stored.
	 */
	public String   _selBlock;	//xpsdatatype=java.lang.String
	public Long  _selFirstRow;
	public Long  _selLastRow;
	public Long  _selFirstColumn;
	public Long  _selLastColumn;
	public Long  _ordFirstRow;
	public Long  _ordLastRow;
	public Long  _ordFirstColumn;
	public Long  _ordLastColumn;
	public Long  _ordFirstTrack;
	public Long  _ordLastTrack;
	/**
	 * Read from the stream only at schema 1.2 or above, and optional in the map; when missing it
	 * becomes 0 in both paths.
	 */
	public Long _ordFirstMeterMark;
	public Long _ordLastMeterMark;

	// Schema version numbers
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * initFromXpsObject compares the stored minor version against 2 to decide whether the two
	 * meter marks follow _ordLastTrack.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

	// Column names used in difference reports
	protected static final String COLUMN_NAME_CheId	= "CheId";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_SelBlock	= "SelBlock";	//	xpsdatatype=java.lang.String
	protected static final String COLUMN_NAME_SelFirstRow	= "SelFirstRow";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_SelLastRow	= "SelLastRow";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_SelFirstColumn	= "SelFirstColumn";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_SelLastColumn	= "SelLastColumn";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdFirstRow	= "OrdFirstRow";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdLastRow	= "OrdLastRow";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdFirstColumn	= "OrdFirstColumn";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdLastColumn	= "OrdLastColumn";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdFirstTrack	= "OrdFirstTrack";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdLastTrack	= "OrdLastTrack";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdFirstMeterMark = "OrdFirstMeterMark";	//	xpsdatatype=java.lang.Integer
	protected static final String COLUMN_NAME_OrdLastMeterMark = "OrdLastMeterMark";	//	xpsdatatype=java.lang.Integer

	/**
	 * Registers the factory for this entity type.
	 */
	public static void register()
	{
		// Binds id 39 to a factory that produces a blank instance for the init methods to fill.
		registerXpoFactory(39, new IXpoFactory() {
		@Override
		public AbstractXpsCacheObject newXpo() { return new XpoCheZone(); }});
	}

	/**
	 * Constructor
	 */
	public XpoCheZone()
	{
	} // XpoCheZone

	/**
	 * Constructor. Create XPO from an XPS object.
	 * @param inObj    - serialized object
	 */
	public XpoCheZone(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	} // XpoCheZone

	/**
	 * Serialize object to XPS
	 */
	@Override
	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1 so serialization can go on; _objectVersion gets no such
		// guard and has to be set beforehand, because it is unboxed below.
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

		// This order is the wire format and must stay in step with initFromXpsObject, which
		// assigns values by position: swapping the two row writes, for example, would silently
		// swap _selFirstRow and _selLastRow on read.
		retObj.writeInt(_cheId);
		retObj.writeString(_selBlock);
		retObj.writeInt(_selFirstRow);
		retObj.writeInt(_selLastRow);
		retObj.writeInt(_selFirstColumn);
		retObj.writeInt(_selLastColumn);
		retObj.writeInt(_ordFirstRow);
		retObj.writeInt(_ordLastRow);
		retObj.writeInt(_ordFirstColumn);
		retObj.writeInt(_ordLastColumn);
		retObj.writeInt(_ordFirstTrack);
		retObj.writeInt(_ordLastTrack);
		// The meter marks close the record; a stream at minor version below 2 has nothing after
		// _ordLastTrack.
		retObj.writeInt(_ordFirstMeterMark);
		retObj.writeInt(_ordLastMeterMark);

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
		// Each header key must be present and numeric: a missing one gives Long.parseLong a null,
		// which throws NumberFormatException before any entity field changes.
		_gkey = Long.parseLong( inMap.get( "_gkey" ) );
		_pkey = Long.parseLong( inMap.get( "_pkey" ) );

		_tableId = Long.parseLong( inMap.get( "_tableId" ) );
		_objectVersion = Long.parseLong( inMap.get( "_objectVersion" ) );
		// Map input has no version of its own, so it is stamped as 1.2.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// initiate all fields with default values
		_cheId = 0L;
		// Defaults make every absent key yield 0 or an empty string rather than a value left over
		// from an earlier init; the meter marks get their defaults further down, beside their own
		// lookups.
		_selBlock = "";
		_selFirstRow = 0L;
		_selLastRow = 0L;
		_selFirstColumn = 0L;
		_selLastColumn = 0L;
		_ordFirstRow = 0L;
		_ordLastRow = 0L;
		_ordFirstColumn = 0L;
		_ordLastColumn = 0L;
		_ordFirstTrack = 0L;
		_ordLastTrack = 0L;

		String value = inMap.get( "_cheId" );
		if ( value != null )
		{
			// Parsed as an int and widened with + 0L: "17" gives 17L and "-3" gives -3L, while
			// "2147483648" throws NumberFormatException even though the Long field could hold it.
			_cheId = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_selBlock" );
		if ( value != null )
		{
			_selBlock = value;
		}
		value = inMap.get( "_selFirstRow" );
		if ( value != null )
		{
			_selFirstRow = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_selLastRow" );
		if ( value != null )
		{
			_selLastRow = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_selFirstColumn" );
		if ( value != null )
		{
			_selFirstColumn = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_selLastColumn" );
		if ( value != null )
		{
			_selLastColumn = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordFirstRow" );
		if ( value != null )
		{
			_ordFirstRow = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordLastRow" );
		if ( value != null )
		{
			_ordLastRow = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordFirstColumn" );
		if ( value != null )
		{
			_ordFirstColumn = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordLastColumn" );
		if ( value != null )
		{
			_ordLastColumn = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordFirstTrack" );
		if ( value != null )
		{
			_ordFirstTrack = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordLastTrack" );
		if ( value != null )
		{
			_ordLastTrack = Integer.parseInt( value ) + 0L;
		}
		// A missing meter-mark key leaves 0, the same value initFromXpsObject assigns for a 1.1
		// stream, so both init paths agree on absent bounds.
		_ordFirstMeterMark = 0L;
		_ordLastMeterMark = 0L;
		value = inMap.get( "_ordFirstMeterMark" );
		if ( value != null )
		{
			_ordFirstMeterMark = Integer.parseInt( value ) + 0L;
		}
		value = inMap.get( "_ordLastMeterMark" );
		if ( value != null )
		{
			_ordLastMeterMark = Integer.parseInt( value ) + 0L;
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
		// This must run before the field reads: it receives the reader first, in step with the
		// version pair that convertToXpsObject writes ahead of the fields, and the minor version
		// tested below is the one in effect after this call.
		super.initFromXpsObjectMetadata( "XpoCheZone", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION );

		_cheId = reader.readIntObject();
		_selBlock = reader.readString();
		_selFirstRow = reader.readIntObject();
		_selLastRow = reader.readIntObject();
		_selFirstColumn = reader.readIntObject();
		_selLastColumn = reader.readIntObject();
		_ordFirstRow = reader.readIntObject();
		_ordLastRow = reader.readIntObject();
		_ordFirstColumn = reader.readIntObject();
		_ordLastColumn = reader.readIntObject();
		_ordFirstTrack = reader.readIntObject();
		_ordLastTrack = reader.readIntObject();
		// Example: a 1.1 stream ends with _ordLastTrack, so both meter marks are set to 0 and
		// nothing more is read; a 1.2 stream carries two more ints, read here in first-then-last
		// order.
		if ( _schemaMinorVersion < 2 )
		{
			_ordFirstMeterMark = 0L;
			_ordLastMeterMark = 0L;
		}
		else
		{
			_ordFirstMeterMark = reader.readIntObject();
			_ordLastMeterMark = reader.readIntObject();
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
				,boolean inAllowCustomDifferences )
	{
		// The header result seeds the flag, so a change in the header alone makes the method
		// return true.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// The cast throws ClassCastException if inOther is a different entity type.
		XpoCheZone other = (XpoCheZone)inOther;

		// reportDiff comes before || so every column is compared and written to the report or to
		// the matches list; with the operands swapped, the first difference would short-circuit
		// the rest.
		isDifferent =  reportDiff( COLUMN_NAME_CheId, _cheId, other._cheId, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_SelBlock, _selBlock, other._selBlock, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_SelFirstRow, _selFirstRow, other._selFirstRow, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_SelLastRow, _selLastRow, other._selLastRow, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_SelFirstColumn, _selFirstColumn, other._selFirstColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_SelLastColumn, _selLastColumn, other._selLastColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdFirstRow, _ordFirstRow, other._ordFirstRow, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdLastRow, _ordLastRow, other._ordLastRow, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdFirstColumn, _ordFirstColumn, other._ordFirstColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdLastColumn, _ordLastColumn, other._ordLastColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdFirstTrack, _ordFirstTrack, other._ordFirstTrack, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdLastTrack, _ordLastTrack, other._ordLastTrack, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdFirstMeterMark, _ordFirstMeterMark, other._ordFirstMeterMark, inDiffReport, inMatches) || isDifferent;
		isDifferent =  reportDiff( COLUMN_NAME_OrdLastMeterMark, _ordLastMeterMark, other._ordLastMeterMark, inDiffReport, inMatches) || isDifferent;

		// The entity name is appended only after a difference, to label the report rows; its
		// result is ignored for the return value.
		if ( isDifferent )
		{
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	} // reportDifferences
}
