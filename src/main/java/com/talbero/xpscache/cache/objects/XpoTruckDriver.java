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
 * Java class for Truck Driver
 *
 */
@SuppressWarnings("unused")
public class XpoTruckDriver extends AbstractXpsCacheObject
{
	//-----
	// Typed entity fields
	//-----

	public               String                 _id;
	public               String                 _card;
	public               String                 _name;
	public               String                 _license;
	public               String                 _company;

	private static final int     ENTITY_SCHEMA_MAJOR_VERSION = 1;      // Update version if output format changes
	private static final int     ENTITY_SCHEMA_MINOR_VERSION = 1;

	//-----
	// Column names of the entity fields
	//-----
	protected static final String COLUMN_NAME_Id = "Id";
	protected static final String COLUMN_NAME_Card = "Card";
	protected static final String COLUMN_NAME_Name = "Name";
	protected static final String COLUMN_NAME_License = "License";
	protected static final String COLUMN_NAME_Company = "Company";

	/**
	 * Static registration with cache logic
	 */
	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(55, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				// Returns an empty instance; callers must fill it through one of the init methods.
				return new XpoTruckDriver();
			}
		});
	}

	/**
	 * Constructor
	 *
	 */
	public XpoTruckDriver()
	{ }

	/**
	 * Constructor
	 * Deserialize from a XpsObject.
	 *
	 * @param inObj binary packet containing object data
	 */
	public XpoTruckDriver(@NotNull final XpsObject inObj)
	{
		super();
		// initFromXpsObject is final, so a subclass cannot replace it while this constructor runs.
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

		// The two version shorts come before any field. Bump the major version if the field layout
		// below changes.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// Field order must match the read order in initFromXpsObject, because the reader takes
		// strings by position only.
		retObj.writeString(_id);
		retObj.writeString(_card);
		retObj.writeString(_name);
		retObj.writeString(_license);
		retObj.writeString(_company);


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
			// Header keys are required. A missing or non-numeric value makes Long.parseLong throw
			// NumberFormatException.
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			// The map carries no stored schema version, so the current constants are recorded.
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
	
			// Defaults go in first, so any key absent from the map leaves an empty string rather
			// than null.
			_id = emptyString;
			_card = emptyString;
			_name = emptyString;
			_license = emptyString;
			_company = emptyString;
		}

		// Check entity and install actual values
		value = inMap.get("_id");
		if(value != null){
			_id = value;
		}
		value = inMap.get("_card");
		if(value != null){
			_card = value;
		}
		value = inMap.get("_name");
		if(value != null){
			_name = value;
		}
		value = inMap.get("_license");
		if(value != null){
			_license = value;
		}
		value = inMap.get("_company");
		if(value != null){
			_company = value;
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
		super.initFromXpsObjectMetadata("XpoTruckDriver", inObj.meta(), reader,
				ENTITY_SCHEMA_MAJOR_VERSION,
				ENTITY_SCHEMA_MINOR_VERSION);

		_id = reader.readString();
		_card = reader.readString();
		_name = reader.readString();
		_license = reader.readString();
		_company = reader.readString();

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

    	// Throws ClassCastException if the other object is a different cache class.
    	final XpoTruckDriver other = (XpoTruckDriver) inOther;
		// reportDiff runs before the ||, so every field is reported even after an earlier
		// difference was found.
		isDifferent = reportDiff("Id", _id, other._id, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Card", _card, other._card, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Name", _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("License", _license, other._license, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Company", _company, other._company, inDiffReport, inMatches) || isDifferent;
		if (isDifferent) {
			// The entity name is added only to label a differing pair; it does not affect the
			// result.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}


}
