// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFResult, with STAF's return codes.
package com.ibm.staf;

public class STAFResult
{
	public static final int Ok = 0;
	public static final int UnknownService = 2;
	public static final int InvalidRequestString = 7;
	public static final int NoQueueElement = 29;
	public static final int Timeout = 37;
	public static final int HandleDoesNotExist = 48;

	public int rc;
	public String result;

	public STAFResult(int theRC, String theResult)
	{
		rc = theRC;
		result = theResult;
	}

	public STAFResult(int theRC)
	{
		this(theRC, "");
	}
}
