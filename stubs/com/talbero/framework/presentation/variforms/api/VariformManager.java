// Stand-in for the maker's framework variform registry (not served): the table definitions by id.
package com.talbero.framework.presentation.variforms.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VariformManager {
    private static final Map<String, TableVariform> TABLES = new ConcurrentHashMap<String, TableVariform>();

    private VariformManager() {
    }

    public static void registerTableVariform(TableVariform inVariform) {
        TABLES.put(inVariform.getVariformId(), inVariform);
    }

    public static TableVariform getTableVariform(String inVariformId) {
        TableVariform variform = TABLES.get(inVariformId);
        if (variform == null) {
            throw new IllegalArgumentException("no table variform " + inVariformId);
        }
        return variform;
    }
}
