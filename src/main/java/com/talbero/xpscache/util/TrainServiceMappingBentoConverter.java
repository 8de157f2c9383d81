/*
 * Converts an entity carrying three string fields between its binary XpsObject encoding and a
 * BentoNode, in both directions. On the way out, toBento copies the shared metadata from meta()
 * onto the node, checks the two-short version header it reads from the object, and then reads the
 * three strings. On the way in, toXpsObject builds metadata from node attributes and writes the
 * header and strings in exactly the order toBento reads them. getBizMetaField resolves node
 * attribute names to metafields from a fixed table. The class keeps only static final state and is
 * used through one shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TrainServiceMappingBizMetafield;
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
public final class TrainServiceMappingBentoConverter implements IBentoConverter
{
	/**
	 * Maps attribute names written by toBento to metafields. Shared metadata keys go to
	 * XpsObjectSharedBizMetafield, and the three payload keys go to this entity's own metafields.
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

		entityMap.put("_first", TrainServiceMappingBizMetafield.FIRST);
		entityMap.put("_second", TrainServiceMappingBizMetafield.SECOND);
		entityMap.put("_final", TrainServiceMappingBizMetafield.FINAL);

		// The unmodifiable view is the only reference kept, so the table cannot change once the
		// class is loaded.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(entityMap);
	}

	/**
	 * Eagerly created singleton; with no instance fields, one object serves every caller.
	 */
	private static final TrainServiceMappingBentoConverter INSTANCE = new TrainServiceMappingBentoConverter();

	@SuppressWarnings("UnusedDeclaration")
	public static TrainServiceMappingBentoConverter getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The header that toXpsObject writes; on reading, only the major number has to match.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	private static final Logger LOGGER = Logger.getLogger(TrainServiceMappingBentoConverter.class);

	private TrainServiceMappingBentoConverter()
	{
	}

	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject)
	{
		BentoNode bento = new BentoNode("Rule");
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

		// The reader is positional, so the header shorts must be consumed before the payload
		// strings, in the same order toXpsObject wrote them.
		final int major = reader.readShort();
		final int minor = reader.readShort();

		// A stored major of 0 or 2 is rejected here, and the error names both versions, for
		// example "0.1; expected 1.1". A different minor with major 1 is accepted.
		if (major != ENTITY_SCHEMA_MAJOR_VERSION)
		{
			// Bad bad bad!
			final String errorMsg = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					major, minor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, name);
			LOGGER.error(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}

		// The read order _first, _second, _final must match the write order in toXpsObject
		// exactly.
		bento.addString("_first", reader.readString());
		bento.addString("_second", reader.readString());
		bento.addString("_final", reader.readString());

		return bento;
	}

	@Override
	@NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode)
	{
		// Originator.valueOf must accept the stored originator text, which toBento takes from
		// getName(). "?" is passed as a fallback for originatorId and userName.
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
		// The header is written first so that toBento can check it before reading the strings.
		obj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		obj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		obj.writeString(inBentoNode.getString("_first"));
		obj.writeString(inBentoNode.getString("_second"));
		obj.writeString(inBentoNode.getString("_final"));

		return obj;
	}

	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName)
	{
		// Returns null for names that are absent from the table, such as "originator".
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}
}
