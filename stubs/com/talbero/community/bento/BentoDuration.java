// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoDuration
package com.talbero.community.bento;

/** Bento durations in milliseconds; the text "UNSPECIFIED" stands for no duration. */
public final class BentoDuration {
    public static final String UNSPECIFIED = "UNSPECIFIED";
    public static final long UNSPECIFIED_MILLIS = -1L;

    private BentoDuration() {
    }

    public static long parseStringToDuration(String inText) {
        if (inText == null || UNSPECIFIED.equals(inText.trim())) {
            return UNSPECIFIED_MILLIS;
        }
        return Long.parseLong(inText.trim());
    }

    public static String formatDurationToString(long inMillis) {
        return inMillis == UNSPECIFIED_MILLIS ? UNSPECIFIED : Long.toString(inMillis);
    }
}
