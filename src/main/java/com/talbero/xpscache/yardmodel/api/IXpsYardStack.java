package com.talbero.xpscache.yardmodel.api;

public interface IXpsYardStack extends IXpsYardBin {

    IXpsYardSection getSection();

    int getColumn();

    int getFirstTier();

    int getLastTier();
}
