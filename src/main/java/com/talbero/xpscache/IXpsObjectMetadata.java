package com.talbero.xpscache;

import com.talbero.xpscache.esb.message.MessageKind;

import org.jetbrains.annotations.NotNull;

/**
 * Identity of a cached XpsObject: table, entity, version and its key in the cache map.
 */
public interface IXpsObjectMetadata
{
    int getTableId();

    @NotNull
    String getEntityName();

    int getObjectVersion();

    long getCacheKey();

    @NotNull
    String getCacheMapKey();

    MessageKind getMessageKind();
}
