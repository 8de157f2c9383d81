// Stand-in for the maker's framework class (not served): com.talbero.framework.util.context.BeanFactoryKeyEnum
package com.talbero.framework.util.context;

/**
 * The bean factories a host can register.
 */
public enum BeanFactoryKeyEnum {
	PORTAL
}
