/*
 * Converts one cache record with an id, a name and a list of equipment ids between a binary
 * XpsObject, a map of strings and a column-by-column diff. register adds a factory under key 73.
 * convertToXpsObject writes the fields after the header, and initFromXpsObject reads them in the
 * same order. initFromHashMap builds the fields from single strings and from string lists.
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

public class XpoPoolEquipment extends AbstractXpsCacheObject
{
	public String _id;
	public String _name;
	public String[] _equipIds;

	private static final int ENTITY_SCHEMA_MAJOR_VERSION			= 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION			= 1;
	protected static final String COLUMN_NAME_Id			= "Id";
	protected static final String COLUMN_NAME_Name			= "Name";
	protected static final String COLUMN_NAME_EquipIds			= "EquipIds";

	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(73,
				new IXpoFactory()
				{
					public AbstractXpsCacheObject newXpo()
					{
						return new XpoPoolEquipment();
					}
				});
	}

	public XpoPoolEquipment()
	{
	}

	public XpoPoolEquipment(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1; _objectVersion has no such fallback and must be
		// non-null, because intValue is called on it.
		int tid = -1;
		if (_tableId != null)
		{
			tid = _tableId.intValue();
		}
		XpsObjectMetadata md = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tid, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(md, 10);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeString(_id);
		retObj.writeString(_name);
		// The array is the last field written, so initFromXpsObject must read it last.
		retObj.writeStringArray(_equipIds);
		return retObj;
	}

	public final void initFromHashMap(
			@NotNull Map<String, String> inMap,
			@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// Each header key must be present and numeric, or Long.parseLong throws
		// NumberFormatException.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// A missing _id or _name key leaves an empty string, not null.
		_id = "";
		_name = "";
		_equipIds = null;
		String strVal = inMap.get("_id");
		if (strVal != null)
		{
			_id = strVal;
		}
		strVal = inMap.get("_name");
		if (strVal != null)
		{
			_name = strVal;
		}
		// Unlike the single-string fields, _equipIds has no fallback: the "_equipIds" list must
		// exist in inArrayMap, or get returns null and this line throws NullPointerException. An
		// empty list gives a zero-length array, and the list ["A","B"] gives a two-element array.
		_equipIds = inArrayMap.get("_equipIds").toArray(new String[inArrayMap.get("_equipIds").size()]);
	}

	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader r = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoPoolEquipment", inObj.meta(), r, ENTITY_SCHEMA_MINOR_VERSION, ENTITY_SCHEMA_MAJOR_VERSION);
		_id = r.readString();
		_name = r.readString();
		_equipIds = r.readStringArray();
	}

	public boolean reportDifferences(
			@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches,
			boolean inAllowCustomDifferences)
	{
		// Each reportDiff runs before the ||, so all three columns are reported even once one of
		// them differs.
		boolean isDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoPoolEquipment other = (XpoPoolEquipment) inOther;
		isDiff = reportDiff(COLUMN_NAME_Id, _id, other._id, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_EquipIds, _equipIds, other._equipIds, inDiffReport, inMatches) || isDiff;
		// The entity name is reported only when the header or a column differs.
		if (isDiff)
		{			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDiff;
	}
}
