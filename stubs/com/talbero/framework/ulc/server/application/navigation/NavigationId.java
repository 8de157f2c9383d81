// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.navigation.NavigationId
package com.talbero.framework.ulc.server.application.navigation;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The id of a node in the navigation tree; one instance per name.
 */
public final class NavigationId {
    private static final ConcurrentMap<String, NavigationId> INSTANCES = new ConcurrentHashMap<String, NavigationId>();
    private final String _name;

    private NavigationId(String inName) {
        _name = inName;
    }

    public static NavigationId getInstance(String inName) {
        NavigationId id = new NavigationId(inName);
        NavigationId old = INSTANCES.putIfAbsent(inName, id);
        return old == null ? id : old;
    }

    @Override
    public String toString() {
        return _name;
    }
}
