/*
 * Declares the MetafieldId constants of the EcAlarm fields, each built by
 * MetafieldIdFactory.valueOf from an "ecAlarm"-prefixed string. CHE_ID has the same simple name as
 * CHE_ID in CheZoneBizMetafield and EcEventBizMetafield, but its string "ecAlarmCheId" keeps it
 * distinct from both.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the EcAlarm fields. Ids are "ecAlarm" plus the camel-case field name.
 */
public interface EcAlarmBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SUBJECT_NAME = MetafieldIdFactory.valueOf("ecAlarmSubjectName");
    MetafieldId SUBJECT_TYPE = MetafieldIdFactory.valueOf("ecAlarmSubjectType");
    MetafieldId POSITION = MetafieldIdFactory.valueOf("ecAlarmPosition");
    /**
     * The full prefix is kept even when the field name starts with the same word, so ALARM_TIME
     * gives "ecAlarmAlarmTime".
     */
    MetafieldId ALARM_TIME = MetafieldIdFactory.valueOf("ecAlarmAlarmTime");
    MetafieldId CHE_ID = MetafieldIdFactory.valueOf("ecAlarmCheId");
    MetafieldId USER_NAME = MetafieldIdFactory.valueOf("ecAlarmUserName");
    MetafieldId DESCRIPTION = MetafieldIdFactory.valueOf("ecAlarmDescription");
    MetafieldId XPS_STATUS = MetafieldIdFactory.valueOf("ecAlarmXpsStatus");
    MetafieldId UNIT_ID = MetafieldIdFactory.valueOf("ecAlarmUnitId");
    MetafieldId WORK_INSTRUCTION_PKEY = MetafieldIdFactory.valueOf("ecAlarmWorkInstructionPkey");
}
