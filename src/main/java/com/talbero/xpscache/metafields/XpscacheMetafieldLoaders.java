package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs every entity's metafield loader; the program's start calls loadAll once.
 */
public final class XpscacheMetafieldLoaders {

    private XpscacheMetafieldLoaders() {
    }

    public static void loadAll(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary,
                               @Nullable final String inLoaderSource) {
        final AbstractMetafieldLoader[] loaders = {
            new AbbLoadRecordMetafieldLoader(inLoaderSource),
            new AfMetafieldLoader(inLoaderSource),
            new AgMetafieldLoader(inLoaderSource),
            new AppColorPaletteInfoMetafieldLoader(inLoaderSource),
            new ArMetafieldLoader(inLoaderSource),
            new AutostowFactorFilterMetafieldLoader(inLoaderSource),
            new BerthActivityMetafieldLoader(inLoaderSource),
            new BerthAllocationMetafieldLoader(inLoaderSource),
            new BerthModelMetafieldLoader(inLoaderSource),
            new BlockDispatchOptionsMetafieldLoader(inLoaderSource),
            new CarMetafieldLoader(inLoaderSource),
            new EdiPartnerMetafieldLoader(inLoaderSource),
            new EmptySelectionFilterMetafieldLoader(inLoaderSource),
            new FlexFieldMetafieldLoader(inLoaderSource),
            new GroupDestinationMappingMetafieldLoader(inLoaderSource),
            new GroupMappingMetafieldLoader(inLoaderSource),
            new GroupMetafieldLoader(inLoaderSource),
            new HazCargoMetafieldLoader(inLoaderSource),
            new HyperlinkAssetMetafieldLoader(inLoaderSource),
            new LineGroupMappingMetafieldLoader(inLoaderSource),
            new LineOperatorMappingMetafieldLoader(inLoaderSource),
            new LinePortMappingMetafieldLoader(inLoaderSource),
            new ListViewFormatMetafieldLoader(inLoaderSource),
            new LocalHubMetafieldLoader(inLoaderSource),
        };
        for (AbstractMetafieldLoader loader : loaders) {
            loader.load(inMetafieldDictionary);
        }
    }
}
