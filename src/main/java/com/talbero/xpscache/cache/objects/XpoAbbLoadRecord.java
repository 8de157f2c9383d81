/*
 * Holds a load record of six fields on top of the base header. It moves the record between three
 * forms: the attribute map built by the XML handler, the binary XpsObject stream, and a
 * column-by-column difference report. register adds a factory under key 51 to the base class
 * registry. The public no-argument constructor also serves the handler's reflective creation.
 * convertToXpsObject writes the fields in the order initFromXpsObject reads them, so the two must
 * change together.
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

public class XpoAbbLoadRecord extends AbstractXpsCacheObject
{
    public static void register()
    {
        // Registers under key 51 a factory that builds blank instances, which one of the init
        // methods then fills.
        AbstractXpsCacheObject.registerXpoFactory(
            51,
            new AbstractXpsCacheObject.IXpoFactory()
            {
                @Override
                public AbstractXpsCacheObject newXpo()
                {
                    return new XpoAbbLoadRecord();
                }
            }
        );
    }
    /**
     * Used by the factory and by Class.newInstance in XpsObjectHandler. Every field stays null
     * until an init method runs.
     */
    public XpoAbbLoadRecord()
    {
    }
    public XpoAbbLoadRecord(@NotNull XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }
    public XpsObject convertToXpsObject()
    {
        // A missing table id is written as -1 instead of failing. _objectVersion has no such
        // check, so it must be set before this call.
        int tableId = -1;
        if (_tableId != null)
        {
            tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData =
            new XpsObjectMetadata(
                Originator.UNKNOWN,
                "",
                "",
                _gkey,
                tableId,
                _pkey,
                "",
                _objectVersion.intValue()
            );
        XpsObject retObj = new XpsObject(metaData, 10);
        // The two schema versions come first, then the six fields in the order initFromXpsObject
        // reads them back.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_equipmentId);
        retObj.writeString(_powName);
        retObj.writeString(_position);
        retObj.writeString(_equipmentLength);
        retObj.writeUTC(_moveTime);
        retObj.writeInt(_moveType);
        return retObj;
    }
    public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                      @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        String emptyString = "";
        // The four header keys are required: a missing key hands null to Long.parseLong, which
        // throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        // The schema versions come from this class's constants, not from the map.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Defaults are set first, so any key missing from the map leaves a defined value.
        _equipmentId = emptyString;
        _powName = emptyString;
        _position = emptyString;
        _equipmentLength = emptyString;
        _moveTime = BentoInstant.parseStringToDate(null);
        _moveType = 0L;
        String value = inMap.get("_equipmentId");
        if (null != value)
        {
            _equipmentId = value;
        }
        value = inMap.get("_powName");
        if (null != value)
        {
            _powName = value;
        }
        value = inMap.get("_position");
        if (null != value)
        {
            _position = value;
        }
        value = inMap.get("_equipmentLength");
        if (null != value)
        {
            _equipmentLength = value;
        }
        value = inMap.get("_moveTime");
        if (null != value)
        {
            _moveTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_moveType");
        if (null != value)
        {
            // The value is parsed as an int and then widened. A value outside the int range, such
            // as "3000000000", therefore throws NumberFormatException even though the field is a
            // Long.
            _moveType = (long) Integer.parseInt(value);
        }
    }
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // The base call handles the header from the metadata and the reader. Only after it do the
        // fields follow, read in the order convertToXpsObject writes them.
        super.initFromXpsObjectMetadata("XpoAbbLoadRecord",
                                        inObj.meta(),
                                        reader,
                                        ENTITY_SCHEMA_MAJOR_VERSION,
                                        ENTITY_SCHEMA_MINOR_VERSION);
        _equipmentId = reader.readString();
        _powName = reader.readString();
        _position = reader.readString();
        _equipmentLength = reader.readString();
        _moveTime = reader.readUTC();
        _moveType = reader.readIntObject();
    }
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences)
    {
        // Header differences are checked first. inOther must be an XpoAbbLoadRecord, or the cast
        // throws ClassCastException.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        XpoAbbLoadRecord other = (XpoAbbLoadRecord) inOther;
        // reportDiff sits before || so it runs for every column, even after an earlier difference.
        // That way each differing column is recorded, not just the first.
        isDifferent = reportDiff(COLUMN_NAME_EquipmentId, _equipmentId, other._equipmentId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PowName, _powName, other._powName, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Position, _position, other._position, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_EquipmentLength, _equipmentLength, other._equipmentLength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MoveTime, _moveTime, other._moveTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MoveType, _moveType, other._moveType, inDiffReport, inMatches) || isDifferent;
        if (isDifferent)
        {
            // The entity name is added only when some column differed, and its own result does not
            // change the return value.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
    /**
     * Public fields, filled by either init method and compared column by column in
     * reportDifferences.
     */
    public String _equipmentId;
    public String _powName;
    public String _position;
    public String _equipmentLength;
    public Date _moveTime;
    public Long _moveType;
    /**
     * Schema version written by convertToXpsObject and passed to the base header read in
     * initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    /**
     * Column labels that name each field in the difference report.
     */
    protected static final String COLUMN_NAME_EquipmentId = "EquipmentId";
    protected static final String COLUMN_NAME_PowName = "PowName";
    protected static final String COLUMN_NAME_Position = "Position";
    protected static final String COLUMN_NAME_EquipmentLength = "EquipmentLength";
    protected static final String COLUMN_NAME_MoveTime = "MoveTime";
    protected static final String COLUMN_NAME_MoveType = "MoveType";
}
