package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.yardmodel.api.IXpsRailTrack;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardElevatedStack;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.api.IXpsYardPoint;
import com.talbero.xpscache.yardmodel.api.IXpsYardStack;
import com.talbero.xpscache.yardmodel.api.TransferZoneKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A yard as read by XpsYardModelReader: blocks by code, every bin by name, and the yard's points,
 * rail tracks, elevated stacks and transfer-zone associations.
 */
public class XpsYardModel implements IXpsYardModel {

    /** Block types of the transfer-zone qualifiers 'A', 'N' and 'Z'. */
    private static final int LANDSIDE_TZ_BLOCK_TYPE = 5;
    private static final int WATERSIDE_TZ_BLOCK_TYPE = 19;
    private static final String RAIL = "RAIL";

    private final String _yardCode;
    private final String _yardName;
    private final Map<String, IXpsYardBlock> _blocks = new LinkedHashMap<String, IXpsYardBlock>();
    private final Map<String, IXpsYardBin> _binIndex = new HashMap<String, IXpsYardBin>();
    private final List<IXpsYardPoint> _points = new ArrayList<IXpsYardPoint>();
    private final List<IXpsRailTrack> _railTracks = new ArrayList<IXpsRailTrack>();
    private final List<IXpsYardElevatedStack> _elevatedStacks = new ArrayList<IXpsYardElevatedStack>();
    private final XpsTransferZoneAssociationManager _tzAssociationManager = new XpsTransferZoneAssociationManager();
    private boolean _containsRailTransferZone;

    public XpsYardModel(String inYardCode, String inYardName) {
        _yardCode = inYardCode;
        _yardName = inYardName;
    }

    @Override
    public String getYardName() {
        return _yardName;
    }

    public String getYardCode() {
        return _yardCode;
    }

    public void addYardBlock(IXpsYardBlock inBlock) {
        _blocks.put(inBlock.getBlockCode(), inBlock);
    }

    public Collection<IXpsYardBlock> getYardBlocks() {
        return _blocks.values();
    }

    @Override
    @Nullable
    public IXpsYardBlock getYardBlock(@Nullable String inBlockName) {
        return _blocks.get(inBlockName);
    }

    /**
     * Indexes a bin under a name. The first bin given a name keeps it.
     */
    public void addBinToIndex(String inBinName, IXpsYardBin inBin) {
        if (StringUtils.isNotEmpty(inBinName) && !_binIndex.containsKey(inBinName)) {
            _binIndex.put(inBinName, inBin);
        }
    }

    @Override
    @Nullable
    public IXpsYardBin getBin(@Nullable String inBinName) {
        return inBinName == null ? null : _binIndex.get(inBinName);
    }

    /**
     * Tries, in this order: the slot as given; the slot without '-' and '.' (so "MC-106" finds
     * "MC106" and "ZF.09" finds "ZF09"); then both again with the part after the last '-' or '.'
     * taken off as a tier, when what is left is a stack (so "MC00907-1" finds "MC00907", while
     * "A1-B03" finds no block A1).
     */
    @Override
    @Nullable
    public IXpsYardBin getBinFromSlot(@Nullable String inSlot) {
        if (StringUtils.isEmpty(inSlot)) {
            return null;
        }
        IXpsYardBin bin = getBinIgnoringSeparators(inSlot);
        int tierSeparator = lastSeparator(inSlot);
        if (bin == null && tierSeparator > 0) {
            bin = getBinIgnoringSeparators(inSlot.substring(0, tierSeparator));
            bin = bin instanceof IXpsYardStack ? bin : null;
        }
        return bin;
    }

    /**
     * A slot is valid when it names a bin; a logical block only when its purpose is a yard one; and a
     * tier after a stack only when the stack has that tier.
     */
    @Override
    public boolean isValidYardSlot(@Nullable String inSlot) {
        IXpsYardBin bin = getBinFromSlot(inSlot);
        if (bin == null) {
            return false;
        }
        if (bin instanceof XpsLogicalBlock) {
            return XpsLogicalBlockPurpose.get(((XpsLogicalBlock) bin).getLogicalBlockPurpose()).isLogicalBlockYardType();
        }
        String tierName = StringUtils.removeStart(removeSeparators(inSlot), removeSeparators(bin.getBinName()));
        if (bin instanceof XpsYardStack && !tierName.isEmpty()) {
            return ((XpsYardStack) bin).isValidTierName(tierName);
        }
        return true;
    }

    private IXpsYardBin getBinIgnoringSeparators(String inSlot) {
        IXpsYardBin bin = getBin(inSlot);
        return bin != null ? bin : getBin(removeSeparators(inSlot));
    }

