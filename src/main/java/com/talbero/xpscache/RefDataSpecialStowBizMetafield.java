/*
 * Lists the MetafieldIds of the RefDataSpecialStow fields, each made by MetafieldIdFactory.valueOf
 * from its key string, on top of the inherited XpsObjectSharedBizMetafield ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataSpecialStow fields. Ids are "refDataSpecialStow" plus the camel-case field name.
 */
public interface RefDataSpecialStowBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataSpecialStowReferenceCode");
    /**
     * ICON_ID_1 and ICON_ID_2 differ only in their final digit: "refDataSpecialStowIconId1" and
     * "refDataSpecialStowIconId2".
     */
    MetafieldId ICON_ID_1 = MetafieldIdFactory.valueOf("refDataSpecialStowIconId1");
    MetafieldId ICON_ID_2 = MetafieldIdFactory.valueOf("refDataSpecialStowIconId2");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataSpecialStowFullName");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataSpecialStowIsActive");
}
