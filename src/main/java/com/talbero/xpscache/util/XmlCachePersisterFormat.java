/*
 * Serializes a collection of keyed cache entries as one UTF-8 XML document, placing each object's
 * Bento form in an entry element under a root entries element. The Bento form comes from the
 * converter that XpsTableIdMapping returns for the object's table id.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.constants.XpsTableId;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;

public final class XmlCachePersisterFormat
        implements ICachePersisterFormat
{

    /**
     * Write the cache entries to the specified OutputStream as UTF-8 XML.
     *
     * @param inOutputStream   the OutputStream to write into.
     * @param inEntries        the cache entries to write out.
     * @throws IOException if writing to the stream fails
     */
    @Override
    public void write(@NotNull final OutputStream inOutputStream,
                      @NotNull final Collection<Map.Entry<String,XpsObject>> inEntries)
            throws IOException
    {
        // Pretty formatting applies only to each Bento element; the declaration, the root tag and
        // the entry tags are written as raw text around it.
        final XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
	    Writer out = new BufferedWriter(new OutputStreamWriter(inOutputStream, "UTF-8"));

        try {
            out.write("<?xml version='1.0' encoding='UTF-8'?>\n");
            out.write("<entries>\n");
            // If a converter throws partway through, the loop stops and the finally block still
            // flushes what was already written, so the output then has no closing entries tag.
            for (Map.Entry<String, XpsObject> entry : inEntries) {
                StringBuilder sb = new StringBuilder();
                final String key = entry.getKey();
                final XpsObject obj = entry.getValue();
                String tableId = XpsTableId.toString(obj.getTableId());
                // The key is escaped for use inside a quoted attribute; a null key is formatted as
                // the text null.
                sb.append(String.format("<entry key=\"%s\">%n", key == null ? null : xout.escapeAttributeEntities(key)));
                final BentoNode bentoNode = XpsTableIdMapping.getBentoConverter(obj.getTableId()).toBento(obj);
                sb.append(xout.outputString(bentoNode.toXmlElement()));
                sb.append("\n</entry>\n");
                out.write(sb.toString());

                if (obj.getTableId() == 47) {
                    LOGGER.info(tableId);
                }

            }

            out.write("</entries>\n");
            out.flush();
        } finally {
            // Closing the writer also flushes and closes the caller's stream; a close failure is
            // logged and not rethrown, so it does not hide an exception thrown from the loop.
            try {
	            out.close();
            } catch (IOException ioe) {
                LOGGER.error("Error closing stream: " + ioe.getMessage(), ioe);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(XmlCachePersisterFormat.class);
}
