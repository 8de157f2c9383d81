/*
 * Maps the RefDataVesselCode fields to MetafieldIds that MetafieldIdFactory.valueOf creates from
 * key strings, and adds them to the ids inherited from XpsObjectSharedBizMetafield. Each constant
 * is built once, when the interface is first initialized.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataVesselCode fields. Ids are "refDataVesselCode" plus the camel-case field name.
 */
public interface RefDataVesselCodeBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataVesselCodeReferenceCode");
    MetafieldId VESSEL_CLASS = MetafieldIdFactory.valueOf("refDataVesselCodeVesselClass");
    /**
     * Multi-word names keep every word, so DEFAULT_LINE_OPERATOR is keyed
     * "refDataVesselCodeDefaultLineOperator".
     */
    MetafieldId DEFAULT_LINE_OPERATOR = MetafieldIdFactory.valueOf("refDataVesselCodeDefaultLineOperator");
    MetafieldId DEFAULT_SERVICE = MetafieldIdFactory.valueOf("refDataVesselCodeDefaultService");
    MetafieldId CALL_SIGN = MetafieldIdFactory.valueOf("refDataVesselCodeCallSign");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataVesselCodeFullName");
    MetafieldId BOW_TO_STERN_LENGTH = MetafieldIdFactory.valueOf("refDataVesselCodeBowToSternLength");
    MetafieldId LLOYDS_CODE = MetafieldIdFactory.valueOf("refDataVesselCodeLloydsCode");
    MetafieldId NATIONALITY = MetafieldIdFactory.valueOf("refDataVesselCodeNationality");
    /**
     * The longest key here, "refDataVesselCodeWaterSideRailToCenterLine", follows the same rule of
     * one capitalized segment per word.
     */
    MetafieldId WATER_SIDE_RAIL_TO_CENTER_LINE = MetafieldIdFactory.valueOf("refDataVesselCodeWaterSideRailToCenterLine");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataVesselCodeIsActive");
}
