/*
 * Converts a work queue's XpsObject, a sequential binary record that opens with a schema version,
 * to and from a named-attribute BentoNode, and maps Bento attribute names to business metafield
 * IDs. toBento copies the metadata into attributes, checks the stored version, then reads each
 * field in a fixed order. Fields added in later minor versions get default values when the record
 * predates them. toXpsObject writes the same fields back in the same order, always stamped with
 * the current version 1.5. The read and write sequences must stay in step, because the record has
 * no field markers and is decoded purely by position.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WorkQueueBizMetafield;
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
 * This class knows how to convert {@link XpsObject} for a work queue entity
 * into a Bento node and vice versa.
 */
@ThreadSafe
@Immutable
public final class WorkQueueBentoConverter implements IBentoConverter {

  /**
   * Map from Bento node attributes to XpsObject business metafields.
   * Key is the Bento node's attribute name. Value is a business metafield ID.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    // The map is filled once during class initialisation and wrapped as unmodifiable at the end,
    // so lookups from any thread see a fixed table.
    Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    // Other metafields.
    map.put("_objectOrder", WorkQueueBizMetafield.OBJECT_ORDER);
    // Names with a leading underscore are the fields decoded from the record body; the names above
    // come from the object metadata.
    map.put("_type", WorkQueueBizMetafield.TYPE);
    map.put("_fission", WorkQueueBizMetafield.FISSION);
    map.put("_firstRelatedShift", WorkQueueBizMetafield.FIRST_RELATED_SHIFT);
    map.put("_locationQualifier", WorkQueueBizMetafield.LOCATION_QUALIFIER);
    map.put("_location", WorkQueueBizMetafield.LOCATION);
    map.put("_code", WorkQueueBizMetafield.CODE);
    map.put("_deck", WorkQueueBizMetafield.DECK);
    map.put("_row", WorkQueueBizMetafield.ROW);
    map.put("_name", WorkQueueBizMetafield.NAME);
    map.put("_deleteReadinessTime", WorkQueueBizMetafield.DELETE_READINESS_TIME);
    map.put("_doubleCycleFromSequence", WorkQueueBizMetafield.DOUBLE_CYCLE_FROM_SEQUENCE);
    map.put("_note", WorkQueueBizMetafield.NOTE);
    map.put("_computed20sProjectionCount", WorkQueueBizMetafield.COMPUTED_20S_PROJECTION_COUNT);
    map.put("_computed40sProjectionCount", WorkQueueBizMetafield.COMPUTED_40S_PROJECTION_COUNT);
    map.put("_vesselLcg", WorkQueueBizMetafield.VESSEL_LCG);
    map.put("_doubleCycleToSequence", WorkQueueBizMetafield.DOUBLE_CYCLE_TO_SEQUENCE);
    map.put("_doubleCycleCompanion", WorkQueueBizMetafield.DOUBLE_CYCLE_COMPANION);
    map.put("_useProductivity", WorkQueueBizMetafield.USE_PRODUCTIVITY);
    map.put("_productivity", WorkQueueBizMetafield.PRODUCTIVITY);
    map.put("_dualProductivity", WorkQueueBizMetafield.DUAL_PRODUCTIVITY);
    map.put("_absBerthCallSlaveId", WorkQueueBizMetafield.ABS_BERTH_CALL_SLAVE_ID);
    map.put("_maximumTeuCap", WorkQueueBizMetafield.MAXIMUM_TEU_CAP);
    map.put("_percentCapToStartPriority", WorkQueueBizMetafield.PERCENT_CAP_TO_START_PRIORITY);
    map.put("_penaltyForExceedingPerCap", WorkQueueBizMetafield.PENALTY_FOR_EXCEEDING_PER_CAP);
    map.put("_twinProductivity", WorkQueueBizMetafield.TWIN_PRODUCTIVITY);
    map.put("_tlsWqSortKey", WorkQueueBizMetafield.TLS_WQ_SORT_KEY);
    map.put("_tlsWqIdKey", WorkQueueBizMetafield.TLS_WQ_ID_KEY);
    map.put("_qhasWIsSentToTLS", WorkQueueBizMetafield.QHAS_W_IS_SENT_TO_TLS);
    map.put("_qSaveCompletedMoves", WorkQueueBizMetafield.Q_SAVE_COMPLETED_MOVES);
    map.put("_qIsBlue", WorkQueueBizMetafield.Q_IS_BLUE);
    map.put("_qPermanent", WorkQueueBizMetafield.Q_PERMANENT);
    map.put("_qServiceOrderQueue", WorkQueueBizMetafield.Q_SERVICE_ORDER_QUEUE);
    map.put("_qAllowCntr40", WorkQueueBizMetafield.Q_ALLOW_CNTR_40);
    map.put("_qAllowCntr20", WorkQueueBizMetafield.Q_ALLOW_CNTR_20);
    map.put("_qManualSequenceMode", WorkQueueBizMetafield.Q_MANUAL_SEQUENCE_MODE);
    map.put("_qYardLoadbackQueue", WorkQueueBizMetafield.Q_YARD_LOADBACK_QUEUE);
    map.put("_tandemProductivity", WorkQueueBizMetafield.TANDEM_PRODUCTIVITY);
    map.put("_quadProductivity", WorkQueueBizMetafield.QUAD_PRODUCTIVITY);
    map.put("_driveInstructionPlannedCount", WorkQueueBizMetafield.DRIVE_INSTRUCTION_PLANNED_COUNT);
    map.put("_driveInstructionUnderwayCount", WorkQueueBizMetafield.DRIVE_INSTRUCTION_UNDERWAY_COUNT);
    map.put("_qIsQLocked", WorkQueueBizMetafield.Q_IS_Q_LOCKED);
    map.put("_wqLoadSequencePattern", WorkQueueBizMetafield.WQ_LOAD_SEQUENCE_PATTERN);
    // The keys originator, originatorId and userName are written by toBento but have no entry
    // here, so getBizMetaField returns null for them.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * The class has no instance state, so this one shared instance serves every caller.
   */
  private static final WorkQueueBentoConverter INSTANCE = new WorkQueueBentoConverter();

