/*
 * Holds one container record as public boxed fields and moves it between three forms: a flat
 * XpsObject stream, a map of strings, and a field-by-field difference report. convertToXpsObject
 * writes the schema version pair and then every field in one fixed order. initFromXpsObject reads
 * the fields back in that same order, giving defaults to fields added after minor version 1 when
 * the stored minor version is older. initFromHashMap first sets every field to a default, then
 * replaces each one whose key is present with its parsed value. register installs a factory that
 * makes empty instances for one of the init methods to fill, and bundle slave rows are kept as
 * nested element objects in a list.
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

/*****************************************************************************
 **
 **  Container fields imported from Argo.
 **
 **  SCHEMA MAJOR VERSION: 1
 **  SCHEMA MINOR VERSION: 20
 **
 ****************************************************************************/

public class XpoContainerArgo extends AbstractXpsCacheObject
{

    // -----
    // Registers the XPO factory for this type
    // -----

    public static void register()
    {
        // Registers this type under the factory key 34 with the base class. Each call to newXpo
        // returns a fresh instance whose fields are still null, so one of the init methods has to
        // run before the object is converted or compared.
        AbstractXpsCacheObject.registerXpoFactory(34, new AbstractXpsCacheObject.IXpoFactory() {
            // Anonymous factory with no captured state, so one registered instance can hand out
            // any number of new containers.
            public AbstractXpsCacheObject newXpo()
            {
                // Uses the default constructor, which sets nothing. The caller fills the object
                // afterwards, for example through initFromXpsObject.
                return new XpoContainerArgo();
            }
        });


    }

    // ----
    // Default constructor
    // ----

    public XpoContainerArgo()
    {
    }

    // ----
    // Factory constructor
    // ---

    public XpoContainerArgo(@NotNull XpsObject inObj)
    {
        // Delegates all decoding to initFromXpsObject, so a container built this way holds exactly
        // what the stream held, with the same version-based defaults.
        initFromXpsObject(inObj);
    }

    // ----
    // Produce an XpsObject that represents this container.
    // ---

    public XpsObject convertToXpsObject()
    {
        // The metadata takes the table id as an int, and -1 is the value used when no table id has
        // been set. When _tableId is set, intValue narrows the long and keeps only its low 32
        // bits.
        int tableId = -1;

        if (_tableId != null) {
            tableId = _tableId.intValue();
        }

        // The originator is always UNKNOWN and the three string slots are always empty, whatever
        // produced this object. Only the gkey, table id, pkey and object version carry data.
        // _objectVersion is unboxed with no null check, so it must hold a value first;
        // initFromHashMap sets it from the required "_objectVersion" key.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,
                "",
                "",
                _gkey,
                tableId,
                _pkey,
                "",
                _objectVersion.intValue());

        // The second argument is passed through to XpsObject unchanged. The version pair and all
        // field writes that follow go into this one object, and the method returns it.
        XpsObject retObj = new XpsObject(metaData, 10);

        // ---- Schema version ----

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The version pair written here names the layout that follows. It is the ENTITY_SCHEMA
        // constants, which initFromXpsObject passes and initFromHashMap sets as well.
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // The rest of this method is a positional layout. initFromXpsObject reads the same fields
        // with matching read calls in exactly this sequence, and no field names are stored.
        // Moving, adding or removing a single write without the same change on the reading side
        // shifts every later value onto the wrong field, or onto the wrong type of read.
        retObj.writeInt(_bundleKey);
        // Dates use writeUTC, which pairs with readUTC on the reading side. initFromHashMap gives
        // missing dates the result of parseStringToDate(null), so the writer receives the same
        // default value whichever way the container was built.
        retObj.writeUTC(_updateTime);
        retObj.writeUTC(_lastMoveTime);
        // Twenty-seven flag fields are written back to back. Their order here is the only thing
        // that tells them apart in the stream, so it has to stay identical to the run of
        // readBooleanObject calls.
        retObj.writeBoolean(_preferCelsiusTemp);
        retObj.writeBoolean(_desiredOnPowerState);
        retObj.writeBoolean(_sentReeferRequest);
        retObj.writeBoolean(_od);
        retObj.writeBoolean(_tynes);
        retObj.writeBoolean(_liveReefer);
        retObj.writeBoolean(_damage);
        retObj.writeBoolean(_hold1);
        retObj.writeBoolean(_hold2);
        retObj.writeBoolean(_hold3);
        retObj.writeBoolean(_changed);
        retObj.writeBoolean(_folded);
        retObj.writeBoolean(_cou);
        retObj.writeBoolean(_unVerified);
        retObj.writeBoolean(_multHazard);
        retObj.writeBoolean(_onPower);
        retObj.writeBoolean(_wasDelivered);
        retObj.writeBoolean(_addSlaveHeights);
        retObj.writeBoolean(_transferableRelease);
        retObj.writeBoolean(_validateReleaseGroup);
        retObj.writeBoolean(_wheeledCare);
        retObj.writeBoolean(_mustPlanToWheels);
        retObj.writeBoolean(_specialBox);
        retObj.writeBoolean(_addSlaveWeights);
        retObj.writeBoolean(_verifiedLoadList);
        retObj.writeBoolean(_plugProjection);
        retObj.writeBoolean(_stop);
        // These Long fields go through writeInt, and the map path fills them with
        // Integer.parseInt, so their values stay within the int range there.
        retObj.writeInt(_equipmentHeight);
        retObj.writeInt(_weight);
        retObj.writeInt(_weightAdvised);
        retObj.writeInt(_weightGateMeasured);
        retObj.writeInt(_weightYardMeasured);
        // Three temperature floats sit between the weights and the overdimension ints.
        // initFromHashMap gives each a default of 0f.
        retObj.writeFloat(_reeferTemp);
        retObj.writeFloat(_upperReeferTemp);
        retObj.writeFloat(_lowerReeferTemp);
        retObj.writeInt(_overdimensionTop);
        retObj.writeInt(_overdimensionRight);
        retObj.writeInt(_overdimensionLeft);
        retObj.writeInt(_overdimensionFront);
        retObj.writeInt(_overdimensionBack);
        // Visit strings are written before the ten single-character codes, and the reader expects
        // the same sequence.
        retObj.writeString(_arriveVisit);
        retObj.writeString(_departVisit);
        // Ten character codes follow, each written with writeChar. When built from the map, each
        // holds the first character of its map value, or a space if the key is absent.
        retObj.writeChar(_qArrive);
        retObj.writeChar(_qDepart);
        retObj.writeChar(_qCategory);
        retObj.writeChar(_qStatus);
        retObj.writeChar(_qReeferType);
        retObj.writeChar(_qRehandle);
        retObj.writeChar(_qHazStowReq);
        retObj.writeChar(_qEquipmentType);
        retObj.writeChar(_qCheckDigit);
        retObj.writeChar(_qFtxQualifier);
        // A long run of plain strings begins here and continues up to _remarks, in the same order
        // as the readString calls.
        retObj.writeString(_equipmentId);
        retObj.writeString(_bookingNumber);
        retObj.writeString(_service);
        retObj.writeString(_equipmentType);
        retObj.writeString(_loadPort);
        retObj.writeString(_dischargePort);
        retObj.writeString(_destination);
        retObj.writeString(_origin);
        retObj.writeString(_equipmentFeature);
        retObj.writeString(_lineOperator);
        retObj.writeString(_group);
        retObj.writeString(_stow1);
        retObj.writeString(_stow2);
        retObj.writeString(_stow3);
        retObj.writeString(_commodity);
        retObj.writeString(_remarks);
        // The hazards field is a whole string array written in one call, and readStringArray reads
        // it back at the same position.
        retObj.writeStringArray(_hazards);
        retObj.writeString(_userValidated1);
        retObj.writeString(_userValidated2);
        retObj.writeString(_userValidated3);
        retObj.writeString(_user1);
        retObj.writeString(_user2);
        retObj.writeString(_user3);
        retObj.writeString(_user4);
        retObj.writeString(_user5);
        retObj.writeString(_user6);
        retObj.writeString(_user7);
        retObj.writeString(_user8);
        retObj.writeString(_user9);
        retObj.writeString(_user10);
        retObj.writeString(_userA);
        retObj.writeString(_userB);
        retObj.writeString(_userC);
        retObj.writeString(_userD);
        retObj.writeString(_userE);
        retObj.writeString(_userF);
        retObj.writeString(_userG);
        retObj.writeString(_userH);
        retObj.writeString(_userI);
        retObj.writeString(_userJ);
        retObj.writeString(_userK);
        retObj.writeString(_userL);
        retObj.writeString(_userM);
        retObj.writeString(_userN);
        retObj.writeString(_userO);
        // These three strings close the user string block before the eight flexible dates.
        retObj.writeString(_hostKey);
        retObj.writeString(_chassis);
        retObj.writeString(_transId);
        // Eight flexible dates and six further timestamps follow. _lastReeferTemp is a float
        // placed among the dates, so its position must be kept when dates are added or moved.
        retObj.writeUTC(_ufvFlexDate1);
        retObj.writeUTC(_ufvFlexDate2);
        retObj.writeUTC(_ufvFlexDate3);
        retObj.writeUTC(_ufvFlexDate4);
        retObj.writeUTC(_ufvFlexDate5);
        retObj.writeUTC(_ufvFlexDate6);
        retObj.writeUTC(_ufvFlexDate7);
        retObj.writeUTC(_ufvFlexDate8);
        retObj.writeUTC(_rnDTime);
        retObj.writeUTC(_yardInTime);
        retObj.writeUTC(_yardOutTime);
        retObj.writeUTC(_appointmentTime);
        retObj.writeUTC(_userTime);
        retObj.writeUTC(_lastReeferTime);
        // This is the only float outside the three temperature fields near the top of the layout.
        retObj.writeFloat(_lastReeferTemp);
        retObj.writeUTC(_inventoryTime);
        // The strings and ints here are the last fields written before the bundle slave block.
        retObj.writeString(_bundledOn);
        retObj.writeInt(_tareWeight);
        retObj.writeInt(_payload);
        retObj.writeString(_equipRequestId);
        retObj.writeString(_note);

        // The bundle slaves are stored as a count followed by that many (id, type, weight)
        // triples. The reader loops exactly that many times, so the count must equal the number of
        // children actually written; the loop below skips null entries, so null entries cannot be
        // part of the count.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_bundleSlaves));

