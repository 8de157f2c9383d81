/*
 * Base for journal entries: it holds a sequence number that subclasses set through the constructor
 * or the setter, and leaves isHeartbeat to each subclass.
 */
package com.talbero.xpscache.cache;

import java.io.Serializable;

/**
 * An entry of the cache journal, numbered by its sequence number.
 */
public abstract class AbstractJournalEntry implements Serializable {

	/**
	 * Leaves the sequence number at 0 until setSequenceNumber is called.
	 */
	protected AbstractJournalEntry() {
	}

	protected AbstractJournalEntry(long inSequenceNumber) {
		_sequenceNumber = inSequenceNumber;
	}

	public abstract boolean isHeartbeat();

	public long getSequenceNumber() {
		return _sequenceNumber;
	}

	public void setSequenceNumber(long inSequenceNumber) {
		_sequenceNumber = inSequenceNumber;
	}

	@Override
	public String toString() {
		return "seq=" + _sequenceNumber;
	}

	private long _sequenceNumber;

	private static final long serialVersionUID = 1L;
}
