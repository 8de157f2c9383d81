/*
 * Gives the diagnostic cache base class the XPS classes whose cached usage it should report, and a
 * title for that report.
 */
package com.talbero.xpscache.diagnostic.cache;

import com.talbero.carina.diagnostic.cache.AbstractCachedClassProvider;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractJournalEntry;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NodeStatus;
import com.talbero.xpscache.xpsmessage.XpsMessageKey;
import com.talbero.xpscache.xpsmessage.XpsMessageTask;

import java.util.List;

public class XpsCachedClassProvider extends AbstractCachedClassProvider {

    @Override
    protected void addCachedClasses(final List inClasses) {
        // Appends seven entries to the caller's list, one per class, each produced by the
        // inherited getClassVo, in the order written here.
        inClasses.add(getClassVo(XpsObject.class));
        inClasses.add(getClassVo(AbstractJournalEntry.class));
        inClasses.add(getClassVo(NetworkNode.class));
        inClasses.add(getClassVo(XpsObjectMetadata.class));
        inClasses.add(getClassVo(NodeStatus.class));
        inClasses.add(getClassVo(XpsMessageTask.class));
        inClasses.add(getClassVo(XpsMessageKey.class));
    }

    /**
     * Fixed label for this provider's report.
     */
    public String getDescriptiveTitle() {
        return "XPS cached class usages";
    }
}
