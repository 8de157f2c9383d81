// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.hibernate.PersistenceUtils
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;

/**
 * Persistence helpers.
 */
public class PersistenceUtils {

    /**
     * True when the database answers a query.
     */
    public static boolean isDatabaseAlive(UserContext inUserContext) {
        return !new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                getHibernateApi().getCurrentSession().createSQLQuery("select 1").uniqueResult();
            }
        }).hasError();
    }

    private PersistenceUtils() {
    }
}
