// Stand-in for the maker's framework class (not served): com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum
package com.talbero.framework.presentation.variforms.api;

/**
 * Who made a variform.
 */
public enum VariformCreationTypeEnum {
    SYSTEM
}
