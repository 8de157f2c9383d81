/*
 * Fetches one bucket of entities by gkey in its own persistence transaction and converts them to
 * XpsObjects in a fresh map. By default the keys go to the mediator in batches sized by
 * XPS_LOADER_MAX_BATCH_SIZE. Setting the system property turnOffBatching to true loads them one
 * key at a time instead. If the message collector reports an error, the error is logged and the
 * map built so far is still returned, so the caller gets a partial or empty map rather than an
 * exception.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jetbrains.annotations.NotNull;

/**
 * This task will fetch the entities identified by the gkeys
 * from the database and place them into a Map and return them.
 */
public class XpsDomainModelLoaderTask implements Callable<Map<Object, XpsObject>> {

    public XpsDomainModelLoaderTask(UserContext inUc, @NotNull IXpsMediator inMediator, @NotNull List<Serializable> inEntityGkeys) {
        // The template is bound to the submitter's user context, so the transaction runs under
        // that context on whichever worker thread calls call().
        _pt = new PersistenceTemplate(inUc);
        _mediator = inMediator;
        // The keys are copied, so later changes to the caller's list do not affect this task.
        _entityGkeys = new LinkedList<Serializable>(inEntityGkeys);
    }

    @Override
    public Map<Object, XpsObject> call() {
        final Map<Object, XpsObject> map = new HashMap<Object, XpsObject>();
        final HibernateApi hibernateInstance = HibernateApi.getInstance();
        final CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // With FlushMode.MANUAL, Hibernate flushes the session only when asked to, not
                // before queries or at commit.
                getHibernateApi().setFlushMode(FlushMode.MANUAL);
                if (!isBatchLoadingTurnedOff()) {
                    // Precondition: every gkey must be a Long, or storing it into the Long array
                    // throws ArrayStoreException.
                    Long[] keyArray = _entityGkeys.toArray(new Long[_entityGkeys.size()]);
                    // The loader's buckets hold 200 keys, which is below this batch size of 1000.
                    BatchKeys<Serializable> br = new BatchKeys<Serializable>(keyArray, XPS_LOADER_MAX_BATCH_SIZE);
                    Iterator iterator = br.iterator();
                    while (iterator.hasNext()) {
                        Serializable[] batchGkeys = (Serializable[]) iterator.next();
                        List<Entity> entities = _mediator.batchLoadEntity(hibernateInstance, batchGkeys);
                        _mediator.putEntitiesToMap(entities, map, "n4.loader");
                    }
                } else {
                    for (Serializable entityKey : _entityGkeys) {
                        Entity entity = _mediator.loadEntity(hibernateInstance, entityKey);
                        _mediator.putEntityToMap(entity, map, "n4.loader");
                    }
                }
            }

        };
        MessageCollector mc = _pt.invoke(callback);
        if (mc.hasError()) {
            // The messages are rendered with the user context of the currently bound transaction
            // parameters.
            TransactionParms parms = TransactionParms.getBoundParms();
            UserContext uc = parms.getUserContext();
            LOGGER.error(_mediator.formMessage("XpsDomainModelLoaderTask", " : Mediator for " +
                    XpsDbManagerId.getTableName(_mediator.getTableId()) + " failed loading because:") +
                    mc.toLoggableString(uc));
        }
        return map;
    }

    private static boolean isBatchLoadingTurnedOff() {
        // parseBoolean is true only for "true" in any case. An unset property gives null and
        // therefore false, so batching is on by default.
        return Boolean.parseBoolean(System.getProperty("turnOffBatching"));
    }

    private static final Logger LOGGER = Logger.getLogger(XpsDomainModelLoaderTask.class);
    private PersistenceTemplate _pt;
    private IXpsMediator _mediator;
    private List<Serializable> _entityGkeys;

    public static final int XPS_LOADER_MAX_BATCH_SIZE = 1000;
}
