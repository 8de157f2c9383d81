/*
 * Defines the sections table over XpsYardSection records, with the section name plus the bin name
 * and block code.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.xpscache.XpscacheBizMetafield;

/**
 * The table definition XPSCACHE123: the sections of a block.
 */
public class YardModelSectionsTableVariform extends AbstractCacheTableVariform {

    @Override
    public String getVariformId() {
        // This id sits between the blocks table (122) and the stacks table (124).
        return "XPSCACHE123"; //NOT LOCALIZED
    }

    @Override
    protected String getEntityName() {
        return "XpsYardSection"; //NOT LOCALIZED
    }

    @Override
    protected MetafieldIdList getMetafieldIdList(RequestContext inContext) {
        // A new list is built on each call, and the request context is not used, so every request
        // gets the same fields.
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(XpscacheBizMetafield.YRDM_SECTION_NAME20);
        fields.add(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20);
        fields.add(XpscacheBizMetafield.YRDM_BLOCK_CODE);
        return fields;
    }
}
