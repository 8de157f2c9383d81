/*
 * Converts a RefDataLineOperator record between an XpsObject, whose payload is a sequential
 * stream, and a BentoNode of named attributes, and maps attribute names to business metafield ids.
 * toBento copies the metadata into the node, then reads a major and minor schema short followed by
 * seven strings. toXpsObject rebuilds the metadata and writes the same shorts and strings in the
 * same order. Because the payload is positional, the read order in toBento and the write order in
 * toXpsObject must match field for field. The constructor is private, and getInstance returns the
 * single instance built in the static block.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataLineOperatorBizMetafield;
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
public final class RefDataLineOperatorBentoConverter implements IBentoConverter {

	/**
	 * Lookup from node attribute name to metafield id, filled once in the static block and wrapped
	 * read-only so callers of getBizMetaField cannot change it.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	private static final RefDataLineOperatorBentoConverter INSTANCE;

	/**
	 * Version pair that toXpsObject writes at the head of the payload; toBento compares only the
	 * major value, so a stored 1.0 or 1.5 passes while 2.1 is rejected.
	 */
	private static final int              ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int              ENTITY_SCHEMA_MINOR_VERSION = 1;
		
	private static final Logger LOGGER = Logger.getLogger(RefDataLineOperatorBentoConverter.class);

	static {
		// Entries cover the five metadata fields and the seven payload strings only; originator,
		// originatorId and userName go into the node but have no metafield, so getBizMetaField
		// returns null for them.
		HashMap<String, MetafieldId> map = new HashMap();
		map.put("gkey",  XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey",  XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
		map.put("_referenceCode", RefDataLineOperatorBizMetafield.REFERENCE_CODE);
		map.put("_fullName", RefDataLineOperatorBizMetafield.FULL_NAME);
		map.put("_weightUnits", RefDataLineOperatorBizMetafield.WEIGHT_UNITS);
		map.put("_heightUnits", RefDataLineOperatorBizMetafield.HEIGHT_UNITS);
		map.put("_temperatureUnits", RefDataLineOperatorBizMetafield.TEMPERATURE_UNITS);
		map.put("_auxiliary", RefDataLineOperatorBizMetafield.AUXILIARY);
		map.put("_isActive", RefDataLineOperatorBizMetafield.IS_ACTIVE);
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);		
		INSTANCE = new RefDataLineOperatorBentoConverter();
	}

	/**
	 * Private so that the static block's INSTANCE is the only object this class creates.
	 */
	private RefDataLineOperatorBentoConverter() {
		super();
	}

    /**
     * Builds a node named RefDataLineOperator, writing the metadata from meta() and the originator
     * first, then the payload values in stream order through getReader().
     */
    @Override
    @NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("RefDataLineOperator");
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
        // Both shorts are read before the check so the minor value can appear in the error, e.g. a
        // payload starting 2,0 gives "incompatible major version 2.0; expected 1.1".
        int entitySchemaMajorVersion = (int) objectReader.readShort();
        int entitySchemaMinorVersion = (int) objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Schema has changed incompatibly
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            // The mismatch is logged before the throw, so it is recorded even if the caller
            // catches the exception.
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

		// Each readString consumes the next string in the payload, so this sequence must mirror
		// the writeString calls in toXpsObject; swapping two lines would put, say, the full name
		// under _referenceCode.
		node.addString("_referenceCode", objectReader.readString());
		node.addString("_fullName", objectReader.readString());
		node.addString("_weightUnits", objectReader.readString());
		node.addString("_heightUnits", objectReader.readString());
		node.addString("_temperatureUnits", objectReader.readString());
		node.addString("_auxiliary", objectReader.readString());
		node.addString("_isActive", objectReader.readString());
		return node;
	}

    /**
     * Inverse of toBento: rebuilds the metadata from the node's attributes, then writes the
     * versioned payload.
     */
    @Override
    @NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
		// originatorId and userName are read with "?" as the default argument, unlike the other
		// fields. The originator string must be one Originator.valueOf accepts, which is the
		// getName() value toBento stores.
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
		// The version pair goes first, matching the two readShort calls that toBento makes before
		// any string.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_referenceCode"));
		xpsObject.writeString(inBentoNode.getString("_fullName"));
		xpsObject.writeString(inBentoNode.getString("_weightUnits"));
		xpsObject.writeString(inBentoNode.getString("_heightUnits"));
		xpsObject.writeString(inBentoNode.getString("_temperatureUnits"));
		xpsObject.writeString(inBentoNode.getString("_auxiliary"));
		xpsObject.writeString(inBentoNode.getString("_isActive"));
		return xpsObject;
	}

    /**
     * Returns the mapped metafield, or null for any name not in the map, such as "userName" or a
     * differently cased "_fullname".
     */
    @Override
    @Nullable
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Returns the object built in the static initializer, so every call yields the same instance.
	 */
	public static RefDataLineOperatorBentoConverter getInstance() {
		return INSTANCE;
	}
}
