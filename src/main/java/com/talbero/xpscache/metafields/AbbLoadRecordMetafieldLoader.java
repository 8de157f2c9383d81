package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AbbLoadRecordMetafieldLoader
        extends AbstractMetafieldLoader {

    /**
     * Constructor that uses the provided loader source name
     * as the merge history when metafield entries are added to
     * the metafield dictionary.
     * @param inLoaderSource name to be added to merge history
     */
    public AbbLoadRecordMetafieldLoader(@Nullable final String inLoaderSource) {
        // Every entry this loader adds carries the entity name derived from table id 51.
        super(inLoaderSource, XpsTableId.toString(51));
    }

    /**
     * Load all metafield entry definitions into the metafield
     * dictionary.
     * @param inMetafieldDictionary
     */
    public void load(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary) {
        // The four common key and version fields come first. Every loader registers them under the
        // same ids.
        addMetafield(inMetafieldDictionary, "pKey", Long.class);
        addMetafield(inMetafieldDictionary, "gKey", Long.class);
        addMetafield(inMetafieldDictionary, "tableId", Long.class);
        addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
        addMetafield(inMetafieldDictionary, "abbLoadRecordEquipmentId", String.class);
        addMetafield(inMetafieldDictionary, "abbLoadRecordPowName", String.class);
        addMetafield(inMetafieldDictionary, "abbLoadRecordPosition", String.class);
        addMetafield(inMetafieldDictionary, "abbLoadRecordEquipmentLength", String.class);
        // Move time is registered as a Date, while the move type is a Long code.
        addMetafield(inMetafieldDictionary, "abbLoadRecordMoveTime", Date.class);
        addMetafield(inMetafieldDictionary, "abbLoadRecordMoveType", Long.class);
    }

}
