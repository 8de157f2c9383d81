/*
 * Converts list-view-format records between the binary XpsObject stream and a BentoNode tree
 * tagged "ListViewFormat". toBento copies the metadata into attributes and checks the schema
 * header's major version. It then reads seven scalar fields and a counted list of (string,
 * boolean) pairs into a "_fields" child. toXpsObject rebuilds the metadata and writes the header,
 * scalars and list back in the same order, so changing a field in one method requires the matching
 * change in the other. Attribute names resolve to metafields through a static read-only map, and
 * one shared instance is reused.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.ListViewFormatBizMetafield;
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

@ThreadSafe
@Immutable
public final class ListViewFormatBentoConverter implements IBentoConverter {

    /**
     * Keyed by the Bento attribute names this converter produces. "_fields" maps to the whole
     * list, and the per-entry children "0" and "1" have no entry, so lookups for them return null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        final HashMap<String, MetafieldId> tempMap = new HashMap<>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tempMap.put("_version", ListViewFormatBizMetafield.VERSION);
        tempMap.put("_name", ListViewFormatBizMetafield.NAME);
        tempMap.put("_owner", ListViewFormatBizMetafield.OWNER);
        tempMap.put("_filter", ListViewFormatBizMetafield.FILTER);
        tempMap.put("_defaultTimeFrame", ListViewFormatBizMetafield.DEFAULT_TIME_FRAME);
        tempMap.put("_screenLocationH", ListViewFormatBizMetafield.SCREEN_LOCATIONH);
        tempMap.put("_screenLocationV", ListViewFormatBizMetafield.SCREEN_LOCATIONV);
        tempMap.put("_fields", ListViewFormatBizMetafield.FIELDS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
    }

    private static final ListViewFormatBentoConverter INSTANCE = new ListViewFormatBentoConverter();

    /**
     * toXpsObject writes 1.1 into every object; toBento compares only the major half.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(ListViewFormatBentoConverter.class);

    private ListViewFormatBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("ListViewFormat");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // A major mismatch is logged and thrown as IllegalArgumentException before any payload is
        // read, while a differing minor number such as 1.4 is accepted.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Field order here mirrors the writes in toXpsObject. _defaultTimeFrame is the one char
        // field, and every field other than _name and _defaultTimeFrame is read as an int.
        node.addInteger("_version", objectReader.readInt());
        node.addString("_name", objectReader.readString());
        node.addInteger("_owner", objectReader.readInt());
        node.addInteger("_filter", objectReader.readInt());
        node.addChar("_defaultTimeFrame", objectReader.readChar());
        node.addInteger("_screenLocationH", objectReader.readInt());
        node.addInteger("_screenLocationV", objectReader.readInt());

        // Each list entry becomes a child named by its index, holding string "0" and boolean "1";
        // two entries give _fields/0/{0,1} and _fields/1/{0,1}. A count of zero or less leaves an
        // empty _fields node.
        BentoNode arrayNode = node.addNewChildNode("_fields");
        final int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; ++idx) {
            final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addBoolean("1", objectReader.readBoolean());
        }

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName default to "?" when absent. originator must hold a name that
        // Originator.valueOf accepts, as toBento writes it from getName().
        final XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion")
        );
        final XpsObject xpsObject = new XpsObject(meta, 10);

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeInt(inBentoNode.getInteger("_version"));
        xpsObject.writeString(inBentoNode.getString("_name"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_owner"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_filter"));
        xpsObject.writeChar(inBentoNode.getChar("_defaultTimeFrame"));
        xpsObject.writeInt(inBentoNode.getInteger("_screenLocationH"));
        xpsObject.writeInt(inBentoNode.getInteger("_screenLocationV"));

        // Without a _fields child a count of 0 is written, so toBento still finds its count and
        // reads no entries.
        final BentoNode arrayNode = inBentoNode.findNode("_fields");
        if (arrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            // The count is the number of children, and each child is fetched by its index name, so
            // they must be named "0" to count-1 as toBento creates them. Two entries give the
            // stream count 2, string, boolean, string, boolean.
            final int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; ++idx) {
                final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeBoolean(subArrayNode.getBoolean("1"));
            }
        }

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static ListViewFormatBentoConverter getInstance() {
        return INSTANCE;
    }

}
