package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WherenetAlarm fields. Ids are "wherenetAlarm" plus the camel-case field name.
 */
public interface WherenetAlarmBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SUBJECT_REFERENCE = MetafieldIdFactory.valueOf("wherenetAlarmSubjectReference");
    MetafieldId SUBJECT_TYPE = MetafieldIdFactory.valueOf("wherenetAlarmSubjectType");
    MetafieldId DESCRIPTION = MetafieldIdFactory.valueOf("wherenetAlarmDescription");
    MetafieldId ALARM_TIME = MetafieldIdFactory.valueOf("wherenetAlarmAlarmTime");
    MetafieldId SOURCE = MetafieldIdFactory.valueOf("wherenetAlarmSource");
}
