/*
 * Translates a CheECState entity between its binary XpsObject stream and a BentoNode of named,
 * typed attributes, and maps attribute names to business metafields. toBento copies the object's
 * metadata, then reads a major/minor schema header and the fields in one fixed sequence; fields
 * added after schema 1.1 are read only when the stream's minor version includes them, and get
 * defaults otherwise. toXpsObject writes the same sequence back, always stamping version 1.16 and
 * filling absent later attributes with the same defaults. The read order in toBento and the write
 * order in toXpsObject must stay identical. A single stateless instance is shared through
 * getInstance, and the static name-to-metafield map is only read after class initialisation.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CheECStateBizMetafield;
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
 * Converts an XPS-formatted CheECState entity to Bento NoSQL format and back.
 */
@ThreadSafe
@Immutable
public final class CheECStateBentoConverter implements IBentoConverter {
	/**
	 * Lookup table behind getBizMetaField, keyed by the same attribute names toBento uses. The
	 * node keys "originator", "originatorId" and "userName" are not entered here, so lookups of
	 * those names yield null.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	static {
		// Filled as a mutable HashMap and then wrapped read-only, so once the static block
		// finishes, all access is reads and concurrent lookups need no locking.
		HashMap<String, MetafieldId> map = new HashMap<>();
		map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
		map.put("_cheStatus", CheECStateBizMetafield.CHE_STATUS);
		map.put("_talkStatus", CheECStateBizMetafield.TALK_STATUS);
		map.put("_messageStatus", CheECStateBizMetafield.MESSAGE_STATUS);
		map.put("_lastTime", CheECStateBizMetafield.LAST_TIME);
		map.put("_timeCompleteLastJob", CheECStateBizMetafield.TIME_COMPLETE_LAST_JOB);
		map.put("_timeLogInOut", CheECStateBizMetafield.TIME_LOG_IN_OUT);
		map.put("_timeAvailableUnavailable", CheECStateBizMetafield.TIME_AVAILABLE_UNAVAILABLE);
		map.put("_timeOutOfService", CheECStateBizMetafield.TIME_OUT_OF_SERVICE);
		map.put("_timeLift", CheECStateBizMetafield.TIME_LIFT);
		map.put("_timeFinish", CheECStateBizMetafield.TIME_FINISH);
		map.put("_timeDispatch", CheECStateBizMetafield.TIME_DISPATCH);
		map.put("_jobDistance", CheECStateBizMetafield.JOB_DISTANCE);
		map.put("_toJobDistance", CheECStateBizMetafield.TO_JOB_DISTANCE);
		map.put("_ladenTravel", CheECStateBizMetafield.LADEN_TRAVEL);
		map.put("_emptyTravel", CheECStateBizMetafield.EMPTY_TRAVEL);
		map.put("_lastPosition", CheECStateBizMetafield.LAST_POSITION);
		map.put("_lastPut", CheECStateBizMetafield.LAST_PUT);
		map.put("_planPosition", CheECStateBizMetafield.PLAN_POSITION);
		map.put("_currentPositionSectionIndex", CheECStateBizMetafield.CURRENT_POSITION_SECTION_INDEX);
		map.put("_lastPositionSectionIndex", CheECStateBizMetafield.LAST_POSITION_SECTION_INDEX);
		map.put("_assignedChe", CheECStateBizMetafield.ASSIGNED_CHE);
		map.put("_cheQualifiers", CheECStateBizMetafield.CHE_QUALIFIERS);
		map.put("_lastWorkInstructionReference", CheECStateBizMetafield.LAST_WORK_INSTRUCTION_REFERENCE);
		map.put("_inProgram", CheECStateBizMetafield.IN_PROGRAM);
		map.put("_jobStepState", CheECStateBizMetafield.JOB_STEP_STATE);
		map.put("_jobStepCompleteTime", CheECStateBizMetafield.JOB_STEP_COMPLETE_TIME);
		map.put("_lastJobstepTransition", CheECStateBizMetafield.LAST_JOBSTEP_TRANSITION);
		map.put("_currentlyToggledWiRef", CheECStateBizMetafield.CURRENTLY_TOGGLED_WI_REF);
		map.put("_acceptJobDonePressTime", CheECStateBizMetafield.ACCEPT_JOB_DONE_PRESS_TIME);
		map.put("_clerkPowReference", CheECStateBizMetafield.CLERK_POW_REFERENCE);
		map.put("_clerkVesselCode", CheECStateBizMetafield.CLERK_VESSEL_CODE);
		map.put("_clerkContainerKey", CheECStateBizMetafield.CLERK_CONTAINER_KEY);
		map.put("_clerkLastLandedChe", CheECStateBizMetafield.CLERK_LAST_LANDED_CHE);
		map.put("_clerkTeuLanded", CheECStateBizMetafield.CLERK_TEU_LANDED);
		map.put("_cheTrailer", CheECStateBizMetafield.CHE_TRAILER);
		map.put("_inCommsFail", CheECStateBizMetafield.IN_COMMS_FAIL);
		map.put("_chassisFetchReq", CheECStateBizMetafield.CHASSIS_FETCH_REQ);
		map.put("_manualDispatch", CheECStateBizMetafield.MANUAL_DISPATCH);
		map.put("_hasOverheightGear", CheECStateBizMetafield.HAS_OVERHEIGHT_GEAR);
		map.put("_firstLiftTookPlace", CheECStateBizMetafield.FIRST_LIFT_TOOK_PLACE);
		map.put("_loginName", CheECStateBizMetafield.LOGIN_NAME);
		map.put("_autoCheTechnicalStatus", CheECStateBizMetafield.AUTO_CHE_TECHNICAL_STATUS);
		map.put("_autoCheOperationalStatus", CheECStateBizMetafield.AUTO_CHE_OPERATIONAL_STATUS);
		map.put("_autoCheWorkStatus", CheECStateBizMetafield.AUTO_CHE_WORK_STATUS);
		map.put("_attachedChassisId", CheECStateBizMetafield.ATTACHED_CHASSIS_ID);
		map.put("_relativeQueuePositionForQC", CheECStateBizMetafield.RELATIVE_QUEUE_POSITION_FOR_QC);
		map.put("_waitingForTruckInsert", CheECStateBizMetafield.WAITING_FOR_TRUCK_INSERT);
		map.put("_cheLane", CheECStateBizMetafield.CHE_LANE);
		map.put("_hasTrailer", CheECStateBizMetafield.HAS_TRAILER);
		map.put("_workLoad", CheECStateBizMetafield.WORK_LOAD);
		map.put("_autoCheBatteryState", CheECStateBizMetafield.AUTO_CHE_BATTERY_STATE);
		map.put("_autoCheRunningHours", CheECStateBizMetafield.AUTO_CHE_RUNNING_HOURS);
		map.put("_liftOperationalStatus", CheECStateBizMetafield.LIFT_OPERATIONAL_STATUS);
		map.put("_isOcrDataBeingAccepted", CheECStateBizMetafield.IS_OCR_DATA_BEING_ACCEPTED);
		map.put("_cheLocPDSCoordinates", CheECStateBizMetafield.CHE_LOC_PDS_COORDINATES);
		map.put("_ecStateFlexString1", CheECStateBizMetafield.EC_STATE_FLEX_STRING_1);
		map.put("_ecStateFlexString2", CheECStateBizMetafield.EC_STATE_FLEX_STRING_2);
		map.put("_ecStateFlexString3", CheECStateBizMetafield.EC_STATE_FLEX_STRING_3);
		map.put("_cheUserVisibleSortString", CheECStateBizMetafield.CHE_USER_VISIBLE_SORT_STRING);
		map.put("_isCharging", CheECStateBizMetafield.IS_CHARGING);
		map.put("_assignToPool", CheECStateBizMetafield.ASSIGN_TO_POOL);
		map.put("_workLoadPredeck", CheECStateBizMetafield.WORK_LOAD_PREDECK);
		map.put("_cheLocOrientationDeg", CheECStateBizMetafield.CHE_LOC_ORIENTATION_DEG);
		// The wrapper rejects put or remove calls, so the table stays exactly as built here;
		// adding a new attribute means adding a put line above.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}

	/**
	 * Private so that INSTANCE, returned by getInstance, is the only instance; the class holds no
	 * per-instance state.
	 */
	private CheECStateBentoConverter() { }

