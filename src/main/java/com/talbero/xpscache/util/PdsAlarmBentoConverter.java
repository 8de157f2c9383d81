package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PdsAlarmBizMetafield;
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
public final class PdsAlarmBentoConverter implements IBentoConverter {

    /**
     * originator, originatorId and userName have no entry, so getBizMetaField returns null for
     * them.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD = buildAttributeToMetafieldMap();

    private static Map<String, MetafieldId> buildAttributeToMetafieldMap() {
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_subjectName", PdsAlarmBizMetafield.SUBJECT_NAME);
        map.put("_subjectType", PdsAlarmBizMetafield.SUBJECT_TYPE);
        map.put("_position", PdsAlarmBizMetafield.POSITION);
        map.put("_alarmTime", PdsAlarmBizMetafield.ALARM_TIME);
        map.put("_cheUserId", PdsAlarmBizMetafield.CHE_USER_ID);
        return Collections.unmodifiableMap(map);
    }

    private static final PdsAlarmBentoConverter INSTANCE = new PdsAlarmBentoConverter();

    /**
     * The major version of the entity schema; if this number differ between originator and receiver,
     * we cannot (safely) convert from Bento to XpsObject and vice versa.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

    /**
     * The minor version of the entity schema; if this number differ between originator and receiver,
     * this is just informational; conversion is backwards/forwards compatible.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(PdsAlarmBentoConverter.class);


    private PdsAlarmBentoConverter() {
    }

    /**
     * {@inheritDoc}
     *
     * @param inXpsObject The input XpsObject; may not be <code>null</code>.
     * @return Returns a Bento structure of {@link BentoNode} objects representing an {@link XpsObject}
     *         for one given input {@link XpsObject}; never <code>null</code>.
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("PdsAlarm");
        IXpsObjectReader objectReader = inXpsObject.getReader(); // Never null.

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Reads must follow exactly the order and types that toXpsObject writes: two shorts for
        // the schema version, then the five alarm fields. Changing one side without the other
        // misaligns every later read.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major version is checked; a different minor version is accepted and read with
        // the current layout. On a mismatch the partly filled node is discarded before any alarm
        // field is read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // TODO This is where the schema version differences would be handled...

        node.addString("_subjectName", objectReader.readString());
        // Subject type travels as a single byte in both directions.
        node.addByte("_subjectType", objectReader.readByte());
        node.addString("_position", objectReader.readString());
        node.addInstant("_alarmTime", objectReader.readUTC());
        node.addString("_cheUserId", objectReader.readString());
        return node;
    }

    /**
     * {@inheritDoc}
     *
     * @param inBentoNode The input Bento representation of a business object; may not be <code>null</code>.
     * @return Returns a business object representing an {@link XpsObject} for one given input structure
     *         of {@link BentoNode} objects; never <code>null</code>.
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName fall back to "?" when absent; the other metadata attributes
        // have no default here.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));
        XpsObject xpsObject = new XpsObject(meta, 10);

        // Generic
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Specific
        xpsObject.writeString(inBentoNode.getString("_subjectName"));
        xpsObject.writeByte(inBentoNode.getByte("_subjectType"));
        xpsObject.writeString(inBentoNode.getString("_position"));
        xpsObject.writeUTC(inBentoNode.getInstant("_alarmTime"));
        xpsObject.writeString(inBentoNode.getString("_cheUserId"));

        return xpsObject;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Null for any attribute not in the map.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static PdsAlarmBentoConverter getInstance() {
        return INSTANCE;
    }
}
