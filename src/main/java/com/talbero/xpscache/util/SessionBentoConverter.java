/*
 * Converts Session entities both ways between a BentoNode tree labelled "Session" and the
 * versioned byte layout of an XpsObject, through the one shared instance from getInstance.
 * toXpsObject writes the header metadata, the version pair 1.2, and then thirty fields of int,
 * instant, boolean, string and long type in a fixed order. toBento copies the metadata onto the
 * node, reads the version pair, and reads the same thirty fields back in that order. A major
 * version other than 1 is logged and rejected; the minor version is read but never changes which
 * fields are read. getBizMetaField maps attribute names to metafield ids through a fixed table.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.SessionBizMetafield;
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
 * Converter for Session
 */
@ThreadSafe
@Immutable
public final class SessionBentoConverter implements IBentoConverter {

  /**
   * Fixed, unmodifiable lookup covering the five shared header ids and the thirty session fields.
   * Names without an entry, such as originator, originatorId and userName, make getBizMetaField
   * return null.
   */
  private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    Map<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_userId", SessionBizMetafield.USER_ID);
    map.put("_lastLogin", SessionBizMetafield.LAST_LOGIN);
    map.put("_lastActivity", SessionBizMetafield.LAST_ACTIVITY);
    map.put("_autoLoggedIn", SessionBizMetafield.AUTO_LOGGED_IN);

    map.put("_ipAddress", SessionBizMetafield.IP_ADDRESS);
    map.put("_message", SessionBizMetafield.MESSAGE);
    map.put("_serverMain", SessionBizMetafield.SERVER_MAIN);
    map.put("_serverRdt", SessionBizMetafield.SERVER_RDT);
    map.put("_serverOdbc", SessionBizMetafield.SERVER_ODBC);

    map.put("_serverMiv", SessionBizMetafield.SERVER_MIV);
    map.put("_serverUmler", SessionBizMetafield.SERVER_UMLER);
    map.put("_serverAbs", SessionBizMetafield.SERVER_ABS);
    map.put("_serverSaic", SessionBizMetafield.SERVER_SAIC);
    map.put("_tsClientIpAddress", SessionBizMetafield.TS_CLIENT_IP_ADDRESS);

    map.put("_openVesselReference", SessionBizMetafield.OPEN_VESSEL_REFERENCE);
    map.put("_openVesselLock", SessionBizMetafield.OPEN_VESSEL_LOCK);
    map.put("_sparcsVersion", SessionBizMetafield.SPARCS_VERSION);
    map.put("_maximumMemoryAvailable", SessionBizMetafield.MAXIMUM_MEMORY_AVAILABLE);
    map.put("_maximumMemoryUsed", SessionBizMetafield.MAXIMUM_MEMORY_USED);

    map.put("_serverRtactcs", SessionBizMetafield.SERVER_RTACTCS);
    map.put("_serverAbb", SessionBizMetafield.SERVER_ABB);
    map.put("_serverSavcor", SessionBizMetafield.SERVER_SAVCOR);
    map.put("_serverRefcon", SessionBizMetafield.SERVER_REFCON);
    map.put("_serverTls", SessionBizMetafield.SERVER_TLS);

    map.put("_serverWherenet", SessionBizMetafield.SERVER_WHERENET);
    map.put("_scheduling", SessionBizMetafield.SCHEDULING);
    map.put("_serverRdtBackup", SessionBizMetafield.SERVER_RDT_BACKUP);
    map.put("_principalCheId", SessionBizMetafield.PRINCIPAL_CHE_ID);
    map.put("_serverAutoCheOdbc", SessionBizMetafield.SERVER_AUTO_CHE_ODBC);

    map.put("_serverAuxiliaryPlanner", SessionBizMetafield.SERVER_AUXILIARY_PLANNER);
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * The single instance returned by getInstance; the private constructor blocks any other.
   */
  private static final SessionBentoConverter INSTANCE = new SessionBentoConverter();

  /**
   * Version of the XPS object schema written by this converter. An XpsObject
   * with a different major version is rejected.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * toXpsObject writes this value and the error message reports it, but toBento's field reads
   * depend only on the major version.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;


  private static final Logger LOGGER = Logger.getLogger(SessionBentoConverter.class);

  private SessionBentoConverter() {

  }
  /**
   * Converter for Session
   *
   * @param inXpsObject - An 'opaque block' of bytes encapsulated within an {@link XpsObject}
   * @return - A {@link BentoNode}
   * @see IBentoConverter#toBento(XpsObject)
   */
  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // Header attributes come from the XpsObject metadata, so the byte reader stays at its start
    // until the version shorts.
    final BentoNode psRoot = new BentoNode("Session");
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

