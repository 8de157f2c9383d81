/*
 * Enumerates which lane a CHE is allowed in, with codes 0 to 2 mapped to constants and labels.
 * Values cross the binary stream as a single byte through toSerialValue and fromSerialValue.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Which lane a CHE is allowed in
 *
 */
public enum CheLane  {
  UNKNOWN(0, "Unknown"),
  LANDSIDE(1, "Landside"),
  WATERSIDE(2, "Waterside"),
  ;

  @NotNull
  public static CheLane fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case 0:
        return UNKNOWN;
      case 1:
        return LANDSIDE;
      case 2:
        return WATERSIDE;
      // Any other code, for example 3, decodes to UNKNOWN, the same value as code 0.
      default:
        return UNKNOWN;

    }
  }

  public int toSerialValue() {return _serialValue;}

  @NotNull
  public String toDisplayString() {return _display;}

  public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
    inOutputStream.writeByte(toSerialValue());
  }

  /**
   * Consumes exactly one byte from the stream.
   */
  public static CheLane readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  CheLane(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
