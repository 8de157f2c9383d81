/*
 * Converts a trans-shipment cache object between its binary XpsObject form and a BentoNode tree,
 * in both directions. toBento copies the shared metadata into named attributes, checks the
 * two-short schema header at the front of the payload, then reads four entity fields. toXpsObject
 * rebuilds the metadata, stamps the header as 1.1 and writes the same four fields in the same
 * order. getBizMetaField maps a Bento attribute name to its metafield through a fixed table. One
 * instance, reached through getInstance, serves all callers and keeps no per-call state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TransShipmentBizMetafield;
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
public final class TransShipmentBentoConverter implements IBentoConverter {

    /**
     * Bento attribute name to metafield: five shared metadata keys plus one entry per entity
     * field, built once in the static block and wrapped read-only. The originator, originatorId
     * and userName attributes that toBento writes have no entry here.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final TransShipmentBentoConverter INSTANCE;

    /**
     * Header stamped into every payload by toXpsObject. On read only the major part is compared: a
     * payload stamped 1.3 is accepted, one stamped 2.0 is rejected.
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
        attributeToMetafield.put("_sourceShipVisit", TransShipmentBizMetafield.SOURCE_SHIP_VISIT);
        attributeToMetafield.put("_destinationShipVisit", TransShipmentBizMetafield.DESTINATION_SHIP_VISIT);
        attributeToMetafield.put("_remarks", TransShipmentBizMetafield.REMARKS);
        attributeToMetafield.put("_estimatedContainers", TransShipmentBizMetafield.ESTIMATED_CONTAINERS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);

        INSTANCE = new TransShipmentBentoConverter();

        LOGGER = Logger.getLogger(TransShipmentBentoConverter.class);
    }

    private TransShipmentBentoConverter() { }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // Node type name; toBento labels every node it builds with it.
        BentoNode result = new BentoNode("TransShipment");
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

        // The header sits at the front of the payload, so it must be consumed before any entity
        // field; the minor part is only used in the error message.
        int schemaMajor = reader.readShort();
        int schemaMinor = reader.readShort();

        // Example: header 2.0 gives the message "incompatible major version 2.0; expected 1.1"
        // with the entity name, is logged, and the call fails with IllegalArgumentException before
        // any entity field is read.
        if (schemaMajor != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    schemaMajor, schemaMinor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Field order and types must match toXpsObject exactly, as each read takes the next value;
        // swapping two lines in only one method would shift every later field.
        result.addString("_sourceShipVisit", reader.readString());
        result.addString("_destinationShipVisit", reader.readString());
        result.addString("_remarks", reader.readString());
        result.addInteger("_estimatedContainers", reader.readInt());

        return result;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName are read with "?" as the default, the other keys without one.
        // The originator string must be one Originator.valueOf accepts, which is what toBento
        // stores from getName().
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

        // Header first, so that toBento on the result finds major version 1 and passes its check.
        result.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        result.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        result.writeString(inBentoNode.getString("_sourceShipVisit"));
        result.writeString(inBentoNode.getString("_destinationShipVisit"));
        result.writeString(inBentoNode.getString("_remarks"));
        result.writeInt(inBentoNode.getInteger("_estimatedContainers"));

        return result;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any name not in the table, including the three origin attributes.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static TransShipmentBentoConverter getInstance() {
        return INSTANCE;
    }
}
