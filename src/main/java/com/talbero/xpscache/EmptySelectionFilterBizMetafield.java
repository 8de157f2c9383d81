/*
 * Declares the MetafieldId constants of the EmptySelectionFilter fields, each made by
 * MetafieldIdFactory.valueOf from an "emptySelectionFilter"-prefixed string as the interface
 * initializes. Most strings turn each upper-case word of the constant name into one capitalized
 * word. A few keep runs of capitals as written, so a constant's name alone does not rebuild its
 * string. The literal beside each constant is what the factory receives.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EmptySelectionFilter fields. Ids as the entity's EmptySelectionFilterMetafieldLoader adds them.
 */
public interface EmptySelectionFilterBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("emptySelectionFilterName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("emptySelectionFilterUserGroup");
    /**
     * RECT_LEFT, RECT_TOP, RECT_RIGHT and RECT_BOTTOM are four separate ids. This interface sets
     * no order rule between left and right or between top and bottom.
     */
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("emptySelectionFilterRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("emptySelectionFilterRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("emptySelectionFilterRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("emptySelectionFilterRectBottom");
    /**
     * CATEGORY_SET_1 to CATEGORY_SET_8 put the digit straight after Set, so CATEGORY_SET_3 becomes
     * "emptySelectionFilterCategorySet3". Each set is its own declaration, so a ninth set needs
     * one more constant.
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("emptySelectionFilterCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("emptySelectionFilterRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("emptySelectionFilterSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("emptySelectionFilterTextFields");
    /**
     * CARE_BOOLEANS and INCL_BOOLEANS form a pair that recurs as CARE_BOOLEANS_2 and
     * INCL_BOOLEANS_2. The trailing digit joins the word directly, as in
     * "emptySelectionFilterCareBooleans2".
     */
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("emptySelectionFilterCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("emptySelectionFilterInclBooleans");
    /**
     * ONLY_40 gives "emptySelectionFilterOnly40": the number stays as digits after the capitalized
     * word.
     */
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("emptySelectionFilterOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("emptySelectionFilterWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("emptySelectionFilterFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("emptySelectionFilterTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("emptySelectionFilterSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("emptySelectionFilterDirect");
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("emptySelectionFilterIgnoreWeightGroups");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("emptySelectionFilterSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("emptySelectionFilterVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("emptySelectionFilterWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("emptySelectionFilterQuota");
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("emptySelectionFilterCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("emptySelectionFilterInclBooleans2");
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("emptySelectionFilterQuotaPriority");
    /**
     * WQ keeps both letters upper case in "emptySelectionFilterWQ". Building the string by
     * camel-casing the constant name would produce "emptySelectionFilterWq", a different string.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("emptySelectionFilterWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("emptySelectionFilterIsActive");
    /**
     * LIMIT_NUMBER_PLANNED and NUM_OF_PLANS_GENERATED are separate ids. This interface has no link
     * between the limit and the count.
     */
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("emptySelectionFilterLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("emptySelectionFilterNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("emptySelectionFilterChassisType");
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("emptySelectionFilterPriority");
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("emptySelectionFilterLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("emptySelectionFilterLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("emptySelectionFilterTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("emptySelectionFilterIsTwinUp");
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("emptySelectionFilterEmtTimeHorizonMin");
    /**
     * The five OD ids keep OD in capitals and end in Cm, as OD_LEFT_CM gives
     * "emptySelectionFilterODLeftCm". The others are OD_RIGHT_CM, OD_FWD_CM, OD_AFT_CM and
     * OD_HIGH_CM.
     */
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("emptySelectionFilterODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("emptySelectionFilterODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("emptySelectionFilterODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("emptySelectionFilterODAftCm");
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("emptySelectionFilterODHighCm");
}
