// Stand-in for the maker's framework class (not served): com.talbero.framework.util.TransactionParms
package com.talbero.framework.util;

import com.talbero.framework.portal.UserContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the transaction bound to the current thread: its user context and named
 * application parameters.
 */
public class TransactionParms {

	public TransactionParms(UserContext inUserContext) {
		_userContext = inUserContext;
	}

	public static TransactionParms getBoundParms() {
		return BOUND.get();
	}

	/** Binds new parms for the user context to this thread and returns them. */
	public static TransactionParms bind(UserContext inUserContext) {
		TransactionParms parms = new TransactionParms(inUserContext);
		BOUND.set(parms);
		return parms;
	}

	public static void bind(TransactionParms inParms) {
		BOUND.set(inParms);
	}

	public static void unbindIfBound() {
		BOUND.remove();
	}

	public UserContext getUserContext() {
		return _userContext;
	}

	public Object getApplicationParm(String inKey) {
		return _applicationParms.get(inKey);
	}

	public void setApplicationParm(String inKey, Object inValue) {
		_applicationParms.put(inKey, inValue);
	}

	private final UserContext _userContext;
	private final Map<String, Object> _applicationParms = new HashMap<String, Object>();
	private static final ThreadLocal<TransactionParms> BOUND = new ThreadLocal<TransactionParms>();
}
