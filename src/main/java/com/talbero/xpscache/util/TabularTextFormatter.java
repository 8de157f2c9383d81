package com.talbero.xpscache.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple class that knows how to total up the widths of the different columns and line up
 * plain-text output results to look nice; the user simply supplies a List of a List of column
 * data, and this class can then extract the maximum widths for each column
 * to do the padding and alignment.
 *
 */

public class TabularTextFormatter {

    private String _paddedHeader;
    private String _paddedDivider;
    private List<String> _paddedRows;

    /**
     * Copies the arguments into a new mutable ArrayList, so callers can append more cells.
     */
    public static List<String> makeRow(@NotNull final String... inNames) {
        List<String> rowColumns = new ArrayList<String>();
        rowColumns.addAll(Arrays.asList(inNames));
        return rowColumns;
    }

    public static void addRow(@NotNull final List<List<String>> inRows, @NotNull final String... inNames) {
        List<String> rowColumns = new ArrayList<String>();
        rowColumns.addAll(Arrays.asList(inNames));
        inRows.add(rowColumns);
    }

    /**
     * Creates a formatter instance, performing the process of extracting the padding lengths needed
     * to align the output data. Always parses up to 250 columns. The width of the output string
     * will vary depending on the row contents.
     *
     * @param inRowsOfColumns the table data to be aligned
     */
    public TabularTextFormatter(@NotNull final List<List<String>> inRowsOfColumns) {
        // At most 250 cells per row; a wider row throws ArrayIndexOutOfBoundsException while
        // widths are measured.
        this(inRowsOfColumns, 250, true, '-');
    }

    /**
     * Creates a formatter instance, performing the process of extracting the padding lengths needed
     * to align the output data, and setting the width.
     *
     * @param inRowsOfColumns   the table data to be aligned
     * @param inMaxColumns      the maximum number of columns; used to size an array
     * @param inFirstRowIsHeader normally you'd want to have this set to true, since the data is
     *                           expected to include a header row
     * @param inDividerSymbol    defines the symbol to use underneath the headers
     */
    public TabularTextFormatter(@NotNull final List<List<String>> inRowsOfColumns, int inMaxColumns, final boolean inFirstRowIsHeader, final char inDividerSymbol) {
        int actualNumColumns = 0;

        _paddedHeader = "";
        _paddedRows = new ArrayList<String>();

        // The array must be big enough to hold the widest row; each cell is only as wide as the
        // widest item in its column.

        int[] columnWidths = new int[inMaxColumns];

        // Run through all the rows and extract the maximum width of each cell in that column

        int rowIndex = 0;
        for (Collection<String> rowColumns : inRowsOfColumns) {
            int columnIndex = 0;
            for (String originalColumnText : rowColumns) {
                // A null cell counts as width 0 and prints as nothing.
                int columnWidth = originalColumnText == null ? 0 : originalColumnText.length();
                // The first row sets each width outright, and later rows take the maximum. The
                // column count comes only from the first row, so cells beyond it in longer rows
                // are padded but get no divider.
                columnWidths[columnIndex] = rowIndex == 0 ? columnWidth : Math.max(columnWidths[columnIndex], columnWidth);
                columnIndex++;
                if (rowIndex == 0) {
                    actualNumColumns++;
                }
            }
            rowIndex++;
        }

        // Now assemble a formatted cell for each element in each row, and build a single string for each
        // row.

        rowIndex = 0;
        for (Collection<String> rowColumns : inRowsOfColumns) {
            StringBuilder paddedRow = new StringBuilder();
            int columnIndex = 0;
            for (String originalColumnText : rowColumns) {
                int columnValueWidth = originalColumnText == null ? 0 : originalColumnText.length();
                paddedRow.append(originalColumnText == null ? "" : originalColumnText);
                // Pads up to and including the column width, so every cell ends with at least one
                // space as a separator. For example, "abc" in a width-5 column gets 3 spaces, 6
                // characters in all.
                for (int i = columnValueWidth; i <= columnWidths[columnIndex]; i++) {
                    paddedRow.append(' ');
                }
                columnIndex++;
            }
            // With inFirstRowIsHeader false, the header stays "" and the first row is kept as
            // data. Its widths still counted as the starting values.
            if (rowIndex == 0 && inFirstRowIsHeader) {
                _paddedHeader = paddedRow.toString();   // set header
            } else {
                _paddedRows.add(paddedRow.toString());
            }
            rowIndex++;
        }

        // Create a header divider entry based on the column widths

        StringBuilder divider = new StringBuilder();
        // Each column gets width symbols plus one space, matching the width+1 of padded cells.
        // Widths 3 and 5 give "--- ----- ".
        for (int i = 0; i < actualNumColumns; i++) {
            for (int charIndex = 0; charIndex < columnWidths[i]; charIndex++) {
                divider.append(inDividerSymbol);
            }
            divider.append(' ');
        }
        _paddedDivider = divider.toString();
    }

    /**
     * Gets the padded header row.
     *
     * @return the padded header; returns an empty string if there is no header in this display
     */
    @NotNull
    public String getHeader() {
        return _paddedHeader;
    }

    /**
     * The header divider consists of repeating divider symbols sized according to the column sizes
     *
     * @return the divider string
     */
    @NotNull
    public String getDivider() {
        return _paddedDivider;
    }

    /**
     * Gets the data rows with each column padded to the same number of characters.
     *
     * @return a list of strings to print, each of which is a formatted row of data
     */
    @NotNull
    public List<String> getRows() {
        // Read-only view; callers cannot change the formatted rows.
        return Collections.unmodifiableList(_paddedRows);
    }

    /**
     * Gets a multiline string in the orientation of what needs to be printed.
     *
     * @param inPrefixLine an optional title line which will be the first line printed;
     *                     setting it to null means nothing special is added to the top
     * @return a string of all the formatted output
     */
    @NotNull
    public String getMultilineOutput(@Nullable final String inPrefixLine) {
        StringBuilder sb = new StringBuilder();
        if (inPrefixLine != null) {
            sb.append(inPrefixLine);
            sb.append("\n");
        }
        // The header and divider lines are emitted even when the header is empty, which yields
        // blank or short lines.
        sb.append(_paddedHeader);
        sb.append("\n");
        sb.append(_paddedDivider);
        sb.append("\n");
        for (String row : _paddedRows) {
            sb.append(row);
            sb.append("\n");
        }
        return sb.toString();
    }
}
