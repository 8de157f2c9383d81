package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the MoveKindAllowed fields. Ids are "moveKindAllowed" plus the camel-case field name.
 */
public interface MoveKindAllowedBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId BIN_NAME = MetafieldIdFactory.valueOf("moveKindAllowedBinName");
    MetafieldId MOVE_KINDS = MetafieldIdFactory.valueOf("moveKindAllowedMoveKinds");
}
