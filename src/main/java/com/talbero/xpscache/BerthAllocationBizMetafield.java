package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the BerthAllocation fields. Ids as the entity's BerthAllocationMetafieldLoader adds them.
 */
public interface BerthAllocationBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId BERTH_NAME = MetafieldIdFactory.valueOf("berthAllocationBerthName");
    MetafieldId LINE_OPERATORS = MetafieldIdFactory.valueOf("berthAllocationLineOperators");
    MetafieldId VESSEL_CLASSES = MetafieldIdFactory.valueOf("berthAllocationVesselClasses");
}
