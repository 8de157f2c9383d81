/*
 * Holds one menu hot-key record in six public fields and moves it between a string map, a binary
 * XpsObject and a column-by-column comparison with another instance. convertToXpsObject writes the
 * schema version pair and then the fields in a fixed order, and initFromXpsObject reads them back
 * in that order after handing the metadata and reader to the base class, so the two methods must
 * change together. register gives the base class a factory for empty instances under the code 61.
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
 * Cache version of XpoMenuHotKey
 */
public class XpoMenuHotKey extends AbstractXpsCacheObject
{
	public Long _menuNumber;
			// MenuNumber
	public Long _menuItem;
			// MenuItem
	public String _menuName;
			// MenuName
	public String _itemText;
			// ItemText
	public Long _commandId;
			// CommandId
	public Long _assignedControlKey;
			// AssignedControlKey

	private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

	protected static final String COLUMN_NAME_MenuNumber = "MenuNumber";
	protected static final String COLUMN_NAME_MenuItem = "MenuItem";
	protected static final String COLUMN_NAME_MenuName = "MenuName";
	protected static final String COLUMN_NAME_ItemText = "ItemText";
	protected static final String COLUMN_NAME_CommandId = "CommandId";
	protected static final String COLUMN_NAME_AssignedControlKey = "AssignedControlKey";

	public static void register()
	{
		// The factory uses the no-argument constructor, so fields stay null until one of the init
		// methods fills them.
		AbstractXpsCacheObject.registerXpoFactory(61, new AbstractXpsCacheObject.IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo()
			{
				return new XpoMenuHotKey();
			}
		});
	}

	public XpoMenuHotKey() { }

	public XpoMenuHotKey(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	@Override
	public XpsObject convertToXpsObject()
	{
		// A null table id is written as -1 instead of failing on unboxing.
		int tableId = -1;
		if (_tableId != null)
		{
			tableId = _tableId.intValue();
		}

		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",  "",  _gkey,  tableId, _pkey,  "",  _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		// Schema major then minor version:
		// ENTITY_SCHEMA_MAJOR_VERSION and ENTITY_SCHEMA_MINOR_VERSION.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

		// Both sides go purely by position, so this sequence must match the reads in
		// initFromXpsObject one for one.
		retObj.writeInt(_menuNumber);
		retObj.writeInt(_menuItem);
		retObj.writeString(_menuName);
		retObj.writeString(_itemText);
		retObj.writeInt(_commandId);
		retObj.writeInt(_assignedControlKey);

		return retObj;
	}

	/**
	 * Initializes this object from a Map of values. A missing (null) value leaves the field at its default.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		String emptyString = "";

		// These four keys are required: Long.parseLong throws NumberFormatException when a key is
		// missing or not numeric, unlike the optional fields below.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

 		// Schema versions come from this class's constants, never from the map.
 		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
 		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Defaults are set before the lookups so an absent key keeps them; the control key starts
		// at 32, not 0.
		_menuNumber = 0L;
		_menuItem = 0L;
		_menuName = emptyString;
		_itemText = emptyString;
		_commandId = 0L;
		_assignedControlKey = 32L;

		String value = inMap.get("_menuNumber");
		if (value != null)
		{
			// The value is parsed as an int and then widened, so a value past int range such as
			// 3000000000 throws NumberFormatException even though the field is a Long.
			_menuNumber = (long) Integer.parseInt(value);
		}

		value = inMap.get("_menuItem");
		if (value != null)
		{
			_menuItem = (long) Integer.parseInt(value);
		}

		value = inMap.get("_menuName");
		if (value != null)
		{
			_menuName = value;
		}

		value = inMap.get("_itemText");
		if (value != null)
		{
			_itemText = value;
		}

		value = inMap.get("_commandId");
		if (value != null)
		{
			_commandId = (long) Integer.parseInt(value);
		}

		value = inMap.get("_assignedControlKey");
		if (value != null)
		{
			_assignedControlKey = (long) Integer.parseInt(value);
		}

	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();

		super.initFromXpsObjectMetadata("XpoMenuHotKey", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		_menuNumber = reader.readIntObject();
		_menuItem = reader.readIntObject();
		_menuName = reader.readString();
		_itemText = reader.readString();
		_commandId = reader.readIntObject();
		_assignedControlKey = reader.readIntObject();

	}

	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{
		// Check header
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

		// The cast throws ClassCastException when inOther is another cache class, so callers must
		// compare like with like.
		XpoMenuHotKey other = (XpoMenuHotKey) inOther;

		// reportDiff sits left of || so it runs for every column even after a difference is found;
		// with isDifferent first, short-circuiting would drop later columns from the report.
		isDifferent = reportDiff(COLUMN_NAME_MenuNumber, _menuNumber, other._menuNumber, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MenuItem, _menuItem, other._menuItem, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MenuName, _menuName, other._menuName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ItemText, _itemText, other._itemText, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CommandId, _commandId, other._commandId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AssignedControlKey, _assignedControlKey, other._assignedControlKey, inDiffReport, inMatches) || isDifferent;

		if (isDifferent)
		{
			// The entity name is reported only as context for a real difference, and its result
			// does not change the return value.
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}
}
