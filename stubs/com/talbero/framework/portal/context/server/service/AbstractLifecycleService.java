// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.context.server.service.AbstractLifecycleService
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.portal.context.server.IServerConfig;

/**
 * Lifecycle service that records whether it has been initialized.
 */
public abstract class AbstractLifecycleService implements ILifecycleService {

	public void initialize(IServerConfig inConfig) {
		_initialized = true;
	}

	public void dispose(IServerConfig inConfig) {
	}

	public boolean hasInitialized() {
		return _initialized;
	}

	private volatile boolean _initialized;
}
