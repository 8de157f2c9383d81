/*
 * Holds the ReeferDetail metafield ids as constants, each created once, when the interface is
 * initialized, by passing a fixed string to MetafieldIdFactory.valueOf. The constants of
 * XpsObjectSharedBizMetafield are reachable through this interface too. CONTAINER_KEY and
 * CONTAINER_ID also occur in HazCargoBizMetafield, so a class implementing both must qualify them.
 * Their ids differ by prefix, e.g. "reeferDetailContainerKey" against "hazCargoContainerKey".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ReeferDetail fields. Ids are "reeferDetail" plus the camel-case field name.
 */
public interface ReeferDetailBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId CONTAINER_KEY = MetafieldIdFactory.valueOf("reeferDetailContainerKey");
    MetafieldId CONTAINER_ID = MetafieldIdFactory.valueOf("reeferDetailContainerId");
    /**
     * MAXIMUM_OK_TEMPERATURE and MINIMUM_OK_TEMPERATURE are distinct from MINIMUM_TEMPERATURE and
     * MAXIMUM_TEMPERATURE further down, e.g. "reeferDetailMaximumOkTemperature" against
     * "reeferDetailMaximumTemperature".
     */
    MetafieldId MAXIMUM_OK_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailMaximumOkTemperature");
    MetafieldId MINIMUM_OK_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailMinimumOkTemperature");
    MetafieldId RECEIVAL_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailReceivalTemperature");
    /**
     * HUMIDITY_PCT and the later HUMIDITY are two ids, "reeferDetailHumidityPct" and
     * "reeferDetailHumidity".
     */
    MetafieldId HUMIDITY_PCT = MetafieldIdFactory.valueOf("reeferDetailHumidityPct");
    MetafieldId VENT_SETTING = MetafieldIdFactory.valueOf("reeferDetailVentSetting");
    MetafieldId VENT_UNITS = MetafieldIdFactory.valueOf("reeferDetailVentUnits");
    /**
     * Digits inside a word stay in place: O2_PCT gives "reeferDetailO2Pct", and CO2_PCT gives
     * "reeferDetailCo2Pct", with CO folded to "Co".
     */
    MetafieldId O2_PCT = MetafieldIdFactory.valueOf("reeferDetailO2Pct");
    MetafieldId CO2_PCT = MetafieldIdFactory.valueOf("reeferDetailCo2Pct");
    /**
     * The four numbered monitor-time ids drop the underscore before the digit: MONITOR_TIME_1
     * gives "reeferDetailMonitorTime1", up to "reeferDetailMonitorTime4".
     */
    MetafieldId MONITOR_TIME_1 = MetafieldIdFactory.valueOf("reeferDetailMonitorTime1");
    MetafieldId MONITOR_TIME_2 = MetafieldIdFactory.valueOf("reeferDetailMonitorTime2");
    MetafieldId MONITOR_TIME_3 = MetafieldIdFactory.valueOf("reeferDetailMonitorTime3");
    MetafieldId MONITOR_TIME_4 = MetafieldIdFactory.valueOf("reeferDetailMonitorTime4");
    /**
     * Every word of a long name is kept: MINIMUM_BEFORE_UNPLUG_WARNING gives
     * "reeferDetailMinimumBeforeUnplugWarning".
     */
    MetafieldId MINIMUM_BEFORE_APPLY_TO_NEXT = MetafieldIdFactory.valueOf("reeferDetailMinimumBeforeApplyToNext");
    MetafieldId MINIMUM_BEFORE_UNPLUG_WARNING = MetafieldIdFactory.valueOf("reeferDetailMinimumBeforeUnplugWarning");
    MetafieldId TIME_MONITORING_STARTS = MetafieldIdFactory.valueOf("reeferDetailTimeMonitoringStarts");
    MetafieldId TIME_TO_PLUG_IN = MetafieldIdFactory.valueOf("reeferDetailTimeToPlugIn");
    MetafieldId TIME_DISCONNECTED = MetafieldIdFactory.valueOf("reeferDetailTimeDisconnected");
    /**
     * SETPOINT is one word in the string: "reeferDetailSetpointExpectedTemperature".
     */
    MetafieldId SETPOINT_EXPECTED_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailSetpointExpectedTemperature");
    MetafieldId SUPPLY_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailSupplyTemperature");
    MetafieldId RETURN_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailReturnTemperature");
    MetafieldId MINIMUM_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailMinimumTemperature");
    MetafieldId MAXIMUM_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailMaximumTemperature");
    MetafieldId HUMIDITY = MetafieldIdFactory.valueOf("reeferDetailHumidity");
    MetafieldId DRAINS_OPEN = MetafieldIdFactory.valueOf("reeferDetailDrainsOpen");
    MetafieldId BULB_ON = MetafieldIdFactory.valueOf("reeferDetailBulbOn");
    /**
     * FAN_SET gives "reeferDetailFanSet", while VENT_SETTING above gives
     * "reeferDetailVentSetting".
     */
    MetafieldId FAN_SET = MetafieldIdFactory.valueOf("reeferDetailFanSet");
    MetafieldId DEFROST_TEMPERATURE = MetafieldIdFactory.valueOf("reeferDetailDefrostTemperature");
    MetafieldId DEFROST_INTERVAL = MetafieldIdFactory.valueOf("reeferDetailDefrostInterval");
    MetafieldId CLIENT = MetafieldIdFactory.valueOf("reeferDetailClient");
    MetafieldId EXPECTED_SIZE_TYPE = MetafieldIdFactory.valueOf("reeferDetailExpectedSizeType");
    MetafieldId FAC_TYPE = MetafieldIdFactory.valueOf("reeferDetailFacType");
    MetafieldId COM_TYPE = MetafieldIdFactory.valueOf("reeferDetailComType");
    MetafieldId MALFUNCTION = MetafieldIdFactory.valueOf("reeferDetailMalfunction");
    MetafieldId REMARKS = MetafieldIdFactory.valueOf("reeferDetailRemarks");
    MetafieldId MESSAGE_EVENT = MetafieldIdFactory.valueOf("reeferDetailMessageEvent");
    /**
     * SOURCE and the later DETAILS_SOURCE are separate ids, "reeferDetailSource" and
     * "reeferDetailDetailsSource".
     */
    MetafieldId SOURCE = MetafieldIdFactory.valueOf("reeferDetailSource");
    MetafieldId TASK = MetafieldIdFactory.valueOf("reeferDetailTask");
    MetafieldId EVENT_TIME = MetafieldIdFactory.valueOf("reeferDetailEventTime");
    MetafieldId ACTIVE = MetafieldIdFactory.valueOf("reeferDetailActive");
    MetafieldId DETAILS_SOURCE = MetafieldIdFactory.valueOf("reeferDetailDetailsSource");
    /**
     * REFCON_CONTAINER_ID is its own id, "reeferDetailRefconContainerId", apart from CONTAINER_ID.
     */
    MetafieldId REFCON_CONTAINER_ID = MetafieldIdFactory.valueOf("reeferDetailRefconContainerId");
    /**
     * The digits are appended as they stand: REQUEST_6072 gives "reeferDetailRequest6072".
     */
    MetafieldId REQUEST_6072 = MetafieldIdFactory.valueOf("reeferDetailRequest6072");
    /**
     * The last id is "reeferDetailFaultCode", built the same way.
     */
    MetafieldId FAULT_CODE = MetafieldIdFactory.valueOf("reeferDetailFaultCode");
}
