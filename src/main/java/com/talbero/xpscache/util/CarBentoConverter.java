/*
 * Converts a car record between the binary payload carried by an XpsObject and a BentoNode tree of
 * named attributes, and maps those attribute names to metafield ids. toBento copies the object's
 * metadata, reads a major/minor schema version pair, then reads every field from the object's
 * reader in one fixed sequence, including two count-prefixed repeated groups. toXpsObject rebuilds
 * the metadata from the node and writes the same sequence in the same order, always stamping the
 * version constants. The read order in toBento and the write order in toXpsObject must be kept
 * identical, because nothing in the payload marks where one field ends and the next begins. A
 * single shared instance and an unmodifiable lookup map are created once in static initialization.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CarBizMetafield;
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
 * Holds no per-call state: both conversion methods work only on their argument and the static
 * constants and map, so the one shared instance can serve any number of callers.
 */
@ThreadSafe
@Immutable
public final class CarBentoConverter implements IBentoConverter {

  /**
   * Returns the shared instance; the constructor is private, so this is the only way to obtain a
   * converter.
   */
  public static CarBentoConverter getInstance() {
    return INSTANCE;
  }

  /**
   * Builds a node named "Car" from the object's metadata and payload. A payload whose major
   * version is not 1 is rejected with an IllegalArgumentException. A minor version below 3 is
   * accepted, and the fields it lacks are filled with empty strings, so the node always has the
   * same set of keys.
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    BentoNode node = new BentoNode("Car");

    // Each readX call below takes the next value from this one reader, so the reads must follow
    // exactly the order in which toXpsObject writes.
    final IXpsObjectReader objectReader = inXpsObject.getReader();

    // fill meta node fields
    node.addLong("gkey", inXpsObject.meta().getGkey());
    // The metadata attributes come from meta() and the originator accessors rather than from the
    // reader, so they consume none of the payload.
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());

    // The payload opens with two shorts, major then minor, widened here to int. Example: a payload
    // starting 1, 2 passes the major check; it then reads the alias but fills the damage notes
    // with an empty string.
    final int entitySchemaMajorVersion = objectReader.readShort();
    final int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major number is checked. A mismatch is logged and thrown before any payload field
    // is added, and the partly built node is discarded.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
        entitySchemaMajorVersion, entitySchemaMinorVersion,
        ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
        entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // fill node fields based on schema version 1.3
    node.addString("_carId", objectReader.readString());
    node.addString("_slot", objectReader.readString());
    node.addString("_carType", objectReader.readString());
    node.addInteger("_plannedWeight", objectReader.readInt());
    node.addInteger("_grossWeight", objectReader.readInt());
    node.addInteger("_tareWeight", objectReader.readInt());
    node.addString("_track", objectReader.readString());
    node.addString("_inTrain", objectReader.readString());
    node.addString("_outTrain", objectReader.readString());
    node.addString("_origin", objectReader.readString());
    node.addString("_destination", objectReader.readString());
    node.addString("_discharge", objectReader.readString());
    node.addString("_tagStatus", objectReader.readString());
    node.addInteger("_orderInBound", objectReader.readInt());
    node.addInteger("_orderOutBound", objectReader.readInt());
    node.addString("_carOwner", objectReader.readString());
    // This and the other signed byte fields are added with addByte; _orderOnTrack further down is
    // the one byte handled as unsigned.
    node.addByte("_flatCarType", objectReader.readByte());
    node.addInteger("_fullLength", objectReader.readInt());
    node.addInteger("_tiersHigh", objectReader.readInt());
    node.addInteger("_numPlatforms", objectReader.readInt());
    node.addInteger("_num20sPerPlatform", objectReader.readInt());
    node.addBoolean("_carIsHighSided", objectReader.readBoolean());
    node.addInteger("_floorHeight", objectReader.readInt());
    node.addString("_carCurrentPinSettings", objectReader.readString());
    node.addString("_carFuturePinSettings", objectReader.readString());

    // The same local is reused for both repeated groups, the platform info and the slot array.
    BentoNode arrayNode;
    final String platformInfoName = "_platformInfo";
    arrayNode = node.addNewChildNode(platformInfoName);
    // The group is prefixed by an element count, and each element becomes a child named "0", "1"
    // and so on. With a count of 2 the group gets children "0" and "1". With a count of 0 or less
    // the loop does not run, but the empty group node is still added.
    final int numElements = objectReader.readInt();
    for (int idx = 0; idx < numElements; ++idx) {
      BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      // Each element holds 24 positional values keyed "0" to "23": one char, two booleans, eight
      // ints (keys "3" to "10") and thirteen booleans (keys "11" to "23"). toXpsObject must write
      // the same types in the same order.
      subArrayNode.addChar("0", objectReader.readChar());
      subArrayNode.addBoolean("1", objectReader.readBoolean());
      subArrayNode.addBoolean("2", objectReader.readBoolean());
      subArrayNode.addInteger("3", objectReader.readInt());
      subArrayNode.addInteger("4", objectReader.readInt());
      subArrayNode.addInteger("5", objectReader.readInt());
      subArrayNode.addInteger("6", objectReader.readInt());
      subArrayNode.addInteger("7", objectReader.readInt());
      subArrayNode.addInteger("8", objectReader.readInt());
      subArrayNode.addInteger("9", objectReader.readInt());
      subArrayNode.addInteger("10", objectReader.readInt());
      subArrayNode.addBoolean("11", objectReader.readBoolean());
      subArrayNode.addBoolean("12", objectReader.readBoolean());
      subArrayNode.addBoolean("13", objectReader.readBoolean());
      subArrayNode.addBoolean("14", objectReader.readBoolean());
      subArrayNode.addBoolean("15", objectReader.readBoolean());
      subArrayNode.addBoolean("16", objectReader.readBoolean());
      subArrayNode.addBoolean("17", objectReader.readBoolean());
      subArrayNode.addBoolean("18", objectReader.readBoolean());
      subArrayNode.addBoolean("19", objectReader.readBoolean());
      subArrayNode.addBoolean("20", objectReader.readBoolean());
      subArrayNode.addBoolean("21", objectReader.readBoolean());
      subArrayNode.addBoolean("22", objectReader.readBoolean());
      subArrayNode.addBoolean("23", objectReader.readBoolean());
    }

    // After the platform group come eight booleans and one int, in this order.
    node.addBoolean("_majorField", objectReader.readBoolean());
    node.addBoolean("_confirmedToHost", objectReader.readBoolean());
    node.addBoolean("_delivered", objectReader.readBoolean());
    node.addBoolean("_upperCarLocked", objectReader.readBoolean());
    node.addBoolean("_lowerCarLocked", objectReader.readBoolean());
    node.addBoolean("_idNeedsResolving", objectReader.readBoolean());
    node.addBoolean("_isInspected", objectReader.readBoolean());
    node.addBoolean("_isDamaged", objectReader.readBoolean());
    node.addInteger("_validColumns", objectReader.readInt());

    final String slotArrayName = "_slotArray";
    arrayNode = node.addNewChildNode(slotArrayName);
    // The slot array uses the same count-then-children layout, with each element holding a byte
    // under "0" and an int under "1".
    final int numSlotElements = objectReader.readInt();
    for (int idx = 0; idx < numSlotElements; ++idx) {
      BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addByte("0", objectReader.readByte());
      subArrayNode.addInteger("1", objectReader.readInt());
    }

    node.addInteger("_created", objectReader.readInt());
    node.addInteger("_lastDelivered", objectReader.readInt());
    node.addInteger("_timesDelivered", objectReader.readInt());
    // Stored through addUnsignedByte, and read back in toXpsObject through getUnsignedByte before
    // being written as a byte.
    node.addUnsignedByte("_orderOnTrack", objectReader.readByte());
    node.addInteger("_weightLimit", objectReader.readInt());
    node.addBoolean("_directionFlipped", objectReader.readBoolean());
    node.addInteger("_trackXCoord", objectReader.readInt());
    node.addString("_tofcConfig", objectReader.readString());
    node.addString("_inTrainCusName1", objectReader.readString());
    node.addString("_inTrainCusName2", objectReader.readString());
    node.addString("_outTrainCusName1", objectReader.readString());
    node.addString("_outTrainCusName2", objectReader.readString());
    node.addString("_trainNotes", objectReader.readString());
    node.addByte("_loadPattern", objectReader.readByte());
    node.addString("_carUser1", objectReader.readString());
    node.addString("_carUser2", objectReader.readString());
    node.addString("_carUser3", objectReader.readString());
    node.addBoolean("_disconnectedAtLow", objectReader.readBoolean());
    node.addByte("_spottingStatus", objectReader.readByte());
    node.addString("_platTransferPoints", objectReader.readString());

    // version 1.2 adds extra elements
    if (entitySchemaMinorVersion < 2) {
      node.addString("_carTypeAlias", ""); // fill in something
    } else {
      // The alias is read from the stream only when the minor version is 2 or higher. Reading it
      // from an older payload would take the next bytes in the stream as the alias.
      node.addString("_carTypeAlias", objectReader.readString());
    }

    // version 1.3 adds extra elements
    if (entitySchemaMinorVersion < 3) {
      node.addString("_carDamageNotes", ""); // fill in something
    } else {
      // Present only from minor version 3. Any bytes that a payload with a higher minor version
      // puts after this field are not read.
      node.addString("_carDamageNotes", objectReader.readString());
    }

    // The returned node carries all the metadata and payload keys that toXpsObject asks for.
    return node;
  }

  /**
   * Rebuilds an XpsObject from a node in the shape toBento produces. Missing originatorId and
   * userName default to "?", and missing alias and damage notes default to an empty string. The
   * payload is always written as version 1.3.
   */
  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
    // The originator is resolved from the string stored under "originator", which toBento fills
    // from getOriginator().getName().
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

