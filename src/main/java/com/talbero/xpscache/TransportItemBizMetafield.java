/*
 * Declares the transport-item metafield ids, each made by MetafieldIdFactory.valueOf from
 * "transportItem" plus the camel-case field name, on top of the inherited shared ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TransportItem fields. Ids are "transportItem" plus the camel-case field name.
 */
public interface TransportItemBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * The string differs from TransportOrderBizMetafield.ORDER_REFERENCE
     * ("transportOrderOrderReference") only in its prefix, so the two same-named constants are
     * separate ids.
     */
    MetafieldId ORDER_REFERENCE = MetafieldIdFactory.valueOf("transportItemOrderReference");
    MetafieldId ITEM_INDEX = MetafieldIdFactory.valueOf("transportItemItemIndex");
    MetafieldId WORK_INDEX = MetafieldIdFactory.valueOf("transportItemWorkIndex");
    MetafieldId CONTAINER_ID = MetafieldIdFactory.valueOf("transportItemContainerId");
    MetafieldId TRIP_ID = MetafieldIdFactory.valueOf("transportItemTripId");
    MetafieldId SOFT_DELETED_ORDER_REFERENCE = MetafieldIdFactory.valueOf("transportItemSoftDeletedOrderReference");
}
