package com.talbero.xpscache.yardmodel.api;

import com.talbero.framework.util.ValueObject;

import java.util.List;

/**
 * One row of a stack block, holding a stack per column.
 */
public interface IXpsYardSection extends IXpsYardBin {

    List<ValueObject> getStacksAsVaos();
}
