// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.UserContext
package com.talbero.framework.portal;

import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Who a piece of work runs as: the user's gkey and id, and the scope the user works in.
 */
public class UserContext implements Serializable {

	public UserContext(Serializable inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinate) {
		_userGkey = inUserGkey;
		_userId = inUserId;
		_scopeCoordinate = inScopeCoordinate;
	}

	public String getUserId() {
		return _userId;
	}

	public ScopeCoordinates getScopeCoordinate() {
		return _scopeCoordinate;
	}

	/** Nothing here reads the user's time zone, so it is not kept. */
	public void setTimeZone(TimeZone inTimeZone) {
	}

	@Override
	public boolean equals(Object inObject) {
		if (!(inObject instanceof UserContext)) {
			return false;
		}
		UserContext other = (UserContext) inObject;
		return String.valueOf(_userGkey).equals(String.valueOf(other._userGkey)) && String.valueOf(_userId).equals(String.valueOf(other._userId));
	}

	@Override
	public int hashCode() {
		return String.valueOf(_userId).hashCode();
	}

	@Override
	public String toString() {
		return _userId + "@" + _scopeCoordinate;
	}

	private final Serializable _userGkey;
	private final String _userId;
	private final ScopeCoordinates _scopeCoordinate;
}
