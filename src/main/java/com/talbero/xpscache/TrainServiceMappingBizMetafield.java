package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TrainServiceMapping fields. Ids are "trainServiceMapping" plus the camel-case field name.
 */
public interface TrainServiceMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("trainServiceMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("trainServiceMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("trainServiceMappingFinal");
}
