package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ReportConfiguration fields. Ids are "reportConfiguration" plus the camel-case field name.
 */
public interface ReportConfigurationBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("reportConfigurationName");
    MetafieldId TYPE = MetafieldIdFactory.valueOf("reportConfigurationType");
    MetafieldId PARAMETERS = MetafieldIdFactory.valueOf("reportConfigurationParameters");
}
