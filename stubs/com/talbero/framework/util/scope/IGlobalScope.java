// Stand-in for the maker's framework interface (not served): com.talbero.framework.util.scope.IGlobalScope
package com.talbero.framework.util.scope;

/**
 * Marks an entity that is not scoped to an operator, complex, facility or yard.
 */
public interface IGlobalScope {
}
