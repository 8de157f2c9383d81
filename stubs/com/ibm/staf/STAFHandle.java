// Stand-in for IBM STAF's Java API class (not served): com.ibm.staf.STAFHandle, registered with the in-process LocalStaf.
package com.ibm.staf;

public class STAFHandle
{
	public STAFHandle(String handleName) throws STAFException
	{
		_handle = LocalStaf.register(handleName);
	}

	public int getHandle()
	{
		return _handle;
	}

	/** Submits a request to a service; failures come back as the result's return code. */
	public STAFResult submit2(String where, String service, String request)
	{
		return LocalStaf.submit(_handle, where, service, request);
	}

	public void unRegister() throws STAFException
	{
		if (!LocalStaf.unregister(_handle))
			throw new STAFException(STAFResult.HandleDoesNotExist, "handle " + _handle + " is not registered");
	}

	private final int _handle;
}
