// Stand-in for the maker's framework interface (not served): com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext
package com.talbero.framework.persistence.lifecycle;

/**
 * What an entity is told when asked for the default values of a new instance; the xpscache reads nothing of it.
 */
public interface IDefaultCreateValuesContext {
}
