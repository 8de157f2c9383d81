/*
 * Holds one transfer-point record in nineteen public fields and converts it between a string map,
 * a binary XpsObject and a field-by-field comparison with another record. register() lets shared
 * code create a blank instance, which initFromHashMap or initFromXpsObject then fills.
 * convertToXpsObject writes two schema version shorts and then each field with a width-specific
 * writer (string, byte, int, UTC time, boolean). initFromXpsObject must read with the matching
 * reader in the same order, so any change to a field has to be made in both methods and in the map
 * parsing. reportDifferences compares every field under its COLUMN_NAME label.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Class representing an Xps Cached Object
 */
public class XpoTransferPoint extends AbstractXpsCacheObject {

	
		
		// Public Attributes
		
		public String _name;
		/**
		 * Stored as a Long, but written with writeByte and parsed with Byte.parseByte, so only
		 * -128 to 127 round-trip; "200" in the map throws NumberFormatException. The same holds
		 * for _blocked, _reservationSent, _reservationGranted, _direction, _stacking, _enlargement
		 * and _twinCarry.
		 */
		public Long _type;
		public String _blockName;
		/**
		 * Int width on the wire and in map parsing, even though the field is a Long.
		 */
		public Long _tpNumber;
		public String _claimOwner;
		public String _futureReservationOwner;
		/**
		 * Travels as a UTC value through writeUTC and readUTC; from the map it is converted by
		 * BentoInstant.parseStringToDate.
		 */
		public Date _futureReservationTime;
		public String _immediateReservationOwner;
		public String _occupantChe;
		/**
		 * From the map, Boolean.parseBoolean gives true only for "true" in any letter case, so "1"
		 * or "yes" become false; _enlargeable behaves the same way.
		 */
		public Boolean _assignable;
		public Long _blocked;
		public Long _reservationSent;
		public Long _reservationGranted;
		public Long _direction;
		public Long _stacking;
		public Long _enlargement;
		public Long _twinCarry;
		public Boolean _enlargeable;
		public String _groupName;

		private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1; 
		private static final int ENTITY_SCHEMA_MINOR_VERSION = 1; 
		
		/**
		 * List of column names
		 */
	
		protected static final String COLUMN_NAME_Name = "Name";		
		protected static final String COLUMN_NAME_Type = "Type";		
		protected static final String COLUMN_NAME_BlockName = "BlockName";		
		protected static final String COLUMN_NAME_TpNumber = "TpNumber";		
		protected static final String COLUMN_NAME_ClaimOwner = "ClaimOwner";		
		protected static final String COLUMN_NAME_FutureReservationOwner = "FutureReservationOwner";		
		protected static final String COLUMN_NAME_FutureReservationTime = "FutureReservationTime";		
		protected static final String COLUMN_NAME_ImmediateReservationOwner = "ImmediateReservationOwner";		
		protected static final String COLUMN_NAME_OccupantChe = "OccupantChe";		
		protected static final String COLUMN_NAME_Assignable = "Assignable";		
		protected static final String COLUMN_NAME_Blocked = "Blocked";		
		protected static final String COLUMN_NAME_ReservationSent = "ReservationSent";		
		protected static final String COLUMN_NAME_ReservationGranted = "ReservationGranted";		
		protected static final String COLUMN_NAME_Direction = "Direction";		
		protected static final String COLUMN_NAME_Stacking = "Stacking";		
		protected static final String COLUMN_NAME_Enlargement = "Enlargement";		
		protected static final String COLUMN_NAME_TwinCarry = "TwinCarry";		
		protected static final String COLUMN_NAME_Enlargeable = "Enlargeable";		
		protected static final String COLUMN_NAME_GroupName = "GroupName";

		/**
		 * Registers a factory so that instances of this class can be created by table key.
		 */
		public static void register() {
			IXpoFactory fac = new IXpoFactory() {
				@Override
				public AbstractXpsCacheObject newXpo() {  return new XpoTransferPoint();  }
			};
			// The factory builds an empty instance through the no-argument constructor; its fields
			// stay null until an init method fills them.
			registerXpoFactory(71,fac);
		}

		/**
		 * Constructor
		 */
		public XpoTransferPoint() {
			
		}
	
		/**
		 * Overload to support initializing from xps object
		 * @param inObj with data
		 */

		public XpoTransferPoint(@NotNull XpsObject inObj) {
			initFromXpsObject(inObj);
		}

