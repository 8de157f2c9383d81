package com.talbero.xpscache.business.api;

import java.io.Serializable;

/**
 * Build the correct scope string.
 */
public interface IScopeString {

	/**
	 * Builds the scope string from a facility key and a scope key.
	 */
	public String getScope(Serializable inFacilityKey, Serializable inScopeKey);
}
