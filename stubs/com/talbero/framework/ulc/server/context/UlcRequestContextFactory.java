// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.context.UlcRequestContextFactory
package com.talbero.framework.ulc.server.context;

/**
 * Hands out the request context of the running application; one application runs per JVM here.
 */
public final class UlcRequestContextFactory {
    private static volatile UlcRequestContext _current;

    private UlcRequestContextFactory() {
    }

    public static UlcRequestContext currentUlcRequestContext() {
        return _current;
    }

    public static void setCurrentUlcRequestContext(UlcRequestContext inContext) {
        _current = inContext;
    }
}
