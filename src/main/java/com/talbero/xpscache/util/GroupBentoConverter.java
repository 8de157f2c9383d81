/*
 * Converts a Group XpsObject to and from a BentoNode tree, and maps Bento attribute names to
 * business metafield ids. toBento copies the shared metadata and checks the payload's leading
 * major schema version. It then reads the Group fields, including a counted list of privileges
 * that becomes a nested child node. toXpsObject writes the version pair and the same fields back
 * in the same sequence, turning the privilege child nodes back into a count followed by their
 * elements. Both directions share one payload layout, so they must change together.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.GroupBizMetafield;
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

@ThreadSafe
@Immutable
public final class GroupBentoConverter implements IBentoConverter {

  /**
   * Backs getBizMetaField. Only top-level keys are listed, so the nested privilege element keys
   * and the originator, originatorId and userName keys have no metafield.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_type", GroupBizMetafield.TYPE);
    map.put("_name", GroupBizMetafield.NAME);
    map.put("_privileges", GroupBizMetafield.PRIVILEGES);
    map.put("_lastChange", GroupBizMetafield.LAST_CHANGE);
    map.put("_stevedoreName", GroupBizMetafield.STEVEDORE_NAME);
    map.put("_lineOperators", GroupBizMetafield.LINE_OPERATORS);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  private static final GroupBentoConverter INSTANCE = new GroupBentoConverter();
  // The major/minor version number represents an XpsObject's schema version,
  // not to be confused with the schema version of the 'Group' entity.
  // IMPORTANT: The major version number must be incremented every time the Group remote
  // XpsEntity undergoes a schema change!
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  // The minor version may be incremented if the schema change is both backwards-compatible
  // and forwards-compatible. Otherwise the major version should be incremented.
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
  private static final Logger LOGGER = Logger.getLogger(GroupBentoConverter.class);

  private GroupBentoConverter() {
  }

  //
  // Implementation from IBentoConverter
  //

  @NotNull
  @Override
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    BentoNode node = new BentoNode("Group");
    // Reads from here on consume the payload in order, so they mirror the write sequence in
    // toXpsObject.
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
    // A mismatch in the major number aborts the whole conversion before any Group field is added.
    // The minor number is read so the reader moves past the version pair and the message can show
    // it.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      String message = String.format(
          "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
          entitySchemaMajorVersion, entitySchemaMinorVersion,
          ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
          entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }
    // Serialize Group-specific fields.
    node.addInteger("_type", objectReader.readInt());
    node.addString("_name", objectReader.readString());
    // Privileges are stored as a count followed by that many triples of string, int and boolean.
    // Each triple becomes a child named by its index, with keys 0, 1 and 2, so a count of 2 yields
    // children 0 and 1 under _privileges.
    BentoNode arrayNode = node.addNewChildNode("_privileges");
    // A count of zero or less leaves _privileges as an empty child node.
    int numElements = objectReader.readInt();
    for (int idx = 0; idx < numElements; ++idx) {
      BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addString("0", objectReader.readString());
      subArrayNode.addInteger("1", objectReader.readInt());
      subArrayNode.addBoolean("2", objectReader.readBoolean());
    }
    // The last-change time is read as a UTC value and stored as an instant; toXpsObject writes it
    // back with writeUTC at the same position.
    node.addInstant("_lastChange", objectReader.readUTC());
    node.addString("_stevedoreName", objectReader.readString());
    node.addString("_lineOperators", objectReader.readString());
    return node;
  }
  
  /**
   * originatorId and userName default to a question mark when missing. toBento never stores the
   * version pair in the node, so the pair written is always this class's own 1.1.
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
    xpsObject.writeInt(inBentoNode.getInteger("_type"));
    xpsObject.writeString(inBentoNode.getString("_name"));
    BentoNode arrayNode = inBentoNode.findNode("_privileges");
    // A node without a _privileges child still gets a zero count, so the reads that follow in
    // toBento stay aligned.
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      // The count comes from the number of children, and each child is then found by its index
      // name. The children must therefore be named 0 up to count minus one, as toBento produces
      // them.
      int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        xpsObject.writeString(subArrayNode.getString("0"));
        xpsObject.writeInt(subArrayNode.getInteger("1"));
        xpsObject.writeBoolean(subArrayNode.getBoolean("2"));
      }
    }
    // Last change, stevedore name and line operators close the payload in the same order toBento
    // reads them.
    xpsObject.writeUTC(inBentoNode.getInstant("_lastChange"));
    xpsObject.writeString(inBentoNode.getString("_stevedoreName"));
    xpsObject.writeString(inBentoNode.getString("_lineOperators"));
    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // Returns null for names outside the table, such as originator or a privilege element key.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  //
  // Public methods
  //

  public static GroupBentoConverter getInstance() {
    // Returns the single instance built during class initialisation; the converter keeps no
    // per-call state.
    return INSTANCE;
  }
}
