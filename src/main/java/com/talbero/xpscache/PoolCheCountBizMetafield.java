package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PoolCheCount fields. Ids are "poolCheCount" plus the camel-case field name.
 */
public interface PoolCheCountBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId START_TIME = MetafieldIdFactory.valueOf("poolCheCountStartTime");
    MetafieldId END_TIME = MetafieldIdFactory.valueOf("poolCheCountEndTime");
    MetafieldId CHE_COUNT = MetafieldIdFactory.valueOf("poolCheCountCheCount");
    MetafieldId POOL_REFERENCE = MetafieldIdFactory.valueOf("poolCheCountPoolReference");
}
