/*
 * Holds a user record as a cache object and moves it between a string map, a binary XpsObject and
 * a field-by-field diff report. register() installs a factory under code 29, and the XpsObject
 * constructor simply hands the packet to initFromXpsObject. convertToXpsObject writes the two
 * schema version shorts and then nine fields in a fixed order, and initFromXpsObject reads the
 * same fields back in that order after passing the reader to the base metadata step. The crypt
 * password and salt are read only when the minor version is 2 or more. initFromHashMap needs the
 * four header keys and falls back to a default for any missing field.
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
 * Java class for User
 *
 */
@SuppressWarnings("unused")
public class XpoUser extends AbstractXpsCacheObject
{
	//-----
	// Typed entity fields
	//-----

	public               Long                   _groupId;
	public               Long                   _userType;
	public               String                 _ipAddress;
	public               Date                   _lastChangePassword;
	public               Date                   _lastLogin;
	public               String                 _name;
	public               String                 _password;
	public               String                 _cryptPassword;
	public               String                 _salt;

	private static final int     ENTITY_SCHEMA_MAJOR_VERSION = 1;      // Update version if output format changes
	private static final int     ENTITY_SCHEMA_MINOR_VERSION = 2;

	//-----
	// Column names of the entity fields
	//-----
	protected static final String COLUMN_NAME_GroupId = "GroupId";
	protected static final String COLUMN_NAME_UserType = "UserType";
	protected static final String COLUMN_NAME_IpAddress = "IpAddress";
	protected static final String COLUMN_NAME_LastChangePassword = "LastChangePassword";
	protected static final String COLUMN_NAME_LastLogin = "LastLogin";
	protected static final String COLUMN_NAME_Name = "Name";
	protected static final String COLUMN_NAME_Password = "Password";
	protected static final String COLUMN_NAME_CryptPassword = "CryptPassword";
	protected static final String COLUMN_NAME_Salt = "Salt";

	/**
	 * Static registration with cache logic
	 */
	public static void register()
	{
		// The factory returns a blank instance whose entity fields are all null until one of the
		// init methods fills them.
		AbstractXpsCacheObject.registerXpoFactory(29, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoUser();
			}
		});
	}

	/**
	 * Constructor
	 *
	 */
	public XpoUser()
	{ }

	/**
	 * Constructor
	 * Deserialize from a XpsObject.
	 *
	 * @param inObj binary packet containing object data
	 */
	public XpoUser(@NotNull final XpsObject inObj)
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
		// A null _tableId becomes -1 so the metadata still gets an int, but _objectVersion has no
		// such guard and must be set before this call.
		int tableId = -1;
		if (_tableId!=null){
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

		// Both Long fields go out through writeInt and come back through readIntObject, so the
		// write and the read must keep the same width and position.
		retObj.writeInt(_groupId);
		retObj.writeInt(_userType);
		retObj.writeString(_ipAddress);
		// This sequence of writes is the record layout that initFromXpsObject reads back. A new
		// field has to be added at the same point in both methods, together with a higher minor
		// version.
		retObj.writeUTC(_lastChangePassword);
		retObj.writeUTC(_lastLogin);
		retObj.writeString(_name);
		retObj.writeString(_password);
		retObj.writeString(_cryptPassword);
		retObj.writeString(_salt);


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
			// The header keys are mandatory: Long.parseLong throws NumberFormatException on a null
			// or non-numeric value, so a map without them fails before any entity field is set.
			_gkey = Long.parseLong(inMap.get("_gkey"));
			_pkey = Long.parseLong(inMap.get("_pkey"));
			_tableId = Long.parseLong(inMap.get("_tableId"));
			_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
			// The schema versions are stamped from this class's constants rather than taken from
			// the map.
			_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
			_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
	
			_groupId = 0L;
			_userType = 0L;
			_ipAddress = emptyString;
			_lastChangePassword = BentoInstant.parseStringToDate(null);
			_lastLogin = BentoInstant.parseStringToDate(null);
			_name = emptyString;
			_password = emptyString;
		}

		// Check entity and install actual values
		value = inMap.get("_groupId");
		if(value != null){
			// The value is parsed as an int and then widened, so "3000000000" throws
			// NumberFormatException even though the field is a Long.
			_groupId = (long) Integer.parseInt(value);
		}
		value = inMap.get("_userType");
		if(value != null){
			_userType = (long) Integer.parseInt(value);
		}
		value = inMap.get("_ipAddress");
		if(value != null){
			_ipAddress = value;
		}
		value = inMap.get("_lastChangePassword");
		if(value != null){
			_lastChangePassword = BentoInstant.parseStringToDate(value);
		}
		value = inMap.get("_lastLogin");
		if(value != null){
			_lastLogin = BentoInstant.parseStringToDate(value);
		}
		value = inMap.get("_name");
		if(value != null){
			_name = value;
		}
		value = inMap.get("_password");
		if(value != null){
			_password = value;
		}
		// crypt password fields may be added.
		_cryptPassword = emptyString;
		_salt = emptyString;
		// When the _cryptPassword or _salt key is missing, the field keeps the empty string set
		// just above, which matches what initFromXpsObject gives records older than minor version
		// 2.
		value = inMap.get("_cryptPassword");
		if(value != null){
			_cryptPassword = value;
		}
		value = inMap.get("_salt");
		if(value != null){
			_salt = value;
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
		super.initFromXpsObjectMetadata("XpoUser", inObj.meta(), reader,
				ENTITY_SCHEMA_MAJOR_VERSION,
				ENTITY_SCHEMA_MINOR_VERSION);

		// Each read mirrors one write in convertToXpsObject. Reading out of order would shift
		// every later field onto the wrong bytes.
		_groupId = reader.readIntObject();
		_userType = reader.readIntObject();
		_ipAddress = reader.readString();
		_lastChangePassword = reader.readUTC();
		_lastLogin = reader.readUTC();
		_name = reader.readString();
		_password = reader.readString();
		// crypt password fields are only present from schema minor version 2 on
		if (_schemaMinorVersion < 2) {
			// With _schemaMinorVersion below 2 the crypt fields are not read from the packet at
			// all. They are set to empty strings so that diffs and later serialization still see
			// non-null values.
			_cryptPassword = "";
			_salt = "";
		} else {
			_cryptPassword = reader.readString();
			_salt = reader.readString();
		}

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
		// Each reportDiff call sits to the left of the ||, so it always runs. Every differing
		// field is recorded, not just the first one found.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

    	// The cast throws ClassCastException if inOther is a different cache object type.
    	final XpoUser other = (XpoUser) inOther;
		isDifferent = reportDiff("GroupId", _groupId, other._groupId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("UserType", _userType, other._userType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("IpAddress", _ipAddress, other._ipAddress, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("LastChangePassword", _lastChangePassword, other._lastChangePassword, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("LastLogin", _lastLogin, other._lastLogin, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Name", _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Password", _password, other._password, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("CryptPassword", _cryptPassword, other._cryptPassword, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("Salt", _salt, other._salt, inDiffReport, inMatches) || isDifferent;
		// The entity name is added to the report only when something differed, and its own result
		// does not change the return value.
		if (isDifferent) {
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}


}
