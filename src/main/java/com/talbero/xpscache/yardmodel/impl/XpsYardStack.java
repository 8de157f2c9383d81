package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.api.IXpsYardStack;

import java.util.Map;

/**
 * One column of a section. Its name is the block, row and column parts of the block's bin-name
 * scheme; a position in it adds a tier, named through the block's tier conversion table.
 */
public class XpsYardStack extends AbstractXpsYardBin implements IXpsYardStack {

    private final XpsYardSection _section;
    private final int _column;
    private int _firstTier;
    private final int _lastTier;
    private String _columnName20 = "";
    private String _columnName40 = "";
    /** Tier names by tier number, 1 to the last tier. */
    private String[] _tierNames = new String[0];

    public XpsYardStack(XpsYardSection inSection, int inColumn, int inFirstTier, int inLastTier) {
        super(inSection.getYardModel());
        _section = inSection;
        _column = inColumn;
        _firstTier = inFirstTier;
        _lastTier = inLastTier;
    }

    /**
     * Needs the section's names, so the section must be computed first.
     */
    @Override
    public void computeBinNames(Map inUserConvTableMap) {
        AbstractXpsYardBlock block = _section.getBlock();
        XpsYardLabelScheme scheme = block.getLabelSchemeBinName();
        int nChars = scheme.getNChars(XpsYardLabelScheme.LABEL_COLUMN);
        int sequence = _column + _section.getConvTableOffset();
        _columnName20 = convert(inUserConvTableMap, _section.getColConvTableId20(), sequence, nChars);
        _columnName40 = _section.getColConvTableId40() > 0 ? convert(inUserConvTableMap, _section.getColConvTableId40(), sequence, nChars) : _columnName20;
        _tierNames = new String[_lastTier + 1];
        for (int tier = 1; tier <= _lastTier; tier++) {
            _tierNames[tier] = convert(inUserConvTableMap, block.getTierConvID(), tier, scheme.getNChars(XpsYardLabelScheme.LABEL_TIER));
        }
        setBinName(scheme.getFormattedYardPosition(getYardModel().getYardCode(), block.getBlockCode(),
                _section.getRowName(EquipBasicLengthEnum.BASIC20), _columnName20, null));
    }

    /**
     * When the block's bin-name scheme holds the tier, also indexes the stack under its name with
     * each tier, as a position refID is turned into a slot name.
     */
    @Override
    public void addBinNamesToBinIndex(XpsYardModel inYardModel) {
        super.addBinNamesToBinIndex(inYardModel);
        XpsYardLabelScheme scheme = getBlock().getLabelSchemeBinName();
        for (int tier = 1; tier <= _lastTier && scheme.getNChars(XpsYardLabelScheme.LABEL_TIER) > 0; tier++) {
            inYardModel.addBinToIndex(scheme.getFormattedYardPosition(inYardModel.getYardCode(), getBlock().getBlockCode(),
                    _section.getRowName(EquipBasicLengthEnum.BASIC20), _columnName20, _tierNames[tier]), this);
        }
    }

    /**
     * Whether the name is that of a tier from the first to the last tier of this stack.
     */
    public boolean isValidTierName(String inTierName) {
        for (int tier = Math.max(_firstTier, 1); tier <= _lastTier && tier < _tierNames.length; tier++) {
            if (_tierNames[tier].equals(inTierName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AbstractXpsYardBlock getBlock() {
        return _section.getBlock();
    }

    @Override
    public String getRowName(EquipBasicLengthEnum inBasicLength) {
        return _section.getRowName(inBasicLength);
    }

    @Override
    public String getColumnName(EquipBasicLengthEnum inBasicLength) {
        return EquipBasicLengthEnum.BASIC40.equals(inBasicLength) ? _columnName40 : _columnName20;
    }

    public void setFirstTier(int inFirstTier) {
        _firstTier = inFirstTier;
    }
}
