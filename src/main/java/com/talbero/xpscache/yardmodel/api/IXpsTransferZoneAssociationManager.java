package com.talbero.xpscache.yardmodel.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The transfer-zone associations of one yard.
 */
public interface IXpsTransferZoneAssociationManager {

    void addRecord(@NotNull IXpsTransferZoneAssociation inRecord);

    /**
     * The association whose transfer-zone block is the given block, or null.
     */
    @Nullable
    IXpsTransferZoneAssociation getRecord(@NotNull IXpsYardBlock inTransferZoneBlock);

    /**
     * The first transfer-zone block associated with the given stack block, or null.
     */
    @Nullable
    IXpsYardBlock getAssociatedTransferZoneBlock(@NotNull IXpsYardBlock inStackBlock, @NotNull IXpsYardModel inYardModel);

    /**
     * The name of the block the given transfer zone serves: "RAIL" when that is a rail-track block.
     */
    @Nullable
    String getAssociatedBlockName(@NotNull IXpsYardBlock inTransferZoneBlock, @NotNull IXpsYardModel inYardModel);

    /**
     * Whether the transfer-zone slot lies in a transfer zone associated with the named block.
     */
    boolean arePositionsAssociated(@NotNull String inTransferZoneSlot, @NotNull String inBlockName, @NotNull IXpsYardModel inYardModel);
}
