package com.talbero.xpscache.xpsmessage;

/**
 * An entity that knows its XPS table id.
 */
public interface IXpsTableAware {

	int getTableId();
}
