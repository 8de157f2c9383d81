// Stand-in for the maker's framework class (not served): com.talbero.framework.business.model.AbstractPurgeManager
package com.talbero.framework.business.model;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A purge: subclasses name the queries of the rows to delete; purge deletes them, each query in a
 * transaction of its own.
 */
public abstract class AbstractPurgeManager {

    public abstract Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds);

    /**
     * Deletes the rows of every purge query and returns how many were deleted.
     */
    public int purge(UserContext inUc, long inNowInMilliSeconds) {
        int count = 0;
        for (final Map.Entry<String, PurgeQuery> entry : getPurgeQueries(inUc, inNowInMilliSeconds).entrySet()) {
            final int[] deleted = new int[1];
            MessageCollector mc = new PersistenceTemplate(inUc).invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    List rows = getHibernateApi().findEntitiesByDomainQuery(entry.getValue().getDomainQuery());
                    for (Object row : rows) {
                        getHibernateApi().delete(row);
                    }
                    deleted[0] = rows.size();
                }
            });
            if (mc.hasError()) {
                LOGGER.error("Purge " + entry.getKey() + " failed: " + mc);
            } else {
                count += deleted[0];
            }
        }
        return count;
    }

    /**
     * The time the setting's number of days before now.
     */
    protected Date getCutoffDate(UserContext inUc, long inNowInMilliSeconds, Config inDaysToRetain) {
        return new Date(inNowInMilliSeconds - inDaysToRetain.getValue(inUc) * 24L * 60L * 60L * 1000L);
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractPurgeManager.class);
}
