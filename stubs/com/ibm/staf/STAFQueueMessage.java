// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFQueueMessage, read from LocalStaf's QUEUE GET result.
package com.ibm.staf;

public class STAFQueueMessage
{
	public Object message;

	/** Reads a QUEUE GET result of LocalStaf: the message as it was queued. */
	public STAFQueueMessage(String queueMessage)
	{
		message = queueMessage;
	}
}
