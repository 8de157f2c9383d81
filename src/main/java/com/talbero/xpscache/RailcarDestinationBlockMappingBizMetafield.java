package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RailcarDestinationBlockMapping fields. Ids are "railcarDestinationBlockMapping" plus the camel-case field name.
 */
public interface RailcarDestinationBlockMappingBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId FIRST = MetafieldIdFactory.valueOf("railcarDestinationBlockMappingFirst");
    MetafieldId SECOND = MetafieldIdFactory.valueOf("railcarDestinationBlockMappingSecond");
    MetafieldId FINAL = MetafieldIdFactory.valueOf("railcarDestinationBlockMappingFinal");
}
