package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataGroup fields. Ids are "refDataGroup" plus the camel-case field name.
 */
public interface RefDataGroupBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataGroupReferenceCode");
    MetafieldId SCAN_CODE = MetafieldIdFactory.valueOf("refDataGroupScanCode");
    MetafieldId HOLD_FLAGS = MetafieldIdFactory.valueOf("refDataGroupHoldFlags");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataGroupFullName");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataGroupIsActive");
}