        // _bundleSlaves is iterated without a null check. Both init methods assign a new ArrayList
        // here, so it is non-null after either one has run; on an object made by the default
        // constructor alone, this loop would throw a NullPointerException.
        for (XpoContainerArgoBundleSlavesElement child: _bundleSlaves) {

            // A null child writes nothing at all, not an empty triple. Each written triple is
            // exactly a string, a string and an int, in the same order as the reader's loop.
            if (child != null) {
                retObj.writeString(child._equipId);
                retObj.writeString(child._equipType);
                retObj.writeInt(child._equipWeight);
            }
        }
        // After the slave block, the fixed layout continues with strings and ints down to
        // _locOrientation and _flexStringsCntr, which end the fields present at minor version 1.
        retObj.writeString(_damageCode);
        retObj.writeInt(_visitState);
        retObj.writeInt(_transitState);
        retObj.writeString(_fireCode);
        retObj.writeInt(_drayStatus);
        retObj.writeString(_seal1);
        retObj.writeString(_seal2);
        retObj.writeString(_seal3);
        retObj.writeString(_seal4);
        retObj.writeString(_positionOnTruck);
        retObj.writeString(_truckLicense);
        retObj.writeString(_truckCompany);
        retObj.writeString(_truckDriver);
        retObj.writeString(_customsAgent);
        retObj.writeString(_shipper);
        retObj.writeString(_consignee);
        retObj.writeString(_exchangeLane);
        retObj.writeString(_containerGrade);
        retObj.writeString(_importDelivGroup);
        retObj.writeString(_eCn);
        retObj.writeString(_reeferComment);
        retObj.writeString(_deliveryTask);
        retObj.writeString(_opdPort1);
        retObj.writeString(_billOfLading);
        retObj.writeString(_boxStrength);
        retObj.writeString(_lowBillOfLading);
        retObj.writeString(_bookingRelease);
        retObj.writeString(_containerCondition);
        retObj.writeString(_facilityId);
        // _locOrientation is written as a byte. The map path parses it with Byte.parseByte, so
        // values there lie in -128..127.
        retObj.writeByte(_locOrientation);
        // This is the last field that initFromXpsObject reads for every schema version. Everything
        // written after it is read only when the stored minor version is high enough.
        retObj.writeStringArray(_flexStringsCntr);
        // From here on, each group of writes matches one "< N" branch in initFromXpsObject, in
        // ascending version order. userValidated4 and 5 belong to minor 2, _mnRStatus to 3,
        // _directHandling to 4, and so on up to _autoCheSuitable at 20. This method always writes
        // the full minor 20 layout.
        retObj.writeString(_userValidated4);
        retObj.writeString(_userValidated5);
        retObj.writeString(_mnRStatus);
        retObj.writeBoolean(_directHandling);
        retObj.writeString(_chassisType);
        retObj.writeString(_chassisLineOp);
        retObj.writeString(_n4StowFactor);
        // _railRASPriorityContainer is minor 7 and _reservedForCheId is minor 8. Each is a single
        // value, matching the single read in its branch.
        retObj.writeBoolean(_railRASPriorityContainer);
        retObj.writeInt(_reservedForCheId);
        // The five housekeeping fields (two slots, two scores, one timestamp) make up the minor 9
        // group. They are written together because the reader reads or defaults them as one block.
        retObj.writeString(_housekeepingCurrentSlot);
        retObj.writeString(_housekeepingFutureSlot);
        retObj.writeInt(_housekeepingCurrentScore);
        retObj.writeInt(_housekeepingFutureScore);
        retObj.writeUTC(_housekeepingTimeStamp);
        retObj.writeString(_n4StackingFactor);
        retObj.writeString(_n4SectionFactor);
        retObj.writeInt(_tankRailType);
        // _n4OptimalRailTZSlot is minor 12 and _emptySelectionTime is minor 13. The two opdPort
        // strings after them form minor 14.
        retObj.writeString(_n4OptimalRailTZSlot);
        retObj.writeUTC(_emptySelectionTime);
        retObj.writeString(_opdPort2);
        retObj.writeString(_opdPort3);
        // _carrierIncompatibilityReason is minor 15 and is written as a byte. Then come
        // _projDischPort (minor 16) and _archCommodity (minor 17).
        retObj.writeByte(_carrierIncompatibilityReason);
        retObj.writeString(_projDischPort);
        retObj.writeString(_archCommodity);
        // _railConeStatus, _unitCombo and _eqUnitRole together form minor 18. _unitCombo is the
        // only field in the layout written with writeLong, so it keeps the full long range.
        retObj.writeByte(_railConeStatus);
        retObj.writeLong(_unitCombo);
        retObj.writeByte(_eqUnitRole);
        retObj.writeString(_n4SegregationFactor);
        // The minor 20 flag is the last value written. A new field would go after it, together
        // with a new branch at the end of initFromXpsObject and a higher
        // ENTITY_SCHEMA_MINOR_VERSION.
        retObj.writeBoolean(_autoCheSuitable);
        // The returned object holds the metadata and every field. Nothing in this instance changes
        // during conversion.
        return retObj;
    }

    // -----
    // Initialize this container from a map of string values.
    // -----

    public final void initFromHashMap(@NotNull Map<String, String> inMap,
                                      @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        // Long.parseLong throws NumberFormatException when its argument is null or not a number.
        // These four keys are therefore required in every map; unlike every other key, they get no
        // default.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // The map carries no version of its own, so the object is stamped with the current schema
        // constants. Every field up to minor 20 is filled below, so a later convertToXpsObject
        // writes a full current layout.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

        // Every field is first set to a default so that keys absent from the map leave known
        // values: 0L or 0f for numbers, false for flags, "" for strings, a space for character
        // codes, and parseStringToDate(null) for dates. The parsing section below overwrites only
        // the keys that are present.
        _bundleKey = 0L;
        // Dates default to whatever parseStringToDate returns for null. The same call is used for
        // every date field, including the later version groups, so an absent date always has that
        // one default value.
        _updateTime = BentoInstant.parseStringToDate(null);
        _lastMoveTime = BentoInstant.parseStringToDate(null);
        // Flags default to false. Boolean.parseBoolean also yields false for any present value
        // other than "true", so an absent key and a value of "no" end in the same state.
        _preferCelsiusTemp = false;
        _desiredOnPowerState = false;
        _sentReeferRequest = false;
        _od = false;
        _tynes = false;
        _liveReefer = false;
        _damage = false;
        _hold1 = false;
        _hold2 = false;
        _hold3 = false;
        _changed = false;
        _folded = false;
        _cou = false;
        _unVerified = false;
        _multHazard = false;
        _onPower = false;
        _wasDelivered = false;
        _addSlaveHeights = false;
        _transferableRelease = false;
        _validateReleaseGroup = false;
        _wheeledCare = false;
        _mustPlanToWheels = false;
        _specialBox = false;
        _addSlaveWeights = false;
        _verifiedLoadList = false;
        _plugProjection = false;
        _stop = false;
        // Numeric fields that are later parsed as ints start at 0L, so a missing height, weight or
        // overdimension reads as zero rather than null.
        _equipmentHeight = 0L;
        _weight = 0L;
        _weightAdvised = 0L;
        _weightGateMeasured = 0L;
        _weightYardMeasured = 0L;
        // The float defaults are 0f, so a missing temperature is stored as zero degrees, not as an
        // absent value.
        _reeferTemp = 0f;
        _upperReeferTemp = 0f;
        _lowerReeferTemp = 0f;
        _overdimensionTop = 0L;
        _overdimensionRight = 0L;
        _overdimensionLeft = 0L;
        _overdimensionFront = 0L;
        _overdimensionBack = 0L;
        // Strings default to "" and never to null, so the writer and the diff always see a
        // non-null string for keys the map leaves out.
        _arriveVisit = "";
        _departVisit = "";
        // 0x20 is the space character. A character code absent from the map is therefore a blank,
        // not the NUL character.
        _qArrive = (char) 0x20;
        _qDepart = (char) 0x20;
        _qCategory = (char) 0x20;
        _qStatus = (char) 0x20;
        _qReeferType = (char) 0x20;
        _qRehandle = (char) 0x20;
        _qHazStowReq = (char) 0x20;
        _qEquipmentType = (char) 0x20;
        _qCheckDigit = (char) 0x20;
        _qFtxQualifier = (char) 0x20;
        _equipmentId = "";
        _bookingNumber = "";
        _service = "";
        _equipmentType = "";
        _loadPort = "";
        _dischargePort = "";
        _destination = "";
        _origin = "";
        _equipmentFeature = "";
        _lineOperator = "";
        _group = "";
        _stow1 = "";
        _stow2 = "";
        _stow3 = "";
        _commodity = "";
        _remarks = "";
        // This null is always replaced further down: the hazards line reads "_hazards" from the
        // array map, with no presence check.
        _hazards = null;
        _userValidated1 = "";
        _userValidated2 = "";
        _userValidated3 = "";
        _user1 = "";
        _user2 = "";
        _user3 = "";
        _user4 = "";
        _user5 = "";
        _user6 = "";
        _user7 = "";
        _user8 = "";
        _user9 = "";
        _user10 = "";
        _userA = "";
        _userB = "";
        _userC = "";
        _userD = "";
        _userE = "";
        _userF = "";
        _userG = "";
        _userH = "";
        _userI = "";
        _userJ = "";
        _userK = "";
        _userL = "";
        _userM = "";
        _userN = "";
        _userO = "";
        _hostKey = "";
        _chassis = "";
        _transId = "";
        // The eight flexible dates and the later timestamps get the same default as _updateTime.
        _ufvFlexDate1 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate2 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate3 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate4 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate5 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate6 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate7 = BentoInstant.parseStringToDate(null);
        _ufvFlexDate8 = BentoInstant.parseStringToDate(null);
        _rnDTime = BentoInstant.parseStringToDate(null);
        _yardInTime = BentoInstant.parseStringToDate(null);
        _yardOutTime = BentoInstant.parseStringToDate(null);
        _appointmentTime = BentoInstant.parseStringToDate(null);
        _userTime = BentoInstant.parseStringToDate(null);
        _lastReeferTime = BentoInstant.parseStringToDate(null);
        _lastReeferTemp = 0f;
        _inventoryTime = BentoInstant.parseStringToDate(null);
        _bundledOn = "";
        _tareWeight = 0L;
        _payload = 0L;
        _equipRequestId = "";
        _note = "";
        // A fresh empty list is created here on every call, and the parsed slaves are appended to
        // it later. Because of this, calling initFromHashMap twice does not keep slaves from the
        // first call, and convertToXpsObject always finds a non-null list.
        _bundleSlaves = new ArrayList<XpoContainerArgoBundleSlavesElement>();
        _damageCode = "";
        _visitState = 0L;
        _transitState = 0L;
        _fireCode = "";
        _drayStatus = 0L;
        _seal1 = "";
        _seal2 = "";
        _seal3 = "";
        _seal4 = "";
        _positionOnTruck = "";
        _truckLicense = "";
        _truckCompany = "";
        _truckDriver = "";
        _customsAgent = "";
        _shipper = "";
        _consignee = "";
        _exchangeLane = "";
        _containerGrade = "";
        _importDelivGroup = "";
        _eCn = "";
        _reeferComment = "";
        _deliveryTask = "";
        _opdPort1 = "";
        _billOfLading = "";
        _boxStrength = "";
        _lowBillOfLading = "";
        _bookingRelease = "";
        _containerCondition = "";
        _facilityId = "";
        _locOrientation = 0L;
        // Like _hazards, this null is always overwritten from the array map further down; the map
        // is expected to contain the key.
        _flexStringsCntr = null;

        // The map holds every value as a string; convert each one present to the field's type,
        // keeping the defaults above for missing entries.

        String value;

        // Each int-valued field is parsed with Integer.parseInt and then widened to long. "42"
        // gives 42L, but "3000000000" throws NumberFormatException even though the field is a
        // Long, because the text is parsed within int limits first.
        value = inMap.get("_bundleKey");
        if (value != null) {
            _bundleKey = (long) Integer.parseInt(value);
        }
        // Present dates go through BentoInstant.parseStringToDate, the same parser that produced
        // the default from null above.
        value = inMap.get("_updateTime");
        if (value != null) {
            _updateTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_lastMoveTime");
        if (value != null) {
            _lastMoveTime = BentoInstant.parseStringToDate(value);
        }
        // Boolean.parseBoolean is case-insensitive and accepts only "true". "TRUE" gives true,
        // while "1", "yes" or "" give false. The remaining flag keys below follow the same rule.
        value = inMap.get("_preferCelsiusTemp");
        if (value != null) {
            _preferCelsiusTemp = Boolean.parseBoolean(value);
        }
        value = inMap.get("_desiredOnPowerState");
        if (value != null) {
            _desiredOnPowerState = Boolean.parseBoolean(value);
        }
        value = inMap.get("_sentReeferRequest");
        if (value != null) {
            _sentReeferRequest = Boolean.parseBoolean(value);
        }
        value = inMap.get("_od");
        if (value != null) {
            _od = Boolean.parseBoolean(value);
        }
        value = inMap.get("_tynes");
        if (value != null) {
            _tynes = Boolean.parseBoolean(value);
        }
        value = inMap.get("_liveReefer");
        if (value != null) {
            _liveReefer = Boolean.parseBoolean(value);
        }
        value = inMap.get("_damage");
        if (value != null) {
            _damage = Boolean.parseBoolean(value);
        }
        value = inMap.get("_hold1");
        if (value != null) {
            _hold1 = Boolean.parseBoolean(value);
        }
        value = inMap.get("_hold2");
        if (value != null) {
            _hold2 = Boolean.parseBoolean(value);
        }
        value = inMap.get("_hold3");
        if (value != null) {
            _hold3 = Boolean.parseBoolean(value);
        }
        value = inMap.get("_changed");
        if (value != null) {
            _changed = Boolean.parseBoolean(value);
        }
        value = inMap.get("_folded");
        if (value != null) {
            _folded = Boolean.parseBoolean(value);
        }
        value = inMap.get("_cou");
        if (value != null) {
            _cou = Boolean.parseBoolean(value);
        }
        value = inMap.get("_unVerified");
        if (value != null) {
            _unVerified = Boolean.parseBoolean(value);
        }
        value = inMap.get("_multHazard");
        if (value != null) {
            _multHazard = Boolean.parseBoolean(value);
        }
        value = inMap.get("_onPower");
        if (value != null) {
            _onPower = Boolean.parseBoolean(value);
        }
        value = inMap.get("_wasDelivered");
        if (value != null) {
            _wasDelivered = Boolean.parseBoolean(value);
        }
        value = inMap.get("_addSlaveHeights");
        if (value != null) {
            _addSlaveHeights = Boolean.parseBoolean(value);
        }
        value = inMap.get("_transferableRelease");
        if (value != null) {
            _transferableRelease = Boolean.parseBoolean(value);
        }
        value = inMap.get("_validateReleaseGroup");
        if (value != null) {
            _validateReleaseGroup = Boolean.parseBoolean(value);
        }
        value = inMap.get("_wheeledCare");
        if (value != null) {
            _wheeledCare = Boolean.parseBoolean(value);
        }
        value = inMap.get("_mustPlanToWheels");
        if (value != null) {
            _mustPlanToWheels = Boolean.parseBoolean(value);
        }
        value = inMap.get("_specialBox");
        if (value != null) {
            _specialBox = Boolean.parseBoolean(value);
        }
        value = inMap.get("_addSlaveWeights");
        if (value != null) {
            _addSlaveWeights = Boolean.parseBoolean(value);
        }
        value = inMap.get("_verifiedLoadList");
        if (value != null) {
            _verifiedLoadList = Boolean.parseBoolean(value);
        }
        value = inMap.get("_plugProjection");
        if (value != null) {
            _plugProjection = Boolean.parseBoolean(value);
        }
        value = inMap.get("_stop");
        if (value != null) {
            _stop = Boolean.parseBoolean(value);
        }
        // These are the same Integer.parseInt conversions. A value with a decimal point, such as
        // "12.5", throws rather than being truncated.
        value = inMap.get("_equipmentHeight");
        if (value != null) {
            _equipmentHeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_weight");
        if (value != null) {
            _weight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_weightAdvised");
        if (value != null) {
            _weightAdvised = (long) Integer.parseInt(value);
        }
        value = inMap.get("_weightGateMeasured");
        if (value != null) {
            _weightGateMeasured = (long) Integer.parseInt(value);
        }
        value = inMap.get("_weightYardMeasured");
        if (value != null) {
            _weightYardMeasured = (long) Integer.parseInt(value);
        }
        // Float.parseFloat accepts forms such as "-18.5" or "1e1". Leading and trailing whitespace
        // is ignored, but text that is not a number throws NumberFormatException.
        value = inMap.get("_reeferTemp");
        if (value != null) {
            _reeferTemp = Float.parseFloat(value);
        }
        value = inMap.get("_upperReeferTemp");
        if (value != null) {
            _upperReeferTemp = Float.parseFloat(value);
        }
        value = inMap.get("_lowerReeferTemp");
        if (value != null) {
            _lowerReeferTemp = Float.parseFloat(value);
        }
        value = inMap.get("_overdimensionTop");
        if (value != null) {
            _overdimensionTop = (long) Integer.parseInt(value);
        }
        value = inMap.get("_overdimensionRight");
        if (value != null) {
            _overdimensionRight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_overdimensionLeft");
        if (value != null) {
            _overdimensionLeft = (long) Integer.parseInt(value);
        }
        value = inMap.get("_overdimensionFront");
        if (value != null) {
            _overdimensionFront = (long) Integer.parseInt(value);
        }
        value = inMap.get("_overdimensionBack");
        if (value != null) {
            _overdimensionBack = (long) Integer.parseInt(value);
        }
        // String values are stored as given. A key present with an empty value sets the field to
        // "", which matches the default.
        value = inMap.get("_arriveVisit");
        if (value != null) {
            _arriveVisit = value;
        }
        value = inMap.get("_departVisit");
        if (value != null) {
            _departVisit = value;
        }
        // Only the first character is kept, so "AB" stores 'A'. A present but empty value makes
        // charAt(0) throw StringIndexOutOfBoundsException, so a blank code has to be sent as a
        // space or left out of the map.
        value = inMap.get("_qArrive");
        if (value != null) {
            _qArrive = value.charAt(0);
        }
        value = inMap.get("_qDepart");
        if (value != null) {
            _qDepart = value.charAt(0);
        }
        value = inMap.get("_qCategory");
        if (value != null) {
            _qCategory = value.charAt(0);
        }
        value = inMap.get("_qStatus");
        if (value != null) {
            _qStatus = value.charAt(0);
        }
        value = inMap.get("_qReeferType");
        if (value != null) {
            _qReeferType = value.charAt(0);
        }
        value = inMap.get("_qRehandle");
        if (value != null) {
            _qRehandle = value.charAt(0);
        }
        value = inMap.get("_qHazStowReq");
        if (value != null) {
            _qHazStowReq = value.charAt(0);
        }
        value = inMap.get("_qEquipmentType");
        if (value != null) {
            _qEquipmentType = value.charAt(0);
        }
        value = inMap.get("_qCheckDigit");
        if (value != null) {
            _qCheckDigit = value.charAt(0);
        }
        value = inMap.get("_qFtxQualifier");
        if (value != null) {
            _qFtxQualifier = value.charAt(0);
        }
        // The identifying strings (equipment id, booking number, service, ports and so on) are
        // copied from the map without trimming or checking.
        value = inMap.get("_equipmentId");
        if (value != null) {
            _equipmentId = value;
        }
        value = inMap.get("_bookingNumber");
        if (value != null) {
            _bookingNumber = value;
        }
        value = inMap.get("_service");
        if (value != null) {
            _service = value;
        }
        value = inMap.get("_equipmentType");
        if (value != null) {
            _equipmentType = value;
        }
        value = inMap.get("_loadPort");
        if (value != null) {
            _loadPort = value;
        }
        value = inMap.get("_dischargePort");
        if (value != null) {
            _dischargePort = value;
        }
        value = inMap.get("_destination");
        if (value != null) {
            _destination = value;
        }
        value = inMap.get("_origin");
        if (value != null) {
            _origin = value;
        }
        value = inMap.get("_equipmentFeature");
        if (value != null) {
            _equipmentFeature = value;
        }
        value = inMap.get("_lineOperator");
        if (value != null) {
            _lineOperator = value;
        }
        value = inMap.get("_group");
        if (value != null) {
            _group = value;
        }
        value = inMap.get("_stow1");
        if (value != null) {
            _stow1 = value;
        }
        value = inMap.get("_stow2");
        if (value != null) {
            _stow2 = value;
        }
        value = inMap.get("_stow3");
        if (value != null) {
            _stow3 = value;
        }
        value = inMap.get("_commodity");
        if (value != null) {
            _commodity = value;
        }
        value = inMap.get("_remarks");
        if (value != null) {
            _remarks = value;
        }
        // "_hazards" must be present in inArrayMap: get returns null for a missing key, and
        // calling toArray on it throws a NullPointerException. An empty list gives an empty array,
        // not null, so a container built from a map has a non-null _hazards.
        _hazards = inArrayMap.get("_hazards").toArray(new String[inArrayMap.get("_hazards").size()]);

        value = inMap.get("_userValidated1");
        if (value != null) {
            _userValidated1 = value;
        }
        value = inMap.get("_userValidated2");
        if (value != null) {
            _userValidated2 = value;
        }
        value = inMap.get("_userValidated3");
        if (value != null) {
            _userValidated3 = value;
        }
        value = inMap.get("_user1");
        if (value != null) {
            _user1 = value;
        }
        value = inMap.get("_user2");
        if (value != null) {
            _user2 = value;
        }
        value = inMap.get("_user3");
        if (value != null) {
            _user3 = value;
        }
        value = inMap.get("_user4");
        if (value != null) {
            _user4 = value;
        }
        value = inMap.get("_user5");
        if (value != null) {
            _user5 = value;
        }
        value = inMap.get("_user6");
        if (value != null) {
            _user6 = value;
        }
        value = inMap.get("_user7");
        if (value != null) {
            _user7 = value;
        }
        value = inMap.get("_user8");
        if (value != null) {
            _user8 = value;
        }
        value = inMap.get("_user9");
        if (value != null) {
            _user9 = value;
        }
        value = inMap.get("_user10");
        if (value != null) {
            _user10 = value;
        }
        value = inMap.get("_userA");
        if (value != null) {
            _userA = value;
        }
        value = inMap.get("_userB");
        if (value != null) {
            _userB = value;
        }
        value = inMap.get("_userC");
        if (value != null) {
            _userC = value;
        }
        value = inMap.get("_userD");
        if (value != null) {
            _userD = value;
        }
        value = inMap.get("_userE");
        if (value != null) {
            _userE = value;
        }
        value = inMap.get("_userF");
        if (value != null) {
            _userF = value;
        }
        value = inMap.get("_userG");
        if (value != null) {
            _userG = value;
        }
        value = inMap.get("_userH");
        if (value != null) {
            _userH = value;
        }
        value = inMap.get("_userI");
        if (value != null) {
            _userI = value;
        }
        value = inMap.get("_userJ");
        if (value != null) {
            _userJ = value;
        }
        value = inMap.get("_userK");
        if (value != null) {
            _userK = value;
        }
        value = inMap.get("_userL");
        if (value != null) {
            _userL = value;
        }
        value = inMap.get("_userM");
        if (value != null) {
            _userM = value;
        }
        value = inMap.get("_userN");
        if (value != null) {
            _userN = value;
        }
        value = inMap.get("_userO");
        if (value != null) {
            _userO = value;
        }
        // _hostKey, _chassis and _transId are plain strings copied over the "" defaults.
        value = inMap.get("_hostKey");
        if (value != null) {
            _hostKey = value;
        }
        value = inMap.get("_chassis");
        if (value != null) {
            _chassis = value;
        }
        value = inMap.get("_transId");
        if (value != null) {
            _transId = value;
        }
        // The flexible dates are parsed one by one. Each missing key keeps the
        // parseStringToDate(null) default.
        value = inMap.get("_ufvFlexDate1");
        if (value != null) {
            _ufvFlexDate1 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate2");
        if (value != null) {
            _ufvFlexDate2 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate3");
        if (value != null) {
            _ufvFlexDate3 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate4");
        if (value != null) {
            _ufvFlexDate4 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate5");
        if (value != null) {
            _ufvFlexDate5 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate6");
        if (value != null) {
            _ufvFlexDate6 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate7");
        if (value != null) {
            _ufvFlexDate7 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_ufvFlexDate8");
        if (value != null) {
            _ufvFlexDate8 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_rnDTime");
        if (value != null) {
            _rnDTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_yardInTime");
        if (value != null) {
            _yardInTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_yardOutTime");
        if (value != null) {
            _yardOutTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_appointmentTime");
        if (value != null) {
            _appointmentTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_userTime");
        if (value != null) {
            _userTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_lastReeferTime");
        if (value != null) {
            _lastReeferTime = BentoInstant.parseStringToDate(value);
        }
        // _lastReeferTemp is a float in the middle of the dates and is parsed like the three
        // temperatures above.
        value = inMap.get("_lastReeferTemp");
        if (value != null) {
            _lastReeferTemp = Float.parseFloat(value);
        }
        value = inMap.get("_inventoryTime");
        if (value != null) {
            _inventoryTime = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_bundledOn");
        if (value != null) {
            _bundledOn = value;
        }
        // Tare weight and payload are separate ints; neither is computed from the other or from
        // _weight.
        value = inMap.get("_tareWeight");
        if (value != null) {
            _tareWeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_payload");
        if (value != null) {
            _payload = (long) Integer.parseInt(value);
        }
        value = inMap.get("_equipRequestId");
        if (value != null) {
            _equipRequestId = value;
        }
        value = inMap.get("_note");
        if (value != null) {
            _note = value;
        }
        // Unlike hazards, the bundle slave list is optional. A missing key leaves the empty list
        // created above, which the writer encodes as a count of zero.
        ArrayList<String> values = inArrayMap.get("_bundleSlaves");
        if (values != null) {
            for (String v: values) {
                // Each entry is a comma-separated "equipId,equipType,equipWeight"
                String[] elems = v.split(",");
                // idx starts at -1 and is pre-incremented before each part, so the three reads use
                // indexes 0, 1 and 2. Each one falls back to a default when the split produced
                // fewer parts.
                int idx = -1;
                int elen = elems.length;

                XpoContainerArgoBundleSlavesElement child = new XpoContainerArgoBundleSlavesElement();
                // For "A1,B2,2500" the child gets id "A1", type "B2" and weight 2500L. For "A1"
                // alone, the type becomes "" and the weight 0L. String.split also drops trailing
                // empty parts, so "A1,," gives the same result as "A1"; parts beyond the third are
                // ignored.
                child._equipId = (++idx < elen) ? elems[idx] : "";
                child._equipType = (++idx < elen) ? elems[idx] : "";
                // A third part that is not an int, such as "A1,B2,heavy" or "A1,B2, 5" with a
                // space, throws NumberFormatException and aborts the whole call. Parts are not
                // trimmed, and a comma inside an id shifts every later part.
                child._equipWeight = (++idx < elen) ? Long.valueOf(Integer.parseInt(elems[idx])) : Long.valueOf(0L);
                // The slaves are appended in the array map's order, and that is the order the
                // writer emits and the diff compares.
                _bundleSlaves.add(child);
            }
        }
        // The fields from _damageCode to _facilityId are handled with the same optional string and
        // int rules as the earlier ones.
        value = inMap.get("_damageCode");
        if (value != null) {
            _damageCode = value;
        }
        value = inMap.get("_visitState");
        if (value != null) {
            _visitState = (long) Integer.parseInt(value);
        }
        value = inMap.get("_transitState");
        if (value != null) {
            _transitState = (long) Integer.parseInt(value);
        }
        value = inMap.get("_fireCode");
        if (value != null) {
            _fireCode = value;
        }
        // _drayStatus, like _visitState and _transitState, is parsed as an int and widened.
        value = inMap.get("_drayStatus");
        if (value != null) {
            _drayStatus = (long) Integer.parseInt(value);
        }
        value = inMap.get("_seal1");
        if (value != null) {
            _seal1 = value;
        }
        value = inMap.get("_seal2");
        if (value != null) {
            _seal2 = value;
        }
        value = inMap.get("_seal3");
        if (value != null) {
            _seal3 = value;
        }
        value = inMap.get("_seal4");
        if (value != null) {
            _seal4 = value;
        }
        value = inMap.get("_positionOnTruck");
        if (value != null) {
            _positionOnTruck = value;
        }
        value = inMap.get("_truckLicense");
        if (value != null) {
            _truckLicense = value;
        }
        value = inMap.get("_truckCompany");
        if (value != null) {
            _truckCompany = value;
        }
        value = inMap.get("_truckDriver");
        if (value != null) {
            _truckDriver = value;
        }
        value = inMap.get("_customsAgent");
        if (value != null) {
            _customsAgent = value;
        }
        value = inMap.get("_shipper");
        if (value != null) {
            _shipper = value;
        }
        value = inMap.get("_consignee");
        if (value != null) {
            _consignee = value;
        }
        value = inMap.get("_exchangeLane");
        if (value != null) {
            _exchangeLane = value;
        }
        value = inMap.get("_containerGrade");
        if (value != null) {
            _containerGrade = value;
        }
        value = inMap.get("_importDelivGroup");
        if (value != null) {
            _importDelivGroup = value;
        }
        value = inMap.get("_eCn");
        if (value != null) {
            _eCn = value;
        }
        value = inMap.get("_reeferComment");
        if (value != null) {
            _reeferComment = value;
        }
        value = inMap.get("_deliveryTask");
        if (value != null) {
            _deliveryTask = value;
        }
        value = inMap.get("_opdPort1");
        if (value != null) {
            _opdPort1 = value;
        }
        value = inMap.get("_billOfLading");
        if (value != null) {
            _billOfLading = value;
        }
        value = inMap.get("_boxStrength");
        if (value != null) {
            _boxStrength = value;
        }
        value = inMap.get("_lowBillOfLading");
        if (value != null) {
            _lowBillOfLading = value;
        }
        value = inMap.get("_bookingRelease");
        if (value != null) {
            _bookingRelease = value;
        }
        value = inMap.get("_containerCondition");
        if (value != null) {
            _containerCondition = value;
        }
        value = inMap.get("_facilityId");
        if (value != null) {
            _facilityId = value;
        }
        // Byte.parseByte accepts only -128..127: "5" gives 5L, while "200" throws
        // NumberFormatException. This keeps the value within what writeByte stores.
        value = inMap.get("_locOrientation");
        if (value != null) {
            _locOrientation = (long) Byte.parseByte(value);
        }
        // "_flexStringsCntr" is required in inArrayMap for the same reason as "_hazards": the
        // result of get is used without a null check.
        _flexStringsCntr = inArrayMap.get("_flexStringsCntr").toArray(new String[inArrayMap.get("_flexStringsCntr").size()]);

        // Schema Version 1.2

        _userValidated4 = "";
        _userValidated5 = "";

        // From here on, each version section sets its own default and then applies the map value.
        // So the fields of every minor version up to 20 are filled, whether or not the map has
        // their keys.
        value = inMap.get("_userValidated4");
        if (value != null) {
            _userValidated4 = value;
        }
        value = inMap.get("_userValidated5");
        if (value != null) {
            _userValidated5 = value;
        }

        // Schema Version 1.3

        _mnRStatus = "";

        // _mnRStatus is the only minor 3 field.
        value = inMap.get("_mnRStatus");
        if (value != null) {
            _mnRStatus = value;
        }

        // Schema Version 1.4

        _directHandling = false;

        // Parsing follows the same rule as the other flags, so a value of "Y" leaves
        // _directHandling false.
        value = inMap.get("_directHandling");
        if (value != null) {
            _directHandling = Boolean.parseBoolean(value);
        }

        // Schema Version 1.5

        _chassisType = "";
        _chassisLineOp = "";

        // Both chassis strings of minor 5 are independent of each other and of the earlier
        // _chassis string.
        value = inMap.get("_chassisType");
        if (value != null) {
            _chassisType = value;
        }

        value = inMap.get("_chassisLineOp");
        if (value != null) {
            _chassisLineOp = value;
        }

        // Schema Version 1.6

        _n4StowFactor = "";

        // _n4StowFactor is kept as a string and is not parsed as a number.
        value = inMap.get("_n4StowFactor");
        if (value != null) {
            _n4StowFactor = value;
        }

        // Schema Version 1.7

        _railRASPriorityContainer = false;

        // The only minor 7 field is this flag, with a default of false.
        value = inMap.get("_railRASPriorityContainer");
        if (value != null) {
            _railRASPriorityContainer = Boolean.parseBoolean(value);
        }

        // Schema Version 1.8

        _reservedForCheId = 0l;

        // The id is parsed within int range and widened, like the older int fields.
        value = inMap.get("_reservedForCheId");
        if (value != null) {
            _reservedForCheId = (long) Integer.parseInt(value);
        }

        // Schema Version 1.9

        _housekeepingCurrentSlot = "";
        _housekeepingFutureSlot = "";
        _housekeepingCurrentScore = 0l;
        _housekeepingFutureScore = 0l;
        // The housekeeping timestamp gets the same parseStringToDate(null) default as all the
        // other dates.
        _housekeepingTimeStamp = BentoInstant.parseStringToDate(null);

        // The two slot strings and two scores below are each optional on their own, so a map can
        // set a score without a slot.
        value = inMap.get("_housekeepingCurrentSlot");
        if (value != null) {
            _housekeepingCurrentSlot = value;
        }
        value = inMap.get("_housekeepingFutureSlot");
        if (value != null) {
            _housekeepingFutureSlot = value;
        }
        // The scores use Integer.parseInt, so a negative value such as "-3" is accepted and stored
        // as -3L.
        value = inMap.get("_housekeepingCurrentScore");
        if (value != null) {
            _housekeepingCurrentScore = (long) Integer.parseInt(value);
        }
        value = inMap.get("_housekeepingFutureScore");
        if (value != null) {
            _housekeepingFutureScore = (long) Integer.parseInt(value);
        }
        // The timestamp is only set when the key is present.
        value = inMap.get("_housekeepingTimeStamp");
        if (value != null) {
            _housekeepingTimeStamp = BentoInstant.parseStringToDate(value);
        }

        // Schema Version 1.10

        _n4StackingFactor = "";
        _n4SectionFactor = "";

        // The two minor 10 factor strings are read independently of each other.
        value = inMap.get("_n4StackingFactor");
        if (value != null) {
            _n4StackingFactor = value;
        }
        value = inMap.get("_n4SectionFactor");
        if (value != null) {
            _n4SectionFactor = value;
        }

        // Schema Version 1.11

        _tankRailType = 0l;

        // _tankRailType is an int-range number and is not limited to the byte range.
        value = inMap.get("_tankRailType");
        if (value != null) {
            _tankRailType = (long) Integer.parseInt(value);
        }

        // Schema Version 1.12

        _n4OptimalRailTZSlot = "";

        // _n4OptimalRailTZSlot is the single minor 12 string.
        value = inMap.get("_n4OptimalRailTZSlot");
        if (value != null) {
            _n4OptimalRailTZSlot = value;
        }

        // Schema Version 1.13

        _emptySelectionTime = BentoInstant.parseStringToDate(null);

        // _emptySelectionTime is the only date added after minor version 1, apart from the
        // housekeeping timestamp.
        value = inMap.get("_emptySelectionTime");
        if (value != null) {
            _emptySelectionTime = BentoInstant.parseStringToDate(value);
        }

        // Schema Version 1.14

        _opdPort2 = "";
        _opdPort3 = "";

        // The minor 14 port strings sit alongside _opdPort1 from the base layout, but they are
        // filled and written separately.
        value = inMap.get("_opdPort2");
        if (value != null) {
            _opdPort2 = value;
        }
        value = inMap.get("_opdPort3");
        if (value != null) {
            _opdPort3 = value;
        }

        // Schema Version 1.15

        _carrierIncompatibilityReason = 0L;

        // The value is parsed as a byte, so it must lie in -128..127, matching the writeByte call
        // in convertToXpsObject.
        value = inMap.get("_carrierIncompatibilityReason");
        if (value != null) {
            _carrierIncompatibilityReason = (long) Byte.parseByte(value);
        }

        // Schema Version 1.16

        _projDischPort = "";

        // _projDischPort and _archCommodity are single-string sections for minors 16 and 17.
        value = inMap.get("_projDischPort");
        if (value != null) {
            _projDischPort = value;
        }

        // Schema Version 1.17

        _archCommodity = "";

        value = inMap.get("_archCommodity");
        if (value != null) {
            _archCommodity = value;
        }

        // Schema Version 1.18

        _railConeStatus = 0l;
        _unitCombo = 0l;
        _eqUnitRole = 0l;

        // _railConeStatus and _eqUnitRole are parsed as bytes within -128..127.
        value = inMap.get("_railConeStatus");
        if (value != null) {
            _railConeStatus = (long) Byte.parseByte(value);
        }
        // _unitCombo is the only optional field parsed with Long.parseLong, so values beyond the
        // int range, such as "3000000000", are accepted here.
        value = inMap.get("_unitCombo");
        if (value != null) {
            _unitCombo = Long.parseLong(value);
        }
        value = inMap.get("_eqUnitRole");
        if (value != null) {
            _eqUnitRole = (long) Byte.parseByte(value);
        }

        // Schema Version 1.19

        _n4SegregationFactor = "";

        // _n4SegregationFactor is the single minor 19 string.
        value = inMap.get("_n4SegregationFactor");
        if (value != null) {
            _n4SegregationFactor = value;
        }

        // Schema Version 1.20

        _autoCheSuitable = false;

        // _autoCheSuitable is the last field and the only minor 20 addition.
        value = inMap.get("_autoCheSuitable");
        if (value != null) {
            _autoCheSuitable = Boolean.parseBoolean(value);
        }
    }

    // ----
    // Initialize fields of this container from the specified object containing its data.
    // ----

    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        // One reader serves the whole decode. Each read call consumes the next value, so the calls
        // below must follow convertToXpsObject's write order.
        IXpsObjectReader reader = inObj.getReader();
        // The base class receives the reader before any field is read, together with the entity
        // name and this class's version constants. Whatever it consumes therefore comes before
        // _bundleKey. The "< N" branches later in this method test _schemaMinorVersion as it
        // stands after this call.
        super.initFromXpsObjectMetadata("XpoContainerArgo", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        // The fields up to _flexStringsCntr are read for every version, in the same sequence in
        // which convertToXpsObject writes them.
        _bundleKey = reader.readIntObject();
        _updateTime = reader.readUTC();
        _lastMoveTime = reader.readUTC();
        // The twenty-seven flag reads match the twenty-seven flag writes one for one. An extra or
        // missing read here would misalign every field that follows.
        _preferCelsiusTemp = reader.readBooleanObject();
        _desiredOnPowerState = reader.readBooleanObject();
        _sentReeferRequest = reader.readBooleanObject();
        _od = reader.readBooleanObject();
        _tynes = reader.readBooleanObject();
        _liveReefer = reader.readBooleanObject();
        _damage = reader.readBooleanObject();
        _hold1 = reader.readBooleanObject();
        _hold2 = reader.readBooleanObject();
        _hold3 = reader.readBooleanObject();
        _changed = reader.readBooleanObject();
        _folded = reader.readBooleanObject();
        _cou = reader.readBooleanObject();
        _unVerified = reader.readBooleanObject();
        _multHazard = reader.readBooleanObject();
        _onPower = reader.readBooleanObject();
        _wasDelivered = reader.readBooleanObject();
        _addSlaveHeights = reader.readBooleanObject();
        _transferableRelease = reader.readBooleanObject();
        _validateReleaseGroup = reader.readBooleanObject();
        _wheeledCare = reader.readBooleanObject();
        _mustPlanToWheels = reader.readBooleanObject();
        _specialBox = reader.readBooleanObject();
        _addSlaveWeights = reader.readBooleanObject();
        _verifiedLoadList = reader.readBooleanObject();
        _plugProjection = reader.readBooleanObject();
        _stop = reader.readBooleanObject();
        // The weight and height reads are int reads and match the writeInt calls.
        _equipmentHeight = reader.readIntObject();
        _weight = reader.readIntObject();
        _weightAdvised = reader.readIntObject();
        _weightGateMeasured = reader.readIntObject();
        _weightYardMeasured = reader.readIntObject();
        // The three temperatures are read as floats, in the same order as they are written.
        _reeferTemp = reader.readFloatObject();
        _upperReeferTemp = reader.readFloatObject();
        _lowerReeferTemp = reader.readFloatObject();
        _overdimensionTop = reader.readIntObject();
        _overdimensionRight = reader.readIntObject();
        _overdimensionLeft = reader.readIntObject();
        _overdimensionFront = reader.readIntObject();
        _overdimensionBack = reader.readIntObject();
        // The string and character reads alternate exactly as in the writer: two visit strings,
        // then ten character codes.
        _arriveVisit = reader.readString();
        _departVisit = reader.readString();
        _qArrive = reader.readCharObject();
        _qDepart = reader.readCharObject();
        _qCategory = reader.readCharObject();
        _qStatus = reader.readCharObject();
        _qReeferType = reader.readCharObject();
        _qRehandle = reader.readCharObject();
        _qHazStowReq = reader.readCharObject();
        _qEquipmentType = reader.readCharObject();
        _qCheckDigit = reader.readCharObject();
        _qFtxQualifier = reader.readCharObject();
        _equipmentId = reader.readString();
        _bookingNumber = reader.readString();
        _service = reader.readString();
        _equipmentType = reader.readString();
        _loadPort = reader.readString();
        _dischargePort = reader.readString();
        _destination = reader.readString();
        _origin = reader.readString();
        _equipmentFeature = reader.readString();
        _lineOperator = reader.readString();
        _group = reader.readString();
        _stow1 = reader.readString();
        _stow2 = reader.readString();
        _stow3 = reader.readString();
        _commodity = reader.readString();
        _remarks = reader.readString();
        // Both string arrays in the layout, _hazards here and _flexStringsCntr later, are read
        // whole with readStringArray.
        _hazards = reader.readStringArray();
        _userValidated1 = reader.readString();
        _userValidated2 = reader.readString();
        _userValidated3 = reader.readString();
        _user1 = reader.readString();
        _user2 = reader.readString();
        _user3 = reader.readString();
        _user4 = reader.readString();
        _user5 = reader.readString();
        _user6 = reader.readString();
        _user7 = reader.readString();
        _user8 = reader.readString();
        _user9 = reader.readString();
        _user10 = reader.readString();
        _userA = reader.readString();
        _userB = reader.readString();
        _userC = reader.readString();
        _userD = reader.readString();
        _userE = reader.readString();
        _userF = reader.readString();
        _userG = reader.readString();
        _userH = reader.readString();
        _userI = reader.readString();
        _userJ = reader.readString();
        _userK = reader.readString();
        _userL = reader.readString();
        _userM = reader.readString();
        _userN = reader.readString();
        _userO = reader.readString();
        _hostKey = reader.readString();
        _chassis = reader.readString();
        _transId = reader.readString();
        // Eight flexible dates, then six timestamps, then one float, then one more date. This
        // interleaving is why field order matters even among fields of the same type.
        _ufvFlexDate1 = reader.readUTC();
        _ufvFlexDate2 = reader.readUTC();
        _ufvFlexDate3 = reader.readUTC();
        _ufvFlexDate4 = reader.readUTC();
        _ufvFlexDate5 = reader.readUTC();
        _ufvFlexDate6 = reader.readUTC();
        _ufvFlexDate7 = reader.readUTC();
        _ufvFlexDate8 = reader.readUTC();
        _rnDTime = reader.readUTC();
        _yardInTime = reader.readUTC();
        _yardOutTime = reader.readUTC();
        _appointmentTime = reader.readUTC();
        _userTime = reader.readUTC();
        _lastReeferTime = reader.readUTC();
        _lastReeferTemp = reader.readFloatObject();
        _inventoryTime = reader.readUTC();
        _bundledOn = reader.readString();
        _tareWeight = reader.readIntObject();
        _payload = reader.readIntObject();
        _equipRequestId = reader.readString();
        _note = reader.readString();
        // The slave count is read with readInt. For example, a count of 2 makes the loop read two
        // (string, string, int) triples, six values in all, before _damageCode.
        int numBundleSlaves = reader.readInt();
        // A new list replaces any earlier one, so the decoded list holds only this stream's
        // slaves. With a count of 0 it stays empty, never null.
        _bundleSlaves = new ArrayList<XpoContainerArgoBundleSlavesElement>();

        // With a count of zero or less the loop body never runs. In that case _damageCode is read
        // straight after the count.
        for (int i = 0; i < numBundleSlaves; i++) {

            XpoContainerArgoBundleSlavesElement child = new XpoContainerArgoBundleSlavesElement();
            child._equipId = reader.readString();
            child._equipType = reader.readString();
            // The read order within each triple is id, type, weight, matching the writer's
            // per-child writes.
            child._equipWeight = reader.readIntObject();
            _bundleSlaves.add(child);
        }
        // The base layout continues after the slaves with strings and ints, in the writer's order.
        _damageCode = reader.readString();
        _visitState = reader.readIntObject();
        _transitState = reader.readIntObject();
        _fireCode = reader.readString();
        _drayStatus = reader.readIntObject();
        _seal1 = reader.readString();
        _seal2 = reader.readString();
        _seal3 = reader.readString();
        _seal4 = reader.readString();
        _positionOnTruck = reader.readString();
        _truckLicense = reader.readString();
        _truckCompany = reader.readString();
        _truckDriver = reader.readString();
        _customsAgent = reader.readString();
        _shipper = reader.readString();
        _consignee = reader.readString();
        _exchangeLane = reader.readString();
        _containerGrade = reader.readString();
        _importDelivGroup = reader.readString();
        _eCn = reader.readString();
        _reeferComment = reader.readString();
        _deliveryTask = reader.readString();
        _opdPort1 = reader.readString();
        _billOfLading = reader.readString();
        _boxStrength = reader.readString();
        _lowBillOfLading = reader.readString();
        _bookingRelease = reader.readString();
        _containerCondition = reader.readString();
        _facilityId = reader.readString();
        // _locOrientation is read with readByteObject, matching writeByte.
        _locOrientation = reader.readByteObject();
        // This is the last field of the minor 1 layout. Whatever follows in the stream is read
        // only by the version branches below.
        _flexStringsCntr = reader.readStringArray();

        // Each branch reads its fields only when the stored minor version is at least its number;
        // otherwise it assigns defaults and reads nothing. For stored minor 4, the branches for 2,
        // 3 and 4 read userValidated4 and 5, _mnRStatus and _directHandling, and every field from
        // _chassisType on gets its default. Nothing is read after _autoCheSuitable, even when a
        // stream carries more values.
        if (_schemaMinorVersion < 2) {
            _userValidated4 = "";
            _userValidated5 = "";
        } else {
            _userValidated4 = reader.readString();
            _userValidated5 = reader.readString();
        }

        // Older streams leave _mnRStatus as "", the same default initFromHashMap uses.
        if (_schemaMinorVersion < 3) {
            _mnRStatus = "";
        } else {
            _mnRStatus = reader.readString();
        }

        // The default false for older streams matches the map path.
        if (_schemaMinorVersion < 4) {
            _directHandling = false;
        } else {
            _directHandling = reader.readBooleanObject();
        }

        // Both chassis strings belong to one version, so they are read or defaulted together.
        if (_schemaMinorVersion < 5) {
            _chassisType = "";
            _chassisLineOp = "";
        } else {
            _chassisType = reader.readString();
            _chassisLineOp = reader.readString();
        }

        // The string defaults in these branches match those in initFromHashMap, so a field added
        // later looks the same in objects from either path.
        if (_schemaMinorVersion < 6) {
            _n4StowFactor = "";
        } else {
            _n4StowFactor = reader.readString();
        }

        // This flag is read only from minor 7 onward.
        if (_schemaMinorVersion < 7) {
            _railRASPriorityContainer = false;
        } else {
            _railRASPriorityContainer = reader.readBooleanObject();
        }

        // Streams older than minor 8 give 0 as the reserved id.
        if (_schemaMinorVersion < 8) {
            _reservedForCheId = 0l;
        } else {
            _reservedForCheId = reader.readIntObject();
        }

        // All five housekeeping values are gated as one group. A stream at minor 9 or later must
        // carry all five, in slot, slot, score, score, timestamp order.
        if (_schemaMinorVersion < 9) {

            _housekeepingCurrentSlot = "";
            _housekeepingFutureSlot = "";
            _housekeepingCurrentScore = 0L;
            _housekeepingFutureScore = 0L;
            _housekeepingTimeStamp = BentoInstant.parseStringToDate(null);
        } else {

            _housekeepingCurrentSlot = reader.readString();
            _housekeepingFutureSlot = reader.readString();
            _housekeepingCurrentScore = reader.readIntObject();
            _housekeepingFutureScore = reader.readIntObject();
            _housekeepingTimeStamp = reader.readUTC();
        }

        // The two factor strings of minor 10 are read together.
        if (_schemaMinorVersion < 10) {

            _n4StackingFactor = "";
            _n4SectionFactor = "";
        } else {

            _n4StackingFactor = reader.readString();
            _n4SectionFactor = reader.readString();
        }

        // _tankRailType defaults to 0 for streams older than minor 11.
        if (_schemaMinorVersion < 11) {
            _tankRailType = 0l;
        } else {
            _tankRailType = reader.readIntObject();
        }

        // The minor 12 slot string is read or set to "".
        if (_schemaMinorVersion < 12) {
            _n4OptimalRailTZSlot = "";
        } else {
            _n4OptimalRailTZSlot = reader.readString();
        }

        // An older stream gets the same parseStringToDate(null) date default as the map path.
        if (_schemaMinorVersion < 13) {
            _emptySelectionTime = BentoInstant.parseStringToDate(null);
        } else {
            _emptySelectionTime = reader.readUTC();
        }

        // The two extra port strings of minor 14 are read together.
        if (_schemaMinorVersion < 14) {

            _opdPort2 = "";
            _opdPort3 = "";
        } else {

            _opdPort2 = reader.readString();
            _opdPort3 = reader.readString();
        }

        // The byte read matches the writeByte call for this field.
        if (_schemaMinorVersion < 15) {
            _carrierIncompatibilityReason = 0L;
        } else {
            _carrierIncompatibilityReason = reader.readByteObject();
        }

        // The minor 16 and 17 branches each read a single string.
        if (_schemaMinorVersion < 16) {
            _projDischPort = "";
        } else {
            _projDischPort = reader.readString();
        }

        if (_schemaMinorVersion < 17) {
            _archCommodity = "";
        } else {
            _archCommodity = reader.readString();
        }

        // The three minor 18 values are read in the writer's order: byte, long, byte. Only
        // _unitCombo uses readLongObject.
        if (_schemaMinorVersion < 18) {
            _railConeStatus = 0l;
            _unitCombo = 0l;
            _eqUnitRole = 0l;
        } else {
            _railConeStatus = reader.readByteObject();
            _unitCombo = reader.readLongObject();
            _eqUnitRole = reader.readByteObject();
        }

        // The minor 19 string is read or set to "".
        if (_schemaMinorVersion < 19) {
            _n4SegregationFactor = "";
        } else {
            _n4SegregationFactor = reader.readString();
        }

        // The final branch covers minor 20. Adding a field means appending a matching branch here,
        // in the same position as its write.
        if (_schemaMinorVersion < 20) {
            _autoCheSuitable = false;
        } else {
            _autoCheSuitable = reader.readBooleanObject();
        }
    }

    // ----
    // Compare every field with the other container and record the differences and matches.
    // ----

    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport,
                                     @NotNull List<String> inMatches, boolean inAllowCustomDifferences)
    {
        // The header comparison runs first and its result seeds isDifferent. A difference found
        // only in the header still makes this method return true and adds the entity name line at
        // the end.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast assumes the caller passes another XpoContainerArgo. Any other subclass of
        // AbstractXpsCacheObject throws ClassCastException here.
        XpoContainerArgo other = (XpoContainerArgo) inOther;

        // reportDiff is called before the || on each line, so Java always evaluates it and every
        // field lands in inDiffReport or inMatches. Written as isDifferent || reportDiff(...), the
        // calls after the first difference would be skipped, leaving later fields out of both
        // lists.
        isDifferent = reportDiff("BundleKey", _bundleKey, other._bundleKey, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UpdateTime", _updateTime, other._updateTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastMoveTime", _lastMoveTime, other._lastMoveTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PreferCelsiusTemp", _preferCelsiusTemp, other._preferCelsiusTemp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DesiredOnPowerState", _desiredOnPowerState, other._desiredOnPowerState, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SentReeferRequest", _sentReeferRequest, other._sentReeferRequest, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OD", _od, other._od, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Tynes", _tynes, other._tynes, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LiveReefer", _liveReefer, other._liveReefer, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Damage", _damage, other._damage, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Hold1", _hold1, other._hold1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Hold2", _hold2, other._hold2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Hold3", _hold3, other._hold3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Changed", _changed, other._changed, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Folded", _folded, other._folded, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("COU", _cou, other._cou, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UnVerified", _unVerified, other._unVerified, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MultHazard", _multHazard, other._multHazard, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OnPower", _onPower, other._onPower, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WasDelivered", _wasDelivered, other._wasDelivered, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("AddSlaveHeights", _addSlaveHeights, other._addSlaveHeights, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TransferableRelease", _transferableRelease, other._transferableRelease, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ValidateReleaseGroup", _validateReleaseGroup, other._validateReleaseGroup, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WheeledCare", _wheeledCare, other._wheeledCare, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MustPlanToWheels", _mustPlanToWheels, other._mustPlanToWheels, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SpecialBox", _specialBox, other._specialBox, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("AddSlaveWeights", _addSlaveWeights, other._addSlaveWeights, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("VerifiedLoadList", _verifiedLoadList, other._verifiedLoadList, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PlugProjection", _plugProjection, other._plugProjection, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Stop", _stop, other._stop, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EquipmentHeight", _equipmentHeight, other._equipmentHeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Weight", _weight, other._weight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WeightAdvised", _weightAdvised, other._weightAdvised, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WeightGateMeasured", _weightGateMeasured, other._weightGateMeasured, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WeightYardMeasured", _weightYardMeasured, other._weightYardMeasured, inDiffReport, inMatches) || isDifferent;
        // The labels are the field names without the underscore and with the first letter
        // capitalised, or all capitals for _od and _cou. Each equals the matching COLUMN_NAME
        // constant's value.
        isDifferent = reportDiff("ReeferTemp", _reeferTemp, other._reeferTemp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UpperReeferTemp", _upperReeferTemp, other._upperReeferTemp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LowerReeferTemp", _lowerReeferTemp, other._lowerReeferTemp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OverdimensionTop", _overdimensionTop, other._overdimensionTop, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OverdimensionRight", _overdimensionRight, other._overdimensionRight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OverdimensionLeft", _overdimensionLeft, other._overdimensionLeft, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OverdimensionFront", _overdimensionFront, other._overdimensionFront, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OverdimensionBack", _overdimensionBack, other._overdimensionBack, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ArriveVisit", _arriveVisit, other._arriveVisit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DepartVisit", _departVisit, other._departVisit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QArrive", _qArrive, other._qArrive, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QDepart", _qDepart, other._qDepart, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QCategory", _qCategory, other._qCategory, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QStatus", _qStatus, other._qStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QReeferType", _qReeferType, other._qReeferType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QRehandle", _qRehandle, other._qRehandle, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QHazStowReq", _qHazStowReq, other._qHazStowReq, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QEquipmentType", _qEquipmentType, other._qEquipmentType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QCheckDigit", _qCheckDigit, other._qCheckDigit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("QFtxQualifier", _qFtxQualifier, other._qFtxQualifier, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EquipmentId", _equipmentId, other._equipmentId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("BookingNumber", _bookingNumber, other._bookingNumber, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Service", _service, other._service, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EquipmentType", _equipmentType, other._equipmentType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LoadPort", _loadPort, other._loadPort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DischargePort", _dischargePort, other._dischargePort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Destination", _destination, other._destination, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Origin", _origin, other._origin, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EquipmentFeature", _equipmentFeature, other._equipmentFeature, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LineOperator", _lineOperator, other._lineOperator, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Group", _group, other._group, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Stow1", _stow1, other._stow1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Stow2", _stow2, other._stow2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Stow3", _stow3, other._stow3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Commodity", _commodity, other._commodity, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Remarks", _remarks, other._remarks, inDiffReport, inMatches) || isDifferent;
        // _hazards and _flexStringsCntr are passed to reportDiff as whole arrays, not compared
        // element by element in this method.
        isDifferent = reportDiff("Hazards", _hazards, other._hazards, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserValidated1", _userValidated1, other._userValidated1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserValidated2", _userValidated2, other._userValidated2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserValidated3", _userValidated3, other._userValidated3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User1", _user1, other._user1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User2", _user2, other._user2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User3", _user3, other._user3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User4", _user4, other._user4, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User5", _user5, other._user5, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User6", _user6, other._user6, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User7", _user7, other._user7, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User8", _user8, other._user8, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User9", _user9, other._user9, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("User10", _user10, other._user10, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserA", _userA, other._userA, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserB", _userB, other._userB, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserC", _userC, other._userC, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserD", _userD, other._userD, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserE", _userE, other._userE, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserF", _userF, other._userF, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserG", _userG, other._userG, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserH", _userH, other._userH, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserI", _userI, other._userI, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserJ", _userJ, other._userJ, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserK", _userK, other._userK, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserL", _userL, other._userL, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserM", _userM, other._userM, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserN", _userN, other._userN, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserO", _userO, other._userO, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HostKey", _hostKey, other._hostKey, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Chassis", _chassis, other._chassis, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TransId", _transId, other._transId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate1", _ufvFlexDate1, other._ufvFlexDate1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate2", _ufvFlexDate2, other._ufvFlexDate2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate3", _ufvFlexDate3, other._ufvFlexDate3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate4", _ufvFlexDate4, other._ufvFlexDate4, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate5", _ufvFlexDate5, other._ufvFlexDate5, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate6", _ufvFlexDate6, other._ufvFlexDate6, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate7", _ufvFlexDate7, other._ufvFlexDate7, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UfvFlexDate8", _ufvFlexDate8, other._ufvFlexDate8, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RnDTime", _rnDTime, other._rnDTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("YardInTime", _yardInTime, other._yardInTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("YardOutTime", _yardOutTime, other._yardOutTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("AppointmentTime", _appointmentTime, other._appointmentTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserTime", _userTime, other._userTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastReeferTime", _lastReeferTime, other._lastReeferTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastReeferTemp", _lastReeferTemp, other._lastReeferTemp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InventoryTime", _inventoryTime, other._inventoryTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("BundledOn", _bundledOn, other._bundledOn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TareWeight", _tareWeight, other._tareWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Payload", _payload, other._payload, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EquipRequestId", _equipRequestId, other._equipRequestId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Note", _note, other._note, inDiffReport, inMatches) || isDifferent;
        // The slave lists are passed to reportDiff as whole lists, and their elements provide
        // getSummaryString for the report.
        isDifferent = reportDiff("BundleSlaves", _bundleSlaves, other._bundleSlaves, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DamageCode", _damageCode, other._damageCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("VisitState", _visitState, other._visitState, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TransitState", _transitState, other._transitState, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FireCode", _fireCode, other._fireCode, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DrayStatus", _drayStatus, other._drayStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Seal1", _seal1, other._seal1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Seal2", _seal2, other._seal2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Seal3", _seal3, other._seal3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Seal4", _seal4, other._seal4, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PositionOnTruck", _positionOnTruck, other._positionOnTruck, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TruckLicense", _truckLicense, other._truckLicense, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TruckCompany", _truckCompany, other._truckCompany, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TruckDriver", _truckDriver, other._truckDriver, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CustomsAgent", _customsAgent, other._customsAgent, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Shipper", _shipper, other._shipper, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Consignee", _consignee, other._consignee, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ExchangeLane", _exchangeLane, other._exchangeLane, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ContainerGrade", _containerGrade, other._containerGrade, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ImportDelivGroup", _importDelivGroup, other._importDelivGroup, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ECn", _eCn, other._eCn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ReeferComment", _reeferComment, other._reeferComment, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DeliveryTask", _deliveryTask, other._deliveryTask, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OpdPort1", _opdPort1, other._opdPort1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("BillOfLading", _billOfLading, other._billOfLading, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("BoxStrength", _boxStrength, other._boxStrength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LowBillOfLading", _lowBillOfLading, other._lowBillOfLading, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("BookingRelease", _bookingRelease, other._bookingRelease, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ContainerCondition", _containerCondition, other._containerCondition, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FacilityId", _facilityId, other._facilityId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LocOrientation", _locOrientation, other._locOrientation, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FlexStringsCntr", _flexStringsCntr, other._flexStringsCntr, inDiffReport, inMatches) || isDifferent;
        // The fields added after minor 1 are always compared. An object decoded from an older
        // stream holds its defaults here, so it matches another old object but may differ from one
        // that carries real values.
        isDifferent = reportDiff("UserValidated4", _userValidated4, other._userValidated4, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UserValidated5", _userValidated5, other._userValidated5, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MnRStatus", _mnRStatus, other._mnRStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DirectHandling", _directHandling, other._directHandling, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ChassisType", _chassisType, other._chassisType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ChassisLineOp", _chassisLineOp, other._chassisLineOp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("N4StowFactor", _n4StowFactor, other._n4StowFactor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RailRASPriorityContainer", _railRASPriorityContainer, other._railRASPriorityContainer, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ReservedForCheId", _reservedForCheId, other._reservedForCheId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HousekeepingCurrentSlot", _housekeepingCurrentSlot, other._housekeepingCurrentSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HousekeepingFutureSlot", _housekeepingFutureSlot, other._housekeepingFutureSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HousekeepingCurrentScore", _housekeepingCurrentScore, other._housekeepingCurrentScore, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HousekeepingFutureScore", _housekeepingFutureScore, other._housekeepingFutureScore, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("HousekeepingTimeStamp", _housekeepingTimeStamp, other._housekeepingTimeStamp, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("N4StackingFactor", _n4StackingFactor, other._n4StackingFactor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("N4SectionFactor", _n4SectionFactor, other._n4SectionFactor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TankRailType", _tankRailType, other._tankRailType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("N4OptimalRailTZSlot", _n4OptimalRailTZSlot, other._n4OptimalRailTZSlot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EmptySelectionTime", _emptySelectionTime, other._emptySelectionTime, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OpdPort2", _opdPort2, other._opdPort2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OpdPort3", _opdPort3, other._opdPort3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarrierIncompatibilityReason", _carrierIncompatibilityReason, other._carrierIncompatibilityReason, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ProjDischPort", _projDischPort, other._projDischPort, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ArchCommodity", _archCommodity, other._archCommodity, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("RailConeStatus", _railConeStatus, other._railConeStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UnitCombo", _unitCombo, other._unitCombo, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("EqUnitRole", _eqUnitRole, other._eqUnitRole, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("N4SegregationFactor", _n4SegregationFactor, other._n4SegregationFactor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("AutoCheSuitable", _autoCheSuitable, other._autoCheSuitable, inDiffReport, inMatches) || isDifferent;

        // The entity name is added only when something differed, to show which entity the
        // differences belong to. The return value of this call is ignored, so the name by itself
        // never makes the result true.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        // The result is true when the header or any field differed.
        return isDifferent;
    }

    /**
     * One row of the bundle slave list, holding an equipment id, type and weight. The fields are
     * package-private, so only this class and its package fill them, through initFromHashMap and
     * initFromXpsObject.
     */
    public static class XpoContainerArgoBundleSlavesElement extends AbstractXpsCacheObject.DiffableXpoSubObject {


        /**
         * Both init paths give these strings a value: "" from the map when a part is missing, or
         * whatever readString returns.
         */
        String _equipId;
        String _equipType;
        /**
         * The weight is boxed as a Long, but both paths fill it from int-range values:
         * Integer.parseInt on the map path and readIntObject on the stream path.
         */
        Long _equipWeight;

        // -----
        // Produce a string that represents the object for diff report purposes.
        // -----

        @NotNull
        public String getSummaryString()
        {
            // Builds a compact text form of the row. For id "A1", type "B2" and weight 2500 the
            // result is {"A1","B2","2500",}, with a comma after the last value as well.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            // String concatenation turns a null field into the text null, so a row with an unset
            // id prints "null" in quotes instead of failing.
            sb.append("\"" + _equipId + "\",");
            sb.append("\"" + _equipType + "\",");
            sb.append("\"" + _equipWeight + "\",");

            // The closing brace follows the trailing comma directly. Anything that parses this
            // text must allow for that comma.
            sb.append("}");
            return (sb.toString());
        }
    }

    // ----
    // Fields
    // ----

    public Long _bundleKey;
    /**
     * All fields are public and boxed, so each is null on an object made by the default
     * constructor until an init method assigns it. Both init methods assign every field listed
     * here.
     */
    public Date _updateTime;
    public Date _lastMoveTime;
    /**
     * The flags are Boolean objects, not primitives, but both init paths set them to true or
     * false, never null.
     */
    public Boolean _preferCelsiusTemp;
    public Boolean _desiredOnPowerState;
    public Boolean _sentReeferRequest;
    public Boolean _od;
    public Boolean _tynes;
    public Boolean _liveReefer;
    public Boolean _damage;
    public Boolean _hold1;
    public Boolean _hold2;
    public Boolean _hold3;
    public Boolean _changed;
    public Boolean _folded;
    public Boolean _cou;
    public Boolean _unVerified;
    public Boolean _multHazard;
    public Boolean _onPower;
    public Boolean _wasDelivered;
    public Boolean _addSlaveHeights;
    public Boolean _transferableRelease;
    public Boolean _validateReleaseGroup;
    public Boolean _wheeledCare;
    public Boolean _mustPlanToWheels;
    public Boolean _specialBox;
    public Boolean _addSlaveWeights;
    public Boolean _verifiedLoadList;
    public Boolean _plugProjection;
    public Boolean _stop;
    /**
     * Most Long fields here hold values that the map path parses as ints and the stream path reads
     * with int reads, so in practice they stay within the int range.
     */
    public Long _equipmentHeight;
    public Long _weight;
    public Long _weightAdvised;
    public Long _weightGateMeasured;
    public Long _weightYardMeasured;
    /**
     * _reeferTemp, _upperReeferTemp and _lowerReeferTemp are independent floats; no code here
     * checks that the lower value is below the upper one.
     */
    public Float _reeferTemp;
    public Float _upperReeferTemp;
    public Float _lowerReeferTemp;
    public Long _overdimensionTop;
    public Long _overdimensionRight;
    public Long _overdimensionLeft;
    public Long _overdimensionFront;
    public Long _overdimensionBack;
    public String _arriveVisit;
    public String _departVisit;
    /**
     * Each character code holds a single character. A space marks a code that was not supplied
     * through the map.
     */
    public Character _qArrive;
    public Character _qDepart;
    public Character _qCategory;
    public Character _qStatus;
    public Character _qReeferType;
    public Character _qRehandle;
    public Character _qHazStowReq;
    public Character _qEquipmentType;
    public Character _qCheckDigit;
    public Character _qFtxQualifier;
    public String _equipmentId;
    public String _bookingNumber;
    public String _service;
    public String _equipmentType;
    public String _loadPort;
    public String _dischargePort;
    public String _destination;
    public String _origin;
    public String _equipmentFeature;
    public String _lineOperator;
    public String _group;
    public String _stow1;
    public String _stow2;
    public String _stow3;
    public String _commodity;
    public String _remarks;
    /**
     * Hazard strings are held as an array. From the map path it is never null, since the required
     * array key is always converted, though it can be empty.
     */
    public String[] _hazards;
    public String _userValidated1;
    public String _userValidated2;
    public String _userValidated3;
    public String _user1;
    public String _user2;
    public String _user3;
    public String _user4;
    public String _user5;
    public String _user6;
    public String _user7;
    public String _user8;
    public String _user9;
    public String _user10;
    public String _userA;
    public String _userB;
    public String _userC;
    public String _userD;
    public String _userE;
    public String _userF;
    public String _userG;
    public String _userH;
    public String _userI;
    public String _userJ;
    public String _userK;
    public String _userL;
    public String _userM;
    public String _userN;
    public String _userO;
    public String _hostKey;
    public String _chassis;
    public String _transId;
    /**
     * Eight flexible date slots, all with the same default and the same read and write calls.
     */
    public Date _ufvFlexDate1;
    public Date _ufvFlexDate2;
    public Date _ufvFlexDate3;
    public Date _ufvFlexDate4;
    public Date _ufvFlexDate5;
    public Date _ufvFlexDate6;
    public Date _ufvFlexDate7;
    public Date _ufvFlexDate8;
    public Date _rnDTime;
    public Date _yardInTime;
    public Date _yardOutTime;
    public Date _appointmentTime;
    public Date _userTime;
    public Date _lastReeferTime;
    public Float _lastReeferTemp;
    public Date _inventoryTime;
    public String _bundledOn;
    public Long _tareWeight;
    public Long _payload;
    public String _equipRequestId;
    public String _note;
    /**
     * The list of bundle slave rows is declared as List, but both init methods put an ArrayList
     * here, and the writer iterates it in order.
     */
    public List <XpoContainerArgoBundleSlavesElement> _bundleSlaves;
    public String _damageCode;
    public Long _visitState;
    public Long _transitState;
    public String _fireCode;
    public Long _drayStatus;
    public String _seal1;
    public String _seal2;
    public String _seal3;
    public String _seal4;
    public String _positionOnTruck;
    public String _truckLicense;
    public String _truckCompany;
    public String _truckDriver;
    public String _customsAgent;
    public String _shipper;
    public String _consignee;
    public String _exchangeLane;
    public String _containerGrade;
    public String _importDelivGroup;
    public String _eCn;
    public String _reeferComment;
    public String _deliveryTask;
    public String _opdPort1;
    public String _billOfLading;
    public String _boxStrength;
    public String _lowBillOfLading;
    public String _bookingRelease;
    public String _containerCondition;
    public String _facilityId;
    /**
     * The value lies in the byte range on both paths: Byte.parseByte or readByteObject.
     */
    public Long _locOrientation;
    /**
     * Like _hazards, this array is written and read as a whole, and it is the last field of the
     * minor 1 layout.
     */
    public String[] _flexStringsCntr;
    /**
     * The fields from here on were added in minor versions 2 through 20. Each gets its default in
     * both init paths when its data is absent, so none of them is left null.
     */
    public String _userValidated4;
    public String _userValidated5;
    public String _mnRStatus;
    public Boolean _directHandling;
    public String _chassisType;
    public String _chassisLineOp;
    public String _n4StowFactor;
    public Boolean _railRASPriorityContainer;
    public Long _reservedForCheId;
    public String _housekeepingCurrentSlot;
    public String _housekeepingFutureSlot;
    public Long _housekeepingCurrentScore;
    public Long _housekeepingFutureScore;
    public Date _housekeepingTimeStamp;
    public String _n4StackingFactor;
    public String _n4SectionFactor;
    public Long _tankRailType;
    public String _n4OptimalRailTZSlot;
    public Date _emptySelectionTime;
    public String _opdPort2;
    public String _opdPort3;
    public Long _carrierIncompatibilityReason;
    public String _projDischPort;
    public String _archCommodity;
    public Long _railConeStatus;
    /**
     * _unitCombo is the only field that uses the full long range throughout the map, write and
     * read paths.
     */
    public Long _unitCombo;
    public Long _eqUnitRole;
    public String _n4SegregationFactor;
    /**
     * This is the field of the highest minor version, matching ENTITY_SCHEMA_MINOR_VERSION 20.
     */
    public Boolean _autoCheSuitable;

    // ----
    // Constants
    // ----

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * The schema version, used in convertToXpsObject, initFromHashMap and initFromXpsObject.
     * Raising it means raising these constants.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 20;

    /**
     * Each constant holds the same text that reportDifferences uses as the label for its field,
     * for example "OD" for _od and "BundleSlaves" for the slave list. They are protected, so
     * subclasses and classes in this package can use them.
     */
    protected static final String COLUMN_NAME_BundleKey = "BundleKey";
    protected static final String COLUMN_NAME_UpdateTime = "UpdateTime";
    protected static final String COLUMN_NAME_LastMoveTime = "LastMoveTime";
    protected static final String COLUMN_NAME_PreferCelsiusTemp = "PreferCelsiusTemp";
    protected static final String COLUMN_NAME_DesiredOnPowerState = "DesiredOnPowerState";
    protected static final String COLUMN_NAME_SentReeferRequest = "SentReeferRequest";
    protected static final String COLUMN_NAME_OD = "OD";
    protected static final String COLUMN_NAME_Tynes = "Tynes";
    protected static final String COLUMN_NAME_LiveReefer = "LiveReefer";
    protected static final String COLUMN_NAME_Damage = "Damage";
    protected static final String COLUMN_NAME_Hold1 = "Hold1";
    protected static final String COLUMN_NAME_Hold2 = "Hold2";
    protected static final String COLUMN_NAME_Hold3 = "Hold3";
    protected static final String COLUMN_NAME_Changed = "Changed";
    protected static final String COLUMN_NAME_Folded = "Folded";
    protected static final String COLUMN_NAME_COU = "COU";
    protected static final String COLUMN_NAME_UnVerified = "UnVerified";
    protected static final String COLUMN_NAME_MultHazard = "MultHazard";
    protected static final String COLUMN_NAME_OnPower = "OnPower";
    protected static final String COLUMN_NAME_WasDelivered = "WasDelivered";
    protected static final String COLUMN_NAME_AddSlaveHeights = "AddSlaveHeights";
    protected static final String COLUMN_NAME_TransferableRelease = "TransferableRelease";
    protected static final String COLUMN_NAME_ValidateReleaseGroup = "ValidateReleaseGroup";
    protected static final String COLUMN_NAME_WheeledCare = "WheeledCare";
    protected static final String COLUMN_NAME_MustPlanToWheels = "MustPlanToWheels";
    protected static final String COLUMN_NAME_SpecialBox = "SpecialBox";
    protected static final String COLUMN_NAME_AddSlaveWeights = "AddSlaveWeights";
    protected static final String COLUMN_NAME_VerifiedLoadList = "VerifiedLoadList";
    protected static final String COLUMN_NAME_PlugProjection = "PlugProjection";
    protected static final String COLUMN_NAME_Stop = "Stop";
    protected static final String COLUMN_NAME_EquipmentHeight = "EquipmentHeight";
    protected static final String COLUMN_NAME_Weight = "Weight";
    protected static final String COLUMN_NAME_WeightAdvised = "WeightAdvised";
    protected static final String COLUMN_NAME_WeightGateMeasured = "WeightGateMeasured";
    protected static final String COLUMN_NAME_WeightYardMeasured = "WeightYardMeasured";
    protected static final String COLUMN_NAME_ReeferTemp = "ReeferTemp";
    protected static final String COLUMN_NAME_UpperReeferTemp = "UpperReeferTemp";
    protected static final String COLUMN_NAME_LowerReeferTemp = "LowerReeferTemp";
    protected static final String COLUMN_NAME_OverdimensionTop = "OverdimensionTop";
    protected static final String COLUMN_NAME_OverdimensionRight = "OverdimensionRight";
    protected static final String COLUMN_NAME_OverdimensionLeft = "OverdimensionLeft";
    protected static final String COLUMN_NAME_OverdimensionFront = "OverdimensionFront";
    protected static final String COLUMN_NAME_OverdimensionBack = "OverdimensionBack";
    protected static final String COLUMN_NAME_ArriveVisit = "ArriveVisit";
    protected static final String COLUMN_NAME_DepartVisit = "DepartVisit";
    protected static final String COLUMN_NAME_QArrive = "QArrive";
    protected static final String COLUMN_NAME_QDepart = "QDepart";
    protected static final String COLUMN_NAME_QCategory = "QCategory";
    protected static final String COLUMN_NAME_QStatus = "QStatus";
    protected static final String COLUMN_NAME_QReeferType = "QReeferType";
    protected static final String COLUMN_NAME_QRehandle = "QRehandle";
    protected static final String COLUMN_NAME_QHazStowReq = "QHazStowReq";
    protected static final String COLUMN_NAME_QEquipmentType = "QEquipmentType";
    protected static final String COLUMN_NAME_QCheckDigit = "QCheckDigit";
    protected static final String COLUMN_NAME_QFtxQualifier = "QFtxQualifier";
    protected static final String COLUMN_NAME_EquipmentId = "EquipmentId";
    protected static final String COLUMN_NAME_BookingNumber = "BookingNumber";
    protected static final String COLUMN_NAME_Service = "Service";
    protected static final String COLUMN_NAME_EquipmentType = "EquipmentType";
    protected static final String COLUMN_NAME_LoadPort = "LoadPort";
    protected static final String COLUMN_NAME_DischargePort = "DischargePort";
    protected static final String COLUMN_NAME_Destination = "Destination";
    protected static final String COLUMN_NAME_Origin = "Origin";
    protected static final String COLUMN_NAME_EquipmentFeature = "EquipmentFeature";
    protected static final String COLUMN_NAME_LineOperator = "LineOperator";
    protected static final String COLUMN_NAME_Group = "Group";
    protected static final String COLUMN_NAME_Stow1 = "Stow1";
    protected static final String COLUMN_NAME_Stow2 = "Stow2";
    protected static final String COLUMN_NAME_Stow3 = "Stow3";
    protected static final String COLUMN_NAME_Commodity = "Commodity";
    protected static final String COLUMN_NAME_Remarks = "Remarks";
    protected static final String COLUMN_NAME_Hazards = "Hazards";
    protected static final String COLUMN_NAME_UserValidated1 = "UserValidated1";
    protected static final String COLUMN_NAME_UserValidated2 = "UserValidated2";
    protected static final String COLUMN_NAME_UserValidated3 = "UserValidated3";
    protected static final String COLUMN_NAME_User1 = "User1";
    protected static final String COLUMN_NAME_User2 = "User2";
    protected static final String COLUMN_NAME_User3 = "User3";
    protected static final String COLUMN_NAME_User4 = "User4";
    protected static final String COLUMN_NAME_User5 = "User5";
    protected static final String COLUMN_NAME_User6 = "User6";
    protected static final String COLUMN_NAME_User7 = "User7";
    protected static final String COLUMN_NAME_User8 = "User8";
    protected static final String COLUMN_NAME_User9 = "User9";
    protected static final String COLUMN_NAME_User10 = "User10";
    protected static final String COLUMN_NAME_UserA = "UserA";
    protected static final String COLUMN_NAME_UserB = "UserB";
    protected static final String COLUMN_NAME_UserC = "UserC";
    protected static final String COLUMN_NAME_UserD = "UserD";
    protected static final String COLUMN_NAME_UserE = "UserE";
    protected static final String COLUMN_NAME_UserF = "UserF";
    protected static final String COLUMN_NAME_UserG = "UserG";
    protected static final String COLUMN_NAME_UserH = "UserH";
    protected static final String COLUMN_NAME_UserI = "UserI";
    protected static final String COLUMN_NAME_UserJ = "UserJ";
    protected static final String COLUMN_NAME_UserK = "UserK";
    protected static final String COLUMN_NAME_UserL = "UserL";
    protected static final String COLUMN_NAME_UserM = "UserM";
    protected static final String COLUMN_NAME_UserN = "UserN";
    protected static final String COLUMN_NAME_UserO = "UserO";
    protected static final String COLUMN_NAME_HostKey = "HostKey";
    protected static final String COLUMN_NAME_Chassis = "Chassis";
    protected static final String COLUMN_NAME_TransId = "TransId";
    protected static final String COLUMN_NAME_UfvFlexDate1 = "UfvFlexDate1";
    protected static final String COLUMN_NAME_UfvFlexDate2 = "UfvFlexDate2";
    protected static final String COLUMN_NAME_UfvFlexDate3 = "UfvFlexDate3";
    protected static final String COLUMN_NAME_UfvFlexDate4 = "UfvFlexDate4";
    protected static final String COLUMN_NAME_UfvFlexDate5 = "UfvFlexDate5";
    protected static final String COLUMN_NAME_UfvFlexDate6 = "UfvFlexDate6";
    protected static final String COLUMN_NAME_UfvFlexDate7 = "UfvFlexDate7";
    protected static final String COLUMN_NAME_UfvFlexDate8 = "UfvFlexDate8";
    protected static final String COLUMN_NAME_RnDTime = "RnDTime";
    protected static final String COLUMN_NAME_YardInTime = "YardInTime";
    protected static final String COLUMN_NAME_YardOutTime = "YardOutTime";
    protected static final String COLUMN_NAME_AppointmentTime = "AppointmentTime";
    protected static final String COLUMN_NAME_UserTime = "UserTime";
    protected static final String COLUMN_NAME_LastReeferTime = "LastReeferTime";
    protected static final String COLUMN_NAME_LastReeferTemp = "LastReeferTemp";
    protected static final String COLUMN_NAME_InventoryTime = "InventoryTime";
    protected static final String COLUMN_NAME_BundledOn = "BundledOn";
    protected static final String COLUMN_NAME_TareWeight = "TareWeight";
    protected static final String COLUMN_NAME_Payload = "Payload";
    protected static final String COLUMN_NAME_EquipRequestId = "EquipRequestId";
    protected static final String COLUMN_NAME_Note = "Note";
    protected static final String COLUMN_NAME_BundleSlaves = "BundleSlaves";
    protected static final String COLUMN_NAME_DamageCode = "DamageCode";
    protected static final String COLUMN_NAME_VisitState = "VisitState";
    protected static final String COLUMN_NAME_TransitState = "TransitState";
    protected static final String COLUMN_NAME_FireCode = "FireCode";
    protected static final String COLUMN_NAME_DrayStatus = "DrayStatus";
    protected static final String COLUMN_NAME_Seal1 = "Seal1";
    protected static final String COLUMN_NAME_Seal2 = "Seal2";
    protected static final String COLUMN_NAME_Seal3 = "Seal3";
    protected static final String COLUMN_NAME_Seal4 = "Seal4";
    protected static final String COLUMN_NAME_PositionOnTruck = "PositionOnTruck";
    protected static final String COLUMN_NAME_TruckLicense = "TruckLicense";
    protected static final String COLUMN_NAME_TruckCompany = "TruckCompany";
    protected static final String COLUMN_NAME_TruckDriver = "TruckDriver";
    protected static final String COLUMN_NAME_CustomsAgent = "CustomsAgent";
    protected static final String COLUMN_NAME_Shipper = "Shipper";
    protected static final String COLUMN_NAME_Consignee = "Consignee";
    protected static final String COLUMN_NAME_ExchangeLane = "ExchangeLane";
    protected static final String COLUMN_NAME_ContainerGrade = "ContainerGrade";
    protected static final String COLUMN_NAME_ImportDelivGroup = "ImportDelivGroup";
    protected static final String COLUMN_NAME_ECn = "ECn";
    protected static final String COLUMN_NAME_ReeferComment = "ReeferComment";
    protected static final String COLUMN_NAME_DeliveryTask = "DeliveryTask";
    protected static final String COLUMN_NAME_OpdPort1 = "OpdPort1";
    protected static final String COLUMN_NAME_BillOfLading = "BillOfLading";
    protected static final String COLUMN_NAME_BoxStrength = "BoxStrength";
    protected static final String COLUMN_NAME_LowBillOfLading = "LowBillOfLading";
    protected static final String COLUMN_NAME_BookingRelease = "BookingRelease";
    protected static final String COLUMN_NAME_ContainerCondition = "ContainerCondition";
    protected static final String COLUMN_NAME_FacilityId = "FacilityId";
    protected static final String COLUMN_NAME_LocOrientation = "LocOrientation";
    protected static final String COLUMN_NAME_FlexStringsCntr = "FlexStringsCntr";
    protected static final String COLUMN_NAME_UserValidated4 = "UserValidated4";
    protected static final String COLUMN_NAME_UserValidated5 = "UserValidated5";
    protected static final String COLUMN_NAME_MnRStatus = "MnRStatus";
    protected static final String COLUMN_NAME_DirectHandling = "DirectHandling";
    protected static final String COLUMN_NAME_ChassisType = "ChassisType";
    protected static final String COLUMN_NAME_ChassisLineOp = "ChassisLineOp";
    protected static final String COLUMN_NAME_N4StowFactor = "N4StowFactor";
    protected static final String COLUMN_NAME_RailRASPriorityContainer = "RailRASPriorityContainer";
    protected static final String COLUMN_NAME_ReservedForCheId = "ReservedForCheId";
    protected static final String COLUMN_NAME_HousekeepingCurrentSlot = "HousekeepingCurrentSlot";
    protected static final String COLUMN_NAME_HousekeepingFutureSlot = "HousekeepingFutureSlot";
    protected static final String COLUMN_NAME_HousekeepingCurrentScore = "HousekeepingCurrentScore";
    protected static final String COLUMN_NAME_HousekeepingFutureScore = "HousekeepingFutureScore";
    protected static final String COLUMN_NAME_HousekeepingTimeStamp = "HousekeepingTimeStamp";
    protected static final String COLUMN_NAME_N4StackingFactor = "N4StackingFactor";
    protected static final String COLUMN_NAME_N4SectionFactor = "N4SectionFactor";
    protected static final String COLUMN_NAME_TankRailType = "TankRailType";
    protected static final String COLUMN_NAME_N4OptimalRailTZSlot = "N4OptimalRailTZSlot";
    protected static final String COLUMN_NAME_EmptySelectionTime = "EmptySelectionTime";
    protected static final String COLUMN_NAME_OpdPort2 = "OpdPort2";
    protected static final String COLUMN_NAME_OpdPort3 = "OpdPort3";
    protected static final String COLUMN_NAME_CarrierIncompatibilityReason = "CarrierIncompatibilityReason";
    protected static final String COLUMN_NAME_ProjDischPort = "ProjDischPort";
    protected static final String COLUMN_NAME_ArchCommodity = "ArchCommodity";
    protected static final String COLUMN_NAME_RailConeStatus = "RailConeStatus";
    protected static final String COLUMN_NAME_UnitCombo = "UnitCombo";
    protected static final String COLUMN_NAME_EqUnitRole = "EqUnitRole";
    protected static final String COLUMN_NAME_N4SegregationFactor = "N4SegregationFactor";
    protected static final String COLUMN_NAME_AutoCheSuitable = "AutoCheSuitable";

}
