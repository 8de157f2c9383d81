/*
 * Names the ContainerMovement fields as MetafieldId constants, each made by one
 * MetafieldIdFactory.valueOf call when the interface is first initialized. Its Loc ids overlap
 * ContainerPositionBizMetafield and ContainerSparcsBizMetafield. Its move, time, twin and
 * che-index ids overlap ContainerSparcsBizMetafield. Every string here starts with
 * "containerMovement", so the same constant name in these interfaces still gives a different id
 * string.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ContainerMovement fields. Ids are "containerMovement" plus the camel-case field name.
 */
public interface ContainerMovementBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * LOC_TYPE through LOC_PDS_COORDINATES share simple names with ContainerPositionBizMetafield.
     * A class that implements both interfaces gets a compile error on an unqualified LOC_TYPE, so
     * such code must write ContainerMovementBizMetafield.LOC_TYPE.
     */
    MetafieldId LOC_TYPE = MetafieldIdFactory.valueOf("containerMovementLocType");
    MetafieldId LOC_ID = MetafieldIdFactory.valueOf("containerMovementLocId");
    MetafieldId LOC_SLOT = MetafieldIdFactory.valueOf("containerMovementLocSlot");
    MetafieldId LOC_ORIENTATION = MetafieldIdFactory.valueOf("containerMovementLocOrientation");
    MetafieldId LOC_PDS_COORDINATES = MetafieldIdFactory.valueOf("containerMovementLocPdsCoordinates");
    MetafieldId CORRECTION_ONLY = MetafieldIdFactory.valueOf("containerMovementCorrectionOnly");
    MetafieldId HAS_MOVE_INFO = MetafieldIdFactory.valueOf("containerMovementHasMoveInfo");
    MetafieldId MOVE_KIND = MetafieldIdFactory.valueOf("containerMovementMoveKind");
    MetafieldId DIST_TO_START = MetafieldIdFactory.valueOf("containerMovementDistToStart");
    MetafieldId DIST_OF_CARRY = MetafieldIdFactory.valueOf("containerMovementDistOfCarry");
    /**
     * The time ids run from TIME_CARRY_COMPLETE to TIME_CARRY_CHE_DISPATCH. Each upper-case word
     * maps to one capitalized word, so TIME_CARRY_CHE_FETCH_READY gives
     * "containerMovementTimeCarryCheFetchReady".
     */
    MetafieldId TIME_CARRY_COMPLETE = MetafieldIdFactory.valueOf("containerMovementTimeCarryComplete");
    MetafieldId TIME_DISPATCH = MetafieldIdFactory.valueOf("containerMovementTimeDispatch");
    MetafieldId TIME_FETCH = MetafieldIdFactory.valueOf("containerMovementTimeFetch");
    MetafieldId TIME_DISCHARGE = MetafieldIdFactory.valueOf("containerMovementTimeDischarge");
    MetafieldId TIME_PUT = MetafieldIdFactory.valueOf("containerMovementTimePut");
    MetafieldId TIME_CARRY_CHE_FETCH_READY = MetafieldIdFactory.valueOf("containerMovementTimeCarryCheFetchReady");
    MetafieldId TIME_CARRY_CHE_PUT_READY = MetafieldIdFactory.valueOf("containerMovementTimeCarryChePutReady");
    MetafieldId TIME_CARRY_CHE_DISPATCH = MetafieldIdFactory.valueOf("containerMovementTimeCarryCheDispatch");
    MetafieldId REHANDLE_COUNT = MetafieldIdFactory.valueOf("containerMovementRehandleCount");
    MetafieldId TWIN_FETCH = MetafieldIdFactory.valueOf("containerMovementTwinFetch");
    MetafieldId TWIN_CARRY = MetafieldIdFactory.valueOf("containerMovementTwinCarry");
    MetafieldId TWIN_PUT = MetafieldIdFactory.valueOf("containerMovementTwinPut");
    MetafieldId SERVICE_ORDER = MetafieldIdFactory.valueOf("containerMovementServiceOrder");
    MetafieldId CHE_INDEX_FETCH = MetafieldIdFactory.valueOf("containerMovementCheIndexFetch");
    MetafieldId CHE_INDEX_CARRY = MetafieldIdFactory.valueOf("containerMovementCheIndexCarry");
    MetafieldId CHE_INDEX_PUT = MetafieldIdFactory.valueOf("containerMovementCheIndexPut");
    MetafieldId WI_POW = MetafieldIdFactory.valueOf("containerMovementWiPow");
    /**
     * LOC_SLOT_ON_CARRIAGE stands apart from the other Loc ids in the list. Its place in the
     * declarations changes only the order of the valueOf calls during interface initialization,
     * not its string.
     */
    MetafieldId LOC_SLOT_ON_CARRIAGE = MetafieldIdFactory.valueOf("containerMovementLocSlotOnCarriage");
    MetafieldId TZ_ARRIVAL_TIME = MetafieldIdFactory.valueOf("containerMovementTzArrivalTime");
    MetafieldId ECS_UNIT_REF = MetafieldIdFactory.valueOf("containerMovementEcsUnitRef");
}
