/*
 * Declares the metafield ids for a section factor filter record, each one the MetafieldId that
 * MetafieldIdFactory.valueOf returns for a fixed key string. Every key is the prefix
 * sectionFactorFilter followed by the field's own suffix. The interface adds these 49 ids to those
 * it inherits from XpsObjectSharedBizMetafield and declares no methods, so code elsewhere only
 * reads the constants to name fields. Constant names and key suffixes match
 * StowFactorFilterBizMetafield and UserFilterBizMetafield one for one, and only the prefix keeps
 * the key strings of the three apart.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * As interface fields, all of these are implicitly public, static and final, so the written static
 * final adds nothing; each id is built once, when the interface is first initialized.
 */
public interface SectionFactorFilterBizMetafield extends XpsObjectSharedBizMetafield {

    /**
     * The quoted key is everything valueOf receives, so renaming a constant leaves its id alone,
     * while editing the quoted text changes which id the constant holds.
     */
    static final MetafieldId NAME = MetafieldIdFactory.valueOf("sectionFactorFilterName");
    static final MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("sectionFactorFilterUserGroup");
    /**
     * The rectangle is stored as four separate ids, one per edge, rather than as one combined
     * field.
     */
    static final MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("sectionFactorFilterRectLeft");
    static final MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("sectionFactorFilterRectTop");
    static final MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("sectionFactorFilterRectRight");
    static final MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("sectionFactorFilterRectBottom");
    /**
     * Eight category-set ids follow, numbered 1 to 8 in both the constant name and the key;
     * nothing builds them in a loop, so a ninth would need its own constant with key
     * sectionFactorFilterCategorySet9.
     */
    static final MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet1");
    static final MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet2");
    static final MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet3");
    static final MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet4");
    static final MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet5");
    static final MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet6");
    static final MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet7");
    static final MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("sectionFactorFilterCategorySet8");
    /**
     * The real and seq position sets are two separate ids, each keyed by its own suffix.
     */
    static final MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("sectionFactorFilterRealPosSet");
    static final MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("sectionFactorFilterSeqPosSet");
    static final MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("sectionFactorFilterTextFields");
    /**
     * CARE_BOOLEANS and INCL_BOOLEANS form one pair; the second pair further down, CARE_BOOLEANS_2
     * and INCL_BOOLEANS_2, reuses these suffixes with a 2 appended to the key.
     */
    static final MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("sectionFactorFilterCareBooleans");
    static final MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("sectionFactorFilterInclBooleans");
    static final MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("sectionFactorFilterOnly40");
    /**
     * WT_ARRAY is keyed WtArray: the key keeps camel case, while the constant name uses
     * underscores.
     */
    static final MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("sectionFactorFilterWtArray");
    static final MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("sectionFactorFilterFullWarn");
    static final MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("sectionFactorFilterTierLimit");
    static final MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("sectionFactorFilterSortCriteria");
    static final MetafieldId DIRECT = MetafieldIdFactory.valueOf("sectionFactorFilterDirect");
    static final MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("sectionFactorFilterIgnoreWeightGroups");
    static final MetafieldId SUPER = MetafieldIdFactory.valueOf("sectionFactorFilterSuper");
    static final MetafieldId VERSION = MetafieldIdFactory.valueOf("sectionFactorFilterVersion");
    static final MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("sectionFactorFilterWheeledEmpty");
    static final MetafieldId QUOTA = MetafieldIdFactory.valueOf("sectionFactorFilterQuota");
    /**
     * Keys ending in 2 are separate fields, not aliases of the ids without the 2.
     */
    static final MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("sectionFactorFilterCareBooleans2");
    static final MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("sectionFactorFilterInclBooleans2");
    static final MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("sectionFactorFilterQuotaPriority");
    /**
     * WQ is used as written; its key ends in capital WQ, and since the quoted text is what valueOf
     * gets, that case is part of the key.
     */
    static final MetafieldId WQ = MetafieldIdFactory.valueOf("sectionFactorFilterWQ");
    static final MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("sectionFactorFilterIsActive");
    static final MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("sectionFactorFilterLimitNumberPlanned");
    static final MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("sectionFactorFilterNumOfPlansGenerated");
    static final MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("sectionFactorFilterChassisType");
    static final MetafieldId PRIORITY = MetafieldIdFactory.valueOf("sectionFactorFilterPriority");
    /**
     * LAST_RUN_HAD_ERRORS and LAST_RUN_TIME are a pair of ids declared side by side.
     */
    static final MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("sectionFactorFilterLastRunHadErrors");
    static final MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("sectionFactorFilterLastRunTime");

    /**
     * A blank line sets the last eight ids, TURN_OVER_TIME through OD_HIGH_CM, apart from the
     * rest, yet they keep the same prefix rule.
     */
    static final MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("sectionFactorFilterTurnOverTime");
    static final MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("sectionFactorFilterIsTwinUp");
    static final MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("sectionFactorFilterEmtTimeHorizonMin");
    /**
     * The five OD_ ids carry Cm in both name and key and cover left, right, fwd, aft and high; OD
     * is kept as written, and the key spells it in capitals.
     */
    static final MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("sectionFactorFilterODLeftCm");
    static final MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("sectionFactorFilterODRightCm");
    static final MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("sectionFactorFilterODFwdCm");
    static final MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("sectionFactorFilterODAftCm");
    static final MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("sectionFactorFilterODHighCm");
}
