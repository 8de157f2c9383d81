// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.context.UserContextUtils
package com.talbero.framework.portal.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * Makes user contexts; the system user works at global scope.
 */
public class UserContextUtils {

	public static UserContext getSystemUserContext() {
		return SYSTEM_USER_CONTEXT;
	}

	public static UserContext createUserContext(Serializable inUserGkey, String inUserId) {
		return new UserContext(inUserGkey, inUserId, ScopeCoordinates.GLOBAL_SCOPE);
	}

	public static UserContext createUserContext(Serializable inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinates) {
		return new UserContext(inUserGkey, inUserId, inScopeCoordinates);
	}

	private static final UserContext SYSTEM_USER_CONTEXT = new UserContext(0L, "-system-", ScopeCoordinates.GLOBAL_SCOPE);
}
