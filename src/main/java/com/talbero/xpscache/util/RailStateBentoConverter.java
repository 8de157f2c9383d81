/*
 * Translates a RailState entity between the binary payload of an XpsObject and a tree of named
 * BentoNode values, and maps Bento attribute names to business metafield ids. toBento copies the
 * object's metadata into attributes, checks the schema version at the head of the payload, then
 * reads two counted lists in a fixed order. toXpsObject writes the same layout back from a node
 * tree. The order of fields in the two methods is the payload layout, so a change to one must be
 * made in the other. All state is static final and callers share one instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RailStateBizMetafield;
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
 * Converts RailState XPS objects to and from Bento nodes.
 */
@ThreadSafe
@Immutable
public final class RailStateBentoConverter implements IBentoConverter {

    /**
     * Lookup used by getBizMetaField. It covers the five shared metadata attributes and the two
     * list nodes. It has no entry for originator, originatorId or userName, so those names map to
     * null. The map is wrapped unmodifiable so the shared instance can be read from any thread.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId> attrToMeta = new HashMap<String, MetafieldId>();
        attrToMeta.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        attrToMeta.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        attrToMeta.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        attrToMeta.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        attrToMeta.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        attrToMeta.put("_theTrackStates", RailStateBizMetafield.THE_TRACK_STATES);
        attrToMeta.put("_theTrackCarXOffsets", RailStateBizMetafield.THE_TRACK_CAR_X_OFFSETS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attrToMeta);
    }

    /**
     * The constructor is private, so this is the only instance and callers reach it through
     * getInstance.
     */
    private static final RailStateBentoConverter INSTANCE = new RailStateBentoConverter();

    /**
     * toXpsObject writes this pair at the head of every payload. toBento rejects a payload only
     * when the major part differs, so any minor value is accepted.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(RailStateBentoConverter.class);

    private RailStateBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("RailState");
        IXpsObjectReader objectReader = inXpsObject.getReader();
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // Originator, originatorId and userName are placed in the node so toXpsObject can rebuild
        // the metadata, but they are not business metafields.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());
        // Handle the object's schema version, if required
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // The reader is consumed in sequence, so the version must be checked before any field is
        // read. For example, a payload starting with shorts 2 and 0 fails with "incompatible major
        // version 2.0; expected 1.1" and the partly filled node is discarded.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // The child node is added even when the count is zero, so toXpsObject always finds it for
        // nodes produced here.
        BentoNode _theTrackStates = node.addNewChildNode("_theTrackStates");
        int _theTrackStatesSize = objectReader.readInt();
        // Each element becomes a child named by its index and holds a string under "0" and bytes
        // under "1" and "2", read in that order. For a count of 2 the payload holds int 2, string,
        // byte, byte, string, byte, byte, which gives children "0" and "1".
        for (int i = 0; i < _theTrackStatesSize; i++) {
            BentoNode _theTrackStatesElement = _theTrackStates.addNewChildNode(Integer.toString(i));
            _theTrackStatesElement.addString("0", objectReader.readString());
            _theTrackStatesElement.addByte("1", objectReader.readByte());
            _theTrackStatesElement.addByte("2", objectReader.readByte());
        }
        // This list starts right after the last track-state element. Each element is a string
        // under "0" and an int under "1".
        BentoNode _theTrackCarXOffsets = node.addNewChildNode("_theTrackCarXOffsets");
        int _theTrackCarXOffsetsSize = objectReader.readInt();
        for (int i = 0; i < _theTrackCarXOffsetsSize; i++) {
            BentoNode _theTrackCarXOffsetsElement = _theTrackCarXOffsets.addNewChildNode(Integer.toString(i));
            _theTrackCarXOffsetsElement.addString("0", objectReader.readString());
            _theTrackCarXOffsetsElement.addInteger("1", objectReader.readInt());
        }
        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // The metadata comes from node attributes, not from the payload. originatorId and userName
        // fall back to "?" when absent; the other fields have no fallback.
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
        BentoNode _theTrackStates = inBentoNode.findNode("_theTrackStates");
        // A node without this child is written as an empty list with count 0, which keeps the next
        // list at its expected place in the payload.
        if (_theTrackStates == null) {
            xpsObject.writeInt(0);
        } else {
            int _theTrackStatesNodesCount = _theTrackStates.getNodesCount();
            xpsObject.writeInt(_theTrackStatesNodesCount);
            for (int i = 0; i < _theTrackStatesNodesCount; i++) {
                // Elements are looked up by the names "0" through count-1 that toBento creates,
                // not by iteration order. The children must therefore form an unbroken run of
                // index names.
                BentoNode _theTrackStatesElement = _theTrackStates.findNode(Integer.toString(i));
                xpsObject.writeString(_theTrackStatesElement.getString("0"));
                xpsObject.writeByte(_theTrackStatesElement.getByte("1"));
                xpsObject.writeByte(_theTrackStatesElement.getByte("2"));
            }
        }
        BentoNode _theTrackCarXOffsets = inBentoNode.findNode("_theTrackCarXOffsets");
        if (_theTrackCarXOffsets == null) {
            xpsObject.writeInt(0);
        } else {
            int _theTrackCarXOffsetsNodesCount = _theTrackCarXOffsets.getNodesCount();
            xpsObject.writeInt(_theTrackCarXOffsetsNodesCount);
            for (int i = 0; i < _theTrackCarXOffsetsNodesCount; i++) {
                BentoNode _theTrackCarXOffsetsElement = _theTrackCarXOffsets.findNode(Integer.toString(i));
                xpsObject.writeString(_theTrackCarXOffsetsElement.getString("0"));
                xpsObject.writeInt(_theTrackCarXOffsetsElement.getInteger("1"));
            }
        }
        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any attribute missing from the map.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static RailStateBentoConverter getInstance() {
        return INSTANCE;
    }
}
