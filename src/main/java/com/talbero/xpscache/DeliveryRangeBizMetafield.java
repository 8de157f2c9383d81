/*
 * Names the DeliveryRange fields as MetafieldId constants made by MetafieldIdFactory.valueOf with
 * a "deliveryRange" prefix, evaluated once when the interface initializes. Its Sel and Ord row and
 * column ids share simple names with those in CheZoneBizMetafield. A class implementing both
 * interfaces must therefore qualify them, while the prefixes keep the strings distinct.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the DeliveryRange fields. Ids are "deliveryRange" plus the camel-case field name.
 */
public interface DeliveryRangeBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId TYPE = MetafieldIdFactory.valueOf("deliveryRangeType");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("deliveryRangePriority");
    MetafieldId SEL_BLOCK = MetafieldIdFactory.valueOf("deliveryRangeSelBlock");
    MetafieldId SEL_FIRST_ROW = MetafieldIdFactory.valueOf("deliveryRangeSelFirstRow");
    MetafieldId SEL_LAST_ROW = MetafieldIdFactory.valueOf("deliveryRangeSelLastRow");
    MetafieldId SEL_FIRST_COLUMN = MetafieldIdFactory.valueOf("deliveryRangeSelFirstColumn");
    MetafieldId SEL_LAST_COLUMN = MetafieldIdFactory.valueOf("deliveryRangeSelLastColumn");
    MetafieldId ORD_FIRST_ROW = MetafieldIdFactory.valueOf("deliveryRangeOrdFirstRow");
    MetafieldId ORD_LAST_ROW = MetafieldIdFactory.valueOf("deliveryRangeOrdLastRow");
    MetafieldId ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("deliveryRangeOrdFirstColumn");
    MetafieldId ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("deliveryRangeOrdLastColumn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("deliveryRangeTierLimit");
    /**
     * Z_SEQ yields "deliveryRangeZSeq": the single letter Z becomes its own capitalized word.
     */
    MetafieldId Z_SEQ = MetafieldIdFactory.valueOf("deliveryRangeZSeq");
    MetafieldId MAJOR_AXIS = MetafieldIdFactory.valueOf("deliveryRangeMajorAxis");
    MetafieldId MIN_TIER = MetafieldIdFactory.valueOf("deliveryRangeMinTier");
    /**
     * START_TIME, STOP_TIME and ACTIVE are independent ids. Nothing in this interface relates the
     * two times to the ACTIVE flag.
     */
    MetafieldId START_TIME = MetafieldIdFactory.valueOf("deliveryRangeStartTime");
    MetafieldId STOP_TIME = MetafieldIdFactory.valueOf("deliveryRangeStopTime");
    MetafieldId ACTIVE = MetafieldIdFactory.valueOf("deliveryRangeActive");
}
