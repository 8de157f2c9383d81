/*
 * Converts an Ar entity between its binary XpsObject cache form and a BentoNode tree of named
 * fields, and maps Bento attribute names to business metafield ids. toBento copies the metadata
 * first, then reads the payload in a fixed order: two short schema version numbers, then each
 * field in turn. toXpsObject writes the same sequence back and always stamps the current version
 * 1.5. The payload holds no field names, so the read order in toBento and the write order in
 * toXpsObject must match exactly. Fields added in later minor versions are read only when the
 * stored minor version is high enough; otherwise defaults are filled in.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.ArBizMetafield;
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
 * Converter for mapping {@code Ar} entity attributes to/from cache data objects.
 *
 */
@ThreadSafe
@Immutable
public final class ArBentoConverter implements IBentoConverter {
    /**
     * Maps each Bento attribute name to its metafield id for getBizMetaField. Only entity
     * attributes and core metadata are listed; originator, originatorId and userName are added by
     * toBento but have no entry here.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        // The map is filled as a local and published only as an unmodifiable view, so the shared
        // instance never exposes a mutable map.
        Map<String, MetafieldId> lookup = new HashMap<>();
        lookup.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        lookup.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        lookup.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        lookup.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        lookup.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        lookup.put("_ownerRef", ArBizMetafield.OWNER_REF);
        lookup.put("_priority", ArBizMetafield.PRIORITY);
        lookup.put("_selBlock", ArBizMetafield.SEL_BLOCK);
        lookup.put("_selFirstRow", ArBizMetafield.SEL_FIRST_ROW);
        lookup.put("_selLastRow", ArBizMetafield.SEL_LAST_ROW);
        lookup.put("_selFirstColumn", ArBizMetafield.SEL_FIRST_COLUMN);
        lookup.put("_selLastColumn", ArBizMetafield.SEL_LAST_COLUMN);
        lookup.put("_ordFirstRow", ArBizMetafield.ORD_FIRST_ROW);
        lookup.put("_ordLastRow", ArBizMetafield.ORD_LAST_ROW);
        lookup.put("_ordFirstColumn", ArBizMetafield.ORD_FIRST_COLUMN);
        lookup.put("_ordLastColumn", ArBizMetafield.ORD_LAST_COLUMN);
        lookup.put("_tierLimit", ArBizMetafield.TIER_LIMIT);
        lookup.put("_zSeq", ArBizMetafield.Z_SEQ);
        lookup.put("_majorAxis", ArBizMetafield.MAJOR_AXIS);
        lookup.put("_minTier", ArBizMetafield.MIN_TIER);
        lookup.put("_maxContainers", ArBizMetafield.MAX_CONTAINERS);
        lookup.put("_startTime", ArBizMetafield.START_TIME);
        lookup.put("_stopTime", ArBizMetafield.STOP_TIME);
        lookup.put("_edParmSet", ArBizMetafield.ED_PARM_SET);
        lookup.put("_active", ArBizMetafield.ACTIVE);
        lookup.put("_direct", ArBizMetafield.DIRECT);
        lookup.put("_super", ArBizMetafield.SUPER);
        lookup.put("_keySlots", ArBizMetafield.KEY_SLOTS);
        lookup.put("_protectFromDelete", ArBizMetafield.PROTECT_FROM_DELETE);
        lookup.put("_mountsOnly", ArBizMetafield.MOUNTS_ONLY);
        lookup.put("_stackForTwinLift", ArBizMetafield.STACK_FOR_TWIN_LIFT);
        lookup.put("_autoCreateFollowOnMove", ArBizMetafield.AUTO_CREATE_FOLLOW_ON_MOVE);
        lookup.put("_desiredTurnOver", ArBizMetafield.DESIRED_TURN_OVER);
        lookup.put("_edStrategy", ArBizMetafield.ED_STRATEGY);
        lookup.put("_stackAreaType", ArBizMetafield.STACK_AREA_TYPE);
        lookup.put("_leaveKeyNSlots", ArBizMetafield.LEAVE_KEY_N_SLOTS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(lookup);
    }
    
    /**
     * The single instance returned by getInstance; the class holds no per-instance state, so one
     * object serves every caller.
     */
    private static final ArBentoConverter INSTANCE = new ArBentoConverter();
    /**
     * toXpsObject writes this version pair, and toBento rejects any stored major version other
     * than this one while accepting any minor version.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 5;
    private static final Logger LOGGER = Logger.getLogger(ArBentoConverter.class);
    
    private ArBentoConverter() {
    }
    
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("Ar");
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
        // These two shorts must be read before any field, because toXpsObject writes them first
        // and every later offset depends on them.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // Only a major mismatch is fatal. For example, a stored 2.0 throws with "incompatible
        // major version 2.0; expected 1.5" plus the entity name, while 1.3 passes and relies on
        // the minor checks below. The message is logged before the exception is thrown.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
            "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // From here, each read must mirror the write order in toXpsObject. Inserting, removing or
        // reordering one read shifts every following field and misreads them.
        node.addInteger("_ownerRef", objectReader.readInt());
        node.addInteger("_priority", objectReader.readInt());
        node.addString("_selBlock", objectReader.readString());
        node.addInteger("_selFirstRow", objectReader.readInt());
        node.addInteger("_selLastRow", objectReader.readInt());
        node.addInteger("_selFirstColumn", objectReader.readInt());
        node.addInteger("_selLastColumn", objectReader.readInt());
        node.addInteger("_ordFirstRow", objectReader.readInt());
        node.addInteger("_ordLastRow", objectReader.readInt());
        node.addInteger("_ordFirstColumn", objectReader.readInt());
        node.addInteger("_ordLastColumn", objectReader.readInt());
        node.addInteger("_tierLimit", objectReader.readInt());
        node.addString("_zSeq", objectReader.readString());
        node.addString("_majorAxis", objectReader.readString());
        node.addInteger("_minTier", objectReader.readInt());
        node.addInteger("_maxContainers", objectReader.readInt());
        node.addInteger("_startTime", objectReader.readInt());
        node.addInteger("_stopTime", objectReader.readInt());
        // The byte, boolean, int and string reads must match the widths written by the
        // corresponding toXpsObject calls, or the following fields lose alignment.
        node.addByte("_edParmSet", objectReader.readByte());
        node.addBoolean("_active", objectReader.readBoolean());
        node.addBoolean("_direct", objectReader.readBoolean());
        node.addBoolean("_super", objectReader.readBoolean());
        node.addBoolean("_keySlots", objectReader.readBoolean());
        node.addBoolean("_protectFromDelete", objectReader.readBoolean());
        node.addBoolean("_mountsOnly", objectReader.readBoolean());
        node.addBoolean("_stackForTwinLift", objectReader.readBoolean());
        node.addBoolean("_autoCreateFollowOnMove", objectReader.readBoolean());
        // Each newer field is read only if its minor version is present: desiredTurnOver from 2,
        // edStrategy from 3, stackAreaType from 4 and leaveKeyNSlots from 5. For example, a stored
        // 1.3 reads desiredTurnOver and edStrategy and sets stackAreaType and leaveKeyNSlots to 0.
        // A minor version above 5 is read exactly like 5.
        if (entitySchemaMinorVersion < 2) {
            node.addInteger("_desiredTurnOver", 0);
        } else {
            node.addInteger("_desiredTurnOver", objectReader.readInt());
        }
        if (entitySchemaMinorVersion < 3) {
            // This default equals the fallback used by toXpsObject, so a missing strategy ends up
            // as "Default" in either direction.
            node.addString("_edStrategy", "Default");
        } else {
            node.addString("_edStrategy", objectReader.readString());
        }
        if (entitySchemaMinorVersion < 4) {
            node.addInteger("_stackAreaType", 0);
        } else {
            node.addInteger("_stackAreaType", objectReader.readInt());
        }
        if (entitySchemaMinorVersion < 5) {
            node.addInteger("_leaveKeyNSlots", 0);
        } else {
            node.addInteger("_leaveKeyNSlots", objectReader.readInt());
        }
        // The node carries the version-independent field set, so older stored versions come out
        // with the same keys as current ones.
        return node;
    }

    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Only originatorId and userName fall back to "?" when absent; the other metadata keys are
        // read without defaults.
        final XpsObjectMetadata meta = new XpsObjectMetadata(
          Originator.valueOf(inBentoNode.getString("originator")),
          inBentoNode.getString("originatorId", "?"),
          inBentoNode.getString("userName", "?"),
          inBentoNode.getLong("gkey"),
          inBentoNode.getInteger("tableId"),
          inBentoNode.getLong("pkey"),
          inBentoNode.getString("name"),
          inBentoNode.getInteger("objectVersion"));
        final XpsObject xpsObject = new XpsObject(meta, 10);
        // Every object produced here is stamped 1.5 regardless of the source, so converting an
        // older object to Bento and back upgrades it, with the defaulted fields written out.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Writes follow the same order as the reads in toBento; any change must be made in both
        // methods together.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_ownerRef"));
        xpsObject.writeInt(inBentoNode.getInteger("_priority"));
        xpsObject.writeString(inBentoNode.getString("_selBlock"));
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_selLastRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_selFirstColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_selLastColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastRow"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordFirstColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_ordLastColumn"));
        xpsObject.writeInt(inBentoNode.getInteger("_tierLimit"));
        xpsObject.writeString(inBentoNode.getString("_zSeq"));
        xpsObject.writeString(inBentoNode.getString("_majorAxis"));
        xpsObject.writeInt(inBentoNode.getInteger("_minTier"));
        xpsObject.writeInt(inBentoNode.getInteger("_maxContainers"));
        xpsObject.writeInt(inBentoNode.getInteger("_startTime"));
        xpsObject.writeInt(inBentoNode.getInteger("_stopTime"));
        xpsObject.writeByte(inBentoNode.getByte("_edParmSet"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_active"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_keySlots"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_protectFromDelete"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_mountsOnly"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_stackForTwinLift"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_autoCreateFollowOnMove"));
        // These four fields use the same defaults toBento applies for old versions, so a node
        // lacking these keys still converts. The earlier fields are read without defaults.
        xpsObject.writeInt(inBentoNode.getInteger("_desiredTurnOver", 0));
        xpsObject.writeString(inBentoNode.getString("_edStrategy", "Default"));
        xpsObject.writeInt(inBentoNode.getInteger("_stackAreaType", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_leaveKeyNSlots", 0));
        return xpsObject;
    }

    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any unmapped name, including originator, originatorId and userName.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Gets the singleton instance of this class.
     *
     * @return an instance of this class as a {@code ArBentoConverter}
     */
    public static ArBentoConverter getInstance() {
        // Always returns the same object, created during class initialization.
        return INSTANCE;
    }
}
