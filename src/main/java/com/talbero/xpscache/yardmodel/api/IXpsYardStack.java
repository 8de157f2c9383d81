package com.talbero.xpscache.yardmodel.api;

/**
 * One column of a section, holding tiers.
 */
public interface IXpsYardStack extends IXpsYardBin {
}
