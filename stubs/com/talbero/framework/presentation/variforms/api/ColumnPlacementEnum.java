// Stand-in for the maker's framework class (not served): com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum
package com.talbero.framework.presentation.variforms.api;

/**
 * Where a column's values sit in their cells.
 */
public enum ColumnPlacementEnum {
}
