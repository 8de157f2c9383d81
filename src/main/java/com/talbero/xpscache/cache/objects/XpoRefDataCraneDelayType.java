/*
 * Holds one reference-data record of eleven string fields and converts it to and from a binary
 * XpsObject and a string map, and compares it with another instance field by field. register()
 * supplies a factory for blank instances that initFromXpsObject or initFromHashMap later fill. The
 * write order in convertToXpsObject, two version shorts followed by the eleven strings, is the
 * read order in initFromXpsObject, and the format depends on the two staying aligned.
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

public class XpoRefDataCraneDelayType extends AbstractXpsCacheObject
{
	/**
	 * Every field is kept as text, even the flag-like ones and the duration; a value such as "120"
	 * in _defaultDurationSeconds is stored and compared as the string "120".
	 */
	public String _referenceCode;
	public String _fullName;
	public String _stopsDispatch;
	public String _forShift;
	public String _forQueue;
	public String _forN4RDT;
	public String _endsWithNewWork;
	public String _endsAtEndTime;
	public String _defaultDurationSeconds;
	public String _category;
	public String _isActive;
	
	/**
	 * These schema numbers head every serialized object, go to the base class on read, and become
	 * the instance's versions in initFromHashMap.
	 */
	@SuppressWarnings("WeakerAccess")
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	@SuppressWarnings("WeakerAccess")
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;

	/**
	 * Column labels passed to reportDiff so each reported row names the field it came from.
	 */
	protected static final String COLUMN_NAME_ReferenceCode = "ReferenceCode";
	protected static final String COLUMN_NAME_FullName = "FullName";
	protected static final String COLUMN_NAME_StopsDispatch = "StopsDispatch";
	protected static final String COLUMN_NAME_ForShift = "ForShift";
	protected static final String COLUMN_NAME_ForQueue = "ForQueue";
	protected static final String COLUMN_NAME_ForN4RDT = "ForN4RDT";
	protected static final String COLUMN_NAME_EndsWithNewWork = "EndsWithNewWork";
	protected static final String COLUMN_NAME_EndsAtEndTime = "EndsAtEndTime";
	protected static final String COLUMN_NAME_DefaultDurationSeconds = "DefaultDurationSeconds";
	protected static final String COLUMN_NAME_Category = "Category";
	protected static final String COLUMN_NAME_IsActive = "IsActive";
	
	/**
	 * Registers the factory for this entity type.
	 */
	@SuppressWarnings("unused")
	public static void register()
	{
		//
		//  Register new object type
		//
		registerXpoFactory(117, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo() { return new XpoRefDataCraneDelayType(); }
		});
	}
	
	@SuppressWarnings("unused")
	public XpoRefDataCraneDelayType()
	{
	}
	
	@SuppressWarnings("WeakerAccess")
	public XpoRefDataCraneDelayType(@NotNull XpsObject inObj)
	{
		super();
		// The whole payload is read at construction, so no separate init call is needed after this
		// constructor.
		initFromXpsObject(inObj);
	}
	
	@Override
	public XpsObject convertToXpsObject()
	{
		// A null _tableId becomes -1 in the metadata, whereas _objectVersion is unboxed directly
		// and must be non-null before serializing.
		int tableId = -1;
		if(_tableId != null)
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
		
		// Nothing in the stream names the fields, so the eleven writes below must mirror the reads
		// in initFromXpsObject one for one; inserting a field means adding it at the same position
		// in both methods.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		
		retObj.writeString(_referenceCode);
		retObj.writeString(_fullName);
		retObj.writeString(_stopsDispatch);
		retObj.writeString(_forShift);
		retObj.writeString(_forQueue);
		retObj.writeString(_forN4RDT);
		retObj.writeString(_endsWithNewWork);
		retObj.writeString(_endsAtEndTime);
		retObj.writeString(_defaultDurationSeconds);
		retObj.writeString(_category);
		retObj.writeString(_isActive);
		
		return retObj;
	}
	
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		String emptyString = "";
		// These four keys are mandatory: Long.parseLong throws NumberFormatException when a key is
		// missing or holds non-numeric text, before any string field is set.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Defaults every string to "" so a map lacking a key yields an empty field instead of null
		// or a stale value.
		_referenceCode = emptyString;
		_fullName = emptyString;
		_stopsDispatch = emptyString;
		_forShift = emptyString;
		_forQueue = emptyString;
		_forN4RDT = emptyString;
		_endsWithNewWork = emptyString;
		_endsAtEndTime = emptyString;
		_defaultDurationSeconds = emptyString;
		_category = emptyString;
		_isActive = emptyString;
		
		// Example: a map with the header keys and "_category" set to "X" ends with _category "X"
		// and the other ten strings "".
		String value = inMap.get("_referenceCode");
		if(value != null)
			_referenceCode = value;
		
		value = inMap.get("_fullName");
		if(value != null)
			_fullName = value;
		
		value = inMap.get("_stopsDispatch");
		if(value != null)
			_stopsDispatch = value;
		
		value = inMap.get("_forShift");
		if(value != null)
			_forShift = value;
		
		value = inMap.get("_forQueue");
		if(value != null)
			_forQueue = value;
		
		value = inMap.get("_forN4RDT");
		if(value != null)
			_forN4RDT = value;
		
		value = inMap.get("_endsWithNewWork");
		if(value != null)
			_endsWithNewWork = value;
		
		value = inMap.get("_endsAtEndTime");
		if(value != null)
			_endsAtEndTime = value;
		
		value = inMap.get("_defaultDurationSeconds");
		if(value != null)
			_defaultDurationSeconds = value;
		
		value = inMap.get("_category");
		if(value != null)
			_category = value;
		
		value = inMap.get("_isActive");
		if(value != null)
			_isActive = value;
	}
	
	@SuppressWarnings("unused")
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		// The reader is passed to the base class first, so anything it takes from the stream
		// precedes the field strings read below in convertToXpsObject's order.
		super.initFromXpsObjectMetadata("XpoRefDataCraneDelayType", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		
		_referenceCode = reader.readString();
		_fullName = reader.readString();
		_stopsDispatch = reader.readString();
		_forShift = reader.readString();
		_forQueue = reader.readString();
		_forN4RDT = reader.readString();
		_endsWithNewWork = reader.readString();
		_endsAtEndTime = reader.readString();
		_defaultDurationSeconds = reader.readString();
		_category = reader.readString();
		_isActive = reader.readString();
	}
	
	@SuppressWarnings("unused")
	@Override
	public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, boolean inAllowCustomDifferences)
	{
		// Starts from the header comparison; casting inOther throws ClassCastException when it is
		// not this entity type.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoRefDataCraneDelayType other = (XpoRefDataCraneDelayType)inOther;

		// Calling reportDiff before || makes every field get compared and reported; putting
		// isDifferent first would short-circuit and drop later fields once one differed.
		isDifferent = reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, other._referenceCode, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_StopsDispatch, _stopsDispatch, other._stopsDispatch, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ForShift, _forShift, other._forShift, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ForQueue, _forQueue, other._forQueue, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ForN4RDT, _forN4RDT, other._forN4RDT, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EndsWithNewWork, _endsWithNewWork, other._endsWithNewWork, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EndsAtEndTime, _endsAtEndTime, other._endsAtEndTime, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DefaultDurationSeconds, _defaultDurationSeconds, other._defaultDurationSeconds, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Category, _category, other._category, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches) || isDifferent;
		
		// Only a differing record gets its entity name added to the report; that call's result is
		// ignored.
		if(isDifferent)
		{
			//noinspection UnusedReturnValue
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		// Returns true when the header or any of the eleven fields differed.
		return isDifferent;
	}
}
