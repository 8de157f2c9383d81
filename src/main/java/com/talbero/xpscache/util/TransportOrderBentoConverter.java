/*
 * Converts cached transport-order objects to and from a BentoNode tree, and maps bento attribute
 * names to business metafields. toBento copies the shared identity and origin attributes from the
 * object's metadata, then reads a versioned payload through the object's reader. toXpsObject
 * rebuilds the metadata from the node and writes the same payload back. Both methods depend on one
 * field order and one set of value types, so a payload written by toXpsObject is exactly what
 * toBento expects to read.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TransportOrderBizMetafield;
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
 * Implements {@link IBentoConverter} for {@code TransportOrders}.
 */
@ThreadSafe
@Immutable
public final class TransportOrderBentoConverter implements IBentoConverter {

  /**
   * Lookup table behind getBizMetaField, keyed by the bento attribute names. The "originator",
   * "originatorId" and "userName" attributes written by toBento have no entry here.
   */
  @NotNull
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  @NotNull
  private static final TransportOrderBentoConverter INSTANCE;

  /**
   * Version pair that toXpsObject writes at the start of every payload. When reading, only the
   * major number has to match; the minor number appears only in the error message.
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

    // TransportOrders
    attributeToMetafield.put("_orderReference", TransportOrderBizMetafield.ORDER_REFERENCE);
    attributeToMetafield.put("_origin", TransportOrderBizMetafield.ORIGIN);
    attributeToMetafield.put("_destination", TransportOrderBizMetafield.DESTINATION);
    attributeToMetafield.put("_organization", TransportOrderBizMetafield.ORGANIZATION);
    attributeToMetafield.put("_ittEquipmentType", TransportOrderBizMetafield.ITT_EQUIPMENT_TYPE);
    attributeToMetafield.put("_visitReference", TransportOrderBizMetafield.VISIT_REFERENCE);
    attributeToMetafield.put("_visitDirection", TransportOrderBizMetafield.VISIT_DIRECTION);
    attributeToMetafield.put("_earliestStart", TransportOrderBizMetafield.EARLIEST_START);
    attributeToMetafield.put("_latestFinish", TransportOrderBizMetafield.LATEST_FINISH);
    attributeToMetafield.put("_plannedStart", TransportOrderBizMetafield.PLANNED_START);
    attributeToMetafield.put("_plannedFinish", TransportOrderBizMetafield.PLANNED_FINISH);
    attributeToMetafield.put("_isActive", TransportOrderBizMetafield.IS_ACTIVE);
    attributeToMetafield.put("_emptiesCount", TransportOrderBizMetafield.EMPTIES_COUNT);
    attributeToMetafield.put("_emptiesEquipmentType", TransportOrderBizMetafield.EMPTIES_EQUIPMENT_TYPE);
    attributeToMetafield.put("_locked", TransportOrderBizMetafield.LOCKED);
    attributeToMetafield.put("_timeViolationAcknowledged", TransportOrderBizMetafield.TIME_VIOLATION_ACKNOWLEDGED);

    // Wrapping the filled map makes it read-only, so a later put on the shared table fails instead
    // of changing it.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
    INSTANCE = new TransportOrderBentoConverter();
    LOGGER = Logger.getLogger(TransportOrderBentoConverter.class);
  }

  private TransportOrderBentoConverter() {
    // Exists to prohibit instantiation outside of this class (singleton).
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    final BentoNode bento = new BentoNode("TransportOrder");

    // The reader consumes the payload in sequence, so each read below takes the next value and the
    // reads must follow the write order in toXpsObject.
    final IXpsObjectReader reader = inXpsObject.getReader();

    // Shared attributes
    bento.addLong("gkey", inXpsObject.meta().getGkey());
    // These values come from the metadata rather than the payload, so they do not advance the
    // reader.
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
    // The first two shorts of the payload are the schema version, and reading them moves the
    // reader onto the first entity field.
    final int entitySchemaMinorVersion = reader.readShort();
    // Only a different major version is rejected. A payload tagged 1.5 passes. One tagged 2.0 is
    // logged as "incompatible major version 2.0; expected 1.1" with the entity name, and the
    // method throws before any entity field is read.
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

    // From here the reads are six strings, an int, four instants, a boolean, an int, a string and
    // two booleans. They must match the writes in toXpsObject one for one, because a single
    // mismatch shifts every later value.
    bento.addString("_orderReference", reader.readString());
    bento.addString("_origin", reader.readString());
    bento.addString("_destination", reader.readString());
    bento.addString("_organization", reader.readString());
    bento.addString("_ittEquipmentType", reader.readString());
    bento.addString("_visitReference", reader.readString());
    bento.addInteger("_visitDirection", reader.readInt());
    bento.addInstant("_earliestStart", reader.readUTC());
    bento.addInstant("_latestFinish", reader.readUTC());
    bento.addInstant("_plannedStart", reader.readUTC());
    bento.addInstant("_plannedFinish", reader.readUTC());
    bento.addBoolean("_isActive", reader.readBoolean());
    bento.addInteger("_emptiesCount", reader.readInt());
    bento.addString("_emptiesEquipmentType", reader.readString());
    bento.addBoolean("_locked", reader.readBoolean());
    bento.addBoolean("_timeViolationAcknowledged", reader.readBoolean());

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
    // The shared attributes travel in the metadata passed here. Only originatorId and userName are
    // read with "?" as the fallback argument. The originator is resolved by Originator.valueOf
    // from the name that toBento stores via getName.
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // Entity-specific attributes
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The version pair goes in ahead of every field, so toBento can check it before reading
    // anything else.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // These writes mirror the reads in toBento field by field. Changing the order or a type on one
    // side alone makes toBento misread every later field.
    xpsObject.writeString(inBentoNode.getString("_orderReference"));
    xpsObject.writeString(inBentoNode.getString("_origin"));
    xpsObject.writeString(inBentoNode.getString("_destination"));
    xpsObject.writeString(inBentoNode.getString("_organization"));
    xpsObject.writeString(inBentoNode.getString("_ittEquipmentType"));
    xpsObject.writeString(inBentoNode.getString("_visitReference"));
    xpsObject.writeInt(inBentoNode.getInteger("_visitDirection"));
    xpsObject.writeUTC(inBentoNode.getInstant("_earliestStart"));
    xpsObject.writeUTC(inBentoNode.getInstant("_latestFinish"));
    xpsObject.writeUTC(inBentoNode.getInstant("_plannedStart"));
    xpsObject.writeUTC(inBentoNode.getInstant("_plannedFinish"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive"));
    xpsObject.writeInt(inBentoNode.getInteger("_emptiesCount"));
    xpsObject.writeString(inBentoNode.getString("_emptiesEquipmentType"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_locked"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_timeViolationAcknowledged"));

    return xpsObject;
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // This is a plain map lookup, so a name with no entry, such as "userName", yields null.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the singleton instance.
   *
   * @return the singleton instance
   */
  @NotNull
  public static TransportOrderBentoConverter getInstance() {
    // The instance has no fields of its own; all the work uses the static constants and the method
    // arguments.
    return INSTANCE;
  }
}
