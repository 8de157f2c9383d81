/*
 * Holds the NonConCargoObj metafield ids as constants, each created once, when the interface is
 * initialized, by passing a fixed string to MetafieldIdFactory.valueOf. The constants of
 * XpsObjectSharedBizMetafield are reachable through this interface too. No constant depends on
 * another, so constants may be added or reordered without changing any existing id.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the NonConCargoObj fields. Ids are "nonConCargoObj" plus the camel-case field name.
 */
public interface NonConCargoObjBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REF_NUM = MetafieldIdFactory.valueOf("nonConCargoObjRefNum");
    MetafieldId DESCRIPTION = MetafieldIdFactory.valueOf("nonConCargoObjDescription");
    MetafieldId TYPE = MetafieldIdFactory.valueOf("nonConCargoObjType");
    MetafieldId UNIT_COUNT = MetafieldIdFactory.valueOf("nonConCargoObjUnitCount");
    MetafieldId WEIGHT = MetafieldIdFactory.valueOf("nonConCargoObjWeight");
    /**
     * Every word of a long name is kept: WEIGHT_DISTRIBUTION_METHOD gives
     * "nonConCargoObjWeightDistributionMethod".
     */
    MetafieldId WEIGHT_DISTRIBUTION_METHOD = MetafieldIdFactory.valueOf("nonConCargoObjWeightDistributionMethod");
    /**
     * An all-capital name is folded to one leading capital, so VCG gives "nonConCargoObjVcg", not
     * "VCG".
     */
    MetafieldId VCG = MetafieldIdFactory.valueOf("nonConCargoObjVcg");
    MetafieldId HEIGHT = MetafieldIdFactory.valueOf("nonConCargoObjHeight");
    MetafieldId LENGTH = MetafieldIdFactory.valueOf("nonConCargoObjLength");
    MetafieldId WIDTH = MetafieldIdFactory.valueOf("nonConCargoObjWidth");
    MetafieldId LINE_OPERATOR = MetafieldIdFactory.valueOf("nonConCargoObjLineOperator");
    MetafieldId LOAD_PORT = MetafieldIdFactory.valueOf("nonConCargoObjLoadPort");
    MetafieldId DISCHARGE_PORT = MetafieldIdFactory.valueOf("nonConCargoObjDischargePort");
    /**
     * Each carrier has its own queue id, so inbound and outbound carrier and queue make four
     * separate ids, e.g. "nonConCargoObjInboundCarrierQueue".
     */
    MetafieldId INBOUND_CARRIER_QUEUE = MetafieldIdFactory.valueOf("nonConCargoObjInboundCarrierQueue");
    MetafieldId INBOUND_CARRIER = MetafieldIdFactory.valueOf("nonConCargoObjInboundCarrier");
    MetafieldId OUTBOUND_CARRIER_QUEUE = MetafieldIdFactory.valueOf("nonConCargoObjOutboundCarrierQueue");
    MetafieldId OUTBOUND_CARRIER = MetafieldIdFactory.valueOf("nonConCargoObjOutboundCarrier");
    MetafieldId LOAD_PORT_CALL = MetafieldIdFactory.valueOf("nonConCargoObjLoadPortCall");
    MetafieldId DISCHARGE_PORT_CALL = MetafieldIdFactory.valueOf("nonConCargoObjDischargePortCall");
    MetafieldId DESTINATION = MetafieldIdFactory.valueOf("nonConCargoObjDestination");
    /**
     * The underscore before a digit is dropped: HAZARD_CODE_1 to HAZARD_CODE_3 give
     * "nonConCargoObjHazardCode1" to "nonConCargoObjHazardCode3".
     */
    MetafieldId HAZARD_CODE_1 = MetafieldIdFactory.valueOf("nonConCargoObjHazardCode1");
    MetafieldId HAZARD_CODE_2 = MetafieldIdFactory.valueOf("nonConCargoObjHazardCode2");
    MetafieldId HAZARD_CODE_3 = MetafieldIdFactory.valueOf("nonConCargoObjHazardCode3");
    /**
     * The current and planned slot constants mirror each other, three apiece. Their strings differ
     * only in "Current" versus "Planned", e.g. "nonConCargoObjCurrentSlots" and
     * "nonConCargoObjPlannedSlots".
     */
    MetafieldId CURRENT_SLOT_LOCATION_QUALIFIER = MetafieldIdFactory.valueOf("nonConCargoObjCurrentSlotLocationQualifier");
    MetafieldId CURRENT_SLOT_LOCATION_CODE = MetafieldIdFactory.valueOf("nonConCargoObjCurrentSlotLocationCode");
    MetafieldId CURRENT_SLOTS = MetafieldIdFactory.valueOf("nonConCargoObjCurrentSlots");
    MetafieldId PLANNED_SLOT_LOCATION_QUALIFIER = MetafieldIdFactory.valueOf("nonConCargoObjPlannedSlotLocationQualifier");
    MetafieldId PLANNED_SLOT_LOCATION_CODE = MetafieldIdFactory.valueOf("nonConCargoObjPlannedSlotLocationCode");
    MetafieldId PLANNED_SLOTS = MetafieldIdFactory.valueOf("nonConCargoObjPlannedSlots");
    /**
     * The three booking-lot ids share the stem "nonConCargoObjBookingLot" and differ only in their
     * ending: Id, ItemNumber or Key.
     */
    MetafieldId BOOKING_LOT_ID = MetafieldIdFactory.valueOf("nonConCargoObjBookingLotId");
    MetafieldId BOOKING_LOT_ITEM_NUMBER = MetafieldIdFactory.valueOf("nonConCargoObjBookingLotItemNumber");
    MetafieldId BOOKING_LOT_KEY = MetafieldIdFactory.valueOf("nonConCargoObjBookingLotKey");
    MetafieldId CATEGORY = MetafieldIdFactory.valueOf("nonConCargoObjCategory");
    MetafieldId COMMODITY = MetafieldIdFactory.valueOf("nonConCargoObjCommodity");
    MetafieldId STOW_CODE = MetafieldIdFactory.valueOf("nonConCargoObjStowCode");
    /**
     * REEFER_TEMPERATURE is its own NonConCargoObj id, "nonConCargoObjReeferTemperature", apart
     * from any ReeferDetail temperature id.
     */
    MetafieldId REEFER_TEMPERATURE = MetafieldIdFactory.valueOf("nonConCargoObjReeferTemperature");
    MetafieldId PACKAGE_TYPE = MetafieldIdFactory.valueOf("nonConCargoObjPackageType");
}
