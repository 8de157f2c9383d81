/*
 * Converts the binary payload of a yard move filter XpsObject into a BentoNode tree and back,
 * using one field order that both directions must keep in step. toBento first copies the object's
 * metadata into attributes. It then reads a two-short schema version header, rejects any major
 * version other than 1, and reads fields in stream order, filling in defaults for fields newer
 * than the stream's minor version. toXpsObject rebuilds the metadata from the node and writes the
 * current 1.8 header and every field up to 1.8, using defaults for any attributes the node lacks.
 * A static unmodifiable map links Bento attribute names to business metafields, and one shared
 * instance is handed out by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;
import com.talbero.xpscache.YardMoveFilterBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bento converter for yard move filter {@code XpsObject}s, converting them to and from {@code BentoNode}s.
 */
@ThreadSafe
@Immutable
public final class YardMoveFilterBentoConverter implements IBentoConverter {

    /**
     * Looked up only by getBizMetaField. It holds the five metadata attributes and every
     * underscore-prefixed payload attribute. It has no entry for originator, originatorId or
     * userName, so lookups of those names return null even though toBento emits them.
     */
    @NotNull
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    /**
     * The only instance, because the constructor is private. It is created in the static block
     * after the map is built.
     */
    @NotNull
    private static final YardMoveFilterBentoConverter INSTANCE;

    /**
     * The header that toXpsObject writes, and the only major version toBento accepts. A stream
     * with a lower minor version gets defaults for later fields. A stream with a higher minor
     * version is read only as far as the 1.8 fields, and any bytes after them stay unread.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    @NotNull
    private static final Logger LOGGER;

    static {
        final HashMap<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_name", YardMoveFilterBizMetafield.NAME);
        map.put("_userGroup", YardMoveFilterBizMetafield.USER_GROUP);
        map.put("_rectLeft", YardMoveFilterBizMetafield.RECT_LEFT);
        map.put("_rectTop", YardMoveFilterBizMetafield.RECT_TOP);
        map.put("_rectRight", YardMoveFilterBizMetafield.RECT_RIGHT);
        map.put("_rectBottom", YardMoveFilterBizMetafield.RECT_BOTTOM);
        map.put("_categorySet1", YardMoveFilterBizMetafield.CATEGORY_SET_1);
        map.put("_categorySet2", YardMoveFilterBizMetafield.CATEGORY_SET_2);
        map.put("_categorySet3", YardMoveFilterBizMetafield.CATEGORY_SET_3);
        map.put("_categorySet4", YardMoveFilterBizMetafield.CATEGORY_SET_4);
        map.put("_categorySet5", YardMoveFilterBizMetafield.CATEGORY_SET_5);
        map.put("_categorySet6", YardMoveFilterBizMetafield.CATEGORY_SET_6);
        map.put("_categorySet7", YardMoveFilterBizMetafield.CATEGORY_SET_7);
        map.put("_categorySet8", YardMoveFilterBizMetafield.CATEGORY_SET_8);
        map.put("_realPosSet", YardMoveFilterBizMetafield.REAL_POS_SET);
        map.put("_seqPosSet", YardMoveFilterBizMetafield.SEQ_POS_SET);
        map.put("_textFields", YardMoveFilterBizMetafield.TEXT_FIELDS);
        map.put("_careBooleans", YardMoveFilterBizMetafield.CARE_BOOLEANS);
        map.put("_inclBooleans", YardMoveFilterBizMetafield.INCL_BOOLEANS);
        map.put("_only40", YardMoveFilterBizMetafield.ONLY_40);
        map.put("_wtArray", YardMoveFilterBizMetafield.WT_ARRAY);
        map.put("_fullWarn", YardMoveFilterBizMetafield.FULL_WARN);
        map.put("_tierLimit", YardMoveFilterBizMetafield.TIER_LIMIT);
        map.put("_sortCriteria", YardMoveFilterBizMetafield.SORT_CRITERIA);
        map.put("_direct", YardMoveFilterBizMetafield.DIRECT);
        map.put("_ignoreWeightGroups", YardMoveFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
        map.put("_super", YardMoveFilterBizMetafield.SUPER);
        map.put("_version", YardMoveFilterBizMetafield.VERSION);
        map.put("_wheeledEmpty", YardMoveFilterBizMetafield.WHEELED_EMPTY);
        map.put("_quota", YardMoveFilterBizMetafield.QUOTA);
        map.put("_careBooleans2", YardMoveFilterBizMetafield.CARE_BOOLEANS_2);
        map.put("_inclBooleans2", YardMoveFilterBizMetafield.INCL_BOOLEANS_2);
        map.put("_quotaPriority", YardMoveFilterBizMetafield.QUOTA_PRIORITY);
        map.put("_wq", YardMoveFilterBizMetafield.WQ);
        map.put("_isActive", YardMoveFilterBizMetafield.IS_ACTIVE);
        map.put("_limitNumberPlanned", YardMoveFilterBizMetafield.LIMIT_NUMBER_PLANNED);
        map.put("_numOfPlansGenerated", YardMoveFilterBizMetafield.NUM_OF_PLANS_GENERATED);
        map.put("_chassisType", YardMoveFilterBizMetafield.CHASSIS_TYPE);
        map.put("_priority", YardMoveFilterBizMetafield.PRIORITY);
        map.put("_lastRunHadErrors", YardMoveFilterBizMetafield.LAST_RUN_HAD_ERRORS);
        map.put("_lastRunTime", YardMoveFilterBizMetafield.LAST_RUN_TIME);
        map.put("_turnOverTime", YardMoveFilterBizMetafield.TURN_OVER_TIME);
        map.put("_isTwinUp", YardMoveFilterBizMetafield.IS_TWIN_UP);
        map.put("_emtTimeHorizonMin", YardMoveFilterBizMetafield.EMT_TIME_HORIZON_MIN);
        map.put("_odLeftCm", YardMoveFilterBizMetafield.OD_LEFT_CM);
        map.put("_odRightCm", YardMoveFilterBizMetafield.OD_RIGHT_CM);
        map.put("_odFwdCm", YardMoveFilterBizMetafield.OD_FWD_CM);
        map.put("_odAftCm", YardMoveFilterBizMetafield.OD_AFT_CM);
        map.put("_odHighCm", YardMoveFilterBizMetafield.OD_HIGH_CM);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
        INSTANCE = new YardMoveFilterBentoConverter();
        LOGGER = Logger.getLogger(YardMoveFilterBentoConverter.class);
    }

    /**
     * No fields are set here; all state is static, so every call on the single instance behaves
     * the same way.
     */
    @SuppressWarnings("EmptyMethod")
    private YardMoveFilterBentoConverter() {
    }

