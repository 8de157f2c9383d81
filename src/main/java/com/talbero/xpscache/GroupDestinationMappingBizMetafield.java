package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the GroupDestinationMapping fields. Ids as the entity's GroupDestinationMappingMetafieldLoader adds them.
 */
public interface GroupDestinationMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("groupDestinationMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("groupDestinationMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("groupDestinationMappingFinal");
}
