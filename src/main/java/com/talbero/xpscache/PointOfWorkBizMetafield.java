/*
 * Holds the PointOfWork metafield ids as constants, each created once, when the interface is
 * initialized, by passing a fixed string to MetafieldIdFactory.valueOf. The constants of
 * XpsObjectSharedBizMetafield are reachable through this interface too. No constant depends on
 * another, so constants may be added or reordered without changing any id. NAME also appears in
 * other BizMetafield interfaces, so a class implementing more than one must qualify it with the
 * interface name, or the plain reference will not compile.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PointOfWork fields. Ids are "pointOfWork" plus the camel-case field name.
 */
public interface PointOfWorkBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * Multi-word names keep every word: OWNER_POOL_REFERENCE gives
     * "pointOfWorkOwnerPoolReference".
     */
    MetafieldId OWNER_POOL_REFERENCE = MetafieldIdFactory.valueOf("pointOfWorkOwnerPoolReference");
    MetafieldId NAME = MetafieldIdFactory.valueOf("pointOfWorkName");
    MetafieldId CLERK = MetafieldIdFactory.valueOf("pointOfWorkClerk");
    MetafieldId VISIT = MetafieldIdFactory.valueOf("pointOfWorkVisit");
    MetafieldId CHE_ID = MetafieldIdFactory.valueOf("pointOfWorkCheId");
    MetafieldId CRANE_WIDTH = MetafieldIdFactory.valueOf("pointOfWorkCraneWidth");
    MetafieldId PRODUCTION = MetafieldIdFactory.valueOf("pointOfWorkProduction");
    MetafieldId DUAL_PRODUCTION = MetafieldIdFactory.valueOf("pointOfWorkDualProduction");
    MetafieldId DISPATCH_MODE = MetafieldIdFactory.valueOf("pointOfWorkDispatchMode");
    MetafieldId DOUBLE_CYCLING = MetafieldIdFactory.valueOf("pointOfWorkDoubleCycling");
    /**
     * Short all-capital words are folded to one capital: NEED_SEND_VISIT_TO_ABB gives
     * "pointOfWorkNeedSendVisitToAbb".
     */
    MetafieldId NEED_SEND_VISIT_TO_ABB = MetafieldIdFactory.valueOf("pointOfWorkNeedSendVisitToAbb");
    /**
     * The IS_ flag constants keep "Is" in the string: IS_BULK_RUN_POW gives
     * "pointOfWorkIsBulkRunPow", and IS_RAIL_POW gives "pointOfWorkIsRailPow".
     */
    MetafieldId IS_BULK_RUN_POW = MetafieldIdFactory.valueOf("pointOfWorkIsBulkRunPow");
    MetafieldId IS_RAIL_POW = MetafieldIdFactory.valueOf("pointOfWorkIsRailPow");
    MetafieldId DOES_TWO_TWENTIES_LOAD = MetafieldIdFactory.valueOf("pointOfWorkDoesTwoTwentiesLoad");
    MetafieldId DOES_TWO_TWENTIES_DISCHARGE = MetafieldIdFactory.valueOf("pointOfWorkDoesTwoTwentiesDischarge");
    MetafieldId IS_DISCHARGING_TO_BUFFER = MetafieldIdFactory.valueOf("pointOfWorkIsDischargingToBuffer");
    MetafieldId IS_ROAD_POW = MetafieldIdFactory.valueOf("pointOfWorkIsRoadPow");
    MetafieldId LANE_NAME = MetafieldIdFactory.valueOf("pointOfWorkLaneName");
    MetafieldId QUAY_ORDER = MetafieldIdFactory.valueOf("pointOfWorkQuayOrder");
    MetafieldId LOAD_REQUEST = MetafieldIdFactory.valueOf("pointOfWorkLoadRequest");
    MetafieldId LOAD_ACK = MetafieldIdFactory.valueOf("pointOfWorkLoadAck");
    /**
     * The five numbered yard-crane ids drop the underscore before the digit: YARD_CRANE_1 gives
     * "pointOfWorkYardCrane1", up to "pointOfWorkYardCrane5".
     */
    MetafieldId YARD_CRANE_1 = MetafieldIdFactory.valueOf("pointOfWorkYardCrane1");
    MetafieldId YARD_CRANE_2 = MetafieldIdFactory.valueOf("pointOfWorkYardCrane2");
    MetafieldId YARD_CRANE_3 = MetafieldIdFactory.valueOf("pointOfWorkYardCrane3");
    MetafieldId YARD_CRANE_4 = MetafieldIdFactory.valueOf("pointOfWorkYardCrane4");
    MetafieldId YARD_CRANE_5 = MetafieldIdFactory.valueOf("pointOfWorkYardCrane5");
    /**
     * MAXIMUM_PMS here and MINIMUM_PMS further down are separate ids, "pointOfWorkMaximumPms" and
     * "pointOfWorkMinimumPms".
     */
    MetafieldId MAXIMUM_PMS = MetafieldIdFactory.valueOf("pointOfWorkMaximumPms");
    MetafieldId PUSH_RATE = MetafieldIdFactory.valueOf("pointOfWorkPushRate");
    /**
     * AUTO_PUSH_RATE is its own id, "pointOfWorkAutoPushRate", apart from PUSH_RATE.
     */
    MetafieldId AUTO_PUSH_RATE = MetafieldIdFactory.valueOf("pointOfWorkAutoPushRate");
    MetafieldId RELATIVE_PRIORITY = MetafieldIdFactory.valueOf("pointOfWorkRelativePriority");
    MetafieldId VOICE_CHANNEL = MetafieldIdFactory.valueOf("pointOfWorkVoiceChannel");
    MetafieldId LAST_QUAY_OR_RAIL_ACCESS = MetafieldIdFactory.valueOf("pointOfWorkLastQuayOrRailAccess");
    /**
     * The QC constants fold their leading word to "Qc": QC_VESSEL_BAY gives
     * "pointOfWorkQcVesselBay".
     */
    MetafieldId QC_VESSEL_REFERENCE = MetafieldIdFactory.valueOf("pointOfWorkQcVesselReference");
    MetafieldId QC_LAST_MOVE_TYPE = MetafieldIdFactory.valueOf("pointOfWorkQcLastMoveType");
    MetafieldId QC_VESSEL_BAY = MetafieldIdFactory.valueOf("pointOfWorkQcVesselBay");
    MetafieldId ROAD_OBJECTIVE = MetafieldIdFactory.valueOf("pointOfWorkRoadObjective");
    MetafieldId BUFFER_NAME = MetafieldIdFactory.valueOf("pointOfWorkBufferName");
    /**
     * Left and right crane reach are two ids, "pointOfWorkCraneReachLeft" and
     * "pointOfWorkCraneReachRight".
     */
    MetafieldId CRANE_REACH_LEFT = MetafieldIdFactory.valueOf("pointOfWorkCraneReachLeft");
    MetafieldId CRANE_REACH_RIGHT = MetafieldIdFactory.valueOf("pointOfWorkCraneReachRight");
    MetafieldId DO_NOT_MAKE_LATE = MetafieldIdFactory.valueOf("pointOfWorkDoNotMakeLate");
    MetafieldId TERMINAL_CODE = MetafieldIdFactory.valueOf("pointOfWorkTerminalCode");
    /**
     * TWIN_PRODUCTION, like PRODUCTION, DUAL_PRODUCTION, TANDEM_PRODUCTION and QUAD_PRODUCTION,
     * has its own string, e.g. "pointOfWorkTwinProduction".
     */
    MetafieldId TWIN_PRODUCTION = MetafieldIdFactory.valueOf("pointOfWorkTwinProduction");
    MetafieldId LAST_DISPATCH_TIME = MetafieldIdFactory.valueOf("pointOfWorkLastDispatchTime");
    MetafieldId MINIMUM_PMS = MetafieldIdFactory.valueOf("pointOfWorkMinimumPms");
    MetafieldId JOB_LIST_PRIORITY = MetafieldIdFactory.valueOf("pointOfWorkJobListPriority");
    /**
     * CHE_WAITING_AT_POW gives "pointOfWorkCheWaitingAtPow", with "Che" and "Pow" folded to one
     * capital each.
     */
    MetafieldId CHE_WAITING_AT_POW = MetafieldIdFactory.valueOf("pointOfWorkCheWaitingAtPow");
    MetafieldId TANDEM_PRODUCTION = MetafieldIdFactory.valueOf("pointOfWorkTandemProduction");
    MetafieldId QUAD_PRODUCTION = MetafieldIdFactory.valueOf("pointOfWorkQuadProduction");
    /**
     * The prefix and the name's first word repeat: POW_DRIVE_DIRECTION gives
     * "pointOfWorkPowDriveDirection".
     */
    MetafieldId POW_DRIVE_DIRECTION = MetafieldIdFactory.valueOf("pointOfWorkPowDriveDirection");
    /**
     * The last id is "pointOfWorkPowUncompletedWorkSort", built the same way.
     */
    MetafieldId POW_UNCOMPLETED_WORK_SORT = MetafieldIdFactory.valueOf("pointOfWorkPowUncompletedWorkSort");
}
