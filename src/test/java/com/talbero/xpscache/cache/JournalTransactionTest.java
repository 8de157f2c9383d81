/*
 * Round-trips a journal transaction through Java serialization in memory, then checks that its
 * sequence number, its non-heartbeat state, its entry count and the order of its entries all come
 * back intact.
 */
package com.talbero.xpscache.cache;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

import junit.framework.TestCase;

public class JournalTransactionTest extends TestCase {

    public void testCarriesItsEntriesAndSequenceNumberThroughSerialization() throws Exception {
        XpsObject pool = new XpsObject(new XpsObjectMetadata(Originator.UNKNOWN, "", "", 0L, 9, 55L, "", 1), 4);
        pool.writeInt(7);
        JournalTransaction transaction = new JournalTransaction(41L,
                JournalObject.newJournalPutOperation(pool), JournalObject.newJournalRemoveOperation(pool.meta()));
        // The sequence number is set apart from the 41L given to the constructor, so reading back
        // 42 shows that the setter's value is the one carried through serialization.
        transaction.setSequenceNumber(42L);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which flushes its buffered bytes before
        // toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(transaction);
        }
        JournalTransaction read = (JournalTransaction) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(42L, read.getSequenceNumber());
        assertFalse(read.isHeartbeat());
        assertEquals(2, read.getSize());
        // Entries come back in constructor order, the put first and then the removal, as their
        // toString prefixes show.
        Iterator<JournalObject> entries = read.iterator();
        assertTrue(entries.next().toString().startsWith("[PUT "));
        assertTrue(entries.next().toString().startsWith("[REMOVE "));
    }
}
