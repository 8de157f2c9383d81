/*
 * Gives each Service field a MetafieldId from MetafieldIdFactory.valueOf on its key string,
 * extending the XpsObjectSharedBizMetafield ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Service fields. Ids are "service" plus the camel-case field name.
 */
public interface ServiceBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * The "service" prefix is kept even though the field name starts with Service, giving
     * "serviceServiceName".
     */
    MetafieldId SERVICE_NAME = MetafieldIdFactory.valueOf("serviceServiceName");
    MetafieldId PORT_ROTATION = MetafieldIdFactory.valueOf("servicePortRotation");
    MetafieldId PORT_SYMBOL = MetafieldIdFactory.valueOf("servicePortSymbol");
    MetafieldId CARRIER_MODE = MetafieldIdFactory.valueOf("serviceCarrierMode");
    /**
     * GKEY counts as one word, so the key is "serviceVisitGkey".
     */
    MetafieldId VISIT_GKEY = MetafieldIdFactory.valueOf("serviceVisitGkey");
    MetafieldId VESSEL_REF_NAME = MetafieldIdFactory.valueOf("serviceVesselRefName");
}
