package com.talbero.xpscache.util;

import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.api.IAppXpsYardModelReader;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.impl.AbstractXpsYardBin;
import com.talbero.xpscache.yardmodel.impl.AbstractXpsYardBlock;
import com.talbero.xpscache.yardmodel.impl.XpsLogicalBlockPurpose;
import com.talbero.xpscache.yardmodel.impl.XpsStackBlock;
import com.talbero.xpscache.yardmodel.impl.XpsYardLabelScheme;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;
import com.talbero.xpscache.yardmodel.impl.XpsYardStack;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The AbstractPositionHandler class provides the base functionality required when manipulating yard position
 * refIDs and yard position slot names.  It provides various methods to create and convert between position refIDs
 * and slot names.
 */
public abstract class AbstractPositionHandler implements IAppXpsYardModelReader {
    /**
     * Build the position refID string for the specified location.  Components that cannot be determined are left
     * empty, or set to "???" for the location ID and block name.
     *
     * @param inLocType Location type as used in the refID
     * @param inLocId Location ID as used in the refID
     * @param inLocSlot Yard position slot name
     * @param inBasicLengthEnum "Basic length" of the equipment; for yard positions this value is used to map the
     * row and column information of the bin to the coordinate values used in the refID.
     * @return Human-readable refID string constructed from the specified values
     */

    @NotNull
    public String getPositionRefId(@Nullable final Character inLocType, @Nullable final String inLocId, @Nullable final String inLocSlot,
                                   @NotNull final EquipBasicLengthEnum inBasicLengthEnum) {
        @NotNull final Character loctype = (inLocType != null) ? inLocType : AbstractXpsYardBin.LOC_TYPE_YARD;
        @NotNull final String locid = (inLocId != null) ? inLocId : UNKNOWN_POSITION;
        @NotNull final String locSlot = (inLocSlot != null) ? inLocSlot : "";
        @NotNull String blockName = UNKNOWN_POSITION;
        @NotNull String rowName = "";
        @NotNull String columnName = "";
        @NotNull String tierName = "";

        if (AbstractXpsYardBin.LOC_TYPE_VESSEL.equals(inLocType)) {
            // handle vessel positions
            final String[] coordinates = getVesselCoordinates(locSlot);

            if ((coordinates != null) && (coordinates.length >= 4)) {
                blockName = coordinates[0]; // Deck
                rowName = coordinates[1];   // Bay
                columnName = coordinates[2];   // Row
                tierName = coordinates[3];
            }
        } else if (AbstractXpsYardBin.LOC_TYPE_RAIL.equals(inLocType)) {
            // handle rail positions
            final String prefix = getCarNameForSlot(locSlot);
            final String suffix = getPlatformNameForSlot(locSlot);

            if (prefix != null) {
                blockName = prefix;
            }

            if (suffix != null) {
                // A 3-character platform is split as row, tier, column (for example "A2B" gives
                // row A, tier 2, column B); getSlotNameByRefID rebuilds rail slots in that same
                // order. Any other length becomes the row, with column and tier "1".
                if (suffix.length() == 3) {
                    rowName = Character.toString(suffix.charAt(0));
                    tierName = Character.toString(suffix.charAt(1));
                    columnName = Character.toString(suffix.charAt(2));
                } else {
                    rowName = suffix;
                    columnName = "1";
                    tierName = "1";
                }
            }
        } else if (AbstractXpsYardBin.LOC_TYPE_TRUCK.equals(inLocType)) {
            // handle truck positions
            final String prefix = XpsYardModel.getBinNameForSlot(locSlot);
            final String suffix = XpsYardModel.getTierNameForSlot(locSlot);

            if (prefix != null) {
                blockName = prefix;
            }

            if (suffix != null) {
                tierName = suffix;
            }
        } else if (AbstractXpsYardBin.LOC_TYPE_CHE.equals(inLocType)) {
            final String[] coordinates = getCheCoordinates(locSlot);

            if ((coordinates != null) && (coordinates.length >= 2)) {
                blockName = coordinates[0];
                tierName = coordinates[1];
            }
        } else if (Arrays.asList(XpsLogicalBlockPurpose.FAIL_TO_DECK.getName(),
            XpsLogicalBlockPurpose.EC.getName()).contains(locSlot)) {
            blockName = locSlot;
        } else {
            // OK, so that leaves "Yard" location types and pseudo locations
            final String binName = XpsYardModel.getBinNameForSlot(locSlot);

            IXpsYardModel yardModel = getYardModel();

            // Returns a fixed placeholder and ignores the given location type and ID.
            if (yardModel == null) {
                LOGGER.error(String.format("Yard model unavailable to determine refID for location >%s<", inLocSlot));
                return "Y.?:?.?.?.?";
            }

            IXpsYardBin bin;

            // A bin named by the full slot takes precedence; otherwise the bin part of the slot
            // name is looked up.
            if (yardModel.getBin(locSlot) != null) {
                bin = yardModel.getBin(locSlot);
            } else {
                bin = yardModel.getBin(binName);
            }

            if (bin != null) {
                IXpsYardBlock block = bin.getBlock();

                if (block != null) {
                    blockName = block.getBlockName();
                } else {
                    // A bin without a block yields an empty block name, not UNKNOWN_POSITION.
                    blockName = "";
                }

                // Row and column come only from AbstractXpsYardBin and depend on the basic length;
                // other bins leave row, column and tier empty.
                if (bin instanceof AbstractXpsYardBin) {
                    final AbstractXpsYardBin abstractBin = (AbstractXpsYardBin)bin;
                    final String slotTier = XpsYardModel.getTierNameForSlot(locSlot);

                    rowName = abstractBin.getRowName(inBasicLengthEnum);
                    columnName = abstractBin.getColumnName(inBasicLengthEnum);
                    tierName = (slotTier != null) ? slotTier : "";
                }
            }
        }

        return String.format("%c.%s:%s.%s.%s.%s", loctype, locid, blockName, rowName, columnName, tierName);
    }

