/*
 * Converts an EcEvent entity in both directions between an XpsObject, which carries metadata plus
 * a sequence of typed values, and a BentoNode keyed by attribute name. toBento copies the metadata
 * and reads a major/minor schema version pair. It rejects any major version other than 1, then
 * reads the entity values in a fixed order and fills defaults for values that older minor versions
 * did not write. toXpsObject writes the current version 1.3 followed by every value in that same
 * order, so the read and write sequences must be changed together. getBizMetaField looks attribute
 * names up in a static unmodifiable map, and getInstance returns the single shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EcEventBizMetafield;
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
 * The converter class for EcEvent entity
 * Convert between Bento <-> Xps object
 */
@ThreadSafe
@Immutable
public final class EcEventBentoConverter implements IBentoConverter {

  /**
   * Map to hold the attributes to metaFieldId(Biz metafield)
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    // Keys are the names toBento adds to the node: five metadata keys without a prefix, and one
    // key per entity value with an underscore prefix.
    final HashMap<String, MetafieldId> metafieldMap = new HashMap<>();
    metafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    metafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    metafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    metafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    metafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    // Entity attributes carry the '_' prefix.
    metafieldMap.put("_timestamp", EcEventBizMetafield.TIMESTAMP);
    metafieldMap.put("_type", EcEventBizMetafield.TYPE);
    metafieldMap.put("_cheId", EcEventBizMetafield.CHE_ID);
    metafieldMap.put("_cheName", EcEventBizMetafield.CHE_NAME);
    metafieldMap.put("_operatorName", EcEventBizMetafield.OPERATOR_NAME);
    metafieldMap.put("_subType", EcEventBizMetafield.SUB_TYPE);
    metafieldMap.put("_typeDescription", EcEventBizMetafield.TYPE_DESCRIPTION);
    metafieldMap.put("_fromCheIdName", EcEventBizMetafield.FROM_CHE_ID_NAME);
    metafieldMap.put("_toCheIdName", EcEventBizMetafield.TO_CHE_ID_NAME);
    metafieldMap.put("_unitIdName", EcEventBizMetafield.UNIT_ID_NAME);
    metafieldMap.put("_powName", EcEventBizMetafield.POW_NAME);
    metafieldMap.put("_poolName", EcEventBizMetafield.POOL_NAME);
    metafieldMap.put("_workQueue", EcEventBizMetafield.WORK_QUEUE);
    metafieldMap.put("_travelDistance", EcEventBizMetafield.TRAVEL_DISTANCE);
    metafieldMap.put("_moveKind", EcEventBizMetafield.MOVE_KIND);
    metafieldMap.put("_isTwinMove", EcEventBizMetafield.IS_TWIN_MOVE);
    // Attributes appended in later minor schema versions
    metafieldMap.put("_startDistance", EcEventBizMetafield.START_DISTANCE);
    metafieldMap.put("_workAssignmentGkey", EcEventBizMetafield.WORK_ASSIGNMENT_GKEY);
    metafieldMap.put("_workAssignmentId", EcEventBizMetafield.WORK_ASSIGNMENT_ID);
    metafieldMap.put("_unitReference", EcEventBizMetafield.UNIT_REFERENCE);
    metafieldMap.put("_transactionId", EcEventBizMetafield.TRANSACTION_ID);
    metafieldMap.put("_xpsLocType", EcEventBizMetafield.XPS_LOC_TYPE);
    metafieldMap.put("_locId", EcEventBizMetafield.LOC_ID);
    metafieldMap.put("_locSlot", EcEventBizMetafield.LOC_SLOT);
    metafieldMap.put("_xpsUnladenLocType", EcEventBizMetafield.XPS_UNLADEN_LOC_TYPE);
    metafieldMap.put("_unladenLocId", EcEventBizMetafield.UNLADEN_LOC_ID);
    metafieldMap.put("_unladenLocSlot", EcEventBizMetafield.UNLADEN_LOC_SLOT);
    metafieldMap.put("_xpsLadenLocType", EcEventBizMetafield.XPS_LADEN_LOC_TYPE);
    metafieldMap.put("_ladenLocId", EcEventBizMetafield.LADEN_LOC_ID);
    metafieldMap.put("_ladenLocSlot", EcEventBizMetafield.LADEN_LOC_SLOT);

    // Wrapping the filled map means any later put throws UnsupportedOperationException, so the
    // shared static map cannot change after class initialization.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(metafieldMap);
  }

  /**
   * The singleton instance
   */
  private static final EcEventBentoConverter INSTANCE = new EcEventBentoConverter();

