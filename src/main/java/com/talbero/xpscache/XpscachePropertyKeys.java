/*
 * Declares message keys made by PropertyKeyFactory.valueOf, where each key string equals its
 * constant name exactly, so YARD_FILE_VERSION maps to "YARD_FILE_VERSION". The private constructor
 * stops instantiation.
 */
package com.talbero.xpscache;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Message keys of the xpscache.
 */
public class XpscachePropertyKeys {

	public static final PropertyKey FAILED_GEN_UNIQUE_PKEY_ATTEMPT = PropertyKeyFactory.valueOf("FAILED_GEN_UNIQUE_PKEY_ATTEMPT");
	public static final PropertyKey FAILURE_GENERATE_UNIQUE_PKEY = PropertyKeyFactory.valueOf("FAILURE_GENERATE_UNIQUE_PKEY");
	public static final PropertyKey YARD_FILE_VERSION = PropertyKeyFactory.valueOf("YARD_FILE_VERSION");
	public static final PropertyKey PURGE_DESCRIPTION_XPS_CACHED_OBJECT = PropertyKeyFactory.valueOf("PURGE_DESCRIPTION_XPS_CACHED_OBJECT");

	private XpscachePropertyKeys() {
	}
}
