/*
 * Declares 31 MetafieldId constants for Ar, each produced by MetafieldIdFactory.valueOf from "ar"
 * plus the camel-cased field name. Several names repeat ones in AgBizMetafield or AfBizMetafield,
 * namely PRIORITY, OWNER_REF, TIER_LIMIT, ACTIVE, DIRECT and SUPER, but here they carry
 * "ar"-prefixed strings.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Ar fields. Ids as the entity's ArMetafieldLoader adds them.
 */
public interface ArBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OWNER_REF = MetafieldIdFactory.valueOf("arOwnerRef");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("arPriority");
    /**
     * SEL_BLOCK opens two parallel groups, SEL_* and ORD_*, each with first-row, last-row,
     * first-column and last-column ids, eight in all; for example, ORD_LAST_COLUMN is
     * "arOrdLastColumn".
     */
    MetafieldId SEL_BLOCK = MetafieldIdFactory.valueOf("arSelBlock");
    MetafieldId SEL_FIRST_ROW = MetafieldIdFactory.valueOf("arSelFirstRow");
    MetafieldId SEL_LAST_ROW = MetafieldIdFactory.valueOf("arSelLastRow");
    MetafieldId SEL_FIRST_COLUMN = MetafieldIdFactory.valueOf("arSelFirstColumn");
    MetafieldId SEL_LAST_COLUMN = MetafieldIdFactory.valueOf("arSelLastColumn");
    MetafieldId ORD_FIRST_ROW = MetafieldIdFactory.valueOf("arOrdFirstRow");
    MetafieldId ORD_LAST_ROW = MetafieldIdFactory.valueOf("arOrdLastRow");
    MetafieldId ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("arOrdFirstColumn");
    MetafieldId ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("arOrdLastColumn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("arTierLimit");
    /**
     * A one-letter segment becomes a single capital, so Z_SEQ is "arZSeq".
     */
    MetafieldId Z_SEQ = MetafieldIdFactory.valueOf("arZSeq");
    MetafieldId MAJOR_AXIS = MetafieldIdFactory.valueOf("arMajorAxis");
    MetafieldId MIN_TIER = MetafieldIdFactory.valueOf("arMinTier");
    MetafieldId MAX_CONTAINERS = MetafieldIdFactory.valueOf("arMaxContainers");
    MetafieldId START_TIME = MetafieldIdFactory.valueOf("arStartTime");
    MetafieldId STOP_TIME = MetafieldIdFactory.valueOf("arStopTime");
    MetafieldId ED_PARM_SET = MetafieldIdFactory.valueOf("arEdParmSet");
    MetafieldId ACTIVE = MetafieldIdFactory.valueOf("arActive");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("arDirect");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("arSuper");
    MetafieldId KEY_SLOTS = MetafieldIdFactory.valueOf("arKeySlots");
    MetafieldId PROTECT_FROM_DELETE = MetafieldIdFactory.valueOf("arProtectFromDelete");
    MetafieldId MOUNTS_ONLY = MetafieldIdFactory.valueOf("arMountsOnly");
    MetafieldId STACK_FOR_TWIN_LIFT = MetafieldIdFactory.valueOf("arStackForTwinLift");
    MetafieldId AUTO_CREATE_FOLLOW_ON_MOVE = MetafieldIdFactory.valueOf("arAutoCreateFollowOnMove");
    MetafieldId DESIRED_TURN_OVER = MetafieldIdFactory.valueOf("arDesiredTurnOver");
    /**
     * This string keeps "ED" upper case, "arEDStrategy", while ED_PARM_SET above gives
     * "arEdParmSet". Copy each id string as written instead of deriving it from the constant name.
     */
    MetafieldId ED_STRATEGY = MetafieldIdFactory.valueOf("arEDStrategy");
    MetafieldId STACK_AREA_TYPE = MetafieldIdFactory.valueOf("arStackAreaType");
    /**
     * The lone N becomes one capital letter between the words: "arLeaveKeyNSlots".
     */
    MetafieldId LEAVE_KEY_N_SLOTS = MetafieldIdFactory.valueOf("arLeaveKeyNSlots");
}
