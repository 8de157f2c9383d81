package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.StackNoteBizMetafield;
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
 * Holds no mutable state. The only map is unmodifiable and built once in the static initialiser.
 */
@ThreadSafe
@Immutable
public final class StackNoteBentoConverter implements IBentoConverter {
    /**
     * Maps Bento attribute names to their XpsObjectMetafield equivalents, for this entity type only.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    /**
     * Initializes the static map of attribute names to MetafieldIds.
    */
    static {
        // Keys must match the attribute names written by toBento. "originator", "originatorId" and
        // "userName" are written there but not mapped, so getBizMetaField returns null for them.
        // "_originatorId" is a separate attribute.
        final Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();

        // shared business attributes
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // stack note business attributes
        map.put("_originatorId", StackNoteBizMetafield.ORIGINATOR_ID);
        map.put("_timeCreated", StackNoteBizMetafield.TIME_CREATED);
        map.put("_selBlock", StackNoteBizMetafield.SEL_BLOCK);
        map.put("_ordFirstRow", StackNoteBizMetafield.ORD_FIRST_ROW);
        map.put("_ordLastRow", StackNoteBizMetafield.ORD_LAST_ROW);
        map.put("_ordFirstColumn", StackNoteBizMetafield.ORD_FIRST_COLUMN);
        map.put("_ordLastColumn", StackNoteBizMetafield.ORD_LAST_COLUMN);
        map.put("_header", StackNoteBizMetafield.HEADER);
        map.put("_note", StackNoteBizMetafield.NOTE);

        // Built in a local map that nothing else references, then published only through this
        // read-only view.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    private static final StackNoteBentoConverter INSTANCE = new StackNoteBentoConverter();

    /**
     * Only the major version is checked when reading. Objects with any minor version are accepted.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(StackNoteBentoConverter.class);


    private StackNoteBentoConverter() {}


    /**
     * Converts (denormalizes) an XpsObject to a Bento object; also validates the object in the process.
     * @param inXpsObject an XpsObject
     * @return a BentoNode representing the XpsObject
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("StackNote");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // shared metadata fields
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // shared business fields
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // A major mismatch is logged and thrown before any entity field is read. The node built so
        // far is discarded.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // entity-specific fields
        node.addInteger("_originatorId", objectReader.readInt());
        node.addInstant("_timeCreated", objectReader.readUTC());
        node.addString("_selBlock", objectReader.readString());
        node.addInteger("_ordFirstRow", objectReader.readInt());
        node.addInteger("_ordLastRow", objectReader.readInt());
        node.addInteger("_ordFirstColumn", objectReader.readInt());
        node.addInteger("_ordLastColumn", objectReader.readInt());
        node.addString("_header", objectReader.readString());
        node.addString("_note", objectReader.readString());
        
        return node;
    }


    /**
     * Converts (normalizes) a BentoNode into an XpsObject.
     * @param inBentoNode the BentoNode to convert to an XpsObject
     * @return an XpsObject represented by the BentoNode
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // shared metadata fields
        final XpsObjectMetadata meta = new XpsObjectMetadata(
            Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"),
            inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"),
            inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion")
        );

        // shared business and entity-specific fields:
        final XpsObject xpsObject = new XpsObject(meta, 10);
        // Always stamps this converter's own 1.1 version, whatever version the node came from. The
        // field writes below must stay in the same order and types as the reads in toBento.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeInt(inBentoNode.getInteger("_originatorId"));
        xpsObject.writeUTC(inBentoNode.getInstant("_timeCreated"));
        xpsObject.writeString(inBentoNode.getString("_selBlock"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastColumn"));
        xpsObject.writeString(inBentoNode.getString("_header"));
        xpsObject.writeString(inBentoNode.getString("_note"));
        
        return xpsObject;
    }


    /**
     * Returns an input XpsObject metafield that corresponds to an input Bento BusinessMetafield attribute name, for this entity.
     * NOTE: this must be done in sync with toBento() and toXpsObject();
     * @param inAttributeName the Bento attribute name
     * @return the appropriate XpsObject metafield identifier, or null if not found
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any name not in the map, including the shared "originator",
        // "originatorId" and "userName" attributes.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }


    /**
     * Obtains the singleton instance of the converter.
     * @return the converter
     */
    public static StackNoteBentoConverter getInstance() {
        // The constructor is private, so this is the only instance.
        return INSTANCE;
    }
}
