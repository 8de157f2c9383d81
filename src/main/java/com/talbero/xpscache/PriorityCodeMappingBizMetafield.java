package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PriorityCodeMapping fields. Ids are "priorityCodeMapping" plus the camel-case field name.
 */
public interface PriorityCodeMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("priorityCodeMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("priorityCodeMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("priorityCodeMappingFinal");
}
