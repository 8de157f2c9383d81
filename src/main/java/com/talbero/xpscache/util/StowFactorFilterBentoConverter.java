/*
 * Converts stow factor filter cache objects between their binary XpsObject payload and a BentoNode
 * tree named "DialogBasedCntrFilter", and maps Bento attribute names to metafields. toBento copies
 * the header attributes from the object's metadata, then reads the payload field by field with the
 * object's reader, checking the schema version first and filling defaults for fields newer than
 * the object's minor version. toXpsObject rebuilds the metadata from the header attributes and
 * writes the payload in the same field order, always stamped with the current version. The only
 * shared state is the unmodifiable attribute map and the singleton instance, both set up during
 * class initialization.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.StowFactorFilterBizMetafield;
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
 * A converter between stow factor filter XPS objects (see {@link StowFactorFilterBizMetafield}) and BentoNodes.
 *
 */
@ThreadSafe
@Immutable
public final class StowFactorFilterBentoConverter implements IBentoConverter {

    /**
     * Static mapping from Bento attribute name to the corresponding metafield in the
     * bizmetafield.hbm.xml files.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    /*
     * Initialize the static field above.
     */

    static {
        // Names without a leading underscore are header attributes taken from the object metadata;
        // names with one are payload fields. The attributes "originator", "originatorId" and
        // "userName", which toBento also adds, have no entry, so getBizMetaField returns null for
        // them.
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_name", StowFactorFilterBizMetafield.NAME);
        map.put("_userGroup", StowFactorFilterBizMetafield.USER_GROUP);
        map.put("_rectLeft", StowFactorFilterBizMetafield.RECT_LEFT);
        map.put("_rectTop", StowFactorFilterBizMetafield.RECT_TOP);
        map.put("_rectRight", StowFactorFilterBizMetafield.RECT_RIGHT);
        map.put("_rectBottom", StowFactorFilterBizMetafield.RECT_BOTTOM);
        map.put("_categorySet1", StowFactorFilterBizMetafield.CATEGORY_SET_1);
        map.put("_categorySet2", StowFactorFilterBizMetafield.CATEGORY_SET_2);
        map.put("_categorySet3", StowFactorFilterBizMetafield.CATEGORY_SET_3);
        map.put("_categorySet4", StowFactorFilterBizMetafield.CATEGORY_SET_4);
        map.put("_categorySet5", StowFactorFilterBizMetafield.CATEGORY_SET_5);
        map.put("_categorySet6", StowFactorFilterBizMetafield.CATEGORY_SET_6);
        map.put("_categorySet7", StowFactorFilterBizMetafield.CATEGORY_SET_7);
        map.put("_categorySet8", StowFactorFilterBizMetafield.CATEGORY_SET_8);
        map.put("_realPosSet", StowFactorFilterBizMetafield.REAL_POS_SET);
        map.put("_seqPosSet", StowFactorFilterBizMetafield.SEQ_POS_SET);
        map.put("_textFields", StowFactorFilterBizMetafield.TEXT_FIELDS);
        map.put("_careBooleans", StowFactorFilterBizMetafield.CARE_BOOLEANS);
        map.put("_inclBooleans", StowFactorFilterBizMetafield.INCL_BOOLEANS);
        map.put("_only40", StowFactorFilterBizMetafield.ONLY_40);
        map.put("_wtArray", StowFactorFilterBizMetafield.WT_ARRAY);
        map.put("_fullWarn", StowFactorFilterBizMetafield.FULL_WARN);
        map.put("_tierLimit", StowFactorFilterBizMetafield.TIER_LIMIT);
        map.put("_sortCriteria", StowFactorFilterBizMetafield.SORT_CRITERIA);
        map.put("_direct", StowFactorFilterBizMetafield.DIRECT);
        map.put("_ignoreWeightGroups", StowFactorFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
        map.put("_super", StowFactorFilterBizMetafield.SUPER);
        map.put("_version", StowFactorFilterBizMetafield.VERSION);
        map.put("_wheeledEmpty", StowFactorFilterBizMetafield.WHEELED_EMPTY);
        map.put("_quota", StowFactorFilterBizMetafield.QUOTA);
        map.put("_careBooleans2", StowFactorFilterBizMetafield.CARE_BOOLEANS_2);
        map.put("_inclBooleans2", StowFactorFilterBizMetafield.INCL_BOOLEANS_2);
        map.put("_quotaPriority", StowFactorFilterBizMetafield.QUOTA_PRIORITY);
        map.put("_wq", StowFactorFilterBizMetafield.WQ);
        map.put("_isActive", StowFactorFilterBizMetafield.IS_ACTIVE);
        map.put("_limitNumberPlanned", StowFactorFilterBizMetafield.LIMIT_NUMBER_PLANNED);
        map.put("_numOfPlansGenerated", StowFactorFilterBizMetafield.NUM_OF_PLANS_GENERATED);
        map.put("_chassisType", StowFactorFilterBizMetafield.CHASSIS_TYPE);
        map.put("_priority", StowFactorFilterBizMetafield.PRIORITY);
        map.put("_lastRunHadErrors", StowFactorFilterBizMetafield.LAST_RUN_HAD_ERRORS);
        map.put("_lastRunTime", StowFactorFilterBizMetafield.LAST_RUN_TIME);
        map.put("_turnOverTime", StowFactorFilterBizMetafield.TURN_OVER_TIME);
        map.put("_isTwinUp", StowFactorFilterBizMetafield.IS_TWIN_UP);
        map.put("_emtTimeHorizonMin", StowFactorFilterBizMetafield.EMT_TIME_HORIZON_MIN);
        map.put("_odLeftCm", StowFactorFilterBizMetafield.OD_LEFT_CM);
        map.put("_odRightCm", StowFactorFilterBizMetafield.OD_RIGHT_CM);
        map.put("_odFwdCm", StowFactorFilterBizMetafield.OD_FWD_CM);
        map.put("_odAftCm", StowFactorFilterBizMetafield.OD_AFT_CM);
        map.put("_odHighCm", StowFactorFilterBizMetafield.OD_HIGH_CM);

        // Only the unmodifiable view is published. The mutable HashMap is held by a local variable
        // alone, so the shared static table cannot change after class initialization.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    /**
     * Returns the single instance. The class keeps no per-call state, so one instance can serve
     * every caller.
     */
    public static StowFactorFilterBentoConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain a converter.
     */
    private StowFactorFilterBentoConverter() {
    }

    /**
     * The order of the reads below defines the payload layout and must match the order of the
     * writes in toXpsObject. A read out of order would shift every later field onto the wrong
     * bytes.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("DialogBasedCntrFilter");
        // The reader calls take no offsets, so each read continues from where the previous one
        // ended.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Build the head attributes

        node.addLong("gkey", inXpsObject.meta().getGkey());
        // Header values come from the metadata and consume no payload bytes, so the payload reads
        // below still start at the two version shorts.
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The originator is stored by its name so that toXpsObject can turn it back with
        // Originator.valueOf.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Build from the payload

        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();
        // With a major version other than 1, the error is logged and no node is returned. A minor
        // version above 8 with major 1 is accepted: the 1.8 fields are read, and any bytes after
        // them stay unread.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Example: a payload stamped 2.0 for entity "F1" gives "XpsObject has incompatible
            // major version 2.0; expected 1.8. [F1]".
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]", entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        node.addString("_name", objectReader.readString());
        node.addInteger("_userGroup", objectReader.readInt());
        node.addInteger("_rectLeft", objectReader.readInt());
        node.addInteger("_rectTop", objectReader.readInt());
        node.addInteger("_rectRight", objectReader.readInt());
        node.addInteger("_rectBottom", objectReader.readInt());
        // Each category set is a 32-bit bit set exposed as an unsigned integer. The two position
        // sets that follow are 8-bit bit sets exposed as unsigned bytes.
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

        // A count is followed by that many pairs of strings. Each pair becomes a child named by
        // its index ("0", "1", ...) holding string attributes "0" and "1". For example, a count of
        // 2 performs four readString calls. The "_textFields" child is added even when the count
        // is zero.
        BentoNode arrayNode = node.addNewChildNode("_textFields");
        int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addString("1", objectReader.readString());
        }

        node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
        node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
        node.addBoolean("_only40", objectReader.readBoolean());

        // Same layout as "_textFields", but each element is a triple of string, int and int,
        // stored under attributes "0", "1" and "2".
        BentoNode wtArrayNode = node.addNewChildNode("_wtArray");
        int wtNumElements = objectReader.readInt();
        for (int idx = 0; idx < wtNumElements; idx++) {
            BentoNode subArrayNode = wtArrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addInteger("1", objectReader.readInt());
            subArrayNode.addInteger("2", objectReader.readInt());
        }

        // Single-byte values and booleans, in a fixed order that toXpsObject repeats exactly.
        node.addByte("_fullWarn", objectReader.readByte());
        node.addByte("_tierLimit", objectReader.readByte());
        node.addByte("_sortCriteria", objectReader.readByte());
        node.addBoolean("_direct", objectReader.readBoolean());
        node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
        node.addBoolean("_super", objectReader.readBoolean());
        node.addByte("_version", objectReader.readByte());
        node.addInteger("_wheeledEmpty", objectReader.readInt());
        node.addInteger("_quota", objectReader.readInt());

        // Fields added for v1.2

        if (entitySchemaMinorVersion < 2) {
            // Objects written before minor version 2 lack these bit sets, so zero is filled in and
            // no bytes are consumed. Every later version block follows the same pattern. The
            // blocks must stay in ascending version order because each one reads the bytes that
            // follow the previous block.
            node.addUnsignedInteger("_careBooleans2", 0);
            node.addUnsignedInteger("_inclBooleans2", 0);
        } else {
            node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
            node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
        }

        // Fields added for v1.3

        if (entitySchemaMinorVersion < 3) {
            // A 1.2 object gets 0 here, and every block after this one also falls back to its
            // defaults.
            node.addInteger("_quotaPriority", 0);
        } else {
            node.addInteger("_quotaPriority", objectReader.readInt());
        }

        // Fields added for v1.4

        if (entitySchemaMinorVersion < 4) {
            // Defaults for the eight 1.4 fields. The "_lastRunTime" default comes from
            // BentoInstant.parseStringToDate(null), the same expression toXpsObject uses when the
            // attribute is absent.
            node.addInteger("_wq", 0);
            node.addBoolean("_isActive", false);
            node.addInteger("_limitNumberPlanned", 0);
            node.addInteger("_numOfPlansGenerated", 0);
            node.addString("_chassisType", "");
            node.addInteger("_priority", 0);
            node.addBoolean("_lastRunHadErrors", false);
            node.addInstant("_lastRunTime", BentoInstant.parseStringToDate(null));
        } else {
            // The 1.4 fields are read in the same order as the defaults above and as toXpsObject
            // writes them. The run time is read as a UTC instant.
            node.addInteger("_wq", objectReader.readInt());
            node.addBoolean("_isActive", objectReader.readBoolean());
            node.addInteger("_limitNumberPlanned", objectReader.readInt());
            node.addInteger("_numOfPlansGenerated", objectReader.readInt());
            node.addString("_chassisType", objectReader.readString());
            node.addInteger("_priority", objectReader.readInt());
            node.addBoolean("_lastRunHadErrors", objectReader.readBoolean());
            node.addInstant("_lastRunTime", objectReader.readUTC());
        }

        // Fields added for v1.5

        if (entitySchemaMinorVersion < 5) {
            // The turnover time is carried as a string, defaulting to empty for objects older than
            // 1.5.
            node.addString("_turnOverTime", "");
        } else {
            node.addString("_turnOverTime", objectReader.readString());
        }

        // Fields added for v1.6

        if (entitySchemaMinorVersion < 6) {
            // Objects older than 1.6 default to false here.
            node.addBoolean("_isTwinUp", false);
        } else {
            node.addBoolean("_isTwinUp", objectReader.readBoolean());
        }

        // Fields added for v1.7

        if (entitySchemaMinorVersion < 7) {
            // Objects older than 1.7 default to 0 here.
            node.addInteger("_emtTimeHorizonMin", 0);
        } else {
            node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
        }

        // Fields added for v1.8

        if (entitySchemaMinorVersion < 8) {
            // The five 1.8 dimension values are strings, in the order left, right, forward, aft,
            // high. They default to empty for objects older than 1.8.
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

        // Return the composed BentoNode

        return node;
    }

    /**
     * Builds the metadata from the header attributes, with "originatorId" and "userName"
     * defaulting to "?". It then writes the payload in exactly the order toBento reads it. Because
     * the current version is always stamped, a node made from an older object comes back as a 1.8
     * object, carrying the defaults toBento filled in.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        XpsObject xpsObject;

        // Make the header

        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        // Create a XpsObject

        xpsObject = new XpsObject(meta, 10);
        // These two shorts must come first, matching the two readShort calls at the start of
        // toBento.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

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

        // When the node has no "_textFields" child, a count of 0 is written, which toBento reads
        // back as an empty array. Otherwise the count is the number of children, and each child is
        // looked up by its index name, which relies on consecutive names starting at "0" as
        // toBento creates them. For example, two children write 2 and then four strings.
        BentoNode arrayNode = inBentoNode.findNode("_textFields");
        if (arrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeString(subArrayNode.getString("1"));
            }
        }

        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));

        // Same handling as "_textFields", writing a string and two ints per element.
        BentoNode wtArrayNode = inBentoNode.findNode("_wtArray");
        if (wtArrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            int numElements = wtArrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                BentoNode subArrayNode = wtArrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeInt(subArrayNode.getInteger("1"));
                xpsObject.writeInt(subArrayNode.getInteger("2"));
            }
        }

        // Written in the same byte, boolean and int order that toBento reads after "_wtArray".
        xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
        xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
        xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        xpsObject.writeByte(inBentoNode.getByte("_version"));
        xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
        xpsObject.writeInt(inBentoNode.getInteger("_quota"));

        // Fields added for v1.2

        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
        // From 1.2 onward, each getter takes a default equal to the value toBento fills in for
        // older objects. A node that lacks the newer attributes therefore still serializes to a
        // complete 1.8 payload.
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));

        // Fields added for v1.3

        xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));

        // Fields added for v1.4

        xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
        // The 1.4 group is written in the order wq, isActive, limitNumberPlanned,
        // numOfPlansGenerated, chassisType, priority, lastRunHadErrors, lastRunTime. This must
        // match the else branch of the 1.4 block in toBento.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
        xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
        // Falls back to the same instant expression toBento uses as its 1.4 default, so a missing
        // run time round-trips to the same value.
        xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));

        // Fields added for v1.5

        xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));

        // Fields added for v1.6

        xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));

        // Fields added for v1.7

        xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

        // Fields added for v1.8

        xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
        // The dimension strings keep the left, right, forward, aft, high order that toBento reads.
        xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

        // Every field through 1.8 has been written, so this payload matches the version stamped at
        // its start.
        return xpsObject;
    }

    /**
     * Plain lookup in the static table. It returns null for any name not listed there, including
     * the nested array element names and the three originator and user header attributes.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Major version of the source XpsObject schema. When the schema has changed so that older cached objects can
     * no longer be compatible with the new format, this value will be incremented. Objects with a different
     * major version are rejected with an exception.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION =1;

    /**
     * Minor version of the source XpsObject schema. When the schema has changed with addition of fields at the
     * end, this value will be incremented. The code supports reading old-version objects by testing their minor
     * version; fields newer than that version get default values.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION =8;

    /*
     * The singleton instance
     */

    private static final StowFactorFilterBentoConverter INSTANCE = new StowFactorFilterBentoConverter();

    /**
     * Class logger
     */
    private static final Logger LOGGER = Logger.getLogger(StowFactorFilterBentoConverter.class);
}
