/*
 * Builds a yard's in-memory XPS domain model from one of two sources. When DB caching or shadowing
 * is on, it reads the persisted cached-object table. Otherwise each mediator loads its entities
 * live through a thread pool. getDomainModel and getMiscObjects choose the source by that same
 * mode flag, and getTableIds reads the ids from the mediator array. populateXpsCacheObjectTable
 * fills the cached-object table in one persistence transaction: it runs every mediator's load,
 * converts the compiled yard, settings and berths tasks, then sets the context's ready flag from
 * the collected errors. All state is held in the message context passed to the constructor.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.business.model.XpsCachedObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class XpsDomainModelCacheInitializer implements IXpsDomainModelCacheInitializer {

    public XpsDomainModelCacheInitializer(IXpsMessageContext inXpsMessageContext) {
        _xpsMessageContext = inXpsMessageContext;
    }

    @Override
    @NotNull
    public IXpsMessageContext getXpsMessageContext() {
        return _xpsMessageContext;
    }

    @Override
    public List<Integer> getTableIds() {
        // The mediator array can hold null slots, and those are skipped, so the list has one id
        // per non-null mediator. getDomainModel uses a table id directly as an index into this
        // same array.
        IXpsMessageTaskConverter[] messageTaskConverters = getXpsMessageContext().getMediators();
        List<Integer> tableIdList = new ArrayList<Integer>();
        for (int i = 0; i < messageTaskConverters.length; i++) {
            if (messageTaskConverters[i] != null) {
                int tableId = messageTaskConverters[i].getTableId();
                tableIdList.add(tableId);
            }
        }
        return tableIdList;
    }

    @Override
    public Collection<XpsObject> getDomainModel(int inTableId) {
        // In DB-cache or shadowing mode, the objects are converted from the rows stored for this
        // yard, and no threads are started.
        if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
            return XpsCachedObject.convertToXpsObjects(inTableId, getXpsMessageContext().getYardPrimaryKey());
        }

        // A new pool of 8 threads is made for each call. It is shut down in the finally block, so
        // it closes even if loadDomainModel throws. shutdown stops new submissions but lets tasks
        // already submitted finish.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(8);
        CompletionService<Map<Object, XpsObject>> completionService = new ExecutorCompletionService<Map<Object, XpsObject>>(fixedThreadPool);
        // Precondition: inTableId must index a non-null slot of the mediator array.
        IXpsMediator mediator = getXpsMessageContext().getMediators()[inTableId];
        try {
            // The calling thread's user context is passed along, so the worker tasks run their
            // transactions under it.
            return mediator.loadDomainModel(completionService, XpsContextHelper.getThreadUserContext());
        } finally {
            fixedThreadPool.shutdown();
        }
    }

    @Override
    public void populateXpsCacheObjectTable() {
        // Only the DB-cache or shadowing mode keeps the cached object table; otherwise the cache
        // is loaded live and is ready at once.
        if (!getXpsMessageContext().isDbCacheOnOrShadowing()) {
            getXpsMessageContext().setIsReadyForCacheLoad(true);
            return;
        }
        LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("populateXpsCacheObjectTable", "Starting to populate the cache."));
        // The timer starts before the table is initialised. The report at the end therefore covers
        // the init, every mediator load and the three conversions.
        final CodeTimer ct = new CodeTimer(LOGGER, Level.WARN, 1000L);
        // Runs before any mediator loads. In this mode the loaders write each loaded set through
        // XpsCachedObject.maintainAll under this same yard key.
        XpsCachedObject.initCache(getXpsMessageContext().getYardPrimaryKey());
        UserContext userContext = getXpsMessageContext().getXpsUserContext();
        // The thread count is read from configuration in the context's user context and cast to
        // int. It sizes the one pool that every mediator shares in the loop below.
        int numThreads = (int) XpscacheConfig.XPS_CACHE_STARTUP_THREADS.getValue(userContext);
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(numThreads);
        final CompletionService<Map<Object, XpsObject>> completionService = new ExecutorCompletionService<Map<Object, XpsObject>>(fixedThreadPool);
        PersistenceTemplate pt = new PersistenceTemplate(getXpsMessageContext().getXpsUserContext());
        // A one-element array lets the anonymous callback record a failure. If several mediators
        // fail, each overwrites the slot, so only the last failure is rethrown.
        final BizFailure[] mediatorFailure = new BizFailure[1];
        // invoke hands back a message collector. Its error state, not a thrown exception, decides
        // readiness further down.
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                for (IXpsMediator mediator : getXpsMessageContext().getMediators()) {
                    if (mediator != null) {
                        // A failure in one mediator is caught and logged so the remaining
                        // mediators still load. The failure is thrown at the end of the callback,
                        // so it reaches the message collector and the yard is not ready.
                        try {
                            mediator.loadDomainModel(completionService, XpsContextHelper.getThreadUserContext());
                        } catch (Exception e) {
                            LOGGER.error(getXpsMessageContext().formMessage("populateXpsCacheObjectTable", "Failed with: " + e +
                                    " for mediator: " + mediator));
                            BizFailure bf = BizFailure.wrap(e);
                            mediatorFailure[0] = bf;
                            LOGGER.error(getXpsMessageContext().formMessage("populateXpsCacheObjectTable", '\n' +
                                    bf.getStackTraceString()));
                        }
                    }
                }

                // The three yard-level conversions run even after a mediator failure, and before
                // that failure is rethrown. They are not wrapped in a try, so an exception from
                // any of them ends the callback at that point.
                IYardMediator compiledYardMediator = getXpsMessageContext().getCompiledYardMediator();
                IYardMediator sparcsSettingsMediator = getXpsMessageContext().getSparcsSettingsMediator();
                IYardMediator berthsMediator = getXpsMessageContext().getBerthsMediator();

                IXpsMessageTask compiledYardTask = compiledYardMediator.createXpsMessageTask();
                IXpsMessageTask sparcsSettingsTask = sparcsSettingsMediator.createXpsMessageTask();
                IXpsMessageTask berthsTask = berthsMediator.createXpsMessageTask();
                
                compiledYardTask.convertUsingMediator();
                sparcsSettingsTask.convertUsingMediator();
                berthsTask.convertUsingMediator();
                if (mediatorFailure[0] != null) {
                    throw mediatorFailure[0];
                }
            }
        });

        // Reached only after invoke returns. Tasks already handed to the pool may finish, but no
        // new ones are accepted.
        fixedThreadPool.shutdown();

        LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("populateXpsCacheObjectTable", "Completed cache population."));
        LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("populateXpsCacheObjectTable", mc.hasError() ?
                "not READY as XpsCachedObject loading failed!" : "READY"));
        // Readiness is the inverse of the collector's error flag. A single failed mediator or
        // conversion leaves the yard not ready.
        getXpsMessageContext().setIsReadyForCacheLoad(!mc.hasError());

        ct.report("Cache upload.");
    }

    @Override
    public Collection<XpsObject> getMiscObjects() {
        // In DB-cache mode, the misc objects come from the stored table. Otherwise they are built
        // live from the yard below.
        if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
            return XpsCachedObject.getMiscObjects(getXpsMessageContext().getYardPrimaryKey());
        }
        Collection<XpsObject> miscObjects = new ArrayList<XpsObject>(2);
        IYardMediator compiledYardMediator = getXpsMessageContext().getCompiledYardMediator();
        IYardMediator sparcsSettingsMediator = getXpsMessageContext().getSparcsSettingsMediator();
        IYardMediator berthsMediator = getXpsMessageContext().getBerthsMediator();

        // The yard is loaded once and shared by all three mediators. Each forms its object with
        // the same "n4" argument, and the list holds them in the order compiled yard, settings,
        // berths.
        IXpsYard yard = getXpsMessageContext().loadYard();

        XpsObject yardFile = compiledYardMediator.formXpsObject(yard, "n4");
        XpsObject sparcsSettings = sparcsSettingsMediator.formXpsObject(yard, "n4");
        XpsObject berthsFile = berthsMediator.formXpsObject(yard, "n4");

        miscObjects.add(yardFile);
        miscObjects.add(sparcsSettings);
        miscObjects.add(berthsFile);

        return miscObjects;
    }

    /**
     * Fires the cached object loader quartz job under a name made unique
     * by the yard key and the current time.
     */
    @Override
    public void startXpsCachedObjectLoaderJob() {
        // The name joins the prefix, the yard key and the current milliseconds. For yard key 42 at
        // millis 5000 it is "xpsCacheObjectLoader.42.5000". Two calls for one yard in the same
        // millisecond would get the same name.
        String uniqueJobName = "xpsCacheObjectLoader." + getXpsMessageContext().getYardPrimaryKey().toString() +
                '.' + Long.toString((System.currentTimeMillis()));
        LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("startXpsCachedObjectLoaderJob",
                "Starting xpsCacheObjectLoader, quartz job name = " + uniqueJobName));
        QuartzJobDetail qj = new QuartzJobDetail(uniqueJobName, XpsCachedObjectLoaderJob.class);
        // The yard key goes into the job under the parameter name YARD_KEY.
        qj.setJobParm("YARD_KEY", getXpsMessageContext().getYardPrimaryKey());
        qj.fire();
    }

    private static final Logger LOGGER = Logger.getLogger(XpsDomainModelCacheInitializer.class);

    private IXpsMessageContext _xpsMessageContext;
}
