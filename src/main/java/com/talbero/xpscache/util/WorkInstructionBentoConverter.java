/*
 * Converts a WorkInstruction record in both directions between a packed, version-tagged binary
 * XpsObject payload and a BentoNode of named attributes, and maps attribute names to metafield
 * ids. toBento takes header values from the object's metadata. It then reads a major/minor short
 * pair from the payload and rejects any major other than 1. Next it reads the fixed fields in
 * strict order, followed by version-gated fields that get defaults when the stored minor predates
 * them. toXpsObject writes the same fields in the same order and always stamps version 1.22, so an
 * older payload converted to Bento and back comes out as 1.22 with those defaults filled in. The
 * lookup table and the single instance are built once in the static initializer and only read
 * afterwards.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WorkInstructionBizMetafield;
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
 * Converter for WorkInstruction entity: transforms the XpsObject to/from BentoNode.
 *
 * This implementation implements the IBentoConverter for WorkInstruction entity and currently supports the schema version 1.22.
 */

@ThreadSafe
@Immutable
public final class WorkInstructionBentoConverter implements IBentoConverter {

	/**
	 * Attribute name to metafield lookup used by getBizMetaField. Its keys match the attribute
	 * names the conversion methods use, except originator, originatorId and userName, which have
	 * no entry, so those three look up as null.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
	/**
	 * The one instance handed out by getInstance. The constructor is private, so no other instance
	 * can be made.
	 */
	private static final WorkInstructionBentoConverter INSTANCE;

