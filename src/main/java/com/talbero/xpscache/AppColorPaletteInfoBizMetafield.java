package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the AppColorPaletteInfo fields. Ids as the entity's AppColorPaletteInfoMetafieldLoader adds them.
 */
public interface AppColorPaletteInfoBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId COLOR_NUM = MetafieldIdFactory.valueOf("appColorPaletteInfoColorNum");
    MetafieldId COLOR_RED = MetafieldIdFactory.valueOf("appColorPaletteInfoColorRed");
    MetafieldId COLOR_GREEN = MetafieldIdFactory.valueOf("appColorPaletteInfoColorGreen");
    MetafieldId COLOR_BLUE = MetafieldIdFactory.valueOf("appColorPaletteInfoColorBlue");
}
