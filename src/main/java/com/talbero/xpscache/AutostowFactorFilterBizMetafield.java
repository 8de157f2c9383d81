/*
 * Declares 49 MetafieldId constants for AutostowFactorFilter, each from MetafieldIdFactory.valueOf
 * with "autostowFactorFilter" plus the camel-cased field name. The names, their order and the text
 * after the prefix match AfBizMetafield one for one; for example, TIER_LIMIT is "afTierLimit"
 * there and "autostowFactorFilterTierLimit" here. Because the two interfaces declare the same
 * names, a class implementing both cannot refer to NAME, QUOTA or any other shared constant by its
 * bare name. Java reports such a reference as ambiguous, so each use must be qualified with its
 * interface.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the AutostowFactorFilter fields. Ids as the entity's AutostowFactorFilterMetafieldLoader adds them.
 */
public interface AutostowFactorFilterBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("autostowFactorFilterName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("autostowFactorFilterUserGroup");
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("autostowFactorFilterRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("autostowFactorFilterRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("autostowFactorFilterRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("autostowFactorFilterRectBottom");
    /**
     * The eight category-set ids differ only in the trailing digit, running from
     * "autostowFactorFilterCategorySet1" to "autostowFactorFilterCategorySet8".
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("autostowFactorFilterCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("autostowFactorFilterRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("autostowFactorFilterSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("autostowFactorFilterTextFields");
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("autostowFactorFilterCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("autostowFactorFilterInclBooleans");
    /**
     * ONLY_40 keeps its digits: "autostowFactorFilterOnly40".
     */
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("autostowFactorFilterOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("autostowFactorFilterWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("autostowFactorFilterFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("autostowFactorFilterTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("autostowFactorFilterSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("autostowFactorFilterDirect");
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("autostowFactorFilterIgnoreWeightGroups");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("autostowFactorFilterSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("autostowFactorFilterVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("autostowFactorFilterWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("autostowFactorFilterQuota");
    /**
     * CARE_BOOLEANS_2 and INCL_BOOLEANS_2 append a bare 2, so their strings always differ from
     * those of CARE_BOOLEANS and INCL_BOOLEANS.
     */
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("autostowFactorFilterCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("autostowFactorFilterInclBooleans2");
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("autostowFactorFilterQuotaPriority");
    /**
     * WQ stays upper case in the id, "autostowFactorFilterWQ", as it does in AfBizMetafield.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("autostowFactorFilterWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("autostowFactorFilterIsActive");
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("autostowFactorFilterLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("autostowFactorFilterNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("autostowFactorFilterChassisType");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("autostowFactorFilterPriority");
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("autostowFactorFilterLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("autostowFactorFilterLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("autostowFactorFilterTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("autostowFactorFilterIsTwinUp");
    /**
     * EMT is title-cased ("autostowFactorFilterEmtTimeHorizonMin"), while the OD ids that follow
     * keep "OD" in capitals.
     */
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("autostowFactorFilterEmtTimeHorizonMin");
    /**
     * The OD_*_CM group runs down to OD_HIGH_CM on the last line; for example, OD_LEFT_CM maps to
     * "autostowFactorFilterODLeftCm".
     */
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("autostowFactorFilterODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("autostowFactorFilterODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("autostowFactorFilterODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("autostowFactorFilterODAftCm");
    /**
     * This is the last of the 49. A constant added to this interface has no counterpart in
     * AfBizMetafield or CheFilterBizMetafield until one is declared there too.
     */
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("autostowFactorFilterODHighCm");
}
