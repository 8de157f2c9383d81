/*
 * Declares one MetafieldId constant per CheZone field, each built by passing its string to
 * MetafieldIdFactory.valueOf. The interface has no methods, so code uses these constants by name
 * alongside the members inherited from XpsObjectSharedBizMetafield. Because each value comes from
 * a method call, none is a compile-time constant: callers read the fields at run time and do not
 * copy the values into their own class files.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the CheZone fields. Ids are "cheZone" plus the camel-case field name.
 */
public interface CheZoneBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId CHE_ID = MetafieldIdFactory.valueOf("cheZoneCheId");
    MetafieldId SEL_BLOCK = MetafieldIdFactory.valueOf("cheZoneSelBlock");
    MetafieldId SEL_FIRST_ROW = MetafieldIdFactory.valueOf("cheZoneSelFirstRow");
    MetafieldId SEL_LAST_ROW = MetafieldIdFactory.valueOf("cheZoneSelLastRow");
    MetafieldId SEL_FIRST_COLUMN = MetafieldIdFactory.valueOf("cheZoneSelFirstColumn");
    MetafieldId SEL_LAST_COLUMN = MetafieldIdFactory.valueOf("cheZoneSelLastColumn");
    /**
     * The Ord ids repeat the Sel row and column pairs and add track and meter-mark pairs. For
     * example, ORD_FIRST_ROW is "cheZone" + "OrdFirstRow", which differs from "cheZoneSelFirstRow"
     * only in its middle word.
     */
    MetafieldId ORD_FIRST_ROW = MetafieldIdFactory.valueOf("cheZoneOrdFirstRow");
    MetafieldId ORD_LAST_ROW = MetafieldIdFactory.valueOf("cheZoneOrdLastRow");
    MetafieldId ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("cheZoneOrdFirstColumn");
    MetafieldId ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("cheZoneOrdLastColumn");
    MetafieldId ORD_FIRST_TRACK = MetafieldIdFactory.valueOf("cheZoneOrdFirstTrack");
    MetafieldId ORD_LAST_TRACK = MetafieldIdFactory.valueOf("cheZoneOrdLastTrack");
    MetafieldId ORD_FIRST_METER_MARK = MetafieldIdFactory.valueOf("cheZoneOrdFirstMeterMark");
    MetafieldId ORD_LAST_METER_MARK = MetafieldIdFactory.valueOf("cheZoneOrdLastMeterMark");
}
