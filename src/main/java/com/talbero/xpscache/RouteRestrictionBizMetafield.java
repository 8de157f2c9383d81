/*
 * Defines the MetafieldIds for the RouteRestriction fields, each built from a key string by
 * MetafieldIdFactory.valueOf, alongside the ids inherited from XpsObjectSharedBizMetafield.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RouteRestriction fields. Ids are "routeRestriction" plus the camel-case field name.
 */
public interface RouteRestrictionBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId OWNER_SERVICE = MetafieldIdFactory.valueOf("routeRestrictionOwnerService");
    /**
     * HUBA and HUBB are single words, so only their first letter is capitalized:
     * "routeRestrictionHuba" and "routeRestrictionHubb".
     */
    MetafieldId HUBA = MetafieldIdFactory.valueOf("routeRestrictionHuba");
    MetafieldId HUBB = MetafieldIdFactory.valueOf("routeRestrictionHubb");
    MetafieldId WEIGHT_LIMIT = MetafieldIdFactory.valueOf("routeRestrictionWeightLimit");
    MetafieldId HEIGHT_LIMIT = MetafieldIdFactory.valueOf("routeRestrictionHeightLimit");
    MetafieldId WIDTH_LIMIT = MetafieldIdFactory.valueOf("routeRestrictionWidthLimit");
    /**
     * TOFC_COFC_HUB splits at each underscore into "TofcCofcHub", giving
     * "routeRestrictionTofcCofcHub".
     */
    MetafieldId TOFC_COFC_HUB = MetafieldIdFactory.valueOf("routeRestrictionTofcCofcHub");
    MetafieldId CAR_LENGTH_LIMIT = MetafieldIdFactory.valueOf("routeRestrictionCarLengthLimit");
    /**
     * OK is capitalized as one word, "Ok", giving "routeRestrictionDoubleStackCarOk".
     */
    MetafieldId DOUBLE_STACK_CAR_OK = MetafieldIdFactory.valueOf("routeRestrictionDoubleStackCarOk");
    MetafieldId CAR_SERIES = MetafieldIdFactory.valueOf("routeRestrictionCarSeries");
}
