package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the GroupMapping fields. Ids as the entity's GroupMappingMetafieldLoader adds them.
 */
public interface GroupMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("groupMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("groupMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("groupMappingFinal");
}