		@Override
		public XpsObject convertToXpsObject() {
			int originalXpsTableId = -1;
			// A null table id becomes -1 instead of failing, but _objectVersion.intValue() needs a
			// version to be set before conversion.
			if (_tableId != null) originalXpsTableId = _tableId.intValue();	
			XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
					_gkey, originalXpsTableId, _pkey, "", _objectVersion.intValue());
			XpsObject retObj = new XpsObject(metaData, 10);

			// The version shorts lead and the fields follow in the order initFromXpsObject reads
			// them, so inserting or moving a write here misaligns every later field on read.
			retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
			retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

			retObj.writeString(_name);
			// The writer matches the field's declared width: writeByte here pairs with
			// readByteObject, writeInt with readIntObject, and writeUTC with readUTC.
			retObj.writeByte(_type);
			retObj.writeString(_blockName);
			retObj.writeInt(_tpNumber);
			retObj.writeString(_claimOwner);
			retObj.writeString(_futureReservationOwner);
			retObj.writeUTC(_futureReservationTime);
			retObj.writeString(_immediateReservationOwner);
			retObj.writeString(_occupantChe);
			retObj.writeBoolean(_assignable);
			retObj.writeByte(_blocked);
			retObj.writeByte(_reservationSent);
			retObj.writeByte(_reservationGranted);
			retObj.writeByte(_direction);
			retObj.writeByte(_stacking);
			retObj.writeByte(_enlargement);
			retObj.writeByte(_twinCarry);
			retObj.writeBoolean(_enlargeable);
			retObj.writeString(_groupName);

