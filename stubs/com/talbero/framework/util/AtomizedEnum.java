// Stand-in for the maker's framework class (not served): com.talbero.framework.util.AtomizedEnum
package com.talbero.framework.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the framework's typed enumerations: each instance has a key and registers itself under
 * its class.
 */
public abstract class AtomizedEnum implements Serializable {

	protected AtomizedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor) {
		this(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, null);
	}

	protected AtomizedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor,
						   String inIconIdPath) {
		_key = inKey;
		enumMap(getClass()).put(inKey, this);
	}

	public String getKey() {
		return _key;
	}

	@Override
	public String toString() {
		return _key;
	}

	protected static AtomizedEnum getEnum(Class inClass, String inKey) {
		return enumMap(inClass).get(inKey);
	}

	protected static Map getEnumMap(Class inClass) {
		return enumMap(inClass);
	}

	protected static List getEnumList(Class inClass) {
		return new ArrayList<AtomizedEnum>(enumMap(inClass).values());
	}

	protected static Iterator iterator(Class inClass) {
		return getEnumList(inClass).iterator();
	}

	/** A deserialized instance (e.g. an answer over the ESB) is the registered one of its key. */
	protected Object readResolve() {
		AtomizedEnum registered = getEnum(getClass(), _key);
		return registered == null ? this : registered;
	}

	private static synchronized Map<String, AtomizedEnum> enumMap(Class inClass) {
		Map<String, AtomizedEnum> map = ENUMS.get(inClass);
		if (map == null) {
			map = new LinkedHashMap<String, AtomizedEnum>();
			ENUMS.put(inClass, map);
		}
		return map;
	}

	private final String _key;
	private static final Map<Class, Map<String, AtomizedEnum>> ENUMS = new ConcurrentHashMap<Class, Map<String, AtomizedEnum>>();
}
