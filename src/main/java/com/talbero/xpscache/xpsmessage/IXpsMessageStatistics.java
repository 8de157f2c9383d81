/*
 * Counters for one context's message traffic: Argo insert, update and delete events, XPS update
 * and delete events, journal updates, integration errors and the domain model size. Only some
 * counters have getters.
 */
package com.talbero.xpscache.xpsmessage;

/**
 * Counters of the message traffic of a context.
 */
public interface IXpsMessageStatistics {

	long getArgoUpdateEventCount();

	long getArgoInsertEventCount();

	long getJournalUpdatesCount();

	long getIntegrationErrorsRecorded();

	long getDomainModelCount();

	void incrementArgoDeleteEventCount();

	void incrementArgoInsertEventCount();

	void incrementArgoUpdateEventCount();

	/**
	 * Takes the size of the journal transaction rather than bumping the count by one.
	 */
	void incrementJournalUpdates(int inTransactionSize);

	void incrementXpsUpdateEventCount();

	void incrementXpsDeleteEventCount();

	void incrementIntegrationErrorsRecorded();

	void setDomainModelCount(int inSize);
}
