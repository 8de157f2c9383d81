/*
 * Converts a ContainerMovement record in both directions. One form is an XpsObject: metadata plus
 * a binary payload read and written field by field. The other is a BentoNode of named, typed
 * attributes. The class also resolves attribute names to metafields. toBento copies the metadata,
 * reads a short major and minor version, and rejects any major other than 1. It then reads the
 * payload in a fixed order, filling defaults for the fields that older minor versions lack.
 * toXpsObject writes every field back under version 1.5, so a node built from an older payload
 * comes out in the newest layout. One instance, created in the static initializer after the
 * unmodifiable lookup map, is shared by all callers.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.ContainerMovementBizMetafield;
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
 * The Class ContainerMovementBentoConverter.
 *
 * This class is responsible for runtime conversion of the {@code ContainerMovement} XpsObject to its associated Bento model and vice-versa.
 */
@ThreadSafe
@Immutable
public final class ContainerMovementBentoConverter implements IBentoConverter {

	// ----------------------------------------------------
	// Member Variables
	// ----------------------------------------------------
	/** Mapping of Bento attribute names to their associated metafields */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	/** Singleton instance of this class */
	private static final ContainerMovementBentoConverter INSTANCE;

	/** Major version of the schema */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION	= 1;

	/** The latest minor version supported by this converter */
	private static final int ENTITY_SCHEMA_MINOR_VERSION	= 5;

	/** Class logger */
	private static final Logger LOGGER = Logger.getLogger(ContainerMovementBentoConverter.class);

