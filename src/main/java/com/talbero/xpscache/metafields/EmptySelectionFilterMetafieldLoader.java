/*
 * Registers the largest field set in this package into a metafield dictionary. The constructor
 * binds the loader to the table id that XpsTableId yields for 120. load then adds fields typed
 * Long, String, Boolean or java.util.Date, and many with a null type. Registration is a flat
 * sequence of addMetafield calls, with no branching or shared state beyond what the superclass
 * holds.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptySelectionFilterMetafieldLoader extends AbstractMetafieldLoader {

  public EmptySelectionFilterMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is accepted and passed up unchanged. The table id string comes from
    // XpsTableId.toString(120), not from a literal.
    super(inLoaderSource, XpsTableId.toString(120));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    // These four Long fields repeat the opening set used by every loader here. Keep them in step
    // with the other loaders if that shared set changes.
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterName", String.class);
    // A null class is passed instead of a value type. The user group field therefore has no Java
    // type given by this loader; what that means for readers of the dictionary rests on how
    // addMetafield treats null.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterUserGroup", null);
    // The four rectangle edges, left, top, right and bottom, are each a separate Long field rather
    // than one composite value.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterRectLeft", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterRectTop", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterRectRight", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterRectBottom", Long.class);
    // The eight numbered category set fields, 1 through 8, are all registered with a null type.
    // Adding a ninth would take another explicit call, since nothing here loops over a count.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet1", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet2", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet3", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet4", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet5", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet6", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet7", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCategorySet8", null);
    // The position sets, text fields and boolean masks from here through the inclusion booleans
    // also carry a null type.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterRealPosSet", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterSeqPosSet", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterTextFields", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCareBooleans", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterInclBooleans", null);
    // Only40 is one of the Boolean flags. Its type is given explicitly, unlike the null-typed
    // masks just above it.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterOnly40", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterWtArray", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterFullWarn", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterTierLimit", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterSortCriteria", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterDirect", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterIgnoreWeightGroups", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterSuper", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterVersion", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterWheeledEmpty", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterQuota", Long.class);
    // The second care and inclusion boolean fields repeat the null type of the first pair, so both
    // pairs are registered the same way.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterCareBooleans2", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterInclBooleans2", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterQuotaPriority", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterWQ", null);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterIsActive", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterLimitNumberPlanned", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterNumOfPlansGenerated", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterChassisType", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterPriority", Long.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterLastRunHadErrors", Boolean.class);
    // This is the only Date-typed field of this loader, and the reason java.util.Date is imported.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterLastRunTime", Date.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterTurnOverTime", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterIsTwinUp", Boolean.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterEmtTimeHorizonMin", Long.class);
    // The five OD measurement fields are typed String, not Long, even though their names end in a
    // unit.
    addMetafield(inMetafieldDictionary, "emptySelectionFilterODLeftCm", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterODRightCm", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterODFwdCm", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterODAftCm", String.class);
    addMetafield(inMetafieldDictionary, "emptySelectionFilterODHighCm", String.class);
  }
}
