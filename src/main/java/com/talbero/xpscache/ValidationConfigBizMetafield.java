package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ValidationConfig fields. Ids are "validationConfig" plus the camel-case field name.
 */
public interface ValidationConfigBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ENABLED = MetafieldIdFactory.valueOf("validationConfigEnabled");
    MetafieldId GROUP_ID = MetafieldIdFactory.valueOf("validationConfigGroupId");
    MetafieldId OVERRIDE = MetafieldIdFactory.valueOf("validationConfigOverride");
    MetafieldId VALIDATION_CODE = MetafieldIdFactory.valueOf("validationConfigValidationCode");
}
