/*
 * Converts a RefDataPortCode record between an XpsObject with a sequential payload and a BentoNode
 * of named attributes, and resolves attribute names to business metafield ids. toBento copies the
 * metadata, checks the payload's leading schema version shorts, then reads six strings into node
 * attributes. toXpsObject does the reverse, building metadata from the node and writing the two
 * shorts and the six strings. Since nothing in the payload is keyed, toBento's reads and
 * toXpsObject's writes must stay in the same order. getInstance hands out the single instance
 * created in the static block.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataPortCodeBizMetafield;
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
 * Objectifier for converting information between Xps Object and bento node format
 *
 */
@ThreadSafe
@Immutable
public final class RefDataPortCodeBentoConverter implements IBentoConverter {

	/**
	 * Read-only name-to-metafield lookup used by getBizMetaField, populated once during class
	 * initialization.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	private static final RefDataPortCodeBentoConverter INSTANCE;

	/**
	 * Written as the first two payload shorts by toXpsObject; on reading, only a differing major
	 * value causes rejection, so minor changes such as 1.0 against 1.1 are accepted.
	 */
	private static final int              ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int              ENTITY_SCHEMA_MINOR_VERSION = 1;
		
	private static final Logger LOGGER = Logger.getLogger(RefDataPortCodeBentoConverter.class);

	static {
		// Five metadata keys plus the six payload keys; the originator, originatorId and userName
		// attributes are left out and so map to null.
		HashMap<String, MetafieldId> map = new HashMap();
		map.put("gkey",  XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey",  XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
		map.put("_referenceCode", RefDataPortCodeBizMetafield.REFERENCE_CODE);
		map.put("_fullName", RefDataPortCodeBizMetafield.FULL_NAME);
		map.put("_actualPortName", RefDataPortCodeBizMetafield.ACTUAL_PORT_NAME);
		map.put("_transitToMode", RefDataPortCodeBizMetafield.TRANSIT_TO_MODE);
		map.put("_unLocCode", RefDataPortCodeBizMetafield.UN_LOC_CODE);
		map.put("_isActive", RefDataPortCodeBizMetafield.IS_ACTIVE);
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);		
		INSTANCE = new RefDataPortCodeBentoConverter();
	}

	/**
	 * Private, leaving the static block as the only place an instance is created.
	 */
	private RefDataPortCodeBentoConverter() {
		super();
	}

    /**
     * Produces a node named RefDataPortCode: metadata attributes first, then the payload read in
     * order through getReader().
     */
    @Override
    @NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("RefDataPortCode");
		IXpsObjectReader objectReader = inXpsObject.getReader();

		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());
        // The minor short is read even though it is not checked, so that the error text can report
        // the full pair, e.g. "3.2; expected 1.1".
        int entitySchemaMajorVersion = (int) objectReader.readShort();
        int entitySchemaMinorVersion = (int) objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Schema has changed incompatibly
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            // The error is logged first, then the IllegalArgumentException stops the conversion
            // before any payload string is read.
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

		// Positional reads: this order must equal the writeString order in toXpsObject, or values
		// land under the wrong attribute names.
		node.addString("_referenceCode", objectReader.readString());
		node.addString("_fullName", objectReader.readString());
		node.addString("_actualPortName", objectReader.readString());
		node.addString("_transitToMode", objectReader.readString());
		node.addString("_unLocCode", objectReader.readString());
		node.addString("_isActive", objectReader.readString());
		return node;
	}

    /**
     * Rebuilds an XpsObject from a node produced in toBento's format.
     */
    @Override
    @NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
		// Only originatorId and userName are read with a "?" default argument; the originator
		// value must match a name Originator.valueOf accepts, as written by toBento from
		// getName().
		XpsObjectMetadata meta = new XpsObjectMetadata(
				 Originator.valueOf(inBentoNode.getString("originator"))
				,inBentoNode.getString("originatorId", "?")
				,inBentoNode.getString("userName", "?")
				,inBentoNode.getLong("gkey")
				,inBentoNode.getInteger("tableId")
				,inBentoNode.getLong("pkey")
				,inBentoNode.getString("name")
				,inBentoNode.getInteger("objectVersion")
				);
        XpsObject xpsObject = new XpsObject(meta, 10);
		// The version shorts precede the strings because toBento reads them first.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_referenceCode"));
		xpsObject.writeString(inBentoNode.getString("_fullName"));
		xpsObject.writeString(inBentoNode.getString("_actualPortName"));
		xpsObject.writeString(inBentoNode.getString("_transitToMode"));
		xpsObject.writeString(inBentoNode.getString("_unLocCode"));
		xpsObject.writeString(inBentoNode.getString("_isActive"));
		return xpsObject;
	}

    /**
     * Null for any attribute without an entry, for example "originatorId".
     */
    @Override
    @Nullable
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Always the same instance, the one created in the static initializer.
	 */
	public static RefDataPortCodeBentoConverter getInstance() {
		return INSTANCE;
	}
}
