/*
 * Converts a RefDataVesselCode cache entry between an XpsObject, whose payload is a sequence of
 * typed values, and a BentoNode of named attributes, and maps bento attribute names to metafield
 * ids. toBento first copies the object's metadata into attributes. It then reads a major/minor
 * schema version pair from the payload and rejects any major version other than 1, and after that
 * reads eleven strings in a fixed order. toXpsObject rebuilds the metadata from attributes and
 * writes the version pair and the same eleven strings in the same order, so the two methods must
 * change together. Only static state is shared: an unmodifiable attribute map and the single
 * instance that getInstance returns.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataVesselCodeBizMetafield;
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
 * The Bento Converter for the RefDataVesselCode entity.
 */
@ThreadSafe
@Immutable
public final class RefDataVesselCodeBentoConverter implements IBentoConverter {
	/**
	 * Mapping from each bento attribute name to the BizMetaField it represents.
	 * There is a shared part (name, tableId etc.) and then the part which is specific to this entity.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	static {
		// Filled here and then wrapped read-only, so any later put on ATTRIBUTE_TO_METAFIELD
		// throws UnsupportedOperationException.
		HashMap<String, MetafieldId> map = new HashMap<>();

		// Fields shared by all entities/tables
		map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		// These shared keys are the same names toBento uses for the metadata attributes.
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// Fields specific to the VESSEL entities
		map.put("_referenceCode", RefDataVesselCodeBizMetafield.REFERENCE_CODE);
		// Each entity key is an attribute that toBento writes from the payload and toXpsObject
		// reads back.
		map.put("_vesselClass", RefDataVesselCodeBizMetafield.VESSEL_CLASS);
		map.put("_defaultLineOperator", RefDataVesselCodeBizMetafield.DEFAULT_LINE_OPERATOR);
		map.put("_defaultService", RefDataVesselCodeBizMetafield.DEFAULT_SERVICE);
		map.put("_callSign", RefDataVesselCodeBizMetafield.CALL_SIGN);
		map.put("_fullName", RefDataVesselCodeBizMetafield.FULL_NAME);
		map.put("_bowToSternLength", RefDataVesselCodeBizMetafield.BOW_TO_STERN_LENGTH);
		map.put("_lloydsCode", RefDataVesselCodeBizMetafield.LLOYDS_CODE);
		map.put("_nationality", RefDataVesselCodeBizMetafield.NATIONALITY);
		map.put("_waterSideRailToCenterLine", RefDataVesselCodeBizMetafield.WATER_SIDE_RAIL_TO_CENTER_LINE);
		// Eleven entity entries, one for each payload string.
		map.put("_isActive", RefDataVesselCodeBizMetafield.IS_ACTIVE);

		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}
	

	/**
	 * The constructor is empty, so building this instance before LOGGER is assigned has no effect
	 * on logging.
	 */
	private static final RefDataVesselCodeBentoConverter INSTANCE = new RefDataVesselCodeBentoConverter();
	/**
	 * Only the major version is enforced on read, and the payload must carry exactly this value.
	 * The minor version is written and read but appears only in the error message.
	 */
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;
	private final static Logger LOGGER = Logger.getLogger(RefDataVesselCodeBentoConverter.class);
	
	
	
	private RefDataVesselCodeBentoConverter() {
	}
	
	/**
	 * Metadata comes from meta() and the originator accessors, and the entity fields come from the
	 * payload reader, consumed strictly in sequence.
	 */
	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("RefDataVesselCode");
		IXpsObjectReader objectReader = inXpsObject.getReader();
		
		
		node.addLong			("gkey", inXpsObject.meta().getGkey());
		node.addInteger			("tableId", inXpsObject.meta().getTableId());
		node.addLong			("pkey", inXpsObject.meta().getPkey());
		String entityName = inXpsObject.meta().getEntityName();
		node.addString			("name", entityName);
		node.addInteger			("objectVersion", inXpsObject.meta().getObjectVersion());
		// toXpsObject turns this name back into a value with Originator.valueOf, so getName and
		// valueOf must agree for a round trip.
		node.addString          ("originator", inXpsObject.getOriginator().getName());
		node.addString          ("originatorId", inXpsObject.getOriginatorId());
		node.addString          ("userName", inXpsObject.meta().getUserName());
		
		// The version pair must be the first two values in the payload, because every read that
		// follows depends on this position.
		int entitySchemaMajorVersion = (int) objectReader.readShort(); // Read version of format
		int entitySchemaMinorVersion = (int) objectReader.readShort();
		// A difference in the minor version alone is tolerated, so 1.3 is accepted. A payload
		// starting with 2 and 0 logs "incompatible major version 2.0; expected 1.1. [name]" and
		// throws, and the partly filled node is dropped.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}
		
		// Entity specific fields
		node.addString          ("_referenceCode", objectReader.readString());
		// The reads follow the write order in toXpsObject. All eleven fields are strings, so a
		// swapped pair would not fail and would silently put one field's value under another's
		// name.
		node.addString          ("_vesselClass", objectReader.readString());
		node.addString          ("_defaultLineOperator", objectReader.readString());
		node.addString          ("_defaultService", objectReader.readString());
		node.addString          ("_callSign", objectReader.readString());
		node.addString          ("_fullName", objectReader.readString());
		node.addString          ("_bowToSternLength", objectReader.readString());
		node.addString          ("_lloydsCode", objectReader.readString());
		node.addString          ("_nationality", objectReader.readString());
		node.addString          ("_waterSideRailToCenterLine", objectReader.readString());
		node.addString          ("_isActive", objectReader.readString());
		
		
		return node;
	}
	
	/**
	 * Builds the metadata from the node's attributes, where only originatorId and userName fall
	 * back to "?" when they are absent.
	 */
	@Override
	@NotNull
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
		
		// The version pair stamped here always comes from this class's constants, never from the
		// node, so every object written here reads back as 1.1.
		xpsObject.writeShort((long)ENTITY_SCHEMA_MAJOR_VERSION); // The order of writing is important. It should be same as reading
		xpsObject.writeShort((long)ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_referenceCode"));
		xpsObject.writeString(inBentoNode.getString("_vesselClass"));
		xpsObject.writeString(inBentoNode.getString("_defaultLineOperator"));
		xpsObject.writeString(inBentoNode.getString("_defaultService"));
		xpsObject.writeString(inBentoNode.getString("_callSign"));
		xpsObject.writeString(inBentoNode.getString("_fullName"));
		xpsObject.writeString(inBentoNode.getString("_bowToSternLength"));
		xpsObject.writeString(inBentoNode.getString("_lloydsCode"));
		xpsObject.writeString(inBentoNode.getString("_nationality"));
		xpsObject.writeString(inBentoNode.getString("_waterSideRailToCenterLine"));
		// This must stay the last write, matching the last read in toBento.
		xpsObject.writeString(inBentoNode.getString("_isActive"));		
		
		return xpsObject;
	}

	/**
	 * Returns null for names with no entry, including originator, originatorId and userName, which
	 * toBento writes but the map does not hold.
	 */
	@Override
	@Nullable
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}
	
	
	/**
	 * Returns the one shared instance. The private constructor means no other instance exists.
	 */
	public static RefDataVesselCodeBentoConverter getInstance() {
		return INSTANCE;
	}
	
}
