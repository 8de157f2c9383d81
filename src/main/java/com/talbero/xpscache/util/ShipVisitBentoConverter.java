/*
 * Converts a ship-visit cache entity between a positional binary XpsObject and a BentoNode of
 * named attributes, and maps those attribute names to business metafield ids. toBento copies the
 * header values from the object's metadata, checks the leading schema version, then reads each
 * payload field in a fixed order through the object's reader. toXpsObject is the inverse: it
 * rebuilds the metadata from the node's header attributes, writes the current schema version, and
 * writes the same fields in the same order and types. The payload carries no field names, so the
 * read sequence, the write sequence and the attribute map must all change together. The class
 * holds no instance state; callers share one instance from getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ShipVisitBizMetafield;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectConverterUtil;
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
 * Convert between a {@link BentoNode} and an {@link XpsObject}.
 */
@ThreadSafe
@Immutable
public final class ShipVisitBentoConverter implements IBentoConverter {

	/**
	 * Private so the only instance is the static INSTANCE handed out by getInstance; all data the
	 * methods use is static and final.
	 */
	private ShipVisitBentoConverter() {
	}

    /**
     * Convert the XPS Object to a Bento Node.
     */
    @Override
    @NotNull
	public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // The node is always labelled "ShipVisit"; each attribute added below becomes a named
        // child keyed exactly as toXpsObject looks it up.
        final BentoNode node = new BentoNode("ShipVisit");
        // The reader walks the payload as a cursor: every read consumes the next value, so the
        // order of reads below is the payload layout and must match the write order in
        // toXpsObject.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

