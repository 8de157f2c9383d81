// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldEntry
package com.talbero.framework.metafields;

import java.util.ArrayList;
import java.util.List;

/** The dictionary's description of one field: value class, entity and where it came from. */
public class MetafieldEntry {
    private Class<?> _valueClass;
    private String _entityName;
    private final List<String> _mergeHistory = new ArrayList<String>();

    /** The dictionary keeps the entry under its id (see IMetafieldDictionaryMutator.addFieldEntry). */
    public MetafieldEntry(String inMetafieldId) {
    }

    public Class<?> getValueClass() {
        return _valueClass;
    }

    public void setValueClass(Class<?> inValueClass) {
        _valueClass = inValueClass;
    }

    /** Nothing here reads the visibility, so it is not kept. */
    public void setVisibility(boolean inVisibility) {
    }

    public String getEntityName() {
        return _entityName;
    }

    public void setEntityName(String inEntityName) {
        _entityName = inEntityName;
    }

    public void appendMergeHistory(String inSource) {
        _mergeHistory.add(inSource);
    }

    public List<String> getMergeHistory() {
        return _mergeHistory;
    }
}