	/**
	 * Builds a node by copying metadata from the object's meta() and then decoding the object's
	 * binary body field by field; throws IllegalArgumentException when the stream's major schema
	 * version differs from ENTITY_SCHEMA_MAJOR_VERSION.
	 */
	@NotNull
	@Override
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("CheECState");
		// The reader is consumed sequentially, with each read advancing past its value, so the
		// order of the read calls below is the wire format and must match the write order in
		// toXpsObject exactly.
		IXpsObjectReader reader = inXpsObject.getReader();

		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		// Origin and user details are stored as plain string attributes, so toXpsObject can
		// rebuild the metadata from the node alone.
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		// The body starts with two shorts, major then minor, widened to int. For example, a stream
		// written by toXpsObject carries 1 then 16.
		int entitySchemaMajorVersion = reader.readShort();
		int entitySchemaMinorVersion = reader.readShort();
		// Only the major version is rejected. Any minor value passes, including one above 16; in
		// that case every known field is read, and anything after _cheLocOrientationDeg is left
		// unread.
		if(entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
										   entitySchemaMajorVersion, entitySchemaMinorVersion,
										   ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			// The error is logged before throwing, so the mismatch is recorded even if a caller
			// swallows the exception. Example message for a 2.0 stream: "XpsObject has
			// incompatible major version 2.0; expected 1.16. [name]".
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}

