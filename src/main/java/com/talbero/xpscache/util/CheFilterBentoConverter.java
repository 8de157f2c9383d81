/*
 * Converts a filter record between a cache object, whose payload is a positional binary stream,
 * and a tree node of named attributes, in both directions. toBento copies the metadata into the
 * node, reads a major/minor schema version pair, rejects any major version other than 1, then
 * reads each field in a fixed order and fills in defaults for fields newer than the stored minor
 * version. toXpsObject stamps version 1.8 and writes every field in the same order, using defaults
 * for attributes the node lacks, so its output is always in the 1.8 layout. The stream carries no
 * field names, so the read order in toBento and the write order in toXpsObject must stay
 * identical. A static table maps attribute names to metafields for getBizMetaField, and one shared
 * instance is handed out by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CheFilterBizMetafield;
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
 * Has no instance fields; everything it uses is static final and built during class
 * initialization, so the single instance can be shared between threads.
 */
@ThreadSafe
@Immutable
public final class CheFilterBentoConverter implements IBentoConverter {
    /**
     * Mappings from attribute names to metafields
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        // Built in a local mutable map and only published through the unmodifiable wrapper at the
        // end of this block.
        final HashMap<String, MetafieldId> attributeToMetafield = new HashMap<>();
        // The first five keys are the metadata attributes that toBento writes from meta() and map
        // to shared metafields; the underscore keys are payload attributes and map to
        // filter-specific metafields.
        attributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        attributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        attributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        attributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        attributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Distinct from "name" above: "name" holds the metadata entity name, while "_name" is the
        // first string read from the payload.
        attributeToMetafield.put("_name", CheFilterBizMetafield.NAME);
        attributeToMetafield.put("_userGroup", CheFilterBizMetafield.USER_GROUP);
        attributeToMetafield.put("_rectLeft", CheFilterBizMetafield.RECT_LEFT);
        attributeToMetafield.put("_rectTop", CheFilterBizMetafield.RECT_TOP);
        attributeToMetafield.put("_rectRight", CheFilterBizMetafield.RECT_RIGHT);
        attributeToMetafield.put("_rectBottom", CheFilterBizMetafield.RECT_BOTTOM);
        attributeToMetafield.put("_categorySet1", CheFilterBizMetafield.CATEGORY_SET_1);
        attributeToMetafield.put("_categorySet2", CheFilterBizMetafield.CATEGORY_SET_2);
        attributeToMetafield.put("_categorySet3", CheFilterBizMetafield.CATEGORY_SET_3);
        attributeToMetafield.put("_categorySet4", CheFilterBizMetafield.CATEGORY_SET_4);
        attributeToMetafield.put("_categorySet5", CheFilterBizMetafield.CATEGORY_SET_5);
        attributeToMetafield.put("_categorySet6", CheFilterBizMetafield.CATEGORY_SET_6);
        attributeToMetafield.put("_categorySet7", CheFilterBizMetafield.CATEGORY_SET_7);
        attributeToMetafield.put("_categorySet8", CheFilterBizMetafield.CATEGORY_SET_8);
        attributeToMetafield.put("_realPosSet", CheFilterBizMetafield.REAL_POS_SET);
        attributeToMetafield.put("_seqPosSet", CheFilterBizMetafield.SEQ_POS_SET);
        attributeToMetafield.put("_textFields", CheFilterBizMetafield.TEXT_FIELDS);
        attributeToMetafield.put("_careBooleans", CheFilterBizMetafield.CARE_BOOLEANS);
        attributeToMetafield.put("_inclBooleans", CheFilterBizMetafield.INCL_BOOLEANS);
        attributeToMetafield.put("_only40", CheFilterBizMetafield.ONLY_40);
        attributeToMetafield.put("_wtArray", CheFilterBizMetafield.WT_ARRAY);
        attributeToMetafield.put("_fullWarn", CheFilterBizMetafield.FULL_WARN);
        attributeToMetafield.put("_tierLimit", CheFilterBizMetafield.TIER_LIMIT);
        attributeToMetafield.put("_sortCriteria", CheFilterBizMetafield.SORT_CRITERIA);
        attributeToMetafield.put("_direct", CheFilterBizMetafield.DIRECT);
        attributeToMetafield.put("_ignoreWeightGroups", CheFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
        attributeToMetafield.put("_super", CheFilterBizMetafield.SUPER);
        attributeToMetafield.put("_version", CheFilterBizMetafield.VERSION);
        attributeToMetafield.put("_wheeledEmpty", CheFilterBizMetafield.WHEELED_EMPTY);
        attributeToMetafield.put("_quota", CheFilterBizMetafield.QUOTA);
        attributeToMetafield.put("_careBooleans2", CheFilterBizMetafield.CARE_BOOLEANS_2);
        attributeToMetafield.put("_inclBooleans2", CheFilterBizMetafield.INCL_BOOLEANS_2);
        attributeToMetafield.put("_quotaPriority", CheFilterBizMetafield.QUOTA_PRIORITY);
        attributeToMetafield.put("_wq", CheFilterBizMetafield.WQ);
        attributeToMetafield.put("_isActive", CheFilterBizMetafield.IS_ACTIVE);
        attributeToMetafield.put("_limitNumberPlanned", CheFilterBizMetafield.LIMIT_NUMBER_PLANNED);
        attributeToMetafield.put("_numOfPlansGenerated", CheFilterBizMetafield.NUM_OF_PLANS_GENERATED);
        attributeToMetafield.put("_chassisType", CheFilterBizMetafield.CHASSIS_TYPE);
        attributeToMetafield.put("_priority", CheFilterBizMetafield.PRIORITY);
        attributeToMetafield.put("_lastRunHadErrors", CheFilterBizMetafield.LAST_RUN_HAD_ERRORS);
        attributeToMetafield.put("_lastRunTime", CheFilterBizMetafield.LAST_RUN_TIME);
        attributeToMetafield.put("_turnOverTime", CheFilterBizMetafield.TURN_OVER_TIME);
        attributeToMetafield.put("_isTwinUp", CheFilterBizMetafield.IS_TWIN_UP);
        attributeToMetafield.put("_emtTimeHorizonMin", CheFilterBizMetafield.EMT_TIME_HORIZON_MIN);
        attributeToMetafield.put("_odLeftCm", CheFilterBizMetafield.OD_LEFT_CM);
        attributeToMetafield.put("_odRightCm", CheFilterBizMetafield.OD_RIGHT_CM);
        attributeToMetafield.put("_odFwdCm", CheFilterBizMetafield.OD_FWD_CM);
        attributeToMetafield.put("_odAftCm", CheFilterBizMetafield.OD_AFT_CM);
        attributeToMetafield.put("_odHighCm", CheFilterBizMetafield.OD_HIGH_CM);

        // Any put on the published map throws UnsupportedOperationException, so lookups in
        // getBizMetaField always see this exact set.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
    }

    /**
     * Created once when the class is initialized; the private constructor prevents any other
     * instance.
     */
    private static final CheFilterBentoConverter INSTANCE = new CheFilterBentoConverter();
    /**
     * toBento accepts only this major version; toXpsObject writes it together with the minor
     * version below.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor version that toXpsObject always writes, and the highest minor whose fields toBento
     * reads; data at minor 8 takes the read branch of every version check below.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    private static final Logger LOGGER = Logger.getLogger(CheFilterBentoConverter.class);

    /**
     * Private so that getInstance is the only way to get a converter.
     */
    private CheFilterBentoConverter() {
    }

