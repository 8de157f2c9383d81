/*
 * Enumerates whether an LVCY has connectors before, after, both or neither, each with a code and a
 * label. Codes 0 to 3 equal the ordinals, and the one-byte stream format uses the codes through
 * toSerialValue and fromSerialValue.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Whether LVCY has connectors before and/or after.
 *
 */
public enum ConnectorStatus  {
  NONE(0, "None"),
  AFTER(1, "After"),
  BEFORE(2, "Before"),
  /**
   * BOTH has its own code 3, which equals AFTER 1 plus BEFORE 2; decoding matches the whole code
   * in the switch and makes no bitwise test.
   */
  BOTH(3, "Both"),
  ;

  @NotNull
  public static ConnectorStatus fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case 0:
        return NONE;
      case 1:
        return AFTER;
      case 2:
        return BEFORE;
      case 3:
        return BOTH;
      default:
        return NONE;
    }
  }

  public int toSerialValue() {return _serialValue;}

  @NotNull
  public String toDisplayString() {return _display;}

  public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
    inOutputStream.writeByte(toSerialValue());
  }

  public static ConnectorStatus readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  ConnectorStatus(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
