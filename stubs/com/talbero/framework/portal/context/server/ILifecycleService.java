// Stand-in for the maker's framework interface (not served): com.talbero.framework.portal.context.server.ILifecycleService
package com.talbero.framework.portal.context.server;

/**
 * A service the server initializes at start and disposes at shutdown.
 */
public interface ILifecycleService {

	void initialize(IServerConfig inConfig);

	void dispose(IServerConfig inConfig);

	boolean hasInitialized();
}
