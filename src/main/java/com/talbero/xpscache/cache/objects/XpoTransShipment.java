/*
 * Holds one trans-shipment record in four public fields and converts it between a string map, a
 * binary XpsObject and a field-by-field comparison with another record. register() lets shared
 * code create a blank instance, which initFromHashMap or initFromXpsObject then fills.
 * convertToXpsObject writes the two schema version shorts and then the fields in the same order
 * that initFromXpsObject reads them back, so these two methods must change together.
 * reportDifferences labels each compared field with its COLUMN_NAME constant, while the map keys
 * are the underscored field names.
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
public class XpoTransShipment extends AbstractXpsCacheObject {

	
		
		// Public Attributes
		
		public String _sourceShipVisit;
		public String _destinationShipVisit;
		public String _remarks;
		/**
		 * Held as a Long, but written with writeInt and parsed with Integer.parseInt, so only
		 * values in int range round-trip; a map value of "3000000000" throws
		 * NumberFormatException.
		 */
		public Long _estimatedContainers;

		private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1; 
		private static final int ENTITY_SCHEMA_MINOR_VERSION = 1; 
		
		/**
		 * List of column names
		 */
	
		protected static final String COLUMN_NAME_SourceShipVisit = "SourceShipVisit";		
		protected static final String COLUMN_NAME_DestinationShipVisit = "DestinationShipVisit";		
		protected static final String COLUMN_NAME_Remarks = "Remarks";		
		protected static final String COLUMN_NAME_EstimatedContainers = "EstimatedContainers";

		/**
		 * Registers a factory so that instances of this class can be created by table key.
		 */
		public static void register() {
			IXpoFactory fac = new IXpoFactory() {
				@Override
				public AbstractXpsCacheObject newXpo() {  return new XpoTransShipment();  }
			};
			registerXpoFactory(69,fac);
		}

		/**
		 * Constructor
		 */
		public XpoTransShipment() {
			
		}
	
		/**
		 * Overload to support initializing from xps object
		 * @param inObj with data
		 */

		public XpoTransShipment(@NotNull XpsObject inObj) {
			initFromXpsObject(inObj);
		}

		@Override
		public XpsObject convertToXpsObject() {
			int originalXpsTableId = -1;
			// A null table id is carried as -1 instead of failing, but _objectVersion has no such
			// guard and must be set before this call.
			if (_tableId != null) originalXpsTableId = _tableId.intValue();	
			XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "",
					_gkey, originalXpsTableId, _pkey, "", _objectVersion.intValue());
			XpsObject retObj = new XpsObject(metaData, 10);

			// initFromXpsObject reads these values back in exactly this order, so adding or moving
			// a write here shifts every later field on read.
			retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
			retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

			retObj.writeString(_sourceShipVisit);
			retObj.writeString(_destinationShipVisit);
			retObj.writeString(_remarks);
			retObj.writeInt(_estimatedContainers);

			return retObj;
		}

		@Override
		public final void initFromHashMap(@NotNull final Map<String, String> inMap,
										  @NotNull final Map<String, ArrayList<String>> inArrayMap){

			String emptyString = "";

			// These four keys are required: a missing one hands null to Long.parseLong, which
			// throws NumberFormatException and leaves the object partly filled.
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
			// Defaults go in first, so a key absent from the map leaves an empty string or 0
			// instead of null.
			_sourceShipVisit = emptyString;		
			_destinationShipVisit = emptyString;		
			_remarks = emptyString;		
			_estimatedContainers = 0L;
		
			String value = null;
					
			value = inMap.get("_sourceShipVisit");
			if (value != null) {
				_sourceShipVisit = value;
			}
					
			value = inMap.get("_destinationShipVisit");
			if (value != null) {
				_destinationShipVisit = value;
			}
					
			value = inMap.get("_remarks");
			if (value != null) {
				_remarks = value;
			}
					
			value = inMap.get("_estimatedContainers");
			if (value != null) {
				_estimatedContainers = (long) Integer.parseInt(value);
			}
					
			
		}

		@Override
		public final void initFromXpsObject(@NotNull final XpsObject inObj){

			// read data off of xps object into member data of this
			IXpsObjectReader reader = inObj.getReader();
			super.initFromXpsObjectMetadata("XpoTransShipment",inObj.meta(),reader,ENTITY_SCHEMA_MAJOR_VERSION,ENTITY_SCHEMA_MINOR_VERSION);

				_sourceShipVisit = reader.readString();
			
				_destinationShipVisit = reader.readString();
			
				_remarks = reader.readString();
			
				_estimatedContainers = reader.readIntObject();
			
			
		}

		@Override
		public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
				@NotNull final List<List<String>> inDiffReport, 
				@NotNull final List<String> inMatches, final boolean inAllowCustomDifferences) {
			
			// reportDiff sits left of || so every column is compared and recorded even after an
			// earlier difference; swapping the operands would short-circuit and drop later report
			// lines. The cast throws ClassCastException for any other entity type.
			boolean isDifferent = super.reportHeaderDifferences(inOther,inDiffReport,inMatches);
			XpoTransShipment other = (XpoTransShipment) inOther;

					
			isDifferent = reportDiff(COLUMN_NAME_SourceShipVisit,
					_sourceShipVisit, other._sourceShipVisit,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_DestinationShipVisit,
					_destinationShipVisit, other._destinationShipVisit,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_Remarks,
					_remarks, other._remarks,
					inDiffReport, inMatches) || isDifferent;
							
			isDifferent = reportDiff(COLUMN_NAME_EstimatedContainers,
					_estimatedContainers, other._estimatedContainers,
					inDiffReport, inMatches) || isDifferent;
					
			if (isDifferent) {
				// The entity name is recorded only when something differed, and its own result
				// does not affect the returned flag.
				reportDiff("entityName",_entityName, inOther._entityName,inDiffReport, inMatches);
			}
			return isDifferent;
		}

}
