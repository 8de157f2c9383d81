package com.talbero.xpscache.yardmodel.api;

import com.talbero.framework.util.ValueObject;

/**
 * One point of a block's outline.
 */
public interface IXpsYardPoint {

    ValueObject getInfoAsVao();

    String getBlockCode();

    int getSequence();

    int getHorizontal();

    int getVertical();
}
