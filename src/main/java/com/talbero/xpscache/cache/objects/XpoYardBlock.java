/*
 * Keeps one yard-block record for the cache and moves it between three forms: a binary XpsObject,
 * a map of strings keyed by field name, and a column-by-column difference report against another
 * record. convertToXpsObject writes a version pair and then every field in one fixed order, and
 * initFromXpsObject reads them back in that same order, so any change to one sequence must be made
 * in the other too. initFromHashMap sets defaults and then overwrites each field whose key is
 * present. reportDifferences compares the header and then each field under its column label.
 * register binds a factory under type code 102 so the cache can make blank instances before
 * filling them.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoPoint;
import com.talbero.community.bento.BentoRect;
import com.talbero.community.bento.BentoSize;
import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Rect;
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
 * All fields are boxed and public, and the no-argument constructor leaves them null, so an
 * instance is usable only after initFromHashMap or initFromXpsObject has run. Several Long fields
 * carry values that travel as ints on the wire and are parsed as ints from the map, so they stay
 * within int range in practice.
 */
public class XpoYardBlock extends AbstractXpsCacheObject {
	public String _name;
	public Boolean _visible;
	public String _code;
	public Long _blockNumber;
	public Character _blockQualifier;
	public Color _color;
	public Point _anchorLongLat;
	public Double _rotationAngle;
	public Size _blockSizeCm;
	public Rect _gridInsetCm;
	public Rect _proximityInsetCm;
	public Boolean _xyAxisSwap;
	public Boolean _xAxisFlip;
	public Boolean _yAxisFlip;
	public Boolean _travelAxisSwap;
	public Double _travelAxisOffsetCm;
	public String _binName20;
	public String _binName40;
	public Long _parentYardModel;
	public String _coordinateName20;
	public String _coordinateName40;
	public Long _coordinateConvId20;
	public Long _coordinateConvId40;
	public Long _blockType;
	public Long _columnNameSchemeChars;
	public Long _rowNameSchemeChars;
	public Long _anchorPointV;
	public Long _anchorPointH;
	public Long _maxPoints;
	public Long _teuCapacity;
	public Long _trafficFlow;
	public Long _ingressVertex;
	public Long _egressVertex;
	public Boolean _ingressLowEnd;
	public Long _firstRow;
	public Long _lastRow;
	public Long _firstColumn;
	public Long _lastColumn;
	public Long _maxHeight;
	public Long _maxWeight;
	public Long _tierCount;
	public Long _rowConvId20;
	public Long _rowConvId40;
	public Long _tierConvId;
	public Long _fortyFootSlotsThroughout;
	public Long _rotate90;
	public Long _invertX;
	public Long _invertY;
	public Long _scanInvertX;
	public Long _scanInvertY;
	public Character _doorDirection;
	public Long _stackLengthPixels;
	public Long _stackWidthPixels;
	public Long _spaceBetweenPixels;
	public Boolean _superBlock;
	public Boolean _sortLogical;
	public Boolean _compressScan;
	public Long _ittBufferType;
	public Long _ittBufferUsage;
	public Long _rtgLaneNameIndex;
	public Long _heapCheType1;
	public Long _heapCheType2;
	public Double _gridScaleFactor;

	/**
	 * Written as the first two shorts of every binary record; the minor number is what
	 * initFromXpsObject checks to decide whether the trailing grid scale factor is present, with
	 * version 2 being the first layout that has it.
	 */
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 2;

