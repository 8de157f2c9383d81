package com.talbero.xpscache.yardmodel.api;

import org.jetbrains.annotations.Nullable;

/**
 * Gives the yard model an application works on.
 */
public interface IAppXpsYardModelReader {

    @Nullable
    IXpsYardModel getYardModel();
}
