/*
 * Converts autostow factor filter records in both directions between a serialized XpsObject byte
 * stream and a BentoNode tree of named attributes, and maps those attribute names to business
 * metafield ids. toBento reads the stream strictly in sequence: a two-short schema version header,
 * a run of fixed fields, two count-prefixed arrays, and then blocks that exist only from a given
 * minor version onward, which get default values when the stream is older. toXpsObject writes the
 * same sequence but always stamps the current version 1.8, so it writes every block, taking the
 * same defaults when the node lacks an attribute. The read order in toBento and the write order in
 * toXpsObject must match field for field; a new field has to be appended to both, with a matching
 * minor-version guard on the read side. One shared instance serves all callers, and its only state
 * is the static name map.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AutostowFactorFilterBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converter for transferring data from {@link BentoNode entities} to {@link XpsObject objects} and from {@link XpsObject objects} to {@link
 * BentoNode entities}.
 */

@ThreadSafe
@Immutable
public final class AutostowFactorFilterBentoConverter implements IBentoConverter {

	/**
	 * Bento attribute name to metafield id, consulted only by getBizMetaField. It covers the five
	 * metadata keys and every underscore field, but not originator, originatorId or userName, so
	 * those names resolve to null.
	 */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	/**
	 * Eagerly created single instance handed out by getInstance; the class has no per-instance
	 * fields, so one object serves every caller.
	 */
	private static final AutostowFactorFilterBentoConverter INSTANCE = new AutostowFactorFilterBentoConverter();

	/**
	 * toBento rejects a stream whose major version differs from this, and toXpsObject always
	 * writes this value as the first short.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;

	// minor version 8 added the "_odLeftCm", "_odRightCm", "_odFwdCm", "_odAftCm", "_odHighCm" fields
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 8;

	/**
	 * Used only to log the major-version mismatch just before the exception is thrown.
	 */
	private static final Logger LOGGER = Logger.getLogger(AutostowFactorFilterBentoConverter.class);

	//--------------------------------------------------------------------------

