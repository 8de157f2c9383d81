/*
 * Carries one cached record of sixteen public values (five strings, three Long counts and eight
 * Boolean flags) and moves it between three forms: a flat string map, the binary XpsObject stream
 * and a per-column diff report. convertToXpsObject writes two schema-version shorts and then every
 * value in a fixed sequence. initFromXpsObject hands the reader to the base class and then reads
 * the values back in that same sequence, so the two lists must change together. initFromHashMap
 * first resets each value to an empty, zero or false default and then overwrites only the keys the
 * map holds. register gives the base class a factory, under key 124, that yields empty instances.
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
 * Every value lives in a public boxed field that the conversion and diff methods read and assign
 * directly; after the no-argument constructor each one stays null until an init method runs.
 */
public class XpoDeckingServiceDist extends AbstractXpsCacheObject {
    // Fields

	public String _service;	
	public Long _dischDist;	
	public Boolean _consDischDist;	
	public String _dischCategory;	
	public Long _loadDist;	
	public Boolean _consLoadDist;	
	public String _loadCategory;	
	public Long _numBlockDist;	
	public Boolean _consNumBlocks;	
	public Boolean _consHaz;	
	public Boolean _consOOG;	
	public Boolean _consFCL;	
	public Boolean _consReefer;	
	public Boolean _consVesselSeg;	
	public String _numBlkCategory;	
	public String _numBlkMoveKind;	


	// schema version
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Both version numbers lead every stream convertToXpsObject writes, are handed to the base
     * class when a stream is read, and are copied into the schema fields by initFromHashMap, so
     * raising either one changes all three paths.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


