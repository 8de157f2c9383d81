/*
 * Registers thirteen fields of one cache table into a metafield dictionary. The constructor takes
 * the table id that XpsTableId gives for 113, and load adds the key fields, numeric and text
 * attributes, one Boolean flag and one null-typed list.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  This table maps Flex Fields to names / custom descriptions
 */
public final class FlexFieldMetafieldLoader extends AbstractMetafieldLoader {

  public FlexFieldMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is allowed and forwarded unchanged to the superclass together with the
    // computed table id.
    super(inLoaderSource, XpsTableId.toString(113));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The manager id, type, max chars and order fields are numeric and use Long. The attribute and
    // display names use String.
    addMetafield(inMetafieldDictionary, "flexFieldDBManagerID", Long.class);
    addMetafield(inMetafieldDictionary, "flexFieldAttributeName", String.class);
    addMetafield(inMetafieldDictionary, "flexFieldFlexFieldType", Long.class);
    addMetafield(inMetafieldDictionary, "flexFieldShortName", String.class);
    addMetafield(inMetafieldDictionary, "flexFieldLongName", String.class);
    addMetafield(inMetafieldDictionary, "flexFieldMaxChars", Long.class);
    addMetafield(inMetafieldDictionary, "flexFieldInUse", Boolean.class);
    addMetafield(inMetafieldDictionary, "flexFieldOrder", Long.class);
    // The LOV strings field is the only one in this loader registered with a null type instead of
    // a class.
    addMetafield(inMetafieldDictionary, "flexFieldLOVStrings", null);
  }
}