    @NotNull
    public String getVesselPositionRefId(@Nullable final Character inLocType, @Nullable final String inVesselVisitName,
                                         @Nullable final String inLocSlot, @Nullable final String inDeck) {
        // A non-vessel type is only logged; the slot is still parsed as a vessel slot.
        if (!AbstractXpsYardBin.LOC_TYPE_VESSEL.equals(inLocType)) {
            LOGGER.warn(String.format("Location type is >%s< not Vessel", inLocType));
        }

        @NotNull final Character loctype = (inLocType != null) ? inLocType : AbstractXpsYardBin.LOC_TYPE_YARD;
        @NotNull final String locid = (inVesselVisitName != null) ? inVesselVisitName : UNKNOWN_POSITION;
        @NotNull final String locSlot = (inLocSlot != null) ? inLocSlot : "";
        @NotNull String deck = "";
        @NotNull String bay = "";
        @NotNull String bayRow = "";
        @NotNull String bayColumn = "";

        final String[] coordinates = getVesselCoordinates(locSlot);

        if ((coordinates != null) && (coordinates.length >= 4)) {
            // A blank inDeck uses the deck derived from the tier.
            deck = StringUtils.isBlank(inDeck) ? coordinates[0] : inDeck;

            bay = coordinates[1];
            bayRow = coordinates[2];
            bayColumn = coordinates[3];
        }

        return String.format("%c.%s:%s.%s.%s.%s", loctype, locid, deck, bay, bayRow, bayColumn);
    }

    /**
     * Get the human-readable yard position slot name associated with the specified refID in string format.  If the
     * refID string cannot be parsed into a valid refID object, or there is some other problem, this method returns
     * <code>null</code>.
     *
     * @param inRefID String containing the refID object to be parsed and whose slot name is to be returned
     * @return Human-readable yard position slot name, or <code>null</code> if the slot name cannot be determined
     */
    @Nullable
    public String getSlotNameByRefID(@NotNull final String inRefID) {
        RefIDPosition refID = RefIDPosition.create(inRefID);

        if (refID == null) {
            LOGGER.error(String.format("Creation of refID object failed for refID string >%s<", inRefID));
            return null;
        }

        return getSlotNameByRefID(refID);
    }

    /**
     * Get the human-readable yard position slot name associated with the specified refID object.  If the
     * slot name cannot be determined, or there is some other problem, this method returns <code>null</code>.
     *
     * @param inRefID RefIDPosition object whose slot name is to be returned
     * @return Human-readable yard position slot name, or <code>null</code> if the slot name cannot be determined
     */
    @Nullable
    public String getSlotNameByRefID(@NotNull final RefIDPosition inRefID) {
        if (AbstractXpsYardBin.LOC_TYPE_VESSEL.equals(inRefID.getQualifier())) {
            // handle vessel positions
            return String.format("%s%s%s", inRefID.getRow(), inRefID.getColumn(), inRefID.getTier());
        } else if (AbstractXpsYardBin.LOC_TYPE_RAIL.equals(inRefID.getQualifier())) {
            // handle rail positions
            return String.format("%s.%s%s%s", inRefID.getBlock(),
                inRefID.getRow(), inRefID.getTier(), inRefID.getColumn());
        } else if (AbstractXpsYardBin.LOC_TYPE_TRUCK.equals(inRefID.getQualifier()) ||
            AbstractXpsYardBin.LOC_TYPE_CHE.equals(inRefID.getQualifier())) {
            // handle truck and CHE positions
            return String.format("%s.%s", inRefID.getBlock(), inRefID.getTier());
        } else if (AbstractXpsYardBin.LOC_TYPE_YARD.equals(inRefID.getQualifier())) {
            // handle yard positions
            return getYardSlotNameByRefID(inRefID);
        }

        // %c formats a null qualifier as "null".
        LOGGER.error(String.format("refID object has invalid qualifier >%c<", inRefID.getQualifier()));
        return null;
    }

