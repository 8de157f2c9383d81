/*
 * Converts a SPARCS time in seconds, counted from 1904 per the offset constant, to Java
 * milliseconds since 1970, optionally adding a shift in minutes.
 */
package com.talbero.xpscache.sparcsio;

public class SparcsDateTime
{
	public static long sparcsToJavaTime(int inSparcsTime)
	{
		return sparcsToJavaTime(inSparcsTime, 0);
	}

	public static long sparcsToJavaTime(int inSparcsTime, int inTimeZoneShiftMinutes)
	{
		if (inSparcsTime == -1)
			throw new IllegalArgumentException("SPARCS 'invalid time' constant cannot be converted.");
		
		int secondsSince1970UTC = inSparcsTime - OFFSET_1904_TO_1970_SECONDS;
		
		// Multiplying by 1000L in long avoids int overflow; e.g. an input equal to the offset
		// gives 0, and a shift of 480 then makes it 28,800,000.
		long javaTimeUTC = secondsSince1970UTC * 1000L;
		
		long javaTimeInGivenShift = javaTimeUTC + (inTimeZoneShiftMinutes * MILLISECONDS_PER_MINUTE);
		
		return javaTimeInGivenShift;
	}
	
	// recommended time zone shift values
	public static int TIME_ZONE_SHIFT_PACIFIC_STANDARD_TIME_MINUTES = 480;
	public static int TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES = 420;
	public static int TIME_ZONE_SHIFT_NEW_ZEALAND_STANDARD_TIME_MINUTES = -720;
	public static int TIME_ZONE_SHIFT_NEW_ZEALAND_DAYLIGHT_TIME_MINUTES = -780;

	private static int OFFSET_1904_TO_1970_SECONDS = 2082844800;
	private static long MILLISECONDS_PER_MINUTE = 60000L;
}
