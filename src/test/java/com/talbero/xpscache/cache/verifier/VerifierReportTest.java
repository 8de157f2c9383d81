/*
 * Runs a verifier report over one object from each of two in-memory sources, named "cache" and
 * "db", and reads back the text file the report writes. Each run writes into a fresh subfolder of
 * a temporary folder that setUp creates and tearDown deletes. A progress callback keeps the last
 * percentage it is given, and every run must reach 100. The tests show that a difference in vessel
 * name is reported while a difference in the flag argument alone is not. They also show that
 * reusing one report counts only the errors of the latest run.
 */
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

    /**
     * TemporaryFolder is a JUnit 4 rule, but JUnit 3 does not apply rules to a TestCase, so setUp
     * and tearDown create and delete it by hand.
     */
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
        return verify(new VerifierReport(true, "test", "cache", "db"), inCacheObject, inDbObject);
    }

    private String verify(VerifierReport inReport, XpsObject inCacheObject, XpsObject inDbObject) throws Exception {
        inReport.setOutputFolder(_folder.newFolder().getPath());
        // A one-element array lets the anonymous callback store the last percentage, because
        // locals captured by it must be effectively final.
        final int[] progress = {0};
        inReport.execute(source("cache", inCacheObject), source("db", inDbObject), new IVerifierProgressCallback() {
            public void emitVerifierProgress(int inPercent) {
                progress[0] = inPercent;
            }

            public boolean shouldVerifierContinue() {
                return true;
            }
        });
        assertEquals(100, progress[0]);
        // The report's output item name is used as the path of the file it wrote, and the file is
        // read as UTF-8.
        return FileUtils.readFileToString(new File(inReport.getOutputItemName()), "UTF-8");
    }

    private static IVerifierTableDataSource source(final String inName, final XpsObject inObject) {
        return new IVerifierTableDataSource() {
            public String getName() {
                return inName;
            }

            // The table behaviors are ignored, so each source yields exactly its one object.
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
        // Two ship visits that differ only in the flag argument give a report with no errors.
        assertTrue(differentFlags.contains(" ** No Errors **"));

        String differentNamesAndFlags = verify(AbstractXpsCacheObjectTest.shipVisit("CMA CGM JAGUAR", 0),
                AbstractXpsCacheObjectTest.shipVisit("CMA CGM TIGER", 1));
        assertTrue(differentNamesAndFlags.contains("object contents differ"));
    }

    public void testSecondExecuteCountsOnlyItsOwnErrors() throws Exception {
        VerifierReport report = new VerifierReport(true, "test", "cache", "db");
        XpsObject jaguar = AbstractXpsCacheObjectTest.shipVisit("CMA CGM JAGUAR", 0);
        XpsObject tiger = AbstractXpsCacheObjectTest.shipVisit("CMA CGM TIGER", 0);
        // The same report runs twice on the same pair, and each run must show a failed count of 1.
        assertTrue(verify(report, jaguar, tiger).contains("|  failed |        1 |"));
        assertTrue(verify(report, jaguar, tiger).contains("|  failed |        1 |"));
    }
}
