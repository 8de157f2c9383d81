/*
 * Converts a container position XpsObject, which holds a metadata header and a sequential binary
 * payload, into a BentoNode and back again. toBento copies the metadata into node attributes and
 * checks the schema version at the front of the payload. It then reads the location fields in a
 * fixed order. toXpsObject rebuilds the metadata from the node and writes the version and then the
 * same fields in that same order, so the two methods must always change together. getBizMetaField
 * maps Bento attribute names to business metafields through a fixed table, and one shared instance
 * from getInstance serves all callers because the class has no per-instance state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.ContainerPositionBizMetafield;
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
 * Utility class for serializing/deserializing Container Position XpsObjects to/from Bento.
 */
@ThreadSafe
@Immutable
public final class ContainerPositionBentoConverter implements IBentoConverter {

  /**
   * Keys are the Bento attribute names that toBento writes. The origin attributes originator,
   * originatorId and userName have no entry, so getBizMetaField returns null for them.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    final HashMap<String, MetafieldId> map = new HashMap<>();
    map.put("gkey",                         XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId",                      XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey",                         XpsObjectSharedBizMetafield.P_KEY);
    map.put("name",                         XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion",                XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_locType",                     ContainerPositionBizMetafield.LOC_TYPE);
    map.put("_locId",                       ContainerPositionBizMetafield.LOC_ID);
    map.put("_locSlot",                     ContainerPositionBizMetafield.LOC_SLOT);
    map.put("_locOrientation",              ContainerPositionBizMetafield.LOC_ORIENTATION);
    map.put("_locPdsCoordinates",           ContainerPositionBizMetafield.LOC_PDS_COORDINATES);
    map.put("_locSlotOnCarriage",           ContainerPositionBizMetafield.LOC_SLOT_ON_CARRIAGE);
    // The table is wrapped as unmodifiable once it is filled, so the shared lookup cannot change
    // after the class loads.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  private static final ContainerPositionBentoConverter INSTANCE = new ContainerPositionBentoConverter();

  // Container position entity schema version for cache serialization.
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * toXpsObject writes this version at the front of every payload. toBento rejects only a
   * different major version; it reads the minor version but uses it only in the error message.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  private static final Logger LOGGER = Logger.getLogger(ContainerPositionBentoConverter.class);

  private ContainerPositionBentoConverter() {}

  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {

    final BentoNode node = new BentoNode("ContainerPosition");

    final IXpsObjectReader objectReader = inXpsObject.getReader();

    node.addLong(       "gkey",               inXpsObject.meta().getGkey());
    node.addInteger(    "tableId",            inXpsObject.meta().getTableId());
    node.addLong(       "pkey",               inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString(     "name",               entityName);
    node.addInteger(    "objectVersion",      inXpsObject.meta().getObjectVersion());
    node.addString(     "originator",         inXpsObject.getOriginator().getName());
    node.addString(     "originatorId",       inXpsObject.getOriginatorId());
    node.addString(     "userName",      inXpsObject.meta().getUserName());

    // The two version shorts lead the payload, so they must be consumed before any field, or every
    // later read would be shifted. For example, a payload stamped 1.0 passes the check, while one
    // stamped 2.1 is logged and rejected.
    final int entitySchemaMajorVersion = objectReader.readShort();
    final int entitySchemaMinorVersion = objectReader.readShort();
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String message = String.format(
        "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
        entitySchemaMajorVersion,
        entitySchemaMinorVersion,
        ENTITY_SCHEMA_MAJOR_VERSION,
        ENTITY_SCHEMA_MINOR_VERSION,
        entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // Each read must match the type and position of the corresponding write in toXpsObject: a
    // char, two strings, a byte, a 3D point and an int.
    node.addChar(         "_locType",               objectReader.readChar());
    node.addString(       "_locId",                 objectReader.readString());
    node.addString(       "_locSlot",               objectReader.readString());
    node.addByte(         "_locOrientation",        objectReader.readByte());
    node.addPoint3D(      "_locPdsCoordinates",     objectReader.readPoint3D());
    node.addInteger(      "_locSlotOnCarriage",     objectReader.readInt());

    return node;
  }

  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
    // originatorId and userName fall back to "?" when the node lacks them. The other metadata
    // attributes are read with no default.
    final XpsObjectMetadata meta = new XpsObjectMetadata(
      Originator.valueOf(inBentoNode.getString("originator")),
      inBentoNode.getString("originatorId", "?"),
      inBentoNode.getString("userName", "?"),
      inBentoNode.getLong(          "gkey"),
      inBentoNode.getInteger(       "tableId"),
      inBentoNode.getLong(          "pkey"),
      inBentoNode.getString(        "name"),
      inBentoNode.getInteger(       "objectVersion"));

    // We don't know how many variable length attribute fields we will have upfront. Allocate at least 10 bytes.
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // The current version is stamped whatever version the node came from, so toBento will accept
    // the result.
    xpsObject.writeShort(   ENTITY_SCHEMA_MAJOR_VERSION);
    xpsObject.writeShort(   ENTITY_SCHEMA_MINOR_VERSION);

    xpsObject.writeChar(    inBentoNode.getChar(          "_locType"));
    xpsObject.writeString(  inBentoNode.getString(        "_locId"));
    xpsObject.writeString(  inBentoNode.getString(        "_locSlot"));
    xpsObject.writeByte(    inBentoNode.getByte(          "_locOrientation"));
    xpsObject.writePoint3D( inBentoNode.getPoint3D(       "_locPdsCoordinates"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_locSlotOnCarriage"));

    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // Returns null for any name not in the table.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the one shared converter; the private constructor allows no other instance.
   */
  public static ContainerPositionBentoConverter getInstance() {
    return INSTANCE;
  }
}