	static {
		// Keys here must be spelled exactly as the attribute names used in toBento and
		// toXpsObject, otherwise getBizMetaField returns null for that attribute.
		HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();

		map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
		map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

		map.put("_name", AutostowFactorFilterBizMetafield.NAME);
		map.put("_userGroup", AutostowFactorFilterBizMetafield.USER_GROUP);
		map.put("_rectLeft", AutostowFactorFilterBizMetafield.RECT_LEFT);
		map.put("_rectTop", AutostowFactorFilterBizMetafield.RECT_TOP);
		map.put("_rectRight", AutostowFactorFilterBizMetafield.RECT_RIGHT);
		map.put("_rectBottom", AutostowFactorFilterBizMetafield.RECT_BOTTOM);
		map.put("_categorySet1", AutostowFactorFilterBizMetafield.CATEGORY_SET_1);
		map.put("_categorySet2", AutostowFactorFilterBizMetafield.CATEGORY_SET_2);
		map.put("_categorySet3", AutostowFactorFilterBizMetafield.CATEGORY_SET_3);
		map.put("_categorySet4", AutostowFactorFilterBizMetafield.CATEGORY_SET_4);
		map.put("_categorySet5", AutostowFactorFilterBizMetafield.CATEGORY_SET_5);
		map.put("_categorySet6", AutostowFactorFilterBizMetafield.CATEGORY_SET_6);
		map.put("_categorySet7", AutostowFactorFilterBizMetafield.CATEGORY_SET_7);
		map.put("_categorySet8", AutostowFactorFilterBizMetafield.CATEGORY_SET_8);
		map.put("_realPosSet", AutostowFactorFilterBizMetafield.REAL_POS_SET);
		map.put("_seqPosSet", AutostowFactorFilterBizMetafield.SEQ_POS_SET);
		map.put("_textFields", AutostowFactorFilterBizMetafield.TEXT_FIELDS);
		map.put("_careBooleans", AutostowFactorFilterBizMetafield.CARE_BOOLEANS);
		map.put("_inclBooleans", AutostowFactorFilterBizMetafield.INCL_BOOLEANS);
		map.put("_only40", AutostowFactorFilterBizMetafield.ONLY_40);
		map.put("_wtArray", AutostowFactorFilterBizMetafield.WT_ARRAY);
		map.put("_fullWarn", AutostowFactorFilterBizMetafield.FULL_WARN);
		map.put("_tierLimit", AutostowFactorFilterBizMetafield.TIER_LIMIT);
		map.put("_sortCriteria", AutostowFactorFilterBizMetafield.SORT_CRITERIA);
		map.put("_direct", AutostowFactorFilterBizMetafield.DIRECT);
		map.put("_ignoreWeightGroups", AutostowFactorFilterBizMetafield.IGNORE_WEIGHT_GROUPS);
		map.put("_super", AutostowFactorFilterBizMetafield.SUPER);
		map.put("_version", AutostowFactorFilterBizMetafield.VERSION);
		map.put("_wheeledEmpty", AutostowFactorFilterBizMetafield.WHEELED_EMPTY);
		map.put("_quota", AutostowFactorFilterBizMetafield.QUOTA);
		map.put("_careBooleans2", AutostowFactorFilterBizMetafield.CARE_BOOLEANS_2);
		map.put("_inclBooleans2", AutostowFactorFilterBizMetafield.INCL_BOOLEANS_2);
		map.put("_quotaPriority", AutostowFactorFilterBizMetafield.QUOTA_PRIORITY);
		map.put("_wq", AutostowFactorFilterBizMetafield.WQ);
		map.put("_isActive", AutostowFactorFilterBizMetafield.IS_ACTIVE);
		map.put("_limitNumberPlanned", AutostowFactorFilterBizMetafield.LIMIT_NUMBER_PLANNED);
		map.put("_numOfPlansGenerated", AutostowFactorFilterBizMetafield.NUM_OF_PLANS_GENERATED);
		map.put("_chassisType", AutostowFactorFilterBizMetafield.CHASSIS_TYPE);
		map.put("_priority", AutostowFactorFilterBizMetafield.PRIORITY);
		map.put("_lastRunHadErrors", AutostowFactorFilterBizMetafield.LAST_RUN_HAD_ERRORS);
		map.put("_lastRunTime", AutostowFactorFilterBizMetafield.LAST_RUN_TIME);
		map.put("_turnOverTime", AutostowFactorFilterBizMetafield.TURN_OVER_TIME);
		map.put("_isTwinUp", AutostowFactorFilterBizMetafield.IS_TWIN_UP);
		map.put("_emtTimeHorizonMin", AutostowFactorFilterBizMetafield.EMT_TIME_HORIZON_MIN);
		map.put("_odLeftCm", AutostowFactorFilterBizMetafield.OD_LEFT_CM);
		map.put("_odRightCm", AutostowFactorFilterBizMetafield.OD_RIGHT_CM);
		map.put("_odFwdCm", AutostowFactorFilterBizMetafield.OD_FWD_CM);
		map.put("_odAftCm", AutostowFactorFilterBizMetafield.OD_AFT_CM);
		map.put("_odHighCm", AutostowFactorFilterBizMetafield.OD_HIGH_CM);
		// Wrapping the map as unmodifiable after it is filled keeps the shared table fixed once
		// class initialization ends.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}

	//--------------------------------------------------------------------------

	private AutostowFactorFilterBentoConverter() {
	}

	//--------------------------------------------------------------------------

	@Override
	@NotNull
	public BentoNode toBento(@NotNull XpsObject inXpsObject) {

		// The root node name is fixed for every record this converter produces.
		BentoNode node = new BentoNode("DialogBasedCntrFilter");
		// Each read call consumes the next value from the stream, so the order of the reads below
		// is the wire layout itself.
		final IXpsObjectReader objectReader = inXpsObject.getReader();
		node.addLong("gkey", inXpsObject.meta().getGkey());
		node.addInteger("tableId", inXpsObject.meta().getTableId());
		node.addLong("pkey", inXpsObject.meta().getPkey());
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name", entityName);
		node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

		// Originator, originatorId and userName travel in the node but have no entry in the
		// metafield map.
		node.addString("originator", inXpsObject.getOriginator().getName());
		node.addString("originatorId", inXpsObject.getOriginatorId());
		node.addString("userName", inXpsObject.meta().getUserName());

		// The version header must be read before any field, because the minor version decides
		// which later blocks are present.
		final int entitySchemaMajorVersion = objectReader.readShort();
		final int entitySchemaMinorVersion = objectReader.readShort();

		// Only the major version is checked. Any minor is accepted; for a minor above 8 all known
		// blocks are read and anything after them is left unread.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			// For example, a 2.0 stream for an entity named X produces "XpsObject has incompatible
			// major version 2.0; expected 1.8. [X]".
			String message
					= String.format(
					"XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					entitySchemaMajorVersion,
					entitySchemaMinorVersion,
					ENTITY_SCHEMA_MAJOR_VERSION,
					ENTITY_SCHEMA_MINOR_VERSION,
					entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}
		// These fields are present in every 1.x stream, in this fixed order, and are read without
		// any version guard.
		node.addString("_name", objectReader.readString());
		node.addInteger("_userGroup", objectReader.readInt());
		node.addInteger("_rectLeft", objectReader.readInt());
		node.addInteger("_rectTop", objectReader.readInt());
		node.addInteger("_rectRight", objectReader.readInt());
		node.addInteger("_rectBottom", objectReader.readInt());
		node.addUnsignedInteger("_categorySet1", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet2", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet3", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet4", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet5", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet6", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet7", objectReader.readBitSet32());
		node.addUnsignedInteger("_categorySet8", objectReader.readBitSet32());
		node.addUnsignedByte("_realPosSet", objectReader.readBitSet8());
		node.addUnsignedByte("_seqPosSet", objectReader.readBitSet8());

		// The array becomes a child node whose children are named "0", "1" and so on, each holding
		// a pair of strings under keys "0" and "1". For example, a count of 2 reads four strings
		// into children "0" and "1". A count of 0 still adds the empty "_textFields" node.
		BentoNode arrayNode = node.addNewChildNode("_textFields");

		int numElements = objectReader.readInt();
		for (int idx = 0; idx < numElements; idx++) {
			final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));

			subArrayNode.addString("0", objectReader.readString());
			subArrayNode.addString("1", objectReader.readString());
		}
		node.addUnsignedInteger("_careBooleans", objectReader.readBitSet32());
		node.addUnsignedInteger("_inclBooleans", objectReader.readBitSet32());
		node.addBoolean("_only40", objectReader.readBoolean());

