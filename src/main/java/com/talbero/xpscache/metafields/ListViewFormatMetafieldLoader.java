/*
 * Registers twelve fields of one cache table into a metafield dictionary. The constructor passes
 * the table id that XpsTableId yields for 42. load adds the shared key fields, a Long version, a
 * String name, two Long screen coordinates and four fields with a null type.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListViewFormatMetafieldLoader extends AbstractMetafieldLoader {

  public ListViewFormatMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is forwarded unchanged with the table id string.
    super(inLoaderSource, XpsTableId.toString(42));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    addMetafield(inMetafieldDictionary, "listViewFormatVersion", Long.class);
    addMetafield(inMetafieldDictionary, "listViewFormatName", String.class);
    // Owner, filter, default time frame and the fields list further down are registered with a
    // null class rather than a value type.
    addMetafield(inMetafieldDictionary, "listViewFormatOwner", null);
    addMetafield(inMetafieldDictionary, "listViewFormatFilter", null);
    addMetafield(inMetafieldDictionary, "listViewFormatDefaultTimeFrame", null);
    // The horizontal and vertical screen locations are two separate Long fields.
    addMetafield(inMetafieldDictionary, "listViewFormatScreenLocationH", Long.class);
    addMetafield(inMetafieldDictionary, "listViewFormatScreenLocationV", Long.class);
    addMetafield(inMetafieldDictionary, "listViewFormatFields", null);
  }
}
