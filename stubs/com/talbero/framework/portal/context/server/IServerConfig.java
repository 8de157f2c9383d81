// Stand-in for the maker's framework interface (not served): com.talbero.framework.portal.context.server.IServerConfig
package com.talbero.framework.portal.context.server;

/**
 * The configuration a server hands to its lifecycle services; the xpscache reads none of it.
 */
public interface IServerConfig {
}
