// Stand-in for the maker's community library class (not served): com.talbero.community.message.Message
package com.talbero.community.message;

import java.io.ByteArrayOutputStream;

/** A message: an integer message id and a growable data buffer. */
public class Message {
    private int _messageID;
    private final ByteArrayOutputStream _data = new ByteArrayOutputStream();

    public Message() {
    }

    public Message(int inMessageID) {
        _messageID = inMessageID;
    }

    public int getMessageID() {
        return _messageID;
    }

    public ByteArrayOutputStream getData() {
        return _data;
    }
}
