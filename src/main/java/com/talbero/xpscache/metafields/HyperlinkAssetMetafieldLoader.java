/*
 * Registers eight fields of one cache table into a metafield dictionary. The constructor binds the
 * table id that XpsTableId yields for 110, and load adds the shared key fields, a Long icon type,
 * a String description and two fields with a null type.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  GPS location info
 */
public final class HyperlinkAssetMetafieldLoader extends AbstractMetafieldLoader {

  public HyperlinkAssetMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is passed up unchanged along with the table id string.
    super(inLoaderSource, XpsTableId.toString(110));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The location field is registered with a null class. So is the links field further down.
    addMetafield(inMetafieldDictionary, "hyperlinkAssetGPSLocation", null);
    addMetafield(inMetafieldDictionary, "hyperlinkAssetIconType", Long.class);
    addMetafield(inMetafieldDictionary, "hyperlinkAssetDescription", String.class);
    addMetafield(inMetafieldDictionary, "hyperlinkAssetLinks", null);
  }
}