    	// Header attributes come from the metadata, not the payload; toXpsObject reads back these
    	// same keys to rebuild XpsObjectMetadata.
    	node.addLong("gkey", inXpsObject.meta().getGkey());
    	node.addInteger("tableId", inXpsObject.meta().getTableId());
    	node.addLong("pkey", inXpsObject.meta().getPkey());
    	// Kept in a local because it is also appended in brackets to the version error message.
    	final String entityName = inXpsObject.meta().getEntityName();
    	node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    	// Stored by name; toXpsObject passes this string to Originator.valueOf, so a round trip
    	// needs getName to return a value valueOf accepts.
    	node.addString("originator", inXpsObject.getOriginator().getName());
    	node.addString("originatorId", inXpsObject.getOriginatorId());
    	node.addString("userName", inXpsObject.meta().getUserName());
        // The first two shorts of every payload are the schema version that toXpsObject writes
        // before any field; they must be read first so later reads line up.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major version must match. For example, a payload stamped 1.3 passes and is read
        // with today's field list, while 2.0 is rejected; the minor version affects only the
        // message.
        if(entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
        	// For a payload stamped 2.0 this reads "incompatible major version 2.0; expected 1.1."
        	// followed by the entity name in brackets.
        	String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
        				entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            // Logged before throwing so the mismatch is recorded even if a caller swallows the
            // exception; the partly filled node is dropped.
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

		// _visitReference - String
    	node.addString("_visitReference", objectReader.readString());

		// _flags - int
    	node.addInteger("_flags", objectReader.readInt());

		// _vesselCode - String
    	node.addString("_vesselCode", objectReader.readString());

		// _inVoyage - String
    	node.addString("_inVoyage", objectReader.readString());

		// _outVoyage - String
    	node.addString("_outVoyage", objectReader.readString());

		// _vesselClass - String
    	node.addString("_vesselClass", objectReader.readString());

		// _vesselName - String
    	node.addString("_vesselName", objectReader.readString());

		// _lineOperator - String
    	node.addString("_lineOperator", objectReader.readString());

		// _vesselBerth - String
    	node.addString("_vesselBerth", objectReader.readString());

		// _serviceReference - int
    	node.addInteger("_serviceReference", objectReader.readInt());

		// _serviceGkey - long
    	node.addLong("_serviceGkey", objectReader.readLong());

		// _currentPort - String
    	node.addString("_currentPort", objectReader.readString());

		// _starboardSideTo - boolean
    	node.addBoolean("_starboardSideTo", objectReader.readBoolean());

		// _sternSideTo - boolean
    	node.addBoolean("_sternSideTo", objectReader.readBoolean());

		// _britishWeight - boolean
    	node.addBoolean("_britishWeight", objectReader.readBoolean());

		// _britishHeight - boolean
    	node.addBoolean("_britishHeight", objectReader.readBoolean());

		// _fahrenheitTemperature - boolean
    	node.addBoolean("_fahrenheitTemperature", objectReader.readBoolean());

		// _eta - Instant
    	node.addInstant("_eta", objectReader.readUTC());

		// _etd - Instant
    	node.addInstant("_etd", objectReader.readUTC());

		// _ata - Instant
    	node.addInstant("_ata", objectReader.readUTC());

		// _atd - Instant
    	node.addInstant("_atd", objectReader.readUTC());

		// _gm - int
    	node.addInteger("_gm", objectReader.readInt());

		// _meanDraft - int
    	node.addInteger("_meanDraft", objectReader.readInt());

		// _trim - int
    	node.addInteger("_trim", objectReader.readInt());

		// _activateYard - Instant
    	node.addInstant("_activateYard", objectReader.readUTC());

		// _cargoCutoff - Instant
    	node.addInstant("_cargoCutoff", objectReader.readUTC());

		// _gantry - int
    	node.addInteger("_gantry", objectReader.readInt());

		// _startWork - Instant
    	node.addInstant("_startWork", objectReader.readUTC());

		// _inVesselReference - String
    	node.addString("_inVesselReference", objectReader.readString());

		// _lloydsCode - String
    	node.addString("_lloydsCode", objectReader.readString());

		// _visitPhase - int
    	node.addInteger("_visitPhase", objectReader.readInt());

		// _berthLocation - int
    	node.addInteger("_berthLocation", objectReader.readInt());

		// _bowToSternLength - int
    	node.addInteger("_bowToSternLength", objectReader.readInt());

		// _bridgeToBowLength - int
    	node.addInteger("_bridgeToBowLength", objectReader.readInt());

		// _estimatedLoads - int
    	node.addInteger("_estimatedLoads", objectReader.readInt());

		// _estimatedDischarges - int
    	node.addInteger("_estimatedDischarges", objectReader.readInt());

		// _arrivalOffPort - Instant
    	node.addInstant("_arrivalOffPort", objectReader.readUTC());

		// _lastSharedDataChange - Instant
    	node.addInstant("_lastSharedDataChange", objectReader.readUTC());

		// _revisionNumber - int
    	node.addInteger("_revisionNumber", objectReader.readInt());

		// _nationality - String
    	node.addString("_nationality", objectReader.readString());

		// _ingressVertex - int
    	node.addInteger("_ingressVertex", objectReader.readInt());

		// _egressVertex - int
    	node.addInteger("_egressVertex", objectReader.readInt());

		// _receiveStatus - String
    	node.addString("_receiveStatus", objectReader.readString());

		// _shipWidth - int
    	node.addInteger("_shipWidth", objectReader.readInt());

		// _distanceFromDock - int
    	node.addInteger("_distanceFromDock", objectReader.readInt());

		// _slipFold - int
    	node.addInteger("_slipFold", objectReader.readInt());

		// _slipWidth - int
    	node.addInteger("_slipWidth", objectReader.readInt());

		// _visitTerminal - String
    	node.addString("_visitTerminal", objectReader.readString());

		// _stationSmd - String
    	node.addString("_stationSmd", objectReader.readString());

		// _stationTime - Instant
    	node.addInstant("_stationTime", objectReader.readUTC());

		// _periodicStart - Instant
    	node.addInstant("_periodicStart", objectReader.readUTC());

		// _periodicEnd - Instant
    	node.addInstant("_periodicEnd", objectReader.readUTC());

		// _periodicRecur - long
    	node.addLong("_periodicRecur", objectReader.readLong());

		// _strategyReference - int
    	node.addInteger("_strategyReference", objectReader.readInt());

		// _absBerthCallType - int
    	node.addInteger("_absBerthCallType", objectReader.readInt());

		// _absBerthCallSlaveId - int
    	node.addInteger("_absBerthCallSlaveId", objectReader.readInt());

		// _absCallRemarks - String
    	node.addString("_absCallRemarks", objectReader.readString());

		// _stopWork - Instant
    	node.addInstant("_stopWork", objectReader.readUTC());

		// _absBollardAft - String
    	node.addString("_absBollardAft", objectReader.readString());

		// _absBollardFore - String
    	node.addString("_absBollardFore", objectReader.readString());

		// _absBollardAftOffset - String
    	node.addString("_absBollardAftOffset", objectReader.readString());

		// _absBollardForeOffset - String
    	node.addString("_absBollardForeOffset", objectReader.readString());

		// _estimatedOtherMoves - int
    	node.addInteger("_estimatedOtherMoves", objectReader.readInt());

		// _vesselCategory - int
    	node.addInteger("_vesselCategory", objectReader.readInt());

		// _nextPortOfCall - String
    	node.addString("_nextPortOfCall", objectReader.readString());

		// _previousPortOfCall - String
    	node.addString("_previousPortOfCall", objectReader.readString());

		// _sealCheckForDischarges - boolean
    	node.addBoolean("_sealCheckForDischarges", objectReader.readBoolean());

		// _sealCheckForLoads - boolean
    	node.addBoolean("_sealCheckForLoads", objectReader.readBoolean());

		// _callSign - String
    	node.addString("_callSign", objectReader.readString());

		// _berthAllocationStatus - String
    	node.addString("_berthAllocationStatus", objectReader.readString());

		// _updateCount - int
    	node.addInteger("_updateCount", objectReader.readInt());

		// _flexStrings - String[]
    	XpsObjectConverterUtil.addStringArray(objectReader, node, "_flexStrings");

		// _flexDates - Instant[]
    	XpsObjectConverterUtil.addInstantArray(objectReader, node, "_flexDates");

		// _vesselLoadSequencePattern - byte
    	node.addByte("_vesselLoadSequencePattern", objectReader.readByte());

		// _sharedLineOperators - String
    	node.addString("_sharedLineOperators", objectReader.readString());

        // The returned node holds the header attributes plus one attribute per payload field;
        // nothing here checks that the reader reached the end of the payload.
        return node;
	}

