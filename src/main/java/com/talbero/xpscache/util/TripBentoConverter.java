/*
 * Converts cached trip objects to and from a BentoNode tree, and resolves bento attribute names to
 * business metafields. toBento takes the shared identity and origin attributes from the object's
 * metadata, then reads a versioned payload through the object's reader. toXpsObject does the
 * reverse: it rebuilds the metadata from the node and writes the payload in the same order. Only
 * static constants built once in the class initializer are shared, and getInstance returns the
 * single instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TripBizMetafield;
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
 * Implements {@link IBentoConverter} for Trips.
 */
@ThreadSafe
@Immutable
public final class TripBentoConverter implements IBentoConverter {

  /**
   * Table used by getBizMetaField. It covers the five shared identity attributes and every trip
   * field, but not "originator", "originatorId" or "userName", so lookups for those return null.
   */
  @NotNull
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  @NotNull
  private static final TripBentoConverter INSTANCE;

  /**
   * Written as the first two shorts of each payload. Reading rejects only a major mismatch, so a
   * minor bump such as 1.1 to 1.2 stays readable.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  @NotNull
  private static final Logger LOGGER;

  static {
    // Immutable collections are thread-safe; immutable elements are also thread-safe.
    //noinspection ConstantConditions
    final Map<String, MetafieldId> attributeToMetafield = new HashMap<String, MetafieldId>();

    // Shared
    attributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    attributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    attributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    attributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    attributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    // Trips
    attributeToMetafield.put("_id", TripBizMetafield.ID);
    attributeToMetafield.put("_originTerminal", TripBizMetafield.ORIGIN_TERMINAL);
    attributeToMetafield.put("_originPosition", TripBizMetafield.ORIGIN_POSITION);
    attributeToMetafield.put("_destinationTerminal", TripBizMetafield.DESTINATION_TERMINAL);
    attributeToMetafield.put("_destinationPosition", TripBizMetafield.DESTINATION_POSITION);
    attributeToMetafield.put("_startTime", TripBizMetafield.START_TIME);
    attributeToMetafield.put("_finishTime", TripBizMetafield.FINISH_TIME);
    attributeToMetafield.put("_cheId", TripBizMetafield.CHE_ID);
    attributeToMetafield.put("_truckCheId", TripBizMetafield.TRUCK_CHE_ID);
    attributeToMetafield.put("_state", TripBizMetafield.STATE);
    attributeToMetafield.put("_createdByContainerMove", TripBizMetafield.CREATED_BY_CONTAINER_MOVE);
    attributeToMetafield.put("_createdByTemplate", TripBizMetafield.CREATED_BY_TEMPLATE);
    attributeToMetafield.put("_plannedExecutionStart", TripBizMetafield.PLANNED_EXECUTION_START);
    attributeToMetafield.put("_plannedExecutionFinish", TripBizMetafield.PLANNED_EXECUTION_FINISH);
    attributeToMetafield.put("_updateCount", TripBizMetafield.UPDATE_COUNT);
    attributeToMetafield.put("_attachTime", TripBizMetafield.ATTACH_TIME);

    // The read-only view keeps the shared table from being changed after initialization.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
    INSTANCE = new TripBentoConverter();
    LOGGER = Logger.getLogger(TripBentoConverter.class);
  }

  private TripBentoConverter() {
    // Exists to prohibit instantiation outside of this class (singleton).
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    final BentoNode bento = new BentoNode("Trip");

    // Each read on this reader consumes the next value of the payload, so their order is tied to
    // the writes in toXpsObject.
    final IXpsObjectReader reader = inXpsObject.getReader();

    // Shared attributes
    bento.addLong("gkey", inXpsObject.meta().getGkey());
    // These come from the metadata and leave the payload position untouched.
    bento.addInteger("tableId", inXpsObject.meta().getTableId());
    bento.addLong("pkey", inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    bento.addString("name", entityName);
    bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    bento.addString("originator", inXpsObject.getOriginator().getName());
    bento.addString("originatorId", inXpsObject.getOriginatorId());
    bento.addString("userName", inXpsObject.meta().getUserName());

    // Entity-specific attributes
    final int entitySchemaMajorVersion = reader.readShort();
    // The minor number is read only to keep the reader aligned and to report it in the error
    // message below.
    final int entitySchemaMinorVersion = reader.readShort();
    // A payload tagged 3.0 fails this check: it is logged as "incompatible major version 3.0;
    // expected 1.1" with the entity name, and an IllegalArgumentException is thrown before any
    // trip field is read.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String errorMessage = String.format(
        "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
        entitySchemaMajorVersion,
        entitySchemaMinorVersion,
        ENTITY_SCHEMA_MAJOR_VERSION,
        ENTITY_SCHEMA_MINOR_VERSION,
        entityName
      );

      LOGGER.error(errorMessage);
      throw new IllegalArgumentException(errorMessage);
    }

    // The sequence here is five strings, two instants, three ints, two booleans, two instants, an
    // int and an instant. It must match toXpsObject exactly, or every later value is read from the
    // wrong position.
    bento.addString("_id", reader.readString());
    bento.addString("_originTerminal", reader.readString());
    bento.addString("_originPosition", reader.readString());
    bento.addString("_destinationTerminal", reader.readString());
    bento.addString("_destinationPosition", reader.readString());
    bento.addInstant("_startTime", reader.readUTC());
    bento.addInstant("_finishTime", reader.readUTC());
    bento.addInteger("_cheId", reader.readInt());
    bento.addInteger("_truckCheId", reader.readInt());
    bento.addInteger("_state", reader.readInt());
    bento.addBoolean("_createdByContainerMove", reader.readBoolean());
    bento.addBoolean("_createdByTemplate", reader.readBoolean());
    bento.addInstant("_plannedExecutionStart", reader.readUTC());
    bento.addInstant("_plannedExecutionFinish", reader.readUTC());
    bento.addInteger("_updateCount", reader.readInt());
    bento.addInstant("_attachTime", reader.readUTC());

    return bento;
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
    // The shared attributes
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
    // The metadata built above carries the shared attributes. Here originatorId and userName are
    // the only values read with "?" as a fallback argument, and the originator name must be one
    // that Originator.valueOf accepts.
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // Entity-specific attributes
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The version pair precedes every field because toBento reads and checks it first.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // These writes follow the read order in toBento field by field, and any change here needs the
    // same change there.
    xpsObject.writeString(inBentoNode.getString("_id"));
    xpsObject.writeString(inBentoNode.getString("_originTerminal"));
    xpsObject.writeString(inBentoNode.getString("_originPosition"));
    xpsObject.writeString(inBentoNode.getString("_destinationTerminal"));
    xpsObject.writeString(inBentoNode.getString("_destinationPosition"));
    xpsObject.writeUTC(inBentoNode.getInstant("_startTime"));
    xpsObject.writeUTC(inBentoNode.getInstant("_finishTime"));
    xpsObject.writeInt(inBentoNode.getInteger("_cheId"));
    xpsObject.writeInt(inBentoNode.getInteger("_truckCheId"));
    xpsObject.writeInt(inBentoNode.getInteger("_state"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_createdByContainerMove"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_createdByTemplate"));
    xpsObject.writeUTC(inBentoNode.getInstant("_plannedExecutionStart"));
    xpsObject.writeUTC(inBentoNode.getInstant("_plannedExecutionFinish"));
    xpsObject.writeInt(inBentoNode.getInteger("_updateCount"));
    xpsObject.writeUTC(inBentoNode.getInstant("_attachTime"));

    return xpsObject;
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for any attribute name without an entry in the table.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the singleton instance.
   *
   * @return the singleton instance
   */
  @NotNull
  public static TripBentoConverter getInstance() {
    // The single instance is created in the static initializer, and the private constructor keeps
    // other code from creating more.
    return INSTANCE;
  }
}
