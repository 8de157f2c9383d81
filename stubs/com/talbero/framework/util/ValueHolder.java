// Stand-in for the maker's framework interface (not served): com.talbero.framework.util.ValueHolder
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Field values keyed by metafield id.
 */
public interface ValueHolder {

    Object getFieldValue(MetafieldId inFieldId);
}
