package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.UserFilterBizMetafield;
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
 * Converter between user filter XpsObjects (table 37, see XpoUserFilter) and bento nodes.
 */
@ThreadSafe
@Immutable
public final class UserFilterBentoConverter
        implements IBentoConverter {

  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  /**
   * Created before the static block fills the map. This works because the constructor does not
   * touch the map.
   */
  private static final UserFilterBentoConverter INSTANCE = new UserFilterBentoConverter();

  /**
   * XpsObject schema major version;
   * backwards-incompatible changes update it.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * XpsObject schema minor version;
   * fields of later minor versions get defaults when older data is read.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

  static {
    // Keys are the bento attribute names used by toBento and toXpsObject. Names without an entry,
    // such as originator, map to null in getBizMetaField.
    HashMap<String, MetafieldId> map = new HashMap<>();

    //common metafields
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    //additional metafields
    map.put("_name", UserFilterBizMetafield.NAME);
    map.put("_userGroup", UserFilterBizMetafield.USER_GROUP);
    map.put("_rectLeft", UserFilterBizMetafield.RECT_LEFT);
    map.put("_rectTop", UserFilterBizMetafield.RECT_TOP);
    map.put("_rectRight", UserFilterBizMetafield.RECT_RIGHT);
    map.put("_rectBottom", UserFilterBizMetafield.RECT_BOTTOM);
    map.put("_categorySet1", UserFilterBizMetafield.CATEGORY_SET_1);
    map.put("_categorySet2", UserFilterBizMetafield.CATEGORY_SET_2);
    map.put("_categorySet3", UserFilterBizMetafield.CATEGORY_SET_3);
    map.put("_categorySet4", UserFilterBizMetafield.CATEGORY_SET_4);
    map.put("_categorySet5", UserFilterBizMetafield.CATEGORY_SET_5);
    map.put("_categorySet6", UserFilterBizMetafield.CATEGORY_SET_6);
    map.put("_categorySet7", UserFilterBizMetafield.CATEGORY_SET_7);
    map.put("_categorySet8", UserFilterBizMetafield.CATEGORY_SET_8);
    map.put("_realPosSet", UserFilterBizMetafield.REAL_POS_SET);
    map.put("_seqPosSet", UserFilterBizMetafield.SEQ_POS_SET);
    map.put("_textFields", UserFilterBizMetafield.TEXT_FIELDS);
    map.put("_careBooleans", UserFilterBizMetafield.CARE_BOOLEANS);
    map.put("_inclBooleans", UserFilterBizMetafield.INCL_BOOLEANS);
    map.put("_only40", UserFilterBizMetafield.ONLY_40);
    map.put("_wtArray", UserFilterBizMetafield.WT_ARRAY);
    map.put("_fullWarn", UserFilterBizMetafield.FULL_WARN);
    map.put("_tierLimit", UserFilterBizMetafield.TIER_LIMIT);
    map.put("_sortCriteria", UserFilterBizMetafield.SORT_CRITERIA);
    map.put("_direct", UserFilterBizMetafield.DIRECT);
    map.put("_ignoreWeightGroups", UserFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
    map.put("_super", UserFilterBizMetafield.SUPER);
    map.put("_version", UserFilterBizMetafield.VERSION);
    map.put("_wheeledEmpty", UserFilterBizMetafield.WHEELED_EMPTY);
    map.put("_quota", UserFilterBizMetafield.QUOTA);
    map.put("_careBooleans2", UserFilterBizMetafield.CARE_BOOLEANS_2);
    map.put("_inclBooleans2", UserFilterBizMetafield.INCL_BOOLEANS_2);
    map.put("_quotaPriority", UserFilterBizMetafield.QUOTA_PRIORITY);
    map.put("_wq", UserFilterBizMetafield.WQ);
    map.put("_isActive", UserFilterBizMetafield.IS_ACTIVE);
    map.put("_limitNumberPlanned", UserFilterBizMetafield.LIMIT_NUMBER_PLANNED);
    map.put("_numOfPlansGenerated", UserFilterBizMetafield.NUM_OF_PLANS_GENERATED);
    map.put("_chassisType", UserFilterBizMetafield.CHASSIS_TYPE);
    map.put("_priority", UserFilterBizMetafield.PRIORITY);
    map.put("_lastRunHadErrors", UserFilterBizMetafield.LAST_RUN_HAD_ERRORS);
    map.put("_lastRunTime", UserFilterBizMetafield.LAST_RUN_TIME);
    map.put("_turnOverTime", UserFilterBizMetafield.TURN_OVER_TIME);
    map.put("_isTwinUp", UserFilterBizMetafield.IS_TWIN_UP);
    map.put("_emtTimeHorizonMin", UserFilterBizMetafield.EMT_TIME_HORIZON_MIN);
    map.put("_odLeftCm", UserFilterBizMetafield.OD_LEFT_CM);
    map.put("_odRightCm", UserFilterBizMetafield.OD_RIGHT_CM);
    map.put("_odFwdCm", UserFilterBizMetafield.OD_FWD_CM);
    map.put("_odAftCm", UserFilterBizMetafield.OD_AFT_CM);
    map.put("_odHighCm", UserFilterBizMetafield.OD_HIGH_CM);

    // Read-only once published, so the singleton can share it across threads.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  private static final Logger LOGGER = Logger.getLogger(UserFilterBentoConverter.class);

  private UserFilterBentoConverter() {/*NOOP*/}

  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // The root node type is fixed, whatever the content of the object.
    BentoNode node = new BentoNode("DialogBasedCntrFilter"); //Note: always one type at root node
    IXpsObjectReader objectReader = inXpsObject.getReader();

    //common XpsObject metadata
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());

    // The payload starts with the two version shorts, so these must be the first reads.
    int entitySchemaMajorVersion = objectReader.readShort();
    int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major version must match exactly. A minor version above 8 is accepted, and any
    // fields it adds after the ones read here are left unread. A mismatch is logged and thrown
    // before anything past the version shorts is read.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      String message = String.format(
              "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
              entitySchemaMajorVersion, entitySchemaMinorVersion,
              ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
              entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // Fields are read in exactly the order toXpsObject writes them, with no tags in the payload.
    // Adding, removing or reordering a field here needs the same change in toXpsObject, plus a
    // minor version bump if older payloads must still be readable.
    node.addString("_name", objectReader.readString());
    node.addInteger("_userGroup", objectReader.readInt());
    node.addInteger("_rectLeft", objectReader.readInt());
    node.addInteger("_rectTop", objectReader.readInt());
    node.addInteger("_rectRight", objectReader.readInt());
    node.addInteger("_rectBottom", objectReader.readInt());
    // 32-bit sets are stored as unsigned integers so that the top bit is not read as a sign.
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

    BentoNode arrayNode = node.addNewChildNode("_textFields");
    // The element count comes first, followed by two strings per element. Child nodes are named by
    // their index, from 0 up to count minus 1.
    int numElements = objectReader.readInt();
    for (int idx = 0; idx < numElements; idx++) {
      BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addString("0", objectReader.readString());
      subArrayNode.addString("1", objectReader.readString());
    }

    node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
    node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
    node.addBoolean("_only40", objectReader.readBoolean());

    BentoNode wtArrayNode = node.addNewChildNode("_wtArray");
    // The count comes first, followed by one string and two ints per element.
    int wtArrayCount = objectReader.readInt();
    for (int idx = 0; idx < wtArrayCount; idx++) {
      BentoNode subArrayNode = wtArrayNode.addNewChildNode(Integer.toString(idx));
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

    // Each block from here on holds the fields added in one minor version. Older payloads do not
    // contain them, so defaults are filled in without touching the reader. For example, a 1.3
    // payload reads up to _quotaPriority and gets defaults for every field of versions 4 to 8.
    if (entitySchemaMinorVersion < 2) {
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

    if (entitySchemaMinorVersion < 4) {
      node.addInteger("_wq", 0);
      node.addBoolean("_isActive", false);
      node.addInteger("_limitNumberPlanned", 0);
      node.addInteger("_numOfPlansGenerated", 0);
      node.addString("_chassisType", "");
      node.addInteger("_priority", 0);
      node.addBoolean("_lastRunHadErrors", false);
      // Same default that toXpsObject uses when _lastRunTime is absent.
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

    return node;
  }

  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

    // Originator.valueOf needs the exact enum constant name. originatorId and userName fall back
    // to "?" when absent. The other metadata attributes must be present.
    XpsObjectMetadata meta = new XpsObjectMetadata(
            Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"),
            inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"), inBentoNode.getInteger("tableId"), inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion"));
    XpsObject xpsObject = new XpsObject(meta, 10);

    // Output is always stamped 1.8 and carries every field, so data read from an older minor
    // version comes back upgraded, with the defaults filled in by toBento.
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION); //writing schema major version
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION); //writing schema minor version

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

    BentoNode arrayNode = inBentoNode.findNode("_textFields");
    // A missing array node is written as an empty array, with count 0, so the following fields
    // stay aligned.
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      // The count is the number of child nodes, and each one is looked up by its index name. The
      // children must therefore be named 0 to count minus 1, as toBento creates them.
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

    BentoNode wtArrayNode = inBentoNode.findNode("_wtArray");
    // As with _textFields, a missing node is written as a zero count.
    if (wtArrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      int wtArrayCount = wtArrayNode.getNodesCount();
      xpsObject.writeInt(wtArrayCount);
      for (int idx = 0; idx < wtArrayCount; idx++) {
        BentoNode subArrayNode = wtArrayNode.findNode(Integer.toString(idx));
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

    //store schema version #2 fields
    xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
    xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));

    //store schema version #3 fields
    xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));

    //store schema version #4 fields
    xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
    xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
    xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
    xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
    xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
    xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));

    //store schema version #5 fields
    xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));

    //store schema version #6 fields
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));

    //store schema version #7 fields
    xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

    //store schema version #8 fields
    xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // Returns null for any attribute name not in the map, including metadata attributes that are
    // not listed there.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * @return singleton instance
   */
  public static UserFilterBentoConverter getInstance() {
    return INSTANCE;
  }
}
