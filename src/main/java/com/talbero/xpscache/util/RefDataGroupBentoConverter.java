/*
 * Converts a reference data group record in both directions between its binary XpsObject payload
 * and a BentoNode, and maps attribute names to business metafield ids. toBento copies the object's
 * metadata, checks the payload's leading major version and then reads five string fields.
 * toXpsObject writes the version prefix and those fields back in the same order. The table and the
 * single instance are built once in the static initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataGroupBizMetafield;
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
 * No instance fields; all state is static final and fixed during class initialization.
 */
@ThreadSafe
@Immutable
public final class RefDataGroupBentoConverter implements IBentoConverter {

    /**
     * Ten entries: five shared metadata attributes plus the five record fields.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final RefDataGroupBentoConverter INSTANCE;

    /**
     * Must equal the payload's first short, or toBento throws.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written by toXpsObject as the second short; toBento reads it only to report it in the error
     * message.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(RefDataGroupBentoConverter.class);

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private RefDataGroupBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("RefDataGroup");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // These shorts come before the strings, so they are read first. A 1.4 payload passes the
        // check below, while a 0.1 payload fails it.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Logs and throws before any field is read, so no partly filled node is returned.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);

            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Five strings, read in exactly the order toXpsObject writes them; changing the order on
        // one side only puts values into the wrong attributes.
        node.addString("_referenceCode", objectReader.readString());
        node.addString("_scanCode", objectReader.readString());
        node.addString("_holdFlags", objectReader.readString());
        node.addString("_fullName", objectReader.readString());
        node.addString("_isActive", objectReader.readString());

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // originatorId and userName fall back to "?"; the other metadata attributes are looked up
        // without a fallback.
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
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Writes the version prefix, then the fields in toBento's read order.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeString(inBentoNode.getString("_referenceCode"));
        xpsObject.writeString(inBentoNode.getString("_scanCode"));
        xpsObject.writeString(inBentoNode.getString("_holdFlags"));
        xpsObject.writeString(inBentoNode.getString("_fullName"));
        xpsObject.writeString(inBentoNode.getString("_isActive"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for unmapped names, including originator, originatorId and userName.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    static {
        // Runs once at class load. The map is wrapped unmodifiable before INSTANCE is created.
        final Map<String, MetafieldId> m = new HashMap<String, MetafieldId>();
        m.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        m.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        m.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        m.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        m.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        m.put("_referenceCode", RefDataGroupBizMetafield.REFERENCE_CODE);
        m.put("_scanCode", RefDataGroupBizMetafield.SCAN_CODE);
        m.put("_holdFlags", RefDataGroupBizMetafield.HOLD_FLAGS);
        m.put("_fullName", RefDataGroupBizMetafield.FULL_NAME);
        m.put("_isActive", RefDataGroupBizMetafield.IS_ACTIVE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(m);
        INSTANCE = new RefDataGroupBentoConverter();
    }

    /**
     * Returns the same instance on every call.
     */
    public static RefDataGroupBentoConverter getInstance() {
        return INSTANCE;
    }
}
