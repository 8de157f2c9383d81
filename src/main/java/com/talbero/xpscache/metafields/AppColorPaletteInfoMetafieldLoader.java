package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppColorPaletteInfoMetafieldLoader
        extends AbstractMetafieldLoader {

    /**
     * Constructor that uses the provided loader source name
     * as the merge history when metafield entries are added to
     * the metafield dictionary.
     * @param inLoaderSource name to be added to merge history
     */
    public AppColorPaletteInfoMetafieldLoader(@Nullable final String inLoaderSource) {
        // All palette fields take the entity name derived from table id 62.
        super(inLoaderSource, XpsTableId.toString(62));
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
        // The colour number and its red, green and blue components are each registered as Long. No
        // range is set or checked here.
        addMetafield(inMetafieldDictionary, "appColorPaletteInfoColorNum", Long.class);
        addMetafield(inMetafieldDictionary, "appColorPaletteInfoColorRed", Long.class);
        addMetafield(inMetafieldDictionary, "appColorPaletteInfoColorGreen", Long.class);
        addMetafield(inMetafieldDictionary, "appColorPaletteInfoColorBlue", Long.class);
    }

}
