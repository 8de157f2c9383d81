/*
 * Declares the MetafieldId constants used by the GUI, each obtained once from
 * MetafieldIdFactory.valueOf with a string name. Because they are interface fields, they are
 * implicitly public, static and final, so every user shares the same ids.
 */
package com.talbero.xpscache.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafields used in the GUI
 */
public interface XpscacheGuiMetafield {

    /**
     * These three ids share the craneactivity prefix. Each constant name is the upper-case,
     * underscored form of its string.
     */
    MetafieldId CRANEACTIVITY_REMARKS = MetafieldIdFactory.valueOf("craneactivityRemarks");
    MetafieldId CRANEACTIVITY_ABSOLUTE_START_TIME = MetafieldIdFactory.valueOf("craneactivityAbsoluteStartTime");
    MetafieldId CRANEACTIVITY_USER_DEFINED = MetafieldIdFactory.valueOf("craneactivityUserDefined");


    /**
     * These ids share the xpsobj prefix and follow the same naming pattern as the crane activity
     * group.
     */
    MetafieldId XPSOBJ_YARD_GKEY = MetafieldIdFactory.valueOf("xpsobjYardGkey");
    MetafieldId XPSOBJ_XPS_TABLE_NAME = MetafieldIdFactory.valueOf("xpsobjXpsTableName");
    MetafieldId XPSOBJ_XPS_TABLE_ID = MetafieldIdFactory.valueOf("xpsobjXpsTableId");
    MetafieldId XPSOBJ_XPS_PKEY = MetafieldIdFactory.valueOf("xpsobjXpsPkey");
    MetafieldId XPSOBJ_N4_GKEY = MetafieldIdFactory.valueOf("xpsobjN4Gkey");
    MetafieldId XPSOBJ_KEYWORD1 = MetafieldIdFactory.valueOf("xpsobjKeyword1");
    MetafieldId XPSOBJ_KEYWORD2 = MetafieldIdFactory.valueOf("xpsobjKeyword2");
    MetafieldId XPSOBJ_KEYWORD3 = MetafieldIdFactory.valueOf("xpsobjKeyword3");
    MetafieldId XPSOBJ_CREATOR = MetafieldIdFactory.valueOf("xpsobjCreator");
    MetafieldId XPSOBJ_CREATED = MetafieldIdFactory.valueOf("xpsobjCreated");
    MetafieldId XPSOBJ_CHANGER = MetafieldIdFactory.valueOf("xpsobjChanger");
    MetafieldId XPSOBJ_CHANGED = MetafieldIdFactory.valueOf("xpsobjChanged");

}
