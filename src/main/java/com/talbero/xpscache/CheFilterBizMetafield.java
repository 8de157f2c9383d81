/*
 * Declares 49 MetafieldId constants for CheFilter, each from MetafieldIdFactory.valueOf with
 * "cheFilter" plus the camel-cased field name. The names, their order and the text after the
 * prefix are the same as in AfBizMetafield and AutostowFactorFilterBizMetafield. Each name, such
 * as QUOTA, therefore stands for three different strings: "afQuota", "autostowFactorFilterQuota"
 * and "cheFilterQuota". Which one a bare QUOTA means depends on the interface in scope, and Java
 * rejects a bare reference when more than one is inherited.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the CheFilter fields. Ids as in SectionFactorFilterBizMetafield, with the prefix "cheFilter".
 */
public interface CheFilterBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * NAME maps to "cheFilterName", not to AfBizMetafield.NAME's "afName", so code working with a
     * CheFilter must take its ids from this interface.
     */
    MetafieldId NAME = MetafieldIdFactory.valueOf("cheFilterName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("cheFilterUserGroup");
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("cheFilterRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("cheFilterRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("cheFilterRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("cheFilterRectBottom");
    /**
     * The category sets run from "cheFilterCategorySet1" to "cheFilterCategorySet8", one digit
     * each.
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("cheFilterCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("cheFilterCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("cheFilterCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("cheFilterCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("cheFilterCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("cheFilterCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("cheFilterCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("cheFilterCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("cheFilterRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("cheFilterSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("cheFilterTextFields");
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("cheFilterCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("cheFilterInclBooleans");
    /**
     * ONLY_40 keeps its digits: "cheFilterOnly40".
     */
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("cheFilterOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("cheFilterWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("cheFilterFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("cheFilterTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("cheFilterSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("cheFilterDirect");
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("cheFilterIgnoreWeightGroups");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("cheFilterSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("cheFilterVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("cheFilterWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("cheFilterQuota");
    /**
     * The _2 ids add a bare digit, so "cheFilterCareBooleans2" stays apart from
     * "cheFilterCareBooleans".
     */
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("cheFilterCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("cheFilterInclBooleans2");
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("cheFilterQuotaPriority");
    /**
     * WQ stays in capitals, "cheFilterWQ", matching its casing in the other two filter interfaces.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("cheFilterWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("cheFilterIsActive");
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("cheFilterLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("cheFilterNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("cheFilterChassisType");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("cheFilterPriority");
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("cheFilterLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("cheFilterLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("cheFilterTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("cheFilterIsTwinUp");
    /**
     * EMT is title-cased, "cheFilterEmtTimeHorizonMin", while the OD ids below keep "OD" upper
     * case.
     */
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("cheFilterEmtTimeHorizonMin");
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("cheFilterODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("cheFilterODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("cheFilterODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("cheFilterODAftCm");
    /**
     * This is the last of the 49 and of the OD_*_CM group, giving "cheFilterODHighCm".
     */
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("cheFilterODHighCm");
}
