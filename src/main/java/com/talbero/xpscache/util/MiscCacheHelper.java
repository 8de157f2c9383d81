package com.talbero.xpscache.util;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that store three compiled files as single byte-array entries in a caller-supplied
 * map, one entry per fixed table id. The map is changed in place, and no synchronisation is done
 * here.
 */
public final class MiscCacheHelper {

    private MiscCacheHelper() {}

    /**
     * Get Compiled Sparcs settings file from specified cache.
     *
     * @param inEntries        cache entries
     * @return compiled settings file
     */
    @NotNull
    public static byte[] getSparcsSettings(@NotNull Map<String, XpsObject> inEntries) {
        // This entity name only appears in the error message. The name stored in the metadata
        // comes from putSparcsSettings.
        return getFromCache(SPARCS_SETTINGS_TABLE_ID, "SPARCS Settings file", inEntries);
    }

    /**
     * Add Compiled Sparcs settings file to specified cache.
     *
     * @param inCompiledSettingsFile compiled settings file, cannot be <code>null</code>
     * @param inOriginator           originator, cannot be <code>null</code>
     * @param inOriginatorId         originator ID, cannot be <code>null</code>
     * @param inEntries              cache entries
     */
    public static void putSparcsSettings(@NotNull byte[] inCompiledSettingsFile,
                                         @NotNull Originator inOriginator,
                                         @NotNull String inOriginatorId,
                                         @NotNull Map<String, XpsObject> inEntries) {
        putToCache(inCompiledSettingsFile,
            SPARCS_SETTINGS_TABLE_ID,
            "Sparcs settings file",
            inEntries,
            inOriginator,
            inOriginatorId,
            "");
    }

    /**
     * Get Compiled Yard file from specified cache.
     *
     * @param inEntries        cache entries
     * @return compiled facility file
     */
    @NotNull
    public static byte[] getYardFile(@NotNull Map<String, XpsObject> inEntries) {
        return getFromCache(YARD_FILE_TABLE_ID, "yard file", inEntries);
    }

    /**
     * Add Compiled Yard file to specified cache.
     *
     * @param inCompiledYardFile compiled facility file, cannot be <code>null</code>
     * @param inOriginator       originator, cannot be <code>null</code>
     * @param inOriginatorId     originator ID, cannot be <code>null</code>
     * @param inEntries          cache entries
     */
    public static void putYardFile(@NotNull byte[] inCompiledYardFile,
                                   @NotNull Originator inOriginator,
                                   @NotNull String inOriginatorId,
                                   @NotNull Map<String, XpsObject> inEntries) {
        putToCache(inCompiledYardFile,
            YARD_FILE_TABLE_ID,
            "Yard file",
            inEntries,
            inOriginator,
            inOriginatorId,
            "");
    }

    /**
     * Get Compiled Berth file from specified cache.
     *
     * @param inEntries        cache entries
     * @return compiled berth file
     */
    @NotNull
    public static byte[] getBerthsFile(@NotNull Map<String, XpsObject> inEntries) {
        return getFromCache(BERTHS_FILE_TABLE_ID, "berths file", inEntries);
    }

    /**
     * Add Compiled Berth file to specified cache.
     *
     * @param inBerthFile compiled berth file, cannot be <code>null</code>
     * @param inOriginator       originator, cannot be <code>null</code>
     * @param inOriginatorId     originator ID, cannot be <code>null</code>
     * @param inEntries          cache entries
     */
    public static void putBerthsFile(@NotNull byte[] inBerthFile,
                                     @NotNull Originator inOriginator,
                                     @NotNull String inOriginatorId,
                                     @NotNull Map<String, XpsObject> inEntries) {
        putToCache(inBerthFile,
            BERTHS_FILE_TABLE_ID,
            "Berths file",
            inEntries,
            inOriginator,
            inOriginatorId,
            "");
    }

    @NotNull
    private static byte[] getFromCache(int inTableId, @NotNull String inEntityName, @NotNull Map<String, XpsObject> inEntries) {
        // Reads always use cache key 0 for the table id, so each of the three files has one
        // readable slot per map.
        XpsObject xpsObject = inEntries.get(XpsKeyFactory.createXpsObjectKey(inTableId, 0L));
        // A missing entry is logged and thrown as IllegalStateException rather than returned as
        // null, which keeps the @NotNull result. Example message: "Cannot find yard file in cache
        // for >10000:<".
        if (xpsObject == null) {
            String errorMessage = String.format("Cannot find %s in cache for >%d:<", inEntityName, inTableId);
            LOGGER.error(errorMessage);
            throw new IllegalStateException(errorMessage);
        }
        // The payload is one byte array, matching the single writeByteArray in putToCache.
        byte[] dataBytes = xpsObject.getReader().readByteArray();
        return dataBytes;
    }

    /**
     * Builds a fresh object with gkey, pkey and object version all 0 and stores it. Map.put
     * replaces any earlier entry under the same key.
     */
    private static void putToCache(@NotNull byte[] inDataBytes,
                                   int inTableId,
                                   @NotNull String inEntityName,
                                   @NotNull Map<String, XpsObject> inEntries,
                                   @NotNull Originator inOriginator,
                                   @NotNull String inOriginatorId,
                                   @NotNull String inUserName) {
        XpsObjectMetadata meta = new XpsObjectMetadata(
            inOriginator,
            inOriginatorId,
            inUserName,
            0L,
            inTableId,
            0L,
            inEntityName,
            0);
        XpsObject xpsObject = new XpsObject(meta, inDataBytes.length);
        xpsObject.writeByteArray(inDataBytes);

        inEntries.put(XpsKeyFactory.createXpsObjectKey(xpsObject.getTableId(),
            xpsObject.getCacheKey()), xpsObject);
    }

    /**
     * These ids keep the three files apart in a shared map. Changing one leaves entries stored
     * under the old id unreadable by the getters.
     */
    private static final int SPARCS_SETTINGS_TABLE_ID = 10001;
    private static final int YARD_FILE_TABLE_ID = 10000;
    private static final int BERTHS_FILE_TABLE_ID = 10002;
    private static final Logger LOGGER = Logger.getLogger(MiscCacheHelper.class);
}
