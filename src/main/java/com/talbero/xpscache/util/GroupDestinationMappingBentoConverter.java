package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.GroupDestinationMappingBizMetafield;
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
 * Converts GroupDestinationMapping XpsObjects to and from BentoNode trees. The converter holds no
 * per-call state, so the single instance can be shared.
 */
@ThreadSafe
@Immutable
public final class GroupDestinationMappingBentoConverter implements IBentoConverter {

  /**
   * Keys must match the attribute names toBento writes. The originator fields are not mapped and
   * yield null.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_first", GroupDestinationMappingBizMetafield.FIRST);
    map.put("_second", GroupDestinationMappingBizMetafield.SECOND);
    map.put("_final", GroupDestinationMappingBizMetafield.FINAL);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  private static final GroupDestinationMappingBentoConverter INSTANCE = new GroupDestinationMappingBentoConverter();
  // The major/minor version number represents an XpsObject's schema version,
  // not to be confused with the schema version of the 'Rule' entity.
  // IMPORTANT: The major version number must be incremented every time the Rule remote
  // XpsEntity undergoes a schema change!
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  // The minor version may be incremented if the schema change is both backwards-compatible
  // and forwards-compatible. Otherwise the major version should be incremented.
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
  private static final Logger LOGGER = Logger.getLogger(GroupDestinationMappingBentoConverter.class);

  private GroupDestinationMappingBentoConverter() {
  }

  //
  // Implementation from IBentoConverter
  //

  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    // The root node is named "Rule", the same name GroupMappingBentoConverter uses, so the node
    // name alone does not tell the two apart.
    BentoNode node = new BentoNode("Rule");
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
    // Reads must follow the write order of toXpsObject: two version shorts, then three strings.
    int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major number is compared. For example, 1.0 and 1.7 data pass, and 2.1 data throws.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      String message = String.format(
          "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
          entitySchemaMajorVersion, entitySchemaMinorVersion,
          ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
          entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }
    // Serialize Rule-specific fields.
    node.addString("_first", objectReader.readString());
    node.addString("_second", objectReader.readString());
    node.addString("_final", objectReader.readString());
    return node;
  }
  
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
    xpsObject.writeString(inBentoNode.getString("_first"));
    xpsObject.writeString(inBentoNode.getString("_second"));
    xpsObject.writeString(inBentoNode.getString("_final"));
    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for attribute names not in the map.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  //
  // Public methods
  //

  public static GroupDestinationMappingBentoConverter getInstance() {
    // The constructor is private, so this is the only instance.
    return INSTANCE;
  }
}
