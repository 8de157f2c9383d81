/*
 * Converts a work-shift XpsObject to and from a BentoNode tree, and maps Bento attribute names to
 * business metafields. toBento copies the object's metadata into named attributes, checks the
 * payload's schema version, then reads the binary payload field by field in a fixed order.
 * toXpsObject rebuilds the metadata from the node and writes the payload in that same order,
 * stamped with the current schema version 1.2. The two methods stay compatible only while their
 * field sequences match in both order and type. The class keeps no per-call state and is reached
 * through one shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WorkShiftBizMetafield;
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
 * Holds only static constants and an unmodifiable lookup map, so one instance can serve all
 * callers; it is obtained through getInstance.
 */
@ThreadSafe
@Immutable
public final class WorkShiftBentoConverter
    implements IBentoConverter
{
    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject)
    {
        final BentoNode node = new BentoNode("WorkShift");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The payload begins with two shorts, major then minor schema version, and these must be
        // read first to place the reader at the first field.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major version must match exactly: an object at 2.0 is rejected, while any 1.x
        // is accepted and only its minor version changes what is read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            // Logged before throwing, so the failure is recorded even if the caller swallows the
            // exception.
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // From here the order and types mirror the writes in toXpsObject; reordering either side
        // would misread every later field.
        node.addString("_visit", objectReader.readString());
        node.addInteger("_ownerPow", objectReader.readInt());
        node.addInteger("_production", objectReader.readInt());
        node.addInteger("_dualProduction", objectReader.readInt());
        node.addInteger("_aboveDeckPenalty", objectReader.readInt());
        // Timestamps and durations are decoded through the reader's UTC and millisecond formats
        // and stored as Bento instant and duration values, matching writeUTC and
        // writeDurationMilliseconds.
        node.addInstant("_startTime", objectReader.readUTC());
        node.addDuration("_duration", objectReader.readDurationMilliseconds());
        node.addFloat("_cost", objectReader.readFloat());
        node.addString("_craneOperator", objectReader.readString());
        node.addString("_clerk1", objectReader.readString());
        node.addString("_clerk2", objectReader.readString());
        node.addString("_craneOperatorLogin", objectReader.readString());
        node.addString("_clerk1Login", objectReader.readString());
        node.addString("_radioId", objectReader.readString());
        node.addInteger("_nextShift", objectReader.readInt());
        node.addInteger("_nextShiftPriority", objectReader.readInt());
        node.addInteger("_workState", objectReader.readInt());
        node.addInteger("_berthLocation", objectReader.readInt());
        node.addString("_shiftName", objectReader.readString());
        node.addInstant("_firstLiftTime", objectReader.readUTC());
        node.addInstant("_lastLiftTime", objectReader.readUTC());
        node.addInteger("_twinProduction", objectReader.readInt());
        node.addInteger("_shiftRTGs", objectReader.readInt());
        node.addInteger("_shiftForks", objectReader.readInt());
        node.addInteger("_shiftRTGAssignment", objectReader.readInt());
        node.addInteger("_shiftForkAssignment", objectReader.readInt());
        node.addBoolean("_shiftRTGFollowQC", objectReader.readBoolean());
        node.addBoolean("_shiftForkFollowQC", objectReader.readBoolean());

        // The tandem and quad production fields are only present from schema minor version 2 on;
        // older objects get 0 for both.
        if (entitySchemaMinorVersion < ENTITY_SCHEMA_MINOR_VERSION) {
            node.addInteger("_tandemProduction", 0);
            node.addInteger("_quadProduction", 0);
        } else {
            node.addInteger("_tandemProduction", objectReader.readInt());
            node.addInteger("_quadProduction", objectReader.readInt());
        }

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode)
    {
        // Only originatorId and userName fall back to "?" when absent; the other metadata
        // attributes are read without a default.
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

        // Every object produced here is tagged 1.2, whatever version it was originally read at, so
        // the tandem and quad fields below are always written to match that tag.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_visit"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_ownerPow"));
        xpsObject.writeInt(inBentoNode.getInteger("_production"));
        xpsObject.writeInt(inBentoNode.getInteger("_dualProduction"));
        xpsObject.writeInt(inBentoNode.getInteger("_aboveDeckPenalty"));
        xpsObject.writeUTC(inBentoNode.getInstant("_startTime"));
        xpsObject.writeDurationMilliseconds(inBentoNode.getDuration("_duration"));
        xpsObject.writeFloat(inBentoNode.getFloat("_cost"));
        xpsObject.writeString(inBentoNode.getString("_craneOperator"));
        xpsObject.writeString(inBentoNode.getString("_clerk1"));
        xpsObject.writeString(inBentoNode.getString("_clerk2"));
        xpsObject.writeString(inBentoNode.getString("_craneOperatorLogin"));
        xpsObject.writeString(inBentoNode.getString("_clerk1Login"));
        xpsObject.writeString(inBentoNode.getString("_radioId"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_nextShift"));
        xpsObject.writeInt(inBentoNode.getInteger("_nextShiftPriority"));
        xpsObject.writeInt(inBentoNode.getInteger("_workState"));
        xpsObject.writeInt(inBentoNode.getInteger("_berthLocation"));
        xpsObject.writeString(inBentoNode.getString("_shiftName"));
        xpsObject.writeUTC(inBentoNode.getInstant("_firstLiftTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastLiftTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_twinProduction"));
        xpsObject.writeInt(inBentoNode.getInteger("_shiftRTGs"));
        xpsObject.writeInt(inBentoNode.getInteger("_shiftForks"));
        xpsObject.writeInt(inBentoNode.getInteger("_shiftRTGAssignment"));
        xpsObject.writeInt(inBentoNode.getInteger("_shiftForkAssignment"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_shiftRTGFollowQC"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_shiftForkFollowQC"));
        // A default of 0 lets a node without these attributes still produce a complete 1.2
        // payload, matching the zeros toBento supplies for 1.0 and 1.1 objects.
        xpsObject.writeInt(inBentoNode.getInteger("_tandemProduction", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_quadProduction", 0));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName)
    {
        // Returns null for any name without an entry, including originator, originatorId and
        // userName, which toBento emits but which have no metafield here.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Keys are the attribute names toBento writes; the map is used only for lookups by name, so
     * HashMap ordering does not matter.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();

        // XpsObject metafields
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // WorkShift metafields
        map.put("_visit", WorkShiftBizMetafield.VISIT);
        map.put("_ownerPow", WorkShiftBizMetafield.OWNER_POW);
        map.put("_production", WorkShiftBizMetafield.PRODUCTION);
        map.put("_dualProduction", WorkShiftBizMetafield.DUAL_PRODUCTION);
        map.put("_aboveDeckPenalty", WorkShiftBizMetafield.ABOVE_DECK_PENALTY);
        map.put("_startTime", WorkShiftBizMetafield.START_TIME);
        map.put("_duration", WorkShiftBizMetafield.DURATION);
        map.put("_cost", WorkShiftBizMetafield.COST);
        map.put("_craneOperator", WorkShiftBizMetafield.CRANE_OPERATOR);
        map.put("_clerk1", WorkShiftBizMetafield.CLERK_1);
        map.put("_clerk2", WorkShiftBizMetafield.CLERK_2);
        map.put("_craneOperatorLogin", WorkShiftBizMetafield.CRANE_OPERATOR_LOGIN);
        map.put("_clerk1Login", WorkShiftBizMetafield.CLERK_1_LOGIN);
        map.put("_radioId", WorkShiftBizMetafield.RADIO_ID);
        map.put("_nextShift", WorkShiftBizMetafield.NEXT_SHIFT);
        map.put("_nextShiftPriority", WorkShiftBizMetafield.NEXT_SHIFT_PRIORITY);
        map.put("_workState", WorkShiftBizMetafield.WORK_STATE);
        map.put("_berthLocation", WorkShiftBizMetafield.BERTH_LOCATION);
        map.put("_shiftName", WorkShiftBizMetafield.SHIFT_NAME);
        map.put("_firstLiftTime", WorkShiftBizMetafield.FIRST_LIFT_TIME);
        map.put("_lastLiftTime", WorkShiftBizMetafield.LAST_LIFT_TIME);
        map.put("_twinProduction", WorkShiftBizMetafield.TWIN_PRODUCTION);
        map.put("_shiftRTGs", WorkShiftBizMetafield.SHIFT_RT_GS);
        map.put("_shiftForks", WorkShiftBizMetafield.SHIFT_FORKS);
        map.put("_shiftRTGAssignment", WorkShiftBizMetafield.SHIFT_RTG_ASSIGNMENT);
        map.put("_shiftForkAssignment", WorkShiftBizMetafield.SHIFT_FORK_ASSIGNMENT);
        map.put("_shiftRTGFollowQC", WorkShiftBizMetafield.SHIFT_RTG_FOLLOW_QC);
        map.put("_shiftForkFollowQC", WorkShiftBizMetafield.SHIFT_FORK_FOLLOW_QC);
        map.put("_tandemProduction", WorkShiftBizMetafield.TANDEM_PRODUCTION);
        map.put("_quadProduction", WorkShiftBizMetafield.QUAD_PRODUCTION);

        // Wrapped as unmodifiable once filled, so the shared map cannot be changed through
        // getBizMetaField's callers or any other access.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    public static WorkShiftBentoConverter getInstance()
    {
        return INSTANCE;
    }

    private WorkShiftBentoConverter()
    {
    }

    /**
     * Created during class initialization; the constructor touches no static state, so its
     * position relative to the map and the logger does not matter.
     */
    private static final WorkShiftBentoConverter INSTANCE = new WorkShiftBentoConverter();

    /**
     * The major version must equal the stored one on read, and the minor version decides whether
     * the tandem and quad fields are present.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

    private static final Logger LOGGER = Logger.getLogger(WorkShiftBentoConverter.class);
}
