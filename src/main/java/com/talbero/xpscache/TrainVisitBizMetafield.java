/*
 * Defines the MetafieldIds of the TrainVisit fields, next to the ids inherited from
 * XpsObjectSharedBizMetafield. MetafieldIdFactory.valueOf builds each one from its key string when
 * the interface is first initialized. Numbered families are split up, with TRAIN_CUS_NAME_3 well
 * after _1 and _2, so search by name before adding a constant. Moving a line does not change any
 * key, which comes only from its string.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TrainVisit fields. Ids are "trainVisit" plus the camel-case field name.
 */
public interface TrainVisitBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId TRAIN_REF = MetafieldIdFactory.valueOf("trainVisitTrainRef");
    /**
     * IN_BOUND is two words, so the key is "trainVisitInBound", not "trainVisitInbound".
     */
    MetafieldId IN_BOUND = MetafieldIdFactory.valueOf("trainVisitInBound");
    MetafieldId TRACK = MetafieldIdFactory.valueOf("trainVisitTrack");
    MetafieldId DESTINATION = MetafieldIdFactory.valueOf("trainVisitDestination");
    MetafieldId SERVICE_REFERENCE = MetafieldIdFactory.valueOf("trainVisitServiceReference");
    MetafieldId SERVICE_GKEY = MetafieldIdFactory.valueOf("trainVisitServiceGkey");
    MetafieldId LINE_OP = MetafieldIdFactory.valueOf("trainVisitLineOp");
    MetafieldId TRAIN_NAME = MetafieldIdFactory.valueOf("trainVisitTrainName");
    /**
     * A trailing number joins directly to the last word, so TRAIN_CUS_NAME_1 is keyed
     * "trainVisitTrainCusName1".
     */
    MetafieldId TRAIN_CUS_NAME_1 = MetafieldIdFactory.valueOf("trainVisitTrainCusName1");
    MetafieldId TRAIN_CUS_NAME_2 = MetafieldIdFactory.valueOf("trainVisitTrainCusName2");
    MetafieldId ARRIVAL_OFF_PORT = MetafieldIdFactory.valueOf("trainVisitArrivalOffPort");
    /**
     * Short upper-case names are capitalized only at the first letter, so ETA is "trainVisitEta",
     * and ETD, ATA and ATD below follow the same pattern.
     */
    MetafieldId ETA = MetafieldIdFactory.valueOf("trainVisitEta");
    MetafieldId START_WORK = MetafieldIdFactory.valueOf("trainVisitStartWork");
    MetafieldId STOP_WORK = MetafieldIdFactory.valueOf("trainVisitStopWork");
    MetafieldId ETD = MetafieldIdFactory.valueOf("trainVisitEtd");
    MetafieldId LEAVE_OFF_PORT = MetafieldIdFactory.valueOf("trainVisitLeaveOffPort");
    MetafieldId VISIT_PHASE = MetafieldIdFactory.valueOf("trainVisitVisitPhase");
    /**
     * The three PERIODIC_ constants share the "trainVisitPeriodic" prefix and end in "Start",
     * "End" and "Recur".
     */
    MetafieldId PERIODIC_START = MetafieldIdFactory.valueOf("trainVisitPeriodicStart");
    MetafieldId PERIODIC_END = MetafieldIdFactory.valueOf("trainVisitPeriodicEnd");
    MetafieldId PERIODIC_RECUR = MetafieldIdFactory.valueOf("trainVisitPeriodicRecur");
    MetafieldId EST_LOADS = MetafieldIdFactory.valueOf("trainVisitEstLoads");
    MetafieldId EST_DISCHARGES = MetafieldIdFactory.valueOf("trainVisitEstDischarges");
    MetafieldId ATA = MetafieldIdFactory.valueOf("trainVisitAta");
    MetafieldId ATD = MetafieldIdFactory.valueOf("trainVisitAtd");
    MetafieldId VISIT_PHASE_COMMENT = MetafieldIdFactory.valueOf("trainVisitVisitPhaseComment");
    MetafieldId TRAIN_CUS_NAME_3 = MetafieldIdFactory.valueOf("trainVisitTrainCusName3");
    MetafieldId TRAIN_MAX_WEIGHT = MetafieldIdFactory.valueOf("trainVisitTrainMaxWeight");
    MetafieldId TRAIN_MAX_LENGTH = MetafieldIdFactory.valueOf("trainVisitTrainMaxLength");
    MetafieldId TRAIN_TERMINAL_CODE = MetafieldIdFactory.valueOf("trainVisitTrainTerminalCode");
    /**
     * Five words follow the prefix, giving one of the longest keys here,
     * "trainVisitHostDeletedThisTrain".
     */
    MetafieldId HOST_DELETED_THIS_TRAIN = MetafieldIdFactory.valueOf("trainVisitHostDeletedThisTrain");
    MetafieldId TRAIN_USER_1 = MetafieldIdFactory.valueOf("trainVisitTrainUser1");
    MetafieldId TRAIN_USER_2 = MetafieldIdFactory.valueOf("trainVisitTrainUser2");
    MetafieldId TRAIN_USER_3 = MetafieldIdFactory.valueOf("trainVisitTrainUser3");
    MetafieldId TRAIN_USER_4 = MetafieldIdFactory.valueOf("trainVisitTrainUser4");
    MetafieldId TRAIN_RAIL_OP = MetafieldIdFactory.valueOf("trainVisitTrainRailOp");
    /**
     * The "trainVisit" prefix is kept even though the name contains TRAIN_VISIT, giving
     * "trainVisitTrainVisitNotes".
     */
    MetafieldId TRAIN_VISIT_NOTES = MetafieldIdFactory.valueOf("trainVisitTrainVisitNotes");
}
