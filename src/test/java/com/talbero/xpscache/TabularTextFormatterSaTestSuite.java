/*
 * Checks that TabularTextFormatter pads each column to its widest cell and follows every column
 * with one space. It adds ten rows through TabularTextFormatter.addRow, the first being the
 * header, passes them to the constructor, and compares getHeader and getDivider with fixed
 * strings. It then checks that getRows returns the nine data rows at the header's width.
 */
package com.talbero.xpscache;

import com.talbero.xpscache.util.TabularTextFormatter;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * The class-level TestNG annotation puts the public test method in the core group, while
 * assertEquals comes from the JUnit TestCase superclass.
 */
@Test(groups = "core")
public class TabularTextFormatterSaTestSuite extends TestCase {

    @Test
    public void testFormatter() {
        List<List<String>> testDataRows = new ArrayList<List<String>>();

        TabularTextFormatter.addRow(testDataRows, "DRIVER", "NO.", "MANUFACTURER");
        TabularTextFormatter.addRow(testDataRows, "Jenson Button", "1", "Vodaphone McLaren Mercedes");
        TabularTextFormatter.addRow(testDataRows, "Lewis Hamilton", "2", "Vodaphone McLaren Mercedes");
        TabularTextFormatter.addRow(testDataRows, "Michael Schumacher", "3", "Mercedes GP Petronas Formula One Team");
        TabularTextFormatter.addRow(testDataRows, "Nico Rosberg", "4", "Mercedes GP Petronas Formula One Team");
        TabularTextFormatter.addRow(testDataRows, "Sebasian Vettel", "5", "Red Bull Racing");
        TabularTextFormatter.addRow(testDataRows, "Mark Webber", "6", "Red Bull Racing");
        TabularTextFormatter.addRow(testDataRows, "Felipe Massa", "7", "Scuderia Ferrari Marlboro");
        TabularTextFormatter.addRow(testDataRows, "Fernando Alonso", "8", "Scuderia Ferrari Marlboro");
        // The null in the NO. column checks that a missing cell still formats; the column stays 3
        // wide because the header text NO. sets its width.
        TabularTextFormatter.addRow(testDataRows, "Null String ->", null, "Make sure null values are OK");


        TabularTextFormatter formatter = new TabularTextFormatter(testDataRows);

        // Widths come from each column's longest cell, 18 for Michael Schumacher, 3 for NO. and 37
        // for the Mercedes GP team name, so with one space after each column a line is
        // 18+1+3+1+37+1 = 61 characters.
        String headerShouldBe =  "DRIVER             NO. MANUFACTURER                          ";
        String dividerShouldBe = "------------------ --- ------------------------------------- ";

        assertEquals(headerShouldBe,  formatter.getHeader());
        assertEquals(dividerShouldBe, formatter.getDivider());

        List<String> paddedRows = formatter.getRows();
        // Ten rows were added but nine come back, so getRows leaves out the first row, which
        // getHeader supplies.
        assertEquals(9, paddedRows.size());

        String samplePaddedRow = paddedRows.get(0);

        // Only the first data row is measured, and it must be padded to the same 61 characters as
        // the header.
        assertEquals(headerShouldBe.length(), samplePaddedRow.length());
    }
}
