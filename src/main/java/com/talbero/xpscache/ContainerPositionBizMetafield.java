/*
 * Declares six Loc ids for the ContainerPosition fields, each from MetafieldIdFactory.valueOf with
 * the "containerPosition" prefix. The same six simple names appear with another prefix in
 * ContainerMovementBizMetafield, so LOC_ID here is "containerPositionLocId" while the movement one
 * is "containerMovementLocId".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ContainerPosition fields. Ids are "containerPosition" plus the camel-case field name.
 */
public interface ContainerPositionBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId LOC_TYPE = MetafieldIdFactory.valueOf("containerPositionLocType");
    MetafieldId LOC_ID = MetafieldIdFactory.valueOf("containerPositionLocId");
    MetafieldId LOC_SLOT = MetafieldIdFactory.valueOf("containerPositionLocSlot");
    MetafieldId LOC_ORIENTATION = MetafieldIdFactory.valueOf("containerPositionLocOrientation");
    MetafieldId LOC_PDS_COORDINATES = MetafieldIdFactory.valueOf("containerPositionLocPdsCoordinates");
    MetafieldId LOC_SLOT_ON_CARRIAGE = MetafieldIdFactory.valueOf("containerPositionLocSlotOnCarriage");
}
