/*
 * Keeps transfer-zone associations in a list in insertion order and answers each lookup by a
 * linear scan. Matching compares block-name strings with each record's transfer-zone and stack
 * block names. The yard model is passed in to turn those names back into blocks. Single-result
 * lookups return the first matching record. getAssociatedBlockName reports RAIL instead of the
 * stack block name when that block is a rail-track block, and XpsYardModel uses this to tell rail
 * transfer zones from others.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociation;
import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociationManager;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The transfer-zone associations of one yard, in the order read.
 */
public class XpsTransferZoneAssociationManager implements IXpsTransferZoneAssociationManager {

    /** Block type of rail-track blocks. */
    private static final int RAIL_TRACK_BLOCK_TYPE = 8;
    /**
     * XpsYardModel compares against this same text to recognise rail transfer zones, so the two
     * must stay equal.
     */
    private static final String RAIL = "RAIL";

    /**
     * Duplicates are kept, and list order decides which record each single-result lookup returns.
     */
    private final List<IXpsTransferZoneAssociation> _records = new ArrayList<IXpsTransferZoneAssociation>();

    @Override
    public void addRecord(@NotNull IXpsTransferZoneAssociation inRecord) {
        _records.add(inRecord);
    }

    @Override
    @Nullable
    public IXpsTransferZoneAssociation getRecord(@NotNull IXpsYardBlock inTransferZoneBlock) {
        for (IXpsTransferZoneAssociation record : _records) {
            // The block is matched by its name, not by identity.
            if (record.getTZBlock().equals(inTransferZoneBlock.getBlockName())) {
                return record;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public IXpsYardBlock getAssociatedTransferZoneBlock(@NotNull IXpsYardBlock inStackBlock, @NotNull IXpsYardModel inYardModel) {
        for (IXpsTransferZoneAssociation record : _records) {
            if (record.getStackBlock().equals(inStackBlock.getBlockName())) {
                // Returns the model's block for the first matching record. This can be null when
                // the model has no block of that name, even if a later record would resolve.
                return inYardModel.getYardBlock(record.getTZBlock());
            }
        }
        return null;
    }

    /**
     * The transfer-zone blocks associated with the given stack block, in the order read.
     */
    public List<IXpsYardBlock> getAssociatedTransferZoneBlocks(@NotNull IXpsYardBlock inStackBlock, @NotNull IXpsYardModel inYardModel) {
        List<IXpsYardBlock> result = new ArrayList<IXpsYardBlock>();
        for (IXpsTransferZoneAssociation record : _records) {
            // The block is resolved before the name test, so every record costs one lookup.
            // Records whose transfer-zone block is missing from the model are left out.
            IXpsYardBlock tzBlock = inYardModel.getYardBlock(record.getTZBlock());
            if (record.getStackBlock().equals(inStackBlock.getBlockName()) && tzBlock != null) {
                result.add(tzBlock);
            }
        }
        return result;
    }

    @Override
    @Nullable
    public String getAssociatedBlockName(@NotNull IXpsYardBlock inTransferZoneBlock, @NotNull IXpsYardModel inYardModel) {
        IXpsTransferZoneAssociation record = getRecord(inTransferZoneBlock);
        if (record == null) {
            return null;
        }
        IXpsYardBlock stackBlock = inYardModel.getYardBlock(record.getStackBlock());
        // A record whose stack block is "R1" gives "RAIL" when the model's R1 has type 8.
        // Otherwise it gives "R1", including when the model has no block R1.
        return stackBlock != null && stackBlock.getBlockType() == RAIL_TRACK_BLOCK_TYPE ? RAIL : record.getStackBlock();
    }

    @Override
    public boolean arePositionsAssociated(@NotNull String inTransferZoneSlot, @NotNull String inBlockName, @NotNull IXpsYardModel inYardModel) {
        IXpsYardBin tzBin = inYardModel.getBinFromSlot(inTransferZoneSlot);
        // Resolving through getBinFromSlot accepts separators and a tier suffix in the slot. A
        // slot outside a transfer-zone block yields false.
        if (tzBin == null || !(tzBin.getBlock() instanceof XpsTransferZoneBlock)) {
            return false;
        }
        for (IXpsTransferZoneAssociation record : _records) {
            // inBlockName is compared with the stack block name as written in the record; it is
            // not resolved through the model.
            if (record.getTZBlock().equals(tzBin.getBlock().getBlockName()) && record.getStackBlock().equals(inBlockName)) {
                return true;
            }
        }
        return false;
    }
}
