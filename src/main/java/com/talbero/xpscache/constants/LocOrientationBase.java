/*
 * Enumerates the base orientation of a location along its main axis, with relative (forward, aft),
 * compass, any and unknown options, each with a code and a label. The code, written as one signed
 * byte, is the persisted form, and fromSerialValue turns it back into a constant.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * How a location is designed to be oriented: the direction along its primary or most obvious axis.
 *
 */

public enum LocOrientationBase {
  UNKNOWN(0, "Unknown"),
  /**
   * Code -1 with ordinal 1, so each later constant has an ordinal one above its code; for example,
   * WEST is ordinal 8 and code 7.
   */
  NO_CHANGE(-1, "No Change"),
  ANY(1, "Any"),
  FWD(2, "Forward"),
  AFT(3, "Aft"),
  NORTH(4, "North"),
  SOUTH(5, "South"),
  EAST(6, "East"),
  WEST(7, "West"),
  ;


  @NotNull
  public static LocOrientationBase fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case -1:
        return NO_CHANGE;
      case 0:
        return UNKNOWN;
      case 1:
        return ANY;
      case 2:
        return FWD;
      case 3:
        return AFT;
      case 4:
        return NORTH;
      case 5:
        return SOUTH;
      case 6:
        return EAST;
      case 7:
        return WEST;
      // Any other code, for example 8, decodes to UNKNOWN.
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

  public static LocOrientationBase readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  LocOrientationBase(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
