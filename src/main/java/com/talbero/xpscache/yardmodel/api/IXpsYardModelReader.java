package com.talbero.xpscache.yardmodel.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds a yard model from a compiled yard file and, optionally, the text of a SPARCS settings file.
 */
public interface IXpsYardModelReader {

    IXpsYardModel buildYardModel(@NotNull byte[] inSparcsCompiledYardFile, @Nullable String inSparcsSettings);
}
