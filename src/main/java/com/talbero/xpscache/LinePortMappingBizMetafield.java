package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the LinePortMapping fields. Ids as the entity's LinePortMappingMetafieldLoader adds them.
 */
public interface LinePortMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("linePortMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("linePortMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("linePortMappingFinal");
}
