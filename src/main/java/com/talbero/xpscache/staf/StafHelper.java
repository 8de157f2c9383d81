package com.talbero.xpscache.staf;

import com.ibm.staf.STAFException;
import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFResult;
import com.ibm.staf.STAFUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers over the STAF Java API; not instantiable.
 */
public final class StafHelper
{
	private StafHelper()
	{
	}

	public static void logMessage(@NotNull String inLogMessage, @NotNull STAFHandle inHandle)
	{
		// The timestamp uses the JVM default time zone.
		String timeStamp;
		synchronized (DATE_TIME_FORMAT)
		{
			timeStamp = DATE_TIME_FORMAT.format(new Date());
		}
		String timeStampedMessage = "(" + timeStamp + ") " + inLogMessage;
		// Always logs to the local STAF LOG service, global log ECN4, level INFO.
		// STAFUtil.wrapData length-prefixes the message so its spaces and keywords are not parsed
		// as options. The submit2 result is discarded.
		inHandle.submit2("LOCAL", "LOG", "LOG GLOBAL LOGNAME ECN4 LEVEL INFO MESSAGE "
				+ STAFUtil.wrapData(timeStampedMessage));
	}

	/**
	 * Sends the given message to the queue with the name inQueueName.
	 *
	 * @param inMsg the message to send
	 * @param inType	the type of the message
	 * @param inQueueName the name of the destination queue
	 * @param inHandle the staf handle to send the message with
	 * @return the result of submitting the message
	 * @see #sendMsgToQueueByHandleId(String, String, int, com.ibm.staf.STAFHandle)
	 * @see #sendMsgToLogQueueByHandleId(String, String, int, com.ibm.staf.STAFHandle)
	 */
	@NotNull
	public static STAFResult sendMsgToQueueByName(@Nullable String inMsg
			, @NotNull String inType
			, @NotNull String inQueueName
			, @NotNull STAFHandle inHandle)
	{
		// submit2 reports failure through the result's return code instead of throwing; callers
		// must check it.
		STAFResult stafResult = inHandle.submit2("LOCAL", "QUEUE", "QUEUE NAME " + inQueueName + " TYPE " + inType +
				" MESSAGE " + wrapData(inMsg));

		return stafResult;
	}

	/**
	 * Sends the given message to the queue with the ID inHandleId. The STAF queue handle ID can be derived from e.g. a
	 * STAF STAFHandle.
	 *
	 * @param inMsg the message to send
	 * @param inType	the type of the message
	 * @param inHandleId the id of the destination queue
	 * @param inHandle the staf handle to send the message with
	 * @return the result of submitting the message
	 * @see #sendMsgToQueueByName(String, String, String, com.ibm.staf.STAFHandle)
	 * @see #sendMsgToLogQueueByHandleId(String, String, int, com.ibm.staf.STAFHandle)
	 */
	@NotNull
	public static STAFResult sendMsgToQueueByHandleId(@Nullable String inMsg
			, @NotNull String inType
			, int inHandleId
			, @NotNull STAFHandle inHandle)
	{
		STAFResult stafResult = inHandle.submit2("LOCAL", "QUEUE", "QUEUE HANDLE " + inHandleId + " TYPE " + inType +
				" MESSAGE " + wrapData(inMsg));

		return stafResult;
	}


	/**
	 * Sends the given message to the queue with the ID inHandleId. The STAF queue handle ID can be derived from e.g. a
	 * STAF STAFHandle.
	 *
	 * @param inMsg the message to send
	 * @param inType	the type of the message
	 * @param inHandleId the id of the destination queue
	 * @param inHandle the staf handle to send the message with
	 * @return the result of submitting the message
	 * @see #sendMsgToQueueByName(String, String, String, com.ibm.staf.STAFHandle)
	 * @see #sendMsgToQueueByHandleId(String, String, int, com.ibm.staf.STAFHandle)
	 */
	public static STAFResult sendMsgToLogQueueByHandleId(@Nullable String inMsg
			, @NotNull String inType
			, int inHandleId
			, @NotNull STAFHandle inHandle)
	{
		// Sends the same QUEUE HANDLE request as sendMsgToQueueByHandleId.
		STAFResult stafResult = inHandle.submit2("LOCAL", "QUEUE", "QUEUE HANDLE " + inHandleId + " TYPE " + inType +
				" MESSAGE " + wrapData(inMsg));

		return stafResult;
	}

	/**
	 * @param inMsg the message to wrap by STAF.
	 * @return the message wrapped by STAF, empty if inMsg is null
	 */
	@NotNull
	private static String wrapData(@Nullable String inMsg)
	{
		// A null message yields an empty MESSAGE value rather than the text "null".
		return STAFUtil.wrapData(inMsg == null ? "" : inMsg);
	}

	/**
	 * Logs an error if no STAF handle can be created, most likely because STAF is down.
	 */
	public static void assertStafAvailability()
	{
		try
		{
			// Registering a handle is the probe, and it is unregistered at once so no handle is
			// left behind. A failure in either step is only logged, never thrown.
			STAFHandle handle = new STAFHandle("AvailabilityCheck");
			handle.unRegister();
		}
		catch (STAFException notIgnored)
		{
			LOGGER.error("Cannot create handle. Most likely STAF is down." + notIgnored);
		}
	}

	private final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private final static Logger LOGGER = Logger.getLogger(StafHelper.class);
}
