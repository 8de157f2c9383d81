/*
 * Registers seven fields into a metafield dictionary. The constructor uses the table id that
 * XpsTableId yields for 23, and load adds the shared key fields followed by three String mapping
 * columns.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LineOperatorMappingMetafieldLoader extends AbstractMetafieldLoader {

  public LineOperatorMappingMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is handed to the superclass unchanged with the table id
    // string.
    super(inLoaderSource, XpsTableId.toString(23));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // First, second and final are registered in this fixed order, each typed String.
    addMetafield(inMetafieldDictionary, "lineOperatorMappingFirst", String.class);
    addMetafield(inMetafieldDictionary, "lineOperatorMappingSecond", String.class);
    addMetafield(inMetafieldDictionary, "lineOperatorMappingFinal", String.class);
  }
}
