/*
 * Declares the MetafieldId constants for the ContainerSparcs fields, each created by
 * MetafieldIdFactory.valueOf from a "containerSparcs"-prefixed string as the interface
 * initializes. It holds the largest set in this package. That set covers the Loc, move, time, twin
 * and che-index ids that ContainerMovementBizMetafield also names. It adds NOTE, STOP, RESTOW,
 * UN_VERIFIED, WI, FIELD_UPDATES, HOUSEKEEPING, PROJ_DISCH_PORT and AUTO_CHE_SUITABLE ids. No
 * method ties the constants together, and each is read on its own.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ContainerSparcs fields. Ids are "containerSparcs" plus the camel-case field name.
 */
public interface ContainerSparcsBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId LOC_TYPE = MetafieldIdFactory.valueOf("containerSparcsLocType");
    MetafieldId LOC_ID = MetafieldIdFactory.valueOf("containerSparcsLocId");
    MetafieldId LOC_SLOT = MetafieldIdFactory.valueOf("containerSparcsLocSlot");
    MetafieldId LOC_ORIENTATION = MetafieldIdFactory.valueOf("containerSparcsLocOrientation");
    MetafieldId LOC_PDS_COORDINATES = MetafieldIdFactory.valueOf("containerSparcsLocPdsCoordinates");
    /**
     * NOTE and STOP sit between the Loc ids and the move ids here, and
     * ContainerMovementBizMetafield has neither. Code written against that interface cannot refer
     * to ContainerMovementBizMetafield.NOTE; such a reference does not compile.
     */
    MetafieldId NOTE = MetafieldIdFactory.valueOf("containerSparcsNote");
    MetafieldId STOP = MetafieldIdFactory.valueOf("containerSparcsStop");
    MetafieldId CORRECTION_ONLY = MetafieldIdFactory.valueOf("containerSparcsCorrectionOnly");
    MetafieldId HAS_MOVE_INFO = MetafieldIdFactory.valueOf("containerSparcsHasMoveInfo");
    MetafieldId MOVE_KIND = MetafieldIdFactory.valueOf("containerSparcsMoveKind");
    MetafieldId DIST_TO_START = MetafieldIdFactory.valueOf("containerSparcsDistToStart");
    MetafieldId DIST_OF_CARRY = MetafieldIdFactory.valueOf("containerSparcsDistOfCarry");
    MetafieldId TIME_CARRY_COMPLETE = MetafieldIdFactory.valueOf("containerSparcsTimeCarryComplete");
    MetafieldId TIME_DISPATCH = MetafieldIdFactory.valueOf("containerSparcsTimeDispatch");
    MetafieldId TIME_FETCH = MetafieldIdFactory.valueOf("containerSparcsTimeFetch");
    MetafieldId TIME_DISCHARGE = MetafieldIdFactory.valueOf("containerSparcsTimeDischarge");
    MetafieldId TIME_PUT = MetafieldIdFactory.valueOf("containerSparcsTimePut");
    MetafieldId TIME_CARRY_CHE_FETCH_READY = MetafieldIdFactory.valueOf("containerSparcsTimeCarryCheFetchReady");
    MetafieldId TIME_CARRY_CHE_PUT_READY = MetafieldIdFactory.valueOf("containerSparcsTimeCarryChePutReady");
    MetafieldId TIME_CARRY_CHE_DISPATCH = MetafieldIdFactory.valueOf("containerSparcsTimeCarryCheDispatch");
    MetafieldId REHANDLE_COUNT = MetafieldIdFactory.valueOf("containerSparcsRehandleCount");
    MetafieldId TWIN_FETCH = MetafieldIdFactory.valueOf("containerSparcsTwinFetch");
    MetafieldId TWIN_CARRY = MetafieldIdFactory.valueOf("containerSparcsTwinCarry");
    MetafieldId TWIN_PUT = MetafieldIdFactory.valueOf("containerSparcsTwinPut");
    /**
     * RESTOW_ACCOUNT and RESTOW_REASON sit on either side of SERVICE_ORDER. Declaration order
     * affects only the order of the valueOf calls, not the id strings.
     */
    MetafieldId RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("containerSparcsRestowAccount");
    MetafieldId SERVICE_ORDER = MetafieldIdFactory.valueOf("containerSparcsServiceOrder");
    MetafieldId RESTOW_REASON = MetafieldIdFactory.valueOf("containerSparcsRestowReason");
    MetafieldId CHE_INDEX_FETCH = MetafieldIdFactory.valueOf("containerSparcsCheIndexFetch");
    MetafieldId CHE_INDEX_CARRY = MetafieldIdFactory.valueOf("containerSparcsCheIndexCarry");
    MetafieldId CHE_INDEX_PUT = MetafieldIdFactory.valueOf("containerSparcsCheIndexPut");
    /**
     * UN_VERIFIED keeps the capital V in its string, "containerSparcsUnVerified", because each
     * underscore-separated word becomes one capitalized word.
     */
    MetafieldId UN_VERIFIED = MetafieldIdFactory.valueOf("containerSparcsUnVerified");
    MetafieldId WI_POW = MetafieldIdFactory.valueOf("containerSparcsWiPow");
    MetafieldId WI_BERTH = MetafieldIdFactory.valueOf("containerSparcsWiBerth");
    MetafieldId FIELD_UPDATES = MetafieldIdFactory.valueOf("containerSparcsFieldUpdates");
    /**
     * The five housekeeping ids cover a current and a future slot, a current and a future score,
     * and a timestamp. The pairs match by name only, as "containerSparcsHousekeepingCurrentSlot"
     * against "containerSparcsHousekeepingFutureSlot", and nothing in this interface links the two
     * members of a pair.
     */
    MetafieldId HOUSEKEEPING_CURRENT_SLOT = MetafieldIdFactory.valueOf("containerSparcsHousekeepingCurrentSlot");
    MetafieldId HOUSEKEEPING_FUTURE_SLOT = MetafieldIdFactory.valueOf("containerSparcsHousekeepingFutureSlot");
    MetafieldId HOUSEKEEPING_CURRENT_SCORE = MetafieldIdFactory.valueOf("containerSparcsHousekeepingCurrentScore");
    MetafieldId HOUSEKEEPING_FUTURE_SCORE = MetafieldIdFactory.valueOf("containerSparcsHousekeepingFutureScore");
    MetafieldId HOUSEKEEPING_TIME_STAMP = MetafieldIdFactory.valueOf("containerSparcsHousekeepingTimeStamp");
    /**
     * PROJ_DISCH_PORT and AUTO_CHE_SUITABLE end the list. A new id follows the same pattern: a
     * field named FOO_BAR would be valueOf("containerSparcsFooBar").
     */
    MetafieldId PROJ_DISCH_PORT = MetafieldIdFactory.valueOf("containerSparcsProjDischPort");
    MetafieldId AUTO_CHE_SUITABLE = MetafieldIdFactory.valueOf("containerSparcsAutoCheSuitable");
}
