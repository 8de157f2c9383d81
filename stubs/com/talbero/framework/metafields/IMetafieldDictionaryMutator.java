// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.IMetafieldDictionaryMutator
package com.talbero.framework.metafields;

/** Write access to the metafield dictionary, handed to the metafield loaders. */
public interface IMetafieldDictionaryMutator {
    void addFieldEntry(String inMetafieldId, MetafieldEntry inEntry);
}
