/*
 * Keeps one cached equipment state record as a flat set of nullable public fields and moves it
 * between three forms. convertToXpsObject writes a binary XpsObject, and initFromXpsObject reads
 * one back in the same field order. initFromHashMap fills the same fields from string key/value
 * pairs. reportDifferences compares two instances column by column. The write and read sequences
 * share one rule: fields are only ever appended, and each group added after the first release is
 * gated on the record's schema minor version. That lets older binary records still decode, with
 * defaults for the fields they lack.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoPoint3D;
import com.talbero.community.bento.datatypes.Point3D;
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
 * One instance holds the full state of one record. The fields stay null until one of the init
 * methods or a caller assigns them. The XpsObject constructor is the only constructor that fills
 * them at once.
 */
public class XpoCheECState extends AbstractXpsCacheObject {

	/**
	 * Numeric fields are Long whatever their width on the wire. _cheStatus, for example, is
	 * written and parsed as a byte, but it is stored widened to Long, so callers must keep the
	 * value within the narrower range the serializers use.
	 */
	public Long  _cheStatus;
	public Long  _talkStatus;
	public Long  _messageStatus;
	/**
	 * Time fields are Date. They travel through writeUTC and readUTC in binary form and through
	 * BentoInstant.parseStringToDate in map form.
	 */
	public Date  _lastTime;
	public Date  _timeCompleteLastJob;
	public Date  _timeLogInOut;
	public Date  _timeAvailableUnavailable;
	public Date  _timeOutOfService;
	public Date  _timeLift;
	public Date  _timeFinish;
	public Date  _timeDispatch;
	public Long  _jobDistance;
	public Long  _toJobDistance;
	public Long  _ladenTravel;
	public Long  _emptyTravel;
	/**
	 * String fields default to the empty string, not null, in both init paths. Any check for
	 * "unset" should therefore test for an empty string.
	 */
	public String _lastPosition;
	public String _lastPut;
	public String _planPosition;
	public Long  _currentPositionSectionIndex;
	public Long  _lastPositionSectionIndex;
	public Long  _assignedChe;
	public String _cheQualifiers;
	public Long  _lastWorkInstructionReference;
	public Long  _inProgram;
	public Long  _jobStepState;
	public Date  _jobStepCompleteTime;
	public Date  _lastJobstepTransition;
	public Long  _currentlyToggledWiRef;
	public Date  _acceptJobDonePressTime;
	public Long  _clerkPowReference;
	public String _clerkVesselCode;
	public Long  _clerkContainerKey;
	public Long  _clerkLastLandedChe;
	public Long  _clerkTeuLanded;
	public Long  _cheTrailer;
	/**
	 * Flags use Boolean wrappers. Both init paths default them to false, so null appears only on a
	 * freshly constructed, uninitialised instance.
	 */
	public Boolean _inCommsFail;
	public Boolean _chassisFetchReq;
	public Boolean _manualDispatch;
	public Boolean _hasOverheightGear;
	public Boolean _firstLiftTookPlace;
	public String _loginName;
	public String _autoCheTechnicalStatus;
	public String _autoCheOperationalStatus;
	public String _autoCheWorkStatus;
    public String _attachedChassisId;
    public Float _relativeQueuePositionForQC;
    public Boolean _waitingForTruckInsert;
    public Long _cheLane;
    public Long _hasTrailer;
    public Long _workLoad;
    public String _autoCheBatteryState;
    public Long _autoCheRunningHours;
	public String _liftOperationalStatus;
	public Boolean _isOcrDataBeingAccepted;
	/**
	 * Defaults to a new Point3D in both init paths when the source does not carry it.
	 */
	public Point3D _cheLocPDSCoordinates;
	public String _ecStateFlexString1;
	public String _ecStateFlexString2;
	public String _ecStateFlexString3;
	public String _cheUserVisibleSortString;
    public Boolean _isCharging;
    public String _assignToPool;
    public Long _workLoadPredeck;
    public Double _cheLocOrientationDeg;

