/*
 * Converts route restriction XpsObjects to and from BentoNode trees, and maps Bento attribute
 * names to business metafield ids. toBento writes the metadata attributes and verifies the
 * payload's major schema version. It then reads three strings, five ints, a boolean and a final
 * string. toXpsObject writes the version and those ten values back in exactly the same order and
 * types. The payload carries no field tags, so this shared order is its whole layout: inserting,
 * removing or reordering a field in one method but not the other misaligns every value after it.
 * getInstance returns one shared instance with no mutable state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RouteRestrictionBizMetafield;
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
 * Serializes/deserializes <code>RouteRestriction</code> instances. The constructor is private to prevent instantiation.
 * Use <code>getInstance()</code> to obtain an instance.
 * <p/>
 * This class is threadsafe.
 */

@ThreadSafe
@Immutable
public final class RouteRestrictionBentoConverter implements IBentoConverter {
    /**
     * Unmodifiable lookup behind getBizMetaField. It covers the five shared metadata attributes
     * and the ten payload attributes; names used only for metadata, such as originator, have no
     * entry and resolve to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_ownerService", RouteRestrictionBizMetafield.OWNER_SERVICE);
        map.put("_hubA", RouteRestrictionBizMetafield.HUBA);
        map.put("_hubB", RouteRestrictionBizMetafield.HUBB);
        map.put("_weightLimit", RouteRestrictionBizMetafield.WEIGHT_LIMIT);
        map.put("_heightLimit", RouteRestrictionBizMetafield.HEIGHT_LIMIT);
        map.put("_widthLimit", RouteRestrictionBizMetafield.WIDTH_LIMIT);
        map.put("_tofcCofcHub", RouteRestrictionBizMetafield.TOFC_COFC_HUB);
        map.put("_carLengthLimit", RouteRestrictionBizMetafield.CAR_LENGTH_LIMIT);
        map.put("_doubleStackCarOk", RouteRestrictionBizMetafield.DOUBLE_STACK_CAR_OK);
        map.put("_carSeries", RouteRestrictionBizMetafield.CAR_SERIES);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    /**
     * Created once at class initialization; because the constructor is private, this is the only
     * instance.
     */
    private static final RouteRestrictionBentoConverter INSTANCE = new RouteRestrictionBentoConverter();

    /**
     * Version pair stamped at the start of every payload by toXpsObject and checked by toBento
     * before any field is read.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(RouteRestrictionBentoConverter.class);

    private RouteRestrictionBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        // The root takes the entity type's name. Metadata attributes go on it first, and payload
        // attributes follow only after the version check passes.
        final BentoNode root = new BentoNode("RouteRestriction");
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

        // The version shorts must be consumed first so that the reader is positioned at the owner
        // service string.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major number matters. A payload stamped 1.4 is read normally, while one stamped
        // 3.0 is logged and rejected with IllegalArgumentException.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // After the version come the payload strings in this order: owner service, hub A, then hub
        // B.
        root.addString("_ownerService", objectReader.readString());
        root.addString("_hubA", objectReader.readString());
        root.addString("_hubB", objectReader.readString());
        // The five ints come next, then the boolean and the car series string, matching the writes
        // in toXpsObject one for one.
        root.addInteger("_weightLimit", objectReader.readInt());
        root.addInteger("_heightLimit", objectReader.readInt());
        root.addInteger("_widthLimit", objectReader.readInt());
        root.addInteger("_tofcCofcHub", objectReader.readInt());
        root.addInteger("_carLengthLimit", objectReader.readInt());
        root.addBoolean("_doubleStackCarOk", objectReader.readBoolean());
        root.addString("_carSeries", objectReader.readString());

        return root;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // An absent originatorId or userName becomes "?"; the originator is rebuilt with
        // Originator.valueOf from the name that toBento stored.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);

        // The version goes first so that toBento can validate it before reading the fields.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeString(inBentoNode.getString("_ownerService"));
        xpsObject.writeString(inBentoNode.getString("_hubA"));
        xpsObject.writeString(inBentoNode.getString("_hubB"));
        xpsObject.writeInt(inBentoNode.getInteger("_weightLimit"));
        xpsObject.writeInt(inBentoNode.getInteger("_heightLimit"));
        xpsObject.writeInt(inBentoNode.getInteger("_widthLimit"));
        xpsObject.writeInt(inBentoNode.getInteger("_tofcCofcHub"));
        xpsObject.writeInt(inBentoNode.getInteger("_carLengthLimit"));
        // Written with writeBoolean so that toBento's readBoolean reads it back at the same
        // position.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_doubleStackCarOk"));
        xpsObject.writeString(inBentoNode.getString("_carSeries"));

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
        // Example: "_hubA" yields RouteRestrictionBizMetafield.HUBA, while "originatorId" yields
        // null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns a singleton instance of <code>IBentoConverter</code> for the given entity type.
     *
     * @return a singleton instance of <code>IBentoConverter</code>
     */
    public static RouteRestrictionBentoConverter getInstance() {
        // Returns the instance built at class initialization, so every caller shares the same
        // converter.
        return INSTANCE;
    }
}
