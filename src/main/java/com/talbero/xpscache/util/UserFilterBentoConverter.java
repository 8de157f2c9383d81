/*
 * Serves the user filter's attribute-to-metafield lookup from a map built once in the static
 * initializer and wrapped unmodifiable. Both conversions pass the call through to the wheeled
 * empty filter converter's singleton and return its result unchanged. INSTANCE is created before
 * the static block fills the map, and this order only works because the constructor reads nothing
 * from it. getInstance always returns that one object.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.UserFilterBizMetafield;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converter between user filter XpsObjects (table 37, see XpoUserFilter) and bento nodes. A user
 * filter has the payload of a wheeled empty filter (both DialogBasedCntrFilter, schema 1.8), so
 * WheeledMtFilterBentoConverter converts it; only the metafields are the user filter's own.
 */
@ThreadSafe
@Immutable
public final class UserFilterBentoConverter
        implements IBentoConverter {

  /**
   * Assigned exactly once, at the end of the static block, and never null after class
   * initialization completes.
   */
  private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

  /**
   * Built while ATTRIBUTE_TO_METAFIELD is still null, which does no harm since the constructor is
   * empty.
   */
  private static final UserFilterBentoConverter INSTANCE = new UserFilterBentoConverter();

  static {
    // Keys are the bento attribute names used by toBento and toXpsObject. Names without an entry,
    // such as originator, map to null in getBizMetaField.
    HashMap<String, MetafieldId> map = new HashMap<>();

    //common metafields
    map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
    // The common keys carry no underscore and the filter's own keys start with '_', so the two
    // sets cannot collide in one map.
    map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
    map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
    // "name" maps to the entity name, while "_name" below maps to the filter's own NAME, which is
    // a different metafield.
    map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
    // "objectVersion" is the shared object version; "_version" below is a separate filter
    // metafield.
    map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

    //additional metafields
    map.put("_name", UserFilterBizMetafield.NAME);
    // HashMap.put replaces an earlier entry for the same key, so adding a duplicate would silently
    // drop a mapping; each key appears once here.
    map.put("_userGroup", UserFilterBizMetafield.USER_GROUP);
    map.put("_rectLeft", UserFilterBizMetafield.RECT_LEFT);
    map.put("_rectTop", UserFilterBizMetafield.RECT_TOP);
    map.put("_rectRight", UserFilterBizMetafield.RECT_RIGHT);
    map.put("_rectBottom", UserFilterBizMetafield.RECT_BOTTOM);
    map.put("_categorySet1", UserFilterBizMetafield.CATEGORY_SET_1);
    map.put("_categorySet2", UserFilterBizMetafield.CATEGORY_SET_2);
    map.put("_categorySet3", UserFilterBizMetafield.CATEGORY_SET_3);
    map.put("_categorySet4", UserFilterBizMetafield.CATEGORY_SET_4);
    map.put("_categorySet5", UserFilterBizMetafield.CATEGORY_SET_5);
    map.put("_categorySet6", UserFilterBizMetafield.CATEGORY_SET_6);
    map.put("_categorySet7", UserFilterBizMetafield.CATEGORY_SET_7);
    map.put("_categorySet8", UserFilterBizMetafield.CATEGORY_SET_8);
    map.put("_realPosSet", UserFilterBizMetafield.REAL_POS_SET);
    map.put("_seqPosSet", UserFilterBizMetafield.SEQ_POS_SET);
    map.put("_textFields", UserFilterBizMetafield.TEXT_FIELDS);
    map.put("_careBooleans", UserFilterBizMetafield.CARE_BOOLEANS);
    map.put("_inclBooleans", UserFilterBizMetafield.INCL_BOOLEANS);
    // Keys must match exactly, so "_only40" works and "_Only40" gives null.
    map.put("_only40", UserFilterBizMetafield.ONLY_40);
    map.put("_wtArray", UserFilterBizMetafield.WT_ARRAY);
    map.put("_fullWarn", UserFilterBizMetafield.FULL_WARN);
    map.put("_tierLimit", UserFilterBizMetafield.TIER_LIMIT);
    map.put("_sortCriteria", UserFilterBizMetafield.SORT_CRITERIA);
    map.put("_direct", UserFilterBizMetafield.DIRECT);
    map.put("_ignoreWeightGroups", UserFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
    map.put("_super", UserFilterBizMetafield.SUPER);
    map.put("_version", UserFilterBizMetafield.VERSION);
    map.put("_wheeledEmpty", UserFilterBizMetafield.WHEELED_EMPTY);
    map.put("_quota", UserFilterBizMetafield.QUOTA);
    // These are separate keys from "_careBooleans" and "_inclBooleans" above and map to their own
    // metafields.
    map.put("_careBooleans2", UserFilterBizMetafield.CARE_BOOLEANS_2);
    map.put("_inclBooleans2", UserFilterBizMetafield.INCL_BOOLEANS_2);
    map.put("_quotaPriority", UserFilterBizMetafield.QUOTA_PRIORITY);
    map.put("_wq", UserFilterBizMetafield.WQ);
    map.put("_isActive", UserFilterBizMetafield.IS_ACTIVE);
    map.put("_limitNumberPlanned", UserFilterBizMetafield.LIMIT_NUMBER_PLANNED);
    map.put("_numOfPlansGenerated", UserFilterBizMetafield.NUM_OF_PLANS_GENERATED);
    map.put("_chassisType", UserFilterBizMetafield.CHASSIS_TYPE);
    map.put("_priority", UserFilterBizMetafield.PRIORITY);
    map.put("_lastRunHadErrors", UserFilterBizMetafield.LAST_RUN_HAD_ERRORS);
    map.put("_lastRunTime", UserFilterBizMetafield.LAST_RUN_TIME);
    map.put("_turnOverTime", UserFilterBizMetafield.TURN_OVER_TIME);
    map.put("_isTwinUp", UserFilterBizMetafield.IS_TWIN_UP);
    map.put("_emtTimeHorizonMin", UserFilterBizMetafield.EMT_TIME_HORIZON_MIN);
    // The five "_od…Cm" keys each map to a matching metafield, from left to high.
    map.put("_odLeftCm", UserFilterBizMetafield.OD_LEFT_CM);
    map.put("_odRightCm", UserFilterBizMetafield.OD_RIGHT_CM);
    map.put("_odFwdCm", UserFilterBizMetafield.OD_FWD_CM);
    map.put("_odAftCm", UserFilterBizMetafield.OD_AFT_CM);
    map.put("_odHighCm", UserFilterBizMetafield.OD_HIGH_CM);

    // Read-only once published, so the singleton can share it across threads.
    ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
  }

  /**
   * Private, so getInstance is the only way to get a converter.
   */
  private UserFilterBentoConverter() {/*NOOP*/}

  @NotNull
  @Override
  public BentoNode toBento(@NotNull XpsObject inXpsObject) {
    // Output is the wheeled empty converter's node as is; nothing here adds user filter
    // attributes.
    return WheeledMtFilterBentoConverter.getInstance().toBento(inXpsObject);
  }

  @NotNull
  @Override
  public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
    // The result comes straight from the wheeled empty converter, with no user filter specific
    // changes.
    return WheeledMtFilterBentoConverter.getInstance().toXpsObject(inBentoNode);
  }

  /**
   * Lookups are case-sensitive: "_Name" gives null.
   */
  @Nullable
  @Override
  public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
    // Returns null for any attribute name not in the map, including metadata attributes that are
    // not listed there.
    return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
  }

  /**
   * @return singleton instance
   */
  public static UserFilterBentoConverter getInstance() {
    // Each call returns the same shared instance.
    return INSTANCE;
  }
}
