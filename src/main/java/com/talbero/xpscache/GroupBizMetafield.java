/*
 * Declares the MetafieldId constants of the Group fields, each from MetafieldIdFactory.valueOf on
 * a "group"-prefixed string. NAME here gives "groupName", which differs from the NAME in
 * EmptySelectionFilterBizMetafield, "emptySelectionFilterName", although both have the same simple
 * name.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Group fields. Ids as the entity's GroupMetafieldLoader adds them.
 */
public interface GroupBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId TYPE = MetafieldIdFactory.valueOf("groupType");
    MetafieldId NAME = MetafieldIdFactory.valueOf("groupName");
    MetafieldId PRIVILEGES = MetafieldIdFactory.valueOf("groupPrivileges");
    MetafieldId LAST_CHANGE = MetafieldIdFactory.valueOf("groupLastChange");
    MetafieldId STEVEDORE_NAME = MetafieldIdFactory.valueOf("groupStevedoreName");
    MetafieldId LINE_OPERATORS = MetafieldIdFactory.valueOf("groupLineOperators");
}
