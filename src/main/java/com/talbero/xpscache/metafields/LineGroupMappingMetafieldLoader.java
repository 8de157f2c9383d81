/*
 * Registers seven fields into a metafield dictionary. The constructor passes the table id that
 * XpsTableId gives for 46, and load adds the shared key fields then three String mapping columns,
 * first, second and final.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps a line group
 */
public final class LineGroupMappingMetafieldLoader extends AbstractMetafieldLoader {

  public LineGroupMappingMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is accepted and forwarded with XpsTableId.toString(46) to the
    // superclass.
    super(inLoaderSource, XpsTableId.toString(46));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // All three mapping columns are String. None of them has a null or numeric type.
    addMetafield(inMetafieldDictionary, "lineGroupMappingFirst", String.class);
    addMetafield(inMetafieldDictionary, "lineGroupMappingSecond", String.class);
    addMetafield(inMetafieldDictionary, "lineGroupMappingFinal", String.class);
  }
}
