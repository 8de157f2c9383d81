package com.talbero.xpscache.esb.message;

/**
 * Kind of a cache message: a change (insert, update, delete) or a request (get).
 */
public enum MessageKind
{
    INSERT,
    UPDATE,
    DELETE,
    GET
}