    /**
     * Builds a new XpsObject from a node produced by toBento. Only originatorId and userName fall
     * back to "?" when absent; every other attribute is fetched with no default. The node carries
     * no schema version, so the result is always stamped with the current constants, whatever
     * version the node was first read from.
     */
    @Override
    @NotNull
	public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // The originator attribute must be a name that Originator.valueOf accepts; header values
        // go into the metadata, not the payload.
        final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
        		inBentoNode.getString("originatorId", "?"),
        		inBentoNode.getString("userName", "?"),
        		inBentoNode.getLong("gkey"),
        		inBentoNode.getInteger("tableId"),
        		inBentoNode.getLong("pkey"),
        		inBentoNode.getString("name"),
        		inBentoNode.getInteger("objectVersion"));

        // The new object starts with an empty payload that the writes below fill strictly in
        // sequence.
        final XpsObject xpsObject = new XpsObject(meta, 10);

		// write entity schema version
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// Major then minor, two shorts, matching the two readShort calls that start toBento.
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // From here each write mirrors one read in toBento, in the same position and of the same
        // width; reordering or retyping a line here without changing toBento shifts every later
        // field.
        xpsObject.writeString(inBentoNode.getString("_visitReference"));
        xpsObject.writeInt(inBentoNode.getInteger("_flags"));
        xpsObject.writeString(inBentoNode.getString("_vesselCode"));
        xpsObject.writeString(inBentoNode.getString("_inVoyage"));
        xpsObject.writeString(inBentoNode.getString("_outVoyage"));
        xpsObject.writeString(inBentoNode.getString("_vesselClass"));
        xpsObject.writeString(inBentoNode.getString("_vesselName"));
        xpsObject.writeString(inBentoNode.getString("_lineOperator"));
        xpsObject.writeString(inBentoNode.getString("_vesselBerth"));
        // toBento reads this position back with readInt, so writeDBObjectID has to produce what a
        // single readInt consumes.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_serviceReference"));
        xpsObject.writeLong(inBentoNode.getLong("_serviceGkey"));
        xpsObject.writeString(inBentoNode.getString("_currentPort"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_starboardSideTo"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_sternSideTo"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_britishWeight"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_britishHeight"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_fahrenheitTemperature"));
        // Instants go through writeUTC, the counterpart of the readUTC calls toBento uses for
        // every Instant attribute.
        xpsObject.writeUTC(inBentoNode.getInstant("_eta"));
        xpsObject.writeUTC(inBentoNode.getInstant("_etd"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ata"));
        xpsObject.writeUTC(inBentoNode.getInstant("_atd"));
        xpsObject.writeInt(inBentoNode.getInteger("_gm"));
        xpsObject.writeInt(inBentoNode.getInteger("_meanDraft"));
        xpsObject.writeInt(inBentoNode.getInteger("_trim"));
        xpsObject.writeUTC(inBentoNode.getInstant("_activateYard"));
        xpsObject.writeUTC(inBentoNode.getInstant("_cargoCutoff"));
        xpsObject.writeInt(inBentoNode.getInteger("_gantry"));
        xpsObject.writeUTC(inBentoNode.getInstant("_startWork"));
        xpsObject.writeString(inBentoNode.getString("_inVesselReference"));
        xpsObject.writeString(inBentoNode.getString("_lloydsCode"));
        xpsObject.writeInt(inBentoNode.getInteger("_visitPhase"));
        xpsObject.writeInt(inBentoNode.getInteger("_berthLocation"));
        xpsObject.writeInt(inBentoNode.getInteger("_bowToSternLength"));
        xpsObject.writeInt(inBentoNode.getInteger("_bridgeToBowLength"));
        xpsObject.writeInt(inBentoNode.getInteger("_estimatedLoads"));
        xpsObject.writeInt(inBentoNode.getInteger("_estimatedDischarges"));
        xpsObject.writeUTC(inBentoNode.getInstant("_arrivalOffPort"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastSharedDataChange"));
        xpsObject.writeInt(inBentoNode.getInteger("_revisionNumber"));
        xpsObject.writeString(inBentoNode.getString("_nationality"));
        xpsObject.writeInt(inBentoNode.getInteger("_ingressVertex"));
        xpsObject.writeInt(inBentoNode.getInteger("_egressVertex"));
        xpsObject.writeString(inBentoNode.getString("_receiveStatus"));
        xpsObject.writeInt(inBentoNode.getInteger("_shipWidth"));
        xpsObject.writeInt(inBentoNode.getInteger("_distanceFromDock"));
        xpsObject.writeInt(inBentoNode.getInteger("_slipFold"));
        xpsObject.writeInt(inBentoNode.getInteger("_slipWidth"));
        xpsObject.writeString(inBentoNode.getString("_visitTerminal"));
        xpsObject.writeString(inBentoNode.getString("_stationSmd"));
        xpsObject.writeUTC(inBentoNode.getInstant("_stationTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_periodicStart"));
        xpsObject.writeUTC(inBentoNode.getInstant("_periodicEnd"));
        // A long, matching the readLong in toBento; writing an int here would misalign all
        // following fields.
        xpsObject.writeLong(inBentoNode.getLong("_periodicRecur"));
        // Like _serviceReference, written as a DBObjectID and read back in toBento with readInt.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_strategyReference"));
        xpsObject.writeInt(inBentoNode.getInteger("_absBerthCallType"));
        xpsObject.writeInt(inBentoNode.getInteger("_absBerthCallSlaveId"));
        xpsObject.writeString(inBentoNode.getString("_absCallRemarks"));
        xpsObject.writeUTC(inBentoNode.getInstant("_stopWork"));
        xpsObject.writeString(inBentoNode.getString("_absBollardAft"));
        xpsObject.writeString(inBentoNode.getString("_absBollardFore"));
        xpsObject.writeString(inBentoNode.getString("_absBollardAftOffset"));
        xpsObject.writeString(inBentoNode.getString("_absBollardForeOffset"));
        xpsObject.writeInt(inBentoNode.getInteger("_estimatedOtherMoves"));
        xpsObject.writeInt(inBentoNode.getInteger("_vesselCategory"));
        xpsObject.writeString(inBentoNode.getString("_nextPortOfCall"));
        xpsObject.writeString(inBentoNode.getString("_previousPortOfCall"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_sealCheckForDischarges"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_sealCheckForLoads"));
        xpsObject.writeString(inBentoNode.getString("_callSign"));
        xpsObject.writeString(inBentoNode.getString("_berthAllocationStatus"));
        xpsObject.writeInt(inBentoNode.getInteger("_updateCount"));
        // The array encoding is left to XpsObjectConverterUtil; its write methods must agree with
        // the addStringArray and addInstantArray calls toBento uses at the same position.
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_flexStrings", xpsObject);
        XpsObjectConverterUtil.writeInstantArray(inBentoNode, "_flexDates", xpsObject);
        // A single byte, matching readByte in toBento.
        xpsObject.writeByte(inBentoNode.getByte("_vesselLoadSequencePattern"));
        xpsObject.writeString(inBentoNode.getString("_sharedLineOperators"));

    	// The metadata came from the node's header attributes and the payload holds the version
    	// header followed by every field in order.
    	return xpsObject;
	}

    /**
     * Maps each Bento attribute name to its business metafield id. Covers the header keys gkey,
     * tableId, pkey, name and objectVersion and every payload attribute, but not originator,
     * originatorId or userName, so lookups for those three return null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
    	    // Filled in a local HashMap and wrapped only after all entries are added, so no code
    	    // ever sees a partly filled map.
    	    final HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    	    // Header keys map to constants from XpsObjectSharedBizMetafield rather than
    	    // ShipVisitBizMetafield.
    	    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    	    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    	    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    	    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    	    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // One entry per payload attribute written by toBento; a new field needs an entry here as
        // well as a read in toBento and a write in toXpsObject.
        map.put("_visitReference", ShipVisitBizMetafield.VISIT_REFERENCE);
        map.put("_flags", ShipVisitBizMetafield.FLAGS);
        map.put("_vesselCode", ShipVisitBizMetafield.VESSEL_CODE);
        map.put("_inVoyage", ShipVisitBizMetafield.IN_VOYAGE);
        map.put("_outVoyage", ShipVisitBizMetafield.OUT_VOYAGE);
        map.put("_vesselClass", ShipVisitBizMetafield.VESSEL_CLASS);
        map.put("_vesselName", ShipVisitBizMetafield.VESSEL_NAME);
        map.put("_lineOperator", ShipVisitBizMetafield.LINE_OPERATOR);
        map.put("_vesselBerth", ShipVisitBizMetafield.VESSEL_BERTH);
        map.put("_serviceReference", ShipVisitBizMetafield.SERVICE_REFERENCE);
        map.put("_serviceGkey", ShipVisitBizMetafield.SERVICE_GKEY);
        map.put("_currentPort", ShipVisitBizMetafield.CURRENT_PORT);
        map.put("_starboardSideTo", ShipVisitBizMetafield.STARBOARD_SIDE_TO);
        map.put("_sternSideTo", ShipVisitBizMetafield.STERN_SIDE_TO);
        map.put("_britishWeight", ShipVisitBizMetafield.BRITISH_WEIGHT);
        map.put("_britishHeight", ShipVisitBizMetafield.BRITISH_HEIGHT);
        map.put("_fahrenheitTemperature", ShipVisitBizMetafield.FAHRENHEIT_TEMPERATURE);
        map.put("_eta", ShipVisitBizMetafield.ETA);
        map.put("_etd", ShipVisitBizMetafield.ETD);
        map.put("_ata", ShipVisitBizMetafield.ATA);
        map.put("_atd", ShipVisitBizMetafield.ATD);
        map.put("_gm", ShipVisitBizMetafield.GM);
        map.put("_meanDraft", ShipVisitBizMetafield.MEAN_DRAFT);
        map.put("_trim", ShipVisitBizMetafield.TRIM);
        map.put("_activateYard", ShipVisitBizMetafield.ACTIVATE_YARD);
        map.put("_cargoCutoff", ShipVisitBizMetafield.CARGO_CUTOFF);
        map.put("_gantry", ShipVisitBizMetafield.GANTRY);
        map.put("_startWork", ShipVisitBizMetafield.START_WORK);
        map.put("_inVesselReference", ShipVisitBizMetafield.IN_VESSEL_REFERENCE);
        map.put("_lloydsCode", ShipVisitBizMetafield.LLOYDS_CODE);
        map.put("_visitPhase", ShipVisitBizMetafield.VISIT_PHASE);
        map.put("_berthLocation", ShipVisitBizMetafield.BERTH_LOCATION);
        map.put("_bowToSternLength", ShipVisitBizMetafield.BOW_TO_STERN_LENGTH);
        map.put("_bridgeToBowLength", ShipVisitBizMetafield.BRIDGE_TO_BOW_LENGTH);
        map.put("_estimatedLoads", ShipVisitBizMetafield.ESTIMATED_LOADS);
        map.put("_estimatedDischarges", ShipVisitBizMetafield.ESTIMATED_DISCHARGES);
        map.put("_arrivalOffPort", ShipVisitBizMetafield.ARRIVAL_OFF_PORT);
        map.put("_lastSharedDataChange", ShipVisitBizMetafield.LAST_SHARED_DATA_CHANGE);
        map.put("_revisionNumber", ShipVisitBizMetafield.REVISION_NUMBER);
        map.put("_nationality", ShipVisitBizMetafield.NATIONALITY);
        map.put("_ingressVertex", ShipVisitBizMetafield.INGRESS_VERTEX);
        map.put("_egressVertex", ShipVisitBizMetafield.EGRESS_VERTEX);
        map.put("_receiveStatus", ShipVisitBizMetafield.RECEIVE_STATUS);
        map.put("_shipWidth", ShipVisitBizMetafield.SHIP_WIDTH);
        map.put("_distanceFromDock", ShipVisitBizMetafield.DISTANCE_FROM_DOCK);
        map.put("_slipFold", ShipVisitBizMetafield.SLIP_FOLD);
        map.put("_slipWidth", ShipVisitBizMetafield.SLIP_WIDTH);
        map.put("_visitTerminal", ShipVisitBizMetafield.VISIT_TERMINAL);
        map.put("_stationSmd", ShipVisitBizMetafield.STATION_SMD);
        map.put("_stationTime", ShipVisitBizMetafield.STATION_TIME);
        map.put("_periodicStart", ShipVisitBizMetafield.PERIODIC_START);
        map.put("_periodicEnd", ShipVisitBizMetafield.PERIODIC_END);
        map.put("_periodicRecur", ShipVisitBizMetafield.PERIODIC_RECUR);
        map.put("_strategyReference", ShipVisitBizMetafield.STRATEGY_REFERENCE);
        map.put("_absBerthCallType", ShipVisitBizMetafield.ABS_BERTH_CALL_TYPE);
        map.put("_absBerthCallSlaveId", ShipVisitBizMetafield.ABS_BERTH_CALL_SLAVE_ID);
        map.put("_absCallRemarks", ShipVisitBizMetafield.ABS_CALL_REMARKS);
        map.put("_stopWork", ShipVisitBizMetafield.STOP_WORK);
        map.put("_absBollardAft", ShipVisitBizMetafield.ABS_BOLLARD_AFT);
        map.put("_absBollardFore", ShipVisitBizMetafield.ABS_BOLLARD_FORE);
        map.put("_absBollardAftOffset", ShipVisitBizMetafield.ABS_BOLLARD_AFT_OFFSET);
        map.put("_absBollardForeOffset", ShipVisitBizMetafield.ABS_BOLLARD_FORE_OFFSET);
        map.put("_estimatedOtherMoves", ShipVisitBizMetafield.ESTIMATED_OTHER_MOVES);
        map.put("_vesselCategory", ShipVisitBizMetafield.VESSEL_CATEGORY);
        map.put("_nextPortOfCall", ShipVisitBizMetafield.NEXT_PORT_OF_CALL);
        map.put("_previousPortOfCall", ShipVisitBizMetafield.PREVIOUS_PORT_OF_CALL);
        map.put("_sealCheckForDischarges", ShipVisitBizMetafield.SEAL_CHECK_FOR_DISCHARGES);
        map.put("_sealCheckForLoads", ShipVisitBizMetafield.SEAL_CHECK_FOR_LOADS);
        map.put("_callSign", ShipVisitBizMetafield.CALL_SIGN);
        map.put("_berthAllocationStatus", ShipVisitBizMetafield.BERTH_ALLOCATION_STATUS);
        map.put("_updateCount", ShipVisitBizMetafield.UPDATE_COUNT);
        // Array attributes map to a single metafield covering the whole array, not one per
        // element.
        map.put("_flexStrings", ShipVisitBizMetafield.FLEX_STRINGS);
        map.put("_flexDates", ShipVisitBizMetafield.FLEX_DATES);
        map.put("_vesselLoadSequencePattern", ShipVisitBizMetafield.VESSEL_LOAD_SEQUENCE_PATTERN);
        map.put("_sharedLineOperators", ShipVisitBizMetafield.SHARED_LINE_OPERATORS);
        // The only other reference to the HashMap is the local variable, so after this the map
        // cannot change.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}

	/**
     * Return the singleton instance of this converter singleton class for this entity type.
     */
	public static ShipVisitBentoConverter getInstance() {
    	// Always the same object, created once when the class initialises; it has no mutable state
    	// to share.
    	return INSTANCE;
	}

    // Singleton instance of the converter.
    private static final ShipVisitBentoConverter INSTANCE = new ShipVisitBentoConverter();

    // Entity Schema Version for major changes to the structure of the XpsObject
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written into every payload by toXpsObject and shown in the error message, but never compared
     * on read.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Used only to record the major-version mismatch in toBento.
     */
    private static final Logger LOGGER = Logger.getLogger(ShipVisitBentoConverter.class);

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Plain lookup in the unmodifiable map; a name not in the map yields null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }
}