    // The version pair written by toXpsObject leads the stream and must be consumed before the
    // first field.
    int majorVersion = xpsObjectReader.readShort();
    int minorVersion = xpsObjectReader.readShort();
    // Every minor under major 1 takes this one path, so a 1.0 object and a 1.2 object are both
    // read as the full thirty-field layout, with no default filling.
    if (majorVersion == ENTITY_SCHEMA_MAJOR_VERSION) {
      // Each read advances the shared reader, so the sequence must mirror toXpsObject exactly.
      // Swapping two reads, or reading an int where a boolean was written, shifts every field
      // after it.
      psRoot.addInteger("_userId", xpsObjectReader.readInt());
      // Both instants use readUTC, paired with writeUTC in toXpsObject.
      psRoot.addInstant("_lastLogin", xpsObjectReader.readUTC());
      psRoot.addInstant("_lastActivity", xpsObjectReader.readUTC());
      psRoot.addBoolean("_autoLoggedIn", xpsObjectReader.readBoolean());
      psRoot.addString("_ipAddress", xpsObjectReader.readString());

      psRoot.addString("_message", xpsObjectReader.readString());
      psRoot.addBoolean("_serverMain", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverRdt", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverOdbc", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverMiv", xpsObjectReader.readBoolean());

      psRoot.addBoolean("_serverUmler", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverAbs", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverSaic", xpsObjectReader.readBoolean());
      // The second IP-style string sits after three booleans, not next to _ipAddress, and its
      // position here must match the write order.
      psRoot.addString("_tsClientIpAddress", xpsObjectReader.readString());
      // _openVesselReference is read as a long and _openVesselLock as the boolean that follows.
      psRoot.addLong("_openVesselReference", xpsObjectReader.readLong());

      psRoot.addBoolean("_openVesselLock", xpsObjectReader.readBoolean());
      psRoot.addString("_sparcsVersion", xpsObjectReader.readString());
      // The two memory figures are consecutive longs, available first and then used, matching the
      // write order.
      psRoot.addLong("_maximumMemoryAvailable", xpsObjectReader.readLong());
      psRoot.addLong("_maximumMemoryUsed", xpsObjectReader.readLong());
      psRoot.addBoolean("_serverRtactcs", xpsObjectReader.readBoolean());

      psRoot.addBoolean("_serverAbb", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverSavcor", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverRefcon", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverTls", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverWherenet", xpsObjectReader.readBoolean());

      psRoot.addBoolean("_scheduling", xpsObjectReader.readBoolean());
      psRoot.addBoolean("_serverRdtBackup", xpsObjectReader.readBoolean());
      // _principalCheId is the only int besides _userId. It sits between booleans, so its width
      // and position must match the writeInt in toXpsObject.
      psRoot.addInteger("_principalCheId", xpsObjectReader.readInt());
      psRoot.addBoolean("_serverAutoCheOdbc", xpsObjectReader.readBoolean());
      // The last field read; any bytes after it are left unread.
      psRoot.addBoolean("_serverAuxiliaryPlanner", xpsObjectReader.readBoolean());


    }
    else {
      // For any other major version no field is read. The message names both version pairs and the
      // entity, is logged at error level, and the call fails with IllegalArgumentException.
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
    // originator string goes back through Originator.valueOf, so the getName value stored by
    // toBento must be one it accepts.
    XpsObjectMetadata metadata = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")), inBentoNode.getString("originatorId", "?"), inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"),  inBentoNode.getInteger("tableId"), inBentoNode.getLong("pkey"),  inBentoNode.getString("name"), inBentoNode.getInteger("objectVersion") );
    XpsObject psRoot = new XpsObject(metadata, 10);
    // Always stamps 1.2, so objects from here pass toBento's major check.
    psRoot.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    psRoot.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    // Unlike the header lookups, none of the thirty field getters supplies a default. The write
    // order below is the layout toBento reads.
    psRoot.writeInt(inBentoNode.getInteger("_userId"));
    // Instants are written with writeUTC, the counterpart of readUTC in toBento.
    psRoot.writeUTC(inBentoNode.getInstant("_lastLogin"));
    psRoot.writeUTC(inBentoNode.getInstant("_lastActivity"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_autoLoggedIn"));
    psRoot.writeString(inBentoNode.getString("_ipAddress"));

    psRoot.writeString(inBentoNode.getString("_message"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverMain"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverRdt"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverOdbc"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverMiv"));

    psRoot.writeBoolean(inBentoNode.getBoolean("_serverUmler"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverAbs"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverSaic"));
    psRoot.writeString(inBentoNode.getString("_tsClientIpAddress"));
    // Written as a long, followed by the _openVesselLock boolean, as toBento expects.
    psRoot.writeLong(inBentoNode.getLong("_openVesselReference"));

    psRoot.writeBoolean(inBentoNode.getBoolean("_openVesselLock"));
    psRoot.writeString(inBentoNode.getString("_sparcsVersion"));
    // Memory available is written before memory used; toBento reads them in that order.
    psRoot.writeLong(inBentoNode.getLong("_maximumMemoryAvailable"));
    psRoot.writeLong(inBentoNode.getLong("_maximumMemoryUsed"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverRtactcs"));

    psRoot.writeBoolean(inBentoNode.getBoolean("_serverAbb"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverSavcor"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverRefcon"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverTls"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverWherenet"));

    psRoot.writeBoolean(inBentoNode.getBoolean("_scheduling"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverRdtBackup"));
    // The int for _principalCheId between booleans must stay an int at this position to keep later
    // booleans aligned.
    psRoot.writeInt(inBentoNode.getInteger("_principalCheId"));
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverAutoCheOdbc"));
    // The last field written; toBento reads nothing after it.
    psRoot.writeBoolean(inBentoNode.getBoolean("_serverAuxiliaryPlanner"));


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
    // Null for any name outside the table, including the header attributes originator,
    // originatorId and userName.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * Returns the one shared converter; the class has no instance state to set up first.
   */
  public static SessionBentoConverter getInstance() {
    return INSTANCE;
  }
}
