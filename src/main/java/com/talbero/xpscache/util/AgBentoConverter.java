/*
 * Converts the Ag entity between an XpsObject, whose attributes sit in a sequential binary stream,
 * and a BentoNode of named fields, in both directions through one shared instance. toBento copies
 * the metadata fields, then reads a two-short schema version followed by twenty-two attributes in
 * a fixed order. toXpsObject rebuilds the metadata and writes the same version and attributes in
 * the same order, so the two methods must change together. getBizMetaField looks a Bento field
 * name up in a read-only table built once at class load, and every field is static final.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AgBizMetafield;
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
 * <p>
 * Provides object specific logic to convert between XpsObject and IBentoNode.
 * </p>
 * <p>
 * The class-level annotations indicate this class is immutable and thread-safe.
 * </p>
 *
 */
@ThreadSafe
@Immutable
public final class AgBentoConverter implements IBentoConverter {

	/**
	 * Associates AgBentoConverter attributes to their associated AgBizMetafield.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	/**
	 * Provides a static reference to itself.
	 */
	private static final AgBentoConverter INSTANCE;
    /**
     * Compared against the version read from the stream in toBento and written into every
     * XpsObject built by toXpsObject, so objects built here are tagged 1.1.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Never checked on read; it only appears in the error message.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
	/**
	 * Assigned last in the static block; the constructor does not use it, so running the
	 * constructor before the logger is set is harmless.
	 */
	private static final Logger LOGGER;

	/**
	 * Private constructor prevents external instantiation.
	 */
	private AgBentoConverter() {
		super();
	}

	/**
	 * Convert an XpsObject to an IBentoNode.
	 *
	 * @param inXpsObject
	 *            The desired XpsObject to convert.
	 * @return an IBentoNode.
	 * @throws IllegalArgumentException
	 *             if the XpsObject has an invalid major version number.
	 */
	@Override
	@NotNull
	public final BentoNode toBento(@NotNull final XpsObject inXpsObject) {
		final BentoNode node = new BentoNode("Ag");
		// The reader is sequential: each read call takes the next value, so the order of the read
		// calls below decides which stream value lands in which Bento field.
		final IXpsObjectReader objectReader = inXpsObject.getReader();

		// Save XpsObject fields and attributes as Bento fields.

		// XpsObject level.
		node.addLong("gkey", inXpsObject.meta().getGkey());
		// Metadata comes from meta() and the originator getters, not from the reader, so these
		// lines consume no stream data.
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		// Stored via getName() and parsed back in toXpsObject with Originator.valueOf, so a round
		// trip relies on the two agreeing.
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		// Xps entity/attributes.
		final int entitySchemaMajorVersion = objectReader.readShort();
		// Read even though it is not compared, so that the reader moves past the version header
		// before the attributes and the value can go into the error message.
		final int entitySchemaMinorVersion = objectReader.readShort();
		// Only the major number must match: a stream tagged 1.7 is accepted, one tagged 2.1 is
		// rejected.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			// For a stream tagged 2.0 the message reads "incompatible major version 2.0; expected
			// 1.1." followed by the entity name in brackets.
			String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
					ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			// The partly filled node is dropped; callers get no result for a mismatched object.
			throw new IllegalArgumentException(message);
		}
		// This read sequence must mirror the write sequence in toXpsObject slot for slot; adding
		// an attribute means changing both methods and the metafield table.
		node.addInteger("_ownerRef", objectReader.readInt());
		node.addInteger("_priority", objectReader.readInt());
		node.addString("_category", objectReader.readString());
		node.addString("_vesselRef", objectReader.readString());
		node.addString("_dischargePort", objectReader.readString());
		node.addString("_booking", objectReader.readString());
		node.addInteger("_projection", objectReader.readInt());
		node.addString("_dagName", objectReader.readString());
		node.addInteger("_weightLower", objectReader.readInt());
		node.addInteger("_weightUpper", objectReader.readInt());
		node.addInteger("_agKind", objectReader.readInt());
		node.addString("_specialStow", objectReader.readString());
		node.addInteger("_minTemperature", objectReader.readInt());
		node.addInteger("_maxTemperature", objectReader.readInt());
		node.addString("_receiveStatus", objectReader.readString());
		// The seven boolean flags come last in the stream, in the same order they are written
		// back.
		node.addBoolean("_active", objectReader.readBoolean());
		node.addBoolean("_direct", objectReader.readBoolean());
		node.addBoolean("_super", objectReader.readBoolean());
		node.addBoolean("_acceptOverflow", objectReader.readBoolean());
		node.addBoolean("_alternateRanges", objectReader.readBoolean());
		node.addBoolean("_temperatureRangeDefined", objectReader.readBoolean());
		node.addBoolean("_lookNoFurther", objectReader.readBoolean());

