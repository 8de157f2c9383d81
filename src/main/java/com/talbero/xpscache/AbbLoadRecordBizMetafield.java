/*
 * Declares six MetafieldId constants for AbbLoadRecord. Each is created once by
 * MetafieldIdFactory.valueOf from the prefix "abbLoadRecord" plus the camel-cased constant name,
 * so EQUIPMENT_ID becomes "abbLoadRecordEquipmentId" and MOVE_TYPE becomes
 * "abbLoadRecordMoveType".
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the AbbLoadRecord fields. Ids as the entity's AbbLoadRecordMetafieldLoader adds them.
 */
public interface AbbLoadRecordBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId EQUIPMENT_ID = MetafieldIdFactory.valueOf("abbLoadRecordEquipmentId");
    MetafieldId POW_NAME = MetafieldIdFactory.valueOf("abbLoadRecordPowName");
    MetafieldId POSITION = MetafieldIdFactory.valueOf("abbLoadRecordPosition");
    MetafieldId EQUIPMENT_LENGTH = MetafieldIdFactory.valueOf("abbLoadRecordEquipmentLength");
    MetafieldId MOVE_TIME = MetafieldIdFactory.valueOf("abbLoadRecordMoveTime");
    MetafieldId MOVE_TYPE = MetafieldIdFactory.valueOf("abbLoadRecordMoveType");
}
