package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the ReportPackage fields. Ids are "reportPackage" plus the camel-case field name.
 */
public interface ReportPackageBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId NAME = MetafieldIdFactory.valueOf("reportPackageName");
    MetafieldId CONFIGURATION_REFERENCES = MetafieldIdFactory.valueOf("reportPackageConfigurationReferences");
}
