/*
 * Declares the user metafield ids, each made by MetafieldIdFactory.valueOf from "user" plus the
 * camel-case field name, next to the inherited shared ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the User fields. Ids are "user" plus the camel-case field name.
 */
public interface UserBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId GROUP_ID = MetafieldIdFactory.valueOf("userGroupId");
    /**
     * The prefix goes before the whole field name, so USER_TYPE repeats the word: "userUserType".
     * GROUP_ID and NAME share constant names with other metafield interfaces of the package.
     */
    MetafieldId USER_TYPE = MetafieldIdFactory.valueOf("userUserType");
    MetafieldId IP_ADDRESS = MetafieldIdFactory.valueOf("userIpAddress");
    MetafieldId LAST_CHANGE_PASSWORD = MetafieldIdFactory.valueOf("userLastChangePassword");
    MetafieldId LAST_LOGIN = MetafieldIdFactory.valueOf("userLastLogin");
    MetafieldId NAME = MetafieldIdFactory.valueOf("userName");
    MetafieldId PASSWORD = MetafieldIdFactory.valueOf("userPassword");
    MetafieldId CRYPT_PASSWORD = MetafieldIdFactory.valueOf("userCryptPassword");
    MetafieldId SALT = MetafieldIdFactory.valueOf("userSalt");
}
