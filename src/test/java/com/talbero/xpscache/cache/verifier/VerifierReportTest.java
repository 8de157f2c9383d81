package com.talbero.xpscache.cache.verifier;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.AbstractXpsCacheObjectTest;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.junit.rules.TemporaryFolder;

public class VerifierReportTest extends TestCase {

    public TemporaryFolder _folder = new TemporaryFolder();

    @Override
    protected void setUp() throws Exception {
        _folder.create();
    }

    @Override
    protected void tearDown() {
        _folder.delete();
    }

    private String verify(XpsObject inCacheObject, XpsObject inDbObject) throws Exception {
        VerifierReport report = new VerifierReport(true, "test", "cache", "db");
        report.setOutputFolder(_folder.newFolder().getPath());
        final int[] progress = {0};
        report.execute(source("cache", inCacheObject), source("db", inDbObject), new IVerifierProgressCallback() {
            public void emitVerifierProgress(int inPercent) {
                progress[0] = inPercent;
            }

            public boolean shouldVerifierContinue() {
                return true;
            }
        });
        assertEquals(100, progress[0]);
        return FileUtils.readFileToString(new File(report.getOutputItemName()), "UTF-8");
    }

    private static IVerifierTableDataSource source(final String inName, final XpsObject inObject) {
        return new IVerifierTableDataSource() {
            public String getName() {
                return inName;
            }

            public Collection<XpsObject> getObjects(List<VerifierTableBehavior> inTableBehaviors) {
                return Collections.singletonList(inObject);
            }
        };
    }

    public void testReportsShipVisitsWithDifferentVesselNamesButIgnoresFlags() throws Exception {
        String differentNames = verify(AbstractXpsCacheObjectTest.shipVisit("CMA CGM JAGUAR", 0),
                AbstractXpsCacheObjectTest.shipVisit("CMA CGM TIGER", 0));
        assertTrue(differentNames.contains("object contents differ"));
        assertTrue(differentNames.contains("CMA CGM TIGER"));

        String differentFlags = verify(AbstractXpsCacheObjectTest.shipVisit("CMA CGM JAGUAR", 0),
                AbstractXpsCacheObjectTest.shipVisit("CMA CGM JAGUAR", 1));
        assertTrue(differentFlags.contains(" ** No Errors **"));
    }
}
