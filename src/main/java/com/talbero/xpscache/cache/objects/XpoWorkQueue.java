/*
 * Holds one work-queue record as public boxed fields and converts it among three forms: a binary
 * XpsObject, a map of strings, and a field-by-field difference report against another instance.
 * convertToXpsObject writes the schema version pair 1.5 and then every body field in a fixed
 * order. initFromXpsObject reads the same fields back in that same order, and skips the trailing
 * groups when the stored minor version is older than they are. initFromHashMap sets the same
 * fields from strings, applying defaults first so that absent keys leave zero, false, blank or
 * empty values. register installs a factory that returns unfilled instances, whose fields stay
 * null until one of the init methods runs.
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

/**
 * Extends AbstractXpsCacheObject, which holds the header values set and checked here (_gkey,
 * _pkey, _tableId, _objectVersion and the two schema versions), alongside the body fields declared
 * below.
 */
public class XpoWorkQueue extends AbstractXpsCacheObject {
	/**
	 * Body fields are boxed, and the width each one travels at can differ from its Java type. For
	 * example, _type is a Long but is written with writeByte and parsed with Byte.parseByte, so
	 * only -128 to 127 survives the map form.
	 */
	public Float _objectOrder;
	public Long _type;
	public Long _fission;
	public Long _firstRelatedShift;
	public Character _locationQualifier;
	public String _location;
	public String _code;
	public String _deck;
	public String _row;
	public String _name;
	/**
	 * Encoded with writeUTC and decoded with readUTC; the map form goes through
	 * BentoInstant.parseStringToDate instead.
	 */
	public Date _deleteReadinessTime;
	public Long _doubleCycleFromSequence;
	public String _note;
	public Long _computed20sProjectionCount;
	public Long _computed40sProjectionCount;
	public Long _vesselLcg;
	public Long _doubleCycleToSequence;
	public Long _doubleCycleCompanion;
	public Boolean _useProductivity;
	public Long _productivity;
	public Long _dualProductivity;
	public Long _absBerthCallSlaveId;
	public Long _maximumTeuCap;
	public Long _percentCapToStartPriority;
	public Long _penaltyForExceedingPerCap;
	public Long _twinProductivity;
	public Long _tlsWqSortKey;
	public Long _tlsWqIdKey;
	public Boolean _qhasWIsSentToTLS;
	public Boolean _qSaveCompletedMoves;
	public Boolean _qIsBlue;
	public Boolean _qPermanent;
	public Boolean _qServiceOrderQueue;
	public Boolean _qAllowCntr40;
	public Boolean _qAllowCntr20;
	public Boolean _qManualSequenceMode;
	public Boolean _qYardLoadbackQueue;
	/**
	 * _tandemProductivity through _wqLoadSequencePattern are read from binary input only when the
	 * stored minor version is at least 2, 3, 4 or 5 respectively; see the gates in
	 * initFromXpsObject.
	 */
	public Long _tandemProductivity;
	public Long _quadProductivity;
	public Long _driveInstructionPlannedCount;
	public Long _driveInstructionUnderwayCount;
	public Boolean _qIsQLocked;
	public Long _wqLoadSequencePattern;

	/**
	 * Stamped at the head of every XpsObject this class writes, and passed to the header step when
	 * reading. A new minor version needs three matching changes: a write appended to
	 * convertToXpsObject, a gated read appended to initFromXpsObject, and defaults plus parsing in
	 * initFromHashMap.
	 */
	private final static int ENTITY_SCHEMA_MAJOR_VERSION = 1;
	private final static int ENTITY_SCHEMA_MINOR_VERSION = 5;

