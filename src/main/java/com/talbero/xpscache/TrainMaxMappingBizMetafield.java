package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TrainMaxMapping fields. Ids are "trainMaxMapping" plus the camel-case field name.
 */
public interface TrainMaxMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("trainMaxMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("trainMaxMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("trainMaxMappingFinal");
}
