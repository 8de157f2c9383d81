package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.WeightGroupBizMetafield;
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
 * Stateless converter between the binary XpsObject form of a WeightGroup and a BentoNode. One
 * shared instance is reached through getInstance.
 */
@ThreadSafe
@Immutable
public final class WeightGroupBentoConverter implements IBentoConverter {

  /**
   * Keys match the attribute names toBento writes. _weightGroup names a child node rather than a
   * single value. originator, originatorId and userName are absent, so getBizMetaField returns
   * null for them. The map is made unmodifiable before assignment.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD; // Metafield map
  static {
    final Map<String, MetafieldId> attributeToMetafield = new HashMap<>();

    attributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    attributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    attributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    attributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    attributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    attributeToMetafield.put("_servicePkey", WeightGroupBizMetafield.SERVICE_PKEY);
    attributeToMetafield.put("_serviceGkey", WeightGroupBizMetafield.SERVICE_GKEY);
    attributeToMetafield.put("_port", WeightGroupBizMetafield.PORT);
    attributeToMetafield.put("_weightGroup", WeightGroupBizMetafield.WEIGHT_GROUP);
    attributeToMetafield.put("_nominalLength", WeightGroupBizMetafield.NOMINAL_LENGTH);

    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
  }

  private static final WeightGroupBentoConverter INSTANCE; // Singleton instance
  static {
    INSTANCE = new WeightGroupBentoConverter();
  }

  /**
   * toXpsObject writes these as the header. toBento rejects data only when the major version
   * differs; any minor version is accepted.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  private static final Logger LOGGER; // Logger
  static {
    LOGGER = Logger.getLogger(WeightGroupBentoConverter.class);
  }

  /**
   * The only permissible constructor is private to ensure that only one instance of the class will be created.
   */
  private WeightGroupBentoConverter() {
    // empty constructor body intentional
  }

  /**
   * Converts a XpsObject to a Bento Node object. Use a Bento Node object to pass the XpsObject in a structured format
   * over API.
   *
   * @param inXpsObject The XPS Object to be converted to a Bento Node object.
   * @return Returns a Bento Node object encapsulating the XPS Object information.
   * @throws NullPointerException Thrown if inXpsObject is null.
   * @throws IllegalArgumentException Thrown if inXpsObject has an incompatible major version number.
   */
  @Override
  @NotNull
  public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
    // The shared attributes come from the object's metadata, not the stream. Only the header and
    // content below consume the reader.
    final BentoNode node = new BentoNode("WeightGroup");
    final IXpsObjectReader objectReader = inXpsObject.getReader();

    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());

    // Read header and verify major version

    final int entitySchemaMajorVersion = objectReader.readShort();

    // The minor version is never checked, but it must be read to reach the content, and it is
    // shown in the error message.
    final int entitySchemaMinorVersion = objectReader.readShort();

    // Example: a header of 2.0 is rejected with "incompatible major version 2.0; expected 1.1",
    // while 1.3 passes.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String message =
          String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                        entitySchemaMajorVersion, entitySchemaMinorVersion,
                        ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // Read content

    node.addInteger("_servicePkey", objectReader.readInt());
    // Fields are read in exactly the order toXpsObject writes them: _servicePkey, _serviceGkey,
    // _port, the _weightGroup array, _nominalLength. Reordering either side shifts every later
    // field.
    node.addLong("_serviceGkey", objectReader.readLong());
    node.addString("_port", objectReader.readString());
    final BentoNode arrayNode = node.addNewChildNode( "_weightGroup");
    // The array is an int count followed by that many ints. Each element becomes a child named by
    // its index, with the value under "0". Example: count 2, then 5 and 7, gives _weightGroup/0/0
    // = 5 and _weightGroup/1/0 = 7. A count of zero or less leaves _weightGroup empty.
    final  int numElements = objectReader.readInt();
    for ( int idx = 0; idx < numElements; ++idx) {
      final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addInteger("0", objectReader.readInt());
    }
    node.addInteger("_nominalLength", objectReader.readInt());

    return node;
  }

  /**
   * Converts a Bento Node object to a XPS Object. Use the Bento Node object to store XPS Object information within a given
   * format. All required parameters for {@link #toBento(XpsObject)} method to work must be present in the
   * {@code BentoNode} object.
   *
   * @param inBentoNode The Bento Node object.
   * @return Returns a XPS Object object encapsulating the Bento Node object information.
   * @throws NullPointerException Thrown if inBentoNode is null.
   */
  @Override
  @NotNull
  public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
    // originator must be present and name an Originator constant. originatorId and userName fall
    // back to "?" when absent.
    final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                                                         inBentoNode.getString("originatorId", "?"),
                                                         inBentoNode.getString("userName", "?"),
                                                         inBentoNode.getLong("gkey"),
                                                         inBentoNode.getInteger("tableId"),
                                                         inBentoNode.getLong("pkey"),
                                                         inBentoNode.getString("name"),
                                                         inBentoNode.getInteger("objectVersion"));
    final XpsObject xpsObject = new XpsObject(meta, 10);

    // Write header

    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // The header must come before the content, because toBento reads two shorts before any field.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

    // Write content

    xpsObject.writeDBObjectID(inBentoNode.getInteger("_servicePkey"));
    xpsObject.writeLong(inBentoNode.getLong("_serviceGkey"));
    xpsObject.writeString(inBentoNode.getString("_port"));
    final BentoNode arrayNode = inBentoNode.findNode("_weightGroup");
    // A missing _weightGroup node is written as a count of 0, which toBento reads back as an empty
    // _weightGroup node.
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    } else {
      // Every child adds to the count. The children must therefore be named "0" through count-1,
      // each holding an integer under "0", as toBento builds them.
      final int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        xpsObject.writeInt(subArrayNode.getInteger("0"));
      }
    }
    // _nominalLength comes after the array, which is where toBento reads it.
    xpsObject.writeInt(inBentoNode.getInteger("_nominalLength"));

    return xpsObject;
  }

  /**
   * Returns the Metafield ID corresponding to the specified inAttributeName from the Bento Node object.
   *
   * @param inAttributeName The attribute name from the Bento Node object.
   * @return Returns the Metafiled ID corresponding to the specified inAttributeName; {@code null} if
   *         no match is found.
   */
  @Override
  @Nullable
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /** Returns the one and only instance of this class.
   *
   * @return Returns the one and only instance of this class.
   */
  public static WeightGroupBentoConverter getInstance() {
    return INSTANCE;
  }
}
