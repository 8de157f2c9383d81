package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the DischargeMapping fields. Ids are "dischargeMapping" plus the camel-case field name.
 */
public interface DischargeMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("dischargeMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("dischargeMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("dischargeMappingFinal");
}
