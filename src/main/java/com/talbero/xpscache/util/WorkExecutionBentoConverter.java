/*
 * Converts a work-execution XpsObject to and from a BentoNode, and maps node attribute names to
 * metafield ids. toBento copies metadata from the object's meta() into named node attributes. It
 * then reads a short major and a short minor schema version from the payload and reads each
 * business field in a fixed order, using defaults for fields newer than the stored minor version.
 * toXpsObject goes the other way: it rebuilds the metadata from the node, then writes the current
 * version pair and every business field in that same order, with defaults for attributes added
 * after 1.1. The payload carries no field names, so the reads in toBento and the writes in
 * toXpsObject must match field by field and type by type.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WorkExecutionBizMetafield;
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
 * Holds no per-instance state: all state is static and set once in the static initializer, so the
 * single object from getInstance can serve every caller, and the private constructor means other
 * code cannot make more.
 */
@ThreadSafe
@Immutable
public final class WorkExecutionBentoConverter implements IBentoConverter {

    // This map is immutable
    private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    /**
     * Created at the end of the static block, after the lookup map is built; getInstance returns
     * this one object.
     */
    private final static WorkExecutionBentoConverter INSTANCE;

    /**
     * toXpsObject writes this as the first short of every payload, and toBento rejects any payload
     * whose first short differs, so raising it makes every older payload unreadable.
     */
    private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written as the second short of each new payload and passed to the XpsObject constructor; it
     * also marks the newest field block, so a new field needs this raised, a guarded read at the
     * end of toBento and a defaulted write at the end of toXpsObject.
     */
    private final static int ENTITY_SCHEMA_MINOR_VERSION = 10;
    /**
     * Used only to record the major-version mismatch in toBento before the exception is thrown.
     */
    private static final Logger LOGGER = Logger.getLogger(WorkExecutionBentoConverter.class);

    //
    // IMPORTANT NOTE:  Before making changes to this file:
    //
    // Changes to the metafield attribute sets in the XpsObject and the corresponding BentoNode
    // must follow these rules:
    //
    // - New metafields may not be added until a minor schema version number is assigned for it,
    //   and it must be added *after* those metafields with lower schema minor versions
    //
    // - Meta field deletions or renames must be handled via schema minor version check
    //
    // - The major version of the schema must be changed if you make an incompatible change
    //   so that old version will be rejected when being deserialised
    //

