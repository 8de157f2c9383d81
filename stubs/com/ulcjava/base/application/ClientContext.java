// Stand-in for ULC (com.ulcjava, not served): facts about the client; client and server are one JVM here.
package com.ulcjava.base.application;

import java.util.TimeZone;

public final class ClientContext {

    private ClientContext() {
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
