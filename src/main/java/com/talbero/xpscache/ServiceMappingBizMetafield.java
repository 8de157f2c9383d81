package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ServiceMapping fields. Ids are "serviceMapping" plus the camel-case field name.
 */
public interface ServiceMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("serviceMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("serviceMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("serviceMappingFinal");
}
