package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.TransactionParms;

import org.jetbrains.annotations.NotNull;

/**
 * This class contains helper methods for extracting "things" from the thread user context and/or the TransactionParms
 */
public class XpsContextHelper {
	/**
	 * Keys of the application parms read from the thread's bound TransactionParms.
	 */
	public static final String DATA_SOURCE_KEY = "DATA_SOURCE_KEY";
	public static final String MANUAL_POSTING = "MANUAL_POSTING";
	/**
	 * Returns the user context of the bound transaction parms, or null if none are bound
	 */
	public static UserContext getThreadUserContext() {
		TransactionParms tp = TransactionParms.getBoundParms();
		return tp == null ? null : tp.getUserContext();
	}

	/**
	 * Returns the user id qualified by the thread's data source, e.g. "USER_LCL:userId"
	 */
	@NotNull
	public static String getDataSourceQualifiedUserName() {
		UserContext ctx = getThreadUserContext();
		String ds = getThreadDataSourceString();
		// With no user context the id part is "?", e.g. "USER_LCL:?" when nothing is bound.
		return ds + ":" + (ctx == null ? "?" : ctx.getUserId());
	}

	/* no data source set means the local USER_LCL */
	public static String getThreadDataSourceString() {
		TransactionParms tp = TransactionParms.getBoundParms();
		AtomizedEnum ds = tp == null ? null : (AtomizedEnum) tp.getApplicationParm(DATA_SOURCE_KEY);
		// The parm must be an AtomizedEnum, and its key becomes the prefix; if it is absent,
		// "USER_LCL" is used.
		return ds == null ? "USER_LCL" : ds.getKey();
	}

	public static boolean isTransForXPSManualPosting(){
		TransactionParms tp =  TransactionParms.getBoundParms();
		// Transaction parms must be bound to the thread here. An absent flag reads as false.
		Boolean b =  (Boolean)tp.getApplicationParm(MANUAL_POSTING);
		return b != null && b;
	}

}
