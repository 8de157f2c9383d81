// Stand-in for the maker's framework class (not served): com.talbero.framework.util.scope.ScopeCoordinates
package com.talbero.framework.util.scope;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A scope: the gkeys of its levels from operator (1) to yard (4); fewer levels means a broader
 * scope, none the global scope.
 */
public class ScopeCoordinates implements Serializable {

	public static final Integer GLOBAL_LEVEL = 0;
	public static final ScopeCoordinates GLOBAL_SCOPE = new ScopeCoordinates();

	public ScopeCoordinates(Serializable... inLevelCoords) {
		_coords = inLevelCoords == null ? new Serializable[0] : inLevelCoords;
	}

	public Long getMostSpecificScopeLevel() {
		return (long) _coords.length;
	}

	public boolean isScopeGlobal() {
		return _coords.length == 0;
	}

	/** The gkey at the given level, counted from 1. */
	public Serializable getScopeLevelCoord(int inLevel) {
		return inLevel < 1 || inLevel > _coords.length ? null : _coords[inLevel - 1];
	}

	public String getScopeAddress() {
		StringBuilder sb = new StringBuilder();
		for (Serializable coord : _coords) {
			sb.append('/').append(coord);
		}
		return sb.length() == 0 ? "/" : sb.toString();
	}

	@Override
	public boolean equals(Object inObject) {
		return inObject instanceof ScopeCoordinates && Arrays.equals(_coords, ((ScopeCoordinates) inObject)._coords);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(_coords);
	}

	@Override
	public String toString() {
		return getScopeAddress();
	}

	private final Serializable[] _coords;
}
