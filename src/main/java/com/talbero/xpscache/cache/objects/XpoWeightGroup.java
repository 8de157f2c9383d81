package com.talbero.xpscache.cache.objects;

import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Java class for Weight Groups
 *
 */
@SuppressWarnings("unused")
public class XpoWeightGroup extends AbstractXpsCacheObject
{
	//-----
	// Typed entity fields
	//-----

	public               Long                   _servicePkey;
	public               Long                   _serviceGkey;
	public               String                 _port;
	public               List<XpoWeightGroupWeightGroupElement> _weightGroup;
	public               Long                   _nominalLength;

	private static final int     ENTITY_SCHEMA_MAJOR_VERSION = 1;      // Update version if output format changes
	private static final int     ENTITY_SCHEMA_MINOR_VERSION = 1;

	//-----
	// Column names of the entity fields
	//-----
	protected static final String COLUMN_NAME_ServicePkey = "ServicePkey";
	protected static final String COLUMN_NAME_ServiceGkey = "ServiceGkey";
	protected static final String COLUMN_NAME_Port = "Port";
	protected static final String COLUMN_NAME_WeightGroup = "WeightGroup";
	protected static final String COLUMN_NAME_NominalLength = "NominalLength";

	/**
	 * Static registration with cache logic
	 */
	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(14, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoWeightGroup();
			}
		});
	}

	/**
	 * Constructor
	 *
	 */
	public XpoWeightGroup()
	{ }

	/**
	 * Constructor
	 * Deserialize from a XpsObject.
	 *
	 * @param inObj binary packet containing object data
	 */
	public XpoWeightGroup(@NotNull final XpsObject inObj)
	{
		super();
		initFromXpsObject(inObj);
	}
	
	/**
	 * Serializes this object instance into a XpsObject
	 * @return a XpsObject instance representing this object instance.
	 */
	@Override
	public XpsObject convertToXpsObject()
	{
		int tableId = -1;
		if (_tableId!=null){
			// A null table id is sent as -1.
			tableId = _tableId.intValue();
		}
		final XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,
				"",
				"",
				_gkey,
				tableId,
				_pkey,
				"",
				_objectVersion.intValue()
			);
		
		final XpsObject retObj = new XpsObject(metaData, 10);

		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// The service pkey goes through writeDBObjectID and is read back with readDBObjectID. All
		// field order must match initFromXpsObject.
		retObj.writeDBObjectID(_servicePkey);
		retObj.writeLong(_serviceGkey);
		retObj.writeString(_port);
		// The count of non-null elements goes first; initFromXpsObject reads exactly that many
		// weights before the nominal length.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_weightGroup));
		for (XpoWeightGroupWeightGroupElement child : _weightGroup)
		{
			if (child == null)
			{
				continue;
			}
			retObj.writeInt(child._weight);
		}
		retObj.writeInt(_nominalLength);


		return retObj;
	}

	/**
	 * Initializes object instance from a hashmap passed in.
	 * @param inMap hash map containing values that should be initialized.
	 * @param inArrayMap hash map containing array values
	 */
	@Override
	public final void initFromHashMap(@NotNull final Map<String, String> inMap,
										 @NotNull final Map<String, ArrayList<String>> inArrayMap)
	{
		final String emptyString = "";
		String value;

		// Install default values and header items
		{
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
	
			_servicePkey = 0L;
			_serviceGkey = 0L;
			_port = emptyString;
			// A fresh list each time, so the map path never leaves it null and parsed items do not
			// append to an older list.
			_weightGroup = new ArrayList<>();
			_nominalLength = 0L;
		}

		// Check entity and install actual values
		value = inMap.get("_servicePkey");
		if(value != null){
			// The service pkey must fit an int here, while the service gkey below accepts the full
			// long range.
			_servicePkey = (long) Integer.parseInt(value);
		}
		value = inMap.get("_serviceGkey");
		if(value != null){
			_serviceGkey = Long.parseLong(value);
		}
		value = inMap.get("_port");
		if(value != null){
			_port = value;
		}
		// each array item is a comma separated list of the element's sub values
	    ArrayList<String> values = inArrayMap.get("_weightGroup");
		// A missing array key leaves the empty list installed above.
		if (values != null)
		{
			String itemValue;
			for(Iterator<String> it = values.iterator(); it.hasNext(); ){
				itemValue = it.next();
				final String[] subValues = itemValue.split(",");
				final int subLength = subValues.length;
				int subIndex = -1;
				XpoWeightGroupWeightGroupElement child = new XpoWeightGroupWeightGroupElement();
				// Only the first sub value is used, e.g. "12,7" gives weight 12. An empty item, or
				// one starting with a comma, throws NumberFormatException.
				child._weight = (++subIndex<subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
				_weightGroup.add(child);
			}
		}
		value = inMap.get("_nominalLength");
		if(value != null){
			_nominalLength = (long) Integer.parseInt(value);
		}

	}

	/**
	 * Initializes object instance from a XpsObject passed in.
	 * @param inObj binary data packet containing object data
	 */
	@Override
	public final void initFromXpsObject(@NotNull final XpsObject inObj)
	{
		// Init from XpsObjectMetadata
		final IXpsObjectReader reader;
		reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoWeightGroup", inObj.meta(), reader,
				ENTITY_SCHEMA_MAJOR_VERSION,
				ENTITY_SCHEMA_MINOR_VERSION);

		_servicePkey = reader.readDBObjectID();
		_serviceGkey = reader.readLongObject();
		_port = reader.readString();
		final int numWeightGroup = reader.readInt();
		// Starts a new list, so re-reading a packet replaces the weights instead of adding to
		// them.
		_weightGroup = new ArrayList<>();
		for (int i = 0; i<numWeightGroup; i++){
			XpoWeightGroupWeightGroupElement child = new XpoWeightGroupWeightGroupElement();
			child._weight = reader.readIntObject();
			_weightGroup.add(child);
		}
		_nominalLength = reader.readIntObject();

	}


	//-----
	// Diff reporting connectors
	//-----
	@Override
	public boolean reportDifferences(
			@NotNull  AbstractXpsCacheObject              inOther,
			@NotNull  List<List<String>>                  inDiffReport,
			@NotNull  List<String>                        inMatches,
			          boolean                             inAllowCustomDifferences)
	{
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

    	final XpoWeightGroup other = (XpoWeightGroup) inOther;
		// reportDiff runs before the ||, so every field is reported even after an earlier
		// difference was found.
		isDifferent = reportDiff("ServicePkey", _servicePkey, other._servicePkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("ServiceGkey", _serviceGkey, other._serviceGkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Port", _port, other._port, inDiffReport, inMatches) || isDifferent;
		// The weight list is handed to reportDiff as a whole rather than element by element.
		isDifferent = reportDiff("WeightGroup", _weightGroup, other._weightGroup, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("NominalLength", _nominalLength, other._nominalLength, inDiffReport, inMatches) || isDifferent;
		if (isDifferent) {
			// The entity name is added only to label a differing pair; it does not affect the
			// result.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}

	public static class XpoWeightGroupWeightGroupElement extends DiffableXpoSubObject {
		Long _weight;

        @Override
        public @NotNull String getSummaryString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            // A weight of 12 gives {"12",}, and a null weight gives {"null",}.
            sb.append("\"" + _weight + "\",");
            sb.append("}");
            return sb.toString();
        }
    }
}
