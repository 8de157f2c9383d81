package com.talbero.xpscache.yardmodel.api;

/**
 * A named place in the yard: a block, a section or a stack.
 */
public interface IXpsYardBin {

    String getBinName();

    /**
     * The block this bin belongs to; a block returns itself.
     */
    IXpsYardBlock getBlock();
}
