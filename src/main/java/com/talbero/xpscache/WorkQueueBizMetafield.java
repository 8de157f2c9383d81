/*
 * Declares the work-queue metafield ids, each built once by MetafieldIdFactory.valueOf from
 * "workQueue" plus the camel-case field name, alongside the shared ids inherited from
 * XpsObjectSharedBizMetafield. Several related ids are not declared next to each other, and their
 * strings follow the constant names with irregular splitting, so each string is best copied as
 * written.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WorkQueue fields. Ids are "workQueue" plus the camel-case field name.
 */
public interface WorkQueueBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OBJECT_ORDER = MetafieldIdFactory.valueOf("workQueueObjectOrder");
    /**
     * TYPE and NAME share constant names with TransferPointBizMetafield. A class implementing both
     * interfaces must qualify them, as WorkQueueBizMetafield.TYPE.
     */
    MetafieldId TYPE = MetafieldIdFactory.valueOf("workQueueType");
    MetafieldId FISSION = MetafieldIdFactory.valueOf("workQueueFission");
    MetafieldId FIRST_RELATED_SHIFT = MetafieldIdFactory.valueOf("workQueueFirstRelatedShift");
    MetafieldId LOCATION_QUALIFIER = MetafieldIdFactory.valueOf("workQueueLocationQualifier");
    MetafieldId LOCATION = MetafieldIdFactory.valueOf("workQueueLocation");
    MetafieldId CODE = MetafieldIdFactory.valueOf("workQueueCode");
    MetafieldId DECK = MetafieldIdFactory.valueOf("workQueueDeck");
    MetafieldId ROW = MetafieldIdFactory.valueOf("workQueueRow");
    MetafieldId NAME = MetafieldIdFactory.valueOf("workQueueName");
    MetafieldId DELETE_READINESS_TIME = MetafieldIdFactory.valueOf("workQueueDeleteReadinessTime");
    /**
     * DOUBLE_CYCLE_FROM_SEQUENCE, DOUBLE_CYCLE_TO_SEQUENCE and DOUBLE_CYCLE_COMPANION belong
     * together by name but are declared apart. Their strings are
     * "workQueueDoubleCycleFromSequence", "workQueueDoubleCycleToSequence" and
     * "workQueueDoubleCycleCompanion".
     */
    MetafieldId DOUBLE_CYCLE_FROM_SEQUENCE = MetafieldIdFactory.valueOf("workQueueDoubleCycleFromSequence");
    MetafieldId NOTE = MetafieldIdFactory.valueOf("workQueueNote");
    /**
     * Digits followed by a letter form one word: COMPUTED_20S_PROJECTION_COUNT gives
     * "workQueueComputed20sProjectionCount", and the 40S constant gives
     * "workQueueComputed40sProjectionCount".
     */
    MetafieldId COMPUTED_20S_PROJECTION_COUNT = MetafieldIdFactory.valueOf("workQueueComputed20sProjectionCount");
    MetafieldId COMPUTED_40S_PROJECTION_COUNT = MetafieldIdFactory.valueOf("workQueueComputed40sProjectionCount");
    MetafieldId VESSEL_LCG = MetafieldIdFactory.valueOf("workQueueVesselLcg");
    MetafieldId DOUBLE_CYCLE_TO_SEQUENCE = MetafieldIdFactory.valueOf("workQueueDoubleCycleToSequence");
    MetafieldId DOUBLE_CYCLE_COMPANION = MetafieldIdFactory.valueOf("workQueueDoubleCycleCompanion");
    /**
     * USE_PRODUCTIVITY, PRODUCTIVITY, DUAL_PRODUCTIVITY, TWIN_PRODUCTIVITY, TANDEM_PRODUCTIVITY
     * and QUAD_PRODUCTIVITY each have a distinct string, and they are spread across the list.
     */
    MetafieldId USE_PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueUseProductivity");
    MetafieldId PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueProductivity");
    MetafieldId DUAL_PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueDualProductivity");
    MetafieldId ABS_BERTH_CALL_SLAVE_ID = MetafieldIdFactory.valueOf("workQueueAbsBerthCallSlaveId");
    MetafieldId MAXIMUM_TEU_CAP = MetafieldIdFactory.valueOf("workQueueMaximumTeuCap");
    MetafieldId PERCENT_CAP_TO_START_PRIORITY = MetafieldIdFactory.valueOf("workQueuePercentCapToStartPriority");
    MetafieldId PENALTY_FOR_EXCEEDING_PER_CAP = MetafieldIdFactory.valueOf("workQueuePenaltyForExceedingPerCap");
    MetafieldId TWIN_PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueTwinProductivity");
    /**
     * Each abbreviation stays a capitalized word: TLS_WQ_SORT_KEY gives "workQueueTlsWqSortKey".
     */
    MetafieldId TLS_WQ_SORT_KEY = MetafieldIdFactory.valueOf("workQueueTlsWqSortKey");
    MetafieldId TLS_WQ_ID_KEY = MetafieldIdFactory.valueOf("workQueueTlsWqIdKey");
    /**
     * QHAS_W_IS_SENT_TO_TLS gives "workQueueQhasWIsSentToTls", with the single letter W kept as
     * its own capitalized word.
     */
    MetafieldId QHAS_W_IS_SENT_TO_TLS = MetafieldIdFactory.valueOf("workQueueQhasWIsSentToTls");
    /**
     * The Q_ ids carry a lone Q word after the prefix. Q_ALLOW_CNTR_40 gives
     * "workQueueQAllowCntr40", and Q_IS_Q_LOCKED gives "workQueueQIsQLocked".
     */
    MetafieldId Q_SAVE_COMPLETED_MOVES = MetafieldIdFactory.valueOf("workQueueQSaveCompletedMoves");
    MetafieldId Q_IS_BLUE = MetafieldIdFactory.valueOf("workQueueQIsBlue");
    MetafieldId Q_PERMANENT = MetafieldIdFactory.valueOf("workQueueQPermanent");
    MetafieldId Q_SERVICE_ORDER_QUEUE = MetafieldIdFactory.valueOf("workQueueQServiceOrderQueue");
    MetafieldId Q_ALLOW_CNTR_40 = MetafieldIdFactory.valueOf("workQueueQAllowCntr40");
    MetafieldId Q_ALLOW_CNTR_20 = MetafieldIdFactory.valueOf("workQueueQAllowCntr20");
    MetafieldId Q_MANUAL_SEQUENCE_MODE = MetafieldIdFactory.valueOf("workQueueQManualSequenceMode");
    MetafieldId Q_YARD_LOADBACK_QUEUE = MetafieldIdFactory.valueOf("workQueueQYardLoadbackQueue");
    MetafieldId TANDEM_PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueTandemProductivity");
    MetafieldId QUAD_PRODUCTIVITY = MetafieldIdFactory.valueOf("workQueueQuadProductivity");
    /**
     * DRIVE_INSTRUCTION_PLANNED_COUNT and DRIVE_INSTRUCTION_UNDERWAY_COUNT differ only in the
     * Planned or Underway word.
     */
    MetafieldId DRIVE_INSTRUCTION_PLANNED_COUNT = MetafieldIdFactory.valueOf("workQueueDriveInstructionPlannedCount");
    MetafieldId DRIVE_INSTRUCTION_UNDERWAY_COUNT = MetafieldIdFactory.valueOf("workQueueDriveInstructionUnderwayCount");
    MetafieldId Q_IS_Q_LOCKED = MetafieldIdFactory.valueOf("workQueueQIsQLocked");
    /**
     * Wq stays in the string after the prefix, giving "workQueueWqLoadSequencePattern".
     */
    MetafieldId WQ_LOAD_SEQUENCE_PATTERN = MetafieldIdFactory.valueOf("workQueueWqLoadSequencePattern");
}
