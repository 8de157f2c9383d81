/*
 * Converts one kind of cached entity, named "Che" in its node, between an XpsObject's sequential
 * binary content and a BentoNode of named attributes, in both directions. toBento takes the header
 * fields from the object's metadata, then reads a major/minor schema version pair and every
 * content field in a fixed order; fields added in later minor versions are read only when the
 * record's minor version is new enough, and are otherwise filled with defaults. toXpsObject
 * rebuilds the metadata from the node's header attributes and writes the current version pair
 * followed by every field in that same order, using the same defaults for attributes the node
 * lacks. The read sequence in toBento and the write sequence in toXpsObject must stay in step.
 * getBizMetaField resolves an attribute name to its metafield through a static lookup table.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CheBizMetafield;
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
 * The class has no instance fields, so the single shared instance carries no per-call state; each
 * call works only on its argument and the static constants.
 */
@Immutable
@ThreadSafe
public final class CheBentoConverter implements IBentoConverter {

  /**
   * Lookup from the attribute names that toBento writes to the metafield identifiers they stand
   * for; getBizMetaField reads it. A new attribute added to both converters also needs an entry
   * here, or getBizMetaField returns null for it.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
  static {
    // Filled in a local map first and published only once wrapped as unmodifiable, so the shared
    // static table cannot be changed after class initialisation.
    HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
    // The first five keys are the metadata header attributes and map to the shared metafields;
    // every underscore-prefixed key below maps to an entity-specific metafield.
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
    map.put("_pool", CheBizMetafield.POOL);
    map.put("_pow", CheBizMetafield.POW);
    map.put("_vesselCode", CheBizMetafield.VESSEL_CODE);
    map.put("_mtsStatus", CheBizMetafield.MTS_STATUS);
    map.put("_ittDispatchMode", CheBizMetafield.ITT_DISPATCH_MODE);
    map.put("_terminal", CheBizMetafield.TERMINAL);
    map.put("_plannedTerminal", CheBizMetafield.PLANNED_TERMINAL);
    map.put("_mtsPlatformSize", CheBizMetafield.MTS_PLATFORM_SIZE);
    map.put("_rangeSelBlock", CheBizMetafield.RANGE_SEL_BLOCK);
    map.put("_rangeFirstRow", CheBizMetafield.RANGE_FIRST_ROW);
    map.put("_rangeLastRow", CheBizMetafield.RANGE_LAST_ROW);
    map.put("_rangeFirstColumn", CheBizMetafield.RANGE_FIRST_COLUMN);
    map.put("_rangeLastColumn", CheBizMetafield.RANGE_LAST_COLUMN);
    map.put("_allowedBoxes", CheBizMetafield.ALLOWED_BOXES);
    map.put("_nominatedChassisSectionIndex", CheBizMetafield.NOMINATED_CHASSIS_SECTION_INDEX);
    map.put("_alternativeRadioId", CheBizMetafield.ALTERNATIVE_RADIO_ID);
    map.put("_defaultEcCommunicator", CheBizMetafield.DEFAULT_EC_COMMUNICATOR);
    map.put("_currentEcCommunicator", CheBizMetafield.CURRENT_EC_COMMUNICATOR);
    map.put("_maximumWeight", CheBizMetafield.MAXIMUM_WEIGHT);
    map.put("_fullName", CheBizMetafield.FULL_NAME);
    map.put("_shortName", CheBizMetafield.SHORT_NAME);
    map.put("_defaultProgram", CheBizMetafield.DEFAULT_PROGRAM);
    map.put("_cheKind", CheBizMetafield.CHE_KIND);
    map.put("_cheOperatingMode", CheBizMetafield.CHE_OPERATING_MODE);
    map.put("_hasMdt", CheBizMetafield.HAS_MDT);
    map.put("_maximumHeight", CheBizMetafield.MAXIMUM_HEIGHT);
    map.put("_icon", CheBizMetafield.ICON);
    map.put("_cheId", CheBizMetafield.CHE_ID);
    map.put("_screenType", CheBizMetafield.SCREEN_TYPE);
    map.put("_screenHorizontal", CheBizMetafield.SCREEN_HORIZONTAL);
    map.put("_screenVertical", CheBizMetafield.SCREEN_VERTICAL);
    map.put("_numFunctionKeys", CheBizMetafield.NUM_FUNCTION_KEYS);
    map.put("_extendedAddress", CheBizMetafield.EXTENDED_ADDRESS);
    map.put("_maximumTeu", CheBizMetafield.MAXIMUM_TEU);
    map.put("_isInJobStepMode", CheBizMetafield.IS_IN_JOB_STEP_MODE);
    map.put("_assistState", CheBizMetafield.ASSIST_STATE);
    map.put("_scaleOn", CheBizMetafield.SCALE_ON);
    map.put("_noLoginRequired", CheBizMetafield.NO_LOGIN_REQUIRED);
    map.put("_automationActive", CheBizMetafield.AUTOMATION_ACTIVE);
    map.put("_dispatchRequested", CheBizMetafield.DISPATCH_REQUESTED);
    map.put("_sendsPdsWeight", CheBizMetafield.SENDS_PDS_WEIGHT);
    map.put("_suspendAutoDispatch", CheBizMetafield.SUSPEND_AUTO_DISPATCH);
    map.put("_twinCarryCapable", CheBizMetafield.TWIN_CARRY_CAPABLE);
    map.put("_manualDispatchPending", CheBizMetafield.MANUAL_DISPATCH_PENDING);
    map.put("_twinLiftCapable", CheBizMetafield.TWIN_LIFT_CAPABLE);
    map.put("_mtsDamaged", CheBizMetafield.MTS_DAMAGED);
    map.put("_usesPds", CheBizMetafield.USES_PDS);
    map.put("_configurableTrailer", CheBizMetafield.CONFIGURABLE_TRAILER);
    map.put("_inactiveQJobPending", CheBizMetafield.INACTIVE_Q_JOB_PENDING);
    map.put("_nominalLength20Capable", CheBizMetafield.NOMINAL_LENGTH_20_CAPABLE);
    map.put("_nominalLength40Capable", CheBizMetafield.NOMINAL_LENGTH_40_CAPABLE);
    map.put("_nominalLength45Capable", CheBizMetafield.NOMINAL_LENGTH_45_CAPABLE);
    map.put("_nominalLength24Capable", CheBizMetafield.NOMINAL_LENGTH_24_CAPABLE);
    map.put("_nominalLength48Capable", CheBizMetafield.NOMINAL_LENGTH_48_CAPABLE);
    map.put("_nominalLength53Capable", CheBizMetafield.NOMINAL_LENGTH_53_CAPABLE);
    map.put("_nominalLength30Capable", CheBizMetafield.NOMINAL_LENGTH_30_CAPABLE);
    map.put("_nominalLength60Capable", CheBizMetafield.NOMINAL_LENGTH_60_CAPABLE);
    map.put("_cheECStatePkey", CheBizMetafield.CHE_EC_STATE_PKEY);
    map.put("_twinDiffWgtAllowance", CheBizMetafield.TWIN_DIFF_WGT_ALLOWANCE);
    //version 3
    map.put("_scaleWeightUnit", CheBizMetafield.SCALE_WEIGHT_UNIT);
    //ver 7
    map.put("_tandemLiftCapable", CheBizMetafield.TANDEM_LIFT_CAPABLE);
    map.put("_maxTandemWeight", CheBizMetafield.MAX_TANDEM_WEIGHT);
    //ver 8
    map.put("_proximityRadius", CheBizMetafield.PROXIMITY_RADIUS);
    //ver 9
    map.put("_quadLiftCapable", CheBizMetafield.QUAD_LIFT_CAPABLE);
    map.put("_maxQuadWeight", CheBizMetafield.MAX_QUAD_WEIGHT);
    //ver 10
    map.put("_dispatchInfo", CheBizMetafield.DISPATCH_INFO);
    //ver 15
    map.put("_liftCapacity", CheBizMetafield.LIFT_CAPACITY);
    //ver 16
    map.put("_maximumWeightInKg", CheBizMetafield.MAXIMUM_WEIGHT_IN_KG);
    map.put("_maxQuadWeightInKg", CheBizMetafield.MAX_QUAD_WEIGHT_IN_KG);
    map.put("_maxTandemWeightInKg", CheBizMetafield.MAX_TANDEM_WEIGHT_IN_KG);
    map.put("_liftCapacityInKg", CheBizMetafield.LIFT_CAPACITY_IN_KG);
    //ver 18
    map.put("_twinDiffWgtAllowanceInKg", CheBizMetafield.TWIN_DIFF_WGT_ALLOWANCE_IN_KG);
    //ver 20
    map.put("_allowedChassisKinds", CheBizMetafield.ALLOWED_CHASSIS_KINDS);
    // ver 24
    map.put("_isAutomated", CheBizMetafield.IS_AUTOMATED);
    // The keys originator, originatorId and userName, which toBento also writes, are never added
    // here, so getBizMetaField returns null for them.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * Created during static initialisation, after ATTRIBUTE_TO_METAFIELD has been built above.
   */
  private static final CheBentoConverter INSTANCE = new CheBentoConverter();

