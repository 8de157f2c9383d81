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
 * Java class for Validation Configuration
 *
 */
@SuppressWarnings("unused")
public class XpoValidationConfig extends AbstractXpsCacheObject
{
	//-----
	// Typed entity fields
	//-----

	public               Boolean                _enabled;
	public               Long                   _groupId;
	public               Boolean                _override;
	public               String                 _validationCode;

	private static final int     ENTITY_SCHEMA_MAJOR_VERSION = 1;      // Update version if output format changes
	private static final int     ENTITY_SCHEMA_MINOR_VERSION = 1;

	//-----
	// Column names of the entity fields
	//-----
	protected static final String COLUMN_NAME_Enabled = "Enabled";
	protected static final String COLUMN_NAME_GroupId = "GroupId";
	protected static final String COLUMN_NAME_Override = "Override";
	protected static final String COLUMN_NAME_ValidationCode = "ValidationCode";

	/**
	 * Static registration with cache logic
	 */
	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(118, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoValidationConfig();
			}
		});
	}

	/**
	 * Constructor
	 *
	 */
	public XpoValidationConfig()
	{ }

	/**
	 * Constructor
	 * Deserialize from a XpsObject.
	 *
	 * @param inObj binary packet containing object data
	 */
	public XpoValidationConfig(@NotNull final XpsObject inObj)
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

		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// Booleans are written as objects and read back with readBooleanObject. The order must
		// match initFromXpsObject.
		retObj.writeBoolean(_enabled);
		retObj.writeInt(_groupId);
		retObj.writeBoolean(_override);
		retObj.writeString(_validationCode);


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
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
	
			// Defaults go in first, so absent keys leave false, zero or an empty string rather
			// than null.
			_enabled = false;
			_groupId = 0L;
			_override = false;
			_validationCode = emptyString;
		}

		// Check entity and install actual values
		value = inMap.get("_enabled");
		if(value != null){
			// Only "true", in any letter case, gives true. Any other text gives false rather than
			// an error.
			_enabled = Boolean.parseBoolean(value);
		}
		value = inMap.get("_groupId");
		if(value != null){
			// Values outside the int range throw NumberFormatException, matching the int the field
			// is written as.
			_groupId = (long) Integer.parseInt(value);
		}
		value = inMap.get("_override");
		if(value != null){
			_override = Boolean.parseBoolean(value);
		}
		value = inMap.get("_validationCode");
		if(value != null){
			_validationCode = value;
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
		super.initFromXpsObjectMetadata("XpoValidationConfig", inObj.meta(), reader,
				ENTITY_SCHEMA_MAJOR_VERSION,
				ENTITY_SCHEMA_MINOR_VERSION);

		_enabled = reader.readBooleanObject();
		_groupId = reader.readIntObject();
		_override = reader.readBooleanObject();
		_validationCode = reader.readString();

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

    	final XpoValidationConfig other = (XpoValidationConfig) inOther;
		// reportDiff runs before the ||, so every field is reported even after an earlier
		// difference was found.
		isDifferent = reportDiff("Enabled", _enabled, other._enabled, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("GroupId", _groupId, other._groupId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Override", _override, other._override, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("ValidationCode", _validationCode, other._validationCode, inDiffReport, inMatches) || isDifferent;
		if (isDifferent) {
			// The entity name is added only to label a differing pair; it does not affect the
			// result.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}


}
