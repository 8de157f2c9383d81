/*
 * Converts one cache record of three strings, _first, _second and _final, between a binary
 * XpsObject, a map of strings and a column diff. register adds a factory under key 38.
 * convertToXpsObject writes two version shorts and then the three strings. initFromXpsObject reads
 * the strings back in the same order, and initFromHashMap fills them from a map, with empty
 * strings as defaults.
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

public class XpoPriorityCodeMapping extends AbstractXpsCacheObject
{
	public String _first;
	public String _second;
	public String _final;

	private static final int ENTITY_SCHEMA_MAJOR_VERSION			= 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION			= 1;
	protected static final String COLUMN_NAME_First			= "First";
	protected static final String COLUMN_NAME_Second			= "Second";
	protected static final String COLUMN_NAME_Final			= "Final";

	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(38,
				new IXpoFactory()
				{
					public AbstractXpsCacheObject newXpo()
					{
						return new XpoPriorityCodeMapping();
					}
				});
	}

	public XpoPriorityCodeMapping()
	{
	}

	public XpoPriorityCodeMapping(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1; _objectVersion must be non-null, because intValue is
		// called on it.
		int tid = -1;
		if (_tableId != null)
		{
			tid = _tableId.intValue();
		}
		XpsObjectMetadata md = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tid, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(md, 10);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// All three fields are strings, so swapping two writes would not fail at read time but
		// would quietly exchange their values; the order must match initFromXpsObject.
		retObj.writeString(_first);
		retObj.writeString(_second);
		retObj.writeString(_final);
		return retObj;
	}

	public final void initFromHashMap(
			@NotNull Map<String, String> inMap,
			@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// The header keys are mandatory; a missing or non-numeric one throws NumberFormatException
		// and leaves any header fields already assigned in place.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Absent keys leave empty strings, so a map holding only "_first"="A" yields "A", "" and
		// "".
		_first = "";
		_second = "";
		_final = "";
		String strVal = inMap.get("_first");
		if (strVal != null)
		{
			_first = strVal;
		}
		strVal = inMap.get("_second");
		if (strVal != null)
		{
			_second = strVal;
		}
		strVal = inMap.get("_final");
		if (strVal != null)
		{
			_final = strVal;
		}
	}

	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader r = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoPriorityCodeMapping", inObj.meta(), r, ENTITY_SCHEMA_MINOR_VERSION, ENTITY_SCHEMA_MAJOR_VERSION);
		_first = r.readString();
		_second = r.readString();
		_final = r.readString();
	}

	public boolean reportDifferences(
			@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches,
			boolean inAllowCustomDifferences)
	{
		boolean isDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoPriorityCodeMapping other = (XpoPriorityCodeMapping) inOther;
		// reportDiff comes before the ||, so each of the three columns is reported even after an
		// earlier one differs.
		isDiff = reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDiff;
		// The entity name is added only when the header or a column differed.
		if (isDiff)
		{			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDiff;
	}
}