    // columns names
    protected static final String COLUMN_NAME_Service = "Service";
    /**
     * These labels only name rows in the reportDifferences output; initFromHashMap looks values up
     * by the underscore-prefixed field names instead, such as _dischDist rather than DischDist.
     */
    protected static final String COLUMN_NAME_DischDist = "DischDist";
    protected static final String COLUMN_NAME_ConsDischDist = "ConsDischDist";
    protected static final String COLUMN_NAME_DischCategory = "DischCategory";
    protected static final String COLUMN_NAME_LoadDist = "LoadDist";
    protected static final String COLUMN_NAME_ConsLoadDist = "ConsLoadDist";
    protected static final String COLUMN_NAME_LoadCategory = "LoadCategory";
    protected static final String COLUMN_NAME_NumBlockDist = "NumBlockDist";
    protected static final String COLUMN_NAME_ConsNumBlocks = "ConsNumBlocks";
    protected static final String COLUMN_NAME_ConsHaz = "ConsHaz";
    protected static final String COLUMN_NAME_ConsOOG = "ConsOOG";
    protected static final String COLUMN_NAME_ConsFCL = "ConsFCL";
    protected static final String COLUMN_NAME_ConsReefer = "ConsReefer";
    protected static final String COLUMN_NAME_ConsVesselSeg = "ConsVesselSeg";
    protected static final String COLUMN_NAME_NumBlkCategory = "NumBlkCategory";
    protected static final String COLUMN_NAME_NumBlkMoveKind = "NumBlkMoveKind";
    
    
	/**
	 * register the factory for this entity type
	 */
    public static void register() {
        // The anonymous factory keeps no state: each newXpo call returns a fresh instance whose
        // fields are all null, ready to be filled by one of the init methods.
        registerXpoFactory(124, new IXpoFactory() {

            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoDeckingServiceDist();
            }

        });
    }

    // Constructors
    public XpoDeckingServiceDist() { }
    
    /**
     * Fills every field from the stream, which must hold the values in the sequence
     * convertToXpsObject writes them.
     */
    public XpoDeckingServiceDist(@NotNull XpsObject inObj) {
      initFromXpsObject(inObj);
    }

    
    /**
     * Convert the XPO to XPS Object
     */
    @Override
    public XpsObject convertToXpsObject() {
        // A null _tableId becomes -1 in the metadata; any other value is narrowed to int with
        // intValue.
        int tableId = -1;
        if (null != _tableId)
        {
          tableId = _tableId.intValue();
        }
        // _objectVersion is unboxed here, so it has to be set beforehand, as initFromHashMap does;
        // _gkey and _pkey are passed as they stand and the text arguments are left blank.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);
        
        // The two version shorts come first, ahead of any value, and are the same constants given
        // to initFromXpsObjectMetadata on the read side.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // This sequence of writes is the stream layout: initFromXpsObject reads the same sixteen
        // values in the same order with matching string, int and boolean readers, so adding,
        // dropping or moving a value here needs the identical change there or every later field is
        // read from the wrong place.
        retObj.writeString(_service);	
        retObj.writeInt(_dischDist);	
        retObj.writeBoolean(_consDischDist);	
        retObj.writeString(_dischCategory);	
        retObj.writeInt(_loadDist);	
        retObj.writeBoolean(_consLoadDist);	
        retObj.writeString(_loadCategory);	
        retObj.writeInt(_numBlockDist);	
        retObj.writeBoolean(_consNumBlocks);	
        retObj.writeBoolean(_consHaz);	
        retObj.writeBoolean(_consOOG);	
        retObj.writeBoolean(_consFCL);	
        retObj.writeBoolean(_consReefer);	
        retObj.writeBoolean(_consVesselSeg);	
        retObj.writeString(_numBlkCategory);	
        retObj.writeString(_numBlkMoveKind);	        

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
    	// Schema versions come from this class's constants, never from the map.
    	_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
    	_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;    	
    	
    	// clear profile fields
		_service = "";		
		// With these defaults, a map holding only the four common keys still leaves no profile
		// field null.
		_dischDist = 0L;		
		_consDischDist = false;		
		_dischCategory = "";		
		_loadDist = 0L;		
		_consLoadDist = false;		
		_loadCategory = "";		
		_numBlockDist = 0L;		
		_consNumBlocks = false;	
		_consHaz = false;		
		_consOOG = false;		
		_consFCL = false;		
		_consReefer = false;		
		_consVesselSeg = false;		
		_numBlkCategory = "";		
		_numBlkMoveKind = "";
    	
    	// assign profile fields
        String value = inMap.get("_service");
        // An absent key keeps the default set above; a present key replaces it verbatim, with no
        // trimming or checks.
        if (value != null) {
            _service = value;            
        }
        value = inMap.get("_dischDist");
        if (value != null) {
            // Integer.parseInt limits map input to the int range even though the field is a Long:
            // "42" gives 42L, while "3000000000" or "4.5" throws NumberFormatException and stops
            // the remaining assignments.
            _dischDist = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_consDischDist");
        if (value != null) {
            // Boolean.parseBoolean never throws: "true" in any letter case gives true, and every
            // other text, such as "1" or "yes", gives false.
            _consDischDist = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_dischCategory");
        if (value != null) {
            _dischCategory = value;            
        }
        value = inMap.get("_loadDist");
        if (value != null) {
            _loadDist = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_consLoadDist");
        if (value != null) {
            _consLoadDist = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_loadCategory");
        if (value != null) {
            _loadCategory = value;            
        }
        value = inMap.get("_numBlockDist");
        if (value != null) {
            _numBlockDist = (long)Integer.parseInt(value);            
        }
        value = inMap.get("_consNumBlocks");
        if (value != null) {
            _consNumBlocks = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_consHaz");
        if (value != null) {
            _consHaz = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_consOOG");
        if (value != null) {
            _consOOG = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_consFCL");
        if (value != null) {
            _consFCL = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_consReefer");
        if (value != null) {
            _consReefer = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_consVesselSeg");
        if (value != null) {
            _consVesselSeg = Boolean.parseBoolean(value);            
        }
        value = inMap.get("_numBlkCategory");
        if (value != null) {
            _numBlkCategory = value;            
        }
        value = inMap.get("_numBlkMoveKind");
        if (value != null) {
            _numBlkMoveKind = value;            
        }
    }

    /**
     * Assign all members from an XPS Object
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        // The same reader goes to the base class first and then to the value reads below, so
        // whatever the base call consumes sits before the first value in the stream.
        IXpsObjectReader reader = inObj.getReader();

        // init common metadata fields
        super.initFromXpsObjectMetadata("XpoDeckingServiceDist", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);        
        
        // Fields
        _service = reader.readString();
        // Each read uses the reader method matching the writer in convertToXpsObject: readString
        // for text, readIntObject for the Long counts, readBooleanObject for the flags.
        _dischDist = reader.readIntObject();
        _consDischDist = reader.readBooleanObject();
        _dischCategory = reader.readString();
        _loadDist = reader.readIntObject();
        _consLoadDist = reader.readBooleanObject();
        _loadCategory = reader.readString();
        _numBlockDist = reader.readIntObject();
        _consNumBlocks = reader.readBooleanObject();
        _consHaz = reader.readBooleanObject();
        _consOOG = reader.readBooleanObject();
        _consFCL = reader.readBooleanObject();
        _consReefer = reader.readBooleanObject();
        _consVesselSeg = reader.readBooleanObject();
        _numBlkCategory = reader.readString();
        _numBlkMoveKind = reader.readString();
    }

    /**
     * Compare this XPO to another and report the differences
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // Header differences are checked first and their result seeds isDifferent, so a header
        // mismatch alone makes the method return true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);        
        // The cast throws ClassCastException unless inOther is an instance of this class, so only
        // like objects may be compared.
        XpoDeckingServiceDist other = (XpoDeckingServiceDist)inOther;
        
        // The reportDiff call sits left of ||, so it runs for every column even after a difference
        // is found; with the operands swapped, short-circuiting would skip the rest. Example: if
        // Service differs, isDifferent turns true and DischDist is still passed to reportDiff.
        isDifferent = reportDiff(COLUMN_NAME_Service, _service, other._service, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DischDist, _dischDist, other._dischDist, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsDischDist, _consDischDist, other._consDischDist, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_DischCategory, _dischCategory, other._dischCategory, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LoadDist, _loadDist, other._loadDist, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsLoadDist, _consLoadDist, other._consLoadDist, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LoadCategory, _loadCategory, other._loadCategory, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NumBlockDist, _numBlockDist, other._numBlockDist, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsNumBlocks, _consNumBlocks, other._consNumBlocks, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsHaz, _consHaz, other._consHaz, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsOOG, _consOOG, other._consOOG, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsFCL, _consFCL, other._consFCL, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsReefer, _consReefer, other._consReefer, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ConsVesselSeg, _consVesselSeg, other._consVesselSeg, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NumBlkCategory, _numBlkCategory, other._numBlkCategory, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_NumBlkMoveKind, _numBlkMoveKind, other._numBlkMoveKind, inDiffReport, inMatches) || isDifferent;        
        // The entity name goes to reportDiff only when the header or some column differs, and that
        // call's result does not affect the return value.
        if (isDifferent) {
          reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }

}
