package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.DeckingServiceDistBizMetafield;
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
public final class DeckingServiceDistBentoConverter implements IBentoConverter {
    /**
     * Keys are the bento attribute names used by toBento. originator, originatorId and userName
     * are put in the bento but have no entry, so getBizMetaField returns null for them.
     */
    private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Assigned in the static block after the map is built, so getInstance never returns null once
     * the class is loaded.
     */
    private static final DeckingServiceDistBentoConverter INSTANCE;
    //This number should be incremented any time the schema of DeckingServiceDist changes in a backward incompatible way.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    //This number should be incremented any time the schema of DeckingServiceDist changes in a backward compatible way.
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    
    static {
        //Create the Name-to-MetafieldId map.
        HashMap<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_service", DeckingServiceDistBizMetafield.SERVICE);
        map.put("_dischDist", DeckingServiceDistBizMetafield.DISCH_DIST);
        map.put("_consDischDist", DeckingServiceDistBizMetafield.CONS_DISCH_DIST);
        map.put("_dischCategory", DeckingServiceDistBizMetafield.DISCH_CATEGORY);
        map.put("_loadDist", DeckingServiceDistBizMetafield.LOAD_DIST);
        map.put("_consLoadDist", DeckingServiceDistBizMetafield.CONS_LOAD_DIST);
        map.put("_loadCategory", DeckingServiceDistBizMetafield.LOAD_CATEGORY);
        map.put("_numBlockDist", DeckingServiceDistBizMetafield.NUM_BLOCK_DIST);
        map.put("_consNumBlocks", DeckingServiceDistBizMetafield.CONS_NUM_BLOCKS);
        map.put("_consHaz", DeckingServiceDistBizMetafield.CONS_HAZ);
        map.put("_consOOG", DeckingServiceDistBizMetafield.CONS_OOG);
        map.put("_consFCL", DeckingServiceDistBizMetafield.CONS_FCL);
        map.put("_consReefer", DeckingServiceDistBizMetafield.CONS_REEFER);
        map.put("_consVesselSeg", DeckingServiceDistBizMetafield.CONS_VESSEL_SEG);
        map.put("_numBlkCategory", DeckingServiceDistBizMetafield.NUM_BLK_CATEGORY);
        map.put("_numBlkMoveKind", DeckingServiceDistBizMetafield.NUM_BLK_MOVE_KIND);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);

        //Create the singleton instance
        INSTANCE = new DeckingServiceDistBentoConverter();
    }

    /**
     * Static initialisers run in textual order, so LOGGER is still null while the static block
     * above creates INSTANCE; the constructor must not log.
     */
    private static final Logger LOGGER = Logger.getLogger(DeckingServiceDistBentoConverter.class);

    private DeckingServiceDistBentoConverter() {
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
        final BentoNode bento = new BentoNode("DeckingServiceDist");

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
        // Read so the stream is positioned at field 1 and for the error message. Nothing in this
        // schema is gated on it, so blobs at any minor version are read as fields 1 to 16. A new
        // trailing field needs a bump of ENTITY_SCHEMA_MINOR_VERSION and a check here that skips
        // the read for older blobs.
        final int entitySchemaMinorVersion = objectReader.readShort();

        //If this check fails, then the version of code running on the client cannot properly deserialize the incoming
        //data.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Shows both full versions plus the entity name, for example "incompatible major
            // version 2.1; expected 1.1."
            String errorMessage = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                                entitySchemaMajorVersion, entitySchemaMinorVersion,
                                                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(errorMessage);
            // Thrown before any business field is read, so nothing is parsed against the wrong
            // layout; the partly filled bento is dropped.
            throw new IllegalArgumentException(errorMessage);
        }

        // The numbered trailing comments pair each read with its write in toXpsObject. A type
        // mismatch on one side only shifts every later field.
        bento.addString("_service", objectReader.readString()); //1
        // Fields 2 to 4 and 5 to 7 share the layout int, boolean, string; swapping two of them
        // misreads everything after.
        bento.addInteger("_dischDist", objectReader.readInt()); //2
        bento.addBoolean("_consDischDist", objectReader.readBoolean()); //3
        bento.addString("_dischCategory", objectReader.readString()); //4
        bento.addInteger("_loadDist", objectReader.readInt()); //5
        bento.addBoolean("_consLoadDist", objectReader.readBoolean()); //6
        bento.addString("_loadCategory", objectReader.readString()); //7
        bento.addInteger("_numBlockDist", objectReader.readInt()); //8
        // Fields 9 to 14 are six consecutive booleans, so reordering them would not fail loudly,
        // only swap values.
        bento.addBoolean("_consNumBlocks", objectReader.readBoolean()); //9
        bento.addBoolean("_consHaz", objectReader.readBoolean()); //10
        bento.addBoolean("_consOOG", objectReader.readBoolean()); //11
        bento.addBoolean("_consFCL", objectReader.readBoolean()); //12
        bento.addBoolean("_consReefer", objectReader.readBoolean()); //13
        bento.addBoolean("_consVesselSeg", objectReader.readBoolean()); //14
        bento.addString("_numBlkCategory", objectReader.readString()); //15
        bento.addString("_numBlkMoveKind", objectReader.readString()); //16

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
        // toBento as a full 16-field record.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        //Note: the order these are written in must be identical to the order they are read in within toBento().
        //Also note: any new field added to this entity must be added at the bottom to avoid code breakage on sites
        //           running different versions. It's generally a good idea to only add new primitives or arrays of
        //           primitives, or to add entire children entities. Recognize that complex nested structures are
        //           not really supported when it comes to schema evolution (painfully so).
        xpsObject.writeString(inBentoNode.getString("_service")); //1
        xpsObject.writeInt(inBentoNode.getInteger("_dischDist")); //2
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consDischDist")); //3
        xpsObject.writeString(inBentoNode.getString("_dischCategory")); //4
        xpsObject.writeInt(inBentoNode.getInteger("_loadDist")); //5
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consLoadDist")); //6
        xpsObject.writeString(inBentoNode.getString("_loadCategory")); //7
        xpsObject.writeInt(inBentoNode.getInteger("_numBlockDist")); //8
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consNumBlocks")); //9
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consHaz")); //10
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consOOG")); //11
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consFCL")); //12
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consReefer")); //13
        xpsObject.writeBoolean(inBentoNode.getBoolean("_consVesselSeg")); //14
        xpsObject.writeString(inBentoNode.getString("_numBlkCategory")); //15
        xpsObject.writeString(inBentoNode.getString("_numBlkMoveKind")); //16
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

    public static DeckingServiceDistBentoConverter getInstance() {
        return INSTANCE;
    }

}
