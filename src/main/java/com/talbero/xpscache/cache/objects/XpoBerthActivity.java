/*
 * Holds one berth activity record as public fields and moves it between three forms: a binary
 * XpsObject, a string map, and a column-by-column comparison with another record.
 * convertToXpsObject writes two schema version shorts and then the ten fields in a fixed order.
 * initFromXpsObject reads the fields back in that same order after the base class handles the
 * metadata header, so the two methods must change together. initFromHashMap fills the same fields
 * from text and uses defaults for any absent column. register makes the type creatable through a
 * numeric factory key.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class XpoBerthActivity extends AbstractXpsCacheObject {


	public String _visitReference;
	public String _originator;
	public Date _timeCreated;
	public String _note;
	public Date _beginTime;
	public Date _endTime;
	public Long _minimumLocation;
	public Long _maximumLocation;
	public Boolean _triggersConflicts;
	public Long _pow;


	/**
	 * Both versions are written at the head of every converted object and passed to the base
	 * reader; initFromHashMap stamps them onto the record because no version is read from the map.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	// Column names for reporting differences.
	protected static final String COLUMN_NAME_VisitReference = "VisitReference";
	protected static final String COLUMN_NAME_Originator = "Originator";
	protected static final String COLUMN_NAME_TimeCreated = "TimeCreated";
	protected static final String COLUMN_NAME_Note = "Note";
	protected static final String COLUMN_NAME_BeginTime = "BeginTime";
	protected static final String COLUMN_NAME_EndTime = "EndTime";
	protected static final String COLUMN_NAME_MinimumLocation = "MinimumLocation";
	protected static final String COLUMN_NAME_MaximumLocation = "MaximumLocation";
	protected static final String COLUMN_NAME_TriggersConflicts = "TriggersConflicts";
	protected static final String COLUMN_NAME_Pow = "Pow";

	/**
	 * Binds factory key 52 to the no-argument constructor, so the instance it makes has every
	 * field null until one of the init methods runs.
	 */
	public static void register() {
		registerXpoFactory( 52, new IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoBerthActivity();
			}
		});
	}

	public XpoBerthActivity() {
	}

	/**
	 * Decodes the object at once; see initFromXpsObject for the order in which fields are read.
	 */
	public XpoBerthActivity( @NotNull XpsObject inObj ) {
		initFromXpsObject( inObj );
	}

	@Override
	public XpsObject convertToXpsObject() {

		// A null table id is sent as -1, but _objectVersion has no such guard, so it must be set
		// before converting or intValue throws.
		int xpsObjTableID = -1;

		if (_tableId != null) {
			xpsObjTableID = _tableId.intValue();
		}
    
		// Create an XPS object.
		XpsObjectMetadata metaData = new XpsObjectMetadata( Originator.UNKNOWN,
															"",
															"",
															_gkey,
															xpsObjTableID,
															_pkey,
															"",
															_objectVersion.intValue() );

		XpsObject retObj = new XpsObject( metaData, 10 );

		// Write it out.
		retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
		retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

		// This field order is the binary layout that initFromXpsObject reads back; adding or
		// reordering a write without matching the reader shifts every later field.
		retObj.writeString( _visitReference );
		retObj.writeString( _originator );
		retObj.writeUTC( _timeCreated );
		retObj.writeString( _note );
		retObj.writeUTC( _beginTime );
		retObj.writeUTC( _endTime );
		retObj.writeInt( _minimumLocation );
		retObj.writeInt( _maximumLocation );
		retObj.writeBoolean( _triggersConflicts );
		retObj.writeDBObjectID( _pow );

		return retObj;
	}

	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
		// Create defaults and assign from serialized fields.
		String strValue;
    
		// The four header keys are required: a missing key passes null to Long.parseLong, which
		// throws NumberFormatException.
		_gkey  = Long.parseLong(inMap.get("_gkey"));
		_pkey  = Long.parseLong(inMap.get("_pkey"));
		_tableId  = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION ;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION ;

		// Defaults are set first, so any column absent from the map gets a defined value instead
		// of keeping one from an earlier use of this object.
		_visitReference = "";
		_originator = "";
		_timeCreated = BentoInstant.parseStringToDate( null );
		_note = "";
		_beginTime = BentoInstant.parseStringToDate( null );
		_endTime = BentoInstant.parseStringToDate( null );
		_minimumLocation = (long)0;
		_maximumLocation = (long)0;
		_triggersConflicts = false;
		_pow = (long)0;

		// Parse each column value.
		strValue = inMap.get("_visitReference");
		if( strValue != null )
		{
			_visitReference = strValue;
		}
  
		strValue = inMap.get("_originator");
		if( strValue != null )
		{
			_originator = strValue;
		}
  
		strValue = inMap.get("_timeCreated");
		if( strValue != null )
		{
			_timeCreated = BentoInstant.parseStringToDate( strValue );
		}
  
		strValue = inMap.get("_note");
		if( strValue != null )
		{
			_note = strValue;
		}
  
		strValue = inMap.get("_beginTime");
		if( strValue != null )
		{
			_beginTime = BentoInstant.parseStringToDate( strValue );
		}
  
		strValue = inMap.get("_endTime");
		if( strValue != null )
		{
			_endTime = BentoInstant.parseStringToDate( strValue );
		}
  
		strValue = inMap.get("_minimumLocation");
		if( strValue != null )
		{
			// The text is parsed as an int and then widened, so a value outside the int range,
			// such as 3000000000, throws NumberFormatException even though the field is a Long.
			_minimumLocation = (long) Integer.parseInt(strValue);
		}
  
		strValue = inMap.get("_maximumLocation");
		if( strValue != null )
		{
			_maximumLocation = (long) Integer.parseInt(strValue);
		}
  
		strValue = inMap.get("_triggersConflicts");
		if( strValue != null )
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or "1"
			// give false.
			_triggersConflicts = Boolean.parseBoolean(strValue);
		}
  
		strValue = inMap.get("_pow");
		if( strValue != null )
		{
			_pow = (long) Integer.parseInt(strValue);
		}
	}
	
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
    
		// The base call is handed the same reader before any field is read, so the field reads
		// below pick up after whatever it consumes.
		super.initFromXpsObjectMetadata("XpoBerthActivity", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		_visitReference  = reader.readString();
		_originator  = reader.readString();
		_timeCreated  = reader.readUTC();
		_note  = reader.readString();
		_beginTime  = reader.readUTC();
		_endTime  = reader.readUTC();
		_minimumLocation  = reader.readIntObject();
		_maximumLocation  = reader.readIntObject();
		_triggersConflicts  = reader.readBooleanObject();
		_pow  = reader.readDBObjectID();
	}
	
	@Override
	public boolean reportDifferences( @NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		// The |= operator, unlike ||, does not short-circuit, so every column is compared and
		// reported even after the first difference is found.
		boolean isDifferent = super.reportHeaderDifferences( inOther, inDiffReport, inMatches );

		// The cast throws ClassCastException if inOther is a different cache type.
		XpoBerthActivity other = (XpoBerthActivity) inOther;
   
		isDifferent |= reportDiff( COLUMN_NAME_VisitReference, _visitReference, other._visitReference, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_Originator, _originator, other._originator, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_TimeCreated, _timeCreated, other._timeCreated, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_Note, _note, other._note, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_BeginTime, _beginTime, other._beginTime, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_EndTime, _endTime, other._endTime, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_MinimumLocation, _minimumLocation, other._minimumLocation, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_MaximumLocation, _maximumLocation, other._maximumLocation, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_TriggersConflicts, _triggersConflicts, other._triggersConflicts, inDiffReport, inMatches );
		isDifferent |= reportDiff( COLUMN_NAME_Pow, _pow, other._pow, inDiffReport, inMatches );

		// The entity name is compared only once some header field or column has differed.
		if (isDifferent) {
			reportDiff ("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}

}
