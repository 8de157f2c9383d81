/*
 * Defines twenty message identifiers numbered 1 to 20 as int constants and translates between each
 * identifier and its name. toString maps a number to its name by a switch and falls back to the
 * number's decimal text. fromString looks a name up in an unmodifiable map filled once in the
 * static initializer, returning -1 when the name is absent. The constants, the switch and the map
 * each list the same names and must be extended together.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BridgeProtocolMessageId
{
    /**
     * Numbering starts at 1, not 0, so 0 is not a defined identifier and toString(0) returns "0".
     */
    public static final int INIT = 1;
    public static final int GET_ALL = 2;
    public static final int PURGE_ALL = 3;
    public static final int PREPARE = 4;
    public static final int PUT_ALL = 5;
    public static final int READY = 6;
    public static final int PUT = 7;
    public static final int REMOVE = 8;
    public static final int SHUTDOWN = 9;
    public static final int DISCONNECT = 10;
    public static final int ERROR_NOTICE = 11;
    public static final int STATUS = 12;
    public static final int SEED_START = 13;
    public static final int CONTROL = 14;
    public static final int UPDATE = 15;
    public static final int INFO = 16;
    public static final int REJECT = 17;
    public static final int NODE_STATUS = 18;
    public static final int GET_CACHED_FILE = 19;
    public static final int PUT_CACHED_FILE = 20;
    public static final int LOWEST_VALUE_DEFINED = 1;
    public static final int HIGHEST_VALUE_DEFINED = 20;
    /**
     * The count equals the span 20 - 1 + 1 because the identifiers are consecutive. These bounds
     * are literals and must be changed by hand when an identifier is added.
     */
    public static final int NUM_VALUES_DEFINED = 20;

    // not allowed to construct
    private BridgeProtocolMessageId()
    {
    }

    @NotNull
    public static String toString(int inValue)
    {
        switch (inValue)
        {
            case INIT:
                return "INIT";
            case GET_ALL:
                return "GET_ALL";
            case PURGE_ALL:
                return "PURGE_ALL";
            case PREPARE:
                return "PREPARE";
            case PUT_ALL:
                return "PUT_ALL";
            case READY:
                return "READY";
            case PUT:
                return "PUT";
            case REMOVE:
                return "REMOVE";
            case SHUTDOWN:
                return "SHUTDOWN";
            case DISCONNECT:
                return "DISCONNECT";
            case ERROR_NOTICE:
                return "ERROR_NOTICE";
            case STATUS:
                return "STATUS";
            case SEED_START:
                return "SEED_START";
            case CONTROL:
                return "CONTROL";
            case UPDATE:
                return "UPDATE";
            case INFO:
                return "INFO";
            case REJECT:
                return "REJECT";
            case NODE_STATUS:
                return "NODE_STATUS";
            case GET_CACHED_FILE:
                return "GET_CACHED_FILE";
            case PUT_CACHED_FILE:
                return "PUT_CACHED_FILE";
        }
        // Any number outside 1 to 20 comes back as plain digits; for example toString(21) gives
        // "21".
        return Integer.toString(inValue);
    }

    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP
            .get(inIdName);
        // Because no identifier is negative, the -1 returned for an unknown name cannot be
        // confused with a defined identifier.
        return result == null ? -1 : result;
    }

    private static final Map<String, Integer> NAME_TO_VALUE_MAP;

    static
    {
        Map<String, Integer> map = new HashMap<>();
        map.put("INIT", INIT);
        map.put("GET_ALL", GET_ALL);
        map.put("PURGE_ALL", PURGE_ALL);
        map.put("PREPARE", PREPARE);
        map.put("PUT_ALL", PUT_ALL);
        map.put("READY", READY);
        map.put("PUT", PUT);
        map.put("REMOVE", REMOVE);
        map.put("SHUTDOWN", SHUTDOWN);
        map.put("DISCONNECT", DISCONNECT);
        map.put("ERROR_NOTICE", ERROR_NOTICE);
        map.put("STATUS", STATUS);
        map.put("SEED_START", SEED_START);
        map.put("CONTROL", CONTROL);
        map.put("UPDATE", UPDATE);
        map.put("INFO", INFO);
        map.put("REJECT", REJECT);
        map.put("NODE_STATUS", NODE_STATUS);
        map.put("GET_CACHED_FILE", GET_CACHED_FILE);
        map.put("PUT_CACHED_FILE", PUT_CACHED_FILE);
        // The unmodifiable view rejects later puts and removes, so lookups see exactly the twenty
        // entries added above.
        NAME_TO_VALUE_MAP = Collections
            .unmodifiableMap(map);
    }
}
