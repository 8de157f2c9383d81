/*
 * Holds the metafield ids for a stow factor filter record; each constant is the MetafieldId that
 * MetafieldIdFactory.valueOf gives for a key string that begins with stowFactorFilter. The
 * interface extends XpsObjectSharedBizMetafield, so it exposes the inherited ids beside its own 49
 * and declares no behaviour. Constant names and key suffixes line up with
 * SectionFactorFilterBizMetafield and UserFilterBizMetafield, and only the prefix tells the key
 * strings apart.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Every field here is implicitly public, static and final because it is declared in an interface;
 * the ids are created once, when the interface is initialized.
 */
public interface StowFactorFilterBizMetafield extends XpsObjectSharedBizMetafield {

    /**
     * Only the quoted string reaches valueOf, so the key text fixes the id and the constant name
     * does not.
     */
    static final MetafieldId NAME = MetafieldIdFactory.valueOf("stowFactorFilterName");
    static final MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("stowFactorFilterUserGroup");
    /**
     * Four RECT_ ids give each edge of the rectangle its own field.
     */
    static final MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("stowFactorFilterRectLeft");
    static final MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("stowFactorFilterRectTop");
    static final MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("stowFactorFilterRectRight");
    static final MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("stowFactorFilterRectBottom");
    /**
     * CATEGORY_SET_1 to CATEGORY_SET_8 are eight hand-written constants whose number appears in
     * both the name and the key.
     */
    static final MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet1");
    static final MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet2");
    static final MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet3");
    static final MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet4");
    static final MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet5");
    static final MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet6");
    static final MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet7");
    static final MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("stowFactorFilterCategorySet8");
    /**
     * REAL_POS_SET and SEQ_POS_SET are separate ids with separate keys.
     */
    static final MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("stowFactorFilterRealPosSet");
    static final MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("stowFactorFilterSeqPosSet");
    static final MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("stowFactorFilterTextFields");
    /**
     * The CARE_ and INCL_ booleans come as a pair, and a second pair with keys ending in 2 appears
     * further down.
     */
    static final MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("stowFactorFilterCareBooleans");
    static final MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("stowFactorFilterInclBooleans");
    static final MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("stowFactorFilterOnly40");
    static final MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("stowFactorFilterWtArray");
    static final MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("stowFactorFilterFullWarn");
    static final MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("stowFactorFilterTierLimit");
    static final MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("stowFactorFilterSortCriteria");
    static final MetafieldId DIRECT = MetafieldIdFactory.valueOf("stowFactorFilterDirect");
    /**
     * IGNORE_WEIGHT_GROUPS uses underscores in the constant name and camel case in the key,
     * IgnoreWeightGroups.
     */
    static final MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("stowFactorFilterIgnoreWeightGroups");
    static final MetafieldId SUPER = MetafieldIdFactory.valueOf("stowFactorFilterSuper");
    static final MetafieldId VERSION = MetafieldIdFactory.valueOf("stowFactorFilterVersion");
    static final MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("stowFactorFilterWheeledEmpty");
    static final MetafieldId QUOTA = MetafieldIdFactory.valueOf("stowFactorFilterQuota");
    /**
     * The keys ending in 2 name fields of their own, apart from CARE_BOOLEANS and INCL_BOOLEANS.
     */
    static final MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("stowFactorFilterCareBooleans2");
    static final MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("stowFactorFilterInclBooleans2");
    static final MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("stowFactorFilterQuotaPriority");
    /**
     * WQ is kept as written; the key ends in capital WQ, and that case is part of the string
     * valueOf gets.
     */
    static final MetafieldId WQ = MetafieldIdFactory.valueOf("stowFactorFilterWQ");
    static final MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("stowFactorFilterIsActive");
    static final MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("stowFactorFilterLimitNumberPlanned");
    static final MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("stowFactorFilterNumOfPlansGenerated");
    static final MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("stowFactorFilterChassisType");
    static final MetafieldId PRIORITY = MetafieldIdFactory.valueOf("stowFactorFilterPriority");
    /**
     * The two LAST_RUN_ ids sit together, one for errors and one for time.
     */
    static final MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("stowFactorFilterLastRunHadErrors");
    static final MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("stowFactorFilterLastRunTime");

    /**
     * The last eight ids, TURN_OVER_TIME through OD_HIGH_CM, stand apart after a blank line but
     * keep the stowFactorFilter prefix.
     */
    static final MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("stowFactorFilterTurnOverTime");
    static final MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("stowFactorFilterIsTwinUp");
    static final MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("stowFactorFilterEmtTimeHorizonMin");
    /**
     * Five OD_ ids with Cm in name and key cover left, right, fwd, aft and high; OD stays as
     * written.
     */
    static final MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("stowFactorFilterODLeftCm");
    static final MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("stowFactorFilterODRightCm");
    static final MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("stowFactorFilterODFwdCm");
    static final MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("stowFactorFilterODAftCm");
    static final MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("stowFactorFilterODHighCm");
}
