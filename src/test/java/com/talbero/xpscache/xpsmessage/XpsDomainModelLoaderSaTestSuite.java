/*
 * Standalone tests that run the loader task and the loader against the mock mediator for table 1
 * inside a Hibernate transaction, checking that one XpsObject comes back per gkey. The task test
 * calls call() directly on the test thread. The loader test takes the thread-pool path through a
 * single-thread executor and shuts it down once loading returns.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectOwner;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XpsDomainModelLoaderSaTestSuite extends AbstractXpsMessageTestCase {


    public XpsDomainModelLoaderSaTestSuite(String inS) {
        super(inS);
    }


    public void testXpsDomainModelLoaderTask() {
        startHibernate();
        startTransaction();
        
        int tableId = 1;

        MockMediator mediator = (MockMediator)(getContext().getMediator(tableId));

        // The mock's gkeys serve both as the input and as the expected result.
        List<Serializable> gkeys = mediator.getAllEntityGkeysForCache();

        XpsDomainModelLoaderTask domainModelLoaderTask = new XpsDomainModelLoaderTask(getTestUserContext(), mediator, gkeys);

        Map<Object, XpsObject> xpsObjects = domainModelLoaderTask.call();

        assertNotNull(xpsObjects);
        // Equal sizes show that no bucket was dropped and no two keys collapsed into one map
        // entry.
        assertEquals(gkeys.size(), xpsObjects.size());

        for (Serializable gkey : gkeys) {
            // The task's map is keyed by the string form of an XpsMessageKey built from owner N4,
            // the table id and the gkey.
            XpsMessageKey key = new XpsMessageKey(XpsObjectOwner.N4, tableId, gkey);
            assertTrue(xpsObjects.containsKey(key.toString()));
        }

        this.endHibernate();
    }

    public void testXpsDomainModelLoader() {
        startHibernate();
        startTransaction();

        int tableId = 1;
        MockMediator mediator = (MockMediator)(getContext().getMediator(tableId));
        List<Serializable> gkeys = mediator.getAllEntityGkeysForCache();

        // A single thread runs the buckets one at a time, but still through the completion
        // service.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final CompletionService<Map<Object, XpsObject>> completionService = new ExecutorCompletionService<Map<Object, XpsObject>>(executor);
        
        // The three-argument constructor supplies the service and context, so a non-empty gkey
        // list takes the thread-pool path.
        XpsDomainModelLoader domainModelLoader = new XpsDomainModelLoader(mediator, completionService, getTestUserContext());

        Collection<XpsObject> xpsObjects = domainModelLoader.loadAllEntities();
        // Shutting down here is safe because loadAllEntities has already taken every submitted
        // result.
        executor.shutdown();

        assertNotNull(xpsObjects);
        assertEquals(gkeys.size(), xpsObjects.size());

        for (Serializable gkey : gkeys) {
            this.assertContainsKey(xpsObjects, gkey);
        }
        this.endHibernate();
    }

    /**
     * A linear search by gkey that fails the test with the missing gkey in the message.
     */
    private void assertContainsKey(Collection<XpsObject> inXpsObjects, Serializable inGkey) {
        for (XpsObject xpsObject : inXpsObjects) {
            if (inGkey.equals(xpsObject.getGkey())) {
                return;
            }
        }
        fail("No XpsObject found for gkey <" + inGkey + ">");
    }
}
