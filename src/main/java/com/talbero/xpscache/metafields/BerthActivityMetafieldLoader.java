/*
 * Registers the field names and Java types of one cache table with a metafield dictionary. The
 * constructor fixes the table identifier through XpsTableId and forwards an optional source to the
 * base loader, and load then makes one addMetafield call per field, fourteen in all.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the berth activity table.
 * 
 */
public final class BerthActivityMetafieldLoader extends AbstractMetafieldLoader {
	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public BerthActivityMetafieldLoader(@Nullable String inLoaderSource) {

		// The table code is constant, so only the nullable source varies between instances.
		super(inLoaderSource, XpsTableId.toString(52));
	}

	/**
	 * @see com.talbero.xpscache.metafields.AbstractMetafieldLoader#load(com.talbero.framework.metafields.IMetafieldDictionaryMutator)
	 */
	@Override
	public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
		addMetafield(inMetafieldDictionary, "pKey", Long.class); // Long
		addMetafield(inMetafieldDictionary, "gKey", Long.class); // Long
		addMetafield(inMetafieldDictionary, "tableId", Long.class); // Long
		addMetafield(inMetafieldDictionary, "objectVersion", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthActivityVisitReference", String.class); // String
		addMetafield(inMetafieldDictionary, "berthActivityOriginator", String.class); // String
		// TimeCreated, BeginTime and EndTime are declared as Long rather than Date, so their
		// declared type in the dictionary is numeric.
		addMetafield(inMetafieldDictionary, "berthActivityTimeCreated", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthActivityNote", String.class); // String
		addMetafield(inMetafieldDictionary, "berthActivityBeginTime", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthActivityEndTime", Long.class); // Long
		// Minimum and maximum location are two independent Long fields, and nothing here checks
		// that one is below the other.
		addMetafield(inMetafieldDictionary, "berthActivityMinimumLocation", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthActivityMaximumLocation", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthActivityTriggersConflicts", Boolean.class); // Boolean
		// Pow is the only field of this table given a null type instead of a class.
		addMetafield(inMetafieldDictionary, "berthActivityPow", null);
	}
}
