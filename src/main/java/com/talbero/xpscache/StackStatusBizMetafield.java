package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the StackStatus fields. Ids are "stackStatus" plus the camel-case field name.
 */
public interface StackStatusBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId BIN_NAME = MetafieldIdFactory.valueOf("stackStatusBinName");
    MetafieldId GRID_LANE = MetafieldIdFactory.valueOf("stackStatusGridLane");
    MetafieldId STATUS_CHARS = MetafieldIdFactory.valueOf("stackStatusStatusChars");
}
