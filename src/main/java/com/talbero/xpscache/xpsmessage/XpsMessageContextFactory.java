/*
 * Builds the XPS message contexts for the yards passed to its constructor, and hands the base
 * factory only those that are both active and ready. For each yard, createXpsUserContext stores
 * the yard and a new user context in fields. createXpsMessageContext then reads those fields to
 * build an XpsMessageContext originated by ARGO and wire its collaborators. Because these fields
 * carry per-yard state between the two hooks, the hooks must run in that order, one yard at a
 * time. Lookups by yard key read the base class's context map.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.mule.MuleDomainModelUpdateListener;
import com.talbero.xpscache.mule.MuleJournalObjectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates one fully wired XpsMessageContext per active, ready yard the host hands in.
 */
public class XpsMessageContextFactory extends AbstractXpsMessageContextFactory {

    public XpsMessageContextFactory(IXpsYard[] inYards) {
        _yards = inYards;
    }

    @Override
    protected IXpsYard[] findActiveImportReadyYards() {
        // Filters the constructor's array. Of yards A (active, ready), B (active, not ready) and C
        // (inactive), only A is returned; if nothing qualifies, the result is an empty array.
        List<IXpsYard> yards = new ArrayList<IXpsYard>();
        for (IXpsYard yard : _yards) {
            if (yard.isActive() && yard.isReady()) {
                yards.add(yard);
            }
        }
        return yards.toArray(new IXpsYard[yards.size()]);
    }

    /**
     * Called by the base class just before createXpsMessageContext, for the same yard.
     */
    @Override
    protected UserContext createXpsUserContext(IXpsYard inYard) {
        _yard = inYard;
        // The user name is the prefix followed by the yard's human-readable key, so yard key ABC
        // gives -xps-ABC.
        _xpsUserContext = UserContextUtils.createUserContext(inYard.getPrimaryKey(), XPS_USER_ID + inYard.getHumanReadableKey());
        return _xpsUserContext;
    }

    @Override
    protected IXpsMessageContext createXpsMessageContext() {
        // Depends on _yard and _xpsUserContext having been set by createXpsUserContext for this
        // same yard. Otherwise they are null or belong to the previous yard.
        XpsMessageContext context = new XpsMessageContext(_yard, Originator.ARGO, _xpsUserContext, UserContextUtils.getSystemUserContext());
        // Indexed by table id; the host's mediators fill their slots, the yard files have mediators of their own.
        context.setMediators(new IXpsMediator[XpsDbManagerId.YARD_FILE]);
        // Each processor and the cache initializer get this context, so they share its yard, users
        // and listeners.
        context.setXpsMessageTaskProcessor(new XpsMessageTaskProcessor(context));
        context.setXpsDomainModeCacheInitializer(new XpsDomainModelCacheInitializer(context));
        context.setBentoMessageProcessor(new XpsBentoMessageProcessor());
        context.setJournalTransactionProcessor(new XpsJournalTransactionProcessor(context));
        // Both Mule listeners are keyed by this context's scope coordinates, which is why they are
        // made after the context itself.
        context.setDomainModelUpdateListener(new MuleDomainModelUpdateListener(context.getScopeCoordinates()));
        context.setJournalObjectListener(new MuleJournalObjectListener(context.getScopeCoordinates()));
        return context;
    }

    @Override
    public IXpsMessageContext getXpsMessageContextForYard(Long inYardPrimaryKey) {
        // Reads the base class's context map, which is keyed by yard primary key.
        return _xpsMessageContextMap.get(inYardPrimaryKey);
    }

    @Override
    public IXpsMessageContext getTestXpsMessageContextForYard(IXpsYard inYard) {
        // The test lookup returns the same context as the normal lookup by yard.
        return getXpsMessageContextForYard(inYard);
    }

    private static final String XPS_USER_ID = "-xps-";
    private final IXpsYard[] _yards;
    /**
     * Hand-off fields between the two creation hooks, overwritten for each yard.
     */
    private IXpsYard _yard;
    private UserContext _xpsUserContext;
}
