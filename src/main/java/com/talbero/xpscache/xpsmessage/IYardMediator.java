package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

import org.jetbrains.annotations.NotNull;

/**
 * Mediator for one of the yard's files (compiled yard, SPARCS settings, berths).
 */
public interface IYardMediator extends IXpsMessageTaskConverter {

	@NotNull
	XpsMessageKey getXpsMessageKey();

	IXpsMessageTask createXpsMessageTask();

	@NotNull
	XpsObject formXpsObject(@NotNull IXpsYard inEntity, @NotNull String inOriginatingUserName);
}
