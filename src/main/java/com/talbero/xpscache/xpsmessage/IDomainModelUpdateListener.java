/*
 * Callbacks that receive domain model changes as XpsObjects: entity inserts, updates and deletes,
 * misc-object updates and removals, or message tasks posted one or many at a time.
 * XpsMessageContextFactory builds each context's listener from that context's scope coordinates.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

import java.util.Collection;

/**
 * Receives the changes of the domain model.
 */
public interface IDomainModelUpdateListener {

	void postXpsMessageTask(IXpsMessageTask inXpsMessageTask);

	void postXpsMessageTasks(Collection<IXpsMessageTask> inXpsMessageTasks);

	void onEntityInserted(XpsObject inXpsObject);

	void onEntityUpdated(XpsObject inXpsObject);

	void onEntityDeleted(XpsObject inXpsObject);

	void onMiscObjUpdated(XpsObject inXpsObject);

	void onMiscObjRemoved(XpsObject inXpsObject);

	String getScopeCoordinates();
}
