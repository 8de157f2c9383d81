/*
 * Declares 63 MetafieldId constants for CheECState, each created once by
 * MetafieldIdFactory.valueOf. Every string begins "cheECState" with "EC" in capitals, while the
 * segments taken from the constant names are title-cased, so two-letter parts such as QC or WI
 * become "Qc" and "Wi". Code that reads a constant gets whatever id its string yields. Editing a
 * string here therefore changes the id for every reader without causing a compile error.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the CheECState fields. Ids are "cheECState" plus the camel-case field name.
 */
public interface CheECStateBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * CHE_STATUS yields "cheECStateCheStatus"; the name's CHE_ repeats the "che" of the prefix, as
     * do CHE_QUALIFIERS, CHE_TRAILER and CHE_LANE.
     */
    MetafieldId CHE_STATUS = MetafieldIdFactory.valueOf("cheECStateCheStatus");
    MetafieldId TALK_STATUS = MetafieldIdFactory.valueOf("cheECStateTalkStatus");
    MetafieldId MESSAGE_STATUS = MetafieldIdFactory.valueOf("cheECStateMessageStatus");
    /**
     * LAST_TIME puts "Time" last, whereas the TIME_* ids that follow put it first; for example,
     * TIME_LIFT is "cheECStateTimeLift".
     */
    MetafieldId LAST_TIME = MetafieldIdFactory.valueOf("cheECStateLastTime");
    MetafieldId TIME_COMPLETE_LAST_JOB = MetafieldIdFactory.valueOf("cheECStateTimeCompleteLastJob");
    MetafieldId TIME_LOG_IN_OUT = MetafieldIdFactory.valueOf("cheECStateTimeLogInOut");
    MetafieldId TIME_AVAILABLE_UNAVAILABLE = MetafieldIdFactory.valueOf("cheECStateTimeAvailableUnavailable");
    MetafieldId TIME_OUT_OF_SERVICE = MetafieldIdFactory.valueOf("cheECStateTimeOutOfService");
    MetafieldId TIME_LIFT = MetafieldIdFactory.valueOf("cheECStateTimeLift");
    MetafieldId TIME_FINISH = MetafieldIdFactory.valueOf("cheECStateTimeFinish");
    MetafieldId TIME_DISPATCH = MetafieldIdFactory.valueOf("cheECStateTimeDispatch");
    MetafieldId JOB_DISTANCE = MetafieldIdFactory.valueOf("cheECStateJobDistance");
    MetafieldId TO_JOB_DISTANCE = MetafieldIdFactory.valueOf("cheECStateToJobDistance");
    MetafieldId LADEN_TRAVEL = MetafieldIdFactory.valueOf("cheECStateLadenTravel");
    MetafieldId EMPTY_TRAVEL = MetafieldIdFactory.valueOf("cheECStateEmptyTravel");
    MetafieldId LAST_POSITION = MetafieldIdFactory.valueOf("cheECStateLastPosition");
    MetafieldId LAST_PUT = MetafieldIdFactory.valueOf("cheECStateLastPut");
    MetafieldId PLAN_POSITION = MetafieldIdFactory.valueOf("cheECStatePlanPosition");
    /**
     * CURRENT_POSITION_SECTION_INDEX and LAST_POSITION_SECTION_INDEX form a pair of ids that are
     * distinct from LAST_POSITION above.
     */
    MetafieldId CURRENT_POSITION_SECTION_INDEX = MetafieldIdFactory.valueOf("cheECStateCurrentPositionSectionIndex");
    MetafieldId LAST_POSITION_SECTION_INDEX = MetafieldIdFactory.valueOf("cheECStateLastPositionSectionIndex");
    MetafieldId ASSIGNED_CHE = MetafieldIdFactory.valueOf("cheECStateAssignedChe");
    MetafieldId CHE_QUALIFIERS = MetafieldIdFactory.valueOf("cheECStateCheQualifiers");
    MetafieldId LAST_WORK_INSTRUCTION_REFERENCE = MetafieldIdFactory.valueOf("cheECStateLastWorkInstructionReference");
    MetafieldId IN_PROGRAM = MetafieldIdFactory.valueOf("cheECStateInProgram");
    MetafieldId JOB_STEP_STATE = MetafieldIdFactory.valueOf("cheECStateJobStepState");
    MetafieldId JOB_STEP_COMPLETE_TIME = MetafieldIdFactory.valueOf("cheECStateJobStepCompleteTime");
    /**
     * JOBSTEP has no underscore, so it becomes "Jobstep" in "cheECStateLastJobstepTransition",
     * whereas JOB_STEP_STATE above gives "JobStep"; the two spellings are different strings.
     */
    MetafieldId LAST_JOBSTEP_TRANSITION = MetafieldIdFactory.valueOf("cheECStateLastJobstepTransition");
    /**
     * WI is title-cased here: "cheECStateCurrentlyToggledWiRef".
     */
    MetafieldId CURRENTLY_TOGGLED_WI_REF = MetafieldIdFactory.valueOf("cheECStateCurrentlyToggledWiRef");
    MetafieldId ACCEPT_JOB_DONE_PRESS_TIME = MetafieldIdFactory.valueOf("cheECStateAcceptJobDonePressTime");
    MetafieldId CLERK_POW_REFERENCE = MetafieldIdFactory.valueOf("cheECStateClerkPowReference");
    MetafieldId CLERK_VESSEL_CODE = MetafieldIdFactory.valueOf("cheECStateClerkVesselCode");
    MetafieldId CLERK_CONTAINER_KEY = MetafieldIdFactory.valueOf("cheECStateClerkContainerKey");
    MetafieldId CLERK_LAST_LANDED_CHE = MetafieldIdFactory.valueOf("cheECStateClerkLastLandedChe");
    /**
     * CLERK_TEU_LANDED ends the five CLERK_* ids, with TEU title-cased to
     * "cheECStateClerkTeuLanded".
     */
    MetafieldId CLERK_TEU_LANDED = MetafieldIdFactory.valueOf("cheECStateClerkTeuLanded");
    MetafieldId CHE_TRAILER = MetafieldIdFactory.valueOf("cheECStateCheTrailer");
    MetafieldId IN_COMMS_FAIL = MetafieldIdFactory.valueOf("cheECStateInCommsFail");
    MetafieldId CHASSIS_FETCH_REQ = MetafieldIdFactory.valueOf("cheECStateChassisFetchReq");
    MetafieldId MANUAL_DISPATCH = MetafieldIdFactory.valueOf("cheECStateManualDispatch");
    MetafieldId HAS_OVERHEIGHT_GEAR = MetafieldIdFactory.valueOf("cheECStateHasOverheightGear");
    MetafieldId FIRST_LIFT_TOOK_PLACE = MetafieldIdFactory.valueOf("cheECStateFirstLiftTookPlace");
    MetafieldId LOGIN_NAME = MetafieldIdFactory.valueOf("cheECStateLoginName");
    /**
     * The three AUTO_CHE_*_STATUS ids differ only in the middle word; for example,
     * AUTO_CHE_WORK_STATUS is "cheECStateAutoCheWorkStatus".
     */
    MetafieldId AUTO_CHE_TECHNICAL_STATUS = MetafieldIdFactory.valueOf("cheECStateAutoCheTechnicalStatus");
    MetafieldId AUTO_CHE_OPERATIONAL_STATUS = MetafieldIdFactory.valueOf("cheECStateAutoCheOperationalStatus");
    MetafieldId AUTO_CHE_WORK_STATUS = MetafieldIdFactory.valueOf("cheECStateAutoCheWorkStatus");
    MetafieldId ATTACHED_CHASSIS_ID = MetafieldIdFactory.valueOf("cheECStateAttachedChassisId");
    /**
     * QC becomes "Qc": "cheECStateRelativeQueuePositionForQc".
     */
    MetafieldId RELATIVE_QUEUE_POSITION_FOR_QC = MetafieldIdFactory.valueOf("cheECStateRelativeQueuePositionForQc");
    MetafieldId WAITING_FOR_TRUCK_INSERT = MetafieldIdFactory.valueOf("cheECStateWaitingForTruckInsert");
    MetafieldId CHE_LANE = MetafieldIdFactory.valueOf("cheECStateCheLane");
    MetafieldId HAS_TRAILER = MetafieldIdFactory.valueOf("cheECStateHasTrailer");
    MetafieldId WORK_LOAD = MetafieldIdFactory.valueOf("cheECStateWorkLoad");
    MetafieldId AUTO_CHE_BATTERY_STATE = MetafieldIdFactory.valueOf("cheECStateAutoCheBatteryState");
    MetafieldId AUTO_CHE_RUNNING_HOURS = MetafieldIdFactory.valueOf("cheECStateAutoCheRunningHours");
    MetafieldId LIFT_OPERATIONAL_STATUS = MetafieldIdFactory.valueOf("cheECStateLiftOperationalStatus");
    MetafieldId IS_OCR_DATA_BEING_ACCEPTED = MetafieldIdFactory.valueOf("cheECStateIsOcrDataBeingAccepted");
    /**
     * PDS is title-cased as well: "cheECStateCheLocPdsCoordinates".
     */
    MetafieldId CHE_LOC_PDS_COORDINATES = MetafieldIdFactory.valueOf("cheECStateCheLocPdsCoordinates");
    /**
     * The name repeats EC_STATE, so the string holds the same words twice in different cases,
     * "cheECStateEcStateFlexString1"; the _1, _2 and _3 variants differ only in the final digit.
     */
    MetafieldId EC_STATE_FLEX_STRING_1 = MetafieldIdFactory.valueOf("cheECStateEcStateFlexString1");
    MetafieldId EC_STATE_FLEX_STRING_2 = MetafieldIdFactory.valueOf("cheECStateEcStateFlexString2");
    MetafieldId EC_STATE_FLEX_STRING_3 = MetafieldIdFactory.valueOf("cheECStateEcStateFlexString3");
    MetafieldId CHE_USER_VISIBLE_SORT_STRING = MetafieldIdFactory.valueOf("cheECStateCheUserVisibleSortString");
    MetafieldId IS_CHARGING = MetafieldIdFactory.valueOf("cheECStateIsCharging");
    MetafieldId ASSIGN_TO_POOL = MetafieldIdFactory.valueOf("cheECStateAssignToPool");
    /**
     * WORK_LOAD_PREDECK is a separate id from WORK_LOAD: "cheECStateWorkLoadPredeck" versus
     * "cheECStateWorkLoad".
     */
    MetafieldId WORK_LOAD_PREDECK = MetafieldIdFactory.valueOf("cheECStateWorkLoadPredeck");
    /**
     * This is the last of the 63; the DEG suffix becomes "Deg" in
     * "cheECStateCheLocOrientationDeg".
     */
    MetafieldId CHE_LOC_ORIENTATION_DEG = MetafieldIdFactory.valueOf("cheECStateCheLocOrientationDeg");
}
