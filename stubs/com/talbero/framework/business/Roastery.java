// Stand-in for the maker's framework class (not served): the business bean factory. Beans are defined in classpath xpscache-beans.xml (Spring) or registered at start.
package com.talbero.framework.business;

import com.talbero.framework.persistence.HibernateApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;

public class Roastery {

	/**
	 * @return the bean of that name, or null when there is none.
	 */
	public static Object getBean(String inBeanName) {
		Object bean = REGISTERED.get(inBeanName);
		if (bean != null) {
			return bean;
		}
		GenericApplicationContext context = getContext();
		return context.containsBean(inBeanName) ? context.getBean(inBeanName) : null;
	}

	public static boolean containsBean(String inBeanName) {
		return REGISTERED.containsKey(inBeanName) || getContext().containsBean(inBeanName);
	}

	/** Registers (or replaces) a bean under the name. */
	public static void registerBean(String inBeanName, Object inBean) {
		REGISTERED.put(inBeanName, inBean);
	}

	/** Drops all beans; they are made anew on the next request (tests start from fresh beans). */
	public static synchronized void reset() {
		REGISTERED.clear();
		if (_context != null) {
			_context.close();
			_context = null;
		}
	}

	private static synchronized GenericApplicationContext getContext() {
		if (_context == null) {
			GenericApplicationContext context = new GenericApplicationContext();
			new XmlBeanDefinitionReader(context).loadBeanDefinitions("classpath*:" + BEANS_RESOURCE);
			context.refresh();
			_context = context;
		}
		return _context;
	}

	public static HibernateApi getHibernateApi() {
		return HibernateApi.getInstance();
	}

	public static final String BEANS_RESOURCE = "xpscache-beans.xml";
	private static final Map<String, Object> REGISTERED = new ConcurrentHashMap<String, Object>();
	private static GenericApplicationContext _context;
}
