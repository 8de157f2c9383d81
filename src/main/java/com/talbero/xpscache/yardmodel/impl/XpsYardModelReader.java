/*
 * Parses a compiled binary yard file, and optionally a settings file, into an XpsYardModel. The
 * binary file is a header followed by tables, each made of a schema plus fixed-size records.
 * readYardFile reads the header counts, then walks the tables in file order through the shared
 * cursor _offsetToNextSection, so every table reader must move past its schema and all its records
 * even when it keeps nothing. Blocks, sections, disabled regions, points, conversions, rail
 * tracks, transfer zone associations, logical blocks and elevated stacks are kept; the other
 * tables are only skipped. Afterwards stacks are generated and stackless sections dropped, then
 * buildYardModel adds settings-file logical blocks, names and indexes every created bin, and
 * applies elevated stack base tiers.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.BizFailure;
import com.talbero.xpscache.XpscachePropertyKeys;
import com.talbero.xpscache.sparcsio.Schema;
import com.talbero.xpscache.sparcsio.SparcsBitMap;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.YardHeaderSchema;
import com.talbero.xpscache.util.SparcsSetting;
import com.talbero.xpscache.util.SparcsSettingAttribute;
import com.talbero.xpscache.util.SparcsSettingSectionKey;
import com.talbero.xpscache.util.SparcsSettings;
import com.talbero.xpscache.util.SystemConsole;
import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociationManager;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardElevatedStack;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.api.IXpsYardModelReader;
import com.talbero.xpscache.yardmodel.api.IXpsYardPoint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All parse state lives in instance fields that readYardFile resets or overwrites at the start of
 * each read, and the table readers communicate only through these fields.
 */
public class XpsYardModelReader implements IXpsYardModelReader {

	private static final Logger LOGGER = Logger.getLogger(XpsYardModelReader.class);

	//yard model constants
	//yard section constants
	//these are the Tags used to read the binary yard file


	private static final String YARDTAG_YARD_NAME = "ioYardName";
	private static final String YARDTAG_YARD_CODE = "ioYardCode";
	private static final String YARDTAG_YARD_PORT_CODE = "ioYardPortCode";

	private static final String YARDTAG_OPERATOR_NAME = "ioOperatorName";
	private static final String YARDTAG_MIN_TITLE_SCALE = "ioMinTitleScale";
	private static final String YARDTAG_PATH_VERTEX_COUNT = "ioPathVertexCount";
	private static final String YARDTAG_PATH_ROW_ENABLED_FLAG = "ioPathRowEnabledFlag";
	private static final String YARDTAG_RTG_LANE_COUNT = "ioYardTagRTGLaneCount";


	//Path Definition Tags
	private static final String PATHTAG_TO_VERTEX = "ioToVertex";
	private static final String PATHTAG_FROM_VERTEX = "ioFromVertex";
	private static final String PATHTAG_PATH_LENGTH = "ioPathLength";
	private static final String PATHTAG_VERTEX_NAME = "ioVertexName";
	private static final String PATHTAG_NET_DISTANCE = "ioNetDistance";

	/* data tags from the schema data definitons */

	//general tags
	private static final String BLOCKTAG_YARD_CODE = "ioYardCode";
	private static final String BLOCKTAG_BLOCK_CODE = "ioBlockCode";

	private static final String BLOCKTAG_BLOCK_TYPE = "ioBlockType";


	private static final String BLOCKTAG_ANCHOR_POINT_VERTICAL = "ioAnchorPointVertical";
	private static final String BLOCKTAG_ANCHOR_POINT_HORIZONTAL = "ioAnchorPointHorizontal";
	private static final String BLOCKTAG_MAX_POINTS = "ioMaxPoints";
	private static final String BLOCKTAG_ANGLE = "ioAngle";

	//stack specific tags
	private static final String BLOCKTAG_FIRST_ROW = "ioFirstRow";
	private static final String BLOCKTAG_LAST_ROW = "ioLastRow";
	private static final String BLOCKTAG_MAX_HEIGHT = "ioMaxHeight";
	private static final String BLOCKTAG_MAX_WEIGHT = "ioMaxWeight";
	private static final String BLOCKTAG_ITT_BUFFER_TYPE = "ioITTBufferType";
	private static final String BLOCKTAG_ITT_BUFFER_STATUS = "ioITTBufferStatus";

	private static final String BLOCKTAG_TIER_COUNT = "ioTierCount";
	private static final String BLOCKTAG_ROW_CONV_ID20 = "ioRowConvID20";
	private static final String BLOCKTAG_ROW_CONV_ID40 = "ioRowConvID40";
	private static final String BLOCKTAG_TIER_CONV_ID = "ioTierConvID";

	private static final String BLOCKTAG_DIRECTION = "ioDirection";
	private static final String BLOCKTAG_DEFAULT_EXTENDS = "ioBlockExtends";
	private static final String BLOCKTAG_INVERT_X = "ioInvertX";
	private static final String BLOCKTAG_INVERT_Y = "ioInvertY";

	private static final String BLOCKTAG_ROTATE_90 = "ioRotate90";
	private static final String BLOCKTAG_TEU_CAPACITY = "ioTEUCapacity";

	//label scheme tags
	private static final String BLOCKTAG_SLOT_NAME_SCHEME = "ioSlotNameScheme";
	private static final String BLOCKTAG_HOST_NAME_SCHEME = "ioHostNameScheme";
	private static final String BLOCKTAG_ROW_NAME_SCHEME = "ioRowNameScheme";
	private static final String BLOCKTAG_COLUMN_NAME_SCHEME = "ioColumnNameScheme";
	private static final String BLOCKTAG_TIER_NAME_SCHEME = "ioTierNameScheme";

	private static final String BLOCKTAG_IS_SUPER = "ioIsSuper";
	private static final String BLOCKTAG_X_INCREMENT = "ioXincrement";
	private static final String BLOCKTAG_Y_INCREMENT = "ioYincrement";
	private static final String BLOCKTAG_MTCS_INVERT_X = "ioMTCSinvertX";
	private static final String BLOCKTAG_MTCS_INVERT_Y = "ioMTCSinvertY";

	private static final String BLOCKTAG_SCAN_INVERT_X = "ioScanInvertX";
	private static final String BLOCKTAG_SCAN_INVERT_Y = "ioScanInvertY";
	private static final String BLOCKTAG_COMPRESSED_SCAN = "ioCompressedScan";
	private static final String BLOCKTAG_STACK_LENGTH_PIXELS = "ioStackLengthPixels";
	private static final String BLOCKTAG_STACK_WIDTH_PIXELS = "ioStackWidthPixels";
	private static final String BLOCKTAG_STACK_SPACE_PIXELS = "ioSpaceBetweenPixels";
	private static final String BLOCKTAG_SORT_LOGICAL = "ioSortLogical";



	private static final String BLOCKTAG_PADDING = "ioPad";

	private static final String BLOCKTAG_CODE_CHARS = "ioCodeChars";
	private static final String BLOCKTAG_TRAFFIC_FLOW = "ioTrafficFlow";

	private static final String BLOCKTAG_INGRESS = "ioIngress";
	private static final String BLOCKTAG_EGRESS = "ioEgress";
	private static final String BLOCKTAG_SUBYARD = "ioSubYard";

