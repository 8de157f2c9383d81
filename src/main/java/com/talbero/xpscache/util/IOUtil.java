package com.talbero.xpscache.util;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility methods related to {@link java.io} classes.
 */
public class IOUtil {

    /**
     * Performs a close operation on a {@link java.io.Closeable} instance and swallows any {@link IOException}s that
     * result.
     */
    public static void safeClose(@NotNull final Closeable inCloseable, @Nullable final String inLabel) {
        // Close failures are logged, never rethrown. The exception itself is not logged, and the
        // label is prefixed with no separator.
        try {

            inCloseable.close();

        } catch (IOException ex) {

            LOGGER.error((inLabel == null ? "" : inLabel) + "Error closing socket input stream.");
        }
    }

    /**
     * Performs a close operation on a {@link DataOutputStream} instance and swallows any {@link IOException}s that
     * result.
     */
    public static void safeClose(@NotNull final DataOutputStream inOutputStream, @Nullable final String inLabel) {
        // Java picks this overload over the Closeable one whenever the argument's static type is
        // DataOutputStream.
        try {

            inOutputStream.close();

        } catch (IOException ex) {

            LOGGER.error((inLabel == null ? "" : inLabel) + "Error closing output stream.");
        }
    }

    /**
     * Sleeps a thread but swallows any interruption exceptions.
     */
    public static void safeThreadSleep(long inSleepMilliseconds) {
        // An interrupt ends the sleep early, and the method returns normally, so the caller cannot
        // tell a full sleep from a cut-short one.
        try {

            Thread.sleep(inSleepMilliseconds);

        } catch (InterruptedException e) {
        }
    }

    @NotNull
    public static String getConnectionName(@NotNull Socket inConnectionSocket) {

        // Precondition: the socket is connected, since the remote address is dereferenced. A
        // leading "/" is dropped, for example "/host:port" becomes "host:port".
        final String clientAddress = inConnectionSocket.getRemoteSocketAddress().toString();
        return clientAddress.startsWith("/")
                ? clientAddress.substring(1)
                : clientAddress;
    }

    /**
     * Formats log text.
     */
    @NotNull
    public static String fmt(@NotNull String inPrefixLabel, @NotNull String inText) {
        return fmtSessionPrefix(inPrefixLabel) + inText;
    }

    /**
     * Formats a session prefix.
     */
    @NotNull
    public static String fmtSessionPrefix(@NotNull String inPrefixLabel) {
        // For example, "abc" gives "[abc] ", with a trailing space so text can be appended
        // directly.
        return "[" + inPrefixLabel + "] ";
    }


    /**
     * Exclude ability to instantiate.
     */
    private IOUtil() {
    }

    //~ Static Fields/Initializers ---------------------------------------------

    private static final Logger LOGGER = Logger.getLogger(IOUtil.class);
}
