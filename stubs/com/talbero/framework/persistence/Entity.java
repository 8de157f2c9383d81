// Stand-in for the maker's framework interface (not served): com.talbero.framework.persistence.Entity
package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * A persistent entity of the host: its primary key, its readable key and its entity name.
 */
public interface Entity {

	Serializable getPrimaryKey();

	String getHumanReadableKey();

	String getEntityName();
}
