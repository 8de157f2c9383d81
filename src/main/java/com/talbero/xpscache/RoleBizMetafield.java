package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Role fields. Ids are "role" plus the camel-case field name.
 */
public interface RoleBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SESSION_ID = MetafieldIdFactory.valueOf("roleSessionId");
    MetafieldId NAME = MetafieldIdFactory.valueOf("roleName");
    MetafieldId STATE = MetafieldIdFactory.valueOf("roleState");
    MetafieldId STATUS_MESSAGE = MetafieldIdFactory.valueOf("roleStatusMessage");
}
