/*
 * Holds the RecapViewFormat metafield ids as constants, each created once, when the interface is
 * initialized, from a fixed string passed to MetafieldIdFactory.valueOf. VERSION, NAME, OWNER,
 * FILTER and FIELDS also occur in ListViewFormatBizMetafield, so a class implementing both must
 * qualify them.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RecapViewFormat fields. Ids are "recapViewFormat" plus the camel-case field name.
 */
public interface RecapViewFormatBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId VERSION = MetafieldIdFactory.valueOf("recapViewFormatVersion");
    MetafieldId NAME = MetafieldIdFactory.valueOf("recapViewFormatName");
    MetafieldId OWNER = MetafieldIdFactory.valueOf("recapViewFormatOwner");
    MetafieldId FILTER = MetafieldIdFactory.valueOf("recapViewFormatFilter");
    MetafieldId DEFAULT_TIME_FRAME = MetafieldIdFactory.valueOf("recapViewFormatDefaultTimeFrame");
    MetafieldId ROW_LEVELS = MetafieldIdFactory.valueOf("recapViewFormatRowLevels");
    MetafieldId COLUMN_LEVELS = MetafieldIdFactory.valueOf("recapViewFormatColumnLevels");
    MetafieldId AUXILIARY_INFO = MetafieldIdFactory.valueOf("recapViewFormatAuxiliaryInfo");
    /**
     * HEAD_STYLE and CELL_STYLE are separate ids, "recapViewFormatHeadStyle" and
     * "recapViewFormatCellStyle".
     */
    MetafieldId HEAD_STYLE = MetafieldIdFactory.valueOf("recapViewFormatHeadStyle");
    MetafieldId CELL_STYLE = MetafieldIdFactory.valueOf("recapViewFormatCellStyle");
    /**
     * Here the last letter is lower case: SCREEN_LOCATIONH gives "recapViewFormatScreenLocationh",
     * while ListViewFormat's id ends in a capital H.
     */
    MetafieldId SCREEN_LOCATIONH = MetafieldIdFactory.valueOf("recapViewFormatScreenLocationh");
    MetafieldId SCREEN_LOCATIONV = MetafieldIdFactory.valueOf("recapViewFormatScreenLocationv");
    MetafieldId FIELDS = MetafieldIdFactory.valueOf("recapViewFormatFields");
}
