// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldEntry
package com.talbero.framework.metafields;

import java.util.ArrayList;
import java.util.List;

/** The dictionary's description of one field: where it came from. */
public class MetafieldEntry {
    private final List<String> _mergeHistory = new ArrayList<String>();

    /** The dictionary keeps the entry under its id (see IMetafieldDictionaryMutator.addFieldEntry). */
    public MetafieldEntry(String inMetafieldId) {
    }

    /** Nothing here reads the value class, so it is not kept. */
    public void setValueClass(Class<?> inValueClass) {
    }

    /** Nothing here reads the visibility, so it is not kept. */
    public void setVisibility(boolean inVisibility) {
    }

    /** Nothing here reads the entity name, so it is not kept. */
    public void setEntityName(String inEntityName) {
    }

    public void appendMergeHistory(String inSource) {
        _mergeHistory.add(inSource);
    }

    public List<String> getMergeHistory() {
        return _mergeHistory;
    }
}
