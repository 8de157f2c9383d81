/*
 * Converts MoveKindAllowed cache objects between the binary XpsObject form and a BentoNode tree,
 * in both directions, through one shared instance. toBento copies the metadata into named
 * attributes, then reads a two-short schema version header and two strings from the object's
 * reader. toXpsObject rebuilds the metadata from those attributes and writes the header and the
 * same two strings in the same order, so the layout in the two methods must change together.
 * getBizMetaField looks attribute names up in a fixed, unmodifiable map, and the class keeps no
 * mutable state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.MoveKindAllowedBizMetafield;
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
 * Reads / writes bento nodes of type MoveKindAllowed
 */
@ThreadSafe
@Immutable
public final class MoveKindAllowedBentoConverter implements IBentoConverter {

    /**
     * Metadata comes from meta() and the originator accessors, not from the reader, so the first
     * values the reader yields are the version header.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        
        BentoNode moveKindAllowedNode = new BentoNode("MoveKindAllowed");
        IXpsObjectReader reader = inXpsObject.getReader();

        // Shared metafields
        moveKindAllowedNode.addLong("gkey", inXpsObject.meta().getGkey());
        moveKindAllowedNode.addInteger("tableId", inXpsObject.meta().getTableId());
        moveKindAllowedNode.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        moveKindAllowedNode.addString("name", entityName);
        moveKindAllowedNode.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        moveKindAllowedNode.addString("originator", inXpsObject.getOriginator().getName());
        moveKindAllowedNode.addString("originatorId", inXpsObject.getOriginatorId());
        moveKindAllowedNode.addString("userName", inXpsObject.meta().getUserName());

        // Entities
        int entitySchemaMajorVersion = reader.readShort();
        int entitySchemaMinorVersion = reader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String msg = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion,
                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                entityName);
            LOGGER.error(msg);
            throw new IllegalArgumentException(msg);
        }


        // Entity metafields
        moveKindAllowedNode.addString("_binName", reader.readString());
        moveKindAllowedNode.addString("_moveKinds", reader.readString());

        return moveKindAllowedNode;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        
        // Originator.valueOf turns the name written by toBento through getOriginator().getName()
        // back into an Originator, so the two must agree for a round trip. Only originatorId and
        // userName fall back to "?" when absent; the other attributes get no default here.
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

        // Entities
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);


        // Entity metafields
        xpsObject.writeString(inBentoNode.getString("_binName"));
        xpsObject.writeString(inBentoNode.getString("_moveKinds"));

        return xpsObject;
    }

    /**
     * Returns null for any name not in the map, including originator, originatorId and userName,
     * which toBento writes but the map does not list.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * The constructor is private, so this single instance is the only one, shared by every caller.
     */
    public static MoveKindAllowedBentoConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Built once in the static block and wrapped unmodifiable, so lookups see a fixed map; its
     * keys are attribute names that toBento writes.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        Map<String, MetafieldId> bizMetafieldMap = new HashMap<String, MetafieldId>();

        // Shared Fields
        bizMetafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        bizMetafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        bizMetafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        bizMetafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        bizMetafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // Entity fields
        bizMetafieldMap.put("_binName", MoveKindAllowedBizMetafield.BIN_NAME);
        bizMetafieldMap.put("_moveKinds", MoveKindAllowedBizMetafield.MOVE_KINDS);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(bizMetafieldMap);
    }

    private static final MoveKindAllowedBentoConverter INSTANCE = new MoveKindAllowedBentoConverter();

    /**
     * toBento rejects any stored object whose major value differs from this one; the minor value
     * is written into each object but never checked.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    
    private MoveKindAllowedBentoConverter() { }

    private static final Logger LOGGER = Logger.getLogger(MoveKindAllowedBentoConverter.class);
}
