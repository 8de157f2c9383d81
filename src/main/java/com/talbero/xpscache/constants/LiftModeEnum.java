/*
 * Enumerates lift modes for a unit, from single to quad, plus an unknown state, each with a code
 * and a label. Codes 0 to 4 match the ordinals, and values cross the binary stream as one byte
 * through toSerialValue and fromSerialValue.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * What the lift mode is for a given unit: single, twin, tandem, quad, or unknown/unspecified.
 *
 */
public enum LiftModeEnum  {
  UNKNOWN(0, "Unknown/Unspecified"),
  SINGLE(1, "Single Lift"),
  TWIN(2, "Twin Lift"),
  TANDEM(3, "Tandem Lift"),
  QUAD(4, "Quad Lift"),
  ;


  @NotNull
  public static LiftModeEnum fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case 0:
        return UNKNOWN;
      case 1:
        return SINGLE;
      case 2:
        return TWIN;
      case 3:
        return TANDEM;
      case 4:
        return QUAD;
      default:
        // Codes outside 0 to 4 decode to UNKNOWN, so a caller cannot tell an unspecified mode from
        // an unrecognised byte.
        return UNKNOWN;
    }
  }

  public int toSerialValue() {return _serialValue;}

  @NotNull
  public String toDisplayString() {return _display;}

  public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
    inOutputStream.writeByte(toSerialValue());
  }

  public static LiftModeEnum readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  LiftModeEnum(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
