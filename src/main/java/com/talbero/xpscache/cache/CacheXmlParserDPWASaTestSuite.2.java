package com.talbero.xpscache.cache;

import junit.framework.TestCase;

/**
 * Holds one XML fixture per cache record type: Service, WorkShift and User. Each constant is a
 * complete document that starts with an XML declaration and has one root element named after the
 * record. Every root carries the same leading attributes, gkey, pkey, tableId, recordIndex and
 * objectVersion, followed by fields specific to that record. gkey is 0 in all three fixtures. The
 * constants are static final, so they are shared read-only across every test in this class.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * Service fixture. In both portRotation and portSymbol only the first item has a value and
     * every later item has value="". The empty items are part of the fixture, not filler. Each one
     * is a separate list entry, so adding or removing any of them changes the length of the parsed
     * list. Both lists start with their populated entry, so index 0 is the only slot with text.
     * The pkey is negative, and -1631461619 is still above the 32-bit int minimum of -2147483648,
     * so it parses as a signed int. The double space before tableId does not matter, because XML
     * treats any run of whitespace between attributes as one separator. Every numeric field here
     * is written as a quoted attribute string like the text fields. The whole constant is built
     * from string literals joined with +, so Java joins it at compile time and no concatenation
     * runs when the class loads.
     */
    private static final String SERVICE =
           "<?xml version=\"1.0\"?>\n" +
           "<Service gkey=\"0\" pkey=\"-1631461619\"  tableId=\"13\" recordIndex=\"12\" objectVersion=\"8\" serviceName=\"MAW\" carrierMode=\"3\">\n" +
           "  <portRotation>\n" +
           "   <item value=\"MAW\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "  </portRotation>\n" +
           "  <portSymbol>\n" +
           "  <item value=\"M\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "  </portSymbol>\n" +
           "</Service>";

    /**
     * WorkShift fixture. The element is self-closing and carries only attributes, with no child
     * elements. The tag is split over several lines by embedded newlines and indentation, which
     * XML reads as plain whitespace between attributes. Values come in several forms in one
     * element. cost is a decimal with six fraction digits. shiftRTGFollowQC and shiftForkFollowQC
     * are booleans. startTime, firstLiftTime and lastLiftTime use the token PAST, and duration
     * uses UNSPECIFIED instead of a number. craneOperator, clerk1, clerk2, the two login fields,
     * radioId and shiftName are all empty strings. pkey -2098370791 and ownerPow -1012127222 are
     * both negative and both above -2147483648, so each fits a signed 32-bit int. The
     * production-type fields grow in the order production 250, dualProduction and twinProduction
     * 280, tandemProduction 500 and quadProduction 1000.
     */
    private static final String WORK_SHIFT =
           "<?xml version=\"1.0\"?>\n" +
           "<WorkShift gkey=\"0\" pkey=\"-2098370791\"  tableId=\"25\" recordIndex=\"10\" objectVersion=\"2\" visit=\"DEFAULT\" ownerPow=\"-1012127222\"\n" +
           "            production=\"250\" dualProduction=\"280\" aboveDeckPenalty=\"0\" startTime=\"PAST\" duration=\"UNSPECIFIED\"\n" +
           "            cost=\"0.000000\" craneOperator=\"\" clerk1=\"\" clerk2=\"\" craneOperatorLogin=\"\" clerk1Login=\"\" radioId=\"\"\n" +
           "            nextShift=\"0\" nextShiftPriority=\"1\" workState=\"5\" berthLocation=\"-1\" shiftName=\"\" firstLiftTime=\"PAST\"\n" +
           "            lastLiftTime=\"PAST\" twinProduction=\"280\" shiftRTGs=\"0\" shiftForks=\"0\" shiftRTGAssignment=\"0\"\n" +
           "            shiftForkAssignment=\"0\" shiftRTGFollowQC=\"true\" shiftForkFollowQC=\"true\" tandemProduction=\"500\"\n" +
           "            quadProduction=\"1000\"/>";

    /**
     * User fixture. lastChangePassword holds a full timestamp string with milliseconds and a UTC
     * suffix, while lastLogin holds the token PAST. Fields of the same kind can therefore arrive
     * either as a literal time or as a token. Keep both forms if this fixture is edited. userType
     * is 32767, the largest value a Java short can hold, so any narrowing of that field has no
     * headroom above it. groupId and pkey are negative and lie within int range, like the pkeys in
     * the other fixtures. ipAddress is an empty attribute, which is the same empty-value case seen
     * in the Service lists. Only a newline follows the XML declaration, and the element is
     * self-closing, so the document ends at the closing slash with no trailing newline.
     */
    private static final String USER =
            "<?xml version=\"1.0\"?>\n" +
            "<User gkey=\"0\" pkey=\"-1920250595\"  tableId=\"29\" recordIndex=\"6\" objectVersion=\"2\" groupId=\"-992668386\" userType=\"32767\" ipAddress=\"\"\n" +
            "             lastChangePassword=\"2009-07-28 14:41:40.000 UTC\" lastLogin=\"PAST\" name=\"clt2\" password=\"0x\"/>";
}
