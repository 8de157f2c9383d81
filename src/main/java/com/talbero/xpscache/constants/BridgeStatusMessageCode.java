/*
 * Defines two status message codes, 0 and 1, and converts between each code and its name through a
 * switch in toString and a read-only name map in fromString.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BridgeStatusMessageCode
{
    public static final int HEARTBEAT = 0;
    public static final int EXTEND = 1;
    public static final int LOWEST_VALUE_DEFINED = 0;
    public static final int HIGHEST_VALUE_DEFINED = 1;
    public static final int NUM_VALUES_DEFINED = 2;

    // not allowed to construct
    private BridgeStatusMessageCode()
    {
    }

    @NotNull
    public static String toString(int inValue)
    {
        switch (inValue)
        {
            case HEARTBEAT:
                return "HEARTBEAT";
            case EXTEND:
                return "EXTEND";
        }
        return Integer.toString(inValue);
    }

    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP
            .get(inIdName);
        // Unknown or differently cased names yield -1, a value neither code uses. toString of any
        // value other than 0 or 1 returns its digits.
        return result == null ? -1 : result;
    }

    private static final Map<String, Integer> NAME_TO_VALUE_MAP;

    static
    {
        Map<String, Integer> map = new HashMap<>();
        map.put("HEARTBEAT", HEARTBEAT);
        map.put("EXTEND", EXTEND);
        NAME_TO_VALUE_MAP = Collections
            .unmodifiableMap(map);
    }
}