			return retObj;
		}

		@Override
		public final void initFromHashMap(@NotNull final Map<String, String> inMap,
										  @NotNull final Map<String, ArrayList<String>> inArrayMap){

			String emptyString = "";

			// These four keys are required: a missing one passes null to Long.parseLong, which
			// throws NumberFormatException, so the object is left partly set.
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			// The schema versions come from this class's constants, not from the map.
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
			// Each field is reset to a default first, so a key missing from the map yields an
			// empty string, 0 or false rather than null.
			_name = emptyString;		
			_type = 0L;		
			_blockName = emptyString;		
			_tpNumber = 0L;		
			_claimOwner = emptyString;		
			_futureReservationOwner = emptyString;		
			// The default time is whatever the helper returns for null, so it stays consistent
			// with how a present value is parsed below.
			_futureReservationTime = BentoInstant.parseStringToDate(null);		
			_immediateReservationOwner = emptyString;		
			_occupantChe = emptyString;		
			_assignable = false;		
			_blocked = 0L;		
			_reservationSent = 0L;		
			_reservationGranted = 0L;		
			_direction = 0L;		
			_stacking = 0L;		
			_enlargement = 0L;		
			_twinCarry = 0L;		
			_enlargeable = false;		
			_groupName = emptyString;		
		
			String value = null;
					
			value = inMap.get("_name");
			if (value != null) {
				_name = value;
			}
					
			value = inMap.get("_type");
			if (value != null) {
				// Parsed at byte width and then widened: "5" gives 5L, while "128" or "-129"
				// throws NumberFormatException partway through, leaving fields after this one at
				// their defaults.
				_type = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_blockName");
			if (value != null) {
				_blockName = value;
			}
					
			value = inMap.get("_tpNumber");
			if (value != null) {
				// Int-width parse: "12" gives 12L, but anything beyond the int range throws.
				_tpNumber = (long) Integer.parseInt(value);
			}
					
			value = inMap.get("_claimOwner");
			if (value != null) {
				_claimOwner = value;
			}
					
			value = inMap.get("_futureReservationOwner");
			if (value != null) {
				_futureReservationOwner = value;
			}
					
			value = inMap.get("_futureReservationTime");
			if (value != null) {
				_futureReservationTime = BentoInstant.parseStringToDate(value);
			}
					
			value = inMap.get("_immediateReservationOwner");
			if (value != null) {
				_immediateReservationOwner = value;
			}
					
			value = inMap.get("_occupantChe");
			if (value != null) {
				_occupantChe = value;
			}
					
			value = inMap.get("_assignable");
			if (value != null) {
				// Any value other than a case-insensitive "true" sets false here instead of
				// raising an error.
				_assignable = Boolean.parseBoolean(value);
			}
					
			value = inMap.get("_blocked");
			if (value != null) {
				_blocked = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_reservationSent");
			if (value != null) {
				_reservationSent = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_reservationGranted");
			if (value != null) {
				_reservationGranted = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_direction");
			if (value != null) {
				_direction = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_stacking");
			if (value != null) {
				_stacking = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_enlargement");
			if (value != null) {
				_enlargement = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_twinCarry");
			if (value != null) {
				_twinCarry = (long) Byte.parseByte(value);
			}
					
			value = inMap.get("_enlargeable");
			if (value != null) {
				_enlargeable = Boolean.parseBoolean(value);
			}
					
			value = inMap.get("_groupName");
			if (value != null) {
				_groupName = value;
			}
					
			
		}

		@Override
		public final void initFromXpsObject(@NotNull final XpsObject inObj){

			// read data off of xps object into member data of this
			IXpsObjectReader reader = inObj.getReader();
			// The entity name and both schema constants go to the base class together with the
			// reader, and the field reads below continue from the reader after that call.
			super.initFromXpsObjectMetadata("XpoTransferPoint",inObj.meta(),reader,ENTITY_SCHEMA_MAJOR_VERSION,ENTITY_SCHEMA_MINOR_VERSION);

				_name = reader.readString();
			
				// Each reader call must mirror the writer used for the same field in
				// convertToXpsObject, with the same width and position.
				_type = reader.readByteObject();
			
				_blockName = reader.readString();
			
				_tpNumber = reader.readIntObject();
			
				_claimOwner = reader.readString();
			
				_futureReservationOwner = reader.readString();
			
				// Pairs with writeUTC above; reading this with any other method would consume the
				// wrong number of bytes for every later field.
				_futureReservationTime = reader.readUTC();
			
				_immediateReservationOwner = reader.readString();
			
				_occupantChe = reader.readString();
			
				_assignable = reader.readBooleanObject();
			
				_blocked = reader.readByteObject();
			
				_reservationSent = reader.readByteObject();
			
				_reservationGranted = reader.readByteObject();
			
				_direction = reader.readByteObject();
			
				_stacking = reader.readByteObject();
			
				_enlargement = reader.readByteObject();
			
				_twinCarry = reader.readByteObject();
			
				_enlargeable = reader.readBooleanObject();
			
				_groupName = reader.readString();
			
			
		}

		@Override
		public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
				@NotNull final List<List<String>> inDiffReport, 
				@NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
			
			// reportDiff is placed left of || so it runs for every column and records each one
			// even once a difference is known; reversing the operands would skip reporting after
			// the first difference.
			boolean isDifferent = super.reportHeaderDifferences(inOther,inDiffReport,inMatches);
			// The cast throws ClassCastException if inOther is not a transfer point, so callers
			// must compare like with like.
			XpoTransferPoint other = (XpoTransferPoint) inOther;

					
			isDifferent = reportDiff(COLUMN_NAME_Name,
					_name, other._name,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Type,
					_type, other._type,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_BlockName,
					_blockName, other._blockName,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_TpNumber,
					_tpNumber, other._tpNumber,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ClaimOwner,
					_claimOwner, other._claimOwner,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_FutureReservationOwner,
					_futureReservationOwner, other._futureReservationOwner,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_FutureReservationTime,
					_futureReservationTime, other._futureReservationTime,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ImmediateReservationOwner,
					_immediateReservationOwner, other._immediateReservationOwner,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_OccupantChe,
					_occupantChe, other._occupantChe,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Assignable,
					_assignable, other._assignable,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Blocked,
					_blocked, other._blocked,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ReservationSent,
					_reservationSent, other._reservationSent,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ReservationGranted,
					_reservationGranted, other._reservationGranted,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Direction,
					_direction, other._direction,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Stacking,
					_stacking, other._stacking,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Enlargement,
					_enlargement, other._enlargement,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_TwinCarry,
					_twinCarry, other._twinCarry,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Enlargeable,
					_enlargeable, other._enlargeable,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_GroupName,
					_groupName, other._groupName,
					inDiffReport, inMatches) || isDifferent;
					
			if (isDifferent) {
				// The entity name is added to the report only when some header or column differed,
				// and its result does not change the return value.
				reportDiff("entityName",_entityName, inOther._entityName,inDiffReport, inMatches);
			}
			return isDifferent;
		}

}
