/*
 * Implements IXpsMessageContext with only a yard, its scope name and an optional mediator array.
 * Every processor, listener, user-context, statistics and yard-mediator getter returns null, the
 * logging methods discard their input, and node and cache-readiness updates do nothing. A null
 * yard is accepted and leaves the scope name null.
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
import org.jetbrains.annotations.Nullable;

public class XpsMessageContextEmptyImpl implements IXpsMessageContext {

	public XpsMessageContextEmptyImpl(IXpsYard inYard) {
		_yard = inYard;
		_scopeName = inYard == null ? null : inYard.getScopeName();
	}

	@Override
	@NotNull
	public IXpsMediator[] getMediators() {
		return _mediators;
	}

	@Override
	public IXpsMediator getMediator(int inTableId) {
		// There is no range or null check here. An ID outside the array throws
		// ArrayIndexOutOfBoundsException, and an unset array throws NullPointerException.
		return _mediators[inTableId];
	}

	@NotNull
	@Override
	public IXpsYard getYard() {
		return _yard;
	}

	@Override
	@NotNull
	public Serializable getYardPrimaryKey() {
		// This throws NullPointerException when the context was built with a null yard.
		return _yard.getPrimaryKey();
	}

	public void setMediators(IXpsMediator[] inMediators) {
		_mediators = inMediators;
	}

	@Override
	@Nullable
	public IYardMediator getCompiledYardMediator() {
		return null;
	}

	@Override
	@Nullable
	public IYardMediator getSparcsSettingsMediator() {
		return null;
	}

	@Override
	@Nullable
	public IYardMediator getBerthsMediator() {
		return null;
	}

	@Nullable
	@Override
	public IBentoMessageProcessor getBentoMessageProcessor() {
		return null;
	}

	@Nullable
	@Override
	public IJournalTransactionProcessor getJournalTransactionProcessor() {
		return null;
	}

	@Nullable
	@Override
	public IXpsMessageTaskProcessor getXpsMessageTaskProcessor() {
		return null;
	}

	@Nullable
	@Override
	public IXpsMessageStatistics getXpsMessageStatistics() {
		return null;
	}

	@Nullable
	@Override
	public IXpsDomainModelCacheInitializer getXpsDomainModelCacheInitializer() {
		return null;
	}
		
	@Nullable
	@Override
	public IDomainModelUpdateListener getDomainModelUpdateListener() {
		return null;
	}

	@Nullable
	@Override
	public IXpsObjectLoadListener getXpsObjectLoadListener() {
		return null;
	}

	@Nullable
	@Override
	public IJournalObjectListener getJournalObjectListener() {
		return null;
	}

	@Nullable
	@Override
	public UserContext getXpsUserContext() {
		return null;
	}

	@Nullable
	@Override
	public UserContext getSystemUserContext() {
		return null;
	}

	@Nullable
	@Override
	public String getScopeCoordinates() {
		return _scopeName;
	}

	@Nullable
	@Override
	public Originator getOriginator() {
		return null;
	}

	@NotNull
	@Override
	public String getOriginatorId() {
		return "empty-originator";
	}

	@Override
	public boolean isDbCacheOnOrShadowing() {
		return false;
	}

	@Override
	public boolean isXpsUserContext() {
		return false;
	}

	@Override
	public boolean isMemoryCacheOn() {
		return false;
	}

	@Override
	public void logXpsMessageTasks(@NotNull String inFunction, @NotNull Collection<IXpsMessageTask> inXpsMessageTasks) {
	}

	@Override
	public String formMessage(String inFunction, String inMessage) {
		// When the scope name is null, the prefix reads "[null]".
		return "[" + getScopeCoordinates() + "] " + inFunction + ": " + inMessage;
	}

	@Override
	public void logAlwaysDebug(@NotNull String inFunction, @NotNull String inMessage) {
	}

	@Override
	public BooleanTriStateEnum isReadyForCacheLoad() {
		// This returns a null reference rather than a BooleanTriStateEnum value, so callers get no
		// tri-state answer.
		return null;
	}

	@Override
	public void setIsReadyForCacheLoad(@NotNull Boolean inIsReadyForCacheLoad) {
	}

	@Override
	public InetSocketAddress getXpsSocketAddress() {
		// The address is unresolved, so creating it does no name lookup.
		return InetSocketAddress.createUnresolved("localhost", 0);
	}

	@Override
	public void putBentoServerSocketAddress(final InetSocketAddress inAddress) {
	}

	@Override
	public NetworkNode initNodeEntry() {
		return null;
	}

	@Override
	public N4ToXPSMessageDispatchMode getMessageDispatchMode() {
		return N4ToXPSMessageDispatchMode.SMART_MESSAGE;
	}

	@Override
	public IXpsYard loadYard() {
		// The yard given to the constructor is returned without any database access.
		return _yard;
	}

	private IXpsMediator[] _mediators;
	private String _scopeName;
	private IXpsYard _yard;
}
