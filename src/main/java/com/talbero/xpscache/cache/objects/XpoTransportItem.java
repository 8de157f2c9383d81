/*
 * Holds one transport-item record in six public fields and converts it between a string map, a
 * binary XpsObject and a field-by-field comparison with another record. register() lets shared
 * code create blank instances, which initFromHashMap or initFromXpsObject then fills.
 * convertToXpsObject writes two schema version shorts and then the fields in the same order
 * initFromXpsObject reads them, so the two must change in step. reportDifferences reports each
 * column under its COLUMN_NAME label.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Class representing an Xps Cached Object
 */
public class XpoTransportItem extends AbstractXpsCacheObject {

	
		
		// Public Attributes
		
		public String _orderReference;
		/**
		 * Both index fields are Longs but use int width: writeInt, readIntObject and
		 * Integer.parseInt, so values outside the int range do not round-trip.
		 */
		public Long _itemIndex;
		public Long _workIndex;
		public String _containerId;
		public String _tripId;
		public String _softDeletedOrderReference;

		private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1; 
		private static final int ENTITY_SCHEMA_MINOR_VERSION = 1; 
		
		/**
		 * List of column names
		 */
	
		protected static final String COLUMN_NAME_OrderReference = "OrderReference";		
		protected static final String COLUMN_NAME_ItemIndex = "ItemIndex";		
		protected static final String COLUMN_NAME_WorkIndex = "WorkIndex";		
		protected static final String COLUMN_NAME_ContainerId = "ContainerId";		
		protected static final String COLUMN_NAME_TripId = "TripId";		
		protected static final String COLUMN_NAME_SoftDeletedOrderReference = "SoftDeletedOrderReference";

		/**
		 * Registers a factory so that instances of this class can be created by table key.
		 */
		public static void register() {
			IXpoFactory fac = new IXpoFactory() {
				@Override
				public AbstractXpsCacheObject newXpo() {  return new XpoTransportItem();  }
			};
			// The factory returns a fresh instance from the no-argument constructor; its fields
			// remain null until an init method runs.
			registerXpoFactory(66,fac);
		}

		/**
		 * Constructor
		 */
		public XpoTransportItem() {
			
		}
	
		/**
		 * Overload to support initializing from xps object
		 * @param inObj with data
		 */

		public XpoTransportItem(@NotNull XpsObject inObj) {
			initFromXpsObject(inObj);
		}

		@Override
		public XpsObject convertToXpsObject() {
			int originalXpsTableId = -1;
			// A missing table id is written as -1, but _objectVersion has no fallback and must be
			// set before conversion.
			if (_tableId != null) originalXpsTableId = _tableId.intValue();	
			XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
					_gkey, originalXpsTableId, _pkey, "", _objectVersion.intValue());
			XpsObject retObj = new XpsObject(metaData, 10);

			// Order here is the wire format: versions, then order reference, item index, work
			// index, container, trip and soft-deleted reference, read back identically by
			// initFromXpsObject.
			retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
			retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

			retObj.writeString(_orderReference);
			retObj.writeInt(_itemIndex);
			retObj.writeInt(_workIndex);
			retObj.writeString(_containerId);
			retObj.writeString(_tripId);
			retObj.writeString(_softDeletedOrderReference);

			return retObj;
		}

		@Override
		public final void initFromHashMap(@NotNull final Map<String, String> inMap,
										  @NotNull final Map<String, ArrayList<String>> inArrayMap){

			String emptyString = "";

			// Required keys: if any is absent, Long.parseLong receives null and throws
			// NumberFormatException, and earlier assignments have already been made.
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
			// Defaults make every optional key safe to omit: strings become empty and indices 0.
			_orderReference = emptyString;		
			_itemIndex = 0L;		
			_workIndex = 0L;		
			_containerId = emptyString;		
			_tripId = emptyString;		
			_softDeletedOrderReference = emptyString;		
		
			String value = null;
					
			value = inMap.get("_orderReference");
			if (value != null) {
				_orderReference = value;
			}
					
			value = inMap.get("_itemIndex");
			if (value != null) {
				// Parsed at int width and then widened, so "7" gives 7L while "2147483648" throws
				// NumberFormatException.
				_itemIndex = (long) Integer.parseInt(value);
			}
					
			value = inMap.get("_workIndex");
			if (value != null) {
				_workIndex = (long) Integer.parseInt(value);
			}
					
			value = inMap.get("_containerId");
			if (value != null) {
				_containerId = value;
			}
					
			value = inMap.get("_tripId");
			if (value != null) {
				_tripId = value;
			}
					
			value = inMap.get("_softDeletedOrderReference");
			if (value != null) {
				_softDeletedOrderReference = value;
			}
					
			
		}

		@Override
		public final void initFromXpsObject(@NotNull final XpsObject inObj){

			// read data off of xps object into member data of this
			IXpsObjectReader reader = inObj.getReader();
			// The base call takes this entity name and both schema constants; the field reads that
			// follow rely on the reader being positioned where that call leaves it.
			super.initFromXpsObjectMetadata("XpoTransportItem",inObj.meta(),reader,ENTITY_SCHEMA_MAJOR_VERSION,ENTITY_SCHEMA_MINOR_VERSION);

				_orderReference = reader.readString();
			
				_itemIndex = reader.readIntObject();
			
				_workIndex = reader.readIntObject();
			
				_containerId = reader.readString();
			
				_tripId = reader.readString();
			
				_softDeletedOrderReference = reader.readString();
			
			
		}

		@Override
		public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
				@NotNull final List<List<String>> inDiffReport, 
				@NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
			
			// reportDiff goes before || so every column is evaluated and reported even after a
			// difference; the cast below throws ClassCastException for another entity type.
			boolean isDifferent = super.reportHeaderDifferences(inOther,inDiffReport,inMatches);
			XpoTransportItem other = (XpoTransportItem) inOther;

					
			isDifferent = reportDiff(COLUMN_NAME_OrderReference,
					_orderReference, other._orderReference,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ItemIndex,
					_itemIndex, other._itemIndex,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_WorkIndex,
					_workIndex, other._workIndex,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_ContainerId,
					_containerId, other._containerId,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_TripId,
					_tripId, other._tripId,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_SoftDeletedOrderReference,
					_softDeletedOrderReference, other._softDeletedOrderReference,
					inDiffReport, inMatches) || isDifferent;
					
			if (isDifferent) {
				// Recorded only when some header or column differed; its own result is ignored for
				// the return value.
				reportDiff("entityName",_entityName, inOther._entityName,inDiffReport, inMatches);
			}
			return isDifferent;
		}

}
