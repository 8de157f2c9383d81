/*
 * Lists the MetafieldId constants of the EcEvent fields, each one MetafieldIdFactory.valueOf call
 * on an "ecEvent"-prefixed string made when the interface initializes. Besides its type, che,
 * operator and work-assignment ids, it holds three location triples: plain, unladen and laden.
 * Each triple has a type, an id and a slot.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EcEvent fields. Ids are "ecEvent" plus the camel-case field name.
 */
public interface EcEventBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId TIMESTAMP = MetafieldIdFactory.valueOf("ecEventTimestamp");
    MetafieldId TYPE = MetafieldIdFactory.valueOf("ecEventType");
    MetafieldId CHE_ID = MetafieldIdFactory.valueOf("ecEventCheId");
    MetafieldId CHE_NAME = MetafieldIdFactory.valueOf("ecEventCheName");
    MetafieldId OPERATOR_NAME = MetafieldIdFactory.valueOf("ecEventOperatorName");
    MetafieldId SUB_TYPE = MetafieldIdFactory.valueOf("ecEventSubType");
    MetafieldId TYPE_DESCRIPTION = MetafieldIdFactory.valueOf("ecEventTypeDescription");
    /**
     * FROM_CHE_ID_NAME and TO_CHE_ID_NAME, like UNIT_ID_NAME, end their strings with the two words
     * Id and Name, as in "ecEventFromCheIdName". This keeps them separate from the plain CHE_ID id
     * "ecEventCheId".
     */
    MetafieldId FROM_CHE_ID_NAME = MetafieldIdFactory.valueOf("ecEventFromCheIdName");
    MetafieldId TO_CHE_ID_NAME = MetafieldIdFactory.valueOf("ecEventToCheIdName");
    MetafieldId UNIT_ID_NAME = MetafieldIdFactory.valueOf("ecEventUnitIdName");
    MetafieldId POW_NAME = MetafieldIdFactory.valueOf("ecEventPowName");
    MetafieldId POOL_NAME = MetafieldIdFactory.valueOf("ecEventPoolName");
    MetafieldId WORK_QUEUE = MetafieldIdFactory.valueOf("ecEventWorkQueue");
    MetafieldId TRAVEL_DISTANCE = MetafieldIdFactory.valueOf("ecEventTravelDistance");
    MetafieldId MOVE_KIND = MetafieldIdFactory.valueOf("ecEventMoveKind");
    MetafieldId IS_TWIN_MOVE = MetafieldIdFactory.valueOf("ecEventIsTwinMove");
    MetafieldId START_DISTANCE = MetafieldIdFactory.valueOf("ecEventStartDistance");
    /**
     * WORK_ASSIGNMENT_GKEY and WORK_ASSIGNMENT_ID are two separate ids that differ only in their
     * last word.
     */
    MetafieldId WORK_ASSIGNMENT_GKEY = MetafieldIdFactory.valueOf("ecEventWorkAssignmentGkey");
    MetafieldId WORK_ASSIGNMENT_ID = MetafieldIdFactory.valueOf("ecEventWorkAssignmentId");
    MetafieldId UNIT_REFERENCE = MetafieldIdFactory.valueOf("ecEventUnitReference");
    MetafieldId TRANSACTION_ID = MetafieldIdFactory.valueOf("ecEventTransactionId");
    /**
     * Each location triple has one shape: XPS_<kind>LOC_TYPE, <kind>LOC_ID and <kind>LOC_SLOT. For
     * example, XPS_LADEN_LOC_TYPE, LADEN_LOC_ID and LADEN_LOC_SLOT give "ecEventXpsLadenLocType",
     * "ecEventLadenLocId" and "ecEventLadenLocSlot". Only the type id carries the Xps word.
     */
    MetafieldId XPS_LOC_TYPE = MetafieldIdFactory.valueOf("ecEventXpsLocType");
    MetafieldId LOC_ID = MetafieldIdFactory.valueOf("ecEventLocId");
    MetafieldId LOC_SLOT = MetafieldIdFactory.valueOf("ecEventLocSlot");
    MetafieldId XPS_UNLADEN_LOC_TYPE = MetafieldIdFactory.valueOf("ecEventXpsUnladenLocType");
    MetafieldId UNLADEN_LOC_ID = MetafieldIdFactory.valueOf("ecEventUnladenLocId");
    MetafieldId UNLADEN_LOC_SLOT = MetafieldIdFactory.valueOf("ecEventUnladenLocSlot");
    MetafieldId XPS_LADEN_LOC_TYPE = MetafieldIdFactory.valueOf("ecEventXpsLadenLocType");
    MetafieldId LADEN_LOC_ID = MetafieldIdFactory.valueOf("ecEventLadenLocId");
    MetafieldId LADEN_LOC_SLOT = MetafieldIdFactory.valueOf("ecEventLadenLocSlot");
}
