package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WeightGroup fields. Ids are "weightGroup" plus the camel-case field name.
 */
public interface WeightGroupBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SERVICE_PKEY = MetafieldIdFactory.valueOf("weightGroupServicePkey");
    MetafieldId SERVICE_GKEY = MetafieldIdFactory.valueOf("weightGroupServiceGkey");
    MetafieldId PORT = MetafieldIdFactory.valueOf("weightGroupPort");
    MetafieldId WEIGHT_GROUP = MetafieldIdFactory.valueOf("weightGroupWeightGroup");
    MetafieldId NOMINAL_LENGTH = MetafieldIdFactory.valueOf("weightGroupNominalLength");
}
