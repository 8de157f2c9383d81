/*
 * Declares the transport-order metafield ids, each built once by MetafieldIdFactory.valueOf from
 * "transportOrder" plus the camel-case field name, alongside the shared ids inherited from
 * XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TransportOrder fields. Ids are "transportOrder" plus the camel-case field name.
 */
public interface TransportOrderBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * The prefix goes before the whole field name, so the word repeats: ORDER_REFERENCE gives
     * "transportOrderOrderReference".
     */
    MetafieldId ORDER_REFERENCE = MetafieldIdFactory.valueOf("transportOrderOrderReference");
    MetafieldId ORIGIN = MetafieldIdFactory.valueOf("transportOrderOrigin");
    MetafieldId DESTINATION = MetafieldIdFactory.valueOf("transportOrderDestination");
    MetafieldId ORGANIZATION = MetafieldIdFactory.valueOf("transportOrderOrganization");
    /**
     * ITT_EQUIPMENT_TYPE and EMPTIES_EQUIPMENT_TYPE end in the same words but carry different
     * strings, "transportOrderIttEquipmentType" and "transportOrderEmptiesEquipmentType", so one
     * cannot stand in for the other.
     */
    MetafieldId ITT_EQUIPMENT_TYPE = MetafieldIdFactory.valueOf("transportOrderIttEquipmentType");
    MetafieldId VISIT_REFERENCE = MetafieldIdFactory.valueOf("transportOrderVisitReference");
    MetafieldId VISIT_DIRECTION = MetafieldIdFactory.valueOf("transportOrderVisitDirection");
    MetafieldId EARLIEST_START = MetafieldIdFactory.valueOf("transportOrderEarliestStart");
    MetafieldId LATEST_FINISH = MetafieldIdFactory.valueOf("transportOrderLatestFinish");
    MetafieldId PLANNED_START = MetafieldIdFactory.valueOf("transportOrderPlannedStart");
    MetafieldId PLANNED_FINISH = MetafieldIdFactory.valueOf("transportOrderPlannedFinish");
    /**
     * IS_ACTIVE keeps its Is word in the id, "transportOrderIsActive", while LOCKED has none,
     * "transportOrderLocked". Copy each string as written rather than deriving it from a naming
     * rule.
     */
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("transportOrderIsActive");
    MetafieldId EMPTIES_COUNT = MetafieldIdFactory.valueOf("transportOrderEmptiesCount");
    MetafieldId EMPTIES_EQUIPMENT_TYPE = MetafieldIdFactory.valueOf("transportOrderEmptiesEquipmentType");
    MetafieldId LOCKED = MetafieldIdFactory.valueOf("transportOrderLocked");
    MetafieldId TIME_VIOLATION_ACKNOWLEDGED = MetafieldIdFactory.valueOf("transportOrderTimeViolationAcknowledged");
}
