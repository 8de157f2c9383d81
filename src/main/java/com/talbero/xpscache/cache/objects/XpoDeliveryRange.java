/*
 * Carries one cached record of eighteen public values (fourteen Long numbers, three strings and
 * one Boolean flag) and moves it between three forms: a flat string map, the binary XpsObject
 * stream and a per-column diff report. convertToXpsObject writes two schema-version shorts
 * followed by every value in a fixed sequence. initFromXpsObject gives the reader to the base
 * class and then reads the values back in exactly that sequence, so the two lists must change
 * together. initFromHashMap resets all values to empty, zero or false and then takes only the keys
 * present in the map. register gives the base class a factory, under key 85, that yields empty
 * instances.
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
 * Fields are public and boxed and stay null after the no-argument constructor until an init method
 * fills them. The two sets of first and last rows and columns are plain independent numbers, with
 * no check here that a first value is not past its last.
 */
public class XpoDeliveryRange extends AbstractXpsCacheObject {
    // Fields

	public Long _type;	
	public Long _priority;	
	public String _selBlock;	
	public Long _selFirstRow;	
	public Long _selLastRow;	
	public Long _selFirstColumn;	
	public Long _selLastColumn;	
	public Long _ordFirstRow;	
	public Long _ordLastRow;	
	public Long _ordFirstColumn;	
	public Long _ordLastColumn;	
	public Long _tierLimit;	
	public String _zSeq;	
	public String _majorAxis;	
	public Long _minTier;	
	public Long _startTime;	
	public Long _stopTime;	
	public Boolean _active;	


	// schema version
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * These two constants are written at the head of each stream, passed to the base class on read
     * and copied into the schema fields by initFromHashMap; changing either one affects all three.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


