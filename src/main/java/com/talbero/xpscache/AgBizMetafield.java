/*
 * Declares 22 MetafieldId constants for Ag, each made by MetafieldIdFactory.valueOf from "ag" plus
 * the camel-cased field name. A class implementing this interface inherits them together with the
 * members of XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Ag fields. Ids as the entity's AgMetafieldLoader adds them.
 */
public interface AgBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OWNER_REF = MetafieldIdFactory.valueOf("agOwnerRef");
    /**
     * PRIORITY here is "agPriority", a different string from AfBizMetafield.PRIORITY
     * ("afPriority") and ArBizMetafield.PRIORITY ("arPriority"); qualify it with the interface
     * name wherever more than one is in scope.
     */
    MetafieldId PRIORITY = MetafieldIdFactory.valueOf("agPriority");
    MetafieldId CATEGORY = MetafieldIdFactory.valueOf("agCategory");
    MetafieldId VESSEL_REF = MetafieldIdFactory.valueOf("agVesselRef");
    MetafieldId DISCHARGE_PORT = MetafieldIdFactory.valueOf("agDischargePort");
    MetafieldId BOOKING = MetafieldIdFactory.valueOf("agBooking");
    MetafieldId PROJECTION = MetafieldIdFactory.valueOf("agProjection");
    MetafieldId DAG_NAME = MetafieldIdFactory.valueOf("agDagName");
    /**
     * WEIGHT_LOWER and WEIGHT_UPPER, like MIN_TEMPERATURE and MAX_TEMPERATURE below, are
     * independent ids; this interface declares no link or ordering between a lower bound and an
     * upper bound.
     */
    MetafieldId WEIGHT_LOWER = MetafieldIdFactory.valueOf("agWeightLower");
    MetafieldId WEIGHT_UPPER = MetafieldIdFactory.valueOf("agWeightUpper");
    /**
     * The prefix is added even though the name starts with the same word, giving "agAgKind".
     */
    MetafieldId AG_KIND = MetafieldIdFactory.valueOf("agAgKind");
    MetafieldId SPECIAL_STOW = MetafieldIdFactory.valueOf("agSpecialStow");
    MetafieldId MIN_TEMPERATURE = MetafieldIdFactory.valueOf("agMinTemperature");
    MetafieldId MAX_TEMPERATURE = MetafieldIdFactory.valueOf("agMaxTemperature");
    MetafieldId RECEIVE_STATUS = MetafieldIdFactory.valueOf("agReceiveStatus");
    MetafieldId ACTIVE = MetafieldIdFactory.valueOf("agActive");
    MetafieldId DIRECT = MetafieldIdFactory.valueOf("agDirect");
    MetafieldId SUPER = MetafieldIdFactory.valueOf("agSuper");
    MetafieldId ACCEPT_OVERFLOW = MetafieldIdFactory.valueOf("agAcceptOverflow");
    MetafieldId ALTERNATE_RANGES = MetafieldIdFactory.valueOf("agAlternateRanges");
    MetafieldId TEMPERATURE_RANGE_DEFINED = MetafieldIdFactory.valueOf("agTemperatureRangeDefined");
    MetafieldId LOOK_NO_FURTHER = MetafieldIdFactory.valueOf("agLookNoFurther");
}
