package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract implementation for core functionality of XPS message context factories that must be
 * implemented by a product such as Mixer.
 */
public abstract class AbstractXpsMessageContextFactory implements IXpsMessageContextFactory {

    /**
     * Set only after every yard's context has been created. If creation throws, it stays false, so
     * the next call to createXpsMessageContexts tries again.
     */
    private boolean _isInitialized;

    /**
     * This should be called to indirectly create the message contexts for eligible yard entities
     * subsequently.
     */
    @Override
    public synchronized void createXpsMessageContexts() {
        // The check runs under the same lock as the creation, so concurrent callers build the
        // contexts only once and later calls return at once.
        if (isInitialized()) {
            return;
        }
        createXpsMessageContextForAllYards();
        _isInitialized = true;
    }

    /**
     * Indicates if the contexts are initialized.
     * @return The status of initialization.
     */
    @Override
    public synchronized boolean isInitialized() {
        return _isInitialized;
    }

    /**
     * Get all XPS message contexts.
     *
     * @return All XPS message contexts.
     */
    @Override
    public synchronized IXpsMessageContext[] getAllXpsMessageContexts() {
        Collection<IXpsMessageContext> messageContexts = _xpsMessageContextMap.values();
        return messageContexts.toArray(new IXpsMessageContext[messageContexts.size()]);
    }

    /**
     * Get the XPS message context for a specific yard.
     *
     * @param inYard The yard entity that the context is for.
     * @return The XPS message context for a specific yard.
     */
    @Override
    public IXpsMessageContext getXpsMessageContextForYard(IXpsYard inYard) {
        // Looks up by the yard's primary key, so a different IXpsYard instance with the same key
        // gets the same context. Returns null for a yard that has no context yet.
        return _xpsMessageContextMap.get(inYard.getPrimaryKey());
    }

    /**
     * Create XPS message contexts for all the in-use, ready yards.
     */
    private void createXpsMessageContextForAllYards() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // A one-element array lets the anonymous callback pass its result out, because it can only
        // capture effectively final locals.
        final IXpsYard[][] yardEntities = new IXpsYard[1][];
        pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                IXpsYard[] yards = findActiveImportReadyYards();
                yardEntities[0] = yards;
            }
        });

        IXpsMessageContext[] messageContexts = new IXpsMessageContext[yardEntities[0].length];
        IXpsYard[] yards = yardEntities[0];
        // Each yard is handled in its own transaction under its own user context. An exception for
        // one yard stops the loop, and the yards after it get no context.
        for (int i = 0; i < yards.length; i++) {
            messageContexts[i] = createXpsMessageContextForYard(yards[i]);
        }
    }

    /**
     * Create an XPS message context for the specified yard.
     *
     * @param inYard The yard that the XPS message context is for.
     * @return An XPS message context for the specified yard.
     */
    private IXpsMessageContext createXpsMessageContextForYard(final IXpsYard inYard) {
        UserContext xpsUserContext = createXpsUserContext(inYard);
        PersistenceTemplate pt = new PersistenceTemplate(xpsUserContext);
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Rejects inactive or not-ready yards with an IllegalArgumentException, which ends
                // the whole pass over the yards.
                if (!inYard.isActive()) {
                    throw new IllegalArgumentException("Yard is not active!");
                }
                if (!inYard.isReady()) {
                    throw new IllegalArgumentException("Yard is not ready yet!");
                }

                // Reuses an existing context for the key, so a yard listed twice, or one kept from
                // an earlier pass, never gets a second context.
                IXpsMessageContext context = _xpsMessageContextMap.get(inYard.getPrimaryKey());
                if (context == null) {
                    context = createXpsMessageContext();
                    _xpsMessageContextMap.put(inYard.getPrimaryKey(), context);
                }
            }
        });
        // Read back from the map after the transaction so the stored context is the one returned.
        return getXpsMessageContextForYard(inYard);
    }

    /**
     * Find all active, mixer-participation yards.
     *
     * @return An array of active, XPC participation yards.
     */
    protected abstract IXpsYard[] findActiveImportReadyYards();

    /**
     * Create a new context for XPS message processing.
     *
     * @return A new IXpsMessageContext implementation.
     */
    protected abstract IXpsMessageContext createXpsMessageContext();

    /**
     * Create a specific XPS user context.
     *
     * @param inYard The yard entity that the user context will be tied to.
     * @return An XPS user context implementation.
     */
    protected abstract UserContext createXpsUserContext(IXpsYard inYard);

    @Override
    public synchronized void reload() {
        // Lookups return null between the clear and the rebuild. The initialized flag is left as
        // it was.
        _xpsMessageContextMap.clear();
        createXpsMessageContextForAllYards();
    }

    // Not thread safe.
    protected Map<Serializable, IXpsMessageContext> _xpsMessageContextMap = new HashMap<Serializable, IXpsMessageContext>();
}