		// Any stream data past the last flag is left unread.
		return node;
	}

	/**
	 * Convert an IBentoNode to an XpsObject.
	 *
	 * @param inBentoNode
	 *            The desired IBentoNode to convert.
	 * @return an XpsObject
	 */
	@Override
	@NotNull
	public final XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		// originatorId and userName fall back to "?" when absent from the node; the other lookups
		// pass no default.
		final XpsObject xpsObject = new XpsObject(
				new XpsObjectMetadata(
						Originator.valueOf(inBentoNode.getString("originator")),
						inBentoNode.getString("originatorId", "?"),
						inBentoNode.getString("userName", "?"),
						inBentoNode.getLong("gkey"),
						inBentoNode.getInteger("tableId"),
						inBentoNode.getLong("pkey"),
						inBentoNode.getString("name"),
						inBentoNode.getInteger("objectVersion")),
				10);

		// Writing the version header first keeps the layout toBento expects, so an object built
		// here passes its major-version check.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// Owner reference goes through writeDBObjectID, while the other integer fields use
		// writeInt; it is still read back with readInt in toBento.
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_ownerRef"));
		xpsObject.writeInt(inBentoNode.getInteger("_priority"));
		xpsObject.writeString(inBentoNode.getString("_category"));
		xpsObject.writeString(inBentoNode.getString("_vesselRef"));
		xpsObject.writeString(inBentoNode.getString("_dischargePort"));
		xpsObject.writeString(inBentoNode.getString("_booking"));
		xpsObject.writeInt(inBentoNode.getInteger("_projection"));
		xpsObject.writeString(inBentoNode.getString("_dagName"));
		xpsObject.writeInt(inBentoNode.getInteger("_weightLower"));
		xpsObject.writeInt(inBentoNode.getInteger("_weightUpper"));
		xpsObject.writeInt(inBentoNode.getInteger("_agKind"));
		xpsObject.writeString(inBentoNode.getString("_specialStow"));
		xpsObject.writeInt(inBentoNode.getInteger("_minTemperature"));
		xpsObject.writeInt(inBentoNode.getInteger("_maxTemperature"));
		xpsObject.writeString(inBentoNode.getString("_receiveStatus"));
		// Flags written in the same order toBento reads them.
		xpsObject.writeBoolean(inBentoNode.getBoolean("_active"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_acceptOverflow"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_alternateRanges"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_temperatureRangeDefined"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_lookNoFurther"));

		return xpsObject;
	}

	/**
	 * Get the AgBizMetaField for the provided attribute.
	 *
	 * @param inAttributeName
	 *            The desired Ag attribute.
	 * @return the AgBizMetafield.
	 */
	@Override
	@Nullable
	public final MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// Returns null for any name not in the table, including originator, originatorId and
		// userName, which toBento emits but the table omits.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Get the singleton instance of this class.
	 *
	 * @return AgBentoConverter instance.
	 */
	public static AgBentoConverter getInstance() {
		// Eagerly built in the static block, so class initialisation publishes it to all threads
		// without locking.
		return INSTANCE;
	}

	static {
		// Populate the AgBizMetafield mapping.
		final Map<String, MetafieldId> metafieldMap = new HashMap<String, MetafieldId>();
		// Shared metadata keys use the same names that toBento writes as Bento fields.
		metafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		metafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		metafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		metafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		metafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// Entity-specific keys keep the leading underscore used for the Bento attribute fields.
		metafieldMap.put("_ownerRef", AgBizMetafield.OWNER_REF);
		metafieldMap.put("_priority", AgBizMetafield.PRIORITY);
		metafieldMap.put("_category", AgBizMetafield.CATEGORY);
		metafieldMap.put("_vesselRef", AgBizMetafield.VESSEL_REF);
		metafieldMap.put("_dischargePort", AgBizMetafield.DISCHARGE_PORT);
		metafieldMap.put("_booking", AgBizMetafield.BOOKING);
		metafieldMap.put("_projection", AgBizMetafield.PROJECTION);
		metafieldMap.put("_dagName", AgBizMetafield.DAG_NAME);
		metafieldMap.put("_weightLower", AgBizMetafield.WEIGHT_LOWER);
		metafieldMap.put("_weightUpper", AgBizMetafield.WEIGHT_UPPER);
		metafieldMap.put("_agKind", AgBizMetafield.AG_KIND);
		metafieldMap.put("_specialStow", AgBizMetafield.SPECIAL_STOW);
		metafieldMap.put("_minTemperature", AgBizMetafield.MIN_TEMPERATURE);
		metafieldMap.put("_maxTemperature", AgBizMetafield.MAX_TEMPERATURE);
		metafieldMap.put("_receiveStatus", AgBizMetafield.RECEIVE_STATUS);
		metafieldMap.put("_active", AgBizMetafield.ACTIVE);
		metafieldMap.put("_direct", AgBizMetafield.DIRECT);
		metafieldMap.put("_super", AgBizMetafield.SUPER);
		metafieldMap.put("_acceptOverflow", AgBizMetafield.ACCEPT_OVERFLOW);
		metafieldMap.put("_alternateRanges", AgBizMetafield.ALTERNATE_RANGES);
		metafieldMap.put("_temperatureRangeDefined", AgBizMetafield.TEMPERATURE_RANGE_DEFINED);
		metafieldMap.put("_lookNoFurther", AgBizMetafield.LOOK_NO_FURTHER);

		// Only the unmodifiable wrapper is kept and the local map is never referenced again, so
		// the table cannot change after class load.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(metafieldMap);

		// Create and set singleton instance.
		INSTANCE = new AgBentoConverter();

		// Create and set the class logger.
		LOGGER = Logger.getLogger(AgBentoConverter.class);
	}
}
