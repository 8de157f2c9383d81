/*
 * Declares named MetafieldId constants for a wheeled MT filter, each built once by
 * MetafieldIdFactory.valueOf from its own string. They sit on an interface that extends
 * XpsObjectSharedBizMetafield, so they are implicitly public, static and final, and are created
 * when the interface is first initialized. Code that reads or writes these filter values refers to
 * the constants instead of repeating the strings.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Every string is "wheeledMtFilter" followed by the constant name in mixed case (TIER_LIMIT gives
 * "wheeledMtFilterTierLimit", WQ keeps "WQ"), and no two constants share a string; a new constant
 * should follow the same pattern with a string not yet used here.
 */
public interface WheeledMtFilterBizMetafield extends XpsObjectSharedBizMetafield {

    public static final MetafieldId NAME = MetafieldIdFactory.valueOf("wheeledMtFilterName");
    public static final MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("wheeledMtFilterUserGroup");
    /**
     * RECT_LEFT, RECT_TOP, RECT_RIGHT and RECT_BOTTOM form a group of four, one for each edge, so
     * code that handles one edge usually needs all four.
     */
    public static final MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("wheeledMtFilterRectLeft");
    public static final MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("wheeledMtFilterRectTop");
    public static final MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("wheeledMtFilterRectRight");
    public static final MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("wheeledMtFilterRectBottom");
    /**
     * CATEGORY_SET_1 through CATEGORY_SET_8 are eight numbered ids that differ only in their
     * trailing digit.
     */
    public static final MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet1");
    public static final MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet2");
    public static final MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet3");
    public static final MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet4");
    public static final MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet5");
    public static final MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet6");
    public static final MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet7");
    public static final MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("wheeledMtFilterCategorySet8");
    public static final MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("wheeledMtFilterRealPosSet");
    public static final MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("wheeledMtFilterSeqPosSet");
    public static final MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("wheeledMtFilterTextFields");
    /**
     * CARE_BOOLEANS and INCL_BOOLEANS form a pair, and CARE_BOOLEANS_2 and INCL_BOOLEANS_2 further
     * down repeat that pair with a "2" suffix.
     */
    public static final MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("wheeledMtFilterCareBooleans");
    public static final MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("wheeledMtFilterInclBooleans");
    public static final MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("wheeledMtFilterOnly40");
    public static final MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("wheeledMtFilterWtArray");
    public static final MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("wheeledMtFilterFullWarn");
    public static final MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("wheeledMtFilterTierLimit");
    public static final MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("wheeledMtFilterSortCriteria");
    public static final MetafieldId DIRECT = MetafieldIdFactory.valueOf("wheeledMtFilterDirect");
    public static final MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("wheeledMtFilterIgnoreWeightGroups");
    public static final MetafieldId SUPER = MetafieldIdFactory.valueOf("wheeledMtFilterSuper");
    public static final MetafieldId VERSION = MetafieldIdFactory.valueOf("wheeledMtFilterVersion");
    public static final MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("wheeledMtFilterWheeledEmpty");
    public static final MetafieldId QUOTA = MetafieldIdFactory.valueOf("wheeledMtFilterQuota");
    public static final MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("wheeledMtFilterCareBooleans2");
    public static final MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("wheeledMtFilterInclBooleans2");
    public static final MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("wheeledMtFilterQuotaPriority");
    public static final MetafieldId WQ = MetafieldIdFactory.valueOf("wheeledMtFilterWQ");
    public static final MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("wheeledMtFilterIsActive");
    public static final MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("wheeledMtFilterLimitNumberPlanned");
    public static final MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("wheeledMtFilterNumOfPlansGenerated");
    public static final MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("wheeledMtFilterChassisType");
    public static final MetafieldId PRIORITY = MetafieldIdFactory.valueOf("wheeledMtFilterPriority");
    public static final MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("wheeledMtFilterLastRunHadErrors");
    public static final MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("wheeledMtFilterLastRunTime");
    public static final MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("wheeledMtFilterTurnOverTime");
    public static final MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("wheeledMtFilterIsTwinUp");
    public static final MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("wheeledMtFilterEmtTimeHorizonMin");
    /**
     * The five OD_ constants share the "wheeledMtFilterOD" prefix and the "Cm" suffix, with LEFT,
     * RIGHT, FWD, AFT and HIGH as the only part that differs.
     */
    public static final MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("wheeledMtFilterODLeftCm");
    public static final MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("wheeledMtFilterODRightCm");
    public static final MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("wheeledMtFilterODFwdCm");
    public static final MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("wheeledMtFilterODAftCm");
    public static final MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("wheeledMtFilterODHighCm");
}
