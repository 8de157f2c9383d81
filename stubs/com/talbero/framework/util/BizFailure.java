// Stand-in for the maker's framework class (not served): com.talbero.framework.util.BizFailure
package com.talbero.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Unchecked business failure: a message, optionally a property key with its parameters, and a cause.
 */
public class BizFailure extends RuntimeException {

    public BizFailure(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }

    public static BizFailure create(String inMessage) {
        return new BizFailure(inMessage, null);
    }

    /** Failure described by a property key (resource key) and its parameters. */
    public static BizFailure create(Object inPropertyKey, Throwable inCause, Object... inParms) {
        return new BizFailure(inPropertyKey + (inParms == null ? "" : Arrays.toString(inParms)), inCause);
    }

    public static BizFailure createProgrammingFailure(String inMessage) {
        return new BizFailure("Programming error: " + inMessage, null);
    }

    /** Returns the throwable itself when it is a BizFailure, else wraps it. */
    public static BizFailure wrap(Throwable inThrowable) {
        if (inThrowable instanceof BizFailure) {
            return (BizFailure) inThrowable;
        }
        return new BizFailure(String.valueOf(inThrowable), inThrowable);
    }

    public String getStackTraceString() {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
