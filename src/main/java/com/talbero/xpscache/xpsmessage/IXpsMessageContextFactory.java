package com.talbero.xpscache.xpsmessage;

/**
 * Creates and hands out the XPS message contexts, one per yard.
 */
public interface IXpsMessageContextFactory {

	void createXpsMessageContexts();

	boolean isInitialized();

	IXpsMessageContext[] getAllXpsMessageContexts();

	IXpsMessageContext getXpsMessageContextForYard(IXpsYard inYard);

	IXpsMessageContext getXpsMessageContextForYard(Long inYardPrimaryKey);

	IXpsMessageContext getTestXpsMessageContextForYard(IXpsYard inYard);

	void reload();
}
