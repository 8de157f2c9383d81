// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFUtil (length-prefixed option values).
package com.ibm.staf;

public class STAFUtil
{
	/** Wraps data as ":length:data", so STAF takes it as one option value whatever it contains. */
	public static String wrapData(String data)
	{
		return ":" + data.length() + ":" + data;
	}
}
