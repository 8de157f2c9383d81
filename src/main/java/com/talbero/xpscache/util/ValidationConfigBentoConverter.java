package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ValidationConfigBizMetafield;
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
 * Stateless converter between the binary XpsObject form of a ValidationConfig and a BentoNode. One
 * shared instance is reached through getInstance.
 */
@ThreadSafe
@Immutable
public final class ValidationConfigBentoConverter implements IBentoConverter {

  /**
   * Keys match the attribute names toBento writes, except originator, originatorId and userName,
   * for which getBizMetaField returns null. The map is made unmodifiable before assignment, so it
   * cannot change after class initialization.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD; // Metafield map
  static {
    final Map<String, MetafieldId> attributeToMetafield = new HashMap<>();

    attributeToMetafield.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    attributeToMetafield.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    attributeToMetafield.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    attributeToMetafield.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    attributeToMetafield.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    attributeToMetafield.put("_enabled", ValidationConfigBizMetafield.ENABLED);
    attributeToMetafield.put("_groupId", ValidationConfigBizMetafield.GROUP_ID);
    attributeToMetafield.put("_override", ValidationConfigBizMetafield.OVERRIDE);
    attributeToMetafield.put("_validationCode", ValidationConfigBizMetafield.VALIDATION_CODE);

    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attributeToMetafield);
  }

  private static final ValidationConfigBentoConverter INSTANCE; // Singleton instance
  static {
    INSTANCE = new ValidationConfigBentoConverter();
  }

  /**
   * toXpsObject writes these as the header. toBento rejects data only when the major version
   * differs; any minor version is accepted.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

  private static final Logger LOGGER; // Logger
  static {
    LOGGER = Logger.getLogger(ValidationConfigBentoConverter.class);
  }

  /**
   * The only permissible constructor is private to ensure that only one instance of the class will be created.
   */
  private ValidationConfigBentoConverter() {
    // empty constructor body intentional
  }

  /**
   * Converts a XpsObject to a Bento Node object. Use the Bento Node object
   * to pass the XpsObject in a structured format over API.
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
    final BentoNode node = new BentoNode("ValidationConfig");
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

    // The minor version is never checked, but it still has to be read. It sits between the major
    // version and the content, and it is shown in the error message.
    final int entitySchemaMinorVersion = objectReader.readShort();

    // Example: a header of 2.0 is rejected with "incompatible major version 2.0; expected 1.1",
    // while 1.3 passes. The error is logged before it is thrown.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      final String message =
          String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                        entitySchemaMajorVersion, entitySchemaMinorVersion,
                        ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // Read content

    node.addBoolean("_enabled", objectReader.readBoolean());
    // Fields are read in exactly the order toXpsObject writes them: _enabled, _groupId, _override,
    // _validationCode. Reordering either side shifts every later field.
    node.addInteger("_groupId", objectReader.readInt());
    node.addBoolean("_override", objectReader.readBoolean());
    node.addString("_validationCode", objectReader.readString());

    return node;
  }

  /**
   * Converts a Bento Node object to a XPS Object. Use the Bento Node object to store XPS Data Caching information
   * within a given format. All required parameters for {@link #toBento(XpsObject)} method to work must be present in the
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

    xpsObject.writeBoolean(inBentoNode.getBoolean("_enabled"));
    // Keep this order in step with the reads in toBento.
    xpsObject.writeInt(inBentoNode.getInteger("_groupId"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_override"));
    xpsObject.writeString(inBentoNode.getString("_validationCode"));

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
  public static ValidationConfigBentoConverter getInstance() {
    return INSTANCE;
  }
}
