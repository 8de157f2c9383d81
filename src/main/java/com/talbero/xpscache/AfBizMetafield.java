/*
 * Declares 49 MetafieldId constants for Af, each built by MetafieldIdFactory.valueOf from "af"
 * followed by the field name in camel case. As interface fields they are implicitly public, static
 * and final. Because valueOf is a method call and not a constant expression, they are assigned
 * when the interface is initialized, no later than the first read of one of them, and are not
 * inlined into callers at compile time. AutostowFactorFilterBizMetafield and CheFilterBizMetafield
 * declare the same 49 names in the same order with only the prefix changed.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Af fields. Ids as the entity's AfMetafieldLoader adds them.
 */
public interface AfBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("afName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("afUserGroup");
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("afRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("afRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("afRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("afRectBottom");
    /**
     * Eight numbered ids run from CATEGORY_SET_1 to CATEGORY_SET_8, with the digit added after
     * "Set" and no separator, so CATEGORY_SET_8 is "afCategorySet8".
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("afCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("afCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("afCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("afCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("afCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("afCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("afCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("afCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("afRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("afSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("afTextFields");
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("afCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("afInclBooleans");
    /**
     * Digits in the constant name stay as they are in the string: ONLY_40 yields "afOnly40".
     */
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("afOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("afWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("afFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("afTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("afSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("afDirect");
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("afIgnoreWeightGroups");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("afSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("afVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("afWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("afQuota");
    /**
     * The trailing _2 becomes a bare digit, "afCareBooleans2", which is a separate id from
     * CARE_BOOLEANS's "afCareBooleans"; INCL_BOOLEANS_2 pairs with INCL_BOOLEANS the same way.
     */
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("afCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("afInclBooleans2");
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("afQuotaPriority");
    /**
     * The two-letter segment stays upper case, "afWQ" and not "afWq", so the string cannot be
     * rebuilt by plainly camel-casing the constant name and should be edited as written.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("afWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("afIsActive");
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("afLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("afNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("afChassisType");
    /**
     * PRIORITY, DIRECT and SUPER also exist in AgBizMetafield and ArBizMetafield with other
     * strings ("agPriority", "arPriority"). Code that implements more than one of these interfaces
     * must qualify them, because Java treats the bare name as ambiguous.
     */
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("afPriority");
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("afLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("afLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("afTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("afIsTwinUp");
    /**
     * This three-letter segment is title-cased, "afEmtTimeHorizonMin", unlike the upper-case "OD"
     * in the five ids below.
     */
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("afEmtTimeHorizonMin");
    /**
     * The five OD_*_CM ids keep "OD" upper case and write "Cm" in title case; for example,
     * OD_FWD_CM gives "afODFwdCm" and OD_HIGH_CM gives "afODHighCm".
     */
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("afODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("afODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("afODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("afODAftCm");
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("afODHighCm");
}
