/*
 * Holds a cached record of three strings, first, second and final, and moves it between a flat
 * string map, a binary XpsObject and a difference report against another record of the same class.
 * register() binds factory id 21 to a blank instance that initFromHashMap fills, while the
 * XpsObject constructor decodes at once through initFromXpsObject. Serialization writes two
 * schema-version shorts and then the three strings, and initFromXpsObject reads the strings back
 * in that same order after the base-class metadata step.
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

public class XpoGroupDestinationMapping extends AbstractXpsCacheObject
{
	public XpoGroupDestinationMapping()
	{
	}

	public XpoGroupDestinationMapping(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public String  _first;
	public String  _second;
	public String  _final;

	/**
	 * Written ahead of the fields in each serialized record, handed to the metadata reader, and
	 * stamped onto records built from a map.
	 */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
	
	protected static final String COLUMN_NAME_First = "First";
	protected static final String COLUMN_NAME_Second = "Second";
	protected static final String COLUMN_NAME_Final = "Final";

	public static void register()
	{
		// The returned instance is empty until initFromHashMap or initFromXpsObject fills it.
		AbstractXpsCacheObject.registerXpoFactory(21, new AbstractXpsCacheObject.IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoGroupDestinationMapping();
			}
		});
	}

	@Override
	public XpsObject convertToXpsObject()
	{
		// A null table id becomes -1 in the metadata; gkey, pkey and objectVersion have no such
		// fallback and must be non-null.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeString( _first );
		retObj.writeString( _second );
		retObj.writeString( _final );
		return retObj;
	}

	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		final String emptyString = "";

		// Missing or non-numeric key values make Long.parseLong throw NumberFormatException before
		// any string field is touched.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// An absent key leaves its field as an empty string rather than null.
		_first = emptyString;
		_second = emptyString;
		_final = emptyString;

		String value;
		
		value = inMap.get("_first");
		if (null != value)
		{
			_first = value;
		}
		
		value = inMap.get("_second");
		if (null != value)
		{
			_second = value;
		}
		
		value = inMap.get("_final");
		if (null != value)
		{
			_final = value;
		}
	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		// The strings are read in the order convertToXpsObject writes them, so reordering one side
		// without the other swaps values.
		super.initFromXpsObjectMetadata("XpoGroupDestinationMapping", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		_first = reader.readString();
		_second = reader.readString();
		_final = reader.readString();
	}
	
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{	
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		
		XpoGroupDestinationMapping other = (XpoGroupDestinationMapping) inOther;
		
		// Each call comes before "|| isDifferent" so it always runs and every field is reported.
		isDifferent = reportDiff(COLUMN_NAME_First, _first, other._first, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Second, _second, other._second, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Final, _final, other._final, inDiffReport, inMatches) || isDifferent;
		
		// The entity name is only reported once a difference exists, and does not affect the
		// result.
		if (isDifferent)
		{
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}
	
}
