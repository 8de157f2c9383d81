/*
 * Converts WorkAssignment records in both directions between the binary XpsObject form and a named
 * BentoNode tree, through one shared instance. toBento copies the metadata into node attributes,
 * rejects a foreign major version, then reads nine entity fields from the object's sequential
 * reader; it reads the last field only when the stored minor version is at least 2. toXpsObject
 * rebuilds the metadata from the node and writes a 1.2 header and all nine fields in the same
 * order. getBizMetaField looks attribute names up in a table fixed at class load.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WorkAssignmentBizMetafield;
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
 * Bento converter for the work assignment entity
 */
@ThreadSafe
@Immutable
public final class WorkAssignmentBentoConverter implements IBentoConverter {

	/**
	 * Unmodifiable after the static block; originator, originatorId and userName have no entry, so
	 * getBizMetaField returns null for them.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	private static final WorkAssignmentBentoConverter INSTANCE;

	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * toBento tests the stored minor version against the literal 2, not this constant, so raising
	 * this value alone does not change which fields are read.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

	private static final Logger LOGGER = Logger.getLogger(WorkAssignmentBentoConverter.class);

	static {
		Map<String, MetafieldId> tempMap = new HashMap<>();

		tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		tempMap.put("_identifier", WorkAssignmentBizMetafield.IDENTIFIER);

		tempMap.put("_status", WorkAssignmentBizMetafield.STATUS);

		tempMap.put("_lastStatusUpdate", WorkAssignmentBizMetafield.LAST_STATUS_UPDATE);

		tempMap.put("_rawStatus", WorkAssignmentBizMetafield.RAW_STATUS);

		tempMap.put("_lastRawStatusUpdate", WorkAssignmentBizMetafield.LAST_RAW_STATUS_UPDATE);

		tempMap.put("_errorDetails", WorkAssignmentBizMetafield.ERROR_DETAILS);

		tempMap.put("_chePkey", WorkAssignmentBizMetafield.CHE_PKEY);

		tempMap.put("_cheGkey", WorkAssignmentBizMetafield.CHE_GKEY);

		tempMap.put("_movePurpose", WorkAssignmentBizMetafield.MOVE_PURPOSE);

		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);

		INSTANCE = new WorkAssignmentBentoConverter();
	}

	private WorkAssignmentBentoConverter() {
	}

	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("WorkAssignment");
		// Each read advances the reader, so the reads below must keep the exact order of the
		// writes in toXpsObject.
		IXpsObjectReader objectReader = inXpsObject.getReader();

		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());

		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		int entitySchemaMajorVersion = objectReader.readShort();
		int entitySchemaMinorVersion = objectReader.readShort();

		// Only the major part is enforced: 1.0, 1.1 and 1.2 objects are all accepted, while 2.0 is
		// logged and rejected before any entity field is read.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			String message = String.format(
					"XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion,
					entitySchemaMinorVersion,
					ENTITY_SCHEMA_MAJOR_VERSION,
					ENTITY_SCHEMA_MINOR_VERSION,
					entityName
			);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}

		// Stored order: identifier, status, last status update, raw status, last raw status
		// update, error details, then the CHE pkey and gkey.
		node.addString("_identifier", objectReader.readString());
		node.addInteger("_status", objectReader.readInt());
		node.addInstant("_lastStatusUpdate", objectReader.readUTC());
		node.addString("_rawStatus", objectReader.readString());
		node.addInstant("_lastRawStatusUpdate", objectReader.readUTC());
		node.addString("_errorDetails", objectReader.readString());
		node.addLong("_chePkey", objectReader.readLong());
		node.addLong("_cheGkey", objectReader.readLong());

		// objects written before minor version 2 carry no move purpose
		if (entitySchemaMinorVersion < 2) {
			// For a 1.1 object no further read is made and 0 is filled in, so every node carries
			// _movePurpose whatever version it came from.
			node.addInteger("_movePurpose", 0);
		} else {
			node.addInteger("_movePurpose", objectReader.readInt());
		}

		return node;
	}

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

		// Always writes 1.2, so a 1.1 object turned into a node and back gains a move purpose
		// field holding 0.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		xpsObject.writeString(inBentoNode.getString("_identifier"));
		xpsObject.writeInt(inBentoNode.getInteger("_status"));
		xpsObject.writeUTC(inBentoNode.getInstant("_lastStatusUpdate"));
		xpsObject.writeString(inBentoNode.getString("_rawStatus"));
		xpsObject.writeUTC(inBentoNode.getInstant("_lastRawStatusUpdate"));
		xpsObject.writeString(inBentoNode.getString("_errorDetails"));
		xpsObject.writeLong(inBentoNode.getLong("_chePkey"));
		xpsObject.writeLong(inBentoNode.getLong("_cheGkey"));
		// Only this field is fetched with 0 as a second argument, the same value toBento fills in
		// for objects older than 1.2.
		xpsObject.writeInt(inBentoNode.getInteger("_movePurpose", 0));

		return xpsObject;
	}

	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * All fields are static and final, so every caller can share this one instance.
	 */
	public static WorkAssignmentBentoConverter getInstance() {
		return INSTANCE;
	}

}
