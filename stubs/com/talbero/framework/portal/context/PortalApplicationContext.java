// Stand-in for the maker's framework class (not served): the portal's bean context; here the same beans as the Roastery.
package com.talbero.framework.portal.context;

import com.talbero.framework.business.Roastery;

public class PortalApplicationContext {

	/**
	 * @return the bean of that name, or null when there is none.
	 */
	public static Object getBean(String inBeanName) {
		return Roastery.getBean(inBeanName);
	}

	public static boolean containsBean(String inBeanName) {
		return Roastery.containsBean(inBeanName);
	}
}
