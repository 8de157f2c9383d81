/*
 * Tests CachePersister on maps of XpsObjects: reading an XML dump, writing XML, binary, text
 * summary or gzip, and reading the binary back. The format is chosen from the file name by
 * CachePersisterFormatFactory. It also checks that a failing stream makes every format throw. The
 * class is a JUnit 3 TestCase, so the TemporaryFolder is not applied as a rule. setUp and tearDown
 * create and delete it by hand. readDump wraps records in an entities root, writes them to a fresh
 * temp file and reads them into a new map.
 */
package com.talbero.xpscache.util;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.AbstractXpsCacheObjectTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;

public class CachePersisterTest extends TestCase {

    /**
     * Created in setUp and deleted in tearDown, so every test gets an empty folder.
     */
    public TemporaryFolder _folder = new TemporaryFolder();

    /** A group (table 30) whose privileges are a list of two entries, as the cache XML dump holds it. */
    private static final String GROUP = "<Group gkey=\"0\" tableId=\"30\" pkey=\"601\" recordIndex=\"1\" objectVersion=\"1\" name=\"PLANNERS\">"
            + "<privileges><privilege code=\"YARD\" privilege=\"5\" locked=\"true\"/><privilege code=\"VESSEL\" privilege=\"3\" locked=\"false\"/></privileges></Group>";

    @Override
    protected void setUp() throws Exception {
        _folder.create();
    }

    @Override
    protected void tearDown() {
        _folder.delete();
    }

    private Map<String, XpsObject> readDump(String inRecords) throws Exception {
        File dump = _folder.newFile();
        // The records go inside one entities root under an XML 1.1 declaration, the shape
        // readCacheFromXmlDumpFile reads.
        FileUtils.writeStringToFile(dump, "<?xml version=\"1.1\"?>\n<entities>" + inRecords + "</entities>", "UTF-8");
        Map<String, XpsObject> cache = new HashMap<>();
        new CachePersister().readCacheFromXmlDumpFile(cache, dump);
        return cache;
    }

    public void testReadsXmlDumpWritesBinaryAndReadsItBackWritesSummaryAndXmlExport() throws Exception {
        File dump = _folder.newFile("dump.xml");
        FileUtils.writeStringToFile(dump, "<?xml version=\"1.1\"?>\n<entities>"
                + AbstractXpsCacheObjectTest.shipVisitXml("CMA CGM JAGUAR", 0)
                + "<Pool gkey=\"0\" pkey=\"-5\" tableId=\"-5\" recordIndex=\"4\" objectVersion=\"1\" name=\"BAD\"/>" // skipped
                + "</entities>", "UTF-8");
        CachePersister persister = new CachePersister();
        Map<String, XpsObject> cache = new HashMap<>();
        persister.readCacheFromXmlDumpFile(cache, dump);
        // The Pool record with table id -5 is dropped, so only the ship visit is in the map.
        assertEquals(1, cache.size());

        File export = _folder.newFile("export.xml");
        persister.writeObjectCacheToFile(cache, export, CachePersisterFormatFactory.create(export.getName()));
        assertTrue(FileUtils.readFileToString(export, "UTF-8").contains("CMA CGM JAGUAR"));

        // Adds the yard file as a second object, with table id 10000, so the binary round trip and
        // the summary cover it too.
        MiscCacheHelper.putYardFile(new byte[] {1, 2, 3}, Originator.UNKNOWN, "test", cache);
        File binary = _folder.newFile("cache.dump");
        persister.writeObjectCacheToFile(cache, binary);
        Map<String, XpsObject> readBack = new HashMap<>();
        persister.readCacheFromFile(readBack, binary);
        // Only the key sets are compared. Of the values, only the yard file's bytes are checked.
        assertEquals(cache.keySet(), readBack.keySet());
        assertArrayEquals(new byte[] {1, 2, 3}, MiscCacheHelper.getYardFile(readBack));

        // The yard file's table id (10000) lies beyond the per-table list of the summary.
        File summary = _folder.newFile("summary.txt");
        persister.writeObjectsSummaryToTextFile(readBack, summary);
        String text = FileUtils.readFileToString(summary, "UTF-8");
        // The total counts both objects, the yard file included.
        assertTrue(text.contains("TOTAL #Objects: 2"));
        // (?s) lets .* span lines, while [^\n]* keeps the match inside the TABLE 12 line up to
        // "#Objects: 1,".
        assertTrue(text.matches("(?s).*TABLE 12 [^\n]* #Objects: 1,.*"));
    }

    public void testXmlExportOfAnObjectWithAListHoldsItsEntries() throws Exception {
        File export = _folder.newFile("export.xml");
        new CachePersister().writeObjectCacheToFile(readDump(GROUP), export, CachePersisterFormatFactory.create(export.getName()));
        // The entries and their fields are named by index, in the XML name encoding: "0" as "_x0030_".
        List<?> privileges = new SAXBuilder().build(export).getRootElement().getChild("entry").getChild("Group").getChild("_privileges").getChildren();
        // The group's two privilege entries become two elements under _privileges. Entry 1 holds
        // VESSEL in its field 0.
        assertEquals(2, privileges.size());
        assertEquals("VESSEL", ((Element) privileges.get(1)).getAttributeValue("_x0030_"));
    }

    /**
     * Each of the three formats writes into a stream that fails after 4 bytes and must pass the
     * IOException up. fail names the format that did not throw.
     */
    public void testWriteToAFullDiskFails() throws Exception {
        Map<String, XpsObject> cache = readDump(GROUP);
        for (ICachePersisterFormat format : new ICachePersisterFormat[] {new XmlCachePersisterFormat(), new BinaryCachePersisterFormat(), new TextSummaryCachePersisterFormat()}) {
            // a disk with room for the 4 bytes of the binary stream's header
            OutputStream fullDisk = new OutputStream() {
                // Counts bytes across all calls. Once the total passes 4, every write throws,
                // including a first write longer than 4 bytes.
                private int _written;

                @Override
                public void write(int inByte) throws IOException {
                    // Single-byte writes go through the array overload, so they are counted too.
                    write(new byte[] {(byte) inByte}, 0, 1);
                }

                @Override
                public void write(byte[] inBytes, int inOffset, int inLength) throws IOException {
                    _written += inLength;
                    if (_written > 4) {
                        throw new IOException("No space left on device");
                    }
                }
            };
            try {
                new CachePersister().writeObjectCacheToStream(cache, fullDisk, format);
                fail(format.getClass().getSimpleName());
            } catch (IOException expected) {
            }
        }
    }

    /**
     * The .gz name must give the same output as the plain name, only gzipped. Decompressing it
     * must yield exactly the plain file's bytes.
     */
    public void testGzNameWritesAGzipOfWhatThePlainNameGets() throws Exception {
        Map<String, XpsObject> cache = readDump(GROUP);
        File plain = _folder.newFile("cache.dump");
        File compressed = _folder.newFile("cache.dump.gz");
        new CachePersister().writeObjectCacheToFile(cache, plain, CachePersisterFormatFactory.create(plain.getName()));
        new CachePersister().writeObjectCacheToFile(cache, compressed, CachePersisterFormatFactory.create(compressed.getName()));
        // Try-with-resources closes the file stream that the GZIPInputStream reads from.
        try (FileInputStream in = new FileInputStream(compressed)) {
            assertArrayEquals(FileUtils.readFileToByteArray(plain), IOUtils.toByteArray(new GZIPInputStream(in)));
        }
    }
}
