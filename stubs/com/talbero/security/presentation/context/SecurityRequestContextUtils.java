// Stand-in for the maker's security class (not served): com.talbero.security.presentation.context.SecurityRequestContextUtils
package com.talbero.security.presentation.context;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.security.authentication.ICarinaUserDetails;

/**
 * Keeps the signed-in user's details in the request context.
 */
public final class SecurityRequestContextUtils {
    private static final String USER_DETAILS = "security.userDetails";

    private SecurityRequestContextUtils() {
    }

    public static ICarinaUserDetails getUserDetails(RequestContext inContext) {
        return (ICarinaUserDetails) inContext.getAttribute(USER_DETAILS);
    }

    public static void setUserDetails(RequestContext inContext, ICarinaUserDetails inUserDetails) {
        inContext.setAttribute(USER_DETAILS, inUserDetails);
    }
}
