/*
 * Maps each RefDataCommodity field to a MetafieldId that MetafieldIdFactory.valueOf builds from
 * its key string. The interface adds these to the ids it inherits from
 * XpsObjectSharedBizMetafield. All of its constants are created in declaration order when the
 * interface is first initialized.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataCommodity fields. Ids are "refDataCommodity" plus the camel-case field name.
 */
public interface RefDataCommodityBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataCommodityReferenceCode");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataCommodityFullName");
    /**
     * A trailing digit joins the key with no separator, so ICON_ID_1 becomes
     * "refDataCommodityIconId1".
     */
    MetafieldId ICON_ID_1 = MetafieldIdFactory.valueOf("refDataCommodityIconId1");
    MetafieldId ICON_ID_2 = MetafieldIdFactory.valueOf("refDataCommodityIconId2");
    MetafieldId MINIMUM_TEMPERATURE = MetafieldIdFactory.valueOf("refDataCommodityMinimumTemperature");
    MetafieldId MAXIMUM_TEMPERATURE = MetafieldIdFactory.valueOf("refDataCommodityMaximumTemperature");
    MetafieldId VCG_RATIO = MetafieldIdFactory.valueOf("refDataCommodityVcgRatio");
    MetafieldId TRAIT = MetafieldIdFactory.valueOf("refDataCommodityTrait");
    /**
     * The prefix stays even where the field name repeats it, so COMMODITY_CODE maps to
     * "refDataCommodityCommodityCode".
     */
    MetafieldId COMMODITY_CODE = MetafieldIdFactory.valueOf("refDataCommodityCommodityCode");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataCommodityIsActive");
}
