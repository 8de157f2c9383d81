/*
 * Converts EDI partner cache objects to and from a bento node of named attributes, and maps
 * attribute names to business metafield ids. toBento copies header values from the object's
 * metadata into the node, then reads the payload: two shorts for the schema version, then six
 * strings. toXpsObject writes the same version header and the six strings in the same order, so
 * the two methods must change together for round trips to stay aligned. The static initializer
 * builds the shared instance and a read-only name-to-metafield map, and instances hold no state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EdiPartnerBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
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
 * A {@link IBentoConverter bento converter} for EDI partner {@link XpsObject} instances.
 *
 */
@ThreadSafe
@Immutable
public final class EdiPartnerBentoConverter implements IBentoConverter {
//#################################################################
//# Constants
//#################################################################

    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * The only instance. It is created after the map in the static initializer, and getInstance
     * returns it.
     */
    private static final EdiPartnerBentoConverter INSTANCE;

    /**
     * toBento accepts a payload only when its first short equals this value, and toXpsObject
     * always writes it.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written as the second payload short. On read it only appears in the error message, so any
     * minor number is accepted.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(EdiPartnerBentoConverter.class);

//#################################################################
//# Constructor
//#################################################################

    static
    {
        // originator, originatorId and userName are written to the node but have no entry here, so
        // getBizMetaField returns null for them.
        Map<String, MetafieldId> tempMap = new HashMap<String, MetafieldId>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tempMap.put("_partnerReference", EdiPartnerBizMetafield.PARTNER_REFERENCE);
        tempMap.put("_senderId", EdiPartnerBizMetafield.SENDER_ID);
        tempMap.put("_receiverId", EdiPartnerBizMetafield.RECEIVER_ID);
        tempMap.put("_agreementId", EdiPartnerBizMetafield.AGREEMENT_ID);
        tempMap.put("_consignee", EdiPartnerBizMetafield.CONSIGNEE);
        tempMap.put("_consignor", EdiPartnerBizMetafield.CONSIGNOR);

        // Only the read-only view is published, so the map cannot change after class
        // initialization.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
        INSTANCE = new EdiPartnerBentoConverter();
    }

    /**
     * A private constructor, in order to prevent instantiation and to provide one and only one instance from the static getInstance() method.
     */
    private EdiPartnerBentoConverter() {}

//#################################################################
//# IBentoConverter Implementation
//#################################################################

    @Override // IBentoConverter
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // Every node built here is named EdiPartner, separate from the entity name stored under
        // the name attribute.
        final BentoNode node = new BentoNode("EdiPartner"); // pseudo class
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

        // Both version shorts must be read before the strings, because the reader starts at the
        // header.
        final int entitySchemaMajorVersion = objectReader.readShort();

        // only the major version has to match; the minor version is read for the message
        final int entitySchemaMinorVersion = objectReader.readShort();
        // For example, a payload header of 3 and 1 logs and throws "XpsObject has incompatible
        // major version 3.1; expected 1.1. [name]", and the node built so far is discarded.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                                 entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // All six fields are strings with no names in the payload, so only their position tells
        // them apart. Swapping two reads here without swapping the matching writes in toXpsObject
        // would silently exchange their values.
        node.addString("_partnerReference", objectReader.readString());
        node.addString("_senderId", objectReader.readString());
        node.addString("_receiverId", objectReader.readString());
        node.addString("_agreementId", objectReader.readString());
        node.addString("_consignee", objectReader.readString());
        node.addString("_consignor", objectReader.readString());
        return node;
    }

    /**
     * Rebuilds the metadata from the node's header attributes, then writes the version header and
     * the six strings in the same order toBento reads them.
     */
    @Override // IBentoConverter
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                                                             inBentoNode.getString("originatorId", "?"),
                                                             inBentoNode.getString("userName", "?"),
                                                             inBentoNode.getLong("gkey"),
                                                             inBentoNode.getInteger("tableId"),
                                                             inBentoNode.getLong("pkey"),
                                                             inBentoNode.getString("name"),
                                                             inBentoNode.getInteger("objectVersion"));
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Always writes 1.1, so an object read from any 1.x payload is re-stamped as 1.1 when
        // converted back.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); // major version
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION); // minor version

        xpsObject.writeString(inBentoNode.getString("_partnerReference"));
        xpsObject.writeString(inBentoNode.getString("_senderId"));
        xpsObject.writeString(inBentoNode.getString("_receiverId"));
        xpsObject.writeString(inBentoNode.getString("_agreementId"));
        xpsObject.writeString(inBentoNode.getString("_consignee"));
        xpsObject.writeString(inBentoNode.getString("_consignor"));
        return xpsObject;
    }

    /**
     * Returns null for any name outside the static map, including originator, originatorId and
     * userName.
     */
    @Override // IBentoConverter
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

//#################################################################
//# Instance
//#################################################################

    public static EdiPartnerBentoConverter getInstance() {
        // Returns the instance built eagerly in the static initializer, so every caller shares one
        // object.
        return INSTANCE;
    }

}
