// Stand-in for the host program's scope service (not served): maps scope ids to gkeys, finds the yards and their message contexts.
package com.talbero.host;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;
import com.talbero.xpscache.xpsmessage.IXpsYard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each scope path (operator, complex, facility, yard ids) gets a gkey of its own the first time it
 * is seen; a scope string is "OPR1/CPX1/FCY1/YRD1", with or without a leading "/".
 */
public class HostScopeAware implements IScopeAware {

	@Override
	public synchronized ScopeCoordinates buildScopeCoordinates(String inOperatorId, String inComplexId, String inFacilityId, String inYardId) {
		List<Serializable> gkeys = new ArrayList<Serializable>();
		String path = "";
		for (String id : new String[]{inOperatorId, inComplexId, inFacilityId, inYardId}) {
			if (id == null) {
				break;
			}
			path = path.isEmpty() ? id : path + "/" + id;
			int index = _paths.indexOf(path);
			if (index < 0) {
				_paths.add(path);
				index = _paths.size() - 1;
			}
			gkeys.add((long) index + 1);
		}
		return new ScopeCoordinates(gkeys.toArray(new Serializable[gkeys.size()]));
	}

	/**
	 * @return the scope string of the scope with that gkey (at any level), or "" for the global scope.
	 */
	@Override
	public synchronized String getScope(Serializable inScopeGkey, Serializable inScopeLevel) {
		if (inScopeGkey == null) {
			return "";
		}
		int index = Integer.parseInt(inScopeGkey.toString()) - 1;
		return index >= 0 && index < _paths.size() ? _paths.get(index) : "";
	}

	@Override
	public IXpsYard findYard(String inYardId) {
		for (HostYard yard : HostYard.findYards()) {
			if (yard.getHumanReadableKey().equalsIgnoreCase(inYardId)) {
				return yard;
			}
		}
		return null;
	}

	/**
	 * @param inReference a scope string
	 * @return the context of the yard with that scope, or null
	 */
	@Override
	public IXpsMessageContext getXpsMessageContext(String inReference) {
		IXpsMessageContextFactory factory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
		if (factory == null || inReference == null) {
			return null;
		}
		String reference = inReference.startsWith("/") ? inReference.substring(1) : inReference;
		for (IXpsMessageContext context : factory.getAllXpsMessageContexts()) {
			String scope = context.getScopeCoordinates();
			if (scope != null && (scope.startsWith("/") ? scope.substring(1) : scope).equalsIgnoreCase(reference)) {
				return context;
			}
		}
		return null;
	}

	private final List<String> _paths = new ArrayList<String>();
}
