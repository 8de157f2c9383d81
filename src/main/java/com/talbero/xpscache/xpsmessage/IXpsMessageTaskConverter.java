/*
 * Bridges one table's persistence events to XPS: an audit event becomes a message task, and an
 * entity yields its message key and, with an originating user name, its XpsObject.
 * IXpsMessageTaskPoster looks converters up by entity or by audit event.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.xpscache.XpsObject;

import org.jetbrains.annotations.NotNull;

/**
 * Turns audit events on entities into message tasks and entities into XpsObjects.
 */
public interface IXpsMessageTaskConverter {

	int getTableId();

	IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent);

	@NotNull
	XpsMessageKey createXpsMessageKey(@NotNull Entity inEntity);

	XpsObject formXpsObject(@NotNull Entity inEntity, @NotNull String inOriginatingUserName);

	IXpsMessageContext getXpsMessageContext();
}
