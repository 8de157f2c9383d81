package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.DeliveryRangeBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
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

/**
 * Stateless singleton; each call only reads the static map and its argument, so the one shared
 * instance serves all callers.
 */
@ThreadSafe
@Immutable
public final class DeliveryRangeBentoConverter implements IBentoConverter {
    /**
     * Keys are the bento attribute names used by toBento. originator, originatorId and userName
     * are put in the bento but have no entry, so getBizMetaField returns null for them.
     */
    private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Assigned in the static block after the map is built, so getInstance never returns null once
     * the class is loaded.
     */
    private static final DeliveryRangeBentoConverter INSTANCE;
    //This number should be incremented any time the schema of DeliveryRange changes in a backward incompatible way.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    //This number should be incremented any time the schema of DeliveryRange changes in a backward compatible way.
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    
    static {
        //Create the Name-to-MetafieldId map.
        HashMap<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_type", DeliveryRangeBizMetafield.TYPE);
        map.put("_priority", DeliveryRangeBizMetafield.PRIORITY);
        map.put("_selBlock", DeliveryRangeBizMetafield.SEL_BLOCK);
        map.put("_selFirstRow", DeliveryRangeBizMetafield.SEL_FIRST_ROW);
        map.put("_selLastRow", DeliveryRangeBizMetafield.SEL_LAST_ROW);
        map.put("_selFirstColumn", DeliveryRangeBizMetafield.SEL_FIRST_COLUMN);
        map.put("_selLastColumn", DeliveryRangeBizMetafield.SEL_LAST_COLUMN);
        map.put("_ordFirstRow", DeliveryRangeBizMetafield.ORD_FIRST_ROW);
        map.put("_ordLastRow", DeliveryRangeBizMetafield.ORD_LAST_ROW);
        map.put("_ordFirstColumn", DeliveryRangeBizMetafield.ORD_FIRST_COLUMN);
        map.put("_ordLastColumn", DeliveryRangeBizMetafield.ORD_LAST_COLUMN);
        map.put("_tierLimit", DeliveryRangeBizMetafield.TIER_LIMIT);
        map.put("_zSeq", DeliveryRangeBizMetafield.Z_SEQ);
        map.put("_majorAxis", DeliveryRangeBizMetafield.MAJOR_AXIS);
        map.put("_minTier", DeliveryRangeBizMetafield.MIN_TIER);
        map.put("_startTime", DeliveryRangeBizMetafield.START_TIME);
        map.put("_stopTime", DeliveryRangeBizMetafield.STOP_TIME);
        map.put("_active", DeliveryRangeBizMetafield.ACTIVE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);

        //Create the singleton instance
        INSTANCE = new DeliveryRangeBentoConverter();
    }

    /**
     * Static initialisers run in textual order, so LOGGER is still null while the static block
     * above creates INSTANCE; the constructor must not log.
     */
    private static final Logger LOGGER = Logger.getLogger(DeliveryRangeBentoConverter.class);

    private DeliveryRangeBentoConverter() {
        //Singleton constructor
    }

    /**
     * Returns a Bento as a BentoNode object containing the field values from the given xpsObject.
     *
     * @param inXpsObject The binary blob to be converted into a Bento.
     * @return BentoNode object representing the contents of the blob.
     * @throws IllegalArgumentException if the major schema version of inXpsObject differs from (and is therefore
     *                                  incompatible with) this code.
     */
    @Override
    @NotNull public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        //Create the output Bento.
        final BentoNode bento = new BentoNode("DeliveryRange");

        //This is for easier reading of the deserialization code.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        //First, stash the information from the XpsObject meta data fields.
        bento.addLong("gkey", inXpsObject.meta().getGkey());
        bento.addInteger("tableId", inXpsObject.meta().getTableId());
        bento.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The name stored here is parsed back by Originator.valueOf in toXpsObject, so the two
        // must stay compatible for a bento to round-trip.
        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        bento.addString("userName", inXpsObject.meta().getUserName());

        //Next, fill in the entity-specific business fields.
        //Note: the order these are read in must be identical to the order they were written in within toXpsObject()
        //below.
        //Also note: any new field added to this entity must be added at the bottom to avoid code breakage on sites
        //           running different versions. It's generally a good idea to only add new primitives or arrays of
        //           primitives, or to add entire children entities. Recognize that complex nested structures are
        //           not really supported when it comes to schema evolution (painfully so).
        final int entitySchemaMajorVersion = objectReader.readShort();
        // Read so the stream is positioned at field 1 and for the error message. No field is gated
        // on it, so blobs at any minor version are read as fields 1 to 18. A new trailing field
        // needs a minor version bump and a check here that skips the read for older blobs.
        final int entitySchemaMinorVersion = objectReader.readShort();