		// Same layout as _textFields, but each element is a string followed by two ints, stored
		// under keys "0", "1" and "2".
		arrayNode = node.addNewChildNode("_wtArray");
		numElements = objectReader.readInt();
		for (int idx = 0; idx < numElements; idx++) {
			final BentoNode subArrayNode = arrayNode.addNewChildNode(Integer.toString(idx));

			subArrayNode.addString("0", objectReader.readString());
			subArrayNode.addInteger("1", objectReader.readInt());
			subArrayNode.addInteger("2", objectReader.readInt());
		}

		node.addByte("_fullWarn", objectReader.readByte());
		node.addByte("_tierLimit", objectReader.readByte());
		node.addByte("_sortCriteria", objectReader.readByte());
		node.addBoolean("_direct", objectReader.readBoolean());
		node.addBoolean("_ignoreWeightGroups", objectReader.readBoolean());
		node.addBoolean("_super", objectReader.readBoolean());
		node.addByte("_version", objectReader.readByte());
		node.addInteger("_wheeledEmpty", objectReader.readInt());
		node.addInteger("_quota", objectReader.readInt());

		// From here each block is read only when the stream's minor version is at least the
		// block's threshold; otherwise the default is stored, so the node always carries every
		// attribute. For example, a 1.3 stream reads _quotaPriority (3 is not below 3) but gets
		// defaults for the minor 4 to minor 8 blocks.
		if (entitySchemaMinorVersion < 2) {
			node.addUnsignedInteger("_careBooleans2", 0);
			node.addUnsignedInteger("_inclBooleans2", 0);
		} else {
			node.addUnsignedInteger("_careBooleans2", objectReader.readBitSet32());
			node.addUnsignedInteger("_inclBooleans2", objectReader.readBitSet32());
		}

