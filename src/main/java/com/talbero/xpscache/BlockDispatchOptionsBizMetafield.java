/*
 * Declares eight MetafieldId constants for BlockDispatchOptions, each from
 * MetafieldIdFactory.valueOf with "blockDispatchOptions" plus the camel-cased field name. As a
 * result, "Block" follows the prefix in every string.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the BlockDispatchOptions fields. Ids as the entity's BlockDispatchOptionsMetafieldLoader adds them.
 */
public interface BlockDispatchOptionsBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId BLOCK_NAME = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockName");
    /**
     * The names mix OPT and OPTION, and the strings keep each spelling: this one is
     * "blockDispatchOptionsBlockOptInclPreposition", while BLOCK_OPTION_OPTIMIZE is
     * "blockDispatchOptionsBlockOptionOptimize".
     */
    MetafieldId BLOCK_OPT_INCL_PREPOSITION = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptInclPreposition");
    MetafieldId BLOCK_OPT_INCL_HOUSEKEEPING = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptInclHousekeeping");
    MetafieldId BLOCK_OPTION_DISPATCHER = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptionDispatcher");
    MetafieldId BLOCK_OPTION_OPTIMIZE = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptionOptimize");
    MetafieldId BLOCK_OPTION_PARTIAL_MOVES = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptionPartialMoves");
    MetafieldId BLOCK_OPT_HOUSEKEEPING_CALC = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptHousekeepingCalc");
    /**
     * HK stays upper case in the string, giving "blockDispatchOptionsBlockOptHKDecisionLogging".
     */
    MetafieldId BLOCK_OPT_HK_DECISION_LOGGING = MetafieldIdFactory.valueOf("blockDispatchOptionsBlockOptHKDecisionLogging");
}
