/*
 * Converts EDI interchange cache objects to and from a bento node of named, typed attributes, and
 * maps attribute names to business metafield ids. toBento copies header values from the object's
 * metadata into the node, then reads the binary payload in a fixed order: two shorts for the
 * schema version, then eighteen typed fields. toXpsObject rebuilds the metadata from the node and
 * writes the same header and fields in the same order, so the two methods must change together or
 * a round trip will misread data. The static initializer builds the shared instance and a
 * read-only name-to-metafield map, and instances hold no state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EdiInterchangeBizMetafield;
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
 * A {@link IBentoConverter bento converter} for EDI interchange {@link XpsObject} instances.
 *
 */
@ThreadSafe
@Immutable
public final class EdiInterchangeBentoConverter implements IBentoConverter {
//#################################################################
//# Constants
//#################################################################

    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * The only instance. It is created at the end of the static initializer, after the map is
     * ready, and getInstance returns it.
     */
    private static final EdiInterchangeBentoConverter INSTANCE;

    /**
     * toXpsObject writes this as the first payload short, and toBento rejects any payload whose
     * first short differs.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written as the second payload short. On read it only appears in the error message, so a
     * payload marked 1.0 or 1.7 is still decoded with this layout.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(EdiInterchangeBentoConverter.class);

//#################################################################
//# Constructor
//#################################################################

    static
    {
        // Keys match the attribute names that toBento writes, except originator, originatorId and
        // userName, which have no entry, so getBizMetaField returns null for those three.
        Map<String, MetafieldId> tempMap = new HashMap<String, MetafieldId>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tempMap.put("_partnerReference", EdiInterchangeBizMetafield.PARTNER_REFERENCE);
        tempMap.put("_status", EdiInterchangeBizMetafield.STATUS);
        tempMap.put("_ediTime", EdiInterchangeBizMetafield.EDI_TIME);
        tempMap.put("_transport", EdiInterchangeBizMetafield.TRANSPORT);
        tempMap.put("_direction", EdiInterchangeBizMetafield.DIRECTION);
        tempMap.put("_messageWriter", EdiInterchangeBizMetafield.MESSAGE_WRITER);
        tempMap.put("_interchangeReference", EdiInterchangeBizMetafield.INTERCHANGE_REFERENCE);
        tempMap.put("_messageReference", EdiInterchangeBizMetafield.MESSAGE_REFERENCE);
        tempMap.put("_userRemarks", EdiInterchangeBizMetafield.USER_REMARKS);
        tempMap.put("_programRemarks", EdiInterchangeBizMetafield.PROGRAM_REMARKS);
        tempMap.put("_msgDocument", EdiInterchangeBizMetafield.MSG_DOCUMENT);
        tempMap.put("_msgType", EdiInterchangeBizMetafield.MSG_TYPE);
        tempMap.put("_msgRelease", EdiInterchangeBizMetafield.MSG_RELEASE);
        tempMap.put("_msgVersion", EdiInterchangeBizMetafield.MSG_VERSION);
        tempMap.put("_characterSet", EdiInterchangeBizMetafield.CHARACTER_SET);
        tempMap.put("_dataDescriptor", EdiInterchangeBizMetafield.DATA_DESCRIPTOR);
        tempMap.put("_temperatureUnits", EdiInterchangeBizMetafield.TEMPERATURE_UNITS);
        tempMap.put("_excludeDischarge", EdiInterchangeBizMetafield.EXCLUDE_DISCHARGE);

        // Only the read-only view is published, and tempMap is local, so the shared map stays
        // fixed for lookups from any thread.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
        INSTANCE = new EdiInterchangeBentoConverter();
    }

    /**
     * A private constructor, in order to prevent instantiation and to provide one and only one instance from the static getInstance() method.
     */
    private EdiInterchangeBentoConverter() {}

//#################################################################
//# IBentoConverter Implementation
//#################################################################

