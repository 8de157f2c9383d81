/*
 * Translates YmfRange cache objects between the binary payload of an XpsObject and a flat
 * BentoNode, and maps Bento attribute names to metafield ids. toBento copies the identifying
 * metadata from meta(), then reads a two-short schema version and the range fields from the
 * payload in a fixed sequence. toXpsObject writes that same sequence back, stamped with the
 * current version 1.2. Any change to the field list therefore has to be made in the same position
 * in toBento, toXpsObject and the metafield map. The converter keeps no instance state; everything
 * it uses is static, and callers reach it through getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;
import com.talbero.xpscache.YmfRangeBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts XpsObjects of type YmfRange to/from Bento objects.
 */
@ThreadSafe
@Immutable
public final class YmfRangeBentoConverter implements IBentoConverter {
    /**
     * The constructor is private, so the only instance is the static one returned by getInstance.
     */
    private YmfRangeBentoConverter() {
    }

    /**
     * Converts a YmfRange XpsObject to a <code>BentoNode</code> object.
     *
     * @param inXpsObject The object to convert to <code>BentoNode</code>. Must be a YmfRange type XpsObject
     * @return A <code>BentoNode</code> representation of <code>inXpsObject</code>
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("YmfRange");
        // Successive reads on this reader consume the payload in order, so the reads below must
        // follow exactly the order toXpsObject writes in.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // These attributes come from the metadata rather than the payload, so they are filled in
        // whatever the payload's schema version is.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The originator is stored by name, and toXpsObject turns it back with Originator.valueOf,
        // so the two must stay consistent.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The payload starts with the major and then the minor schema version, each read as a
        // short and widened to int.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version has to match. For example, 1.0, 1.1 and 1.2 are all accepted,
        // while 2.0 is rejected.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // For a 2.0 payload, the message reads "incompatible major version 2.0; expected 1.2",
            // followed by the entity name in brackets.
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);

            // Metadata attributes have already been added to the node at this point, but the node
            // is dropped because the exception leaves the method.
            throw new IllegalArgumentException(message);
        }

        // The field order from here on mirrors the writes in toXpsObject, from _selBlock through
        // _sameBlock.
        node.addString("_selBlock", objectReader.readString());
        node.addInteger("_selFirstRow", objectReader.readInt());
        node.addInteger("_selLastRow", objectReader.readInt());
        node.addInteger("_selFirstColumn", objectReader.readInt());
        node.addInteger("_selLastColumn", objectReader.readInt());
        node.addInteger("_ordFirstRow", objectReader.readInt());
        node.addInteger("_ordLastRow", objectReader.readInt());
        node.addInteger("_ordFirstColumn", objectReader.readInt());
        node.addInteger("_ordLastColumn", objectReader.readInt());
        node.addInteger("_minimumTier", objectReader.readInt());
        node.addInteger("_maximumTier", objectReader.readInt());
        node.addInteger("_ownerReference", objectReader.readInt());
        node.addInteger("_priority", objectReader.readInt());
        node.addBoolean("_active", objectReader.readBoolean());
        // if this is from an old YmfRange, the minor version is different
        if (entitySchemaMinorVersion < 2) {
            // older versions have no 'sameBlock' field; default it to 'false'
            node.addBoolean("_sameBlock", false);
        } else {
            // From minor version 2 on, the _sameBlock flag is the last boolean, following _active.
            node.addBoolean("_sameBlock", objectReader.readBoolean());
        }

        return node;
    }

    /**
     * Converts a <code>BentoNode</code> object to a YmfRange XpsObject.
     *
     * @param inBentoNode The object to convert to <code>XpsObject</code>. Must be a BentoNode representing a YmfRange
     * @return A <code>XpsObject</code> representation of <code>inBentoNode</code>
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // The originator, keys, table id, name and version are looked up without defaults, whereas
        // originatorId and userName fall back to "?" when missing.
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

        // The current version is always written, so a 1.1 object that goes through toBento and
        // back here comes out as 1.2, with _sameBlock written as false.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeString(inBentoNode.getString("_selBlock"));
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_selLastRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_selLastColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_minimumTier"));
        xpsObject.writeInt(inBentoNode.getInteger("_maximumTier"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_ownerReference"));
        xpsObject.writeInt(inBentoNode.getInteger("_priority"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_active"));
        // The false default covers nodes without _sameBlock, matching the value toBento supplies
        // for payloads older than minor version 2.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_sameBlock", false));

        return xpsObject;
    }

    /**
     * Maps from <code>inAttributeName</code>, the name of an attribute in the <code>BentoNode</code>, to a <code>MetafieldId</code>.
     *
     * @param inAttributeName The name of an attribute in the <code>BentoNode</code>
     * @return The <code>MetafieldId</code> for <code>inAttributeName</code>, or null if there is none
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Attributes missing from the map, such as originator, originatorId and userName, give
        // null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static YmfRangeBentoConverter getInstance() {
        return INSTANCE;
    }

    /**
     * The keys are the attribute names used in toBento. The map is only read after static
     * initialisation, so the single instance can share it.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        final Map<String, MetafieldId> metafieldIdMap = new HashMap<String, MetafieldId>();

        metafieldIdMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        metafieldIdMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        metafieldIdMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        metafieldIdMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        metafieldIdMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        metafieldIdMap.put("_selBlock", YmfRangeBizMetafield.SEL_BLOCK);
        metafieldIdMap.put("_selFirstRow", YmfRangeBizMetafield.SEL_FIRST_ROW);
        metafieldIdMap.put("_selLastRow", YmfRangeBizMetafield.SEL_LAST_ROW);
        metafieldIdMap.put("_selFirstColumn", YmfRangeBizMetafield.SEL_FIRST_COLUMN);
        metafieldIdMap.put("_selLastColumn", YmfRangeBizMetafield.SEL_LAST_COLUMN);
        metafieldIdMap.put("_ordFirstRow", YmfRangeBizMetafield.ORD_FIRST_ROW);
        metafieldIdMap.put("_ordLastRow", YmfRangeBizMetafield.ORD_LAST_ROW);
        metafieldIdMap.put("_ordFirstColumn", YmfRangeBizMetafield.ORD_FIRST_COLUMN);
        metafieldIdMap.put("_ordLastColumn", YmfRangeBizMetafield.ORD_LAST_COLUMN);
        metafieldIdMap.put("_minimumTier", YmfRangeBizMetafield.MINIMUM_TIER);
        metafieldIdMap.put("_maximumTier", YmfRangeBizMetafield.MAXIMUM_TIER);
        metafieldIdMap.put("_ownerReference", YmfRangeBizMetafield.OWNER_REFERENCE);
        metafieldIdMap.put("_priority", YmfRangeBizMetafield.PRIORITY);
        metafieldIdMap.put("_active", YmfRangeBizMetafield.ACTIVE);
        metafieldIdMap.put("_sameBlock", YmfRangeBizMetafield.SAME_BLOCK);

        // Only the unmodifiable view is kept, so the backing HashMap cannot be changed after class
        // initialisation.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(metafieldIdMap);
    }
    private static final YmfRangeBentoConverter INSTANCE = new YmfRangeBentoConverter();
    /**
     * A payload is readable only if its major version equals this value; minor version 2 is the
     * first whose payload carries _sameBlock.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;
    /**
     * The logger is used only to report a major-version mismatch before the exception is thrown.
     */
    private static final Logger LOGGER = Logger.getLogger(YmfRangeBentoConverter.class);
}
