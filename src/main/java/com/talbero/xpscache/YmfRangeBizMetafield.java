/*
 * Declares the metafield ids of a YmfRange's fields alongside those inherited from
 * XpsObjectSharedBizMetafield; each constant is made from its string by MetafieldIdFactory.valueOf
 * when the interface is initialized.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the YmfRange fields. Ids are "ymfRange" plus the camel-case field name.
 */
public interface YmfRangeBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * The Sel and Ord groups each have first and last ids for both row and column, four per group,
     * but only the Sel group has a block id.
     */
    MetafieldId SEL_BLOCK = MetafieldIdFactory.valueOf("ymfRangeSelBlock");
    MetafieldId SEL_FIRST_ROW = MetafieldIdFactory.valueOf("ymfRangeSelFirstRow");
    MetafieldId SEL_LAST_ROW = MetafieldIdFactory.valueOf("ymfRangeSelLastRow");
    MetafieldId SEL_FIRST_COLUMN = MetafieldIdFactory.valueOf("ymfRangeSelFirstColumn");
    MetafieldId SEL_LAST_COLUMN = MetafieldIdFactory.valueOf("ymfRangeSelLastColumn");
    MetafieldId ORD_FIRST_ROW = MetafieldIdFactory.valueOf("ymfRangeOrdFirstRow");
    MetafieldId ORD_LAST_ROW = MetafieldIdFactory.valueOf("ymfRangeOrdLastRow");
    MetafieldId ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("ymfRangeOrdFirstColumn");
    MetafieldId ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("ymfRangeOrdLastColumn");
    MetafieldId MINIMUM_TIER = MetafieldIdFactory.valueOf("ymfRangeMinimumTier");
    MetafieldId MAXIMUM_TIER = MetafieldIdFactory.valueOf("ymfRangeMaximumTier");
    MetafieldId OWNER_REFERENCE = MetafieldIdFactory.valueOf("ymfRangeOwnerReference");
    /**
     * It shares the name PRIORITY with YardMoveFilterBizMetafield but not its string, so the two
     * are different ids.
     */
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("ymfRangePriority");
    MetafieldId ACTIVE = MetafieldIdFactory.valueOf("ymfRangeActive");
    MetafieldId SAME_BLOCK = MetafieldIdFactory.valueOf("ymfRangeSameBlock");
}
