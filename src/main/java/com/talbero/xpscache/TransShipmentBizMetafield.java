package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TransShipment fields. Ids are "transShipment" plus the camel-case field name.
 */
public interface TransShipmentBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SOURCE_SHIP_VISIT = MetafieldIdFactory.valueOf("transShipmentSourceShipVisit");
    MetafieldId DESTINATION_SHIP_VISIT = MetafieldIdFactory.valueOf("transShipmentDestinationShipVisit");
    MetafieldId REMARKS = MetafieldIdFactory.valueOf("transShipmentRemarks");
    MetafieldId ESTIMATED_CONTAINERS = MetafieldIdFactory.valueOf("transShipmentEstimatedContainers");
}