  /**
   * The major version must match exactly on read. The minor version marks how many optional
   * trailing fields the record holds; version 5 holds all of them.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 5;

  private static final Logger LOGGER = Logger.getLogger(WorkQueueBentoConverter.class);

  /*
   * Name of the Bento node produced by this converter.
   */
  private static final String BENTO_NODE_NAME = "WorkQueue";

  // Hide constructor.
  private WorkQueueBentoConverter() {
  }
  

  /**
   * Builds a WorkQueue node from the metadata first, then from the reader's body fields, consuming
   * values strictly in the order they were written. A version mismatch throws before any body
   * field is read.
   */
  @Override
  @NotNull
  @SuppressWarnings({"UnnecessaryUnboxing", "Duplicates"})
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {

    int entitySchemaMajorVersion;
    int entitySchemaMinorVersion;
    String entityName;
    BentoNode node = new BentoNode(BENTO_NODE_NAME);
    // The reader is sequential, so every read below advances it; skipping or adding a read shifts
    // every later field.
    IXpsObjectReader objectReader = inXpsObject.getReader();

    //add base class attributes
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    // Only the originator's name is stored, as a string; toXpsObject turns it back through
    // Originator.valueOf.
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());


    //add WorkQueue entity schema version number
    entitySchemaMajorVersion = objectReader.readShort();
    // Both version numbers are read as shorts before any body field, matching the two writeShort
    // calls in toXpsObject.
    entitySchemaMinorVersion = objectReader.readShort();
    // Only the major version is checked. A minor version above 5 is accepted and read as if it
    // were 5, by taking the else branch of every check below.
    if (entitySchemaMajorVersion !=  ENTITY_SCHEMA_MAJOR_VERSION){
      String message = String.format(
              "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
              entitySchemaMajorVersion,
              entitySchemaMinorVersion,
              ENTITY_SCHEMA_MAJOR_VERSION,
              ENTITY_SCHEMA_MINOR_VERSION,
              entityName);

      LOGGER.error(message);

      // For a record with stored version 2.0, the message reads "incompatible major version 2.0;
      // expected 1.5", followed by the entity name in brackets; it is logged and then thrown.
      throw new IllegalArgumentException(message);
    }

