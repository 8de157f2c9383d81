/*
 * Declares the metafield ids of a yard move filter's fields as constants. Each id is made once,
 * when the interface is initialized, by passing its string to MetafieldIdFactory.valueOf. A type
 * that implements or extends this interface gets these names in scope along with those inherited
 * from XpsObjectSharedBizMetafield. The strings, not the constant names, carry the id, so a
 * constant can be renamed freely but editing its string gives a different id.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the YardMoveFilter fields. Ids as in SectionFactorFilterBizMetafield, with the prefix "yardMoveFilter".
 */
public interface YardMoveFilterBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * Each string starts with yardMoveFilter, which keeps these ids apart from those of other
     * objects, such as YmfRangeBizMetafield's, whose strings start with ymfRange.
     */
    MetafieldId NAME = MetafieldIdFactory.valueOf("yardMoveFilterName");
    MetafieldId USER_GROUP = MetafieldIdFactory.valueOf("yardMoveFilterUserGroup");
    MetafieldId RECT_LEFT = MetafieldIdFactory.valueOf("yardMoveFilterRectLeft");
    MetafieldId RECT_TOP = MetafieldIdFactory.valueOf("yardMoveFilterRectTop");
    MetafieldId RECT_RIGHT = MetafieldIdFactory.valueOf("yardMoveFilterRectRight");
    MetafieldId RECT_BOTTOM = MetafieldIdFactory.valueOf("yardMoveFilterRectBottom");
    /**
     * The numbered ids carry their digit in both the name and the string, with the underscore
     * dropped: CATEGORY_SET_3 becomes yardMoveFilterCategorySet3.
     */
    MetafieldId CATEGORY_SET_1 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet1");
    MetafieldId CATEGORY_SET_2 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet2");
    MetafieldId CATEGORY_SET_3 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet3");
    MetafieldId CATEGORY_SET_4 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet4");
    MetafieldId CATEGORY_SET_5 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet5");
    MetafieldId CATEGORY_SET_6 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet6");
    MetafieldId CATEGORY_SET_7 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet7");
    MetafieldId CATEGORY_SET_8 = MetafieldIdFactory.valueOf("yardMoveFilterCategorySet8");
    MetafieldId REAL_POS_SET = MetafieldIdFactory.valueOf("yardMoveFilterRealPosSet");
    MetafieldId SEQ_POS_SET = MetafieldIdFactory.valueOf("yardMoveFilterSeqPosSet");
    MetafieldId TEXT_FIELDS = MetafieldIdFactory.valueOf("yardMoveFilterTextFields");
    MetafieldId CARE_BOOLEANS = MetafieldIdFactory.valueOf("yardMoveFilterCareBooleans");
    MetafieldId INCL_BOOLEANS = MetafieldIdFactory.valueOf("yardMoveFilterInclBooleans");
    MetafieldId ONLY_40 = MetafieldIdFactory.valueOf("yardMoveFilterOnly40");
    MetafieldId WT_ARRAY = MetafieldIdFactory.valueOf("yardMoveFilterWtArray");
    MetafieldId FULL_WARN = MetafieldIdFactory.valueOf("yardMoveFilterFullWarn");
    MetafieldId TIER_LIMIT = MetafieldIdFactory.valueOf("yardMoveFilterTierLimit");
    MetafieldId SORT_CRITERIA = MetafieldIdFactory.valueOf("yardMoveFilterSortCriteria");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("yardMoveFilterDirect");
    MetafieldId IGNORE_WEIGHT_GROUPS = MetafieldIdFactory.valueOf("yardMoveFilterIgnoreWeightGroups");
    /**
     * SUPER is a legal name because Java identifiers are case-sensitive and only the lower-case
     * super is reserved.
     */
    MetafieldId SUPER = MetafieldIdFactory.valueOf("yardMoveFilterSuper");
    MetafieldId VERSION = MetafieldIdFactory.valueOf("yardMoveFilterVersion");
    MetafieldId WHEELED_EMPTY = MetafieldIdFactory.valueOf("yardMoveFilterWheeledEmpty");
    MetafieldId QUOTA = MetafieldIdFactory.valueOf("yardMoveFilterQuota");
    /**
     * These second sets are separate ids from CARE_BOOLEANS and INCL_BOOLEANS, and the suffix 2 is
     * appended to the string without an underscore.
     */
    MetafieldId CARE_BOOLEANS_2 = MetafieldIdFactory.valueOf("yardMoveFilterCareBooleans2");
    MetafieldId INCL_BOOLEANS_2 = MetafieldIdFactory.valueOf("yardMoveFilterInclBooleans2");
    MetafieldId QUOTA_PRIORITY = MetafieldIdFactory.valueOf("yardMoveFilterQuotaPriority");
    /**
     * The string keeps WQ in capitals, yardMoveFilterWQ, rather than a title-cased
     * yardMoveFilterWq, so the ids here cannot be derived mechanically from the constant names.
     */
    MetafieldId WQ = MetafieldIdFactory.valueOf("yardMoveFilterWQ");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("yardMoveFilterIsActive");
    MetafieldId LIMIT_NUMBER_PLANNED = MetafieldIdFactory.valueOf("yardMoveFilterLimitNumberPlanned");
    MetafieldId NUM_OF_PLANS_GENERATED = MetafieldIdFactory.valueOf("yardMoveFilterNumOfPlansGenerated");
    MetafieldId CHASSIS_TYPE = MetafieldIdFactory.valueOf("yardMoveFilterChassisType");
    /**
     * PRIORITY also exists in YmfRangeBizMetafield, with the string ymfRangePriority. A type that
     * implements both interfaces must qualify it, because an unqualified PRIORITY there is
     * ambiguous and does not compile.
     */
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("yardMoveFilterPriority");
    MetafieldId LAST_RUN_HAD_ERRORS = MetafieldIdFactory.valueOf("yardMoveFilterLastRunHadErrors");
    MetafieldId LAST_RUN_TIME = MetafieldIdFactory.valueOf("yardMoveFilterLastRunTime");
    MetafieldId TURN_OVER_TIME = MetafieldIdFactory.valueOf("yardMoveFilterTurnOverTime");
    MetafieldId IS_TWIN_UP = MetafieldIdFactory.valueOf("yardMoveFilterIsTwinUp");
    MetafieldId EMT_TIME_HORIZON_MIN = MetafieldIdFactory.valueOf("yardMoveFilterEmtTimeHorizonMin");
    /**
     * The five OD ids keep OD in capitals and end in Cm, as in yardMoveFilterODLeftCm, so copy
     * these strings exactly as written wherever the fields are named elsewhere.
     */
    MetafieldId OD_LEFT_CM = MetafieldIdFactory.valueOf("yardMoveFilterODLeftCm");
    MetafieldId OD_RIGHT_CM = MetafieldIdFactory.valueOf("yardMoveFilterODRightCm");
    MetafieldId OD_FWD_CM = MetafieldIdFactory.valueOf("yardMoveFilterODFwdCm");
    MetafieldId OD_AFT_CM = MetafieldIdFactory.valueOf("yardMoveFilterODAftCm");
    MetafieldId OD_HIGH_CM = MetafieldIdFactory.valueOf("yardMoveFilterODHighCm");
}
