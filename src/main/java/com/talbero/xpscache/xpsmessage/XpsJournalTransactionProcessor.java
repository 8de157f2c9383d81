/*
 * Supplies the XPS side of AbstractJournalTransactionProcessor's hooks. A failed journal object
 * raises the context's integration error count and is logged as an error; its error text is
 * returned. A later update logs that handle as resolved or still failing. The work is tagged in
 * the thread's bound TransactionParms with the external user and the XPS data source, and failed
 * objects are reverted.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.cache.JournalObject;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Applies journal transactions from XPS: counts and logs integration errors, marks the work as
 * coming from XPS and undoes failed objects.
 */
public class XpsJournalTransactionProcessor extends AbstractJournalTransactionProcessor {

    public XpsJournalTransactionProcessor(IXpsMessageContext inXpsMessageContext) {
        super(inXpsMessageContext);
    }

    @Override
    protected Object recordIntegrationError(MessageCollector inLastKnownErrors, JournalObject inJournalObject) {
        // The counter is raised before the message is formed, so every recorded error counts even
        // if logging is filtered out.
        getXpsMessageContext().getXpsMessageStatistics().incrementIntegrationErrorsRecorded();
        String error = "Integration error for " + inJournalObject + ": " + inLastKnownErrors;
        LOGGER.error(getXpsMessageContext().formMessage("recordIntegrationError", error));
        // The plain error string is the handle returned to the base class; updateIntegrationError
        // receives an Object of the same kind.
        return error;
    }

    @Override
    protected void updateIntegrationError(@NotNull Object inIntegrationError, boolean inSuccess) {
        // The prefix depends on inSuccess: true logs "Resolved: " plus the handle, false logs
        // "Still failing: " plus it.
        LOGGER.warn(getXpsMessageContext().formMessage("updateIntegrationError", (inSuccess ? "Resolved: " : "Still failing: ") + inIntegrationError));
    }

    @Override
    protected void setThreadExternalUser(String inUserName) {
        // Both tagging hooks write application parameters of the transaction bound to the current
        // thread, so they only affect work done in that transaction.
        TransactionParms.getBoundParms().setApplicationParm(EXTERNAL_USER_KEY, inUserName);
    }

    @Override
    protected void setXpsAsDataSource() {
        TransactionParms.getBoundParms().setApplicationParm(XpsContextHelper.DATA_SOURCE_KEY, DataSource.XPS);
    }

    @Override
    protected boolean revertOnFailure() {
        // A constant true, so this processor asks the base class to revert on every failure.
        return true;
    }

    /**
     * The data source of a change; its key prefixes the user names of the changes.
     */
    static final class DataSource extends AtomizedEnum {
        static final DataSource XPS = new DataSource("XPS");

        private DataSource(String inKey) {
            // The resource keys are built from the atom key; for example, XPS gives
            // atom.DataSource.XPS.description and atom.DataSource.XPS.code.
            super(inKey, "atom.DataSource." + inKey + ".description", "atom.DataSource." + inKey + ".code", "", "");
        }
    }

    /**
     * The application parameter key under which setThreadExternalUser stores the user name.
     */
    public static final String EXTERNAL_USER_KEY = "EXTERNAL_USER";
    private static final Logger LOGGER = Logger.getLogger(XpsJournalTransactionProcessor.class);
}