    private static int lastSeparator(String inSlot) {
        return Math.max(inSlot.lastIndexOf('.'), inSlot.lastIndexOf('-'));
    }

    static String removeSeparators(String inName) {
        return StringUtils.remove(StringUtils.remove(inName, '-'), '.');
    }

    /**
     * Splits a slot at its single dot into bin and tier: "L011.1A" gives {"L011", "1A"}, a slot
     * without a dot gives {slot, null}, and a slot with an empty part or more than one dot gives
     * {null, null}.
     */
    @NotNull
    public static String[] getColAndTierFromPosition(@Nullable String inSlot) {
        String[] result = new String[2];
        if (inSlot == null) {
            return result;
        }
        int dot = inSlot.indexOf('.');
        if (dot < 0) {
            result[0] = inSlot;
        } else if (dot > 0 && dot == inSlot.lastIndexOf('.') && dot < inSlot.length() - 1) {
            result[0] = inSlot.substring(0, dot);
            result[1] = inSlot.substring(dot + 1);
        }
        return result;
    }

    @Nullable
    public static String getBinNameForSlot(@Nullable String inSlot) {
        return getColAndTierFromPosition(inSlot)[0];
    }

    @Nullable
    public static String getTierNameForSlot(@Nullable String inSlot) {
        return getColAndTierFromPosition(inSlot)[1];
    }

    /**
     * Transfer-zone blocks of qualifier 'A' (type 5) are landside and of 'N' (type 19) waterside.
     * Those of 'Z' (type 3) serve rail when associated with a rail-track block, else other equipment.
     */
    @Override
    @NotNull
    public TransferZoneKind getTransferZoneKind(@Nullable IXpsYardBlock inBlock) {
        if (!(inBlock instanceof XpsTransferZoneBlock)) {
            return TransferZoneKind.NOT_A_TRANSFERZONE;
        }
        if (inBlock.getBlockType() == LANDSIDE_TZ_BLOCK_TYPE) {
            return TransferZoneKind.LANDSIDE;
        }
        if (inBlock.getBlockType() == WATERSIDE_TZ_BLOCK_TYPE) {
            return TransferZoneKind.WATERSIDE;
        }
        return RAIL.equals(_tzAssociationManager.getAssociatedBlockName(inBlock, this)) ? TransferZoneKind.RAIL : TransferZoneKind.OTHER;
    }

    /**
     * The kind of the transfer zone the slot lies in; NOT_A_TRANSFERZONE for a slot outside one or
     * naming no bin.
     */
    @NotNull
    public TransferZoneKind getTransferZoneKind(@Nullable String inSlot) {
        IXpsYardBin bin = getBinFromSlot(inSlot);
        return bin == null ? TransferZoneKind.NOT_A_TRANSFERZONE : getTransferZoneKind(bin.getBlock());
    }

    /**
     * The first transfer zone of the given kind associated with the block the slot lies in, or null.
     */
    @Nullable
    public IXpsYardBlock getFirstAssociatedTransferZone(@Nullable String inSlot, @NotNull TransferZoneKind inKind) {
        IXpsYardBin bin = getBinFromSlot(inSlot);
        if (bin == null || bin.getBlock() == null) {
            return null;
        }
        for (IXpsYardBlock tzBlock : _tzAssociationManager.getAssociatedTransferZoneBlocks(bin.getBlock(), this)) {
            if (getTransferZoneKind(tzBlock) == inKind) {
                return tzBlock;
            }
        }
        return null;
    }

    @Override
    public XpsTransferZoneAssociationManager getTZAssociationManager() {
        return _tzAssociationManager;
    }

    public void setContainsRailTransferZone(boolean inContainsRailTransferZone) {
        _containsRailTransferZone = inContainsRailTransferZone;
    }

    public void addYardPoint(IXpsYardPoint inPoint) {
        _points.add(inPoint);
    }

    public void addRailTrack(IXpsRailTrack inRailTrack) {
        _railTracks.add(inRailTrack);
    }

    public void addYardElevatedStack(IXpsYardElevatedStack inElevatedStack) {
        _elevatedStacks.add(inElevatedStack);
    }

    public List<IXpsYardElevatedStack> getYardElevatedStacks() {
        return _elevatedStacks;
    }

    public ValueObject getInfoAsVao() {
        ValueObject result = new ValueObject(XpsYardModel.class.getSimpleName());
        result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_CODE, _yardCode);
        result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_NAME, _yardName);
        return result;
    }

    public List<ValueObject> getBlocksAsVaos() {
        List<ValueObject> result = new ArrayList<ValueObject>();
        for (IXpsYardBlock block : _blocks.values()) {
            result.add(((AbstractXpsYardBlock) block).getInfoAsVao());
        }
        return result;
    }
}
