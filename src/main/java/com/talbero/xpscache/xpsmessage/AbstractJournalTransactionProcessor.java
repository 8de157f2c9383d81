/*
 * Applies received journal transactions to the domain model. Each journal object is handled in its
 * own persistence transaction, so one failure does not roll back the others. Bento objects are
 * parsed and passed to the context's bento processor. Other objects go to the mediator for their
 * table id, with retries and integration-error records supplied by the subclass. Successful puts
 * then refresh the cached XPS objects and notify an optional listener. Objects that still fail can
 * be undone at the end if the subclass's revertOnFailure() returns true, and all collaborators are
 * reached through the IXpsMessageContext given to the constructor.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.business.model.XpsCachedObject;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Base class apps can use to consume transaction messages.
 */
@SuppressWarnings({"WeakerAccess"})
public abstract class AbstractJournalTransactionProcessor implements IJournalTransactionProcessor {

  //
  // Constructor
  //

  public AbstractJournalTransactionProcessor(IXpsMessageContext inXpsMessageContext) {
    // The context is kept for the processor's whole life; every mediator, user context, bento
    // processor, listener and log prefix used below is obtained through it.
    _xpsMessageContext = inXpsMessageContext;
  }

  //
  // MessageConsumer Implementation
  //

  /**
   * Update the domain model with a journal transaction that was received.
   * The input JournalTransaction may contain several JournalObject elements.
   * Each will be persisted within an atomic transaction of its own.
   * However, if there are any failures and revertOnFailure() is true, then after all have been processed,
   * the non-bento ones that failed will be handed to the undoFailedJournalObject method.
   * The independent transactions means that one failure does not roll back
   * the valid ones.
   *
   * @param inJournalTransaction the payload of a message that was produced and committed previously
   */
  @Override
  public void updateDomainModel(JournalTransaction inJournalTransaction) {

    // The statistics bean is looked up on each call. It counts journal objects per transaction
    // here and put/delete events per object in processJournalXpsCommand.
    IXpsMessageStatistics statistics = (IXpsMessageStatistics) Roastery.getBean("xpsMessageStatistics");

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(getXpsMessageContext().formMessage("updateDomainModel", "Begin Journal Transaction: " + inJournalTransaction.toString()));
    }

    // Only failed non-bento objects are collected, because only those can be handed to a
    // mediator's undo.
    Collection<JournalObject> failedJournalObjects = new ArrayList<JournalObject>();
    int transactionSize = inJournalTransaction.getSize();

    // An empty transaction is logged and skipped, but control still reaches the undo step below
    // with an empty collection, so nothing is undone.
    if (transactionSize == 0) {
      LOGGER.info(getXpsMessageContext().formMessage("consume", "Received a transaction with no objects. seq=" + inJournalTransaction.getSequenceNumber()));
    } else {
      statistics.incrementJournalUpdates(transactionSize);

      // anyFailures only changes logging: after the first failure, later objects are logged at
      // WARN instead of DEBUG.
      boolean anyFailures = false;
      int journalObjectIndex = 0;
      for (Iterator iterator = inJournalTransaction.iterator(); iterator.hasNext(); ) {
        JournalObject aTransaction = (JournalObject) iterator.next();
        boolean success;

        if (anyFailures) {
          LOGGER.warn(getXpsMessageContext().formMessage("consume", String.format("[%d] Processing journal object in transaction with prior failures: %s", journalObjectIndex, aTransaction.toString())));
        } else {
          LOGGER.debug(getXpsMessageContext().formMessage("consume", String.format("[%d] Processing journal object: %s", journalObjectIndex, aTransaction.toString())));
        }
        try {
          // Reset before dispatching so that a BizFailure thrown in either branch leaves the
          // object counted as failed.
          success = false;

          if (aTransaction.isBento()) {
            success = processJournalBentoNotification(aTransaction, aTransaction.getBentoData());
          } else {
            // The table id selects the mediator. The same id is used again in
            // undoFailedJournalObjects to find the undo mediator.
            int xpsObjectTableId = aTransaction.getXpsTableId();
            IXpsMediator xpsCacheHandler = getXpsMessageContext().getMediator(xpsObjectTableId);

            // Every non-bento object is given DEFAULT_RETRY_TIME (one retry after 5 ms) unless the
            // subclass overrides it for the errors seen.
            success = processJournalXpsCommand(xpsCacheHandler, aTransaction, DEFAULT_RETRY_TIME, inJournalTransaction.getSequenceNumber());
          }
          if (!success) {
            LOGGER.error(getXpsMessageContext().formMessage("consume", "FAILED to process JournalObject " + aTransaction));
          }
        } catch (BizFailure e) {
          LOGGER.error(getXpsMessageContext().formMessage("consume", "FAILED to process JournalObject " + aTransaction + " due to BizFailure: " + e));
          success = false;
        }

        // A failed bento object is only logged and recorded as an integration error; it is never
        // added to the undo list.
        if ((!success) && (!aTransaction.isBento())) {
          anyFailures = true;
          failedJournalObjects.add(aTransaction);
        }

        ++journalObjectIndex;
      }

      LOGGER.debug(getXpsMessageContext().formMessage("consume", "End Journal Transaction: seq=" + inJournalTransaction.getSequenceNumber()));
    }

