/*
 * Holds one user record in the cache (a name, user id, password and list of program names) and
 * moves it between a binary XpsObject, a string map and a field-by-field comparison.
 * initFromXpsObject and convertToXpsObject read and write the four fields in the same order under
 * schema version 1.1, and initFromHashMap fills them from a string map plus a separate map of
 * lists.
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

public class XpoEcUser extends AbstractXpsCacheObject
{
	// Register the XPO factory
	public static void register()
	{
		// Binds the number 57 to a factory that builds an empty XpoEcUser for a later init call.
		AbstractXpsCacheObject.registerXpoFactory(
			57,
			new IXpoFactory()
			{
				@Override
				public AbstractXpsCacheObject newXpo()
				{
					return new XpoEcUser();
				}
			});
	}

	// Constructor
	public XpoEcUser()
	{
	}

	// Constructor that initializes from XPS object
	public XpoEcUser(@NotNull XpsObject inObj)
	{
		// inObj must hold a stream in the layout convertToXpsObject writes.
		initFromXpsObject(inObj);
	}

	// Convert object to XpsObject.
	public XpsObject convertToXpsObject()
	{
		// A null _tableId goes into the metadata as -1; _objectVersion must be non-null because it
		// is unboxed below.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}

		XpsObjectMetadata metaData = new XpsObjectMetadata(
			Originator.UNKNOWN,
			"",
			"",
			_gkey,
			tableId,
			_pkey,
			"",
			_objectVersion.intValue());

		XpsObject retObj = new XpsObject(metaData, 10);

		// The order of these writes must match the reads in initFromXpsObject; the program names
		// go last as one string array.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeString(_name);
		retObj.writeString(_userId);
		retObj.writeString(_password);
		retObj.writeStringArray(_programNames);

		return retObj;
	}

	// Initialize object from Hash Map
	public final void initFromHashMap(
		@NotNull Map<String, String> inMap,
		@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// These four header keys must be present and numeric, or Long.parseLong throws
		// NumberFormatException.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		_name = "";
		_userId = "";
		_password = "";
		// Unlike the strings, the program names default to null rather than an empty array when
		// the list map has no entry.
		_programNames = null;

		String value;

		value = inMap.get("_name");
		if (value != null)
		{
			_name = value;
		}

		value = inMap.get("_userId");
		if (value != null)
		{
			_userId = value;
		}

		value = inMap.get("_password");
		if (value != null)
		{
			_password = value;
		}

		// Program names come from the list map, not the string map; the list is copied into a new
		// array of the same size, so a three-element list gives a three-element array.
		ArrayList<String> programNames = inArrayMap.get("_programNames");
		if (programNames != null)
		{
			_programNames = programNames.toArray(new String[programNames.size()]);
		}
	}

	// Initialize object from XPS object
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoEcUser", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// Minor version 1 has no version branches, so every field is read unconditionally in write
		// order.
		_name = reader.readString();
		_userId = reader.readString();
		_password = reader.readString();
		_programNames = reader.readStringArray();
	}

	// Compare this object to another object and report differences
	public boolean reportDifferences(
		@NotNull AbstractXpsCacheObject inOther,
		@NotNull List<List<String>> inDiffReport,
		@NotNull List<String> inMatches,
		boolean inAllowCustomDifferences)
	{
		// inOther must be an XpoEcUser or the cast throws; reportDiff runs before each || so every
		// field is reported even after a difference is found.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		XpoEcUser other = (XpoEcUser) inOther;

		isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UserId, _userId, other._userId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Password, _password, other._password, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ProgramNames, _programNames, other._programNames, inDiffReport, inMatches) || isDifferent;

		// Also report the entity name when anything differs
		if (isDifferent == true)
		{
			// The entity name is reported only as context when something differs; its result does
			// not affect the return value.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return(isDifferent);
	}

	// The XPS schema major and minor version numbers for this object
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	/**
	 * Sent as the version in every converted stream; a new field would need a higher minor version
	 * and a guarded read in initFromXpsObject.
	 */
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;

	// The fields in this object that are imported from the XPS object
	public String _name;
	public String _userId;
	public String _password;
	public String[] _programNames;

	// Column names
	protected static final String COLUMN_NAME_Name = "Name";
	/**
	 * Labels for the difference report, one per compared field.
	 */
	protected static final String COLUMN_NAME_UserId = "UserId";
	protected static final String COLUMN_NAME_Password = "Password";
	protected static final String COLUMN_NAME_ProgramNames = "ProgramNames";
}