		if (entitySchemaMinorVersion < 3) {
			node.addInteger("_quotaPriority", 0);
		} else {
			node.addInteger("_quotaPriority", objectReader.readInt());
		}

		// These eight fields arrived together in minor 4. Their order here must match the writes
		// in toXpsObject from _wq through _lastRunTime.
		if (entitySchemaMinorVersion < 4) {
			node.addInteger("_wq", 0);
			node.addBoolean("_isActive", false);
			node.addInteger("_limitNumberPlanned", 0);
			node.addInteger("_numOfPlansGenerated", 0);
			node.addString("_chassisType", "");
			node.addInteger("_priority", 0);
			node.addBoolean("_lastRunHadErrors", false);
			// This default instant is built by the same call that toXpsObject uses when
			// _lastRunTime is absent, so the two directions agree.
			node.addInstant("_lastRunTime", BentoInstant.parseStringToDate(null));
		} else {
			node.addInteger("_wq", objectReader.readInt());
			node.addBoolean("_isActive", objectReader.readBoolean());
			node.addInteger("_limitNumberPlanned", objectReader.readInt());
			node.addInteger("_numOfPlansGenerated", objectReader.readInt());
			node.addString("_chassisType", objectReader.readString());
			node.addInteger("_priority", objectReader.readInt());
			node.addBoolean("_lastRunHadErrors", objectReader.readBoolean());
			node.addInstant("_lastRunTime", objectReader.readUTC());
		}

		if (entitySchemaMinorVersion < 5) {
			node.addString("_turnOverTime", "");
		} else {
			node.addString("_turnOverTime", objectReader.readString());
		}

		if (entitySchemaMinorVersion < 6) {
			node.addBoolean("_isTwinUp", false);
		} else {
			node.addBoolean("_isTwinUp", objectReader.readBoolean());
		}

		if (entitySchemaMinorVersion < 7) {
			node.addInteger("_emtTimeHorizonMin", 0);
		} else {
			node.addInteger("_emtTimeHorizonMin", objectReader.readInt());
		}

