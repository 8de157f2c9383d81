/*
 * Converts a RefDataSpecialStow record between an XpsObject, which holds a positional payload, and
 * a BentoNode keyed by attribute name, and maps attribute names to business metafield ids. toBento
 * copies the metadata, rejects a payload whose leading major schema short differs from 1, then
 * reads five strings. toXpsObject writes the version shorts and those five strings back in the
 * same order, so the two methods must be changed together. A private constructor and the static
 * block leave getInstance returning one shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataSpecialStowBizMetafield;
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
public final class RefDataSpecialStowBentoConverter implements IBentoConverter {

	/**
	 * Unmodifiable attribute-to-metafield lookup backing getBizMetaField, built once in the static
	 * block.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	private static final RefDataSpecialStowBentoConverter INSTANCE;

	/**
	 * The pair toXpsObject writes at the head of the payload; toBento checks only the major one,
	 * so 1.x payloads pass for any x.
	 */
	private static final int              ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int              ENTITY_SCHEMA_MINOR_VERSION = 1;
		
	private static final Logger LOGGER = Logger.getLogger(RefDataSpecialStowBentoConverter.class);

	static {
		// Covers the five metadata fields and the five payload strings; the originator,
		// originatorId and userName attributes have no entry and map to null.
		HashMap<String, MetafieldId> map = new HashMap();
		map.put("gkey",  XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey",  XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
		map.put("_referenceCode", RefDataSpecialStowBizMetafield.REFERENCE_CODE);
		map.put("_iconId1", RefDataSpecialStowBizMetafield.ICON_ID_1);
		map.put("_iconId2", RefDataSpecialStowBizMetafield.ICON_ID_2);
		map.put("_fullName", RefDataSpecialStowBizMetafield.FULL_NAME);
		map.put("_isActive", RefDataSpecialStowBizMetafield.IS_ACTIVE);
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);		
		INSTANCE = new RefDataSpecialStowBentoConverter();
	}

	/**
	 * Private, so the static block's INSTANCE is the only instance created.
	 */
	private RefDataSpecialStowBentoConverter() {
		super();
	}

    /**
     * Builds a node named RefDataSpecialStow, adding metadata attributes before reading the
     * payload values through getReader().
     */
    @Override
    @NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {
		BentoNode node = new BentoNode("RefDataSpecialStow");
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
        // Reading the minor short before checking lets the message report both numbers, e.g. "0.9;
        // expected 1.1" for a payload starting 0,9.
        int entitySchemaMajorVersion = (int) objectReader.readShort();
        int entitySchemaMinorVersion = (int) objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Schema has changed incompatibly
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

		// The strings come off the stream in the order toXpsObject wrote them; reordering either
		// side would swap, for instance, _iconId1 and _iconId2.
		node.addString("_referenceCode", objectReader.readString());
		node.addString("_iconId1", objectReader.readString());
		node.addString("_iconId2", objectReader.readString());
		node.addString("_fullName", objectReader.readString());
		node.addString("_isActive", objectReader.readString());
		return node;
	}

    @Override
    @NotNull
	public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
		// Reads the metadata back, using "?" as the default argument only for originatorId and
		// userName; the originator string must be accepted by Originator.valueOf.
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
		// Version shorts first, matching toBento's two leading readShort calls.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_referenceCode"));
		xpsObject.writeString(inBentoNode.getString("_iconId1"));
		xpsObject.writeString(inBentoNode.getString("_iconId2"));
		xpsObject.writeString(inBentoNode.getString("_fullName"));
		xpsObject.writeString(inBentoNode.getString("_isActive"));
		return xpsObject;
	}

    /**
     * Returns null for names without an entry, such as "userName".
     */
    @Override
    @Nullable
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	public static RefDataSpecialStowBentoConverter getInstance() {
		return INSTANCE;
	}
}
