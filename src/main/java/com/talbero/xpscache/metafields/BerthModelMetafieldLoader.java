/*
 * Registers the thirteen fields of one cache table with a metafield dictionary, mixing Long,
 * Boolean, Double and null types. The constructor binds a constant table identifier and an
 * optional source through the base loader, and load makes one addMetafield call per field in a
 * fixed sequence.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the berth model table.
 * 
 */
public final class BerthModelMetafieldLoader extends AbstractMetafieldLoader {
	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public BerthModelMetafieldLoader(@Nullable String inLoaderSource) {

		// Only the nullable source differs between instances, because the table code is constant.
		super(inLoaderSource, XpsTableId.toString(106));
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
		addMetafield(inMetafieldDictionary, "berthModelName", String.class); // String
		// Berth start and end are null-typed, while the length with the Cm suffix is a separate
		// Long, and nothing here derives one value from the others.
		addMetafield(inMetafieldDictionary, "berthModelBerthStart", null);
		addMetafield(inMetafieldDictionary, "berthModelBerthEnd", null);
		addMetafield(inMetafieldDictionary, "berthModelBerthLengthCm", Long.class); // Long
		addMetafield(inMetafieldDictionary, "berthModelWaterSideRight", Boolean.class); // Boolean
		// Bollards is registered as one null-typed field rather than one field per bollard.
		addMetafield(inMetafieldDictionary, "berthModelBollards", null);
		// Reach and the two quay offsets are Double, unlike the Long length above, so these Cm
		// fields are declared as fractional values.
		addMetafield(inMetafieldDictionary, "berthModelReachCm", Double.class); // Double
		addMetafield(inMetafieldDictionary, "berthModelBerthQuayOffsetBeginCm", Double.class); // Double
		addMetafield(inMetafieldDictionary, "berthModelBerthQuayOffsetEndCm", Double.class); // Double
	}
}
