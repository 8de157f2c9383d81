// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.CrudDelegate
package com.talbero.framework.portal;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Runs a finder query on the facade method registered for its finder API name; what the facade
 * refuses, and the failure of its transaction, come back as messages of the response.
 */
public final class CrudDelegate {
    private static final Logger LOGGER = Logger.getLogger(CrudDelegate.class);
    private static final Map<String, IFinder> FINDERS = new ConcurrentHashMap<String, IFinder>();

    private CrudDelegate() {
    }

    public static void registerFinder(String inFinderApiName, IFinder inFinder) {
        FINDERS.put(inFinderApiName, inFinder);
    }

    public static BizResponse doFinderQuery(UserContext inUserContext, final DataQuery inQuery) {
        final BizResponse response = new BizResponse();
        String finderName = ((FinderQuery) inQuery).getFinderApiName();
        final IFinder finder = FINDERS.get(finderName);
        if (finder == null) {
            response.appendMessage(MessageLevel.SEVERE, PropertyKeyFactory.valueOf("NO_FINDER"), finderName);
            return response;
        }
        // As in the host, the request runs in a transaction of its own.
        final BizViolation[] refused = new BizViolation[1];
        MessageCollector transaction = new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    finder.find(new BizRequest(inQuery), response);
                } catch (BizViolation e) {
                    refused[0] = e;
                }
            }
        });
        for (UserMessage message : transaction.getMessages()) {
            response.appendMessage(message.getSeverity(), message.getMessageKey(), message.getParms());
        }
        if (refused[0] != null) {
            LOGGER.warn(inUserContext + ": finder " + finderName + " refused: " + refused[0].getMessage());
            response.appendMessage(MessageLevel.SEVERE, PropertyKeyFactory.valueOf("REFUSED"), refused[0].getMessage());
        }
        return response;
    }
}
