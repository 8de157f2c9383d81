package com.talbero.xpscache.cache;

import com.talbero.xpscache.cache.objects.XpoPool;
import com.talbero.xpscache.cache.objects.XpoShipVisit;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class CacheXmlParserTest {

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void parsesDumpFileIntoCacheObjects() throws Exception {
        File dump = _folder.newFile("dump.xml");
        FileUtils.writeStringToFile(dump, "<?xml version=\"1.1\"?>\n<entities>"
                + AbstractXpsCacheObjectTest.shipVisitXml("CMA CGM JAGUAR", 0)
                + "<Pool gkey=\"0\" pkey=\"-882785271\" tableId=\"9\" recordIndex=\"3\" objectVersion=\"1\" name=\"Y&#x01;\"/>"
                + "<Pool gkey=\"0\" pkey=\"-5\" tableId=\"-5\" recordIndex=\"4\" objectVersion=\"1\" name=\"BAD\"/>"
                + "</entities>", "UTF-8");

        CacheXmlParser parser = new CacheXmlParser();
        parser.parse(dump);

        List<AbstractXpsCacheObject> objects = parser.getHandler().getObjectArrayList();
        assertEquals(2, objects.size());
        assertEquals("CMA CGM JAGUAR", ((XpoShipVisit) objects.get(0))._vesselName);
        assertEquals("Y\u0001", ((XpoPool) objects.get(1))._name);
    }
}
