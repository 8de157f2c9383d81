package com.talbero.xpscache.util;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.constants.XpsTableId;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * For text summary logging.
 *
 */
public class TextSummaryCachePersisterFormat implements ICachePersisterFormat {

	@Override
	public void write(@NotNull final OutputStream inOutputStream, @NotNull Collection<Map.Entry<String, XpsObject>> inEntries)
	throws IOException {
		// Buffered, so output reaches inOutputStream only when it is flushed after the last line.
		final Writer out = new BufferedWriter(new OutputStreamWriter(inOutputStream, "UTF-8"));
		try {
            // Produce info about what got persisted, for diagnostics.
            final List<TableInfo> tableInfos = new ArrayList<TableInfo>();
            // There is one entry per table id from 0 to 124, so the list index equals the table
            // id. An object whose table id lies outside that range (such as the yard file, 10000)
            // counts only in the totals.
            for (int i = 0; i <= 124; i++) {
                tableInfos.add(new TableInfo(i));
            }
            int totalNumObjects = 0;
            // Declared long because the byte total over all objects can exceed int range.
            long totalObjectsSize = 0;
            for (Map.Entry<String, XpsObject> entry : inEntries) {
                final XpsObject obj = entry.getValue();
                totalNumObjects++;
                totalObjectsSize += obj.size();
                final TableInfo tableInfo = obj.getTableId() < tableInfos.size() ? tableInfos.get(obj.getTableId()) : null;
                if (tableInfo != null) {
                    tableInfo.addObject(obj);
                }
            }
            out.write("---- Begin Objects cache summary ----\n");
            out.write("  TOTAL #Objects: " + totalNumObjects + ", #ObjectBytes: " + totalObjectsSize + "\n");
            // Every table is listed, including those with no objects.
            for (TableInfo tableInfo : tableInfos) {
                out.write("  TABLE " + tableInfo._tableId + " " + XpsTableId.toString(tableInfo._tableId) + " #Objects: " + tableInfo._numObjects + ", #ObjectBytes: " + tableInfo._sizeOfObjects + "\n");
            }
            out.write("---- End Objects cache summary ----\n");
            out.flush();

		} finally {
			// Closing also closes inOutputStream. A close failure is only logged, while an
			// IOException from the writes above still propagates.
			try {	// Close the output stream, but never throw if error during close.
				out.close();
			} catch (IOException ioe) {
				LOGGER.error("Error closing stream: " + ioe.getMessage(), ioe);
			}
		}
	}

	// ----------------------------------------------------
	// Inner class
	// ----------------------------------------------------

	/**
	 * Per-table info class.
	 */
	private static class TableInfo {
        public final int _tableId;
        public int _numObjects;
        public long _sizeOfObjects;

        private TableInfo(final int inTableId) {
            _tableId = inTableId;
            _numObjects = 0;
            _sizeOfObjects = 0;
        }

        private void addObject(@NotNull final XpsObject inObj) {
            _numObjects++;
            _sizeOfObjects += inObj.size();
        }
    }

	// ----------------------------------------------------
	// Members
	// ----------------------------------------------------

	private static final Logger LOGGER = Logger.getLogger(TextSummaryCachePersisterFormat.class);
}
