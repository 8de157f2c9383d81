/*
 * Builds string cache keys as "tableId:key", either from two given numbers or from an XpsObject's
 * table id and cache key; the class cannot be instantiated.
 */
package com.talbero.xpscache;

import org.jetbrains.annotations.NotNull;

public final class XpsKeyFactory {

    private XpsKeyFactory () {

    }

    public static @NotNull
    String createXpsObjectKey(int inTableId, long inKey) {
        // For example, table 11 and key 5 give "11:5", and a negative key keeps its sign, as in
        // "11:-5".
        return inTableId + ":" + inKey;
    }

    public static @NotNull
    String createXpsObjectKey(@NotNull XpsObject inObj) {
        return inObj.getTableId() + ":" + inObj.getCacheKey();
    }
}
