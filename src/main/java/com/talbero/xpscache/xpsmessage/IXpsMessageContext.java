/*
 * Per-scope hub through which message processing reaches everything it needs: the yard and its
 * key, the originator, the XPS and system user contexts, the mediators, and the listeners and
 * processors for domain model updates, journal objects, bento messages, task posting and cache
 * loading. XpsMessageContextFactory builds and wires one context per yard. The context also
 * carries the cache-mode flags, the dispatch mode, logging helpers, a cache-load readiness flag,
 * and the XPS and bento socket addresses.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.cache.NetworkNode;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Context for processing XPS messages; one per scope coordinate (yard).
 */
public interface IXpsMessageContext {

	IXpsYard getYard();

	Serializable getYardPrimaryKey();

	IXpsYard loadYard();

	String getScopeCoordinates();

	String getOriginatorId();

	Originator getOriginator();

	boolean isDbCacheOnOrShadowing();

	boolean isXpsUserContext();

	boolean isMemoryCacheOn();

	UserContext getXpsUserContext();

	UserContext getSystemUserContext();

	IXpsMediator[] getMediators();

	/**
	 * Looks a mediator up by table id; the array XpsMessageContextFactory installs is indexed by
	 * table id and has XpsDbManagerId.YARD_FILE slots.
	 */
	IXpsMediator getMediator(int inTableId);

	/**
	 * The compiled-yard, SPARCS-settings and berths files each have their own IYardMediator, apart
	 * from the table-indexed array.
	 */
	IYardMediator getCompiledYardMediator();

	IYardMediator getSparcsSettingsMediator();

	IYardMediator getBerthsMediator();

	IDomainModelUpdateListener getDomainModelUpdateListener();

	IXpsObjectLoadListener getXpsObjectLoadListener();

	IJournalObjectListener getJournalObjectListener();

	IXpsMessageStatistics getXpsMessageStatistics();

	IXpsDomainModelCacheInitializer getXpsDomainModelCacheInitializer();

	IBentoMessageProcessor getBentoMessageProcessor();

	IJournalTransactionProcessor getJournalTransactionProcessor();

	IXpsMessageTaskProcessor getXpsMessageTaskProcessor();

	N4ToXPSMessageDispatchMode getMessageDispatchMode();

	void logXpsMessageTasks(@NotNull String inFunction, @NotNull Collection<IXpsMessageTask> inXpsMessageTasks);

	String formMessage(String inFunction, String inMessage);

	void logAlwaysDebug(@NotNull String inFunction, @NotNull String inMessage);

	/**
	 * Readiness is read as a BooleanTriStateEnum but set through a boxed Boolean in
	 * setIsReadyForCacheLoad.
	 */
	BooleanTriStateEnum isReadyForCacheLoad();

	void setIsReadyForCacheLoad(Boolean inIsReadyForCacheLoad);

	InetSocketAddress getXpsSocketAddress();

	void putBentoServerSocketAddress(InetSocketAddress inAddress);

	NetworkNode initNodeEntry();
}
