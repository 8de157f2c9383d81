/*
 * Lists reasons a carrier may be incompatible, each tied to a fixed integer code and a display
 * label. writeToBinaryStream stores the code in one byte and readFromBinaryStream decodes it with
 * fromSerialValue, so codes must fit a signed byte.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * This discriminates the different reasons why a given carrier may be incompatible with an LVCY.
 *
 */
public enum CarrierIncompatibilityReason  {
  NONE(0, "None"),
  /**
   * Declared second, so its ordinal is 1 while its code is -1; persist values with toSerialValue,
   * not ordinal().
   */
  NO_CHANGE(-1, "No Change"),
  RAIL_PINS(1, "Rail Pins"),
  RAIL_CONES_NEEDED(2, "Rail Cones Needed"),
  RAIL_CONES_NEED_REMOVING(3, "Rail Cones Need Removing"),
  RAIL_CONES_NEED_UNLOCKING(4, "Rail Cones Need Unlocking"),
  RAIL_CONES_NEED_LOCKING(5, "Rail Cones Need Locking"),
  ;

  @NotNull
  public static CarrierIncompatibilityReason fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case -1:
        return NO_CHANGE;
      case 0:
        return NONE;
      case 1:
        return RAIL_PINS;
      case 2:
        return RAIL_CONES_NEEDED;
      case 3:
        return RAIL_CONES_NEED_REMOVING;
      case 4:
        return RAIL_CONES_NEED_UNLOCKING;
      case 5:
        return RAIL_CONES_NEED_LOCKING;
      // Unknown codes such as 9 decode to NONE instead of throwing, so they cannot be told apart
      // from a stored 0.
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

  /**
   * readByte is signed, so a written -1 (byte 0xFF) comes back as -1 and maps to NO_CHANGE.
   */
  public static CarrierIncompatibilityReason readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  CarrierIncompatibilityReason(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
