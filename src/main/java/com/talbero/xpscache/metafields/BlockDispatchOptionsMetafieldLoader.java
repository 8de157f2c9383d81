/*
 * Registers the twelve fields of one cache table with a metafield dictionary: the shared four, a
 * block name, and seven dispatch options. The constructor binds a constant table identifier and an
 * optional source, and load adds each field once through addMetafield in a fixed sequence.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the block dispatch options table.
 * 
 */
public final class BlockDispatchOptionsMetafieldLoader extends
		AbstractMetafieldLoader {
	
	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public BlockDispatchOptionsMetafieldLoader(@Nullable String inLoaderSource) {

		// The source is forwarded unchanged and may be null, and the table code is the same for
		// every instance.
		super(inLoaderSource, XpsTableId.toString(112));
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
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockName", String.class); // String
		// Five of the seven option fields are plain Boolean switches, with Dispatcher and
		// HousekeepingCalc as the exceptions.
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptInclPreposition", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptInclHousekeeping", Boolean.class); // Boolean
		// Dispatcher is null-typed, so its declared type carries no class, unlike the Boolean
		// options around it.
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptionDispatcher", null);
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptionOptimize", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptionPartialMoves", Boolean.class); // Boolean
		// HousekeepingCalc is the second null-typed option, and the decision-logging flag after it
		// is Boolean again.
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptHousekeepingCalc", null);
		addMetafield(inMetafieldDictionary, "blockDispatchOptionsBlockOptHKDecisionLogging", Boolean.class); // Boolean
	}
}
