// Stand-in for the maker's sign-in service (not served): checks a user name and password against the users of a setting.
package com.talbero.security.authentication;

import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * The users are read from the system property xpscache.ulc.users, "name:password" entries separated by
 * commas; a user's gkey is its position in that list (from 1). Every user may work in the global
 * scope, the broadest there is.
 */
public final class SettingUserAuthenticator {
    public static final String USERS_PROPERTY = "xpscache.ulc.users";

    private SettingUserAuthenticator() {
    }

    /**
     * @return the user's details, or null when the name is unknown or the password is wrong.
     */
    public static ICarinaUserDetails authenticate(String inUsername, String inPassword) {
        String users = System.getProperty(USERS_PROPERTY, "");
        String[] entries = users.split(",");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            int colon = entry.indexOf(':');
            if (colon > 0 && entry.substring(0, colon).equals(inUsername) && entry.substring(colon + 1).equals(inPassword)) {
                return new UserDetails(i + 1);
            }
        }
        return null;
    }

    private static final class UserDetails implements ICarinaUserDetails {
        private final long _gkey;

        private UserDetails(long inGkey) {
            _gkey = inGkey;
        }

        public long getUserGkey() {
            return _gkey;
        }

        public ScopeCoordinates getBroadestAllowedScope() {
            return ScopeCoordinates.GLOBAL_SCOPE;
        }
    }
}
