/*
 * Enumerates the role a unit plays when placed, whether carrying or being carried, with a code and
 * a label for each constant. NO_CHANGE uses -1, which the one-byte stream encodes as 0xFF and
 * readByte restores as -1.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * When placing a unit, what type of unit in terms of carrying/being carried.
 *
 */
public enum EqUnitRoleEnum  {
  PRIMARY(0, "Primary"),
  /**
   * Declared second, so its ordinal 1 differs from its code -1, and each later constant's ordinal
   * is one above its code.
   */
  NO_CHANGE(-1, "No Change"),
  CARRIAGE(1, "Carriage"),
  ACCESSORY(2, "Accssry/Ctr"),
  ACCESSORY_ON_CHS(3, "Accssry/Chs"),
  PAYLOAD(4, "Payload"),
  ;


  @NotNull
  public static EqUnitRoleEnum fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case -1:
        return NO_CHANGE;
      case 0:
        return PRIMARY;
      case 1:
        return CARRIAGE;
      case 2:
        return ACCESSORY;
      case 3:
        return ACCESSORY_ON_CHS;
      case 4:
        return PAYLOAD;
      default:
        // Unknown codes fall back to PRIMARY, the code-0 role.
        return PRIMARY;
    }
  }

  public int toSerialValue() {return _serialValue;}

  @NotNull
  public String toDisplayString() {return _display;}

  public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
    inOutputStream.writeByte(toSerialValue());
  }

  public static EqUnitRoleEnum readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  EqUnitRoleEnum(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
