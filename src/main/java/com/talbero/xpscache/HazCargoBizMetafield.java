/*
 * Holds the HazCargo metafield ids as interface constants, which Java makes public, static and
 * final. Each is created once, when the interface is initialized, by passing its fixed string to
 * MetafieldIdFactory.valueOf. Every string is "hazCargo" followed by the constant name in camel
 * case, so CONTAINER_SUB_KEY gives "hazCargoContainerSubKey". The constants of
 * XpsObjectSharedBizMetafield can also be reached through this interface.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the HazCargo fields. Ids as the entity's HazCargoMetafieldLoader adds them.
 */
public interface HazCargoBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId UPDATE_TIME = MetafieldIdFactory.valueOf("hazCargoUpdateTime");
    MetafieldId CONTAINER_KEY = MetafieldIdFactory.valueOf("hazCargoContainerKey");
    MetafieldId UN_NUMBER = MetafieldIdFactory.valueOf("hazCargoUnNumber");
    MetafieldId IMDG_CODE = MetafieldIdFactory.valueOf("hazCargoImdgCode");
    MetafieldId LIMITED_QUANTITY = MetafieldIdFactory.valueOf("hazCargoLimitedQuantity");
    MetafieldId CONTAINER_SUB_KEY = MetafieldIdFactory.valueOf("hazCargoContainerSubKey");
    MetafieldId EXPLOSIVE_CLASS = MetafieldIdFactory.valueOf("hazCargoExplosiveClass");
    MetafieldId CONTAINER_ID = MetafieldIdFactory.valueOf("hazCargoContainerId");
    MetafieldId DECK_RESTRICTIONS = MetafieldIdFactory.valueOf("hazCargoDeckRestrictions");
    MetafieldId MARINE_POLLUTANTS = MetafieldIdFactory.valueOf("hazCargoMarinePollutants");
    /**
     * The underscore before a digit is dropped: OTHER_IMO_1 and OTHER_IMO_2 give
     * "hazCargoOtherImo1" and "hazCargoOtherImo2".
     */
    MetafieldId OTHER_IMO_1 = MetafieldIdFactory.valueOf("hazCargoOtherImo1");
    MetafieldId OTHER_IMO_2 = MetafieldIdFactory.valueOf("hazCargoOtherImo2");
    MetafieldId DC_LARGE_REF_NUMBER = MetafieldIdFactory.valueOf("hazCargoDcLargeRefNumber");
    MetafieldId TRANSPORT_TEMPERATURE = MetafieldIdFactory.valueOf("hazCargoTransportTemperature");
    MetafieldId STRINGS = MetafieldIdFactory.valueOf("hazCargoStrings");
}
