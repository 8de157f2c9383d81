package com.talbero.xpscache.cache.verifier;

import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.util.TabularTextFormatter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class VerifierReport {

    public VerifierReport(boolean inAllowCustomDifferences, @NotNull String inScopeName, @NotNull String inMap1Name, @NotNull String inMap2Name) {
        _allowCustomDifferences = inAllowCustomDifferences;
        _scopeName = inScopeName;
        _reportStartTime = System.currentTimeMillis();

        List<String> errors = new ArrayList<>();
        List<String> warnings = new ArrayList<>();
        List<String> infos = new ArrayList<>();

        _report = new ArrayList<>();
        _report.add(errors);
        _report.add(warnings);
        _report.add(infos);
        _tableErrorCount = new HashMap<>();
        _tableWarningCount = new HashMap<>();
        _outputItemName = "";

        // Columns 1 to 3 are sized to fit the "RESULTS", "# Errors" and "# Warns" headers. Columns
        // 4 and 5 are 5 wider than the map names to fit "# in " plus the name. For example, a name
        // of "cache" gives width 10.
        _infoTableLineFormat = "| %1$7s | %2$8s | %3$7s | %4$" + (5 + inMap1Name.length()) + "s | %5$" + (5 + inMap2Name.length()) + "s | %6$s";
    }

    /**
     * Main entry point for performing verification actions.
     * @param inMap1DataSource Data source containing table objects
     * @param inMap2DataSource Data source containing table objects
     * @param inProgressCallback Used to trigger progress bar actions and CacheVerifier cancel actions
     *
     * @throws IOException Thrown if there is a problem creating or writing the output file.
     */
    public void execute(@NotNull IVerifierTableDataSource inMap1DataSource, @NotNull IVerifierTableDataSource inMap2DataSource,
                        @NotNull IVerifierProgressCallback inProgressCallback) throws IOException {

        _map1Name = inMap1DataSource.getName();
        _map2Name = inMap2DataSource.getName();
        // Renewed here so each report gets its own file name, header time and threshold.
        _reportStartTime = System.currentTimeMillis();

        int totalNumTables = NUM_TABLES;
        int numMediatorsVerified = 0;

        for (int tableId = 0; tableId <= NUM_TABLES-1; tableId++) {

            verifyTable(inMap1DataSource, tableId, inMap2DataSource);

            numMediatorsVerified++;

            // Multiplying before dividing keeps the integer percentage from collapsing to 0. For
            // example, with 125 tables, the 63rd gives 6300 / 125 = 50.
            inProgressCallback.emitVerifierProgress((100 * numMediatorsVerified) / totalNumTables);

            // Cache Verifier cancellation check.
            if (!inProgressCallback.shouldVerifierContinue()) {
                // Cancellation is checked only after a whole table has been verified.
                break;
            }
        }

        // Prepend the info report subtitle to the info rows
        _report.get(INFO_MESSAGES_INDEX).add(0, String.format(_infoTableLineFormat, "RESULTS", "# Errors", "# Warns", "# in " + _map1Name, "# in " + _map2Name, "TABLE(ID#)"));

        // This is the actual write to disk. Output is written, error messages are emitted.
        dumpReport(!inProgressCallback.shouldVerifierContinue());
        // The message lists and per-table counts are emptied after writing so the next execute starts with no messages.
        _report.get(ERROR_MESSAGES_INDEX).clear();
        _report.get(WARNING_MESSAGES_INDEX).clear();
        _report.get(INFO_MESSAGES_INDEX).clear();
        _tableErrorCount.clear();
        _tableWarningCount.clear();

        // 100 is emitted even when the run was canceled.
        inProgressCallback.emitVerifierProgress(100);
    }

    /**
     * @param inMap1DataSource data source 1 for objects
     * @param inTableId  table id to verify
     * @param inMap2DataSource data source 2 for objects
     */
    private void verifyTable(IVerifierTableDataSource inMap1DataSource, int inTableId, IVerifierTableDataSource inMap2DataSource) {

        // A table with no behaviors is skipped without any info row. The behaviors may name
        // several tables, and all of them are fetched and compared together.
        List<VerifierTableBehavior> tableBehaviors = VerifierTableBehavior.getTableBehaviors(inTableId);
        if (tableBehaviors.isEmpty()) {
            return;
        }

        // Any failure is caught per table and recorded against that table's id, so the remaining
        // tables are still verified.
        try {
            Collection<XpsObject> map1Objects = inMap1DataSource.getObjects(tableBehaviors);
            Collection<XpsObject> map2Objects = inMap2DataSource.getObjects(tableBehaviors);

            List<Map<String, XpsObject>> sortedMap1Objects = buildPerTableCacheObjectsLists(map1Objects);
            List<Map<String, XpsObject>> sortedMap2Objects = buildPerTableCacheObjectsLists(map2Objects);

            compareMapContents(sortedMap1Objects, sortedMap2Objects, tableBehaviors);
        } catch (Exception e) {

            String reportMessage = " Error: verifyTable failed for mediator " + inTableId + " with: " + e;
            String errorMessage = formMessage("verifyCache", reportMessage);

            // We both emit the error to the log and add the message to the report.
            addError(inTableId, reportMessage);
            LOGGER.error(errorMessage);
            LOGGER.error("Details of error message:", e);
        }
    }

    /**
     * Get the name of the report output file, including the output folder when one is set.
     *
     * @return A string object containing the path to the verification output file.
     */
    @NotNull
    public String getOutputItemName() {
        return _outputItemName;
    }

    /**
     * Set the primary folder for creating report items.
     * @param inOutputFolder name of output folder
     */
    public void setOutputFolder(String inOutputFolder) {
        _outputFolder = inOutputFolder;
    }

    /**
     * Takes a source of XpsObject objects and returns a list that is an array with one element per table. For a given table n, the
     * Map at index n of the list will contain all the objects in the input parameter that have table id n.
     *
     * @param inObjects A collection of objects to be sorted into per table lists.
     * @return A List of Map objects. Each Map is a set of XpsObject objects for a given table.
     */
    @NotNull
    private static List<Map<String, XpsObject>> buildPerTableCacheObjectsLists(@NotNull Collection<XpsObject> inObjects) {
        // Start with a new list, and create an element for every XPS table.
        List<Map<String, XpsObject>> tableArray = new ArrayList<>();
        // One map is created per table id from 0 to NUM_TABLES - 1, so callers can index the list
        // directly by table id. Tables with no objects get an empty map.
        for (int i = 0; i < NUM_TABLES; i++) {
            tableArray.add(new HashMap<String, XpsObject>());
        }

        // Fill in the individual table lists from the passed in objects.
        for (XpsObject obj : inObjects) {
            int tableId = obj.getTableId();

            // Objects whose table id is not below NUM_TABLES are dropped silently.
            if (tableId < tableArray.size()) {
                Map<String, XpsObject> tableObjects = tableArray.get(tableId);
                // The key combines the table id and the cache key. A second object with the same
                // key replaces the first.
                String key = XpsKeyFactory.createXpsObjectKey(obj.getTableId(), obj.getCacheKey());
                tableObjects.put(key, obj);
            }
        }

        return tableArray;
    }

    /**
     * The primary difference between this method and verifyTable(IVerifierTableDataSource, int, IVerifierTableDataSource) is
     * that the objects for map 1 have already been sorted into per table maps.
     *
     * @param inMap1Objects data source for objects
     * @param inTableId table id to verify
     * @param inMap2DataSource data source for objects
     */
    private void verifyTable(@NotNull List<Map<String, XpsObject>> inMap1Objects, int inTableId, @NotNull IVerifierTableDataSource inMap2DataSource) {

        List<VerifierTableBehavior> tableBehaviors = VerifierTableBehavior.getTableBehaviors(inTableId);
        if (tableBehaviors.isEmpty()) {
            return;
        }

        try {
            Collection<XpsObject> map2Objects = inMap2DataSource.getObjects(tableBehaviors);
            List<Map<String, XpsObject>> sortedMap2Objects = buildPerTableCacheObjectsLists(map2Objects);

            compareMapContents(inMap1Objects, sortedMap2Objects, tableBehaviors);
        } catch (Exception e) {
            String reportMessage = " Error: verifyTable failed for mediator " + inTableId + " with: " + e;
            String errorMessage = formMessage("verifyCache", reportMessage);

            // We both emit the error to the log and add the message to the report.
            addError(inTableId, reportMessage);
            LOGGER.error(errorMessage);
        }
    }

    /**
     * Creates a string suitable for lumping into logs and UI displays. This method formats the message
     * with a message header and the message.
     *
     * @param inFunctionName The function/method/section that is emitting the message.
     * @param inMessage      The (usually explanatory) message associated with the message.
     * @return A formatted string combining the name of the function emitting the message (for context) and the provided message.
     */
    @NotNull
    private String formMessage(@NotNull String inFunctionName, @NotNull String inMessage) {
        return "[" + _scopeName + "] " + inFunctionName + ": " + inMessage;
    }

    /**
     * Dumps out the CacheVerifier output both to disk and to the logs.
     *
     * @throws IOException Thrown if there is a problem creating or writing the output file.
     */
    private void dumpReport(boolean inWasCanceled) throws IOException {
        FileWriter theTargetFile = null;
        BufferedWriter theReportWriter = null;
        FileReader theCompleteFile = null;

        // The name has minute resolution, so two reports started in the same minute in the same
        // folder get the same name, and FileWriter truncates the existing file.
        _outputItemName = "cv_report_" + REPORT_FILENAME_TIMESTAMP_FORMATTER.format(new Date(_reportStartTime)) + ".txt";

        if (_outputFolder != null && !_outputFolder.isEmpty()) {
            // A separator is added only when the folder does not already end with one.
            _outputItemName = _outputFolder + (_outputFolder.endsWith(File.separator) ? "" : File.separator) + _outputItemName;
        }

        final String fileName = _outputItemName;

        // An IOException from opening the file propagates to the caller. Later write errors are
        // logged below and then propagated as well.
        theTargetFile = new FileWriter(fileName);
        theReportWriter = new BufferedWriter(theTargetFile);

        try {
            theReportWriter.write(formMessage("verifyCache", ""));
            theReportWriter.newLine();
            theReportWriter.write("CacheVerifier report starting at " + REPORT_TIMESTAMP_FORMATTER.format(new Date(_reportStartTime)));
            theReportWriter.newLine();

            if (inWasCanceled) {
                theReportWriter.write("*** NOTICE: The verification job was canceled before it completed.");
                theReportWriter.newLine();
            }

            appendMessageSection("Errors", _report.get(ERROR_MESSAGES_INDEX), theReportWriter);
            appendMessageSection("Warnings", _report.get(WARNING_MESSAGES_INDEX), theReportWriter);
            appendMessageSection("Info", _report.get(INFO_MESSAGES_INDEX), theReportWriter);

            // Write the completion time to the report.
            String endTimeString = REPORT_TIMESTAMP_FORMATTER.format(new Date(System.currentTimeMillis()));
            theReportWriter.write("CacheVerifier report completed at " + endTimeString);
            theReportWriter.newLine();
            theReportWriter.flush();

            // The finished file is read back and copied line by line into the log at warn level.
            theCompleteFile = new FileReader(fileName);
            try (BufferedReader theBR = new BufferedReader(theCompleteFile)) {
                String aLine;
                while ((aLine = theBR.readLine()) != null) {
                    LOGGER.warn(aLine); // Duplicate the file in the logs anyway.
                }
            }

        } catch (IOException ioe) {
            LOGGER.error("Error writing CacheVerifier file/logs " + fileName + " for CacheVerifier report dumping: " + ioe.getMessage(), ioe);
            throw ioe;

        } finally {
            try {
                theReportWriter.close();
                theTargetFile.close();

                if (theCompleteFile != null) {
                    theCompleteFile.close();
                } else {
                    LOGGER.warn("Not closing theCompleteFile because it is not defined");
                }

            } catch (IOException ioe) {
                LOGGER.error("Error closing CacheVerifier output resources." + ioe.getMessage(), ioe);
            }
        }
    }

    /**
     * @param inTitle    title of section
     * @param inMessages messages to emit
     * @param inWriter   stream to accumulate messages
     * @throws IOException if writing to the stream fails
     */
    private static void appendMessageSection(@NotNull String inTitle, @NotNull final List<String> inMessages, @NotNull Writer inWriter) throws IOException {
        try {
            inWriter.write(" ** ");

            // An empty section prints a "No" header, for example " ** No Errors **".
            if (inMessages.isEmpty()) {
                inWriter.write("No ");
            }
            inWriter.write(inTitle + " **\n");

            for (String message : inMessages) {
                inWriter.write("    " + message + "\n");
            }
        } catch (IOException ioe) {
            LOGGER.error("Error writing to stream: " + ioe.getMessage(), ioe);
            throw ioe;
        }
    }

    /**
     * Compares the objects of the two maps for the tables specified in inTableBehaviors. This method handles traversing the
     * list of tables to be checked, but not the individual objects -- that task is delegated to compareMaps.
     * @param inMap1Objects  objects from map 1
     * @param inMap2Objects  objects from map 2
     * @param inTableBehaviors table behaviors to specify processing
     */
    private void compareMapContents(@NotNull final List<Map<String, XpsObject>> inMap1Objects, @NotNull final List<Map<String, XpsObject>> inMap2Objects, @NotNull List<VerifierTableBehavior> inTableBehaviors) {

        int expectedTableSize = -1;

        for(VerifierTableBehavior table : inTableBehaviors) {

            Map<String, XpsObject> map1TableObjects = inMap1Objects.get(table.getTableID());
            Map<String, XpsObject> map2TableObjects = inMap2Objects.get(table.getTableID());

            boolean match = compareMaps(table.getTableID(), map1TableObjects, map2TableObjects);

            // Only map 1 sizes are checked. The first required table sets the expected count and
            // every later required table must equal it. For example, sizes 10, 10 and 9 make the
            // third table fail.
            if (table.isRequired()) {
                // first table sets size, others match
                if (expectedTableSize < 0) {
                    expectedTableSize = map1TableObjects.size();
                } else if (map1TableObjects.size() != expectedTableSize)  {
                    addError(table.getTableID(), tn(table.getTableID()) + "table size mismatch  size " + map1TableObjects.size() + " but expected size " + expectedTableSize);
                    match = false;
                }
            }

            // The error and warning counts are per table id and accumulate across the whole
            // report, not just this comparison.
            String theInfoString = String.format(_infoTableLineFormat,
                    match ? "passed" : "failed",
                    (_tableErrorCount.get(table.getTableID()) == null ? 0 : _tableErrorCount.get(table.getTableID())),
                    (_tableWarningCount.get(table.getTableID()) == null ? 0 : _tableWarningCount.get(table.getTableID())),
                    map1TableObjects.size(), map2TableObjects.size(), tn(table.getTableID()));
            addInfo(theInfoString);

        }

    }

    /**
     * Compares the contents of two maps.
     *
     * @param inTableId table id to verify
     * @param inMap1ObjectsForTable  objects from map 1
     * @param inMap2ObjectsForTable  objects from map 2
     * @return True if the contents are equivalent.
     */
    private boolean compareMaps(int inTableId, @NotNull final Map<String,XpsObject> inMap1ObjectsForTable, @NotNull final Map<String,XpsObject> inMap2ObjectsForTable) {
        // Both directions and the content check always run, without short-circuiting, so every
        // missing key and every differing object is reported before the results are combined.
        final boolean mapOneMatched = compareMapsForDirection(" In " + _map1Name + ", not in " + _map2Name + ":",
                inTableId, inMap1ObjectsForTable, inMap2ObjectsForTable);

        final boolean mapTwoMatched = compareMapsForDirection(" In " + _map2Name + ", not in " + _map1Name + ":",
                inTableId, inMap2ObjectsForTable, inMap1ObjectsForTable);

        final boolean contentsMatched = compareObjectContents(inTableId, inMap1ObjectsForTable, inMap2ObjectsForTable);

        return mapOneMatched && mapTwoMatched && contentsMatched;
    }

    /**
     * @param inLabel message label
     * @param inTableId table id to verify
     * @param inSourceMap map compared against
     * @param inTargetMap map to lookup values
     * @return true if match
     */
    private boolean compareMapsForDirection(@NotNull final String inLabel, final int inTableId, @NotNull final Map<String,XpsObject> inSourceMap, @NotNull final Map<String,XpsObject> inTargetMap) {
        boolean matched = true;

        for (String key : inSourceMap.keySet()) {
            if (!inTargetMap.containsKey(key)) {
                matched = false;

                // An object is in the source map and not in the target map.
                XpsObject obj = inSourceMap.get(key);

                addError(inTableId, tn(inTableId) + inLabel + " key=" + key + ": " + obj);
            }
        }

        return matched;
    }

    /**
     * @param inTableId          table id compared against
     * @param inMap1ObjectsMap map to lookup values
     * @param inMap2ObjectsMap  map to lookup values
     * @return true if match
     */
    private boolean compareObjectContents(final int inTableId, @NotNull final Map<String,XpsObject> inMap1ObjectsMap, @NotNull Map<String,XpsObject> inMap2ObjectsMap) {
        boolean matched = true;

        for (String key : inMap1ObjectsMap.keySet()) {

            if (inMap2ObjectsMap.containsKey(key)) {

                XpsObject cobj = inMap1ObjectsMap.get(key);
                XpsObject dobj = inMap2ObjectsMap.get(key);

                // The header result only affects the return value. A header mismatch adds no line
                // to the report.
                matched = compareObjectHeaders(cobj, dobj) && matched;

                // Compare the raw serialized field bytes of both objects.
                byte[] cb = cobj.getRawSerialFieldBytes();
                byte[] db = dobj.getRawSerialFieldBytes();
                if (!Arrays.equals(cb, db)) {
                    if (cobj.getTimeStamp() > _reportStartTime) {
                        // The Cache object changed since the start of this report. This is a really a debug log.
                        LOGGER.warn("Cache object was modified after this report was started...ignoring differences:" + tn(inTableId) + " key=" + key + ": " + cobj);
                    }

                    // The call comes before "&& matched" so that every differing pair is reported,
                    // even after an earlier pair has already failed.
                    matched = compareUnequalBuffers(inTableId, key, cobj, dobj, cb, db) && matched;
                }
            }
        }

        return matched;
    }

    /** 
     * @param inTableId table id compared against
     * @param inCommonKey key to lookup values
     * @param inMap2Obj xps object for comparison
     * @param inMap1Obj xps object for comparison
     * @param inMap1ObjBytes serialized bytes for comparison 
     * @param inMap2ObjBytes serialized bytes for comparison
     * @return true if match
     */
    private boolean compareUnequalBuffers(final int inTableId,
                                          @NotNull final String inCommonKey,
                                          @NotNull final XpsObject inMap1Obj,
                                          @NotNull final XpsObject inMap2Obj,
                                          @NotNull final byte[] inMap1ObjBytes,
                                          @NotNull final byte[] inMap2ObjBytes) {
        // Equality is tested again here, so equal buffers return true and nothing is reported.
        boolean matched = Arrays.equals(inMap1ObjBytes, inMap2ObjBytes);

        if (!matched) {
            // A concrete subclass, when registered for the table, sorts out the differences among the two cache objects for the
            // same primary key. Otherwise a byte-for-byte hex dump comparison is reported.
            List<String> matches = new ArrayList<>();
            // Two separate instances are needed because each is initialised from a different
            // object and then compared against the other. A null result takes the hex dump path.
            AbstractXpsCacheObject map1ConcreteObject = AbstractXpsCacheObject.createXpo(inTableId);
            AbstractXpsCacheObject map2ConcreteObject = AbstractXpsCacheObject.createXpo(inTableId);

            if (map1ConcreteObject != null && map2ConcreteObject != null) {

                map1ConcreteObject.initFromXpsObject(inMap1Obj);
                map2ConcreteObject.initFromXpsObject(inMap2Obj);

                List<List<String>> reportRows = new ArrayList<>();

                TabularTextFormatter.addRow(reportRows, "COLUMN", _map1Name + " VALUE", _map2Name + " VALUE");

                final boolean isMeaningfullyDifferent = map1ConcreteObject.reportDifferences(map2ConcreteObject, reportRows, matches, _allowCustomDifferences);

                if (isMeaningfullyDifferent) {
                    if (!ignoreDifferences(inTableId, reportRows)) {
                        // The concrete subclass says it needs to be added to the meaningful differences report.
                        addError(inTableId, inMap1Obj + " object contents differ for key=" + inCommonKey + " in table " + XpsTableId.toString(inTableId));

                        if (inMap1Obj.getTimeStamp() > _reportStartTime) {
                            // The object changed after the report started, which may explain the difference.
                            addWarning(inTableId, "  (This cache object was modified after this report was started, which may explain the difference.)");
                        }

                        TabularTextFormatter formatter = new TabularTextFormatter(reportRows);
                        // These continuation lines use the overload without a table id, so one
                        // differing object adds exactly one to the table's error count.
                        addError("  " + formatter.getHeader());
                        addError("  " + formatter.getDivider());
                        for (String row : formatter.getRows()) {
                            addError("  " + row);
                        }

                        StringBuilder matchesString = new StringBuilder("  matching fields:");
                        for(String match : matches) {
                            matchesString.append(" ").append(match);
                        }

                        addError(matchesString.toString());
                    } else {
                        matched = true;
                    }
                } else {
                    matched = true; // The concrete subclass found no meaningful differences.
                }
            } else {
                // For this table there is no Xpo class to help us identify anything more than that the two objects have different contents.
                addError(inTableId, inMap1Obj + " object contents differ for key=" + inCommonKey);

                if (inMap1Obj.getTimeStamp() > _reportStartTime) {
                    // The object changed after the report started, which may explain the difference.
                    addWarning(inTableId, "This cache object was modified after this report was started, which may explain the difference " + tn(inTableId) + " key=" + inCommonKey + ": " + inMap1Obj);
                }
                addError("  No Xpo class registered for table id " + inTableId + ". Hex dump comparison used instead:");

                // Each byte takes exactly two characters on all three dump lines, and the three
                // prefixes are each 17 characters wide, so the hex digits, the printable form and
                // the "^^" markers line up column by column. For example, byte 0x41 prints as
                // "41", " A", and either "  " or "^^".
                addError("  Cache   : -> 0x" + bufferToHex(inMap1ObjBytes));
                addError("            ->   " + bufferToSpacedPrintable(inMap1ObjBytes));

                addError("  Database: -> 0x" + bufferToHex(inMap2ObjBytes));
                addError("            ->   " + bufferToSpacedPrintable(inMap2ObjBytes));

                addError("  Diff @  : ->   " + buildBufferDiffMarkerString(inMap1ObjBytes, inMap2ObjBytes));
            }
        }

        return matched;
    }

    /**
     * @param inMap1Obj first map object for comparison
     * @param inMap2Obj second map object for comparison
     * @return true if match
     */
    private static boolean compareObjectHeaders(@NotNull final XpsObject inMap1Obj, @NotNull final XpsObject inMap2Obj) {
        // Agreement on either the gkey or the sparcs key is enough. The table ids must also be
        // equal.
        boolean matched = inMap1Obj.getGkey() == inMap2Obj.getGkey() || inMap1Obj.getSparcsKey() == inMap2Obj.getSparcsKey();

        matched = matched && inMap1Obj.getTableId() == inMap2Obj.getTableId();

        return matched;
    }

    /**
     * Add an error message to the master list of errors that will be part of the verification report.
     * Do not add any details or context to the message before it is added to the error list.
     *
     * @param inError The error to add to the report.
     */
    public void addError(@NotNull String inError) {
        // This does not touch the per-table counts. Use the table-id overload for the first line
        // of each problem.
        _report.get(ERROR_MESSAGES_INDEX).add(inError);
    }

    /**
     * Add an error message to the master list of errors that will be part of the verification report.
     *
     * @param inTableID The table id of the error, so it can be categorized in the report by the appropriate table.
     * @param inError   The error to add to the report.
     */
    public void addError(int inTableID, @NotNull String inError) {
        Integer currentErrorCount = _tableErrorCount.get(inTableID);
        // A table's first error starts its count at 1.
        _tableErrorCount.put(inTableID, currentErrorCount == null ? 1 : currentErrorCount + 1);

        addError(inError);
    }

    public void addWarning(@NotNull String inWarning) {
        _report.get(WARNING_MESSAGES_INDEX).add(inWarning);
    }

    public void addWarning(int inTableID, @NotNull String inWarning) {
        Integer currentWarningCount = _tableWarningCount.get(inTableID);
        // A table's first warning starts its count at 1.
        _tableWarningCount.put(inTableID, currentWarningCount == null ? 1 : currentWarningCount + 1);

        addWarning(inWarning);
    }

    public void addInfo(@NotNull String inInfo) {
        _report.get(INFO_MESSAGES_INDEX).add(inInfo);
    }

    /**
     * Sets the scope name that will be added to messages formed for the report.
     *
     * @param inScopeName The name of the scope to set in the report.
     */
    public void setScopeName(@NotNull String inScopeName) {
        // This only affects messages formed after the call, because formMessage reads the scope
        // name each time.
        _scopeName = inScopeName;
    }

    /**
     * Central way of generating consistent full table name for use in the report.
     *
     * @param inTableId id of table
     * @return The table name as a string.
     */
    @NotNull
    private static String tn(int inTableId) {
        // The id is shown after the name so that ids without a known name can still be identified.
        // For example, id 34 yields its name followed by "(34)".
        return XpsTableId.toString(inTableId) + "("+inTableId+")";
    }

    /**
     * Iterate through the two buffers and write out a single string containing markup showing differences at a byte-by-byte level.
     * This will work with different buffer lengths.
     *
     * @param inBuffer1 First buffer object for comparison
     * @param inBuffer2 Second buffer object for comparison
     * @return String difference marker
     */
    @NotNull
    private static String buildBufferDiffMarkerString(@NotNull byte[] inBuffer1, @NotNull byte[] inBuffer2) {
        int length = Math.min(inBuffer1.length, inBuffer2.length);
        StringBuilder s = new StringBuilder(2 * length);
        // Only the common prefix is marked. Bytes past the end of the shorter buffer get no
        // marker, so a pure length difference shows no "^^" at all.
        for (int i = 0; i < length; i++) {
            if (inBuffer1[i] == inBuffer2[i]) {
                s.append("  ");
            } else {
                s.append("^^"); // Mark the differing bytes.
            }
        }

        return s.toString();
    }

    /**
     * Converts a buffer to a string with each byte preceded by a space; non-printable bytes are shown as a space.
     *
     * @param inBuffer data buffer
     * @return spaced string
     */
    @NotNull
    private static String bufferToSpacedPrintable(@NotNull byte[] inBuffer) {
        StringBuilder s = new StringBuilder(2 * inBuffer.length);
        for (byte b : inBuffer) {
            s.append(" ");
            // Space (32) and control bytes fall outside this range and are written as a blank.
            // This keeps the output two characters per byte, aligned with the hex line.
            if (b > 32 && b < 127) {
                s.append((char) b);
            } else {
                s.append(" ");
            }
        }

        return s.toString();
    }

    /**
     * Convert a buffer to a hexadecimal string.
     * @param inBuffer data buffer
     * @return A string containing an ASCII-printable hex string.
     */
    @NotNull
    private static String bufferToHex(@NotNull byte[] inBuffer) {
        StringBuilder s = new StringBuilder(2 * inBuffer.length);
        for (byte b : inBuffer) {
            // The byte is sign-extended to int, but masking with 0xF0 before the shift keeps the
            // index between 0 and 15. For example, b = -1 gives 0xFFFFFFFF & 0xF0 = 0xF0, shifted
            // to 15, which is 'F'.
            char highNibble = HEX_CHARS[(b & 0xF0) >> 4];
            char lowNibble = HEX_CHARS[b & 0x0F];
            s.append(highNibble);
            s.append(lowNibble);
        }

        return s.toString();
    }

    /**
     * This method searches through the provided report rows to see if all of the column names are indicated
     * for ignoring the difference based on those available for particular tables.
     * @param inTableId table indicated for ignoring column send back
     * @param inReportRows rows of differences for ignoring check
     * @return true if difference should be ignored
     */
    private boolean ignoreDifferences(@NotNull int inTableId, @NotNull List<List<String>> inReportRows) {
        HashMap<Integer, List<String>> tableAndColumns = new HashMap<>();

        List<String> ctrIgnoreColumns = new ArrayList<>();
        List<String> wiIgnoreColumns = new ArrayList<>();
        List<String> weIgnoreColumns = new ArrayList<>();
        List<String> waIgnoreColumns = new ArrayList<>();
        List<String> cheEcStateIgnoreColumns = new ArrayList<>();
        List<String> shipVisitIgnoreColumns = new ArrayList<>();

        ctrIgnoreColumns.add(0, "UpdateTime");
        wiIgnoreColumns.add(0,"gkey");
        weIgnoreColumns.add(0,"gkey");
        waIgnoreColumns.add(0,"gkey");
        cheEcStateIgnoreColumns.add(0, "LiftOperationalStatus");
        cheEcStateIgnoreColumns.add(1, "entityName");
        shipVisitIgnoreColumns.add(0, "Flags");
        shipVisitIgnoreColumns.add(1, "UpdateCount");

        tableAndColumns.put(34, ctrIgnoreColumns);
        tableAndColumns.put(32, wiIgnoreColumns);
        tableAndColumns.put(108, weIgnoreColumns);
        tableAndColumns.put(109, waIgnoreColumns);
        tableAndColumns.put(107, cheEcStateIgnoreColumns);
        tableAndColumns.put(12, shipVisitIgnoreColumns);

        for(Map.Entry<Integer, List<String>> entry : tableAndColumns.entrySet()) {
            // Tables not listed in this map are never ignored.
            if (entry.getKey() == inTableId) {
                Collection<String> ignoreColumns = entry.getValue();

                // Row 0 is the COLUMN header; each further row starts with its column's name.
                for (List<String> rowColumns : inReportRows.subList(1, inReportRows.size())) {

                    if (!ignoreColumns.contains(rowColumns.get(0))) {
                        return false;
                    }
                }
                return inReportRows.size() > 1;
            }
         }

        return false;
    }

    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    /**
     * These indexes must match the order in which the constructor adds the error, warning and info
     * lists.
     */
    private static final int ERROR_MESSAGES_INDEX = 0;
    private static final int WARNING_MESSAGES_INDEX = 1;
    private static final int INFO_MESSAGES_INDEX = 2;
    /**
     * Table ids 0 to 124 are verified and bucketed. Any id at or above this value is neither
     * verified nor collected.
     */
    private static final int NUM_TABLES = 125;
    private static final Format REPORT_TIMESTAMP_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static final Format REPORT_FILENAME_TIMESTAMP_FORMATTER = new SimpleDateFormat("yyyyMMdd_HHmm");

    private final boolean _allowCustomDifferences;

    private String _scopeName;
    private String _map1Name;
    private String _map2Name;
    /**
     * The start time is captured in the constructor and renewed at the start of each execute. It names the file, dates the report
     * header, and serves as the threshold for the modified-after-start warnings.
     */
    private long _reportStartTime;
    private final List<List<String>> _report;
    private final HashMap<Integer, Integer> _tableErrorCount;
    private final HashMap<Integer, Integer> _tableWarningCount;
    private String _outputItemName;

    private final String _infoTableLineFormat;

    private static final Logger LOGGER = Logger.getLogger(VerifierReport.class);

    private String _outputFolder;

}
