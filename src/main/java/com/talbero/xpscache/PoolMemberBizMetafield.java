package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PoolMember fields. Ids are "poolMember" plus the camel-case field name.
 */
public interface PoolMemberBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId POOL_GKEY = MetafieldIdFactory.valueOf("poolMemberPoolGkey");
    MetafieldId LINE_OP = MetafieldIdFactory.valueOf("poolMemberLineOp");
    MetafieldId ALLOW_CHASSIS = MetafieldIdFactory.valueOf("poolMemberAllowChassis");
    MetafieldId ALLOW_CONTAINER = MetafieldIdFactory.valueOf("poolMemberAllowContainer");
    MetafieldId EQUIP_TYPES = MetafieldIdFactory.valueOf("poolMemberEquipTypes");
}
