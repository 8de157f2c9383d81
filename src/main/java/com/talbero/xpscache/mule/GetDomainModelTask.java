/*
 * Fetches domain model objects for several tables through ClientHelper, one synchronous request
 * per table id against the given center node URL, and merges them into a single list. It is a
 * Callable so the whole batch can run on another thread, for example through an ExecutorService. A
 * MuleException for one table is logged and that table is skipped, so the result may cover fewer
 * tables than were requested; any other exception ends call and propagates to the caller.
 */
package com.talbero.xpscache.mule;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.esb.message.ClientHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleException;
import org.mule.api.client.MuleClient;

public class GetDomainModelTask implements Callable<Collection<XpsObject>> {
    private String _centerNodeUrl;
    private Integer[] _tableIds;
    private ClientHelper _clientHelper;
    private MuleClient _muleClient;

    public GetDomainModelTask(@NotNull Integer[] inTableIds, @NotNull ClientHelper inClientHelper, @NotNull MuleClient inMuleClient, @NotNull String inCenterNodeUrl) {
        _clientHelper = inClientHelper;
        _muleClient = inMuleClient;
        _centerNodeUrl = inCenterNodeUrl;
        _tableIds = inTableIds;
    }

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Collection<XpsObject> call() throws Exception {
        Collection<XpsObject> hydratedObjects = new ArrayList<XpsObject>();
        // Tables are fetched in array order, so the merged list keeps each table's objects
        // together in that order.
        for(int tableId : _tableIds) {
            try {
                Collection<XpsObject> xpsObjects = _clientHelper.syncCallToN4GetDomainModel(_muleClient, _centerNodeUrl, tableId);
                _logger.info("xpsObjects tableId: " + tableId + "  Size: " + xpsObjects.size());
                hydratedObjects.addAll(xpsObjects);
            } catch (MuleException e) {
                _logger.error("error populating domain model inside bridge for table: " + tableId, e);
            }
        }
        return hydratedObjects;
    }

    private final Logger _logger = Logger.getLogger(GetDomainModelTask.class);
}
