/*
 * Supplies the MetafieldId constants for the DeckingServiceDist fields, each from one
 * MetafieldIdFactory.valueOf call on a "deckingServiceDist"-prefixed string, run when the
 * interface is first initialized. After SERVICE come the DISCH, LOAD and NUM_BLOCK groups, each
 * with a plain and a Cons variant. A run of Cons flags follows, then the NUM_BLK category and
 * move-kind ids.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the DeckingServiceDist fields. Ids are "deckingServiceDist" plus the camel-case field name.
 */
public interface DeckingServiceDistBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId SERVICE = MetafieldIdFactory.valueOf("deckingServiceDistService");
    /**
     * Each group pairs a plain id with a Cons id, as DISCH_DIST "deckingServiceDistDischDist"
     * against CONS_DISCH_DIST "deckingServiceDistConsDischDist". Only the Cons word in the middle
     * tells them apart.
     */
    MetafieldId DISCH_DIST = MetafieldIdFactory.valueOf("deckingServiceDistDischDist");
    MetafieldId CONS_DISCH_DIST = MetafieldIdFactory.valueOf("deckingServiceDistConsDischDist");
    MetafieldId DISCH_CATEGORY = MetafieldIdFactory.valueOf("deckingServiceDistDischCategory");
    MetafieldId LOAD_DIST = MetafieldIdFactory.valueOf("deckingServiceDistLoadDist");
    MetafieldId CONS_LOAD_DIST = MetafieldIdFactory.valueOf("deckingServiceDistConsLoadDist");
    MetafieldId LOAD_CATEGORY = MetafieldIdFactory.valueOf("deckingServiceDistLoadCategory");
    /**
     * The names switch between NUM_BLOCK and NUM_BLK, and each string follows its name as written.
     * NUM_BLOCK_DIST gives "deckingServiceDistNumBlockDist" but NUM_BLK_CATEGORY gives
     * "deckingServiceDistNumBlkCategory", so a text search for one spelling does not find the
     * other.
     */
    MetafieldId NUM_BLOCK_DIST = MetafieldIdFactory.valueOf("deckingServiceDistNumBlockDist");
    MetafieldId CONS_NUM_BLOCKS = MetafieldIdFactory.valueOf("deckingServiceDistConsNumBlocks");
    MetafieldId CONS_HAZ = MetafieldIdFactory.valueOf("deckingServiceDistConsHaz");
    MetafieldId CONS_OOG = MetafieldIdFactory.valueOf("deckingServiceDistConsOog");
    MetafieldId CONS_FCL = MetafieldIdFactory.valueOf("deckingServiceDistConsFcl");
    MetafieldId CONS_REEFER = MetafieldIdFactory.valueOf("deckingServiceDistConsReefer");
    MetafieldId CONS_VESSEL_SEG = MetafieldIdFactory.valueOf("deckingServiceDistConsVesselSeg");
    MetafieldId NUM_BLK_CATEGORY = MetafieldIdFactory.valueOf("deckingServiceDistNumBlkCategory");
    MetafieldId NUM_BLK_MOVE_KIND = MetafieldIdFactory.valueOf("deckingServiceDistNumBlkMoveKind");
}
