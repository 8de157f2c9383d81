/*
 * Converts a QuotaFilter XPS cache object to and from a BentoNode tree of named attributes.
 * toBento copies the metadata from meta() and the originator fields. It then reads the binary
 * payload in sequence: first a major/minor schema version pair, then fields in a fixed order, with
 * defaults for any fields that an older minor version lacks. toXpsObject rebuilds the metadata
 * from the node and writes the payload in the same order, always stamped with version 1.8.
 * getBizMetaField looks up attribute names in a static table built once when the class loads, and
 * the shared instance holds no mutable state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.QuotaFilterBizMetafield;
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
 * Concrete {@link IBentoConverter} for the QuotaFilter XPS cache entity.<br/><br/>
 *
 * @see IBentoConverter
 */
@ThreadSafe
@Immutable
public final class QuotaFilterBentoConverter implements IBentoConverter {
  /**
   * The constructor is private, so callers obtain the single shared converter through getInstance.
   */
  private QuotaFilterBentoConverter() {}


  /**
   * Maps each Bento attribute name written by toBento to its metafield id for getBizMetaField. It
   * holds the five metadata keys and every payload key, but not originator, originatorId or
   * userName, so lookups for those three return null.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    // The map is filled in a local HashMap and wrapped at the end of the block, so a repeated key
    // would silently replace the earlier entry.
    final HashMap<String, MetafieldId> map = new HashMap<>();

    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    // Payload keys start with an underscore. This keeps the payload's "_name" apart from the
    // metadata attribute "name", which holds the entity name.
    map.put("_name", QuotaFilterBizMetafield.NAME);
    map.put("_userGroup", QuotaFilterBizMetafield.USER_GROUP);
    map.put("_rectLeft", QuotaFilterBizMetafield.RECT_LEFT);
    map.put("_rectTop", QuotaFilterBizMetafield.RECT_TOP);
    map.put("_rectRight", QuotaFilterBizMetafield.RECT_RIGHT);
    map.put("_rectBottom", QuotaFilterBizMetafield.RECT_BOTTOM);
    map.put("_categorySet1", QuotaFilterBizMetafield.CATEGORY_SET_1);
    map.put("_categorySet2", QuotaFilterBizMetafield.CATEGORY_SET_2);
    map.put("_categorySet3", QuotaFilterBizMetafield.CATEGORY_SET_3);
    map.put("_categorySet4", QuotaFilterBizMetafield.CATEGORY_SET_4);
    map.put("_categorySet5", QuotaFilterBizMetafield.CATEGORY_SET_5);
    map.put("_categorySet6", QuotaFilterBizMetafield.CATEGORY_SET_6);
    map.put("_categorySet7", QuotaFilterBizMetafield.CATEGORY_SET_7);
    map.put("_categorySet8", QuotaFilterBizMetafield.CATEGORY_SET_8);
    map.put("_realPosSet", QuotaFilterBizMetafield.REAL_POS_SET);
    map.put("_seqPosSet", QuotaFilterBizMetafield.SEQ_POS_SET);
    map.put("_textFields", QuotaFilterBizMetafield.TEXT_FIELDS);
    map.put("_careBooleans", QuotaFilterBizMetafield.CARE_BOOLEANS);
    map.put("_inclBooleans", QuotaFilterBizMetafield.INCL_BOOLEANS);
    map.put("_only40", QuotaFilterBizMetafield.ONLY_40);
    map.put("_wtArray", QuotaFilterBizMetafield.WT_ARRAY);
    map.put("_fullWarn", QuotaFilterBizMetafield.FULL_WARN);
    map.put("_tierLimit", QuotaFilterBizMetafield.TIER_LIMIT);
    map.put("_sortCriteria", QuotaFilterBizMetafield.SORT_CRITERIA);
    map.put("_direct", QuotaFilterBizMetafield.DIRECT);
    map.put("_ignoreWeightGroups", QuotaFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
    map.put("_super", QuotaFilterBizMetafield.SUPER);
    map.put("_version", QuotaFilterBizMetafield.VERSION);
    map.put("_wheeledEmpty", QuotaFilterBizMetafield.WHEELED_EMPTY);
    map.put("_quota", QuotaFilterBizMetafield.QUOTA);
    map.put("_careBooleans2", QuotaFilterBizMetafield.CARE_BOOLEANS_2);
    map.put("_inclBooleans2", QuotaFilterBizMetafield.INCL_BOOLEANS_2);
    map.put("_quotaPriority", QuotaFilterBizMetafield.QUOTA_PRIORITY);
    map.put("_wq", QuotaFilterBizMetafield.WQ);
    map.put("_isActive", QuotaFilterBizMetafield.IS_ACTIVE);
    map.put("_limitNumberPlanned", QuotaFilterBizMetafield.LIMIT_NUMBER_PLANNED);
    map.put("_numOfPlansGenerated", QuotaFilterBizMetafield.NUM_OF_PLANS_GENERATED);
    map.put("_chassisType", QuotaFilterBizMetafield.CHASSIS_TYPE);
    map.put("_priority", QuotaFilterBizMetafield.PRIORITY);
    map.put("_lastRunHadErrors", QuotaFilterBizMetafield.LAST_RUN_HAD_ERRORS);
    map.put("_lastRunTime", QuotaFilterBizMetafield.LAST_RUN_TIME);
    map.put("_turnOverTime", QuotaFilterBizMetafield.TURN_OVER_TIME);
    map.put("_isTwinUp", QuotaFilterBizMetafield.IS_TWIN_UP);
    map.put("_emtTimeHorizonMin", QuotaFilterBizMetafield.EMT_TIME_HORIZON_MIN);
    map.put("_odLeftCm", QuotaFilterBizMetafield.OD_LEFT_CM);
    map.put("_odRightCm", QuotaFilterBizMetafield.OD_RIGHT_CM);
    map.put("_odFwdCm", QuotaFilterBizMetafield.OD_FWD_CM);
    map.put("_odAftCm", QuotaFilterBizMetafield.OD_AFT_CM);
    map.put("_odHighCm", QuotaFilterBizMetafield.OD_HIGH_CM);

    // The local HashMap never leaves this block, so after class initialisation the table is only
    // read and concurrent lookups need no locking.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }



  /**
   * Static initialisers run in textual order, so the instance is created after the attribute table
   * is complete.
   */
  private static final QuotaFilterBentoConverter INSTANCE = new QuotaFilterBentoConverter();

