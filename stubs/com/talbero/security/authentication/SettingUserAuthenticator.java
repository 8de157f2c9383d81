// Stand-in for the maker's sign-in service (not served): checks a user name and password against the users of a setting and gives the user a scope.
package com.talbero.security.authentication;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;

import java.util.Arrays;

/**
 * The users are read from the system property xpscache.ulc.users, "name:password[:scope]" entries
 * separated by commas, the scope a yard's "OPR1/CPX1/FCY1/YRD1"; a user's gkey is its position in that
 * list (from 1). A user works in the scope named, else in the scope of the first started yard (the
 * global scope while none is started).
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
            String[] entry = entries[i].trim().split(":", 3);
            if (entry.length > 1 && entry[0].equals(inUsername) && entry[1].equals(inPassword)) {
                return new UserDetails(i + 1, entry.length > 2 ? entry[2] : firstStartedYardScope());
            }
        }
        return null;
    }

    /** @return the scope string of the first yard the start started, or null when none is started */
    private static String firstStartedYardScope() {
        IXpsMessageContextFactory factory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
        IXpsMessageContext[] contexts = factory == null ? new IXpsMessageContext[0] : factory.getAllXpsMessageContexts();
        return contexts.length == 0 ? null : contexts[0].getScopeCoordinates();
    }

    private static final class UserDetails implements ICarinaUserDetails {
        private final long _gkey;
        private final String _scope;

        private UserDetails(long inGkey, String inScope) {
            _gkey = inGkey;
            _scope = inScope;
        }

        public long getUserGkey() {
            return _gkey;
        }

        /** The host's scope service gives the scope's coordinates. */
        public ScopeCoordinates getBroadestAllowedScope() {
            if (_scope == null) {
                return ScopeCoordinates.GLOBAL_SCOPE;
            }
            String[] ids = Arrays.copyOf(_scope.replaceFirst("^/", "").split("/"), 4);
            return ((IScopeAware) Roastery.getBean(IScopeAware.BEAN_ID)).buildScopeCoordinates(ids[0], ids[1], ids[2], ids[3]);
        }
    }
}
