// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoInstant
package com.talbero.community.bento;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Bento instants: UTC milliseconds. The text form is "yyyy-MM-dd HH:mm:ss.SSS UTC"; "NEVER" (no date,
 * a null Date) and "PAST" (the earliest instant) are special values.
 */
public final class BentoInstant {
    public static final String NEVER = "NEVER";
    public static final String PAST = "PAST";
    /** Millisecond value that stands for NEVER (a null Date). */
    public static final long NEVER_MILLIS = Long.MAX_VALUE;
    public static final long PAST_MILLIS = Long.MIN_VALUE;

    private BentoInstant() {
    }

    public static DateFormat getBentoInstantTextFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS zzz");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** null and "NEVER" give null; "PAST" gives the earliest instant. */
    public static Date parseStringToDate(String inText) {
        if (inText == null || NEVER.equals(inText.trim())) {
            return null;
        }
        if (PAST.equals(inText.trim())) {
            return new Date(PAST_MILLIS);
        }
        try {
            return getBentoInstantTextFormat().parse(inText.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a Bento instant: '" + inText + "'", e);
        }
    }

    public static String formatDateToString(Date inDate) {
        if (inDate == null) {
            return NEVER;
        }
        if (inDate.getTime() == PAST_MILLIS) {
            return PAST;
        }
        return getBentoInstantTextFormat().format(inDate);
    }

    public static long convertDateToMillis(Date inDate) {
        return inDate == null ? NEVER_MILLIS : inDate.getTime();
    }

    public static Date convertMillisToDate(long inMillis) {
        return inMillis == NEVER_MILLIS ? null : new Date(inMillis);
    }
}