    /**
     * Builds a node named "DialogBasedCntrFilter" with the metadata attributes first and then one
     * attribute per payload field, as read from the object's reader; throws
     * IllegalArgumentException without returning a node when the major schema version differs.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("DialogBasedCntrFilter");

        // Every read below takes the next value from this reader, so the order of the read calls
        // is the layout of the stream.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());

        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // originator, originatorId and userName are written to the node but have no entry in
        // ATTRIBUTE_TO_METAFIELD; toXpsObject reads them back into the metadata.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The two shorts come first, matching the two writeShort calls at the start of
        // toXpsObject's payload.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version must match; fields from later minor versions get defaults below.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // The message carries the stored and the expected version pair plus the entity name,
            // for example "1.8" expected against "2.0" found.
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion,
                    entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);

            // Thrown only after logging, so the failure shows in the log even if a caller swallows
            // the exception.
            throw new IllegalArgumentException(message);
        }

        node.addString("_name", objectReader.readString());
        node.addInteger("_userGroup", objectReader.readInt());
        node.addInteger("_rectLeft", objectReader.readInt());
        node.addInteger("_rectTop", objectReader.readInt());
        node.addInteger("_rectRight", objectReader.readInt());
        node.addInteger("_rectBottom", objectReader.readInt());
        // Eight 32-bit sets are read back to back and stored as unsigned integers under
        // _categorySet1 to _categorySet8.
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

        // Text fields: pairs of strings
        BentoNode arrayNode = node.addNewChildNode("_textFields");
        // Count prefix of the list; the loop then reads that many string pairs. A count of 0 still
        // leaves an empty _textFields child, and a negative count leaves the loop unrun.
        int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            // Children are named "0", "1", ... in order, and toXpsObject looks them up by exactly
            // these names.
            BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addString("1", objectReader.readString());
        }

        node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
        node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
        node.addBoolean("_only40", objectReader.readBoolean());

        // _wtArray entries: a string and two ints
        BentoNode wtArrayNode = node.addNewChildNode("_wtArray");
        // Same count-prefixed layout as _textFields, but each entry is a string followed by two
        // ints, stored under keys "0", "1" and "2".
        int wtNumElements = objectReader.readInt();
        for (int idx = 0; idx < wtNumElements; idx++) {
            BentoNode subArrayNode = wtArrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addInteger("1", objectReader.readInt());
            subArrayNode.addInteger("2", objectReader.readInt());
        }

        // From here to _quota the fields exist in every 1.x layout, so they are read with no
        // version check.
        node.addByte("_fullWarn", objectReader.readByte());
        node.addByte("_tierLimit", objectReader.readByte());
        node.addByte("_sortCriteria", objectReader.readByte());
        node.addBoolean("_direct", objectReader.readBoolean());
        node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
        node.addBoolean("_super", objectReader.readBoolean());
        node.addByte("_version", objectReader.readByte());
        node.addInteger("_wheeledEmpty", objectReader.readInt());
        node.addInteger("_quota", objectReader.readInt());

        // Fields added in later minor versions default when the data is older
        if (entitySchemaMinorVersion < 2) {
            // Example: data stored at minor 1 skips both reads and gets 0 for each set, and the
            // next value in the stream is read as the field that follows.
            node.addUnsignedInteger("_careBooleans2", 0);
            node.addUnsignedInteger("_inclBooleans2", 0);
        } else {
            node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
            node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
        }

        // Each check compares against the minor version that introduced its fields; data at minor
        // 3 reads _careBooleans2, _inclBooleans2 and _quotaPriority, then takes defaults for every
        // block from minor 4 to 8.
        if (entitySchemaMinorVersion < 3) {
            node.addInteger("_quotaPriority", 0);
        } else {
            node.addInteger("_quotaPriority", objectReader.readInt());
        }

        if (entitySchemaMinorVersion < 4) {
            node.addInteger("_wq", 0);
            node.addBoolean("_isActive", false);
            node.addInteger("_limitNumberPlanned", 0);
            node.addInteger("_numOfPlansGenerated", 0);
            node.addString("_chassisType", "");
            node.addInteger("_priority", 0);
            node.addBoolean("_lastRunHadErrors", false);
            // The default instant comes from parseStringToDate(null); toXpsObject uses the same
            // expression as its fallback, so both directions agree on it.
            node.addInstant("_lastRunTime", BentoInstant.parseStringToDate(null));
        } else {
            node.addInteger("_wq", objectReader.readInt());
            node.addBoolean("_isActive", objectReader.readBoolean());
            node.addInteger("_limitNumberPlanned", objectReader.readInt());
            node.addInteger("_numOfPlansGenerated", objectReader.readInt());
            node.addString("_chassisType", objectReader.readString());
            node.addInteger("_priority", objectReader.readInt());
            node.addBoolean("_lastRunHadErrors", objectReader.readBoolean());
            // The read branch of this block consumes eight values in this order, and the write
            // calls in toXpsObject follow the same order.
            node.addInstant("_lastRunTime", objectReader.readUTC());
        }

        if (entitySchemaMinorVersion < 5) {
            node.addString("_turnOverTime", "");
        } else {
            node.addString("_turnOverTime", objectReader.readString());
        }

        if (entitySchemaMinorVersion < 6) {
            node.addBoolean("_isTwinUp", false);
        } else {
            node.addBoolean("_isTwinUp", objectReader.readBoolean());
        }

        if (entitySchemaMinorVersion < 7) {
            node.addInteger("_emtTimeHorizonMin", 0);
        } else {
            node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
        }

        // Five strings added at minor 8; older data gets empty strings for all five.
        if (entitySchemaMinorVersion < 8) {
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

        // For a minor version above 8 the major check passes and every read branch runs, and any
        // values after _odHighCm are left in the stream unread.
        return node;
    }

    /**
     * Builds metadata from the node's metadata attributes, with "?" when originatorId or userName
     * is absent, then writes the version pair and every payload field in the same order toBento
     * reads them.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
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

        // Always writes 1.8 whatever layout the source data had, so toBento on the result takes
        // the read branch of every version check.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_name"));
        // _userGroup is written with writeDBObjectID, while toBento reads it with readInt; the
        // same pairing applies to _wq below.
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

        // Text fields: pairs of strings
        BentoNode arrayNode = inBentoNode.findNode("_textFields");
        // A node without _textFields is written as a count of 0, which toBento reads back as an
        // empty list.
        if (arrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            // The count is the number of child nodes, and children are then fetched by the names
            // "0" to count minus 1, so the children must be numbered from 0 with no gaps, as
            // toBento builds them.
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

        // _wtArray entries: a string and two ints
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

        // These fields, like those above the lists, use getters with no default, since toBento
        // writes them for every 1.x version.
        xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
        xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
        xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        xpsObject.writeByte(inBentoNode.getByte("_version"));
        xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
        xpsObject.writeInt(inBentoNode.getInteger("_quota"));
        // From here on each getter takes a default equal to what toBento fills in for an older
        // minor version, so a node without these attributes still converts into a full 1.8 stream.
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
        xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
        // Uses the same parseStringToDate(null) default as toBento when _lastRunTime is absent.
        xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));
        xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));
        xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));
        // The five minor-8 strings close the stream; toBento reads them last and in this order.
        xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

        return xpsObject;
    }

    /**
     * Looks the name up in the static map; for example "_quota" gives QUOTA and "gkey" gives
     * G_KEY, while "originator", "originatorId" and "userName", though written by toBento, give
     * null.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null if not found
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the one instance created during class initialization; each call returns the same
     * object.
     */
    public static CheFilterBentoConverter getInstance() {
        return INSTANCE;
    }
}
