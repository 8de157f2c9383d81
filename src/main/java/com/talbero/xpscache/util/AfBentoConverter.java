/*
 * Converts a cached XpsObject into a Bento node of type "DialogBasedCntrFilter" and back again,
 * and maps the node's attribute names to metafield ids. toBento reads the object's binary body
 * strictly in sequence: metadata first, then a two-short schema version, then business fields
 * whose presence depends on the minor version. toXpsObject writes the same fields in the same
 * order and always stamps version 1.8, so the read sequence in one method and the write sequence
 * in the other must stay in step. The class has no per-call state and is used through a single
 * shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AfBizMetafield;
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

/*
* Name		: AfBentoConverter
* Description	: Contains logic for converting XpsObject to Bento JsonNode model and vice-versa
*/
@ThreadSafe
@Immutable
public final class AfBentoConverter implements IBentoConverter {

    /**
     * Simple mapping of JSON attribute names, as returned by toBento(), to the corresponding metafield definition.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD; static {
        //Populate the map
        final Map<String, MetafieldId> map = new HashMap<>();

        // Keys are the exact, case-sensitive attribute names used by toBento and toXpsObject; the
        // originator, originatorId and userName attributes are not listed, so getBizMetaField
        // returns null for them.
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Names with a leading underscore are business fields read from the object body; the five
        // names above them come from the object's metadata.
        map.put("_name", AfBizMetafield.NAME);
        map.put("_userGroup", AfBizMetafield.USER_GROUP);
        map.put("_rectLeft", AfBizMetafield.RECT_LEFT);
        map.put("_rectTop", AfBizMetafield.RECT_TOP);
        map.put("_rectRight", AfBizMetafield.RECT_RIGHT);
        map.put("_rectBottom", AfBizMetafield.RECT_BOTTOM);
        map.put("_categorySet1", AfBizMetafield.CATEGORY_SET_1);
        map.put("_categorySet2", AfBizMetafield.CATEGORY_SET_2);
        map.put("_categorySet3", AfBizMetafield.CATEGORY_SET_3);
        map.put("_categorySet4", AfBizMetafield.CATEGORY_SET_4);
        map.put("_categorySet5", AfBizMetafield.CATEGORY_SET_5);
        map.put("_categorySet6", AfBizMetafield.CATEGORY_SET_6);
        map.put("_categorySet7", AfBizMetafield.CATEGORY_SET_7);
        map.put("_categorySet8", AfBizMetafield.CATEGORY_SET_8);
        map.put("_realPosSet", AfBizMetafield.REAL_POS_SET);
        map.put("_seqPosSet", AfBizMetafield.SEQ_POS_SET);
        map.put("_textFields", AfBizMetafield.TEXT_FIELDS);
        map.put("_careBooleans", AfBizMetafield.CARE_BOOLEANS);
        map.put("_inclBooleans", AfBizMetafield.INCL_BOOLEANS);
        map.put("_only40", AfBizMetafield.ONLY_40);
        map.put("_wtArray", AfBizMetafield.WT_ARRAY);
        map.put("_fullWarn", AfBizMetafield.FULL_WARN);
        map.put("_tierLimit", AfBizMetafield.TIER_LIMIT);
        map.put("_sortCriteria", AfBizMetafield.SORT_CRITERIA);
        map.put("_direct", AfBizMetafield.DIRECT);
        map.put("_ignoreWeightGroups", AfBizMetafield.IGNORE_WEIGHT_GROUPS);
        map.put("_super", AfBizMetafield.SUPER);
        map.put("_version", AfBizMetafield.VERSION);
        map.put("_wheeledEmpty", AfBizMetafield.WHEELED_EMPTY);
        map.put("_quota", AfBizMetafield.QUOTA);
        map.put("_careBooleans2", AfBizMetafield.CARE_BOOLEANS_2);
        map.put("_inclBooleans2", AfBizMetafield.INCL_BOOLEANS_2);
        map.put("_quotaPriority", AfBizMetafield.QUOTA_PRIORITY);
        map.put("_wq", AfBizMetafield.WQ);
        map.put("_isActive", AfBizMetafield.IS_ACTIVE);
        map.put("_limitNumberPlanned", AfBizMetafield.LIMIT_NUMBER_PLANNED);
        map.put("_numOfPlansGenerated", AfBizMetafield.NUM_OF_PLANS_GENERATED);
        map.put("_chassisType", AfBizMetafield.CHASSIS_TYPE);
        map.put("_priority", AfBizMetafield.PRIORITY);
        map.put("_lastRunHadErrors", AfBizMetafield.LAST_RUN_HAD_ERRORS);
        map.put("_lastRunTime", AfBizMetafield.LAST_RUN_TIME);
        map.put("_turnOverTime", AfBizMetafield.TURN_OVER_TIME);
        map.put("_isTwinUp", AfBizMetafield.IS_TWIN_UP);
        map.put("_emtTimeHorizonMin", AfBizMetafield.EMT_TIME_HORIZON_MIN);
        map.put("_odLeftCm", AfBizMetafield.OD_LEFT_CM);
        map.put("_odRightCm", AfBizMetafield.OD_RIGHT_CM);
        map.put("_odFwdCm", AfBizMetafield.OD_FWD_CM);
        map.put("_odAftCm", AfBizMetafield.OD_AFT_CM);
        map.put("_odHighCm", AfBizMetafield.OD_HIGH_CM);

        //Make it immutable and assign
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    /**
     * Static fields are initialised in source order, so LOGGER is still null while this instance
     * is built; the constructor must not use it.
     */
    private static final AfBentoConverter INSTANCE;

