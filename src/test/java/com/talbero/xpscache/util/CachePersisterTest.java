package com.talbero.xpscache.util;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.AbstractXpsCacheObjectTest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class CachePersisterTest {

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void readsXmlDumpWritesBinaryAndReadsItBackWritesSummaryAndXmlExport() throws Exception {
        File dump = _folder.newFile("dump.xml");
        FileUtils.writeStringToFile(dump, "<?xml version=\"1.1\"?>\n<entities>"
                + AbstractXpsCacheObjectTest.shipVisitXml("CMA CGM JAGUAR", 0)
                + "<Pool gkey=\"0\" pkey=\"-5\" tableId=\"-5\" recordIndex=\"4\" objectVersion=\"1\" name=\"BAD\"/>" // skipped
                + "</entities>", "UTF-8");
        CachePersister persister = new CachePersister();
        Map<String, XpsObject> cache = new HashMap<>();
        persister.readCacheFromXmlDumpFile(cache, dump);
        assertEquals(1, cache.size());

        File export = _folder.newFile("export.xml");
        persister.writeObjectCacheToFile(cache, export, CachePersisterFormatFactory.create(export.getName()));
        assertTrue(FileUtils.readFileToString(export, "UTF-8").contains("CMA CGM JAGUAR"));

        MiscCacheHelper.putYardFile(new byte[] {1, 2, 3}, Originator.UNKNOWN, "test", cache);
        File binary = _folder.newFile("cache.dump");
        persister.writeObjectCacheToFile(cache, binary);
        Map<String, XpsObject> readBack = new HashMap<>();
        persister.readCacheFromFile(readBack, binary);
        assertEquals(cache.keySet(), readBack.keySet());
        assertArrayEquals(new byte[] {1, 2, 3}, MiscCacheHelper.getYardFile(readBack));

        // The yard file's table id (10000) lies beyond the per-table list of the summary.
        File summary = _folder.newFile("summary.txt");
        persister.writeObjectsSummaryToTextFile(readBack, summary);
        String text = FileUtils.readFileToString(summary, "UTF-8");
        assertTrue(text.contains("TOTAL #Objects: 2"));
        assertTrue(text.matches("(?s).*TABLE 12 [^\n]* #Objects: 1,.*"));
    }
}