    // The version is written from the constants, not from the node. A node that came from a 1.1
    // payload is therefore written back as 1.3, and its filled-in empty alias and damage notes go
    // out as real fields.
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    xpsObject.writeString(inBentoNode.getString("_carId"));
    xpsObject.writeString(inBentoNode.getString("_slot"));
    xpsObject.writeString(inBentoNode.getString("_carType"));
    xpsObject.writeInt(inBentoNode.getInteger("_plannedWeight"));
    xpsObject.writeInt(inBentoNode.getInteger("_grossWeight"));
    xpsObject.writeInt(inBentoNode.getInteger("_tareWeight"));
    xpsObject.writeString(inBentoNode.getString("_track"));
    xpsObject.writeString(inBentoNode.getString("_inTrain"));
    xpsObject.writeString(inBentoNode.getString("_outTrain"));
    xpsObject.writeString(inBentoNode.getString("_origin"));
    xpsObject.writeString(inBentoNode.getString("_destination"));
    xpsObject.writeString(inBentoNode.getString("_discharge"));
    xpsObject.writeString(inBentoNode.getString("_tagStatus"));
    xpsObject.writeInt(inBentoNode.getInteger("_orderInBound"));
    xpsObject.writeInt(inBentoNode.getInteger("_orderOutBound"));
    xpsObject.writeString(inBentoNode.getString("_carOwner"));
    xpsObject.writeByte(inBentoNode.getByte("_flatCarType"));
    xpsObject.writeInt(inBentoNode.getInteger("_fullLength"));
    xpsObject.writeInt(inBentoNode.getInteger("_tiersHigh"));
    xpsObject.writeInt(inBentoNode.getInteger("_numPlatforms"));
    xpsObject.writeInt(inBentoNode.getInteger("_num20sPerPlatform"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_carIsHighSided"));
    xpsObject.writeInt(inBentoNode.getInteger("_floorHeight"));
    xpsObject.writeString(inBentoNode.getString("_carCurrentPinSettings"));
    xpsObject.writeString(inBentoNode.getString("_carFuturePinSettings"));

    BentoNode arrayNode;
    final String platformInfoName = "_platformInfo";
    // When the group node is absent, a zero count is written so that toBento still finds a count,
    // skips the loop and stays aligned with the fields that follow.
    arrayNode = inBentoNode.findNode(platformInfoName);
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      // The count comes from the number of child nodes, and each child is fetched by the index
      // name toBento gave it. The children therefore need to be named "0" through count minus 1.
      final int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        // Writes the same 24 values, with the same types and in the same order, that toBento reads
        // for each platform element.
        xpsObject.writeChar(subArrayNode.getChar("0"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("1"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("2"));
        xpsObject.writeInt(subArrayNode.getInteger("3"));
        xpsObject.writeInt(subArrayNode.getInteger("4"));
        xpsObject.writeInt(subArrayNode.getInteger("5"));
        xpsObject.writeInt(subArrayNode.getInteger("6"));
        xpsObject.writeInt(subArrayNode.getInteger("7"));
        xpsObject.writeInt(subArrayNode.getInteger("8"));
        xpsObject.writeInt(subArrayNode.getInteger("9"));
        xpsObject.writeInt(subArrayNode.getInteger("10"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("11"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("12"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("13"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("14"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("15"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("16"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("17"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("18"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("19"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("20"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("21"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("22"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("23"));
      }
    }

    // The eight flags and the int are written in the same order in which toBento reads them after
    // the platform group.
    xpsObject.writeBoolean(inBentoNode.getBoolean("_majorField"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_confirmedToHost"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_delivered"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_upperCarLocked"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_lowerCarLocked"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_idNeedsResolving"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isInspected"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isDamaged"));
    xpsObject.writeInt(inBentoNode.getInteger("_validColumns"));

    final String slotArrayName = "_slotArray";
    // Handled like the platform group: an absent node becomes a zero count, and otherwise each
    // indexed child is written as a byte followed by an int.
    arrayNode = inBentoNode.findNode(slotArrayName);
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      final int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        xpsObject.writeByte(subArrayNode.getByte("0"));
        xpsObject.writeInt(subArrayNode.getInteger("1"));
      }
    }

    xpsObject.writeInt(inBentoNode.getInteger("_created"));
    xpsObject.writeInt(inBentoNode.getInteger("_lastDelivered"));
    xpsObject.writeInt(inBentoNode.getInteger("_timesDelivered"));
    // This value is read back through the unsigned accessor that matches the addUnsignedByte call
    // in toBento.
    xpsObject.writeByte(inBentoNode.getUnsignedByte("_orderOnTrack"));
    xpsObject.writeInt(inBentoNode.getInteger("_weightLimit"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_directionFlipped"));
    xpsObject.writeInt(inBentoNode.getInteger("_trackXCoord"));
    xpsObject.writeString(inBentoNode.getString("_tofcConfig"));
    xpsObject.writeString(inBentoNode.getString("_inTrainCusName1"));
    xpsObject.writeString(inBentoNode.getString("_inTrainCusName2"));
    xpsObject.writeString(inBentoNode.getString("_outTrainCusName1"));
    xpsObject.writeString(inBentoNode.getString("_outTrainCusName2"));
    xpsObject.writeString(inBentoNode.getString("_trainNotes"));
    xpsObject.writeByte(inBentoNode.getByte("_loadPattern"));
    xpsObject.writeString(inBentoNode.getString("_carUser1"));
    xpsObject.writeString(inBentoNode.getString("_carUser2"));
    xpsObject.writeString(inBentoNode.getString("_carUser3"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_disconnectedAtLow"));
    xpsObject.writeByte(inBentoNode.getByte("_spottingStatus"));
    // _platTransferPoints is the last field that every schema version carries, and the two
    // optional strings written below follow it.
    xpsObject.writeString(inBentoNode.getString("_platTransferPoints"));
    // schema version 1.2
    xpsObject.writeString(inBentoNode.getString("_carTypeAlias", ""));
    // schema version 1.3
    xpsObject.writeString(inBentoNode.getString("_carDamageNotes", ""));

    // The returned object's payload starts with the version pair that toBento checks.
    return xpsObject;
  }

  /**
   * Looks the name up in the static map. Returns null for any name the map lacks. For example,
   * "originator", "originatorId" and "userName" are attributes toBento adds, but they have no
   * metafield entry.
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Private so that getInstance remains the only source of converters.
   */
  private CarBentoConverter() {
  }

  /**
   * Keyed by node attribute name. The keys include the group names "_platformInfo" and
   * "_slotArray", but not the numbered children or their positional keys.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    // The mutable map is filled here and afterwards is reachable only through the unmodifiable
    // wrapper assigned at the end of this block.
    HashMap<String, MetafieldId> map = new HashMap<>();
    // The five shared metadata attributes map to XpsObjectSharedBizMetafield ids, and each payload
    // attribute below maps to a CarBizMetafield id.
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    map.put("_carId", CarBizMetafield.CAR_ID);
    map.put("_slot", CarBizMetafield.SLOT);
    map.put("_carType", CarBizMetafield.CAR_TYPE);
    map.put("_plannedWeight", CarBizMetafield.PLANNED_WEIGHT);
    map.put("_grossWeight", CarBizMetafield.GROSS_WEIGHT);
    map.put("_tareWeight", CarBizMetafield.TARE_WEIGHT);
    map.put("_track", CarBizMetafield.TRACK);
    map.put("_inTrain", CarBizMetafield.IN_TRAIN);
    map.put("_outTrain", CarBizMetafield.OUT_TRAIN);
    map.put("_origin", CarBizMetafield.ORIGIN);
    map.put("_destination", CarBizMetafield.DESTINATION);
    map.put("_discharge", CarBizMetafield.DISCHARGE);
    map.put("_tagStatus", CarBizMetafield.TAG_STATUS);
    map.put("_orderInBound", CarBizMetafield.ORDER_IN_BOUND);
    map.put("_orderOutBound", CarBizMetafield.ORDER_OUT_BOUND);
    map.put("_carOwner", CarBizMetafield.CAR_OWNER);
    map.put("_flatCarType", CarBizMetafield.FLAT_CAR_TYPE);
    map.put("_fullLength", CarBizMetafield.FULL_LENGTH);
    map.put("_tiersHigh", CarBizMetafield.TIERS_HIGH);
    map.put("_numPlatforms", CarBizMetafield.NUM_PLATFORMS);
    map.put("_num20sPerPlatform", CarBizMetafield.NUM_20S_PER_PLATFORM);
    map.put("_carIsHighSided", CarBizMetafield.CAR_IS_HIGH_SIDED);
    map.put("_floorHeight", CarBizMetafield.FLOOR_HEIGHT);
    map.put("_carCurrentPinSettings", CarBizMetafield.CAR_CURRENT_PIN_SETTINGS);
    map.put("_carFuturePinSettings", CarBizMetafield.CAR_FUTURE_PIN_SETTINGS);
    map.put("_platformInfo", CarBizMetafield.PLATFORM_INFO);
    map.put("_majorField", CarBizMetafield.MAJOR_FIELD);
    map.put("_confirmedToHost", CarBizMetafield.CONFIRMED_TO_HOST);
    map.put("_delivered", CarBizMetafield.DELIVERED);
    map.put("_upperCarLocked", CarBizMetafield.UPPER_CAR_LOCKED);
    map.put("_lowerCarLocked", CarBizMetafield.LOWER_CAR_LOCKED);
    map.put("_idNeedsResolving", CarBizMetafield.ID_NEEDS_RESOLVING);
    map.put("_isInspected", CarBizMetafield.IS_INSPECTED);
    map.put("_isDamaged", CarBizMetafield.IS_DAMAGED);
    map.put("_validColumns", CarBizMetafield.VALID_COLUMNS);
    map.put("_slotArray", CarBizMetafield.SLOT_ARRAY);
    map.put("_created", CarBizMetafield.CREATED);
    map.put("_lastDelivered", CarBizMetafield.LAST_DELIVERED);
    map.put("_timesDelivered", CarBizMetafield.TIMES_DELIVERED);
    map.put("_orderOnTrack", CarBizMetafield.ORDER_ON_TRACK);
    map.put("_weightLimit", CarBizMetafield.WEIGHT_LIMIT);
    map.put("_directionFlipped", CarBizMetafield.DIRECTION_FLIPPED);
    map.put("_trackXCoord", CarBizMetafield.TRACK_X_COORD);
    map.put("_tofcConfig", CarBizMetafield.TOFC_CONFIG);
    map.put("_inTrainCusName1", CarBizMetafield.IN_TRAIN_CUS_NAME_1);
    map.put("_inTrainCusName2", CarBizMetafield.IN_TRAIN_CUS_NAME_2);
    map.put("_outTrainCusName1", CarBizMetafield.OUT_TRAIN_CUS_NAME_1);
    map.put("_outTrainCusName2", CarBizMetafield.OUT_TRAIN_CUS_NAME_2);
    map.put("_trainNotes", CarBizMetafield.TRAIN_NOTES);
    map.put("_loadPattern", CarBizMetafield.LOAD_PATTERN);
    map.put("_carUser1", CarBizMetafield.CAR_USER_1);
    map.put("_carUser2", CarBizMetafield.CAR_USER_2);
    map.put("_carUser3", CarBizMetafield.CAR_USER_3);
    map.put("_disconnectedAtLow", CarBizMetafield.DISCONNECTED_AT_LOW);
    map.put("_spottingStatus", CarBizMetafield.SPOTTING_STATUS);
    map.put("_platTransferPoints", CarBizMetafield.PLAT_TRANSFER_POINTS);
    // The two optional trailing fields have entries too, so lookups for them succeed whatever
    // minor version the node came from.
    map.put("_carTypeAlias", CarBizMetafield.CAR_TYPE_ALIAS);
    map.put("_carDamageNotes", CarBizMetafield.CAR_DAMAGE_NOTES);

    // Wrapping the map makes any later put through this field throw, so lookups from concurrent
    // callers see a fixed map.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * Static initializers run in textual order, so this instance is created after the map is built
   * but before LOGGER is assigned. The constructor must therefore not use LOGGER.
   */
  private static final CarBentoConverter INSTANCE = new CarBentoConverter();
  /**
   * toXpsObject always writes these two values. toBento requires an exact match on the major
   * number and handles minor versions below 3 by filling in defaults.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 3;

  /**
   * Used only to log a major version mismatch before the exception is thrown.
   */
  private static final Logger LOGGER = Logger.getLogger(CarBentoConverter.class);
}
