// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.extension.ULCCarinaTree
package com.talbero.framework.ulc.server.extension;

import com.ulcjava.base.application.ULCTree;

/**
 * The framework's tree.
 */
public class ULCCarinaTree extends ULCTree {
}
