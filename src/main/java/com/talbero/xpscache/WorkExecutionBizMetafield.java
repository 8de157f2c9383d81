/*
 * Declares the work-execution metafield ids, each made once by MetafieldIdFactory.valueOf from
 * "workExecution" plus the camel-case field name, alongside the shared ids inherited from
 * XpsObjectSharedBizMetafield. Many constants come in fetch, carry and put sets whose strings
 * differ only in that one word, so choosing the wrong member of a set silently selects a different
 * id. Since the values are not compile-time constants, reading any of them first initializes the
 * interface and runs all the valueOf calls in order.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WorkExecution fields. Ids are "workExecution" plus the camel-case field name.
 */
public interface WorkExecutionBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId YARD_SHIFT_TARGET = MetafieldIdFactory.valueOf("workExecutionYardShiftTarget");
    MetafieldId SET_ASIDE = MetafieldIdFactory.valueOf("workExecutionSetAside");
    MetafieldId MESSAGE_REFERENCE = MetafieldIdFactory.valueOf("workExecutionMessageReference");
    /**
     * CHE_DISPATCH_ORDER and TRUCK_CHE_DISPATCH_ORDER differ only by the Truck word. The same
     * split recurs in CHE and TRUCK_CHE.
     */
    MetafieldId CHE_DISPATCH_ORDER = MetafieldIdFactory.valueOf("workExecutionCheDispatchOrder");
    MetafieldId TRUCK_CHE_DISPATCH_ORDER = MetafieldIdFactory.valueOf("workExecutionTruckCheDispatchOrder");
    MetafieldId CRANE_LANE = MetafieldIdFactory.valueOf("workExecutionCraneLane");
    /**
     * MOVE_STAGE and CONF_MOVE_STAGE are separate ids, "workExecutionMoveStage" and
     * "workExecutionConfMoveStage".
     */
    MetafieldId MOVE_STAGE = MetafieldIdFactory.valueOf("workExecutionMoveStage");
    MetafieldId CONF_MOVE_STAGE = MetafieldIdFactory.valueOf("workExecutionConfMoveStage");
    MetafieldId IS_EXECUTABLE = MetafieldIdFactory.valueOf("workExecutionIsExecutable");
    MetafieldId IS_BEING_REHANDLED = MetafieldIdFactory.valueOf("workExecutionIsBeingRehandled");
    /**
     * An abbreviation stays a single capitalized word in the id: IS_ASC_ABORTED_ONCE_ALREADY gives
     * "workExecutionIsAscAbortedOnceAlready".
     */
    MetafieldId IS_ASC_ABORTED_ONCE_ALREADY = MetafieldIdFactory.valueOf("workExecutionIsAscAbortedOnceAlready");
    /**
     * The six constants from FETCH_CHE_ID to PUT_CHE_NAME form fetch, carry and put triples for id
     * and name. Their strings differ only in Fetch, Carry or Put, as in "workExecutionCarryCheId"
     * against "workExecutionPutCheId".
     */
    MetafieldId FETCH_CHE_ID = MetafieldIdFactory.valueOf("workExecutionFetchCheId");
    MetafieldId CARRY_CHE_ID = MetafieldIdFactory.valueOf("workExecutionCarryCheId");
    MetafieldId PUT_CHE_ID = MetafieldIdFactory.valueOf("workExecutionPutCheId");
    MetafieldId FETCH_CHE_NAME = MetafieldIdFactory.valueOf("workExecutionFetchCheName");
    MetafieldId CARRY_CHE_NAME = MetafieldIdFactory.valueOf("workExecutionCarryCheName");
    MetafieldId PUT_CHE_NAME = MetafieldIdFactory.valueOf("workExecutionPutCheName");
    /**
     * The HISTORY_ ids keep History as the first word after the prefix, as in
     * "workExecutionHistoryFetchTime", which keeps them apart from the dispatch and ready times
     * that follow.
     */
    MetafieldId HISTORY_DISCHARGE_TIME = MetafieldIdFactory.valueOf("workExecutionHistoryDischargeTime");
    MetafieldId HISTORY_FETCH_TIME = MetafieldIdFactory.valueOf("workExecutionHistoryFetchTime");
    MetafieldId HISTORY_PUT_TIME = MetafieldIdFactory.valueOf("workExecutionHistoryPutTime");
    MetafieldId HISTORY_DISPATCH_TIME = MetafieldIdFactory.valueOf("workExecutionHistoryDispatchTime");
    MetafieldId HISTORY_CARRY_COMPLETE_TIME = MetafieldIdFactory.valueOf("workExecutionHistoryCarryCompleteTime");
    /**
     * The ready times come in a plain form and an Est form. CARRY_CHE_FETCH_READY_TIME gives
     * "workExecutionCarryCheFetchReadyTime", while CARRY_CHE_EST_FETCH_READY_TIME gives
     * "workExecutionCarryCheEstFetchReadyTime".
     */
    MetafieldId CARRY_CHE_FETCH_READY_TIME = MetafieldIdFactory.valueOf("workExecutionCarryCheFetchReadyTime");
    MetafieldId CARRY_CHE_PUT_READY_TIME = MetafieldIdFactory.valueOf("workExecutionCarryChePutReadyTime");
    MetafieldId CARRY_CHE_DISPATCH_TIME = MetafieldIdFactory.valueOf("workExecutionCarryCheDispatchTime");
    MetafieldId FETCH_CHE_DISPATCH_TIME = MetafieldIdFactory.valueOf("workExecutionFetchCheDispatchTime");
    MetafieldId PUT_CHE_DISPATCH_TIME = MetafieldIdFactory.valueOf("workExecutionPutCheDispatchTime");
    MetafieldId CARRY_CHE_EST_FETCH_READY_TIME = MetafieldIdFactory.valueOf("workExecutionCarryCheEstFetchReadyTime");
    MetafieldId CARRY_CHE_EST_PUT_READY_TIME = MetafieldIdFactory.valueOf("workExecutionCarryCheEstPutReadyTime");
    /**
     * HISTORY_CARRY_DISTANCE and HISTORY_CARRY_CHE_DISTANCE are distinct strings. The latter adds
     * Che, as do the fetch and put distance ids between them.
     */
    MetafieldId HISTORY_CARRY_DISTANCE = MetafieldIdFactory.valueOf("workExecutionHistoryCarryDistance");
    MetafieldId HISTORY_FETCH_CHE_DISTANCE = MetafieldIdFactory.valueOf("workExecutionHistoryFetchCheDistance");
    MetafieldId HISTORY_PUT_CHE_DISTANCE = MetafieldIdFactory.valueOf("workExecutionHistoryPutCheDistance");
    MetafieldId HISTORY_CARRY_CHE_DISTANCE = MetafieldIdFactory.valueOf("workExecutionHistoryCarryCheDistance");
    MetafieldId EC_STATE_DISPATCH = MetafieldIdFactory.valueOf("workExecutionEcStateDispatch");
    MetafieldId EC_STATE_ITV_DISPATCH = MetafieldIdFactory.valueOf("workExecutionEcStateItvDispatch");
    /**
     * TWIN_EXECUTED_ has fetch, carry and put ids, while TANDEM_EXECUTED_ has only fetch and put
     * in this interface.
     */
    MetafieldId TWIN_EXECUTED_FETCH = MetafieldIdFactory.valueOf("workExecutionTwinExecutedFetch");
    MetafieldId TWIN_EXECUTED_CARRY = MetafieldIdFactory.valueOf("workExecutionTwinExecutedCarry");
    MetafieldId TWIN_EXECUTED_PUT = MetafieldIdFactory.valueOf("workExecutionTwinExecutedPut");
    MetafieldId HISTORY_REHANDLE_COUNT = MetafieldIdFactory.valueOf("workExecutionHistoryRehandleCount");
    /**
     * CHE and TRUCK_CHE are ids of their own, "workExecutionChe" and "workExecutionTruckChe",
     * apart from FETCH_CHE_ID and the other che ids above.
     */
    MetafieldId CHE = MetafieldIdFactory.valueOf("workExecutionChe");
    MetafieldId TRUCK_CHE = MetafieldIdFactory.valueOf("workExecutionTruckChe");
    /**
     * CHE_WORK_ASSIGNMENT_PKEY and ITV_WORK_ASSIGNMENT_PKEY are separate key ids whose strings
     * differ only in the leading word.
     */
    MetafieldId CHE_WORK_ASSIGNMENT_PKEY = MetafieldIdFactory.valueOf("workExecutionCheWorkAssignmentPkey");
    MetafieldId ITV_WORK_ASSIGNMENT_PKEY = MetafieldIdFactory.valueOf("workExecutionItvWorkAssignmentPkey");
    MetafieldId CRANE_LANE_TIER = MetafieldIdFactory.valueOf("workExecutionCraneLaneTier");
    MetafieldId TANDEM_EXECUTED_FETCH = MetafieldIdFactory.valueOf("workExecutionTandemExecutedFetch");
    MetafieldId TANDEM_EXECUTED_PUT = MetafieldIdFactory.valueOf("workExecutionTandemExecutedPut");
    /**
     * The SET_ ids keep Set in the string: SET_BYPASS gives "workExecutionSetBypass" and
     * SET_SYSTEM_BYPASS gives "workExecutionSetSystemBypass".
     */
    MetafieldId SET_FETCH = MetafieldIdFactory.valueOf("workExecutionSetFetch");
    MetafieldId SET_BYPASS = MetafieldIdFactory.valueOf("workExecutionSetBypass");
    MetafieldId SET_SYSTEM_BYPASS = MetafieldIdFactory.valueOf("workExecutionSetSystemBypass");
    MetafieldId SET_AUTO_CHE_FETCH = MetafieldIdFactory.valueOf("workExecutionSetAutoCheFetch");
    MetafieldId NOMINATED_CHE = MetafieldIdFactory.valueOf("workExecutionNominatedChe");
    MetafieldId SET_COMPLETE_MOVE = MetafieldIdFactory.valueOf("workExecutionSetCompleteMove");
    /**
     * A digit stays attached to its word: IS_N4_TO_COMPLETE_MOVE gives
     * "workExecutionIsN4ToCompleteMove".
     */
    MetafieldId IS_N4_TO_COMPLETE_MOVE = MetafieldIdFactory.valueOf("workExecutionIsN4ToCompleteMove");
    MetafieldId TZ_ARRIVAL_TIME = MetafieldIdFactory.valueOf("workExecutionTzArrivalTime");
    MetafieldId ASSIGNED_YARD_CRANE_REF = MetafieldIdFactory.valueOf("workExecutionAssignedYardCraneRef");
    MetafieldId YARD_CRANE_SEQUENCE = MetafieldIdFactory.valueOf("workExecutionYardCraneSequence");
}
