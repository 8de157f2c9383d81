/*
 * Converts a pol-mapping XpsObject, stored as a binary stream read in a fixed order, to and from a
 * BentoNode, and maps its attribute names to business metafield ids. toBento copies the metadata,
 * checks the major schema version in the header and reads three strings. toXpsObject writes header
 * 1.1 and then the same three strings in the same order. The shared instance comes from
 * getInstance and is built in the static block once the read-only attribute map exists.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PolMappingBizMetafield;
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
 * Facade to read/write serialized Rule XpsObjects
 */
@ThreadSafe
@Immutable
public final class PolMappingBentoConverter implements IBentoConverter {
    /**
     * Read-only lookup from attribute name to metafield id, filled in the static block.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final PolMappingBentoConverter INSTANCE;
    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written as the minor version of every record from toXpsObject; toBento does not branch on
     * the minor, so any 1.x record is read as the same three strings.
     */
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private final static Logger LOGGER = Logger.getLogger(PolMappingBentoConverter.class);

    private PolMappingBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("Rule");

        IXpsObjectReader objectReader = inXpsObject.getReader();
        // Metadata
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // Originator
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Check data version
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major has to match; a different major is logged and raises
        // IllegalArgumentException.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // XpsObject version 1.0
        node.addString("_first", objectReader.readString());
        node.addString("_second", objectReader.readString());
        node.addString("_final", objectReader.readString());

        return node;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName default to "?" when missing from the node.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);
        // version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));

        return xpsObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for unmapped names, such as originator or userName.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static PolMappingBentoConverter getInstance() {
        return INSTANCE;
    }

    static {
        // Immutable Map
        Map<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_first", PolMappingBizMetafield.FIRST);
        map.put("_second", PolMappingBizMetafield.SECOND);
        map.put("_final", PolMappingBizMetafield.FINAL);
        // The map is made unmodifiable before the instance is created, so the single instance only
        // ever sees the finished lookup.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        INSTANCE = new PolMappingBentoConverter();
    }
}
