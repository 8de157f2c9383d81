/*
 * Serves cache requests for a scope named by a site coordinate, looking up that scope's
 * IXpsMessageContext through IScopeAware on every call. Reads (domain model, table IDs, misc
 * objects) and task conversions each run inside a PersistenceTemplate transaction on an anonymous
 * or inner CarinaPersistenceCallback, whose result is read back after invoke returns; collector
 * errors are logged, not thrown. isReadyForCacheLoad combines the context's own readiness with the
 * n4-bound queue size and consumer count, and keeps per-coordinate waiting state in _lastWaiting
 * between calls. The network-node methods ignore the coordinate and delegate to one passive
 * NetworkNodeCacheManager.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.esb.message.ClientHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jetbrains.annotations.NotNull;

/**
 * @see IXpsMessageHandler
 */
public class XpsMessageHandler implements IXpsMessageHandler {

  //record the timestamp and n4 queue size when system needs to wait N4 processing.
  private Map<String, LastUpdateEntry> _lastWaiting = new HashMap<String, LastUpdateEntry>();

  /**
   * Function names passed to formMessage so each log line is tagged with the operation that
   * produced it.
   */
  private static final String FUNC_IS_N4_READY = "isN4Ready";
  private static final String FUNC_CONVERT_TASK = "convertTask";
  private static final String FUNC_CONVERT_ALL_TASKS = "convertAllTasks";
  private static final String FUNC_GET_DOMAIN_MODEL = "getDomainModel";
  private static final String FUNC_GET_TABLE_IDS = "getTableIds";
  private static final String FUNC_GET_MISC_OBJECTS = "getMiscObjects";

  /**
   * One minute, in milliseconds (1000 * 60 = 60,000).
   */
  private static final long MAX_WAITING_THRESHOLD_MS = 1000L * 60;
  private final NetworkNodeCacheManager _nodeManager;
  private final IScopeAware _scopeAware;

  /**
   * The node manager is created once here and shared by every site coordinate this handler serves.
   */
  public XpsMessageHandler(@NotNull final IScopeAware inScopeAware) {
    _scopeAware = inScopeAware;
    _nodeManager = NetworkNodeCacheManager.initPassive();
  }

  /**
   * Returns an empty list when the coordinate has no context; otherwise returns whatever the
   * callback gathered, even if the transaction reported errors.
   */
  public Collection<XpsObject> getDomainModel(String inSiteCoordinate, Integer inTableId) {
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      return Collections.emptyList();
    }

    // inTableId is unboxed into the callback's int parameter, so it must not be null here.
    final GetDomainModelCallback getDomainModelCallback = new GetDomainModelCallback(xpsMessageContext, inTableId);
    MessageCollector mc = new PersistenceTemplate(xpsMessageContext.getXpsUserContext()).invoke(getDomainModelCallback);

    // The callback field stays null if doInTransaction never assigned it, so null is replaced by
    // an empty list before counting.
    final Collection<XpsObject> xpsObjects = getDomainModelCallback.getXpsObjects() != null
            ? getDomainModelCallback.getXpsObjects() : Collections.<XpsObject>emptyList();

    if (mc.hasError()) {
      LOGGER.error(xpsMessageContext.formMessage(FUNC_GET_DOMAIN_MODEL, "Error while trying to obtain domain model for table: " + inTableId + " \n" + mc.toString()));
    }

    LogUtils.forceLogAtInfo(LOGGER, xpsMessageContext.formMessage(FUNC_GET_DOMAIN_MODEL, "Return XpsObjects, count <" + xpsObjects.size() + ">"));