		// Fields from here through _autoCheWorkStatus have no version check and are read from
		// every stream whose major version is 1.
		node.addByte("_cheStatus", reader.readByte());
		node.addByte("_talkStatus", reader.readByte());
		node.addByte("_messageStatus", reader.readByte());
		node.addInstant("_lastTime", reader.readUTC());
		node.addInstant("_timeCompleteLastJob", reader.readUTC());
		node.addInstant("_timeLogInOut", reader.readUTC());
		node.addInstant("_timeAvailableUnavailable", reader.readUTC());
		node.addInstant("_timeOutOfService", reader.readUTC());
		node.addInstant("_timeLift", reader.readUTC());
		node.addInstant("_timeFinish", reader.readUTC());
		node.addInstant("_timeDispatch", reader.readUTC());
		node.addInteger("_jobDistance", reader.readInt());
		node.addInteger("_toJobDistance", reader.readInt());
		node.addInteger("_ladenTravel", reader.readInt());
		node.addInteger("_emptyTravel", reader.readInt());
		node.addString("_lastPosition", reader.readString());
		node.addString("_lastPut", reader.readString());
		node.addString("_planPosition", reader.readString());
		node.addInteger("_currentPositionSectionIndex", reader.readInt());
		node.addInteger("_lastPositionSectionIndex", reader.readInt());
		node.addInteger("_assignedChe", reader.readInt());
		node.addString("_cheQualifiers", reader.readString());
		node.addLong("_lastWorkInstructionReference", reader.readLong());
		node.addByte("_inProgram", reader.readByte());
		node.addInteger("_jobStepState", reader.readInt());
		node.addInstant("_jobStepCompleteTime", reader.readUTC());
		node.addInstant("_lastJobstepTransition", reader.readUTC());
		node.addInteger("_currentlyToggledWiRef", reader.readInt());
		node.addInstant("_acceptJobDonePressTime", reader.readUTC());
		node.addInteger("_clerkPowReference", reader.readInt());
		node.addString("_clerkVesselCode", reader.readString());
		node.addInteger("_clerkContainerKey", reader.readInt());
		node.addInteger("_clerkLastLandedChe", reader.readInt());
		node.addInteger("_clerkTeuLanded", reader.readInt());
		node.addInteger("_cheTrailer", reader.readInt());
		node.addBoolean("_inCommsFail", reader.readBoolean());
		node.addBoolean("_chassisFetchReq", reader.readBoolean());
		node.addBoolean("_manualDispatch", reader.readBoolean());
		node.addBoolean("_hasOverheightGear", reader.readBoolean());
		node.addBoolean("_firstLiftTookPlace", reader.readBoolean());
		node.addString("_loginName", reader.readString());
		node.addString("_autoCheTechnicalStatus", reader.readString());
		node.addString("_autoCheOperationalStatus", reader.readString());
		node.addString("_autoCheWorkStatus", reader.readString());

