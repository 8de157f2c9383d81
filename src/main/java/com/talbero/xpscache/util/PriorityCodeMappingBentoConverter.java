package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.PriorityCodeMappingBizMetafield;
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
 * An immutable and threadsafe singleton for converting a PriorityCodeMapping between XpsObject and BentoNode forms.
 *
 * NOTE: The BentoNode is created with the "Rule" node type.
 */
@ThreadSafe
@Immutable
public final class PriorityCodeMappingBentoConverter implements IBentoConverter {

    /**
     * Keys must match the attribute names written in toBento. originator, originatorId and
     * userName are left out, so getBizMetaField returns null for them.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        Map<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
       
        map.put("_first", PriorityCodeMappingBizMetafield.FIRST);
        map.put("_second", PriorityCodeMappingBizMetafield.SECOND);
        map.put("_final", PriorityCodeMappingBizMetafield.FINAL);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    /**
     * The private constructor reads no static state, so LOGGER being declared later does not
     * matter during class initialisation.
     */
    private static final PriorityCodeMappingBentoConverter INSTANCE = new PriorityCodeMappingBentoConverter();

    public static PriorityCodeMappingBentoConverter getInstance() {
        return INSTANCE;
    }

    private PriorityCodeMappingBentoConverter() {
    }

    /**
     * Convert an XpsObject to a BentoNode.
     * CAUTION: self-describing BentoNode reflects the XpsObject format; not the schema of the wrapped entity!
     * @param inXpsObject The XpsObject to convert.
     * @return A new BentoNode.
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        BentoNode node = new BentoNode("Rule");
        IXpsObjectReader objectReader = inXpsObject.getReader();

        // remember that read order must be the same order that the data(write order).
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // This is stored as the name so that toXpsObject can resolve it back with
        // Originator.valueOf.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());
       
        // The two version shorts come first in the payload, written by toXpsObject; the reads
        // below must follow the exact write order there.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major version is checked. Any minor version is accepted, and the error message
        // shows both parts.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                           entitySchemaMajorVersion, entitySchemaMinorVersion,
                                           ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                                           entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
       
        // The three business strings follow the version header in the order _first, _second,
        // _final, matching the writes in toXpsObject.
        node.addString("_first", objectReader.readString());
        node.addString("_second", objectReader.readString());
        node.addString("_final", objectReader.readString());
       
        return node;
    }

    /**
     * Convert a BentoNode to an XpsObject.
     * CAUTION: Backing-schema assumed to be the same version as it was at the time that the BentoNode was created.
     *          This can only be ensured if the BentoNode stores version information.
     * @param inBentoNode The BentoNode to convert.
     * @return A new XpsObject.
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // originator has no default and is resolved by name, so it must hold the name toBento
        // wrote. originatorId and userName fall back to "?" when absent.
        XpsObjectMetadata meta =
                new XpsObjectMetadata(
                        Originator.valueOf(inBentoNode.getString("originator")),
                        inBentoNode.getString("originatorId", "?"),
                        inBentoNode.getString("userName", "?"),
                        inBentoNode.getLong("gkey"),
                        inBentoNode.getInteger("tableId"),
                        inBentoNode.getLong("pkey"),
                        inBentoNode.getString("name"),
                        inBentoNode.getInteger("objectVersion")
                );

        // object-specific business fields
        XpsObject xpsObject = new XpsObject(meta, 10);
        // This always stamps the current schema version, whatever version the BentoNode was built
        // from.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));
       
        return xpsObject;
    }

    /**
     * Map a BentoNode attribute to its corresponding IMetafieldId.
     * @param inAttributeName Attribute name.
     * @return MetafieldId corresponding to inAttributeName.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any attribute that has no mapping.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    //      ===== PRIVATE ================================================================================================

    private static final Logger LOGGER = Logger.getLogger(PriorityCodeMappingBentoConverter.class);
   
    /**
     * toBento rejects stored data whose major version differs from this value.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
}
