/*
 * Converts a point-of-work XpsObject to and from a BentoNode with named attributes, and maps those
 * attribute names to business metafield ids. The XpsObject payload is a binary stream read in a
 * fixed order. toBento copies the metadata and reads a major/minor schema header, rejecting any
 * major other than 1. It then reads each field in order, filling defaults for fields added after
 * the record's minor version. toXpsObject rebuilds the metadata from the node and always writes
 * header 1.6 followed by every field in the same order, so an older node comes out in the current
 * layout. A single instance, created in the static block after the read-only attribute map, is
 * shared through getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PointOfWorkBizMetafield;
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
 * Facade to read/write serialized PointOfWorkEntity XpsObjects
 */
@ThreadSafe
@Immutable
public final class PointOfWorkBentoConverter implements IBentoConverter {
    /**
     * Read-only lookup from Bento attribute name to metafield id, filled once in the static block
     * and used only by getBizMetaField.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Shared converter, assigned in the static block after ATTRIBUTE_TO_METAFIELD so the map is
     * ready before the instance can be handed out.
     */
    private static final PointOfWorkBentoConverter INSTANCE;
    /**
     * Major version a record must carry for toBento to accept it; toXpsObject also writes it into
     * every record it builds.
     */
    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor version stamped on every record written by toXpsObject; toBento accepts any minor and
     * branches on it field by field.
     */
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 6;
    private final static Logger LOGGER = Logger.getLogger(PointOfWorkBentoConverter.class);

    /**
     * Private so that the only instance is INSTANCE, reached through getInstance.
     */
    private PointOfWorkBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // The payload is positional, so the order of the reads below must match the order of the
        // writes in toXpsObject exactly; reading one field out of place shifts every later field.
        BentoNode node = new BentoNode("PointOfWork");

        // The reader walks the payload from its start, so the version header is the first thing
        // read after the metadata is copied.
        IXpsObjectReader objectReader = inXpsObject.getReader();
        // Metadata
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        // Kept in a local so it can be named in the version-mismatch message below.
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // Originator
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Check data version
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major is compared; a record with a minor above 6 passes and is read with the
        // fields listed here.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            // The error is logged before it is thrown, so the rejected entity name is recorded
            // even if a caller swallows the exception.
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // XpsObject version 1.0
        node.addInteger("_ownerPoolReference", objectReader.readInt());
        node.addString("_name", objectReader.readString());
        node.addString("_clerk", objectReader.readString());
        node.addString("_visit", objectReader.readString());
        node.addInteger("_cheId", objectReader.readInt());
        node.addFloat("_craneWidth", objectReader.readFloat());
        node.addFloat("_production", objectReader.readFloat());
        node.addFloat("_dualProduction", objectReader.readFloat());
        node.addByte("_dispatchMode", objectReader.readByte());
        node.addBoolean("_doubleCycling", objectReader.readBoolean());
        node.addBoolean("_needSendVisitToAbb", objectReader.readBoolean());
        node.addBoolean("_isBulkRunPow", objectReader.readBoolean());
        node.addBoolean("_isRailPow", objectReader.readBoolean());
        node.addBoolean("_doesTwoTwentiesLoad", objectReader.readBoolean());
        node.addBoolean("_doesTwoTwentiesDischarge", objectReader.readBoolean());
        node.addBoolean("_isDischargingToBuffer", objectReader.readBoolean());
        node.addBoolean("_isRoadPow", objectReader.readBoolean());
        node.addString("_laneName", objectReader.readString());
        node.addInteger("_quayOrder", objectReader.readInt());
        node.addInteger("_loadRequest", objectReader.readInt());
        node.addInteger("_loadAck", objectReader.readInt());
        node.addInteger("_yardCrane1", objectReader.readInt());
        node.addInteger("_yardCrane2", objectReader.readInt());
        node.addInteger("_yardCrane3", objectReader.readInt());
        node.addInteger("_yardCrane4", objectReader.readInt());
        node.addInteger("_yardCrane5", objectReader.readInt());
        node.addInteger("_maximumPms", objectReader.readInt());
        node.addInteger("_pushRate", objectReader.readInt());
        node.addBoolean("_autoPushRate", objectReader.readBoolean());
        node.addInteger("_relativePriority", objectReader.readInt());
        node.addString("_voiceChannel", objectReader.readString());
        node.addInstant("_lastQuayOrRailAccess", objectReader.readUTC());
        node.addString("_qcVesselReference", objectReader.readString());
        node.addByte("_qcLastMoveType", objectReader.readByte());
        node.addString("_qcVesselBay", objectReader.readString());
        node.addInteger("_roadObjective", objectReader.readInt());
        node.addString("_bufferName", objectReader.readString());
        node.addFloat("_craneReachLeft", objectReader.readFloat());
        node.addFloat("_craneReachRight", objectReader.readFloat());
        node.addBoolean("_doNotMakeLate", objectReader.readBoolean());
        node.addString("_terminalCode", objectReader.readString());
        node.addFloat("_twinProduction", objectReader.readFloat());
        node.addInstant("_lastDispatchTime", objectReader.readUTC());
        node.addInteger("_minimumPms", objectReader.readInt());
        node.addInteger("_jobListPriority", objectReader.readInt());

