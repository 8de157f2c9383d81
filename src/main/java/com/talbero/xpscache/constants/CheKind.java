/*
 * Enumerates equipment kinds, each with an integer code and a display label. Declaration order
 * differs from code order, so ordinal() and toSerialValue disagree for nine of the sixteen
 * constants. The byte stream and fromSerialValue rely only on the codes.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public enum CheKind {
  UNKNOWN(0, "Unknown"),
  /**
   * Declared with ordinal 1 but code 6; reordering constants changes ordinals only, while the
   * codes stay fixed.
   */
  CLERK (6, "Clerk"),
  STRAD (1, "Straddle Carrier"),
  RTG   (2, "RTG"),
  TRUCK (3, "Truck"),
  CRANE (4, "Crane"),
  FORK  (5, "Forklift"),
  RMG   (7, "RMG"),
  MTT   (8, "MTT"),
  MTS   (9, "MTS"),
  /**
   * Code 12 is declared before codes 10 and 11, so values() does not iterate in code order.
   */
  TT    (12, "Terminal Tractor"),
  REACH_STACKER (10, "Reach Stacker"),
  AGV   (11, "AGV"),
  ASC   (13, "ASC"),
  WSVGC (14, "WSVGC"),
  ASH   (15, "AutoShuttle");

  @NotNull
  public static CheKind fromSerialValue(int inSerialValue) {
    switch (inSerialValue) {
      case 0:
        return UNKNOWN;
      case 1:
        return STRAD;
      case 2:
        return RTG;
      case 3:
        return TRUCK;
      case 4:
        return CRANE;
      case 5:
        return FORK;
      case 6:
        return CLERK;
      case 7:
        return RMG;
      case 8:
        return MTT;
      case 9:
        return MTS;
      case 10:
        return REACH_STACKER;
      case 11:
        return AGV;
      case 12:
        return TT;
      case 13:
        return ASC;
      case 14:
        return WSVGC;
      case 15:
        return ASH;
      // Codes outside 0 to 15 decode to UNKNOWN.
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

  public static CheKind readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
    return fromSerialValue(inStream.readByte());
  }

  CheKind(int inSerialValue, @NotNull String inDisplayString) {
    _serialValue = inSerialValue;
    _display = inDisplayString;
  }

  private int _serialValue;
  private String _display;
}
