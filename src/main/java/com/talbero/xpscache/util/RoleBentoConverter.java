/*
 * Converts role XpsObjects to and from BentoNode trees, and maps Bento attribute names to business
 * metafield ids. toBento copies the metadata into named attributes and checks the payload's schema
 * version. It then reads session id, name, state and status message in that order. toXpsObject
 * writes the version and the same four values in the same order. The read sequence in one method
 * and the write sequence in the other together define the payload layout, so they must change
 * together. getInstance returns one shared instance that carries no mutable state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RoleBizMetafield;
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
 * Serializes/deserializes <code>Role</code> instances. The constructor is private to prevent instantiation.
 * Use <code>getInstance()</code> to obtain an instance.
 * <p/>
 * This class is threadsafe.
 */

@ThreadSafe
@Immutable
public final class RoleBentoConverter implements IBentoConverter {
    /**
     * Unmodifiable lookup behind getBizMetaField. toBento writes originator, originatorId and
     * userName, but they have no entry here, so asking for them returns null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_sessionId", RoleBizMetafield.SESSION_ID);
        map.put("_name", RoleBizMetafield.NAME);
        map.put("_state", RoleBizMetafield.STATE);
        map.put("_statusMessage", RoleBizMetafield.STATUS_MESSAGE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    private static final RoleBentoConverter INSTANCE = new RoleBentoConverter();

    /**
     * Version pair written first into each payload; toBento checks only the major number against
     * it.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(RoleBentoConverter.class);

    private RoleBentoConverter() {
    }

    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode root = new BentoNode("Role");
        // The reader is taken once, so every read below advances through the payload in sequence.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        root.addLong("gkey", inXpsObject.meta().getGkey());
        root.addInteger("tableId", inXpsObject.meta().getTableId());
        root.addLong("pkey", inXpsObject.meta().getPkey());

        String entityName = inXpsObject.meta().getEntityName();
        root.addString("name", entityName);

        root.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        // The originator is stored by its name so that toXpsObject can restore it through
        // Originator.valueOf.
        root.addString("originator", inXpsObject.getOriginator().getName());
        root.addString("originatorId", inXpsObject.getOriginatorId());
        root.addString("userName", inXpsObject.meta().getUserName());

        // These shorts are read first because they precede all role fields in the payload.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // A payload stamped 1.0 or 1.7 passes. One stamped 2.1 is logged and rejected with
        // IllegalArgumentException.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // The types must match the writes in toXpsObject: int, string, int, string. Reading one
        // type where another was written shifts every later field.
        root.addInteger("_sessionId", objectReader.readInt());
        root.addString("_name", objectReader.readString());
        root.addInteger("_state", objectReader.readInt());
        root.addString("_statusMessage", objectReader.readString());

        return root;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // An absent originatorId or userName becomes "?"; the other metadata attributes are read
        // without defaults.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);

        // Same order as toBento reads: version, session id, name, state, status message.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeInt(inBentoNode.getInteger("_sessionId"));
        xpsObject.writeString(inBentoNode.getString("_name"));
        xpsObject.writeInt(inBentoNode.getInteger("_state"));
        xpsObject.writeString(inBentoNode.getString("_statusMessage"));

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
        // Example: "_state" yields RoleBizMetafield.STATE, while "userName" yields null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns a singleton instance of <code>IBentoConverter</code> for the given entity type.
     *
     * @return a singleton instance of <code>IBentoConverter</code>
     */
    public static RoleBentoConverter getInstance() {
        return INSTANCE;
    }
}
