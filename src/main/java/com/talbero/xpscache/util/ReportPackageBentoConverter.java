/*
 * Converts report package XpsObjects to and from BentoNode trees, and maps Bento attribute names
 * to business metafield ids. toBento copies the object's metadata into named attributes. It then
 * reads the binary payload in a fixed sequence: two version shorts, the name string, and an int
 * count followed by that many int references. toXpsObject rebuilds the metadata from the same
 * attributes and writes the payload in that same sequence, so a field added to one method must be
 * added at the same position in the other. getInstance hands out one shared instance that holds no
 * mutable state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ReportPackageBizMetafield;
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
 * Serializes/deserializes <code>ReportPackage</code> instances. The constructor is private to prevent instantiation.
 * Use <code>getInstance()</code> to obtain an instance.
 * <p/>
 * This class is threadsafe.
 *
 */


@ThreadSafe
@Immutable
public final class ReportPackageBentoConverter implements IBentoConverter {
    /**
     * Unmodifiable lookup used by getBizMetaField. It covers the five shared metadata attributes
     * and the two payload attributes, but not originator, originatorId or userName, so those names
     * resolve to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_name", ReportPackageBizMetafield.NAME);
        map.put("_configurationReferences", ReportPackageBizMetafield.CONFIGURATION_REFERENCES);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    private static final ReportPackageBentoConverter INSTANCE = new ReportPackageBentoConverter();

    /**
     * Schema version that toXpsObject writes at the head of every payload. toBento rejects a
     * payload whose major number differs; the minor number only appears in the error message.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(ReportPackageBentoConverter.class);

    private ReportPackageBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // The root node is named after the entity type and receives the metadata attributes first,
        // then the payload attributes.
        final BentoNode root = new BentoNode("ReportPackage");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        root.addLong("gkey", inXpsObject.meta().getGkey());
        root.addInteger("tableId", inXpsObject.meta().getTableId());
        root.addLong("pkey", inXpsObject.meta().getPkey());

        String entityName = inXpsObject.meta().getEntityName();
        root.addString("name", entityName);

        root.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        root.addString("originator", inXpsObject.getOriginator().getName());
        root.addString("originatorId", inXpsObject.getOriginatorId());
        root.addString("userName", inXpsObject.meta().getUserName());

        // The two version shorts must be read before anything else, because the reader consumes
        // the payload in order and they sit at its head.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version is compared. A payload stamped 1.3 is accepted, while one stamped
        // 2.0 is logged and rejected with IllegalArgumentException, and the partly filled root is
        // discarded.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        root.addString("_name", objectReader.readString());

        // The list child is always created, even when the count read is zero, so an empty list
        // still appears as an empty node.
        BentoNode subList = root.addNewChildNode("_configurationReferences");
        int subListItemCount = objectReader.readInt();
        for (int subListItemIdx = 0; subListItemIdx < subListItemCount; subListItemIdx++) {

            // Each item becomes a child named by its index ("0", "1", ...) that holds the
            // reference under attribute "0"; toXpsObject looks items up by these same names.
            BentoNode subListItem = subList.addNewChildNode(Integer.toString(subListItemIdx));
            subListItem.addInteger("0", objectReader.readInt());

        }

        return root;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName default to "?" when absent. The originator is rebuilt with
        // Originator.valueOf from the string that toBento stored.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);

        // These writes mirror toBento's reads exactly: version shorts, name, reference count, then
        // references.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeString(inBentoNode.getString("_name"));
        BentoNode subList = inBentoNode.findNode("_configurationReferences");
        // A node without the list is written as a zero count, which toBento later turns into an
        // empty list node.
        if (subList == null) {
            xpsObject.writeInt(0);
        } else {
            // The count written is the number of child nodes, and each item is then fetched by its
            // index name, so the children are expected to be named 0 through count minus one.
            int subListItemCount = subList.getNodesCount();
            xpsObject.writeInt(subListItemCount);
            for (int subListItemIdx = 0; subListItemIdx < subListItemCount; subListItemIdx++) {

                BentoNode subListItem = subList.findNode(Integer.toString(subListItemIdx));
                xpsObject.writeDBObjectID(subListItem.getInteger("0"));
            }

        }

        return xpsObject;
    }

    /**
     * Returns external bios metafield id for given attribute name.
     * <p/>
     *
     * @param inAttributeName to return metafield id for
     * @return matching metafield id or null if non
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName)
    {
        // Example: "_name" yields ReportPackageBizMetafield.NAME, while "originator" yields null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns a singleton instance of <code>IBentoConverter</code> for the given entity type.
     *
     * @return a singleton instance of <code>IBentoConverter</code>
     */
    public static ReportPackageBentoConverter getInstance() {
        return INSTANCE;
    }
}
