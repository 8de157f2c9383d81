package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the LineGroupMapping fields. Ids as the entity's LineGroupMappingMetafieldLoader adds them.
 */
public interface LineGroupMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("lineGroupMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("lineGroupMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("lineGroupMappingFinal");
}
