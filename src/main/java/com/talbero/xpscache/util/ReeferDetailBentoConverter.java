/*
 * Converts one reefer-detail XpsObject to and from a BentoNode, and maps node attribute names to
 * business metafield ids. toBento copies identity metadata and originator into named attributes,
 * reads a two-short schema header, rejects a major version other than ENTITY_SCHEMA_MAJOR_VERSION,
 * then reads the typed payload field by field. toXpsObject rebuilds the metadata, writes the
 * header and writes the same fields in the same order. The payload carries no field names, so its
 * layout is defined only by the sequence of read and write calls, which must stay aligned. One
 * shared instance comes from getInstance, and no per-call state is kept.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ReeferDetailBizMetafield;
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
public final class ReeferDetailBentoConverter
    implements IBentoConverter
{
    /**
     * Lookup for getBizMetaField, keyed by the attribute names toBento writes. It covers the five
     * identity attributes and all 45 payload attributes, but not originator, originatorId or
     * userName, so those names resolve to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_containerKey", ReeferDetailBizMetafield.CONTAINER_KEY);
        map.put("_containerId", ReeferDetailBizMetafield.CONTAINER_ID);
        map.put("_maximumOkTemperature", ReeferDetailBizMetafield.MAXIMUM_OK_TEMPERATURE);
        map.put("_minimumOkTemperature", ReeferDetailBizMetafield.MINIMUM_OK_TEMPERATURE);
        map.put("_receivalTemperature", ReeferDetailBizMetafield.RECEIVAL_TEMPERATURE);
        map.put("_humidityPct", ReeferDetailBizMetafield.HUMIDITY_PCT);
        map.put("_ventSetting", ReeferDetailBizMetafield.VENT_SETTING);
        map.put("_ventUnits", ReeferDetailBizMetafield.VENT_UNITS);
        map.put("_o2Pct", ReeferDetailBizMetafield.O2_PCT);
        map.put("_co2Pct", ReeferDetailBizMetafield.CO2_PCT);
        map.put("_monitorTime1", ReeferDetailBizMetafield.MONITOR_TIME_1);
        map.put("_monitorTime2", ReeferDetailBizMetafield.MONITOR_TIME_2);
        map.put("_monitorTime3", ReeferDetailBizMetafield.MONITOR_TIME_3);
        map.put("_monitorTime4", ReeferDetailBizMetafield.MONITOR_TIME_4);
        map.put("_minimumBeforeApplyToNext", ReeferDetailBizMetafield.MINIMUM_BEFORE_APPLY_TO_NEXT);
        map.put("_minimumBeforeUnplugWarning", ReeferDetailBizMetafield.MINIMUM_BEFORE_UNPLUG_WARNING);
        map.put("_timeMonitoringStarts", ReeferDetailBizMetafield.TIME_MONITORING_STARTS);
        map.put("_timeToPlugIn", ReeferDetailBizMetafield.TIME_TO_PLUG_IN);
        map.put("_timeDisconnected", ReeferDetailBizMetafield.TIME_DISCONNECTED);
        map.put("_setpointExpectedTemperature", ReeferDetailBizMetafield.SETPOINT_EXPECTED_TEMPERATURE);
        map.put("_supplyTemperature", ReeferDetailBizMetafield.SUPPLY_TEMPERATURE);
        map.put("_returnTemperature", ReeferDetailBizMetafield.RETURN_TEMPERATURE);
        map.put("_minimumTemperature", ReeferDetailBizMetafield.MINIMUM_TEMPERATURE);
        map.put("_maximumTemperature", ReeferDetailBizMetafield.MAXIMUM_TEMPERATURE);
        map.put("_humidity", ReeferDetailBizMetafield.HUMIDITY);
        map.put("_drainsOpen", ReeferDetailBizMetafield.DRAINS_OPEN);
        map.put("_bulbOn", ReeferDetailBizMetafield.BULB_ON);
        map.put("_fanSet", ReeferDetailBizMetafield.FAN_SET);
        map.put("_defrostTemperature", ReeferDetailBizMetafield.DEFROST_TEMPERATURE);
        map.put("_defrostInterval", ReeferDetailBizMetafield.DEFROST_INTERVAL);
        map.put("_client", ReeferDetailBizMetafield.CLIENT);
        map.put("_expectedSizeType", ReeferDetailBizMetafield.EXPECTED_SIZE_TYPE);
        map.put("_facType", ReeferDetailBizMetafield.FAC_TYPE);
        map.put("_comType", ReeferDetailBizMetafield.COM_TYPE);
        map.put("_malfunction", ReeferDetailBizMetafield.MALFUNCTION);
        map.put("_remarks", ReeferDetailBizMetafield.REMARKS);
        map.put("_messageEvent", ReeferDetailBizMetafield.MESSAGE_EVENT);
        map.put("_source", ReeferDetailBizMetafield.SOURCE);
        map.put("_task", ReeferDetailBizMetafield.TASK);
        map.put("_eventTime", ReeferDetailBizMetafield.EVENT_TIME);
        map.put("_active", ReeferDetailBizMetafield.ACTIVE);
        map.put("_detailsSource", ReeferDetailBizMetafield.DETAILS_SOURCE);
        map.put("_refconContainerId", ReeferDetailBizMetafield.REFCON_CONTAINER_ID);
        map.put("_request6072", ReeferDetailBizMetafield.REQUEST_6072);
        map.put("_faultCode", ReeferDetailBizMetafield.FAULT_CODE);
        // Wrapping the local map leaves no modifiable reference, so the lookup is fixed once the
        // class is initialised; a new attribute has to be added here as well as to both conversion
        // methods.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    /**
     * Eagerly created sole instance; because the constructor is private, getInstance is the only
     * way to obtain a converter.
     */
    private static final ReeferDetailBentoConverter INSTANCE = new ReeferDetailBentoConverter();
    /**
     * Written into every payload header by toXpsObject. Only the major number is checked on read;
     * the minor number appears only in the error message, so a payload marked 1.4 is still decoded
     * with this 1.1 layout.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(ReeferDetailBentoConverter.class);

    private ReeferDetailBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("ReeferDetail");
        IXpsObjectReader objectReader = inXpsObject.getReader();

        // gkey, tableId, pkey, name and objectVersion are also the shared identity keys in
        // ATTRIBUTE_TO_METAFIELD, so they resolve through getBizMetaField.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The originator is stored by its getName() text, which toXpsObject later passes to
        // Originator.valueOf, so the two must spell it alike.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Both header shorts are consumed before the check, so the reader is already positioned at
        // the first payload field; they are widened to int only for comparison and formatting.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();

        // Example: a header of 2 then 0 produces a logged and thrown message showing 2.0, expected
        // 1.1 and the entity name in brackets; a header of 1 then 0 passes and decoding continues.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format(
                "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion,
                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                entityName
            );
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // From here each read must match the type and position of the matching write in
        // toXpsObject; reading a float where a string was written, or skipping a field, misaligns
        // every later value.
        node.addLong("_containerKey", objectReader.readLong());
        node.addString("_containerId", objectReader.readString());
        node.addFloat("_maximumOkTemperature", objectReader.readFloat());
        node.addFloat("_minimumOkTemperature", objectReader.readFloat());
        node.addFloat("_receivalTemperature", objectReader.readFloat());
        node.addFloat("_humidityPct", objectReader.readFloat());
        node.addFloat("_ventSetting", objectReader.readFloat());
        // _ventUnits is the only char field and pairs with writeChar and getChar.
        node.addChar("_ventUnits", objectReader.readChar());
        node.addFloat("_o2Pct", objectReader.readFloat());
        node.addFloat("_co2Pct", objectReader.readFloat());
        node.addString("_monitorTime1", objectReader.readString());
        node.addString("_monitorTime2", objectReader.readString());
        node.addString("_monitorTime3", objectReader.readString());
        node.addString("_monitorTime4", objectReader.readString());
        node.addInteger("_minimumBeforeApplyToNext", objectReader.readInt());
        node.addInteger("_minimumBeforeUnplugWarning", objectReader.readInt());
        // Time fields go through readUTC into instants and come back through getInstant and
        // writeUTC.
        node.addInstant("_timeMonitoringStarts", objectReader.readUTC());
        node.addInstant("_timeToPlugIn", objectReader.readUTC());
        node.addInstant("_timeDisconnected", objectReader.readUTC());
        node.addFloat("_setpointExpectedTemperature", objectReader.readFloat());
        node.addFloat("_supplyTemperature", objectReader.readFloat());
        node.addFloat("_returnTemperature", objectReader.readFloat());
        node.addFloat("_minimumTemperature", objectReader.readFloat());
        node.addFloat("_maximumTemperature", objectReader.readFloat());
        node.addFloat("_humidity", objectReader.readFloat());
        node.addBoolean("_drainsOpen", objectReader.readBoolean());
        node.addBoolean("_bulbOn", objectReader.readBoolean());
        node.addString("_fanSet", objectReader.readString());
        node.addFloat("_defrostTemperature", objectReader.readFloat());
        node.addFloat("_defrostInterval", objectReader.readFloat());
        node.addString("_client", objectReader.readString());
        node.addString("_expectedSizeType", objectReader.readString());
        node.addString("_facType", objectReader.readString());
        node.addString("_comType", objectReader.readString());
        node.addBoolean("_malfunction", objectReader.readBoolean());
        node.addString("_remarks", objectReader.readString());
        node.addString("_messageEvent", objectReader.readString());
        node.addString("_source", objectReader.readString());
        node.addString("_task", objectReader.readString());
        node.addInstant("_eventTime", objectReader.readUTC());
        node.addString("_active", objectReader.readString());
        node.addString("_detailsSource", objectReader.readString());
        node.addString("_refconContainerId", objectReader.readString());
        node.addString("_request6072", objectReader.readString());
        node.addString("_faultCode", objectReader.readString());

        // The node now holds eight metadata attributes followed by the 45 payload attributes.
        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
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

        // The header is written first so toBento's two readShort calls find it; it always records
        // this converter's 1.1, whatever version the object the node came from carried.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Payload writes follow exactly the order and types that toBento reads, from _containerKey
        // down to _faultCode.
        xpsObject.writeLong(inBentoNode.getLong("_containerKey"));
        xpsObject.writeString(inBentoNode.getString("_containerId"));
        xpsObject.writeFloat(inBentoNode.getFloat("_maximumOkTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_minimumOkTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_receivalTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_humidityPct"));
        xpsObject.writeFloat(inBentoNode.getFloat("_ventSetting"));
        xpsObject.writeChar(inBentoNode.getChar("_ventUnits"));
        xpsObject.writeFloat(inBentoNode.getFloat("_o2Pct"));
        xpsObject.writeFloat(inBentoNode.getFloat("_co2Pct"));
        xpsObject.writeString(inBentoNode.getString("_monitorTime1"));
        xpsObject.writeString(inBentoNode.getString("_monitorTime2"));
        xpsObject.writeString(inBentoNode.getString("_monitorTime3"));
        xpsObject.writeString(inBentoNode.getString("_monitorTime4"));
        xpsObject.writeInt(inBentoNode.getInteger("_minimumBeforeApplyToNext"));
        xpsObject.writeInt(inBentoNode.getInteger("_minimumBeforeUnplugWarning"));
        xpsObject.writeUTC(inBentoNode.getInstant("_timeMonitoringStarts"));
        xpsObject.writeUTC(inBentoNode.getInstant("_timeToPlugIn"));
        xpsObject.writeUTC(inBentoNode.getInstant("_timeDisconnected"));
        xpsObject.writeFloat(inBentoNode.getFloat("_setpointExpectedTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_supplyTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_returnTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_minimumTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_maximumTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_humidity"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_drainsOpen"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_bulbOn"));
        xpsObject.writeString(inBentoNode.getString("_fanSet"));
        xpsObject.writeFloat(inBentoNode.getFloat("_defrostTemperature"));
        xpsObject.writeFloat(inBentoNode.getFloat("_defrostInterval"));
        xpsObject.writeString(inBentoNode.getString("_client"));
        xpsObject.writeString(inBentoNode.getString("_expectedSizeType"));
        xpsObject.writeString(inBentoNode.getString("_facType"));
        xpsObject.writeString(inBentoNode.getString("_comType"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_malfunction"));
        xpsObject.writeString(inBentoNode.getString("_remarks"));
        xpsObject.writeString(inBentoNode.getString("_messageEvent"));
        xpsObject.writeString(inBentoNode.getString("_source"));
        xpsObject.writeString(inBentoNode.getString("_task"));
        xpsObject.writeUTC(inBentoNode.getInstant("_eventTime"));
        xpsObject.writeString(inBentoNode.getString("_active"));
        xpsObject.writeString(inBentoNode.getString("_detailsSource"));
        xpsObject.writeString(inBentoNode.getString("_refconContainerId"));
        xpsObject.writeString(inBentoNode.getString("_request6072"));
        xpsObject.writeString(inBentoNode.getString("_faultCode"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the single instance built during class initialisation; repeated calls return the
     * same object.
     */
    public static ReeferDetailBentoConverter getInstance() {
        return INSTANCE;
    }
}
