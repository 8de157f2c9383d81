// Stand-in for the maker's security interface (not served): com.talbero.security.authentication.ICarinaUserDetails
package com.talbero.security.authentication;

import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * The signed-in user as the sign-in service knows it.
 */
public interface ICarinaUserDetails {

    long getUserGkey();

    ScopeCoordinates getBroadestAllowedScope();
}