    //add WorkQueue instance attributes
      node.addFloat("_objectOrder", objectReader.readFloat());
      // The type and fission fields are carried as raw bytes, with no range check here.
      node.addByte("_type", objectReader.readByte());
      node.addByte("_fission", objectReader.readByte());
      node.addInteger("_firstRelatedShift", objectReader.readInt());
      node.addChar("_locationQualifier", objectReader.readChar());
      node.addString("_location", objectReader.readString());
      node.addString("_code", objectReader.readString());
      node.addString("_deck", objectReader.readString());
      node.addString("_row", objectReader.readString());
      node.addString("_name", objectReader.readString());
      // The readiness time is read as a UTC value and stored as an Instant attribute; toXpsObject
      // writes it back with writeUTC.
      node.addInstant("_deleteReadinessTime", objectReader.readUTC());
      node.addInteger("_doubleCycleFromSequence", objectReader.readInt());
      node.addString("_note", objectReader.readString());
      node.addInteger("_computed20sProjectionCount", objectReader.readInt());
      node.addInteger("_computed40sProjectionCount", objectReader.readInt());
      node.addInteger("_vesselLcg", objectReader.readInt());
      node.addInteger("_doubleCycleToSequence", objectReader.readInt());
      node.addInteger("_doubleCycleCompanion", objectReader.readInt());
      node.addBoolean("_useProductivity", objectReader.readBoolean());
      node.addInteger("_productivity", objectReader.readInt());
      node.addInteger("_dualProductivity", objectReader.readInt());
      node.addInteger("_absBerthCallSlaveId", objectReader.readInt());
      node.addInteger("_maximumTeuCap", objectReader.readInt());
      node.addInteger("_percentCapToStartPriority", objectReader.readInt());
      node.addInteger("_penaltyForExceedingPerCap", objectReader.readInt());
      node.addInteger("_twinProductivity", objectReader.readInt());
      node.addInteger("_tlsWqSortKey", objectReader.readInt());
      node.addInteger("_tlsWqIdKey", objectReader.readInt());
      node.addBoolean("_qhasWIsSentToTLS", objectReader.readBoolean());
      node.addBoolean("_qSaveCompletedMoves", objectReader.readBoolean());
      node.addBoolean("_qIsBlue", objectReader.readBoolean());
      node.addBoolean("_qPermanent", objectReader.readBoolean());
      node.addBoolean("_qServiceOrderQueue", objectReader.readBoolean());
      node.addBoolean("_qAllowCntr40", objectReader.readBoolean());
      node.addBoolean("_qAllowCntr20", objectReader.readBoolean());
      node.addBoolean("_qManualSequenceMode", objectReader.readBoolean());
      node.addBoolean("_qYardLoadbackQueue", objectReader.readBoolean());

      // The records pass through minor versions in steps: below 2 no optional fields were written,
      // at 2 the tandem and quad productivity, at 3 the drive instruction counts, at 4 the queue
      // lock flag, and at 5 the load sequence pattern. When the record is too old for a field, the
      // default is added without reading, so the node always carries every attribute. For example,
      // a record at version 1.3 reads the four integers and then gets false and 0 for the last two
      // fields.
      if (entitySchemaMinorVersion < 2){
        node.addInteger("_tandemProductivity", 0);
        node.addInteger("_quadProductivity", 0);
      }
      else {
        node.addInteger("_tandemProductivity", objectReader.readInt());
        node.addInteger("_quadProductivity", objectReader.readInt());
      }

    // Drive instruction counts default to 0 before minor version 3.
    if (entitySchemaMinorVersion < 3){
      node.addInteger("_driveInstructionPlannedCount", 0);
      node.addInteger("_driveInstructionUnderwayCount", 0);
    }
    else {
      node.addInteger("_driveInstructionPlannedCount", objectReader.readInt());
      node.addInteger("_driveInstructionUnderwayCount", objectReader.readInt());
    }

    // The queue lock flag defaults to false before minor version 4.
    if (entitySchemaMinorVersion < 4){
      node.addBoolean("_qIsQLocked", Boolean.FALSE.booleanValue());
    }
    else {
      node.addBoolean("_qIsQLocked", objectReader.readBoolean());
    }

    // The load sequence pattern defaults to byte 0 before minor version 5.
    if (entitySchemaMinorVersion < 5) {
      node.addByte("_wqLoadSequencePattern", (byte) 0);
    } else {
      node.addByte("_wqLoadSequencePattern", objectReader.readByte());
    }