	static {
		// Filled here during class initialization and only read afterwards. Class initialization
		// makes the finished map visible to every thread that uses the class.
		Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
		// Header attributes, which toBento takes from the object's metadata rather than from the
		// payload stream.
		map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// WorkInstruction payload attributes. A field added to the schema needs an entry here as
		// well as matching code in both toBento and toXpsObject; without the entry,
		// getBizMetaField returns null for it.
		map.put("_containerGkey", WorkInstructionBizMetafield.CONTAINER_GKEY);
		map.put("_containerPkey", WorkInstructionBizMetafield.CONTAINER_PKEY);
		map.put("_tbdGkey", WorkInstructionBizMetafield.TBD_GKEY);
		map.put("_tbdPkey", WorkInstructionBizMetafield.TBD_PKEY);
		map.put("_moveNumber", WorkInstructionBizMetafield.MOVE_NUMBER);
		map.put("_tranGkey", WorkInstructionBizMetafield.TRAN_GKEY);
		map.put("_queueReference", WorkInstructionBizMetafield.QUEUE_REFERENCE);
		map.put("_timeStamp", WorkInstructionBizMetafield.TIME_STAMP);
		map.put("_sequence", WorkInstructionBizMetafield.SEQUENCE);
		map.put("_rangeReference", WorkInstructionBizMetafield.RANGE_REFERENCE);
		map.put("_ecHold", WorkInstructionBizMetafield.EC_HOLD);
		map.put("_intendedCheId", WorkInstructionBizMetafield.INTENDED_CHE_ID);
		map.put("_moveKind", WorkInstructionBizMetafield.MOVE_KIND);
		map.put("_carrierLocType", WorkInstructionBizMetafield.CARRIER_LOC_TYPE);
		map.put("_carrierLocId", WorkInstructionBizMetafield.CARRIER_LOC_ID);
		map.put("_locType", WorkInstructionBizMetafield.LOC_TYPE);
		map.put("_locId", WorkInstructionBizMetafield.LOC_ID);
		map.put("_locSlot", WorkInstructionBizMetafield.LOC_SLOT);
		map.put("_locOrientation", WorkInstructionBizMetafield.LOC_ORIENTATION);
		map.put("_locSlotOnCarriage", WorkInstructionBizMetafield.LOC_SLOT_ON_CARRIAGE);
		map.put("_plannerId", WorkInstructionBizMetafield.PLANNER_ID);
		map.put("_planTime", WorkInstructionBizMetafield.PLAN_TIME);
		map.put("_historyPowReference", WorkInstructionBizMetafield.HISTORY_POW_REFERENCE);
		map.put("_historyCarryDistance", WorkInstructionBizMetafield.HISTORY_CARRY_DISTANCE);
		map.put("_truckVisitReference", WorkInstructionBizMetafield.TRUCK_VISIT_REFERENCE);
		map.put("_modifierId", WorkInstructionBizMetafield.MODIFIER_ID);
		map.put("_modifiedTime", WorkInstructionBizMetafield.MODIFIED_TIME);
		map.put("_confMoveStage", WorkInstructionBizMetafield.CONF_MOVE_STAGE);
		map.put("_createdByTool", WorkInstructionBizMetafield.CREATED_BY_TOOL);
		map.put("_estimatedMoveTime", WorkInstructionBizMetafield.ESTIMATED_MOVE_TIME);
		map.put("_serviceOrder", WorkInstructionBizMetafield.SERVICE_ORDER);
		map.put("_poolLevel", WorkInstructionBizMetafield.POOL_LEVEL);
		map.put("_historyPoolRef", WorkInstructionBizMetafield.HISTORY_POOL_REF);
		map.put("_chassisType", WorkInstructionBizMetafield.CHASSIS_TYPE);
		map.put("_originalFromQual", WorkInstructionBizMetafield.ORIGINAL_FROM_QUAL);
		map.put("_assignedChassId", WorkInstructionBizMetafield.ASSIGNED_CHASS_ID);
		map.put("_deckingRestrict", WorkInstructionBizMetafield.DECKING_RESTRICT);
		map.put("_twinWith", WorkInstructionBizMetafield.TWIN_WITH);
		map.put("_suspendState", WorkInstructionBizMetafield.SUSPEND_STATE);
		map.put("_ecStateFetch", WorkInstructionBizMetafield.EC_STATE_FETCH);
		map.put("_ecStateDispatchRequest", WorkInstructionBizMetafield.EC_STATE_DISPATCH_REQUEST);
		map.put("_ecStateItvDispatchRequest", WorkInstructionBizMetafield.EC_STATE_ITV_DISPATCH_REQUEST);
		map.put("_twinIntendedFetch", WorkInstructionBizMetafield.TWIN_INTENDED_FETCH);
		map.put("_twinIntendedCarry", WorkInstructionBizMetafield.TWIN_INTENDED_CARRY);
		map.put("_twinIntendedPut", WorkInstructionBizMetafield.TWIN_INTENDED_PUT);
		map.put("_isLocked", WorkInstructionBizMetafield.IS_LOCKED);
		map.put("_isConfirmed", WorkInstructionBizMetafield.IS_CONFIRMED);
		map.put("_isDefiniteMove", WorkInstructionBizMetafield.IS_DEFINITE_MOVE);
		map.put("_isIncrementCraneLane", WorkInstructionBizMetafield.IS_INCREMENT_CRANE_LANE);
		map.put("_isBeingDeleted", WorkInstructionBizMetafield.IS_BEING_DELETED);
		map.put("_isShouldBeSent", WorkInstructionBizMetafield.IS_SHOULD_BE_SENT);
		map.put("_isSequencedByPwp", WorkInstructionBizMetafield.IS_SEQUENCED_BY_PWP);
		map.put("_isIgnoreGateHold", WorkInstructionBizMetafield.IS_IGNORE_GATE_HOLD);
		map.put("_workExecutionGkey", WorkInstructionBizMetafield.WORK_EXECUTION_GKEY);
		map.put("_gateTruckLicense", WorkInstructionBizMetafield.GATE_TRUCK_LICENSE);
		map.put("_gateBatNumber", WorkInstructionBizMetafield.GATE_BAT_NUMBER);
		map.put("_gateDoorDirection", WorkInstructionBizMetafield.GATE_DOOR_DIRECTION);
		map.put("_gatePositionOnTruck", WorkInstructionBizMetafield.GATE_POSITION_ON_TRUCK);
		map.put("_gateTruckVisitGkey", WorkInstructionBizMetafield.GATE_TRUCK_VISIT_GKEY);
		map.put("_gateTruckTransactionGkey", WorkInstructionBizMetafield.GATE_TRUCK_TRANSACTION_GKEY);
		map.put("_isSwappableDelivery", WorkInstructionBizMetafield.IS_SWAPPABLE_DELIVERY);
		map.put("_isN4PickedQueue", WorkInstructionBizMetafield.IS_N4_PICKED_QUEUE);
		map.put("_gateTranSeq", WorkInstructionBizMetafield.GATE_TRAN_SEQ);
		map.put("_isWaterSide", WorkInstructionBizMetafield.IS_WATER_SIDE);
		map.put("_isTandemWithNext", WorkInstructionBizMetafield.IS_TANDEM_WITH_NEXT);
		map.put("_isTandemWithPrevious", WorkInstructionBizMetafield.IS_TANDEM_WITH_PREVIOUS);
		map.put("_actualSequence", WorkInstructionBizMetafield.ACTUAL_SEQUENCE);
		map.put("_actualVesselTwin", WorkInstructionBizMetafield.ACTUAL_VESSEL_TWIN);
		map.put("_historyStartDistance", WorkInstructionBizMetafield.HISTORY_START_DISTANCE);
		map.put("_isStrictLoad", WorkInstructionBizMetafield.IS_STRICT_LOAD);
		map.put("_nominatedChe", WorkInstructionBizMetafield.NOMINATED_CHE);
		map.put("_tzArrivalTime", WorkInstructionBizMetafield.TZ_ARRIVAL_TIME);
		map.put("_xpsObjectVersion", WorkInstructionBizMetafield.XPS_OBJECT_VERSION);
		map.put("_emtTimeHorizonMin", WorkInstructionBizMetafield.EMT_TIME_HORIZON_MIN);
		map.put("_canPair", WorkInstructionBizMetafield.CAN_PAIR);
		map.put("_pairWith", WorkInstructionBizMetafield.PAIR_WITH);
		map.put("_isBIMSwappable", WorkInstructionBizMetafield.IS_BIM_SWAPPABLE);
		map.put("_hasActiveAlarm", WorkInstructionBizMetafield.HAS_ACTIVE_ALARM);
		map.put("_assignedYardCraneRef",WorkInstructionBizMetafield.ASSIGNED_YARD_CRANE_REF);
		map.put("_yardCraneSequence", WorkInstructionBizMetafield.YARD_CRANE_SEQUENCE);
		map.put("_twistLockType", WorkInstructionBizMetafield.TWIST_LOCK_TYPE);
		// Only the unmodifiable view is kept, and the local map goes out of scope, so the table
		// cannot change after initialization.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
		// INSTANCE is built before LOGGER is assigned on the next line. The constructor must
		// therefore not use LOGGER, which is still null at this point.
		INSTANCE = new WorkInstructionBentoConverter();
		LOGGER = Logger.getLogger(WorkInstructionBentoConverter.class);
	}

