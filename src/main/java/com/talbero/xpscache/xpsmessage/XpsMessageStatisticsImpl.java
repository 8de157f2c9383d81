/*
 * Keeps per-context event counters in AtomicLong fields, so concurrent increments from different
 * threads are not lost. Each getter reads its counter's current value. Insert and delete events
 * also move the domain model count, which setDomainModelCount resets to the size of a full load.
 */
package com.talbero.xpscache.xpsmessage;

import java.util.concurrent.atomic.AtomicLong;

/**
 * @see IXpsMessageStatistics
 */
public class XpsMessageStatisticsImpl implements IXpsMessageStatistics {

  /**
   * {@inheritDoc}
   */
  public long getArgoUpdateEventCount() {
    return _argoUpdateEventCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getArgoInsertEventCount() {
    return _argoInsertEventCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getArgoDeleteEventCount() {
    return _argoDeleteEventCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getXpsUpdateEventCount() {
    return _xpsUpdateEventCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getXpsDeleteEventCount() {
    return _xpsDeleteEventCount.get();
  }


  /**
   * {@inheritDoc}
   */
  public long getJournalUpdatesCount() {
    return _journalUpdatesCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getIntegrationErrorsRecorded() {
    return _integrationErrorsCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public long getDomainModelCount() {
    return _domainModelCount.get();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementArgoDeleteEventCount() {
    // Also lowers the domain model count. Example: after setDomainModelCount(100), two inserts and
    // one delete give 101.
    _argoDeleteEventCount.incrementAndGet();
    _domainModelCount.decrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementArgoInsertEventCount() {
    // Also raises the domain model count, keeping it in step with objects added after the last
    // full load.
    _argoInsertEventCount.incrementAndGet();
    _domainModelCount.incrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementArgoUpdateEventCount() {
    _argoUpdateEventCount.incrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementJournalUpdates(int inTransactionSize) {
    // Adds the number of entries in the transaction rather than 1, so this counts updates, not
    // transactions.
    _journalUpdatesCount.addAndGet(inTransactionSize);
  }

  /**
   * {@inheritDoc}
   */
  public void incrementXpsUpdateEventCount() {
    _xpsUpdateEventCount.incrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementXpsDeleteEventCount() {
    _xpsDeleteEventCount.incrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void incrementIntegrationErrorsRecorded() {
    _integrationErrorsCount.incrementAndGet();
  }

  /**
   * {@inheritDoc}
   */
  public void setDomainModelCount(int inSize) {
    // Replaces the running value outright, discarding earlier insert and delete adjustments.
    _domainModelCount.set(inSize);
  }
  /**
   * Every counter starts at zero when the instance is created.
   */
  private AtomicLong _domainModelCount = new AtomicLong(0l);
  private AtomicLong _argoUpdateEventCount = new AtomicLong(0l);
  private AtomicLong _argoDeleteEventCount = new AtomicLong(0l);
  private AtomicLong _argoInsertEventCount = new AtomicLong(0l);
  private AtomicLong _journalUpdatesCount = new AtomicLong(0l);
  private AtomicLong _xpsUpdateEventCount = new AtomicLong(0l);
  private AtomicLong _xpsDeleteEventCount = new AtomicLong(0l);
  private AtomicLong _integrationErrorsCount = new AtomicLong(0l);
}
