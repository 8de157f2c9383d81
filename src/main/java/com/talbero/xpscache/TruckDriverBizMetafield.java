package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TruckDriver fields. Ids are "truckDriver" plus the camel-case field name.
 */
public interface TruckDriverBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ID = MetafieldIdFactory.valueOf("truckDriverId");
    MetafieldId CARD = MetafieldIdFactory.valueOf("truckDriverCard");
    MetafieldId NAME = MetafieldIdFactory.valueOf("truckDriverName");
    MetafieldId LICENSE = MetafieldIdFactory.valueOf("truckDriverLicense");
    MetafieldId COMPANY = MetafieldIdFactory.valueOf("truckDriverCompany");
}