	/**
	 * Column labels used only in reportDifferences, one per data field, so that each difference
	 * row names the field it came from; a new field needs its own label here and its own
	 * reportDiff line.
	 */
	protected final static String COLUMN_NAME_Name = "Name";
	protected final static String COLUMN_NAME_Visible = "Visible";
	protected final static String COLUMN_NAME_Code = "Code";
	protected final static String COLUMN_NAME_BlockNumber = "BlockNumber";
	protected final static String COLUMN_NAME_BlockQualifier = "BlockQualifier";
	protected final static String COLUMN_NAME_Color = "Color";
	protected final static String COLUMN_NAME_AnchorLongLat = "AnchorLongLat";
	protected final static String COLUMN_NAME_RotationAngle = "RotationAngle";
	protected final static String COLUMN_NAME_BlockSizeCm = "BlockSizeCm";
	protected final static String COLUMN_NAME_GridInsetCm = "GridInsetCm";
	protected final static String COLUMN_NAME_ProximityInsetCm = "ProximityInsetCm";
	protected final static String COLUMN_NAME_XYAxisSwap = "XYAxisSwap";
	protected final static String COLUMN_NAME_XAxisFlip = "XAxisFlip";
	protected final static String COLUMN_NAME_YAxisFlip = "YAxisFlip";
	protected final static String COLUMN_NAME_TravelAxisSwap = "TravelAxisSwap";
	protected final static String COLUMN_NAME_TravelAxisOffsetCm = "TravelAxisOffsetCm";
	protected final static String COLUMN_NAME_BinName20 = "BinName20";
	protected final static String COLUMN_NAME_BinName40 = "BinName40";
	protected final static String COLUMN_NAME_ParentYardModel = "ParentYardModel";
	protected final static String COLUMN_NAME_CoordinateName20 = "CoordinateName20";
	protected final static String COLUMN_NAME_CoordinateName40 = "CoordinateName40";
	protected final static String COLUMN_NAME_CoordinateConvId20 = "CoordinateConvId20";
	protected final static String COLUMN_NAME_CoordinateConvId40 = "CoordinateConvId40";
	protected final static String COLUMN_NAME_BlockType = "BlockType";
	protected final static String COLUMN_NAME_ColumnNameSchemeChars = "ColumnNameSchemeChars";
	protected final static String COLUMN_NAME_RowNameSchemeChars = "RowNameSchemeChars";
	protected final static String COLUMN_NAME_AnchorPointV = "AnchorPointV";
	protected final static String COLUMN_NAME_AnchorPointH = "AnchorPointH";
	protected final static String COLUMN_NAME_MaxPoints = "MaxPoints";
	protected final static String COLUMN_NAME_TeuCapacity = "TeuCapacity";
	protected final static String COLUMN_NAME_TrafficFlow = "TrafficFlow";
	protected final static String COLUMN_NAME_IngressVertex = "IngressVertex";
	protected final static String COLUMN_NAME_EgressVertex = "EgressVertex";
	protected final static String COLUMN_NAME_IngressLowEnd = "IngressLowEnd";
	protected final static String COLUMN_NAME_FirstRow = "FirstRow";
	protected final static String COLUMN_NAME_LastRow = "LastRow";
	protected final static String COLUMN_NAME_FirstColumn = "FirstColumn";
	protected final static String COLUMN_NAME_LastColumn = "LastColumn";
	protected final static String COLUMN_NAME_MaxHeight = "MaxHeight";
	protected final static String COLUMN_NAME_MaxWeight = "MaxWeight";
	protected final static String COLUMN_NAME_TierCount = "TierCount";
	protected final static String COLUMN_NAME_RowConvId20 = "RowConvId20";
	protected final static String COLUMN_NAME_RowConvId40 = "RowConvId40";
	protected final static String COLUMN_NAME_TierConvId = "TierConvId";
	protected final static String COLUMN_NAME_FortyFootSlotsThroughout = "FortyFootSlotsThroughout";
	protected final static String COLUMN_NAME_Rotate90 = "Rotate90";
	protected final static String COLUMN_NAME_InvertX = "InvertX";
	protected final static String COLUMN_NAME_InvertY = "InvertY";
	protected final static String COLUMN_NAME_ScanInvertX = "ScanInvertX";
	protected final static String COLUMN_NAME_ScanInvertY = "ScanInvertY";
	protected final static String COLUMN_NAME_DoorDirection = "DoorDirection";
	protected final static String COLUMN_NAME_StackLengthPixels = "StackLengthPixels";
	protected final static String COLUMN_NAME_StackWidthPixels = "StackWidthPixels";
	protected final static String COLUMN_NAME_SpaceBetweenPixels = "SpaceBetweenPixels";
	protected final static String COLUMN_NAME_SuperBlock = "SuperBlock";
	protected final static String COLUMN_NAME_SortLogical = "SortLogical";
	protected final static String COLUMN_NAME_CompressScan = "CompressScan";
	protected final static String COLUMN_NAME_ITTBufferType = "ITTBufferType";
	protected final static String COLUMN_NAME_ITTBufferUsage = "ITTBufferUsage";
	protected final static String COLUMN_NAME_RTGLaneNameIndex = "RTGLaneNameIndex";
	protected final static String COLUMN_NAME_HeapCheType1 = "HeapCheType1";
	protected final static String COLUMN_NAME_HeapCheType2 = "HeapCheType2";
	protected final static String COLUMN_NAME_GridScaleFactor = "GridScaleFactor";