    static {
        // A plain HashMap filled once here and then wrapped; its keys are the same attribute names
        // that toBento gives to the node.
        final Map<String, MetafieldId> map = new HashMap<>();
        // The metadata attributes map to shared metafields; originator, originatorId and userName
        // are written to the node but have no entry here, so getBizMetaField returns null for
        // them.
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
                                                           
        // Business attributes of the base 1.x layout; each key must equal the name passed to the
        // node in toBento and read back in toXpsObject, or lookups by attribute name miss.
        map.put("_yardShiftTarget", WorkExecutionBizMetafield.YARD_SHIFT_TARGET);
        map.put("_setAside", WorkExecutionBizMetafield.SET_ASIDE);
        map.put("_messageReference", WorkExecutionBizMetafield.MESSAGE_REFERENCE);
        map.put("_cheDispatchOrder", WorkExecutionBizMetafield.CHE_DISPATCH_ORDER);
        map.put("_truckCheDispatchOrder", WorkExecutionBizMetafield.TRUCK_CHE_DISPATCH_ORDER);
        map.put("_craneLane", WorkExecutionBizMetafield.CRANE_LANE);
        map.put("_moveStage", WorkExecutionBizMetafield.MOVE_STAGE);
        map.put("_confMoveStage", WorkExecutionBizMetafield.CONF_MOVE_STAGE);
        map.put("_isExecutable", WorkExecutionBizMetafield.IS_EXECUTABLE);
        map.put("_isBeingRehandled", WorkExecutionBizMetafield.IS_BEING_REHANDLED);
        map.put("_isAscAbortedOnceAlready", WorkExecutionBizMetafield.IS_ASC_ABORTED_ONCE_ALREADY);
        map.put("_fetchCheId", WorkExecutionBizMetafield.FETCH_CHE_ID);
        map.put("_carryCheId", WorkExecutionBizMetafield.CARRY_CHE_ID);
        map.put("_putCheId", WorkExecutionBizMetafield.PUT_CHE_ID);
        map.put("_fetchCheName", WorkExecutionBizMetafield.FETCH_CHE_NAME);
        map.put("_carryCheName", WorkExecutionBizMetafield.CARRY_CHE_NAME);
        map.put("_putCheName", WorkExecutionBizMetafield.PUT_CHE_NAME);
        map.put("_historyDischargeTime", WorkExecutionBizMetafield.HISTORY_DISCHARGE_TIME);
        map.put("_historyFetchTime", WorkExecutionBizMetafield.HISTORY_FETCH_TIME);
        map.put("_historyPutTime", WorkExecutionBizMetafield.HISTORY_PUT_TIME);
        map.put("_historyDispatchTime", WorkExecutionBizMetafield.HISTORY_DISPATCH_TIME);
        map.put("_historyCarryCompleteTime", WorkExecutionBizMetafield.HISTORY_CARRY_COMPLETE_TIME);
        map.put("_carryCheFetchReadyTime", WorkExecutionBizMetafield.CARRY_CHE_FETCH_READY_TIME);
        map.put("_carryChePutReadyTime", WorkExecutionBizMetafield.CARRY_CHE_PUT_READY_TIME);
        map.put("_carryCheDispatchTime", WorkExecutionBizMetafield.CARRY_CHE_DISPATCH_TIME);
        map.put("_fetchCheDispatchTime", WorkExecutionBizMetafield.FETCH_CHE_DISPATCH_TIME);
        map.put("_putCheDispatchTime", WorkExecutionBizMetafield.PUT_CHE_DISPATCH_TIME);
        map.put("_carryCheEstFetchReadyTime", WorkExecutionBizMetafield.CARRY_CHE_EST_FETCH_READY_TIME);
        map.put("_carryCheEstPutReadyTime", WorkExecutionBizMetafield.CARRY_CHE_EST_PUT_READY_TIME);
        map.put("_historyCarryDistance", WorkExecutionBizMetafield.HISTORY_CARRY_DISTANCE );
        map.put("_historyFetchCheDistance", WorkExecutionBizMetafield.HISTORY_FETCH_CHE_DISTANCE);
        map.put("_historyPutCheDistance", WorkExecutionBizMetafield.HISTORY_PUT_CHE_DISTANCE);
        map.put("_historyCarryCheDistance", WorkExecutionBizMetafield.HISTORY_CARRY_CHE_DISTANCE);
        map.put("_ecStateDispatch", WorkExecutionBizMetafield.EC_STATE_DISPATCH);
        map.put("_ecStateItvDispatch", WorkExecutionBizMetafield.EC_STATE_ITV_DISPATCH);
        map.put("_twinExecutedFetch", WorkExecutionBizMetafield.TWIN_EXECUTED_FETCH);
        map.put("_twinExecutedCarry", WorkExecutionBizMetafield.TWIN_EXECUTED_CARRY);
        map.put("_twinExecutedPut", WorkExecutionBizMetafield.TWIN_EXECUTED_PUT);
        map.put("_historyRehandleCount", WorkExecutionBizMetafield.HISTORY_REHANDLE_COUNT);
        map.put("_che", WorkExecutionBizMetafield.CHE);
        map.put("_truckChe", WorkExecutionBizMetafield.TRUCK_CHE);
        map.put("_cheWorkAssignmentPkey", WorkExecutionBizMetafield.CHE_WORK_ASSIGNMENT_PKEY);
        map.put("_itvWorkAssignmentPkey", WorkExecutionBizMetafield.ITV_WORK_ASSIGNMENT_PKEY);
        // Schema version 1.2
        map.put("_craneLaneTier", WorkExecutionBizMetafield.CRANE_LANE_TIER);
        // Schema version 1.3
        map.put("_tandemExecutedFetch", WorkExecutionBizMetafield.TANDEM_EXECUTED_FETCH);
        map.put("_tandemExecutedPut", WorkExecutionBizMetafield.TANDEM_EXECUTED_PUT);
        // Schema version 1.4
        map.put("_setFetch", WorkExecutionBizMetafield.SET_FETCH);
        map.put("_setBypass", WorkExecutionBizMetafield.SET_BYPASS);
        map.put("_setSystemBypass", WorkExecutionBizMetafield.SET_SYSTEM_BYPASS);
        // Schema version 1.5
        map.put("_setAutoCheFetch", WorkExecutionBizMetafield.SET_AUTO_CHE_FETCH);
        // Schema version 1.6
        map.put("_nominatedChe", WorkExecutionBizMetafield.NOMINATED_CHE);
        // Schema version 1.7
        map.put("_setCompleteMove", WorkExecutionBizMetafield.SET_COMPLETE_MOVE);
        // Schema version 1.8
        map.put("_isN4ToCompleteMove", WorkExecutionBizMetafield.IS_N4_TO_COMPLETE_MOVE);
        // Schema version 1.9
        map.put("_tzArrivalTime", WorkExecutionBizMetafield.TZ_ARRIVAL_TIME);
        // Schema version 1.10
        map.put("_assignedYardCraneRef", WorkExecutionBizMetafield.ASSIGNED_YARD_CRANE_REF);
        // Newer entries are kept in version order as the note above asks; a HashMap keeps no
        // order, so this order helps only readers of the code.
        map.put("_yardCraneSequence", WorkExecutionBizMetafield.YARD_CRANE_SEQUENCE);
        // The wrapper rejects put and remove, and the local map is not kept anywhere else, so the
        // contents cannot change after this line.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);

        // Built last, but the constructor reads no static state, so moving this line would not
        // change the result.
        INSTANCE = new WorkExecutionBentoConverter();
    }


