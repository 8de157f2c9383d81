/*
 * Converts TbdUnit entities between the binary XpsObject form and the named-attribute BentoNode
 * tree, in both directions. toBento copies the metadata into attributes, then reads a major/minor
 * schema version pair from the object's reader. It rejects any major version other than 1, then
 * reads the entity fields in a fixed order, filling defaults for fields that are newer than the
 * stream's minor version. toXpsObject rebuilds the metadata from attributes, writes version 1.7,
 * and writes every field in that same order, so the two methods must change together. A static
 * read-only map gives callers the metafield for an attribute name, and getInstance hands out the
 * one shared converter.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.TbdUnitBizMetafield;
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
 * Object-Bento Converter for TbdUnit
 *
 */
@ThreadSafe
@Immutable
public final class TbdUnitBentoConverter implements IBentoConverter {

	/**
	 * This map is used for statically mapping bento node names to XpsObjectMetafield enums.
	 */
	@NotNull
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
	static {
		// Filled once in the static initializer; a repeated key would silently replace the earlier
		// entry, so each attribute name may appear only once.
		final HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
		// The five shared keys mirror the metadata attributes that toBento writes first;
		// originator, originatorId and userName have no entry here.
		map.put("gkey",                               XpsObjectSharedBizMetafield.G_KEY);
		map.put("tableId",                            XpsObjectSharedBizMetafield.TABLE_ID);
		map.put("pkey",                               XpsObjectSharedBizMetafield.P_KEY);
		map.put("name",                               XpsObjectSharedBizMetafield.ENTITY_NAME);
		map.put("objectVersion",                      XpsObjectSharedBizMetafield.OBJECT_VERSION);
		// Each key must be spelled exactly as in toBento and toXpsObject, or getBizMetaField
		// returns null for that attribute.
		map.put("_tbduEquipID",                       TbdUnitBizMetafield.TBDU_EQUIP_ID);
		map.put("_tbduCategory",                      TbdUnitBizMetafield.TBDU_CATEGORY);
		map.put("_tbduFreightKind",                   TbdUnitBizMetafield.TBDU_FREIGHT_KIND);
		map.put("_tbduVisitState",                    TbdUnitBizMetafield.TBDU_VISIT_STATE);
		map.put("_tbduRestowType",                    TbdUnitBizMetafield.TBDU_RESTOW_TYPE);
		map.put("_tbduClass",                         TbdUnitBizMetafield.TBDU_CLASS);
		map.put("_tbduPickInstruction",               TbdUnitBizMetafield.TBDU_PICK_INSTRUCTION);
		map.put("_tbduSerialRanges",                  TbdUnitBizMetafield.TBDU_SERIAL_RANGES);
		map.put("_tbduBillOfLadingNbr",               TbdUnitBizMetafield.TBDU_BILL_OF_LADING_NBR);
		map.put("_tbduBookingNbr",                    TbdUnitBizMetafield.TBDU_BOOKING_NBR);
		map.put("_tbduDamageSeverity",                TbdUnitBizMetafield.TBDU_DAMAGE_SEVERITY);
		map.put("_tbduRequiresPower",                 TbdUnitBizMetafield.TBDU_REQUIRES_POWER);
		map.put("_tbduTemp1C",                        TbdUnitBizMetafield.TBDU_TEMP_1C);
		map.put("_tbduGoodsAndCtrWtKg",               TbdUnitBizMetafield.TBDU_GOODS_AND_CTR_WT_KG);
		map.put("_tbduIsOog",                         TbdUnitBizMetafield.TBDU_IS_OOG);
		map.put("_tbduOogBackCm",                     TbdUnitBizMetafield.TBDU_OOG_BACK_CM);
		map.put("_tbduOogFrontCm",                    TbdUnitBizMetafield.TBDU_OOG_FRONT_CM);
		map.put("_tbduOogLeftCm",                     TbdUnitBizMetafield.TBDU_OOG_LEFT_CM);
		map.put("_tbduOogRightCm",                    TbdUnitBizMetafield.TBDU_OOG_RIGHT_CM);
		map.put("_tbduOogTopCm",                      TbdUnitBizMetafield.TBDU_OOG_TOP_CM);
		map.put("_tbduIsHazardous",                   TbdUnitBizMetafield.TBDU_IS_HAZARDOUS);
		map.put("_tbduImdgTypes",                     TbdUnitBizMetafield.TBDU_IMDG_TYPES);
		map.put("_tbduDrayStatus",                    TbdUnitBizMetafield.TBDU_DRAY_STATUS);
		map.put("_tbduRemarks",                       TbdUnitBizMetafield.TBDU_REMARKS);
		map.put("_tbduFlexString01",                  TbdUnitBizMetafield.TBDU_FLEX_STRING_01);
		map.put("_tbduFlexString02",                  TbdUnitBizMetafield.TBDU_FLEX_STRING_02);
		map.put("_tbduFlexString03",                  TbdUnitBizMetafield.TBDU_FLEX_STRING_03);
		map.put("_tbduFlexString04",                  TbdUnitBizMetafield.TBDU_FLEX_STRING_04);
		map.put("_tbduFlexDate01",                    TbdUnitBizMetafield.TBDU_FLEX_DATE_01);
		map.put("_tbduFlexDate02",                    TbdUnitBizMetafield.TBDU_FLEX_DATE_02);
		map.put("_tbduFlexDate03",                    TbdUnitBizMetafield.TBDU_FLEX_DATE_03);
		map.put("_tbduFlexDate04",                    TbdUnitBizMetafield.TBDU_FLEX_DATE_04);
		map.put("_tbduFacility",                      TbdUnitBizMetafield.TBDU_FACILITY);
		map.put("_tbduSpecialStow",                   TbdUnitBizMetafield.TBDU_SPECIAL_STOW);
		map.put("_tbduEquipType",                     TbdUnitBizMetafield.TBDU_EQUIP_TYPE);
		map.put("_tbduGradeID",                       TbdUnitBizMetafield.TBDU_GRADE_ID);
		map.put("_tbduCommodity",                     TbdUnitBizMetafield.TBDU_COMMODITY);
		map.put("_tbduLineOperator",                  TbdUnitBizMetafield.TBDU_LINE_OPERATOR);
		map.put("_tbduEqOperator",                    TbdUnitBizMetafield.TBDU_EQ_OPERATOR);
		map.put("_tbduConsigneeBzu",                  TbdUnitBizMetafield.TBDU_CONSIGNEE_BZU);
		map.put("_tbduIbCv",                          TbdUnitBizMetafield.TBDU_IB_CV);
		map.put("_tbduObCv",                          TbdUnitBizMetafield.TBDU_OB_CV);
		map.put("_tbduPOD1",                          TbdUnitBizMetafield.TBDU_POD1);
		map.put("_tbduPOD2",                          TbdUnitBizMetafield.TBDU_POD2);
		map.put("_tbduRoutingGroup",                  TbdUnitBizMetafield.TBDU_ROUTING_GROUP);
		map.put("_tbduTruckingCompany",               TbdUnitBizMetafield.TBDU_TRUCKING_COMPANY);
		map.put("_tbduDepartureOrderItem",            TbdUnitBizMetafield.TBDU_DEPARTURE_ORDER_ITEM);
		map.put("_tbduCondition",                     TbdUnitBizMetafield.TBDU_CONDITION);
		map.put("_tbduMinSafeWeightKg",               TbdUnitBizMetafield.TBDU_MIN_SAFE_WEIGHT_KG);
		map.put("_tbduTruckLicense",                  TbdUnitBizMetafield.TBDU_TRUCK_LICENSE);
		map.put("_tbduTransId",                       TbdUnitBizMetafield.TBDU_TRANS_ID);
		map.put("_tbduPositionOnTruck",               TbdUnitBizMetafield.TBDU_POSITION_ON_TRUCK);
		map.put("_tbduStowFactor",                    TbdUnitBizMetafield.TBDU_STOW_FACTOR);
		map.put("_tbduIsPendingDelete",               TbdUnitBizMetafield.TBDU_IS_PENDING_DELETE);
		map.put("_tbduYardPosition",                  TbdUnitBizMetafield.TBDU_YARD_POSITION);
		map.put("_tbduCarrierIncompatReason",         TbdUnitBizMetafield.TBDU_CARRIER_INCOMPAT_REASON);
		map.put("_tbduBookingRelease",                TbdUnitBizMetafield.TBDU_BOOKING_RELEASE);
		// Wrapped read-only before the initializer finishes, so callers cannot alter it, and class
		// initialization publishes it to every thread without locking.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
	}