	/**
	 * Maps type code 102 to a factory whose newXpo returns an empty XpoYardBlock;
	 * registerXpoFactory is inherited and keeps the mapping, so this must run before the cache
	 * tries to build type 102 objects.
	 */
	public static void register() {
		registerXpoFactory(102, new AbstractXpsCacheObject.IXpoFactory() {
			public AbstractXpsCacheObject newXpo() {
				return new XpoYardBlock();
			}
		});
	}

	/**
	 * Leaves every data field null; callers that use this constructor, such as the registered
	 * factory, must fill the object through one of the init methods before reading or serializing
	 * it.
	 */
	public XpoYardBlock() {
		super();
	}

	/**
	 * Builds a fully populated record by reading the given binary object straight away; any read
	 * failure from the reader propagates out of the constructor.
	 */
	public XpoYardBlock(@NotNull final XpsObject inObj) {
		super();
		this.initFromXpsObject(inObj);
	}

	/**
	 * Serializes the record into a new XpsObject: metadata built from the inherited header fields,
	 * then the major and minor version as shorts, then each field in declaration order. _gkey,
	 * _pkey and _objectVersion are unboxed, so they must be set before this is called; only
	 * _tableId has a null fallback.
	 */
	public XpsObject convertToXpsObject() {
		// A missing table id is encoded as -1 rather than failing; for example, a record loaded
		// without a table id produces metadata whose table id is -1.
		int tableId = -1;
		if (null != _tableId) {
			tableId = _tableId.intValue();
		}
		// Originator is fixed to UNKNOWN and the three string slots are empty, so only the gkey,
		// table id, pkey and object version carry over from this record into the metadata.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		// The version pair must come before any field because the reading side consumes it through
		// initFromXpsObjectMetadata before it reads the name.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeString(_name);
		retObj.writeBoolean(_visible);
		retObj.writeString(_code);
		// Long fields go out through writeInt, which pairs with readIntObject in initFromXpsObject
		// and with Integer.parseInt in initFromHashMap; all three paths treat these values as
		// ints.
		retObj.writeInt(_blockNumber);
		retObj.writeChar(_blockQualifier);
		retObj.writeColor(_color);
		retObj.writePoint(_anchorLongLat);
		retObj.writeDouble(_rotationAngle);
		retObj.writeSize(_blockSizeCm);
		retObj.writeRect(_gridInsetCm);
		retObj.writeRect(_proximityInsetCm);
		retObj.writeBoolean(_xyAxisSwap);
		retObj.writeBoolean(_xAxisFlip);
		retObj.writeBoolean(_yAxisFlip);
		retObj.writeBoolean(_travelAxisSwap);
		retObj.writeDouble(_travelAxisOffsetCm);
		retObj.writeString(_binName20);
		retObj.writeString(_binName40);
		// The parent yard model is the one field written as a database object id rather than an
		// int, and initFromXpsObject reads it back with the matching readDBObjectID call.
		retObj.writeDBObjectID(_parentYardModel);
		retObj.writeString(_coordinateName20);
		retObj.writeString(_coordinateName40);
		retObj.writeInt(_coordinateConvId20);
		retObj.writeInt(_coordinateConvId40);
		retObj.writeInt(_blockType);
		retObj.writeInt(_columnNameSchemeChars);
		retObj.writeInt(_rowNameSchemeChars);
		retObj.writeInt(_anchorPointV);
		retObj.writeInt(_anchorPointH);
		retObj.writeInt(_maxPoints);
		retObj.writeInt(_teuCapacity);
		retObj.writeInt(_trafficFlow);
		retObj.writeInt(_ingressVertex);
		retObj.writeInt(_egressVertex);
		retObj.writeBoolean(_ingressLowEnd);
		retObj.writeInt(_firstRow);
		retObj.writeInt(_lastRow);
		retObj.writeInt(_firstColumn);
		retObj.writeInt(_lastColumn);
		retObj.writeInt(_maxHeight);
		retObj.writeInt(_maxWeight);
		retObj.writeInt(_tierCount);
		retObj.writeInt(_rowConvId20);
		retObj.writeInt(_rowConvId40);
		retObj.writeInt(_tierConvId);
		retObj.writeInt(_fortyFootSlotsThroughout);
		retObj.writeInt(_rotate90);
		retObj.writeInt(_invertX);
		retObj.writeInt(_invertY);
		retObj.writeInt(_scanInvertX);
		retObj.writeInt(_scanInvertY);
		retObj.writeChar(_doorDirection);
		retObj.writeInt(_stackLengthPixels);
		retObj.writeInt(_stackWidthPixels);
		retObj.writeInt(_spaceBetweenPixels);
		retObj.writeBoolean(_superBlock);
		retObj.writeBoolean(_sortLogical);
		retObj.writeBoolean(_compressScan);
		retObj.writeInt(_ittBufferType);
		retObj.writeInt(_ittBufferUsage);
		retObj.writeInt(_rtgLaneNameIndex);
		retObj.writeInt(_heapCheType1);
		retObj.writeInt(_heapCheType2);
		// Written last because it is the field added at minor version 2; the reader gates it on
		// that version, so a field added later belongs after this one, with a higher minor version
		// and a matching guard on the read side.
		retObj.writeDouble(_gridScaleFactor);
		return retObj;
	}

