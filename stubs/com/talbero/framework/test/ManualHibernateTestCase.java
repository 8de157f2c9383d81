// Stand-in for the maker's framework class (not served): com.talbero.framework.test.ManualHibernateTestCase
package com.talbero.framework.test;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.TransactionParms;

import junit.framework.TestCase;

/**
 * JUnit 3 test case whose tests open and end Hibernate sessions by hand (startHibernate ...
 * endHibernate) on the database HibernateApi is set to.
 */
public abstract class ManualHibernateTestCase extends TestCase {

    public ManualHibernateTestCase(String inName) {
        super(inName);
    }

    /** Each test starts from fresh beans. */
    protected void setUp() throws Exception {
        super.setUp();
        Roastery.reset();
    }

    /** Rolls back and closes the sessions a test left open. */
    protected void tearDown() throws Exception {
        while (_openSessions > 0) {
            _openSessions--;
            HibernateApi.getInstance().closeSession(false);
        }
        super.tearDown();
    }

    protected UserContext getTestUserContext() {
        return UserContextUtils.getSystemUserContext();
    }

    protected void startHibernate() {
        startHibernateWithUser(getTestUserContext());
    }

    /** Opens a session with a transaction, as the user. */
    protected void startHibernateWithUser(UserContext inUserContext) {
        TransactionParms.bind(inUserContext);
        HibernateApi.getInstance().openSession();
        _openSessions++;
    }

    /** Begins a transaction on the session when it has none open. */
    protected void startTransaction() {
        if (!HibernateApi.getInstance().getCurrentSession().getTransaction().isActive()) {
            HibernateApi.getInstance().getCurrentSession().beginTransaction();
        }
    }

    /** Commits and closes the session of startHibernate. */
    protected void endHibernate() {
        _openSessions--;
        HibernateApi.getInstance().closeSession(true);
    }

    private int _openSessions;
}