    /**
     * Get a slot name for the specified Yard Position refID object.  If the slot name cannot be determined, or there
     * is some other problem, this method returns <code>null</code>.
     *
     * @param inRefID RefIDPosition object whose slot name is to be returned
     * @return Human-readable yard position slot name, or <code>null</code> if the slot name cannot be determined
     */
    @Nullable private String getYardSlotNameByRefID(@NotNull final RefIDPosition inRefID) {
        IXpsYardModel xpsYardModel = getYardModel();

        if (xpsYardModel == null) {
            LOGGER.error(String.format("Yard model undefined.  Unable to determine slot location for refID >%s<", inRefID));
            return null;
        }

        // The block is expected to be an AbstractXpsYardBlock; only that type provides an XpsYardLabelScheme object.
        AbstractXpsYardBlock yardBlock = (AbstractXpsYardBlock)xpsYardModel.getYardBlock(inRefID.getBlock());

        if (yardBlock == null) {
            LOGGER.error(String.format("refID object has invalid block reference >%s<", inRefID.getBlock()));
            return null;
        }

        XpsYardLabelScheme labelScheme = yardBlock.getLabelSchemeBinName();

        if (labelScheme == null) {
            LOGGER.error(String.format("refID object has invalid block label scheme for block >%s<", inRefID.getBlock()));
            return null;
        }

        String binName = labelScheme.getFormattedYardPosition(inRefID.getLocation(), inRefID.getBlock(),
            inRefID.getRow(), inRefID.getColumn(), inRefID.getTier());
        IXpsYardBin bin = xpsYardModel.getBin(binName);

        if (bin == null) {
            LOGGER.error(String.format("refID object has invalid bin reference >%s<", binName));
            return null;
        }

        IXpsYardBlock binBlock = bin.getBlock();

        if ((binBlock instanceof XpsStackBlock) && (bin instanceof XpsYardStack)) {
            final String formatString = labelScheme.toString();

            // stack bins whose label scheme has no tier get the tier appended
            if (!formatString.contains(Character.toString('T')) && (StringUtils.isNotBlank(inRefID.getTier()))) {
                String binNameWithTierAdded = String.format("%s.%s", binName, inRefID.getTier());
                return binNameWithTierAdded;
            }
        }

        return binName;
    }

    /**
     * Guess at the Deck (A or B) based on the numeric values in the tier.
     *
     * @param inTierName Tier value as a 2-digit String
     */
    @NotNull private String getVesselDeck(final String inTierName) {
        String deckName = "";

        try {
            final int tierValue = Integer.parseInt(inTierName);

            // For example "82" gives "A", "06" gives "B". Text that does not parse gives "".
            if (tierValue >= 80) {
                deckName = "A";
            } else {
                deckName = "B";
            }
        } catch (NumberFormatException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(String.format("Vessel tier coordinate >%s< is not an integer value message %s",
                        inTierName, e.getMessage()));
            }
        }