	private static final String BLOCKTAG_INGRESS_IS_LOW_END = "ioIngressIsLowEnd";
	private static final String BLOCKTAG_HEAP_CHE_TYPE1 = "ioHeapCheType1";
	private static final String BLOCKTAG_HEAP_CHE_TYPE_2 = "ioHeapCheType2";

	private static final String BLOCKTAG_RTG_LANE_NAME = "ioRTGLaneName";


	//columns
	private static final String COLTAG_YARD_CODE = "ioYardCode";
	private static final String COLTAG_BLOCK_CODE = "ioBlockCode";
	private static final String COLTAG_LOGICAL_COLUMN = "ioLogicalColumn";
	private static final String COLTAG_COLUMN_BLOCK_CODE = "ioColumnBlockCode";
	private static final String COLTAG_COLUMN_NAME = "ioColumnName";
	private static final String COLTAG_COL_ROW_CONV_ID20 = "ioColumnRowConvID20";
	private static final String COLTAG_COL_ROW_CONF_ID40 = "ioColumnRowConvID40";
	private static final String COLTAG_COLUMN_X_OFFSET= "ioColumnXOffSet";
	private static final String COLTAG_COLUMN_Y_OFFSET = "ioColumnYOffSet";
	private static final String COLGTAG_THIS_COLUMN_ROADWAY = "ioThisColumnRoadway";
	private static final String COLTAG_COLUMN_PAD = "ioColPad";

	//sections
	private static final String SECTAG_YARD_CODE = "ioYardCode";
	private static final String SECTAG_BLOCK_CODE = "ioBlockCode";
	private static final String SECTAG_ROW = "ioRow";
	private static final String SECTAG_FIRST_COLUMN = "ioFirstColumn";
	private static final String SECTAG_LAST_COLUMN = "ioLastColumn";
	private static final String SECTAG_COLUMN_CONV_ID = "ioColumnConvID";
	private static final String SECTAG_OVERLAPPED_ROW = "ioOverLappedRow";
	private static final String SECTAG_OVERLAPPING_ROW = "ioOverLappingRow";
	private static final String SECTAG_LENGTH_MASK = "ioLengthMask";
	private static final String SECTAG_SECTION_BITS = "ioSectionBits";
	private static final String SECTAG_ROADWAY_COLUMN = "ioRoadWayColumn";
	private static final String SECTAG_OTHER_COLUMN_CONV_ID = "ioOtherColConvID";
	private static final String SECTAG_DOOR_DIRECTION = "ioDoorDirection";
	private static final String SECTAG_TABLE_OFFSET = "ioTableOffset";
	private static final String SECTAG_ROW_LENGTH = "ioRowLength";
	private static final String SECTAG_EXTENDED_BITS = "ioExtendsBits";

	//Disabled Rectangle definition tags
	private static final String DISABLEDTAG_BLOCK_CODE = "ioBlockCode";
	private static final String DISABLEDTAG_FROM_ROW = "ioFromRow";
	private static final String DISABLEDTAG_TO_ROW = "ioToRow";
	private static final String DISABLEDTAG_FROM_COL = "ioFromCol";
	private static final String DISABLEDTAG_TO_COL = "ioToCol";
	private static final String DISABLEDTAG_DISABLED_STATUS = "ioDisabledStatus";

	//Label Scheme Tags
	private static final String LABELTAG_LABEL_TYPE = "labelType";
	private static final String LABELTAG_NCHARS = "nChars";
	private static final String LABELTAG_DELIMITER = "delimAfter";

	//shared point definition tags
	private static final String POINTTAG_BLOCK_CODE = "ioBlockCode";
	private static final String POINTTAG_SEQUENCE = "ioSequence";
	private static final String POINTTAG_VERTICAL = "thePointVertical";
	private static final String POINTTAG_HORIZONTAL = "thePointHorizantal";

	//adjacent block description
	private static final String ADJBLKTAG_BLOCK_CODE = "kAdjacentBlockTagBlockCode";
	private static final String ADJBLKTAG_ADJACENT_BLOCK_CODE = "kAdjacentBlockTagAdjBlockCode";
	private static final String ADJBLKTAG_SEQUENCE = "ioAdjacentBlockSequence";
	private static final String ADJBLKTAG_REL_X = "ioAdjacentBlockTagRelX";
	private static final String ADJBLKTAG_REL_Y = "ioAdjacentBlockTagRelY";
	private static final String ADJBLKTAG_REL_ANGLE = "ioAdjacentBlockTagRelAngle";


	//user defined conversion entries
	private static final String CONVTAG_TABLE_NUM = "ioTableNumber";
	private static final String CONVTAG_TABLE_NAME = "ioTableName";
	private static final String CONVTAG_SEQUENCE = "ioSequence";
	private static final String CONVTAG_CONV_VALUE = "ioConversionValue";

	//transfer zone association manager
	private static final String TRANSFER_ASSOC_STACK_BLOCK = "ioStackBlockCode";
	private static final String TRANSFER_ASS0C_TZ_BLOCK = "ioTransferZoneBlockCode";
	private static final String TRANSFER_ASS0C_LOW_HIGH = "ioTZatLowHighEnd";
	private static final String TRANSFER_ASS0C_ROW_COLUMN = "ioTZatRowOrColumn";
	private static final String TRANSFER_ASS0C_START_INDEX = "ioTZstartIndex";
	private static final String TRANSFER_ASS0C_END_INDEX = "ioTZendIndex";
	private static final String TRANSFER_ASS0C_IS_GROUP = "ioTZisGroup";
 	private static final String TRANSFER_ASS0C_BERTH_NAME = "ioBerthName";

 	// Rail Track
	private static final String RAIL_TRACK_NAME = "ioRTTrackName";
	private static final String RAIL_NUM_SLOTS_ON_TRACK = "ioRTNumSlotsOnTrack";
	private static final String RAIL_ORDER_IN_BLOCK = "ioRTOrderInBlock";
	private static final String RAIL_ADJACENT_BLOCK = "ioRTAdjacentBlock";
	private static final String RAIL_PRESTIGE_NAME = "ioRTPrestageName";
	private static final String RAIL_VERTICAL_BOTTOM = "ioRTVerticalBottom";
	private static final String RAIL_VERTICAL_TOP = "ioRTVerticalTop";
	private static final String RAIL_POCKET_ID = "ioRTPocketID";

	/**
	 * Code of the most recent type 8 block seen by getBlockData; getRailTrack gives it to every
	 * track it builds, and readYardFile clears it once the file is read.
	 */
	private String _railTrackOwnerPlanName;





