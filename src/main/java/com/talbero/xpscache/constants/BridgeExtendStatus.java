/*
 * Defines the three status codes 0, 1 and 2 as int constants and converts them to and from their
 * names, with toString going through a switch and fromString through a read-only map built in the
 * static initializer.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BridgeExtendStatus
{
    public static final int NOT_CONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int RESYNC_IN_PROGRESS = 2;
    public static final int LOWEST_VALUE_DEFINED = 0;
    public static final int HIGHEST_VALUE_DEFINED = 2;
    public static final int NUM_VALUES_DEFINED = 3;

    // not allowed to construct
    private BridgeExtendStatus()
    {
    }

    @NotNull
    public static String toString(int inValue)
    {
        switch (inValue)
        {
            case NOT_CONNECTED:
                return "NOT_CONNECTED";
            case CONNECTED:
                return "CONNECTED";
            case RESYNC_IN_PROGRESS:
                return "RESYNC_IN_PROGRESS";
        }
        return Integer.toString(inValue);
    }

    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP
            .get(inIdName);
        // -1 lies outside the defined range 0 to 2, so here it marks an unknown name without
        // ambiguity. Names must match exactly, including case.
        return result == null ? -1 : result;
    }

    private static final Map<String, Integer> NAME_TO_VALUE_MAP;

    static
    {
        Map<String, Integer> map = new HashMap<>();
        map.put("NOT_CONNECTED", NOT_CONNECTED);
        map.put("CONNECTED", CONNECTED);
        map.put("RESYNC_IN_PROGRESS", RESYNC_IN_PROGRESS);
        NAME_TO_VALUE_MAP = Collections
            .unmodifiableMap(map);
    }
}