    /**
     * The reader advances with each read call, so the sequence of reads below fixes the wire
     * layout and must mirror the write sequence in toXpsObject line for line. A field read out of
     * order shifts every later value.
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("DialogBasedCntrFilter");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Metadata comes from meta() and the originator accessors rather than from the stream, so
        // these attributes are added before any payload byte is consumed.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // toXpsObject passes this stored name back to Originator.valueOf, so the string written
        // here must be one that valueOf accepts.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The first two shorts of every payload are the major and minor schema versions, matching
        // the two writeShort calls at the start of toXpsObject.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version is checked. For example, a stream headed 2.0 logs and throws
        // "incompatible major version 2.0; expected 1.8". A 1.0 stream passes and takes every
        // default branch below.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion,
                    entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Read entity schema major version 1

        node.addString("_name", objectReader.readString());
        node.addInteger("_userGroup", objectReader.readInt());
        node.addInteger("_rectLeft", objectReader.readInt());
        node.addInteger("_rectTop", objectReader.readInt());
        node.addInteger("_rectRight", objectReader.readInt());
        node.addInteger("_rectBottom", objectReader.readInt());
        // The eight 32-bit category bit sets are read back to back and stored with
        // addUnsignedInteger. toXpsObject reads them back with getUnsignedInteger.
        node.addUnsignedInteger("_categorySet1", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet2", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet3", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet4", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet5", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet6", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet7", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet8", objectReader.readBitSet32());
        node.addUnsignedByte("_realPosSet", objectReader.readBitSet8());
        node.addUnsignedByte("_seqPosSet", objectReader.readBitSet8());

        // Arrays are encoded as an int count followed by the elements. The child node is created
        // before the count is read, so _textFields is present even when the count is zero.
        BentoNode arrayNode = node.addNewChildNode("_textFields");
        int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            // Each element becomes a child named by its index, with positional keys. For example,
            // a count of 2 yields children "0" and "1", each holding string attributes "0" and
            // "1".
            BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addString("1", objectReader.readString());
        }

        node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
        node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
        node.addBoolean("_only40", objectReader.readBoolean());

        // Each _wtArray element carries one string and two ints, stored under keys "0", "1" and
        // "2" of a child named by its index.
        arrayNode = node.addNewChildNode("_wtArray");
        numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addInteger("1", objectReader.readInt());
            subArrayNode.addInteger("2", objectReader.readInt());
        }

        // _fullWarn, _tierLimit, _sortCriteria and _version are single bytes in the stream; they
        // must stay byte-sized here to keep later offsets aligned.
        node.addByte("_fullWarn", objectReader.readByte());
        node.addByte("_tierLimit", objectReader.readByte());
        node.addByte("_sortCriteria", objectReader.readByte());
        node.addBoolean("_direct", objectReader.readBoolean());
        node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
        node.addBoolean("_super", objectReader.readBoolean());
        node.addByte("_version", objectReader.readByte());
        node.addInteger("_wheeledEmpty", objectReader.readInt());
        node.addInteger("_quota", objectReader.readInt());

        // Read entity schema version 1.2

        if (entitySchemaMinorVersion < 2) {
            // For a stream older than 1.2 nothing is consumed and zero is recorded, so the node
            // always carries both attributes. Each later block follows the same pattern. For
            // example, a 1.3 stream reads the 1.2 and 1.3 fields and defaults everything from 1.4
            // on.
            node.addUnsignedInteger("_careBooleans2", 0L);
            node.addUnsignedInteger("_inclBooleans2", 0L);
        } else {
            node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
            node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
        }

        // Read entity schema version 1.3

        if (entitySchemaMinorVersion < 3) {
            node.addInteger("_quotaPriority", 0);
        } else {
            node.addInteger("_quotaPriority", objectReader.readInt());
        }

        // Read entity schema version 1.4

        if (entitySchemaMinorVersion < 4) {
            // Eight fields arrived together in 1.4, so a pre-1.4 stream gets all eight defaults
            // and a 1.4-or-later stream reads all eight, in this exact order.
            node.addInteger("_wq", 0);
            node.addBoolean("_isActive", false);
            node.addInteger("_limitNumberPlanned", 0);
            node.addInteger("_numOfPlansGenerated", 0);
            node.addString("_chassisType", "");
            node.addInteger("_priority", 0);
            node.addBoolean("_lastRunHadErrors", false);
            // This default is built the same way as the fallback toXpsObject uses for
            // _lastRunTime, so a defaulted time converts back to the same value.
            node.addInstant("_lastRunTime", BentoInstant.parseStringToDate(null));
        } else {
            node.addInteger("_wq", objectReader.readInt());
            node.addBoolean("_isActive", objectReader.readBoolean());
            node.addInteger("_limitNumberPlanned", objectReader.readInt());
            node.addInteger("_numOfPlansGenerated", objectReader.readInt());
            node.addString("_chassisType", objectReader.readString());
            node.addInteger("_priority", objectReader.readInt());
            node.addBoolean("_lastRunHadErrors", objectReader.readBoolean());
            node.addInstant("_lastRunTime", objectReader.readUTC());
        }

        // Read entity schema version 1.5

        if (entitySchemaMinorVersion < 5) {
            node.addString("_turnOverTime", "");
        } else {
            node.addString("_turnOverTime", objectReader.readString());
        }

        // Read entity schema version 1.6

        if (entitySchemaMinorVersion < 6) {
            node.addBoolean("_isTwinUp", false);
        } else {
            node.addBoolean("_isTwinUp", objectReader.readBoolean());
        }

        // Read entity schema version 1.7

        if (entitySchemaMinorVersion < 7) {
            node.addInteger("_emtTimeHorizonMin", 0);
        } else {
            node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
        }

        // Read entity schema version 1.8

        if (entitySchemaMinorVersion < 8) {
            // The five 1.8 string fields default to empty strings, the same fallback toXpsObject
            // uses when they are missing.
            node.addString("_odLeftCm", "");
            node.addString("_odRightCm", "");
            node.addString("_odFwdCm", "");
            node.addString("_odAftCm", "");
            node.addString("_odHighCm", "");
        } else {
            node.addString("_odLeftCm", objectReader.readString());
            node.addString("_odRightCm", objectReader.readString());
            node.addString("_odFwdCm", objectReader.readString());
            node.addString("_odAftCm", objectReader.readString());
            node.addString("_odHighCm", objectReader.readString());
        }

        // Because every versioned branch adds its attributes, the returned node has the full 1.8
        // attribute set whatever minor version the stream carried.
        return node;
    }

    /**
     * Builds metadata from the node and then writes the payload in the order toBento reads it.
     * Fields up to the 1.0 layout are fetched without defaults. Every field added in 1.2 or later
     * uses a defaulting getter, so a node lacking them still converts.
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // Only originatorId and userName fall back to "?" when absent; the other metadata
        // attributes are fetched with no default.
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
        // The header always records 1.8 whatever version the node came from, so an object read
        // from a 1.3 stream is written back as 1.8 with its defaulted newer fields included.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Write entity schema major version 1

        xpsObject.writeString(inBentoNode.getString("_name"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_userGroup"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectLeft"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectTop"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectRight"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectBottom"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet1"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet2"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet3"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet4"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet5"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet6"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet7"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet8"));
        xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_realPosSet"));
        xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_seqPosSet"));

        // If the array node is absent, a zero count is written so that toBento reads an empty
        // array.
        BentoNode arrayNode = inBentoNode.findNode("_textFields");
        if (arrayNode == null) {
            xpsObject.writeInt(0L);
        } else {
            // The count comes from the number of children, and elements are looked up by index
            // name, so the children must be named "0" to "n-1", as toBento produces them.
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeString(subArrayNode.getString("1"));
            }
        }

        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));

        // Same count-then-elements encoding as _textFields, with a string followed by two ints per
        // element, matching the reads in toBento.
        arrayNode = inBentoNode.findNode("_wtArray");
        if (arrayNode == null) {
            xpsObject.writeInt(0L);
        } else {
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeInt(subArrayNode.getInteger("1"));
                xpsObject.writeInt(subArrayNode.getInteger("2"));
            }
        }

        // Written as bytes to match the readByte calls in toBento; a wider write here would shift
        // every later field.
        xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
        xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
        xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        xpsObject.writeByte(inBentoNode.getByte("_version"));
        xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
        xpsObject.writeInt(inBentoNode.getInteger("_quota"));

        // Write entity schema version 1.2

        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0L));
        // Unlike toBento, these writes are unconditional because the header always says 1.8. The
        // fallbacks equal the values toBento substitutes for older streams, for example 0 for the
        // 1.2 bit sets.
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0L));

        // Write entity schema version 1.3

        xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));

        // Write entity schema version 1.4

        xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
        // The 1.4 group is written in the same eight-field order toBento reads it: _wq, _isActive,
        // _limitNumberPlanned, _numOfPlansGenerated, _chassisType, _priority, _lastRunHadErrors,
        // _lastRunTime.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
        xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
        // The fallback instant is built the same way as the default toBento records for pre-1.4
        // streams.
        xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));

        // Write entity schema version 1.5

        xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));

        // Write entity schema version 1.6

        xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));

        // Write entity schema version 1.7

        xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

        // Write entity schema version 1.8

        xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
        // The 1.8 strings are the last fields in the payload; any field added in a new minor
        // version would be written after them, together with a raised ENTITY_SCHEMA_MINOR_VERSION
        // and a matching read block in toBento.
        xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

        // The object holds the header and all fields through 1.8, so toBento can read it straight
        // back without taking any default branch.
        return xpsObject;
    }

    /**
     * An exact-match lookup in the static map. Unknown names, and the originator, originatorId and
     * userName attributes, return null.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * The converter has no mutable state, so this one instance serves every caller.
     */
    @NotNull
    public static YardMoveFilterBentoConverter getInstance() {
        return INSTANCE;
    }
}
