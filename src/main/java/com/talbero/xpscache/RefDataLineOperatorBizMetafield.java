/*
 * Defines the MetafieldIds of the RefDataLineOperator fields, each from MetafieldIdFactory.valueOf
 * on its key string, extending the set inherited from XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataLineOperator fields. Ids are "refDataLineOperator" plus the camel-case field name.
 */
public interface RefDataLineOperatorBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataLineOperatorReferenceCode");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataLineOperatorFullName");
    /**
     * The three unit fields differ only in the middle word of their keys, such as
     * "refDataLineOperatorWeightUnits" and "refDataLineOperatorHeightUnits".
     */
    MetafieldId WEIGHT_UNITS = MetafieldIdFactory.valueOf("refDataLineOperatorWeightUnits");
    MetafieldId HEIGHT_UNITS = MetafieldIdFactory.valueOf("refDataLineOperatorHeightUnits");
    MetafieldId TEMPERATURE_UNITS = MetafieldIdFactory.valueOf("refDataLineOperatorTemperatureUnits");
    MetafieldId AUXILIARY = MetafieldIdFactory.valueOf("refDataLineOperatorAuxiliary");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataLineOperatorIsActive");
}
