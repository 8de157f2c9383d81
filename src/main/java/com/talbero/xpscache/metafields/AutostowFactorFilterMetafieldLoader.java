/*
 * Describes the columns of one cache table to a metafield dictionary, one name and Java type at a
 * time. The constructor binds the loader to a table identifier built by XpsTableId from a constant
 * code, together with an optional source string, and hands both to the abstract base. load then
 * makes 53 addMetafield calls on the dictionary it is given, in a fixed sequence with no
 * branching, so every call of load issues the same registrations. Eighteen of those fields are
 * passed a null type instead of a class, and addMetafield decides how those are handled.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the autostow factor filter table.
 * 
 */
public final class AutostowFactorFilterMetafieldLoader extends
		AbstractMetafieldLoader {

	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public AutostowFactorFilterMetafieldLoader(@Nullable String inLoaderSource) {

		// The source is forwarded unchanged and may be null, while the table code is constant, so
		// every instance of this class targets the same table and only the source differs between
		// instances.
		super(inLoaderSource, XpsTableId.toString(114));
	}

	/**
	 * @see com.talbero.xpscache.metafields.AbstractMetafieldLoader#load(com.talbero.framework.metafields.IMetafieldDictionaryMutator)
	 */
	@Override
	public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
		// pKey, gKey, tableId and objectVersion are registered as Long here and in each of the
		// other loaders beside this one, so these four form a prefix common to all of their
		// tables.
		addMetafield(inMetafieldDictionary, "pKey", Long.class); // Long
		addMetafield(inMetafieldDictionary, "gKey", Long.class); // Long
		addMetafield(inMetafieldDictionary, "tableId", Long.class); // Long
		addMetafield(inMetafieldDictionary, "objectVersion", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterName", String.class); // String
		// The user group goes in with a null type rather than a class, like the other set, group
		// and array fields further down.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterUserGroup", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterRectLeft", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterRectTop", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterRectRight", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterRectBottom", Long.class); // Long
		// Category sets one to eight are separate numbered fields with identical null types, and
		// no loop produces them, so a ninth set would need its own explicit call.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet1", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet2", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet3", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet4", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet5", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet6", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet7", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCategorySet8", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterRealPosSet", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterSeqPosSet", null);
		// The text fields and the care and include boolean groups are declared as single
		// null-typed fields, not split into one field per entry.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterTextFields", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCareBooleans", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterInclBooleans", null);
		// Only40 is a plain Boolean, unlike the null-typed boolean groups around it, so single
		// flags and flag groups are declared in different ways.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterOnly40", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterWtArray", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterFullWarn", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterTierLimit", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterSortCriteria", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterDirect", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterIgnoreWeightGroups", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterSuper", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterVersion", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterWheeledEmpty", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterQuota", Long.class); // Long
		// The second care and include boolean groups repeat the null type of the first pair, so
		// the two generations are described alike.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterCareBooleans2", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterInclBooleans2", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterQuotaPriority", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterWQ", null);
		addMetafield(inMetafieldDictionary, "autostowFactorFilterIsActive", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterLimitNumberPlanned", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterNumOfPlansGenerated", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterChassisType", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterPriority", Long.class); // Long
		addMetafield(inMetafieldDictionary, "autostowFactorFilterLastRunHadErrors", Boolean.class); // Boolean
		// LastRunTime is the only field in this loader declared as Date, while other time-like
		// fields such as TurnOverTime and EmtTimeHorizonMin use String and Long.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterLastRunTime", Date.class); // Date
		addMetafield(inMetafieldDictionary, "autostowFactorFilterTurnOverTime", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterIsTwinUp", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "autostowFactorFilterEmtTimeHorizonMin", Long.class); // Long
		// The five OD offsets carry a Cm suffix but are declared as String, not a numeric class,
		// unlike the Long rectangle bounds registered earlier.
		addMetafield(inMetafieldDictionary, "autostowFactorFilterODLeftCm", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterODRightCm", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterODFwdCm", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterODAftCm", String.class); // String
		addMetafield(inMetafieldDictionary, "autostowFactorFilterODHighCm", String.class); // String
	}
}
