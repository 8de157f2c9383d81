/*
 * Converts a transport-item cache object between its binary XpsObject form and a BentoNode tree,
 * in both directions. toBento copies the shared metadata into named attributes, checks the
 * two-short schema header at the front of the payload, then reads six entity fields: four strings
 * and two ints. toXpsObject rebuilds the metadata, stamps the header as 1.1 and writes the same
 * fields in the same order. getBizMetaField maps a Bento attribute name to its metafield through a
 * fixed table. A single instance from getInstance serves all callers and keeps no per-call state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TransportItemBizMetafield;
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

@ThreadSafe
@Immutable
public final class TransportItemBentoConverter implements IBentoConverter {

    /**
     * Bento attribute name to metafield: five shared metadata keys plus one entry per entity
     * field, eleven in all, built once and wrapped read-only. originator, originatorId and
     * userName have no entry.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final TransportItemBentoConverter INSTANCE;

    /**
     * Header stamped into every payload. Only the major part is compared on read: 1.4 is accepted,
     * 0.9 and 2.0 are rejected.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER;

    static {
        Map<String, MetafieldId> attributeToMetafield = new HashMap<String, MetafieldId>();
        attributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        attributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        attributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        attributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        attributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        attributeToMetafield.put("_orderReference", TransportItemBizMetafield.ORDER_REFERENCE);
        attributeToMetafield.put("_itemIndex", TransportItemBizMetafield.ITEM_INDEX);
        attributeToMetafield.put("_workIndex", TransportItemBizMetafield.WORK_INDEX);
        attributeToMetafield.put("_containerId", TransportItemBizMetafield.CONTAINER_ID);
        attributeToMetafield.put("_tripId", TransportItemBizMetafield.TRIP_ID);
        attributeToMetafield.put("_softDeletedOrderReference", TransportItemBizMetafield.SOFT_DELETED_ORDER_REFERENCE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);

        INSTANCE = new TransportItemBentoConverter();

        LOGGER = Logger.getLogger(TransportItemBentoConverter.class);
    }

    private TransportItemBentoConverter() { }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // Metadata first, from meta() and the object itself, then the payload through the single
        // reader taken here.
        BentoNode result = new BentoNode("TransportItem");
        IXpsObjectReader reader = inXpsObject.getReader();

        result.addLong("gkey", inXpsObject.meta().getGkey());
        result.addInteger("tableId", inXpsObject.meta().getTableId());
        result.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        result.addString("name", entityName);
        result.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        result.addString("originator", inXpsObject.getOriginator().getName());
        result.addString("originatorId", inXpsObject.getOriginatorId());
        result.addString("userName", inXpsObject.meta().getUserName());

        // The header sits at the front of the payload and must be consumed before any entity
        // field; the minor part only feeds the error message.
        int schemaMajor = reader.readShort();
        int schemaMinor = reader.readShort();

        // A mismatch is logged and thrown before any entity field is read, so no half-filled node
        // reaches the caller.
        if (schemaMajor != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    schemaMajor, schemaMinor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Order and types must mirror toXpsObject line for line: the two ints sit between the
        // order reference and the container id, so reading them as strings or moving them would
        // misplace every later field.
        result.addString("_orderReference", reader.readString());
        result.addInteger("_itemIndex", reader.readInt());
        result.addInteger("_workIndex", reader.readInt());
        result.addString("_containerId", reader.readString());
        result.addString("_tripId", reader.readString());
        result.addString("_softDeletedOrderReference", reader.readString());

        return result;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName are read with "?" as the default, the other keys without one.
        // The originator string must be one Originator.valueOf accepts, as toBento stores it from
        // getName().
        XpsObjectMetadata metadata = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion")
        );

        XpsObject result = new XpsObject(metadata, 10);

        // Header before the fields, so toBento on the result finds major version 1 and passes its
        // check.
        result.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        result.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Written in the order toBento reads; _itemIndex and _workIndex go as ints, the rest as
        // strings.
        result.writeString(inBentoNode.getString("_orderReference"));
        result.writeInt(inBentoNode.getInteger("_itemIndex"));
        result.writeInt(inBentoNode.getInteger("_workIndex"));
        result.writeString(inBentoNode.getString("_containerId"));
        result.writeString(inBentoNode.getString("_tripId"));
        result.writeString(inBentoNode.getString("_softDeletedOrderReference"));

        return result;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any name not in the table, including the three origin attributes.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the instance built during class initialization; the private constructor means no
     * other instance is created.
     */
    public static TransportItemBentoConverter getInstance() {
        return INSTANCE;
    }
}
