// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFException.
package com.ibm.staf;

public class STAFException extends Exception
{
	public int rc;

	public STAFException(int theRC, String s)
	{
		super(s);
		rc = theRC;
	}

	@Override
	public String toString()
	{
		return "STAFException (rc " + rc + "): " + getMessage();
	}
}
