// Stand-in for one of the host program's mediators (not served): mediates the local hubs of a yard (HostLocalHub) as the cache's table 76, in the XpoLocalHub layout.
package com.talbero.host;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.objects.XpoLocalHub;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.xpsmessage.AbstractXpsMediator;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * XPS owns the hubs: the cache and the journal know a hub by its pkey within the context's yard.
 * The host puts one into the mediator array of each context.
 */
public class HostLocalHubMediator extends AbstractXpsMediator {

	public HostLocalHubMediator(@NotNull IXpsMessageContext inXpsMessageContext) {
		super(HostLocalHub.class, inXpsMessageContext);
	}

	@Override
	public int getTableId() {
		return XpsTableId.LOCAL_HUB;
	}

	@Override
	protected void convertToXpsObject(@NotNull Object inAccessor, @NotNull XpsObject inXpsObject) {
		HostLocalHub hub = (HostLocalHub) inAccessor;
		inXpsObject.writeShort(SCHEMA_MAJOR_VERSION);
		inXpsObject.writeShort(SCHEMA_MINOR_VERSION);
		inXpsObject.writeString(hub.getId());
		inXpsObject.writeString(hub.getName());
	}

	@Override
	protected void convertFromXpsObject(@NotNull XpsObject inXpsObject, @NotNull Object inMutator) {
		XpoLocalHub xpo = new XpoLocalHub(inXpsObject);
		((HostLocalHub) inMutator).setFields(xpo._pkey, xpo._id, xpo._name);
	}

	@NotNull
	@Override
	public List<? extends Entity> getAllEntitiesForCache() {
		return queryForEntities(createYardQuery());
	}

	@Override
	public List<Serializable> getAllEntityGkeysForCache() {
		return queryForGkeys(createYardQuery());
	}

	/** Only the hubs of the context's yard are mediated. */
	@Override
	public Entity getMediatedEntity(@NotNull Entity inEntity) {
		return getYardGkey().equals(((HostLocalHub) inEntity).getYardGkey()) ? inEntity : null;
	}

	@Override
	protected Entity resolveEntityByPkey(@NotNull Long inPkey) {
		return resolveEntityByPkeyDomainQuery("LocalHub", HostLocalHub.YARD_FIELD, getYardGkey(), HostLocalHub.PKEY_FIELD, inPkey);
	}

	@Override
	public Long getEntityPkey(@NotNull Object inEntity) {
		return ((HostLocalHub) inEntity).getPkey();
	}

	@NotNull
	@Override
	public String getEntityName(@NotNull Entity inEntity) {
		return inEntity.getEntityName();
	}

	@Override
	public Object getEntityAccessor(@NotNull Entity inEntity) {
		return inEntity;
	}

	@Override
	protected Object createNewInstance() {
		return new HostLocalHub(getYardGkey(), null, null, null);
	}

	private DomainQuery createYardQuery() {
		return QueryUtils.createDomainQuery("LocalHub").addDqPredicate(PredicateFactory.eq(HostLocalHub.YARD_FIELD, getYardGkey()));
	}

	private Long getYardGkey() {
		return (Long) getXpsMessageContext().getYardPrimaryKey();
	}

	private static final int SCHEMA_MAJOR_VERSION = 1;
	private static final int SCHEMA_MINOR_VERSION = 1;
}
