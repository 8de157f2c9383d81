/*
 * Gives each RefDataCraneDelayType field a MetafieldId from MetafieldIdFactory.valueOf, extending
 * the set inherited from XpsObjectSharedBizMetafield. Only the key string goes to the factory, so
 * renaming a constant leaves its key unchanged, while editing a string passes a different key.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataCraneDelayType fields. Ids are "refDataCraneDelayType" plus the camel-case field name.
 */
public interface RefDataCraneDelayTypeBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataCraneDelayTypeReferenceCode");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataCraneDelayTypeFullName");
    MetafieldId STOPS_DISPATCH = MetafieldIdFactory.valueOf("refDataCraneDelayTypeStopsDispatch");
    MetafieldId FOR_SHIFT = MetafieldIdFactory.valueOf("refDataCraneDelayTypeForShift");
    MetafieldId FOR_QUEUE = MetafieldIdFactory.valueOf("refDataCraneDelayTypeForQueue");
    /**
     * Letters after the digit stay lower case, so FOR_N4RDT is keyed
     * "refDataCraneDelayTypeForN4rdt", not "ForN4Rdt".
     */
    MetafieldId FOR_N4RDT = MetafieldIdFactory.valueOf("refDataCraneDelayTypeForN4rdt");
    MetafieldId ENDS_WITH_NEW_WORK = MetafieldIdFactory.valueOf("refDataCraneDelayTypeEndsWithNewWork");
    MetafieldId ENDS_AT_END_TIME = MetafieldIdFactory.valueOf("refDataCraneDelayTypeEndsAtEndTime");
    /**
     * The SECONDS suffix is part of the key, giving "refDataCraneDelayTypeDefaultDurationSeconds".
     */
    MetafieldId DEFAULT_DURATION_SECONDS = MetafieldIdFactory.valueOf("refDataCraneDelayTypeDefaultDurationSeconds");
    MetafieldId CATEGORY = MetafieldIdFactory.valueOf("refDataCraneDelayTypeCategory");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataCraneDelayTypeIsActive");
}