    @Override // IBentoConverter
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // Every node built here carries the name EdiInterchange, separate from the entity name
        // stored under the name attribute.
        final BentoNode node = new BentoNode("EdiInterchange"); // pseudo class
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

        // The reader starts at the version header, so both shorts must be read before any field.
        final int entitySchemaMajorVersion = objectReader.readShort();

        // only the major version has to match; the minor version is read for the message
        final int entitySchemaMinorVersion = objectReader.readShort();
        // For example, a payload that starts with the shorts 2 and 0 logs and throws "XpsObject
        // has incompatible major version 2.0; expected 1.1. [name]", and the partly filled node is
        // discarded.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                                 entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // The payload carries no field names, so order and types must match toXpsObject exactly.
        // Reading a byte where a string was written shifts every later read.
        node.addString("_partnerReference", objectReader.readString());
        node.addByte("_status", objectReader.readByte());
        node.addInstant("_ediTime", objectReader.readUTC());
        node.addByte("_transport", objectReader.readByte());
        node.addByte("_direction", objectReader.readByte());
        node.addByte("_messageWriter", objectReader.readByte());
        node.addString("_interchangeReference", objectReader.readString());
        node.addString("_messageReference", objectReader.readString());
        node.addString("_userRemarks", objectReader.readString());
        node.addString("_programRemarks", objectReader.readString());
        node.addString("_msgDocument", objectReader.readString());
        node.addString("_msgType", objectReader.readString());
        node.addString("_msgRelease", objectReader.readString());
        node.addString("_msgVersion", objectReader.readString());
        node.addString("_characterSet", objectReader.readString());
        node.addString("_dataDescriptor", objectReader.readString());
        node.addString("_temperatureUnits", objectReader.readString());
        node.addBoolean("_excludeDischarge", objectReader.readBoolean());
        return node;
    }

    /**
     * Rebuilds the metadata from the header attributes that toBento writes, then writes the
     * version header and the eighteen fields in toBento's read order. Only originatorId and
     * userName are read with a "?" second argument; the other keys are read without one.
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

        // Always stamps 1.1, whatever version the source payload had, so any 1.x object converted
        // through a node comes back marked 1.1.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); // major version
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION); // minor version

        // The getter used for each key must match the type toBento stored under it: byte for the
        // status, transport, direction and writer codes, instant for _ediTime, and boolean for
        // _excludeDischarge.
        xpsObject.writeString(inBentoNode.getString("_partnerReference"));
        xpsObject.writeByte(inBentoNode.getByte("_status"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ediTime"));
        xpsObject.writeByte(inBentoNode.getByte("_transport"));
        xpsObject.writeByte(inBentoNode.getByte("_direction"));
        xpsObject.writeByte(inBentoNode.getByte("_messageWriter"));
        xpsObject.writeString(inBentoNode.getString("_interchangeReference"));
        xpsObject.writeString(inBentoNode.getString("_messageReference"));
        xpsObject.writeString(inBentoNode.getString("_userRemarks"));
        xpsObject.writeString(inBentoNode.getString("_programRemarks"));
        xpsObject.writeString(inBentoNode.getString("_msgDocument"));
        xpsObject.writeString(inBentoNode.getString("_msgType"));
        xpsObject.writeString(inBentoNode.getString("_msgRelease"));
        xpsObject.writeString(inBentoNode.getString("_msgVersion"));
        xpsObject.writeString(inBentoNode.getString("_characterSet"));
        xpsObject.writeString(inBentoNode.getString("_dataDescriptor"));
        xpsObject.writeString(inBentoNode.getString("_temperatureUnits"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_excludeDischarge"));
        return xpsObject;
    }

    /**
     * Looks up the attribute name in the static map and returns null for any name that toBento
     * does not list there.
     */
    @Override // IBentoConverter
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

//#################################################################
//# Instance
//#################################################################

    public static EdiInterchangeBentoConverter getInstance() {
        // Returns the instance built eagerly in the static initializer, so every caller shares one
        // object.
        return INSTANCE;
    }

}
