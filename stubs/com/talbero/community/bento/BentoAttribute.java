// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoAttribute
package com.talbero.community.bento;

import java.util.Date;
import java.util.List;

/**
 * One named, typed value of a BentoNode. Whole numbers (integer, unsigned, byte, long) are held as
 * Long, instants as Date (null is NEVER), arrays as lists.
 */
public class BentoAttribute {
    public static final char STRING = 's';
    public static final char INTEGER = 'i';
    public static final char UNSIGNED_INTEGER = 'u';
    public static final char BYTE = 'b';
    public static final char UNSIGNED_BYTE = 'y';
    public static final char LONG = 'l';
    public static final char BOOLEAN = 'z';
    public static final char CHAR = 'c';
    public static final char FLOAT = 'f';
    public static final char DOUBLE = 'd';
    public static final char INSTANT = 't';
    public static final char DURATION = 'r';
    public static final char POINT3D = '3';
    public static final char STRING_ARRAY = 'S';
    public static final char INSTANT_ARRAY = 'T';

    private final String _name;
    private final char _type;
    private final Object _value;

    public BentoAttribute(String inName, char inType, Object inValue) {
        _name = inName;
        _type = inType;
        _value = inValue;
    }

    public String getName() {
        return _name;
    }

    public char getType() {
        return _type;
    }

    public Object getValueAsObject() {
        return _value;
    }

    /** The Bento text form of the value. */
    @SuppressWarnings("unchecked")
    public String getValueAsString() {
        switch (_type) {
            case INSTANT:
                return BentoInstant.formatDateToString((Date) _value);
            case DURATION:
                return BentoDuration.formatDurationToString((Long) _value);
            case INSTANT_ARRAY: {
                StringBuilder sb = new StringBuilder();
                for (Long millis : (List<Long>) _value) {
                    sb.append(sb.length() == 0 ? "" : ",").append(BentoInstant.formatDateToString(BentoInstant.convertMillisToDate(millis)));
                }
                return sb.toString();
            }
            default:
                return String.valueOf(_value);
        }
    }

    public String toString() {
        return _name + "=" + getValueAsString();
    }

    /** Parses text back to a value of the given type (the inverse of getValueAsString for scalars). */
    static Object parse(char inType, String inText) {
        switch (inType) {
            case STRING:
                return inText;
            case INTEGER:
            case UNSIGNED_INTEGER:
            case BYTE:
            case UNSIGNED_BYTE:
            case LONG:
                return Long.valueOf(inText.trim());
            case BOOLEAN:
                return Boolean.valueOf(inText.trim());
            case CHAR:
                return inText.length() == 0 ? '\0' : inText.charAt(0);
            case FLOAT:
                return Float.valueOf(inText.trim());
            case DOUBLE:
                return Double.valueOf(inText.trim());
            case INSTANT:
                return BentoInstant.parseStringToDate(inText);
            case DURATION:
                return BentoDuration.parseStringToDuration(inText);
            case POINT3D:
                return BentoPoint3D.parseStringToPoint3D(inText);
            default:
                throw new IllegalArgumentException("Cannot parse Bento type " + inType);
        }
    }

    static double[] parseDoubles(String inText, int inCount) {
        String[] parts = inText.trim().replaceAll("^\\{|\\}$", "").split(",");
        if (parts.length != inCount) {
            throw new IllegalArgumentException("Expected " + inCount + " comma separated numbers: '" + inText + "'");
        }
        double[] values = new double[inCount];
        for (int i = 0; i < inCount; i++) {
            values[i] = Double.parseDouble(parts[i].trim());
        }
        return values;
    }
}
