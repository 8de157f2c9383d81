/*
 * Converts a train visit between its binary XpsObject encoding and a BentoNode, in both
 * directions. toBento copies the shared metadata from meta() onto the node, checks a two-short
 * version header, and then reads a long, fixed sequence of typed fields (strings, booleans, ints,
 * longs and UTC instants) from the object's reader. toXpsObject rebuilds the metadata from node
 * attributes, writes the header, and writes the same fields in the same order. Because the reader
 * is purely positional, the write sequence and the read sequence define one binary layout and must
 * change together. getBizMetaField maps node attribute names to metafields through a fixed,
 * unmodifiable table, and the class is used through one shared, stateless instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TrainVisitBizMetafield;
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
public final class TrainVisitBentoConverter implements IBentoConverter
{
	/**
	 * Lookup from node attribute name to metafield. Its keys are the five shared metadata names
	 * plus the payload names that toBento adds; originator, originatorId and userName have no
	 * entry.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
	static
	{
		Map<String, MetafieldId> entityMap = new HashMap<>();
		entityMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		entityMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		entityMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		entityMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		entityMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// TrainVisit's fields.
		entityMap.put("_trainRef", TrainVisitBizMetafield.TRAIN_REF);
		entityMap.put("_inBound", TrainVisitBizMetafield.IN_BOUND);
		entityMap.put("_track", TrainVisitBizMetafield.TRACK);
		entityMap.put("_destination", TrainVisitBizMetafield.DESTINATION);
		entityMap.put("_serviceReference", TrainVisitBizMetafield.SERVICE_REFERENCE);
		entityMap.put("_serviceGkey", TrainVisitBizMetafield.SERVICE_GKEY);
		entityMap.put("_lineOp", TrainVisitBizMetafield.LINE_OP);
		entityMap.put("_trainName", TrainVisitBizMetafield.TRAIN_NAME);
		entityMap.put("_trainCusName1", TrainVisitBizMetafield.TRAIN_CUS_NAME_1);
		entityMap.put("_trainCusName2", TrainVisitBizMetafield.TRAIN_CUS_NAME_2);
		entityMap.put("_arrivalOffPort", TrainVisitBizMetafield.ARRIVAL_OFF_PORT);
		entityMap.put("_eta", TrainVisitBizMetafield.ETA);
		entityMap.put("_startWork", TrainVisitBizMetafield.START_WORK);
		entityMap.put("_stopWork", TrainVisitBizMetafield.STOP_WORK);
		entityMap.put("_etd", TrainVisitBizMetafield.ETD);
		entityMap.put("_leaveOffPort", TrainVisitBizMetafield.LEAVE_OFF_PORT);
		entityMap.put("_visitPhase", TrainVisitBizMetafield.VISIT_PHASE);
		entityMap.put("_periodicStart", TrainVisitBizMetafield.PERIODIC_START);
		entityMap.put("_periodicEnd", TrainVisitBizMetafield.PERIODIC_END);
		entityMap.put("_periodicRecur", TrainVisitBizMetafield.PERIODIC_RECUR);
		entityMap.put("_estLoads", TrainVisitBizMetafield.EST_LOADS);
		entityMap.put("_estDischarges", TrainVisitBizMetafield.EST_DISCHARGES);
		entityMap.put("_ata", TrainVisitBizMetafield.ATA);
		entityMap.put("_atd", TrainVisitBizMetafield.ATD);
		entityMap.put("_visitPhaseComment", TrainVisitBizMetafield.VISIT_PHASE_COMMENT);
		entityMap.put("_trainCusName3", TrainVisitBizMetafield.TRAIN_CUS_NAME_3);
		entityMap.put("_trainMaxWeight", TrainVisitBizMetafield.TRAIN_MAX_WEIGHT);
		entityMap.put("_trainMaxLength", TrainVisitBizMetafield.TRAIN_MAX_LENGTH);
		entityMap.put("_trainTerminalCode", TrainVisitBizMetafield.TRAIN_TERMINAL_CODE);
		entityMap.put("_hostDeletedThisTrain", TrainVisitBizMetafield.HOST_DELETED_THIS_TRAIN);
		entityMap.put("_trainUser1", TrainVisitBizMetafield.TRAIN_USER_1);
		entityMap.put("_trainUser2", TrainVisitBizMetafield.TRAIN_USER_2);
		entityMap.put("_trainUser3", TrainVisitBizMetafield.TRAIN_USER_3);
		entityMap.put("_trainUser4", TrainVisitBizMetafield.TRAIN_USER_4);
		entityMap.put("_trainRailOp", TrainVisitBizMetafield.TRAIN_RAIL_OP);
		entityMap.put("_trainVisitNotes", TrainVisitBizMetafield.TRAIN_VISIT_NOTES);

		// Only this read-only view is published, so the table stays fixed after static
		// initialisation.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(entityMap);
	}

	/**
	 * The sole instance; the constructor is private and there are no instance fields.
	 */
	private static final TrainVisitBentoConverter INSTANCE = new TrainVisitBentoConverter();

	@SuppressWarnings("UnusedDeclaration")
	public static TrainVisitBentoConverter getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The header that toXpsObject stamps. toBento compares only the major number, and the minor
	 * number appears only in the error text.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	private static final Logger LOGGER = Logger.getLogger(TrainVisitBentoConverter.class);

	private TrainVisitBentoConverter()
	{
	}

	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject)
	{
		// Unlike the metadata attributes, the payload attributes added below carry types that must
		// match those written in toXpsObject, because each read consumes only the bytes of its own
		// type.
		BentoNode bento = new BentoNode("TrainVisit");
		IXpsObjectReader reader = inXpsObject.getReader();

		bento.addLong("gkey", inXpsObject.meta().getGkey());
		bento.addInteger("tableId", inXpsObject.meta().getTableId());
		bento.addLong("pkey", inXpsObject.meta().getPkey());

		final String name = inXpsObject.meta().getEntityName();
		bento.addString("name", name);

		bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		bento.addString("originator", inXpsObject.getOriginator().getName());
		bento.addString("originatorId", inXpsObject.getOriginatorId());
		bento.addString("userName", inXpsObject.meta().getUserName());

		// The header shorts come first in the byte stream, so they must be read before any payload
		// field.
		final int major = reader.readShort();
		final int minor = reader.readShort();

		// Example: data stamped 3.0 throws IllegalArgumentException with "incompatible major
		// version 3.0; expected 1.1." and the entity name. Data stamped 1.4 is read normally.
		if (major != ENTITY_SCHEMA_MAJOR_VERSION)
		{
			// Bad bad bad!
			final String errorMsg = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					major, minor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, name);
			LOGGER.error(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}

		// TrainVisit's attributes - make sure this is the same order EXACTLY as the
		// writes in toXpsObject.
		bento.addString("_trainRef", reader.readString());
		// A boolean sits between two strings here; reading it with any other type would shift
		// every following field.
		bento.addBoolean("_inBound", reader.readBoolean());
		bento.addString("_track", reader.readString());
		bento.addString("_destination", reader.readString());
		bento.addInteger("_serviceReference", reader.readInt());
		bento.addLong("_serviceGkey", reader.readLong());
		bento.addString("_lineOp", reader.readString());
		bento.addString("_trainName", reader.readString());
		bento.addString("_trainCusName1", reader.readString());
		bento.addString("_trainCusName2", reader.readString());
		// These six instants, from _arrivalOffPort to _leaveOffPort, are read in the same order as
		// the six writeUTC calls in toXpsObject.
		bento.addInstant("_arrivalOffPort", reader.readUTC());
		bento.addInstant("_eta", reader.readUTC());
		bento.addInstant("_startWork", reader.readUTC());
		bento.addInstant("_stopWork", reader.readUTC());
		bento.addInstant("_etd", reader.readUTC());
		bento.addInstant("_leaveOffPort", reader.readUTC());
		bento.addInteger("_visitPhase", reader.readInt());
		// _periodicStart and _periodicEnd are instants and _periodicRecur is a long; each read
		// type matches its write in toXpsObject.
		bento.addInstant("_periodicStart", reader.readUTC());
		bento.addInstant("_periodicEnd", reader.readUTC());
		bento.addLong("_periodicRecur", reader.readLong());
		bento.addInteger("_estLoads", reader.readInt());
		bento.addInteger("_estDischarges", reader.readInt());
		// _ata and _atd follow the two estimate ints, in the same order as their writeUTC calls.
		bento.addInstant("_ata", reader.readUTC());
		bento.addInstant("_atd", reader.readUTC());
		bento.addInteger("_visitPhaseComment", reader.readInt());
		bento.addString("_trainCusName3", reader.readString());
		bento.addInteger("_trainMaxWeight", reader.readInt());
		bento.addInteger("_trainMaxLength", reader.readInt());
		bento.addString("_trainTerminalCode", reader.readString());
		// _hostDeletedThisTrain is the second boolean in the layout, read between
		// _trainTerminalCode and the user fields.
		bento.addBoolean("_hostDeletedThisTrain", reader.readBoolean());
		bento.addString("_trainUser1", reader.readString());
		bento.addString("_trainUser2", reader.readString());
		bento.addString("_trainUser3", reader.readString());
		bento.addString("_trainUser4", reader.readString());
		bento.addString("_trainRailOp", reader.readString());
		// _trainVisitNotes is the last field in the layout. New fields can only be appended after
		// it if the matching write is added at the same position in toXpsObject.
		bento.addString("_trainVisitNotes", reader.readString());

		return bento;
	}

	@Override
	@NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode)
	{
		// Originator.valueOf must accept the stored originator string, which toBento fills from
		// getName(). originatorId and userName are given "?" as a fallback value.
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

		XpsObject obj = new XpsObject(meta, 10);  // the trailing 10 is a lame stab at size
		// The current version is always written, so the object passes the major check when it is
		// converted back by toBento.
		obj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		obj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// Write the fields in the same order as they are read in toBento.
		obj.writeString(inBentoNode.getString("_trainRef"));
		// Each Bento getter here must use the same type that toBento used to add the attribute:
		// boolean for _inBound and _hostDeletedThisTrain, and instant for the UTC fields.
		obj.writeBoolean(inBentoNode.getBoolean("_inBound"));
		obj.writeString(inBentoNode.getString("_track"));
		obj.writeString(inBentoNode.getString("_destination"));
		obj.writeDBObjectID(inBentoNode.getInteger("_serviceReference"));  // XXX note that this SHOULD be a DBObjectID
		obj.writeLong(inBentoNode.getLong("_serviceGkey"));
		obj.writeString(inBentoNode.getString("_lineOp"));
		obj.writeString(inBentoNode.getString("_trainName"));
		obj.writeString(inBentoNode.getString("_trainCusName1"));
		obj.writeString(inBentoNode.getString("_trainCusName2"));
		// Six timestamps in the same sequence that toBento reads them with readUTC.
		obj.writeUTC(inBentoNode.getInstant("_arrivalOffPort"));
		obj.writeUTC(inBentoNode.getInstant("_eta"));
		obj.writeUTC(inBentoNode.getInstant("_startWork"));
		obj.writeUTC(inBentoNode.getInstant("_stopWork"));
		obj.writeUTC(inBentoNode.getInstant("_etd"));
		obj.writeUTC(inBentoNode.getInstant("_leaveOffPort"));
		obj.writeInt(inBentoNode.getInteger("_visitPhase"));  // XXX note! this should be an enum
		obj.writeUTC(inBentoNode.getInstant("_periodicStart"));
		obj.writeUTC(inBentoNode.getInstant("_periodicEnd"));
		// _periodicRecur is written as a long, between the periodic instants and the estimate
		// ints.
		obj.writeLong(inBentoNode.getLong("_periodicRecur"));
		obj.writeInt(inBentoNode.getInteger("_estLoads"));
		obj.writeInt(inBentoNode.getInteger("_estDischarges"));
		obj.writeUTC(inBentoNode.getInstant("_ata"));
		obj.writeUTC(inBentoNode.getInstant("_atd"));
		obj.writeInt(inBentoNode.getInteger("_visitPhaseComment"));  // XXX should be an enum
		obj.writeString(inBentoNode.getString("_trainCusName3"));
		// Weight and length are written as ints, right after _trainCusName3, matching their reads
		// in toBento.
		obj.writeInt(inBentoNode.getInteger("_trainMaxWeight"));
		obj.writeInt(inBentoNode.getInteger("_trainMaxLength"));
		obj.writeString(inBentoNode.getString("_trainTerminalCode"));
		obj.writeBoolean(inBentoNode.getBoolean("_hostDeletedThisTrain"));
		obj.writeString(inBentoNode.getString("_trainUser1"));
		obj.writeString(inBentoNode.getString("_trainUser2"));
		obj.writeString(inBentoNode.getString("_trainUser3"));
		obj.writeString(inBentoNode.getString("_trainUser4"));
		obj.writeString(inBentoNode.getString("_trainRailOp"));
		obj.writeString(inBentoNode.getString("_trainVisitNotes"));

		return obj;
	}

	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName)
	{
		// Gives null for any attribute without an entry, including the metadata names that are
		// left out of the table.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}
}
