package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.MetafieldEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base class for classes which contribute metafield
 * definitions to the metafield dictionary.
 */
public abstract class AbstractMetafieldLoader {

    /** name of source that invokes the specific loader */
    @Nullable
    private final String _loaderSource;

    /** name of entity added to all field entries */
    @NotNull
    private String _entityName;

    /**
     * Constructor
     * @param inLoaderSource name of source whose loader loads metadata
     */
    protected AbstractMetafieldLoader(@Nullable final String inLoaderSource,
                                      @NotNull final String inEntityName) {
        // A null source is kept as is and passed on to appendMergeHistory for every entry.
        _loaderSource = inLoaderSource;
        _entityName = inEntityName;
    }

    /**
     * Load all metafield entry definitions of the entity into the metafield dictionary.
     * @param inMetafieldDictionary dictionary to add the entries to
     */
    public abstract void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary);

    /**
     * Populate the metafield entry definition using a default
     * set of values.
     * @param inMetafieldDictionary from load() override
     * @param inMetafieldId metafield identifier
     * @param inValueClass type of the metafield
     */
    protected void addMetafield(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary,
                                @NotNull final String inMetafieldId,
                                @Nullable final Class<?> inValueClass) {
        final MetafieldEntry entry = new MetafieldEntry(inMetafieldId);
        // A null value class is accepted and stored unchanged. Several loaders use null for fields
        // with no single value type.
        entry.setValueClass(inValueClass);
        // Every entry added through this helper is marked visible; no loader here can register a
        // hidden field.
        entry.setVisibility(true);
        entry.setEntityName(_entityName);
        entry.appendMergeHistory(_loaderSource);
        // The dictionary is keyed by id alone. Ids such as pKey, which every loader adds, meet
        // again under different entity names, and the dictionary decides what a repeated id does.
        inMetafieldDictionary.addFieldEntry(inMetafieldId, entry);
    }
}
