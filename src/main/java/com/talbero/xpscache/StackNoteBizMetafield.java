/*
 * Lists the MetafieldIds of the StackNote fields, each from MetafieldIdFactory.valueOf on its key
 * string, next to the inherited XpsObjectSharedBizMetafield ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the StackNote fields. Ids are "stackNote" plus the camel-case field name.
 */
public interface StackNoteBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId ORIGINATOR_ID = MetafieldIdFactory.valueOf("stackNoteOriginatorId");
    MetafieldId TIME_CREATED = MetafieldIdFactory.valueOf("stackNoteTimeCreated");
    MetafieldId SEL_BLOCK = MetafieldIdFactory.valueOf("stackNoteSelBlock");
    /**
     * The four ORD_ constants pair FIRST and LAST with ROW and COLUMN, keyed from
     * "stackNoteOrdFirstRow" to "stackNoteOrdLastColumn".
     */
    MetafieldId ORD_FIRST_ROW = MetafieldIdFactory.valueOf("stackNoteOrdFirstRow");
    MetafieldId ORD_LAST_ROW = MetafieldIdFactory.valueOf("stackNoteOrdLastRow");
    MetafieldId ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("stackNoteOrdFirstColumn");
    MetafieldId ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("stackNoteOrdLastColumn");
    MetafieldId HEADER = MetafieldIdFactory.valueOf("stackNoteHeader");
    /**
     * The field name repeats the type name here too, so the key is "stackNoteNote".
     */
    MetafieldId NOTE = MetafieldIdFactory.valueOf("stackNoteNote");
}
