/*
 * Converts ServiceMapping entities both ways between a BentoNode tree and the versioned byte
 * layout of an XpsObject, through the one shared instance from getInstance. toXpsObject writes the
 * header metadata, the version pair 1.1, and the three strings _first, _second and _final. toBento
 * copies the metadata onto a node labelled "Rule", reads the version pair, and reads the three
 * strings back in the same order. A major version other than 1 is logged and rejected; the minor
 * version is read but does not change which fields are read.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ServiceMappingBizMetafield;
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
 * Converter for ServiceMapping
 */
@ThreadSafe
@Immutable
public final class ServiceMappingBentoConverter implements IBentoConverter {

  /**
   * Fixed, unmodifiable lookup from attribute names to metafield ids. Names without an entry, such
   * as originator or userName, make getBizMetaField return null.
   */
  private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_first", ServiceMappingBizMetafield.FIRST);
    map.put("_second", ServiceMappingBizMetafield.SECOND);
    map.put("_final", ServiceMappingBizMetafield.FINAL);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * The single instance returned by getInstance; the private constructor blocks any other.
   */
  private static final ServiceMappingBentoConverter INSTANCE = new ServiceMappingBentoConverter();

  /**
   * Version of the XPS object schema written by this converter. An XpsObject
   * with a different major version is rejected.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


  private static final Logger LOGGER = Logger.getLogger(ServiceMappingBentoConverter.class);

  private ServiceMappingBentoConverter() {

  }
  /**
   * Converter for ServiceMapping
   *
   * @param inXpsObject - An 'opaque block' of bytes encapsulated within an {@link XpsObject}
   * @return - A {@link BentoNode}
   * @see IBentoConverter#toBento(XpsObject)
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // The root node is labelled "Rule", not after the entity type.
    final BentoNode psRoot = new BentoNode("Rule");
    IXpsObjectReader xpsObjectReader = inXpsObject.getReader();

    psRoot.addLong("gkey", inXpsObject.meta().getGkey());
    psRoot.addInteger("tableId", inXpsObject.meta().getTableId());
    psRoot.addLong("pkey", inXpsObject.meta().getPkey());
    String entityName = inXpsObject.meta().getEntityName();
    psRoot.addString("name", entityName);
    psRoot.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    psRoot.addString("originator", inXpsObject.getOriginator().getName());
    psRoot.addString("originatorId", inXpsObject.getOriginatorId());
    psRoot.addString("userName", inXpsObject.meta().getUserName());

    // The version pair written by toXpsObject comes first in the stream and must be consumed
    // before the strings.
    int majorVersion = xpsObjectReader.readShort();
    int minorVersion = xpsObjectReader.readShort();
    // Every minor under major 1 reads the same three strings, so 1.0, 1.1 and 1.7 give nodes of
    // the same shape. The read order must mirror the writes in toXpsObject.
    if (majorVersion == ENTITY_SCHEMA_MAJOR_VERSION) {
      psRoot.addString("_first", xpsObjectReader.readString());
      psRoot.addString("_second", xpsObjectReader.readString());
      psRoot.addString("_final", xpsObjectReader.readString());
     

    }
    else {
      // For any other major version no field is read. The error names both version pairs and the
      // entity and is logged before IllegalArgumentException is thrown.
      String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]", majorVersion, minorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    return psRoot;
  }

  /**
   * @param inBentoNode - A {@link BentoNode}
   * @return - An 'opaque block' of bytes encapsulated within an {@link XpsObject}
   * @see IBentoConverter#toXpsObject(BentoNode)
   */
  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
    // originatorId and userName fall back to "?"; the other header attributes have no default. The
    // originator string must be one that Originator.valueOf accepts.
    XpsObjectMetadata metadata = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")), inBentoNode.getString("originatorId", "?"), inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"),  inBentoNode.getInteger("tableId"), inBentoNode.getLong("pkey"),  inBentoNode.getString("name"), inBentoNode.getInteger("objectVersion") );
    XpsObject psRoot = new XpsObject(metadata, 10);
    // Always stamps 1.1, the pair toBento's message reports as expected.
    psRoot.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    psRoot.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    // The three strings are written in the order toBento reads them, and none has a default,
    // unlike the header lookups above.
    psRoot.writeString(inBentoNode.getString("_first"));
    psRoot.writeString(inBentoNode.getString("_second"));
    psRoot.writeString(inBentoNode.getString("_final"));
   

    return psRoot;
  }

  /**
   * Simple attribute name-to-{@link MetafieldId} mappings
   * @param inAttributeName - The {@link BentoNode}'s node name
   * @return - The corresponding {@link MetafieldId}
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // Null for any name outside the table.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  public static ServiceMappingBentoConverter getInstance() {
    return INSTANCE;
  }
}
