/*
 * Converts the berth allocation cache object between its binary XpsObject payload and a BentoNode,
 * and maps node attribute names to business metafield IDs. toBento copies the metadata into the
 * node, checks the leading major schema version, then reads the berth name and two string arrays.
 * toXpsObject writes the current version followed by the same three fields in the same order.
 * XpsObjectConverterUtil helpers read and write the string arrays, so their encoding lives there
 * and both directions rely on it. One shared stateless instance and an unmodifiable map are built
 * in the static initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.BerthAllocationBizMetafield;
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
 * Bento converter for the Berth Allocation XPS object. (XPS Cache)
 */
@ThreadSafe @Immutable
public final class BerthAllocationBentoConverter implements IBentoConverter {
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
    private static final BerthAllocationBentoConverter INSTANCE;
    /**
     * Version written first by toXpsObject; toBento compares only the major part, so a payload
     * with any minor version under major 1 is accepted.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(BerthAllocationBentoConverter.class);

    static {
        // Besides the shared metadata keys, only the three allocation fields are mapped;
        // originator, originatorId and userName get null from getBizMetaField.
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Berth Allocation fields
        map.put("_berthName", BerthAllocationBizMetafield.BERTH_NAME);
        map.put("_lineOperators", BerthAllocationBizMetafield.LINE_OPERATORS);
        map.put("_vesselClasses", BerthAllocationBizMetafield.VESSEL_CLASSES);
        // Unmodifiable, so the map that all threads share stays fixed after class initialization.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        INSTANCE = new BerthAllocationBentoConverter();
    }

    private BerthAllocationBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("BerthAllocation");
        // Values come off the reader in sequence, so the reads below must match the write order in
        // toXpsObject exactly.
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
        // The two leading shorts are the schema version, and they must be consumed before any
        // allocation field.
        final int entitySchemaMajorVersion = (int) objectReader.readShort();
        final int entitySchemaMinorVersion = (int) objectReader.readShort();
        // Example: a payload stamped 1.5 is accepted and read with this layout, while one stamped
        // 0.9 is logged and rejected with IllegalArgumentException.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Berth Allocation fields
        node.addString("_berthName", objectReader.readString());
        // The helper reads an array from the reader's current position and adds it to the node
        // under this key; line operators must be read before vessel classes because that is the
        // order they are written.
        XpsObjectConverterUtil.addStringArray(objectReader, node, "_lineOperators");
        XpsObjectConverterUtil.addStringArray(objectReader, node, "_vesselClasses");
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
        // Always stamps version 1.1 for this converter, whatever version the node came from.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Berth Allocation fields
        xpsObject.writeString(inBentoNode.getString("_berthName"));
        // Mirrors the array read in toBento; both arrays go after the berth name in this fixed
        // order.
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_lineOperators", xpsObject);
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_vesselClasses", xpsObject);
        return xpsObject;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any attribute name without a mapping.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static BerthAllocationBentoConverter getInstance() {
        return INSTANCE;
    }
}
