/*
 * Writes a collection of keyed cache objects to an output stream as Java object-stream data: an
 * int entry count, then for each entry its key as modified UTF-8 followed by the object's own
 * externalized form. The stream is flushed and then closed, which also closes the caller's stream;
 * a failure while closing is only logged, while a failure while writing propagates to the caller.
 */
package com.talbero.xpscache.util;

import com.talbero.xpscache.XpsObject;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Binary cache persister format.
 */
public final class BinaryCachePersisterFormat implements ICachePersisterFormat {

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(@NotNull OutputStream inOutputStream, @NotNull Collection<Map.Entry<String, XpsObject>> inEntries) throws IOException {

        ObjectOutputStream objectOutputStream = new ObjectOutputStream(inOutputStream);

        try {
            // The count is written first so a reader knows how many key/object pairs follow; an
            // empty collection produces just a zero count.
            objectOutputStream.writeInt(inEntries.size());
            for (Map.Entry<String, XpsObject> entry : inEntries) {
                final String key = entry.getKey();
                final XpsObject value = entry.getValue();
                objectOutputStream.writeUTF(key);
                value.writeExternal(objectOutputStream);
            }
            objectOutputStream.flush();
        } finally {
            try {
                objectOutputStream.close();
            } catch (IOException ioe) {
                LOGGER.error("Error closing stream: " + ioe.getMessage(), ioe);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(BinaryCachePersisterFormat.class);
}