	/**
	 * These labels serve only as column names in reportDifferences. The map keys read by
	 * initFromHashMap are separate underscore-prefixed literals, so renaming one does not rename
	 * the other.
	 */
	protected static final String COLUMN_NAME_ObjectOrder = "ObjectOrder"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Type = "Type"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Fission = "Fission"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_FirstRelatedShift = "FirstRelatedShift"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_LocationQualifier = "LocationQualifier"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Location = "Location"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Code = "Code"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Deck = "Deck"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Row = "Row"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Name = "Name"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DeleteReadinessTime = "DeleteReadinessTime"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DoubleCycleFromSequence = "DoubleCycleFromSequence"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Note = "Note"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Computed20sProjectionCount = "Computed20sProjectionCount"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Computed40sProjectionCount = "Computed40sProjectionCount"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_VesselLcg = "VesselLcg"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DoubleCycleToSequence = "DoubleCycleToSequence"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DoubleCycleCompanion = "DoubleCycleCompanion"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_UseProductivity = "UseProductivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_Productivity = "Productivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DualProductivity = "DualProductivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_AbsBerthCallSlaveId = "AbsBerthCallSlaveId"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_MaximumTeuCap = "MaximumTeuCap"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_PercentCapToStartPriority = "PercentCapToStartPriority"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_PenaltyForExceedingPerCap = "PenaltyForExceedingPerCap"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_TwinProductivity = "TwinProductivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_TlsWqSortKey = "TlsWqSortKey"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_TlsWqIdKey = "TlsWqIdKey"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QhasWIsSentToTLS = "QhasWIsSentToTLS"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QSaveCompletedMoves = "QSaveCompletedMoves"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QIsBlue = "QIsBlue"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QPermanent = "QPermanent"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QServiceOrderQueue = "QServiceOrderQueue"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QAllowCntr40 = "QAllowCntr40"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QAllowCntr20 = "QAllowCntr20"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QManualSequenceMode = "QManualSequenceMode"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QYardLoadbackQueue = "QYardLoadbackQueue"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_TandemProductivity = "TandemProductivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QuadProductivity = "QuadProductivity"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DriveInstructionPlannedCount = "DriveInstructionPlannedCount"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_DriveInstructionUnderwayCount = "DriveInstructionUnderwayCount"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_QIsQLocked = "QIsQLocked"; //$NON-NLS-1$
	protected static final String COLUMN_NAME_WQLoadSequencePattern = "WQLoadSequencePattern"; //$NON-NLS-1$

	/**
	 * Passes registerXpoFactory, under the key 1, a factory whose newXpo builds an instance with
	 * the no-argument constructor, so the caller receives an object that is not yet filled.
	 */
	public static void register()
	{
		AbstractXpsCacheObject.registerXpoFactory(1, new AbstractXpsCacheObject.IXpoFactory()
		{
			@Override
			public AbstractXpsCacheObject newXpo() {
				return new XpoWorkQueue();
			}
		});
	}
	
	/**
	 * Leaves every field declared here null until initFromHashMap or initFromXpsObject sets it.
	 */
	public XpoWorkQueue() {
	}

	/**
	 * Decodes the given object at once; the version rules for the trailing fields are in
	 * initFromXpsObject.
	 */
	public XpoWorkQueue(@NotNull XpsObject inObj) {
		initFromXpsObject(inObj);
	}

