/*
 * Converts one kind of XpsObject between its positional binary payload and a keyed BentoNode tree,
 * in both directions. toBento copies the metadata into named attributes, reads a major/minor
 * schema version pair, rejects any other major version, then reads the fields in a fixed order and
 * fills defaults for fields added after the stored minor version. toXpsObject does the reverse: it
 * writes the current version 1.8 followed by every field, using defaults where the node lacks
 * later attributes. Both methods must walk the fields in the same order, because the payload has
 * no field names. A static attribute-to-metafield table backs getBizMetaField, and one shared
 * instance is handed out by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EmptySelectionFilterBizMetafield;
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
 * Bento serializer for technical type "empty selection filter".
 */
@ThreadSafe
@Immutable
@SuppressWarnings("nls")
public final class EmptySelectionFilterBentoConverter implements IBentoConverter {

    /**
     * Maps each Bento attribute name to its metafield id, covering the metadata attributes gkey,
     * tableId, pkey, name and objectVersion plus every underscore-prefixed field that toBento
     * writes. originator, originatorId and userName have no entry, so getBizMetaField returns null
     * for them.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        // Filled through a local HashMap and wrapped only once it is complete, so the shared
        // static is never visible half-built. A repeated key here would silently replace the
        // earlier entry.
        Map<String, MetafieldId> temp = new HashMap<>();
        temp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        temp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        temp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        temp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        temp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        temp.put("_name", EmptySelectionFilterBizMetafield.NAME);
        temp.put("_userGroup", EmptySelectionFilterBizMetafield.USER_GROUP);
        temp.put("_rectLeft", EmptySelectionFilterBizMetafield.RECT_LEFT);
        temp.put("_rectTop", EmptySelectionFilterBizMetafield.RECT_TOP);
        temp.put("_rectRight", EmptySelectionFilterBizMetafield.RECT_RIGHT);
        temp.put("_rectBottom", EmptySelectionFilterBizMetafield.RECT_BOTTOM);
        temp.put("_categorySet1", EmptySelectionFilterBizMetafield.CATEGORY_SET_1);
        temp.put("_categorySet2", EmptySelectionFilterBizMetafield.CATEGORY_SET_2);
        temp.put("_categorySet3", EmptySelectionFilterBizMetafield.CATEGORY_SET_3);
        temp.put("_categorySet4", EmptySelectionFilterBizMetafield.CATEGORY_SET_4);
        temp.put("_categorySet5", EmptySelectionFilterBizMetafield.CATEGORY_SET_5);
        temp.put("_categorySet6", EmptySelectionFilterBizMetafield.CATEGORY_SET_6);
        temp.put("_categorySet7", EmptySelectionFilterBizMetafield.CATEGORY_SET_7);
        temp.put("_categorySet8", EmptySelectionFilterBizMetafield.CATEGORY_SET_8);
        temp.put("_realPosSet", EmptySelectionFilterBizMetafield.REAL_POS_SET);
        temp.put("_seqPosSet", EmptySelectionFilterBizMetafield.SEQ_POS_SET);
        temp.put("_textFields", EmptySelectionFilterBizMetafield.TEXT_FIELDS);
        temp.put("_careBooleans", EmptySelectionFilterBizMetafield.CARE_BOOLEANS);
        temp.put("_inclBooleans", EmptySelectionFilterBizMetafield.INCL_BOOLEANS);
        temp.put("_only40", EmptySelectionFilterBizMetafield.ONLY_40);
        temp.put("_wtArray", EmptySelectionFilterBizMetafield.WT_ARRAY);
        temp.put("_fullWarn", EmptySelectionFilterBizMetafield.FULL_WARN);
        temp.put("_tierLimit", EmptySelectionFilterBizMetafield.TIER_LIMIT);
        temp.put("_sortCriteria", EmptySelectionFilterBizMetafield.SORT_CRITERIA);
        temp.put("_direct", EmptySelectionFilterBizMetafield.DIRECT);
        temp.put("_ignoreWeightGroups", EmptySelectionFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
        temp.put("_super", EmptySelectionFilterBizMetafield.SUPER);
        temp.put("_version", EmptySelectionFilterBizMetafield.VERSION);
        temp.put("_wheeledEmpty", EmptySelectionFilterBizMetafield.WHEELED_EMPTY);
        temp.put("_quota", EmptySelectionFilterBizMetafield.QUOTA);
        temp.put("_careBooleans2", EmptySelectionFilterBizMetafield.CARE_BOOLEANS_2);
        temp.put("_inclBooleans2", EmptySelectionFilterBizMetafield.INCL_BOOLEANS_2);
        temp.put("_quotaPriority", EmptySelectionFilterBizMetafield.QUOTA_PRIORITY);
        temp.put("_wq", EmptySelectionFilterBizMetafield.WQ);
        temp.put("_isActive", EmptySelectionFilterBizMetafield.IS_ACTIVE);
        temp.put("_limitNumberPlanned", EmptySelectionFilterBizMetafield.LIMIT_NUMBER_PLANNED);
        temp.put("_numOfPlansGenerated", EmptySelectionFilterBizMetafield.NUM_OF_PLANS_GENERATED);
        temp.put("_chassisType", EmptySelectionFilterBizMetafield.CHASSIS_TYPE);
        temp.put("_priority", EmptySelectionFilterBizMetafield.PRIORITY);
        temp.put("_lastRunHadErrors", EmptySelectionFilterBizMetafield.LAST_RUN_HAD_ERRORS);
        temp.put("_lastRunTime", EmptySelectionFilterBizMetafield.LAST_RUN_TIME);
        temp.put("_turnOverTime", EmptySelectionFilterBizMetafield.TURN_OVER_TIME);
        temp.put("_isTwinUp", EmptySelectionFilterBizMetafield.IS_TWIN_UP);
        temp.put("_emtTimeHorizonMin", EmptySelectionFilterBizMetafield.EMT_TIME_HORIZON_MIN);
        temp.put("_odLeftCm", EmptySelectionFilterBizMetafield.OD_LEFT_CM);
        temp.put("_odRightCm", EmptySelectionFilterBizMetafield.OD_RIGHT_CM);
        temp.put("_odFwdCm", EmptySelectionFilterBizMetafield.OD_FWD_CM);
        temp.put("_odAftCm", EmptySelectionFilterBizMetafield.OD_AFT_CM);
        temp.put("_odHighCm", EmptySelectionFilterBizMetafield.OD_HIGH_CM);
        // Wrapping in an unmodifiable view means a put or remove from any caller throws instead of
        // changing the table that all threads share.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(temp);
    }

    /**
     * The constructor is private and the class holds no instance state, so this single object is
     * the one callers get from getInstance.
     */
    private static final EmptySelectionFilterBentoConverter INSTANCE = new EmptySelectionFilterBentoConverter();

