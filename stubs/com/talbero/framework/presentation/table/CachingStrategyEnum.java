// Stand-in for the maker's framework class (not served): com.talbero.framework.presentation.table.CachingStrategyEnum
package com.talbero.framework.presentation.table;

/**
 * How a table keeps the rows it loaded.
 */
public enum CachingStrategyEnum {
}
