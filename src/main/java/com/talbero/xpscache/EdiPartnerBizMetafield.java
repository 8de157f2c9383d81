/*
 * Holds the MetafieldId constants of the EdiPartner fields, each from MetafieldIdFactory.valueOf
 * on an "ediPartner"-prefixed string and created when the interface initializes. PARTNER_REFERENCE
 * gives "ediPartnerPartnerReference", repeating Partner after the prefix.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EdiPartner fields. Ids as the entity's EdiPartnerMetafieldLoader adds them.
 */
public interface EdiPartnerBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId PARTNER_REFERENCE = MetafieldIdFactory.valueOf("ediPartnerPartnerReference");
    MetafieldId SENDER_ID = MetafieldIdFactory.valueOf("ediPartnerSenderId");
    MetafieldId RECEIVER_ID = MetafieldIdFactory.valueOf("ediPartnerReceiverId");
    MetafieldId AGREEMENT_ID = MetafieldIdFactory.valueOf("ediPartnerAgreementId");
    MetafieldId CONSIGNEE = MetafieldIdFactory.valueOf("ediPartnerConsignee");
    MetafieldId CONSIGNOR = MetafieldIdFactory.valueOf("ediPartnerConsignor");
}
