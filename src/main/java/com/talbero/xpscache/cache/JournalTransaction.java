/*
 * Groups an ordered batch of JournalObject records under the sequence number handled by
 * AbstractJournalEntry and serializes them with custom hooks. The constructor and addJournalObject
 * append to an ArrayList in the given order, debug-logging each record, and iteration and
 * getJournalObjects expose that same list. On serialization the transaction writes a count
 * followed by each record's externalized form, and readObject rebuilds the list in that order.
 */
package com.talbero.xpscache.cache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnusedDeclaration")
public final class JournalTransaction extends AbstractJournalEntry implements Iterable<JournalObject> {

	/**
	 * No-arg constructor, for read-object
	 */
	public JournalTransaction() {
		// _journalObjects initialized where defined
		// No other fields
	}


	public JournalTransaction(long inSequenceNumber, @NotNull JournalObject... inJournalObjects) {
		super(inSequenceNumber);

		for (JournalObject journalObject : inJournalObjects) {
			addJournalObject(journalObject);
		}
	}


	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(super.toString());
		s.append(" TRANSACTION {");
		for (JournalObject journalObject : _journalObjects) {
			s.append(' ').append(journalObject.toString());
		}
		s.append(" }");
		return s.toString();
	}


	public void addJournalObject(@NotNull JournalObject inJournalObject) {
		_journalObjects.add(inJournalObject);
		LOGGER.debug(inJournalObject);
	}


	@Override
	public boolean isHeartbeat() {
		return false;
	}


	public int getSize() {
		return _journalObjects.size();
	}


	@NotNull
	@Override
	public Iterator<JournalObject> iterator() {
		return _journalObjects.iterator();
	}


	@Deprecated
	@NotNull
	public Iterator<JournalObject> getJournalObjectsIterator() {
		return iterator();
	}


	/**
	 * Returns the live list, not a copy, so changes made through it alter this transaction.
	 */
	@NotNull
	public Collection<JournalObject> getJournalObjects() {
		return _journalObjects;
	}


	/**
	 * No defaultWriteObject call is made; the list is written by hand as a count plus each
	 * record's writeExternal output, which readObject must consume in the same order.
	 */
	private void writeObject(ObjectOutputStream inOutputStream) throws IOException {
		try {
			int numJournalObjects = _journalObjects.size();
			inOutputStream.writeInt(numJournalObjects);

			for (JournalObject journalObject : _journalObjects) {
				journalObject.writeExternal(inOutputStream);
			}
		} catch (IOException e) {
			LOGGER.error("JournalTransaction.writeObject() IOException:", e);
			throw e;
		}
	}


	private void readObject(ObjectInputStream inInputStream) throws ClassNotFoundException, IOException {
		try {
			int numJournalObjects = inInputStream.readInt();
			// A negative count from a corrupt stream is rejected before any record is read.
			if (numJournalObjects < 0) {
				throw new IOException("JournalTransaction.readObject() invalid object count " + numJournalObjects + '.');
			}

			// Created here because deserialization does not run the field initializer, so the
			// field has no list before this point.
			_journalObjects = new ArrayList<>();

			for (int i = 0; i < numJournalObjects; i++) {
				JournalObject obj = new JournalObject();
				obj.readExternal(inInputStream);
				_journalObjects.add(obj);
			}
		} catch (IOException e) {
			LOGGER.error("JournalTransaction.readObject() IOException:", e);
			throw e;
		}
	}


	// Instance data
	private Collection<JournalObject> _journalObjects = new ArrayList<>();


	// Class data
	private static final long serialVersionUID = 1310702266141223126L;
	private static final Logger LOGGER = Logger.getLogger(JournalTransaction.class);

}
