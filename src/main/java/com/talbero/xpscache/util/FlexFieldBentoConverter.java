/*
 * Converts a FlexField XpsObject to and from a BentoNode tree, and maps Bento attribute names to
 * business metafield ids. toBento copies the shared metadata from meta() and the originator. It
 * then reads the object's payload in sequence: a major and minor schema version, then the
 * FlexField fields in a fixed order. toXpsObject rebuilds the metadata from the node and writes
 * the version pair and the same fields in that same order, so the two methods must change
 * together. The class holds no mutable state and is reached through one shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.FlexFieldBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectConverterUtil;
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

@ThreadSafe
@Immutable
public final class FlexFieldBentoConverter implements IBentoConverter {

  /**
   * Lookup table for getBizMetaField, wrapped unmodifiable after filling so no caller can alter
   * it. It covers the shared metadata keys and the FlexField keys but not originator, originatorId
   * or userName, so those names resolve to null.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_dbManagerID", FlexFieldBizMetafield.DB_MANAGER_ID);
    map.put("_attributeName", FlexFieldBizMetafield.ATTRIBUTE_NAME);
    map.put("_flexFieldType", FlexFieldBizMetafield.FLEX_FIELD_TYPE);
    map.put("_shortName", FlexFieldBizMetafield.SHORT_NAME);
    map.put("_longName", FlexFieldBizMetafield.LONG_NAME);
    map.put("_maxChars", FlexFieldBizMetafield.MAX_CHARS);
    map.put("_inUse", FlexFieldBizMetafield.IN_USE);
    map.put("_order", FlexFieldBizMetafield.ORDER);
    map.put("_lovStrings", FlexFieldBizMetafield.LOV_STRINGS);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }
  
  private static final FlexFieldBentoConverter INSTANCE = new FlexFieldBentoConverter();
  // The major/minor version number represents an XpsObject's schema version,
  // not to be confused with the schema version of the 'FlexField' entity.
  // IMPORTANT: The major version number must be incremented every time the FlexField remote
  // XpsEntity undergoes a schema change!
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  // The minor version may be incremented if the schema change is both backwards-compatible
  // and forwards-compatible. Otherwise the major version should be incremented.
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
  private static final Logger LOGGER = Logger.getLogger(FlexFieldBentoConverter.class);
  
  /**
   * Private so that getInstance is the only way to obtain a converter.
   */
  private FlexFieldBentoConverter() {
  }

  //
  // Implementation from IBentoConverter
  //

  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    BentoNode node = new BentoNode("FlexField");
    // The reader is consumed in sequence, so every read below must follow the exact write order
    // used in toXpsObject.
    IXpsObjectReader objectReader = inXpsObject.getReader();
    // Serialize object metadata.
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());
    // Read the Entity-specific major and minor version numbers.
    int entitySchemaMajorVersion = objectReader.readShort();
    int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major number decides compatibility. A payload tagged 1.5 passes, while one tagged
    // 2.0 is logged and rejected with a message such as incompatible major version 2.0; expected
    // 1.1, followed by the entity name in brackets.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      String message = String.format(
          "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
          entitySchemaMajorVersion, entitySchemaMinorVersion,
          ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
          entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }
    // Serialize FlexField-specific fields.
    node.addInteger("_dbManagerID", objectReader.readInt());
    node.addString("_attributeName", objectReader.readString());
    node.addInteger("_flexFieldType", objectReader.readInt());
    node.addString("_shortName", objectReader.readString());
    node.addString("_longName", objectReader.readString());
    node.addInteger("_maxChars", objectReader.readInt());
    node.addBoolean("_inUse", objectReader.readBoolean());
    node.addInteger("_order", objectReader.readInt());
    // The LOV list is the last item in the payload, matching its last position in toXpsObject.
    XpsObjectConverterUtil.addStringArray(objectReader, node, "_lovStrings");
    return node;
  }
  
  /**
   * Only originatorId and userName fall back to a question mark when absent; every other metadata
   * and field key is read without a default. toBento never puts the version pair into the node, so
   * the pair written here is always this class's own 1.1.
   */
  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
    // Reconstruct the metadata.
    XpsObjectMetadata meta = new XpsObjectMetadata(
        Originator.valueOf(inBentoNode.getString("originator")),
        inBentoNode.getString("originatorId", "?"),
        inBentoNode.getString("userName", "?"),
        inBentoNode.getLong("gkey"),
        inBentoNode.getInteger("tableId"),
        inBentoNode.getLong("pkey"),
        inBentoNode.getString("name"),
        inBentoNode.getInteger("objectVersion"));
    // Reconstruct the applogic object-specific fields.
    XpsObject xpsObject = new XpsObject(meta, 10);
    // Always write the Entity schema major and minor version numbers first.
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    // Field writes follow the version pair in the same order toBento reads them; reordering either
    // side shifts every later read.
    xpsObject.writeInt(inBentoNode.getInteger("_dbManagerID"));
    xpsObject.writeString(inBentoNode.getString("_attributeName"));
    xpsObject.writeInt(inBentoNode.getInteger("_flexFieldType"));
    xpsObject.writeString(inBentoNode.getString("_shortName"));
    xpsObject.writeString(inBentoNode.getString("_longName"));
    xpsObject.writeInt(inBentoNode.getInteger("_maxChars"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_inUse"));
    xpsObject.writeInt(inBentoNode.getInteger("_order"));
    XpsObjectConverterUtil.writeStringArray(inBentoNode, "_lovStrings", xpsObject);
    
    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for any attribute name not in the table, for example userName.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  //
  // Public methods
  //

  public static FlexFieldBentoConverter getInstance() {
    // The one instance created at class load; since it keeps no per-call state, callers share it.
    return INSTANCE;
  }
}
