package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PoolCheCountBizMetafield;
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
 * This is an IBentoConverter for PoolCheCount entities.
 */
@ThreadSafe
@Immutable
public final class PoolCheCountBentoConverter implements IBentoConverter {
    /**
     * Both values are written as the first two shorts of every stream by toXpsObject. toBento
     * rejects a stream whose major value differs but accepts any minor value.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Maps node attribute names to biz metafields. "originator", "originatorId" and "userName" are
     * node keys without an entry, so lookups for them return null.
     */
    @NotNull
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    @NotNull
    private static final PoolCheCountBentoConverter INSTANCE;

    @NotNull
    private static final Logger LOGGER;

    private PoolCheCountBentoConverter() {
    }

    static {
        final Map<String, MetafieldId> tempMap = new HashMap<String, MetafieldId>();

        // If a field is added, removed or changed, bump the schema version above.

        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        tempMap.put("_startTime", PoolCheCountBizMetafield.START_TIME);
        tempMap.put("_endTime", PoolCheCountBizMetafield.END_TIME);
        tempMap.put("_cheCount", PoolCheCountBizMetafield.CHE_COUNT);
        tempMap.put("_poolReference", PoolCheCountBizMetafield.POOL_REFERENCE);

        // The map is fixed once class initialization ends, so the shared instance can read it from
        // any thread without locking.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);

        INSTANCE = new PoolCheCountBentoConverter();

        LOGGER = Logger.getLogger(PoolCheCountBentoConverter.class);
    }

    /**
     * Converts the given XpsObject into a BentoNode. If the object's schema
     * major version is incompatible, throws an IllegalArgumentException.
     *
     * @param inXpsObject - the XpsObject to convert
     * @return              - the non-null BentoNode
     *
     * @see IBentoConverter
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        BentoNode node = new BentoNode("PoolCheCount");

        // The shared attributes below come from meta(), not from the reader, so the reader's first
        // values are the schema version.
        IXpsObjectReader reader = inXpsObject.getReader();

        // Streaming
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Read the entity's schema version.
        final int entitySchemaMajorVersion = reader.readShort();
        // The minor version is used only in the error message. A stream tagged 1.3 is accepted;
        // one tagged 2.1 fails with "incompatible major version 2.1; expected 1.1".
        final int entitySchemaMinorVersion = reader.readShort();

        // A major version mismatch can't be read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String s = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(s);
            throw new IllegalArgumentException(s);
        }

        // Ordering of the IXpsObjectReader's bytes must be exactly the same
        // as the corresponding writes in toXpsObject().

        // Biz metafields
        node.addInstant("_startTime", reader.readUTC());
        // Both times go through readUTC and land in the node as Instants. Nothing here checks that
        // the end time follows the start time.
        node.addInstant("_endTime", reader.readUTC());
        node.addInteger("_cheCount", reader.readInt());
        node.addInteger("_poolReference", reader.readInt());

        return node;
    }

    /**
     * Converts the given BentoNode into an XpsObject.
     *
     * @param inBentoNode  - the BentoNode to convert
     * @return              - the non-null XpsObject
     *
     * @see IBentoConverter
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Only originatorId and userName fall back to "?" when absent; every other key is read
        // without a default. The "originator" string must be one that Originator.valueOf accepts.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        // Create the XpsObject with an initial size of 10.
        XpsObject xpsObject = new XpsObject(meta, 10);

        // Streaming
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The version goes first so toBento can read and check it before any biz field.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Biz metafields
        xpsObject.writeUTC(inBentoNode.getInstant("_startTime"));
        // The write sequence must follow the reads in toBento: start time, end time, count, then
        // pool reference. Since only the major version is checked, a reorder needs a major bump.
        xpsObject.writeUTC(inBentoNode.getInstant("_endTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_cheCount"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_poolReference"));

        return xpsObject;
    }

    /**
     * Returns the biz metafield mapped to the given attribute name.
     *
     * @param inAttributeName  - the non-null attribute name
     * @return                  - the matching metafield ID if any, else null
     *
     * @see IBentoConverter
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any name not mapped above.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the singleton instance.
     *
     * @return - the non-null singleton instance
     */
    @NotNull
    public static PoolCheCountBentoConverter getInstance() {
        // Created once during class initialization; every call returns that same object.
        return INSTANCE;
    }
}
