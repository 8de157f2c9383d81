/*
 * Converts a shared-parameters cache object between its binary XpsObject form and a BentoNode
 * tree, in both directions. toBento copies the metadata into named attributes, then reads the
 * payload in a fixed order: two shorts for the schema version, an id string, a version int, a name
 * string and a string array. toXpsObject writes the same fields in the same order, so the two
 * methods must change together or round trips break. A static map ties Bento attribute names to
 * metafields for lookups, and one shared instance is handed out through getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.SharedParametersBizMetafield;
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
 * SharedParameters Converter (Bento Object <-> XPS Cache)
 */
@ThreadSafe
@Immutable
public final class SharedParametersBentoConverter implements IBentoConverter {

    /**
     * Filled once at class load and then wrapped unmodifiable, so concurrent lookups need no
     * locking.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    private static final SharedParametersBentoConverter INSTANCE = new SharedParametersBentoConverter();

    /**
     * The version pair is written as the payload header; toBento rejects any payload whose major
     * differs, while the minor only appears in the error message.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(SharedParametersBentoConverter.class);

    static {
        final Map<String, MetafieldId> tmpAttributeToMetafield = new HashMap<String, MetafieldId>();
        tmpAttributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tmpAttributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tmpAttributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tmpAttributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tmpAttributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tmpAttributeToMetafield.put("_id", SharedParametersBizMetafield.ID);
        tmpAttributeToMetafield.put("_version", SharedParametersBizMetafield.VERSION);
        tmpAttributeToMetafield.put("_name", SharedParametersBizMetafield.NAME);
        tmpAttributeToMetafield.put("_parameters", SharedParametersBizMetafield.PARAMETERS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tmpAttributeToMetafield);
    }


    /**
     * Private so callers go through getInstance and share the single stateless instance.
     */
    private SharedParametersBentoConverter() {

    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode config = new BentoNode("SharedParameter");
        // The reader is sequential, so every read below consumes the next field and the read order
        // must match the write order in toXpsObject.
        IXpsObjectReader objectReader = inXpsObject.getReader();

        config.addLong("gkey", inXpsObject.meta().getGkey());
        config.addInteger("tableId", inXpsObject.meta().getTableId());
        config.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        config.addString("name", entityName);
        config.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        config.addString("originator", inXpsObject.getOriginator().getName());
        config.addString("originatorId", inXpsObject.getOriginatorId());
        config.addString("userName", inXpsObject.meta().getUserName());

        // The version header must be read before any field, since it sits at the start of the
        // payload.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();

        // For example, a payload tagged 2.0 fails with "incompatible major version 2.0; expected
        // 1.1" plus the entity name, while one tagged 1.5 is accepted and read with the current
        // layout.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion,
                    entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Id, version, name, then parameters: this order mirrors the writes at the end of
        // toXpsObject.
        config.addString("_id", objectReader.readString());
        config.addInteger("_version", objectReader.readInt());
        config.addString("_name", objectReader.readString());

        XpsObjectConverterUtil.addStringArray(objectReader, config, "_parameters");

        return config;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // The originator attribute must name an Originator constant exactly, or valueOf throws;
        // originatorId and userName fall back to "?" when absent.
        final XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Write the schema version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Fields follow the version header in the order toBento reads them.
        xpsObject.writeString(inBentoNode.getString("_id"));
        xpsObject.writeInt(inBentoNode.getInteger("_version"));
        xpsObject.writeString(inBentoNode.getString("_name"));
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_parameters", xpsObject);

        return xpsObject;
    }

    /**
     * Returns the metafield for the given XpsObject attribute name, or null if the name is unknown.
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Originator, originatorId and userName are emitted by toBento but have no entry here, so
        // they also yield null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the same instance on every call, created when the class loads.
     */
    public static SharedParametersBentoConverter getInstance() {
        return INSTANCE;
    }
}
