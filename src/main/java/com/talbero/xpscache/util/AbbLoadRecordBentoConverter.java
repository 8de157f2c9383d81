/*
 * Converts an AbbLoadRecord XpsObject to and from a BentoNode, and maps Bento attribute names to
 * biz metafields through one shared instance. In toBento, the shared metadata and originator
 * values come from meta() and getOriginator(). The body is then read from the object's reader: a
 * major and a minor schema version, four strings, a UTC instant and an int. toXpsObject rebuilds
 * the metadata from node attributes and writes the body fields in that same order, stamped with
 * this class's schema version. getBizMetaField answers from a static unmodifiable map, so every
 * caller shares one read-only table.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AbbLoadRecordBizMetafield;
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
 * Converter class used to map/translate between the java domain
 * model object and the BENTO data structure.
 *
 */
@ThreadSafe
@Immutable
public final class AbbLoadRecordBentoConverter implements IBentoConverter {

	/**
	 * Static mapping of each BENTO attribute to the biz metafield we use
	 * to set the corresponding xpsObject field.
	 */
	private final static Map<String,MetafieldId> ATTRIBUTE_TO_METAFIELD;
	static {
	    // The map is filled here, then wrapped unmodifiable below so the shared static lookup
	    // cannot change after class initialisation. "originator", "originatorId" and "userName"
	    // get no entry, so they have no biz metafield.
	    final Map<String,MetafieldId> map = new HashMap<String, MetafieldId>();
	    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
	    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
	    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
	    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
	    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        map.put("_equipmentId", AbbLoadRecordBizMetafield.EQUIPMENT_ID);
        map.put("_powName", AbbLoadRecordBizMetafield.POW_NAME);
        map.put("_position", AbbLoadRecordBizMetafield.POSITION);
        map.put("_equipmentLength", AbbLoadRecordBizMetafield.EQUIPMENT_LENGTH);
        map.put("_moveTime", AbbLoadRecordBizMetafield.MOVE_TIME);
        map.put("_moveType", AbbLoadRecordBizMetafield.MOVE_TYPE);

	    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}

	/**
	 * Returns the single instance created at class load; the private constructor keeps callers
	 * from making others.
	 */
	public static AbbLoadRecordBentoConverter getInstance() {
		return INSTANCE;
	}

	@NotNull
	@Override
	public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
		final BentoNode node = new BentoNode("AbbLoadRecord");
		final IXpsObjectReader objectReader = inXpsObject.getReader();

		// .. shared biz metafields
		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

		// other metadata attributes, not biz metafields
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		// body
		final int entitySchemaMajorVersion = objectReader.readShort();
		final int entitySchemaMinorVersion = objectReader.readShort();

		// Only the major number is compared, so minor differences pass. For example, a body marked
		// 1.3 is converted, while 2.0 is logged and rejected with IllegalArgumentException.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {

			final String message =
					String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
							entitySchemaMajorVersion, entitySchemaMinorVersion,
							ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
							entityName);

			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}

        // These reads follow exactly the order toXpsObject writes: four strings, an instant, then
        // an int. Reordering either side would shift every later field.
        node.addString("_equipmentId", objectReader.readString());
        node.addString("_powName", objectReader.readString());
        node.addString("_position", objectReader.readString());
        node.addString("_equipmentLength", objectReader.readString());
        node.addInstant("_moveTime", objectReader.readUTC());
        node.addInteger("_moveType", objectReader.readInt());



		return node;
	}

	@NotNull
	@Override
	public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		// Originator.valueOf throws IllegalArgumentException when "originator" names no constant.
		// Only originatorId and userName fall back to "?" when absent.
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

		// set up the high-water mark for XpsObject auto-resizing
		final XpsObject xpsObject = new XpsObject(meta, 10);

		// body
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// The converter's own version 1.1 is always written, whatever version the source data had,
		// so a later toBento on this object passes the major-version check.
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Same sequence as the reads in toBento; adding a field means changing both methods and,
        // if incompatible, the major version.
        xpsObject.writeString(inBentoNode.getString("_equipmentId"));
        xpsObject.writeString(inBentoNode.getString("_powName"));
        xpsObject.writeString(inBentoNode.getString("_position"));
        xpsObject.writeString(inBentoNode.getString("_equipmentLength"));
        xpsObject.writeUTC(inBentoNode.getInstant("_moveTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_moveType"));



		return xpsObject;
	}

	@Override
	@Nullable
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// Returns null for any name not registered above, including the metadata-only attributes.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	// --------------------------------------------------------------------------
	//
	// PRIVATE
	//
	// --------------------------------------------------------------------------

	private AbbLoadRecordBentoConverter() {
		// singleton; use getInstance()
	}

	private static final AbbLoadRecordBentoConverter INSTANCE = new AbbLoadRecordBentoConverter();

    /**
     * These constants are the version written by toXpsObject and the version checked by toBento.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;	

	private static final Logger LOGGER = Logger.getLogger(AbbLoadRecordBentoConverter.class);
}
