/*
 * Defines the MetafieldIds of the TbdUnit fields and adds them to the ids inherited from
 * XpsObjectSharedBizMetafield. MetafieldIdFactory.valueOf creates each one from its key string, in
 * declaration order, when the interface is first initialized. Every constant name starts with
 * TBDU_, and that word carries into the key after the "tbdUnit" prefix, so each key begins
 * "tbdUnitTbdu". Flex, OOG and reference fields are interleaved, so check the whole list before
 * adding a constant, because a duplicate key under a new name is not caught by the compiler.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the TbdUnit fields. Ids are "tbdUnit" plus the camel-case field name.
 */
public interface TbdUnitBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId TBDU_EQUIP_ID = MetafieldIdFactory.valueOf("tbdUnitTbduEquipId");
    MetafieldId TBDU_CATEGORY = MetafieldIdFactory.valueOf("tbdUnitTbduCategory");
    MetafieldId TBDU_FREIGHT_KIND = MetafieldIdFactory.valueOf("tbdUnitTbduFreightKind");
    MetafieldId TBDU_VISIT_STATE = MetafieldIdFactory.valueOf("tbdUnitTbduVisitState");
    MetafieldId TBDU_RESTOW_TYPE = MetafieldIdFactory.valueOf("tbdUnitTbduRestowType");
    MetafieldId TBDU_CLASS = MetafieldIdFactory.valueOf("tbdUnitTbduClass");
    MetafieldId TBDU_PICK_INSTRUCTION = MetafieldIdFactory.valueOf("tbdUnitTbduPickInstruction");
    MetafieldId TBDU_SERIAL_RANGES = MetafieldIdFactory.valueOf("tbdUnitTbduSerialRanges");
    MetafieldId TBDU_BILL_OF_LADING_NBR = MetafieldIdFactory.valueOf("tbdUnitTbduBillOfLadingNbr");
    MetafieldId TBDU_BOOKING_NBR = MetafieldIdFactory.valueOf("tbdUnitTbduBookingNbr");
    MetafieldId TBDU_DAMAGE_SEVERITY = MetafieldIdFactory.valueOf("tbdUnitTbduDamageSeverity");
    MetafieldId TBDU_REQUIRES_POWER = MetafieldIdFactory.valueOf("tbdUnitTbduRequiresPower");
    /**
     * Letters after a digit stay lower case, so TBDU_TEMP_1C is keyed "tbdUnitTbduTemp1c".
     */
    MetafieldId TBDU_TEMP_1C = MetafieldIdFactory.valueOf("tbdUnitTbduTemp1c");
    /**
     * Each abbreviated word is capitalized once: "tbdUnitTbduGoodsAndCtrWtKg".
     */
    MetafieldId TBDU_GOODS_AND_CTR_WT_KG = MetafieldIdFactory.valueOf("tbdUnitTbduGoodsAndCtrWtKg");
    MetafieldId TBDU_IS_OOG = MetafieldIdFactory.valueOf("tbdUnitTbduIsOog");
    /**
     * The five OOG constants share the "tbdUnitTbduOog" prefix and differ in the side word, from
     * "tbdUnitTbduOogBackCm" to "tbdUnitTbduOogTopCm", and all of them end in "Cm".
     */
    MetafieldId TBDU_OOG_BACK_CM = MetafieldIdFactory.valueOf("tbdUnitTbduOogBackCm");
    MetafieldId TBDU_OOG_FRONT_CM = MetafieldIdFactory.valueOf("tbdUnitTbduOogFrontCm");
    MetafieldId TBDU_OOG_LEFT_CM = MetafieldIdFactory.valueOf("tbdUnitTbduOogLeftCm");
    MetafieldId TBDU_OOG_RIGHT_CM = MetafieldIdFactory.valueOf("tbdUnitTbduOogRightCm");
    MetafieldId TBDU_OOG_TOP_CM = MetafieldIdFactory.valueOf("tbdUnitTbduOogTopCm");
    MetafieldId TBDU_IS_HAZARDOUS = MetafieldIdFactory.valueOf("tbdUnitTbduIsHazardous");
    MetafieldId TBDU_IMDG_TYPES = MetafieldIdFactory.valueOf("tbdUnitTbduImdgTypes");
    MetafieldId TBDU_DRAY_STATUS = MetafieldIdFactory.valueOf("tbdUnitTbduDrayStatus");
    MetafieldId TBDU_REMARKS = MetafieldIdFactory.valueOf("tbdUnitTbduRemarks");
    /**
     * Numbered flex fields keep their leading zero, so TBDU_FLEX_STRING_01 is keyed
     * "tbdUnitTbduFlexString01", not "FlexString1". The date set below follows the same pattern
     * with "FlexDate".
     */
    MetafieldId TBDU_FLEX_STRING_01 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexString01");
    MetafieldId TBDU_FLEX_STRING_02 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexString02");
    MetafieldId TBDU_FLEX_STRING_03 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexString03");
    MetafieldId TBDU_FLEX_STRING_04 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexString04");
    MetafieldId TBDU_FLEX_DATE_01 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexDate01");
    MetafieldId TBDU_FLEX_DATE_02 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexDate02");
    MetafieldId TBDU_FLEX_DATE_03 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexDate03");
    MetafieldId TBDU_FLEX_DATE_04 = MetafieldIdFactory.valueOf("tbdUnitTbduFlexDate04");
    MetafieldId TBDU_FACILITY = MetafieldIdFactory.valueOf("tbdUnitTbduFacility");
    MetafieldId TBDU_SPECIAL_STOW = MetafieldIdFactory.valueOf("tbdUnitTbduSpecialStow");
    MetafieldId TBDU_EQUIP_TYPE = MetafieldIdFactory.valueOf("tbdUnitTbduEquipType");
    MetafieldId TBDU_GRADE_ID = MetafieldIdFactory.valueOf("tbdUnitTbduGradeId");
    MetafieldId TBDU_COMMODITY = MetafieldIdFactory.valueOf("tbdUnitTbduCommodity");
    MetafieldId TBDU_LINE_OPERATOR = MetafieldIdFactory.valueOf("tbdUnitTbduLineOperator");
    MetafieldId TBDU_EQ_OPERATOR = MetafieldIdFactory.valueOf("tbdUnitTbduEqOperator");
    MetafieldId TBDU_CONSIGNEE_BZU = MetafieldIdFactory.valueOf("tbdUnitTbduConsigneeBzu");
    /**
     * Two-letter parts are capitalized like words, giving "tbdUnitTbduIbCv" here and
     * "tbdUnitTbduObCv" below.
     */
    MetafieldId TBDU_IB_CV = MetafieldIdFactory.valueOf("tbdUnitTbduIbCv");
    MetafieldId TBDU_OB_CV = MetafieldIdFactory.valueOf("tbdUnitTbduObCv");
    /**
     * A digit that follows a word with no underscore stays attached, so TBDU_POD1 becomes
     * "tbdUnitTbduPod1".
     */
    MetafieldId TBDU_POD1 = MetafieldIdFactory.valueOf("tbdUnitTbduPod1");
    MetafieldId TBDU_POD2 = MetafieldIdFactory.valueOf("tbdUnitTbduPod2");
    MetafieldId TBDU_ROUTING_GROUP = MetafieldIdFactory.valueOf("tbdUnitTbduRoutingGroup");
    MetafieldId TBDU_TRUCKING_COMPANY = MetafieldIdFactory.valueOf("tbdUnitTbduTruckingCompany");
    MetafieldId TBDU_DEPARTURE_ORDER_ITEM = MetafieldIdFactory.valueOf("tbdUnitTbduDepartureOrderItem");
    MetafieldId TBDU_CONDITION = MetafieldIdFactory.valueOf("tbdUnitTbduCondition");
    /**
     * Longer names keep every word: "tbdUnitTbduMinSafeWeightKg".
     */
    MetafieldId TBDU_MIN_SAFE_WEIGHT_KG = MetafieldIdFactory.valueOf("tbdUnitTbduMinSafeWeightKg");
    MetafieldId TBDU_TRUCK_LICENSE = MetafieldIdFactory.valueOf("tbdUnitTbduTruckLicense");
    MetafieldId TBDU_TRANS_ID = MetafieldIdFactory.valueOf("tbdUnitTbduTransId");
    MetafieldId TBDU_POSITION_ON_TRUCK = MetafieldIdFactory.valueOf("tbdUnitTbduPositionOnTruck");
    MetafieldId TBDU_STOW_FACTOR = MetafieldIdFactory.valueOf("tbdUnitTbduStowFactor");
    /**
     * IS_ names keep "Is" as a segment of the key, as in "tbdUnitTbduIsPendingDelete".
     */
    MetafieldId TBDU_IS_PENDING_DELETE = MetafieldIdFactory.valueOf("tbdUnitTbduIsPendingDelete");
    MetafieldId TBDU_YARD_POSITION = MetafieldIdFactory.valueOf("tbdUnitTbduYardPosition");
    /**
     * INCOMPAT stays one segment, giving "tbdUnitTbduCarrierIncompatReason".
     */
    MetafieldId TBDU_CARRIER_INCOMPAT_REASON = MetafieldIdFactory.valueOf("tbdUnitTbduCarrierIncompatReason");
    MetafieldId TBDU_BOOKING_RELEASE = MetafieldIdFactory.valueOf("tbdUnitTbduBookingRelease");
}
