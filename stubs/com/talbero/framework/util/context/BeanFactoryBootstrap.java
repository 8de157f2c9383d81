// Stand-in for the maker's framework class (not served): com.talbero.framework.util.context.BeanFactoryBootstrap
package com.talbero.framework.util.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which bean factories the host has started.
 */
public class BeanFactoryBootstrap {

	public static Map<BeanFactoryKeyEnum, Object> getRegisteredBeanFactoryKeys() {
		return REGISTERED;
	}

	public static void registerBeanFactory(BeanFactoryKeyEnum inKey, Object inBeanFactory) {
		REGISTERED.put(inKey, inBeanFactory);
	}

	private static final Map<BeanFactoryKeyEnum, Object> REGISTERED = new ConcurrentHashMap<BeanFactoryKeyEnum, Object>();
}