		// Expect _attachedChassisId in version 1.2 or later
		if(entitySchemaMinorVersion < 2) {
			// Each optional field is gated on the minor version that introduced it, and skipping
			// the read when it is absent keeps the reader from consuming the next field's bytes.
			// Example: a 1.9 stream reads through _isOcrDataBeingAccepted and defaults everything
			// from _cheLocPDSCoordinates on, while a 1.1 stream defaults every field below.
			node.addString("_attachedChassisId", "");
		} else {
			// Read here, between _autoCheWorkStatus and _relativeQueuePositionForQC, matching the
			// write position in toXpsObject.
			node.addString("_attachedChassisId", reader.readString());
		}

		// Expect _relativeQueuePositionForQC and _waitingForTruckInsert in version 1.3 or later
		if(entitySchemaMinorVersion < 3) {
			// Both fields arrived in 1.3 and share one check; when present they are read float
			// first, then boolean, in the same order toXpsObject writes them.
			node.addFloat("_relativeQueuePositionForQC", 0.0f);
			node.addBoolean("_waitingForTruckInsert", false);
		} else {
			node.addFloat("_relativeQueuePositionForQC", reader.readFloat());
			node.addBoolean("_waitingForTruckInsert", reader.readBoolean());
		}

		// Expect _cheLane in version 1.4 or later
		if(entitySchemaMinorVersion < 4) {
			node.addByte("_cheLane", (byte)0);
		} else {
			node.addByte("_cheLane", reader.readByte());
		}

		// Expect _hasTrailer in version 1.5 or later
		if(entitySchemaMinorVersion < 5) {
			node.addByte("_hasTrailer", (byte)0);
		} else {
			node.addByte("_hasTrailer", reader.readByte());
		}

		// Expect _workLoad in version 1.6 or later
		if(entitySchemaMinorVersion < 6) {
			// The defaults chosen in these else-less branches (0, "", false, a default Point3D)
			// match the fallback values toXpsObject passes to its getters, so missing data
			// round-trips to the same values.
			node.addInteger("_workLoad", 0);
		} else {
			node.addInteger("_workLoad", reader.readInt());
		}

		// Expect _autoCheBatteryState and _autoCheRunningHours in version 1.7 or later
		if(entitySchemaMinorVersion < 7) {
			node.addString("_autoCheBatteryState", "");
			node.addInteger("_autoCheRunningHours", 0);
		} else {
			node.addString("_autoCheBatteryState", reader.readString());
			node.addInteger("_autoCheRunningHours", reader.readInt());
		}

		// Expect _liftOperationalStatus in version 1.8 or later
		if(entitySchemaMinorVersion < 8) {
			node.addString("_liftOperationalStatus", "");
		} else {
			node.addString("_liftOperationalStatus", reader.readString());
		}

		// Expect _isOcrDataBeingAccepted in version 1.9 or later
		if(entitySchemaMinorVersion < 9) {
			node.addBoolean("_isOcrDataBeingAccepted", false);
		} else {
			node.addBoolean("_isOcrDataBeingAccepted", reader.readBoolean());
		}

		// Expect _cheLocPDSCoordinates in version 1.10 or later
		if(entitySchemaMinorVersion < 10) {
			// An older stream gets a Point3D made by its no-argument constructor, the same default
			// toXpsObject uses when the attribute is absent.
			node.addPoint3D("_cheLocPDSCoordinates", new Point3D());
		} else {
			node.addPoint3D("_cheLocPDSCoordinates", reader.readPoint3D());
		}

		// Expect _ecStateFlexString1, _ecStateFlexString2, and _ecStateFlexString3 in version 1.11 or later
		if(entitySchemaMinorVersion < 11) {
			// The three flex strings arrived together in 1.11 and are read or defaulted as one
			// group, in order 1, 2, 3.
			node.addString("_ecStateFlexString1", "");
			node.addString("_ecStateFlexString2", "");
			node.addString("_ecStateFlexString3", "");
		} else {
			node.addString("_ecStateFlexString1", reader.readString());
			node.addString("_ecStateFlexString2", reader.readString());
			node.addString("_ecStateFlexString3", reader.readString());
		}

		// Expect _cheUserVisibleSortString in version 1.12 or later
		if(entitySchemaMinorVersion < 12) {
			node.addString("_cheUserVisibleSortString", "");
		} else {
			node.addString("_cheUserVisibleSortString", reader.readString());
		}

