// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.context.RequestContext
package com.talbero.framework.presentation.context;

/**
 * The context of a user's request, holding named attributes.
 */
public interface RequestContext {

    Object getAttribute(String inName);

    void setAttribute(String inName, Object inValue);
}
