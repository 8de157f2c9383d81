package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PodMapping fields. Ids are "podMapping" plus the camel-case field name.
 */
public interface PodMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("podMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("podMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("podMappingFinal");
}
