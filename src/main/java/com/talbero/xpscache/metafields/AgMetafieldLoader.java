/*
 * Registers metafield definitions for the entity named by XpsTableId.toString(3). load adds each
 * listed identifier with its value class through the inherited addMetafield. Every entry therefore
 * ends up visible, tagged with that entity name, and with the loader source in its merge history.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgMetafieldLoader
        extends AbstractMetafieldLoader {

    /**
     * Constructor that uses the provided loader source name
     * as the merge history when metafield entries are added to
     * the metafield dictionary.
     * @param inLoaderSource name to be added to merge history
     */
    public AgMetafieldLoader(@Nullable final String inLoaderSource) {
        // Only the table id passed here differs from the sibling loaders' constructors. The source
        // string may be null and is passed on unchanged.
        super(inLoaderSource, XpsTableId.toString(3));
    }

    /**
     * Load all metafield entry definitions into the metafield
     * dictionary.
     * @param inMetafieldDictionary
     */
    public void load(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary) {
        // Entries reach the dictionary in the order of these calls, starting with the four common
        // Long keys.
        addMetafield(inMetafieldDictionary, "pKey", Long.class);
        addMetafield(inMetafieldDictionary, "gKey", Long.class);
        addMetafield(inMetafieldDictionary, "tableId", Long.class);
        addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
        // agOwnerRef is the only field in this loader registered with a null value class. The
        // vessel reference next to it is typed String.
        addMetafield(inMetafieldDictionary, "agOwnerRef", null);
        addMetafield(inMetafieldDictionary, "agPriority", Long.class);
        addMetafield(inMetafieldDictionary, "agCategory", String.class);
        addMetafield(inMetafieldDictionary, "agVesselRef", String.class);
        addMetafield(inMetafieldDictionary, "agDischargePort", String.class);
        addMetafield(inMetafieldDictionary, "agBooking", String.class);
        addMetafield(inMetafieldDictionary, "agProjection", Long.class);
        addMetafield(inMetafieldDictionary, "agDagName", String.class);
        // The weight bounds here and the temperature bounds below are typed Long, so both hold
        // whole numbers.
        addMetafield(inMetafieldDictionary, "agWeightLower", Long.class);
        addMetafield(inMetafieldDictionary, "agWeightUpper", Long.class);
        addMetafield(inMetafieldDictionary, "agAgKind", Long.class);
        addMetafield(inMetafieldDictionary, "agSpecialStow", String.class);
        addMetafield(inMetafieldDictionary, "agMinTemperature", Long.class);
        addMetafield(inMetafieldDictionary, "agMaxTemperature", Long.class);
        addMetafield(inMetafieldDictionary, "agReceiveStatus", String.class);
        // Every field from here to the end of the method is a Boolean flag.
        addMetafield(inMetafieldDictionary, "agActive", Boolean.class);
        addMetafield(inMetafieldDictionary, "agDirect", Boolean.class);
        addMetafield(inMetafieldDictionary, "agSuper", Boolean.class);
        addMetafield(inMetafieldDictionary, "agAcceptOverflow", Boolean.class);
        addMetafield(inMetafieldDictionary, "agAlternateRanges", Boolean.class);
        addMetafield(inMetafieldDictionary, "agTemperatureRangeDefined", Boolean.class);
        addMetafield(inMetafieldDictionary, "agLookNoFurther", Boolean.class);
    }

}
