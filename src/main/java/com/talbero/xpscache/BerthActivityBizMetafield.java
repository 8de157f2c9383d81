/*
 * Declares ten MetafieldId constants for BerthActivity, each built by MetafieldIdFactory.valueOf
 * from "berthActivity" and the camel-cased field name; for example, VISIT_REFERENCE becomes
 * "berthActivityVisitReference".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the BerthActivity fields. Ids as the entity's BerthActivityMetafieldLoader adds them.
 */
public interface BerthActivityBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId VISIT_REFERENCE = MetafieldIdFactory.valueOf("berthActivityVisitReference");
    MetafieldId ORIGINATOR = MetafieldIdFactory.valueOf("berthActivityOriginator");
    MetafieldId TIME_CREATED = MetafieldIdFactory.valueOf("berthActivityTimeCreated");
    MetafieldId NOTE = MetafieldIdFactory.valueOf("berthActivityNote");
    /**
     * BEGIN_TIME and END_TIME, like MINIMUM_LOCATION and MAXIMUM_LOCATION, are separate ids;
     * nothing here requires a begin before an end or a minimum below a maximum.
     */
    MetafieldId BEGIN_TIME = MetafieldIdFactory.valueOf("berthActivityBeginTime");
    MetafieldId END_TIME = MetafieldIdFactory.valueOf("berthActivityEndTime");
    MetafieldId MINIMUM_LOCATION = MetafieldIdFactory.valueOf("berthActivityMinimumLocation");
    MetafieldId MAXIMUM_LOCATION = MetafieldIdFactory.valueOf("berthActivityMaximumLocation");
    MetafieldId TRIGGERS_CONFLICTS = MetafieldIdFactory.valueOf("berthActivityTriggersConflicts");
    /**
     * POW gives "berthActivityPow", with only its first letter in capitals.
     */
    MetafieldId POW = MetafieldIdFactory.valueOf("berthActivityPow");
}
