/*
 * Declares the metafield ids of transfer-point fields as constants, alongside the shared ids
 * inherited from XpsObjectSharedBizMetafield. Each id is built once by MetafieldIdFactory.valueOf
 * from "transferPoint" plus the camel-case field name, so CLAIM_OWNER becomes
 * "transferPointClaimOwner". Interface fields are implicitly public, static and final. These
 * values are not compile-time constants, so the first read of any of them initializes the
 * interface, and that runs every valueOf call in textual order.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TransferPoint fields. Ids are "transferPoint" plus the camel-case field name.
 */
public interface TransferPointBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * NAME and TYPE also exist in other metafield interfaces of this package. A class that
     * implements two of them must qualify the constant, as TransferPointBizMetafield.NAME, or the
     * reference is ambiguous and does not compile.
     */
    MetafieldId NAME = MetafieldIdFactory.valueOf("transferPointName");
    MetafieldId TYPE = MetafieldIdFactory.valueOf("transferPointType");
    MetafieldId BLOCK_NAME = MetafieldIdFactory.valueOf("transferPointBlockName");
    MetafieldId TP_NUMBER = MetafieldIdFactory.valueOf("transferPointTpNumber");
    MetafieldId CLAIM_OWNER = MetafieldIdFactory.valueOf("transferPointClaimOwner");
    MetafieldId FUTURE_RESERVATION_OWNER = MetafieldIdFactory.valueOf("transferPointFutureReservationOwner");
    MetafieldId FUTURE_RESERVATION_TIME = MetafieldIdFactory.valueOf("transferPointFutureReservationTime");
    MetafieldId IMMEDIATE_RESERVATION_OWNER = MetafieldIdFactory.valueOf("transferPointImmediateReservationOwner");
    MetafieldId OCCUPANT_CHE = MetafieldIdFactory.valueOf("transferPointOccupantChe");
    MetafieldId ASSIGNABLE = MetafieldIdFactory.valueOf("transferPointAssignable");
    MetafieldId BLOCKED = MetafieldIdFactory.valueOf("transferPointBlocked");
    MetafieldId RESERVATION_SENT = MetafieldIdFactory.valueOf("transferPointReservationSent");
    MetafieldId RESERVATION_GRANTED = MetafieldIdFactory.valueOf("transferPointReservationGranted");
    MetafieldId DIRECTION = MetafieldIdFactory.valueOf("transferPointDirection");
    MetafieldId STACKING = MetafieldIdFactory.valueOf("transferPointStacking");
    MetafieldId ENLARGEMENT = MetafieldIdFactory.valueOf("transferPointEnlargement");
    MetafieldId TWIN_CARRY = MetafieldIdFactory.valueOf("transferPointTwinCarry");
    MetafieldId ENLARGEABLE = MetafieldIdFactory.valueOf("transferPointEnlargeable");
    MetafieldId GROUP_NAME = MetafieldIdFactory.valueOf("transferPointGroupName");
}
