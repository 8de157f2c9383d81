/*
 * Holds the MetafieldIds for the RefDataEquipmentType fields, next to the ids inherited from
 * XpsObjectSharedBizMetafield. MetafieldIdFactory.valueOf makes each one from its key string when
 * the interface is first initialized.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RefDataEquipmentType fields. Ids are "refDataEquipmentType" plus the camel-case field name.
 */
public interface RefDataEquipmentTypeBizMetafield extends XpsObjectSharedBizMetafield {
    /**
     * REFERENCE_CODE, FULL_NAME and IS_ACTIVE also appear in the other RefData interfaces here. A
     * class that implements two of these interfaces and names one of those fields by its simple
     * name gets an ambiguous-reference compile error, so qualify the field with the interface
     * name.
     */
    MetafieldId REFERENCE_CODE = MetafieldIdFactory.valueOf("refDataEquipmentTypeReferenceCode");
    MetafieldId LENGTH = MetafieldIdFactory.valueOf("refDataEquipmentTypeLength");
    MetafieldId HEIGHT = MetafieldIdFactory.valueOf("refDataEquipmentTypeHeight");
    MetafieldId TARE_WEIGHT = MetafieldIdFactory.valueOf("refDataEquipmentTypeTareWeight");
    MetafieldId ICON_ID = MetafieldIdFactory.valueOf("refDataEquipmentTypeIconId");
    MetafieldId FULL_NAME = MetafieldIdFactory.valueOf("refDataEquipmentTypeFullName");
    MetafieldId RESTRICTIONS = MetafieldIdFactory.valueOf("refDataEquipmentTypeRestrictions");
    MetafieldId EQUIPMENT_CLASS = MetafieldIdFactory.valueOf("refDataEquipmentTypeEquipmentClass");
    /**
     * The prefix stays even when the field name repeats it, giving
     * "refDataEquipmentTypeEquipmentType".
     */
    MetafieldId EQUIPMENT_TYPE = MetafieldIdFactory.valueOf("refDataEquipmentTypeEquipmentType");
    MetafieldId ISO_GROUP = MetafieldIdFactory.valueOf("refDataEquipmentTypeIsoGroup");
    MetafieldId NOMINAL_LENGTH = MetafieldIdFactory.valueOf("refDataEquipmentTypeNominalLength");
    MetafieldId NOMINAL_HEIGHT = MetafieldIdFactory.valueOf("refDataEquipmentTypeNominalHeight");
    MetafieldId IS_ACTIVE = MetafieldIdFactory.valueOf("refDataEquipmentTypeIsActive");
    MetafieldId SAFE_WEIGHT = MetafieldIdFactory.valueOf("refDataEquipmentTypeSafeWeight");
    MetafieldId MAX_TEU = MetafieldIdFactory.valueOf("refDataEquipmentTypeMaxTeu");
    MetafieldId TEU_CAPACITY = MetafieldIdFactory.valueOf("refDataEquipmentTypeTeuCapacity");
    MetafieldId CHS_SLOT_LABELS = MetafieldIdFactory.valueOf("refDataEquipmentTypeChsSlotLabels");
}
