/*
 * Holds the QuotaFilter metafield ids as constants, each created once, when the interface is
 * initialized, by passing a fixed string to MetafieldIdFactory.valueOf. The constants of
 * XpsObjectSharedBizMetafield are reachable through this interface too. Most strings are
 * "quotaFilter" plus the name in camel case, but a few keep capitals, so check each string rather
 * than deriving it. NAME and VERSION also occur in other BizMetafield interfaces and need
 * qualifying where several are implemented.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the QuotaFilter fields. Ids as in SectionFactorFilterBizMetafield, with the prefix "quotaFilter".
 */
public interface QuotaFilterBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("quotaFilterName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("quotaFilterUserGroup");
    /**
     * One rectangle is held as four edge ids: "quotaFilterRectLeft", "quotaFilterRectTop",
     * "quotaFilterRectRight" and "quotaFilterRectBottom".
     */
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("quotaFilterRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("quotaFilterRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("quotaFilterRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("quotaFilterRectBottom");
    /**
     * The eight numbered category-set ids drop the underscore before the digit: CATEGORY_SET_1
     * gives "quotaFilterCategorySet1", up to "quotaFilterCategorySet8".
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("quotaFilterCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("quotaFilterCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("quotaFilterCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("quotaFilterCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("quotaFilterCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("quotaFilterCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("quotaFilterCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("quotaFilterCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("quotaFilterRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("quotaFilterSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("quotaFilterTextFields");
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("quotaFilterCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("quotaFilterInclBooleans");
    /**
     * The digits stay at the end: ONLY_40 gives "quotaFilterOnly40".
     */
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("quotaFilterOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("quotaFilterWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("quotaFilterFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("quotaFilterTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("quotaFilterSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("quotaFilterDirect");
    /**
     * Every word of IGNORE_WEIGHT_GROUPS is kept: "quotaFilterIgnoreWeightGroups".
     */
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("quotaFilterIgnoreWeightGroups");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("quotaFilterSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("quotaFilterVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("quotaFilterWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("quotaFilterQuota");
    /**
     * CARE_BOOLEANS_2 and INCL_BOOLEANS_2 are ids of their own, "quotaFilterCareBooleans2" and
     * "quotaFilterInclBooleans2", apart from the unnumbered pair above.
     */
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("quotaFilterCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("quotaFilterInclBooleans2");
    /**
     * QUOTA_PRIORITY and PRIORITY below are two distinct strings, "quotaFilterQuotaPriority" and
     * "quotaFilterPriority".
     */
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("quotaFilterQuotaPriority");
    /**
     * This string keeps both capitals, "quotaFilterWQ", unlike most names here, whose later
     * letters are lower case.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("quotaFilterWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("quotaFilterIsActive");
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("quotaFilterLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("quotaFilterNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("quotaFilterChassisType");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("quotaFilterPriority");
    /**
     * LAST_RUN_HAD_ERRORS and LAST_RUN_TIME share the stem "quotaFilterLastRun".
     */
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("quotaFilterLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("quotaFilterLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("quotaFilterTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("quotaFilterIsTwinUp");
    /**
     * EMT is folded to one capital here: EMT_TIME_HORIZON_MIN gives
     * "quotaFilterEmtTimeHorizonMin".
     */
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("quotaFilterEmtTimeHorizonMin");
    /**
     * The five OD ids keep "OD" in capitals but fold "CM" to "Cm": OD_LEFT_CM gives
     * "quotaFilterODLeftCm", and OD_HIGH_CM gives "quotaFilterODHighCm".
     */
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("quotaFilterODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("quotaFilterODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("quotaFilterODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("quotaFilterODAftCm");
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("quotaFilterODHighCm");
}
