/*
 * Relays domain model change notifications to the bridge through a ClientHelper bound to this
 * listener's scope coordinates: entity inserts, updates and deletes, miscellaneous object changes,
 * and message tasks. Each callback first checks ESBServerHelper.isIntegrationContextStarted and
 * does nothing when the integration context is not running, so events raised before start-up or
 * after shutdown are dropped, not queued.
 */
package com.talbero.xpscache.mule;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.talbero.xpscache.xpsmessage.IDomainModelUpdateListener;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Forwards domain model updates to the bridge while the integration context is started.
 */
public class MuleDomainModelUpdateListener implements IDomainModelUpdateListener {

    /**
     * The scope coordinates given here are returned by getScopeCoordinates and also passed to the
     * ClientHelper, which is built with the same value.
     */
    public MuleDomainModelUpdateListener(String inScopeCoordinates) {
        _scopeCoordinates = inScopeCoordinates;
        // The ESB manager is looked up from the Roastery bean registry by the name esbManager; the
        // cast throws ClassCastException if that bean is not an IESBManager.
        _esbManager = (IESBManager) Roastery.getBean("esbManager");
        _clientHelper = new ClientHelper(_scopeCoordinates);
    }

    /**
     * Method to be overridden for entity delete.
     * Subscribers are notified when an entity get deleted
     *
     */
    @Override
    public void onEntityDeleted(XpsObject inXpsObject) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnEntityDelete(inXpsObject);
        }
    }

    /**
     * * Method to be overridden for entity inserted.
     * Subscribers are notified when an entity has been inserted
     *
     * @param inXpsObject object inserted.
     */
    @Override
    public void onEntityInserted(XpsObject inXpsObject) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnEntityInsert(inXpsObject);
        }
    }

    /**
     * As with the other callbacks, the object is forwarded only while the integration context is
     * started; the check runs on each call, so posting resumes as soon as the context starts.
     */
    @Override
    public void onEntityUpdated(XpsObject inXpsObject) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnEntityUpdate(inXpsObject);
        }
    }

    @Override
    public void onMiscObjUpdated(XpsObject inXpsObject) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnMiscObjUpdate(inXpsObject);
        }
    }

    @Override
    public void onMiscObjRemoved(XpsObject inXpsObject) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnMiscObjDelete(inXpsObject);
        }
    }

    @Override
    public String getScopeCoordinates() {
        return _scopeCoordinates;
    }

    @Override
    public void postXpsMessageTask(IXpsMessageTask inXpsMessageTask) {
       if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeXpsMessageTask(inXpsMessageTask);
       }
    }

    /**
     * The whole collection goes to the bridge in one call rather than task by task through
     * postXpsMessageTask.
     */
    @Override
    public void postXpsMessageTasks(Collection<IXpsMessageTask> inXpsMessageTasks) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeXpsMessageTasks(inXpsMessageTasks);
        }
    }

    private ClientHelper _clientHelper;
    private String _scopeCoordinates;
    private IESBManager _esbManager;
    private static final Logger LOGGER = Logger.getLogger(MuleDomainModelUpdateListener.class);
}