	/**
	 * Every bin created during a read, in creation order: blocks, sections, stacks, logical blocks
	 * and any settings-file logical blocks. removeEmptySections takes out dropped sections, and
	 * buildYardBinIndex names and indexes what remains.
	 */
	private List _createdBinsList;
	/** RTG lanes of the yard being read, so blocks naming the same lane share its index. */
	private XpsRTGLaneModel _yardRTGLaneModel;
	/**
	 * Built by getYards, filled by the later table readers and returned by buildYardModel.
	 */
	private XpsYardModel _yardModel;
	/**
	 * The whole compiled file; each table reader wraps it at the current cursor with a
	 * ByteArrayInputStream rather than taking a slice.
	 */
	private byte[] _binaryYardFile;
	/**
	 * Header version: under 15 the read fails, 24 and up adds the logical block table and 25 and
	 * up adds the elevated stack table.
	 */
	private int _yardFileVersion;
	/**
	 * Record counts from the header, one per counted table; each loop reads exactly that many
	 * records, and a count of zero leaves only the table's schema to skip.
	 */
	private int _yardCount;
	private int _blockCount;
	private int _columnCount;
	private int _sectionCount;
	private int _disabledCount;
	private int _pointsCount;
	private int _conversionsCount;
	private int _railPlansCount;
	private int _railTrackCount;
	private int _railTrackSlotsCount;
	private int _preStageRecordCount;
	/**
	 * Byte offset of the next unread schema or record; it starts at the header's first-record
	 * offset and only grows as tables are consumed.
	 */
	private int _offsetToNextSection;
	private int _adjacentBlocksCount;
	private int _monitorOrderCount;
	private int _transferZoneAssociationCount;
	private int _logicalBlockCount;
	private int _elevatedStackCount;


