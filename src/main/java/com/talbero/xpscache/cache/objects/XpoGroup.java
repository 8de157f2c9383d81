/*
 * Holds one cached group record and moves it between three forms: a flat string map, a binary
 * XpsObject, and a field-by-field difference report against another record. register() ties
 * factory id 30 to a blank instance that initFromHashMap then fills, while the XpsObject
 * constructor decodes itself at once through initFromXpsObject. convertToXpsObject writes two
 * schema-version shorts, then type, name, a privilege count with code/privilege/locked triples,
 * last change, stevedore name and line operators, and initFromXpsObject reads the fields back in
 * that same order after the base-class metadata step.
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

public class XpoGroup extends AbstractXpsCacheObject
{
	public XpoGroup()
	{
	}

	/**
	 * Decodes the given object right away, so every field is set by the time construction returns.
	 */
	public XpoGroup(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public Long  _type;
	public String  _name;
	public List<XpoGroupPrivilegesElement>  _privileges;
	public Date  _lastChange;
	public String  _stevedoreName;
	public String  _lineOperators;

	/**
	 * Written as the first two shorts of each serialized record and passed to the metadata reader,
	 * and also stamped onto records built from a map.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
	
	protected static final String COLUMN_NAME_Type = "Type";
	protected static final String COLUMN_NAME_Name = "Name";
	protected static final String COLUMN_NAME_Privileges = "Privileges";
	protected static final String COLUMN_NAME_LastChange = "LastChange";
	protected static final String COLUMN_NAME_StevedoreName = "StevedoreName";
	protected static final String COLUMN_NAME_LineOperators = "LineOperators";

	public static void register()
	{
		// Id 30 selects this class when an instance is built from a factory id; the factory
		// returns an empty object that still needs one of the init methods.
		AbstractXpsCacheObject.registerXpoFactory(30, new AbstractXpsCacheObject.IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoGroup();
			}
		});
	}

	@Override
	public XpsObject convertToXpsObject()
	{
		// A missing table id is written as -1 instead of failing, but gkey, pkey and objectVersion
		// are unboxed with no guard, so they must be set before conversion.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeInt(_type);
		retObj.writeString(_name);
		// initFromXpsObject loops exactly this many times, so the count must match the number of
		// triples written below.
		retObj.writeInt(XpsObject.getNonNullCollectionSize(_privileges));
		for (XpoGroupPrivilegesElement child : _privileges)
		{
		    if (child != null)
		    {
		        retObj.writeString(child._code);
		        retObj.writeInt(child._privilege);
		        retObj.writeBoolean(child._locked);
		    }
		}
		retObj.writeUTC(_lastChange);
		retObj.writeString(_stevedoreName);
		retObj.writeString(_lineOperators);
		return retObj;
	}

	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		final String emptyString = "";

		// The four key fields are required: a missing or non-numeric value makes Long.parseLong
		// throw NumberFormatException, leaving the object partly filled.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		// Map input carries no version of its own, so the current schema version is stamped on.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Defaults are set first so that any key absent from the map leaves a defined value
		// instead of null.
		_type = 0l;
		_name = emptyString;
		_privileges = new ArrayList<>();
		_lastChange = BentoInstant.parseStringToDate(null);
		_stevedoreName = emptyString;
		_lineOperators = emptyString;

		String value;
		
		value = inMap.get("_type");
		if (null != value)
		{
			// Parsed as an int and then widened, so a value outside int range, such as 3000000000,
			// throws instead of being stored.
			_type = (long)Integer.parseInt(value);
		}
		
		value = inMap.get("_name");
		if (null != value)
		{
			_name = value;
		}
		
		ArrayList<String> values = inArrayMap.get("_privileges");
		if (values != null)
		{
			int subIndex;
			int subLength = values.size();
			XpoGroupPrivilegesElement child;
			String[] subValues;
		
			// each entry is a comma-separated "code,privilege,locked" tuple
			for (String itemValue : values)
			{
				subValues = itemValue.split(",");
				subIndex = -1;
				subLength = subValues.length;
				child = new XpoGroupPrivilegesElement();
			
				// The pre-incremented index fills missing trailing parts with defaults: "X,5"
				// gives code X, privilege 5, locked false, and "X" alone gives privilege 0. Parts
				// past the third are ignored, and because split drops trailing empty strings,
				// "X,5," behaves like "X,5".
				child._code = ++subIndex < subLength ? subValues[subIndex] : emptyString;
				child._privilege = ++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0l);
				child._locked = ++subIndex < subLength ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
				_privileges.add(child);
			}
		}
	
		value = inMap.get("_lastChange");
		if (null != value)
		{
			_lastChange = BentoInstant.parseStringToDate(value);
		}
		
		value = inMap.get("_stevedoreName");
		if (null != value)
		{
			_stevedoreName = value;
		}
		
		value = inMap.get("_lineOperators");
		if (null != value)
		{
			_lineOperators = value;
		}
	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoGroup", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		// Each read must follow the write order in convertToXpsObject, since a single mismatch
		// shifts every later read.
		_type = reader.readIntObject();
		_name = reader.readString();
		XpoGroupPrivilegesElement child;
		// The count comes from the stream, and each pass consumes one code/privilege/locked
		// triple.
		int numPrivileges = reader.readInt();	
		_privileges = new ArrayList<>();
		for (int i = 0; i < numPrivileges; i++)
		{
			child = new XpoGroupPrivilegesElement();
			child._code = reader.readString();
			child._privilege = reader.readIntObject();
			child._locked = reader.readBooleanObject();
			_privileges.add(child);
		}
		_lastChange = reader.readUTC();
		_stevedoreName = reader.readString();
		_lineOperators = reader.readString();
	}
	
	/**
	 * One privilege entry of a group, built only by the two init methods of the enclosing class,
	 * which set its package-private fields directly.
	 */
	public static class XpoGroupPrivilegesElement extends AbstractXpsCacheObject.DiffableXpoSubObject
	{
		String  _code;
		Long  _privilege;
		Boolean  _locked;

		/**
		 * Renders the three fields as quoted values with a comma after each, e.g.
		 * {"X","5","false",}; a null field prints as "null".
		 */
		@Override
		@NotNull
		public String getSummaryString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"" + _code + "\",");
			sb.append("\"" + _privilege + "\",");
			sb.append("\"" + _locked + "\",");
			sb.append("}");
			
			return sb.toString();
		}
	}
	
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{	
		// Header comparison runs first; each field call sits before "|| isDifferent" so it is
		// always evaluated and every field gets reported, even after an earlier difference.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		
		// The cast assumes the other record is also an XpoGroup; any other subclass throws
		// ClassCastException here.
		XpoGroup other = (XpoGroup) inOther;
		
		isDifferent = reportDiff(COLUMN_NAME_Type, _type, other._type, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Privileges, _privileges, other._privileges, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastChange, _lastChange, other._lastChange, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_StevedoreName, _stevedoreName, other._stevedoreName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LineOperators, _lineOperators, other._lineOperators, inDiffReport, inMatches) || isDifferent;
		
		// The entity name is added to the report only when something differed, and its own result
		// does not change the return value.
		if (isDifferent)
		{
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}
	
}
