package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the DischargeHubMapping fields. Ids are "dischargeHubMapping" plus the camel-case field name.
 */
public interface DischargeHubMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("dischargeHubMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("dischargeHubMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("dischargeHubMappingFinal");
}
