/*
 * Declares 58 MetafieldId constants for Car, each created by MetafieldIdFactory.valueOf from "car"
 * plus the camel-cased field name. The prefix is added even where the name already starts with
 * CAR, so several strings begin "carCar". The interface only names ids: it stores no values and
 * relates none of them, so fields such as the weights or the in-train and out-train pairs carry no
 * rule here.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Car fields. Ids as the entity's CarMetafieldLoader adds them.
 */
public interface CarBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * Here the prefix and the name's own first word combine into "carCarId"; CAR_TYPE, CAR_OWNER
     * and the CAR_USER ids follow the same pattern.
     */
    MetafieldId CAR_ID = MetafieldIdFactory.valueOf("carCarId");
    MetafieldId SLOT = MetafieldIdFactory.valueOf("carSlot");
    MetafieldId CAR_TYPE = MetafieldIdFactory.valueOf("carCarType");
    /**
     * PLANNED_WEIGHT, GROSS_WEIGHT and TARE_WEIGHT are three independent ids; no sum or difference
     * between them is declared here.
     */
    MetafieldId PLANNED_WEIGHT = MetafieldIdFactory.valueOf("carPlannedWeight");
    MetafieldId GROSS_WEIGHT = MetafieldIdFactory.valueOf("carGrossWeight");
    MetafieldId TARE_WEIGHT = MetafieldIdFactory.valueOf("carTareWeight");
    MetafieldId TRACK = MetafieldIdFactory.valueOf("carTrack");
    /**
     * IN_TRAIN and OUT_TRAIN map to "carInTrain" and "carOutTrain"; the _CUS_NAME_1 and _2 ids
     * further down add a trailing digit, as in "carOutTrainCusName2".
     */
    MetafieldId IN_TRAIN = MetafieldIdFactory.valueOf("carInTrain");
    MetafieldId OUT_TRAIN = MetafieldIdFactory.valueOf("carOutTrain");
    MetafieldId ORIGIN = MetafieldIdFactory.valueOf("carOrigin");
    MetafieldId DESTINATION = MetafieldIdFactory.valueOf("carDestination");
    MetafieldId DISCHARGE = MetafieldIdFactory.valueOf("carDischarge");
    MetafieldId TAG_STATUS = MetafieldIdFactory.valueOf("carTagStatus");
    MetafieldId ORDER_IN_BOUND = MetafieldIdFactory.valueOf("carOrderInBound");
    MetafieldId ORDER_OUT_BOUND = MetafieldIdFactory.valueOf("carOrderOutBound");
    MetafieldId CAR_OWNER = MetafieldIdFactory.valueOf("carCarOwner");
    MetafieldId FLAT_CAR_TYPE = MetafieldIdFactory.valueOf("carFlatCarType");
    MetafieldId FULL_LENGTH = MetafieldIdFactory.valueOf("carFullLength");
    MetafieldId TIERS_HIGH = MetafieldIdFactory.valueOf("carTiersHigh");
    MetafieldId NUM_PLATFORMS = MetafieldIdFactory.valueOf("carNumPlatforms");
    /**
     * The digits and the following lower-case s stay together: "carNum20sPerPlatform".
     */
    MetafieldId NUM_20S_PER_PLATFORM = MetafieldIdFactory.valueOf("carNum20sPerPlatform");
    MetafieldId CAR_IS_HIGH_SIDED = MetafieldIdFactory.valueOf("carCarIsHighSided");
    MetafieldId FLOOR_HEIGHT = MetafieldIdFactory.valueOf("carFloorHeight");
    /**
     * Current and future pin settings are two separate ids, "carCarCurrentPinSettings" and
     * "carCarFuturePinSettings".
     */
    MetafieldId CAR_CURRENT_PIN_SETTINGS = MetafieldIdFactory.valueOf("carCarCurrentPinSettings");
    MetafieldId CAR_FUTURE_PIN_SETTINGS = MetafieldIdFactory.valueOf("carCarFuturePinSettings");
    MetafieldId PLATFORM_INFO = MetafieldIdFactory.valueOf("carPlatformInfo");
    MetafieldId MAJOR_FIELD = MetafieldIdFactory.valueOf("carMajorField");
    MetafieldId CONFIRMED_TO_HOST = MetafieldIdFactory.valueOf("carConfirmedToHost");
    MetafieldId DELIVERED = MetafieldIdFactory.valueOf("carDelivered");
    MetafieldId UPPER_CAR_LOCKED = MetafieldIdFactory.valueOf("carUpperCarLocked");
    MetafieldId LOWER_CAR_LOCKED = MetafieldIdFactory.valueOf("carLowerCarLocked");
    MetafieldId ID_NEEDS_RESOLVING = MetafieldIdFactory.valueOf("carIdNeedsResolving");
    MetafieldId IS_INSPECTED = MetafieldIdFactory.valueOf("carIsInspected");
    MetafieldId IS_DAMAGED = MetafieldIdFactory.valueOf("carIsDamaged");
    MetafieldId VALID_COLUMNS = MetafieldIdFactory.valueOf("carValidColumns");
    MetafieldId SLOT_ARRAY = MetafieldIdFactory.valueOf("carSlotArray");
    MetafieldId CREATED = MetafieldIdFactory.valueOf("carCreated");
    MetafieldId LAST_DELIVERED = MetafieldIdFactory.valueOf("carLastDelivered");
    MetafieldId TIMES_DELIVERED = MetafieldIdFactory.valueOf("carTimesDelivered");
    MetafieldId ORDER_ON_TRACK = MetafieldIdFactory.valueOf("carOrderOnTrack");
    MetafieldId WEIGHT_LIMIT = MetafieldIdFactory.valueOf("carWeightLimit");
    MetafieldId DIRECTION_FLIPPED = MetafieldIdFactory.valueOf("carDirectionFlipped");
    /**
     * The single letter X becomes one capital: "carTrackXCoord".
     */
    MetafieldId TRACK_X_COORD = MetafieldIdFactory.valueOf("carTrackXCoord");
    /**
     * Unlike the upper-case segments elsewhere in this package, TOFC is title-cased:
     * "carTofcConfig".
     */
    MetafieldId TOFC_CONFIG = MetafieldIdFactory.valueOf("carTofcConfig");
    MetafieldId IN_TRAIN_CUS_NAME_1 = MetafieldIdFactory.valueOf("carInTrainCusName1");
    MetafieldId IN_TRAIN_CUS_NAME_2 = MetafieldIdFactory.valueOf("carInTrainCusName2");
    MetafieldId OUT_TRAIN_CUS_NAME_1 = MetafieldIdFactory.valueOf("carOutTrainCusName1");
    MetafieldId OUT_TRAIN_CUS_NAME_2 = MetafieldIdFactory.valueOf("carOutTrainCusName2");
    MetafieldId TRAIN_NOTES = MetafieldIdFactory.valueOf("carTrainNotes");
    MetafieldId LOAD_PATTERN = MetafieldIdFactory.valueOf("carLoadPattern");
    /**
     * There are three numbered user ids, "carCarUser1" to "carCarUser3", each a distinct string.
     */
    MetafieldId CAR_USER_1 = MetafieldIdFactory.valueOf("carCarUser1");
    MetafieldId CAR_USER_2 = MetafieldIdFactory.valueOf("carCarUser2");
    MetafieldId CAR_USER_3 = MetafieldIdFactory.valueOf("carCarUser3");
    MetafieldId DISCONNECTED_AT_LOW = MetafieldIdFactory.valueOf("carDisconnectedAtLow");
    MetafieldId SPOTTING_STATUS = MetafieldIdFactory.valueOf("carSpottingStatus");
    MetafieldId PLAT_TRANSFER_POINTS = MetafieldIdFactory.valueOf("carPlatTransferPoints");
    MetafieldId CAR_TYPE_ALIAS = MetafieldIdFactory.valueOf("carCarTypeAlias");
    /**
     * This is the last of the 58, again with the doubled prefix: "carCarDamageNotes".
     */
    MetafieldId CAR_DAMAGE_NOTES = MetafieldIdFactory.valueOf("carCarDamageNotes");
}
