/*
 * Converts the block dispatch options cache object between its binary XpsObject payload and a
 * BentoNode, and maps node attribute names to business metafield IDs. toBento copies the metadata
 * into the node, reads the two-short schema version and rejects a foreign major version. It then
 * reads seven option fields and, only for minor version 2 or later, an eighth decision-logging
 * flag. toXpsObject always writes version 1.2 and all eight fields in that order. One shared
 * stateless instance and an unmodifiable map are built in the static initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.BlockDispatchOptionsBizMetafield;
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
 * Bento converter for the Block Dispatch Options XPS object. (XPS Cache)
 */
@ThreadSafe @Immutable
public final class BlockDispatchOptionsBentoConverter implements IBentoConverter {
    /**
     * Maps the on-wire XPS object attribute names to metafield IDs.
     * <p>
     * Note: The on-wire names (XML element/attribute names and serialized attribute names) do not always correspond to
     * Adapt property values/metafields. It does not make sense for them to, since some attribute names are abstraction
     * artifacts.
     * </p>
     * <p>
     * Important: If an attribute is added to or renamed in this object, the change must also be made to {@link
     * #ATTRIBUTE_TO_METAFIELD}, and incremented {@link #ENTITY_SCHEMA_MINOR_VERSION}!
     * </p>
     *
     * @see IBentoConverter#getBizMetaField(String)
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Shared converter handed out by getInstance; the private constructor means no other instance
     * is created.
     */
    private static final BlockDispatchOptionsBentoConverter INSTANCE;
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor version 2 carries the trailing _blockOptHKDecisionLogging flag, and toBento uses the
     * stored minor version to decide whether that flag is present in the payload.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;
    private static final Logger LOGGER = Logger.getLogger(BlockDispatchOptionsBentoConverter.class);

    static {
        // Besides the shared metadata keys, only the eight option fields are mapped; originator,
        // originatorId and userName get null from getBizMetaField.
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Block Dispatch Options fields
        map.put("_blockName", BlockDispatchOptionsBizMetafield.BLOCK_NAME);
        map.put("_blockOptInclPreposition", BlockDispatchOptionsBizMetafield.BLOCK_OPT_INCL_PREPOSITION);
        map.put("_blockOptInclHousekeeping", BlockDispatchOptionsBizMetafield.BLOCK_OPT_INCL_HOUSEKEEPING);
        map.put("_blockOptionDispatcher", BlockDispatchOptionsBizMetafield.BLOCK_OPTION_DISPATCHER);
        map.put("_blockOptionOptimize", BlockDispatchOptionsBizMetafield.BLOCK_OPTION_OPTIMIZE);
        map.put("_blockOptionPartialMoves", BlockDispatchOptionsBizMetafield.BLOCK_OPTION_PARTIAL_MOVES);
        map.put("_blockOptHousekeepingCalc", BlockDispatchOptionsBizMetafield.BLOCK_OPT_HOUSEKEEPING_CALC);
        map.put("_blockOptHKDecisionLogging", BlockDispatchOptionsBizMetafield.BLOCK_OPT_HK_DECISION_LOGGING);
        // Unmodifiable, so the map that all threads share stays fixed after class initialization.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        INSTANCE = new BlockDispatchOptionsBentoConverter();
    }

    private BlockDispatchOptionsBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("BlockDispatchOptions");
        // The reader hands out values in sequence, so the reads below must follow the write order
        // in toXpsObject exactly.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Shared XpsObject properties.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());
        // The version must be read before the option fields, both to move the reader past it and
        // because the minor part decides whether the last field is read.
        final int entitySchemaMajorVersion = (int) objectReader.readShort();
        final int entitySchemaMinorVersion = (int) objectReader.readShort();
        // Example: a payload stamped 1.1 or 1.2 passes, while one stamped 2.0 is logged and
        // rejected with IllegalArgumentException before any option field is read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Block Dispatch Options fields
        node.addString("_blockName", objectReader.readString());
        // The seven fields that both payload versions share, in their written order: booleans and
        // ints interleaved as toXpsObject emits them.
        node.addBoolean("_blockOptInclPreposition", objectReader.readBoolean());
        node.addBoolean("_blockOptInclHousekeeping", objectReader.readBoolean());
        node.addInteger("_blockOptionDispatcher", objectReader.readInt());
        node.addBoolean("_blockOptionOptimize", objectReader.readBoolean());
        node.addBoolean("_blockOptionPartialMoves", objectReader.readBoolean());
        node.addInteger("_blockOptHousekeepingCalc", objectReader.readInt());
        //A schema 1.1 XpsObject has no _blockOptHKDecisionLogging, so it defaults to false
        if (entitySchemaMinorVersion < 2) {
            node.addBoolean("_blockOptHKDecisionLogging", false);
        } else { // if entitySchemaMinorVersion > 1
            node.addBoolean("_blockOptHKDecisionLogging", objectReader.readBoolean());
        }
        return node;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // A missing originatorId or userName becomes "?"; the other metadata attributes are passed
        // no fallback value.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion")
        );
        XpsObject xpsObject = new XpsObject(meta, 10);
        // Always stamps 1.2, so every payload built here carries the decision-logging flag that
        // toBento reads for minor version 2 and above.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Block Dispatch Options fields
        xpsObject.writeString(inBentoNode.getString("_blockName"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_blockOptInclPreposition"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_blockOptInclHousekeeping"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_blockOptionDispatcher"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_blockOptionOptimize"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_blockOptionPartialMoves"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_blockOptHousekeepingCalc"));
        // A node without the flag, such as one built from a 1.1 payload, is written with false, so
        // the 1.2 payload still gets all eight fields.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_blockOptHKDecisionLogging",false));
        return xpsObject;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any attribute name without a mapping.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static BlockDispatchOptionsBentoConverter getInstance() {
        return INSTANCE;
    }
}
