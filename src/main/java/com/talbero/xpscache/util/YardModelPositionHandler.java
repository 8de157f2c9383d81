package com.talbero.xpscache.util;

import com.talbero.xpscache.yardmodel.api.IXpsYardModel;

import org.jetbrains.annotations.Nullable;

/**
 * Converts positions and refIDs on a given yard model.
 */
public class YardModelPositionHandler extends AbstractPositionHandler {

    private final IXpsYardModel _yardModel;

    public YardModelPositionHandler(@Nullable IXpsYardModel inYardModel) {
        _yardModel = inYardModel;
    }

    @Override
    @Nullable
    public IXpsYardModel getYardModel() {
        return _yardModel;
    }
}
