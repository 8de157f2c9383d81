/*
 * Converts one container record between two forms: a positional binary XpsObject stream and a tree
 * of named attributes in a BentoNode. toBento copies metadata from meta() and the originator
 * accessors, checks a leading pair of version shorts, then pulls each attribute off the object's
 * reader in one fixed sequence and gives each a name. toXpsObject walks the same sequence over the
 * node's attributes and writes them, so the two methods must list the same fields in the same
 * order with matching types. Reading rejects any major version other than 1 and fills defaults for
 * fields newer than the stored minor version, while writing always stamps 1.20 and writes every
 * field. A static name-to-metafield table answers getBizMetaField, and the class is reached
 * through one shared instance that holds no per-instance state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.ContainerArgoBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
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
 * Transforms a Container XpsObject into a Container BentoNode, and vice versa
 **/
@ThreadSafe
@Immutable
final public class ContainerArgoBentoConverter implements IBentoConverter {
    /**
     * Maps each attribute name to the business metafield it stands for, and getBizMetaField only
     * ever reads it. The metadata names map to shared metafields and the underscore names to
     * container metafields. "originator", "originatorId" and "userName" are written by toBento but
     * have no entry, so lookups for them return null. A field added to both converter methods but
     * not added here will also return null from getBizMetaField.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        // Built in a plain HashMap while the class initialises and then wrapped read-only, so the
        // key set is fixed once the class has loaded. If a key were put twice below, the later put
        // would replace the earlier metafield without any warning.
        Map<String, MetafieldId> temp = new HashMap<>();
        // The first five keys name the attributes toBento takes from the object's metadata rather
        // than from its stream, and they map to the shared metafield set instead of the
        // container-specific one.
        temp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        temp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        temp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        temp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        temp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        // Every key from here on is an underscore-prefixed container attribute. The order of these
        // puts has no effect, because the table is only ever queried by exact name.
        temp.put("_bundleKey", ContainerArgoBizMetafield.BUNDLE_KEY);
        temp.put("_updateTime", ContainerArgoBizMetafield.UPDATE_TIME);
        temp.put("_lastMoveTime", ContainerArgoBizMetafield.LAST_MOVE_TIME);
        temp.put("_preferCelsiusTemp", ContainerArgoBizMetafield.PREFER_CELSIUS_TEMP);
        temp.put("_desiredOnPowerState", ContainerArgoBizMetafield.DESIRED_ON_POWER_STATE);
        temp.put("_sentReeferRequest", ContainerArgoBizMetafield.SENT_REEFER_REQUEST);
        temp.put("_od", ContainerArgoBizMetafield.OD);
        temp.put("_tynes", ContainerArgoBizMetafield.TYNES);
        temp.put("_liveReefer", ContainerArgoBizMetafield.LIVE_REEFER);
        temp.put("_damage", ContainerArgoBizMetafield.DAMAGE);
        temp.put("_hold1", ContainerArgoBizMetafield.HOLD_1);
        temp.put("_hold2", ContainerArgoBizMetafield.HOLD_2);
        temp.put("_hold3", ContainerArgoBizMetafield.HOLD_3);
        temp.put("_changed", ContainerArgoBizMetafield.CHANGED);
        temp.put("_folded", ContainerArgoBizMetafield.FOLDED);
        temp.put("_cou", ContainerArgoBizMetafield.COU);
        temp.put("_unVerified", ContainerArgoBizMetafield.UN_VERIFIED);
        temp.put("_multHazard", ContainerArgoBizMetafield.MULT_HAZARD);
        temp.put("_onPower", ContainerArgoBizMetafield.ON_POWER);
        temp.put("_wasDelivered", ContainerArgoBizMetafield.WAS_DELIVERED);
        temp.put("_addSlaveHeights", ContainerArgoBizMetafield.ADD_SLAVE_HEIGHTS);
        temp.put("_transferableRelease", ContainerArgoBizMetafield.TRANSFERABLE_RELEASE);
        temp.put("_validateReleaseGroup", ContainerArgoBizMetafield.VALIDATE_RELEASE_GROUP);
        temp.put("_wheeledCare", ContainerArgoBizMetafield.WHEELED_CARE);
        temp.put("_mustPlanToWheels", ContainerArgoBizMetafield.MUST_PLAN_TO_WHEELS);
        temp.put("_specialBox", ContainerArgoBizMetafield.SPECIAL_BOX);
        temp.put("_addSlaveWeights", ContainerArgoBizMetafield.ADD_SLAVE_WEIGHTS);
        temp.put("_verifiedLoadList", ContainerArgoBizMetafield.VERIFIED_LOAD_LIST);
        temp.put("_plugProjection", ContainerArgoBizMetafield.PLUG_PROJECTION);
        temp.put("_stop", ContainerArgoBizMetafield.STOP);
        temp.put("_equipmentHeight", ContainerArgoBizMetafield.EQUIPMENT_HEIGHT);
        temp.put("_weight", ContainerArgoBizMetafield.WEIGHT);
        temp.put("_weightAdvised", ContainerArgoBizMetafield.WEIGHT_ADVISED);
        temp.put("_weightGateMeasured", ContainerArgoBizMetafield.WEIGHT_GATE_MEASURED);
        temp.put("_weightYardMeasured", ContainerArgoBizMetafield.WEIGHT_YARD_MEASURED);
        temp.put("_reeferTemp", ContainerArgoBizMetafield.REEFER_TEMP);
        temp.put("_upperReeferTemp", ContainerArgoBizMetafield.UPPER_REEFER_TEMP);
        temp.put("_lowerReeferTemp", ContainerArgoBizMetafield.LOWER_REEFER_TEMP);
        temp.put("_overdimensionTop", ContainerArgoBizMetafield.OVERDIMENSION_TOP);
        temp.put("_overdimensionRight", ContainerArgoBizMetafield.OVERDIMENSION_RIGHT);
        temp.put("_overdimensionLeft", ContainerArgoBizMetafield.OVERDIMENSION_LEFT);
        temp.put("_overdimensionFront", ContainerArgoBizMetafield.OVERDIMENSION_FRONT);
        temp.put("_overdimensionBack", ContainerArgoBizMetafield.OVERDIMENSION_BACK);
        temp.put("_arriveVisit", ContainerArgoBizMetafield.ARRIVE_VISIT);
        temp.put("_departVisit", ContainerArgoBizMetafield.DEPART_VISIT);
        temp.put("_qArrive", ContainerArgoBizMetafield.Q_ARRIVE);
        temp.put("_qDepart", ContainerArgoBizMetafield.Q_DEPART);
        temp.put("_qCategory", ContainerArgoBizMetafield.Q_CATEGORY);
        temp.put("_qStatus", ContainerArgoBizMetafield.Q_STATUS);
        temp.put("_qReeferType", ContainerArgoBizMetafield.Q_REEFER_TYPE);
        temp.put("_qRehandle", ContainerArgoBizMetafield.Q_REHANDLE);
        temp.put("_qHazStowReq", ContainerArgoBizMetafield.Q_HAZ_STOW_REQ);
        temp.put("_qEquipmentType", ContainerArgoBizMetafield.Q_EQUIPMENT_TYPE);
        temp.put("_qCheckDigit", ContainerArgoBizMetafield.Q_CHECK_DIGIT);
        temp.put("_qFtxQualifier", ContainerArgoBizMetafield.Q_FTX_QUALIFIER);
        temp.put("_equipmentId", ContainerArgoBizMetafield.EQUIPMENT_ID);
        temp.put("_bookingNumber", ContainerArgoBizMetafield.BOOKING_NUMBER);
        temp.put("_service", ContainerArgoBizMetafield.SERVICE);
        temp.put("_equipmentType", ContainerArgoBizMetafield.EQUIPMENT_TYPE);
        temp.put("_loadPort", ContainerArgoBizMetafield.LOAD_PORT);
        temp.put("_dischargePort", ContainerArgoBizMetafield.DISCHARGE_PORT);
        temp.put("_destination", ContainerArgoBizMetafield.DESTINATION);
        temp.put("_origin", ContainerArgoBizMetafield.ORIGIN);
        temp.put("_equipmentFeature", ContainerArgoBizMetafield.EQUIPMENT_FEATURE);
        temp.put("_lineOperator", ContainerArgoBizMetafield.LINE_OPERATOR);
        temp.put("_group", ContainerArgoBizMetafield.GROUP);
        temp.put("_stow1", ContainerArgoBizMetafield.STOW_1);
        temp.put("_stow2", ContainerArgoBizMetafield.STOW_2);
        temp.put("_stow3", ContainerArgoBizMetafield.STOW_3);
        temp.put("_commodity", ContainerArgoBizMetafield.COMMODITY);
        temp.put("_remarks", ContainerArgoBizMetafield.REMARKS);
        // Like "_flexStringsCntr", this attribute is converted through the XpsObjectConverterUtil
        // array helpers rather than a single reader call, but it still resolves to one metafield
        // by its plain name.
        temp.put("_hazards", ContainerArgoBizMetafield.HAZARDS);
        temp.put("_userValidated1", ContainerArgoBizMetafield.USER_VALIDATED_1);
        temp.put("_userValidated2", ContainerArgoBizMetafield.USER_VALIDATED_2);
        temp.put("_userValidated3", ContainerArgoBizMetafield.USER_VALIDATED_3);
        temp.put("_user1", ContainerArgoBizMetafield.USER_1);
        temp.put("_user2", ContainerArgoBizMetafield.USER_2);
        temp.put("_user3", ContainerArgoBizMetafield.USER_3);
        temp.put("_user4", ContainerArgoBizMetafield.USER_4);
        temp.put("_user5", ContainerArgoBizMetafield.USER_5);
        temp.put("_user6", ContainerArgoBizMetafield.USER_6);
        temp.put("_user7", ContainerArgoBizMetafield.USER_7);
        temp.put("_user8", ContainerArgoBizMetafield.USER_8);
        temp.put("_user9", ContainerArgoBizMetafield.USER_9);
        temp.put("_user10", ContainerArgoBizMetafield.USER_10);
        temp.put("_userA", ContainerArgoBizMetafield.USERA);
        temp.put("_userB", ContainerArgoBizMetafield.USERB);
        temp.put("_userC", ContainerArgoBizMetafield.USERC);
        temp.put("_userD", ContainerArgoBizMetafield.USERD);
        temp.put("_userE", ContainerArgoBizMetafield.USERE);
        temp.put("_userF", ContainerArgoBizMetafield.USERF);
        temp.put("_userG", ContainerArgoBizMetafield.USERG);
        temp.put("_userH", ContainerArgoBizMetafield.USERH);
        temp.put("_userI", ContainerArgoBizMetafield.USERI);
        temp.put("_userJ", ContainerArgoBizMetafield.USERJ);
        temp.put("_userK", ContainerArgoBizMetafield.USERK);
        temp.put("_userL", ContainerArgoBizMetafield.USERL);
        temp.put("_userM", ContainerArgoBizMetafield.USERM);
        temp.put("_userN", ContainerArgoBizMetafield.USERN);
        temp.put("_userO", ContainerArgoBizMetafield.USERO);
        temp.put("_hostKey", ContainerArgoBizMetafield.HOST_KEY);
        temp.put("_chassis", ContainerArgoBizMetafield.CHASSIS);
        temp.put("_transId", ContainerArgoBizMetafield.TRANS_ID);
        temp.put("_ufvFlexDate1", ContainerArgoBizMetafield.UFV_FLEX_DATE_1);
        temp.put("_ufvFlexDate2", ContainerArgoBizMetafield.UFV_FLEX_DATE_2);
        temp.put("_ufvFlexDate3", ContainerArgoBizMetafield.UFV_FLEX_DATE_3);
        temp.put("_ufvFlexDate4", ContainerArgoBizMetafield.UFV_FLEX_DATE_4);
        temp.put("_ufvFlexDate5", ContainerArgoBizMetafield.UFV_FLEX_DATE_5);
        temp.put("_ufvFlexDate6", ContainerArgoBizMetafield.UFV_FLEX_DATE_6);
        temp.put("_ufvFlexDate7", ContainerArgoBizMetafield.UFV_FLEX_DATE_7);
        temp.put("_ufvFlexDate8", ContainerArgoBizMetafield.UFV_FLEX_DATE_8);
        temp.put("_rnDTime", ContainerArgoBizMetafield.RN_D_TIME);
        temp.put("_yardInTime", ContainerArgoBizMetafield.YARD_IN_TIME);
        temp.put("_yardOutTime", ContainerArgoBizMetafield.YARD_OUT_TIME);
        temp.put("_appointmentTime", ContainerArgoBizMetafield.APPOINTMENT_TIME);
        temp.put("_userTime", ContainerArgoBizMetafield.USER_TIME);
        temp.put("_lastReeferTime", ContainerArgoBizMetafield.LAST_REEFER_TIME);
        temp.put("_lastReeferTemp", ContainerArgoBizMetafield.LAST_REEFER_TEMP);
        temp.put("_inventoryTime", ContainerArgoBizMetafield.INVENTORY_TIME);
        temp.put("_bundledOn", ContainerArgoBizMetafield.BUNDLED_ON);
        temp.put("_tareWeight", ContainerArgoBizMetafield.TARE_WEIGHT);
        temp.put("_payload", ContainerArgoBizMetafield.PAYLOAD);
        temp.put("_equipRequestId", ContainerArgoBizMetafield.EQUIP_REQUEST_ID);
        temp.put("_containerPositionGkey", ContainerArgoBizMetafield.CONTAINER_POSITION_GKEY);
        temp.put("_note", ContainerArgoBizMetafield.NOTE);
        // "_bundleSlaves" resolves to a single metafield even though toBento stores it as a child
        // node of indexed entries rather than as one scalar value.
        temp.put("_bundleSlaves", ContainerArgoBizMetafield.BUNDLE_SLAVES);
        temp.put("_damageCode", ContainerArgoBizMetafield.DAMAGE_CODE);
        temp.put("_visitState", ContainerArgoBizMetafield.VISIT_STATE);
        temp.put("_transitState", ContainerArgoBizMetafield.TRANSIT_STATE);
        temp.put("_fireCode", ContainerArgoBizMetafield.FIRE_CODE);
        temp.put("_drayStatus", ContainerArgoBizMetafield.DRAY_STATUS);
        temp.put("_seal1", ContainerArgoBizMetafield.SEAL_1);
        temp.put("_seal2", ContainerArgoBizMetafield.SEAL_2);
        temp.put("_seal3", ContainerArgoBizMetafield.SEAL_3);
        temp.put("_seal4", ContainerArgoBizMetafield.SEAL_4);
        temp.put("_positionOnTruck", ContainerArgoBizMetafield.POSITION_ON_TRUCK);
        temp.put("_truckLicense", ContainerArgoBizMetafield.TRUCK_LICENSE);
        temp.put("_truckCompany", ContainerArgoBizMetafield.TRUCK_COMPANY);
        temp.put("_truckDriver", ContainerArgoBizMetafield.TRUCK_DRIVER);
        temp.put("_customsAgent", ContainerArgoBizMetafield.CUSTOMS_AGENT);
        temp.put("_shipper", ContainerArgoBizMetafield.SHIPPER);
        temp.put("_consignee", ContainerArgoBizMetafield.CONSIGNEE);
        temp.put("_exchangeLane", ContainerArgoBizMetafield.EXCHANGE_LANE);
        temp.put("_containerGrade", ContainerArgoBizMetafield.CONTAINER_GRADE);
        temp.put("_importDelivGroup", ContainerArgoBizMetafield.IMPORT_DELIV_GROUP);
        temp.put("_eCn", ContainerArgoBizMetafield.E_CN);
        temp.put("_reeferComment", ContainerArgoBizMetafield.REEFER_COMMENT);
        temp.put("_deliveryTask", ContainerArgoBizMetafield.DELIVERY_TASK);
        temp.put("_opdPort1", ContainerArgoBizMetafield.OPD_PORT_1);
        temp.put("_billOfLading", ContainerArgoBizMetafield.BILL_OF_LADING);
        temp.put("_boxStrength", ContainerArgoBizMetafield.BOX_STRENGTH);
        temp.put("_lowBillOfLading", ContainerArgoBizMetafield.LOW_BILL_OF_LADING);
        temp.put("_bookingRelease", ContainerArgoBizMetafield.BOOKING_RELEASE);
        temp.put("_containerCondition", ContainerArgoBizMetafield.CONTAINER_CONDITION);
        temp.put("_facilityId", ContainerArgoBizMetafield.FACILITY_ID);
        temp.put("_locOrientation", ContainerArgoBizMetafield.LOC_ORIENTATION);
        temp.put("_flexStringsCntr", ContainerArgoBizMetafield.FLEX_STRINGS_CNTR);
        // Entries from here to the end name the attributes that toBento gates on the stored minor
        // version, from 2 up to 20. Older objects still get these names in the node, carrying
        // default values.
        temp.put("_userValidated4", ContainerArgoBizMetafield.USER_VALIDATED_4);
        temp.put("_userValidated5", ContainerArgoBizMetafield.USER_VALIDATED_5);
        temp.put("_mnRStatus", ContainerArgoBizMetafield.MN_R_STATUS);
        temp.put("_directHandling", ContainerArgoBizMetafield.DIRECT_HANDLING);
        temp.put("_chassisType", ContainerArgoBizMetafield.CHASSIS_TYPE);
        temp.put("_chassisLineOp", ContainerArgoBizMetafield.CHASSIS_LINE_OP);
        temp.put("_n4StowFactor", ContainerArgoBizMetafield.N4_STOW_FACTOR);
        temp.put("_railRASPriorityContainer", ContainerArgoBizMetafield.RAIL_RAS_PRIORITY_CONTAINER);
        temp.put("_reservedForCheId", ContainerArgoBizMetafield.RESERVED_FOR_CHE_ID);
        temp.put("_housekeepingCurrentSlot", ContainerArgoBizMetafield.HOUSEKEEPING_CURRENT_SLOT);
        temp.put("_housekeepingFutureSlot", ContainerArgoBizMetafield.HOUSEKEEPING_FUTURE_SLOT);
        temp.put("_housekeepingCurrentScore", ContainerArgoBizMetafield.HOUSEKEEPING_CURRENT_SCORE);
        temp.put("_housekeepingFutureScore", ContainerArgoBizMetafield.HOUSEKEEPING_FUTURE_SCORE);
        temp.put("_housekeepingTimeStamp", ContainerArgoBizMetafield.HOUSEKEEPING_TIME_STAMP);
        temp.put("_n4StackingFactor", ContainerArgoBizMetafield.N4_STACKING_FACTOR);
        temp.put("_n4SectionFactor", ContainerArgoBizMetafield.N4_SECTION_FACTOR);
        temp.put("_tankRailType", ContainerArgoBizMetafield.TANK_RAIL_TYPE);
        temp.put("_n4OptimalRailTZSlot", ContainerArgoBizMetafield.N4_OPTIMAL_RAIL_TZ_SLOT);
        temp.put("_emptySelectionTime", ContainerArgoBizMetafield.EMPTY_SELECTION_TIME);
        temp.put("_opdPort2", ContainerArgoBizMetafield.OPD_PORT_2);
        temp.put("_opdPort3", ContainerArgoBizMetafield.OPD_PORT_3);
        temp.put("_carrierIncompatibilityReason", ContainerArgoBizMetafield.CARRIER_INCOMPATIBILITY_REASON);
        temp.put("_projDischPort", ContainerArgoBizMetafield.PROJ_DISCH_PORT);
		temp.put("_archCommodity", ContainerArgoBizMetafield.ARCH_COMMODITY);
        temp.put("_railConeStatus", ContainerArgoBizMetafield.RAIL_CONE_STATUS);
		temp.put("_unitCombo", ContainerArgoBizMetafield.UNIT_COMBO);
		temp.put("_eqUnitRole", ContainerArgoBizMetafield.EQ_UNIT_ROLE);
        temp.put("_n4SegregationFactor", ContainerArgoBizMetafield.N4_SEGREGATION_FACTOR);
        temp.put("_autoCheSuitable", ContainerArgoBizMetafield.AUTO_CHE_SUITABLE);
        // After wrapping, put or remove on the shared table throws UnsupportedOperationException.
        // temp is not referenced anywhere after this line, so no code path can change the contents
        // later.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(temp);
    }

    /**
     * The converter handed out by getInstance, created eagerly when the class initialises. The
     * class declares no instance fields, so this one object carries nothing that differs between
     * calls.
     */
    private static final ContainerArgoBentoConverter INSTANCE = new ContainerArgoBentoConverter();

