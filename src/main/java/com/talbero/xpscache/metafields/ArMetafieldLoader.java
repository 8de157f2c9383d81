/*
 * Registers metafield definitions for the entity named by XpsTableId.toString(4). The constructor
 * fixes that entity name and the merge-history source. load passes each identifier and value class
 * to the inherited addMetafield, which stores a visible entry keyed by the identifier.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArMetafieldLoader
        extends AbstractMetafieldLoader {

    /**
     * Constructor that uses the provided loader source name
     * as the merge history when metafield entries are added to
     * the metafield dictionary.
     * @param inLoaderSource name to be added to merge history
     */
    public ArMetafieldLoader(@Nullable final String inLoaderSource) {
        // The source may be null and is passed on unchanged. Only the table id differs from the
        // sibling loaders.
        super(inLoaderSource, XpsTableId.toString(4));
    }

    /**
     * Load all metafield entry definitions into the metafield
     * dictionary.
     * @param inMetafieldDictionary
     */
    public void load(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary) {
        addMetafield(inMetafieldDictionary, "pKey", Long.class);
        addMetafield(inMetafieldDictionary, "gKey", Long.class);
        addMetafield(inMetafieldDictionary, "tableId", Long.class);
        addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
        // arOwnerRef is the only field here with a null value class, like agOwnerRef in the Ag
        // loader.
        addMetafield(inMetafieldDictionary, "arOwnerRef", null);
        addMetafield(inMetafieldDictionary, "arPriority", Long.class);
        // The selection area is one String block plus first and last row and column bounds, each
        // typed Long. The ordering bounds that follow repeat the same four Long fields without a
        // block.
        addMetafield(inMetafieldDictionary, "arSelBlock", String.class);
        addMetafield(inMetafieldDictionary, "arSelFirstRow", Long.class);
        addMetafield(inMetafieldDictionary, "arSelLastRow", Long.class);
        addMetafield(inMetafieldDictionary, "arSelFirstColumn", Long.class);
        addMetafield(inMetafieldDictionary, "arSelLastColumn", Long.class);
        addMetafield(inMetafieldDictionary, "arOrdFirstRow", Long.class);
        addMetafield(inMetafieldDictionary, "arOrdLastRow", Long.class);
        addMetafield(inMetafieldDictionary, "arOrdFirstColumn", Long.class);
        addMetafield(inMetafieldDictionary, "arOrdLastColumn", Long.class);
        addMetafield(inMetafieldDictionary, "arTierLimit", Long.class);
        addMetafield(inMetafieldDictionary, "arZSeq", String.class);
        addMetafield(inMetafieldDictionary, "arMajorAxis", String.class);
        addMetafield(inMetafieldDictionary, "arMinTier", Long.class);
        addMetafield(inMetafieldDictionary, "arMaxContainers", Long.class);
        // arStartTime and arStopTime are typed Long, not Date.
        addMetafield(inMetafieldDictionary, "arStartTime", Long.class);
        addMetafield(inMetafieldDictionary, "arStopTime", Long.class);
        addMetafield(inMetafieldDictionary, "arEdParmSet", Long.class);
        // Eight Boolean flags run from arActive to arAutoCreateFollowOnMove. The fields after them
        // go back to Long and String.
        addMetafield(inMetafieldDictionary, "arActive", Boolean.class);
        addMetafield(inMetafieldDictionary, "arDirect", Boolean.class);
        addMetafield(inMetafieldDictionary, "arSuper", Boolean.class);
        addMetafield(inMetafieldDictionary, "arKeySlots", Boolean.class);
        addMetafield(inMetafieldDictionary, "arProtectFromDelete", Boolean.class);
        addMetafield(inMetafieldDictionary, "arMountsOnly", Boolean.class);
        addMetafield(inMetafieldDictionary, "arStackForTwinLift", Boolean.class);
        addMetafield(inMetafieldDictionary, "arAutoCreateFollowOnMove", Boolean.class);
        addMetafield(inMetafieldDictionary, "arDesiredTurnOver", Long.class);
        addMetafield(inMetafieldDictionary, "arEDStrategy", String.class);
        addMetafield(inMetafieldDictionary, "arStackAreaType", Long.class);
        addMetafield(inMetafieldDictionary, "arLeaveKeyNSlots", Long.class);
    }

}