	/**
	 * Fills the record from a string map whose keys are the field names with their leading
	 * underscore. The four header keys are required; every other key is optional and falls back to
	 * a fixed default. The schema version is set to the current constants rather than read from
	 * the map, so a record loaded this way always serializes at the newest layout.
	 */
	public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull final Map<String, ArrayList<String>> inArrayMap) {
		// Shared default for every string field, so a missing key yields an empty string rather
		// than null.
		final String emptyString = "";
		// Long.parseLong throws NumberFormatException on a null or non-numeric value, so a map
		// without _gkey, _pkey, _tableId or _objectVersion aborts the load before any data field
		// is touched.
		_gkey = Long.valueOf(Long.parseLong(inMap.get("_gkey")));
		_pkey = Long.valueOf(Long.parseLong(inMap.get("_pkey")));
		_tableId = Long.valueOf(Long.parseLong(inMap.get("_tableId")));
		_objectVersion = Long.valueOf(Long.parseLong(inMap.get("_objectVersion")));
		// The version is stamped here rather than parsed, so it always reflects the layout
		// convertToXpsObject will write next.
		_schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;
		// Every data field except the grid scale factor is reset here first, so a key that is
		// absent leaves a known value and fields from an earlier load never survive into this one.
		_name = emptyString;
		_visible = false;
		_code = emptyString;
		_blockNumber = 0L;
		_blockQualifier = ' ';
		// Objects are built fresh for each load, so the color, point, size and rect defaults are
		// never shared between records.
		_color = new Color();
		_anchorLongLat = new Point();
		_rotationAngle = 0.0d;
		_blockSizeCm = new Size();
		_gridInsetCm = new Rect();
		_proximityInsetCm = new Rect();
		_xyAxisSwap = false;
		_xAxisFlip = false;
		_yAxisFlip = false;
		_travelAxisSwap = false;
		_travelAxisOffsetCm = 0.0d;
		_binName20 = emptyString;
		_binName40 = emptyString;
		_parentYardModel = 0L;
		_coordinateName20 = emptyString;
		_coordinateName40 = emptyString;
		_coordinateConvId20 = 0L;
		_coordinateConvId40 = 0L;
		_blockType = 0L;
		_columnNameSchemeChars = 0L;
		_rowNameSchemeChars = 0L;
		_anchorPointV = 0L;
		_anchorPointH = 0L;
		_maxPoints = 0L;
		_teuCapacity = 0L;
		_trafficFlow = 0L;
		_ingressVertex = 0L;
		_egressVertex = 0L;
		_ingressLowEnd = false;
		_firstRow = 0L;
		_lastRow = 0L;
		_firstColumn = 0L;
		_lastColumn = 0L;
		_maxHeight = 0L;
		_maxWeight = 0L;
		_tierCount = 0L;
		_rowConvId20 = 0L;
		_rowConvId40 = 0L;
		_tierConvId = 0L;
		_fortyFootSlotsThroughout = 0L;
		_rotate90 = 0L;
		_invertX = 0L;
		_invertY = 0L;
		_scanInvertX = 0L;
		_scanInvertY = 0L;
		_doorDirection = ' ';
		_stackLengthPixels = 0L;
		_stackWidthPixels = 0L;
		_spaceBetweenPixels = 0L;
		_superBlock = false;
		_sortLogical = false;
		_compressScan = false;
		_ittBufferType = 0L;
		_ittBufferUsage = 0L;
		_rtgLaneNameIndex = 0L;
		_heapCheType1 = 0L;
		_heapCheType2 = 0L;
		// Each block below follows the same rule: read the key, and only when it is present
		// replace the default; an empty string counts as present, so it is passed to the parser or
		// stored as it is.
		String value = inMap.get("_name");
		if (null != value) {
			_name = value;
		}
		value = inMap.get("_visible");
		if (null != value) {
			// Boolean.parseBoolean yields true only for "true" in any letter case; "yes", "1" or
			// an empty string all give false without an error.
			_visible = Boolean.parseBoolean(value);
		}
		value = inMap.get("_code");
		if (null != value) {
			_code = value;
		}
		value = inMap.get("_blockNumber");
		if (null != value) {
			// Parsed as int and then widened, so "2147483648" throws NumberFormatException even
			// though the field is a Long; this keeps the map path within the same range as the int
			// written by convertToXpsObject.
			_blockNumber = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_blockQualifier");
		if (null != value) {
			// Only the first character is kept, so "AB" gives 'A'; an empty string throws
			// StringIndexOutOfBoundsException because charAt(0) has nothing to read.
			_blockQualifier = value.charAt(0);
		}
		value = inMap.get("_color");
		if (null != value) {
			// "r,g,b", optionally in braces as Color writes it, such as "{255,0,0}".
			String[] rgb = value.replaceAll("[{}]", "").split(",");
			// Extra parts after the third are ignored and fewer than three throw
			// ArrayIndexOutOfBoundsException; for example "10,20" fails, while " 10 , 20 , 30 "
			// gives Color(10, 20, 30) thanks to the trim on each part.
			_color = new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
		}
		value = inMap.get("_anchorLongLat");
		if (null != value) {
			// The point, size and rect fields are handed to the Bento parsers, so the text they
			// accept and how they fail are set by those parsers rather than by this method.
			_anchorLongLat = BentoPoint.parseStringToPoint(value);
		}
		value = inMap.get("_rotationAngle");
		if (null != value) {
			_rotationAngle = Double.parseDouble(value);
		}
		value = inMap.get("_blockSizeCm");
		if (null != value) {
			_blockSizeCm = BentoSize.parseStringToSize(value);
		}
		value = inMap.get("_gridInsetCm");
		if (null != value) {
			_gridInsetCm = BentoRect.parseStringToRect(value);
		}
		value = inMap.get("_proximityInsetCm");
		if (null != value) {
			_proximityInsetCm = BentoRect.parseStringToRect(value);
		}
		value = inMap.get("_xyAxisSwap");
		if (null != value) {
			_xyAxisSwap = Boolean.parseBoolean(value);
		}
		value = inMap.get("_xAxisFlip");
		if (null != value) {
			_xAxisFlip = Boolean.parseBoolean(value);
		}
		value = inMap.get("_yAxisFlip");
		if (null != value) {
			_yAxisFlip = Boolean.parseBoolean(value);
		}
		value = inMap.get("_travelAxisSwap");
		if (null != value) {
			_travelAxisSwap = Boolean.parseBoolean(value);
		}
		value = inMap.get("_travelAxisOffsetCm");
		if (null != value) {
			_travelAxisOffsetCm = Double.parseDouble(value);
		}
		value = inMap.get("_binName20");
		if (null != value) {
			_binName20 = value;
		}
		value = inMap.get("_binName40");
		if (null != value) {
			_binName40 = value;
		}
		value = inMap.get("_parentYardModel");
		if (null != value) {
			// Parsed as an int like the other id fields, although the binary form writes it with
			// writeDBObjectID instead of writeInt.
			_parentYardModel = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_coordinateName20");
		if (null != value) {
			_coordinateName20 = value;
		}
		value = inMap.get("_coordinateName40");
		if (null != value) {
			_coordinateName40 = value;
		}
		value = inMap.get("_coordinateConvId20");
		if (null != value) {
			_coordinateConvId20 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_coordinateConvId40");
		if (null != value) {
			_coordinateConvId40 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_blockType");
		if (null != value) {
			_blockType = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_columnNameSchemeChars");
		if (null != value) {
			_columnNameSchemeChars = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_rowNameSchemeChars");
		if (null != value) {
			_rowNameSchemeChars = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_anchorPointV");
		if (null != value) {
			_anchorPointV = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_anchorPointH");
		if (null != value) {
			_anchorPointH = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_maxPoints");
		if (null != value) {
			_maxPoints = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_teuCapacity");
		if (null != value) {
			_teuCapacity = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_trafficFlow");
		if (null != value) {
			_trafficFlow = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_ingressVertex");
		if (null != value) {
			_ingressVertex = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_egressVertex");
		if (null != value) {
			_egressVertex = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_ingressLowEnd");
		if (null != value) {
			_ingressLowEnd = Boolean.parseBoolean(value);
		}
		value = inMap.get("_firstRow");
		if (null != value) {
			_firstRow = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_lastRow");
		if (null != value) {
			_lastRow = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_firstColumn");
		if (null != value) {
			_firstColumn = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_lastColumn");
		if (null != value) {
			_lastColumn = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_maxHeight");
		if (null != value) {
			_maxHeight = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_maxWeight");
		if (null != value) {
			_maxWeight = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_tierCount");
		if (null != value) {
			_tierCount = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_rowConvId20");
		if (null != value) {
			_rowConvId20 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_rowConvId40");
		if (null != value) {
			_rowConvId40 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_tierConvId");
		if (null != value) {
			_tierConvId = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_fortyFootSlotsThroughout");
		if (null != value) {
			_fortyFootSlotsThroughout = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_rotate90");
		if (null != value) {
			_rotate90 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_invertX");
		if (null != value) {
			_invertX = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_invertY");
		if (null != value) {
			_invertY = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_scanInvertX");
		if (null != value) {
			_scanInvertX = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_scanInvertY");
		if (null != value) {
			_scanInvertY = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_doorDirection");
		if (null != value) {
			// Same first-character rule as the block qualifier, including the exception on an
			// empty string.
			_doorDirection = value.charAt(0);
		}
		value = inMap.get("_stackLengthPixels");
		if (null != value) {
			_stackLengthPixels = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_stackWidthPixels");
		if (null != value) {
			_stackWidthPixels = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_spaceBetweenPixels");
		if (null != value) {
			_spaceBetweenPixels = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_superBlock");
		if (null != value) {
			_superBlock = Boolean.parseBoolean(value);
		}
		value = inMap.get("_sortLogical");
		if (null != value) {
			_sortLogical = Boolean.parseBoolean(value);
		}
		value = inMap.get("_compressScan");
		if (null != value) {
			_compressScan = Boolean.parseBoolean(value);
		}
		value = inMap.get("_ittBufferType");
		if (null != value) {
			_ittBufferType = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_ittBufferUsage");
		if (null != value) {
			_ittBufferUsage = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_rtgLaneNameIndex");
		if (null != value) {
			_rtgLaneNameIndex = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_heapCheType1");
		if (null != value) {
			_heapCheType1 = (long)(Integer.parseInt(value));
		}
		value = inMap.get("_heapCheType2");
		if (null != value) {
			_heapCheType2 = (long)(Integer.parseInt(value));
		}
		// Defaulted apart from the reset block and just before its own lookup; 1.0 is the same
		// value initFromXpsObject uses for records older than minor version 2, so both load paths
		// agree when no value is given.
		_gridScaleFactor = 1.0;
		value = inMap.get("_gridScaleFactor");
		if (null != value) {
			_gridScaleFactor = Double.parseDouble(value);
		}
	}

	/**
	 * Reads a binary record written by convertToXpsObject. The reader is sequential, so each read
	 * must match the type and position of the corresponding write; a skipped or reordered call
	 * shifts every later field. The inherited metadata call handles the header and version before
	 * any field is read.
	 */
	public final void initFromXpsObject(@NotNull final XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();
		// Passes the entity name and current version so the inherited code can read the version
		// pair and fill the header fields; the minor-version check at the end depends on the value
		// that this call leaves in _schemaMinorVersion.
		super.initFromXpsObjectMetadata("XpoYardBlock", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
		_name = reader.readString();
		_visible = reader.readBooleanObject();
		_code = reader.readString();
		// The block number and the other Long fields are read with readIntObject, matching the
		// writeInt calls that produced them.
		_blockNumber = reader.readIntObject();
		_blockQualifier = reader.readCharObject();
		_color = reader.readColor();
		_anchorLongLat = reader.readPoint();
		_rotationAngle = reader.readDoubleObject();
		_blockSizeCm = reader.readSize();
		_gridInsetCm = reader.readRect();
		_proximityInsetCm = reader.readRect();
		_xyAxisSwap = reader.readBooleanObject();
		_xAxisFlip = reader.readBooleanObject();
		_yAxisFlip = reader.readBooleanObject();
		_travelAxisSwap = reader.readBooleanObject();
		_travelAxisOffsetCm = reader.readDoubleObject();
		_binName20 = reader.readString();
		_binName40 = reader.readString();
		// Pairs with writeDBObjectID in convertToXpsObject; reading this slot as an int would
		// misalign everything after it if the two encodings differ in size.
		_parentYardModel = reader.readDBObjectID();
		_coordinateName20 = reader.readString();
		_coordinateName40 = reader.readString();
		_coordinateConvId20 = reader.readIntObject();
		_coordinateConvId40 = reader.readIntObject();
		_blockType = reader.readIntObject();
		_columnNameSchemeChars = reader.readIntObject();
		_rowNameSchemeChars = reader.readIntObject();
		_anchorPointV = reader.readIntObject();
		_anchorPointH = reader.readIntObject();
		_maxPoints = reader.readIntObject();
		_teuCapacity = reader.readIntObject();
		_trafficFlow = reader.readIntObject();
		_ingressVertex = reader.readIntObject();
		_egressVertex = reader.readIntObject();
		_ingressLowEnd = reader.readBooleanObject();
		_firstRow = reader.readIntObject();
		_lastRow = reader.readIntObject();
		_firstColumn = reader.readIntObject();
		_lastColumn = reader.readIntObject();
		_maxHeight = reader.readIntObject();
		_maxWeight = reader.readIntObject();
		_tierCount = reader.readIntObject();
		_rowConvId20 = reader.readIntObject();
		_rowConvId40 = reader.readIntObject();
		_tierConvId = reader.readIntObject();
		_fortyFootSlotsThroughout = reader.readIntObject();
		_rotate90 = reader.readIntObject();
		_invertX = reader.readIntObject();
		_invertY = reader.readIntObject();
		_scanInvertX = reader.readIntObject();
		_scanInvertY = reader.readIntObject();
		// Read at the same position where writeChar put it, between the scan inversion flags and
		// the stack length, which keeps the sequence aligned with the writer.
		_doorDirection = reader.readCharObject();
		_stackLengthPixels = reader.readIntObject();
		_stackWidthPixels = reader.readIntObject();
		_spaceBetweenPixels = reader.readIntObject();
		_superBlock = reader.readBooleanObject();
		_sortLogical = reader.readBooleanObject();
		_compressScan = reader.readBooleanObject();
		_ittBufferType = reader.readIntObject();
		_ittBufferUsage = reader.readIntObject();
		_rtgLaneNameIndex = reader.readIntObject();
		_heapCheType1 = reader.readIntObject();
		_heapCheType2 = reader.readIntObject();
		// Records older than minor version 2 end after the second heap type, so reading a double
		// there would go past the data; for example a record stamped 1.1 gets 1.0 here, while one
		// stamped 1.2 has its stored value read.
		if (_schemaMinorVersion < 2) {
			_gridScaleFactor = 1.0;
		} else {
			_gridScaleFactor = reader.readDoubleObject();
		}
	}

	/**
	 * Compares this record with another of the same class, adds a row to inDiffReport or an entry
	 * to inMatches for each column through the inherited reportDiff, and returns true when the
	 * header or any column differs.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		// Header fields are compared first, so their rows come before the data columns in the
		// report.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		// The cast assumes the caller passes another XpoYardBlock; any other subclass throws
		// ClassCastException here, after the header rows have already been added.
		XpoYardBlock other = (XpoYardBlock) inOther;
		// reportDiff is placed before the || on purpose: it is evaluated on every line, so every
		// column is reported. With the operands swapped, the first difference would short-circuit
		// the rest, and later columns would be missing from both the report and the matches.
		isDifferent = reportDiff(COLUMN_NAME_Name, this._name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Visible, this._visible, other._visible, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Code, this._code, other._code, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BlockNumber, this._blockNumber, other._blockNumber, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BlockQualifier, this._blockQualifier, other._blockQualifier, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Color, this._color, other._color, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AnchorLongLat, this._anchorLongLat, other._anchorLongLat, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RotationAngle, this._rotationAngle, other._rotationAngle, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BlockSizeCm, this._blockSizeCm, other._blockSizeCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_GridInsetCm, this._gridInsetCm, other._gridInsetCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ProximityInsetCm, this._proximityInsetCm, other._proximityInsetCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XYAxisSwap, this._xyAxisSwap, other._xyAxisSwap, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_XAxisFlip, this._xAxisFlip, other._xAxisFlip, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_YAxisFlip, this._yAxisFlip, other._yAxisFlip, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TravelAxisSwap, this._travelAxisSwap, other._travelAxisSwap, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TravelAxisOffsetCm, this._travelAxisOffsetCm, other._travelAxisOffsetCm, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BinName20, this._binName20, other._binName20, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BinName40, this._binName40, other._binName40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ParentYardModel, this._parentYardModel, other._parentYardModel, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CoordinateName20, this._coordinateName20, other._coordinateName20, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CoordinateName40, this._coordinateName40, other._coordinateName40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CoordinateConvId20, this._coordinateConvId20, other._coordinateConvId20, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CoordinateConvId40, this._coordinateConvId40, other._coordinateConvId40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_BlockType, this._blockType, other._blockType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ColumnNameSchemeChars, this._columnNameSchemeChars, other._columnNameSchemeChars, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RowNameSchemeChars, this._rowNameSchemeChars, other._rowNameSchemeChars, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AnchorPointV, this._anchorPointV, other._anchorPointV, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AnchorPointH, this._anchorPointH, other._anchorPointH, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MaxPoints, this._maxPoints, other._maxPoints, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TeuCapacity, this._teuCapacity, other._teuCapacity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TrafficFlow, this._trafficFlow, other._trafficFlow, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IngressVertex, this._ingressVertex, other._ingressVertex, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_EgressVertex, this._egressVertex, other._egressVertex, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_IngressLowEnd, this._ingressLowEnd, other._ingressLowEnd, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FirstRow, this._firstRow, other._firstRow, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastRow, this._lastRow, other._lastRow, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FirstColumn, this._firstColumn, other._firstColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LastColumn, this._lastColumn, other._lastColumn, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MaxHeight, this._maxHeight, other._maxHeight, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MaxWeight, this._maxWeight, other._maxWeight, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TierCount, this._tierCount, other._tierCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RowConvId20, this._rowConvId20, other._rowConvId20, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RowConvId40, this._rowConvId40, other._rowConvId40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TierConvId, this._tierConvId, other._tierConvId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FortyFootSlotsThroughout, this._fortyFootSlotsThroughout, other._fortyFootSlotsThroughout, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Rotate90, this._rotate90, other._rotate90, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InvertX, this._invertX, other._invertX, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_InvertY, this._invertY, other._invertY, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ScanInvertX, this._scanInvertX, other._scanInvertX, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ScanInvertY, this._scanInvertY, other._scanInvertY, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DoorDirection, this._doorDirection, other._doorDirection, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_StackLengthPixels, this._stackLengthPixels, other._stackLengthPixels, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_StackWidthPixels, this._stackWidthPixels, other._stackWidthPixels, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SpaceBetweenPixels, this._spaceBetweenPixels, other._spaceBetweenPixels, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SuperBlock, this._superBlock, other._superBlock, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_SortLogical, this._sortLogical, other._sortLogical, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_CompressScan, this._compressScan, other._compressScan, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ITTBufferType, this._ittBufferType, other._ittBufferType, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_ITTBufferUsage, this._ittBufferUsage, other._ittBufferUsage, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_RTGLaneNameIndex, this._rtgLaneNameIndex, other._rtgLaneNameIndex, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HeapCheType1, this._heapCheType1, other._heapCheType1, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_HeapCheType2, this._heapCheType2, other._heapCheType2, inDiffReport, inMatches) || isDifferent;
		// The grid scale factor is compared like the others, so a record loaded without it
		// (default 1.0) differs from one stored with any other value.
		isDifferent = reportDiff(COLUMN_NAME_GridScaleFactor, this._gridScaleFactor, other._gridScaleFactor, inDiffReport, inMatches) || isDifferent;
		// The entity name is added only as context once a difference is found, and its result is
		// not folded into isDifferent, so entity names alone never make two records count as
		// different.
		if (isDifferent) {
			reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
		}
		// True if the header or at least one column differed; the report lists already hold every
		// row produced along the way.
		return isDifferent;
	}

}
