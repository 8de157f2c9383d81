/*
 * Converts local-hub records between the binary XpsObject stream and a BentoNode tree tagged
 * "LocalHub". toBento turns the object's metadata into attributes, verifies the major part of the
 * two-short schema header, then reads two strings. toXpsObject does the reverse, writing the
 * header and strings in that same order so its output reads back through toBento. getBizMetaField
 * looks up attribute names in a static read-only map, and callers share the single instance from
 * getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.LocalHubBizMetafield;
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
public final class LocalHubBentoConverter implements IBentoConverter {

    /**
     * Resolves only the five shared metadata names and the two payload names; any other attribute,
     * including originator and userName, gives null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        final HashMap<String, MetafieldId> tempMap = new HashMap<>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // _name is the hub's own payload string, separate from the shared "name" attribute that
        // carries the metadata entity name.
        tempMap.put("_id", LocalHubBizMetafield.ID);
        tempMap.put("_name", LocalHubBizMetafield.NAME);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
    }

    /**
     * Created during class initialisation; the private constructor leaves getInstance as the only
     * way to obtain a converter.
     */
    private static final LocalHubBentoConverter INSTANCE = new LocalHubBentoConverter();

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(LocalHubBentoConverter.class);

    private LocalHubBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("LocalHub");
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

        // Both header shorts are consumed before the payload so the reader sits at _id. Only the
        // major number must equal 1, so 1.0 or 1.9 pass and 3.1 throws.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // The read order, _id then _name, matches the write order in toXpsObject.
        node.addString("_id", objectReader.readString());
        node.addString("_name", objectReader.readString());

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // An absent originatorId or userName becomes "?"; the other attributes are read without a
        // fallback here.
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

        // Writing 1.1 first keeps the output acceptable to toBento's major-version check.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_id"));
        xpsObject.writeString(inBentoNode.getString("_name"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static LocalHubBentoConverter getInstance() {
        return INSTANCE;
    }

}
