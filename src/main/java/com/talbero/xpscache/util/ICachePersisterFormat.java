package com.talbero.xpscache.util;

import com.talbero.xpscache.XpsObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A format in which CachePersister writes the cache entries.
 */
public interface ICachePersisterFormat
{
    void write(@NotNull OutputStream inOutputStream, @NotNull Collection<Map.Entry<String, XpsObject>> inEntries) throws IOException;
}