	// The version is hard coded here so that the code can be read against the schema.
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * The minor version written by toXpsObject and the highest minor whose fields toBento reads. A
	 * payload with a larger minor still passes the check; only the fields up to 1.22 are read, and
	 * any further bytes are left unread.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 22;
	/**
	 * Assigned at the end of the static block, after INSTANCE.
	 */
	private static final Logger LOGGER;

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private WorkInstructionBentoConverter() {
		super();
	}

	/**
	 * Builds a node from the payload by reading the XpsObject's reader strictly in sequence. Each
	 * read must match the type and position of the corresponding write in toXpsObject; reordering,
	 * adding or skipping one read shifts every later value into the wrong attribute. Fields are
	 * appended in version order, so each new field belongs at the end of both methods.
	 */
	@NotNull
	@Override
	@SuppressWarnings({"resource"})
	public BentoNode toBento(@NotNull final XpsObject inXpsObject) {

		// The node's type name; every attribute below is added to it.
		final BentoNode node = new BentoNode("WorkInstruction");

		// Taken once and consumed sequentially. The version shorts come first, then every field in
		// order.
		final IXpsObjectReader objectReader = inXpsObject.getReader();

		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		// Kept in a local so the version error message can name the entity.
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		// toXpsObject rebuilds this value with Originator.valueOf, so the stored name must be one
		// that valueOf accepts for a round trip to succeed.
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		//Check the Version
		int entitySchemaMajorVersion = objectReader.readShort();
		// Both shorts are read before the check so the error message can report the full stored
		// version.
		int entitySchemaMinorVersion = objectReader.readShort();
		// Only the major is compared, and any minor is accepted. For example, 1.5 passes and gets
		// defaults for the fields from 1.7 on, while 2.0 throws before any payload field is read.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			// Logged before throwing so the rejected version and entity name appear in the log
			// even if the caller swallows the exception.
			LOGGER.error(message);
			// The partly filled node is discarded, since the exception leaves the method.
			throw new IllegalArgumentException(message);
		}

