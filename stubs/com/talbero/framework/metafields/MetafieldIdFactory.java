// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldIdFactory
package com.talbero.framework.metafields;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Hands out one MetafieldId per id string. */
public final class MetafieldIdFactory {
    private static final ConcurrentMap<String, MetafieldId> IDS = new ConcurrentHashMap<String, MetafieldId>();

    private MetafieldIdFactory() {
    }

    public static MetafieldId valueOf(String inFieldId) {
        MetafieldId id = IDS.get(inFieldId);
        if (id == null) {
            IDS.putIfAbsent(inFieldId, new MetafieldId(inFieldId));
            id = IDS.get(inFieldId);
        }
        return id;
    }
}
