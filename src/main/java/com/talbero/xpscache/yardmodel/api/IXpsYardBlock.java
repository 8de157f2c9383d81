package com.talbero.xpscache.yardmodel.api;

import java.util.List;

public interface IXpsYardBlock extends IXpsYardBin {

    String getBlockName();

    String getBlockCode();

    int getBlockType();

    /**
     * True when containers stand on the ground in this block.
     */
    boolean isGrounded();

    List<IXpsYardSection> getYardSections();
}
