/*
 * Lists the metafield ids for a user filter record, each made by MetafieldIdFactory.valueOf from a
 * key starting with userFilter. Besides the ids it inherits from XpsObjectSharedBizMetafield, the
 * interface declares 49 constants and no methods. The constant names and key suffixes are the same
 * as in the two factor-filter interfaces, but this prefix drops the FactorFilter part, giving keys
 * such as userFilterName.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Fields of an interface are implicitly public, static and final, so each id below is a shared
 * constant set once at interface initialization.
 */
public interface UserFilterBizMetafield extends XpsObjectSharedBizMetafield {

    /**
     * The quoted key alone decides the id; changing the text changes the field the constant names.
     */
    static final MetafieldId NAME = MetafieldIdFactory.valueOf("userFilterName");
    static final MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("userFilterUserGroup");
    /**
     * Each of the four rectangle edges has its own RECT_ id.
     */
    static final MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("userFilterRectLeft");
    static final MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("userFilterRectTop");
    static final MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("userFilterRectRight");
    static final MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("userFilterRectBottom");
    /**
     * Eight numbered category-set ids follow, each written out by hand with its number in both the
     * name and the key.
     */
    static final MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("userFilterCategorySet1");
    static final MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("userFilterCategorySet2");
    static final MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("userFilterCategorySet3");
    static final MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("userFilterCategorySet4");
    static final MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("userFilterCategorySet5");
    static final MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("userFilterCategorySet6");
    static final MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("userFilterCategorySet7");
    static final MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("userFilterCategorySet8");
    /**
     * The real and seq position sets are two distinct ids.
     */
    static final MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("userFilterRealPosSet");
    static final MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("userFilterSeqPosSet");
    static final MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("userFilterTextFields");
    /**
     * CARE_BOOLEANS and INCL_BOOLEANS pair up, and CARE_BOOLEANS_2 and INCL_BOOLEANS_2 below
     * repeat that pair with a 2 added to the keys.
     */
    static final MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("userFilterCareBooleans");
    static final MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("userFilterInclBooleans");
    static final MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("userFilterOnly40");
    static final MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("userFilterWtArray");
    static final MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("userFilterFullWarn");
    static final MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("userFilterTierLimit");
    static final MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("userFilterSortCriteria");
    static final MetafieldId DIRECT = MetafieldIdFactory.valueOf("userFilterDirect");
    static final MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("userFilterIgnoreWeightGroups");
    static final MetafieldId SUPER = MetafieldIdFactory.valueOf("userFilterSuper");
    static final MetafieldId VERSION = MetafieldIdFactory.valueOf("userFilterVersion");
    static final MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("userFilterWheeledEmpty");
    static final MetafieldId QUOTA = MetafieldIdFactory.valueOf("userFilterQuota");
    static final MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("userFilterCareBooleans2");
    static final MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("userFilterInclBooleans2");
    static final MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("userFilterQuotaPriority");
    /**
     * WQ is used as written, and its key keeps both capital letters, which form part of the string
     * passed to valueOf.
     */
    static final MetafieldId WQ = MetafieldIdFactory.valueOf("userFilterWQ");
    static final MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("userFilterIsActive");
    static final MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("userFilterLimitNumberPlanned");
    static final MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("userFilterNumOfPlansGenerated");
    static final MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("userFilterChassisType");
    static final MetafieldId PRIORITY = MetafieldIdFactory.valueOf("userFilterPriority");
    /**
     * LAST_RUN_HAD_ERRORS and LAST_RUN_TIME are declared as a pair.
     */
    static final MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("userFilterLastRunHadErrors");
    static final MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("userFilterLastRunTime");

    /**
     * Eight further ids, TURN_OVER_TIME to OD_HIGH_CM, follow a blank line and use the same
     * userFilter prefix.
     */
    static final MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("userFilterTurnOverTime");
    static final MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("userFilterIsTwinUp");
    static final MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("userFilterEmtTimeHorizonMin");
    /**
     * The five OD_ ids end in Cm in both the name and the key and cover left, right, fwd, aft and
     * high.
     */
    static final MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("userFilterODLeftCm");
    static final MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("userFilterODRightCm");
    static final MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("userFilterODFwdCm");
    static final MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("userFilterODAftCm");
    static final MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("userFilterODHighCm");
}
