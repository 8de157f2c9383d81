package com.talbero.xpscache.yardmodel.api;

public interface IXpsYardBlock extends IXpsYardBin {

    String getBlockName();

    String getBlockCode();

    int getBlockType();

    /**
     * True when containers stand on the ground in this block.
     */
    boolean isGrounded();
}