    /**
     * The major version must match exactly when reading. The minor version decides which of the
     * guarded trailing blocks in toBento read from the payload. Raising the minor version means
     * adding a new guarded block at the end of toBento and a matching write at the end of
     * toXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

    private static final Logger LOGGER = Logger.getLogger(EmptySelectionFilterBentoConverter.class);

    private EmptySelectionFilterBentoConverter() {}


    /**
     * @see IBentoConverter#toBento(com.talbero.xpscache.XpsObject)
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // The root node's type name is "DialogBasedCntrFilter". Each attribute added below is
        // later looked up by the same key in toXpsObject.
        BentoNode node = new BentoNode("DialogBasedCntrFilter");
        // The reader consumes the payload sequentially, and each read advances its position. The
        // order of the read calls below is therefore the binary layout itself, and swapping two
        // reads would shift every later field.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Write the metadata.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        // Metadata comes from meta() and getOriginator() rather than the reader, so these lines do
        // not advance the payload stream.
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        // Kept in a local variable so the version-mismatch message below can name the object.
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // Stored by name. toXpsObject turns it back with Originator.valueOf, so the name written
        // here must be one that valueOf accepts.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Version info.
        int entitySchemaMajorVersion = objectReader.readShort();
        // The two shorts are the first items in the payload and must be read before any field.
        int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major number is checked. Stored 1.5 passes and reads the blocks up to minor 5.
        // Stored 2.0 is logged and rejected with IllegalArgumentException, and the half-filled
        // node is dropped. Stored 1.9 also passes, but only fields through minor 8 are read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Major version mismatch; revision is incompatible.
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion,
                    entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            // The exception carries the same text that was logged, including both version pairs
            // and the entity name.
            throw new IllegalArgumentException(message);
        }

        // Name
        node.addString("_name", objectReader.readString());
        // UserGroup
        node.addInteger("_userGroup", objectReader.readInt());
        // Rectangle
        node.addInteger("_rectLeft", objectReader.readInt());
        // The four rectangle edges are read as plain signed ints in left, top, right, bottom
        // order.
        node.addInteger("_rectTop", objectReader.readInt());
        node.addInteger("_rectRight", objectReader.readInt());
        node.addInteger("_rectBottom", objectReader.readInt());
        // CntrCategorys id
        node.addUnsignedInteger("_categorySet1", objectReader.readBitSet32());
        // Each 32-bit set is stored in Bento as an unsigned integer, and toXpsObject reads it back
        // with getUnsignedInteger.
        node.addUnsignedInteger("_categorySet2", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet3", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet4", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet5", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet6", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet7", objectReader.readBitSet32());
        node.addUnsignedInteger("_categorySet8", objectReader.readBitSet32());
        // CntrCategory sets as bitsets
        node.addUnsignedByte("_realPosSet", objectReader.readBitSet8());
        // The 8-bit sets are stored as unsigned bytes, which toXpsObject reads back with
        // getUnsignedByte.
        node.addUnsignedByte("_seqPosSet", objectReader.readBitSet8());
        // CntrEnumeratedTextField array
        BentoNode arrayNode = node.addNewChildNode("_textFields");
        // The element count comes before the elements. A count of zero or less leaves the loop
        // unrun, so the result is an empty child node and no further bytes are consumed.
        int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addString("1", objectReader.readString());
        }
        // CntrBoolean bitsets
        node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
        node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
        // "40Only"
        node.addBoolean("_only40", objectReader.readBoolean());
        // WTArray
        BentoNode arrayNode1 = node.addNewChildNode("_wtArray");
        // The counter from the text-field loop is reused here. Each element holds a string
        // followed by two ints, keyed "0", "1" and "2" under a child named by its index.
        numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            BentoNode subArrayNode = arrayNode1.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addInteger("1", objectReader.readInt());
            subArrayNode.addInteger("2", objectReader.readInt());
        }
        // FullWarn
        node.addByte("_fullWarn", objectReader.readByte());
        // TierLimit
        node.addByte("_tierLimit", objectReader.readByte());
        // SortCriteria
        node.addByte("_sortCriteria", objectReader.readByte());
        // Direct
        node.addBoolean("_direct", objectReader.readBoolean());
        // IgnoreWeightGroups
        node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
        // Super
        node.addBoolean("_super", objectReader.readBoolean());
        // Version
        node.addByte("_version", objectReader.readByte());
        // WheeledEmpty
        node.addInteger("_wheeledEmpty", objectReader.readInt());
        // Quota
        node.addInteger("_quota", objectReader.readInt());

        // added in minor version 2
        if (entitySchemaMinorVersion < 2) {
            // When the field predates the stored version, nothing is read, so the stream position
            // stays correct. Zero defaults are written instead, so every node carries the same
            // attribute set whatever version it came from.
            node.addUnsignedInteger("_careBooleans2", 0);
            node.addUnsignedInteger("_inclBooleans2", 0);
        }
        else {
            // These reads happen only when the payload was written at minor version 2 or later, so
            // they take bytes that an older payload never contained.
            node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
            node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
        }

        // added in minor version 3
        if (entitySchemaMinorVersion < 3) {
            // For example, with stored minor 2 this block writes a 0 default and the minor-4 block
            // consumes nothing.
            node.addInteger("_quotaPriority", 0);
        }
        else {
            node.addInteger("_quotaPriority", objectReader.readInt());
        }

        // added in minor version 4
        if (entitySchemaMinorVersion < 4) {
            // The eight fields of minor 4 are defaulted together, because they were stored as one
            // group.
            node.addInteger("_wq", 0);
            node.addBoolean("_isActive", false);
            node.addInteger("_limitNumberPlanned", 0);
            node.addInteger("_numOfPlansGenerated", 0);
            node.addString("_chassisType", "");
            node.addInteger("_priority", 0);
            node.addBoolean("_lastRunHadErrors", false);
            // The same BentoInstant.parseStringToDate(null) value is the default that toXpsObject
            // uses when _lastRunTime is missing, so both directions agree on an unset run time.
            node.addInstant("_lastRunTime", BentoInstant.parseStringToDate(null));
        }
        else {
            // The read order here must match the write order in toXpsObject, from _wq through
            // _lastRunTime.
            node.addInteger("_wq", objectReader.readInt());
            node.addBoolean("_isActive", objectReader.readBoolean());
            node.addInteger("_limitNumberPlanned", objectReader.readInt());
            node.addInteger("_numOfPlansGenerated", objectReader.readInt());
            node.addString("_chassisType", objectReader.readString());
            node.addInteger("_priority", objectReader.readInt());
            node.addBoolean("_lastRunHadErrors", objectReader.readBoolean());
            node.addInstant("_lastRunTime", objectReader.readUTC());
        }

        // Added in version 5.
        if (entitySchemaMinorVersion < 5) {
            // For example, with stored minor 5 the payload is read through _turnOverTime.
            // _isTwinUp then defaults to false, _emtTimeHorizonMin to 0, and the five OD strings
            // to "".
            node.addString("_turnOverTime", "");
        }
        else {
            node.addString("_turnOverTime", objectReader.readString());
        }

        // Added in version 6.
        if (entitySchemaMinorVersion < 6) {
            // Only objects written at minor 6 or later have this boolean in their payload.
            node.addBoolean("_isTwinUp", false);
        }
        else {
            node.addBoolean("_isTwinUp", objectReader.readBoolean());
        }

        // Added in version 7.
        if (entitySchemaMinorVersion < 7) {
            // A 0 default is used when the payload is older than minor 7.
            node.addInteger("_emtTimeHorizonMin", 0);
        }
        else {
            node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
        }

        // Added in version 8.
        if (entitySchemaMinorVersion < 8) {
            // The five OD strings default to empty strings, which matches the defaults toXpsObject
            // applies when these attributes are missing.
            node.addString("_odLeftCm", "");
            node.addString("_odRightCm", "");
            node.addString("_odFwdCm", "");
            node.addString("_odAftCm", "");
            node.addString("_odHighCm", "");
        }
        else {
            // These are the last fields of the current layout. Any new field has to be read after
            // them, inside its own guarded block.
            node.addString("_odLeftCm", objectReader.readString());
            node.addString("_odRightCm", objectReader.readString());
            node.addString("_odFwdCm", objectReader.readString());
            node.addString("_odAftCm", objectReader.readString());
            node.addString("_odHighCm", objectReader.readString());
        }

        // Any bytes after the last field known for the stored minor version are left unread.
        return node;
    }


    /**
     * @see IBentoConverter#toXpsObject(com.talbero.community.bento.BentoNode)
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // The metadata is rebuilt from the root attributes. Only originatorId and userName have
        // fallbacks ("?"). The other attributes are read with getters that take no default.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);
        // The current version 1.8 is always written, whatever version the node was read from. A
        // node converted from an older payload is therefore re-serialized as 1.8, carrying the
        // defaults that toBento filled in.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Name
        xpsObject.writeString(inBentoNode.getString("_name"));
        // UserGroup
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_userGroup"));
        // Rectangle
        xpsObject.writeInt(inBentoNode.getInteger("_rectLeft"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectTop"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectRight"));
        xpsObject.writeInt(inBentoNode.getInteger("_rectBottom"));
        // CntrCategorys id
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet1"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet2"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet3"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet4"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet5"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet6"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet7"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet8"));
        // CntrCategory sets as bitsets
        xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_realPosSet"));
        xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_seqPosSet"));
        // CntrEnumeratedTextField array
        BentoNode arrayNode = inBentoNode.findNode("_textFields");
        if (arrayNode == null) {
            xpsObject.writeInt(0);
        }
        else {
            // The count is taken from the number of child nodes, and the elements are then looked
            // up by the names "0" to count-1. The children must therefore be named consecutively
            // from 0, as toBento produces them.
            int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                // Elements are found by name, not by position, so the order in which the children
                // were added does not matter.
                BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeString(subArrayNode.getString("1"));
            }
        }
        // CntrBoolean bitsets
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
        // "40Only"
        xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));
        // WTArray
        BentoNode arrayNode1 = inBentoNode.findNode("_wtArray");
        // Same rule as for _textFields: an absent node becomes a zero count, so the layout that
        // follows stays in place.
        if (arrayNode1 == null) {
            xpsObject.writeInt(0);
        }
        else {
            int numElements = arrayNode1.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                // Each element is written as one string and then two ints, the same order toBento
                // reads them in.
                BentoNode subArrayNode = arrayNode1.findNode(Integer.toString(idx));
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeInt(subArrayNode.getInteger("1"));
                xpsObject.writeInt(subArrayNode.getInteger("2"));
            }
        }
        // FullWarn
        xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
        // TierLimit
        xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
        // SortCriteria
        xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
        // Direct
        xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
        // IgnoreWeightGroups
        xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
        // Super
        xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
        // Version
        xpsObject.writeByte(inBentoNode.getByte("_version"));
        // WheeledEmpty
        xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
        // Quota
        xpsObject.writeInt(inBentoNode.getInteger("_quota"));
        // CntrBooleans2
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
        // From the minor-2 fields onward, every getter has a default equal to what toBento fills
        // in for older payloads. The attributes before this point are read with getters that take
        // no default.
        xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));
        // QuotaPriority
        xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));
        // WQ (stored as DB Obj ID)
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
        // IsActive (stored as boolean)
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
        // LimitNumberPlanned
        xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
        // NumberOfPlans (stored as int)
        xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
        // ChassisType (stored as string)
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        // PriorityFld (stored as int)
        xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
        // LastRunHadErrors (stored as Boolean)
        xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
        // LastRunTime (stored as UTC)
        xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));

        // TurnOverTime
        xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));

        // IsTwinUp
        xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));

        // EMT time horizon added in version 7
        xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

        // OD added in version 8.
        xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
        // The OD strings are the tail of the layout and default to "" when missing, mirroring the
        // minor-8 block in toBento.
        xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
        xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

        // The returned object's payload holds the version shorts followed by every field through
        // minor 8.
        return xpsObject;
    }


    /**
     * This is a plain table lookup that returns null for unknown names, including originator,
     * originatorId and userName.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }


    /**
     * Every caller receives the same stateless instance.
     */
    public static EmptySelectionFilterBentoConverter getInstance() {
        return INSTANCE;
    }

}
