// Stand-in for the maker's extension interface (not served): com.talbero.extension.model.persistence.IDataModelNotExtensible
package com.talbero.extension.model.persistence;

/**
 * Marks an entity whose data model customers may not extend.
 */
public interface IDataModelNotExtensible {
}
