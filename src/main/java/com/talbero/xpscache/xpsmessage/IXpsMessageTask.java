package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.xpscache.XpsObject;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * One entity action (insert, update or delete) to be posted to the domain model update listener.
 */
public interface IXpsMessageTask extends Serializable, Comparable<IXpsMessageTask> {

	XpsObject convert();

	XpsObject convertUsingMediator();

	XpsObject formXpsObject();

	void postSelf();

	void updateStatistics();

	IXpsMessageContext getXpsMessageContext();

	boolean isDeleteTask();

	boolean isInsertTask();

	boolean isUpdateTask();

	XpsMessageKey getMessageKey();

	Entity getEntity();

	Entity loadEntity();

	IXpsMessageTaskConverter getXpsMessageTaskConverter();

	IXpsMessageTask getNextTask();

	void log(@NotNull String inFunction);
}
