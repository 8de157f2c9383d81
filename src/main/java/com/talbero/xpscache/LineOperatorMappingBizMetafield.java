package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the LineOperatorMapping fields. Ids as the entity's LineOperatorMappingMetafieldLoader adds them.
 */
public interface LineOperatorMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("lineOperatorMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("lineOperatorMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("lineOperatorMappingFinal");
}