    // The returned node always has the same attribute set, whatever minor version the record had.
    return node;
  }
  

  /**
   * Rebuilds a record from a node, writing the current version 1.5 and every field in the order
   * toBento reads them. The result is therefore always in the newest layout, even when the node
   * came from an older record.
   */
  @Override
  @NotNull
  @SuppressWarnings({"UnnecessaryUnboxing", "Duplicates"})
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

    // originatorId and userName fall back to "?" when the node lacks them. The other metadata
    // attributes are read without defaults.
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

    // Metadata must be complete before the body is written, because the XpsObject is constructed
    // around it.
    XpsObject xpsObject = new XpsObject(meta, 10);

    //add WorkQueue entity schema version number
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The constants are written rather than any version from the node, because the full set of
    // optional fields is written below.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    //add WorkQueue instance attributes

    xpsObject.writeFloat(inBentoNode.getFloat("_objectOrder"));
    xpsObject.writeByte(inBentoNode.getByte("_type"));
    xpsObject.writeByte(inBentoNode.getByte("_fission"));
    // The first related shift and the double cycle companion are written with writeDBObjectID,
    // whereas toBento reads both of them back with readInt.
    xpsObject.writeDBObjectID(inBentoNode.getInteger("_firstRelatedShift"));
    xpsObject.writeChar(inBentoNode.getChar("_locationQualifier"));
    xpsObject.writeString(inBentoNode.getString("_location"));
    xpsObject.writeString(inBentoNode.getString("_code"));
    xpsObject.writeString(inBentoNode.getString("_deck"));
    xpsObject.writeString(inBentoNode.getString("_row"));
    xpsObject.writeString(inBentoNode.getString("_name"));
    // The instant from the node is written in UTC form, mirroring readUTC in toBento.
    xpsObject.writeUTC(inBentoNode.getInstant("_deleteReadinessTime"));
    xpsObject.writeInt(inBentoNode.getInteger("_doubleCycleFromSequence"));
    xpsObject.writeString(inBentoNode.getString("_note"));
    xpsObject.writeInt(inBentoNode.getInteger("_computed20sProjectionCount"));
    xpsObject.writeInt(inBentoNode.getInteger("_computed40sProjectionCount"));
    xpsObject.writeInt(inBentoNode.getInteger("_vesselLcg"));
    xpsObject.writeInt(inBentoNode.getInteger("_doubleCycleToSequence"));
    xpsObject.writeDBObjectID(inBentoNode.getInteger("_doubleCycleCompanion"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_useProductivity"));
    xpsObject.writeInt(inBentoNode.getInteger("_productivity"));
    xpsObject.writeInt(inBentoNode.getInteger("_dualProductivity"));
    xpsObject.writeInt(inBentoNode.getInteger("_absBerthCallSlaveId"));
    xpsObject.writeInt(inBentoNode.getInteger("_maximumTeuCap"));
    xpsObject.writeInt(inBentoNode.getInteger("_percentCapToStartPriority"));
    xpsObject.writeInt(inBentoNode.getInteger("_penaltyForExceedingPerCap"));
    xpsObject.writeInt(inBentoNode.getInteger("_twinProductivity"));
    xpsObject.writeInt(inBentoNode.getInteger("_tlsWqSortKey"));
    xpsObject.writeInt(inBentoNode.getInteger("_tlsWqIdKey"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qhasWIsSentToTLS"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qSaveCompletedMoves"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qIsBlue"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qPermanent"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qServiceOrderQueue"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qAllowCntr40"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qAllowCntr20"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qManualSequenceMode"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_qYardLoadbackQueue"));

    //-- minor version 2 attributes -----------------------------------------

    // In case of older version, these attributes don't exist, so must default.

    xpsObject.writeInt(inBentoNode.getInteger("_tandemProductivity", 0));
    // The optional fields from minor version 2 onward use default-taking getters, so a node built
    // from an older record, or one missing these attributes, still produces a complete 1.5 layout.
    // For example, an absent _quadProductivity is written as 0.
    xpsObject.writeInt(inBentoNode.getInteger("_quadProductivity", 0));

    //-- minor version 3 attributes -----------------------------------------

    xpsObject.writeInt(inBentoNode.getInteger("_driveInstructionPlannedCount", 0));
    xpsObject.writeInt(inBentoNode.getInteger("_driveInstructionUnderwayCount", 0));

    //-- minor version 4 attributes -----------------------------------------

    xpsObject.writeBoolean(inBentoNode.getBoolean("_qIsQLocked", Boolean.FALSE.booleanValue()));

    //-- minor version 5 attributes -----------------------------------------

    xpsObject.writeByte(inBentoNode.getByte("_wqLoadSequencePattern", (byte) 0));

    return xpsObject;
  }


  /**
   * Looks a Bento attribute name up in the fixed table and returns null for any name not listed,
   * including the originator attributes.
   */
  @Override
  @Nullable
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // The lookup is case-sensitive, so "Name" does not match "name".
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }


  /**
   * Returns singleton.
   */
  public static WorkQueueBentoConverter getInstance() {
    // There is no per-call setup, so every caller shares the same converter.
    return INSTANCE;
  }
}
