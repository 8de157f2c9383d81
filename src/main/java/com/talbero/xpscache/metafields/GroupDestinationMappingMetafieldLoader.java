/*
 * Registers seven fields into a metafield dictionary. The constructor uses the table id that
 * XpsTableId yields for 21, and load adds the four shared key fields plus three String mapping
 * columns named first, second and final.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupDestinationMappingMetafieldLoader extends AbstractMetafieldLoader {

  public GroupDestinationMappingMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is passed through; the table id string comes from
    // XpsTableId.toString(21).
    super(inLoaderSource, XpsTableId.toString(21));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The three mapping columns are all String, with no type conversion between them.
    addMetafield(inMetafieldDictionary, "groupDestinationMappingFirst", String.class);
    addMetafield(inMetafieldDictionary, "groupDestinationMappingSecond", String.class);
    addMetafield(inMetafieldDictionary, "groupDestinationMappingFinal", String.class);
  }
}
