// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFQueueMessage, read from LocalStaf's QUEUE GET result.
package com.ibm.staf;

import java.util.List;

public class STAFQueueMessage
{
	public int priority;
	public String timestamp;
	public String machine;
	public String handleName;
	public int handle;
	public String type;
	public Object message;

	/** Unmarshalls a QUEUE GET result: the fields, each wrapped by STAFUtil.wrapData, in the order below. */
	public STAFQueueMessage(String queueMessage)
	{
		List<String> fields = LocalStaf.tokenize(queueMessage);
		priority = Integer.parseInt(fields.get(0));
		timestamp = fields.get(1);
		machine = fields.get(2);
		handleName = fields.get(3);
		handle = Integer.parseInt(fields.get(4));
		type = fields.get(5);
		message = fields.get(6);
	}
}
