// Stand-in for the maker's framework interface (not served): com.talbero.framework.util.internationalization.PropertyKey
package com.talbero.framework.util.internationalization;

/**
 * The key of a translatable text.
 */
public interface PropertyKey {

    String getKey();
}
