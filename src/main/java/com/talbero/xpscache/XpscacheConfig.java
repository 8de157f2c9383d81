package com.talbero.xpscache;

import com.talbero.framework.configuration.Config;

/**
 * Settings of the xpscache. Each is read from the system property of the same name, else its
 * default.
 */
public class XpscacheConfig {

	/** OFF: no DB cache; SHADOW: the cached object table is kept besides the live load; ON: the cache is served from it. */
	public static final Config DBCACHE_LEVEL = new Config("DBCACHE_LEVEL", "OFF");

	/** FULL sends full messages with translation; any other value smart messages. */
	public static final Config XPS_OBJECT_PAYLOAD_FORMAT = new Config("XPS_OBJECT_PAYLOAD_FORMAT", "SMART");

	/** Threads that fill the cached object table at start. */
	public static final Config XPS_CACHE_STARTUP_THREADS = new Config("XPS_CACHE_STARTUP_THREADS", "4");

	/** Days that deleted rows of the cached object table are kept before the purge. */
	public static final Config PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN = new Config("PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN", "7");

	private XpscacheConfig() {
	}
}