	@Override
	public XpsObject convertToXpsObject() {
		// A null _tableId is written as -1 instead of failing. _objectVersion has no such guard
		// and is unboxed below, so it must be set before this call.
		int tableId = -1;
		if (_tableId != null) {
			tableId = _tableId.intValue();
		}
		// The metadata carries only the key, table id, pkey and object version; the other slots
		// get Originator.UNKNOWN and empty strings.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);

		// The version pair goes first, then every body field in exactly the order
		// initFromXpsObject reads them. Each write width must match its read, because a mismatch
		// shifts every later field. This method always writes the full minor 5 layout, trailing
		// groups included.
		retObj.writeShort((long) ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort((long) ENTITY_SCHEMA_MINOR_VERSION);
		retObj.writeFloat(_objectOrder);
		// _type and _fission go out as single bytes, to match readByteObject.
		retObj.writeByte(_type);
		retObj.writeByte(_fission);
		// Written as a DB object id, like _doubleCycleCompanion further down; both are read back
		// with readDBObjectID.
		retObj.writeDBObjectID(_firstRelatedShift);
		retObj.writeChar(_locationQualifier);
		retObj.writeString(_location);
		retObj.writeString(_code);
		retObj.writeString(_deck);
		retObj.writeString(_row);
		retObj.writeString(_name);
		retObj.writeUTC(_deleteReadinessTime);
		retObj.writeInt(_doubleCycleFromSequence);
		retObj.writeString(_note);
		retObj.writeInt(_computed20sProjectionCount);
		retObj.writeInt(_computed40sProjectionCount);
		retObj.writeInt(_vesselLcg);
		retObj.writeInt(_doubleCycleToSequence);
		retObj.writeDBObjectID(_doubleCycleCompanion);
		// Booleans are written as boxed values and read back with readBooleanObject in the same
		// position.
		retObj.writeBoolean(_useProductivity);
		retObj.writeInt(_productivity);
		retObj.writeInt(_dualProductivity);
		retObj.writeInt(_absBerthCallSlaveId);
		retObj.writeInt(_maximumTeuCap);
		retObj.writeInt(_percentCapToStartPriority);
		retObj.writeInt(_penaltyForExceedingPerCap);
		retObj.writeInt(_twinProductivity);
		retObj.writeInt(_tlsWqSortKey);
		retObj.writeInt(_tlsWqIdKey);
		retObj.writeBoolean(_qhasWIsSentToTLS);
		retObj.writeBoolean(_qSaveCompletedMoves);
		retObj.writeBoolean(_qIsBlue);
		retObj.writeBoolean(_qPermanent);
		retObj.writeBoolean(_qServiceOrderQueue);
		retObj.writeBoolean(_qAllowCntr40);
		retObj.writeBoolean(_qAllowCntr20);
		retObj.writeBoolean(_qManualSequenceMode);
		retObj.writeBoolean(_qYardLoadbackQueue);
		// From here on the fields belong to the version-gated groups. They are written
		// unconditionally, because this writer always stamps minor version 5.
		retObj.writeInt(_tandemProductivity);
		retObj.writeInt(_quadProductivity);
		retObj.writeInt(_driveInstructionPlannedCount);
		retObj.writeInt(_driveInstructionUnderwayCount);
		retObj.writeBoolean(_qIsQLocked);
		// Last field: a byte, matching the readByteObject under the minor 5 gate.
		retObj.writeByte(_wqLoadSequencePattern);

		return retObj;
	}
	
	@Override
	public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String> > inArrayMap) {
		String value;
		// Long.parseLong throws NumberFormatException when any of these four keys is missing
		// (null) or not numeric, so the map must always supply them.
		_gkey = Long.parseLong(inMap.get("_gkey")); //$NON-NLS-1$
		_pkey = Long.parseLong(inMap.get("_pkey")); //$NON-NLS-1$
		_tableId = Long.parseLong(inMap.get("_tableId")); //$NON-NLS-1$
		_objectVersion = Long.parseLong(inMap.get("_objectVersion")); //$NON-NLS-1$
		// The map carries no schema version, so the object takes the current 1.5, which matches
		// the full layout convertToXpsObject writes.
		_schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;
		// Defaults are set before any parsing, so a key absent from the map leaves 0, false, a
		// space character, or an empty string.
		_objectOrder = 0.0f;
		_type = 0L;
		_fission = 0L;
		_firstRelatedShift = 0L;
		_locationQualifier = ' ';
		_location = "";
		_code = "";
		_deck = "";
		_row = "";
		_name = "";
		// The date default is whatever the same parser returns when given null, so it is the same
		// value the parser gives a missing date elsewhere.
		_deleteReadinessTime = BentoInstant.parseStringToDate(null);
		_doubleCycleFromSequence = 0L;
		_note = "";
		_computed20sProjectionCount = 0L;
		_computed40sProjectionCount = 0L;
		_vesselLcg = 0L;
		_doubleCycleToSequence = 0L;
		_doubleCycleCompanion = 0L;
		_useProductivity = false;
		_productivity = 0L;
		_dualProductivity = 0L;
		_absBerthCallSlaveId = 0L;
		_maximumTeuCap = 0L;
		_percentCapToStartPriority = 0L;
		_penaltyForExceedingPerCap = 0L;
		_twinProductivity = 0L;
		_tlsWqSortKey = 0L;
		_tlsWqIdKey = 0L;
		_qhasWIsSentToTLS = false;
		_qSaveCompletedMoves = false;
		_qIsBlue = false;
		_qPermanent = false;
		_qServiceOrderQueue = false;
		_qAllowCntr40 = false;
		_qAllowCntr20 = false;
		_qManualSequenceMode = false;
		_qYardLoadbackQueue = false;
		
		// Each block below overrides its default only when the key is present. A value that is
		// present but malformed throws instead of falling back to the default.
		value = inMap.get("_objectOrder"); //$NON-NLS-1$
		if (value != null) {
			_objectOrder = Float.parseFloat(value);
		}
		value = inMap.get("_type"); //$NON-NLS-1$
		if (value != null) {
			// Byte.parseByte limits this to -128..127. For example, "200" throws
			// NumberFormatException even though _type is a Long.
			_type = (long)Byte.parseByte(value);
		}
		value = inMap.get("_fission"); //$NON-NLS-1$
		if (value != null) {
			_fission = (long)Byte.parseByte(value);
		}
		value = inMap.get("_firstRelatedShift"); //$NON-NLS-1$
		if (value != null) {
			// Parsed as an int and then widened, so a value above 2147483647 throws even though
			// the field is a Long.
			_firstRelatedShift = (long)Integer.parseInt(value);
		}
		value = inMap.get("_locationQualifier"); //$NON-NLS-1$
		if (value != null) {
			// Only the first character is kept, so "AB" gives 'A'. An empty string throws
			// StringIndexOutOfBoundsException.
			_locationQualifier = value.charAt(0);
		}
		value = inMap.get("_location"); //$NON-NLS-1$
		if (value != null) {
			_location = value;
		}
		value = inMap.get("_code"); //$NON-NLS-1$
		if (value != null) {
			_code = value;
		}
		value = inMap.get("_deck"); //$NON-NLS-1$
		if (value != null) {
			_deck = value;
		}
		value = inMap.get("_row"); //$NON-NLS-1$
		if (value != null) {
			_row = value;
		}
		value = inMap.get("_name"); //$NON-NLS-1$
		if (value != null) {
			_name = value;
		}
		value = inMap.get("_deleteReadinessTime"); //$NON-NLS-1$
		if (value != null) {
			_deleteReadinessTime = BentoInstant.parseStringToDate(value);
		}
		value = inMap.get("_doubleCycleFromSequence"); //$NON-NLS-1$
		if (value != null) {
			_doubleCycleFromSequence = (long)Integer.parseInt(value);
		}
		value = inMap.get("_note"); //$NON-NLS-1$
		if (value != null) {
			_note = value;
		}
		value = inMap.get("_computed20sProjectionCount"); //$NON-NLS-1$
		if (value != null) {
			_computed20sProjectionCount = (long)Integer.parseInt(value);
		}
		value = inMap.get("_computed40sProjectionCount"); //$NON-NLS-1$
		if (value != null) {
			_computed40sProjectionCount = (long)Integer.parseInt(value);
		}
		value = inMap.get("_vesselLcg"); //$NON-NLS-1$
		if (value != null) {
			_vesselLcg = (long)Integer.parseInt(value);
		}
		value = inMap.get("_doubleCycleToSequence"); //$NON-NLS-1$
		if (value != null) {
			_doubleCycleToSequence = (long)Integer.parseInt(value);
		}
		value = inMap.get("_doubleCycleCompanion"); //$NON-NLS-1$
		if (value != null) {
			// Parsed as an int here, while the binary side writes this field as a DB object id.
			_doubleCycleCompanion = (long)Integer.parseInt(value);
		}
		value = inMap.get("_useProductivity"); //$NON-NLS-1$
		if (value != null) {
			// Boolean.parseBoolean gives true only for "true", in any case. Values such as "1" or
			// "yes" quietly give false.
			_useProductivity = Boolean.parseBoolean(value);
		}
		value = inMap.get("_productivity"); //$NON-NLS-1$
		if (value != null) {
			_productivity = (long)Integer.parseInt(value);
		}
		value = inMap.get("_dualProductivity"); //$NON-NLS-1$
		if (value != null) {
			_dualProductivity = (long)Integer.parseInt(value);
		}
		value = inMap.get("_absBerthCallSlaveId"); //$NON-NLS-1$
		if (value != null) {
			_absBerthCallSlaveId = (long)Integer.parseInt(value);
		}
		value = inMap.get("_maximumTeuCap"); //$NON-NLS-1$
		if (value != null) {
			_maximumTeuCap = (long)Integer.parseInt(value);
		}
		value = inMap.get("_percentCapToStartPriority"); //$NON-NLS-1$
		if (value != null) {
			_percentCapToStartPriority = (long)Integer.parseInt(value);
		}
		value = inMap.get("_penaltyForExceedingPerCap"); //$NON-NLS-1$
		if (value != null) {
			_penaltyForExceedingPerCap = (long)Integer.parseInt(value);
		}
		value = inMap.get("_twinProductivity"); //$NON-NLS-1$
		if (value != null) {
			_twinProductivity = (long)Integer.parseInt(value);
		}
		value = inMap.get("_tlsWqSortKey"); //$NON-NLS-1$
		if (value != null) {
			_tlsWqSortKey = (long)Integer.parseInt(value);
		}
		value = inMap.get("_tlsWqIdKey"); //$NON-NLS-1$
		if (value != null) {
			_tlsWqIdKey = (long)Integer.parseInt(value);
		}
		value = inMap.get("_qhasWIsSentToTLS"); //$NON-NLS-1$
		if (value != null) {
			_qhasWIsSentToTLS = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qSaveCompletedMoves"); //$NON-NLS-1$
		if (value != null) {
			_qSaveCompletedMoves = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qIsBlue"); //$NON-NLS-1$
		if (value != null) {
			_qIsBlue = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qPermanent"); //$NON-NLS-1$
		if (value != null) {
			_qPermanent = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qServiceOrderQueue"); //$NON-NLS-1$
		if (value != null) {
			_qServiceOrderQueue = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qAllowCntr40"); //$NON-NLS-1$
		if (value != null) {
			_qAllowCntr40 = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qAllowCntr20"); //$NON-NLS-1$
		if (value != null) {
			_qAllowCntr20 = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qManualSequenceMode"); //$NON-NLS-1$
		if (value != null) {
			_qManualSequenceMode = Boolean.parseBoolean(value);
		}
		value = inMap.get("_qYardLoadbackQueue"); //$NON-NLS-1$
		if (value != null) {
			_qYardLoadbackQueue = Boolean.parseBoolean(value);
		}

		// Each later group sets its own defaults next to its parsing, in the same groups as the
		// minor version gates of initFromXpsObject (2, 3, 4, 5).
		_tandemProductivity = 0L;
		_quadProductivity = 0L;
		value = inMap.get("_tandemProductivity"); //$NON-NLS-1$
		if (value != null) {
			_tandemProductivity = (long)Integer.parseInt(value);
		}
		value = inMap.get("_quadProductivity"); //$NON-NLS-1$
		if (value != null) {
			_quadProductivity = (long)Integer.parseInt(value);
		}

		_driveInstructionPlannedCount = 0L;
		_driveInstructionUnderwayCount = 0L;
		value = inMap.get("_driveInstructionPlannedCount"); //$NON-NLS-1$
		if (value != null) {
			_driveInstructionPlannedCount = (long)Integer.parseInt(value);
		}
		value = inMap.get("_driveInstructionUnderwayCount"); //$NON-NLS-1$
		if (value != null) {
			_driveInstructionUnderwayCount = (long)Integer.parseInt(value);
		}

		_qIsQLocked = false;
		value = inMap.get("_qIsQLocked"); //$NON-NLS-1$
		if (value != null) {
			_qIsQLocked = Boolean.parseBoolean(value);
		}

		_wqLoadSequencePattern = 0L;
		value = inMap.get("_wqLoadSequencePattern"); //$NON-NLS-1$
		if (value != null) {
			// Limited to the byte range again, matching the byte width used in binary form.
			_wqLoadSequencePattern = (long)Byte.parseByte(value);
		}
	}

	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj)
	{
		// The header step runs on the same reader before any body field is read. The version
		// checks below depend on _schemaMinorVersion as it stands after that step.
		IXpsObjectReader reader = inObj.getReader();
		super.initFromXpsObjectMetadata("XpoWorkQueue", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// Each read mirrors convertToXpsObject field by field. Inserting, dropping or reordering
		// one read misaligns every field after it.
		_objectOrder = reader.readFloatObject();
		_type = reader.readByteObject();
		_fission = reader.readByteObject();
		_firstRelatedShift = reader.readDBObjectID();
		_locationQualifier = reader.readCharObject();
		_location = reader.readString();
		_code = reader.readString();
		_deck = reader.readString();
		_row = reader.readString();
		_name = reader.readString();
		_deleteReadinessTime = reader.readUTC();
		_doubleCycleFromSequence = reader.readIntObject();
		_note = reader.readString();
		_computed20sProjectionCount = reader.readIntObject();
		_computed40sProjectionCount = reader.readIntObject();
		_vesselLcg = reader.readIntObject();
		_doubleCycleToSequence = reader.readIntObject();
		_doubleCycleCompanion = reader.readDBObjectID();
		_useProductivity = reader.readBooleanObject();
		_productivity = reader.readIntObject();
		_dualProductivity = reader.readIntObject();
		_absBerthCallSlaveId = reader.readIntObject();
		_maximumTeuCap = reader.readIntObject();
		_percentCapToStartPriority = reader.readIntObject();
		_penaltyForExceedingPerCap = reader.readIntObject();
		_twinProductivity = reader.readIntObject();
		_tlsWqSortKey = reader.readIntObject();
		_tlsWqIdKey = reader.readIntObject();
		_qhasWIsSentToTLS = reader.readBooleanObject();
		_qSaveCompletedMoves = reader.readBooleanObject();
		_qIsBlue = reader.readBooleanObject();
		_qPermanent = reader.readBooleanObject();
		_qServiceOrderQueue = reader.readBooleanObject();
		_qAllowCntr40 = reader.readBooleanObject();
		_qAllowCntr20 = reader.readBooleanObject();
		_qManualSequenceMode = reader.readBooleanObject();
		_qYardLoadbackQueue = reader.readBooleanObject();
		// Trailing gates, checked in ascending order. For an object stored at minor 3, the tandem
		// and quad productivity and both drive-instruction counts are read, while _qIsQLocked
		// becomes false and _wqLoadSequencePattern becomes 0 without further reads.
		if (_schemaMinorVersion < 2) {
			_tandemProductivity = 0L;
			_quadProductivity = 0L;
		} else {
			_tandemProductivity = reader.readIntObject();
			_quadProductivity = reader.readIntObject();
		}
		if (_schemaMinorVersion < 3) {
			_driveInstructionPlannedCount = 0L;
			_driveInstructionUnderwayCount = 0L;
		} else {
			_driveInstructionPlannedCount = reader.readIntObject();
			_driveInstructionUnderwayCount = reader.readIntObject();
		}
		if (_schemaMinorVersion < 4) {
			_qIsQLocked = false;
		} else {
			_qIsQLocked = reader.readBooleanObject();
		}
		if (_schemaMinorVersion < 5) {
			_wqLoadSequencePattern = 0L;
		} else {
			_wqLoadSequencePattern = reader.readByteObject();
		}
	}

	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String> > inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
	{
		// The header result seeds isDifferent, so a difference in the header alone still makes the
		// method return true.
		boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
		
		XpoWorkQueue other = (XpoWorkQueue)inOther;
		// reportDiff is called before "|| isDifferent" so that it runs for every column. Written
		// the other way round, short-circuiting would skip every column after the first difference
		// and leave the report incomplete.
		isDifferent = reportDiff(COLUMN_NAME_ObjectOrder, _objectOrder, other._objectOrder, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Type, _type, other._type, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Fission, _fission, other._fission, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_FirstRelatedShift, _firstRelatedShift, other._firstRelatedShift, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_LocationQualifier, _locationQualifier, other._locationQualifier, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Location, _location, other._location, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Code, _code, other._code, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Deck, _deck, other._deck, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Row, _row, other._row, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Name, _name, other._name, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DeleteReadinessTime, _deleteReadinessTime, other._deleteReadinessTime, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DoubleCycleFromSequence, _doubleCycleFromSequence, other._doubleCycleFromSequence, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Note, _note, other._note, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Computed20sProjectionCount, _computed20sProjectionCount, other._computed20sProjectionCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Computed40sProjectionCount, _computed40sProjectionCount, other._computed40sProjectionCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_VesselLcg, _vesselLcg, other._vesselLcg, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DoubleCycleToSequence, _doubleCycleToSequence, other._doubleCycleToSequence, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DoubleCycleCompanion, _doubleCycleCompanion, other._doubleCycleCompanion, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_UseProductivity, _useProductivity, other._useProductivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_Productivity, _productivity, other._productivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DualProductivity, _dualProductivity, other._dualProductivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_AbsBerthCallSlaveId, _absBerthCallSlaveId, other._absBerthCallSlaveId, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_MaximumTeuCap, _maximumTeuCap, other._maximumTeuCap, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PercentCapToStartPriority, _percentCapToStartPriority, other._percentCapToStartPriority, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_PenaltyForExceedingPerCap, _penaltyForExceedingPerCap, other._penaltyForExceedingPerCap, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TwinProductivity, _twinProductivity, other._twinProductivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TlsWqSortKey, _tlsWqSortKey, other._tlsWqSortKey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TlsWqIdKey, _tlsWqIdKey, other._tlsWqIdKey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QhasWIsSentToTLS, _qhasWIsSentToTLS, other._qhasWIsSentToTLS, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QSaveCompletedMoves, _qSaveCompletedMoves, other._qSaveCompletedMoves, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QIsBlue, _qIsBlue, other._qIsBlue, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QPermanent, _qPermanent, other._qPermanent, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QServiceOrderQueue, _qServiceOrderQueue, other._qServiceOrderQueue, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QAllowCntr40, _qAllowCntr40, other._qAllowCntr40, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QAllowCntr20, _qAllowCntr20, other._qAllowCntr20, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QManualSequenceMode, _qManualSequenceMode, other._qManualSequenceMode, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QYardLoadbackQueue, _qYardLoadbackQueue, other._qYardLoadbackQueue, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_TandemProductivity, _tandemProductivity, other._tandemProductivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QuadProductivity, _quadProductivity, other._quadProductivity, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DriveInstructionPlannedCount, _driveInstructionPlannedCount, other._driveInstructionPlannedCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_DriveInstructionUnderwayCount, _driveInstructionUnderwayCount, other._driveInstructionUnderwayCount, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_QIsQLocked, _qIsQLocked, other._qIsQLocked, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff(COLUMN_NAME_WQLoadSequencePattern, _wqLoadSequencePattern, other._wqLoadSequencePattern, inDiffReport, inMatches) || isDifferent;
		
		// The entity name is added to the report only when some difference was found. Its own
		// result is discarded and does not change the return value.
		if (isDifferent) {
			reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
		}
		return isDifferent;
	}
}
