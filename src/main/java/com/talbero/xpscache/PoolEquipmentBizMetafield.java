package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PoolEquipment fields. Ids are "poolEquipment" plus the camel-case field name.
 */
public interface PoolEquipmentBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ID = MetafieldIdFactory.valueOf("poolEquipmentId");
    MetafieldId NAME = MetafieldIdFactory.valueOf("poolEquipmentName");
    MetafieldId EQUIP_IDS = MetafieldIdFactory.valueOf("poolEquipmentEquipIds");
}
