/*
 * Registers seven fields into a metafield dictionary. The constructor passes the table id that
 * XpsTableId gives for 21, and load adds the shared key fields followed by three String mapping
 * columns.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupMappingMetafieldLoader extends AbstractMetafieldLoader {

  public GroupMappingMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is accepted and forwarded to the superclass with the computed table id
    // string.
    super(inLoaderSource, XpsTableId.toString(21));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // First, second and final are registered in that order, each as String.
    addMetafield(inMetafieldDictionary, "groupMappingFirst", String.class);
    addMetafield(inMetafieldDictionary, "groupMappingSecond", String.class);
    addMetafield(inMetafieldDictionary, "groupMappingFinal", String.class);
  }
}
