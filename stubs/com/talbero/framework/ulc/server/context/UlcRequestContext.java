// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.context.UlcRequestContext
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;

import java.util.HashMap;
import java.util.Map;

/**
 * What the server knows about the session of the signed-in user: the user context and named attributes.
 */
public class UlcRequestContext implements RequestContext {
    private final Map<String, Object> _attributes = new HashMap<String, Object>();
    private UserContext _userContext;

    public UserContext getUserContext() {
        return _userContext;
    }

    public void setUserContext(UserContext inUserContext) {
        _userContext = inUserContext;
    }

    public Object getAttribute(String inName) {
        return _attributes.get(inName);
    }

    public void setAttribute(String inName, Object inValue) {
        _attributes.put(inName, inValue);
    }
}
