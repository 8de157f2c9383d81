// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;

/**
 * Work run by a PersistenceTemplate inside its transaction.
 */
public abstract class CarinaPersistenceCallback {

    protected abstract void doInTransaction();

    protected HibernateApi getHibernateApi() {
        return HibernateApi.getInstance();
    }
}
