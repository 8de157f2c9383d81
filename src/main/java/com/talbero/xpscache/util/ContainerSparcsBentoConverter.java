/*
 * Converts a container XpsObject, made of a metadata header and a sequential binary payload of
 * location, move, timing, twin, index and housekeeping attributes, into a BentoNode and back
 * again. toBento checks the major version and reads the fixed fields in order. Next it reads a
 * counted list of field updates into a child node. Last come the attributes added in minor
 * versions 2 to 4, which are read only when the stored version has them and otherwise filled with
 * defaults, so every node carries the full attribute set. toXpsObject always writes the current
 * 1.4 layout and uses the same defaults when the node lacks those attributes, so an older payload
 * that passes through both methods comes out in the 1.4 layout. getBizMetaField looks names up in
 * a fixed table, and one shared instance serves all callers.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.ContainerSparcsBizMetafield;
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
 * Utility class for serializing/deserializing Container Sparcs XpsObjects to/from Bento.
 */
@ThreadSafe
@Immutable
public final class ContainerSparcsBentoConverter implements IBentoConverter {

  /**
   * Keys are the Bento attribute names that toBento writes. "_fieldUpdates" maps to a single
   * metafield for the whole child list. The origin attributes originator, originatorId and
   * userName have no entry, so lookups of them return null.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  static {
    final HashMap<String, MetafieldId> map = new HashMap<>();
    map.put("gkey",                             XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId",                          XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey",                             XpsObjectSharedBizMetafield.P_KEY);
    map.put("name",                             XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion",                    XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_locType",                         ContainerSparcsBizMetafield.LOC_TYPE);
    map.put("_locId",                           ContainerSparcsBizMetafield.LOC_ID);
    map.put("_locSlot",                         ContainerSparcsBizMetafield.LOC_SLOT);
    map.put("_locOrientation",                  ContainerSparcsBizMetafield.LOC_ORIENTATION);
    map.put("_locPdsCoordinates",               ContainerSparcsBizMetafield.LOC_PDS_COORDINATES);
    map.put("_note",                            ContainerSparcsBizMetafield.NOTE);
    map.put("_stop",                            ContainerSparcsBizMetafield.STOP);
    map.put("_correctionOnly",                  ContainerSparcsBizMetafield.CORRECTION_ONLY);
    map.put("_hasMoveInfo",                     ContainerSparcsBizMetafield.HAS_MOVE_INFO);
    map.put("_moveKind",                        ContainerSparcsBizMetafield.MOVE_KIND);
    map.put("_distToStart",                     ContainerSparcsBizMetafield.DIST_TO_START);
    map.put("_distOfCarry",                     ContainerSparcsBizMetafield.DIST_OF_CARRY);
    map.put("_timeCarryComplete",               ContainerSparcsBizMetafield.TIME_CARRY_COMPLETE);
    map.put("_timeDispatch",                    ContainerSparcsBizMetafield.TIME_DISPATCH);
    map.put("_timeFetch",                       ContainerSparcsBizMetafield.TIME_FETCH);
    map.put("_timeDischarge",                   ContainerSparcsBizMetafield.TIME_DISCHARGE);
    map.put("_timePut",                         ContainerSparcsBizMetafield.TIME_PUT);
    map.put("_timeCarryCheFetchReady",          ContainerSparcsBizMetafield.TIME_CARRY_CHE_FETCH_READY);
    map.put("_timeCarryChePutReady",            ContainerSparcsBizMetafield.TIME_CARRY_CHE_PUT_READY);
    map.put("_timeCarryCheDispatch",            ContainerSparcsBizMetafield.TIME_CARRY_CHE_DISPATCH);
    map.put("_rehandleCount",                   ContainerSparcsBizMetafield.REHANDLE_COUNT);
    map.put("_twinFetch",                       ContainerSparcsBizMetafield.TWIN_FETCH);
    map.put("_twinCarry",                       ContainerSparcsBizMetafield.TWIN_CARRY);
    map.put("_twinPut",                         ContainerSparcsBizMetafield.TWIN_PUT);
    map.put("_restowAccount",                   ContainerSparcsBizMetafield.RESTOW_ACCOUNT);
    map.put("_serviceOrder",                    ContainerSparcsBizMetafield.SERVICE_ORDER);
    map.put("_restowReason",                    ContainerSparcsBizMetafield.RESTOW_REASON);
    map.put("_cheIndexFetch",                   ContainerSparcsBizMetafield.CHE_INDEX_FETCH);
    map.put("_cheIndexCarry",                   ContainerSparcsBizMetafield.CHE_INDEX_CARRY);
    map.put("_cheIndexPut",                     ContainerSparcsBizMetafield.CHE_INDEX_PUT);
    map.put("_unVerified",                      ContainerSparcsBizMetafield.UN_VERIFIED);
    map.put("_wiPow",                           ContainerSparcsBizMetafield.WI_POW);
    map.put("_wiBerth",                         ContainerSparcsBizMetafield.WI_BERTH);
    map.put("_fieldUpdates",                    ContainerSparcsBizMetafield.FIELD_UPDATES);
    map.put("_housekeepingCurrentSlot",         ContainerSparcsBizMetafield.HOUSEKEEPING_CURRENT_SLOT);
    map.put("_housekeepingFutureSlot",          ContainerSparcsBizMetafield.HOUSEKEEPING_FUTURE_SLOT);
    map.put("_housekeepingCurrentScore",        ContainerSparcsBizMetafield.HOUSEKEEPING_CURRENT_SCORE);
    map.put("_housekeepingFutureScore",         ContainerSparcsBizMetafield.HOUSEKEEPING_FUTURE_SCORE);
    map.put("_housekeepingTimeStamp",           ContainerSparcsBizMetafield.HOUSEKEEPING_TIME_STAMP);
    map.put("_projDischPort",                   ContainerSparcsBizMetafield.PROJ_DISCH_PORT);
    map.put("_autoCheSuitable",                 ContainerSparcsBizMetafield.AUTO_CHE_SUITABLE);
    // The table is wrapped as unmodifiable once it is filled, so the shared lookup cannot change
    // after the class loads.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  private static final ContainerSparcsBentoConverter INSTANCE = new ContainerSparcsBentoConverter();

  // Container sparcs entity schema version for cache serialization.
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * The minor version decides which trailing fields toBento reads: 2 added the five housekeeping
   * fields, 3 added _projDischPort and 4 added _autoCheSuitable. Adding a field in this scheme
   * means a new version-gated read at the end of toBento and a matching write at the end of
   * toXpsObject.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 4;

  private static final Logger LOGGER = Logger.getLogger(ContainerSparcsBentoConverter.class);

  private ContainerSparcsBentoConverter() {}

  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {

    final BentoNode node = new BentoNode("ContainerSparcs");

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

    // The version shorts lead the payload and must be consumed first. A different major version is
    // logged and rejected. The minor version is kept to gate the trailing reads below, so stamps
    // 1.1 through 1.4 are all accepted here.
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

    // This read sequence must match the write sequence in toXpsObject exactly, type for type,
    // because the reader has no field markers to resync on.
    node.addChar(         "_locType",               objectReader.readChar());
    node.addString(       "_locId",                 objectReader.readString());
    node.addString(       "_locSlot",               objectReader.readString());
    node.addByte(         "_locOrientation",        objectReader.readByte());
    node.addPoint3D(      "_locPdsCoordinates",     objectReader.readPoint3D());
    node.addString(       "_note",                  objectReader.readString());
    node.addBoolean(      "_stop",                  objectReader.readBoolean());
    node.addBoolean(      "_correctionOnly",        objectReader.readBoolean());
    node.addBoolean(      "_hasMoveInfo",           objectReader.readBoolean());
    node.addString(       "_moveKind",              objectReader.readString());
    node.addInteger(      "_distToStart",           objectReader.readInt());
    node.addInteger(      "_distOfCarry",           objectReader.readInt());
    // These eight timestamps come from readUTC and are stored as Bento instants, in the same fixed
    // order in which toXpsObject writes them with writeUTC.
    node.addInstant(      "_timeCarryComplete",     objectReader.readUTC());
    node.addInstant(      "_timeDispatch",          objectReader.readUTC());
    node.addInstant(      "_timeFetch",             objectReader.readUTC());
    node.addInstant(      "_timeDischarge",         objectReader.readUTC());
    node.addInstant(      "_timePut",               objectReader.readUTC());
    node.addInstant(      "_timeCarryCheFetchReady",objectReader.readUTC());
    node.addInstant(      "_timeCarryChePutReady",  objectReader.readUTC());
    node.addInstant(      "_timeCarryCheDispatch",  objectReader.readUTC());
    node.addInteger(      "_rehandleCount",         objectReader.readInt());
    node.addBoolean(      "_twinFetch",             objectReader.readBoolean());
    node.addBoolean(      "_twinCarry",             objectReader.readBoolean());
    node.addBoolean(      "_twinPut",               objectReader.readBoolean());
    node.addString(       "_restowAccount",         objectReader.readString());
    node.addString(       "_serviceOrder",          objectReader.readString());
    node.addString(       "_restowReason",          objectReader.readString());
    node.addInteger(      "_cheIndexFetch",         objectReader.readInt());
    node.addInteger(      "_cheIndexCarry",         objectReader.readInt());
    node.addInteger(      "_cheIndexPut",           objectReader.readInt());
    node.addBoolean(      "_unVerified",            objectReader.readBoolean());
    node.addString(       "_wiPow",                 objectReader.readString());
    node.addString(       "_wiBerth",               objectReader.readString());

    // The child node is added even when the count is zero, so the attribute is always present.
    // Element children are named by index, and each holds the int under "0" and the string under
    // "1". For example, a count of 2 reads int 2, then an int and a string, then another int and
    // string, producing children "0" and "1".
    final BentoNode arrayNode = node.addNewChildNode("_fieldUpdates");
    final int numElements = objectReader.readInt();
    for (int idx = 0; idx < numElements; ++idx) {
      final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
      subArrayNode.addInteger("0", objectReader.readInt());
      subArrayNode.addString( "1", objectReader.readString());
    }

    // For example, a payload stamped 1.1 takes this branch and the two placeholder branches below,
    // so it reads nothing after the field updates. These defaults are the same values toXpsObject
    // falls back on.
    if (entitySchemaMinorVersion < 2) {
      // These fields were not present in this version, so we need to insert placeholder values
      node.addString("_housekeepingCurrentSlot", "");
      node.addString("_housekeepingFutureSlot", "");
      node.addInteger("_housekeepingCurrentScore", 0);
      node.addInteger("_housekeepingFutureScore", 0);
      node.addInstant("_housekeepingTimeStamp", BentoInstant.parseStringToDate(null));
    }
    else {
      // These five reads follow the order of the housekeeping writes in toXpsObject: two strings,
      // two ints, then a timestamp.
      node.addString("_housekeepingCurrentSlot", objectReader.readString());
      node.addString("_housekeepingFutureSlot", objectReader.readString());
      node.addInteger("_housekeepingCurrentScore", objectReader.readInt());
      node.addInteger("_housekeepingFutureScore", objectReader.readInt());
      node.addInstant("_housekeepingTimeStamp", objectReader.readUTC());
    }

    // For example, a payload stamped 1.2 reads the housekeeping fields above but gets "" here and
    // false for _autoCheSuitable.
    if (entitySchemaMinorVersion < 3) {
      // This field was not present in this version, so we need to insert an empty
      // String value.
      node.addString("_projDischPort", "");
    }
    else {
      node.addString("_projDischPort", objectReader.readString());
    }

    // Any minor version of 4 or above takes the else branch. Nothing is read from the payload
    // after this boolean.
    if (entitySchemaMinorVersion < 4) {
      // This field was not present in this version, so we need to insert a default
      // boolean value.
      node.addBoolean("_autoCheSuitable", false);
    }
    else {
      node.addBoolean("_autoCheSuitable", objectReader.readBoolean());
    }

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

    // The current 1.4 stamp is written whatever version the node came from. The trailing writes
    // below always supply every field that version needs.
    xpsObject.writeShort(   ENTITY_SCHEMA_MAJOR_VERSION);
    xpsObject.writeShort(   ENTITY_SCHEMA_MINOR_VERSION);

    // This write order is the read order that toBento expects; moving or retyping any one write
    // would misalign every field after it.
    xpsObject.writeChar(    inBentoNode.getChar(          "_locType"));
    xpsObject.writeString(  inBentoNode.getString(        "_locId"));
    xpsObject.writeString(  inBentoNode.getString(        "_locSlot"));
    xpsObject.writeByte(    inBentoNode.getByte(          "_locOrientation"));
    xpsObject.writePoint3D( inBentoNode.getPoint3D(       "_locPdsCoordinates"));
    xpsObject.writeString(  inBentoNode.getString(        "_note"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_stop"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_correctionOnly"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_hasMoveInfo"));
    xpsObject.writeString(  inBentoNode.getString(        "_moveKind"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_distToStart"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_distOfCarry"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeCarryComplete"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeDispatch"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeFetch"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeDischarge"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timePut"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeCarryCheFetchReady"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeCarryChePutReady"));
    xpsObject.writeUTC(     inBentoNode.getInstant(       "_timeCarryCheDispatch"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_rehandleCount"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_twinFetch"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_twinCarry"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_twinPut"));
    xpsObject.writeString(  inBentoNode.getString(        "_restowAccount"));
    xpsObject.writeString(  inBentoNode.getString(        "_serviceOrder"));
    xpsObject.writeString(  inBentoNode.getString(        "_restowReason"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_cheIndexFetch"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_cheIndexCarry"));
    xpsObject.writeInt(     inBentoNode.getInteger(       "_cheIndexPut"));
    xpsObject.writeBoolean( inBentoNode.getBoolean(       "_unVerified"));
    xpsObject.writeString(  inBentoNode.getString(        "_wiPow"));
    xpsObject.writeString(  inBentoNode.getString(        "_wiBerth"));

    // When the node has no "_fieldUpdates" child, a count of 0 is written so that the list entry
    // is still present in the payload.
    final BentoNode arrayNode = inBentoNode.findNode("_fieldUpdates");
    if (arrayNode == null) {
      xpsObject.writeInt(0);
    }
    else {
      // The count comes from the number of children, and each child is looked up by its index
      // name, "0" up to count minus 1, which matches how toBento names them.
      final int numElements = arrayNode.getNodesCount();
      xpsObject.writeInt(numElements);
      for (int idx = 0; idx < numElements; ++idx) {
        final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
        xpsObject.writeInt(     subArrayNode.getInteger(  "0"));
        xpsObject.writeString(  subArrayNode.getString("1"));
      }
    }
    // Defaults here equal the placeholders toBento inserts for older versions. A node built from a
    // 1.1 payload, or one lacking these attributes, still yields a full 1.4 payload with "", 0,
    // the parseStringToDate(null) instant, "" and false.
    xpsObject.writeString(  inBentoNode.getString("_housekeepingCurrentSlot", ""));
    xpsObject.writeString(  inBentoNode.getString("_housekeepingFutureSlot", ""));
    xpsObject.writeInt(     inBentoNode.getInteger("_housekeepingCurrentScore", 0));
    xpsObject.writeInt(     inBentoNode.getInteger("_housekeepingFutureScore", 0));
    xpsObject.writeUTC(     inBentoNode.getInstant("_housekeepingTimeStamp", BentoInstant.parseStringToDate(null)));
    xpsObject.writeString(  inBentoNode.getString("_projDischPort", ""));
    xpsObject.writeBoolean( inBentoNode.getBoolean("_autoCheSuitable", false));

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
  public static ContainerSparcsBentoConverter getInstance() {
    return INSTANCE;
  }
}