    /**
     * Written into every XpsObject produced here and required of every object read. toBento throws
     * when the stored major version differs, so changing this value makes every previously stored
     * object unreadable by this class.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * The highest minor version this class knows. Each step appends fields at the end of the
     * stream. toXpsObject always writes this value and every field, while toBento reads a field
     * only when the stored minor version is at least the step that introduced it. Adding a field
     * means raising this to 21, appending the write at the end of toXpsObject, and appending a
     * matching "< 21" branch at the end of toBento.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 20;

    /**
     * Used only to log the major-version mismatch in toBento, immediately before the same message
     * is thrown.
     */
    private final static Logger LOGGER = Logger.getLogger(ContainerArgoBentoConverter.class);

    /**
     * Private, so getInstance is the only way to obtain a converter. Both conversion methods work
     * solely from their argument and the static constants.
     */
    private ContainerArgoBentoConverter() {
    }

    /**
     * Builds the node in three stages: copy the metadata, check the schema version, then read
     * every attribute off the reader in stream order. The reader is positional, so each readX call
     * consumes the next value and must use the type that was written there. One mismatched type or
     * one skipped read shifts every later field. A minor version above 20 passes the check, and
     * only the fields known here are read.
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        // The root node is named "Container". Every scalar attribute below is added directly to
        // it, and _bundleSlaves becomes a nested child of it.
        final BentoNode node = new BentoNode("Container");

        // Fetched once and shared by all reads below, since each read advances its position. The
        // metadata block that follows takes nothing from this reader, so the first values it
        // yields are the two version shorts.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        // Part 1: process metadata.
        node.addLong("gkey", inXpsObject.meta().getGkey());
        // gkey and pkey go in as longs, while tableId and objectVersion go in as ints. toXpsObject
        // reads them back with getLong and getInteger when it builds the metadata, so these types
        // have to stay aligned with that constructor call.
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        // Kept in a local because the version-mismatch message below also names the entity.
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName); // note that attribute "name" in Bento corresponds to meta().getEntityName()
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // Stored by name because toXpsObject turns it back with Originator.valueOf, so the text
        // kept here must be one that method accepts. On the way back it has no fallback, unlike
        // originatorId and userName, which fall back to "?".
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Part 2: read entity schema version
        final int entitySchemaMajorVersion = objectReader.readShort();
        // Both shorts widen to int. They are checked before any attribute is read, so a rejected
        // object leaves only this local, partly filled node behind, and it is discarded when the
        // exception propagates.
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version has to match exactly. Example: a stored 1.12 passes and is read
        // with defaults for every field from minor 13 onward. A stored 2.0 fails with the message
        // "XpsObject has incompatible major version 2.0; expected 1.20." followed by the entity
        // name in brackets.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            // The caller receives an IllegalArgumentException whose message is the same text that
            // was just logged.
            throw new IllegalArgumentException(message);
        }

        // Part 3: read the attributes (the read order must match the write order in toXpsObject)
        node.addInteger("_bundleKey", objectReader.readInt());
        // Each timestamp pairs readUTC here with writeUTC and getInstant in toXpsObject. The node
        // stores the value as an instant attribute rather than as a raw number.
        node.addInstant("_updateTime", objectReader.readUTC());
        node.addInstant("_lastMoveTime", objectReader.readUTC());
        // Twenty-seven booleans run back to back, from _preferCelsiusTemp through _stop.
        // Inserting, removing or reordering one here without the same change in toXpsObject would
        // misassign the later booleans and shift every value after them.
        node.addBoolean("_preferCelsiusTemp", objectReader.readBoolean());
        node.addBoolean("_desiredOnPowerState", objectReader.readBoolean());
        node.addBoolean("_sentReeferRequest", objectReader.readBoolean());
        node.addBoolean("_od", objectReader.readBoolean());
        node.addBoolean("_tynes", objectReader.readBoolean());
        node.addBoolean("_liveReefer", objectReader.readBoolean());
        node.addBoolean("_damage", objectReader.readBoolean());
        node.addBoolean("_hold1", objectReader.readBoolean());
        node.addBoolean("_hold2", objectReader.readBoolean());
        node.addBoolean("_hold3", objectReader.readBoolean());
        node.addBoolean("_changed", objectReader.readBoolean());
        node.addBoolean("_folded", objectReader.readBoolean());
        node.addBoolean("_cou", objectReader.readBoolean());
        node.addBoolean("_unVerified", objectReader.readBoolean());
        node.addBoolean("_multHazard", objectReader.readBoolean());
        node.addBoolean("_onPower", objectReader.readBoolean());
        node.addBoolean("_wasDelivered", objectReader.readBoolean());
        node.addBoolean("_addSlaveHeights", objectReader.readBoolean());
        node.addBoolean("_transferableRelease", objectReader.readBoolean());
        node.addBoolean("_validateReleaseGroup", objectReader.readBoolean());
        node.addBoolean("_wheeledCare", objectReader.readBoolean());
        node.addBoolean("_mustPlanToWheels", objectReader.readBoolean());
        node.addBoolean("_specialBox", objectReader.readBoolean());
        node.addBoolean("_addSlaveWeights", objectReader.readBoolean());
        node.addBoolean("_verifiedLoadList", objectReader.readBoolean());
        node.addBoolean("_plugProjection", objectReader.readBoolean());
        node.addBoolean("_stop", objectReader.readBoolean());
        // Five ints follow for the height and the four weight fields, then three floats for the
        // temperatures, then five ints for the overdimensions. Each readX must match the width
        // written at that position in toXpsObject.
        node.addInteger("_equipmentHeight", objectReader.readInt());
        node.addInteger("_weight", objectReader.readInt());
        node.addInteger("_weightAdvised", objectReader.readInt());
        node.addInteger("_weightGateMeasured", objectReader.readInt());
        node.addInteger("_weightYardMeasured", objectReader.readInt());
        // The three temperatures travel as floats in both directions (readFloat and addFloat here,
        // getFloat and writeFloat in toXpsObject), so they keep float precision through a round
        // trip.
        node.addFloat("_reeferTemp", objectReader.readFloat());
        node.addFloat("_upperReeferTemp", objectReader.readFloat());
        node.addFloat("_lowerReeferTemp", objectReader.readFloat());
        node.addInteger("_overdimensionTop", objectReader.readInt());
        node.addInteger("_overdimensionRight", objectReader.readInt());
        node.addInteger("_overdimensionLeft", objectReader.readInt());
        node.addInteger("_overdimensionFront", objectReader.readInt());
        node.addInteger("_overdimensionBack", objectReader.readInt());
        // These two visit strings sit before the char block and are separate from the long string
        // run that starts at _equipmentId. Moving them would break alignment with toXpsObject.
        node.addString("_arriveVisit", objectReader.readString());
        node.addString("_departVisit", objectReader.readString());
        // Ten single chars, _qArrive through _qFtxQualifier, each taken with readChar and written
        // back with writeChar at the same position.
        node.addChar("_qArrive", objectReader.readChar());
        node.addChar("_qDepart", objectReader.readChar());
        node.addChar("_qCategory", objectReader.readChar());
        node.addChar("_qStatus", objectReader.readChar());
        node.addChar("_qReeferType", objectReader.readChar());
        node.addChar("_qRehandle", objectReader.readChar());
        node.addChar("_qHazStowReq", objectReader.readChar());
        node.addChar("_qEquipmentType", objectReader.readChar());
        node.addChar("_qCheckDigit", objectReader.readChar());
        node.addChar("_qFtxQualifier", objectReader.readChar());
        // Sixteen plain strings, from _equipmentId through _remarks, in a fixed order that
        // toXpsObject repeats.
        node.addString("_equipmentId", objectReader.readString());
        node.addString("_bookingNumber", objectReader.readString());
        node.addString("_service", objectReader.readString());
        node.addString("_equipmentType", objectReader.readString());
        node.addString("_loadPort", objectReader.readString());
        node.addString("_dischargePort", objectReader.readString());
        node.addString("_destination", objectReader.readString());
        node.addString("_origin", objectReader.readString());
        node.addString("_equipmentFeature", objectReader.readString());
        node.addString("_lineOperator", objectReader.readString());
        node.addString("_group", objectReader.readString());
        node.addString("_stow1", objectReader.readString());
        node.addString("_stow2", objectReader.readString());
        node.addString("_stow3", objectReader.readString());
        node.addString("_commodity", objectReader.readString());
        node.addString("_remarks", objectReader.readString());
        // The hazards list has variable length, so reading it is delegated to
        // XpsObjectConverterUtil.addStringArray, which is paired with writeStringArray in
        // toXpsObject. That helper decides how many values are consumed here, so the two helpers
        // must agree for every later field to line up.
        XpsObjectConverterUtil.addStringArray(objectReader, node, "_hazards");
        // Validated 1 to 3 come here, ahead of _user1 to _user10 and _userA to _userO. Validated 4
        // and 5 sit at the far end of the stream because they arrived only in minor version 2.
        node.addString("_userValidated1", objectReader.readString());
        node.addString("_userValidated2", objectReader.readString());
        node.addString("_userValidated3", objectReader.readString());
        node.addString("_user1", objectReader.readString());
        node.addString("_user2", objectReader.readString());
        node.addString("_user3", objectReader.readString());
        node.addString("_user4", objectReader.readString());
        node.addString("_user5", objectReader.readString());
        node.addString("_user6", objectReader.readString());
        node.addString("_user7", objectReader.readString());
        node.addString("_user8", objectReader.readString());
        node.addString("_user9", objectReader.readString());
        node.addString("_user10", objectReader.readString());
        node.addString("_userA", objectReader.readString());
        node.addString("_userB", objectReader.readString());
        node.addString("_userC", objectReader.readString());
        node.addString("_userD", objectReader.readString());
        node.addString("_userE", objectReader.readString());
        node.addString("_userF", objectReader.readString());
        node.addString("_userG", objectReader.readString());
        node.addString("_userH", objectReader.readString());
        node.addString("_userI", objectReader.readString());
        node.addString("_userJ", objectReader.readString());
        node.addString("_userK", objectReader.readString());
        node.addString("_userL", objectReader.readString());
        node.addString("_userM", objectReader.readString());
        node.addString("_userN", objectReader.readString());
        node.addString("_userO", objectReader.readString());
        // _hostKey, _chassis and _transId close the string run that comes before the timestamp
        // block.
        node.addString("_hostKey", objectReader.readString());
        node.addString("_chassis", objectReader.readString());
        node.addString("_transId", objectReader.readString());
        // Fourteen timestamps follow in a row, _ufvFlexDate1 through _lastReeferTime. Then comes
        // one float, _lastReeferTemp, before the final timestamp _inventoryTime.
        node.addInstant("_ufvFlexDate1", objectReader.readUTC());
        node.addInstant("_ufvFlexDate2", objectReader.readUTC());
        node.addInstant("_ufvFlexDate3", objectReader.readUTC());
        node.addInstant("_ufvFlexDate4", objectReader.readUTC());
        node.addInstant("_ufvFlexDate5", objectReader.readUTC());
        node.addInstant("_ufvFlexDate6", objectReader.readUTC());
        node.addInstant("_ufvFlexDate7", objectReader.readUTC());
        node.addInstant("_ufvFlexDate8", objectReader.readUTC());
        node.addInstant("_rnDTime", objectReader.readUTC());
        node.addInstant("_yardInTime", objectReader.readUTC());
        node.addInstant("_yardOutTime", objectReader.readUTC());
        node.addInstant("_appointmentTime", objectReader.readUTC());
        node.addInstant("_userTime", objectReader.readUTC());
        node.addInstant("_lastReeferTime", objectReader.readUTC());
        // The only float outside the earlier temperature trio, sitting between two timestamps. Any
        // change to its type or position must be matched at the same point in toXpsObject.
        node.addFloat("_lastReeferTemp", objectReader.readFloat());
        node.addInstant("_inventoryTime", objectReader.readUTC());
        // _bundledOn is a string, followed by the int pair _tareWeight and _payload.
        node.addString("_bundledOn", objectReader.readString());
        node.addInteger("_tareWeight", objectReader.readInt());
        node.addInteger("_payload", objectReader.readInt());
        // _equipRequestId is read and then _note, with nothing consumed between them. toXpsObject
        // writes the same two fields in that order.
        node.addString("_equipRequestId", objectReader.readString());

        // _note is the last scalar before the bundle-slave array, so the array's count is the next
        // value the reader holds.
        node.addString("_note", objectReader.readString());

        // _bundleSlaves is encoded as an int count followed by that many triples of string,
        // string, int. Each triple becomes a child named by its zero-based index, with attributes
        // "0", "1" and "2". Example: a count of 2 produces children "0" and "1" and consumes four
        // strings and two ints after the count.
        final BentoNode arrayNode = node.addNewChildNode("_bundleSlaves");
        // A count of zero still leaves an empty "_bundleSlaves" child on the node. A negative
        // count skips the loop exactly as zero does, adding no children.
        final int numElements = objectReader.readInt();
        for (int idx = 0; idx < numElements; idx++) {
            // Children are named with Integer.toString, and toXpsObject looks them up with the
            // same conversion. The names therefore have to run from 0 to count minus 1 with no
            // gaps.
            final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));
            subArrayNode.addString("0", objectReader.readString());
            subArrayNode.addString("1", objectReader.readString());
            subArrayNode.addInteger("2", objectReader.readInt());
        }

        // _visitState, _transitState and _drayStatus are ints mixed among the strings here. They
        // are copied as raw numbers, and this class does not interpret them.
        node.addString("_damageCode", objectReader.readString());
        node.addInteger("_visitState", objectReader.readInt());
        node.addInteger("_transitState", objectReader.readInt());
        node.addString("_fireCode", objectReader.readString());
        node.addInteger("_drayStatus", objectReader.readInt());
        // Four seals come first, then the truck, party, lane and booking strings through
        // _facilityId, all plain strings in a fixed order.
        node.addString("_seal1", objectReader.readString());
        node.addString("_seal2", objectReader.readString());
        node.addString("_seal3", objectReader.readString());
        node.addString("_seal4", objectReader.readString());
        node.addString("_positionOnTruck", objectReader.readString());
        node.addString("_truckLicense", objectReader.readString());
        node.addString("_truckCompany", objectReader.readString());
        node.addString("_truckDriver", objectReader.readString());
        node.addString("_customsAgent", objectReader.readString());
        node.addString("_shipper", objectReader.readString());
        node.addString("_consignee", objectReader.readString());
        node.addString("_exchangeLane", objectReader.readString());
        node.addString("_containerGrade", objectReader.readString());
        node.addString("_importDelivGroup", objectReader.readString());
        node.addString("_eCn", objectReader.readString());
        node.addString("_reeferComment", objectReader.readString());
        node.addString("_deliveryTask", objectReader.readString());
        node.addString("_opdPort1", objectReader.readString());
        node.addString("_billOfLading", objectReader.readString());
        node.addString("_boxStrength", objectReader.readString());
        node.addString("_lowBillOfLading", objectReader.readString());
        node.addString("_bookingRelease", objectReader.readString());
        node.addString("_containerCondition", objectReader.readString());
        node.addString("_facilityId", objectReader.readString());
        // _locOrientation is the only byte in the fixed part of the stream. It is read with
        // readByte and written back with writeByte.
        node.addByte("_locOrientation", objectReader.readByte());
        // The second string array handled by the helper. It ends the block present in every
        // version; everything after it depends on the stored minor version.
        XpsObjectConverterUtil.addStringArray(objectReader, node, "_flexStringsCntr");

        // ENTITY_SCHEMA_MINOR_VERSION 2 introduces _userValidated4 and _userValidated5
        if (entitySchemaMinorVersion < 2) {
            // The empty-string defaults match the fallbacks toXpsObject uses for these names, so a
            // node built from an old object writes back the same values.
            node.addString("_userValidated4", "");
            node.addString("_userValidated5", "");
        } else {
            node.addString("_userValidated4", objectReader.readString());
            node.addString("_userValidated5", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 3 introduces _mnRStatus
        if (entitySchemaMinorVersion < 3) {
            node.addString("_mnRStatus", "");
        } else {
            node.addString("_mnRStatus", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 4 introduces _directHandling
        if (entitySchemaMinorVersion < 4) {
            // false here is also the fallback toXpsObject uses when _directHandling is absent.
            node.addBoolean("_directHandling", false);
        } else {
            node.addBoolean("_directHandling", objectReader.readBoolean());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 5 introduces _chassisType and _chassisLineOp
        if (entitySchemaMinorVersion < 5) {
            // Both chassis strings were introduced together, so they are always read together or
            // defaulted together, never one without the other.
            node.addString("_chassisType", "");
            node.addString("_chassisLineOp", "");
        } else {
            node.addString("_chassisType", objectReader.readString());
            node.addString("_chassisLineOp", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 6 introduces _n4StowFactor
        if (entitySchemaMinorVersion < 6) {
            node.addString("_n4StowFactor", "");
        } else {
            node.addString("_n4StowFactor", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 7 introduces _railRASPriorityContainer
        if (entitySchemaMinorVersion < 7) {
            // The default false matches the fallback for _railRASPriorityContainer in toXpsObject.
            node.addBoolean("_railRASPriorityContainer", false);
        } else {
            node.addBoolean("_railRASPriorityContainer", objectReader.readBoolean());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 8 introduces _reservedForCheId
        if (entitySchemaMinorVersion < 8) {
            // An object older than minor 8 gets 0 here, and 0 is also the fallback when
            // toXpsObject finds no _reservedForCheId.
            node.addInteger("_reservedForCheId", 0);
        } else {
            node.addInteger("_reservedForCheId", objectReader.readInt());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 9 introduces _housekeepingCurrentSlot /FutureSlot/CurrentScore/FutureScore/TimeStamp
        if (entitySchemaMinorVersion < 9) {
            node.addString("_housekeepingCurrentSlot", "");
            node.addString("_housekeepingFutureSlot", "");
            node.addInteger("_housekeepingCurrentScore", 0);
            node.addInteger("_housekeepingFutureScore", 0);
            // The default timestamp comes from BentoInstant.parseStringToDate(null), which is the
            // same expression toXpsObject uses as the fallback for _housekeepingTimeStamp.
            node.addInstant("_housekeepingTimeStamp", BentoInstant.parseStringToDate(null));
        } else {
            node.addString("_housekeepingCurrentSlot", objectReader.readString());
            node.addString("_housekeepingFutureSlot", objectReader.readString());
            node.addInteger("_housekeepingCurrentScore", objectReader.readInt());
            node.addInteger("_housekeepingFutureScore", objectReader.readInt());
            node.addInstant("_housekeepingTimeStamp", objectReader.readUTC());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 10 introduces _n4StackingFactor /_n4SectionFactor
        if (entitySchemaMinorVersion < 10) {
            node.addString("_n4StackingFactor", "");
            node.addString("_n4SectionFactor", "");
        } else {
            node.addString("_n4StackingFactor", objectReader.readString());
            node.addString("_n4SectionFactor", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 11 introduces _tankRailType
        if (entitySchemaMinorVersion < 11) {
            // _tankRailType is an int, defaulting to 0 both here and as the fallback in
            // toXpsObject.
            node.addInteger("_tankRailType", 0);
        } else {
            node.addInteger("_tankRailType", objectReader.readInt());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 12 introduces _n4OptimalRailTZSlot
        if (entitySchemaMinorVersion < 12) {
            node.addString("_n4OptimalRailTZSlot", "");
        } else {
            node.addString("_n4OptimalRailTZSlot", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 13 introduces _emptySelectionTime
        if (entitySchemaMinorVersion < 13) {
            // The default again comes from BentoInstant.parseStringToDate(null), matching the
            // fallback used for _emptySelectionTime in toXpsObject.
            node.addInstant("_emptySelectionTime", BentoInstant.parseStringToDate(null));
        } else {
            node.addInstant("_emptySelectionTime", objectReader.readUTC());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 14 introduces _opdPort2/_opdPort3
        if (entitySchemaMinorVersion < 14) {
            node.addString("_opdPort2", "");
            node.addString("_opdPort3", "");
        } else {
            node.addString("_opdPort2", objectReader.readString());
            node.addString("_opdPort3", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 15 introduces _carrierIncompatibilityReason
        if (entitySchemaMinorVersion < 15) {
            // The explicit byte cast is needed because addByte takes a byte, and the literal 0
            // would otherwise be an int.
            node.addByte("_carrierIncompatibilityReason", (byte) 0);
        } else {
            node.addByte("_carrierIncompatibilityReason", objectReader.readByte());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 16 introduces _projDischPort
        if (entitySchemaMinorVersion < 16) {
            node.addString("_projDischPort", "");
        } else {
            node.addString("_projDischPort", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 17 introduces _archCommodity
        if (entitySchemaMinorVersion < 17) {
            node.addString("_archCommodity", "");
        } else {
            node.addString("_archCommodity", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 18 introduces _railConeStatus, _unitCombo & _eqUnitRole
        if (entitySchemaMinorVersion < 18) {
            node.addByte("_railConeStatus", (byte) 0);
            // 0l is a long zero literal, matching the long taken by addLong.
            node.addLong("_unitCombo", 0l);
            node.addByte("_eqUnitRole", (byte) 0);
        } else {
            node.addByte("_railConeStatus", objectReader.readByte());
            node.addLong("_unitCombo", objectReader.readLong());
            node.addByte("_eqUnitRole", objectReader.readByte());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 19 introduces _n4SegregationFactor
        if (entitySchemaMinorVersion < 19) {
            // _n4SegregationFactor defaults to an empty string, matching its fallback in
            // toXpsObject.
            node.addString("_n4SegregationFactor", "");
        } else {
            node.addString("_n4SegregationFactor", objectReader.readString());
        }

        // ENTITY_SCHEMA_MINOR_VERSION 20 introduces _autoCheSuitable
        if (entitySchemaMinorVersion < 20) {
            // Minor 20 equals ENTITY_SCHEMA_MINOR_VERSION, so this is the last gated block. An
            // object written by toXpsObject always has minor 20 and takes the read branch here.
            node.addBoolean("_autoCheSuitable", false);
        } else {
            node.addBoolean("_autoCheSuitable", objectReader.readBoolean());
        }

        // When the stored minor version is 20 or lower, the reader has now consumed exactly the
        // fields that version wrote. Every node returned here carries the full attribute set
        // regardless of the stored version.
        return node;
    }

    /**
     * Rebuilds the binary form in the order toBento reads it: metadata from named attributes, then
     * the version shorts, then every attribute. Fields from the fixed part use single-argument
     * getters. Fields introduced after minor 1 use getters with fallbacks, so a node lacking them
     * still yields a complete 1.20 stream. Reordering anything here without the same change in
     * toBento makes the output unreadable there.
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Part 1: process the XpsObjectMetadata from the Bento
        final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        // The metadata goes into the constructor rather than into the stream, which is why toBento
        // takes it from meta() instead of the reader. Only originatorId and userName get the "?"
        // fallback. originator, gkey, tableId, pkey, name and objectVersion have none.
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Always stamps 1.20, regardless of the version the source object had when toBento read
        // it. Together with the unconditional writes below, this means the result always carries
        // every field up to minor 20.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // From here the writes mirror toBento's reads one for one. Each getX and writeX pair must
        // match the type of the readX used at the same position there.
        xpsObject.writeInt(inBentoNode.getInteger("_bundleKey"));
        xpsObject.writeUTC(inBentoNode.getInstant("_updateTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastMoveTime"));
        // The 27 booleans follow in the same sequence toBento reads them, _preferCelsiusTemp
        // through _stop.
        xpsObject.writeBoolean(inBentoNode.getBoolean("_preferCelsiusTemp"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_desiredOnPowerState"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_sentReeferRequest"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_od"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_tynes"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_liveReefer"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_damage"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_hold1"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_hold2"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_hold3"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_changed"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_folded"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_cou"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_unVerified"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_multHazard"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_onPower"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_wasDelivered"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_addSlaveHeights"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_transferableRelease"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_validateReleaseGroup"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_wheeledCare"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_mustPlanToWheels"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_specialBox"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_addSlaveWeights"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_verifiedLoadList"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_plugProjection"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_stop"));
        // Five ints, three floats and five ints mirror the height, weight, temperature and
        // overdimension reads in toBento.
        xpsObject.writeInt(inBentoNode.getInteger("_equipmentHeight"));
        xpsObject.writeInt(inBentoNode.getInteger("_weight"));
        xpsObject.writeInt(inBentoNode.getInteger("_weightAdvised"));
        xpsObject.writeInt(inBentoNode.getInteger("_weightGateMeasured"));
        xpsObject.writeInt(inBentoNode.getInteger("_weightYardMeasured"));
        xpsObject.writeFloat(inBentoNode.getFloat("_reeferTemp"));
        xpsObject.writeFloat(inBentoNode.getFloat("_upperReeferTemp"));
        xpsObject.writeFloat(inBentoNode.getFloat("_lowerReeferTemp"));
        xpsObject.writeInt(inBentoNode.getInteger("_overdimensionTop"));
        xpsObject.writeInt(inBentoNode.getInteger("_overdimensionRight"));
        xpsObject.writeInt(inBentoNode.getInteger("_overdimensionLeft"));
        xpsObject.writeInt(inBentoNode.getInteger("_overdimensionFront"));
        xpsObject.writeInt(inBentoNode.getInteger("_overdimensionBack"));
        // The two visit strings, then ten chars, then sixteen strings, in the same order toBento
        // consumes them.
        xpsObject.writeString(inBentoNode.getString("_arriveVisit"));
        xpsObject.writeString(inBentoNode.getString("_departVisit"));
        xpsObject.writeChar(inBentoNode.getChar("_qArrive"));
        xpsObject.writeChar(inBentoNode.getChar("_qDepart"));
        xpsObject.writeChar(inBentoNode.getChar("_qCategory"));
        xpsObject.writeChar(inBentoNode.getChar("_qStatus"));
        xpsObject.writeChar(inBentoNode.getChar("_qReeferType"));
        xpsObject.writeChar(inBentoNode.getChar("_qRehandle"));
        xpsObject.writeChar(inBentoNode.getChar("_qHazStowReq"));
        xpsObject.writeChar(inBentoNode.getChar("_qEquipmentType"));
        xpsObject.writeChar(inBentoNode.getChar("_qCheckDigit"));
        xpsObject.writeChar(inBentoNode.getChar("_qFtxQualifier"));
        xpsObject.writeString(inBentoNode.getString("_equipmentId"));
        xpsObject.writeString(inBentoNode.getString("_bookingNumber"));
        xpsObject.writeString(inBentoNode.getString("_service"));
        xpsObject.writeString(inBentoNode.getString("_equipmentType"));
        xpsObject.writeString(inBentoNode.getString("_loadPort"));
        xpsObject.writeString(inBentoNode.getString("_dischargePort"));
        xpsObject.writeString(inBentoNode.getString("_destination"));
        xpsObject.writeString(inBentoNode.getString("_origin"));
        xpsObject.writeString(inBentoNode.getString("_equipmentFeature"));
        xpsObject.writeString(inBentoNode.getString("_lineOperator"));
        xpsObject.writeString(inBentoNode.getString("_group"));
        xpsObject.writeString(inBentoNode.getString("_stow1"));
        xpsObject.writeString(inBentoNode.getString("_stow2"));
        xpsObject.writeString(inBentoNode.getString("_stow3"));
        xpsObject.writeString(inBentoNode.getString("_commodity"));
        xpsObject.writeString(inBentoNode.getString("_remarks"));

        // Counterpart of addStringArray. It must write the array in the form that toBento's helper
        // call reads back, or every later field will be misread.
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_hazards", xpsObject);

        // The validated and user strings follow, then _hostKey, _chassis and _transId, matching
        // the read order.
        xpsObject.writeString(inBentoNode.getString("_userValidated1"));
        xpsObject.writeString(inBentoNode.getString("_userValidated2"));
        xpsObject.writeString(inBentoNode.getString("_userValidated3"));
        xpsObject.writeString(inBentoNode.getString("_user1"));
        xpsObject.writeString(inBentoNode.getString("_user2"));
        xpsObject.writeString(inBentoNode.getString("_user3"));
        xpsObject.writeString(inBentoNode.getString("_user4"));
        xpsObject.writeString(inBentoNode.getString("_user5"));
        xpsObject.writeString(inBentoNode.getString("_user6"));
        xpsObject.writeString(inBentoNode.getString("_user7"));
        xpsObject.writeString(inBentoNode.getString("_user8"));
        xpsObject.writeString(inBentoNode.getString("_user9"));
        xpsObject.writeString(inBentoNode.getString("_user10"));
        xpsObject.writeString(inBentoNode.getString("_userA"));
        xpsObject.writeString(inBentoNode.getString("_userB"));
        xpsObject.writeString(inBentoNode.getString("_userC"));
        xpsObject.writeString(inBentoNode.getString("_userD"));
        xpsObject.writeString(inBentoNode.getString("_userE"));
        xpsObject.writeString(inBentoNode.getString("_userF"));
        xpsObject.writeString(inBentoNode.getString("_userG"));
        xpsObject.writeString(inBentoNode.getString("_userH"));
        xpsObject.writeString(inBentoNode.getString("_userI"));
        xpsObject.writeString(inBentoNode.getString("_userJ"));
        xpsObject.writeString(inBentoNode.getString("_userK"));
        xpsObject.writeString(inBentoNode.getString("_userL"));
        xpsObject.writeString(inBentoNode.getString("_userM"));
        xpsObject.writeString(inBentoNode.getString("_userN"));
        xpsObject.writeString(inBentoNode.getString("_userO"));
        xpsObject.writeString(inBentoNode.getString("_hostKey"));
        xpsObject.writeString(inBentoNode.getString("_chassis"));
        xpsObject.writeString(inBentoNode.getString("_transId"));
        // Fourteen timestamps, then the _lastReeferTemp float, then _inventoryTime, exactly as
        // toBento expects them.
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate1"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate2"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate3"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate4"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate5"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate6"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate7"));
        xpsObject.writeUTC(inBentoNode.getInstant("_ufvFlexDate8"));
        xpsObject.writeUTC(inBentoNode.getInstant("_rnDTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_yardInTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_yardOutTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_appointmentTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_userTime"));
        xpsObject.writeUTC(inBentoNode.getInstant("_lastReeferTime"));
        xpsObject.writeFloat(inBentoNode.getFloat("_lastReeferTemp"));
        xpsObject.writeUTC(inBentoNode.getInstant("_inventoryTime"));
        // _bundledOn, _tareWeight, _payload, _equipRequestId and _note continue the fixed sequence
        // up to the bundle-slave array.
        xpsObject.writeString(inBentoNode.getString("_bundledOn"));
        xpsObject.writeInt(inBentoNode.getInteger("_tareWeight"));
        xpsObject.writeInt(inBentoNode.getInteger("_payload"));
        xpsObject.writeString(inBentoNode.getString("_equipRequestId"));
        xpsObject.writeString(inBentoNode.getString("_note"));

        // When the node has no _bundleSlaves child, a count of zero is written. toBento then reads
        // that back as an empty child, so the node gains the attribute after one round trip.
        final BentoNode arrayNode = inBentoNode.findNode("_bundleSlaves");
        if (arrayNode == null) {
            xpsObject.writeInt(0); // no bundle slaves node: write an empty array
        } else {
            // The count is the number of child nodes, and each child is fetched by its index name.
            // This requires the children to be named "0" through count minus 1, as toBento creates
            // them. Example: children "0" and "1" write 2, then two triples.
            final int numElements = arrayNode.getNodesCount();
            xpsObject.writeInt(numElements);
            for (int idx = 0; idx < numElements; idx++) {
                final BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
                // Each triple is written as string, string, int, the same sequence the read loop
                // in toBento consumes after the count.
                xpsObject.writeString(subArrayNode.getString("0"));
                xpsObject.writeString(subArrayNode.getString("1"));
                xpsObject.writeInt(subArrayNode.getInteger("2"));
            }
        }

        // The rest of the fixed part mirrors toBento: _damageCode, the three int states mixed with
        // strings, seals, trucks, parties, lanes and booking, through _facilityId.
        xpsObject.writeString(inBentoNode.getString("_damageCode"));
        xpsObject.writeInt(inBentoNode.getInteger("_visitState"));
        xpsObject.writeInt(inBentoNode.getInteger("_transitState"));
        xpsObject.writeString(inBentoNode.getString("_fireCode"));
        xpsObject.writeInt(inBentoNode.getInteger("_drayStatus"));
        xpsObject.writeString(inBentoNode.getString("_seal1"));
        xpsObject.writeString(inBentoNode.getString("_seal2"));
        xpsObject.writeString(inBentoNode.getString("_seal3"));
        xpsObject.writeString(inBentoNode.getString("_seal4"));
        xpsObject.writeString(inBentoNode.getString("_positionOnTruck"));
        xpsObject.writeString(inBentoNode.getString("_truckLicense"));
        xpsObject.writeString(inBentoNode.getString("_truckCompany"));
        xpsObject.writeString(inBentoNode.getString("_truckDriver"));
        xpsObject.writeString(inBentoNode.getString("_customsAgent"));
        xpsObject.writeString(inBentoNode.getString("_shipper"));
        xpsObject.writeString(inBentoNode.getString("_consignee"));
        xpsObject.writeString(inBentoNode.getString("_exchangeLane"));
        xpsObject.writeString(inBentoNode.getString("_containerGrade"));
        xpsObject.writeString(inBentoNode.getString("_importDelivGroup"));
        xpsObject.writeString(inBentoNode.getString("_eCn"));
        xpsObject.writeString(inBentoNode.getString("_reeferComment"));
        xpsObject.writeString(inBentoNode.getString("_deliveryTask"));
        xpsObject.writeString(inBentoNode.getString("_opdPort1"));
        xpsObject.writeString(inBentoNode.getString("_billOfLading"));
        xpsObject.writeString(inBentoNode.getString("_boxStrength"));
        xpsObject.writeString(inBentoNode.getString("_lowBillOfLading"));
        xpsObject.writeString(inBentoNode.getString("_bookingRelease"));
        xpsObject.writeString(inBentoNode.getString("_containerCondition"));
        xpsObject.writeString(inBentoNode.getString("_facilityId"));
        // The single byte and then the second helper-handled string array close the part of the
        // stream that every version contains.
        xpsObject.writeByte(inBentoNode.getByte("_locOrientation"));
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_flexStringsCntr", xpsObject);

        // From here every getter takes a fallback equal to the default toBento puts in for objects
        // older than that field. Nodes lacking these attributes therefore still produce a full
        // stream, and the values read back unchanged.
        xpsObject.writeString(inBentoNode.getString("_userValidated4", ""));
        xpsObject.writeString(inBentoNode.getString("_userValidated5", ""));
        xpsObject.writeString(inBentoNode.getString("_mnRStatus", ""));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_directHandling", false));
        xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
        xpsObject.writeString(inBentoNode.getString("_chassisLineOp", ""));
        xpsObject.writeString(inBentoNode.getString("_n4StowFactor", ""));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_railRASPriorityContainer", false));
        // _reservedForCheId is an int with fallback 0, the same value toBento puts in for objects
        // older than minor 8.
        xpsObject.writeInt(inBentoNode.getInteger("_reservedForCheId", 0));
        xpsObject.writeString(inBentoNode.getString("_housekeepingCurrentSlot", ""));
        xpsObject.writeString(inBentoNode.getString("_housekeepingFutureSlot", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_housekeepingCurrentScore", 0));
        xpsObject.writeInt(inBentoNode.getInteger("_housekeepingFutureScore", 0));
        // The fallback is the same BentoInstant.parseStringToDate(null) expression toBento uses as
        // the default for this timestamp.
        xpsObject.writeUTC(inBentoNode.getInstant("_housekeepingTimeStamp", BentoInstant.parseStringToDate(null)));
        xpsObject.writeString(inBentoNode.getString("_n4StackingFactor", ""));
        xpsObject.writeString(inBentoNode.getString("_n4SectionFactor", ""));
        xpsObject.writeInt(inBentoNode.getInteger("_tankRailType", 0));
        xpsObject.writeString(inBentoNode.getString("_n4OptimalRailTZSlot", ""));
        // _emptySelectionTime uses the same parseStringToDate(null) fallback as its default in
        // toBento, so an absent value round-trips unchanged.
        xpsObject.writeUTC(inBentoNode.getInstant("_emptySelectionTime", BentoInstant.parseStringToDate(null)));

        // ENTITY_SCHEMA_MINOR_VERSION 14 introduces _opdPort2/_opdPort3
        xpsObject.writeString(inBentoNode.getString("_opdPort2", ""));
        // _opdPort2 has to come before _opdPort3, because that is the order the read branch for
        // minor 14 takes them.
        xpsObject.writeString(inBentoNode.getString("_opdPort3", ""));

        // ENTITY_SCHEMA_MINOR_VERSION 15 introduces _carrierIncompatibilityReason
        xpsObject.writeByte(inBentoNode.getByte("_carrierIncompatibilityReason", (byte) 0));

        // ENTITY_SCHEMA_MINOR_VERSION 16 introduces _projDischPort
        xpsObject.writeString(inBentoNode.getString("_projDischPort", ""));

        // ENTITY_SCHEMA_MINOR_VERSION 17 introduces _archCommodity
		xpsObject.writeString(inBentoNode.getString("_archCommodity", ""));

        // ENTITY_SCHEMA_MINOR_VERSION 18 introduces _railConeStatus, _unitCombo & _eqUnitRole
        xpsObject.writeByte(inBentoNode.getByte("_railConeStatus", (byte) 0));
        // A long with fallback 0l, between two bytes, matching the byte, long, byte sequence read
        // for minor 18.
        xpsObject.writeLong(inBentoNode.getLong("_unitCombo", 0l));
        xpsObject.writeByte(inBentoNode.getByte("_eqUnitRole", (byte) 0));

        // ENTITY_SCHEMA_MINOR_VERSION 19 introduces _n4SegregationFactor
        xpsObject.writeString(inBentoNode.getString("_n4SegregationFactor", ""));

        // ENTITY_SCHEMA_MINOR_VERSION 20 introduces _autoCheSuitable
        xpsObject.writeBoolean(inBentoNode.getBoolean("_autoCheSuitable", false));

        // The returned object always holds major 1, minor 20 and the full field list. Passing it
        // straight to toBento therefore takes the read branch of every version check.
        return xpsObject;
    }

    /**
     * Looks up the exact, case-sensitive attribute name in the static table. It returns null for
     * any name without an entry, including "originator", "originatorId", "userName" and unknown or
     * misspelled names.
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Returns the same object on every call. Because it keeps no per-call state, sharing it does
     * not couple one conversion to another.
     */
    public static ContainerArgoBentoConverter getInstance() {
        return INSTANCE;
    }
}
