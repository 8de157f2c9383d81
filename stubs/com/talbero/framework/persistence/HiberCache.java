// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.HiberCache
package com.talbero.framework.persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the host's entity names to entity classes. Names are registered by whoever maps the entity;
 * a fully qualified class name is found too.
 */
public class HiberCache {

	public static void registerEntity(String inEntityName, Class inEntityClass) {
		ENTITIES.put(inEntityName, inEntityClass);
	}

	public static Class entityName2EntityClass(String inEntityName) {
		Class entityClass = ENTITIES.get(inEntityName);
		if (entityClass == null && inEntityName != null && inEntityName.indexOf('.') > 0) {
			try {
				entityClass = Class.forName(inEntityName);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		return entityClass;
	}

	public static String getEntityNameFromClassName(String inClassName) {
		for (Map.Entry<String, Class> entry : ENTITIES.entrySet()) {
			if (entry.getValue().getName().equals(inClassName)) {
				return entry.getKey();
			}
		}
		return inClassName.substring(inClassName.lastIndexOf('.') + 1);
	}

	private static final Map<String, Class> ENTITIES = new ConcurrentHashMap<String, Class>();
}