    static {
        // Runs after ATTRIBUTE_TO_METAFIELD is filled, so the lookup map is ready before any
        // caller can obtain the instance.
        INSTANCE = new AfBentoConverter();
    }

    /** Entity schema version expected by this class. */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Minor 8 is the newest layout this class knows: toBento reads extension fields up to 1.8 and
     * toXpsObject always writes 1.8.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    /** Logger. */
    private static final Logger LOGGER = Logger.getLogger(AfBentoConverter.class);


    /**
     * Private constructor to enforce singleton.
     */
    private AfBentoConverter() {
    }


    /**
     * Converts the specified XpsObject to a Bento node.
     *
     * @param inXpsObject
     * @return Bento node.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // Attributes are added in a fixed order; nothing is sorted, so node order follows this
        // method.
        final BentoNode node = new BentoNode("DialogBasedCntrFilter");
        // The reader is positional: each read consumes the next value, so the order of reads below
        // must match the write order in toXpsObject exactly.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        //Metadata
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        // Kept in a local so the version error message below can name the entity.
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        // Stored as the originator's name so toXpsObject can rebuild it with Originator.valueOf.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        //Business fields
        //Schema version
        final int entitySchemaMajorVersion = objectReader.readShort();
        // Both shorts are always consumed first, even when the version is then rejected.
        final int entitySchemaMinorVersion = objectReader.readShort();
        // Only the major version is checked. Any minor passes; one above 8, such as 1.9, reads
        // only the fields known through 1.8 and leaves later data unread.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // For example, a body starting 2.0 for entity "F1" gives "XpsObject has incompatible
            // major version 2.0; expected 1.8. [F1]".
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            // The error is logged before throwing, so it is recorded even if the caller swallows
            // the exception.
            throw new IllegalArgumentException(message);
        }
        node.addString("_name", objectReader.readString());
        node.addInteger("_userGroup", objectReader.readInt());
        node.addInteger("_rectLeft", objectReader.readInt());
        node.addInteger("_rectTop", objectReader.readInt());
        node.addInteger("_rectRight", objectReader.readInt());
        node.addInteger("_rectBottom", objectReader.readInt());
        // Stored with the unsigned adders, and read back with getUnsignedInteger in toXpsObject.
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
        // An array is stored as an int count followed by that many elements; each element becomes
        // a child node named by its index "0", "1" and so on.
        BentoNode arrayNode = node.addNewChildNode("_textFields");
        {
            // A count of zero or less runs the loop zero times and leaves an empty "_textFields"
            // child.
            final int numElements = objectReader.readInt();
            for (int idx = 0; idx < numElements; idx++) {
                final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));

                // Each text field element is a pair of strings stored under the keys "0" and "1".
                subArrayNode.addString("0", objectReader.readString());
                subArrayNode.addString("1", objectReader.readString());
            }
        }
        node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
        node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
        node.addBoolean("_only40", objectReader.readBoolean());
        // Same count-prefixed layout as "_textFields", but each element is one string and two
        // ints, under the keys "0", "1" and "2".
        BentoNode wtArrayNode = node.addNewChildNode("_wtArray");
        int wtNumElements = objectReader.readInt();
        for (int idx = 0; idx < wtNumElements; idx++) {
            final BentoNode subArrayNode = wtArrayNode.addNewChildNode(Integer.toString(idx));

            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addInteger("1", objectReader.readInt());
            subArrayNode.addInteger("2", objectReader.readInt());
        }
        node.addByte("_fullWarn", objectReader.readByte());
        node.addByte("_tierLimit", objectReader.readByte());
        node.addByte("_sortCriteria", objectReader.readByte());
        node.addBoolean("_direct", objectReader.readBoolean());
        node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
        node.addBoolean("_super", objectReader.readBoolean());
        node.addByte("_version", objectReader.readByte());
        node.addInteger("_wheeledEmpty", objectReader.readInt());
        node.addInteger("_quota", objectReader.readInt());

        //Schema extensions after 1.0; fields missing in older minor versions get default values
        if (entitySchemaMinorVersion < 2) {
            // Defaults are added without reading, so the reader stays positioned for the next
            // field in an older body.
            node.addUnsignedInteger("_careBooleans2", 0);
            node.addUnsignedInteger("_inclBooleans2", 0);
        } else {
            node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
            node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
        }
        if (entitySchemaMinorVersion < 3) {
            node.addInteger("_quotaPriority", 0);
        } else {
            node.addInteger("_quotaPriority", objectReader.readInt());
        }
        // All eight fields added in minor 4 are read or defaulted together, since their values sit
        // next to one another in the body.
        if (entitySchemaMinorVersion < 4) {
            node.addInteger("_wq", 0);
            node.addBoolean("_isActive", false);
            node.addInteger("_limitNumberPlanned", 0);
            node.addInteger("_numOfPlansGenerated", 0);
            node.addString("_chassisType", "");
            node.addInteger("_priority", 0);
            node.addBoolean("_lastRunHadErrors", false);
            // The same default instant is used by toXpsObject for a missing "_lastRunTime", so
            // both directions agree.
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
        // Minor 8 added five string fields, defaulted to empty strings for older bodies.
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

        // Every attribute in ATTRIBUTE_TO_METAFIELD is always present in the result, whatever the
        // minor version.
        return node;
    }


    /**
     * Converts the specified Bento node to an XpsObject.
     *
     * @param inBentoNode
     * @return XpsObject.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        //Prepare the input meta data and create the object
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
        // The metadata is fixed here; everything after this is appended to the object body in
        // order.
        final XpsObject xpsObject = new XpsObject(meta, 10);

        //Write data into the xpsObject
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Core fields up to "_quota" have no fallback here, unlike the extension fields below, so
        // the node must contain them.
        xpsObject.writeString(inBentoNode.getString("_name"));
        // Written as a DB object id, whereas toBento reads this slot back with readInt.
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
        // A missing array node is written as a count of zero, which toBento reads back as an empty
        // array.
        BentoNode arrayNode = inBentoNode.findNode("_textFields");
        if (arrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            // The count comes from the child count, and children are then looked up by their index
            // names "0" to count-1, the layout toBento produces.
            final int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));

                // Element fields are written in the same order toBento reads them: two strings per
                // text field.
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeString(subArrayNode.getString("1"));
            }
        }

        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));
        BentoNode wtArrayNode = inBentoNode.findNode("_wtArray");
        if (wtArrayNode == null) {
            xpsObject.writeInt(0);
        } else {
            final int numElements = wtArrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                // Each weight element is written as string "0", then int "1", then int "2",
                // matching the read order in toBento.
                final BentoNode subArrayNode = wtArrayNode.findNode(Integer.toString(idx));

                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeInt(subArrayNode.getInteger("1"));
                xpsObject.writeInt(subArrayNode.getInteger("2"));
            }
        }
        xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
        xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
        xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        xpsObject.writeByte(inBentoNode.getByte("_version"));
        xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
        xpsObject.writeInt(inBentoNode.getInteger("_quota"));

        // From here on, each getter has a default equal to the value toBento uses for older minor
        // versions, so a node without these attributes still yields a complete 1.8 body.
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));
        // Like "_userGroup", written as a DB object id, while toBento reads it with readInt.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
        xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
        // Same default instant as toBento uses when the body is older than minor 4.
        xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));
        xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));
        xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));
        // These five strings are the minor-8 fields and must stay last, since toBento reads them
        // last.
        xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

        // The returned object carries the metadata from the node and a body laid out as version
        // 1.8.
        return xpsObject;
    }


    /* (non-Javadoc)
     * @see com.talbero.xpscache.IBentoConverter#getBizMetaField(java.lang.String)
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // A plain lookup in the fixed map: null for any unmapped name, including originator,
        // originatorId, userName and array element keys such as "0".
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }


    /**
     * Returns the singleton instance of this class.
     *
     * @return Singleton instance.
     */
    public static AfBentoConverter getInstance() {
        // Returns the same instance on every call; it holds no state, so all threads share it.
        return INSTANCE;
    }
}
