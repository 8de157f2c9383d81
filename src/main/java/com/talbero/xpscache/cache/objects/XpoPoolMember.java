/*
 * Converts one cache record that links a pool key, a _lineOp string, two allow flags and a list of
 * equipment types between a binary XpsObject, a map of strings and a column diff. register adds a
 * factory under key 119. convertToXpsObject writes the fields after two version shorts, and
 * initFromXpsObject reads them back in that order. initFromHashMap sets defaults and then
 * overwrites them from any keys present, and reportDifferences checks the header and then each
 * column.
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

public class XpoPoolMember extends AbstractXpsCacheObject
{
	public Long _poolGkey;
	public String _lineOp;
	public Boolean _allowChassis;
	public Boolean _allowContainer;
	/**
	 * Written and read as one string array; initFromHashMap needs its list key to be present.
	 */
	public String[] _equipTypes;

	private static final int ENTITY_SCHEMA_MAJOR_VERSION			= 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION			= 1;
	protected static final String COLUMN_NAME_PoolGkey			= "PoolGkey";
	protected static final String COLUMN_NAME_LineOp			= "LineOp";
	protected static final String COLUMN_NAME_AllowChassis			= "AllowChassis";
	protected static final String COLUMN_NAME_AllowContainer			= "AllowContainer";
	protected static final String COLUMN_NAME_EquipTypes			= "EquipTypes";

	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(119,
				new IXpoFactory()
				{
					public AbstractXpsCacheObject newXpo()
					{
						return new XpoPoolMember();
					}
				});
	}

	public XpoPoolMember()
	{
	}

	public XpoPoolMember(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public XpsObject convertToXpsObject()
	{
		// A null _tableId becomes -1 and 12 stays 12; _objectVersion is unboxed without a check,
		// so it must be set.
		int tid = -1;
		if (_tableId != null)
		{
			tid = _tableId.intValue();
		}
		XpsObjectMetadata md = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tid, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(md, 10);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		// Five fields follow the two version shorts in a fixed order that initFromXpsObject
		// mirrors; adding a write here without the matching read misaligns every later value.
		retObj.writeLong(_poolGkey);
		retObj.writeString(_lineOp);
		retObj.writeBoolean(_allowChassis);
		retObj.writeBoolean(_allowContainer);
		retObj.writeStringArray(_equipTypes);
		return retObj;
	}

	public final void initFromHashMap(
			@NotNull Map<String, String> inMap,
			@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// The header keys are required; a missing one makes Long.parseLong(null) throw
		// NumberFormatException.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Defaults are set before the map is read, so absent keys give 0, an empty string or false
		// instead of null.
		_poolGkey = 0L;
		_lineOp = "";
		_allowChassis = false;
		_allowContainer = false;
		_equipTypes = null;
		String strVal = inMap.get("_poolGkey");
		if (strVal != null)
		{
			_poolGkey = Long.parseLong(strVal);
		}
		strVal = inMap.get("_lineOp");
		if (strVal != null)
		{
			_lineOp = strVal;
		}
		strVal = inMap.get("_allowChassis");
		if (strVal != null)
		{
			// Boolean.parseBoolean accepts "true" in any letter case; "yes", "1" or any other text
			// gives false rather than an error.
			_allowChassis = Boolean.parseBoolean(strVal);
		}
		strVal = inMap.get("_allowContainer");
		if (strVal != null)
		{
			_allowContainer = Boolean.parseBoolean(strVal);
		}
		// The "_equipTypes" list has no default: if the key is missing, get returns null and this
		// line throws NullPointerException; an empty list gives a zero-length array.
		_equipTypes = inArrayMap.get("_equipTypes").toArray(new String[inArrayMap.get("_equipTypes").size()]);
	}

	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader r = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoPoolMember", inObj.meta(), r, ENTITY_SCHEMA_MINOR_VERSION, ENTITY_SCHEMA_MAJOR_VERSION);
		// The read order matches convertToXpsObject exactly: a long, a string, two booleans, then
		// a string array.
		_poolGkey = r.readLongObject();
		_lineOp = r.readString();
		_allowChassis = r.readBooleanObject();
		_allowContainer = r.readBooleanObject();
		_equipTypes = r.readStringArray();
	}

	public boolean reportDifferences(
			@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches,
			boolean inAllowCustomDifferences)
	{
		boolean isDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoPoolMember other = (XpoPoolMember) inOther;
		// Each comparison runs before the ||, so every column is reported even after a difference;
		// the flag only records whether any column differed.
		isDiff = reportDiff(COLUMN_NAME_PoolGkey, _poolGkey, other._poolGkey, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_LineOp, _lineOp, other._lineOp, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_AllowChassis, _allowChassis, other._allowChassis, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_AllowContainer, _allowContainer, other._allowContainer, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_EquipTypes, _equipTypes, other._equipTypes, inDiffReport, inMatches) || isDiff;
		// The entity name joins the report only when something differed.
		if (isDiff)
		{			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDiff;
	}
}
