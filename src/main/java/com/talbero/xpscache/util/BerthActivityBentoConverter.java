/*
 * Converts the berth activity cache object between its binary XpsObject payload and a named
 * BentoNode, in both directions, and maps node attribute names to business metafield IDs. toBento
 * copies the object's metadata into the node, reads a two-short schema version from the payload,
 * rejects any major version other than its own, then reads the ten activity fields in a fixed
 * order. toXpsObject rebuilds the metadata from the node, writes the current version and writes
 * the same ten fields in that same order. The class holds no instance state: one shared instance
 * and an unmodifiable map are built once in the static initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.BerthActivityBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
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

/**
 * Bento converter for the Berth Activity XPS object. (XPS Cache)
 */
@ThreadSafe @Immutable
public final class BerthActivityBentoConverter implements IBentoConverter {
    /**
     * Maps the on-wire XPS object attribute names to metafield IDs.
     * <p>
     * Note: The on-wire names (XML element/attribute names and serialized attribute names) do not always correspond to
     * Adapt property values/metafields. It does not make sense for them to, since some attribute names are abstraction
     * artifacts.
     * </p>
     * <p>
     * Important: If an attribute is added to or renamed in this object, the change must also be made to {@link
     * #ATTRIBUTE_TO_METAFIELD}, and incremented {@link #ENTITY_SCHEMA_MINOR_VERSION}!
     * </p>
     *
     * @see IBentoConverter#getBizMetaField(String)
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Shared converter handed out by getInstance; the private constructor means no other instance
     * is created.
     */
    private static final BerthActivityBentoConverter INSTANCE;
    /**
     * Schema version that toXpsObject writes at the head of every payload; toBento rejects a
     * payload whose major part differs but accepts any minor part, so only a major change stops
     * older data from being read.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(BerthActivityBentoConverter.class);

    static {
        // Only the five shared metadata keys and the activity fields are mapped; the originator,
        // originatorId and userName node attributes have no entry, so getBizMetaField returns null
        // for them.
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Berth Activity fields
        map.put("_visitReference", BerthActivityBizMetafield.VISIT_REFERENCE);
        // "_originator" is a payload string and is separate from the unprefixed "originator"
        // attribute, which carries the metadata originator's name.
        map.put("_originator", BerthActivityBizMetafield.ORIGINATOR);
        map.put("_timeCreated", BerthActivityBizMetafield.TIME_CREATED);
        map.put("_note", BerthActivityBizMetafield.NOTE);
        map.put("_beginTime", BerthActivityBizMetafield.BEGIN_TIME);
        map.put("_endTime", BerthActivityBizMetafield.END_TIME);
        map.put("_minimumLocation", BerthActivityBizMetafield.MINIMUM_LOCATION);
        map.put("_maximumLocation", BerthActivityBizMetafield.MAXIMUM_LOCATION);
        map.put("_triggersConflicts", BerthActivityBizMetafield.TRIGGERS_CONFLICTS);
        map.put("_pow", BerthActivityBizMetafield.POW);
        // Wrapped as unmodifiable so the map that all threads share cannot change after class
        // initialization.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        INSTANCE = new BerthActivityBentoConverter();
    }

    private BerthActivityBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("BerthActivity");
        // The reader yields payload values one after another, so every read below must stay in
        // exactly the order toXpsObject writes them.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Shared XpsObject properties.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());
        // The first two shorts of the payload are the schema version, and reading them moves the
        // reader to the first activity field.
        final int entitySchemaMajorVersion = (int) objectReader.readShort();
        final int entitySchemaMinorVersion = (int) objectReader.readShort();
        // Example: a payload stamped 1.3 passes this check and is read with this converter's
        // layout, while one stamped 2.0 is logged and rejected with IllegalArgumentException
        // before any activity field is read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Berth Activity fields
        node.addString("_visitReference", objectReader.readString());
        node.addString("_originator", objectReader.readString());
        // Timestamps are read as UTC values and stored in the node as Instants.
        node.addInstant("_timeCreated", objectReader.readUTC());
        node.addString("_note", objectReader.readString());
        node.addInstant("_beginTime", objectReader.readUTC());
        node.addInstant("_endTime", objectReader.readUTC());
        node.addInteger("_minimumLocation", objectReader.readInt());
        node.addInteger("_maximumLocation", objectReader.readInt());
        node.addBoolean("_triggersConflicts", objectReader.readBoolean());
        node.addInteger("_pow", objectReader.readInt());
        return node;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // A missing originatorId or userName falls back to "?"; the other metadata attributes are
        // passed no fallback value.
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
        // Stamps the converter's own version, 1.1, whatever version the node was originally read
        // from.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Berth Activity fields
        xpsObject.writeString(inBentoNode.getString("_visitReference"));
        xpsObject.writeString(inBentoNode.getString("_originator"));
        xpsObject.writeUTC(inBentoNode.getInstant("_timeCreated"));
        xpsObject.writeString(inBentoNode.getString("_note"));
        xpsObject.writeUTC(inBentoNode.getInstant("_beginTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_endTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_minimumLocation"));
        xpsObject.writeInt(inBentoNode.getInteger("_maximumLocation"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_triggersConflicts"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_pow"));
        return xpsObject;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any name not in the map, including the unmapped metadata attributes.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static BerthActivityBentoConverter getInstance() {
        return INSTANCE;
    }
}
