package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EcUser fields. Ids are "ecUser" plus the camel-case field name.
 */
public interface EcUserBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("ecUserName");
    MetafieldId USER_ID = MetafieldIdFactory.valueOf("ecUserUserId");
    MetafieldId PASSWORD = MetafieldIdFactory.valueOf("ecUserPassword");
    MetafieldId PROGRAM_NAMES = MetafieldIdFactory.valueOf("ecUserProgramNames");
}
