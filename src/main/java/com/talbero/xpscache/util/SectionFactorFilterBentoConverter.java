/*
 * Converts one kind of XpsObject to and from a BentoNode tree of named attributes, and maps those
 * attribute names to MetafieldIds. The XpsObject payload is a positional binary record. toBento
 * reads it field by field through an IXpsObjectReader, after the metadata and a two-short schema
 * version header. toXpsObject writes the same fields back in the same order and stamps version
 * 1.8. Because the binary form carries no field names, the two methods must keep their field
 * sequences in step. One shared instance is used, and the only static data is an unmodifiable
 * lookup map.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.SectionFactorFilterBizMetafield;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ThreadSafe
@Immutable
public final class SectionFactorFilterBentoConverter implements IBentoConverter
{
    /**
     * Lookup used by getBizMetaField, keyed by the attribute names that toBento writes. Plain keys
     * are metadata attributes and underscore keys are entity fields.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static
    {
        // Filled in a local HashMap and then wrapped unmodifiable at the end of the block. No
        // other reference to the local map is kept, so the published map cannot change after class
        // initialization.
        Map<String, MetafieldId> temp = new HashMap<String, MetafieldId>();

        // These five keys are the metadata attributes from toBento. The originator, originatorId
        // and userName attributes are not entered, so getBizMetaField returns null for them.
        temp.put( "gkey", XpsObjectSharedBizMetafield.G_KEY );
        temp.put( "tableId", XpsObjectSharedBizMetafield.TABLE_ID );
        temp.put( "pkey", XpsObjectSharedBizMetafield.P_KEY );
        temp.put( "name", XpsObjectSharedBizMetafield.ENTITY_NAME );
        temp.put( "objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION );

        // Entity keys follow the order of the binary payload, including the fields added in later
        // minor versions.
        temp.put( "_name", SectionFactorFilterBizMetafield.NAME );
        temp.put( "_userGroup", SectionFactorFilterBizMetafield.USER_GROUP );
        temp.put( "_rectLeft", SectionFactorFilterBizMetafield.RECT_LEFT );
        temp.put( "_rectTop", SectionFactorFilterBizMetafield.RECT_TOP );
        temp.put( "_rectRight", SectionFactorFilterBizMetafield.RECT_RIGHT );
        temp.put( "_rectBottom", SectionFactorFilterBizMetafield.RECT_BOTTOM );
        temp.put( "_categorySet1", SectionFactorFilterBizMetafield.CATEGORY_SET_1 );
        temp.put( "_categorySet2", SectionFactorFilterBizMetafield.CATEGORY_SET_2 );
        temp.put( "_categorySet3", SectionFactorFilterBizMetafield.CATEGORY_SET_3 );
        temp.put( "_categorySet4", SectionFactorFilterBizMetafield.CATEGORY_SET_4 );
        temp.put( "_categorySet5", SectionFactorFilterBizMetafield.CATEGORY_SET_5 );
        temp.put( "_categorySet6", SectionFactorFilterBizMetafield.CATEGORY_SET_6 );
        temp.put( "_categorySet7", SectionFactorFilterBizMetafield.CATEGORY_SET_7 );
        temp.put( "_categorySet8", SectionFactorFilterBizMetafield.CATEGORY_SET_8 );
        temp.put( "_realPosSet", SectionFactorFilterBizMetafield.REAL_POS_SET );
        temp.put( "_seqPosSet", SectionFactorFilterBizMetafield.SEQ_POS_SET );
        temp.put( "_textFields", SectionFactorFilterBizMetafield.TEXT_FIELDS );
        temp.put( "_careBooleans", SectionFactorFilterBizMetafield.CARE_BOOLEANS );
        temp.put( "_inclBooleans", SectionFactorFilterBizMetafield.INCL_BOOLEANS );
        temp.put( "_only40", SectionFactorFilterBizMetafield.ONLY_40 );
        temp.put( "_wtArray", SectionFactorFilterBizMetafield.WT_ARRAY );
        temp.put( "_fullWarn", SectionFactorFilterBizMetafield.FULL_WARN );
        temp.put( "_tierLimit", SectionFactorFilterBizMetafield.TIER_LIMIT );
        temp.put( "_sortCriteria", SectionFactorFilterBizMetafield.SORT_CRITERIA );
        temp.put( "_direct", SectionFactorFilterBizMetafield.DIRECT );
        temp.put( "_ignoreWeightGroups", SectionFactorFilterBizMetafield.IGNORE_WEIGHT_GROUPS );
        temp.put( "_super", SectionFactorFilterBizMetafield.SUPER );
        temp.put( "_version", SectionFactorFilterBizMetafield.VERSION );
        temp.put( "_wheeledEmpty", SectionFactorFilterBizMetafield.WHEELED_EMPTY );
        temp.put( "_quota", SectionFactorFilterBizMetafield.QUOTA );
        temp.put( "_careBooleans2", SectionFactorFilterBizMetafield.CARE_BOOLEANS_2 );
        temp.put( "_inclBooleans2", SectionFactorFilterBizMetafield.INCL_BOOLEANS_2 );
        temp.put( "_quotaPriority", SectionFactorFilterBizMetafield.QUOTA_PRIORITY );
        temp.put( "_wq", SectionFactorFilterBizMetafield.WQ );
        temp.put( "_isActive", SectionFactorFilterBizMetafield.IS_ACTIVE );
        temp.put( "_limitNumberPlanned", SectionFactorFilterBizMetafield.LIMIT_NUMBER_PLANNED );
        temp.put( "_numOfPlansGenerated", SectionFactorFilterBizMetafield.NUM_OF_PLANS_GENERATED );
        temp.put( "_chassisType", SectionFactorFilterBizMetafield.CHASSIS_TYPE );
        temp.put( "_priority", SectionFactorFilterBizMetafield.PRIORITY );
        temp.put( "_lastRunHadErrors", SectionFactorFilterBizMetafield.LAST_RUN_HAD_ERRORS );
        temp.put( "_lastRunTime", SectionFactorFilterBizMetafield.LAST_RUN_TIME );
        temp.put( "_turnOverTime", SectionFactorFilterBizMetafield.TURN_OVER_TIME );
        temp.put( "_isTwinUp", SectionFactorFilterBizMetafield.IS_TWIN_UP );
        temp.put( "_emtTimeHorizonMin", SectionFactorFilterBizMetafield.EMT_TIME_HORIZON_MIN );
        temp.put( "_odLeftCm", SectionFactorFilterBizMetafield.OD_LEFT_CM );
        temp.put( "_odRightCm", SectionFactorFilterBizMetafield.OD_RIGHT_CM );
        temp.put( "_odFwdCm", SectionFactorFilterBizMetafield.OD_FWD_CM );
        temp.put( "_odAftCm", SectionFactorFilterBizMetafield.OD_AFT_CM );
        temp.put( "_odHighCm", SectionFactorFilterBizMetafield.OD_HIGH_CM );

        // put returns the earlier value on a duplicate key, so a repeated name here would silently
        // keep only the last metafield.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap( temp );
    }


    /**
     * Created eagerly during class initialization and handed out by getInstance. The constructor
     * is private, so this is the only instance.
     */
    private static final SectionFactorFilterBentoConverter INSTANCE = new SectionFactorFilterBentoConverter();


    // Major schema version; objects with any other major version are rejected.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

    // Minor schema version; fields added in later minor versions get default values when reading older objects.
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    /**
     * Used only to log the major-version rejection in toBento before the exception is thrown.
     */
    private static final Logger LOGGER = Logger.getLogger( SectionFactorFilterBentoConverter.class );


    private SectionFactorFilterBentoConverter()
    {
    }


    /**
     * Produces a node holding every entity attribute, whatever schema minor version the object
     * has. Fields the object predates get defaults, so callers can read the full attribute set
     * without version checks.
     */
    @Override
    @NotNull
    public BentoNode toBento( @NotNull final XpsObject inXpsObject )
    {
        // The node name is fixed and does not depend on the object's metadata.
        final BentoNode node = new BentoNode( "DialogBasedCntrFilter" );
        // The reader calls take no position, so each call returns the next field of the payload.
        // Every read below must match, in order and type, the write at the same step of
        // toXpsObject.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Write out the metadata.
        node.addLong( "gkey", inXpsObject.meta().getGkey() );
        node.addInteger( "tableId", inXpsObject.meta().getTableId() );
        node.addLong( "pkey", inXpsObject.meta().getPkey() );
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString( "name", entityName );
        node.addInteger( "objectVersion", inXpsObject.meta().getObjectVersion() );
        // Stored by enum name because toXpsObject rebuilds it with Originator.valueOf, which
        // accepts only an exact constant name.
        node.addString( "originator", inXpsObject.getOriginator().getName() );
        node.addString( "originatorId", inXpsObject.getOriginatorId() );
        node.addString( "userName", inXpsObject.meta().getUserName() );

        // Read the entity schema major and minor versions.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version is checked. A higher minor version passes and is then read with
        // the 1.8 field layout.
        if ( entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION )
        {
            // For a payload with header 2 and 0, the message reads "XpsObject has incompatible
            // major version 2.0; expected 1.8. [name]", where name is the entity name.
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]", entitySchemaMajorVersion,
                    entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName );
            LOGGER.error( message );
            throw new IllegalArgumentException( message );
        }

        // Write out the serialized entity data.
        node.addString( "_name", objectReader.readString() );
        node.addInteger( "_userGroup", objectReader.readInt() );
        node.addInteger( "_rectLeft", objectReader.readInt() );
        node.addInteger( "_rectTop", objectReader.readInt() );
        node.addInteger( "_rectRight", objectReader.readInt() );
        node.addInteger( "_rectBottom", objectReader.readInt() );
        node.addUnsignedInteger( "_categorySet1", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet2", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet3", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet4", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet5", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet6", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet7", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_categorySet8", objectReader.readBitSet32() );
        node.addUnsignedByte( "_realPosSet", objectReader.readBitSet8() );
        node.addUnsignedByte( "_seqPosSet", objectReader.readBitSet8() );
        // The array is stored as an int count followed by that many pairs of strings. Each element
        // becomes a child named by its index ("0", "1", ...), holding attributes "0" and "1".
        // toXpsObject relies on this naming when it looks children up. A count of zero or less
        // leaves an empty child node.
        BentoNode arrayNode = node.addNewChildNode( "_textFields" );
        int numElements = objectReader.readInt();
        for ( int idx = 0; idx < numElements; ++idx )
        {
            BentoNode subArrayNode = arrayNode.addNewChildNode( Integer.toString( idx ) );
            subArrayNode.addString( "0", objectReader.readString() );
            subArrayNode.addString( "1", objectReader.readString() );
        }
        node.addUnsignedInteger( "_careBooleans", objectReader.readBitSet32() );
        node.addUnsignedInteger( "_inclBooleans", objectReader.readBitSet32() );
        node.addBoolean( "_only40", objectReader.readBoolean() );
        // Same index-named layout as _textFields, but each element is one string followed by two
        // ints.
        arrayNode = node.addNewChildNode( "_wtArray" );
        numElements = objectReader.readInt();
        for ( int idx = 0; idx < numElements; ++idx )
        {
            BentoNode subArrayNode = arrayNode.addNewChildNode( Integer.toString( idx ) );
            subArrayNode.addString( "0", objectReader.readString() );
            subArrayNode.addInteger( "1", objectReader.readInt() );
            subArrayNode.addInteger( "2", objectReader.readInt() );
        }
        node.addByte( "_fullWarn", objectReader.readByte() );
        node.addByte( "_tierLimit", objectReader.readByte() );
        node.addByte( "_sortCriteria", objectReader.readByte() );
        node.addBoolean( "_direct", objectReader.readBoolean() );
        node.addBoolean( "_ignoreWeightGroups", objectReader.readBoolean() );
        node.addBoolean( "_super", objectReader.readBoolean() );
        node.addByte( "_version", objectReader.readByte() );
        node.addInteger( "_wheeledEmpty", objectReader.readInt() );
        node.addInteger( "_quota", objectReader.readInt() );
        // Each gate from here on covers the fields added in that minor version. If the payload
        // predates them, nothing is read and defaults are written instead. The minor version is
        // fixed, so once one gate fails, every later gate fails too. For example, a 1.3 object
        // reads the two bit sets here and _quotaPriority, then gets defaults for everything from
        // minor 4 through 8.
        if ( entitySchemaMinorVersion < 2 )
        {
            node.addUnsignedInteger( "_careBooleans2", 0 );
            node.addUnsignedInteger( "_inclBooleans2", 0 );
        }
        else
        {
            node.addUnsignedInteger( "_careBooleans2", objectReader.readBitSet32() );
            node.addUnsignedInteger( "_inclBooleans2", objectReader.readBitSet32() );
        }
        if ( entitySchemaMinorVersion < 3 )
        {
            node.addInteger( "_quotaPriority", 0 );
        }
        else
        {
            node.addInteger( "_quotaPriority", objectReader.readInt() );
        }
        if ( entitySchemaMinorVersion < 4 )
        {
            node.addInteger( "_wq", 0 );
            node.addBoolean( "_isActive", false );
            node.addInteger( "_limitNumberPlanned", 0 );
            node.addInteger( "_numOfPlansGenerated", 0 );
            node.addString( "_chassisType", "" );
            node.addInteger( "_priority", 0 );
            node.addBoolean( "_lastRunHadErrors", false );
            // The default instant uses the same expression as the fallback in toXpsObject, so an
            // old object that goes through both methods keeps the same value.
            node.addInstant( "_lastRunTime", BentoInstant.parseStringToDate( null ) );
        }
        else
        {
            node.addInteger( "_wq", objectReader.readInt() );
            node.addBoolean( "_isActive", objectReader.readBoolean() );
            node.addInteger( "_limitNumberPlanned", objectReader.readInt() );
            node.addInteger( "_numOfPlansGenerated", objectReader.readInt() );
            node.addString( "_chassisType", objectReader.readString() );
            node.addInteger( "_priority", objectReader.readInt() );
            node.addBoolean( "_lastRunHadErrors", objectReader.readBoolean() );
            node.addInstant( "_lastRunTime", objectReader.readUTC() );
        }
        // The default strings here and below are empty rather than null, matching the fallbacks in
        // toXpsObject.
        if ( entitySchemaMinorVersion < 5 )
        {
            node.addString( "_turnOverTime", "" );
        }
        else
        {
            node.addString( "_turnOverTime", objectReader.readString() );
        }
        if ( entitySchemaMinorVersion < 6 )
        {
            node.addBoolean( "_isTwinUp", false );
        }
        else
        {
            node.addBoolean( "_isTwinUp", objectReader.readBoolean() );
        }
        if ( entitySchemaMinorVersion < 7 )
        {
            node.addInteger( "_emtTimeHorizonMin", 0 );
        }
        else
        {
            node.addInteger( "_emtTimeHorizonMin", objectReader.readInt() );
        }
        // The five strings at minor 8 are the last fields of the current layout. Anything a higher
        // minor version appended after them is left unread.
        if ( entitySchemaMinorVersion < 8 )
        {
            node.addString( "_odLeftCm", "" );
            node.addString( "_odRightCm", "" );
            node.addString( "_odFwdCm", "" );
            node.addString( "_odAftCm", "" );
            node.addString( "_odHighCm", "" );
        }
        else
        {
            node.addString( "_odLeftCm", objectReader.readString() );
            node.addString( "_odRightCm", objectReader.readString() );
            node.addString( "_odFwdCm", objectReader.readString() );
            node.addString( "_odAftCm", objectReader.readString() );
            node.addString( "_odHighCm", objectReader.readString() );
        }

        return node;
    }


    /**
     * Builds a payload in the current 1.8 layout from a node shaped like the output of toBento.
     * The metadata attributes and the fields up to _quota are read without defaults. Fields added
     * in later minor versions fall back to the same defaults toBento uses, so a node built from an
     * older object still serializes.
     */
    @Override
    @NotNull
    public XpsObject toXpsObject( @NotNull final BentoNode inBentoNode )
    {
        // Create the metadata.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf( inBentoNode.getString( "originator" ) ),
                inBentoNode.getString( "originatorId", "?" ),
                inBentoNode.getString( "userName", "?" ),
                inBentoNode.getLong( "gkey" ),
                inBentoNode.getInteger( "tableId" ),
                inBentoNode.getLong( "pkey" ),
                inBentoNode.getString( "name" ),
                inBentoNode.getInteger( "objectVersion" ) );

        // Create the object.
        XpsObject xpsObject = new XpsObject( meta, 10 );


        // Write out the entity schema major and minor versions.
        xpsObject.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
        // The current version is written regardless of the source. An object read at minor 3
        // therefore comes back as 1.8, with its missing fields filled by the defaults.
        xpsObject.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

        // Write out the serialized entity data.
        xpsObject.writeString( inBentoNode.getString( "_name" ) );
        // Written with writeDBObjectID, while toBento reads this slot with readInt. Any change to
        // either side must keep the two encodings in step. The same holds for _wq further down.
        xpsObject.writeDBObjectID( inBentoNode.getInteger( "_userGroup" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_rectLeft" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_rectTop" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_rectRight" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_rectBottom" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet1" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet2" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet3" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet4" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet5" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet6" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet7" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_categorySet8" ) );
        xpsObject.writeBitSet8( inBentoNode.getUnsignedByte( "_realPosSet" ) );
        xpsObject.writeBitSet8( inBentoNode.getUnsignedByte( "_seqPosSet" ) );
        // If the node has no array, a count of 0 is written, which toBento turns back into an
        // empty child node.
        BentoNode arrayNode = inBentoNode.findNode( "_textFields" );
        if ( arrayNode == null )
        {
            xpsObject.writeInt( 0 );
        }
        else
        {
            // The count is the number of children, and each one is looked up by its index string.
            // Children must therefore be named "0" through count minus one, as toBento creates
            // them. For example, a node with two children named "0" and "1" writes count 2 and
            // then four strings.
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt( numElements );
            for ( int idx = 0; idx < numElements; ++idx )
            {
                BentoNode subArrayNode = arrayNode.findNode( Integer.toString( idx ) );
                xpsObject.writeString( subArrayNode.getString( "0" ) );
                xpsObject.writeString( subArrayNode.getString( "1" ) );
            }
        }
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_careBooleans" ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_inclBooleans" ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_only40" ) );
        // Same handling as _textFields: a missing node writes count 0. Otherwise each indexed
        // child writes its string followed by its two ints.
        arrayNode = inBentoNode.findNode( "_wtArray" );
        if ( arrayNode == null )
        {
            xpsObject.writeInt( 0 );
        }
        else
        {
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt( numElements );
            for ( int idx = 0; idx < numElements; ++idx )
            {
                BentoNode subArrayNode = arrayNode.findNode( Integer.toString( idx ) );
                xpsObject.writeString( subArrayNode.getString( "0" ) );
                xpsObject.writeInt( subArrayNode.getInteger( "1" ) );
                xpsObject.writeInt( subArrayNode.getInteger( "2" ) );
            }
        }
        // The bytes and booleans up to _quota must already exist in the node, because these reads
        // supply no default.
        xpsObject.writeByte( inBentoNode.getByte( "_fullWarn" ) );
        xpsObject.writeByte( inBentoNode.getByte( "_tierLimit" ) );
        xpsObject.writeByte( inBentoNode.getByte( "_sortCriteria" ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_direct" ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_ignoreWeightGroups" ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_super" ) );
        xpsObject.writeByte( inBentoNode.getByte( "_version" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_wheeledEmpty" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_quota" ) );
        // From here on every read supplies a default. The defaults equal the values toBento writes
        // for objects older than each field's minor version.
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_careBooleans2", 0 ) );
        xpsObject.writeBitSet32( inBentoNode.getUnsignedInteger( "_inclBooleans2", 0 ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_quotaPriority", 0 ) );
        xpsObject.writeDBObjectID( inBentoNode.getInteger( "_wq", 0 ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_isActive", false ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_limitNumberPlanned", 0 ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_numOfPlansGenerated", 0 ) );
        xpsObject.writeString( inBentoNode.getString( "_chassisType", "" ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_priority", 0 ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_lastRunHadErrors", false ) );
        // The fallback is built from the same expression toBento uses as the default for old
        // objects.
        xpsObject.writeUTC( inBentoNode.getInstant( "_lastRunTime", BentoInstant.parseStringToDate( null ) ) );
        xpsObject.writeString( inBentoNode.getString( "_turnOverTime", "" ) );
        xpsObject.writeBoolean( inBentoNode.getBoolean( "_isTwinUp", false ) );
        xpsObject.writeInt( inBentoNode.getInteger( "_emtTimeHorizonMin", 0 ) );
        // These last five strings close the payload. They must stay the final writes to match the
        // last block read in toBento.
        xpsObject.writeString( inBentoNode.getString( "_odLeftCm", "" ) );
        xpsObject.writeString( inBentoNode.getString( "_odRightCm", "" ) );
        xpsObject.writeString( inBentoNode.getString( "_odFwdCm", "" ) );
        xpsObject.writeString( inBentoNode.getString( "_odAftCm", "" ) );
        xpsObject.writeString( inBentoNode.getString( "_odHighCm", "" ) );

        return xpsObject;
    }

    /**
     * Returns null for any name not in the map. This includes the originator, originatorId and
     * userName attributes, which toBento writes but the map does not list.
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField( @NotNull final String inAttributeName )
    {
        return ATTRIBUTE_TO_METAFIELD.get( inAttributeName );
    }


    /**
     * Returns the single eagerly created instance. The constructor is private, so this is the only
     * way to obtain a converter.
     */
    public static SectionFactorFilterBentoConverter getInstance()
    {
        return INSTANCE;
    }

}
