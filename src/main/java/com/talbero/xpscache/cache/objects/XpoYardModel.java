/*
 * Moves one yard-model record between three forms: public fields, a string map keyed by field
 * name, and a sequential XpsObject stream, and compares two records field by field. The stream
 * form is positional, so the fields that convertToXpsObject writes after the two schema-version
 * shorts must be read back by initFromXpsObject in exactly the same order and with matching types.
 * initFromHashMap first gives every field a default and then overlays the keys the map has.
 * reportDifferences starts with the base header check, then compares each column and labels it
 * with the matching COLUMN_NAME constant.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoPoint;
import com.talbero.community.bento.BentoSize;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Size;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This class represents the "YardModel" business object and converts it to and from XpsCache objects.
 */
public class XpoYardModel extends AbstractXpsCacheObject
{
    // Database column values.
    public Point _gridAnchorLongLat;
    /**
     * initFromHashMap always leaves every one of these fields non-null. Values set by
     * initFromXpsObject are whatever the reader returns.
     */
    public Size _gridScale;
    public Size _cadImageScale;
    public Double _cadImageRotation;
    public Point _cadImageTranslate;
    /**
     * Held as a Long, but the map form parses it with Integer.parseInt, so map input must fit in
     * 32 bits.
     */
    public Long _schemaVersion;
    public String _binName20;
    public String _binName40;
    public String _coordinateName20;
    public String _coordinateName40;
    public String _yardCode;
    public String _yardName;
    /**
     * Like _schemaVersion, these six widths are parsed from the map with Integer.parseInt, so map
     * values must fit the int range.
     */
    public Long _chassisRowWidthCM;
    public Long _chassisColWidthCM;
    public Long _stackRowWidthCM;
    public Long _stackColWidthCM;
    public Long _stradRowWidthCM;
    public Long _stradColWidthCM;
    public Double _sceneScale;

    /**
     * Version 1.1 is written as two shorts at the head of every stream. It is also given to the
     * base metadata step on read and stamped by initFromHashMap.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Used only as labels in the difference report, with one constant per data field.
     */
    protected static final String COLUMN_NAME_GridAnchorLongLat = "GridAnchorLongLat";
    protected static final String COLUMN_NAME_GridScale = "GridScale";
    protected static final String COLUMN_NAME_CadImageScale = "CadImageScale";
    protected static final String COLUMN_NAME_CadImageRotation = "CadImageRotation";
    protected static final String COLUMN_NAME_CadImageTranslate = "CadImageTranslate";
    protected static final String COLUMN_NAME_SchemaVersion = "SchemaVersion";
    protected static final String COLUMN_NAME_BinName20 = "BinName20";
    protected static final String COLUMN_NAME_BinName40 = "BinName40";
    protected static final String COLUMN_NAME_CoordinateName20 = "CoordinateName20";
    protected static final String COLUMN_NAME_CoordinateName40 = "CoordinateName40";
    protected static final String COLUMN_NAME_YardCode = "YardCode";
    protected static final String COLUMN_NAME_YardName = "YardName";
    protected static final String COLUMN_NAME_ChassisRowWidthCM = "ChassisRowWidthCM";
    protected static final String COLUMN_NAME_ChassisColWidthCM = "ChassisColWidthCM";
    protected static final String COLUMN_NAME_StackRowWidthCM = "StackRowWidthCM";
    protected static final String COLUMN_NAME_StackColWidthCM = "StackColWidthCM";
    protected static final String COLUMN_NAME_StradRowWidthCM = "StradRowWidthCM";
    protected static final String COLUMN_NAME_StradColWidthCM = "StradColWidthCM";
    protected static final String COLUMN_NAME_SceneScale = "SceneScale";

