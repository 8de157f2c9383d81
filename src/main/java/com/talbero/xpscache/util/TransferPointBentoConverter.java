/*
 * Converts a transfer-point cache object between its binary XpsObject form and a BentoNode tree,
 * in both directions. toBento copies the shared metadata into named attributes, checks the
 * two-short schema header at the front of the payload, then reads nineteen entity fields of
 * string, byte, int, boolean and UTC-time kinds. toXpsObject rebuilds the metadata, stamps the
 * header as 1.1 and writes the same fields, with the same types, in the same order.
 * getBizMetaField resolves a Bento attribute name to its metafield through a fixed table. One
 * instance from getInstance serves all callers and holds no per-call state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TransferPointBizMetafield;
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
public final class TransferPointBentoConverter implements IBentoConverter {

    /**
     * Bento attribute name to metafield: the five shared metadata keys plus one entry for each of
     * the nineteen entity fields, twenty-four in all. Built in the static block and wrapped
     * read-only, so it never changes after class initialization. originator, originatorId and
     * userName have no entry.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final TransferPointBentoConverter INSTANCE;

    /**
     * Header stamped into every payload. On read only the major part is compared: 1.0 or 1.7 pass,
     * while 2.1 fails with an IllegalArgumentException that quotes both versions and the entity
     * name.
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
        attributeToMetafield.put("_name", TransferPointBizMetafield.NAME);
        attributeToMetafield.put("_type", TransferPointBizMetafield.TYPE);
        attributeToMetafield.put("_blockName", TransferPointBizMetafield.BLOCK_NAME);
        attributeToMetafield.put("_tpNumber", TransferPointBizMetafield.TP_NUMBER);
        attributeToMetafield.put("_claimOwner", TransferPointBizMetafield.CLAIM_OWNER);
        attributeToMetafield.put("_futureReservationOwner", TransferPointBizMetafield.FUTURE_RESERVATION_OWNER);
        attributeToMetafield.put("_futureReservationTime", TransferPointBizMetafield.FUTURE_RESERVATION_TIME);
        attributeToMetafield.put("_immediateReservationOwner", TransferPointBizMetafield.IMMEDIATE_RESERVATION_OWNER);
        attributeToMetafield.put("_occupantChe", TransferPointBizMetafield.OCCUPANT_CHE);
        attributeToMetafield.put("_assignable", TransferPointBizMetafield.ASSIGNABLE);
        attributeToMetafield.put("_blocked", TransferPointBizMetafield.BLOCKED);
        attributeToMetafield.put("_reservationSent", TransferPointBizMetafield.RESERVATION_SENT);
        attributeToMetafield.put("_reservationGranted", TransferPointBizMetafield.RESERVATION_GRANTED);
        attributeToMetafield.put("_direction", TransferPointBizMetafield.DIRECTION);
        attributeToMetafield.put("_stacking", TransferPointBizMetafield.STACKING);
        attributeToMetafield.put("_enlargement", TransferPointBizMetafield.ENLARGEMENT);
        attributeToMetafield.put("_twinCarry", TransferPointBizMetafield.TWIN_CARRY);
        attributeToMetafield.put("_enlargeable", TransferPointBizMetafield.ENLARGEABLE);
        attributeToMetafield.put("_groupName", TransferPointBizMetafield.GROUP_NAME);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);

        // Created before LOGGER is assigned; the constructor does nothing, so the order does no
        // harm.
        INSTANCE = new TransferPointBentoConverter();

        LOGGER = Logger.getLogger(TransferPointBentoConverter.class);
    }

    private TransferPointBentoConverter() { }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // Metadata first, taken from meta() and from the object itself, then the payload fields
        // read one after another through the single reader obtained here.
        BentoNode result = new BentoNode("TransferPoint");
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

        // The two header shorts come first in the payload and must be consumed before any entity
        // field; the minor part only feeds the error message.
        int schemaMajor = reader.readShort();
        int schemaMinor = reader.readShort();

        if (schemaMajor != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    schemaMajor, schemaMinor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Each read takes the next value of a fixed type. The list of reads and their types must
        // mirror toXpsObject line for line, or every following field comes from the wrong place.
        result.addString("_name", reader.readString());
        // Byte fields stay bytes in the node; toXpsObject reads them back with getByte, so
        // changing one side to an int would break the other.
        result.addByte("_type", reader.readByte());
        result.addString("_blockName", reader.readString());
        result.addInteger("_tpNumber", reader.readInt());
        result.addString("_claimOwner", reader.readString());
        result.addString("_futureReservationOwner", reader.readString());
        // The reservation time is stored with the payload's UTC encoding and appears in the node
        // as an instant; toXpsObject writes it back through writeUTC from getInstant.
        result.addInstant("_futureReservationTime", reader.readUTC());
        result.addString("_immediateReservationOwner", reader.readString());
        result.addString("_occupantChe", reader.readString());
        result.addBoolean("_assignable", reader.readBoolean());
        result.addByte("_blocked", reader.readByte());
        result.addByte("_reservationSent", reader.readByte());
        result.addByte("_reservationGranted", reader.readByte());
        result.addByte("_direction", reader.readByte());
        result.addByte("_stacking", reader.readByte());
        result.addByte("_enlargement", reader.readByte());
        result.addByte("_twinCarry", reader.readByte());
        result.addBoolean("_enlargeable", reader.readBoolean());
        result.addString("_groupName", reader.readString());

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

        // Header before the fields, so toBento on the result sees major version 1 and passes its
        // check.
        result.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        result.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        result.writeString(inBentoNode.getString("_name"));
        // Types mirror toBento: _type and the seven other byte fields go back as bytes,
        // _assignable and _enlargeable as booleans, _tpNumber as an int and the seven name and
        // owner fields as strings.
        result.writeByte(inBentoNode.getByte("_type"));
        result.writeString(inBentoNode.getString("_blockName"));
        result.writeInt(inBentoNode.getInteger("_tpNumber"));
        result.writeString(inBentoNode.getString("_claimOwner"));
        result.writeString(inBentoNode.getString("_futureReservationOwner"));
        result.writeUTC(inBentoNode.getInstant("_futureReservationTime"));
        result.writeString(inBentoNode.getString("_immediateReservationOwner"));
        result.writeString(inBentoNode.getString("_occupantChe"));
        result.writeBoolean(inBentoNode.getBoolean("_assignable"));
        result.writeByte(inBentoNode.getByte("_blocked"));
        result.writeByte(inBentoNode.getByte("_reservationSent"));
        result.writeByte(inBentoNode.getByte("_reservationGranted"));
        result.writeByte(inBentoNode.getByte("_direction"));
        result.writeByte(inBentoNode.getByte("_stacking"));
        result.writeByte(inBentoNode.getByte("_enlargement"));
        result.writeByte(inBentoNode.getByte("_twinCarry"));
        result.writeBoolean(inBentoNode.getBoolean("_enlargeable"));
        result.writeString(inBentoNode.getString("_groupName"));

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
    public static TransferPointBentoConverter getInstance() {
        return INSTANCE;
    }
}
