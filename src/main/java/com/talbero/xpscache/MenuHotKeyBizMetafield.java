/*
 * Holds the MenuHotKey metafield ids, each a MetafieldId created once by
 * MetafieldIdFactory.valueOf when the interface is initialized; the constants of
 * XpsObjectSharedBizMetafield are reachable through this interface as well.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the MenuHotKey fields. Ids are "menuHotKey" plus the camel-case field name.
 */
public interface MenuHotKeyBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId MENU_NUMBER = MetafieldIdFactory.valueOf("menuHotKeyMenuNumber");
    MetafieldId MENU_ITEM = MetafieldIdFactory.valueOf("menuHotKeyMenuItem");
    MetafieldId MENU_NAME = MetafieldIdFactory.valueOf("menuHotKeyMenuName");
    MetafieldId ITEM_TEXT = MetafieldIdFactory.valueOf("menuHotKeyItemText");
    MetafieldId COMMAND_ID = MetafieldIdFactory.valueOf("menuHotKeyCommandId");
    /**
     * Every word of the name is kept: ASSIGNED_CONTROL_KEY gives "menuHotKeyAssignedControlKey".
     */
    MetafieldId ASSIGNED_CONTROL_KEY = MetafieldIdFactory.valueOf("menuHotKeyAssignedControlKey");
}
