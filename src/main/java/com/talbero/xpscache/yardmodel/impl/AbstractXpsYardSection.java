/*
 * Holds one row of a stack block: the owning block, the row index, the row's stacks keyed by
 * column, and the row labels for 20- and 40-foot equipment. computeBinNames derives the labels and
 * the section's bin name from the block's label scheme and row conversion tables. XpsYardStack
 * reads getRowName when it names itself, so the section must be computed before its stacks.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.api.IXpsYardSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One row of a stack block with its stacks, by column. Its name is the block and row parts of the
 * block's bin-name scheme.
 */
public abstract class AbstractXpsYardSection extends AbstractXpsYardBin implements IXpsYardSection {

    private final AbstractXpsYardBlock _block;
    private final int _sectionRowIndex;
    /**
     * The TreeMap keeps stacks in ascending column order, so getStacks and getStacksAsVaos list
     * them left to right by column number.
     */
    private final Map<Integer, XpsYardStack> _stacks = new TreeMap<Integer, XpsYardStack>();
    private int _firstTier;
    private int _lastTier;
    /**
     * Both row names stay empty until computeBinNames runs.
     */
    private String _rowName20 = "";
    private String _rowName40 = "";

    protected AbstractXpsYardSection(AbstractXpsYardBlock inBlock, int inSectionRowIndex) {
        super(inBlock.getYardModel());
        _block = inBlock;
        _sectionRowIndex = inSectionRowIndex;
    }

    @Override
    public void computeBinNames(Map inUserConvTableMap) {
        XpsYardLabelScheme scheme = _block.getLabelSchemeBinName();
        int nChars = scheme.getNChars(XpsYardLabelScheme.LABEL_ROW);
        // The row index is the sequence looked up in the block's 20-foot row table, at the width
        // the scheme gives its row part.
        _rowName20 = convert(inUserConvTableMap, _block.getRowConvID20(), _sectionRowIndex, nChars);
        // A 40-foot table id of 0 or below means there is no separate 40-foot labelling, so
        // 40-foot equipment shares the 20-foot row name.
        _rowName40 = _block.getRowConvID40() > 0 ? convert(inUserConvTableMap, _block.getRowConvID40(), _sectionRowIndex, nChars) : _rowName20;
        // Column and tier are passed as null, so the scheme leaves those parts out; with parts
        // block then row and no delimiters, block "A" and row "03" give "A03".
        setBinName(scheme.getFormattedYardPosition(getYardModel().getYardCode(), _block.getBlockCode(), _rowName20, null, null));
    }

    @Override
    public AbstractXpsYardBlock getBlock() {
        return _block;
    }

    public String getSectionName() {
        return getBinName();
    }

    @Override
    public String getRowName(EquipBasicLengthEnum inBasicLength) {
        // Any other length, including null, gets the 20-foot name.
        return EquipBasicLengthEnum.BASIC40.equals(inBasicLength) ? _rowName40 : _rowName20;
    }

    public int getSectionRowIndex() {
        return _sectionRowIndex;
    }

    public Collection<XpsYardStack> getStacks() {
        return _stacks.values();
    }

    public void addStack(int inColumn, XpsYardStack inStack) {
        // A second stack put at the same column replaces the first.
        _stacks.put(inColumn, inStack);
    }

    @Override
    public List<ValueObject> getStacksAsVaos() {
        List<ValueObject> result = new ArrayList<ValueObject>();
        for (XpsYardStack stack : _stacks.values()) {
            result.add(stack.getInfoAsVao());
        }
        return result;
    }

    @Override
    public ValueObject getInfoAsVao() {
        ValueObject result = super.getInfoAsVao();
        result.setFieldValue(XpscacheBizMetafield.YRDM_SECTION_NAME20, getSectionName());
        return result;
    }

    public void setFirstTier(int inFirstTier) {
        _firstTier = inFirstTier;
    }

    public void setLastTier(int inLastTier) {
        _lastTier = inLastTier;
    }
}