    /**
     * Written at the head of every serialized record. The minor number must equal the highest `<
     * N` gate in initFromXpsObject plus one. Adding a field means bumping it to 17, appending a
     * write at the end of convertToXpsObject, and appending a matching `< 17` gated read at the
     * end of initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 16;


//	 Column Names
//	 ------------
	protected static final String COLUMN_NAME_CheStatus          = "CheStatus";
	protected static final String COLUMN_NAME_TalkStatus         = "TalkStatus";
	protected static final String COLUMN_NAME_MessageStatus         = "MessageStatus";
	protected static final String COLUMN_NAME_LastTime         = "LastTime";
	protected static final String COLUMN_NAME_TimeCompleteLastJob  = "TimeCompleteLastJob";
	protected static final String COLUMN_NAME_TimeLogInOut         = "TimeLogInOut";
	protected static final String COLUMN_NAME_TimeAvailableUnavailable  = "TimeAvailableUnavailable";
	protected static final String COLUMN_NAME_TimeOutOfService   = "TimeOutOfService";
	protected static final String COLUMN_NAME_TimeLift           = "TimeLift";
	protected static final String COLUMN_NAME_TimeFinish         = "TimeFinish";
	protected static final String COLUMN_NAME_TimeDispatch         = "TimeDispatch";
	protected static final String COLUMN_NAME_JobDistance         = "JobDistance";
	protected static final String COLUMN_NAME_ToJobDistance         = "ToJobDistance";
	protected static final String COLUMN_NAME_LadenTravel         = "LadenTravel";
	protected static final String COLUMN_NAME_EmptyTravel         = "EmptyTravel";
	protected static final String COLUMN_NAME_LastPosition         = "LastPosition";
	protected static final String COLUMN_NAME_LastPut   = "LastPut";
	protected static final String COLUMN_NAME_PlanPosition            = "PlanPosition";
	protected static final String COLUMN_NAME_CurrentPositionSectionIndex      = "CurrentPositionSectionIndex";
	protected static final String COLUMN_NAME_LastPositionSectionIndex         = "LastPositionSectionIndex";
	protected static final String COLUMN_NAME_AssignedChe         = "AssignedChe";
    protected static final String COLUMN_NAME_CheQualifiers         = "CheQualifiers";
    protected static final String COLUMN_NAME_LastWorkInstructionReference         = "LastWorkInstructionReference";
    protected static final String COLUMN_NAME_InProgram         = "InProgram";
    protected static final String COLUMN_NAME_JobStepState         = "JobStepState";
    protected static final String COLUMN_NAME_JobStepCompleteTime         = "JobStepCompleteTime";
    protected static final String COLUMN_NAME_LastJobstepTransition         = "LastJobstepTransition";
    protected static final String COLUMN_NAME_CurrentlyToggledWiRef = "CurrentlyToggledWiRef";
    protected static final String COLUMN_NAME_AcceptJobDonePressTime = "AcceptJobDonePressTime";
    protected static final String COLUMN_NAME_ClerkPowReference = "ClerkPowReference";
    protected static final String COLUMN_NAME_ClerkVesselCode = "ClerkVesselCode";
    protected static final String COLUMN_NAME_ClerkContainerKey = "ClerkContainerKey";
    protected static final String COLUMN_NAME_ClerkLastLandedChe = "ClerkLastLandedChe";
    protected static final String COLUMN_NAME_ClerkTeuLanded = "ClerkTeuLanded";
    protected static final String COLUMN_NAME_CheTrailer         = "CheTrailer";
	protected static final String COLUMN_NAME_InCommsFail         = "InCommsFail";
    protected static final String COLUMN_NAME_ChassisFetchReq         = "ChassisFetchReq";
    protected static final String COLUMN_NAME_ManualDispatch         = "ManualDispatch";
    protected static final String COLUMN_NAME_HasOverheightGear  = "HasOverheightGear";
	protected static final String COLUMN_NAME_FirstLiftTookPlace  = "FirstLiftTookPlace";
	protected static final String COLUMN_NAME_LoginName  = "LoginName";
	protected static final String COLUMN_NAME_AutoCheTechnicalStatus         = "AutoCheTechnicalStatus";
	protected static final String COLUMN_NAME_AutoCheOperationalStatus         = "AutoCheOperationalStatus";
	protected static final String COLUMN_NAME_AutoCheWorkStatus         = "AutoCheWorkStatus";
    protected static final String COLUMN_NAME_AttachedChassisId = "AttachedChassisId";
    protected static final String COLUMN_NAME_RelativeQueuePositionForQC = "RelativeQueuePositionForQC";
    protected static final String COLUMN_NAME_WaitingForTruckInsert = "WaitingForTruckInsert";
    protected static final String COLUMN_NAME_CheLane = "CheLane";
    protected static final String COLUMN_NAME_HasTrailer = "HasTrailer";
    protected static final String COLUMN_NAME_WorkLoad = "WorkLoad";
    protected static final String COLUMN_NAME_AutoCheBatteryState = "AutoCheBatteryState";
    protected static final String COLUMN_NAME_AutoCheRunningHours = "AutoCheRunningHours";
    protected static final String COLUMN_NAME_LiftOperationalStatus = "LiftOperationalStatus";
    protected static final String COLUMN_NAME_IsOcrDataBeingAccepted = "IsOcrDataBeingAccepted";
    protected static final String COLUMN_NAME_CheLocPDSCoordinates = "CheLocPDSCoordinates";
    protected static final String COLUMN_NAME_ECStateFlexString1 = "ECStateFlexString1";
    protected static final String COLUMN_NAME_ECStateFlexString2 = "ECStateFlexString2";
    protected static final String COLUMN_NAME_ECStateFlexString3 = "ECStateFlexString3";
	protected static final String COLUMN_NAME_CheUserVisibleSortString = "CheUserVisibleSortString";
    protected static final String COLUMN_NAME_IsCharging = "IsCharging";
    protected static final String COLUMN_NAME_AssignToPool = "AssignToPool";
    protected static final String COLUMN_NAME_WorkLoadPredeck = "WorkLoadPredeck";
    protected static final String COLUMN_NAME_CheLocOrientationDeg = "CheLocOrientationDeg";

    /**
     * Registers a factory under type id 107 that yields a blank instance. The blank instance has
     * every field null until an init method fills it, so the id must not be reused by another
     * record type.
     */
    public static void register() {
        registerXpoFactory(107, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoCheECState();
            }
        });
    }

    /**
     * Leaves all fields null. Calling convertToXpsObject before _gkey, _pkey and _objectVersion
     * are set would fail when those values are unboxed.
     */
    public XpoCheECState() {
    }

    /**
     * Decodes the object at once. The reader obtained inside is consumed field by field, so the
     * object must be freshly positioned at its start.
     */
    public XpoCheECState(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    /**
     * Serializes the record with a metadata header built from the inherited keys, followed by the
     * schema version and then every field in a fixed order. initFromXpsObject reads them back in
     * that same order.
     */
    @Override
	public XpsObject convertToXpsObject() {
		// A missing table id is sent as -1 rather than failing. The other three header values have
		// no such fallback.
		int tableId = -1;
		if (_tableId != null) {
			tableId = _tableId.intValue();
		}
		// _gkey, _pkey and _objectVersion are unboxed directly, so all three must be non-null
		// before this call. The originator and text slots are filled with Originator.UNKNOWN and
		// empty strings.
		XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "",
				"", _gkey.longValue(), tableId,
				_pkey.longValue(), "", _objectVersion.intValue());
		XpsObject retObj = new XpsObject(metaData, 10);
		// The major and minor shorts come before any field. The reader hands the reader object to
		// initFromXpsObjectMetadata with these same constants before reading its first field, so
		// nothing may be written ahead of them.
		retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// From here on, each write must match the read at the same position in initFromXpsObject.
		// Swapping two writes of the same type would silently exchange their values, while a type
		// mismatch would misalign every later field.
		retObj.writeByte(_cheStatus);
		retObj.writeByte(_talkStatus);
		retObj.writeByte(_messageStatus);
		// Eight timestamps in a row. Their order here is the only thing that tells them apart on
		// the wire.
		retObj.writeUTC(_lastTime);
		retObj.writeUTC(_timeCompleteLastJob);
		retObj.writeUTC(_timeLogInOut);
		retObj.writeUTC(_timeAvailableUnavailable);
		retObj.writeUTC(_timeOutOfService);
		retObj.writeUTC(_timeLift);
		retObj.writeUTC(_timeFinish);
		retObj.writeUTC(_timeDispatch);
		// Distances and travel values go out as int even though the fields are Long. The map path
		// enforces the same int range through Integer.parseInt.
		retObj.writeInt(_jobDistance);
		retObj.writeInt(_toJobDistance);
		retObj.writeInt(_ladenTravel);
		retObj.writeInt(_emptyTravel);
		retObj.writeString(_lastPosition);
		retObj.writeString(_lastPut);
		retObj.writeString(_planPosition);
		retObj.writeInt(_currentPositionSectionIndex);
		retObj.writeInt(_lastPositionSectionIndex);
		retObj.writeInt(_assignedChe);
		retObj.writeString(_cheQualifiers);
		// The only field written as a long. Both the reader's readLongObject and the map path's
		// Long.parseLong keep its full 64-bit range.
		retObj.writeLong(_lastWorkInstructionReference);
		retObj.writeByte(_inProgram);
		retObj.writeInt(_jobStepState);
		retObj.writeUTC(_jobStepCompleteTime);
		retObj.writeUTC(_lastJobstepTransition);
		retObj.writeInt(_currentlyToggledWiRef);
		retObj.writeUTC(_acceptJobDonePressTime);
		retObj.writeInt(_clerkPowReference);
		retObj.writeString(_clerkVesselCode);
		retObj.writeInt(_clerkContainerKey);
		retObj.writeInt(_clerkLastLandedChe);
		retObj.writeInt(_clerkTeuLanded);
		// The trailer reference uses the DB object id encoding rather than a plain int. The reader
		// must call readDBObjectID at this position.
		retObj.writeDBObjectID(_cheTrailer);
		retObj.writeBoolean(_inCommsFail);
		retObj.writeBoolean(_chassisFetchReq);
		retObj.writeBoolean(_manualDispatch);
		retObj.writeBoolean(_hasOverheightGear);
		retObj.writeBoolean(_firstLiftTookPlace);
		retObj.writeString(_loginName);
		retObj.writeString(_autoCheTechnicalStatus);
		retObj.writeString(_autoCheOperationalStatus);
		retObj.writeString(_autoCheWorkStatus);
		// Everything from here on was appended after the base layout. Each group corresponds to a
		// minor version gate in the reader: attached chassis id at 2, queue position and truck
		// wait at 3, lane at 4, trailer at 5, workload at 6, battery and running hours at 7, lift
		// status at 8, OCR flag at 9, coordinates at 10, three flex strings at 11, sort string at
		// 12, charging at 13, pool at 14, predeck workload at 15, orientation at 16.
		retObj.writeString(_attachedChassisId);
		retObj.writeFloat(_relativeQueuePositionForQC);
		retObj.writeBoolean(_waitingForTruckInsert);
		// Lane and trailer are bytes, so the stored Long is expected to fit in a byte. The map
		// path enforces this with Byte.parseByte.
		retObj.writeByte(_cheLane);
        retObj.writeByte(_hasTrailer);
		retObj.writeInt(_workLoad);
		retObj.writeString(_autoCheBatteryState);
		retObj.writeInt(_autoCheRunningHours);
		retObj.writeString(_liftOperationalStatus);
		retObj.writeBoolean(_isOcrDataBeingAccepted);
		retObj.writePoint3D(_cheLocPDSCoordinates);
		retObj.writeString(_ecStateFlexString1);
		retObj.writeString(_ecStateFlexString2);
		retObj.writeString(_ecStateFlexString3);
		retObj.writeString(_cheUserVisibleSortString);
        retObj.writeBoolean(_isCharging);
        retObj.writeString(_assignToPool);
        retObj.writeInt(_workLoadPredeck);
        // The final field, belonging to minor version 16. New writes go after this line, never
        // before it.
        retObj.writeDouble(_cheLocOrientationDeg);
        return retObj;
	}

	/**
	 * Builds the record from string pairs keyed by underscore-prefixed field names. The four
	 * header keys are required: Long.parseLong on a missing key throws NumberFormatException.
	 * Every other key is optional and falls back to a default. A present but malformed numeric
	 * value, including an empty string, throws NumberFormatException and leaves the object partly
	 * filled.
	 */
	@Override
	public final void initFromHashMap(@NotNull Map<String,String> inMap, @NotNull Map<String,ArrayList<String>> inArrayMap) {
		String value;
        //Update the attributes inherited from the super class AbstractXPSCacheObject
        _gkey = Long.parseLong(inMap.get("_gkey"));
		_pkey = Long.parseLong(inMap.get("_pkey"));
		_tableId = Long.parseLong(inMap.get("_tableId"));
		_objectVersion = Long.parseLong(inMap.get("_objectVersion"));

		// The map form carries no version of its own. The record is stamped with the current
		// version, and every field is treated as possibly present.
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

		// Fields from the base layout all get their defaults first and are then overridden key by
		// key below. Fields added in later versions set their default immediately before their own
		// lookup further down. The outcome is the same either way: a missing key keeps the
		// default.
		_cheStatus = 0L;
		_talkStatus = 0L;
		_messageStatus = 0L;
		// Time defaults come from the same parser fed null. A missing time key therefore yields
		// whatever that parser returns for null, consistent with the present-key branch.
		_lastTime = BentoInstant.parseStringToDate(null);
		_timeCompleteLastJob = BentoInstant.parseStringToDate(null);
		_timeLogInOut = BentoInstant.parseStringToDate(null);
		_timeAvailableUnavailable = BentoInstant.parseStringToDate(null);
		_timeOutOfService = BentoInstant.parseStringToDate(null);
		_timeLift = BentoInstant.parseStringToDate(null);
		_timeFinish = BentoInstant.parseStringToDate(null);
		_timeDispatch = BentoInstant.parseStringToDate(null);
		_jobDistance = 0l;
		_toJobDistance = 0l;
		_ladenTravel = 0l;
		_emptyTravel = 0l;
		_lastPosition = "";
		_lastPut = "";
		_planPosition = "";
		_currentPositionSectionIndex = 0L;
		_lastPositionSectionIndex = 0L;
		_assignedChe = 0l;
		_cheQualifiers = "";
		_lastWorkInstructionReference = 0l;
		_inProgram = 0L;
		_jobStepState = 0L;
		_jobStepCompleteTime = BentoInstant.parseStringToDate(null);
		_lastJobstepTransition = BentoInstant.parseStringToDate(null);
		_currentlyToggledWiRef = 0L;
		_acceptJobDonePressTime = BentoInstant.parseStringToDate(null);
		_clerkPowReference = 0l;
		_clerkVesselCode = "";
		_clerkContainerKey = 0l;
		_clerkLastLandedChe = 0l;
		_clerkTeuLanded = 0l;
		_cheTrailer = 0l;
		_inCommsFail = false;
		_chassisFetchReq = false;
		_manualDispatch = false;
		_hasOverheightGear = false;
		_firstLiftTookPlace = false;
		_loginName = "";
		_autoCheTechnicalStatus = "";
		_autoCheOperationalStatus = "";
		_autoCheWorkStatus = "";

        value = inMap.get("_cheStatus");
        // Byte-width fields parse as byte and then widen. For example, "5" becomes 5L, while "300"
        // or "-129" throws NumberFormatException even though the Long field could hold it.
        if (value != null) _cheStatus = (long) Byte.parseByte(value);

        value = inMap.get("_talkStatus");
        if (value != null) _talkStatus = (long) Byte.parseByte(value);


        value = inMap.get("_messageStatus");
        if (value != null) _messageStatus = (long) Byte.parseByte(value);

        value = inMap.get("_lastTime");
        if (value != null) _lastTime = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeCompleteLastJob");
        if (value != null) _timeCompleteLastJob = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeLogInOut");
        if (value != null) _timeLogInOut = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeAvailableUnavailable");
        if (value != null) _timeAvailableUnavailable = BentoInstant.parseStringToDate(value);


        value = inMap.get("_timeOutOfService");
        if (value != null) _timeOutOfService = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeLift");
        if (value != null) _timeLift = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeFinish");
        if (value != null) _timeFinish = BentoInstant.parseStringToDate(value);

        value = inMap.get("_timeDispatch");
        if (value != null) _timeDispatch = BentoInstant.parseStringToDate(value);

        value = inMap.get("_jobDistance");
        // Int-width fields parse through Integer.parseInt. For example, "1500" becomes 1500L, but
        // "3000000000" throws even though it fits in a Long.
        if (value != null) _jobDistance =(long) Integer.parseInt(value);

        value = inMap.get("_toJobDistance");
        if (value != null) _toJobDistance = (long) Integer.parseInt(value);

        value = inMap.get("_ladenTravel");
        if (value != null) _ladenTravel = (long) Integer.parseInt(value);

        value = inMap.get("_emptyTravel");
        if (value != null) _emptyTravel = (long) Integer.parseInt(value);

        // String keys are copied as-is. A present empty value gives the same result as the
        // default.
        value = inMap.get("_lastPosition");
        if (value != null) _lastPosition = value;

        value = inMap.get("_lastPut");
        if (value != null) _lastPut = value;

        value = inMap.get("_planPosition");
        if (value != null) _planPosition = value;

        value = inMap.get("_currentPositionSectionIndex");
        if (value != null) _currentPositionSectionIndex = (long) Integer.parseInt(value);

        value = inMap.get("_lastPositionSectionIndex");
        if (value != null) _lastPositionSectionIndex = (long) Integer.parseInt(value);

        value = inMap.get("_assignedChe");
        if (value != null) _assignedChe = (long) Integer.parseInt(value);

        value = inMap.get("_cheQualifiers");
        if (value != null) _cheQualifiers = value;

        value = inMap.get("_lastWorkInstructionReference");
        // The only field parsed as long here, matching the writeLong used in the binary form.
        if (value != null) _lastWorkInstructionReference = Long.parseLong(value);

        value = inMap.get("_inProgram");
        if (value != null) _inProgram = (long) Byte.parseByte(value);

        value = inMap.get("_jobStepState");
        if (value != null) _jobStepState = (long) Integer.parseInt(value);

        value = inMap.get("_jobStepCompleteTime");
        if (value != null) _jobStepCompleteTime = BentoInstant.parseStringToDate(value);

        value = inMap.get("_lastJobstepTransition");
        if (value != null) _lastJobstepTransition = BentoInstant.parseStringToDate(value);

        value = inMap.get("_currentlyToggledWiRef");
        if (value != null) _currentlyToggledWiRef = (long) Integer.parseInt(value);

        value = inMap.get("_acceptJobDonePressTime");
        if (value != null) _acceptJobDonePressTime = BentoInstant.parseStringToDate(value);

        value = inMap.get("_clerkPowReference");
        if (value != null) _clerkPowReference = (long) Integer.parseInt(value);

        value = inMap.get("_clerkVesselCode");
        if (value != null) _clerkVesselCode = value;

        value = inMap.get("_clerkContainerKey");
        if (value != null) _clerkContainerKey = (long) Integer.parseInt(value);

        value = inMap.get("_clerkLastLandedChe");
        if (value != null) _clerkLastLandedChe = (long) Integer.parseInt(value);

        value = inMap.get("_clerkTeuLanded");
        if (value != null) _clerkTeuLanded = (long) Integer.parseInt(value);

        value = inMap.get("_cheTrailer");
        // Parsed as a plain int here, although the binary form encodes this field with
        // writeDBObjectID.
        if (value != null) _cheTrailer = (long) Integer.parseInt(value);

        value = inMap.get("_inCommsFail");
        // Boolean.parseBoolean never throws. "TRUE" or "true" gives true, and any other text, such
        // as "yes" or "1", gives false.
        if (value != null) _inCommsFail = Boolean.parseBoolean(value);

        value = inMap.get("_chassisFetchReq");
        if (value != null) _chassisFetchReq = Boolean.parseBoolean(value);

        value = inMap.get("_manualDispatch");
        if (value != null) _manualDispatch = Boolean.parseBoolean(value);

        value = inMap.get("_hasOverheightGear");
        if (value != null) _hasOverheightGear = Boolean.parseBoolean(value);

        value = inMap.get("_firstLiftTookPlace");
        if (value != null) _firstLiftTookPlace = Boolean.parseBoolean(value);

        value = inMap.get("_loginName");
        if (value != null) _loginName = value;

        value = inMap.get("_autoCheTechnicalStatus");
        if (value != null) _autoCheTechnicalStatus = value;

        value = inMap.get("_autoCheOperationalStatus");
        if (value != null) _autoCheOperationalStatus = value;

        value = inMap.get("_autoCheWorkStatus");
        if (value != null) _autoCheWorkStatus = value;

		// From here on, each field added in a later schema version sets its own default just
		// before reading its key.
		_attachedChassisId = "";
        value = inMap.get("_attachedChassisId");
        if (value != null) _attachedChassisId = value;

	    _relativeQueuePositionForQC = 0.0f;
		_waitingForTruckInsert = false;
	    value = inMap.get("_relativeQueuePositionForQC");
	    // Float.parseFloat accepts decimal text such as "0.5" and, unlike the integer parsers,
	    // also accepts forms like "1e3".
	    if(value != null) _relativeQueuePositionForQC = Float.parseFloat(value);
		value = inMap.get("_waitingForTruckInsert");
		if (value != null) _waitingForTruckInsert = Boolean.parseBoolean(value);

		_cheLane = 0L;
		value = inMap.get("_cheLane");
		if (value != null) _cheLane = (long)Byte.parseByte(value);

        _hasTrailer = 0L;
        value = inMap.get("_hasTrailer");
        if (value != null) _hasTrailer = (long) Byte.parseByte(value);

		_workLoad = 0L;
		value = inMap.get("_workLoad");
		if (value != null) _workLoad = (long)Integer.parseInt(value);

		_autoCheBatteryState = "";
		_autoCheRunningHours = 0L;
		value = inMap.get("_autoCheBatteryState");
		if (value != null) _autoCheBatteryState = value;
		value = inMap.get("_autoCheRunningHours");
		if (value != null) _autoCheRunningHours = (long) Integer.parseInt(value);

		_liftOperationalStatus = "";
		value = inMap.get("_liftOperationalStatus");
		if (value != null) _liftOperationalStatus = value;

		_isOcrDataBeingAccepted = false;
		value = inMap.get("_isOcrDataBeingAccepted");
		if (value != null) _isOcrDataBeingAccepted = Boolean.parseBoolean(value);

		// The default is an empty Point3D. A present key is parsed by BentoPoint3D into a
		// replacement object.
		_cheLocPDSCoordinates = new Point3D();
		value = inMap.get("_cheLocPDSCoordinates");
		if (value != null) _cheLocPDSCoordinates = BentoPoint3D.parseStringToPoint3D(value);

		_ecStateFlexString1 = "";
		_ecStateFlexString2 = "";
		_ecStateFlexString3 = "";
		value = inMap.get("_ecStateFlexString1");
		if (value != null) _ecStateFlexString1 = value;
		value = inMap.get("_ecStateFlexString2");
		if (value != null) _ecStateFlexString2 = value;
		value = inMap.get("_ecStateFlexString3");
		if (value != null) _ecStateFlexString3 = value;

		_cheUserVisibleSortString = "";
		value = inMap.get("_cheUserVisibleSortString");
		if (value != null) _cheUserVisibleSortString = value;

        _isCharging = false;
        value = inMap.get("_isCharging");
        if (value != null) _isCharging = Boolean.parseBoolean(value);

        _assignToPool = "";
        value = inMap.get("_assignToPool");
        if (value != null) _assignToPool = value;

        _workLoadPredeck = 0L;
        value = inMap.get("_workLoadPredeck");
        if (value != null) _workLoadPredeck = (long)Integer.parseInt(value);
        _cheLocOrientationDeg = 0.0;
        value = inMap.get("_cheLocOrientationDeg");
        // Parsed as a double, so degree values such as "90.5" keep their fraction.
        if (value != null) _cheLocOrientationDeg = Double.parseDouble(value);
    }

	/**
	 * Decodes a binary record in the same order convertToXpsObject writes it. After the base
	 * fields, every later group is read only when the record's minor version is high enough, and
	 * otherwise gets the same default the map path uses.
	 */
	@Override
	public final void initFromXpsObject(@NotNull XpsObject inObj) {
		IXpsObjectReader reader = inObj.getReader();

		// The superclass consumes the metadata through the shared reader. The gates below test
		// _schemaMinorVersion, which this method never sets itself, so it must hold the incoming
		// record's minor version once this call returns.
		super.initFromXpsObjectMetadata("XpoCheECState", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

		// The base fields have no gate: every supported version carries them, in exactly this
		// order.
		_cheStatus = reader.readByteObject();
		_talkStatus = reader.readByteObject();
		_messageStatus = reader.readByteObject();
		_lastTime = reader.readUTC();
		_timeCompleteLastJob = reader.readUTC();
		_timeLogInOut = reader.readUTC();
		_timeAvailableUnavailable = reader.readUTC();
		_timeOutOfService = reader.readUTC();
		_timeLift = reader.readUTC();
		_timeFinish = reader.readUTC();
		_timeDispatch = reader.readUTC();
		_jobDistance =  reader.readIntObject();
		_toJobDistance = reader.readIntObject();
		_ladenTravel = reader.readIntObject();
		_emptyTravel = reader.readIntObject();
		_lastPosition = reader.readString();
		_lastPut = reader.readString();
		_planPosition = reader.readString();
		_currentPositionSectionIndex = reader.readIntObject();
		_lastPositionSectionIndex = reader.readIntObject();
		_assignedChe = reader.readIntObject();
		_cheQualifiers = reader.readString();
		// Read as a long to match the single writeLong in the writer.
		_lastWorkInstructionReference = reader.readLongObject();
		_inProgram = reader.readByteObject();
		_jobStepState = reader.readIntObject();
		_jobStepCompleteTime = reader.readUTC();
		_lastJobstepTransition =reader.readUTC();
		_currentlyToggledWiRef = reader.readIntObject();
		_acceptJobDonePressTime = reader.readUTC();
		_clerkPowReference = reader.readIntObject();
		_clerkVesselCode = reader.readString();
		_clerkContainerKey = reader.readIntObject();
		_clerkLastLandedChe = reader.readIntObject();
		_clerkTeuLanded = reader.readIntObject();
		// The counterpart of writeDBObjectID. A plain int read at this position would misalign
		// every later field.
		_cheTrailer = reader.readDBObjectID();
		_inCommsFail = reader.readBooleanObject();
		_chassisFetchReq = reader.readBooleanObject();
		_manualDispatch = reader.readBooleanObject();
		_hasOverheightGear = reader.readBooleanObject();
		_firstLiftTookPlace = reader.readBooleanObject();
		_loginName = reader.readString();
		_autoCheTechnicalStatus = reader.readString();
		_autoCheOperationalStatus = reader.readString();
		_autoCheWorkStatus = reader.readString();


		// Each gate reads only the fields present in the record's version. For example, a record
		// with minor 5 reads the chassis id (2), queue position and truck wait (3), lane (4) and
		// trailer (5). It then defaults workload to 0, the battery state to "", the coordinates to
		// a new Point3D, and so on through orientation 0.0.
		if(_schemaMinorVersion < 2)
            _attachedChassisId = "";
        else _attachedChassisId = reader.readString();

        // Two fields share minor 3. They are read together, in the same order they were written.
        if (_schemaMinorVersion < 3) {
            _relativeQueuePositionForQC = 0.0f;
            _waitingForTruckInsert = false;
        }
        else {
            _relativeQueuePositionForQC = reader.readFloatObject();
            _waitingForTruckInsert = reader.readBooleanObject();
        }
		if(_schemaMinorVersion < 4)
			_cheLane = 0L;
		else _cheLane = reader.readByteObject();

        if(_schemaMinorVersion < 5)
            _hasTrailer = 0L;
        else _hasTrailer = reader.readByteObject();

		if(_schemaMinorVersion < 6)
			_workLoad = 0L;
		else _workLoad = reader.readIntObject();

		// Battery state and running hours both arrived in minor 7. Reading one without the other
		// would shift every later field.
		if(_schemaMinorVersion < 7) {
			_autoCheBatteryState = "";
			_autoCheRunningHours = 0L;
		}
		else {
			_autoCheBatteryState = reader.readString();
			_autoCheRunningHours = reader.readIntObject();
		}

		if(_schemaMinorVersion < 8) {
			_liftOperationalStatus = "";
		}
		else {
			_liftOperationalStatus = reader.readString();
		}

		if(_schemaMinorVersion < 9) {
			_isOcrDataBeingAccepted = false;
		}
		else {
			_isOcrDataBeingAccepted = reader.readBooleanObject();
		}

		// Records older than minor 10 get a new empty Point3D rather than null, matching the map
		// path's default.
		if(_schemaMinorVersion < 10) {
			_cheLocPDSCoordinates = new Point3D();
		}
		else {
			_cheLocPDSCoordinates = reader.readPoint3D();
		}

		// All three flex strings share minor 11. They are either all read or all defaulted.
		if(_schemaMinorVersion < 11) {
			_ecStateFlexString1 = "";
			_ecStateFlexString2 = "";
			_ecStateFlexString3 = "";
		}
		else {
			_ecStateFlexString1 = reader.readString();
			_ecStateFlexString2 = reader.readString();
			_ecStateFlexString3 = reader.readString();
		}
		
		if(_schemaMinorVersion < 12) {
			_cheUserVisibleSortString = "";
		}
		else {
			_cheUserVisibleSortString = reader.readString();
		}

        if (_schemaMinorVersion < 13) {
            _isCharging = false;
        } else {
            _isCharging = reader.readBooleanObject();
        }
        if (_schemaMinorVersion < 14) {
            _assignToPool = "";
        } else {
            _assignToPool = reader.readString();
        }
        if (_schemaMinorVersion < 15) {
            _workLoadPredeck = 0L;
        } else {
            _workLoadPredeck = reader.readIntObject();
        }
        // The last gate matches ENTITY_SCHEMA_MINOR_VERSION 16. A new field needs a new gate
        // appended after this one.
        if (_schemaMinorVersion < 16) {
            _cheLocOrientationDeg = 0.0;
        } else {
            _cheLocOrientationDeg = reader.readDoubleObject();
        }
    }


	/**
     * Compares every column with the other state's, recording differences and matches.
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
                                     @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches,
                                     boolean inAllowCustomDifferences) {
        // Starts with the inherited header comparison, then combines every column's result with
        // |=. Because |= evaluates its right side every time, each column is checked and logged
        // even after the first difference is found.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast assumes the other object is also this type. Passing any other subclass throws
        // ClassCastException before any column is compared.
        XpoCheECState other = (XpoCheECState) inOther;

        // Columns are reported in the same order as the serialized layout. Each call adds to
        // inDiffReport or inMatches and returns whether that column differed.
        isDifferent |= reportDiff(COLUMN_NAME_CheStatus, _cheStatus,  other._cheStatus, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TalkStatus, _talkStatus,  other._talkStatus, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_MessageStatus, _messageStatus,  other._messageStatus, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_LastTime, _lastTime,  other._lastTime, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeCompleteLastJob, _timeCompleteLastJob,  other._timeCompleteLastJob, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_TimeLogInOut, _timeLogInOut,  other._timeLogInOut, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeAvailableUnavailable, _timeAvailableUnavailable,  other._timeAvailableUnavailable, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeOutOfService, _timeOutOfService,  other._timeOutOfService, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeLift, _timeLift, other._timeLift, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeFinish, _timeFinish, other._timeFinish, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TimeDispatch, _timeDispatch, other._timeDispatch, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_JobDistance, _jobDistance, other._jobDistance, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ToJobDistance, _toJobDistance, other._toJobDistance, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LadenTravel, _ladenTravel, other._ladenTravel, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_EmptyTravel, _emptyTravel, other._emptyTravel, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LastPosition, _lastPosition, other._lastPosition, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LastPut, _lastPut, other._lastPut, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_PlanPosition, _planPosition, other._planPosition, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CurrentPositionSectionIndex, _currentPositionSectionIndex, other._currentPositionSectionIndex, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LastPositionSectionIndex, _lastPositionSectionIndex, other._lastPositionSectionIndex, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AssignedChe, _assignedChe, other._assignedChe, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CheQualifiers, _cheQualifiers, other._cheQualifiers, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LastWorkInstructionReference, _lastWorkInstructionReference, other._lastWorkInstructionReference, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_InProgram, _inProgram, other._inProgram, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_JobStepState, _jobStepState, other._jobStepState, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_JobStepCompleteTime, _jobStepCompleteTime, other._jobStepCompleteTime, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LastJobstepTransition, _lastJobstepTransition, other._lastJobstepTransition, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CurrentlyToggledWiRef, _currentlyToggledWiRef, other._currentlyToggledWiRef, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AcceptJobDonePressTime, _acceptJobDonePressTime, other._acceptJobDonePressTime, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ClerkPowReference, _clerkPowReference, other._clerkPowReference, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ClerkVesselCode, _clerkVesselCode, other._clerkVesselCode, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ClerkContainerKey, _clerkContainerKey, other._clerkContainerKey, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ClerkLastLandedChe, _clerkLastLandedChe, other._clerkLastLandedChe, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ClerkTeuLanded, _clerkTeuLanded, other._clerkTeuLanded, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CheTrailer, _cheTrailer, other._cheTrailer, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_InCommsFail, _inCommsFail, other._inCommsFail, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ChassisFetchReq, _chassisFetchReq, other._chassisFetchReq, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_ManualDispatch, _manualDispatch, other._manualDispatch, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_HasOverheightGear, _hasOverheightGear, other._hasOverheightGear, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_FirstLiftTookPlace, _firstLiftTookPlace,other._firstLiftTookPlace, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_LoginName, _loginName,other._loginName, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AutoCheTechnicalStatus, _autoCheTechnicalStatus, other._autoCheTechnicalStatus, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AutoCheOperationalStatus, _autoCheOperationalStatus, other._autoCheOperationalStatus, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AutoCheWorkStatus, _autoCheWorkStatus, other._autoCheWorkStatus, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AttachedChassisId, _attachedChassisId, other._attachedChassisId, inDiffReport, inMatches);
        // Float and double values go to reportDiff as boxed wrappers. How close two values must be
        // to count as a match depends on that method.
        isDifferent |= reportDiff(COLUMN_NAME_RelativeQueuePositionForQC, _relativeQueuePositionForQC, other._relativeQueuePositionForQC, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_WaitingForTruckInsert, _waitingForTruckInsert, other._waitingForTruckInsert, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CheLane, _cheLane, other._cheLane, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_HasTrailer, _hasTrailer, other._hasTrailer, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_WorkLoad, _workLoad, other._workLoad, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AutoCheBatteryState, _autoCheBatteryState, other._autoCheBatteryState, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_AutoCheRunningHours, _autoCheRunningHours, other._autoCheRunningHours, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_LiftOperationalStatus, _liftOperationalStatus, other._liftOperationalStatus, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_IsOcrDataBeingAccepted, _isOcrDataBeingAccepted, other._isOcrDataBeingAccepted, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CheLocPDSCoordinates, _cheLocPDSCoordinates, other._cheLocPDSCoordinates, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ECStateFlexString1, _ecStateFlexString1, other._ecStateFlexString1, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ECStateFlexString2, _ecStateFlexString2, other._ecStateFlexString2, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_ECStateFlexString3, _ecStateFlexString3, other._ecStateFlexString3, inDiffReport, inMatches);
		isDifferent |= reportDiff(COLUMN_NAME_CheUserVisibleSortString, _cheUserVisibleSortString, other._cheUserVisibleSortString, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IsCharging, _isCharging, other._isCharging, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_AssignToPool, _assignToPool, other._assignToPool, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_WorkLoadPredeck, _workLoadPredeck, other._workLoadPredeck, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_CheLocOrientationDeg, _cheLocOrientationDeg, other._cheLocOrientationDeg, inDiffReport, inMatches);

		// The entity name is added to the report only when something already differed. Its own
		// result is discarded, so it never changes the return value.
		if(isDifferent) {
			reportDiff("entityName",  _entityName, inOther._entityName, inDiffReport,inMatches);
		}
        // True when the header or any column differed. Two freshly initialised records with
        // identical inputs return false.
        return isDifferent;
    }

}
