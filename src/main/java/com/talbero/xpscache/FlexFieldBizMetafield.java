/*
 * Holds the MetafieldId constants of the FlexField fields, each created by
 * MetafieldIdFactory.valueOf on a "flexField"-prefixed string when the interface initializes.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the FlexField fields. Ids as the entity's FlexFieldMetafieldLoader adds them.
 */
public interface FlexFieldBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * DB_MANAGER_ID and LOV_STRINGS keep runs of capitals in their strings, "flexFieldDBManagerID"
     * and "flexFieldLOVStrings". Camel-casing the constant names would give different strings.
     * FLEX_FIELD_TYPE repeats the prefix word, giving "flexFieldFlexFieldType".
     */
    MetafieldId DB_MANAGER_ID = MetafieldIdFactory.valueOf("flexFieldDBManagerID");
    MetafieldId ATTRIBUTE_NAME = MetafieldIdFactory.valueOf("flexFieldAttributeName");
    MetafieldId FLEX_FIELD_TYPE = MetafieldIdFactory.valueOf("flexFieldFlexFieldType");
    MetafieldId SHORT_NAME = MetafieldIdFactory.valueOf("flexFieldShortName");
    MetafieldId LONG_NAME = MetafieldIdFactory.valueOf("flexFieldLongName");
    MetafieldId MAX_CHARS = MetafieldIdFactory.valueOf("flexFieldMaxChars");
    MetafieldId IN_USE = MetafieldIdFactory.valueOf("flexFieldInUse");
    MetafieldId ORDER = MetafieldIdFactory.valueOf("flexFieldOrder");
    MetafieldId LOV_STRINGS = MetafieldIdFactory.valueOf("flexFieldLOVStrings");
}
