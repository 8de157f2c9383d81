/*
 * Shared state and behaviour of yard blocks: a block is both its own bin and its own block. It
 * holds row and tier conversion table ids, layout values, and five label schemes, all set after
 * construction. computeBinNames derives the block's host name from the bin-name scheme and falls
 * back to the block code. Subclasses that have sections return them from getYardSections, and
 * getSectionsAsVaos turns those into value objects.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of every block. A block is its own bin; its name is its code.
 */
public abstract class AbstractXpsYardBlock extends AbstractXpsYardBin implements IXpsYardBlock {

    /**
     * The block type as an int; getInfoAsVao writes it as a string.
     */
    private final int _blockType;
    /**
     * The block code, which is final; it is returned as both block name and block code and is the
     * fallback bin name.
     */
    private final String _blockCode;
    /**
     * Row conversion ids for 20 and 40 and the tier conversion id: set in the constructor and
     * replaceable later through setters.
     */
    private int _rowConvID20;
    private int _rowConvID40;
    private int _tierConvID;
    private int _anchorHorizontal;
    private int _anchorVertical;
    private int _angle;
    private String _codeChars;
    private int _teuCapacity;

    /** Scheme of the bin names (host names). */
    private XpsYardLabelScheme _labelSchemeBinName;
    /** Schemes of the labels shown in the UI. */
    private XpsYardLabelScheme _labelSchemeUiRowOnly;
    private XpsYardLabelScheme _labelSchemeUiColumnOnly;
    private XpsYardLabelScheme _labelSchemeUiFullPosition;
    private XpsYardLabelScheme _labelSchemeUiTierOnly;

    /**
     * Takes only type, code and conversion ids. Label schemes arrive later through setters, so a
     * computeBinNames call before setLabelSchemeBinName names the block after its code.
     */
    protected AbstractXpsYardBlock(XpsYardModel inYardModel, int inBlockType, String inBlockCode,
                                   int inRowConvId20, int inRowConvId40, int inTierConvId) {
        super(inYardModel);
        _blockType = inBlockType;
        _blockCode = inBlockCode;
        _rowConvID20 = inRowConvId20;
        _rowConvID40 = inRowConvId40;
        _tierConvID = inTierConvId;
    }

    @Override
    public void computeBinNames(Map inUserConvTableMap) {
        // Passes the yard code and block code, with null for every lower level, so the scheme
        // formats a block-level position only.
        String name = _labelSchemeBinName == null ? "" : _labelSchemeBinName.getFormattedYardPosition(
                getYardModel().getYardCode(), _blockCode, null, null, null);
        // Both a missing scheme and a scheme that formats to an empty string give the block code.
        // For example, block A1 with no scheme is named A1.
        setBinName(name.isEmpty() ? _blockCode : name);
    }

    @Override
    public AbstractXpsYardBlock getBlock() {
        // Because a block returns itself, the base class's isMatchBlock compares by identity for
        // the block as well as for bins inside it.
        return this;
    }

    @Override
    public String getBlockName() {
        return _blockCode;
    }

    @Override
    public String getBlockCode() {
        return _blockCode;
    }

    @Override
    public int getBlockType() {
        return _blockType;
    }

    @Override
    public boolean isGrounded() {
        // False here; a subclass has to override it to report a grounded block.
        return false;
    }

    public String getSubYardName() {
        return "";
    }

    public List<IXpsYardSection> getYardSections() {
        // Empty here, so getSectionsAsVaos returns an empty list for a block that has no sections.
        return Collections.emptyList();
    }

    public List<ValueObject> getSectionsAsVaos() {
        List<ValueObject> result = new ArrayList<ValueObject>();
        for (IXpsYardSection section : getYardSections()) {
            // Each section is cast to AbstractXpsYardSection to reach getInfoAsVao. A section from
            // getYardSections that does not extend it throws ClassCastException here.
            result.add(((AbstractXpsYardSection) section).getInfoAsVao());
        }
        return result;
    }

    @Override
    public ValueObject getInfoAsVao() {
        // Adds the block type to the bin name and block code that the base class fills in. For a
        // block, that block code is its own code.
        ValueObject result = super.getInfoAsVao();
        result.setFieldValue(XpscacheBizMetafield.YRDM_BLOCK_TYPE, String.valueOf(_blockType));
        return result;
    }

    public int getRowConvID20() {
        return _rowConvID20;
    }

    public void setRowConvID20(int inRowConvID20) {
        _rowConvID20 = inRowConvID20;
    }

    public int getRowConvID40() {
        return _rowConvID40;
    }

    public void setRowConvID40(int inRowConvID40) {
        _rowConvID40 = inRowConvID40;
    }

    public int getTierConvID() {
        return _tierConvID;
    }

    public void setTierConvID(int inTierConvID) {
        _tierConvID = inTierConvID;
    }

    public void setAnchorHorizontal(int inAnchorHorizontal) {
        _anchorHorizontal = inAnchorHorizontal;
    }

    public void setAnchorVertical(int inAnchorVertical) {
        _anchorVertical = inAnchorVertical;
    }

    public void setAngle(int inAngle) {
        _angle = inAngle;
    }

    public void setCodeChars(String inCodeChars) {
        _codeChars = inCodeChars;
    }

    public void setTEUCapacity(int inTEUCapacity) {
        _teuCapacity = inTEUCapacity;
    }

    public XpsYardLabelScheme getLabelSchemeBinName() {
        return _labelSchemeBinName;
    }

    /**
     * Only a scheme set before computeBinNames changes the bin name; setting it afterwards has no
     * effect until the names are computed again.
     */
    public void setLabelSchemeBinName(XpsYardLabelScheme inLabelScheme) {
        _labelSchemeBinName = inLabelScheme;
    }

    public XpsYardLabelScheme getLabelSchemeUiRowOnly() {
        return _labelSchemeUiRowOnly;
    }

    /**
     * The UI-scheme setters spell it UI while their getters spell it Ui, so search for both when
     * renaming.
     */
    public void setLabelSchemeUIRowOnly(XpsYardLabelScheme inLabelScheme) {
        _labelSchemeUiRowOnly = inLabelScheme;
    }

    public XpsYardLabelScheme getLabelSchemeUiColumnOnly() {
        return _labelSchemeUiColumnOnly;
    }

    public void setLabelSchemeUIColumnOnly(XpsYardLabelScheme inLabelScheme) {
        _labelSchemeUiColumnOnly = inLabelScheme;
    }

    public XpsYardLabelScheme getLabelSchemeUiFullPosition() {
        return _labelSchemeUiFullPosition;
    }

    public void setLabelSchemeUIFullPosition(XpsYardLabelScheme inLabelScheme) {
        _labelSchemeUiFullPosition = inLabelScheme;
    }

    public XpsYardLabelScheme getLabelSchemeUiTierOnly() {
        return _labelSchemeUiTierOnly;
    }

    public void setLabelSchemeUITierOnly(XpsYardLabelScheme inLabelScheme) {
        _labelSchemeUiTierOnly = inLabelScheme;
    }
}
