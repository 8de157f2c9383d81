/*
 * Checks how a bridge protocol message is built, printed and read. The test writes length-prefixed
 * strings into the message's data buffer, compares the plain and debug forms of the message, and
 * reads the strings back. A second test makes sure that lengths which are negative or larger than
 * the bytes present are rejected with an IOException.
 */
package com.talbero.xpscache.bridgedaemon.messages;

import com.talbero.xpscache.constants.BridgeProtocolMessageId;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import junit.framework.TestCase;

public class BridgeProtocolMessageTest extends TestCase {

  public void testWritesAndReadsAString32Message() throws IOException {
    BridgeProtocolMessage message = BridgeProtocolMessage.newWithMessageId(BridgeProtocolMessageId.PUT);
    DataOutputStream out = new DataOutputStream(message.getData());
    // A string32 is a four-byte big-endian length followed by that many bytes, so 5 comes before
    // "yard1".
    out.writeInt(5);
    out.write("yard1".getBytes());
    // A zero length with no bytes after it encodes the empty string.
    out.writeInt(0);

    assertEquals("Message: ID=PUT", message.toString());
    // The debug form adds the data buffer in hex: the length 00000005, the five bytes of "yard1",
    // then the zero length 00000000.
    assertEquals("Message: ID=PUT: Data=00000005796172643100000000", message.toDebugString());
    assertTrue(message.isQueueable());

    DataInputStream in = new DataInputStream(new ByteArrayInputStream(message.getData().toByteArray()));
    assertEquals("yard1", BridgeProtocolMessage.readString32From(in));
    assertEquals("", BridgeProtocolMessage.readString32From(in));
    // A message made from only a sequence number shows "#7" and message id 0.
    assertEquals("Message #7: ID=0", BridgeProtocolMessage.newWithSequenceNumber(7).toString());
  }

  public void testRejectsNegativeAndShortStrings() {
    // The first array gives a length of -1, since four bytes of 0xFF read as an int are -1. The
    // second declares 9 bytes but has only one.
    for (byte[] bytes : new byte[][]{{-1, -1, -1, -1}, {0, 0, 0, 9, 'a'}}) {
      try {
        BridgeProtocolMessage.readString32From(new DataInputStream(new ByteArrayInputStream(bytes)));
        fail("read a bad string");
      } catch (IOException expected) {
      }
    }
  }
}