		// Expect _isCharging in version 1.13 or later
		if(entitySchemaMinorVersion < 13) {
			node.addBoolean("_isCharging", false);
		} else {
			node.addBoolean("_isCharging", reader.readBoolean());
		}

		// Expect _assignToPool in version 1.14 or later
		if(entitySchemaMinorVersion < 14) {
			node.addString("_assignToPool", "");
		} else {
			node.addString("_assignToPool", reader.readString());
		}

		// Expect _workLoadPredeck in version 1.15 or later
		if(entitySchemaMinorVersion < 15) {
			node.addInteger("_workLoadPredeck", 0);
		} else {
			node.addInteger("_workLoadPredeck", reader.readInt());
		}

		// Expect _cheLocOrientationDeg in version 1.16 or later
		if(entitySchemaMinorVersion < 16) {
			node.addDouble("_cheLocOrientationDeg", 0.0);
		} else {
			// The last field in the stream; a newer field would need its own minor-version check
			// after this one, a matching write at the end of toXpsObject and a raised
			// ENTITY_SCHEMA_MINOR_VERSION.
			node.addDouble("_cheLocOrientationDeg", reader.readDouble());
		}

		// Whatever the stream's minor version, the returned node carries every attribute key
		// listed in the map plus the originator, originatorId and userName strings.
		return node;
	}

	/**
	 * Rebuilds a binary XpsObject from a node: metadata first, then the version header and every
	 * field in the order toBento reads them.
	 */
	@NotNull
	@Override
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
		// Only originatorId and userName fall back to "?" when missing; the other metadata getters
		// are called without defaults, so those attributes must be present in the node.
		XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
													   inBentoNode.getString("originatorId", "?"),
													   inBentoNode.getString("userName", "?"),
													   inBentoNode.getLong("gkey"), inBentoNode.getInteger("tableId"),
													   inBentoNode.getLong("pkey"), inBentoNode.getString("name"),
													   inBentoNode.getInteger("objectVersion"));
		XpsObject xpsObject = new XpsObject(meta, 10);
		// The current version is always written regardless of where the node came from, so a node
		// decoded from, say, a 1.9 stream comes back as a 1.16 stream in which every optional
		// field is present.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// This block uses getters without defaults, matching the fields toBento reads
		// unconditionally, so each of these attributes is expected in the node.
		xpsObject.writeByte(inBentoNode.getByte("_cheStatus"));
		xpsObject.writeByte(inBentoNode.getByte("_talkStatus"));
		xpsObject.writeByte(inBentoNode.getByte("_messageStatus"));
		xpsObject.writeUTC(inBentoNode.getInstant("_lastTime"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeCompleteLastJob"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeLogInOut"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeAvailableUnavailable"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeOutOfService"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeLift"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeFinish"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeDispatch"));
		xpsObject.writeInt(inBentoNode.getInteger("_jobDistance"));
		xpsObject.writeInt(inBentoNode.getInteger("_toJobDistance"));
		xpsObject.writeInt(inBentoNode.getInteger("_ladenTravel"));
		xpsObject.writeInt(inBentoNode.getInteger("_emptyTravel"));
		xpsObject.writeString(inBentoNode.getString("_lastPosition"));
		xpsObject.writeString(inBentoNode.getString("_lastPut"));
		xpsObject.writeString(inBentoNode.getString("_planPosition"));
		xpsObject.writeInt(inBentoNode.getInteger("_currentPositionSectionIndex"));
		xpsObject.writeInt(inBentoNode.getInteger("_lastPositionSectionIndex"));
		xpsObject.writeInt(inBentoNode.getInteger("_assignedChe"));
		xpsObject.writeString(inBentoNode.getString("_cheQualifiers"));
		xpsObject.writeLong(inBentoNode.getLong("_lastWorkInstructionReference"));
		xpsObject.writeByte(inBentoNode.getByte("_inProgram"));
		xpsObject.writeInt(inBentoNode.getInteger("_jobStepState"));
		xpsObject.writeUTC(inBentoNode.getInstant("_jobStepCompleteTime"));
		xpsObject.writeUTC(inBentoNode.getInstant("_lastJobstepTransition"));
		xpsObject.writeInt(inBentoNode.getInteger("_currentlyToggledWiRef"));
		xpsObject.writeUTC(inBentoNode.getInstant("_acceptJobDonePressTime"));
		xpsObject.writeInt(inBentoNode.getInteger("_clerkPowReference"));
		xpsObject.writeString(inBentoNode.getString("_clerkVesselCode"));
		xpsObject.writeInt(inBentoNode.getInteger("_clerkContainerKey"));
		xpsObject.writeInt(inBentoNode.getInteger("_clerkLastLandedChe"));
		xpsObject.writeInt(inBentoNode.getInteger("_clerkTeuLanded"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_cheTrailer"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_inCommsFail"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_chassisFetchReq"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_manualDispatch"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_hasOverheightGear"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_firstLiftTookPlace"));
		xpsObject.writeString(inBentoNode.getString("_loginName"));
		xpsObject.writeString(inBentoNode.getString("_autoCheTechnicalStatus"));
		xpsObject.writeString(inBentoNode.getString("_autoCheOperationalStatus"));
		xpsObject.writeString(inBentoNode.getString("_autoCheWorkStatus"));

		// From here on each getter supplies the same default toBento assigns for older streams, so
		// nodes lacking later attributes still produce a complete 1.16 stream; the order mirrors
		// toBento's versioned blocks.
		xpsObject.writeString(inBentoNode.getString("_attachedChassisId", ""));
		xpsObject.writeFloat(inBentoNode.getFloat("_relativeQueuePositionForQC", 0.0f));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_waitingForTruckInsert", false));
		xpsObject.writeByte(inBentoNode.getByte("_cheLane", (byte)0));
		xpsObject.writeByte(inBentoNode.getByte("_hasTrailer", (byte)0));
		xpsObject.writeInt(inBentoNode.getInteger("_workLoad", 0));
		xpsObject.writeString(inBentoNode.getString("_autoCheBatteryState", ""));
		xpsObject.writeInt(inBentoNode.getInteger("_autoCheRunningHours", 0));
		xpsObject.writeString(inBentoNode.getString("_liftOperationalStatus", ""));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isOcrDataBeingAccepted", false));
		// A fresh Point3D is created for each call as the fallback, so a default point is written
		// whenever the node lacks this attribute.
		xpsObject.writePoint3D(inBentoNode.getPoint3D("_cheLocPDSCoordinates", new Point3D()));
		xpsObject.writeString(inBentoNode.getString("_ecStateFlexString1", ""));
		xpsObject.writeString(inBentoNode.getString("_ecStateFlexString2", ""));
		xpsObject.writeString(inBentoNode.getString("_ecStateFlexString3", ""));
		xpsObject.writeString(inBentoNode.getString("_cheUserVisibleSortString", ""));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isCharging", false));
		xpsObject.writeString(inBentoNode.getString("_assignToPool", ""));
		xpsObject.writeInt(inBentoNode.getInteger("_workLoadPredeck", 0));
		// Written last because toBento reads it last under the 1.16 check; the returned object
		// holds the full encoded body behind the given metadata.
		xpsObject.writeDouble(inBentoNode.getDouble("_cheLocOrientationDeg", 0.0));
		return xpsObject;
	}

	/**
	 * Returns the metafield registered for the attribute name, or null for a name not in the
	 * table, such as "originator" or any misspelled key.
	 */
	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Gives callers the shared converter; since the class has no instance fields, one object
	 * serves all threads.
	 */
	public static CheECStateBentoConverter getInstance() { return INSTANCE; }

	/**
	 * Created during class initialisation after the static map block above has run; the
	 * constructor reads no statics, so this ordering has no effect on its result.
	 */
	private static final CheECStateBentoConverter INSTANCE = new CheECStateBentoConverter();
	/**
	 * toBento rejects streams whose major version differs from this value, and toXpsObject writes
	 * it as the first short of every body.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Highest minor version this class knows: toXpsObject writes it, and toBento's checks run up
	 * to it, with 16 being the first version to carry _cheLocOrientationDeg.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 16;

	/**
	 * Used only to record the major-version mismatch in toBento before the exception is thrown.
	 */
	private static final Logger LOGGER = Logger.getLogger(CheECStateBentoConverter.class);
}
