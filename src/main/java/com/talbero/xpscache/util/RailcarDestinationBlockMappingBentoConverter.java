/*
 * Translates a RailcarDestinationBlockMapping entity between the binary payload of an XpsObject
 * and a flat BentoNode, and maps Bento attribute names to business metafield ids. After the shared
 * metadata and a schema-version check, the payload holds exactly three strings. toXpsObject writes
 * the same version header and the same three strings in the same order. Callers share one
 * instance, and all state is static final.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RailcarDestinationBlockMappingBizMetafield;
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
public final class RailcarDestinationBlockMappingBentoConverter implements IBentoConverter {

    /**
     * Lookup behind getBizMetaField: the five shared metadata attributes plus the three payload
     * strings. Originator, originatorId and userName have no entry and map to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId> attrToMeta = new HashMap<String, MetafieldId>();
        attrToMeta.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        attrToMeta.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        attrToMeta.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        attrToMeta.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        attrToMeta.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        attrToMeta.put("_first", RailcarDestinationBlockMappingBizMetafield.FIRST);
        attrToMeta.put("_second", RailcarDestinationBlockMappingBizMetafield.SECOND);
        attrToMeta.put("_final", RailcarDestinationBlockMappingBizMetafield.FINAL);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attrToMeta);
    }

    private static final RailcarDestinationBlockMappingBentoConverter INSTANCE = new RailcarDestinationBlockMappingBentoConverter();

    /**
     * Written by toXpsObject; toBento rejects only a differing major version, so any minor value
     * passes.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(RailcarDestinationBlockMappingBentoConverter.class);

    private RailcarDestinationBlockMappingBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // The root node is named "Rule" and not after the entity type; readers that match on the
        // node name see "Rule".
        BentoNode node = new BentoNode("Rule");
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
        // Handle the object's schema version, if required
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // The version must be read and checked before the strings, because the reader is
        // sequential. A major version of 2 throws IllegalArgumentException after the failure is
        // logged.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // Fields are read in payload order: first, second, final. They are stored as plain string
        // attributes, with no child nodes.
        node.addString("_first", objectReader.readString());
        node.addString("_second", objectReader.readString());
        node.addString("_final", objectReader.readString());
        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // Metadata is rebuilt from node attributes. originatorId and userName fall back to "?"
        // when absent; the other fields have none.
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
        //write the object's schema version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The write order must match the read order in toBento; swapping two lines silently
        // exchanges values on the next conversion.
        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));
        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static RailcarDestinationBlockMappingBentoConverter getInstance() {
        return INSTANCE;
    }
}
