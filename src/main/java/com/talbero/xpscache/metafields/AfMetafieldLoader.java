/*
 * Registers metafield definitions for the entity named by XpsTableId.toString(2). The constructor
 * fixes the entity name and the merge-history source. load then adds each field through the
 * inherited addMetafield, which builds a visible entry carrying that entity name and source and
 * stores it in the dictionary under the field identifier.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AfMetafieldLoader
        extends AbstractMetafieldLoader {

    /**
     * Constructor that uses the provided loader source name
     * as the merge history when metafield entries are added to
     * the metafield dictionary.
     * @param inLoaderSource name to be added to merge history
     */
    public AfMetafieldLoader(@Nullable final String inLoaderSource) {
        // Every entry that load adds carries this entity name. The loader source, which may be
        // null, is appended to each entry's merge history.
        super(inLoaderSource, XpsTableId.toString(2));
    }

    /**
     * Load all metafield entry definitions into the metafield
     * dictionary.
     * @param inMetafieldDictionary
     */
    public void load(@NotNull final IMetafieldDictionaryMutator inMetafieldDictionary) {
        // The AbbLoadRecord, Ag, Ar and AppColorPaletteInfo loaders also register these four Long
        // identifiers first.
        addMetafield(inMetafieldDictionary, "pKey", Long.class);
        addMetafield(inMetafieldDictionary, "gKey", Long.class);
        addMetafield(inMetafieldDictionary, "tableId", Long.class);
        addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
        addMetafield(inMetafieldDictionary, "afName", String.class);
        // A null value class is passed straight through to setValueClass. afUserGroup and the
        // category-set, position-set, text, boolean-set and array fields are registered that way.
        addMetafield(inMetafieldDictionary, "afUserGroup", null);
        addMetafield(inMetafieldDictionary, "afRectLeft", Long.class);
        addMetafield(inMetafieldDictionary, "afRectTop", Long.class);
        addMetafield(inMetafieldDictionary, "afRectRight", Long.class);
        addMetafield(inMetafieldDictionary, "afRectBottom", Long.class);
        // Each identifier is both the entry's id and its dictionary key in addMetafield, so
        // renaming one changes the key the field is looked up by.
        addMetafield(inMetafieldDictionary, "afCategorySet1", null);
        addMetafield(inMetafieldDictionary, "afCategorySet2", null);
        addMetafield(inMetafieldDictionary, "afCategorySet3", null);
        addMetafield(inMetafieldDictionary, "afCategorySet4", null);
        addMetafield(inMetafieldDictionary, "afCategorySet5", null);
        addMetafield(inMetafieldDictionary, "afCategorySet6", null);
        addMetafield(inMetafieldDictionary, "afCategorySet7", null);
        addMetafield(inMetafieldDictionary, "afCategorySet8", null);
        addMetafield(inMetafieldDictionary, "afRealPosSet", null);
        addMetafield(inMetafieldDictionary, "afSeqPosSet", null);
        addMetafield(inMetafieldDictionary, "afTextFields", null);
        addMetafield(inMetafieldDictionary, "afCareBooleans", null);
        addMetafield(inMetafieldDictionary, "afInclBooleans", null);
        addMetafield(inMetafieldDictionary, "afOnly40", Boolean.class);
        addMetafield(inMetafieldDictionary, "afWtArray", null);
        addMetafield(inMetafieldDictionary, "afFullWarn", Long.class);
        addMetafield(inMetafieldDictionary, "afTierLimit", Long.class);
        addMetafield(inMetafieldDictionary, "afSortCriteria", Long.class);
        addMetafield(inMetafieldDictionary, "afDirect", Boolean.class);
        addMetafield(inMetafieldDictionary, "afIgnoreWeightGroups", Boolean.class);
        addMetafield(inMetafieldDictionary, "afSuper", Boolean.class);
        addMetafield(inMetafieldDictionary, "afVersion", Long.class);
        addMetafield(inMetafieldDictionary, "afWheeledEmpty", Long.class);
        addMetafield(inMetafieldDictionary, "afQuota", Long.class);
        // The second care and include boolean sets are registered without a value class, like the
        // first pair.
        addMetafield(inMetafieldDictionary, "afCareBooleans2", null);
        addMetafield(inMetafieldDictionary, "afInclBooleans2", null);
        addMetafield(inMetafieldDictionary, "afQuotaPriority", Long.class);
        addMetafield(inMetafieldDictionary, "afWQ", null);
        addMetafield(inMetafieldDictionary, "afIsActive", Boolean.class);
        addMetafield(inMetafieldDictionary, "afLimitNumberPlanned", Long.class);
        addMetafield(inMetafieldDictionary, "afNumOfPlansGenerated", Long.class);
        addMetafield(inMetafieldDictionary, "afChassisType", String.class);
        addMetafield(inMetafieldDictionary, "afPriority", Long.class);
        addMetafield(inMetafieldDictionary, "afLastRunHadErrors", Boolean.class);
        // afLastRunTime is the only field in this loader typed java.util.Date.
        addMetafield(inMetafieldDictionary, "afLastRunTime", Date.class);
        addMetafield(inMetafieldDictionary, "afTurnOverTime", String.class);
        addMetafield(inMetafieldDictionary, "afIsTwinUp", Boolean.class);
        addMetafield(inMetafieldDictionary, "afEmtTimeHorizonMin", Long.class);
        // The afOD...Cm fields are typed String, whereas the afRect bounds above are typed Long.
        addMetafield(inMetafieldDictionary, "afODLeftCm", String.class);
        addMetafield(inMetafieldDictionary, "afODRightCm", String.class);
        addMetafield(inMetafieldDictionary, "afODFwdCm", String.class);
        addMetafield(inMetafieldDictionary, "afODAftCm", String.class);
        addMetafield(inMetafieldDictionary, "afODHighCm", String.class);
    }

}
