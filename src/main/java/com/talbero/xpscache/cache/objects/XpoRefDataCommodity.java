/*
 * Holds one reference-data record of ten string fields and moves it between three forms: a binary
 * XpsObject, a string map, and a field-by-field difference report against another instance.
 * register() adds a factory that yields blank instances, which are then filled by
 * initFromXpsObject or initFromHashMap. convertToXpsObject writes two schema-version shorts and
 * then the strings in a fixed order, and initFromXpsObject reads them back in that same order, so
 * the two lists must change together.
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

public class XpoRefDataCommodity extends AbstractXpsCacheObject
{
	/**
	 * All ten fields are plain strings, including those holding temperatures, a ratio and a flag;
	 * they are written, read, defaulted and compared as text and never parsed here.
	 */
	public String _referenceCode;
	public String _fullName;
	public String _iconId1;
	public String _iconId2;
	public String _minimumTemperature;
	public String _maximumTemperature;
	public String _vcgRatio;
	public String _trait;
	public String _commodityCode;
	public String _isActive;
	
	/**
	 * Both schema numbers are written at the head of every serialized object, handed to the base
	 * class when reading, and stamped onto the instance by initFromHashMap.
	 */
	@SuppressWarnings("WeakerAccess")
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	@SuppressWarnings("WeakerAccess")
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 1;

	/**
	 * Labels under which reportDiff records each field in the difference report.
	 */
	protected static final String COLUMN_NAME_ReferenceCode = "ReferenceCode";
	protected static final String COLUMN_NAME_FullName = "FullName";
	protected static final String COLUMN_NAME_IconId1 = "IconId1";
	protected static final String COLUMN_NAME_IconId2 = "IconId2";
	protected static final String COLUMN_NAME_MinimumTemperature = "MinimumTemperature";
	protected static final String COLUMN_NAME_MaximumTemperature = "MaximumTemperature";
	protected static final String COLUMN_NAME_VcgRatio = "VcgRatio";
	protected static final String COLUMN_NAME_Trait = "Trait";
	protected static final String COLUMN_NAME_CommodityCode = "CommodityCode";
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
		registerXpoFactory(94, new IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo() { return new XpoRefDataCommodity(); }
		});
	}
	
	@SuppressWarnings("unused")
	public XpoRefDataCommodity()
	{
	}
	
	@SuppressWarnings("WeakerAccess")
	public XpoRefDataCommodity(@NotNull XpsObject inObj)
	{
		super();
		// Every field is read from inObj here, so an instance built this way is complete when the
		// constructor returns.
		initFromXpsObject(inObj);
	}
	
	@Override
	public XpsObject convertToXpsObject()
	{
		// A missing table id is sent as -1 rather than failing, but _objectVersion has no such
		// default and must be set before this call.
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
		
		// The format carries no field names, so the string writes below must keep the exact order
		// of the reads in initFromXpsObject or values land in the wrong fields.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		
		retObj.writeString(_referenceCode);
		retObj.writeString(_fullName);
		retObj.writeString(_iconId1);
		retObj.writeString(_iconId2);
		retObj.writeString(_minimumTemperature);
		retObj.writeString(_maximumTemperature);
		retObj.writeString(_vcgRatio);
		retObj.writeString(_trait);
		retObj.writeString(_commodityCode);
		retObj.writeString(_isActive);
		
		return retObj;
	}
	
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
	{
		String emptyString = "";
		// Long.parseLong throws NumberFormatException if any of these four keys is absent or not a
		// decimal number, so they are required, while the string fields below are optional.
		_gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		// Each string field starts empty, so a key missing from the map leaves "" rather than null
		// or a value left over from an earlier load.
		_referenceCode = emptyString;
		_fullName = emptyString;
		_iconId1 = emptyString;
		_iconId2 = emptyString;
		_minimumTemperature = emptyString;
		_maximumTemperature = emptyString;
		_vcgRatio = emptyString;
		_trait = emptyString;
		_commodityCode = emptyString;
		_isActive = emptyString;
		
		// Example: a map holding only the four header keys plus "_fullName" sets _fullName and
		// leaves the other nine strings "".
		String value = inMap.get("_referenceCode");
		if(value != null)
			_referenceCode = value;
		
		value = inMap.get("_fullName");
		if(value != null)
			_fullName = value;
		
		value = inMap.get("_iconId1");
		if(value != null)
			_iconId1 = value;
		
		value = inMap.get("_iconId2");
		if(value != null)
			_iconId2 = value;
		
		value = inMap.get("_minimumTemperature");
		if(value != null)
			_minimumTemperature = value;
		
		value = inMap.get("_maximumTemperature");
		if(value != null)
			_maximumTemperature = value;
		
		value = inMap.get("_vcgRatio");
		if(value != null)
			_vcgRatio = value;
		
		value = inMap.get("_trait");
		if(value != null)
			_trait = value;
		
		value = inMap.get("_commodityCode");
		if(value != null)
			_commodityCode = value;
		
		value = inMap.get("_isActive");
		if(value != null)
			_isActive = value;
	}
	
	@SuppressWarnings("unused")
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		IXpsObjectReader reader = inObj.getReader();
		// The base class gets the reader before any field is read, so whatever it consumes comes
		// ahead of the ten strings, which are then read in the order convertToXpsObject wrote
		// them.
		super.initFromXpsObjectMetadata("XpoRefDataCommodity", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		
		_referenceCode = reader.readString();
		_fullName = reader.readString();
		_iconId1 = reader.readString();
		_iconId2 = reader.readString();
		_minimumTemperature = reader.readString();
		_maximumTemperature = reader.readString();
		_vcgRatio = reader.readString();
		_trait = reader.readString();
		_commodityCode = reader.readString();
		_isActive = reader.readString();
	}
	
	@SuppressWarnings("unused")
	@Override
	public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther, @NotNull final List<List<String>> inDiffReport, @NotNull final List<String> inMatches, boolean inAllowCustomDifferences)
	{
		// Header differences are checked first; the cast throws ClassCastException if inOther is a
		// different entity type.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		XpoRefDataCommodity other = (XpoRefDataCommodity)inOther;

		// reportDiff sits left of || so it runs for every field even after a difference is found;
		// with the operands swapped, short-circuiting would skip reporting later fields.
		isDifferent = reportDiff(COLUMN_NAME_ReferenceCode, _referenceCode, other._referenceCode, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FullName, _fullName, other._fullName, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IconId1, _iconId1, other._iconId1, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IconId2, _iconId2, other._iconId2, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MinimumTemperature, _minimumTemperature, other._minimumTemperature, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MaximumTemperature, _maximumTemperature, other._maximumTemperature, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_VcgRatio, _vcgRatio, other._vcgRatio, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Trait, _trait, other._trait, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CommodityCode, _commodityCode, other._commodityCode, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IsActive, _isActive, other._isActive, inDiffReport, inMatches) || isDifferent;
		
		// The entity name is added to the report only when something differed, and its result does
		// not change the return value.
		if(isDifferent)
		{
			//noinspection UnusedReturnValue
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}

		// True if the header or any of the ten fields differed.
		return isDifferent;
	}
}