  /**
   * The major version must match exactly when reading; toBento rejects any record whose stored
   * major version differs.
   */
  private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
  /**
   * Always written by toXpsObject, so every object it builds is read back by toBento with every
   * version-gated block taking its stream branch. No gate in toBento goes past 24, so minor
   * versions 24, 25 and 26 are read the same way.
   */
  private static final int ENTITY_SCHEMA_MINOR_VERSION = 26;

  /**
   * Used only to record a major-version mismatch before the exception is thrown.
   */
  private static final Logger LOGGER = Logger.getLogger(CheBentoConverter.class);

  //constructor is private to enforce single instance
  private CheBentoConverter() {
  }

  /**
   * Returns the same instance on every call; the private constructor prevents any other instance
   * from being created.
   */
  public static CheBentoConverter getInstance() {
    return INSTANCE;
  }

  /**
   * Fills the node in three stages: header attributes from the metadata, the fields every schema
   * version has, then the version-gated fields. Each gated field is read only if the minor version
   * includes it, otherwise it gets a default, so the resulting node always holds the same set of
   * attribute names.
   */
  @Override
  @NotNull
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // The node's name identifies the entity kind; all attributes below are added to this one node.
    final BentoNode node = new BentoNode("Che");
    //read the metadata fields
    final IXpsObjectReader objectReader = inXpsObject.getReader();
    // Header values come from the metadata rather than the reader, so the reader's first value is
    // the schema version.
    node.addLong("gkey", inXpsObject.meta().getGkey());
    node.addInteger("tableId", inXpsObject.meta().getTableId());
    node.addLong("pkey", inXpsObject.meta().getPkey());
    final String entityName = inXpsObject.meta().getEntityName();
    node.addString("name", entityName);
    node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
    // The originator is stored by name here and turned back into an Originator with valueOf in
    // toXpsObject.
    node.addString("originator", inXpsObject.getOriginator().getName());
    node.addString("originatorId", inXpsObject.getOriginatorId());
    node.addString("userName", inXpsObject.meta().getUserName());
    // data content
    final int entitySchemaMajorVersion = objectReader.readShort();
    final int entitySchemaMinorVersion = objectReader.readShort();
    // Only the major version is checked here; a different minor version is accepted and handled
    // field by field below. For example, a stored 2.3 gives the message "XpsObject has
    // incompatible major version 2.3; expected 1.26." followed by the entity name in brackets.
    if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
      //major version is different from expected: log an error, then throw.
      String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
              entitySchemaMajorVersion, entitySchemaMinorVersion,
              ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
              entityName);
      // Logged before throwing so the mismatch is recorded even if the caller handles the
      // IllegalArgumentException.
      LOGGER.error(message);
      throw new IllegalArgumentException(message);
    }
    // Fields from here through _nominalLength60Capable are read unconditionally, so they exist in
    // every accepted minor version; the add call matches each read's width (int, byte, string,
    // boolean).
    node.addInteger("_pool", objectReader.readInt());
    node.addInteger("_pow", objectReader.readInt());
    node.addString("_vesselCode", objectReader.readString());
    node.addByte("_mtsStatus", objectReader.readByte());
    node.addByte("_ittDispatchMode", objectReader.readByte());
    node.addString("_terminal", objectReader.readString());
    node.addString("_plannedTerminal", objectReader.readString());
    node.addByte("_mtsPlatformSize", objectReader.readByte());
    node.addString("_rangeSelBlock", objectReader.readString());
    node.addInteger("_rangeFirstRow", objectReader.readInt());
    node.addInteger("_rangeLastRow", objectReader.readInt());
    node.addInteger("_rangeFirstColumn", objectReader.readInt());
    node.addInteger("_rangeLastColumn", objectReader.readInt());
    node.addByte("_allowedBoxes", objectReader.readByte());
    node.addInteger("_nominatedChassisSectionIndex", objectReader.readInt());
    node.addInteger("_alternativeRadioId", objectReader.readInt());
    node.addByte("_defaultEcCommunicator", objectReader.readByte());
    node.addByte("_currentEcCommunicator", objectReader.readByte());
    node.addInteger("_maximumWeight", objectReader.readInt());
    node.addString("_fullName", objectReader.readString());
    node.addString("_shortName", objectReader.readString());
    node.addString("_defaultProgram", objectReader.readString());
    node.addByte("_cheKind", objectReader.readByte());
    node.addByte("_cheOperatingMode", objectReader.readByte());
    node.addBoolean("_hasMdt", objectReader.readBoolean());
    node.addInteger("_maximumHeight", objectReader.readInt());
    node.addInteger("_icon", objectReader.readInt());
    node.addInteger("_cheId", objectReader.readInt());
    node.addInteger("_screenType", objectReader.readInt());
    node.addByte("_screenHorizontal", objectReader.readByte());
    node.addByte("_screenVertical", objectReader.readByte());
    node.addByte("_numFunctionKeys", objectReader.readByte());
    node.addString("_extendedAddress", objectReader.readString());
    node.addInteger("_maximumTeu", objectReader.readInt());
    node.addBoolean("_isInJobStepMode", objectReader.readBoolean());
    node.addInteger("_assistState", objectReader.readInt());
    node.addBoolean("_scaleOn", objectReader.readBoolean());
    node.addBoolean("_noLoginRequired", objectReader.readBoolean());
    node.addBoolean("_automationActive", objectReader.readBoolean());
    node.addBoolean("_dispatchRequested", objectReader.readBoolean());
    node.addBoolean("_sendsPdsWeight", objectReader.readBoolean());
    node.addBoolean("_suspendAutoDispatch", objectReader.readBoolean());
    node.addBoolean("_twinCarryCapable", objectReader.readBoolean());
    node.addBoolean("_manualDispatchPending", objectReader.readBoolean());
    node.addBoolean("_twinLiftCapable", objectReader.readBoolean());
    node.addBoolean("_mtsDamaged", objectReader.readBoolean());
    node.addBoolean("_usesPds", objectReader.readBoolean());
    node.addBoolean("_configurableTrailer", objectReader.readBoolean());
    node.addBoolean("_inactiveQJobPending", objectReader.readBoolean());
    node.addBoolean("_nominalLength20Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength40Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength45Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength24Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength48Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength53Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength30Capable", objectReader.readBoolean());
    node.addBoolean("_nominalLength60Capable", objectReader.readBoolean());

    // Each block below follows the same pattern: if the record predates the minor version that
    // added the field, no bytes are consumed and a default is stored. For a minor version of 9,
    // the fields from _twinDiffWgtAllowance through _maxQuadWeight come from the stream, while
    // _dispatchInfo onward get their defaults.
    if (entitySchemaMinorVersion < 2) {
      // The same value is the fallback toXpsObject uses when the node lacks this attribute, so
      // both directions agree on the missing case.
      node.addInteger("_twinDiffWgtAllowance", 990); // default value of this attr
    } else {
      node.addInteger("_twinDiffWgtAllowance", objectReader.readInt());
    }

    //version 3
    if (entitySchemaMinorVersion < 3) {
      // Matches the fallback passed to getInteger for this attribute in toXpsObject.
      node.addInteger("_scaleWeightUnit", 7); // default value of this attr
    } else {
      node.addInteger("_scaleWeightUnit", objectReader.readInt());
    }

    //version 7
    if (entitySchemaMinorVersion < 7) {
      // Both fields of this block were added together, so they are either both read or both
      // defaulted; reading only one would misalign every later read.
      node.addBoolean("_tandemLiftCapable", false);
      node.addInteger("_maxTandemWeight", 0);
    } else {
      node.addBoolean("_tandemLiftCapable", objectReader.readBoolean());
      node.addInteger("_maxTandemWeight", objectReader.readInt());
    }

    //version 8
    if (entitySchemaMinorVersion < 8) {
      // Matches the fallback used for _proximityRadius in toXpsObject.
      node.addInteger("_proximityRadius", 60); // default value of this attr
    } else {
      node.addInteger("_proximityRadius", objectReader.readInt());
    }

    //version 9
    if (entitySchemaMinorVersion < 9) {
      node.addBoolean("_quadLiftCapable", false);
      node.addInteger("_maxQuadWeight", 0);
    } else {
      node.addBoolean("_quadLiftCapable", objectReader.readBoolean());
      node.addInteger("_maxQuadWeight", objectReader.readInt());
    }

    //version 10
    if (entitySchemaMinorVersion < 10) {
      // An empty string rather than null, matching the fallback given to getString in toXpsObject.
      node.addString("_dispatchInfo", ""); // default value of this attr
    } else {
      node.addString("_dispatchInfo", objectReader.readString());
    }

    //version 15
    if (entitySchemaMinorVersion < 15) {
      node.addInteger("_liftCapacity", 0); // default value of this attr
    } else {
      node.addInteger("_liftCapacity", objectReader.readInt());
    }

    //version 16
    if (entitySchemaMinorVersion < 16) {
      // All four kilogram values were added in the same minor version, so they are defaulted or
      // read as a group in this fixed order.
      node.addDouble("_maximumWeightInKg", 0);
      node.addDouble("_maxQuadWeightInKg", 0);
      node.addDouble("_maxTandemWeightInKg", 0);
      node.addDouble("_liftCapacityInKg", 0);
    } else {
      node.addDouble("_maximumWeightInKg", objectReader.readDouble());
      node.addDouble("_maxQuadWeightInKg", objectReader.readDouble());
      node.addDouble("_maxTandemWeightInKg", objectReader.readDouble());
      node.addDouble("_liftCapacityInKg", objectReader.readDouble());
    }

    //version 18
    if (entitySchemaMinorVersion < 18) {
      node.addDouble("_twinDiffWgtAllowanceInKg", 0);
    } else {
      node.addDouble("_twinDiffWgtAllowanceInKg", objectReader.readDouble());
    }

    //version 20
    if (entitySchemaMinorVersion < 20) {
      // The literal is cast so the byte-typed add is used, keeping the attribute's type the same
      // as when it is read from the stream.
      node.addByte("_allowedChassisKinds", (byte) 0);
    } else {
      node.addByte("_allowedChassisKinds", objectReader.readByte());
    }

    //version 24
    if (entitySchemaMinorVersion < 24) {
      // Last field read; nothing after the version-24 block is consumed from the reader.
      node.addBoolean("_isAutomated", false);
    } else {
      node.addBoolean("_isAutomated", objectReader.readBoolean());
    }

    // Every attribute added above is now present whatever the stored minor version, so toXpsObject
    // finds each of them.
    return node;
  }

  /**
   * Always writes the current schema version 1.26 and every field up to the latest one, whatever
   * version the node came from. Attributes that older records lacked are fetched with a default so
   * a node missing them still produces a complete record.
   */
  @Override
  @NotNull
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
    // The header attributes go into metadata rather than content; originatorId and userName fall
    // back to "?" when the node lacks them, while the other header attributes are requested
    // without a fallback.
    final XpsObjectMetadata meta = new XpsObjectMetadata(
            Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"), //NON-NLS
            inBentoNode.getString("userName", "?"), //NON-NLS
            inBentoNode.getLong("gkey"),
            inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion"));
    XpsObject xpsObject = new XpsObject(meta,10); //estimated content size
    // Written first so toBento's two readShort calls find the version pair before any field.
    xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
    // Writing the current minor version commits this method to writing every gated field below;
    // leaving one out would make toBento read past the content or misread later fields.
    xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
    // From here down, the write order mirrors the read order in toBento one for one.
    xpsObject.writeDBObjectID(inBentoNode.getInteger("_pool"));
    xpsObject.writeDBObjectID(inBentoNode.getInteger("_pow"));
    xpsObject.writeString(inBentoNode.getString("_vesselCode"));
    xpsObject.writeByte(inBentoNode.getByte("_mtsStatus"));
    xpsObject.writeByte(inBentoNode.getByte("_ittDispatchMode"));
    xpsObject.writeString(inBentoNode.getString("_terminal"));
    xpsObject.writeString(inBentoNode.getString("_plannedTerminal"));
    xpsObject.writeByte(inBentoNode.getByte("_mtsPlatformSize"));
    xpsObject.writeString(inBentoNode.getString("_rangeSelBlock"));
    xpsObject.writeInt(inBentoNode.getInteger("_rangeFirstRow"));
    xpsObject.writeInt(inBentoNode.getInteger("_rangeLastRow"));
    xpsObject.writeInt(inBentoNode.getInteger("_rangeFirstColumn"));
    xpsObject.writeInt(inBentoNode.getInteger("_rangeLastColumn"));
    xpsObject.writeByte(inBentoNode.getByte("_allowedBoxes"));
    xpsObject.writeInt(inBentoNode.getInteger("_nominatedChassisSectionIndex"));
    xpsObject.writeInt(inBentoNode.getInteger("_alternativeRadioId"));
    xpsObject.writeByte(inBentoNode.getByte("_defaultEcCommunicator"));
    xpsObject.writeByte(inBentoNode.getByte("_currentEcCommunicator"));
    xpsObject.writeInt(inBentoNode.getInteger("_maximumWeight"));
    xpsObject.writeString(inBentoNode.getString("_fullName"));
    xpsObject.writeString(inBentoNode.getString("_shortName"));
    xpsObject.writeString(inBentoNode.getString("_defaultProgram"));
    xpsObject.writeByte(inBentoNode.getByte("_cheKind"));
    xpsObject.writeByte(inBentoNode.getByte("_cheOperatingMode"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_hasMdt"));
    xpsObject.writeInt(inBentoNode.getInteger("_maximumHeight"));
    xpsObject.writeInt(inBentoNode.getInteger("_icon"));
    xpsObject.writeInt(inBentoNode.getInteger("_cheId"));
    xpsObject.writeInt(inBentoNode.getInteger("_screenType"));
    xpsObject.writeByte(inBentoNode.getByte("_screenHorizontal"));
    xpsObject.writeByte(inBentoNode.getByte("_screenVertical"));
    xpsObject.writeByte(inBentoNode.getByte("_numFunctionKeys"));
    xpsObject.writeString(inBentoNode.getString("_extendedAddress"));
    xpsObject.writeInt(inBentoNode.getInteger("_maximumTeu"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isInJobStepMode"));
    xpsObject.writeInt(inBentoNode.getInteger("_assistState"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_scaleOn"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_noLoginRequired"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_automationActive"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_dispatchRequested"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_sendsPdsWeight"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_suspendAutoDispatch"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_twinCarryCapable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_manualDispatchPending"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_twinLiftCapable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_mtsDamaged"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_usesPds"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_configurableTrailer"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_inactiveQJobPending"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength20Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength40Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength45Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength24Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength48Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength53Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength30Capable"));
    xpsObject.writeBoolean(inBentoNode.getBoolean("_nominalLength60Capable"));
    // From here on each getter supplies the same default toBento stores when the field predates
    // the record's minor version, so a node from an older record and a node lacking the attribute
    // give the same value.
    xpsObject.writeInt(inBentoNode.getInteger("_twinDiffWgtAllowance", 990));

    xpsObject.writeInt(inBentoNode.getInteger("_scaleWeightUnit", 7));

    //version 7
    xpsObject.writeBoolean(inBentoNode.getBoolean("_tandemLiftCapable", false));
    // Written straight after _tandemLiftCapable, keeping the version-7 pair in the order toBento
    // reads it.
    xpsObject.writeInt(inBentoNode.getInteger("_maxTandemWeight", 0));

    //version 8
    xpsObject.writeInt(inBentoNode.getInteger("_proximityRadius", 60));

    //version 9
    xpsObject.writeBoolean(inBentoNode.getBoolean("_quadLiftCapable", false));
    // Follows _quadLiftCapable, matching the read order of the version-9 pair.
    xpsObject.writeInt(inBentoNode.getInteger("_maxQuadWeight", 0));

    //version 10
    xpsObject.writeString(inBentoNode.getString("_dispatchInfo", ""));

    //version 15
    xpsObject.writeInt(inBentoNode.getInteger("_liftCapacity", 0));

    //version 16
    xpsObject.writeDouble(inBentoNode.getDouble("_maximumWeightInKg", 0));
    // The four kilogram doubles are written in the same order toBento reads them: maximum weight,
    // quad, tandem, lift capacity.
    xpsObject.writeDouble(inBentoNode.getDouble("_maxQuadWeightInKg", 0));
    xpsObject.writeDouble(inBentoNode.getDouble("_maxTandemWeightInKg", 0));
    xpsObject.writeDouble(inBentoNode.getDouble("_liftCapacityInKg", 0));

    //version 18
    xpsObject.writeDouble(inBentoNode.getDouble("_twinDiffWgtAllowanceInKg", 0));

    //version 20
    xpsObject.writeByte(inBentoNode.getByte("_allowedChassisKinds", (byte) 0));

    // version 24
    xpsObject.writeBoolean(inBentoNode.getBoolean("_isAutomated", false));

    // Holds the version pair and all content fields, so passing it back through toBento reproduces
    // every attribute the node held.
    return xpsObject;
  }

  /**
   * Returns null for any name not in ATTRIBUTE_TO_METAFIELD, including the header attributes
   * originator, originatorId and userName.
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
    // A plain lookup in the unmodifiable static map, so concurrent calls share nothing that can
    // change.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }
}
