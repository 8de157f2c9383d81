package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.cache.JournalTransaction;

/**
 * Applies a journal transaction to the domain model.
 */
public interface IJournalTransactionProcessor {

	void updateDomainModel(JournalTransaction inJournalTransaction);

	IXpsMessageContext getXpsMessageContext();
}
