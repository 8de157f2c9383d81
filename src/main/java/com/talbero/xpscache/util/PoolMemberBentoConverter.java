package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PoolMemberBizMetafield;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectConverterUtil;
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
 * This is an IBentoConverter for PoolMember entities.
 */
@ThreadSafe
@Immutable
public final class PoolMemberBentoConverter implements IBentoConverter {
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
    private static final PoolMemberBentoConverter INSTANCE;

    @NotNull
    private static final Logger LOGGER;

    private PoolMemberBentoConverter() {
    }

    static {
        final Map<String, MetafieldId> tempMap = new HashMap<String, MetafieldId>();

        // If a field is added, removed or changed, bump the schema version above.

        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        tempMap.put("_poolGkey", PoolMemberBizMetafield.POOL_GKEY);
        tempMap.put("_lineOp", PoolMemberBizMetafield.LINE_OP);
        tempMap.put("_allowChassis", PoolMemberBizMetafield.ALLOW_CHASSIS);
        tempMap.put("_allowContainer", PoolMemberBizMetafield.ALLOW_CONTAINER);
        tempMap.put("_equipTypes", PoolMemberBizMetafield.EQUIP_TYPES);

        // The map is fixed once class initialization ends, so the shared instance can read it from
        // any thread without locking.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);

        INSTANCE = new PoolMemberBentoConverter();

        LOGGER = Logger.getLogger(PoolMemberBentoConverter.class);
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
        BentoNode node = new BentoNode("PoolMember");

        // The shared attributes below come from meta(), so the reader's first values are the
        // schema version.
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
        // The minor version appears only in the error message. A stream tagged 1.5 is accepted;
        // one tagged 3.0 fails with "incompatible major version 3.0; expected 1.1".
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
        node.addLong("_poolGkey", reader.readLong());
        // _poolGkey, read just above, is a long and must stay paired with writeLong. Reading it as
        // an int would shift every later field.
        node.addString("_lineOp", reader.readString());
        node.addBoolean("_allowChassis", reader.readBoolean());
        node.addBoolean("_allowContainer", reader.readBoolean());
        // The array's byte layout is defined by XpsObjectConverterUtil and must match the
        // writeStringArray call in toXpsObject.
        XpsObjectConverterUtil.addStringArray(reader, node, "_equipTypes");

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
        // The version goes first so toBento can check it before reading any biz field.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Biz metafields
        xpsObject.writeLong(inBentoNode.getLong("_poolGkey"));
        // The order must follow the reads in toBento: long pool gkey, line op string, two
        // booleans, then the type array. Since only the major version is checked, a reorder needs
        // a major bump.
        xpsObject.writeString(inBentoNode.getString("_lineOp"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_allowChassis"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_allowContainer"));
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_equipTypes", xpsObject);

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
    public static PoolMemberBentoConverter getInstance() {
        // Created once during class initialization; every call returns that same object.
        return INSTANCE;
    }
}
