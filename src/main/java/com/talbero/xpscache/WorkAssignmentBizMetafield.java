/*
 * Declares the work-assignment metafield ids, each built once by MetafieldIdFactory.valueOf from
 * "workAssignment" plus the camel-case field name, alongside the inherited shared ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the WorkAssignment fields. Ids are "workAssignment" plus the camel-case field name.
 */
public interface WorkAssignmentBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId IDENTIFIER = MetafieldIdFactory.valueOf("workAssignmentIdentifier");
    MetafieldId STATUS = MetafieldIdFactory.valueOf("workAssignmentStatus");
    /**
     * LAST_STATUS_UPDATE and LAST_RAW_STATUS_UPDATE are two separate ids,
     * "workAssignmentLastStatusUpdate" and "workAssignmentLastRawStatusUpdate".
     */
    MetafieldId LAST_STATUS_UPDATE = MetafieldIdFactory.valueOf("workAssignmentLastStatusUpdate");
    MetafieldId RAW_STATUS = MetafieldIdFactory.valueOf("workAssignmentRawStatus");
    MetafieldId LAST_RAW_STATUS_UPDATE = MetafieldIdFactory.valueOf("workAssignmentLastRawStatusUpdate");
    MetafieldId ERROR_DETAILS = MetafieldIdFactory.valueOf("workAssignmentErrorDetails");
    /**
     * CHE_PKEY and CHE_GKEY differ in one letter of their strings, "workAssignmentChePkey" and
     * "workAssignmentCheGkey". A slip between them still compiles and selects the other id.
     */
    MetafieldId CHE_PKEY = MetafieldIdFactory.valueOf("workAssignmentChePkey");
    MetafieldId CHE_GKEY = MetafieldIdFactory.valueOf("workAssignmentCheGkey");
    MetafieldId MOVE_PURPOSE = MetafieldIdFactory.valueOf("workAssignmentMovePurpose");
}
