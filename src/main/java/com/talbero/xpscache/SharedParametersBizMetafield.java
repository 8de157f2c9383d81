package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the SharedParameters fields. Ids are "sharedParameters" plus the camel-case field name.
 */
public interface SharedParametersBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ID = MetafieldIdFactory.valueOf("sharedParametersId");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("sharedParametersVersion");
    MetafieldId NAME = MetafieldIdFactory.valueOf("sharedParametersName");
    MetafieldId PARAMETERS = MetafieldIdFactory.valueOf("sharedParametersParameters");
}
