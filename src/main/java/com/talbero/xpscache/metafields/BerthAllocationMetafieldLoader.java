/*
 * Registers the seven fields of one cache table with a metafield dictionary: the shared four, a
 * berth name, and line operator and vessel class fields. The constructor binds a constant table
 * identifier plus an optional source, and load adds the fields in a fixed sequence.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the berth allocation table.
 * 
 */
public final class BerthAllocationMetafieldLoader extends
		AbstractMetafieldLoader {
	
	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public BerthAllocationMetafieldLoader(@Nullable String inLoaderSource) {

		// The source is passed through unchanged and may be null, and the table code never varies.
		super(inLoaderSource, XpsTableId.toString(77));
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
		addMetafield(inMetafieldDictionary, "berthAllocationBerthName", String.class); // String
		// Line operators and vessel classes both go in with a null type, leaving the berth name as
		// the only String field after the shared four.
		addMetafield(inMetafieldDictionary, "berthAllocationLineOperators", null);
		addMetafield(inMetafieldDictionary, "berthAllocationVesselClasses", null);
	}
}
