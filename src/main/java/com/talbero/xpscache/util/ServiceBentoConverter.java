/*
 * Converts Service entities both ways between a BentoNode tree and the versioned byte layout held
 * in an XpsObject, through the one shared instance from getInstance. toXpsObject puts the node's
 * header attributes into an XpsObjectMetadata, then writes a major and a minor version short, then
 * the six service fields in a fixed order. toBento copies the metadata onto a "Service" node,
 * reads the two version shorts, and reads the fields back in that same order. A major version
 * other than 1 is logged and rejected, and a minor version below 2 gets defaults for the last two
 * fields. getBizMetaField maps node attribute names to metafield ids through a fixed table.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.ServiceBizMetafield;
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

/**
 * Converter for Service
 */
@ThreadSafe
@Immutable
public final class ServiceBentoConverter implements IBentoConverter {

  /**
   * Lookup from node attribute names to metafield ids, built once and wrapped unmodifiable, so the
   * shared instance holds no mutable state. Attributes that toBento adds but that have no entry
   * here (originator, originatorId, userName) make getBizMetaField return null.
   */
  private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_serviceName", ServiceBizMetafield.SERVICE_NAME);
    map.put("_portRotation", ServiceBizMetafield.PORT_ROTATION);
    map.put("_portSymbol", ServiceBizMetafield.PORT_SYMBOL);
    map.put("_carrierMode", ServiceBizMetafield.CARRIER_MODE);
    map.put("_visitGkey", ServiceBizMetafield.VISIT_GKEY);
    map.put("_vesselRefName", ServiceBizMetafield.VESSEL_REF_NAME);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * The single instance handed out by getInstance; the private constructor stops any other from
   * being made.
   */
  private static final ServiceBentoConverter INSTANCE = new ServiceBentoConverter();

  /**
   * Version of the XPS object schema written by this converter. An XpsObject
   * with a different major version is rejected; an older minor version gets
   * default values for the fields it lacks.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * toXpsObject writes this as the second short, and toBento compares the minor it reads against
   * it to choose how many fields to read.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;


  private static final Logger LOGGER = Logger.getLogger(ServiceBentoConverter.class);

  private ServiceBentoConverter() {

  }
  /**
   * Converter for Service
   *
   * @param inXpsObject - An 'opaque block' of bytes encapsulated within an {@link XpsObject}
   * @return - A {@link BentoNode}
   * @see IBentoConverter#toBento(XpsObject)
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // Header attributes come from the XpsObject metadata, not from the byte stream, so the reader
    // is untouched until the version shorts.
    final BentoNode psRoot = new BentoNode("Service");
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

    // The first two shorts are the version pair written by toXpsObject. They must be read before
    // any field, because each later read advances this same reader.
    int majorVersion = xpsObjectReader.readShort();
    int minorVersion = xpsObjectReader.readShort();
    
    
    if (majorVersion == ENTITY_SCHEMA_MAJOR_VERSION) {
      
      
    	// Current layout: the six fields are read in the exact order toXpsObject writes them.
    	// Changing the order in one method without the other shifts every later read.
    	if(minorVersion==ENTITY_SCHEMA_MINOR_VERSION){
    	  psRoot.addString("_serviceName", xpsObjectReader.readString());
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portRotation");
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portSymbol");
    	  psRoot.addInteger("_carrierMode", xpsObjectReader.readInt());
    	  psRoot.addLong("_visitGkey", xpsObjectReader.readLong());
    	  psRoot.addString("_vesselRefName", xpsObjectReader.readString());
    	} else if(minorVersion<ENTITY_SCHEMA_MINOR_VERSION){
    	  psRoot.addString("_serviceName", xpsObjectReader.readString());
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portRotation");
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portSymbol");
    	  psRoot.addInteger("_carrierMode", xpsObjectReader.readInt());
    	  psRoot.addLong("_visitGkey", 0L);
    	  psRoot.addString("_vesselRefName", "");
    	}else if (minorVersion > ENTITY_SCHEMA_MINOR_VERSION) {
    	  psRoot.addString("_serviceName", xpsObjectReader.readString());
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portRotation");
    	  XpsObjectConverterUtil.addStringArray(xpsObjectReader, psRoot, "_portSymbol");
    	  psRoot.addInteger("_carrierMode", xpsObjectReader.readInt());
    	  psRoot.addLong("_visitGkey", xpsObjectReader.readLong());
    	  psRoot.addString("_vesselRefName", xpsObjectReader.readString());
    	}
    }
    else {
      // Any other major version, for example 2.0 or 0.5, skips all field reads. The message names
      // the read and expected version pairs and the entity, is logged at error level, and the call
      // fails with IllegalArgumentException.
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
    // originatorId and userName fall back to "?" when the node lacks them; the other header
    // attributes are read with no default. The originator string goes back through
    // Originator.valueOf, so the getName value toBento stores must be one that valueOf accepts.
    XpsObjectMetadata metadata = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")), inBentoNode.getString("originatorId", "?"), inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"),  inBentoNode.getInteger("tableId"), inBentoNode.getLong("pkey"),  inBentoNode.getString("name"), inBentoNode.getInteger("objectVersion") );
    XpsObject psRoot = new XpsObject(metadata, 10);
    // Always writes the current pair 1.2, so objects built here take the equal-minor branch of
    // toBento.
    psRoot.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    psRoot.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    psRoot.writeString(inBentoNode.getString("_serviceName"));
    XpsObjectConverterUtil.writeStringArray(inBentoNode, "_portRotation", psRoot);
    XpsObjectConverterUtil.writeStringArray(inBentoNode, "_portSymbol", psRoot);
    psRoot.writeInt(inBentoNode.getInteger("_carrierMode"));
    // These defaults of 0 and an empty string match what toBento fills in for older minors. A node
    // read from a 1.1 object therefore writes back as a full 1.2 object.
    psRoot.writeLong(inBentoNode.getLong("_visitGkey", 0L));
    psRoot.writeString(inBentoNode.getString("_vesselRefName", ""));
   
   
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
    // Returns null for any name not in the table, including the header attributes originator,
    // originatorId and userName.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the one shared converter; the class has no instance state to set up first.
   */
  public static ServiceBentoConverter getInstance() {
    return INSTANCE;
  }
}
