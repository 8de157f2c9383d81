/*
 * Defines the MetafieldIds of the Session fields and adds them to the ids inherited from
 * XpsObjectSharedBizMetafield. MetafieldIdFactory.valueOf creates each one from its key string
 * when the interface is first initialized. The SERVER_ constants are not contiguous, so scan the
 * whole list before adding one. A duplicate constant name fails to compile, but a duplicate key
 * string under a new name would not be caught.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the Session fields. Ids are "session" plus the camel-case field name.
 */
public interface SessionBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId USER_ID = MetafieldIdFactory.valueOf("sessionUserId");
    MetafieldId LAST_LOGIN = MetafieldIdFactory.valueOf("sessionLastLogin");
    MetafieldId LAST_ACTIVITY = MetafieldIdFactory.valueOf("sessionLastActivity");
    MetafieldId AUTO_LOGGED_IN = MetafieldIdFactory.valueOf("sessionAutoLoggedIn");
    /**
     * IP_ADDRESS yields "sessionIpAddress", and TS_CLIENT_IP_ADDRESS further down keeps the same
     * spelling after its own leading words, "sessionTsClientIpAddress".
     */
    MetafieldId IP_ADDRESS = MetafieldIdFactory.valueOf("sessionIpAddress");
    MetafieldId MESSAGE = MetafieldIdFactory.valueOf("sessionMessage");
    MetafieldId SERVER_MAIN = MetafieldIdFactory.valueOf("sessionServerMain");
    MetafieldId SERVER_RDT = MetafieldIdFactory.valueOf("sessionServerRdt");
    MetafieldId SERVER_ODBC = MetafieldIdFactory.valueOf("sessionServerOdbc");
    MetafieldId SERVER_MIV = MetafieldIdFactory.valueOf("sessionServerMiv");
    MetafieldId SERVER_UMLER = MetafieldIdFactory.valueOf("sessionServerUmler");
    MetafieldId SERVER_ABS = MetafieldIdFactory.valueOf("sessionServerAbs");
    MetafieldId SERVER_SAIC = MetafieldIdFactory.valueOf("sessionServerSaic");
    MetafieldId TS_CLIENT_IP_ADDRESS = MetafieldIdFactory.valueOf("sessionTsClientIpAddress");
    MetafieldId OPEN_VESSEL_REFERENCE = MetafieldIdFactory.valueOf("sessionOpenVesselReference");
    MetafieldId OPEN_VESSEL_LOCK = MetafieldIdFactory.valueOf("sessionOpenVesselLock");
    /**
     * The key is "sessionSparcsVersion", with only the first letter of each word capitalized.
     */
    MetafieldId SPARCS_VERSION = MetafieldIdFactory.valueOf("sessionSparcsVersion");
    /**
     * MAXIMUM_MEMORY_AVAILABLE and MAXIMUM_MEMORY_USED share the prefix "sessionMaximumMemory" and
     * differ only in the last segment.
     */
    MetafieldId MAXIMUM_MEMORY_AVAILABLE = MetafieldIdFactory.valueOf("sessionMaximumMemoryAvailable");
    MetafieldId MAXIMUM_MEMORY_USED = MetafieldIdFactory.valueOf("sessionMaximumMemoryUsed");
    MetafieldId SERVER_RTACTCS = MetafieldIdFactory.valueOf("sessionServerRtactcs");
    MetafieldId SERVER_ABB = MetafieldIdFactory.valueOf("sessionServerAbb");
    MetafieldId SERVER_SAVCOR = MetafieldIdFactory.valueOf("sessionServerSavcor");
    MetafieldId SERVER_REFCON = MetafieldIdFactory.valueOf("sessionServerRefcon");
    MetafieldId SERVER_TLS = MetafieldIdFactory.valueOf("sessionServerTls");
    MetafieldId SERVER_WHERENET = MetafieldIdFactory.valueOf("sessionServerWherenet");
    MetafieldId SCHEDULING = MetafieldIdFactory.valueOf("sessionScheduling");
    /**
     * A suffix after the server name adds one more segment, so SERVER_RDT_BACKUP is keyed
     * "sessionServerRdtBackup", distinct from SERVER_RDT's "sessionServerRdt".
     */
    MetafieldId SERVER_RDT_BACKUP = MetafieldIdFactory.valueOf("sessionServerRdtBackup");
    MetafieldId PRINCIPAL_CHE_ID = MetafieldIdFactory.valueOf("sessionPrincipalCheId");
    MetafieldId SERVER_AUTO_CHE_ODBC = MetafieldIdFactory.valueOf("sessionServerAutoCheOdbc");
    MetafieldId SERVER_AUXILIARY_PLANNER = MetafieldIdFactory.valueOf("sessionServerAuxiliaryPlanner");
}
