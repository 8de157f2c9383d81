/*
 * Converts one cache record holding a start time, an end time, a count and a pool reference
 * between three forms: a binary XpsObject, a map of strings, and a column-by-column diff against
 * another instance. register adds a factory for it under key 84. convertToXpsObject writes two
 * version shorts and then the fields, and initFromXpsObject reads the fields back in the same
 * order. initFromHashMap fills the same fields from text, and reportDifferences compares the
 * header and then each column.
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

public class XpoPoolCheCount extends AbstractXpsCacheObject
{
	public Date _startTime;
	public Date _endTime;
	/**
	 * Held as a Long, but initFromHashMap parses it with Integer.parseInt, so text values for it
	 * must fit in an int.
	 */
	public Long _cheCount;
	public Long _poolReference;

	private static final int ENTITY_SCHEMA_MAJOR_VERSION			= 1;
	private static final int ENTITY_SCHEMA_MINOR_VERSION			= 1;
	protected static final String COLUMN_NAME_StartTime			= "StartTime";
	protected static final String COLUMN_NAME_EndTime			= "EndTime";
	protected static final String COLUMN_NAME_CheCount			= "CheCount";
	protected static final String COLUMN_NAME_PoolReference			= "PoolReference";

	public static void register()
	{
		// The factory returns a new empty instance, whose fields stay unset until one of the init
		// methods runs on it.
		AbstractXpsCacheObject.registerXpoFactory(84,
				new IXpoFactory()
				{
					public AbstractXpsCacheObject newXpo()
					{
						return new XpoPoolCheCount();
					}
				});
	}

	public XpoPoolCheCount()
	{
	}

	public XpoPoolCheCount(@NotNull XpsObject inObj)
	{
		initFromXpsObject(inObj);
	}

	public XpsObject convertToXpsObject()
	{
		// A null _tableId is written as -1, while 7 stays 7; _objectVersion is unboxed with no
		// such check, so it must be set or a NullPointerException follows.
		int tid = -1;
		if (_tableId != null)
		{
			tid = _tableId.intValue();
		}
		XpsObjectMetadata md = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tid, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(md, 10);
		// The minor version is written before the major, and the field writes after it must stay
		// in the order initFromXpsObject reads them.
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeUTC(_startTime);
		retObj.writeUTC(_endTime);
		retObj.writeInt(_cheCount);
		retObj.writeDBObjectID(_poolReference);
		return retObj;
	}

	public final void initFromHashMap(
			@NotNull Map<String, String> inMap,
			@NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		// The four header keys are required: a missing key passes null to Long.parseLong, which
		// throws NumberFormatException.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Defaults are set first, so any key absent from the map leaves its field at the default
		// rather than at an earlier value.
		_startTime = BentoInstant.parseStringToDate(null);
		_endTime = BentoInstant.parseStringToDate(null);
		_cheCount = 0L;
		_poolReference = 0L;
		String strVal = inMap.get("_startTime");
		if (strVal != null)
		{
			_startTime = BentoInstant.parseStringToDate(strVal);
		}
		strVal = inMap.get("_endTime");
		if (strVal != null)
		{
			_endTime = BentoInstant.parseStringToDate(strVal);
		}
		strVal = inMap.get("_cheCount");
		if (strVal != null)
		{
			// For example "12" gives 12L, "3000000000" is beyond the int range and throws
			// NumberFormatException, and an absent key leaves 0L.
			_cheCount = Long.valueOf(Integer.parseInt(strVal));
		}
		strVal = inMap.get("_poolReference");
		if (strVal != null)
		{
			_poolReference = Long.valueOf(Integer.parseInt(strVal));
		}
	}

	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader r = inObj.getReader();
		// The reads must follow the order in which convertToXpsObject writes; reading one field
		// out of order shifts every later value.
		super.initFromXpsObjectMetadata("XpoPoolCheCount", inObj.meta(), r, ENTITY_SCHEMA_MINOR_VERSION, ENTITY_SCHEMA_MAJOR_VERSION);
		_startTime = r.readUTC();
		_endTime = r.readUTC();
		_cheCount = r.readIntObject();
		_poolReference = r.readDBObjectID();
	}

	public boolean reportDifferences(
			@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches,
			boolean inAllowCustomDifferences)
	{
		// Each reportDiff runs before the ||, so every column is checked and reported even after
		// an earlier one differed; with isDiff first the rest would short-circuit.
		boolean isDiff = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		// The cast throws ClassCastException if inOther is a different cache type.
		XpoPoolCheCount other = (XpoPoolCheCount) inOther;
		isDiff = reportDiff(COLUMN_NAME_StartTime, _startTime, other._startTime, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_EndTime, _endTime, other._endTime, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_CheCount, _cheCount, other._cheCount, inDiffReport, inMatches) || isDiff;
		isDiff = reportDiff(COLUMN_NAME_PoolReference, _poolReference, other._poolReference, inDiffReport, inMatches) || isDiff;
		// The entity name is reported only alongside a header or column difference.
		if (isDiff)
		{			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDiff;
	}
}
