/*
 * Declares metafield ids whose constant names all start with YRDM_. Unlike the entity interfaces
 * of this package, it extends no shared interface, and its strings carry no entity prefix: each is
 * the camel-case name alone, such as "yrdmYardCode".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the xpscache fields. Ids are the camel-case field names.
 */
public interface XpscacheBizMetafield {
    /**
     * A trailing number stays on its word: YRDM_BIN_BIN_NAME20 gives "yrdmBinBinName20", and
     * YRDM_SECTION_NAME20 gives "yrdmSectionName20".
     */
    MetafieldId YRDM_BIN_BIN_NAME20 = MetafieldIdFactory.valueOf("yrdmBinBinName20");
    MetafieldId YRDM_YARD_CODE = MetafieldIdFactory.valueOf("yrdmYardCode");
    MetafieldId YRDM_BLOCK_CODE = MetafieldIdFactory.valueOf("yrdmBlockCode");
    MetafieldId YRDM_SECTION_NAME20 = MetafieldIdFactory.valueOf("yrdmSectionName20");
    MetafieldId YRDM_BLOCK_TYPE = MetafieldIdFactory.valueOf("yrdmBlockType");
    MetafieldId YRDM_YARD_NAME = MetafieldIdFactory.valueOf("yrdmYardName");
    MetafieldId YRDM_YARD_POINT_BLOCK_CODE = MetafieldIdFactory.valueOf("yrdmYardPointBlockCode");
    MetafieldId YRDM_YARD_POINT_SEQUENCE = MetafieldIdFactory.valueOf("yrdmYardPointSequence");
    MetafieldId YRDM_YARD_POINT_HORIZONTAL = MetafieldIdFactory.valueOf("yrdmYardPointHorizontal");
    MetafieldId YRDM_YARD_POINT_VERTICAL = MetafieldIdFactory.valueOf("yrdmYardPointVertical");
}