        //If this check fails, then the version of code running on the client cannot properly deserialize the incoming
        //data.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Shows both full versions plus the entity name, for example "incompatible major
            // version 2.0; expected 1.1."
            String errorMessage = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                                entitySchemaMajorVersion, entitySchemaMinorVersion,
                                                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(errorMessage);
            // Thrown before any business field is read, so nothing is parsed against the wrong
            // layout; the partly filled bento is dropped.
            throw new IllegalArgumentException(errorMessage);
        }

        // The numbered trailing comments pair each read with its write in toXpsObject; a type
        // change on one side only shifts every later field.
        bento.addInteger("_type", objectReader.readInt()); //1
        bento.addInteger("_priority", objectReader.readInt()); //2
        bento.addString("_selBlock", objectReader.readString()); //3
        // Fields 4 to 11 are eight consecutive ints, so reordering them would not fail loudly,
        // only swap values between them.
        bento.addInteger("_selFirstRow", objectReader.readInt()); //4
        bento.addInteger("_selLastRow", objectReader.readInt()); //5
        bento.addInteger("_selFirstColumn", objectReader.readInt()); //6
        bento.addInteger("_selLastColumn", objectReader.readInt()); //7
        bento.addInteger("_ordFirstRow", objectReader.readInt()); //8
        bento.addInteger("_ordLastRow", objectReader.readInt()); //9
        bento.addInteger("_ordFirstColumn", objectReader.readInt()); //10
        bento.addInteger("_ordLastColumn", objectReader.readInt()); //11
        bento.addInteger("_tierLimit", objectReader.readInt()); //12
        bento.addString("_zSeq", objectReader.readString()); //13
        bento.addString("_majorAxis", objectReader.readString()); //14
        bento.addInteger("_minTier", objectReader.readInt()); //15
        // Start and stop times travel as plain ints, not as instants, and are stored in the bento
        // as integers; both sides must change together.
        bento.addInteger("_startTime", objectReader.readInt()); //16
        bento.addInteger("_stopTime", objectReader.readInt()); //17
        // Field 18 is the last one; any new field goes after it.
        bento.addBoolean("_active", objectReader.readBoolean()); //18

        return bento;
    }

    /**
     * Take the given Bento and return a representative XpsObject.
     *
     * @param inBentoNode Bento, as a BentoNode object, to be converted.
     * @return XpsObject (the binary blob) representing the Bento.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Only originatorId and userName fall back to "?" when absent; every other metadata and
        // business key is read with no fallback here.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator"))
                , inBentoNode.getString("originatorId", "?")
                , inBentoNode.getString("userName", "?")
                , inBentoNode.getLong("gkey")
                , inBentoNode.getInteger("tableId")
                , inBentoNode.getLong("pkey")
                , inBentoNode.getString("name")
                , inBentoNode.getInteger("objectVersion"));

        final XpsObject xpsObject = new XpsObject(meta, 10);

        //First, fill in the schema version.
        //!!! This must agree with the host schema version of all clients which will call this code, therefore one may
        //!!! need to code defensively against unexpected schema changes down the pike.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The current minor version is always written, so every blob produced here is read by
        // toBento as a full 18-field record.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        //Note: the order these are written in must be identical to the order they are read in within toBento().
        //Also note: any new field added to this entity must be added at the bottom to avoid code breakage on sites
        //           running different versions. It's generally a good idea to only add new primitives or arrays of
        //           primitives, or to add entire children entities. Recognize that complex nested structures are
        //           not really supported when it comes to schema evolution (painfully so).
        xpsObject.writeInt(inBentoNode.getInteger("_type")); //1
        xpsObject.writeInt(inBentoNode.getInteger("_priority")); //2
        xpsObject.writeString(inBentoNode.getString("_selBlock")); //3
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstRow")); //4
        xpsObject.writeInt(inBentoNode.getInteger("_selLastRow")); //5
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstColumn")); //6
        xpsObject.writeInt(inBentoNode.getInteger("_selLastColumn")); //7
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstRow")); //8
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastRow")); //9
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstColumn")); //10
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastColumn")); //11
        xpsObject.writeInt(inBentoNode.getInteger("_tierLimit")); //12
        xpsObject.writeString(inBentoNode.getString("_zSeq")); //13
        xpsObject.writeString(inBentoNode.getString("_majorAxis")); //14
        xpsObject.writeInt(inBentoNode.getInteger("_minTier")); //15
        xpsObject.writeInt(inBentoNode.getInteger("_startTime")); //16
        xpsObject.writeInt(inBentoNode.getInteger("_stopTime")); //17
        xpsObject.writeBoolean(inBentoNode.getBoolean("_active")); //18
        return xpsObject;
    }

    /**
     * Returns the MetaField given its XML attribute.
     *
     * @param inAttributeName the name attribute used to describe the biz metafield.
     * @return the Biz MetafieldId corresponding to the given XML attribute.
     */
    @Nullable @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any name not in the map. The map is never changed after class
        // initialisation.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static DeliveryRangeBentoConverter getInstance() {
        return INSTANCE;
    }

}
