/*
 * Registers the fields of one cache table into a metafield dictionary. The constructor binds the
 * loader to a table id taken from XpsTableId, and load adds ten named fields through the inherited
 * addMetafield, each typed Long or String.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EdiPartnerMetafieldLoader extends AbstractMetafieldLoader {

  public EdiPartnerMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is handed to the superclass as given, along with the table
    // id that XpsTableId.toString produces from 17.
    super(inLoaderSource, XpsTableId.toString(17));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    // The first four Long fields here, key, group key, table id and object version, open the load
    // method of every loader in this package.
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The six partner-specific fields that follow are all registered as String.
    addMetafield(inMetafieldDictionary, "ediPartnerPartnerReference", String.class);
    addMetafield(inMetafieldDictionary, "ediPartnerSenderId", String.class);
    addMetafield(inMetafieldDictionary, "ediPartnerReceiverId", String.class);
    addMetafield(inMetafieldDictionary, "ediPartnerAgreementId", String.class);
    addMetafield(inMetafieldDictionary, "ediPartnerConsignee", String.class);
    addMetafield(inMetafieldDictionary, "ediPartnerConsignor", String.class);
  }
}