		//Read XPS database fields
		node.addLong("_containerGkey", objectReader.readLong());
		// The fixed fields are read for every major-1 payload regardless of minor, so every such
		// payload must carry them in exactly this order.
		node.addLong("_containerPkey", objectReader.readLong());
		node.addLong("_tbdGkey", objectReader.readLong());
		node.addLong("_tbdPkey", objectReader.readLong());
		node.addDouble("_moveNumber", objectReader.readDouble());
		node.addLong("_tranGkey", objectReader.readLong());
		// toXpsObject writes this field with writeDBObjectID, not writeInt. The stream stays
		// aligned only while that write produces what readInt consumes; the same pairing applies
		// to _rangeReference, _plannerId, _historyPowReference, _modifierId and _historyPoolRef.
		node.addInteger("_queueReference", objectReader.readInt());
		// readUTC yields the instant that writeUTC stored, for this and the other time fields.
		node.addInstant("_timeStamp", objectReader.readUTC());
		node.addInteger("_sequence", objectReader.readInt());
		node.addInteger("_rangeReference", objectReader.readInt());
		node.addInteger("_ecHold", objectReader.readInt());
		node.addInteger("_intendedCheId", objectReader.readInt());
		node.addString("_moveKind", objectReader.readString());
		node.addChar("_carrierLocType", objectReader.readChar());
		node.addString("_carrierLocId", objectReader.readString());
		node.addChar("_locType", objectReader.readChar());
		node.addString("_locId", objectReader.readString());
		node.addString("_locSlot", objectReader.readString());
		// A single byte; toXpsObject writes it back with writeByte.
		node.addByte("_locOrientation", objectReader.readByte());
		node.addInteger("_locSlotOnCarriage", objectReader.readInt());
		node.addInteger("_plannerId", objectReader.readInt());
		node.addInstant("_planTime", objectReader.readUTC());
		node.addInteger("_historyPowReference", objectReader.readInt());
		node.addInteger("_historyCarryDistance", objectReader.readInt());
		node.addInteger("_truckVisitReference", objectReader.readInt());
		node.addInteger("_modifierId", objectReader.readInt());
		node.addInstant("_modifiedTime", objectReader.readUTC());
		node.addInteger("_confMoveStage", objectReader.readInt());
		node.addInteger("_createdByTool", objectReader.readInt());
		node.addInstant("_estimatedMoveTime", objectReader.readUTC());
		node.addString("_serviceOrder", objectReader.readString());
		node.addInteger("_poolLevel", objectReader.readInt());
		node.addInteger("_historyPoolRef", objectReader.readInt());
		node.addString("_chassisType", objectReader.readString());
		node.addString("_originalFromQual", objectReader.readString());
		node.addString("_assignedChassId", objectReader.readString());
		node.addChar("_deckingRestrict", objectReader.readChar());
		node.addChar("_twinWith", objectReader.readChar());
		node.addChar("_suspendState", objectReader.readChar());
		node.addChar("_ecStateFetch", objectReader.readChar());
		// A run of booleans in a fixed order. Moving one of them silently swaps values between
		// flags rather than failing.
		node.addBoolean("_ecStateDispatchRequest", objectReader.readBoolean());
		node.addBoolean("_ecStateItvDispatchRequest", objectReader.readBoolean());
		node.addBoolean("_twinIntendedFetch", objectReader.readBoolean());
		node.addBoolean("_twinIntendedCarry", objectReader.readBoolean());
		node.addBoolean("_twinIntendedPut", objectReader.readBoolean());
		node.addBoolean("_isLocked", objectReader.readBoolean());
		node.addBoolean("_isConfirmed", objectReader.readBoolean());
		node.addBoolean("_isDefiniteMove", objectReader.readBoolean());
		node.addBoolean("_isIncrementCraneLane", objectReader.readBoolean());
		node.addBoolean("_isBeingDeleted", objectReader.readBoolean());
		node.addBoolean("_isShouldBeSent", objectReader.readBoolean());
		node.addBoolean("_isSequencedByPwp", objectReader.readBoolean());
		node.addBoolean("_isIgnoreGateHold", objectReader.readBoolean());
		node.addString("_gateTruckLicense", objectReader.readString());
		node.addString("_gateBatNumber", objectReader.readString());
		node.addString("_gateDoorDirection", objectReader.readString());
		node.addString("_gatePositionOnTruck", objectReader.readString());
		node.addLong("_gateTruckVisitGkey", objectReader.readLong());
		node.addLong("_gateTruckTransactionGkey", objectReader.readLong());

