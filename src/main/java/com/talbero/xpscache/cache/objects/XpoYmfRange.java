/*
 * Holds one cached range record (selection bounds, ordering bounds, tier limits, an owner
 * reference, a priority and two flags) and moves it between three forms. convertToXpsObject writes
 * it as a binary object and initFromXpsObject reads it back in the same field order, so both lists
 * must change together. initFromHashMap builds it from string key/value pairs with defaults for
 * missing keys, and reportDifferences compares two instances field by field. The record is stamped
 * with schema version 1.2, and reading lower minor versions leaves out the last flag. register
 * must run before the factory can create instances.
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

public class XpoYmfRange
        extends AbstractXpsCacheObject
{

    // Entity fields
    public String _selBlock;
    /**
     * Every bound, tier and priority is a Long field but travels as an int in both the binary and
     * the hash-map forms.
     */
    public Long _selFirstRow;
    public Long _selLastRow;
    public Long _selFirstColumn;
    public Long _selLastColumn;
    public Long _ordFirstRow;
    public Long _ordLastRow;
    public Long _ordFirstColumn;
    public Long _ordLastColumn;
    public Long _minimumTier;
    public Long _maximumTier;
    /**
     * Unlike the other numeric fields, this one is written and read as a database object ID rather
     * than as an int.
     */
    public Long _ownerReference;
    public Long _priority;
    public Boolean _active;
    public Boolean _sameBlock;

    /**
     * Both version numbers are written at the head of each binary object; minor version 2 is the
     * one that adds SameBlock.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

    // Entity schema column names
    protected static final String COLUMN_NAME_SelBlock = "SelBlock";
    /**
     * These names only serve as labels for each field in the difference report built by
     * reportDifferences.
     */
    protected static final String COLUMN_NAME_SelFirstRow = "SelFirstRow";
    protected static final String COLUMN_NAME_SelLastRow = "SelLastRow";
    protected static final String COLUMN_NAME_SelFirstColumn = "SelFirstColumn";
    protected static final String COLUMN_NAME_SelLastColumn = "SelLastColumn";
    protected static final String COLUMN_NAME_OrdFirstRow = "OrdFirstRow";
    protected static final String COLUMN_NAME_OrdLastRow = "OrdLastRow";
    protected static final String COLUMN_NAME_OrdFirstColumn = "OrdFirstColumn";
    protected static final String COLUMN_NAME_OrdLastColumn = "OrdLastColumn";
    protected static final String COLUMN_NAME_MinimumTier = "MinimumTier";
    protected static final String COLUMN_NAME_MaximumTier = "MaximumTier";
    protected static final String COLUMN_NAME_OwnerReference = "OwnerReference";
    protected static final String COLUMN_NAME_Priority = "Priority";
    protected static final String COLUMN_NAME_Active = "Active";
    protected static final String COLUMN_NAME_SameBlock = "SameBlock";

    // ======================================================================
    // Constructors
    // ======================================================================

    // Register this class's factory
    public static void register()
    {
        // The factory is stored under key 82 and only makes an empty instance, which must then be
        // filled by one of the init methods.
        registerXpoFactory( 82, new AbstractXpsCacheObject.IXpoFactory() {
          public AbstractXpsCacheObject newXpo()
          {
              return new XpoYmfRange();
          }
        } );
    }

    // Default constructor
    public XpoYmfRange()
    {
    }

    // Constructor - initialize with values from XPS object
    public XpoYmfRange( @NotNull final XpsObject inObj )
    {
        // initFromXpsObject is final, so a subclass cannot override what this constructor runs.
        initFromXpsObject( inObj );

    }


    /**
     * Builds metadata with an unknown originator and empty text fields, and uses table ID -1 when
     * _tableId is null; _objectVersion must already be set, since intValue is called on it.
     */
    @Override
    public XpsObject convertToXpsObject()
    {
        // Initialize writer object and launch writes
        int tableId = -1;
        if ( _tableId != null )
            tableId = _tableId.intValue();
        XpsObjectMetadata metaData = new XpsObjectMetadata( Originator.UNKNOWN, "", "",
                                                            _gkey,
                                                            tableId,
                                                            _pkey,
                                                            "",
                                                            _objectVersion.intValue() );
        XpsObject retObj = new XpsObject( metaData, 10 );

        // The write order below is the binary layout and must match the read order in
        // initFromXpsObject exactly, starting with the two version shorts.
        retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
        retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );
        retObj.writeString( _selBlock );
        retObj.writeInt( _selFirstRow );
        retObj.writeInt( _selLastRow );
        retObj.writeInt( _selFirstColumn );
        retObj.writeInt( _selLastColumn );
        retObj.writeInt( _ordFirstRow );
        retObj.writeInt( _ordLastRow );
        retObj.writeInt( _ordFirstColumn );
        retObj.writeInt( _ordLastColumn );
        retObj.writeInt( _minimumTier );
        retObj.writeInt( _maximumTier );
        // Written with the object-ID writer so that readDBObjectID can read it back.
        retObj.writeDBObjectID( _ownerReference );
        retObj.writeInt( _priority );
        retObj.writeBoolean( _active );
        // SameBlock is written last, so the fields before it keep the same layout as in minor
        // version 1.
        retObj.writeBoolean( _sameBlock );

        return retObj;
    }


    /**
     * The four header keys must be present and numeric, because Long.parseLong throws
     * NumberFormatException on a null or non-numeric value. Every other field is first set to a
     * default and then overwritten only when its key exists. For example, a map with "_priority"
     * set to "7" and no "_active" key gives priority 7 and active false.
     */
    @Override
    public final void initFromHashMap( @NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap )
    {
        // Set GKey, PKey, table ID and object version
        String emptyString = "";
        _gkey = Long.parseLong(inMap.get( "_gkey" ));
        _pkey = Long.parseLong(inMap.get( "_pkey" ));
        _tableId = Long.parseLong(inMap.get( "_tableId" ));
        _objectVersion= Long.parseLong(inMap.get( "_objectVersion" ));

        // The map carries no schema version, so the current 1.2 is assumed.
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;
        // These defaults are what missing keys leave behind: an empty string, zero for every
        // number, and false for Active.
        _selBlock = emptyString;
        _selFirstRow = 0L;
        _selLastRow = 0L;
        _selFirstColumn = 0L;
        _selLastColumn = 0L;
        _ordFirstRow = 0L;
        _ordLastRow = 0L;
        _ordFirstColumn = 0L;
        _ordLastColumn = 0L;
        _minimumTier = 0L;
        _maximumTier = 0L;
        _ownerReference = 0L;
        _priority = 0L;
        _active = false;

        // Initialize each field with values from hash map
        String value;
        value = inMap.get( "_selBlock" );
        if (null != value)
        {
            _selBlock = value;
        }
        value = inMap.get( "_selFirstRow" );
        if (null != value)
        {
            // The value is parsed as an int and then widened, so text outside the int range, such
            // as "3000000000", throws NumberFormatException even though the field is a Long.
            _selFirstRow = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_selLastRow" );
        if (null != value)
        {
            _selLastRow = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_selFirstColumn" );
        if (null != value)
        {
            _selFirstColumn = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_selLastColumn" );
        if (null != value)
        {
            _selLastColumn = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_ordFirstRow" );
        if (null != value)
        {
            _ordFirstRow = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_ordLastRow" );
        if (null != value)
        {
            _ordLastRow = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_ordFirstColumn" );
        if (null != value)
        {
            _ordFirstColumn = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_ordLastColumn" );
        if (null != value)
        {
            _ordLastColumn = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_minimumTier" );
        if (null != value)
        {
            _minimumTier = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_maximumTier" );
        if (null != value)
        {
            _maximumTier = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_ownerReference" );
        if (null != value)
        {
            // Here the owner reference is parsed as an int, although the binary form writes it as
            // an object ID.
            _ownerReference = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_priority" );
        if (null != value)
        {
            _priority = (long) Integer.parseInt( value );
        }
        value = inMap.get( "_active" );
        if (null != value)
        {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a value
            // such as "yes" or "1" gives false.
            _active = Boolean.parseBoolean( value );
        }
        // SameBlock gets its default here instead of in the block above, but the result is the
        // same: false unless the key is present.
        _sameBlock = false;
        value = inMap.get( "_sameBlock" );
        if (null != value)
        {
            _sameBlock = Boolean.parseBoolean( value );
        }

    }

    @Override
    public final void initFromXpsObject( @NotNull final XpsObject inObj )
    {

        // Initialize reader object and perform reads to populate field values
        IXpsObjectReader reader = inObj.getReader();

        // The base call receives the class name and the expected versions, and the version check
        // below reads _schemaMinorVersion as this call leaves it.
        super.initFromXpsObjectMetadata( "XpoYmfRange", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION );

        _selBlock = reader.readString();
        _selFirstRow = reader.readIntObject();
        _selLastRow = reader.readIntObject();
        _selFirstColumn = reader.readIntObject();
        _selLastColumn = reader.readIntObject();
        _ordFirstRow = reader.readIntObject();
        _ordLastRow = reader.readIntObject();
        _ordFirstColumn = reader.readIntObject();
        _ordLastColumn = reader.readIntObject();
        _minimumTier = reader.readIntObject();
        _maximumTier = reader.readIntObject();
        _ownerReference = reader.readDBObjectID();
        _priority = reader.readIntObject();
        _active = reader.readBooleanObject();
        // SameBlock is only present from schema minor version 2 on
        if ( _schemaMinorVersion < 2)
        {
            // For data at minor version 1, no further boolean is read and SameBlock takes the same
            // false default as initFromHashMap.
            _sameBlock = false;
        }
        else
        {
            _sameBlock = reader.readBooleanObject();
        }

    }

    // ======================================================================
    // Difference Utilities
    // ======================================================================


    @Override
    public boolean reportDifferences( @NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, boolean inAllowCustomDifferences )
    {
        // inOther must be an XpoYmfRange or the cast below throws ClassCastException. The header
        // is compared first, then every field.
        boolean isDifferent = super.reportHeaderDifferences( inOther,inDiffReport, inMatches );
        XpoYmfRange other = (XpoYmfRange)inOther;

        // Using |= rather than a short-circuit test means every field is compared and added to the
        // report, even after an earlier field has already differed.
        isDifferent |= reportDiff( COLUMN_NAME_SelBlock, _selBlock, other._selBlock, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_SelFirstRow, _selFirstRow, other._selFirstRow, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_SelLastRow, _selLastRow, other._selLastRow, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_SelFirstColumn, _selFirstColumn, other._selFirstColumn, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_SelLastColumn, _selLastColumn, other._selLastColumn, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_OrdFirstRow, _ordFirstRow, other._ordFirstRow, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_OrdLastRow, _ordLastRow, other._ordLastRow, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_OrdFirstColumn, _ordFirstColumn, other._ordFirstColumn, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_OrdLastColumn, _ordLastColumn, other._ordLastColumn, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_MinimumTier, _minimumTier, other._minimumTier, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_MaximumTier, _maximumTier, other._maximumTier, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_OwnerReference, _ownerReference, other._ownerReference, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_Priority, _priority, other._priority, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_Active, _active, other._active, inDiffReport, inMatches );
        isDifferent |= reportDiff( COLUMN_NAME_SameBlock, _sameBlock, other._sameBlock, inDiffReport, inMatches );

        if ( isDifferent)
        {
            // The entity name goes into the report only as context when something differs, and its
            // own result does not change the return value.
            reportDiff( "entityName", _entityName, inOther._entityName, inDiffReport, inMatches );
        }

        return isDifferent;
    }


}
