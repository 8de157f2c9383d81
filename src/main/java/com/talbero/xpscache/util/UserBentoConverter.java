/*
 * Converts User records in both directions between a binary XpsObject payload and a BentoNode
 * tree, and maps Bento attribute names to metafield ids. toBento copies the metadata, reads a
 * major/minor schema version pair, then reads the attributes in a fixed order. toXpsObject writes
 * the same fields back in that order, stamped with the current 1.2 version. The class holds no
 * mutable state, and callers share the single instance returned by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.UserBizMetafield;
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
 * Converts User entities between their XpsObject and Bento representations.
 */

@ThreadSafe
@Immutable
public final class UserBentoConverter implements IBentoConverter {

  /**
   * Backs getBizMetaField and becomes unmodifiable once the static block finishes. It covers the
   * metadata and attribute names that toBento emits, except originator, originatorId and userName.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    Map<String, MetafieldId> map = new HashMap<>();
    map.put("gkey",XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name",XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion",XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_groupId",UserBizMetafield.GROUP_ID);
    map.put("_userType",UserBizMetafield.USER_TYPE);
    map.put("_ipAddress",UserBizMetafield.IP_ADDRESS);
    map.put("_lastChangePassword",UserBizMetafield.LAST_CHANGE_PASSWORD);
    map.put("_lastLogin",UserBizMetafield.LAST_LOGIN);
    map.put("_name",UserBizMetafield.NAME);
    map.put("_password",UserBizMetafield.PASSWORD);
    map.put("_cryptPassword",UserBizMetafield.CRYPT_PASSWORD);
    map.put("_salt",UserBizMetafield.SALT);

    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }


  /**
   * The constructor is private, so this object from getInstance is the only instance.
   */
  private static final UserBentoConverter INSTANCE = new UserBentoConverter();

  /**
   * toXpsObject always writes this 1.2 pair, and toBento compares only the major number against
   * the payload.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

  /** class static logger */
  private static final Logger LOGGER = Logger.getLogger(UserBentoConverter.class);

  private UserBentoConverter(){

  }

  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {

    BentoNode node = new BentoNode("User");
    IXpsObjectReader objectReader = inXpsObject.getReader();
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    node.addString("originator", inXpsObject.getOriginator().getName()); // Converting the originator to string.
    node.addString("originatorId", inXpsObject.getOriginatorId()); // Adding as a string.
    node.addString("userName", inXpsObject.meta().getUserName());

    // Check version

    int entitySchemaMajorVersion = objectReader.readShort();
    // The payload begins with two shorts, major then minor. The reads below must follow the exact
    // order of the writes in toXpsObject, or every later field is misread.
    int entitySchemaMinorVersion = objectReader.readShort();
    // A payload at 2.0 throws here. A payload at 1.5 passes, and because 5 is at least 2 it goes
    // on to read the crypt password and salt.
    if (ENTITY_SCHEMA_MAJOR_VERSION != entitySchemaMajorVersion) {
      String message = String.format("XpsObject has incompatible major version %d.%d; " +
              "expected %d.%d. [%s]", entitySchemaMajorVersion,
              entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION,
              ENTITY_SCHEMA_MINOR_VERSION, entityName);
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }

    // Read entity attributes copying them to the Bento node

    node.addInteger("_groupId", objectReader.readInt());
    node.addInteger("_userType", objectReader.readInt());
    node.addString("_ipAddress", objectReader.readString());
    node.addInstant("_lastChangePassword", objectReader.readUTC());
    node.addInstant("_lastLogin", objectReader.readUTC());
    node.addString("_name", objectReader.readString());
    node.addString("_password", objectReader.readString());
    // Schema versions before minor version 2 didn't have _cryptPassword and
    // _salt attributes.
    if (entitySchemaMinorVersion < 2) {
      // Minor versions 0 and 1 carry nothing after the password, so no more is read. Empty strings
      // keep the node's attribute set the same as for newer payloads.
      node.addString("_cryptPassword", "");
      node.addString("_salt", "");
    } else {
      node.addString("_cryptPassword", objectReader.readString());
      node.addString("_salt", objectReader.readString());
    }

    return node;
  }

  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

    // Only originatorId and userName fall back to "?" when absent. The other metadata attributes
    // are read without a default.
    XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"),
            inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"),
            inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion"));

    XpsObject xpsObject = new XpsObject(meta, 10);

    // A node that came from an older 1.x payload is written back as 1.2. Its crypt password and
    // salt, filled with empty strings by toBento, are written as ordinary fields.
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    xpsObject.writeInt(inBentoNode.getInteger("_groupId"));
    xpsObject.writeInt(inBentoNode.getInteger("_userType"));
    xpsObject.writeString(inBentoNode.getString("_ipAddress"));
    xpsObject.writeUTC(inBentoNode.getInstant("_lastChangePassword"));
    xpsObject.writeUTC(inBentoNode.getInstant("_lastLogin"));
    xpsObject.writeString(inBentoNode.getString("_name"));
    xpsObject.writeString(inBentoNode.getString("_password"));
    // These empty-string defaults match what toBento fills in for old payloads, so a node lacking
    // these two attributes still yields a complete 1.2 payload.
    xpsObject.writeString(inBentoNode.getString("_cryptPassword", ""));
    xpsObject.writeString(inBentoNode.getString("_salt", ""));

    return xpsObject;
  }

  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // Returns null for any name not in the map, including originator, originatorId and userName
    // even though toBento writes them.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the shared instance, which is usable from any thread because the converter keeps no
   * per-call state in fields.
   */
  public static UserBentoConverter getInstance(){
    return INSTANCE;
  }
}
