/*
 * Holds the ListViewFormat metafield ids, each a MetafieldId created once, when the interface is
 * initialized, from a fixed string passed to MetafieldIdFactory.valueOf. Each string is
 * "listViewFormat" plus the constant name in camel case.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ListViewFormat fields. Ids as the entity's ListViewFormatMetafieldLoader adds them.
 */
public interface ListViewFormatBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId VERSION = MetafieldIdFactory.valueOf("listViewFormatVersion");
    MetafieldId NAME = MetafieldIdFactory.valueOf("listViewFormatName");
    MetafieldId OWNER = MetafieldIdFactory.valueOf("listViewFormatOwner");
    MetafieldId FILTER = MetafieldIdFactory.valueOf("listViewFormatFilter");
    MetafieldId DEFAULT_TIME_FRAME = MetafieldIdFactory.valueOf("listViewFormatDefaultTimeFrame");
    /**
     * The final capital stays: SCREEN_LOCATIONH gives "listViewFormatScreenLocationH", which
     * differs in letter case from the matching RecapViewFormat string.
     */
    MetafieldId SCREEN_LOCATIONH = MetafieldIdFactory.valueOf("listViewFormatScreenLocationH");
    MetafieldId SCREEN_LOCATIONV = MetafieldIdFactory.valueOf("listViewFormatScreenLocationV");
    MetafieldId FIELDS = MetafieldIdFactory.valueOf("listViewFormatFields");
}
