/*
 * Holds the names of XpscacheApi functions for yard model blocks, sections, stacks, model info and
 * reload; each constant's value equals its own identifier.
 */
package com.talbero.xpscache;

/**
 * XpscacheApi functions mapping constants
 */
public class XpscacheApiMappingConsts {

    public static final String xpscacheGetYardModelBlocks = "xpscacheGetYardModelBlocks";

    public static final String xpscacheGetYardBlockSections = "xpscacheGetYardBlockSections";

    public static final String xpscacheGetYardSectionStacks = "xpscacheGetYardSectionStacks";


    public static final String xpscacheGetYardModelInfo = "xpscacheGetYardModelInfo";

    public static final String xpscacheReloadYardModel = "xpscacheReloadYardModel";

    /**
     * A private constructor, so the class only serves as a holder for its constants.
     */
    private XpscacheApiMappingConsts() {
    }
}
