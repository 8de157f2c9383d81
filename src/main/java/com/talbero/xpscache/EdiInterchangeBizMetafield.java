/*
 * Declares a MetafieldId constant for each EdiInterchange field, built by
 * MetafieldIdFactory.valueOf from an "ediInterchange"-prefixed string when the interface is first
 * initialized. PARTNER_REFERENCE shares its simple name with the one in EdiPartnerBizMetafield but
 * not its string. The two are "ediInterchangePartnerReference" and "ediPartnerPartnerReference",
 * so the ids stay apart.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EdiInterchange fields. Ids are "ediInterchange" plus the camel-case field name.
 */
public interface EdiInterchangeBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId PARTNER_REFERENCE = MetafieldIdFactory.valueOf("ediInterchangePartnerReference");
    MetafieldId STATUS = MetafieldIdFactory.valueOf("ediInterchangeStatus");
    MetafieldId EDI_TIME = MetafieldIdFactory.valueOf("ediInterchangeEdiTime");
    MetafieldId TRANSPORT = MetafieldIdFactory.valueOf("ediInterchangeTransport");
    MetafieldId DIRECTION = MetafieldIdFactory.valueOf("ediInterchangeDirection");
    MetafieldId MESSAGE_WRITER = MetafieldIdFactory.valueOf("ediInterchangeMessageWriter");
    /**
     * INTERCHANGE_REFERENCE repeats the entity word after the prefix, giving
     * "ediInterchangeInterchangeReference", beside MESSAGE_REFERENCE
     * "ediInterchangeMessageReference".
     */
    MetafieldId INTERCHANGE_REFERENCE = MetafieldIdFactory.valueOf("ediInterchangeInterchangeReference");
    MetafieldId MESSAGE_REFERENCE = MetafieldIdFactory.valueOf("ediInterchangeMessageReference");
    MetafieldId USER_REMARKS = MetafieldIdFactory.valueOf("ediInterchangeUserRemarks");
    MetafieldId PROGRAM_REMARKS = MetafieldIdFactory.valueOf("ediInterchangeProgramRemarks");
    MetafieldId MSG_DOCUMENT = MetafieldIdFactory.valueOf("ediInterchangeMsgDocument");
    /**
     * MSG_DOCUMENT, MSG_TYPE, MSG_RELEASE and MSG_VERSION keep the short Msg form in their
     * strings, as in "ediInterchangeMsgType". MESSAGE_WRITER and MESSAGE_REFERENCE spell Message
     * out instead.
     */
    MetafieldId MSG_TYPE = MetafieldIdFactory.valueOf("ediInterchangeMsgType");
    MetafieldId MSG_RELEASE = MetafieldIdFactory.valueOf("ediInterchangeMsgRelease");
    MetafieldId MSG_VERSION = MetafieldIdFactory.valueOf("ediInterchangeMsgVersion");
    MetafieldId CHARACTER_SET = MetafieldIdFactory.valueOf("ediInterchangeCharacterSet");
    MetafieldId DATA_DESCRIPTOR = MetafieldIdFactory.valueOf("ediInterchangeDataDescriptor");
    MetafieldId TEMPERATURE_UNITS = MetafieldIdFactory.valueOf("ediInterchangeTemperatureUnits");
    MetafieldId EXCLUDE_DISCHARGE = MetafieldIdFactory.valueOf("ediInterchangeExcludeDischarge");
}