		// The minor 8 offset fields are carried as strings, with an empty string as the default.
		if (entitySchemaMinorVersion < 8) {
			node.addString("_odLeftCm", "");
			node.addString("_odRightCm", "");
			node.addString("_odFwdCm", "");
			node.addString("_odAftCm", "");
			node.addString("_odHighCm", "");
		} else {
			node.addString("_odLeftCm", objectReader.readString());
			node.addString("_odRightCm", objectReader.readString());
			node.addString("_odFwdCm", objectReader.readString());
			node.addString("_odAftCm", objectReader.readString());
			node.addString("_odHighCm", objectReader.readString());
		}
		return node;
	}

	//--------------------------------------------------------------------------

	@Override
	@NotNull
	public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {

		// Only originatorId and userName fall back to "?" when absent; the other metadata
		// attributes are read without a default.
		XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
		                                               inBentoNode.getString("originatorId", "?"),
		                                               inBentoNode.getString("userName", "?"), inBentoNode.getLong("gkey"),
		                                               inBentoNode.getInteger("tableId"), inBentoNode.getLong("pkey"),
		                                               inBentoNode.getString("name"),
		                                               inBentoNode.getInteger("objectVersion"));


		XpsObject xpsObject = new XpsObject(meta, 10);

		// The current version is always written, whatever layout the node came from, so every
		// version-gated field below must also be written. Reading this object back through toBento
		// therefore takes every else branch.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		xpsObject.writeString(inBentoNode.getString("_name"));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_userGroup"));
		xpsObject.writeInt(inBentoNode.getInteger("_rectLeft"));
		xpsObject.writeInt(inBentoNode.getInteger("_rectTop"));
		xpsObject.writeInt(inBentoNode.getInteger("_rectRight"));
		xpsObject.writeInt(inBentoNode.getInteger("_rectBottom"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet1"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet2"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet3"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet4"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet5"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet6"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet7"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_categorySet8"));
		xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_realPosSet"));
		xpsObject.writeBitSet8(inBentoNode.getUnsignedByte("_seqPosSet"));

		// A missing array node is written as count 0. Otherwise the count is the number of
		// children, and each child is fetched by its index name, so the children must be named "0"
		// to count-1, as toBento creates them.
		BentoNode arrayNode = inBentoNode.findNode("_textFields");
		if (arrayNode == null) {
			xpsObject.writeInt(0);
		} else {
			int numElements = arrayNode.getNodesCount();
			xpsObject.writeInt(numElements);
			for (int idx = 0; idx < numElements; idx++) {
				BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
				xpsObject.writeString(subArrayNode.getString("0"));
				xpsObject.writeString(subArrayNode.getString("1"));
			}
		}

		// These fields, like the fixed ones above, are read with no default, so the node must
		// contain them.
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans"));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_only40"));

		// Same handling as _textFields, writing a string and two ints for each element.
		arrayNode = inBentoNode.findNode("_wtArray");
		if (arrayNode == null) {
			xpsObject.writeInt(0);
		} else {
			int numElements = arrayNode.getNodesCount();
			xpsObject.writeInt(numElements);
			for (int idx = 0; idx < numElements; idx++) {
				BentoNode subArrayNode = arrayNode.findNode(Integer.toString(idx));
				xpsObject.writeString(subArrayNode.getString("0"));
				xpsObject.writeInt(subArrayNode.getInteger("1"));
				xpsObject.writeInt(subArrayNode.getInteger("2"));
			}
		}

		xpsObject.writeByte(inBentoNode.getByte("_fullWarn"));
		xpsObject.writeByte(inBentoNode.getByte("_tierLimit"));
		xpsObject.writeByte(inBentoNode.getByte("_sortCriteria"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_direct"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_ignoreWeightGroups"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_super"));
		xpsObject.writeByte(inBentoNode.getByte("_version"));
		xpsObject.writeInt(inBentoNode.getInteger("_wheeledEmpty"));
		xpsObject.writeInt(inBentoNode.getInteger("_quota"));
		// Attributes introduced in later minor versions are read with defaults, so a node built
		// from an older stream, or one lacking them, still serializes. The defaults are the same
		// values toBento stores for older streams.
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_careBooleans2", 0));
		xpsObject.writeBitSet32(inBentoNode.getUnsignedInteger("_inclBooleans2", 0));
		xpsObject.writeInt(inBentoNode.getInteger("_quotaPriority", 0));
		xpsObject.writeDBObjectID(inBentoNode.getInteger("_wq", 0));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isActive", false));
		xpsObject.writeInt(inBentoNode.getInteger("_limitNumberPlanned", 0));
		xpsObject.writeInt(inBentoNode.getInteger("_numOfPlansGenerated", 0));
		xpsObject.writeString(inBentoNode.getString("_chassisType", ""));
		xpsObject.writeInt(inBentoNode.getInteger("_priority", 0));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_lastRunHadErrors", false));
		xpsObject.writeUTC(inBentoNode.getInstant("_lastRunTime", BentoInstant.parseStringToDate(null)));
		xpsObject.writeString(inBentoNode.getString("_turnOverTime", ""));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_isTwinUp", false));
		xpsObject.writeInt(inBentoNode.getInteger("_emtTimeHorizonMin", 0));
		xpsObject.writeString(inBentoNode.getString("_odLeftCm", ""));
		xpsObject.writeString(inBentoNode.getString("_odRightCm", ""));
		xpsObject.writeString(inBentoNode.getString("_odFwdCm", ""));
		xpsObject.writeString(inBentoNode.getString("_odAftCm", ""));
		xpsObject.writeString(inBentoNode.getString("_odHighCm", ""));
		return xpsObject;
	}

	//--------------------------------------------------------------------------

	@Override
	@Nullable
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// Returns null for any name not in the map, including originator, originatorId and
		// userName.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	//--------------------------------------------------------------------------

	public static AutostowFactorFilterBentoConverter getInstance() {
		// Always returns the single instance created at class initialization.
		return INSTANCE;
	}
}