    // undo all failed JournalObjects
    if (revertOnFailure()) {
      // Undo runs after all objects were tried, so a failure never stops later objects of the same
      // transaction from being applied.
      undoFailedJournalObjects(failedJournalObjects);
    }

  }

  // Each failed object is undone in its own transaction. A BizFailure or SEVERE message for one
  // object is logged and the loop moves on to the next.
  private void undoFailedJournalObjects(Collection<JournalObject> inJournalObjects) {
    for (final JournalObject obj : inJournalObjects) {
      final int xpsObjectTableId = obj.getXpsTableId();

      LOGGER.debug(getXpsMessageContext().formMessage("undoFailedJournalObjects", String.format("Undoing journal object: %s", obj.getObject())));

      try {
        PersistenceTemplate pt = new PersistenceTemplate(getXpsMessageContext().getXpsUserContext());
        MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
          protected void doInTransaction() {
            // The subclass makes this processor's context current before any mediator touches the
            // database.
            setXpsAsDataSource();

            IXpsMediator mediator = getXpsMessageContext().getMediator(xpsObjectTableId);

            // A mediator may delegate undo to another table's mediator. The second lookup is made
            // only when the ids differ.
            int undoTableId = mediator.getUndoMediatorTableId();
            if (undoTableId != xpsObjectTableId) {
              mediator = getXpsMessageContext().getMediator(undoTableId);
            }

            mediator.undoFailedJournalObject(obj);
          }
        });

        // Only SEVERE messages count as a failed undo; warnings collected during the undo are
        // ignored.
        if (collector.getMessageCount(MessageLevel.SEVERE) > 0) {
          LOGGER.error(getXpsMessageContext().formMessage("undoFailedJournalObjects", "FAILED to undo JournalObject " + obj + " due to BizFailure: " + collector.toString()));
        }
      } catch (BizFailure e) {
        LOGGER.error(getXpsMessageContext().formMessage("undoFailedJournalObjects", "FAILED to undo JournalObject " + obj + " due to BizFailure: " + e));
      }
    }
  }

  // Parses the bento bytes into a BentoNode and processes it with the system user context. It
  // returns true unless the processor returned a collector that has errors.
  private boolean processJournalBentoNotification(final JournalObject inJournalObject, final byte[] inBentoData) {
    boolean success;

    DataInputStream in = new DataInputStream(new ByteArrayInputStream(inBentoData));
    MessageCollector lastKnownErrors = null;
    try {
      BentoNode node = new BentoNode(in);
      success = true;

      IBentoMessageProcessor bentoMessageProcessor = getXpsMessageContext().getBentoMessageProcessor();
      lastKnownErrors = bentoMessageProcessor.processBento(getXpsMessageContext().getSystemUserContext(), node);
    } catch (IOException ex) {
      LOGGER.error(ex);
    } finally {
      try {
        // The stream wraps an in-memory array, so a close failure is ignored.
        in.close();
      } catch (IOException e) {
      }
    }

    // A null collector counts as success, the same rule used for XPS commands.
    success = ((lastKnownErrors == null) || (!lastKnownErrors.hasError()));
    if (!success) {
      LOGGER.error(getXpsMessageContext().formMessage("processJournalBentoNotification", "BentoNode failed because of: " + lastKnownErrors));

      // The returned identifier is not kept, because bento objects are never retried.
      recordIntegrationError(lastKnownErrors, inJournalObject);
    }

    return success;
  }

  // Runs one attempt and, if it fails, records an integration error and retries. The update/delete
  // statistic is counted once per object, not per attempt, and any action other than put is
  // counted as a delete.
  private boolean processJournalXpsCommand(final IXpsMediator inXpsCacheHandler, final JournalObject inJournalObject, RetryTime inRetryTime, long inJournalTransactionSequenceNumber) {
    // Increase the number of xps object update/delete event counter.
    IXpsMessageStatistics statistics = (IXpsMessageStatistics) Roastery.getBean("xpsMessageStatistics");
    if (inJournalObject.isPut()) {
      statistics.incrementXpsUpdateEventCount();
    } else {
      statistics.incrementXpsDeleteEventCount();
    }

    boolean success;
    MessageCollector lastKnownErrors = persistJournalXpsCommand(inXpsCacheHandler, inJournalObject, inJournalTransactionSequenceNumber);
    success = ((lastKnownErrors == null) || (!lastKnownErrors.hasError()));

    if (!success) {
      // The integration error is recorded once, for the first failed attempt. The retry loop then
      // updates that same record after each later attempt.
      Object integrationError = recordIntegrationError(lastKnownErrors, inJournalObject);
      // a subclass may supply its own retry time for these errors
      RetryTime retryTime = overrideRetryTime(lastKnownErrors);
      if (retryTime == null) {
        retryTime = inRetryTime;
      }
      lastKnownErrors = retryProcessingJournalXpsCommand(lastKnownErrors, inXpsCacheHandler, inJournalObject, retryTime, inJournalTransactionSequenceNumber, integrationError);
    }

    // Recomputed because lastKnownErrors now holds the result of the last retry, not of the first
    // attempt.
    success = ((lastKnownErrors == null) || (!lastKnownErrors.hasError()));
    if (!success) {
      LOGGER.error(getXpsMessageContext().formMessage("processJournalXpsCommand", "JournalObject: " + inJournalObject + " - Transaction failed all attempts because of: " + lastKnownErrors));
    }

    return success;
  }

  /**
   * Lets a subclass replace the default retry time for the given errors.
   *
   * @param inLastKnownErrors the errors of the failed attempt
   * @return the retry time to use, or null to use the default one
   */
  protected RetryTime overrideRetryTime(MessageCollector inLastKnownErrors) {
    return null;
  }

  // Repeats the persist until it succeeds, the retries run out or the thread is interrupted, and
  // returns the collector of the last attempt. With the default RetryTime(1, 5), a failure sleeps
  // 5 ms, tries once more, and returns that second result.
  private MessageCollector retryProcessingJournalXpsCommand(MessageCollector inMessageCollector, IXpsMediator inXpsCacheHandler, JournalObject inJournalObject, RetryTime inRetryTime, long inJournalTransactionSequenceNumber, @NotNull Object inIntegrationError) {
    boolean success = false;
    int numFailures = 0;
    int numRetriesRemaining = inRetryTime.getNumRetries();
    long retrySleepMilliseconds = inRetryTime.getRetrySleepMilliseconds();

    MessageCollector retryMessageCollector;
    MessageCollector lastKnownErrors = inMessageCollector;
    // The interrupt check works with sleep(), which restores the interrupt flag, so an interrupted
    // thread leaves the loop after the current attempt.
    while (!success && numRetriesRemaining > 0 && !Thread.currentThread().isInterrupted()) {
      --numRetriesRemaining;
      ++numFailures;

      // numFailures counts attempts that already failed, so the first pass reports attempt #1
      // failed and, on success, attempt #2 succeeded.
      LOGGER.error(getXpsMessageContext().formMessage("processJournalXpsCommand", "JournalObject: " + inJournalObject + " - Transaction attempt #" + numFailures + " failed. Will try again after sleeping " + retrySleepMilliseconds + "ms."));

      sleep(retrySleepMilliseconds);
      retryMessageCollector = persistJournalXpsCommand(inXpsCacheHandler, inJournalObject, inJournalTransactionSequenceNumber);
      success = ((retryMessageCollector == null) || (!retryMessageCollector.hasError()));
      lastKnownErrors = retryMessageCollector;
      if (success) {
        LOGGER.warn(getXpsMessageContext().formMessage("processJournalXpsCommand", "JournalObject: " + inJournalObject + " - Transaction attempt #" + (1 + numFailures) + " succeeded."));
        // The subclass is told the outcome of every retry through the opaque value that
        // recordIntegrationError returned.
        updateIntegrationError(inIntegrationError, true);
      } else {
        updateIntegrationError(inIntegrationError, false);
      }

      //if failed, and the database was down, try again and be willing to wait indefinitely for the database to come back up
      if (!success && (!PersistenceUtils.isDatabaseAlive(getXpsMessageContext().getXpsUserContext()))) {
        LOGGER.error(getXpsMessageContext().formMessage("processJournalXpsCommand", "JournalObject: " + inJournalObject + " - Transaction attempt #" + numFailures + " failure was due to database outage. Will sleep here for an extra " +
                DATABASE_OUTAGE_RETRY_SLEEP_MILLISECONDS + "ms and try again."));
        // The loop sleeps retrySleepMilliseconds again before the next attempt, so the wait is
        // shortened by that amount. With the defaults, 30000 - 5 = 29995 ms here plus 5 ms at the
        // top of the loop makes 30000 ms between attempts.
        sleep(DATABASE_OUTAGE_RETRY_SLEEP_MILLISECONDS - retrySleepMilliseconds);
        // Giving back the retry means attempts that fail during an outage do not use up the
        // budget, so the loop keeps trying until the database answers or the thread is
        // interrupted.
        ++numRetriesRemaining;
      }
    }

    return lastKnownErrors;
  }

  /**
   * The subclass must provide a recordIntegrationError method. The returned value is opaque to the base class;
   * there is no interest in what it is - just an object so that the subclass can know which IntegrationError object
   * to update when a re-attempted update works, or fails.
   *
   * @param inLastKnownErrors the collector of error messages that were produced by the last/only update attempt
   * @param inJournalObject   the object for whose processing the errors were gathered
   * @return an identifier of the recorded IntegrationError
   */
  protected abstract Object recordIntegrationError(MessageCollector inLastKnownErrors, JournalObject inJournalObject);

  /**
   * The subclass must implement updateIntegrationError, as well. This method is invoked upon an input object that the
   * subclass supplied, after each re-attempted update.
   *
   * @param inIntegrationError non-null opaque value
   * @param inSuccess          true if trying again worked, false otherwise
   */
  protected abstract void updateIntegrationError(@NotNull Object inIntegrationError, boolean inSuccess);

  // Runs one put or delete in its own transaction and returns that transaction's collector. Tasks
  // produced by a put are posted only when that collector has no errors.
  private MessageCollector persistJournalXpsCommand(final IXpsMediator inXpsCacheHandler, final JournalObject inJournalObject, long inJournalTransactionSequenceNumber) {
    // A one-element array lets the anonymous callback hand the task map back out, since a local
    // variable it captures must stay final.
    @SuppressWarnings({"unchecked"})
    final Map<Object, IXpsMessageTask>[] tasks = new Map[1];

    PersistenceTemplate pt = new PersistenceTemplate(getXpsMessageContext().getXpsUserContext());
    MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        setXpsAsDataSource();

        if (LOGGER.isInfoEnabled()) {
          XpsObjectMetadata metadata = inJournalObject.getMetadata();
          if (metadata != null) {
            LOGGER.info("persistJournalXpsCommand: JournalObject received with JMS Group: " + metadata.getGroupId() + " action " + inJournalObject.getAction() + ": " + inJournalObject);
          }
        }

        // The subclass gets the user name from the put-or-remove metadata before the mediator
        // runs, so the change is made as that user.
        setThreadExternalUser(inJournalObject.getPutOrRemoveMetadata().getUserName());

        if (inJournalObject.isPut()) {
          tasks[0] = inXpsCacheHandler.processCacheUpdate(inJournalObject.getObject());
        } else if (inJournalObject.isDelete()) {
          inXpsCacheHandler.processCacheDelete(inJournalObject);
        } else {
          // An action that is neither put nor delete is only logged. Nothing is persisted and no
          // tasks are produced.
          LOGGER.error("persistJournalXpsCommand: JournalObject with inappropriate action " + inJournalObject.getAction() + ": " + inJournalObject);
        }
      }
    });

    if (!collector.hasError()) {
      if (tasks[0] != null) {
        // Tasks are posted after the update transaction has finished, in a separate transaction,
        // so maintaining the cache cannot roll back the update itself.
        postTasksToBridge(tasks[0]);
      }
    }

    // Messages are logged for every attempt, including retries, whether or not the attempt failed.
    logCollectedMessages("persistJournalXpsCommand", collector, inJournalObject, inJournalTransactionSequenceNumber);

    return collector;
  }

  // Refreshes the cached XPS objects inside a transaction, then passes the same task map to the
  // context's journal object listener. The listener is optional and is called outside that
  // transaction.
  private void postTasksToBridge(final Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
    PersistenceTemplate pt = new PersistenceTemplate(getXpsMessageContext().getXpsUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        setXpsAsDataSource();
        maintainXpsCacheObject(inXpsMessageTaskMap);
      }
    });

    IJournalObjectListener journalObjectListener = getXpsMessageContext().getJournalObjectListener();
    if (journalObjectListener != null) {
      journalObjectListener.postTasksOnJournalObjectUpdate(inXpsMessageTaskMap);
    }
  }

  private void maintainXpsCacheObject(final Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
    // Cached objects are maintained only when the database cache is on or shadowing. Otherwise the
    // tasks still reach the listener, but nothing is written here.
    if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
      Map<Object, XpsObject> xpsObjectMap = new HashMap<Object, XpsObject>();
      for (Object o : inXpsMessageTaskMap.entrySet()) {
        Map.Entry<Object, IXpsMessageTask> taskEntry = (Map.Entry<Object, IXpsMessageTask>) o;
        // Each task builds its XPS object. The map keeps the task map's keys, so there is one
        // object per task and all are maintained together for the context's yard key.
        xpsObjectMap.put(taskEntry.getKey(), taskEntry.getValue().formXpsObject());
      }
      XpsCachedObject.maintainAll(getXpsMessageContext().getYardPrimaryKey(), xpsObjectMap.values());
    }
  }

  // Translates each collected message to English and logs it, mapping SEVERE to ERROR, WARNING to
  // WARN and any other severity to INFO. An empty collector logs nothing.
  private void logCollectedMessages(String inCallerLabel, MessageCollector inCollector, JournalObject inJournalObject, long inJournalTransactionSequenceNumber) {
    if (inCollector.getMessageCount() != 0) {
      IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
      MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
      String objectLogDescription = "seq=" + inJournalTransactionSequenceNumber + " JournalObject: " + inJournalObject;
      Collection<UserMessage> messages = inCollector.getMessages();
      for (UserMessage message : messages) {
        MessageLevel severity = message.getSeverity();
        PropertyKey messageKey = message.getMessageKey();

        Level logLevel;
        if (severity == MessageLevel.SEVERE) {
          logLevel = Level.ERROR;
        } else if (severity == MessageLevel.WARNING) {
          logLevel = Level.WARN;
        } else {
          logLevel = Level.INFO;
        }
        LOGGER.log(logLevel, getXpsMessageContext().formMessage(inCallerLabel, "Persistence failure for " + objectLogDescription + " - Error collector message: " + messageTranslator.getMessage(messageKey, message.getParms())));
      }
    }
  }

  /**
   * @return the XpsMessageContext with which this processor is associated.
   */
  @Override
  public IXpsMessageContext getXpsMessageContext() {
    return _xpsMessageContext;
  }

  // An interrupt cuts the sleep short. The thread's interrupt status is restored so that the
  // caller can stop.
  private static void sleep(long inMilliseconds) {
    try {
      Thread.sleep(inMilliseconds);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  // Called inside each persist transaction, before the mediator runs, with the user name from the
  // journal object's put-or-remove metadata.
  protected abstract void setThreadExternalUser(String inUserName);

  /**
   * Make this processor's XpsMessageContext current before the current journal object is to be persisted.
   */
  protected abstract void setXpsAsDataSource();

  // Read once per journal transaction, after all its objects were tried. It decides whether the
  // failed non-bento objects are handed to their mediators' undo.
  protected abstract boolean revertOnFailure();

  //
  // Inner Classes
  //

  protected static final class RetryTime {
    /**
     * numRetries counts attempts after the first one. Zero or a negative value means the retry
     * loop never runs, and the sleep is spent before each retry.
     */
    public RetryTime(int inNumRetries, long inRetrySleepMilliseconds) {
      _numRetries = inNumRetries;
      _retrySleepMilliseconds = inRetrySleepMilliseconds;
    }

    public int getNumRetries() {
      return _numRetries;
    }

    public long getRetrySleepMilliseconds() {
      return _retrySleepMilliseconds;
    }

    int _numRetries;
    long _retrySleepMilliseconds;
  }

  //
  // Private Members
  //

  private IXpsMessageContext _xpsMessageContext;

  //
  // Class Members
  //

  private static final long DATABASE_OUTAGE_RETRY_SLEEP_MILLISECONDS = 30 * 1000; // 30 seconds
  private static final int JOURNAL_PERSISTENCE_RETRY_COUNT = 1;
  private static final long JOURNAL_PERSISTENCE_RETRY_SLEEP_MILLISECONDS = 5;
  // The default allows one retry after 5 ms. Only a database outage can extend this, and a
  // subclass can replace it per failure through overrideRetryTime.
  private static final RetryTime DEFAULT_RETRY_TIME = new RetryTime(JOURNAL_PERSISTENCE_RETRY_COUNT, JOURNAL_PERSISTENCE_RETRY_SLEEP_MILLISECONDS);
  private static final Logger LOGGER = Logger.getLogger(AbstractJournalTransactionProcessor.class);
}
