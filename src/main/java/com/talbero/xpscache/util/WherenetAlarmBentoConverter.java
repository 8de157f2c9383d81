/*
 * Converts WherenetAlarm records in both directions between the binary XpsObject form and a named
 * BentoNode tree, through one shared instance. toBento copies the metadata into node attributes,
 * then reads a two-short schema version and five entity fields from the object's sequential
 * reader. toXpsObject rebuilds the metadata from the node and writes the same header and fields in
 * the same order. getBizMetaField maps node attribute names to metafield ids from a table fixed at
 * class load.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WherenetAlarmBizMetafield;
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
 * Bento converter for the WherenetAlarm entity
 */
@ThreadSafe
@Immutable
public final class WherenetAlarmBentoConverter implements IBentoConverter {

	/**
	 * Unmodifiable after the static block; originator, originatorId and userName are written to
	 * nodes but have no entry, so getBizMetaField returns null for them.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	private static final WherenetAlarmBentoConverter INSTANCE;

	/**
	 * toXpsObject writes this version into every object; toBento checks only the major part, and
	 * the minor part appears only in the error message.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	private static final Logger LOGGER = Logger.getLogger(WherenetAlarmBentoConverter.class);

	static {
		Map<String, MetafieldId> tempMap = new HashMap<>();

		tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		tempMap.put("_subjectReference", WherenetAlarmBizMetafield.SUBJECT_REFERENCE);

		tempMap.put("_subjectType", WherenetAlarmBizMetafield.SUBJECT_TYPE);

		tempMap.put("_description", WherenetAlarmBizMetafield.DESCRIPTION);

		tempMap.put("_alarmTime", WherenetAlarmBizMetafield.ALARM_TIME);

		tempMap.put("_source", WherenetAlarmBizMetafield.SOURCE);

		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);

		// The constructor is private, so this instance, returned by getInstance, is the only
		// converter.
		INSTANCE = new WherenetAlarmBentoConverter();
	}

	private WherenetAlarmBentoConverter() {
	}

	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("WherenetAlarm");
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

		// A stored 2.0 against the expected 1.1 is logged and rejected here, before any entity
		// field is read; a stored 1.0 passes because minor versions are not compared.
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

		// Entity fields follow the version header in a fixed order: subject reference, subject
		// type, description, alarm time, source.
		node.addInteger("_subjectReference", objectReader.readInt());
		node.addByte("_subjectType", objectReader.readByte());
		node.addString("_description", objectReader.readString());
		node.addInstant("_alarmTime", objectReader.readUTC());
		node.addByte("_source", objectReader.readByte());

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

		// The header is always 1.1, whatever version the data first came from, so a round trip
		// through a node rewrites an older minor version as 1.1.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		xpsObject.writeDBObjectID(inBentoNode.getInteger("_subjectReference"));
		xpsObject.writeByte(inBentoNode.getByte("_subjectType"));
		xpsObject.writeString(inBentoNode.getString("_description"));
		xpsObject.writeUTC(inBentoNode.getInstant("_alarmTime"));
		xpsObject.writeByte(inBentoNode.getByte("_source"));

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
	public static WherenetAlarmBentoConverter getInstance() {
		return INSTANCE;
	}

}
