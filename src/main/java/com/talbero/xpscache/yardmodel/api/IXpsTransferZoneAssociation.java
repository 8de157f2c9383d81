package com.talbero.xpscache.yardmodel.api;

/**
 * Links a stack block to the transfer-zone block at one of its ends.
 */
public interface IXpsTransferZoneAssociation {

    String getStackBlock();

    String getTZBlock();

    String getHighLow();

    boolean isHigh();
}