    public static void register()
    {
        // Hands type id 101 to the base registry together with a factory whose newXpo returns a
        // fresh blank instance.
        AbstractXpsCacheObject.registerXpoFactory( 101, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoYardModel();
            }
        } );
    }

    /**
     * Leaves every data field null until initFromHashMap or initFromXpsObject runs.
     */
    public XpoYardModel()
    {
    }

    /**
     * Fills the fields straight from the stream, through the same path as initFromXpsObject.
     */
    public XpoYardModel( @NotNull XpsObject inObj )
    {
        initFromXpsObject(inObj);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public XpsObject convertToXpsObject()
    {
        // A missing table id becomes -1 in the metadata; for example, a null _tableId gives
        // tableId -1. _objectVersion has no such guard and must be non-null when this runs.
        int tableId = -1;
        if (_tableId != null)
        {
          tableId = _tableId.intValue();
        }
        XpsObjectMetadata metaData = new XpsObjectMetadata( Originator.UNKNOWN, "", "",
                _gkey, tableId, _pkey, "", _objectVersion.intValue() );
        XpsObject retObj = new XpsObject( metaData, 10 );
        // The major and minor version shorts come before any field data.
        retObj.writeShort( ENTITY_SCHEMA_MAJOR_VERSION );
        retObj.writeShort( ENTITY_SCHEMA_MINOR_VERSION );

        // The order of these writes is the wire layout. Reordering, adding or removing a write
        // means changing initFromXpsObject to match.
        retObj.writePoint(_gridAnchorLongLat);
        retObj.writeSize(_gridScale);
        retObj.writeSize(_cadImageScale);
        retObj.writeDouble(_cadImageRotation);
        retObj.writePoint(_cadImageTranslate);
        // The Long-typed fields are written through writeInt, which matches the int-range parsing
        // in initFromHashMap.
        retObj.writeInt(_schemaVersion);
        retObj.writeString(_binName20);
        retObj.writeString(_binName40);
        retObj.writeString(_coordinateName20);
        retObj.writeString(_coordinateName40);
        retObj.writeString(_yardCode);
        retObj.writeString(_yardName);
        retObj.writeInt(_chassisRowWidthCM);
        retObj.writeInt(_chassisColWidthCM);
        retObj.writeInt(_stackRowWidthCM);
        retObj.writeInt(_stackColWidthCM);
        retObj.writeInt(_stradRowWidthCM);
        retObj.writeInt(_stradColWidthCM);
        retObj.writeDouble(_sceneScale);

        return retObj;
    }

    //------------------------------------------------------------------------------------------------------------------
    /**
     * Initializes a blank object with data from the specified hash map.
     *
     * @param inMap       field values keyed by field name
     * @param inArrayMap  array field values keyed by field name
     */
    @Override
    public final void initFromHashMap(
            @NotNull Map<String, String> inMap,
            @NotNull Map<String, ArrayList<String>> inArrayMap )
    {
        // Object metadata
        _gkey = Long.parseLong(inMap.get("_gkey"));
        // All four metadata keys, _gkey included, are mandatory. A missing key passes null to
        // Long.parseLong, which throws NumberFormatException.
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Schema version
        _schemaMinorVersion = (short)ENTITY_SCHEMA_MINOR_VERSION;
        // The map carries no schema version, so the current 1.1 constants are stamped here.
        _schemaMajorVersion = (short)ENTITY_SCHEMA_MAJOR_VERSION;

        // Object fields
        _gridAnchorLongLat = new Point();
        // Defaults come first so that absent keys still leave non-null values. For example, a map
        // holding only _yardName yields empty strings, zero widths and empty Point and Size
        // objects.
        _gridScale = new Size();
        _cadImageScale = new Size();
        _cadImageRotation = 0.0;
        _cadImageTranslate = new Point();
        _schemaVersion = 0L;
        _binName20 = "";
        _binName40 = "";
        _coordinateName20 = "";
        _coordinateName40 = "";
        _yardCode = "";
        _yardName = "";
        _chassisRowWidthCM = 0L;
        _chassisColWidthCM = 0L;
        _stackRowWidthCM = 0L;
        _stackColWidthCM = 0L;
        _stradRowWidthCM = 0L;
        _stradColWidthCM = 0L;
        _sceneScale = 0.0;

        // Overlay the values we got
        String value;

        // In each block below, an absent key keeps its default. A key that is present is parsed
        // with no fallback, so a bad numeric or geometry string throws instead of leaving the
        // default.
        value = inMap.get("_gridAnchorLongLat");
        if (value != null)
        {
            _gridAnchorLongLat = BentoPoint.parseStringToPoint(value);
        }

        value = inMap.get("_gridScale");
        if (value != null)
        {
            _gridScale = BentoSize.parseStringToSize(value);
        }

        value = inMap.get("_cadImageScale");
        if (value != null)
        {
            _cadImageScale = BentoSize.parseStringToSize(value);
        }

        value = inMap.get("_cadImageRotation");
        if (value != null)
        {
            _cadImageRotation = Double.parseDouble(value);
        }

        value = inMap.get("_cadImageTranslate");
        if (value != null)
        {
            _cadImageTranslate = BentoPoint.parseStringToPoint(value);
        }

        value = inMap.get("_schemaVersion");
        if (value != null)
        {
            // Parsed as int and then widened. For example, "3000000000" throws
            // NumberFormatException even though it would fit in a Long.
            _schemaVersion = (long)Integer.parseInt(value);
        }

        value = inMap.get("_binName20");
        if (value != null)
        {
            // String fields take the map value as is, including an empty string.
            _binName20 = value;
        }

        value = inMap.get("_binName40");
        if (value != null)
        {
            _binName40 = value;
        }

        value = inMap.get("_coordinateName20");
        if (value != null)
        {
            _coordinateName20 = value;
        }

        value = inMap.get("_coordinateName40");
        if (value != null)
        {
            _coordinateName40 = value;
        }

        value = inMap.get("_yardCode");
        if (value != null)
        {
            _yardCode = value;
        }

        value = inMap.get("_yardName");
        if (value != null)
        {
            _yardName = value;
        }

        value = inMap.get("_chassisRowWidthCM");
        if (value != null)
        {
            // The width fields follow the same int-then-widen rule as _schemaVersion.
            _chassisRowWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_chassisColWidthCM");
        if (value != null)
        {
            _chassisColWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_stackRowWidthCM");
        if (value != null)
        {
            _stackRowWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_stackColWidthCM");
        if (value != null)
        {
            _stackColWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_stradRowWidthCM");
        if (value != null)
        {
            _stradRowWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_stradColWidthCM");
        if (value != null)
        {
            _stradColWidthCM = (long)Integer.parseInt(value);
        }

        value = inMap.get("_sceneScale");
        if (value != null)
        {
            // Double.parseDouble accepts forms such as "1e3" or "NaN", so those reach _sceneScale
            // unchanged.
            _sceneScale = Double.parseDouble(value);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    /**
     * Initializes a blank object with data from the specified xps object.
     *
     * @param inObj  The source object
     */
    @Override
    public final void initFromXpsObject( @NotNull XpsObject inObj )
    {
        // The single reader is advanced in sequence, first by the base metadata step and then by
        // the field reads below.
        IXpsObjectReader reader = inObj.getReader();
        super.initFromXpsObjectMetadata("XpoYardModel", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // These reads must mirror the write order in convertToXpsObject exactly. A mismatch
        // silently shifts every later field.
        _gridAnchorLongLat = reader.readPoint();
        _gridScale = reader.readSize();
        _cadImageScale = reader.readSize();
        _cadImageRotation = reader.readDoubleObject();
        _cadImageTranslate = reader.readPoint();
        _schemaVersion = reader.readIntObject();
        _binName20 = reader.readString();
        _binName40 = reader.readString();
        _coordinateName20 = reader.readString();
        _coordinateName40 = reader.readString();
        _yardCode = reader.readString();
        _yardName = reader.readString();
        _chassisRowWidthCM = reader.readIntObject();
        _chassisColWidthCM = reader.readIntObject();
        _stackRowWidthCM = reader.readIntObject();
        _stackColWidthCM = reader.readIntObject();
        _stradRowWidthCM = reader.readIntObject();
        _stradColWidthCM = reader.readIntObject();
        _sceneScale = reader.readDoubleObject();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther,
            @NotNull List<List<String>> inDiffReport,
            @NotNull List<String> inMatches,
            boolean inAllowCustomDifferences )
    {
        // Header differences seed the result, and each column comparison below is ORed into it.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The caller must pass an XpoYardModel; any other subtype makes this cast throw
        // ClassCastException.
        XpoYardModel other = (XpoYardModel) inOther;

        // The non-short-circuit |= makes every reportDiff call run, so all mismatches and matches
        // are recorded, not just the first difference.
        isDifferent |= reportDiff(COLUMN_NAME_GridAnchorLongLat, _gridAnchorLongLat, other._gridAnchorLongLat, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_GridScale, _gridScale, other._gridScale, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CadImageScale, _cadImageScale, other._cadImageScale, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CadImageRotation, _cadImageRotation, other._cadImageRotation, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CadImageTranslate, _cadImageTranslate, other._cadImageTranslate, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_SchemaVersion, _schemaVersion, other._schemaVersion, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_BinName20, _binName20, other._binName20, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_BinName40, _binName40, other._binName40, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CoordinateName20, _coordinateName20, other._coordinateName20, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CoordinateName40, _coordinateName40, other._coordinateName40, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_YardCode, _yardCode, other._yardCode, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_YardName, _yardName, other._yardName, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ChassisRowWidthCM, _chassisRowWidthCM, other._chassisRowWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ChassisColWidthCM, _chassisColWidthCM, other._chassisColWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_StackRowWidthCM, _stackRowWidthCM, other._stackRowWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_StackColWidthCM, _stackColWidthCM, other._stackColWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_StradRowWidthCM, _stradRowWidthCM, other._stradRowWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_StradColWidthCM, _stradColWidthCM, other._stradColWidthCM, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_SceneScale, _sceneScale, other._sceneScale, inDiffReport, inMatches);

        if (isDifferent)
        {
            // The entity name is added to the report only when some header or column differs, and
            // its own result does not change the return value.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        // True when the header or at least one column differs.
        return isDifferent;
    }
}