        return deckName;
    }

    /**
     * Returns the coordinates for a given vessel location.  The coordinates are returned in a String array that is 4
     * elements in length.  The first element is the vessel deck, the second element is the bay, the third
     * element is the row, and the fourth element is the tier.
     *
     * @param inLocSlot Yard position slot name
     * @return String array containing the vessel coordinates, or null if the specified location is invalid
     */
    @Nullable private String[] getVesselCoordinates(@NotNull String inLocSlot) {
        // A dot at index 0 is not treated as a separator and stays part of the slot.
        if (inLocSlot.indexOf('.') > 0) {
            final String[] components = inLocSlot.split("\\.");

            if ((components == null) || (components.length == 0)) {
                LOGGER.error(String.format("Failed to get the bay position of slot string >%s<", inLocSlot));
                return null;
            }

            // Three parts map straight to bay, row and tier; for example "12.04.82" gives {"A",
            // "12", "04", "82"}. Any other count has its dots removed and falls to the length
            // rules below.
            if (components.length == 3) {
                return new String[] {getVesselDeck(components[2]), components[0], components[1], components[2]};
            } else {
                inLocSlot = StringUtils.remove(inLocSlot, '.');
            }
        }

        // Lengths: 4 gives bay and row with no tier or deck ("1204" gives {"", "12", "04", ""}); 5
        // uses a 1-character bay; 6 a 2-character bay; 7 or more a 3-character bay, ignoring
        // characters past the seventh.
        switch (inLocSlot.length()) {
            case 4:
                return new String[] {"", inLocSlot.substring(0, 2), inLocSlot.substring(2, 4), ""};
            case 5:
                return new String[] {getVesselDeck(inLocSlot.substring(3, 5)), inLocSlot.substring(0, 1),
                    inLocSlot.substring(1, 3), inLocSlot.substring(3, 5)};
            case 6:
                return new String[] {getVesselDeck(inLocSlot.substring(4, 6)), inLocSlot.substring(0, 2),
                    inLocSlot.substring(2, 4), inLocSlot.substring(4, 6)};
            default:
                if (inLocSlot.length() >= 7) {
                    return new String[] {getVesselDeck(inLocSlot.substring(5, 7)), inLocSlot.substring(0, 3),
                        inLocSlot.substring(3, 5), inLocSlot.substring(5, 7)};
                } else if (inLocSlot.length() >= 1) {
                    // With 1 to 3 characters only the first becomes the bay; the rest are dropped.
                    return new String[] {"", inLocSlot.substring(0, 1), "", ""};
                } else {
                    LOGGER.error(String.format("Completely failed to get the vessel position of slot " +
                        "string >%s<", inLocSlot));
                    return null;
                }
        }
    }
    /**
     * \w+ is greedy, so the tier is split off only after a dot. "CHE1.2" gives "CHE1" and "2",
     * "CHE12" gives "CHE12" and "", and "CHE1.23" does not match because the tier is at most one
     * character.
     */
    public static final Pattern CHE_LOCATION_PATTERN = Pattern.compile("(\\w+)\\.?(\\w?)");

    /**
     * Returns the coordinates for a given CHE location.  The first element of the returned String array is the
     * block name, and the second element is the tier.
     *
     * @param inLocSlot Yard position slot name
     * @return String array containing the CHE coordinates, or null if the specified location is invalid
     */
    @Nullable private String[] getCheCoordinates(@NotNull final String inLocSlot) {
        final Matcher matcher = CHE_LOCATION_PATTERN.matcher(inLocSlot);
        final boolean patternMatch = matcher.matches();

        if (!patternMatch) {
            LOGGER.error(String.format("Failed to get the CHE position of slot string >%s<", inLocSlot));
            return null;
        }

        // Group 0 is the overall pattern match; groups 1 and 2 are the block name and the tier.
        final String[] returnData = new String[6];
        returnData[0] = matcher.group(1);
        returnData[1] = matcher.group(2);

        return returnData;
    }

    /**
     * Given an XPS yard slot name, return the car name based on positions/indices in the slot name.
     *
     * @param inSlot Yard slot name
     * @return Car name as a String
     */
    @Nullable private String getCarNameForSlot(@Nullable final String inSlot) {
        if (inSlot == null) {
            return null;
        }

        final int tierSeparator = inSlot.indexOf('.');

        // Without a dot the whole slot is the car name, so an empty slot gives "", not null.
        if (tierSeparator == -1) {
            return inSlot;
        } else {
            return inSlot.substring(0, tierSeparator);
        }
    }

    /**
     * Given an XPS yard slot name, return the platform name based on positions/indices in the slot name.
     *
     * @param inSlot Yard slot name
     * @return Platform name as a String
     */
    @Nullable private String getPlatformNameForSlot(@Nullable final String inSlot) {
        if (inSlot == null) {
            return null;
        }

        final int tierSeparator = inSlot.indexOf('.');

        // Returns null without a dot and "" when the dot is last; a "" platform leads to an empty
        // row with column and tier "1".
        if (tierSeparator == -1) {
            return null;
        } else {
            return inSlot.substring(tierSeparator + 1, inSlot.length());
        }
    }

    /**
     * Placeholder used for the location ID and block name of a refID when they are unknown.
     */
    public static final String UNKNOWN_POSITION = "???";

    private static final Logger LOGGER = Logger.getLogger(AbstractPositionHandler.class);
}
