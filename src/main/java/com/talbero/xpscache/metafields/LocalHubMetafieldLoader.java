/*
 * Registers six fields into a metafield dictionary. The constructor binds the table id that
 * XpsTableId gives for 76, and load adds the shared key fields plus two String fields for id and
 * name.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Local HUB names.
 */
public final class LocalHubMetafieldLoader extends AbstractMetafieldLoader {

  public LocalHubMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is accepted and passed up with XpsTableId.toString(76).
    super(inLoaderSource, XpsTableId.toString(76));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The hub id is registered as String, not Long, unlike the numeric key fields above it.
    addMetafield(inMetafieldDictionary, "localHubId", String.class);
    addMetafield(inMetafieldDictionary, "localHubName", String.class);
  }
}
