package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;

import java.util.Map;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang.StringUtils;

/**
 * Base of every bin. A bin's name is computed once the whole yard file is read
 * (computeBinNames), then put in the model's bin index (addBinNamesToBinIndex).
 */
public abstract class AbstractXpsYardBin implements IXpsYardBin {

    /** Location types, as used in the qualifier of a position refID. */
    public static final Character LOC_TYPE_YARD = 'Y';
    public static final Character LOC_TYPE_VESSEL = 'V';
    public static final Character LOC_TYPE_RAIL = 'R';
    public static final Character LOC_TYPE_TRUCK = 'T';
    public static final Character LOC_TYPE_CHE = 'E';
    public static final Character LOC_TYPE_COMMUNITY = 'C';
    public static final Character LOC_TYPE_CUSTOMS_ORPHANS = 'O';
    public static final Character LOC_TYPE_UNKNOWN = 'U';

    private final XpsYardModel _yardModel;
    private String _binName = "";

    protected AbstractXpsYardBin(XpsYardModel inYardModel) {
        _yardModel = inYardModel;
    }

    /**
     * Computes this bin's name from its block's bin-name label scheme and the user conversion
     * tables (a MultiKeyMap of table number and sequence to label).
     */
    public abstract void computeBinNames(Map inUserConvTableMap);

    /**
     * Indexes this bin under its name, and under the name without delimiters when that differs.
     */
    public void addBinNamesToBinIndex(XpsYardModel inYardModel) {
        inYardModel.addBinToIndex(_binName, this);
        inYardModel.addBinToIndex(XpsYardModel.removeSeparators(_binName), this);
    }

    @Override
    public String getBinName() {
        return _binName;
    }

    protected void setBinName(String inBinName) {
        _binName = inBinName;
    }

    public XpsYardModel getYardModel() {
        return _yardModel;
    }

    /**
     * The row label of this bin for equipment of the given basic length; empty for bins without a row.
     */
    public String getRowName(EquipBasicLengthEnum inBasicLength) {
        return "";
    }

    /**
     * The column label of this bin for equipment of the given basic length; empty for bins without a
     * column.
     */
    public String getColumnName(EquipBasicLengthEnum inBasicLength) {
        return "";
    }

    public boolean isInterFacilityTransferBin() {
        return false;
    }

    public boolean isLogicalBlock() {
        return false;
    }

    /**
     * Whether the given bin lies in this bin's block.
     */
    public boolean isMatchBlock(IXpsYardBin inYardBin) {
        return inYardBin != null && inYardBin.getBlock() == getBlock();
    }

    public ValueObject getInfoAsVao() {
        ValueObject result = new ValueObject(getClass().getSimpleName());
        result.setFieldValue(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20, getBinName());
        result.setFieldValue(XpscacheBizMetafield.YRDM_BLOCK_CODE, getBlock() == null ? "" : getBlock().getBlockCode());
        return result;
    }

    /**
     * The label of an index (row, column or tier number) from a user conversion table, or the number
     * left-padded with zeros to the given width when the table (0 is none) has no entry for it.
     */
    protected static String convert(Map inUserConvTableMap, int inTableId, int inIndex, int inNChars) {
        Object label = null;
        if (inTableId > 0 && inUserConvTableMap instanceof MultiKeyMap) {
            label = ((MultiKeyMap) inUserConvTableMap).get(Integer.valueOf(inTableId), Integer.valueOf(inIndex));
        }
        return label != null ? label.toString() : StringUtils.leftPad(String.valueOf(inIndex), inNChars, '0');
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + _binName + "]";
    }
}
