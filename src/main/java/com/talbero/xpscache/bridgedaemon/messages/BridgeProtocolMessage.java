/*
 * Wraps one message of the bridge protocol, which is either incoming, identified by a sequence
 * number, or outgoing, identified by a message ID, with a sequence number of zero marking the
 * outgoing case. The static readers decode a string whose 4-byte length comes before its bytes in
 * a DataInputStream. toString prints the sequence number only for incoming messages, and
 * toDebugString adds the message data as hex.
 */
package com.talbero.xpscache.bridgedaemon.messages;

import com.talbero.community.message.Message;
import com.talbero.xpscache.constants.BridgeProtocolMessageId;
import com.talbero.xpscache.util.HexString;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Bridge Protocol Message
 */
public class BridgeProtocolMessage extends Message {

	/*==============================================================*
	 * statics
	 *==============================================================*/

	// read a string with its length in a 4-byte prefix
	public static String readString32From( DataInputStream inStream ) throws IOException {
		// DataInputStream.readInt reads the 4 prefix bytes big-endian, so any value up to
		// Integer.MAX_VALUE can arrive here.
		int stringLength = inStream.readInt();
		if (stringLength < 0) {
			throw new IOException( "Invalid string length: " + stringLength );
		}
		// Reading stops at the declared length, leaving the stream positioned at whatever follows
		// the string.
		byte[] stringChars = readBytes( inStream, stringLength );
		// The bytes are decoded with the platform default charset.
		return new String( stringChars );
	}

	// read the given number of bytes, growing the buffer only as data arrives
	private static byte[] readBytes( DataInputStream inStream, int inLength ) throws IOException {
		// Capping the starting sizes at 8192 means a large declared length allocates nothing up
		// front; for a length of 20000 the loop reads chunks of 8192, 8192 and 3616 bytes.
		ByteArrayOutputStream out = new ByteArrayOutputStream( Math.min( inLength, 8192 ) );
		byte[] chunk = new byte[Math.min( inLength, 8192 )];
		int remaining = inLength;
		while (remaining > 0) {
			int count = Math.min( remaining, chunk.length );
			// readFully blocks until count bytes arrive and throws EOFException if the stream ends
			// first.
			inStream.readFully( chunk, 0, count );
			out.write( chunk, 0, count );
			remaining -= count;
		}
		return out.toByteArray();
	}

	public static BridgeProtocolMessage newWithSequenceNumber( long inSequenceNumber ) {
		return new BridgeProtocolMessage( inSequenceNumber );
	}

	public static BridgeProtocolMessage newWithMessageId( int inMessageId ) {
		return new BridgeProtocolMessage( inMessageId, "" ); 
	}

	/*==============================================================*
	 * data members
	 *==============================================================*/

	// sequence number of the message
	private final long _sequenceNumber;

	/*==============================================================*
	 * ctor
	 *==============================================================*/

	private BridgeProtocolMessage( long inSequenceNumber ) {
		_sequenceNumber = inSequenceNumber;
	}

	private BridgeProtocolMessage( int inMessageID, String inUserName ) {
		super( inMessageID );
		_sequenceNumber = 0;		// zero will indicate this is outgoing
	}

	/*==============================================================*
	 * methods
	 *==============================================================*/

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( "Message");
		// An outgoing message prints as "Message: ID=name", while incoming message 42 prints as
		// "Message #42: ID=name".
		if (_sequenceNumber != 0) {
			sb.append( " #");
			sb.append( _sequenceNumber);
		}
		sb.append(": ID=");
		sb.append(BridgeProtocolMessageId.toString(getMessageID()));
		return sb.toString();
	}

	/**
	 * The regular toString() is not deep enough for some things. Here is a second method
	 */
	public String toDebugString() {
		byte[] messageBytes = getData().toByteArray();
		String hexData = HexString.bufferToHex( messageBytes );
		return "Message: ID=" + BridgeProtocolMessageId.toString( getMessageID()) + ": Data=" + hexData;
	}

	public boolean isQueueable() {
		// Only message IDs 7, 8 and 15 are queueable, and every other ID returns false.
		switch ( getMessageID()) {
		case 7:
		case 8:
		case 15:
			return true;
		default:
			return false;
		}
	}

	//---------------------------------------------------------------//
	// Accessors
	//---------------------------------------------------------------//

	public long getSequenceNumber() {
		return _sequenceNumber;
	}
}
