// Stand-in for the maker's community library interface (not served): com.talbero.community.message.IMessageIdMapper
package com.talbero.community.message;

/** Gives the readable name of a message id. */
public interface IMessageIdMapper {
    String messageIdToString(int inMessageId);
}
