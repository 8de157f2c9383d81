package com.talbero.xpscache.yardmodel.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A yard read from a compiled yard file: its blocks, sections and stacks, indexed by bin name.
 */
public interface IXpsYardModel {

    String getYardName();

    /**
     * The block with the given name (block code), or null.
     */
    @Nullable
    IXpsYardBlock getYardBlock(@Nullable String inBlockName);

    /**
     * The bin indexed under exactly this name, or null.
     */
    @Nullable
    IXpsYardBin getBin(@Nullable String inBinName);

    /**
     * The bin a slot names, with separators and a trailing tier after a stack allowed, or null.
     */
    @Nullable
    IXpsYardBin getBinFromSlot(@Nullable String inSlot);

    boolean isValidYardSlot(@Nullable String inSlot);

    IXpsTransferZoneAssociationManager getTZAssociationManager();

    @NotNull
    TransferZoneKind getTransferZoneKind(@Nullable IXpsYardBlock inBlock);
}
