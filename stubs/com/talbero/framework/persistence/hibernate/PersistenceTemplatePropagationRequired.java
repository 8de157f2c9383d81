// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;

/**
 * A PersistenceTemplate that runs the callback in the transaction already open on this thread, and
 * opens one only when there is none.
 */
public class PersistenceTemplatePropagationRequired extends PersistenceTemplate {

    public PersistenceTemplatePropagationRequired(UserContext inUserContext) {
        super(inUserContext);
    }

    @Override
    protected boolean joinsCurrentTransaction() {
        return true;
    }
}