    // columns names
    protected static final String COLUMN_NAME_Type = "Type";
    /**
     * Labels shown in the diff report only; initFromHashMap looks fields up by underscore-prefixed
     * keys such as _priority, not by these names.
     */
    protected static final String COLUMN_NAME_Priority = "Priority";
    protected static final String COLUMN_NAME_SelBlock = "SelBlock";
    protected static final String COLUMN_NAME_SelFirstRow = "SelFirstRow";
    protected static final String COLUMN_NAME_SelLastRow = "SelLastRow";
    protected static final String COLUMN_NAME_SelFirstColumn = "SelFirstColumn";
    protected static final String COLUMN_NAME_SelLastColumn = "SelLastColumn";
    protected static final String COLUMN_NAME_OrdFirstRow = "OrdFirstRow";
    protected static final String COLUMN_NAME_OrdLastRow = "OrdLastRow";
    protected static final String COLUMN_NAME_OrdFirstColumn = "OrdFirstColumn";
    protected static final String COLUMN_NAME_OrdLastColumn = "OrdLastColumn";
    protected static final String COLUMN_NAME_TierLimit = "TierLimit";
    protected static final String COLUMN_NAME_ZSeq = "ZSeq";
    protected static final String COLUMN_NAME_MajorAxis = "MajorAxis";
    protected static final String COLUMN_NAME_MinTier = "MinTier";
    protected static final String COLUMN_NAME_StartTime = "StartTime";
    protected static final String COLUMN_NAME_StopTime = "StopTime";
    protected static final String COLUMN_NAME_Active = "Active";
    
    
	/**
	 * register the factory for this entity type
	 */
    public static void register() {
        // Key 85 selects this factory; newXpo keeps no state and returns a blank instance whose
        // fields are null until an init method runs.
        registerXpoFactory(85, new IXpoFactory() {

            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoDeliveryRange();
            }

        });
    }

    // Constructors
    public XpoDeliveryRange() { }
    
    /**
     * Reads every field straight from the stream, which must be laid out as convertToXpsObject
     * writes it.
     */
    public XpoDeliveryRange(@NotNull XpsObject inObj) {
      initFromXpsObject(inObj);
    }

    
    /**
     * Convert the XPO to XPS Object
     */
    @Override
    public XpsObject convertToXpsObject() {
        // A null _tableId is sent as -1; otherwise the Long is narrowed with intValue.
        int tableId = -1;
        if (null != _tableId)
        {
          tableId = _tableId.intValue();
        }
        // Unboxing _objectVersion requires it to be set first, as initFromHashMap does; the origin
        // is UNKNOWN and the text arguments are blank.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        
        // Version shorts precede all values, matching the constants given to
        // initFromXpsObjectMetadata when reading.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Write order defines the layout: initFromXpsObject reads these eighteen values in the
        // same order, using readIntObject for each writeInt, readString for each writeString and
        // readBooleanObject for the final flag. Any edit here needs the same edit there, or every
        // later value is read from the wrong position.
        retObj.writeInt(_type);	
        retObj.writeInt(_priority);	
        retObj.writeString(_selBlock);	
        retObj.writeInt(_selFirstRow);	
        retObj.writeInt(_selLastRow);	
        retObj.writeInt(_selFirstColumn);	
        retObj.writeInt(_selLastColumn);	
        retObj.writeInt(_ordFirstRow);	
        retObj.writeInt(_ordLastRow);	
        retObj.writeInt(_ordFirstColumn);	
        retObj.writeInt(_ordLastColumn);	
        retObj.writeInt(_tierLimit);	
        retObj.writeString(_zSeq);	
        retObj.writeString(_majorAxis);	
        retObj.writeInt(_minTier);	
        retObj.writeInt(_startTime);	
        retObj.writeInt(_stopTime);	
        retObj.writeBoolean(_active);	        

        return retObj;
    }

    /**
     * Assign all members from an HashMap
     * @param inMap Map
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
    	// init common fields
    	// The four common keys are required. A missing key reaches Long.parseLong as null and
    	// throws NumberFormatException.
    	_gkey = Long.parseLong(inMap.get("_gkey"));
    	_pkey = Long.parseLong(inMap.get("_pkey"));
    	_tableId = Long.parseLong(inMap.get("_tableId"));
    	_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
    	_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    	_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;    	
    	
    	// clear profile fields
		_type = 0L;		
		// After these defaults no profile field is null, even when the map carries just the four
		// common keys.
		_priority = 0L;		
		_selBlock = "";		
		_selFirstRow = 0L;		
		_selLastRow = 0L;		
		_selFirstColumn = 0L;		
		_selLastColumn = 0L;		
		_ordFirstRow = 0L;		
		_ordLastRow = 0L;		
		_ordFirstColumn = 0L;		
		_ordLastColumn = 0L;		
		_tierLimit = 0L;		
		_zSeq = "";		
		_majorAxis = "";		
		_minTier = 0L;		
		_startTime = 0L;		
		_stopTime = 0L;		
		_active = false;		
    	
    	// assign profile fields
        String value = inMap.get("_type");
        // A missing key leaves the default in place; a present one overwrites it.
        if (value != null) {
            // Integer.parseInt caps map input at the int range although the field is Long: "7"
            // yields 7L, while "2147483648" or " 7" with a leading space throws
            // NumberFormatException and the later keys are never assigned.
            _type = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_priority");
        if (value != null) {
            _priority = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_selBlock");
        if (value != null) {
            _selBlock = value;            
        }
        value = inMap.get("_selFirstRow");
        if (value != null) {
            _selFirstRow = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_selLastRow");
        if (value != null) {
            _selLastRow = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_selFirstColumn");
        if (value != null) {
            _selFirstColumn = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_selLastColumn");
        if (value != null) {
            _selLastColumn = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_ordFirstRow");
        if (value != null) {
            _ordFirstRow = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_ordLastRow");
        if (value != null) {
            _ordLastRow = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_ordFirstColumn");
        if (value != null) {
            _ordFirstColumn = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_ordLastColumn");
        if (value != null) {
            _ordLastColumn = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_tierLimit");
        if (value != null) {
            _tierLimit = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_zSeq");
        if (value != null) {
            _zSeq = value;            
        }
        value = inMap.get("_majorAxis");
        if (value != null) {
            _majorAxis = value;            
        }
        value = inMap.get("_minTier");
        if (value != null) {
            _minTier = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_startTime");
        if (value != null) {
            // Same int-range parse as the other numbers, so a start value above 2147483647 throws
            // instead of being stored in the Long.
            _startTime = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_stopTime");
        if (value != null) {
            _stopTime = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_active");
        if (value != null) {
            // parseBoolean never throws: "TRUE" or "true" gives true, and any other text, such as
            // "1", gives false.
            _active = Boolean.parseBoolean(value);            
        }
    }

    /**
     * Assign all members from an XPS Object
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // The base call below reads from this same reader before the value reads, so whatever it
        // consumes lies ahead of the first value in the stream.
        IXpsObjectReader reader = inObj.getReader();

        // init common metadata fields
        super.initFromXpsObjectMetadata("XpoDeliveryRange", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);        
        
        // Fields
        _type = reader.readIntObject();
        _priority = reader.readIntObject();
        _selBlock = reader.readString();
        _selFirstRow = reader.readIntObject();
        _selLastRow = reader.readIntObject();
        _selFirstColumn = reader.readIntObject();
        _selLastColumn = reader.readIntObject();
        _ordFirstRow = reader.readIntObject();
        _ordLastRow = reader.readIntObject();
        _ordFirstColumn = reader.readIntObject();
        _ordLastColumn = reader.readIntObject();
        _tierLimit = reader.readIntObject();
        _zSeq = reader.readString();
        _majorAxis = reader.readString();
        _minTier = reader.readIntObject();
        _startTime = reader.readIntObject();
        _stopTime = reader.readIntObject();
        _active = reader.readBooleanObject();
    }

    /**
     * Compare this XPO to another and report the differences
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Header comparison runs first and its result seeds isDifferent, so a header mismatch
        // alone yields true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);        
        // Throws ClassCastException when inOther is not this class, so only like records may be
        // compared.
        XpoDeliveryRange other = (XpoDeliveryRange)inOther;
        
        // reportDiff is the left operand of ||, so it is called for every column even once a
        // difference is known; swapping the operands would let short-circuiting skip the remaining
        // columns. Example: with Type equal and Priority and SelBlock different, both are still
        // passed to reportDiff and the method returns true.
        isDifferent = reportDiff(COLUMN_NAME_Type, _type, other._type, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelBlock, _selBlock, other._selBlock, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelFirstRow, _selFirstRow, other._selFirstRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelLastRow, _selLastRow, other._selLastRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelFirstColumn, _selFirstColumn, other._selFirstColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SelLastColumn, _selLastColumn, other._selLastColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstRow, _ordFirstRow, other._ordFirstRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastRow, _ordLastRow, other._ordLastRow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdFirstColumn, _ordFirstColumn, other._ordFirstColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OrdLastColumn, _ordLastColumn, other._ordLastColumn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TierLimit, _tierLimit, other._tierLimit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ZSeq, _zSeq, other._zSeq, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MajorAxis, _majorAxis, other._majorAxis, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MinTier, _minTier, other._minTier, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StartTime, _startTime, other._startTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_StopTime, _stopTime, other._stopTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Active, _active, other._active, inDiffReport, inMatches) || isDifferent;        
        // The entity name is reported only when something differed, and that call's result is
        // ignored for the return value.
        if (isDifferent) {
          reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        // True when the header or any of the eighteen columns differs.
        return isDifferent;
    }

}
