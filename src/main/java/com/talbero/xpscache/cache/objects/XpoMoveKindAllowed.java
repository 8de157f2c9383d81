/*
 * Holds a bin name and its move-kinds string and converts them between a string map, a binary
 * XpsObject and a column-by-column comparison. convertToXpsObject writes the schema version pair
 * and then both strings, and initFromXpsObject reads them back in that order after the base class
 * handles the metadata, so the two must stay aligned. register supplies the base class with a
 * factory for empty instances under the code 81.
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

/*
 * Cache version of XpoMoveKindAllowed
 */
public class XpoMoveKindAllowed extends AbstractXpsCacheObject
{
	public String _binName;
			// BinName
	public String _moveKinds;
			// MoveKinds

	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	protected static final String COLUMN_NAME_BinName = "BinName";
	protected static final String COLUMN_NAME_MoveKinds = "MoveKinds";

	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(81, new AbstractXpsCacheObject.IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoMoveKindAllowed();
			}
		});
	}

	public XpoMoveKindAllowed() { }

	public XpoMoveKindAllowed(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	@Override
	public XpsObject convertToXpsObject()
	{
		// A null table id is sent as -1 instead of failing on unboxing.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}

		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",  "",  _gkey,  tableId, _pkey,  "",  _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		retObj.writeString(_binName);
		retObj.writeString(_moveKinds);

		return retObj;
	}

	/**
	 * Initializes this object from a Map of values. A missing (null) value leaves the field at its default.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		String emptyString = "";

		// These header keys must be present and numeric or Long.parseLong throws
		// NumberFormatException; the two string fields below are optional.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

 		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
 		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Both strings default to empty, so an absent key yields "" rather than null.
		_binName = emptyString;
		_moveKinds = emptyString;

		String value = inMap.get("_binName");
		if (value != null)
		{
			_binName = value;
		}

		value = inMap.get("_moveKinds");
		if (value != null)
		{
			_moveKinds = value;
		}

	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();

		super.initFromXpsObjectMetadata("XpoMoveKindAllowed", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// Reads must follow the write order in convertToXpsObject, bin name first.
		_binName = reader.readString();
		_moveKinds = reader.readString();

	}

	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{
		// Check header
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// The cast throws ClassCastException if inOther is a different cache class.
		XpoMoveKindAllowed other = (XpoMoveKindAllowed) inOther;

		// reportDiff comes before || so both columns are always checked and reported, even when
		// the header or the first column already differs.
		isDifferent = reportDiff(COLUMN_NAME_BinName, _binName, other._binName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MoveKinds, _moveKinds, other._moveKinds, inDiffReport, inMatches) || isDifferent;

		if (isDifferent)
		{
			// Added only as context for a real difference; its result is not folded into the
			// return value.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}
}