  /**
   * toXpsObject always writes this version pair. toBento accepts any minor as long as the major
   * equals 1, and the minor decides which trailing fields it reads.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

  private static final Logger LOGGER = Logger.getLogger(QuotaFilterBentoConverter.class);


  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    // The reader is consumed front to back and each read advances it. The reads below must
    // therefore follow exactly the write order in toXpsObject, or every later field is decoded
    // from the wrong bytes.
    final BentoNode node = new BentoNode("DialogBasedCntrFilter");
    final IXpsObjectReader objectReader = inXpsObject.getReader();

    // metadata attributes
    node.addLong("gkey", inXpsObject.meta().getGkey());
    // The metadata attributes come from meta() rather than the payload, so they are independent of
    // the schema version.
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    // The entity name is kept in a variable so the version error message can identify the object.
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

    // The originator, its id and the user name go into the node but have no metafield entry.
    // toXpsObject reads them back, with "?" as the default for the id and user name.
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());


    // entity payload, prefixed by its schema version
    final int entitySchemaMajorVersion = objectReader.readShort();
    // Both shorts are read before the check so the message can report the full pair. For example,
    // a payload stamped 2.0 yields "major version 2.0; expected 1.8".
    final int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major version is compared. A minor above 8 passes every later check, all the 1.8
    // fields are read, and any bytes after them are left unread.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
              entitySchemaMajorVersion,
              entitySchemaMinorVersion,
              ENTITY_SCHEMA_MAJOR_VERSION,
              ENTITY_SCHEMA_MINOR_VERSION,
              entityName);
      // The error is logged and then thrown, so no partially filled node is returned to the
      // caller.
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // From _name through _quota, the fields are present in every 1.x minor and are read without
    // conditions.
    node.addString("_name", objectReader.readString());
    node.addInteger("_userGroup", objectReader.readInt());
    node.addInteger("_rectLeft", objectReader.readInt());
    node.addInteger("_rectTop", objectReader.readInt());
    node.addInteger("_rectRight", objectReader.readInt());
    node.addInteger("_rectBottom", objectReader.readInt());
    // The eight 32-bit sets are stored as unsigned integers and the two 8-bit sets below as
    // unsigned bytes.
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
    // This array is encoded as an int count followed by that many pairs of strings. Each element
    // becomes a child named by its index ("0", "1", ...), holding members "0" and "1". A count of
    // zero or less leaves the child node empty.
    BentoNode arrayNode = node.addNewChildNode("_textFields");
    int numElements = objectReader.readInt();
    for (int idx = 0; idx < numElements; ++idx) {
      final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addString("0", objectReader.readString());
      subArrayNode.addString("1", objectReader.readString());
    }
    node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
    node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
    node.addBoolean("_only40", objectReader.readBoolean());
    // Same scheme as _textFields, but each element is a triple of a string and two ints, stored
    // under "0", "1" and "2".
    BentoNode wtArrayNode = node.addNewChildNode("_wtArray");
    int numWtElements = objectReader.readInt();
    for (int idx = 0; idx < numWtElements; ++idx) {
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

    // fields added in later minor versions get defaults when reading older data
    if (entitySchemaMinorVersion < 2) {
      // Data with a minor below 2 ends after _quota, so zeros are added without consuming any
      // bytes.
      node.addUnsignedInteger("_careBooleans2", 0);
      node.addUnsignedInteger("_inclBooleans2", 0);
    } else {
      node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
      node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
    }

    // Each block checks its own threshold, so a field introduced in minor n is read only when the
    // minor is n or higher. Minor 5, for example, reads _careBooleans2 through _turnOverTime and
    // defaults _isTwinUp, _emtTimeHorizonMin and the five _od fields.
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
      // The default instant is whatever parseStringToDate returns for null. toXpsObject uses the
      // same expression as its fallback, so the default written back matches.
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

    // _turnOverTime is read only from minor 5 onward and defaults to an empty string before that.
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

    // Minor 8 is the current version, so the five dimension strings are the last fields in the
    // payload.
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

    // Because defaults fill every gap, the returned node carries every key in the attribute table
    // whatever minor the data had.
    return node;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
    // The originator name is parsed with Originator.valueOf. The originatorId and userName fall
    // back to "?" when the node lacks them.
    final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"),
            inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"),
            inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion"));
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // The current version is always written. A node built from older data is therefore written out
    // as a full 1.8 payload, with the defaulted fields stored explicitly.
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
    // A missing array node writes a count of 0, which the reading loop in toBento turns back into
    // an empty array node.
    BentoNode arrayNode = inBentoNode.findNode("_textFields");
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      // The count is the number of child nodes, and elements are then looked up by index name. The
      // children must be named "0" to "n-1" exactly: a missing index makes findNode return null,
      // and the next call on it fails.
      int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        xpsObject.writeString(subArrayNode.getString("0"));
        xpsObject.writeString(subArrayNode.getString("1"));
      }
    }
    xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
    xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));
    // The weighted array follows the same rules as _textFields, but each element is written as a
    // string followed by two ints.
    BentoNode wtArrayNode = inBentoNode.findNode("_wtArray");
    if (wtArrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      int numElements = wtArrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        final BentoNode subArrayNode = wtArrayNode.findNode(Integer.toString(idx));
        xpsObject.writeString(subArrayNode.getString("0"));
        xpsObject.writeInt(subArrayNode.getInteger("1"));
        xpsObject.writeInt(subArrayNode.getInteger("2"));
      }
    }
    // The fields up to _quota are fetched without defaults and so must exist in the node. From
    // _careBooleans2 on, each getter passes the same default that toBento fills for older minors.
    xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
    xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
    xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
    xpsObject.writeByte(inBentoNode.getByte("_version"));
    xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
    xpsObject.writeInt(inBentoNode.getInteger("_quota"));
    // These defaults let a node that lacks later fields still produce a complete 1.8 payload,
    // matching what toBento would have filled in.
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
    xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));
    xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));
    xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));

    // The five dimension strings close the payload. A field added after them would need a write
    // here, a matching gated read at the end of toBento, and a higher ENTITY_SCHEMA_MINOR_VERSION.
    xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
    xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));

    return xpsObject;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Nullable
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for names absent from the table, such as originator, originatorId, userName or
    // any misspelt key.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }



  /**
   * Gets the {@link QuotaFilterBentoConverter} singleton.<br/><br/>
   */
  public static QuotaFilterBentoConverter getInstance() {
    // Every call returns the same instance, created when the class was initialised.
    return INSTANCE;
  }
}