	/**
	 * Singleton instance.
	 */
	@NotNull
	private static final TbdUnitBentoConverter INSTANCE = new TbdUnitBentoConverter();

	/**
	 * Major schema version of TbdUnit codec.
	 * Objects with any other major version are rejected.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Minor schema version of TbdUnit codec.
	 * Older minor versions lack the later fields, which then get default values.
	 */
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 7;

	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------

	/**
	 * Singleton constructor
	 */
	private TbdUnitBentoConverter() {
	}

	// ------------------------------------------------------------
	// Call to marshal a XpsObject to BentoNode.
	// ------------------------------------------------------------

	@Override
	@NotNull
	public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
		// Every node this converter builds carries the type name TbdUnit.
		final BentoNode node = new BentoNode("TbdUnit");
		// Each read call consumes the next value from the object's data, so the sequence of reads
		// below is the binary layout itself.
		final IXpsObjectReader objectReader = inXpsObject.getReader();
		// common fields (gkey etc.) go first.
		node.addLong("gkey",               inXpsObject.meta().getGkey());
		// tableId and objectVersion are integers, while gkey and pkey are longs; toXpsObject reads
		// them back with the matching getters.
		node.addInteger("tableId",         inXpsObject.meta().getTableId());
		node.addLong("pkey",               inXpsObject.meta().getPkey());
		// Kept in a local because it is needed twice: as an attribute and in the version error
		// message.
		final String entityName = inXpsObject.meta().getEntityName();
		node.addString("name",             entityName);
		node.addInteger("objectVersion",   inXpsObject.meta().getObjectVersion());
		// Stored by name; toXpsObject turns it back into an Originator through Originator.valueOf.
		node.addString("originator",       inXpsObject.getOriginator().getName());
		// toXpsObject falls back to "?" for originatorId and userName when a node lacks them.
		node.addString("originatorId",     inXpsObject.getOriginatorId());
		node.addString("userName",         inXpsObject.meta().getUserName());
		// The two version shorts are the first data in the stream, ahead of every entity field,
		// matching the two writeShort calls in toXpsObject.
		final int entitySchemaMajorVersion  = objectReader.readShort();
		final int entitySchemaMinorVersion  = objectReader.readShort();
		// Only the major version is checked; any minor value passes here and is handled by the
		// thresholds at the end. For example, a stream marked 1.3 is accepted, and one marked 2.0
		// is rejected.
		if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
			// Both versions and the entity name go into the text, e.g. "incompatible major version
			// 2.0; expected 1.7. [name]" for a 2.0 stream.
			final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]", entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			// Logged first, then thrown, so the node built so far, with its metadata attributes,
			// is discarded.
			throw new IllegalArgumentException(message);
		}
		// end of common fields; now for this entity's specific fields...
		node.addString("_tbduEquipID",                   objectReader.readString());
		node.addString("_tbduCategory",                  objectReader.readString());
		node.addString("_tbduFreightKind",               objectReader.readString());
		node.addString("_tbduVisitState",                objectReader.readString());
		node.addString("_tbduRestowType",                objectReader.readString());
		node.addString("_tbduClass",                     objectReader.readString());
		node.addString("_tbduPickInstruction",           objectReader.readString());
		node.addString("_tbduSerialRanges",              objectReader.readString());
		node.addString("_tbduBillOfLadingNbr",           objectReader.readString());
		node.addString("_tbduBookingNbr",                objectReader.readString());
		node.addString("_tbduDamageSeverity",            objectReader.readString());
		// Booleans, doubles and ints are interleaved with strings, so each read's type must match
		// the write call at the same position.
		node.addBoolean("_tbduRequiresPower",            objectReader.readBoolean());
		node.addDouble("_tbduTemp1C",                    objectReader.readDouble());
		node.addDouble("_tbduGoodsAndCtrWtKg",           objectReader.readDouble());
		node.addBoolean("_tbduIsOog",                    objectReader.readBoolean());
		// The five oversize dimensions are ints read in the order back, front, left, right, top.
		node.addInteger("_tbduOogBackCm",                objectReader.readInt());
		node.addInteger("_tbduOogFrontCm",               objectReader.readInt());
		node.addInteger("_tbduOogLeftCm",                objectReader.readInt());
		node.addInteger("_tbduOogRightCm",               objectReader.readInt());
		node.addInteger("_tbduOogTopCm",                 objectReader.readInt());
		node.addBoolean("_tbduIsHazardous",              objectReader.readBoolean());
		node.addString("_tbduImdgTypes",                 objectReader.readString());
		node.addString("_tbduDrayStatus",                objectReader.readString());
		node.addString("_tbduRemarks",                   objectReader.readString());
		node.addString("_tbduFlexString01",              objectReader.readString());
		node.addString("_tbduFlexString02",              objectReader.readString());
		node.addString("_tbduFlexString03",              objectReader.readString());
		node.addString("_tbduFlexString04",              objectReader.readString());
		// The four flex dates are read as UTC values and stored as instants; toXpsObject reverses
		// this with getInstant and writeUTC.
		node.addInstant("_tbduFlexDate01",               objectReader.readUTC());
		node.addInstant("_tbduFlexDate02",               objectReader.readUTC());
		node.addInstant("_tbduFlexDate03",               objectReader.readUTC());
		node.addInstant("_tbduFlexDate04",               objectReader.readUTC());
		node.addString("_tbduFacility",                  objectReader.readString());
		node.addString("_tbduSpecialStow",               objectReader.readString());
		node.addString("_tbduEquipType",                 objectReader.readString());
		node.addString("_tbduGradeID",                   objectReader.readString());
		node.addString("_tbduCommodity",                 objectReader.readString());
		node.addString("_tbduLineOperator",              objectReader.readString());
		node.addString("_tbduEqOperator",                objectReader.readString());
		node.addString("_tbduConsigneeBzu",              objectReader.readString());
		node.addString("_tbduIbCv",                      objectReader.readString());
		node.addString("_tbduObCv",                      objectReader.readString());
		node.addString("_tbduPOD1",                      objectReader.readString());
		node.addString("_tbduPOD2",                      objectReader.readString());
		node.addString("_tbduRoutingGroup",              objectReader.readString());
		node.addString("_tbduTruckingCompany",           objectReader.readString());
		node.addString("_tbduDepartureOrderItem",        objectReader.readString());
		node.addString("_tbduCondition",                 objectReader.readString());
		// A double sits among strings here, so a string read in its place would misalign the rest
		// of the stream.
		node.addDouble("_tbduMinSafeWeightKg",           objectReader.readDouble());
		node.addString("_tbduTruckLicense",              objectReader.readString());
		node.addString("_tbduTransId",                   objectReader.readString());
		// Last field present in every 1.x stream; each field after it was appended by a later
		// minor version.
		node.addString("_tbduPositionOnTruck",           objectReader.readString());

		// Fields added in later minor versions get defaults when the stream is older.
		if (entitySchemaMinorVersion < 2) {
			// A minor version of 0 or 1 means the stream ends before this field, so nothing is
			// read and an empty string is stored instead.
			node.addString("_tbduStowFactor",   "");
		} else {
			node.addString("_tbduStowFactor",   objectReader.readString());
		}
		// The thresholds rise with field order, so reading stops at the first default. A 1.4
		// stream reads StowFactor, IsPendingDelete and YardPosition, then takes the defaults for
		// the last two fields.
		if (entitySchemaMinorVersion < 3) {
			node.addBoolean("_tbduIsPendingDelete",   false);
		} else {
			node.addBoolean("_tbduIsPendingDelete",   objectReader.readBoolean());
		}
		// YardPosition is read only from minor version 4 upward; for older streams an empty string
		// is used.
		if (entitySchemaMinorVersion < 4) {
			node.addString("_tbduYardPosition",   "");
		} else {
			node.addString("_tbduYardPosition",   objectReader.readString());
		}
		// The threshold jumps from 4 to 6, so a 1.5 stream is handled like 1.4: no byte is read
		// and the reason becomes 0.
		if (entitySchemaMinorVersion < 6) {
			node.addByte("_tbduCarrierIncompatReason",   (byte)0);
		} else {
			// Stored as a byte, the only byte-typed field; toXpsObject reads it back with getByte.
			node.addByte("_tbduCarrierIncompatReason",   objectReader.readByte());
		}
		// Minor version 7 is the current one, so a stream written by toXpsObject takes the reading
		// branch of every check above.
		if (entitySchemaMinorVersion < 7) {
			node.addString("_tbduBookingRelease",   "");
		} else {
			// Last read of the stream; any data after this field is left unread.
			node.addString("_tbduBookingRelease",   objectReader.readString());
		}
		// end of bento
		return node;
	}

	// ------------------------------------------------------------
	// Call to marshal a BentoNode to XpsObject.
	// ------------------------------------------------------------

	@Override
	@NotNull
	public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		// First create an XpsObjectMetadata instance for the new XpsObject.
		final XpsObjectMetadata meta = new XpsObjectMetadata(
			Originator.valueOf(inBentoNode.getString("originator")),
			inBentoNode.getString("originatorId", "?"),
			inBentoNode.getString("userName", "?"),
			inBentoNode.getLong("gkey"),
			inBentoNode.getInteger("tableId"),
			inBentoNode.getLong("pkey"),
			inBentoNode.getString("name"),
			inBentoNode.getInteger("objectVersion"));
		// Next create the XpsObject itself.
		final XpsObject xpsObject = new XpsObject(meta, 10);
		// Next, write the major and minor versions.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// Always writes 1.7, whatever version the source stream had. A 1.2 object converted by
		// toBento and back therefore becomes 1.7, with the defaults filled in by toBento written
		// as real values.
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// end of common fields; now for this entity's specific fields...
		// Finally, write the fields in the order they are read back.
		xpsObject.writeString(inBentoNode.getString("_tbduEquipID"));
		// Written in exactly the order toBento reads them back, with the same type at each
		// position.
		xpsObject.writeString(inBentoNode.getString("_tbduCategory"));
		xpsObject.writeString(inBentoNode.getString("_tbduFreightKind"));
		xpsObject.writeString(inBentoNode.getString("_tbduVisitState"));
		xpsObject.writeString(inBentoNode.getString("_tbduRestowType"));
		xpsObject.writeString(inBentoNode.getString("_tbduClass"));
		xpsObject.writeString(inBentoNode.getString("_tbduPickInstruction"));
		xpsObject.writeString(inBentoNode.getString("_tbduSerialRanges"));
		xpsObject.writeString(inBentoNode.getString("_tbduBillOfLadingNbr"));
		xpsObject.writeString(inBentoNode.getString("_tbduBookingNbr"));
		xpsObject.writeString(inBentoNode.getString("_tbduDamageSeverity"));
		// These getters take no fallback, unlike the final five fields, so the node is expected to
		// carry every one of these attributes.
		xpsObject.writeBoolean(inBentoNode.getBoolean("_tbduRequiresPower"));
		xpsObject.writeDouble(inBentoNode.getDouble("_tbduTemp1C"));
		xpsObject.writeDouble(inBentoNode.getDouble("_tbduGoodsAndCtrWtKg"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_tbduIsOog"));
		xpsObject.writeInt(inBentoNode.getInteger("_tbduOogBackCm"));
		xpsObject.writeInt(inBentoNode.getInteger("_tbduOogFrontCm"));
		xpsObject.writeInt(inBentoNode.getInteger("_tbduOogLeftCm"));
		xpsObject.writeInt(inBentoNode.getInteger("_tbduOogRightCm"));
		xpsObject.writeInt(inBentoNode.getInteger("_tbduOogTopCm"));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_tbduIsHazardous"));
		xpsObject.writeString(inBentoNode.getString("_tbduImdgTypes"));
		xpsObject.writeString(inBentoNode.getString("_tbduDrayStatus"));
		xpsObject.writeString(inBentoNode.getString("_tbduRemarks"));
		xpsObject.writeString(inBentoNode.getString("_tbduFlexString01"));
		xpsObject.writeString(inBentoNode.getString("_tbduFlexString02"));
		xpsObject.writeString(inBentoNode.getString("_tbduFlexString03"));
		xpsObject.writeString(inBentoNode.getString("_tbduFlexString04"));
		// Each instant is written as a UTC value, mirroring readUTC in toBento.
		xpsObject.writeUTC(inBentoNode.getInstant("_tbduFlexDate01"));
		xpsObject.writeUTC(inBentoNode.getInstant("_tbduFlexDate02"));
		xpsObject.writeUTC(inBentoNode.getInstant("_tbduFlexDate03"));
		xpsObject.writeUTC(inBentoNode.getInstant("_tbduFlexDate04"));
		xpsObject.writeString(inBentoNode.getString("_tbduFacility"));
		xpsObject.writeString(inBentoNode.getString("_tbduSpecialStow"));
		xpsObject.writeString(inBentoNode.getString("_tbduEquipType"));
		xpsObject.writeString(inBentoNode.getString("_tbduGradeID"));
		xpsObject.writeString(inBentoNode.getString("_tbduCommodity"));
		xpsObject.writeString(inBentoNode.getString("_tbduLineOperator"));
		xpsObject.writeString(inBentoNode.getString("_tbduEqOperator"));
		xpsObject.writeString(inBentoNode.getString("_tbduConsigneeBzu"));
		xpsObject.writeString(inBentoNode.getString("_tbduIbCv"));
		xpsObject.writeString(inBentoNode.getString("_tbduObCv"));
		xpsObject.writeString(inBentoNode.getString("_tbduPOD1"));
		xpsObject.writeString(inBentoNode.getString("_tbduPOD2"));
		xpsObject.writeString(inBentoNode.getString("_tbduRoutingGroup"));
		xpsObject.writeString(inBentoNode.getString("_tbduTruckingCompany"));
		xpsObject.writeString(inBentoNode.getString("_tbduDepartureOrderItem"));
		xpsObject.writeString(inBentoNode.getString("_tbduCondition"));
		// The only double after the flex dates; it must stay between Condition and TruckLicense to
		// line up with toBento.
		xpsObject.writeDouble(inBentoNode.getDouble("_tbduMinSafeWeightKg"));
		xpsObject.writeString(inBentoNode.getString("_tbduTruckLicense"));
		xpsObject.writeString(inBentoNode.getString("_tbduTransId"));
		xpsObject.writeString(inBentoNode.getString("_tbduPositionOnTruck"));
		// The last five fields use the same defaults that toBento substitutes for old streams. A
		// node lacking them, such as one built from an older layout, still produces a full 1.7
		// stream.
		xpsObject.writeString(inBentoNode.getString("_tbduStowFactor", ""));
		xpsObject.writeBoolean(inBentoNode.getBoolean("_tbduIsPendingDelete", false));
		xpsObject.writeString(inBentoNode.getString("_tbduYardPosition", ""));
		// Written as a single byte, with 0 when the attribute is absent, matching the default
		// toBento uses below minor version 6.
		xpsObject.writeByte(inBentoNode.getByte("_tbduCarrierIncompatReason", (byte)0));
		// The final write; toBento reads this field only when the minor version is at least 7.
		xpsObject.writeString(inBentoNode.getString("_tbduBookingRelease", ""));
		// end of bento
		return xpsObject;
	}

	// ------------------------------------------------------------
	// Enables bento attribute names to be converted to their static XpsObject types.
	// ------------------------------------------------------------

	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
		// Returns null for any name not in the map, including originator, originatorId and
		// userName, which toBento adds but the map omits.
		return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * @return Singleton
	 */
	public static TbdUnitBentoConverter getInstance() {
		// The constructor is private, so every call returns this same object built during class
		// initialization.
		return INSTANCE;
	}

	/**
	 * Static fields initialize in textual order, so this is still null while the map and INSTANCE
	 * are set up; nothing there uses it, and toBento only runs after initialization completes.
	 */
	private static final Logger LOGGER = Logger.getLogger(TbdUnitBentoConverter.class);
}
