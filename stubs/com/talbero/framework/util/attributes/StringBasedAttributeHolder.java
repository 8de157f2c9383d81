// Stand-in for the maker's framework class (not served): com.talbero.framework.util.attributes.StringBasedAttributeHolder
package com.talbero.framework.util.attributes;

/**
 * An attribute holder keyed by strings. Nothing in this project reads or sets any attribute.
 */
public class StringBasedAttributeHolder implements IAttributeHolder {
}
