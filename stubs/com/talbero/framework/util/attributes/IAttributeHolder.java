// Stand-in for the maker's framework interface (not served): com.talbero.framework.util.attributes.IAttributeHolder
package com.talbero.framework.util.attributes;

/**
 * Holds named attributes of a definition. Nothing in this project reads or sets any.
 */
public interface IAttributeHolder<K, V> {
}
