package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the LocalHub fields. Ids as the entity's LocalHubMetafieldLoader adds them.
 */
public interface LocalHubBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ID = MetafieldIdFactory.valueOf("localHubId");
    MetafieldId NAME = MetafieldIdFactory.valueOf("localHubName");
}
