// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldIdList
package com.talbero.framework.metafields;

import java.util.ArrayList;

/** An ordered list of metafield ids. */
public class MetafieldIdList extends ArrayList<MetafieldId> {
}
