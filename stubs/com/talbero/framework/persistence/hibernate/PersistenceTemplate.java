// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.hibernate.PersistenceTemplate
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;

/**
 * Runs a callback in a new Hibernate session and transaction of its own, as the given user: commits
 * when the callback ends normally, rolls back when it throws. A failure is returned as a SEVERE
 * message, never thrown.
 */
public class PersistenceTemplate {

    public PersistenceTemplate(UserContext inUserContext) {
        _userContext = inUserContext;
    }

    /** Kept for the callers; only a failure (exception) of the work makes a severe error here, and that always rolls back. */
    public void setRollbackOnSevereErrors(boolean inRollbackOnSevereErrors) {
    }

    public MessageCollector invoke(CarinaPersistenceCallback inCallback) {
        MessageCollector mc = new MessageCollector();
        HibernateApi api = HibernateApi.getInstance();
        TransactionParms previous = TransactionParms.getBoundParms();
        TransactionParms.bind(_userContext);
        boolean opened = false;
        boolean commit = false;
        try {
            if (!joinsCurrentTransaction() || !api.hasCurrentSession()) {
                api.openSession();
                opened = true;
            }
            inCallback.doInTransaction();
            commit = true;
        } catch (RuntimeException e) {
            fail(mc, e);
        } finally {
            if (opened) {
                try {
                    api.closeSession(commit);
                } catch (RuntimeException e) {
                    fail(mc, e);
                }
            }
            if (previous != null) {
                TransactionParms.bind(previous);
            }
        }
        return mc;
    }

    /** True where the work joins the transaction already open on this thread. */
    protected boolean joinsCurrentTransaction() {
        return false;
    }

    private static void fail(MessageCollector inMc, RuntimeException inE) {
        LOGGER.error("transaction failed", inE);
        inMc.appendMessage(MessageLevel.SEVERE, PropertyKeyFactory.valueOf("TRANSACTION_FAILED"), String.valueOf(inE));
    }

    private static final Logger LOGGER = Logger.getLogger(PersistenceTemplate.class);
    private final UserContext _userContext;
}
