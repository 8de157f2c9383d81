package com.talbero.xpscache.sparcsio;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Fixed set of attribute classes keyed by short codes. The constructor is private, so instances
 * come only from the constants below or from clone.
 */
public class AttributeClass implements Cloneable {

    public static final AttributeClass EQUIPMENT_TYPE = new AttributeClass("EQTP");
    public static final AttributeClass COMMODITY = new AttributeClass("COMD");
    public static final AttributeClass UNLOC_CODE = new AttributeClass("UNLOC");
    public static final AttributeClass PORT_CODE = new AttributeClass("PORT");
    public static final AttributeClass GROUP = new AttributeClass("DSGP");
    public static final AttributeClass LINE_OPERATOR = new AttributeClass("LOPR");
    public static final AttributeClass TRUCKING_COMPANY = new AttributeClass("TRKC");
    public static final AttributeClass STOW = new AttributeClass("SPCD");
    public static final AttributeClass DAMAGE_LOC = new AttributeClass("DMLC");
    public static final AttributeClass DAMAGE_TYPE = new AttributeClass("DMTP");
    public static final AttributeClass LINE_MASTER = new AttributeClass("LNMS");
    public static final AttributeClass UNKNOWN = new AttributeClass("XXXX");

    private static final Map<String, AttributeClass> ATTRIBUTES;

    private static final Logger LOGGER;

    static {
        ATTRIBUTES = new HashMap<String, AttributeClass>();
        ATTRIBUTES.put("EQTP", EQUIPMENT_TYPE);
        ATTRIBUTES.put("COMD", COMMODITY);
        ATTRIBUTES.put("PORT", PORT_CODE);
        ATTRIBUTES.put("DSGP", GROUP);
        ATTRIBUTES.put("LOPR", LINE_OPERATOR);
        ATTRIBUTES.put("TRKC", TRUCKING_COMPANY);
        ATTRIBUTES.put("SPCD", STOW);
        ATTRIBUTES.put("DMLC", DAMAGE_LOC);
        ATTRIBUTES.put("DMTP", DAMAGE_TYPE);
        ATTRIBUTES.put("UNLOC", UNLOC_CODE);
        ATTRIBUTES.put("LNMS", LINE_MASTER);
        ATTRIBUTES.put("XXXX", UNKNOWN);
        LOGGER = Logger.getLogger(AttributeClass.class);
    }

    private AttributeClass(String inAttributeClassCode) {
        _attributeClassCode = inAttributeClassCode;
    }

    /**
     * Get the correct attribute class corresponding to the code provided.
     *
     * @param inClassCode the attribute class code.
     * @return the correct AttributeClass.
     */
    public static AttributeClass getAttributeClass(String inClassCode) {
        AttributeClass attribClass;
        if (ATTRIBUTES.containsKey(inClassCode)) {
            attribClass = ATTRIBUTES.get(inClassCode);
        } else {
            attribClass = AttributeClass.UNKNOWN;
        }
        return attribClass;
    }

    /**
     * Returns the Attribute Class Code as a String.
     *
     * @return the Attribute Class Code as a String.
     */
    public String getAttributeClassCode() {
        return _attributeClassCode;
    }

    @Override
    public String toString() {
        return _attributeClassCode;
    }

    /**
     * Set the total number of tokens for the values associated with
     * this attribute class.
     *
     * @param inTotalTokens the total number of tokens.
     */
    public void setTokens(int inTotalTokens) {
        this._totalTokens = inTotalTokens;
    }

    /**
     * Returns the total number of tokens for this attribute class.
     *
     * @return the total number of tokens
     */
    public int getTokens() {
        return _totalTokens;
    }

    /**
     * Returns a copy with the same code and token count. The copy is not in the lookup table, so
     * getAttributeClass never returns it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AttributeClass attributeClass = null;
        try {
            attributeClass = (AttributeClass) super.clone();
            attributeClass.setAttributeClassCode(getAttributeClassCode());
        } catch (CloneNotSupportedException e) {
            LOGGER.warn("Clone method threw exception: ", e);
        }
        return attributeClass;
    }

    private void setAttributeClassCode(String inAttributeClassCode) {
        _attributeClassCode = inAttributeClassCode;
    }

    private String _attributeClassCode;
    private int _totalTokens;
}
