/*
 * Defines the yard blocks table over XpsYardBlock records, with three metafields: block code, bin
 * name and block type.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.xpscache.XpscacheBizMetafield;

/**
 * The table definition XPSCACHE122: the blocks of the yard.
 */
public class YardModelBlocksTableVariform extends AbstractCacheTableVariform {

    @Override
    public String getVariformId() {
        // This id differs from those of the sections and stacks tables, which are 123 and 124.
        return "XPSCACHE122"; //NOT LOCALIZED
    }

    @Override
    protected String getEntityName() {
        return "XpsYardBlock"; //NOT LOCALIZED
    }

    @Override
    protected MetafieldIdList getMetafieldIdList(RequestContext inContext) {
        // A new list is built on each call, and the request context is not used.
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(XpscacheBizMetafield.YRDM_BLOCK_CODE);
        fields.add(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20);
        fields.add(XpscacheBizMetafield.YRDM_BLOCK_TYPE);
        return fields;
    }
}
