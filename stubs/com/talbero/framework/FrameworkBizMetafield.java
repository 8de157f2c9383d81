// Stand-in for the maker's framework interface (not served): com.talbero.framework.FrameworkBizMetafield
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;

/** Business metafield ids of the framework's entities. */
public interface FrameworkBizMetafield {
    MetafieldId CLUSTER_SERVICE_KEY = SystemField.CLUSTER_SERVICE_KEY;
}
