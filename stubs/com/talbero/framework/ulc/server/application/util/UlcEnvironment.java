// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.util.UlcEnvironment
package com.talbero.framework.ulc.server.application.util;

import java.lang.management.ManagementFactory;

/**
 * Facts about the server the application runs in; client and server are one JVM here.
 */
public final class UlcEnvironment {
    private static boolean _developmentMode;

    private UlcEnvironment() {
    }

    public static void setDevelopmentMode(boolean inDevelopmentMode) {
        _developmentMode = inDevelopmentMode;
    }

    /** The JVM's pid@host, marked when the server runs in development mode. */
    public static String getContainerIdentity() {
        String identity = ManagementFactory.getRuntimeMXBean().getName();
        return _developmentMode ? identity + " (development)" : identity;
    }
}
