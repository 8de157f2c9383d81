/*
 * Declares the scope lookups kept under one bean ID: building scope coordinates from four IDs,
 * finding a yard, getting a message context by reference, and the scope string it inherits.
 */
package com.talbero.xpscache.business.api;

import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsYard;

public interface IScopeAware extends IScopeString {
	String BEAN_ID = "scopeAware";

	ScopeCoordinates buildScopeCoordinates( String inComplexId, String inFacilityId, String inYardId, String inLocationId );

	IXpsYard findYard( String inYardID );

	IXpsMessageContext getXpsMessageContext( String inReference );
}
