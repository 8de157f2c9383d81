/*
 * Defines three update command types, 0 to 2, and converts between each value and its name through
 * a switch in toString and a read-only map in fromString, which returns -1 for an unknown name.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BridgeUpdateMessageCommandType
{
    /**
     * PUT and REMOVE here are 0 and 1, while the constants of the same names in
     * BridgeProtocolMessageId are 7 and 8, so values from the two classes are not interchangeable.
     */
    public static final int PUT = 0;
    public static final int REMOVE = 1;
    public static final int BENTO = 2;
    public static final int LOWEST_VALUE_DEFINED = 0;
    public static final int HIGHEST_VALUE_DEFINED = 2;
    public static final int NUM_VALUES_DEFINED = 3;

    // not allowed to construct
    private BridgeUpdateMessageCommandType()
    {
    }

    @NotNull
    public static String toString(int inValue)
    {
        switch (inValue)
        {
            case PUT:
                return "PUT";
            case REMOVE:
                return "REMOVE";
            case BENTO:
                return "BENTO";
        }
        return Integer.toString(inValue);
    }

    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP
            .get(inIdName);
        return result == null ? -1 : result;
    }

    private static final Map<String, Integer> NAME_TO_VALUE_MAP;

    static
    {
        Map<String, Integer> map = new HashMap<>();
        map.put("PUT", PUT);
        map.put("REMOVE", REMOVE);
        map.put("BENTO", BENTO);
        NAME_TO_VALUE_MAP = Collections
            .unmodifiableMap(map);
    }
}
