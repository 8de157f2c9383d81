package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PolMapping fields. Ids are "polMapping" plus the camel-case field name.
 */
public interface PolMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("polMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("polMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("polMappingFinal");
}