  /**
   * The log instance
   */
  private static final Logger LOGGER = Logger.getLogger(EcEventBentoConverter.class);

  /**
   * The major version of the entity schema
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

  /**
   * The minor version of the entity schema
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 3;

  /**
   * Constructor
   */
  private EcEventBentoConverter() {

  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    //Create a BentoNode object
    final BentoNode node = new BentoNode("EcEvent");
    // Each readX call below takes the next value from this reader, so the calls must follow
    // exactly the order in which toXpsObject writes them.
    final IXpsObjectReader objectReader = inXpsObject.getReader();

    // Add the metadata
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    // The originator is stored by name, and toXpsObject turns it back with Originator.valueOf, so
    // the round trip needs that name to be one valueOf accepts.
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());

    //Read the schema version, Note must read to bump cursor position, though earlier version.
    int entitySchemaMajorVersion = objectReader.readShort();
    // Both shorts are read before the check, so the minor version is available for the error
    // message and for the branches below that decide which appended values exist.
    int entitySchemaMinorVersion = objectReader.readShort();

    //adding the logic for schema incompatibility.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      // For data written as 2.0 the message reads "XpsObject has incompatible major version 2.0;
      // expected 1.3. [name]". A differing minor version alone never throws; it only changes which
      // values are read below.
      final String message = String.format("XpsObject has incompatible major version %d.%d; " +
				      "expected %d.%d. [%s]",
				      entitySchemaMajorVersion, entitySchemaMinorVersion,
				      ENTITY_SCHEMA_MAJOR_VERSION,
				      ENTITY_SCHEMA_MINOR_VERSION,
				      entityName);
      LOGGER.error(message);
      // Throwing stops the conversion before any entity value is read, so no partly filled node is
      // returned.
      throw new IllegalArgumentException(message);
    }

    // These sixteen values are present in every 1.x stream and are read unconditionally, from the
    // timestamp through the twin-move flag.
    node.addInstant("_timestamp", objectReader.readUTC());
    node.addInteger("_type", objectReader.readInt());
    node.addInteger("_cheId", objectReader.readInt());
    node.addString("_cheName", objectReader.readString());
    node.addString("_operatorName", objectReader.readString());
    node.addInteger("_subType", objectReader.readInt());
    node.addString("_typeDescription", objectReader.readString());
    node.addInteger("_fromCheIdName", objectReader.readInt());
    node.addInteger("_toCheIdName", objectReader.readInt());
    node.addString("_unitIdName", objectReader.readString());
    node.addString("_powName", objectReader.readString());
    node.addString("_poolName", objectReader.readString());
    node.addString("_workQueue", objectReader.readString());
    node.addInteger("_travelDistance", objectReader.readInt());
    node.addString("_moveKind", objectReader.readString());
    node.addBoolean("_isTwinMove", objectReader.readBoolean());

    // Appended fields guarded by entitySchemaMinorVersion; older data gets defaults
    if (entitySchemaMinorVersion < 2) {
      // Streams with a minor version below 2 hold no start distance, so 0 is added without reading
      // and the reader stays on the next value.
      node.addInteger("_startDistance", 0);
    } else {
      node.addInteger("_startDistance", objectReader.readInt());
    }
    // For example, data written as 1.2 reads the start distance above but takes this branch,
    // adding 0 or empty strings for the thirteen values that minor version 3 introduced. Data
    // written as 1.3 takes the else branch.
    if (entitySchemaMinorVersion < 3) {
      node.addInteger("_workAssignmentGkey", 0);
      node.addString("_workAssignmentId", "");
      node.addString("_unitReference", "");
      node.addString("_transactionId", "");
      node.addInteger("_xpsLocType", 0);
      node.addString("_locId", "");
      node.addString("_locSlot", "");
      node.addInteger("_xpsUnladenLocType", 0);
      node.addString("_unladenLocId", "");
      node.addString("_unladenLocSlot", "");
      node.addInteger("_xpsLadenLocType", 0);
      node.addString("_ladenLocId", "");
      node.addString("_ladenLocSlot", "");
    } else {
      // A minor version above 3 also lands here, so any values a newer writer appends after these
      // thirteen are left unread.
      node.addInteger("_workAssignmentGkey", objectReader.readInt());
      node.addString("_workAssignmentId", objectReader.readString());
      node.addString("_unitReference", objectReader.readString());
      node.addString("_transactionId", objectReader.readString());
      node.addInteger("_xpsLocType", objectReader.readInt());
      node.addString("_locId", objectReader.readString());
      node.addString("_locSlot", objectReader.readString());
      node.addInteger("_xpsUnladenLocType", objectReader.readInt());
      node.addString("_unladenLocId", objectReader.readString());
      node.addString("_unladenLocSlot", objectReader.readString());
      node.addInteger("_xpsLadenLocType", objectReader.readInt());
      node.addString("_ladenLocId", objectReader.readString());
      node.addString("_ladenLocSlot", objectReader.readString());
    }

    // The returned node always carries every key of the 1.3 schema, whatever minor version the
    // data had.
    return node;
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
    // Create the metadata for XpsObject
    final XpsObjectMetadata meta = new XpsObjectMetadata(
        Originator.valueOf(inBentoNode.getString("originator")), inBentoNode.getString("originatorId", "?"), inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"), inBentoNode.getInteger("tableId"),
        inBentoNode.getLong("pkey"), inBentoNode.getString("name"), inBentoNode.getInteger("objectVersion")
                                                                                            );

    // Create XpsObject for EcEvent
    XpsObject xpsObject = new XpsObject(meta, 10);

    //adding the schema version
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The version is always written as 1.3, whatever data the node came from, so toBento on the
    // result reads every value, including the appended ones.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // Values are written in the same order toBento reads them. The first sixteen are fetched
    // without a default, so the node must hold them.
    xpsObject.writeUTC(inBentoNode.getInstant("_timestamp"));
    xpsObject.writeInt(inBentoNode.getInteger("_type"));
    xpsObject.writeInt(inBentoNode.getInteger("_cheId"));
    xpsObject.writeString(inBentoNode.getString("_cheName"));
    xpsObject.writeString(inBentoNode.getString("_operatorName"));
    xpsObject.writeInt(inBentoNode.getInteger("_subType"));
    xpsObject.writeString(inBentoNode.getString("_typeDescription"));
    xpsObject.writeInt(inBentoNode.getInteger("_fromCheIdName"));
    xpsObject.writeInt(inBentoNode.getInteger("_toCheIdName"));
    xpsObject.writeString(inBentoNode.getString("_unitIdName"));
    xpsObject.writeString(inBentoNode.getString("_powName"));
    xpsObject.writeString(inBentoNode.getString("_poolName"));
    xpsObject.writeString(inBentoNode.getString("_workQueue"));
    xpsObject.writeInt(inBentoNode.getInteger("_travelDistance"));
    xpsObject.writeString(inBentoNode.getString("_moveKind"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinMove"));
    // From here each getter is given a default of 0 or an empty string, so a node lacking the
    // values added in minor versions 2 and 3 still produces a full 1.3 stream.
    xpsObject.writeInt(inBentoNode.getInteger("_startDistance", 0));
    xpsObject.writeInt(inBentoNode.getInteger("_workAssignmentGkey", 0));
    xpsObject.writeString(inBentoNode.getString("_workAssignmentId", ""));
    xpsObject.writeString(inBentoNode.getString("_unitReference", ""));
    xpsObject.writeString(inBentoNode.getString("_transactionId", ""));
    xpsObject.writeInt(inBentoNode.getInteger("_xpsLocType", 0));
    xpsObject.writeString(inBentoNode.getString("_locId", ""));
    xpsObject.writeString(inBentoNode.getString("_locSlot", ""));
    xpsObject.writeInt(inBentoNode.getInteger("_xpsUnladenLocType", 0));
    xpsObject.writeString(inBentoNode.getString("_unladenLocId", ""));
    xpsObject.writeString(inBentoNode.getString("_unladenLocSlot", ""));
    xpsObject.writeInt(inBentoNode.getInteger("_xpsLadenLocType", 0));
    xpsObject.writeString(inBentoNode.getString("_ladenLocId", ""));
    xpsObject.writeString(inBentoNode.getString("_ladenLocSlot", ""));

    // The returned object pairs the metadata taken from the node with the 1.3 payload written
    // above; in that metadata, "originatorId" and "userName" are passed "?" as defaults.
    return xpsObject;
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for any name outside the static map, including "originator", "originatorId" and
    // "userName", which toBento still adds to the node.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Get converter instance
   * @return
   *    converter instance
   */
  public static EcEventBentoConverter getInstance() {
    // Every caller shares this one instance, which has no instance fields, so it can be used from
    // several threads at once.
    return INSTANCE;
  }
}
