/*
 * Passes journal object changes to the bridge through a ClientHelper tied to this listener's scope
 * coordinates, while the integration context is started. Undo notifications after a failed
 * transaction are routed to the same update methods, so the bridge receives the original values as
 * an ordinary update; deletes are not forwarded.
 */
package com.talbero.xpscache.mule;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.talbero.xpscache.xpsmessage.IJournalObjectListener;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * XpsObject Journal listener that exec tasks in the bridge with the new values
 */
public class MuleJournalObjectListener implements IJournalObjectListener {

    /**
     * The ClientHelper is created with the same scope coordinates, so posts from this listener go
     * out under that scope.
     */
    public MuleJournalObjectListener(String inScopeCoordinates) {
        _scopeCoordinates = inScopeCoordinates;
        _esbManager = (IESBManager) Roastery.getBean("esbManager");
        _clientHelper = new ClientHelper(_scopeCoordinates);
    }

    @Override
    public void postOnJournalObjectDelete(@NotNull JournalObject inJournalObject) {
    }

    /**
     *
     * @param inXpsObjectMap original XpsObject, prior to update and need to be undo based on global tx status
     */
    @Override
    public void undoOnJournalObjectFailure(@NotNull Map<Object, XpsObject> inXpsObjectMap) {
        postOnJournalObjectUpdate(inXpsObjectMap);  // treat this the same as an update
    }

    /**
     * Undo tasks reuse the update path, so they are likewise dropped when the integration context
     * is not started.
     */
    @Override
    public void postTasksToUndoOnJournalObjectFailure(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
        postTasksOnJournalObjectUpdate(inXpsMessageTaskMap);
    }

    /**
     * The map is handed to the bridge whole, keyed as the caller supplied it;
     * undoOnJournalObjectFailure also ends up here.
     */
    @Override
    public void postOnJournalObjectUpdate(Map<Object, XpsObject> inXpsObjectMap) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeOnJournalObjectUpdate(inXpsObjectMap);
        }
    }

    @Override
    public void postTasksOnJournalObjectUpdate(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
        if(ESBServerHelper.isIntegrationContextStarted()) {
            _clientHelper.postToBridgeTasksOnJournalObjectUpdate(inXpsMessageTaskMap);
        }
    }

    private String _scopeCoordinates;
    private IESBManager _esbManager;
    private ClientHelper _clientHelper;
    private static final Logger LOGGER = Logger.getLogger(MuleJournalObjectListener.class);
}
