/*
 * Converts an EcUser entity between an XpsObject payload and a BentoNode in the same way as
 * EcEventBentoConverter, but with schema version 1.1. toBento copies the metadata, reads the
 * version pair and rejects any major version other than 1. It then reads the name, user id,
 * password and a string array of program names. toXpsObject writes the version and those four
 * values in the same order. No value here depends on the minor version, so a stream of any 1.x
 * minor version is read the same way.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EcUserBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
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
 * The bento converter class for the XPS EcUser class
 * Convert between Bento <-> Xps object
 */
@ThreadSafe
@Immutable
public final class EcUserBentoConverter implements IBentoConverter {

    /**
     * Map to hold the attributes to metaFieldId(Biz metafield)
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        // Maps the five shared metadata keys and the four underscore-prefixed entity attributes.
        // "originator", "originatorId" and "userName" are absent, so getBizMetaField gives null
        // for them.
        final HashMap<String, MetafieldId> metafieldMap = new HashMap<>();
        metafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        metafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        metafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        metafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        metafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // Entity attributes carry the '_' prefix.
        metafieldMap.put("_name", EcUserBizMetafield.NAME);
        metafieldMap.put("_userId", EcUserBizMetafield.USER_ID);
        metafieldMap.put("_password", EcUserBizMetafield.PASSWORD);
        metafieldMap.put("_programNames", EcUserBizMetafield.PROGRAM_NAMES);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(metafieldMap);
    }

    /**
     * The singleton instance
     */
    private static final EcUserBentoConverter INSTANCE = new EcUserBentoConverter();

    /**
     * The log instance
     */
    private static final Logger LOGGER = Logger.getLogger(EcUserBentoConverter.class);

    /**
     * The major version of the entity schema
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

    /**
     * The minor version of the entity schema
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Constructor
     */
    private EcUserBentoConverter() {

    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // Create the bento node
        final BentoNode node = new BentoNode("EcUser");
        // Reads proceed in sequence from this reader, so their order must mirror the writes in
        // toXpsObject.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Add the metadata
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        //read the schema version, Note must read to bump cursor position, though earlier version.
        int entitySchemaMajorVersion = objectReader.readShort();
        // Both shorts are read before the check so the message can report the full version. Beyond
        // that message, the minor version is not used.
        int entitySchemaMinorVersion = objectReader.readShort();

        //adding the logic for schema incompatibility.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // For example, data written as 3.1 gives "XpsObject has incompatible major version
            // 3.1; expected 1.1. [name]", and the method throws before reading any attribute.
            final String message = String.format("XpsObject has incompatible major version %d.%d; " +
                            "expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Add attributes
        node.addString("_name", objectReader.readString());
        node.addString("_userId", objectReader.readString());
        node.addString("_password", objectReader.readString());
        // The helper is given the reader, the node and the key. It is paired with
        // XpsObjectConverterUtil.writeStringArray in toXpsObject, so both directions depend on
        // that one utility class for how the array is laid out.
        XpsObjectConverterUtil.addStringArray(objectReader, node, "_programNames");

        return node;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Create the metadata for XpsObject
        final XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")), inBentoNode.getString("originatorId", "?"), inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"), inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"), inBentoNode.getString("name"), inBentoNode.getInteger("objectVersion")
        );

        // Create XpsObject for EcUser
        XpsObject xpsObject = new XpsObject(meta, 10);

        //adding the schema version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The version pair must come before the attributes because toBento reads two shorts before
        // any attribute.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Add attributes
        xpsObject.writeString(inBentoNode.getString("_name"));
        // Name, user id and password are fetched without defaults, unlike "originatorId" and
        // "userName" in the metadata above, which are passed "?" as a default.
        xpsObject.writeString(inBentoNode.getString("_userId"));
        xpsObject.writeString(inBentoNode.getString("_password"));
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_programNames", xpsObject);

        return xpsObject;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any attribute name that is not in the static map.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Get converter instance
     *
     * @return converter instance
     */
    public static EcUserBentoConverter getInstance() {
        // The one shared instance has no instance fields, so callers on any thread can use it.
        return INSTANCE;
    }
}