		/*
		Read Fields added minor version 1.2
		 */
		if (entitySchemaMinorVersion < 2) // Backward compatibility
			node.addBoolean("_isSwappableDelivery", false);
		else {
			// When minor is below 2 the field is absent from the payload, so nothing is read and a
			// default is added instead. Every node therefore carries the same attributes whatever
			// version it came from; for example, minor 2 reads this flag but gets false for
			// _isN4PickedQueue and 0 for _gateTranSeq.
			node.addBoolean("_isSwappableDelivery", objectReader.readBoolean());
		}

		// The gates run in ascending version order because later fields follow earlier ones in the
		// stream; reading them out of order would misalign the payload.
		if (entitySchemaMinorVersion < 3) // Backward compatibility
			node.addBoolean("_isN4PickedQueue", false);
		else {
			node.addBoolean("_isN4PickedQueue", objectReader.readBoolean());
		}

		if (entitySchemaMinorVersion < 4) // Backward compatibility
			node.addInteger("_gateTranSeq", 0);
		else {
			node.addInteger("_gateTranSeq", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.7
		 */
		if (entitySchemaMinorVersion < 7) { // Backward compatibility
			// The five fields from 1.7 are gated together, so a 1.7 payload carries all five or,
			// below 1.7, none.
			node.addBoolean("_isWaterSide", false);
			node.addBoolean("_isTandemWithNext", false);
			node.addBoolean("_isTandemWithPrevious", false);
			node.addInteger("_actualSequence", 0);
			node.addInteger("_actualVesselTwin", 0);
		} else {
			node.addBoolean("_isWaterSide", objectReader.readBoolean());
			node.addBoolean("_isTandemWithNext", objectReader.readBoolean());
			node.addBoolean("_isTandemWithPrevious", objectReader.readBoolean());
			node.addInteger("_actualSequence", objectReader.readInt());
			node.addInteger("_actualVesselTwin", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.8
		 */
		if (entitySchemaMinorVersion < 8) { // Backward compatibility
			// Minors 9 and 10 have no gate of their own, so their payloads add no fields beyond
			// those of 1.8 as far as this method reads.
			node.addInteger("_historyStartDistance", 0);
		} else {
			node.addInteger("_historyStartDistance", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.11
		 */
		if (entitySchemaMinorVersion < 11) { // Backward compatibility
			node.addBoolean("_isStrictLoad", false);
		} else {
			node.addBoolean("_isStrictLoad", objectReader.readBoolean());
		}

		/*
		Read Fields added minor version 1.12
		 */
		if (entitySchemaMinorVersion < 12) { // Backward compatibility
			// A long default, matching the addLong used when the field is present.
			node.addLong("_nominatedChe", 0l);
		} else {
			node.addLong("_nominatedChe", objectReader.readLong());
		}

		/*
		Read Fields added minor version 1.13
		 */
		if (entitySchemaMinorVersion < 13) { // Backward compatibility
			// The default instant comes from parseStringToDate(null), and toXpsObject uses the
			// same expression as its default, so both directions agree on the value for a missing
			// arrival time.
			node.addInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null));
		} else {
			node.addInstant("_tzArrivalTime", objectReader.readUTC());
		}

		/*
		Read Fields added minor version 1.14
		 */
		if (entitySchemaMinorVersion < 14) { // Backward compatibility
			node.addInteger("_xpsObjectVersion", 0);
		} else {
			node.addInteger("_xpsObjectVersion", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.15
		 */
		if (entitySchemaMinorVersion < 15) { // Backward compatibility
			node.addInteger("_emtTimeHorizonMin", 0);
		} else {
			node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.16
		 */
		if (entitySchemaMinorVersion < 16) { // Backward compatibility
			node.addBoolean("_canPair", false);
			// An empty string rather than no attribute, which toXpsObject mirrors with its own
			// empty-string default.
			node.addString("_pairWith", "");
		} else {
			node.addBoolean("_canPair", objectReader.readBoolean());
			node.addString("_pairWith", objectReader.readString());
		}

		/*
		Read Fields added minor version 1.18
		 */
		if (entitySchemaMinorVersion < 18) { // Backward compatibility
			// The default here is true, unlike the other boolean defaults. toXpsObject also
			// defaults to true, so an old payload and a node without the attribute agree.
			node.addBoolean("_isBIMSwappable", true);
		} else {
			node.addBoolean("_isBIMSwappable", objectReader.readBoolean());
		}

		/*
		Read Fields added minor version 1.19
		 */
		if (entitySchemaMinorVersion < 19) { // Backward compatibility
			node.addBoolean("_hasActiveAlarm", false);
		} else {
			// Minors 17 and 20 have no gate, so those payloads carry nothing extra here.
			node.addBoolean("_hasActiveAlarm", objectReader.readBoolean());
		}

		/*
		Read Fields added minor version 1.21
		 */
		if (entitySchemaMinorVersion < 21) { // Backward compatibility
			node.addLong("_assignedYardCraneRef", 0l);
			node.addInteger("_yardCraneSequence", 0);
		} else {
			// Long first, then int, in the same order as the writes in toXpsObject.
			node.addLong("_assignedYardCraneRef", objectReader.readLong());
			node.addInteger("_yardCraneSequence", objectReader.readInt());
		}

		/*
		Read Fields added minor version 1.22
		 */
		if (entitySchemaMinorVersion < 22) { // Backward compatibility
			node.addInteger("_twistLockType",0);
		} else {
			// The last field of version 1.22. A new minor adds its gate after this one, and bumps
			// ENTITY_SCHEMA_MINOR_VERSION.
			node.addInteger("_twistLockType",objectReader.readInt());
		}

		// The node holds the header attributes plus every payload attribute, with read or default
		// values, for any accepted version.
		return node;
	}

	/**
	 * Rebuilds a payload from a node. The metadata is built first from the header attributes;
	 * originatorId and userName fall back to "?", while the others are read without defaults. The
	 * version pair is then written, followed by every field in the order toBento reads them. The
	 * result is always a 1.22 payload, whatever version the node was first read from.
	 */
	@NotNull
	@Override
	@SuppressWarnings({"resource"})
	public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		//Create & Initialize the XpsObject
		final XpsObjectMetadata meta = new XpsObjectMetadata(
				Originator.valueOf(inBentoNode.getString("originator")),
				inBentoNode.getString("originatorId", "?"),
				inBentoNode.getString("userName", "?"),
				inBentoNode.getLong("gkey"),
				inBentoNode.getInteger("tableId"),
				inBentoNode.getLong("pkey"),
				inBentoNode.getString("name"),
				inBentoNode.getInteger("objectVersion")
			);

		// The metadata built above travels with the new object, and the payload is empty until the
		// writes below.
		final XpsObject xpsObject =  new XpsObject(meta, 10);

		//Write the Entity Schema Version
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// The current version is stamped rather than the source version, so every gated field must
		// be written below; the two-argument getters supply a value when the node lacks one.
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);


		//Write XPS database fields
		xpsObject.writeLong(inBentoNode.getLong("_containerGkey"));
		// The fixed fields are fetched without defaults, so the node must contain each of them. A
		// node produced by toBento always does.
		xpsObject.writeLong(inBentoNode.getLong("_containerPkey"));
		xpsObject.writeLong(inBentoNode.getLong("_tbdGkey"));
		xpsObject.writeLong(inBentoNode.getLong("_tbdPkey"));
		xpsObject.writeDouble(inBentoNode.getDouble("_moveNumber"));
		xpsObject.writeLong(inBentoNode.getLong("_tranGkey"));
		// Written with writeDBObjectID while toBento reads it with readInt; the same pairing holds
		// for the other reference fields below.
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_queueReference"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeStamp"));
		xpsObject.writeInt(inBentoNode.getInteger("_sequence"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_rangeReference"));
		xpsObject.writeInt(inBentoNode.getInteger("_ecHold"));
		xpsObject.writeInt(inBentoNode.getInteger("_intendedCheId"));
		xpsObject.writeString(inBentoNode.getString("_moveKind"));
		// Char attributes go back through writeChar, matching the readChar calls in toBento.
		xpsObject.writeChar(inBentoNode.getChar("_carrierLocType"));
		xpsObject.writeString(inBentoNode.getString("_carrierLocId"));
		xpsObject.writeChar(inBentoNode.getChar("_locType"));
		xpsObject.writeString(inBentoNode.getString("_locId"));
		xpsObject.writeString(inBentoNode.getString("_locSlot"));
		xpsObject.writeByte(inBentoNode.getByte("_locOrientation"));
		xpsObject.writeInt(inBentoNode.getInteger("_locSlotOnCarriage"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_plannerId"));
		xpsObject.writeUTC(inBentoNode.getInstant("_planTime"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_historyPowReference"));
		xpsObject.writeInt(inBentoNode.getInteger("_historyCarryDistance"));
		xpsObject.writeInt(inBentoNode.getInteger("_truckVisitReference"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_modifierId"));
		xpsObject.writeUTC(inBentoNode.getInstant("_modifiedTime"));
		xpsObject.writeInt(inBentoNode.getInteger("_confMoveStage"));
		xpsObject.writeInt(inBentoNode.getInteger("_createdByTool"));
		xpsObject.writeUTC(inBentoNode.getInstant("_estimatedMoveTime"));
		xpsObject.writeString(inBentoNode.getString("_serviceOrder"));
		xpsObject.writeInt(inBentoNode.getInteger("_poolLevel"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_historyPoolRef"));
		xpsObject.writeString(inBentoNode.getString("_chassisType"));
		xpsObject.writeString(inBentoNode.getString("_originalFromQual"));
		xpsObject.writeString(inBentoNode.getString("_assignedChassId"));
		xpsObject.writeChar(inBentoNode.getChar("_deckingRestrict"));
		xpsObject.writeChar(inBentoNode.getChar("_twinWith"));
		xpsObject.writeChar(inBentoNode.getChar("_suspendState"));
		xpsObject.writeChar(inBentoNode.getChar("_ecStateFetch"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_ecStateDispatchRequest"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_ecStateItvDispatchRequest"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinIntendedFetch"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinIntendedCarry"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinIntendedPut"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isLocked"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isConfirmed"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isDefiniteMove"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isIncrementCraneLane"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isBeingDeleted"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isShouldBeSent"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isSequencedByPwp"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isIgnoreGateHold"));
		xpsObject.writeString(inBentoNode.getString("_gateTruckLicense"));
		xpsObject.writeString(inBentoNode.getString("_gateBatNumber"));
		xpsObject.writeString(inBentoNode.getString("_gateDoorDirection"));
		xpsObject.writeString(inBentoNode.getString("_gatePositionOnTruck"));
		xpsObject.writeLong(inBentoNode.getLong("_gateTruckVisitGkey"));
		xpsObject.writeLong(inBentoNode.getLong("_gateTruckTransactionGkey"));

		//Extra fields, Added minor version 1.2, which are NULL-able
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isSwappableDelivery", false));
		// Each gated field uses the same default as toBento, so a node missing it, for example one
		// not produced by toBento, still yields a complete 1.22 payload. When the attribute is
		// present its value wins.
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isN4PickedQueue", false));
		xpsObject.writeInt(inBentoNode.getInteger("_gateTranSeq", 0));

		/* Extra fields, Added minor version 1.7, which are NULL-able */
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isWaterSide", false));
		// The 1.7 group, written in the same order toBento reads it.
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isTandemWithNext", false));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isTandemWithPrevious", false));
		xpsObject.writeInt(inBentoNode.getInteger("_actualSequence", 0));
		xpsObject.writeInt(inBentoNode.getInteger("_actualVesselTwin", 0));

		/* Extra fields, Added minor version 1.8, which are NULL-able */
		xpsObject.writeInt(inBentoNode.getInteger("_historyStartDistance", 0));

		/* Extra fields, Added minor version 1.11, which are NULL-able */
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isStrictLoad", false));

		/* Extra fields, Added minor version 1.12, which are NULL-able */
		xpsObject.writeLong(inBentoNode.getLong("_nominatedChe", 0l));

		/* Extra fields, Added minor version 1.13, which are NULL-able */
		xpsObject.writeUTC(inBentoNode.getInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null)));

		/* Extra fields, Added minor version 1.14, which are NULL-able */
		xpsObject.writeInt(inBentoNode.getInteger("_xpsObjectVersion", 0));

		/* Extra fields, Added minor version 1.15, which are NULL-able */
		xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

		/* Extra fields, Added minor version 1.16, which are NULL-able */
		xpsObject.writeBoolean(inBentoNode.getBoolean("_canPair", false));
		// Written after _canPair, in the 1.16 order toBento expects.
		xpsObject.writeString(inBentoNode.getString("_pairWith", ""));

		/* Extra fields, Added minor version 1.18, which are NULL-able */
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isBIMSwappable", true));

		/* Extra fields, Added minor version 1.19, which are NULL-able */
		xpsObject.writeBoolean(inBentoNode.getBoolean("_hasActiveAlarm", false));

		/* Extra fields, Added minor version 1.21, which are NULL-able */
		xpsObject.writeLong(inBentoNode.getLong("_assignedYardCraneRef", 0l));
		// Long then int for 1.21, mirroring the read order in toBento.
		xpsObject.writeInt(inBentoNode.getInteger("_yardCraneSequence", 0));

		/* Extra fields, Added minor version 1.22, which are NULL-able */
		xpsObject.writeInt(inBentoNode.getInteger("_twistLockType", 0));
		// The returned object's payload is ready for toBento to read back, with version 1.22 and
		// every field present.
		return xpsObject;
	}

	/**
	 * Maps attribute (property) names used in {@code XpsObject} and {@code BentoNode} to {@code MetafieldId}s.
	 *
	 * @param inAttributeName attribute/property name (case sensitive)
	 * @return the corresponding {@code MetafieldId} or {@code null} if none can be identified
	 */
	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		// A case-sensitive HashMap lookup. Names not in the table, including originator,
		// originatorId and userName, return null.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Returns the singleton reference to this class.
	 */
	public static WorkInstructionBentoConverter getInstance() {
		// Every call returns the same instance, which was created during class initialization.
		return INSTANCE;
	}

}
