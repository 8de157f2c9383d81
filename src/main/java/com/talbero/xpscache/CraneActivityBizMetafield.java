/*
 * Gives each CraneActivity field a MetafieldId built by MetafieldIdFactory.valueOf from a
 * "craneActivity"-prefixed string when the interface initializes. POSITIONING and POSITIONING_OBJ
 * are separate ids with two distinct strings, "craneActivityPositioning" and
 * "craneActivityPositioningObj".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the CraneActivity fields. Ids are "craneActivity" plus the camel-case field name.
 */
public interface CraneActivityBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OBJECT_ORDER = MetafieldIdFactory.valueOf("craneActivityObjectOrder");
    MetafieldId KIND = MetafieldIdFactory.valueOf("craneActivityKind");
    MetafieldId TASK = MetafieldIdFactory.valueOf("craneActivityTask");
    MetafieldId POSITIONING = MetafieldIdFactory.valueOf("craneActivityPositioning");
    MetafieldId POSITIONING_OBJ = MetafieldIdFactory.valueOf("craneActivityPositioningObj");
    /**
     * ABSOLUTE_START_TIME, VARIABLE_START_TIME and DURATION are three independent ids. This
     * interface carries no rule on how their values combine.
     */
    MetafieldId ABSOLUTE_START_TIME = MetafieldIdFactory.valueOf("craneActivityAbsoluteStartTime");
    MetafieldId VARIABLE_START_TIME = MetafieldIdFactory.valueOf("craneActivityVariableStartTime");
    MetafieldId DURATION = MetafieldIdFactory.valueOf("craneActivityDuration");
    MetafieldId REMARKS = MetafieldIdFactory.valueOf("craneActivityRemarks");
    MetafieldId PLAN_STATUS = MetafieldIdFactory.valueOf("craneActivityPlanStatus");
    MetafieldId USER_DEFINED = MetafieldIdFactory.valueOf("craneActivityUserDefined");
    MetafieldId CA_CATEGORY = MetafieldIdFactory.valueOf("craneActivityCaCategory");
}