    /**
     * Private, so getInstance stays the only way to get a converter.
     */
    private WorkExecutionBentoConverter(){
    }

    /**
     * Returns a WorkExecution BentoNode
     * @param inXpsObject - an XpsObject, cannot be null
     *
     * @return a BentoNode, exception if inXpsObject is null.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {

        // The node type name is a fixed string; toXpsObject does not read it back or check it.
        BentoNode node = new BentoNode("WorkExecution");

        // The reader calls below take no offsets or names, so each one takes the next value, and
        // their order and widths must match the writes in toXpsObject exactly.
        IXpsObjectReader objectReader = inXpsObject.getReader();

        // -------------------------------------------------------------------
        // 1. First put the standard elements in the Bento node.
        //    The standards elements are all metadata. Hence, we will use the
        //    metadata from inXpsObject.
        // -------------------------------------------------------------------

        node.addLong("gkey", inXpsObject.meta().getGkey());
        // tableId and objectVersion go in as integers and gkey and pkey as longs; toXpsObject
        // reads them back with the same types.
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        // The entity name is also kept in a local so that the version error below can name the
        // object.
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The originator is stored by its name; toXpsObject turns that name back into a value with
        // Originator.valueOf.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        // originatorId and userName are the only metadata that toXpsObject reads with a default,
        // "?", so nodes lacking them still convert.
        node.addString("userName", inXpsObject.meta().getUserName());

        // -------------------------------------------------------------------
        // 2. Next put the business metafields in the Bento node.
        //    In order to do this, we use getReader that gives access to the
        //    object's serialized payload.
        // -------------------------------------------------------------------

        // Check the schema version at the start of the object.
        // The layout of the following business metafields depends on the
        // schema version; metafields missing from an object written with an
        // older minor version get default values.

        int entitySchemaMajorVersion = objectReader.readShort();
        // Both version numbers are read as shorts into ints before any business field, because
        // they decide which later fields exist in the payload.
        int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major number is checked; a minor number above 10 passes, and only the fields up
        // to 1.10 are then read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Example: a payload that starts with the shorts 2 and 0 gives "incompatible major
            // version 2.0; expected 1.10", followed by the entity name in brackets.
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            // Logged first so the mismatch is recorded even when a caller catches the exception.
            LOGGER.error(message);

            // The whole object is rejected; no node is returned, although metadata attributes were
            // already added to it.
            throw new IllegalArgumentException(message);
        }

        // From here to _itvWorkAssignmentPkey the fields exist in every 1.x payload and are read
        // with no version check.
        node.addInteger("_yardShiftTarget", objectReader.readInt());
        // _setAside and _messageReference are single bytes, not ints; toXpsObject writes them back
        // with writeByte.
        node.addByte("_setAside", objectReader.readByte());
        node.addByte("_messageReference", objectReader.readByte());
        node.addInteger("_cheDispatchOrder", objectReader.readInt());
        node.addInteger("_truckCheDispatchOrder", objectReader.readInt());
        node.addInteger("_craneLane", objectReader.readInt());
        node.addInteger("_moveStage", objectReader.readInt());
        node.addInteger("_confMoveStage", objectReader.readInt());
        node.addBoolean("_isExecutable", objectReader.readBoolean());
        node.addBoolean("_isBeingRehandled", objectReader.readBoolean());
        node.addBoolean("_isAscAbortedOnceAlready", objectReader.readBoolean());
        node.addInteger("_fetchCheId", objectReader.readInt());
        node.addInteger("_carryCheId", objectReader.readInt());
        node.addInteger("_putCheId", objectReader.readInt());
        node.addString("_fetchCheName", objectReader.readString());
        node.addString("_carryCheName", objectReader.readString());
        node.addString("_putCheName", objectReader.readString());
        // Twelve timestamps follow, each read with readUTC and stored as a node instant;
        // toXpsObject reverses them with getInstant and writeUTC.
        node.addInstant("_historyDischargeTime", objectReader.readUTC());
        node.addInstant("_historyFetchTime", objectReader.readUTC());
        node.addInstant("_historyPutTime", objectReader.readUTC());
        node.addInstant("_historyDispatchTime", objectReader.readUTC());
        node.addInstant("_historyCarryCompleteTime", objectReader.readUTC());
        node.addInstant("_carryCheFetchReadyTime", objectReader.readUTC());
        node.addInstant("_carryChePutReadyTime", objectReader.readUTC());
        node.addInstant("_carryCheDispatchTime", objectReader.readUTC());
        node.addInstant("_fetchCheDispatchTime", objectReader.readUTC());
        node.addInstant("_putCheDispatchTime", objectReader.readUTC());
        node.addInstant("_carryCheEstFetchReadyTime", objectReader.readUTC());
        node.addInstant("_carryCheEstPutReadyTime", objectReader.readUTC());
        // Four distance counts as ints, then five flags as booleans, in the same order as the
        // writes in toXpsObject.
        node.addInteger("_historyCarryDistance", objectReader.readInt());
        node.addInteger("_historyFetchCheDistance", objectReader.readInt());
        node.addInteger("_historyPutCheDistance", objectReader.readInt());
        node.addInteger("_historyCarryCheDistance", objectReader.readInt()) ;
        node.addBoolean("_ecStateDispatch", objectReader.readBoolean()) ;
        node.addBoolean("_ecStateItvDispatch", objectReader.readBoolean()) ;
        node.addBoolean("_twinExecutedFetch", objectReader.readBoolean()) ;
        node.addBoolean("_twinExecutedCarry", objectReader.readBoolean()) ;
        node.addBoolean("_twinExecutedPut", objectReader.readBoolean()) ;
        node.addInteger("_historyRehandleCount", objectReader.readInt());
        node.addInteger("_che", objectReader.readInt());
        node.addInteger("_truckChe", objectReader.readInt());
        // The two work-assignment pkeys are eight-byte longs, unlike the int CHE fields just
        // before them.
        node.addLong("_cheWorkAssignmentPkey", objectReader.readLong());
        node.addLong("_itvWorkAssignmentPkey", objectReader.readLong());

        // Schema version 1.2
        if (entitySchemaMinorVersion < 2) {
            // A payload below minor version 2 has no tier, so nothing is read and 0 is stored;
            // reading here would shift every later field by four bytes.
            node.addInteger("_craneLaneTier", 0);
        } else {
            // Every later block follows the same pattern: it reads only when the stored minor
            // version is at least the block's version, and otherwise stores a default.
            node.addInteger("_craneLaneTier", objectReader.readInt());
        }

        // Schema version 1.3
        if (entitySchemaMinorVersion < 3) {
            // Both tandem flags were added in 1.3, so they are defaulted or read together.
            node.addBoolean("_tandemExecutedFetch", false);
            node.addBoolean("_tandemExecutedPut", false);
        } else {
            node.addBoolean("_tandemExecutedFetch", objectReader.readBoolean());
            node.addBoolean("_tandemExecutedPut", objectReader.readBoolean());
        }

        // Schema version 1.4
        if (entitySchemaMinorVersion < 4) {
            node.addBoolean("_setFetch", false);
            node.addBoolean("_setBypass", false);
            node.addBoolean("_setSystemBypass", false);
        } else {
            node.addBoolean("_setFetch", objectReader.readBoolean());
            node.addBoolean("_setBypass", objectReader.readBoolean());
            node.addBoolean("_setSystemBypass", objectReader.readBoolean());
        }

        // Schema version 1.5
        if (entitySchemaMinorVersion < 5) {
            // Example: for a payload written at 1.4, reads stop after _setSystemBypass, and this
            // block and each later one store defaults without using any more bytes.
            node.addBoolean("_setAutoCheFetch", false);
        } else {
            node.addBoolean("_setAutoCheFetch", objectReader.readBoolean());
        }

        // Schema version 1.6
        if (entitySchemaMinorVersion < 6) {
            // _nominatedChe is a long in both methods, so an older payload gets a long zero.
            node.addLong("_nominatedChe", 0);
        } else {
            node.addLong("_nominatedChe", objectReader.readLong());
        }

        // Schema version 1.7
        if (entitySchemaMinorVersion < 7) {
            node.addBoolean("_setCompleteMove", false);
        } else {
            node.addBoolean("_setCompleteMove", objectReader.readBoolean());
        }

        // Schema version 1.8
        if (entitySchemaMinorVersion < 8) {
            node.addBoolean("_isN4ToCompleteMove", false);
        } else {
            node.addBoolean("_isN4ToCompleteMove", objectReader.readBoolean());
        }

        // Schema version 1.9
        if (entitySchemaMinorVersion < 9) {
            // Older payloads get whatever BentoInstant.parseStringToDate returns for a null
            // string; toXpsObject uses the same call as its default, so both directions agree.
            node.addInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null));
        } else {
            node.addInstant("_tzArrivalTime", objectReader.readUTC());
        }

        // Schema version 1.10
        if (entitySchemaMinorVersion < 10) {
            // The two 1.10 fields are defaulted or read as a pair, with the long before the int in
            // both methods.
            node.addLong("_assignedYardCraneRef", 0L);
            node.addInteger("_yardCraneSequence", 0);
        } else {
            node.addLong("_assignedYardCraneRef", objectReader.readLong());
            node.addInteger("_yardCraneSequence", objectReader.readInt());
        }

        // Whatever the stored minor version, the node now holds every attribute of the 1.10
        // layout, so callers need no version checks of their own.
        return node;
    }


    /**
     * Returns an XpsObject that represents the latest WorkExecution.
     * @param inBentoNode - a Bento node, cannot be null
     *
     * @return an XpsObject, exception if inBentoNode is null.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

        // Fields introduced in later schema versions are read with a default value,
        // since nodes from an older schema may not contain them.


        // ----------------------------------------------------
        // 1. Rebuild the XpsObjectMetadata from the Bento node
        // ----------------------------------------------------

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

        // --------------------------------
        // 2. Rebuild the XpsObject payload
        // --------------------------------

        XpsObject xpsObject = new XpsObject(meta, ENTITY_SCHEMA_MINOR_VERSION);

        // Record the schema version at the start of the object.
        xpsObject.writeShort((long)ENTITY_SCHEMA_MAJOR_VERSION);
        // The payload always claims 1.10 because every field below is written, including the
        // defaulted ones; the same minor number is passed to the XpsObject constructor.
        xpsObject.writeShort((long)ENTITY_SCHEMA_MINOR_VERSION);

        // Base fields are read with no default, so the node is expected to hold each of them;
        // their order and types mirror the reads in toBento.
        xpsObject.writeInt(inBentoNode.getInteger("_yardShiftTarget"));
        xpsObject.writeByte(inBentoNode.getByte("_setAside"));
        xpsObject.writeByte(inBentoNode.getByte("_messageReference"));
        xpsObject.writeInt(inBentoNode.getInteger("_cheDispatchOrder"));
        xpsObject.writeInt(inBentoNode.getInteger("_truckCheDispatchOrder"));
        xpsObject.writeInt(inBentoNode.getInteger("_craneLane"));
        xpsObject.writeInt(inBentoNode.getInteger("_moveStage"));
        xpsObject.writeInt(inBentoNode.getInteger("_confMoveStage"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isExecutable"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isBeingRehandled"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isAscAbortedOnceAlready"));
        xpsObject.writeInt(inBentoNode.getInteger("_fetchCheId"));
        xpsObject.writeInt(inBentoNode.getInteger("_carryCheId"));
        xpsObject.writeInt(inBentoNode.getInteger("_putCheId"));
        xpsObject.writeString(inBentoNode.getString("_fetchCheName"));
        xpsObject.writeString(inBentoNode.getString("_carryCheName"));
        xpsObject.writeString(inBentoNode.getString("_putCheName"));
        xpsObject.writeUTC(inBentoNode.getInstant("_historyDischargeTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_historyFetchTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_historyPutTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_historyDispatchTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_historyCarryCompleteTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_carryCheFetchReadyTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_carryChePutReadyTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_carryCheDispatchTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_fetchCheDispatchTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_putCheDispatchTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_carryCheEstFetchReadyTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_carryCheEstPutReadyTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_historyCarryDistance"));
        xpsObject.writeInt(inBentoNode.getInteger("_historyFetchCheDistance"));
        xpsObject.writeInt(inBentoNode.getInteger("_historyPutCheDistance"));
        xpsObject.writeInt(inBentoNode.getInteger("_historyCarryCheDistance"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ecStateDispatch"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ecStateItvDispatch"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_twinExecutedFetch"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_twinExecutedCarry"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_twinExecutedPut"));
        xpsObject.writeInt(inBentoNode.getInteger("_historyRehandleCount"));
        xpsObject.writeInt(inBentoNode.getInteger("_che"));
        xpsObject.writeInt(inBentoNode.getInteger("_truckChe"));
        xpsObject.writeLong(inBentoNode.getLong("_cheWorkAssignmentPkey"));
        // Last base field. Each getter after this passes a default equal to the value toBento
        // stores for older payloads, so a node that lacks the newer keys still gives a full 1.10
        // payload.
        xpsObject.writeLong(inBentoNode.getLong("_itvWorkAssignmentPkey"));

        // Schema version 1.2
        xpsObject.writeInt(inBentoNode.getInteger("_craneLaneTier", 0));

        // Schema version 1.3
        xpsObject.writeBoolean(inBentoNode.getBoolean("_tandemExecutedFetch", false));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_tandemExecutedPut", false));

        // Schema version 1.4
        xpsObject.writeBoolean(inBentoNode.getBoolean("_setFetch", false));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_setBypass", false));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_setSystemBypass", false));

        // Schema version 1.5
        xpsObject.writeBoolean(inBentoNode.getBoolean("_setAutoCheFetch", false));

        // Schema version 1.6
        xpsObject.writeLong(inBentoNode.getLong("_nominatedChe", 0));

        // Schema version 1.7
        xpsObject.writeBoolean(inBentoNode.getBoolean("_setCompleteMove", false));

        // Schema version 1.8
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isN4ToCompleteMove", false));

        // Schema version 1.9
        xpsObject.writeUTC(inBentoNode.getInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null)));

        // Schema version 1.10
        xpsObject.writeLong(inBentoNode.getLong("_assignedYardCraneRef", 0L));
        // This stays the last write while 1.10 is current; a 1.11 field goes after it with a
        // default, matched by a guarded read at the end of toBento.
        xpsObject.writeInt(inBentoNode.getInteger("_yardCraneSequence", 0));

        // Round trip: toBento on this object reads back the same values, because major 1 passes
        // the check and minor 10 enables every versioned block.
        return xpsObject;
    }

    /**
     * Returns a metafield given an attribute name.
     * @param inAttributeName - attribute name, cannot be null.
     *
     * @return a metafield or null if the attribute name is not found.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Only looks up the map; it returns null for names not present, including the originator,
        // originatorId and userName attributes that toBento writes.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }


    /**
     * Returns the same instance on every call; no locking is needed because the field is set
     * during class initialization, which Java makes visible to every thread.
     */
    public static WorkExecutionBentoConverter getInstance() {
        return INSTANCE;
    }

}
