package com.talbero.xpscache;

/**
 * Who produced an XpsObject. The name is what the streams and Bento nodes carry; valueOf reads it back.
 */
public enum Originator
{
    UNKNOWN,
    ARGO,
    TEST;

    public String getName()
    {
        return name();
    }
}
