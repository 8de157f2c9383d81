/*
 * Lists the MetafieldIds of the RefDataPortCode fields, each created from its key string by
 * MetafieldIdFactory.valueOf when the interface is first initialized.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataPortCode fields. Ids are "refDataPortCode" plus the camel-case field name.
 */
public interface RefDataPortCodeBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataPortCodeReferenceCode");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataPortCodeFullName");
    MetafieldId ACTUAL_PORT_NAME = MetafieldIdFactory.valueOf("refDataPortCodeActualPortName");
    MetafieldId TRANSIT_TO_MODE = MetafieldIdFactory.valueOf("refDataPortCodeTransitToMode");
    /**
     * Each underscore-separated word is capitalized, so UN_LOC_CODE becomes
     * "refDataPortCodeUnLocCode", not "UnlocCode".
     */
    MetafieldId UN_LOC_CODE = MetafieldIdFactory.valueOf("refDataPortCodeUnLocCode");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataPortCodeIsActive");
}
