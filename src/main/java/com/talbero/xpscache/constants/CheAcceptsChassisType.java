/*
 * Enumerates which chassis kinds a CHE accepts, pairing each constant with an integer code and a
 * label. Here the ordinals match codes 0 to 5, but serialization still goes through toSerialValue,
 * one byte per value, and reads return through fromSerialValue.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Does a CHE accept containers and/or chassis, cassettes, bombcarts
 *
 */
public enum CheAcceptsChassisType  {
  ANY(0, "Any chassis kind allowed"),
  NONE(1, "No chassis kind allowed"),
  BOMBCARTS_ONLY(2, "Only Bombcarts allowed"),
  CHASSIS_ONLY(3, "Only Chassis allowed"),
  CASSETTES_ONLY(4, "Only Cassettes allowed"),
  BOMBCARTS_AND_CHASSIS(5, "Only Bombcarts and Chassis allowed"),
  ;

  @NotNull
  public static CheAcceptsChassisType fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case 0:
        return ANY;
      case 1:
        return NONE;
      case 2:
        return BOMBCARTS_ONLY;
      case 3:
        return CHASSIS_ONLY;
      case 4:
        return CASSETTES_ONLY;
      case 5:
        return BOMBCARTS_AND_CHASSIS;
      // Any code outside 0 to 5, for example 7 or -1, decodes to ANY rather than failing.
      default:
        return ANY;
    }
  }

  public int toSerialValue() {return _serialValue;}

  @NotNull
  public String toDisplayString() {return _display;}

  public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
    inOutputStream.writeByte(toSerialValue());
  }

  /**
   * Reads one signed byte, so only codes from -128 to 127 can be represented.
   */
  public static CheAcceptsChassisType readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  CheAcceptsChassisType(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
