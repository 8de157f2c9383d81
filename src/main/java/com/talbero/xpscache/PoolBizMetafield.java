/*
 * Holds the Pool metafield ids, each a MetafieldId created once from its fixed string when the
 * interface is initialized. OWNER and NAME also appear in other BizMetafield interfaces, so a
 * class implementing several must qualify them.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Pool fields. Ids are "pool" plus the camel-case field name.
 */
public interface PoolBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OWNER = MetafieldIdFactory.valueOf("poolOwner");
    MetafieldId NAME = MetafieldIdFactory.valueOf("poolName");
    /**
     * The word "pool" repeats: POOL_LOCKED gives "poolPoolLocked".
     */
    MetafieldId POOL_LOCKED = MetafieldIdFactory.valueOf("poolPoolLocked");
    MetafieldId DISPATCHER_LOCKED = MetafieldIdFactory.valueOf("poolDispatcherLocked");
    MetafieldId ITT_POOL = MetafieldIdFactory.valueOf("poolIttPool");
    MetafieldId PRIME_ROUTE_POOL = MetafieldIdFactory.valueOf("poolPrimeRoutePool");
    MetafieldId DISPATCHER_ADDRESS = MetafieldIdFactory.valueOf("poolDispatcherAddress");
}
