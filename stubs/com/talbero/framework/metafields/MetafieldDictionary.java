// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldDictionary
package com.talbero.framework.metafields;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The metafield dictionary: one entry per field id. An id added again is merged: the later loader's
 * source is appended to the existing entry's merge history and the first entry is kept.
 */
public class MetafieldDictionary implements IMetafieldDictionaryMutator {
    private static final MetafieldDictionary INSTANCE = new MetafieldDictionary();

    private final Map<String, MetafieldEntry> _entries = new ConcurrentHashMap<String, MetafieldEntry>();

    /** The dictionary of the running program. */
    public static MetafieldDictionary getInstance() {
        return INSTANCE;
    }

    public synchronized void addFieldEntry(String inMetafieldId, MetafieldEntry inEntry) {
        MetafieldEntry existing = _entries.get(inMetafieldId);
        if (existing == null) {
            _entries.put(inMetafieldId, inEntry);
        } else {
            existing.getMergeHistory().addAll(inEntry.getMergeHistory());
        }
    }

    /** Nothing in the program reads the dictionary; the start's test sees through this that the metafields were loaded. */
    public MetafieldEntry getEntry(MetafieldId inMetafieldId) {
        return _entries.get(inMetafieldId.getFieldId());
    }
}
