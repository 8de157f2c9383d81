/*
 * Registers the sixty-two fields of one cache table with a metafield dictionary, one addMetafield
 * call each in a fixed sequence with no branching. The constructor binds a constant table
 * identifier from XpsTableId together with an optional source and passes both to the base loader.
 * Most fields get String, Long or Boolean, and only two, the platform info and the slot array, are
 * passed a null type.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metafield loader for the car table.
 * 
 */
public final class CarMetafieldLoader extends AbstractMetafieldLoader {


	/**
	 * Constructor.
	 * @param inLoaderSource loader source, can be null.
	 */
	public CarMetafieldLoader(@Nullable String inLoaderSource) {

		// Only the nullable source varies between instances, because the table code is constant.
		super(inLoaderSource, XpsTableId.toString(6));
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
		// Identity and routing fields such as car id, slot, track, in and out train, origin and
		// destination are all declared as String.
		addMetafield(inMetafieldDictionary, "carCarId", String.class); // String
		addMetafield(inMetafieldDictionary, "carSlot", String.class); // String
		addMetafield(inMetafieldDictionary, "carCarType", String.class); // String
		// Planned, gross and tare weight are three independent Long fields, and nothing here
		// derives one from another or checks them against each other.
		addMetafield(inMetafieldDictionary, "carPlannedWeight", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carGrossWeight", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carTareWeight", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carTrack", String.class); // String
		addMetafield(inMetafieldDictionary, "carInTrain", String.class); // String
		addMetafield(inMetafieldDictionary, "carOutTrain", String.class); // String
		addMetafield(inMetafieldDictionary, "carOrigin", String.class); // String
		addMetafield(inMetafieldDictionary, "carDestination", String.class); // String
		addMetafield(inMetafieldDictionary, "carDischarge", String.class); // String
		addMetafield(inMetafieldDictionary, "carTagStatus", String.class); // String
		// Inbound and outbound order are separate Long fields, so a car's position in each train
		// is stored on its own.
		addMetafield(inMetafieldDictionary, "carOrderInBound", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carOrderOutBound", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carCarOwner", String.class); // String
		addMetafield(inMetafieldDictionary, "carFlatCarType", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carFullLength", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carTiersHigh", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carNumPlatforms", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carNum20sPerPlatform", Long.class); // Long
		// Only the high-sided flag in this group is Boolean, and the dimension and count fields
		// around it are Long.
		addMetafield(inMetafieldDictionary, "carCarIsHighSided", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carFloorHeight", Long.class); // Long
		// Current and future pin settings are both String, so they can be compared only as text at
		// this level.
		addMetafield(inMetafieldDictionary, "carCarCurrentPinSettings", String.class); // String
		addMetafield(inMetafieldDictionary, "carCarFuturePinSettings", String.class); // String
		// Platform info is one of the two null-typed fields in this table.
		addMetafield(inMetafieldDictionary, "carPlatformInfo", null);
		// This run of status flags, from major field through damaged, is all Boolean.
		addMetafield(inMetafieldDictionary, "carMajorField", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carConfirmedToHost", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carDelivered", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carUpperCarLocked", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carLowerCarLocked", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carIdNeedsResolving", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carIsInspected", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carIsDamaged", Boolean.class); // Boolean
		addMetafield(inMetafieldDictionary, "carValidColumns", Long.class); // Long
		// The slot array is the other null-typed field, declared as one field rather than one per
		// slot.
		addMetafield(inMetafieldDictionary, "carSlotArray", null);
		// Created and LastDelivered are Long, not Date, and TimesDelivered is a Long count beside
		// them.
		addMetafield(inMetafieldDictionary, "carCreated", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carLastDelivered", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carTimesDelivered", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carOrderOnTrack", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carWeightLimit", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carDirectionFlipped", Boolean.class); // Boolean
		// The track x coordinate is a Long, so positions along the track are declared as whole
		// numbers.
		addMetafield(inMetafieldDictionary, "carTrackXCoord", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carTofcConfig", String.class); // String
		// Customer names come in fixed numbered pairs for the inbound and outbound train, and a
		// third name would need new fields.
		addMetafield(inMetafieldDictionary, "carInTrainCusName1", String.class); // String
		addMetafield(inMetafieldDictionary, "carInTrainCusName2", String.class); // String
		addMetafield(inMetafieldDictionary, "carOutTrainCusName1", String.class); // String
		addMetafield(inMetafieldDictionary, "carOutTrainCusName2", String.class); // String
		addMetafield(inMetafieldDictionary, "carTrainNotes", String.class); // String
		addMetafield(inMetafieldDictionary, "carLoadPattern", Long.class); // Long
		// The three user fields are numbered and all String.
		addMetafield(inMetafieldDictionary, "carCarUser1", String.class); // String
		addMetafield(inMetafieldDictionary, "carCarUser2", String.class); // String
		addMetafield(inMetafieldDictionary, "carCarUser3", String.class); // String
		addMetafield(inMetafieldDictionary, "carDisconnectedAtLow", Boolean.class); // Boolean
		// Spotting status is a Long, unlike the Boolean flags near it, so it can hold more than
		// two states.
		addMetafield(inMetafieldDictionary, "carSpottingStatus", Long.class); // Long
		addMetafield(inMetafieldDictionary, "carPlatTransferPoints", String.class); // String
		addMetafield(inMetafieldDictionary, "carCarTypeAlias", String.class); // String
		// The damage notes are the last String field and close the table's field list.
		addMetafield(inMetafieldDictionary, "carCarDamageNotes", String.class); // String
	}
}
