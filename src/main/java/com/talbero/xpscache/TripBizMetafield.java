/*
 * Declares the trip metafield ids, each built by MetafieldIdFactory.valueOf from "trip" plus the
 * camel-case field name, alongside the shared ids inherited from XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Trip fields. Ids are "trip" plus the camel-case field name.
 */
public interface TripBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * ID is just the prefix plus "Id". TruckDriverBizMetafield also declares an ID, so code that
     * implements both interfaces must qualify the name.
     */
    MetafieldId ID = MetafieldIdFactory.valueOf("tripId");
    MetafieldId ORIGIN_TERMINAL = MetafieldIdFactory.valueOf("tripOriginTerminal");
    MetafieldId ORIGIN_POSITION = MetafieldIdFactory.valueOf("tripOriginPosition");
    MetafieldId DESTINATION_TERMINAL = MetafieldIdFactory.valueOf("tripDestinationTerminal");
    MetafieldId DESTINATION_POSITION = MetafieldIdFactory.valueOf("tripDestinationPosition");
    /**
     * START_TIME shares its constant name with WorkShiftBizMetafield.START_TIME but not its
     * string: "tripStartTime" against "workShiftStartTime".
     */
    MetafieldId START_TIME = MetafieldIdFactory.valueOf("tripStartTime");
    MetafieldId FINISH_TIME = MetafieldIdFactory.valueOf("tripFinishTime");
    MetafieldId CHE_ID = MetafieldIdFactory.valueOf("tripCheId");
    MetafieldId TRUCK_CHE_ID = MetafieldIdFactory.valueOf("tripTruckCheId");
    MetafieldId STATE = MetafieldIdFactory.valueOf("tripState");
    MetafieldId CREATED_BY_CONTAINER_MOVE = MetafieldIdFactory.valueOf("tripCreatedByContainerMove");
    MetafieldId CREATED_BY_TEMPLATE = MetafieldIdFactory.valueOf("tripCreatedByTemplate");
    MetafieldId PLANNED_EXECUTION_START = MetafieldIdFactory.valueOf("tripPlannedExecutionStart");
    MetafieldId PLANNED_EXECUTION_FINISH = MetafieldIdFactory.valueOf("tripPlannedExecutionFinish");
    MetafieldId UPDATE_COUNT = MetafieldIdFactory.valueOf("tripUpdateCount");
    MetafieldId ATTACH_TIME = MetafieldIdFactory.valueOf("tripAttachTime");
}
