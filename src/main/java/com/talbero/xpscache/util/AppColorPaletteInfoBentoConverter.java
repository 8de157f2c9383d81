package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AppColorPaletteInfoBizMetafield;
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
public final class AppColorPaletteInfoBentoConverter implements IBentoConverter {

	/**
	 * Associates AppColorPaletteInfoBentoConverter attributes to their associated AppColorPaletteInfoBizMetafield.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	/**
	 * Provides a static reference to itself.
	 */
	private static final AppColorPaletteInfoBentoConverter INSTANCE;
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
	private static final Logger LOGGER;

	/**
	 * Private constructor prevents external instantiation.
	 */
	private AppColorPaletteInfoBentoConverter() {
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
		// The node type name "AppColorPaletteInfo" labels this node. The metadata and the four
		// colour attributes are stored as named fields beneath it.
		final BentoNode node = new BentoNode("AppColorPaletteInfo");
		final IXpsObjectReader objectReader = inXpsObject.getReader();

		// Save XpsObject fields and attributes as Bento fields.

		// XpsObject level.
		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		// The originator is stored by name so that toXpsObject can rebuild it with
		// Originator.valueOf.
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		// Xps entity/attributes.
		final int entitySchemaMajorVersion = objectReader.readShort();
		final int entitySchemaMinorVersion = objectReader.readShort();
		// Only a major mismatch is rejected, so data marked 1.2 converts and 2.0 throws. Throwing
		// discards the partly filled node.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
					ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}
		// These reads follow the write order in toXpsObject. Reordering one side alone shifts
		// every later value.
		node.addInteger("_colorNum", objectReader.readInt());
		node.addInteger("_colorRed", objectReader.readInt());
		node.addInteger("_colorGreen", objectReader.readInt());
		node.addInteger("_colorBlue", objectReader.readInt());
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
		// Only originatorId and userName default to "?" when absent. The originator string must be
		// a name Originator.valueOf accepts.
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

		// The current schema version is written first, so toBento accepts this object's major
		// version.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// The write order must match the read order in toBento.
		xpsObject.writeInt(inBentoNode.getInteger("_colorNum"));
		xpsObject.writeInt(inBentoNode.getInteger("_colorRed"));
		xpsObject.writeInt(inBentoNode.getInteger("_colorGreen"));
		xpsObject.writeInt(inBentoNode.getInteger("_colorBlue"));
		return xpsObject;
	}

	/**
	 * Get the AppColorPaletteInfoBizMetaField for the provided attribute.
	 *
	 * @param inAttributeName
	 *            The desired AppColorPaletteInfo attribute.
	 * @return the AppColorPaletteInfoBizMetafield.
	 */
	@Override
	@Nullable
	public final MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// This returns null for unmapped names, including originator, originatorId and userName.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Get the singleton instance of this class.
	 *
	 * @return AppColorPaletteInfoBentoConverter instance.
	 */
	public static AppColorPaletteInfoBentoConverter getInstance() {
		return INSTANCE;
	}

	static {
		// Populate the AppColorPaletteInfoBizMetafield mapping.
		final Map<String, MetafieldId> metafieldMap = new HashMap<String, MetafieldId>();
		// Keys must match the field names used by toBento.
		metafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		metafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		metafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		metafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		metafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		metafieldMap.put("_colorNum", AppColorPaletteInfoBizMetafield.COLOR_NUM);
		metafieldMap.put("_colorRed", AppColorPaletteInfoBizMetafield.COLOR_RED);
		metafieldMap.put("_colorGreen", AppColorPaletteInfoBizMetafield.COLOR_GREEN);
		metafieldMap.put("_colorBlue", AppColorPaletteInfoBizMetafield.COLOR_BLUE);

		// The map stays fixed after class initialisation. LOGGER is assigned after INSTANCE, so
		// the constructor must not log.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(metafieldMap);

		// Create and set singleton instance.
		INSTANCE = new AppColorPaletteInfoBentoConverter();

		// Create and set the class logger.
		LOGGER = Logger.getLogger(AppColorPaletteInfoBentoConverter.class);
	}
}