    final IXpsMessageStatistics statistics = xpsMessageContext.getXpsMessageStatistics();
    // Overwrites the statistics' domain model count with this load's size; later insert and delete
    // events then adjust it from this baseline.
    statistics.setDomainModelCount(xpsObjects.size());
    return xpsObjects;
  }

  /**
   * Same pattern as getDomainModel: empty list for an unknown coordinate, errors logged, null
   * result turned into an empty list.
   */
  public List<Integer> getTableIds(String inSiteCoordinate) {
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      return Collections.emptyList();
    }
    GetTableIdsCallback getTableIdsCallback = new GetTableIdsCallback(xpsMessageContext);
    MessageCollector mc = new PersistenceTemplate(xpsMessageContext.getXpsUserContext()).invoke(getTableIdsCallback);

    if (mc.hasError()) {
      LOGGER.error(xpsMessageContext.formMessage(FUNC_GET_TABLE_IDS, "Error while trying to get table IDs:  \n" + mc.toString()));
    }

    final List<Integer> tableIds = getTableIdsCallback.getTableIds() != null
            ? getTableIdsCallback.getTableIds() : Collections.<Integer>emptyList();

    LogUtils.forceLogAtInfo(LOGGER, xpsMessageContext.formMessage(FUNC_GET_TABLE_IDS, "Return table Ids, count <" + tableIds.size() + ">"));
    return tableIds;
  }

  /**
   * An unknown coordinate is silently ignored; otherwise the transaction goes straight to the
   * context's journal transaction processor.
   */
  public void updateDomainModel(String inSiteCoordinate, JournalTransaction inJournalTransaction) {
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      return;
    }
    xpsMessageContext.getJournalTransactionProcessor().updateDomainModel(inJournalTransaction);
  }
  
  public Collection<XpsObject> getMiscObjects(String inSiteCoordinate) {
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      return Collections.emptyList();
    }

    // Declared outside the callback so the anonymous class can fill it and the caller can read it
    // after invoke returns.
    final Collection<XpsObject> miscObjects = new ArrayList<XpsObject>();
    final IXpsDomainModelCacheInitializer domainModelCacheInitializer = xpsMessageContext.getXpsDomainModelCacheInitializer();
    MessageCollector mc = new PersistenceTemplate(xpsMessageContext.getXpsUserContext()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        miscObjects.addAll(domainModelCacheInitializer.getMiscObjects());
      }
    });

    if (mc.hasError()) {
      LOGGER.error(xpsMessageContext.formMessage(FUNC_GET_MISC_OBJECTS, "Error while trying to get misc objects:  \n" + mc.toString()));
    }

    // Only three misc table IDs get a readable name for the log; any other table ID is logged as
    // "Unknown".
    for (final XpsObject miscObj : miscObjects) {
      String miscObjName = "Unknown";
      if (miscObj.getTableId() == XpsDbManagerId.BERTHS_FILE) {
        miscObjName = "berths.txt";
      } else if (miscObj.getTableId() == XpsDbManagerId.SPARCS_SETTINGS) {
        miscObjName = "sparcs settings.txt";
      } else if (miscObj.getTableId() == XpsDbManagerId.YARD_FILE) {
        miscObjName = "yard.nyd";
      }

      LogUtils.forceLogAtInfo(LOGGER, xpsMessageContext.formMessage(FUNC_GET_MISC_OBJECTS, "Return " + miscObjName));
    }

    return miscObjects;
  }

  /**
   * A missing context throws before the try block, so the in-progress flag is never set and
   * finally has nothing to clear; failures inside the transaction yield null.
   */
  public XpsObject convert(String inSiteCoordinate, final IXpsMessageTask inXpsMessageTask) {
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      throw new IllegalArgumentException("Null XpsMessageContext");
    }

    try {
      // Paired with the clear in finally, so the flag is reset whether conversion returns, fails
      // or throws.
      ClientHelper.markMuleTranslationProcessInProgress();

      // One-element holder because the anonymous callback can only capture final locals but must
      // hand back its result.
      final XpsObject[] xpsObject = new XpsObject[1];
      MessageCollector mc = new PersistenceTemplate(xpsMessageContext.getXpsUserContext()).invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          try {
            // Make sure we don't flush to the database
            HibernateApi.getInstance().setFlushMode(FlushMode.NEVER);

            xpsObject[0] = inXpsMessageTask.convert();

            // Runs only when convert returned without throwing; a thrown exception skips the
            // statistics update.
            inXpsMessageTask.updateStatistics();

          } catch (Exception e) {
            // The exception is swallowed here, so xpsObject[0] stays null and the caller receives
            // null.
            LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_TASK, "Error while converting a smart message to XpsMessageTask: " + inXpsMessageTask), e);
          }
        }
      });

      if (mc.hasError()) {
        LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_TASK, "Error while converting task: " + inXpsMessageTask + " \n" + mc.toString()));
      }

      return xpsObject[0];
    }catch (IllegalArgumentException e){
      LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_TASK, "Error while converting task: "), e);
      return null;
    } finally {
      ClientHelper.clearMuleTranslationProcessInProgress();
    }
  }

  /**
   * Converts each task in its own try, so one failing task does not stop the rest;
   * updateStatistics is not called on this path.
   */
  public Collection<XpsObject> convertAll(String inSiteCoordinate, final Collection<IXpsMessageTask> inXpsMessageTasks) {

    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      throw new IllegalArgumentException("Null XpsMessageContext");
    }

    try {
      ClientHelper.markMuleTranslationProcessInProgress();

      final Collection<XpsObject> xpsObjects = new ArrayList<XpsObject>();
      MessageCollector mc = new PersistenceTemplate(xpsMessageContext.getXpsUserContext()).invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          try {
            // Make sure we don't flush to the database
            HibernateApi.getInstance().setFlushMode(FlushMode.NEVER);

            for (IXpsMessageTask task : inXpsMessageTasks) {
              XpsObject xpsObject;
              try {
                xpsObject = task.convert();
              } catch (Exception e) {
                xpsObject = null;
                LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_TASK, "Error during translation process"), e);
              }

              // Null results are dropped, so the returned collection can be shorter than the input
              // and positions do not line up with the tasks.
              if (xpsObject != null) {
                xpsObjects.add(xpsObject);
              }
            }

          } catch (Exception e) {
            // Outer catch for failures outside the per-task conversion, such as setting the flush
            // mode or iterating the input.
            LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_ALL_TASKS, "Error during translation process"), e);
          }
        }
      });


      if (mc.hasError()) {
        LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_ALL_TASKS, "Error while converting task collection:  \n" + mc.toString()));
      }

      // Returns whatever was converted, even when the collector holds errors.
      return xpsObjects;
    } catch (IllegalArgumentException e) {
      LOGGER.error(xpsMessageContext.formMessage(FUNC_CONVERT_ALL_TASKS, "Error while converting task: "), e);
      return null;
    } finally {
      ClientHelper.clearMuleTranslationProcessInProgress();
    }
  }

  private Integer[] getTableIds(final Collection<IXpsMessageTask> inXpsMessageTasks) {
    Integer[] tableIds = new Integer[inXpsMessageTasks.size()];
    int i = 0;
    for (IXpsMessageTask task : inXpsMessageTasks) {
      tableIds[i++] = task.getXpsMessageTaskConverter().getTableId();
    }
    return tableIds;
  }

  /*
    If there are n4 consumers and messages in the n4-bound queue, wait for the threshold time, then check whether
    the queue size is reduced. If reduced, the queue is still being processed, so continue to wait.
    If the size stays the same after the threshold, messages seem to hang and the context is treated as ready.
   */
  public BooleanTriStateEnum isReadyForCacheLoad(String inSiteCoordinate) {
    // Tri-state result: TRUE means ready, FALSE means the scope cannot become ready, and NULL
    // means the caller should ask again later.
    IXpsMessageContext xpsMessageContext = getXpsMessageContext(inSiteCoordinate);
    if (xpsMessageContext == null) {
      // With no context, the lifecycle service decides: once it has initialized, a missing context
      // is final (FALSE); before that it may still appear (NULL).
      ILifecycleService xpsContextService = (ILifecycleService)PortalApplicationContext.getBean("xpsMessageContextLifecycleService");

      if(xpsContextService.hasInitialized()){
        LOGGER.error("xpsMessageContext is found null for scope <"+ inSiteCoordinate + ">");
        return BooleanTriStateEnum.FALSE;
      }else {
        LOGGER.warn("xpsMessageContext is still null for scope <" + inSiteCoordinate + ">, system is waiting for " +
                "XpsMessageContextLifecycleService to get initialized");
        return BooleanTriStateEnum.NULL;
      }
    }
    // Queue checks run only when the context itself reports TRUE; FALSE or NULL from the context
    // falls through to the bottom and clears any waiting entry.
    BooleanTriStateEnum isReady = xpsMessageContext.isReadyForCacheLoad();
    if(BooleanTriStateEnum.TRUE.equals(isReady)){
      long queueSize = ESBServerHelper.getBridgeQueueSize(inSiteCoordinate);
      long consumerSize =  ESBServerHelper.getConsumerCountSize(inSiteCoordinate);
      // Messages with no consumers mean indefinite waiting; no timer entry is created, so the
      // one-minute limit does not apply.
      if (queueSize > 0 && consumerSize == 0) {
        LOGGER.warn(xpsMessageContext.formMessage(FUNC_IS_N4_READY, "There is no N4 cluster nodes to process the n4-bound queue for scope " + inSiteCoordinate
                + ".  System is waiting for the n4-bound queue to be completely processed."));
        return BooleanTriStateEnum.NULL;
      } else if (queueSize > 0 && consumerSize > 0) {
        // Consumers exist: the first wait records the start time and queue size, and later calls
        // compare against them.
        LastUpdateEntry entry = _lastWaiting.get(inSiteCoordinate);
        if(entry == null){
          // this is the first time that the system wait for n4.
          _lastWaiting.put(inSiteCoordinate, new LastUpdateEntry(new Date(), new Long(queueSize)));
          LOGGER.warn(xpsMessageContext.formMessage(FUNC_IS_N4_READY, "There are " + consumerSize + " N4 cluster nodes " +
                  "to process the n4-bound queue for scope " + inSiteCoordinate +
                  ".  System is waiting for the n4-bound queue to be completely processed. Size: " + queueSize));
          return BooleanTriStateEnum.NULL;
        }else{
          Date now = new Date();
          // within the threshold of time?
          if(now.getTime() - entry.getLastTime().getTime() < MAX_WAITING_THRESHOLD_MS){
            LOGGER.warn(xpsMessageContext.formMessage(FUNC_IS_N4_READY, "There are " + consumerSize + " N4 cluster nodes " +
                    "to process the n4-bound queue for scope " + inSiteCoordinate +
                    "System is waiting for the n4-bound queue to be completely processed.  Size: " + queueSize));
            return BooleanTriStateEnum.NULL;
          }else{
            //queue size reduced?
            if(entry.getLastQueueSize() > queueSize) {
              LOGGER.warn(xpsMessageContext.formMessage(FUNC_IS_N4_READY, "There are " + consumerSize + " N4 cluster nodes " +
                      "to process the n4-bound queue for scope " + inSiteCoordinate +
                      "System is waiting for the n4-bound queue to be completely processed.  Size: " + queueSize));
              entry.setLastQueueSize(queueSize);
              _lastWaiting.put(inSiteCoordinate, entry);
              return BooleanTriStateEnum.NULL;
            }else{
              LOGGER.warn(xpsMessageContext.formMessage(FUNC_IS_N4_READY, "There are " + consumerSize + " N4 cluster nodes " +
                      "to process the n4-bound queue for scope " + inSiteCoordinate +
                      "Size: " + queueSize +
                      "  Messages seem hanging in queue after time threshold.  Continue operation."));
            }
          }
        }
      }
    }

    // Reached when ready, when the queue is empty, when the queue looks hung, or when the context
    // is not TRUE; clearing the entry makes the next wait start a fresh minute.
    _lastWaiting.remove(inSiteCoordinate);
    LogUtils.forceLogAtInfo(LOGGER, xpsMessageContext.formMessage(FUNC_IS_N4_READY, "Return " + isReady.getKey()));
    return isReady;
  }

  public IXpsMessageContext getXpsMessageContext(String inSiteCoordinate) {
    return _scopeAware.getXpsMessageContext(inSiteCoordinate);
  }

  /**
   * Holds the table IDs so they can be read after PersistenceTemplate.invoke returns; getTableIds
   * gives null until doInTransaction has run.
   */
  private class GetTableIdsCallback extends CarinaPersistenceCallback {

    private IXpsMessageContext _xpsMessageContext;
    private List<Integer> _tableIds;

    GetTableIdsCallback(IXpsMessageContext inXpsMessageContext) {
      _xpsMessageContext = inXpsMessageContext;
    }

    @Override
    protected void doInTransaction() {
      _tableIds = _xpsMessageContext.getXpsDomainModelCacheInitializer().getTableIds();
    }

    public List<Integer> getTableIds() {
      return _tableIds;
    }
  }

  /**
   * Same holder pattern as GetTableIdsCallback, loading one table's domain model inside the
   * transaction.
   */
  private class GetDomainModelCallback extends CarinaPersistenceCallback {

    private IXpsMessageContext _xpsMessageContext;
    private Collection<XpsObject> _xpsObjects;
    private int _tableId;

    GetDomainModelCallback(IXpsMessageContext inXpsMessageContext, int inTableId) {
      _xpsMessageContext = inXpsMessageContext;
      _tableId = inTableId;
    }

    @Override
    protected void doInTransaction() {
      _xpsObjects = _xpsMessageContext.getXpsDomainModelCacheInitializer().getDomainModel(_tableId);
    }

    public Collection<XpsObject> getXpsObjects() {
      return _xpsObjects;
    }
  }

  @Override
  public Collection<NetworkNode> getAllNetworkNodes(String inSiteCoordinate) {
    // The coordinate is unused; all nodes come from the single manager created in the constructor.
    return getNodeMngr().getAllNodes();
  }

  @Override
  public Serializable registerOrUpdateNode(String inSiteCoordinate, final Long inScopeLevel, final Long inScopeGkey, final FieldChanges inChanges) {
    return getNodeMngr().registerOrUpdateNode(inScopeLevel, inScopeGkey, inChanges);
  }


  @Override
  public void deregisterNetworkNode(String inSiteCoordinate, @NotNull final String inKey) {
    getNodeMngr().deregisterNode(inKey);
  }

  private NetworkNodeCacheManager getNodeMngr() {
    return _nodeManager;
  }

  /**
   * Waiting state for one coordinate: when waiting on the n4-bound queue began, and the queue size
   * last seen after the threshold.
   */
  class LastUpdateEntry{
    private Date _lastWaitingTimestamp;
    private long _queueSizeInLastTimestamp;
    /**
     * inQueueSize is unboxed into a long field, so it must not be null.
     */
    LastUpdateEntry(Date inTime, Long inQueueSize){
      _lastWaitingTimestamp = inTime;
      _queueSizeInLastTimestamp = inQueueSize;
    }
    Date getLastTime(){ return _lastWaitingTimestamp;}
    long getLastQueueSize() { return _queueSizeInLastTimestamp;}
    void setLastQueueSize(long inQueueSize) { _queueSizeInLastTimestamp = inQueueSize;}
  }

  private static final Logger LOGGER = Logger.getLogger(XpsMessageHandler.class);
}