	// ----------------------------------------------------
	// Static Initializer
	// ----------------------------------------------------	
	static {
		// initialize the mapping for attribute-to-metafield lookups		
		Map<String, MetafieldId> aMap = new HashMap<String, MetafieldId>();

		// Shared metadata attributes. toBento writes originator, originatorId and userName to the
		// node, but they have no entry here, so getBizMetaField returns null for them.
		aMap.put("gkey",									XpsObjectSharedBizMetafield.G_KEY);
		aMap.put("tableId",									XpsObjectSharedBizMetafield.TABLE_ID);
		aMap.put("pkey",									XpsObjectSharedBizMetafield.P_KEY);
		aMap.put("name",									XpsObjectSharedBizMetafield.ENTITY_NAME);
		aMap.put("objectVersion",							XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// our metafields start here
		aMap.put("_locType",								ContainerMovementBizMetafield.LOC_TYPE);
		// Entity attributes, keyed by the exact names used in toBento and toXpsObject, each paired
		// with its metafield.
		aMap.put("_locId", 									ContainerMovementBizMetafield.LOC_ID);
		aMap.put("_locSlot", 								ContainerMovementBizMetafield.LOC_SLOT);
		aMap.put("_locOrientation",  						ContainerMovementBizMetafield.LOC_ORIENTATION);
		aMap.put("_locPdsCoordinates", 						ContainerMovementBizMetafield.LOC_PDS_COORDINATES);
		aMap.put("_correctionOnly", 						ContainerMovementBizMetafield.CORRECTION_ONLY);
		aMap.put("_hasMoveInfo", 							ContainerMovementBizMetafield.HAS_MOVE_INFO);
		aMap.put("_moveKind", 								ContainerMovementBizMetafield.MOVE_KIND);
		aMap.put("_distToStart", 							ContainerMovementBizMetafield.DIST_TO_START);
		aMap.put("_distOfCarry", 							ContainerMovementBizMetafield.DIST_OF_CARRY);
		aMap.put("_timeCarryComplete", 						ContainerMovementBizMetafield.TIME_CARRY_COMPLETE);
		aMap.put("_timeDispatch", 							ContainerMovementBizMetafield.TIME_DISPATCH);
		aMap.put("_timeFetch", 								ContainerMovementBizMetafield.TIME_FETCH);
		aMap.put("_timeDischarge", 							ContainerMovementBizMetafield.TIME_DISCHARGE);
		aMap.put("_timePut", 								ContainerMovementBizMetafield.TIME_PUT);
		aMap.put("_timeCarryCheFetchReady",   				ContainerMovementBizMetafield.TIME_CARRY_CHE_FETCH_READY);
		aMap.put("_timeCarryChePutReady", 					ContainerMovementBizMetafield.TIME_CARRY_CHE_PUT_READY);
		aMap.put("_timeCarryCheDispatch", 	  				ContainerMovementBizMetafield.TIME_CARRY_CHE_DISPATCH);
		aMap.put("_rehandleCount", 							ContainerMovementBizMetafield.REHANDLE_COUNT);
		aMap.put("_twinFetch", 								ContainerMovementBizMetafield.TWIN_FETCH);
		aMap.put("_twinCarry", 								ContainerMovementBizMetafield.TWIN_CARRY);
		aMap.put("_twinPut", 								ContainerMovementBizMetafield.TWIN_PUT);
		aMap.put("_serviceOrder", 							ContainerMovementBizMetafield.SERVICE_ORDER);
		aMap.put("_cheIndexFetch",							ContainerMovementBizMetafield.CHE_INDEX_FETCH);
		aMap.put("_cheIndexCarry",							ContainerMovementBizMetafield.CHE_INDEX_CARRY);
		aMap.put("_cheIndexPut",							ContainerMovementBizMetafield.CHE_INDEX_PUT);
		// These last four entries are the fields gated by minor version in toBento: _wiPow from 2,
		// _locSlotOnCarriage from 3, _tzArrivalTime from 4 and _ecsUnitRef from 5.
		aMap.put("_wiPow",									ContainerMovementBizMetafield.WI_POW);
		aMap.put("_locSlotOnCarriage",						ContainerMovementBizMetafield.LOC_SLOT_ON_CARRIAGE);
		aMap.put("_tzArrivalTime",  						ContainerMovementBizMetafield.TZ_ARRIVAL_TIME);
		aMap.put("_ecsUnitRef",  							ContainerMovementBizMetafield.ECS_UNIT_REF);
		// Unmodifiable, so the shared singleton holds no state that can change after class
		// initialization.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(aMap);
	
		// load the singleton instance of this class
		INSTANCE = new ContainerMovementBentoConverter();
	}

	// ----------------------------------------------------
	// Constructor
	// ----------------------------------------------------
	/**
	 * Instantiates a new ContainerMovementBentoConverter.
	 */
	private ContainerMovementBentoConverter() {
		// prevent instantiation
	}

	// ----------------------------------------------------
	// Public Methods
	// ----------------------------------------------------	

	/**
	 * {@inheritDoc}
	 */
	@NotNull
	@Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
		final BentoNode bentoNode = new BentoNode("ContainerMovement");
		// Each read call takes the next value from the payload, so the sequence below must match
		// the writes in toXpsObject field for field and type for type.
		final IXpsObjectReader reader = inXpsObject.getReader();

		// always start with meta-data
		bentoNode.addLong("gkey", inXpsObject.meta().getGkey());
		bentoNode.addInteger("tableId", inXpsObject.meta().getTableId());
		bentoNode.addLong("pkey", inXpsObject.meta().getPkey());
		// Kept in a local so the version error message can name the entity.
		final String entityName = inXpsObject.meta().getEntityName();
		bentoNode.addString("name", entityName);
		bentoNode.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		bentoNode.addString("originator", inXpsObject.getOriginator().getName());
		bentoNode.addString("originatorId", inXpsObject.getOriginatorId());
		bentoNode.addString("userName", inXpsObject.meta().getUserName());

		// now move on to entity-specific properties
		final int versionMajor = reader.readShort(); // read and verify version information
		// Only the major version is checked. The minor version decides which optional trailing
		// fields are read further down.
		final int versionMinor = reader.readShort();
		
		// A different major version means the layout is unknown, so the method logs the error and
		// throws IllegalArgumentException before reading any field. For example, a payload
		// beginning with 0 and 9 is reported as 0.9 against the expected 1.5.
		if (versionMajor != ENTITY_SCHEMA_MAJOR_VERSION) {
			final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					versionMajor, versionMinor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}	
		// Fields present since 1.0, read in this exact order: a char, two strings, a byte, a
		// point, two booleans, a string, two ints, eight instants, an int, three booleans, a
		// string and three ints.
		bentoNode.addChar("_locType", reader.readChar());
		bentoNode.addString("_locId", reader.readString());
		bentoNode.addString("_locSlot", reader.readString());
		bentoNode.addByte("_locOrientation", reader.readByte());
		bentoNode.addPoint3D("_locPdsCoordinates", reader.readPoint3D());
		bentoNode.addBoolean("_correctionOnly", reader.readBoolean());
		bentoNode.addBoolean("_hasMoveInfo", reader.readBoolean());
		bentoNode.addString("_moveKind", reader.readString());
		bentoNode.addInteger("_distToStart", reader.readInt());
		bentoNode.addInteger("_distOfCarry", reader.readInt());
		// Each readUTC result is stored as a Bento instant, and toXpsObject turns it back with
		// writeUTC.
		bentoNode.addInstant("_timeCarryComplete", reader.readUTC());
		bentoNode.addInstant("_timeDispatch", reader.readUTC());
		bentoNode.addInstant("_timeFetch", reader.readUTC());
		bentoNode.addInstant("_timeDischarge", reader.readUTC());
		bentoNode.addInstant("_timePut", reader.readUTC());
		bentoNode.addInstant("_timeCarryCheFetchReady", reader.readUTC());
		bentoNode.addInstant("_timeCarryChePutReady", reader.readUTC());
		bentoNode.addInstant("_timeCarryCheDispatch",	reader.readUTC());
		bentoNode.addInteger("_rehandleCount", reader.readInt());
		bentoNode.addBoolean("_twinFetch", reader.readBoolean());
		bentoNode.addBoolean("_twinCarry", reader.readBoolean());
		bentoNode.addBoolean("_twinPut", reader.readBoolean());
		bentoNode.addString("_serviceOrder", reader.readString());
		bentoNode.addInteger("_cheIndexFetch", reader.readInt());
		bentoNode.addInteger("_cheIndexCarry", reader.readInt());
		bentoNode.addInteger("_cheIndexPut", reader.readInt());

		// Each optional field is read only when the payload's minor version is at least the
		// version that added it. Otherwise a default is stored without touching the reader, so
		// every 1.x payload gives the same set of attributes. For a 1.3 payload, _wiPow and
		// _locSlotOnCarriage come from the stream, while _tzArrivalTime and _ecsUnitRef take their
		// defaults.
		if (versionMinor < 2) {
			bentoNode.addString("_wiPow", "");
		} else {
			bentoNode.addString("_wiPow", reader.readString());
		}

		if (versionMinor < 3) {
			bentoNode.addInteger("_locSlotOnCarriage", 0);
		} else {
			bentoNode.addInteger("_locSlotOnCarriage", reader.readInt());
		}

		if (versionMinor < 4) {
			// The default instant is whatever BentoInstant.parseStringToDate returns for null.
			// toXpsObject falls back to the same value when the attribute is absent.
			bentoNode.addInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null));
		} else {
			bentoNode.addInstant("_tzArrivalTime", reader.readUTC());
		}

		// Any minor version of 5 or more reads _ecsUnitRef from the stream.
		if (versionMinor < 5) {
			bentoNode.addString("_ecsUnitRef", "");
		} else {
			bentoNode.addString("_ecsUnitRef", reader.readString());
		}

		return bentoNode;
	}

	/**
	 * {@inheritDoc}
	 */
	@NotNull
	@Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		// create the metadata object from the Bento representation
		final Originator originator = Originator.valueOf(inBentoNode.getString("originator"));
		// The two-argument getters give the fallback text ? for a node that lacks the attribute.
		// The other attributes here are read with no fallback.
		final String originatorId = inBentoNode.getString("originatorId", "?");
		final String userName = inBentoNode.getString("userName", "?");

		final long gkey = inBentoNode.getLong("gkey");
		final int tableId = inBentoNode.getInteger("tableId");
		final long pkey = inBentoNode.getLong("pkey");
		final String entityName = inBentoNode.getString("name");
		final int objectVersion = inBentoNode.getInteger("objectVersion");
		// Metadata is built first because the XpsObject is created from it before any payload is
		// written.
		final XpsObjectMetadata metadata = new XpsObjectMetadata(originator, originatorId, userName, gkey, tableId, pkey, entityName, objectVersion);

		// create a new XpsObject for this metadata
		final XpsObject xpsObject = new XpsObject(metadata, 10);
		// The payload is always stamped 1.5, whatever version the node came from. A node built
		// from a 1.1 payload is written back with an empty _wiPow, a _locSlotOnCarriage of 0, the
		// default arrival instant and an empty _ecsUnitRef appended, and so reads back as 1.5.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// Mirrors the read order in toBento. Changing the order or type of one write here without
		// the same change there misaligns every later field.
		xpsObject.writeChar(inBentoNode.getChar("_locType"));
		xpsObject.writeString(inBentoNode.getString("_locId"));
		xpsObject.writeString(inBentoNode.getString("_locSlot"));
		xpsObject.writeByte(inBentoNode.getByte("_locOrientation"));
		xpsObject.writePoint3D(inBentoNode.getPoint3D("_locPdsCoordinates"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_correctionOnly"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_hasMoveInfo"));
		xpsObject.writeString(inBentoNode.getString("_moveKind"));
		xpsObject.writeInt(inBentoNode.getInteger("_distToStart"));
		xpsObject.writeInt(inBentoNode.getInteger("_distOfCarry"));
		// The eight instants are written with writeUTC, matching the readUTC calls that toBento
		// makes at the same positions.
		xpsObject.writeUTC(inBentoNode.getInstant("_timeCarryComplete"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeDispatch"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeFetch"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeDischarge"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timePut"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeCarryCheFetchReady"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeCarryChePutReady"));
		xpsObject.writeUTC(inBentoNode.getInstant("_timeCarryCheDispatch"));
		xpsObject.writeInt(inBentoNode.getInteger("_rehandleCount"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinFetch"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinCarry"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_twinPut"));
		xpsObject.writeString(inBentoNode.getString("_serviceOrder"));
		xpsObject.writeInt(inBentoNode.getInteger("_cheIndexFetch"));
		xpsObject.writeInt(inBentoNode.getInteger("_cheIndexCarry"));
		xpsObject.writeInt(inBentoNode.getInteger("_cheIndexPut"));
		// These four trailing fields use defaults equal to those toBento fills for older payloads,
		// so a node that lacks them still yields a complete 1.5 payload.
		xpsObject.writeString(inBentoNode.getString("_wiPow", ""));
		xpsObject.writeInt(inBentoNode.getInteger("_locSlotOnCarriage", 0));
		xpsObject.writeUTC(inBentoNode.getInstant("_tzArrivalTime", BentoInstant.parseStringToDate(null)));
		xpsObject.writeString(inBentoNode.getString("_ecsUnitRef", ""));
		return xpsObject;
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// Returns null for any name not in the map.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Returns the singleton instance of this class
	 *
	 * @return singleton instance of this class
	 */
	public static ContainerMovementBentoConverter getInstance() {
		// The instance is created once during class initialization, so every call returns the same
		// object.
		return ContainerMovementBentoConverter.INSTANCE;
	}
}
