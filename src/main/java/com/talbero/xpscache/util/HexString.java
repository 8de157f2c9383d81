package com.talbero.xpscache.util;

import org.jetbrains.annotations.NotNull;

/**
 * Hex text of byte buffers, for debug output.
 */
public final class HexString
{
    private HexString()
    {
    }

    /**
     * Two upper-case hex digits per byte, no separators: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    @NotNull
    public static String bufferToHex(@NotNull byte[] inBuffer)
    {
        StringBuilder sb = new StringBuilder(inBuffer.length * 2);
        for (byte b : inBuffer)
        {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
