package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the PdsAlarm fields. Ids are "pdsAlarm" plus the camel-case field name.
 */
public interface PdsAlarmBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SUBJECT_NAME = MetafieldIdFactory.valueOf("pdsAlarmSubjectName");
    MetafieldId SUBJECT_TYPE = MetafieldIdFactory.valueOf("pdsAlarmSubjectType");
    MetafieldId POSITION = MetafieldIdFactory.valueOf("pdsAlarmPosition");
    MetafieldId ALARM_TIME = MetafieldIdFactory.valueOf("pdsAlarmAlarmTime");
    MetafieldId CHE_USER_ID = MetafieldIdFactory.valueOf("pdsAlarmCheUserId");
}