        // XpsObject version 1.2 starts here
        if (entitySchemaMinorVersion < 2) { // earlier version
            // Nothing is read from the stream on this branch, because records older than 1.2 do
            // not contain the field.
            node.addString("_cheWaitingAtPow", "");
        } else {
            // latest version
            node.addString("_cheWaitingAtPow", objectReader.readString());
        }

        // Xpsobject 1.3
        if (entitySchemaMinorVersion < 3) { // earlier version
            node.addFloat("_tandemProduction", 0.0f);
            node.addFloat("_quadProduction", 0.0f);

        } else {
            // latest version
            node.addFloat("_tandemProduction", objectReader.readFloat());
            node.addFloat("_quadProduction", objectReader.readFloat());
        }

        // Xpsobject 1.4
        if (entitySchemaMinorVersion < 4) { // earlier version
            node.addString("_powDriveDirection", "");
        } else {
            // latest version
            node.addString("_powDriveDirection", objectReader.readString());
        }

        // Xpsobject 1.5
        if (entitySchemaMinorVersion < 5) { // earlier version
            node.addByte("_powUncompletedWorkSort", (byte)0);
        } else {
            // latest version
            node.addByte("_powUncompletedWorkSort", objectReader.readByte());
        }

        // Any bytes after the 1.5 field stay unread.
        return node;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // The originator name written by toBento is turned back with Originator.valueOf, while
        // originatorId and userName fall back to "?" when the node lacks them.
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
        // version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // The order and types of these writes mirror the reads in toBento; adding a field means
        // bumping the minor version, adding a guarded read there, a defaulted write here and a map
        // entry below.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_ownerPoolReference"));
        xpsObject.writeString(inBentoNode.getString("_name"));
        xpsObject.writeString(inBentoNode.getString("_clerk"));
        xpsObject.writeString(inBentoNode.getString("_visit"));
        xpsObject.writeInt(inBentoNode.getInteger("_cheId"));
        xpsObject.writeFloat(inBentoNode.getFloat("_craneWidth"));
        xpsObject.writeFloat(inBentoNode.getFloat("_production"));
        xpsObject.writeFloat(inBentoNode.getFloat("_dualProduction"));
        xpsObject.writeByte(inBentoNode.getByte("_dispatchMode"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_doubleCycling"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_needSendVisitToAbb"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isBulkRunPow"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isRailPow"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_doesTwoTwentiesLoad"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_doesTwoTwentiesDischarge"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isDischargingToBuffer"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isRoadPow"));
        xpsObject.writeString(inBentoNode.getString("_laneName"));
        xpsObject.writeInt(inBentoNode.getInteger("_quayOrder"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_loadRequest"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_loadAck"));
        xpsObject.writeInt(inBentoNode.getInteger("_yardCrane1"));
        xpsObject.writeInt(inBentoNode.getInteger("_yardCrane2"));
        xpsObject.writeInt(inBentoNode.getInteger("_yardCrane3"));
        xpsObject.writeInt(inBentoNode.getInteger("_yardCrane4"));
        xpsObject.writeInt(inBentoNode.getInteger("_yardCrane5"));
        xpsObject.writeInt(inBentoNode.getInteger("_maximumPms"));
        xpsObject.writeInt(inBentoNode.getInteger("_pushRate"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_autoPushRate"));
        xpsObject.writeInt(inBentoNode.getInteger("_relativePriority"));
        xpsObject.writeString(inBentoNode.getString("_voiceChannel"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastQuayOrRailAccess"));
        xpsObject.writeString(inBentoNode.getString("_qcVesselReference"));
        xpsObject.writeByte(inBentoNode.getByte("_qcLastMoveType"));
        xpsObject.writeString(inBentoNode.getString("_qcVesselBay"));
        xpsObject.writeInt(inBentoNode.getInteger("_roadObjective"));
        xpsObject.writeString(inBentoNode.getString("_bufferName"));
        xpsObject.writeFloat(inBentoNode.getFloat("_craneReachLeft"));
        xpsObject.writeFloat(inBentoNode.getFloat("_craneReachRight"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_doNotMakeLate"));
        xpsObject.writeString(inBentoNode.getString("_terminalCode"));
        xpsObject.writeFloat(inBentoNode.getFloat("_twinProduction"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastDispatchTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_minimumPms"));
        xpsObject.writeInt(inBentoNode.getInteger("_jobListPriority"));

        // XpsObject version 1.2 starts here
        xpsObject.writeString(inBentoNode.getString("_cheWaitingAtPow", ""));

        // XpsObject version 1.3 starts here
        xpsObject.writeFloat(inBentoNode.getFloat("_tandemProduction", 0.0f));
        xpsObject.writeFloat(inBentoNode.getFloat("_quadProduction", 0.0f));

        // XpsObject version 1.4 starts here
        xpsObject.writeString(inBentoNode.getString("_powDriveDirection", ""));

        // XpsObject version 1.5 starts here
        xpsObject.writeByte(inBentoNode.getByte("_powUncompletedWorkSort", (byte)0));
        return xpsObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for names that are not in the map, including the metadata attributes
        // originator, originatorId and userName.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the same instance on every call; the class holds no per-call state, so the instance
     * can be shared.
     */
    public static PointOfWorkBentoConverter getInstance() {
        return INSTANCE;
    }

    static {
        // Immutable Map
        Map<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Each payload attribute name maps to its metafield, matching the attribute names used in
        // toBento.
        map.put("_ownerPoolReference", PointOfWorkBizMetafield.OWNER_POOL_REFERENCE);
        map.put("_name", PointOfWorkBizMetafield.NAME);
        map.put("_clerk", PointOfWorkBizMetafield.CLERK);
        map.put("_visit", PointOfWorkBizMetafield.VISIT);
        map.put("_cheId", PointOfWorkBizMetafield.CHE_ID);
        map.put("_craneWidth", PointOfWorkBizMetafield.CRANE_WIDTH);
        map.put("_production", PointOfWorkBizMetafield.PRODUCTION);
        map.put("_dualProduction", PointOfWorkBizMetafield.DUAL_PRODUCTION);
        map.put("_dispatchMode", PointOfWorkBizMetafield.DISPATCH_MODE);
        map.put("_doubleCycling", PointOfWorkBizMetafield.DOUBLE_CYCLING);
        map.put("_needSendVisitToAbb", PointOfWorkBizMetafield.NEED_SEND_VISIT_TO_ABB);
        map.put("_isBulkRunPow", PointOfWorkBizMetafield.IS_BULK_RUN_POW);
        map.put("_isRailPow", PointOfWorkBizMetafield.IS_RAIL_POW);
        map.put("_doesTwoTwentiesLoad", PointOfWorkBizMetafield.DOES_TWO_TWENTIES_LOAD);
        map.put("_doesTwoTwentiesDischarge", PointOfWorkBizMetafield.DOES_TWO_TWENTIES_DISCHARGE);
        map.put("_isDischargingToBuffer", PointOfWorkBizMetafield.IS_DISCHARGING_TO_BUFFER);
        map.put("_isRoadPow", PointOfWorkBizMetafield.IS_ROAD_POW);
        map.put("_laneName", PointOfWorkBizMetafield.LANE_NAME);
        map.put("_quayOrder", PointOfWorkBizMetafield.QUAY_ORDER);
        map.put("_loadRequest", PointOfWorkBizMetafield.LOAD_REQUEST);
        map.put("_loadAck", PointOfWorkBizMetafield.LOAD_ACK);
        map.put("_yardCrane1", PointOfWorkBizMetafield.YARD_CRANE_1);
        map.put("_yardCrane2", PointOfWorkBizMetafield.YARD_CRANE_2);
        map.put("_yardCrane3", PointOfWorkBizMetafield.YARD_CRANE_3);
        map.put("_yardCrane4", PointOfWorkBizMetafield.YARD_CRANE_4);
        map.put("_yardCrane5", PointOfWorkBizMetafield.YARD_CRANE_5);
        map.put("_maximumPms", PointOfWorkBizMetafield.MAXIMUM_PMS);
        map.put("_pushRate", PointOfWorkBizMetafield.PUSH_RATE);
        map.put("_autoPushRate", PointOfWorkBizMetafield.AUTO_PUSH_RATE);
        map.put("_relativePriority", PointOfWorkBizMetafield.RELATIVE_PRIORITY);
        map.put("_voiceChannel", PointOfWorkBizMetafield.VOICE_CHANNEL);
        map.put("_lastQuayOrRailAccess", PointOfWorkBizMetafield.LAST_QUAY_OR_RAIL_ACCESS);
        map.put("_qcVesselReference", PointOfWorkBizMetafield.QC_VESSEL_REFERENCE);
        map.put("_qcLastMoveType", PointOfWorkBizMetafield.QC_LAST_MOVE_TYPE);
        map.put("_qcVesselBay", PointOfWorkBizMetafield.QC_VESSEL_BAY);
        map.put("_roadObjective", PointOfWorkBizMetafield.ROAD_OBJECTIVE);
        map.put("_bufferName", PointOfWorkBizMetafield.BUFFER_NAME);
        map.put("_craneReachLeft", PointOfWorkBizMetafield.CRANE_REACH_LEFT);
        map.put("_craneReachRight", PointOfWorkBizMetafield.CRANE_REACH_RIGHT);
        map.put("_doNotMakeLate", PointOfWorkBizMetafield.DO_NOT_MAKE_LATE);
        map.put("_terminalCode", PointOfWorkBizMetafield.TERMINAL_CODE);
        map.put("_twinProduction", PointOfWorkBizMetafield.TWIN_PRODUCTION);
        map.put("_lastDispatchTime", PointOfWorkBizMetafield.LAST_DISPATCH_TIME);
        map.put("_minimumPms", PointOfWorkBizMetafield.MINIMUM_PMS);
        map.put("_jobListPriority", PointOfWorkBizMetafield.JOB_LIST_PRIORITY);

        // XpsObject version 1.2
        map.put("_cheWaitingAtPow", PointOfWorkBizMetafield.CHE_WAITING_AT_POW);

        // XpsObject version 1.3
        map.put("_tandemProduction", PointOfWorkBizMetafield.TANDEM_PRODUCTION);
        map.put("_quadProduction", PointOfWorkBizMetafield.QUAD_PRODUCTION);

        // XpsObject version 1.4
        map.put("_powDriveDirection", PointOfWorkBizMetafield.POW_DRIVE_DIRECTION);

        // XpsObject version 1.5
        map.put("_powUncompletedWorkSort", PointOfWorkBizMetafield.POW_UNCOMPLETED_WORK_SORT);

        // Wrapped as unmodifiable so that getBizMetaField callers cannot change the shared lookup.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        // Created last, after the map is in place.
        INSTANCE = new PointOfWorkBentoConverter();
    }
}
