/*
 * Declares the work-shift metafield ids, each built by MetafieldIdFactory.valueOf from "workShift"
 * plus the camel-case field name, alongside the shared ids inherited from
 * XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WorkShift fields. Ids are "workShift" plus the camel-case field name.
 */
public interface WorkShiftBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId VISIT = MetafieldIdFactory.valueOf("workShiftVisit");
    MetafieldId OWNER_POW = MetafieldIdFactory.valueOf("workShiftOwnerPow");
    /**
     * PRODUCTION, DUAL_PRODUCTION, TWIN_PRODUCTION, TANDEM_PRODUCTION and QUAD_PRODUCTION each
     * have their own string, such as "workShiftDualProduction". They differ from
     * WorkQueueBizMetafield's productivity ids.
     */
    MetafieldId PRODUCTION = MetafieldIdFactory.valueOf("workShiftProduction");
    MetafieldId DUAL_PRODUCTION = MetafieldIdFactory.valueOf("workShiftDualProduction");
    MetafieldId ABOVE_DECK_PENALTY = MetafieldIdFactory.valueOf("workShiftAboveDeckPenalty");
    MetafieldId START_TIME = MetafieldIdFactory.valueOf("workShiftStartTime");
    MetafieldId DURATION = MetafieldIdFactory.valueOf("workShiftDuration");
    MetafieldId COST = MetafieldIdFactory.valueOf("workShiftCost");
    MetafieldId CRANE_OPERATOR = MetafieldIdFactory.valueOf("workShiftCraneOperator");
    /**
     * The underscore before a digit drops out: CLERK_1 gives "workShiftClerk1" and CLERK_1_LOGIN
     * gives "workShiftClerk1Login". Only the crane operator and clerk 1 have a login id here.
     */
    MetafieldId CLERK_1 = MetafieldIdFactory.valueOf("workShiftClerk1");
    MetafieldId CLERK_2 = MetafieldIdFactory.valueOf("workShiftClerk2");
    MetafieldId CRANE_OPERATOR_LOGIN = MetafieldIdFactory.valueOf("workShiftCraneOperatorLogin");
    MetafieldId CLERK_1_LOGIN = MetafieldIdFactory.valueOf("workShiftClerk1Login");
    MetafieldId RADIO_ID = MetafieldIdFactory.valueOf("workShiftRadioId");
    MetafieldId NEXT_SHIFT = MetafieldIdFactory.valueOf("workShiftNextShift");
    MetafieldId NEXT_SHIFT_PRIORITY = MetafieldIdFactory.valueOf("workShiftNextShiftPriority");
    MetafieldId WORK_STATE = MetafieldIdFactory.valueOf("workShiftWorkState");
    MetafieldId BERTH_LOCATION = MetafieldIdFactory.valueOf("workShiftBerthLocation");
    /**
     * SHIFT_NAME repeats Shift after the prefix, giving "workShiftShiftName", as do the SHIFT_ ids
     * below.
     */
    MetafieldId SHIFT_NAME = MetafieldIdFactory.valueOf("workShiftShiftName");
    MetafieldId FIRST_LIFT_TIME = MetafieldIdFactory.valueOf("workShiftFirstLiftTime");
    MetafieldId LAST_LIFT_TIME = MetafieldIdFactory.valueOf("workShiftLastLiftTime");
    MetafieldId TWIN_PRODUCTION = MetafieldIdFactory.valueOf("workShiftTwinProduction");
    /**
     * SHIFT_RT_GS splits into Rt and Gs, giving "workShiftShiftRtGs", while SHIFT_RTG_ASSIGNMENT
     * keeps Rtg, giving "workShiftShiftRtgAssignment". The strings therefore cannot be derived
     * from each other.
     */
    MetafieldId SHIFT_RT_GS = MetafieldIdFactory.valueOf("workShiftShiftRtGs");
    MetafieldId SHIFT_FORKS = MetafieldIdFactory.valueOf("workShiftShiftForks");
    MetafieldId SHIFT_RTG_ASSIGNMENT = MetafieldIdFactory.valueOf("workShiftShiftRtgAssignment");
    MetafieldId SHIFT_FORK_ASSIGNMENT = MetafieldIdFactory.valueOf("workShiftShiftForkAssignment");
    MetafieldId SHIFT_RTG_FOLLOW_QC = MetafieldIdFactory.valueOf("workShiftShiftRtgFollowQc");
    MetafieldId SHIFT_FORK_FOLLOW_QC = MetafieldIdFactory.valueOf("workShiftShiftForkFollowQc");
    MetafieldId TANDEM_PRODUCTION = MetafieldIdFactory.valueOf("workShiftTandemProduction");
    MetafieldId QUAD_PRODUCTION = MetafieldIdFactory.valueOf("workShiftQuadProduction");
}
