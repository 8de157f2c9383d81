/*
 * Converts cached truck-driver objects to and from a BentoNode tree, and maps bento attribute
 * names to business metafields. toBento copies the shared attributes from the object's metadata,
 * checks the payload's schema version, then reads five strings. toXpsObject builds metadata from
 * the node and writes the version pair and the same five strings in that order. The read and write
 * orders are the contract between the two methods.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TruckDriverBizMetafield;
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
 * Implements {@link IBentoConverter} for {@code TruckDrivers}.
 */
@ThreadSafe
@Immutable
public final class TruckDriverBentoConverter implements IBentoConverter {

  /**
   * Keyed by bento attribute names. The shared "name" entity name and the driver's own "_name" are
   * separate keys that resolve to different metafields.
   */
  @NotNull
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  @NotNull
  private static final TruckDriverBentoConverter INSTANCE;

  /**
   * Version pair stamped on each payload. toBento compares only the major number.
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

    // Truck drivers
    attributeToMetafield.put("_id", TruckDriverBizMetafield.ID);
    attributeToMetafield.put("_card", TruckDriverBizMetafield.CARD);
    attributeToMetafield.put("_name", TruckDriverBizMetafield.NAME);
    attributeToMetafield.put("_license", TruckDriverBizMetafield.LICENSE);
    attributeToMetafield.put("_company", TruckDriverBizMetafield.COMPANY);

    // The read-only view stops any later change to the shared table.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
    INSTANCE = new TruckDriverBentoConverter();
    LOGGER = Logger.getLogger(TruckDriverBentoConverter.class);
  }

  private TruckDriverBentoConverter() {
    // Exists to prohibit instantiation outside of this class (singleton).
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    final BentoNode bento = new BentoNode("TruckDriver");

    // The reader returns payload values in the order they were written, so each read below depends
    // on its position.
    final IXpsObjectReader reader = inXpsObject.getReader();

    // Shared attributes
    bento.addLong("gkey", inXpsObject.meta().getGkey());
    // These metadata values are independent of the payload and do not move the reader.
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
    // The minor number is read to keep the reader aligned and is used only in the error message.
    final int entitySchemaMinorVersion = reader.readShort();
    // For example, a payload tagged 2.1 is logged and rejected with an IllegalArgumentException
    // before any driver field is read; a payload tagged 1.7 is accepted.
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

    // Five strings in a fixed order (id, card, name, license, company) must match the writes in
    // toXpsObject.
    bento.addString("_id", reader.readString());
    bento.addString("_card", reader.readString());
    bento.addString("_name", reader.readString());
    bento.addString("_license", reader.readString());
    bento.addString("_company", reader.readString());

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
    // Only originatorId and userName are read with a "?" fallback argument, and Originator.valueOf
    // must accept the name that toBento stored.
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // Entity-specific attributes
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The version pair is written first so toBento can validate it before reading any field.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // Same order as the reads in toBento, so changing either side alone breaks the round trip.
    xpsObject.writeString(inBentoNode.getString("_id"));
    xpsObject.writeString(inBentoNode.getString("_card"));
    xpsObject.writeString(inBentoNode.getString("_name"));
    xpsObject.writeString(inBentoNode.getString("_license"));
    xpsObject.writeString(inBentoNode.getString("_company"));

    return xpsObject;
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // A name without an entry yields null.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the singleton instance.
   *
   * @return the singleton instance
   */
  @NotNull
  public static TruckDriverBentoConverter getInstance() {
    // Returns the one instance built in the static initializer.
    return INSTANCE;
  }
}