	/**
	 * Command-line entry that reads the yard file named by the first argument and logs the parsed
	 * yard's name; no settings file is applied.
	 */
	public static void main(@NotNull String[] inArgs) throws IOException {
		String yardFilePath = inArgs[0];
		File yardFile = new File(yardFilePath);
		byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);
		XpsYardModelReader reader = new XpsYardModelReader();
		// The cast picks the String overload; a bare null would match both the String and the
		// byte[] versions and would not compile.
		IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
		String yardName = yardModel.getYardName();
		SystemConsole.LOGGER.info(yardName);
	}

	/**
	 * Turns the settings text into ASCII bytes and otherwise follows the same order as the byte[]
	 * overload: binary file, settings logical blocks, naming and indexing, then elevated stack
	 * tiers.
	 */
	@Override
	public IXpsYardModel buildYardModel(@NotNull byte[] inSparcsCompiledYardFile, @Nullable String inSparcsSettings) {
		// Must run first: it creates _yardModel and _createdBinsList, which the settings reader
		// and the indexing pass both use.
		Map conversionTableMap = readYardFile(inSparcsCompiledYardFile);
		if (inSparcsSettings != null) {
			try {
				readSettingsFile(inSparcsSettings.getBytes("ASCII"));
			} catch (UnsupportedEncodingException uee) {
				throw new RuntimeException("ASCII encoding not supported", uee);
			}
		}
		// Settings-file logical blocks have been appended to _createdBinsList by now, so they are
		// named and indexed together with the binary file's bins.
		buildYardBinIndex(conversionTableMap, _yardModel);
		// Runs after buildYardBinIndex, so the lookup of each elevated stack by slot name happens
		// once every bin's names are in the index.
		updateStackInfoFromElevatedStackData();
		return _yardModel;
	}

	/**
	 * Byte-array form of buildYardModel; a null settings file means only the binary yard file's
	 * blocks are used.
	 */
	public IXpsYardModel buildYardModel(@NotNull byte[] inSparcsCompiledYardFile, @Nullable byte[] inSparcsSettingsFile) {
		Map conversionTableMap = readYardFile(inSparcsCompiledYardFile);
		if (inSparcsSettingsFile != null) {
			readSettingsFile(inSparcsSettingsFile);
		}
		buildYardBinIndex(conversionTableMap, _yardModel);
		updateStackInfoFromElevatedStackData();
		return _yardModel;
	}

	//read the logical blocks from the settings file
	private void readSettingsFile(@NotNull byte[] inSparcsSettingsFile) {
		// Each LOG_BLOCK entry becomes a logical block registered both in the model and in
		// _createdBinsList, so buildYardBinIndex names it like any block read from the binary
		// file.
		SparcsSettings sparcsSettings = SparcsSettings.createFromStream(new ByteArrayInputStream(inSparcsSettingsFile));
		List<SparcsSetting> logicalBlocks = sparcsSettings.getSettings(SparcsSettingSectionKey.LOG_BLOCK);
		for (SparcsSetting logicalBlock : logicalBlocks) {
			String blockPurpose = logicalBlock.getValue(SparcsSettingAttribute.LOG_BLOCK_PURPOSE);
			String blockCode = logicalBlock.getValue(SparcsSettingAttribute.LOG_BLOCK_CODE);
			String blockName = logicalBlock.getValue(SparcsSettingAttribute.LOG_BLOCK_NAME);
			XpsLogicalBlock block = XpsLogicalBlock.createLogicalBlock(_yardModel, blockCode, blockName, blockPurpose);
			_createdBinsList.add(block);
			_yardModel.addYardBlock(block);
		}
	}

	/**
	 * Reads the header at offset 0, then each table in the order it appears in the file. Because
	 * the readers share _offsetToNextSection, reordering or dropping a call would make every later
	 * reader parse the wrong bytes. Returns the user conversion map keyed by table number and
	 * sequence.
	 */
	private Map	readYardFile(byte[] inBinaryYardFile) {
		_binaryYardFile = inBinaryYardFile;
		_createdBinsList = new ArrayList();
		_yardRTGLaneModel = new XpsRTGLaneModel();
		// Filled by getConversionsData and handed back to buildYardModel, where it drives bin
		// naming.
		MultiKeyMap userConvTableMap = new MultiKeyMap();

		//create and read the yard header
		YardHeaderSchema yardHeaderSchema = new YardHeaderSchema();
		SparcsEntity entity = new SparcsEntity(_binaryYardFile, 0, yardHeaderSchema);

		// Checked before anything else is read; later the same value gates the logical block table
		// and the elevated stack table.
		_yardFileVersion = entity.getEntryInt("FileVersion");
		if (_yardFileVersion < 15) {
			//yard files older than version 15 are not supported
			throw BizFailure.create(XpscachePropertyKeys.YARD_FILE_VERSION,null);
		}

		//read the header stats
		_yardCount = entity.getEntryInt("nYard");
		_blockCount = entity.getEntryInt("nBlocks");
		_columnCount = entity.getEntryInt("nColumnRecords");
		_sectionCount = entity.getEntryInt("nSections");
		_disabledCount = entity.getEntryInt("nDisabled");
		_pointsCount = entity.getEntryInt("nPoints");
		_conversionsCount = entity.getEntryInt("nConversions");
		_railPlansCount = entity.getEntryInt("nRailPlans");
		_railTrackCount = entity.getEntryInt("nRailTracks");
		_railTrackSlotsCount = entity.getEntryInt("nRailTrackSlots");
		// The header gives the byte offset of the first table, which seeds the cursor every table
		// reader advances.
		_offsetToNextSection = entity.getEntryInt("nBytesToFirstRecord");
		_preStageRecordCount = entity.getEntryInt("nPreStageRecords");
		_adjacentBlocksCount = entity.getEntryInt("nAdjacentBlocks");
		_monitorOrderCount = entity.getEntryInt("nMonitorOrderRecords");
		_transferZoneAssociationCount = entity.getEntryInt("nTransferZoneAssociationRecords");
		_logicalBlockCount = entity.getEntryInt("nLogicalBlockRecords");
		 _elevatedStackCount	= entity.getEntryInt("nElevatedStacks");

		//  read in all the various tables
		getYards();
		getBlockData();
		getColumnData();
		getSectionData();
		getDisabled();
		getPointsData();
		getConversionsData(userConvTableMap);
		getRailItems();
		getVertexData();
		getPaths();
		getAdjacentBlocks();
		getMonitorOrders();
		getTransferZoneAssociation();
		getLogicalBlockData();
		getElevatedStackData();


		//  cleanup -- break up sections if necessary, generate stacks, remove empty sections
		splitSections();
		generateStacks();
		removeEmptySections();
		//  for the stackBlocks, blocks do any additional initialization required
		completeStackBlockInit();

		// The owner name only matters while the rail track table is read, so it is reset to an
		// empty string once the file is done.
		clearRailTrackOwnerPlanName();

		return userConvTableMap;

	}



	//  get yard Data Record
	private void getYards()	{
		// Every table reader starts the same way: parse the schema at the cursor, move past it,
		// then step through records of schema.getRecordSize() bytes each.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		//  loop over every record for this type
		for (int i = 0; i < _yardCount; i ++)  {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			String yardCode = entity.getEntryString(YARDTAG_YARD_CODE);
			String yardName = entity.getEntryString(YARDTAG_YARD_NAME);
			// Each record replaces _yardModel, so the rest of the read fills the model built from
			// the final yard record.
			_yardModel = new XpsYardModel(yardCode, yardName);
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	// read the rail planning data
	private void getRailItems() {
		// These four tables sit back to back in this order; only rail tracks are kept, while
		// plans, track slots and pre-stage records are skipped by size.
		getRailPlans();
		getRailTrack();
		getRailTrackSlots();
		getPreStage();
	}

	private void getRailPlans() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();
		// Records are not parsed; only their size moves the cursor, so a zero count skips just the
		// schema.
		for (int i = 0; i < _railPlansCount; i++) {
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	private void getRailTrack() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();
		// Running total of slots on the tracks already read, passed to each track as its starting
		// slot offset; tracks of 10, 6 and 8 slots get offsets 0, 10 and 16.
		int numSlotsOnPreviousTracks = 0;
		for (int i = 0; i < _railTrackCount; i++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			String trackName = entity.getEntryString(RAIL_TRACK_NAME);
			int numSlotsOnTrack = entity.getEntryInt(RAIL_NUM_SLOTS_ON_TRACK);
			int orderInBlock = entity.getEntryInt(RAIL_ORDER_IN_BLOCK);
			String railAdjacentBlock = entity.getEntryString(RAIL_ADJACENT_BLOCK);
			String prestigeName = entity.getEntryString(RAIL_PRESTIGE_NAME);
			int verticalBottom = entity.getEntryInt(RAIL_VERTICAL_BOTTOM);
			int verticalTop = entity.getEntryInt(RAIL_VERTICAL_TOP);
			int pocketID = entity.getEntryInt(RAIL_POCKET_ID);
			// Tracks are numbered from 1 in file order, and all of them get the owner name left by
			// the last type 8 block in getBlockData.
			XpsRailTrack xpsRailTrack = new XpsRailTrack(trackName, i + 1, getRailTrackOwnerPlanName(), numSlotsOnTrack, orderInBlock, railAdjacentBlock, prestigeName, verticalBottom, verticalTop, pocketID, numSlotsOnPreviousTracks);
			_yardModel.addRailTrack(xpsRailTrack);

			_offsetToNextSection += schema.getRecordSize();
			numSlotsOnPreviousTracks += numSlotsOnTrack;
		}
	}

	private void getRailTrackSlots() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		// Track slot records are stepped over by size without being parsed.
		for (int i = 0; i < _railTrackSlotsCount; i++) {
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	private void getAdjacentBlocks() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		// Adjacent block records are stepped over by size; none of their fields reach the model.
		for (int i = 0; i < _adjacentBlocksCount; i++) {
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	private void getPreStage() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		// Pre-stage records are stepped over by size, closing the four rail tables.
		for (int i = 0; i < _preStageRecordCount; i++) {
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	private void getMonitorOrders() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		// Monitor order records are stepped over by size; a zero count leaves only the schema
		// skipped.
		for (int i = 0; i < _monitorOrderCount; i++) {
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	//  skip over the vertex items
	private void getVertexData() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		// This table has no count in the header; records are read until one whose from-vertex is 0
		// or negative, and that end record is consumed too, so the cursor lands on the path
		// table's schema.
		while (true) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			int vertexIndex = entity.getEntryInt(PATHTAG_FROM_VERTEX);


			_offsetToNextSection += schema.getRecordSize();

			entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			// loop until the from vertex is 0
			if (vertexIndex <= 0) {
				break;
			}
		}
	}

	//  skip over the path items
	private void getPaths() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		int vertexIndex;
		SparcsEntity entity;
		// Same end rule as the vertex table: a from-vertex of 0 or below ends the table after that
		// record is skipped.
		while (true) {
			entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			vertexIndex = entity.getEntryInt(PATHTAG_FROM_VERTEX);

			_offsetToNextSection += schema.getRecordSize();

			entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			// loop until the from vertex is 0
			if (vertexIndex <= 0) {
				break;
			}
		}
	}

	// read the transfer zone associations
	private void getTransferZoneAssociation() {
		// Fetched before parsing so every kept association goes into the model's own manager.
		IXpsTransferZoneAssociationManager tzAssocManager = _yardModel.getTZAssociationManager();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();
		// With a zero count only the schema is skipped, so the next table is read from the right offset.
		if (_transferZoneAssociationCount == 0) {
			return;
		}

		for (int i = 0; i < _transferZoneAssociationCount; i++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			// The cursor advances as soon as the record is located, so the continue below for
			// incomplete records cannot leave it behind.
			_offsetToNextSection += schema.getRecordSize();
			String stackBlock =  entity.getEntryString(TRANSFER_ASSOC_STACK_BLOCK);
			// flag the yard when a rail track block has a transfer zone
			IXpsYardBlock yardBlock = _yardModel.getYardBlock(stackBlock);
			// This test runs before the empty-code filter, so a record with an empty transfer zone
			// code can still set the flag.
			if (yardBlock != null && 8 == yardBlock.getBlockType()) {
				_yardModel.setContainsRailTransferZone(true);
			}
			String tzBlock = entity.getEntryString(TRANSFER_ASS0C_TZ_BLOCK);
			// don't add bogus record
			if (stackBlock.isEmpty() || tzBlock.isEmpty()) {
				// missing a needed id
				continue;
			}
			String highLow = entity.getEntryString(TRANSFER_ASS0C_LOW_HIGH);
			// Only the stack block, zone block and low/high end are kept; the row-or-column,
			// index, group and berth fields are not read.
			XpsTransferZoneAssociation record = new XpsTransferZoneAssociation(stackBlock, tzBlock, highLow);
			tzAssocManager.addRecord(record);

		}
	}


	// build the logical block bins
	private void getLogicalBlockData() {
		// For files below version 24 nothing is read or skipped here and the cursor stays where it
		// is.
		if (_yardFileVersion >= 24) {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
			Schema schema = new Schema(inputStream);
			_offsetToNextSection += schema.getSchemaSize();
			for (int i = 0; i < _logicalBlockCount; i++) {
				SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
				String logicalBlockTagClass = "ioYardLogBlockClass";
				String logicalBlockTagCode = "ioYardLogBlockCode";
				String logicalBlockTagName = "ioYardLogBlockName";

				String blockCode = entity.getEntryString(logicalBlockTagCode);
				String blockName = entity.getEntryString(logicalBlockTagName);
				String blockPurpose = (entity.getEntryString(logicalBlockTagClass));
				// Logical blocks enter both the model and _createdBinsList, the same path the
				// settings reader uses, so both sources are named and indexed alike.
				XpsLogicalBlock block = XpsLogicalBlock.createLogicalBlock(_yardModel, blockCode, blockName, blockPurpose);

				_createdBinsList.add(block);
				_yardModel.addYardBlock(block);

				_offsetToNextSection += schema.getRecordSize();
			}
		}
	}


	// read the elevated stack information for stacks in the yard
	private void getElevatedStackData() {
		// Below version 25 this table is neither read nor skipped.
		if (_yardFileVersion >= 25) {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
			Schema schema = new Schema(inputStream);
			_offsetToNextSection += schema.getSchemaSize();

			for (int i = 0; i < _elevatedStackCount; i++) {
				SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);

				String elevatedStackName = "ioElevatedStackName";
				String elevatedStackBaseHgt = "ioElevatedStackBaseHgt";
				String elevatedStackBaseTier = "ioElevatedStackBaseTier";
				String elevStkCntrLngthConstraint = "ioElevStkCntrLngthConstraint";

				String stackName	= entity.getEntryString(elevatedStackName);
				int stackBaseHeight	= entity.getEntryInt(elevatedStackBaseHgt);
				int stackBaseTier	= entity.getEntryInt(elevatedStackBaseTier);
				String stackCntrLnthconstraint =  entity.getEntryString(elevStkCntrLngthConstraint);

				// Only recorded here; the base tier reaches the matching stack in
				// updateStackInfoFromElevatedStackData once bins are indexed.
				XpsYardElevatedStack xpsYardElevatedStack = new XpsYardElevatedStack(stackName,stackBaseHeight,stackBaseTier,stackCntrLnthconstraint);
				_yardModel.addYardElevatedStack(xpsYardElevatedStack);

				_offsetToNextSection += schema.getRecordSize();
			}
		}
	}


	//  get blocks
	private void getBlockData() {
		// Every switch branch assigns block, so a type 17 record leaves it null and skips all the
		// setup below.
		AbstractXpsYardBlock block = null;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length -	_offsetToNextSection));

		Schema schema = new Schema(inputStream);

		_offsetToNextSection += schema.getSchemaSize();

		//  loop over every record for this type
		for (int i = 0; i < _blockCount; i ++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			String blockCode = entity.getEntryString(BLOCKTAG_BLOCK_CODE);
			String blockTypeQual = entity.getEntryString(BLOCKTAG_BLOCK_TYPE);
			// An empty type string leaves type 0, which falls to the default case and yields a
			// non-stack block; otherwise only the first character decides the type.
			int blockType = 0;
			if (blockTypeQual.length() > 0) {
				blockType = (yardBlockQual2BlockAccessType(blockTypeQual.charAt(0)));
			}

			String blockRTGLaneName = entity.getEntryString(BLOCKTAG_RTG_LANE_NAME);
			int blockRowConvId20 = entity.getEntryInt(BLOCKTAG_ROW_CONV_ID20);
			int blockRowConvId40 = entity.getEntryInt(BLOCKTAG_ROW_CONV_ID40);
			int blockTierConvId = entity.getEntryInt(BLOCKTAG_TIER_CONV_ID);

			// The cursor moves before the fields below are read; entity was created at the old
			// offset and the rest of the loop reads through it, not through the cursor.
			_offsetToNextSection += schema.getRecordSize();

			// With RTG schema stacks we need to allocate the base yard bin correctly to create the correct objects
			// STACK and RTGSTACK only right now as NONSTACK objects do not contain stack records
			switch (blockType) {

				// Types 1, 6, 12 and 13, from 'F', 'T', 'U' and 'V', build RTG stack blocks.
				case 1:
				case 6:
				case 12:
				case 13:

					XpsRTGStackBlock rtgBlock =  new XpsRTGStackBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					// Lane names become shared indexes: the first block naming a lane adds it to
					// the lane model, and later blocks with the same name get the same index.
					if (blockRTGLaneName.length() > 0 && getYardRTGLaneModel() != null) {
						rtgBlock.setRTGLaneNameIdx(getYardRTGLaneModel().name2IndexAddLaneIfNotThere(blockRTGLaneName));
					}
					block = rtgBlock;

					break;

				// Types 3, 5, 7, 18 and 19 build stack blocks, but qualifiers "A", "Z" and "N"
				// build transfer zone blocks instead. The test compares the whole string, so "Z"
				// gives a transfer zone block while a longer qualifier starting with 'Z' gives a
				// plain stack block.
				case 3:
				case 5:
				case 7:
				case 18:
				case 19:
					XpsStackBlock xpsStackBlock;
					if ("A".equals(blockTypeQual) || "Z".equals(blockTypeQual) || "N".equals(blockTypeQual)) {
						xpsStackBlock =  new XpsTransferZoneBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					} else {
						xpsStackBlock =  new XpsStackBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					}
					block = xpsStackBlock;
					break;


				// Types 9 and 10, from 'H' and 'D', build non-stack blocks, as does every type not
				// listed, for example 2 from 'B' or 8 from 'R'.
				case 9:
				case 10:
					XpsNonStackBlock nonStackBlock = new XpsNonStackBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					block = nonStackBlock;
					break;


				// Type 16, from 'P', gets a plain stack block with no transfer zone check.
				case 16:
					XpsStackBlock railBlock = new XpsStackBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					block = railBlock;

					break;

				case 17:
					// no bin is created for this block type
					block = null;
					break;

				default :
					XpsNonStackBlock defaultNonStackBlock = new XpsNonStackBlock(_yardModel, blockType, blockCode, blockRowConvId20, blockRowConvId40, blockTierConvId);
					block = defaultNonStackBlock;
					break;

			}

			// Only created blocks join _createdBinsList and the model, so a type 17 record is read
			// but leaves no trace.
			if (block != null) {
				_createdBinsList.add(block);

				block.setAnchorHorizontal(entity.getEntryInt(BLOCKTAG_ANCHOR_POINT_HORIZONTAL));
				block.setAnchorVertical(entity.getEntryInt(BLOCKTAG_ANCHOR_POINT_VERTICAL));
				block.setAngle(entity.getEntryInt(BLOCKTAG_ANGLE));
				block.setCodeChars(entity.getEntryString(BLOCKTAG_CODE_CHARS));
				block.setTEUCapacity(entity.getEntryInt(BLOCKTAG_TEU_CAPACITY));


				// Stack fields, flags and label schemes are set only for XpsStackBlock instances;
				// other blocks keep just anchor, angle, code chars and TEU capacity.
				if (block instanceof XpsStackBlock) {
					XpsStackBlock stackBlock = (XpsStackBlock) block;

					String entryStr = entity.getEntryString(BLOCKTAG_TRAFFIC_FLOW);
					// A missing traffic flow character becomes a space; direction and extends
					// below follow the same rule.
					stackBlock.setTrafficFlow(entryStr.length() > 0 ? entryStr.charAt(0) : ' ');
					stackBlock.setFirstRow(entity.getEntryInt(BLOCKTAG_FIRST_ROW));
					stackBlock.setLastRow(entity.getEntryInt(BLOCKTAG_LAST_ROW));
					stackBlock.setMaxHeight(entity.getEntryInt(BLOCKTAG_MAX_HEIGHT));
					stackBlock.setMaxWeight(entity.getEntryInt(BLOCKTAG_MAX_WEIGHT));
					stackBlock.setTierCount(entity.getEntryInt(BLOCKTAG_TIER_COUNT));

					stackBlock.setRowConvID20(entity.getEntryInt(BLOCKTAG_ROW_CONV_ID20));
					stackBlock.setRowConvID40(entity.getEntryInt(BLOCKTAG_ROW_CONV_ID40));
					stackBlock.setTierConvID(entity.getEntryInt(BLOCKTAG_TIER_CONV_ID));

					stackBlock.setInvertX(entity.getEntryBoolean(BLOCKTAG_INVERT_X));
					stackBlock.setInvertY(entity.getEntryBoolean(BLOCKTAG_INVERT_Y));
					stackBlock.setRotate90(entity.getEntryBoolean(BLOCKTAG_ROTATE_90));

					stackBlock.setInvertScanX(entity.getEntryBoolean(BLOCKTAG_SCAN_INVERT_X));
					stackBlock.setInvertScanY(entity.getEntryBoolean(BLOCKTAG_SCAN_INVERT_Y));
					stackBlock.setCompressScan(entity.getEntryBoolean(BLOCKTAG_COMPRESSED_SCAN));
					stackBlock.setStackLengthPixels(entity.getEntryInt(BLOCKTAG_STACK_LENGTH_PIXELS));
					stackBlock.setStackWidthPixels(entity.getEntryInt(BLOCKTAG_STACK_WIDTH_PIXELS));
					stackBlock.setStackSpaceBetweenPixels(entity.getEntryInt(BLOCKTAG_STACK_SPACE_PIXELS));

					entryStr = entity.getEntryString(BLOCKTAG_DIRECTION);
					stackBlock.setDirection(entryStr.length() > 0 ? entryStr.charAt(0) : ' ');
					entryStr = entity.getEntryString(BLOCKTAG_DEFAULT_EXTENDS);
					stackBlock.setStackExtends(entryStr.length() > 0 ? entryStr.charAt(0) : ' ');
					// Each of the five label schemes is built from the schema's array elements for
					// its tag, one setLabelScheme call per element with signed-byte type and
					// length plus the delimiter after it; a tag with no elements gives a scheme
					// with no entries.
					String labelTag = "ioHostNameScheme";
					XpsYardLabelScheme labelScheme = new XpsYardLabelScheme();
					int arrayElement;
					for (arrayElement = 0; arrayElement < schema.getArrayElementCount(labelTag); arrayElement ++) {
						int labelType = entity.getEntryArraySignedByte(labelTag, arrayElement, "labelType");
						int nChars = entity.getEntryArraySignedByte(labelTag, arrayElement, "nChars");
						String delim = entity.getEntryArrayString(labelTag, arrayElement, "delimAfter");
						labelScheme.setLabelScheme(labelType, nChars, delim);
					}
					// The host name scheme is the one stored as the bin name scheme.
					block.setLabelSchemeBinName(labelScheme);

					labelTag = "ioRowNameScheme";
					labelScheme = new XpsYardLabelScheme();
					for (arrayElement = 0; arrayElement < schema.getArrayElementCount(labelTag); arrayElement ++) {
						int labelType = entity.getEntryArraySignedByte(labelTag, arrayElement, "labelType");
						int nChars = entity.getEntryArraySignedByte(labelTag, arrayElement, "nChars");
						String delim = entity.getEntryArrayString(labelTag, arrayElement, "delimAfter");
						labelScheme.setLabelScheme(labelType, nChars, delim);
					}
					block.setLabelSchemeUIRowOnly(labelScheme);

					labelTag = "ioColumnNameScheme";
					labelScheme = new XpsYardLabelScheme();
					for (arrayElement = 0; arrayElement < schema.getArrayElementCount(labelTag); arrayElement ++) {
						int labelType = entity.getEntryArraySignedByte(labelTag, arrayElement, "labelType");
						int nChars = entity.getEntryArraySignedByte(labelTag, arrayElement, "nChars");
						String delim = entity.getEntryArrayString(labelTag, arrayElement, "delimAfter");
						labelScheme.setLabelScheme(labelType, nChars, delim);
					}
					block.setLabelSchemeUIColumnOnly(labelScheme);

					labelTag = "ioSlotNameScheme";
					labelScheme = new XpsYardLabelScheme();
					for (arrayElement = 0; arrayElement < schema.getArrayElementCount(labelTag); arrayElement ++) {
						int labelType = entity.getEntryArraySignedByte(labelTag, arrayElement, "labelType");
						int nChars = entity.getEntryArraySignedByte(labelTag, arrayElement, "nChars");
						String delim = entity.getEntryArrayString(labelTag, arrayElement, "delimAfter");
						labelScheme.setLabelScheme(labelType, nChars, delim);
					}
					// The slot name scheme becomes the full-position UI scheme.
					block.setLabelSchemeUIFullPosition(labelScheme);

					labelTag = "ioTierNameScheme";
					labelScheme = new XpsYardLabelScheme();
					for (arrayElement = 0; arrayElement < schema.getArrayElementCount(labelTag); arrayElement ++) {
						int labelType = entity.getEntryArraySignedByte(labelTag, arrayElement, "labelType");
						int nChars = entity.getEntryArraySignedByte(labelTag, arrayElement, "nChars");
						String delim = entity.getEntryArrayString(labelTag, arrayElement, "delimAfter");
						labelScheme.setLabelScheme(labelType, nChars, delim);
					}
					block.setLabelSchemeUITierOnly(labelScheme);
					// Guarded so the five toString calls and the formatting only run when debug
					// logging is on.
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug(String.format("Read Block >%s< Schemes: [SLOT_NAME = %s][HOST_NAME = %s][ROW_NAME = %s][COL_NAME = %s][TIER_NAME = %s]",
								block.getBlockName(),
								block.getLabelSchemeUiFullPosition().toString(),
								block.getLabelSchemeBinName().toString(),
								block.getLabelSchemeUiRowOnly().toString(),
								block.getLabelSchemeUiColumnOnly().toString(),
								block.getLabelSchemeUiTierOnly().toString()));
					}

				} 	// end block instance of stack block


				//  rail track blocks own the rail tracks read later
				if (blockType == 8) {
					setRailTrackOwnerPlanName(blockCode);
				}

				// The block is added to the model only after all of its fields have been set.
				_yardModel.addYardBlock(block);
			}
		}
	}

	//  skip over the columns data
	private void getColumnData() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));
		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();


		//  loop over every record for this type
		for (int i = 0; i < _columnCount; i ++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);


			_offsetToNextSection += schema.getRecordSize();
		}
	}


	//  get section data
	private void getSectionData() {

		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));

		Schema schema = new Schema(inputStream);

		_offsetToNextSection += schema.getSchemaSize();

		//  loop over every section record
		for (int i = 0; i < _sectionCount; i ++)  {
			// Sections whose code matches no block, or matches a non-stack block, are ignored but
			// still consumed by the cursor step at the end of the loop.
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);

			String sectionBlockCode	= entity.getEntryString("ioBlockCode");
			int row                 = entity.getEntryInt("ioRow");
			AbstractXpsYardBlock parentBlock = (AbstractXpsYardBlock) _yardModel.getYardBlock(sectionBlockCode);
			if (parentBlock != null) {
				if (parentBlock instanceof XpsStackBlock) {
					XpsStackBlock stackBlock = (XpsStackBlock) parentBlock;
					row                 = entity.getEntryInt("ioRow");
					int firstColumn	        = entity.getEntryInt("ioFirstColumn");
					int lastColumn        	= entity.getEntryInt("ioLastColumn");
					int colConvTableId20	= entity.getEntryInt("ioColumnConvID");
					int colConvTableId40	= entity.getEntryInt("ioOtherColConvID");
					int convTableOffset	    = entity.getEntryInt("ioTableOffset");
					int roadwayColumn	    = entity.getEntryInt("ioRoadWayColumn");
					int lengthMask	        = entity.getEntryInt("ioLengthMask");
					SparcsBitMap sectionBits = entity.getEntryBitMap("ioSectionBits");
					// Bits 1 and 2 of the section bitmap are passed on as access blocked at the
					// first and at the last column.
					boolean accessBlockedAtFirstColumn = sectionBits.isBitSet(1);
					boolean accessBlockedAtLastColumn = sectionBits.isBitSet(2);
					XpsYardSection section = new XpsYardSection(parentBlock, row, firstColumn, lastColumn,
							colConvTableId20, colConvTableId40,
							convTableOffset, roadwayColumn, accessBlockedAtFirstColumn,
							accessBlockedAtLastColumn, lengthMask);
					_createdBinsList.add(section);
					// Every section spans tiers 1 through the block's tier count, which
					// getBlockData has already set.
					section.setFirstTier(1);
					section.setLastTier(stackBlock.getTierCount());
					// Sections are only attached here; their stacks are created later by
					// generateStacks.
					stackBlock.addSection(section);
				}
			}

			_offsetToNextSection += schema.getRecordSize();
		} // end  - each section loop for this block

	}

	//get disabledCount records
	private void getDisabled() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));

		Schema schema = new Schema(inputStream);
		_offsetToNextSection += schema.getSchemaSize();

		//  loop over every record for this type
		for (int i = 0; i < _disabledCount; i ++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			_offsetToNextSection += schema.getRecordSize();

			// apply disabled cells to the block
			String disabledBlockCode	= entity.getEntryString(DISABLEDTAG_BLOCK_CODE);
			AbstractXpsYardBlock block = (AbstractXpsYardBlock) _yardModel.getYardBlock(disabledBlockCode);
			// Regions apply only to stack blocks; a code with no matching block fails the
			// instanceof test and is ignored.
			if (block instanceof XpsStackBlock) {
				XpsStackBlock stackBlock = (XpsStackBlock) block;
				String reason = entity.getEntryString(DISABLEDTAG_DISABLED_STATUS);
				int startRow = entity.getEntryInt(DISABLEDTAG_FROM_ROW);
				int endRow = entity.getEntryInt(DISABLEDTAG_TO_ROW);
				int startColumn = entity.getEntryInt(DISABLEDTAG_FROM_COL);
				int endColumn = entity.getEntryInt(DISABLEDTAG_TO_COL);
				// Has to happen before generateStacks, which creates no stack at a disabled
				// position.
				stackBlock.disableRegion(reason, startRow, endRow, startColumn, endColumn);
			}
		} // end  - each disabled record loop

	}

	//   get points data
	private void getPointsData() {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));

		Schema schema = new Schema(inputStream);

		_offsetToNextSection += schema.getSchemaSize();

		//  loop over every points record for this yard and populate it
		for (int i = 0; i < _pointsCount;i ++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			String blockCode = entity.getEntryString(POINTTAG_BLOCK_CODE);
			int sequence = entity.getEntryInt(POINTTAG_SEQUENCE);
			int horizontal = entity.getEntryInt(POINTTAG_HORIZONTAL);
			int vertical = entity.getEntryInt(POINTTAG_VERTICAL);

			// A point is stored for every record, whether or not its block code names a block read
			// earlier.
			IXpsYardPoint point = new XpsYardPoint(blockCode, sequence, horizontal, vertical);
			_yardModel.addYardPoint(point);
			_offsetToNextSection += schema.getRecordSize();
		}
	}


	//get user defined conversions
	private void getConversionsData(MultiKeyMap inUserConversionMap) {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(_binaryYardFile, _offsetToNextSection, (_binaryYardFile.length - _offsetToNextSection));

		Schema schema = new Schema(inputStream);

		_offsetToNextSection += schema.getSchemaSize();

		//  loop over all conversion entries
		for (int i = 0; i < _conversionsCount; i ++) {
			SparcsEntity entity = new SparcsEntity(_binaryYardFile, _offsetToNextSection, schema);
			int tableNum = entity.getEntryInt(CONVTAG_TABLE_NUM);
			String tableName = entity.getEntryString(CONVTAG_TABLE_NAME);
			int sequence = entity.getEntryInt(CONVTAG_SEQUENCE);
			String value = entity.getEntryString(CONVTAG_CONV_VALUE);
			// Keyed by table number and sequence, so a repeated pair keeps the last value read;
			// table 3, sequence 2 maps to that record's conversion value.
			inUserConversionMap.put(new Integer(tableNum),new Integer(sequence),value);
			_offsetToNextSection += schema.getRecordSize();
		}
	}

	private void splitSections() {
	}


	//  generate stacks in each stackblock, assumes that sections are read, but not split,
	//  so these items happen at once:
	//	create stacks,
	//	set firstColumn and lastColumn for each block from section.
	private void generateStacks() {
		// Stacks span tier 1 to the block's tier count; an elevated stack entry may later raise a
		// stack's first tier.
		int kFirstTier = 1;
		for (Iterator blockIter = _yardModel.getYardBlocks().iterator();blockIter.hasNext();) {
			AbstractXpsYardBlock block = (AbstractXpsYardBlock) blockIter.next();
			if (block instanceof XpsStackBlock) {
				XpsStackBlock yardBlock = (XpsStackBlock) block;
				// Seeding with extreme values lets the min and max below take the first section's
				// columns; sections over columns 3 to 7 and 1 to 5 give the block columns 1 to 7.
				// A block with no sections keeps these extremes.
				yardBlock.setFirstColumn(Integer.MAX_VALUE);
				yardBlock.setLastColumn(-Integer.MAX_VALUE);
				for (Iterator sectIter = yardBlock.getSections().iterator(); sectIter.hasNext(); ) {
					XpsYardSection section = (XpsYardSection) sectIter.next();
					yardBlock.setFirstColumn(Math.min(yardBlock.getFirstColumn(), section.getFirstColumn()));
					yardBlock.setLastColumn(Math.max(yardBlock.getLastColumn(), section.getLastColumn()));
					// One stack per enabled column, both ends included; a section whose columns
					// are all disabled gets no stacks and is dropped by removeEmptySections.
					for (int column = section.getFirstColumn(); column <= section.getLastColumn(); column++) {
						if (!yardBlock.isPositionDisabled(section.getSectionRowIndex(), column)) {
							XpsYardStack yardStack = new XpsYardStack(section, column, kFirstTier, yardBlock.getTierCount());
							section.addStack(column, yardStack);
							// Stacks join _createdBinsList so they are named and indexed along
							// with blocks and sections.
							_createdBinsList.add(yardStack);
						}
					} // end for each column in the section
				} 			// end for each section in this block
			} // end if this block was a  StackBlock

		}
	}

	//after sections have been generated, remove any which contain no stacks
	private void removeEmptySections() {
		for (Iterator blockIter = _yardModel.getYardBlocks().iterator();blockIter.hasNext();) {
			AbstractXpsYardBlock block = (AbstractXpsYardBlock) blockIter.next();
			if (block instanceof XpsStackBlock) {
				XpsStackBlock stackBlock = (XpsStackBlock) block;
				// Row bounds are recomputed from non-empty sections only; sections in rows 2, 5
				// and 9 with row 9 empty give first row 2 and last row 5.
				int firstRow = Integer.MAX_VALUE;
				int lastRow = 0;
				List removeList = new ArrayList();
				for (Iterator sectionIter = stackBlock.getSections().iterator(); sectionIter.hasNext(); ) {
					AbstractXpsYardSection stackSection = (AbstractXpsYardSection) sectionIter.next();
					if (stackSection.getStacks().isEmpty()) {
						removeList.add(stackSection);
					} else {
						int thisRow = stackSection.getSectionRowIndex();
						if (thisRow > lastRow) {
							lastRow = thisRow;
						}
						if (thisRow < firstRow) {
							firstRow = thisRow;
						}
					}
				}
				// Removal waits until the scan ends so the section collection is not changed while
				// it is iterated; removed sections also leave _createdBinsList so they are never
				// named or indexed.
				for (Iterator iterator = removeList.iterator(); iterator.hasNext(); ) {
					AbstractXpsYardSection section = (AbstractXpsYardSection) iterator.next();
					stackBlock.removeSection(section);
					_createdBinsList.remove(section);
				}
				// The stored bounds change only when a non-empty section was found, so a block
				// whose sections are all empty keeps the rows read from the file.
				if (firstRow != Integer.MAX_VALUE && stackBlock.getFirstRow() != firstRow) {
					stackBlock.setFirstRow(firstRow);
				}
				if (lastRow != 0 && stackBlock.getLastRow() != lastRow) {
					stackBlock.setLastRow(lastRow);
				}

			}
		} // end for each block
	}



	//	for the stackBlocks, blocks do any additional initialization required
	private void completeStackBlockInit() {
	} // end completeStackBlockInit

	/**
	 * Walks _createdBinsList in creation order, passing each bin the user conversion map read from
	 * the yard file.
	 */
	private void buildYardBinIndex(Map inUserConvTableMap, XpsYardModel inYardModel) {
		// compute the names of every bin first
		for (Iterator binIterator = _createdBinsList.iterator(); binIterator.hasNext();) {
			AbstractXpsYardBin bin = (AbstractXpsYardBin)
					binIterator.next();
			bin.computeBinNames(inUserConvTableMap);
		}
		// then add the names of every bin to the yard model's index
		for (Iterator binIterator2 = _createdBinsList.iterator(); binIterator2.hasNext();) {
			AbstractXpsYardBin bin = (AbstractXpsYardBin)
					binIterator2.next();
			bin.addBinNamesToBinIndex(inYardModel);
		}


	}

	/**
	 * Only a bin that is an XpsYardStack inside an XpsStackBlock changes, and only its first tier;
	 * the base height and length constraint are not applied here.
	 */
	private void updateStackInfoFromElevatedStackData() {
		List<IXpsYardElevatedStack> yardElevatedStacks = _yardModel.getYardElevatedStacks();
		for (IXpsYardElevatedStack theElevatedStack : yardElevatedStacks) {
			String stackName = theElevatedStack.getStackName();
			IXpsYardBin yardBin = _yardModel.getBinFromSlot(stackName);
			if (yardBin == null) {
				continue;
			}
			IXpsYardBlock yardBlock = yardBin.getBlock();
			if (yardBlock == null) {
				continue;
			}
			if (yardBlock instanceof  XpsStackBlock && yardBin instanceof XpsYardStack) {
				XpsYardStack yardStack = (XpsYardStack) yardBin;
				yardStack.setFirstTier(theElevatedStack.getBaseTier());
			}
		}
	}

	private XpsRTGLaneModel getYardRTGLaneModel() {
		return _yardRTGLaneModel;
	}


	//convert block type char to block access type int.
	private int yardBlockQual2BlockAccessType(char inBlockTypeChar) {
		// Some letters share a type, 'C' and 'Z' both give 3 and 'A' and 'S' both give 5, and
		// getBlockData then separates them by the full qualifier string.
		int result;
		switch (inBlockTypeChar) {
			case 'X':
				result = 14;
				break;
			case 'F':
				result = 1;
				break;
			case 'B':
				result = 2;
				break;
			case 'C':
			case 'Z':
				result = 3;
				break;
			case 'L':
				result = 4;
				break;
			case 'A':
			case 'S':
				result = 5;
				break;
			case 'T':
				result = 6;
				break;
			case 'M':
				result = 7;
				break;
			case 'R':
				result = 8;
				break;
			case 'H':
				result = 9;
				break;
			case 'W':
				result = 11;
				break;
			case 'D':
				result = 10;
				break;
			case 'P':
				result = 16;
				break;
			case 'G':
				result = 18;
				break;
			case 'I':
				result = 17;
				break;
			case 'Y':
				result = 15;
				break;
			case 'V':
				result = 13;
				break;
			case 'N':
				result = 19;
				break;
			case 'U':
				result = 12;
				break;
			// Any other character, lowercase letters included, logs an error and yields 0, which
			// getBlockData turns into a non-stack block.
			default:
				result = 0;
				LOGGER.error("yardBlockQual2BlockAccessType: unknown Block Type Char = " + inBlockTypeChar);
				break;
		}
		return result;
	}

	public String getRailTrackOwnerPlanName() {
		return _railTrackOwnerPlanName;
	}

	public void setRailTrackOwnerPlanName(String inRailTrackOwnerPlanName) {
		_railTrackOwnerPlanName = inRailTrackOwnerPlanName;
	}

	/**
	 * Reset to an empty string rather than null, so reading the owner name after a completed read
	 * returns an empty code.
	 */
	private void clearRailTrackOwnerPlanName() {
		_railTrackOwnerPlanName = "";
	}
}
