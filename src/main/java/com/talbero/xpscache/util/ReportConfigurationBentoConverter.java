/*
 * Converts a ReportConfiguration cache entry between an XpsObject payload and a BentoNode of named
 * attributes, and maps attribute names to metafield ids. toBento copies the metadata, then reads a
 * major/minor version pair and throws when the major version is not 1. It then reads a string, an
 * int and a string. toXpsObject writes the version pair and those three values back in the same
 * order and with the same types, so the reader and writer must change together.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ReportConfigurationBizMetafield;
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
 * The Bento Converter for the ReportConfiguration entity.
 */
@ThreadSafe
@Immutable
public final class ReportConfigurationBentoConverter implements IBentoConverter {
	/**
	 * Mapping from each bento attribute name to the BizMetaField it represents.
	 * There is a shared part (name, tableId etc.) and then the part which is specific to this entity.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	static {
		// Wrapped read-only once it is filled, so later puts throw UnsupportedOperationException.
		HashMap<String, MetafieldId> map = new HashMap<>();

		// Fields shared by all entities/tables
		map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		// Fields specific to the ReportConfiguration entity
		map.put("_name", ReportConfigurationBizMetafield.NAME);
		// Only three entity keys, each matching one payload value.
		map.put("_type", ReportConfigurationBizMetafield.TYPE);
		map.put("_parameters", ReportConfigurationBizMetafield.PARAMETERS);

		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}
	

	/**
	 * A single instance. Because the constructor does nothing, it does not depend on the later
	 * static fields.
	 */
	private static final ReportConfigurationBentoConverter INSTANCE = new ReportConfigurationBentoConverter();
	/**
	 * The payload's major version must equal this value. The minor version is written and read but
	 * only shown in the error message.
	 */
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;
	private final static Logger LOGGER = Logger.getLogger(ReportConfigurationBentoConverter.class);
	
	
	
	private ReportConfigurationBentoConverter() {
	}
	
	/**
	 * Fills the metadata attributes from meta(), then consumes the payload in sequence.
	 */
	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("ReportConfiguration");
		IXpsObjectReader objectReader = inXpsObject.getReader();
		
		
		node.addLong			("gkey", inXpsObject.meta().getGkey());
		node.addInteger			("tableId", inXpsObject.meta().getTableId());
		node.addLong			("pkey", inXpsObject.meta().getPkey());
		String entityName = inXpsObject.meta().getEntityName();
		node.addString			("name", entityName);
		node.addInteger			("objectVersion", inXpsObject.meta().getObjectVersion());
		// toXpsObject passes this string to Originator.valueOf, so it must be a name that valueOf
		// accepts.
		node.addString          ("originator", inXpsObject.getOriginator().getName());
		node.addString          ("originatorId", inXpsObject.getOriginatorId());
		node.addString          ("userName", inXpsObject.meta().getUserName());
		
		// The version pair must come first in the payload, and the entity reads assume the reader
		// is positioned just after it.
		int entitySchemaMajorVersion = (int) objectReader.readShort(); // Read version of format
		int entitySchemaMinorVersion = (int) objectReader.readShort();
		// A payload of 1,4 passes, while 2,0 logs and throws IllegalArgumentException with the
		// entity name in brackets.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}
		
		// Entity specific fields
		node.addString          ("_name", objectReader.readString());
		// _type is the one int field. Its readInt must pair with the writeInt in toXpsObject, or
		// every later read would be misaligned.
		node.addInteger			("_type", objectReader.readInt());
		node.addString          ("_parameters", objectReader.readString());
		
		
		return node;
	}
	
	@Override
	@NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
		// originatorId and userName default to "?" when absent, and the other attributes are read
		// with no default.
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
		
		// Stamps this class's version constants, never the node's, so output always reads back as
		// 1.1.
		xpsObject.writeShort((long)ENTITY_SCHEMA_MAJOR_VERSION); // The order of writing is important. It should be same as reading
		xpsObject.writeShort((long)ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_name"));
		// The type must stay an int here, matching readInt in toBento.
		xpsObject.writeInt(inBentoNode.getInteger("_type"));
		xpsObject.writeString(inBentoNode.getString("_parameters"));		
		
		return xpsObject;
	}

	@Override
	@Nullable
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		// Yields null for unmapped names such as originator, originatorId and userName.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}
	
	
	public static ReportConfigurationBentoConverter getInstance() {
		return INSTANCE;
	}
	
}
