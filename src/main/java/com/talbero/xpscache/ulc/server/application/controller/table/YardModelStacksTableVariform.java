/*
 * Defines the stacks table over XpsYardStack records, listing only the bin name and block code,
 * with no name field of the stack itself.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.xpscache.XpscacheBizMetafield;

/**
 * The table definition XPSCACHE124: the stacks of a section.
 */
public class YardModelStacksTableVariform extends AbstractCacheTableVariform {

    @Override
    public String getVariformId() {
        // This id follows the blocks table (122) and the sections table (123).
        return "XPSCACHE124"; //NOT LOCALIZED
    }

    @Override
    protected String getEntityName() {
        return "XpsYardStack"; //NOT LOCALIZED
    }

    @Override
    protected MetafieldIdList getMetafieldIdList(RequestContext inContext) {
        // A new list is built on each call, and the request context is not used.
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20);
        fields.add(XpscacheBizMetafield.YRDM_BLOCK_CODE);
        return fields;
    }
}
