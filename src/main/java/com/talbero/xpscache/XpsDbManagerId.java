/*
 * Gives each table id a name and back, in three ranges: XPS tables below 1000, non-XPS tables from
 * 1000 to 9999, and cached files from YARD_FILE up. The three file ids are matched here first; any
 * other id or name goes to XpsTableId. Entity classes are registered against ids in a shared map,
 * which the class and object lookups read. The range checks all rest on containsTableId.
 */
package com.talbero.xpscache;

import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.xpsmessage.IXpsTableAware;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Table ids of the XPS DB managers: the XPS tables of XpsTableId (below 1000), the non-XPS tables
 * (1000 to 9999) and the miscellaneous cached files (10000 and up), and the entity classes
 * registered for them.
 */
public final class XpsDbManagerId
{
    public static final int YARD_FILE = 10000;
    public static final int SPARCS_SETTINGS = 10001;
    public static final int BERTHS_FILE = 10002;

    private XpsDbManagerId()
    {
    }

    @NotNull
    public static String getTableName(int inTableId)
    {
        switch (inTableId)
        {
            case YARD_FILE:
                return "YARD_FILE";
            case SPARCS_SETTINGS:
                return "SPARCS_SETTINGS";
            case BERTHS_FILE:
                return "BERTHS_FILE";
        }
        // Ids other than the three file ids get whatever name XpsTableId gives them.
        return XpsTableId.toString(inTableId);
    }

    /**
     * An unknown name gives -1.
     */
    public static int getTableId(@NotNull String inTableName)
    {
        if ("YARD_FILE".equals(inTableName))
            return YARD_FILE;
        if ("SPARCS_SETTINGS".equals(inTableName))
            return SPARCS_SETTINGS;
        if ("BERTHS_FILE".equals(inTableName))
            return BERTHS_FILE;
        return XpsTableId.fromString(inTableName);
    }

    public static void registerEntity(@NotNull Class inEntityClass, int inTableId)
    {
        // Registering a class a second time replaces its earlier id.
        ENTITY_CLASS_TO_TABLE_ID.put(inEntityClass, inTableId);
    }

    public static int getTableId(@NotNull Class inEntityClass)
    {
        Integer tableId = ENTITY_CLASS_TO_TABLE_ID.get(inEntityClass);
        // A class that was never registered gives -1.
        return tableId == null ? -1 : tableId;
    }

    /**
     * The table id of a table-aware entity, else the one registered for the entity's class, or -1.
     */
    public static int getTableId(@NotNull Object inEntity)
    {
        // An entity that reports its own table id is answered that way, even if its class is also
        // registered.
        if (inEntity instanceof IXpsTableAware)
            return ((IXpsTableAware) inEntity).getTableId();
        return getTableId(inEntity.getClass());
    }

    public static boolean containsTableId(int inTableId)
    {
        // An id counts as known only when its name differs from its decimal digits. For example,
        // 10001 gives "SPARCS_SETTINGS" and so counts as known.
        return !Integer.toString(inTableId).equals(getTableName(inTableId));
    }

    public static boolean isXpsTableId(int inTableId)
    {
        return containsTableId(inTableId) && inTableId < 1000;
    }

    public static boolean isNonXpsTableId(int inTableId)
    {
        // The upper bound is exclusive, so 10000 (YARD_FILE) counts as a cached file, not a
        // non-XPS table.
        return containsTableId(inTableId) && inTableId >= 1000 && inTableId < YARD_FILE;
    }

    public static boolean isMiscCacheTableId(int inTableId)
    {
        return containsTableId(inTableId) && inTableId >= YARD_FILE;
    }

    /**
     * A concurrent map, because registerEntity and the lookups can run from different threads.
     */
    private static final Map<Class, Integer> ENTITY_CLASS_TO_TABLE_ID = new ConcurrentHashMap<Class, Integer>();
}
