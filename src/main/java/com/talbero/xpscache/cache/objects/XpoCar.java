/*
 * Maps one rail-car record, with its per-platform and per-slot sub-lists, between three forms: a
 * binary XpsObject payload, a pair of string maps, and public fields that can be compared field by
 * field. convertToXpsObject writes two schema-version shorts and then every field in a fixed
 * order. initFromXpsObject reads the fields back in that same order, so the two methods must
 * always change together. initFromHashMap fills the same fields from named string entries and
 * falls back to defaults for absent keys. reportDifferences compares two instances, and register
 * installs a factory under id 6 that yields blank instances for later initialization.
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

/**
 * Instances are mutable holders whose public fields are read and written directly by the methods
 * below. The two nested element types carry the repeated groups stored in _platformInfo and
 * _slotArray.
 */
public class XpoCar
    extends AbstractXpsCacheObject
    
{

    /**
     * Leaves every field null. The factory in register builds instances this way, so an init
     * method must run before convertToXpsObject or reportDifferences touches the fields.
     */
    public XpoCar()
    {
    }

    /**
     * Builds a fully populated instance by reading the binary payload through initFromXpsObject.
     */
    public XpoCar(@NotNull XpsObject inObj)
    {
        // If the reader throws, the exception leaves the constructor, so no partly built instance
        // is returned to the caller.
        initFromXpsObject(inObj);
    }  // ctor

    /**
     * The write order here is the contract that initFromXpsObject reads back. Inserting, removing
     * or reordering one write shifts every later field for the reader.
     */
    @Override
    public XpsObject convertToXpsObject()
    {
        // A null _tableId is sent as -1 instead of being unboxed.
        int tableId; 
        if(null == _tableId)
        {
            tableId = -1; 
        }
        else
        {
            // intValue narrows the Long to its low 32 bits, so for example 4294967297L would
            // become 1.
            tableId = _tableId.intValue(); 
        }
        // Originator is fixed at UNKNOWN and the string slots are empty, so only the keys, the
        // table id and the object version come from this object. _objectVersion is unboxed here,
        // so it must be non-null or a NullPointerException is thrown.
        XpsObjectMetadata metaData = new XpsObjectMetadata
            (   
                Originator.UNKNOWN, "", "", _gkey,
                tableId,  
                _pkey, "", _objectVersion.intValue() 
            ); 

        XpsObject retObj = new XpsObject(metaData, 10); 
        // The major and minor numbers lead the payload. On the read side, the stored minor number
        // decides whether the trailing strings at the end are consumed.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Each field is written with the same width (string, int, byte, char or boolean) that
        // initFromXpsObject uses when reading it. Changing the width on one side only misaligns
        // every field that follows.
        retObj.writeString(_carId);
        retObj.writeString(_slot);
        retObj.writeString(_carType);
        retObj.writeInt(_plannedWeight);
        retObj.writeInt(_grossWeight);
        retObj.writeInt(_tareWeight);
        retObj.writeString(_track);
        retObj.writeString(_inTrain);
        retObj.writeString(_outTrain);
        retObj.writeString(_origin);
        retObj.writeString(_destination);
        retObj.writeString(_discharge);
        retObj.writeString(_tagStatus);
        retObj.writeInt(_orderInBound);
        retObj.writeInt(_orderOutBound);
        retObj.writeString(_carOwner);
        // _flatCarType goes out as a single byte. This is the width readByteObject consumes and
        // the range Byte.parseByte accepts on the map path.
        retObj.writeByte(_flatCarType);
        retObj.writeInt(_fullLength);
        retObj.writeInt(_tiersHigh);
        retObj.writeInt(_numPlatforms);
        retObj.writeInt(_num20sPerPlatform);
        retObj.writeBoolean(_carIsHighSided);
        retObj.writeInt(_floorHeight);
        retObj.writeString(_carCurrentPinSettings);
        retObj.writeString(_carFuturePinSettings);
        // The platform list is count-prefixed: the element count comes first, so the reader knows
        // how many fixed-shape records to consume.
        int numPlatformInfo = _platformInfo.size(); 
        retObj.writeInt(numPlatformInfo); 
        for(XpoCarPlatformInfoElement child : _platformInfo)
        {
            if(child == null)
            {
                continue; 
            }
            // Each platform record is a char, two booleans, eight ints and then thirteen booleans,
            // matching the read loop field for field.
            retObj.writeChar(child._platformLabel);
            retObj.writeBoolean(child._fwdTrailerDoorFwd);
            retObj.writeBoolean(child._aftTrailerDoorFwd);
            retObj.writeInt(child._heightLimit);
            retObj.writeInt(child._weight40Limit);
            retObj.writeInt(child._weight20Limit);
            retObj.writeInt(child._platformTare);
            retObj.writeInt(child._platformHeight);
            retObj.writeInt(child._centerWeightLimit20);
            retObj.writeInt(child._centerWeightLimit40);
            retObj.writeInt(child._platformPinGeometry);
            retObj.writeBoolean(child._platformConesRequired);
            retObj.writeBoolean(child._allowUpper40);
            retObj.writeBoolean(child._allowUpperReefer);
            retObj.writeBoolean(child._allowLower20);
            retObj.writeBoolean(child._allowLower40);
            retObj.writeBoolean(child._allowLower45);
            retObj.writeBoolean(child._allowLower48);
            retObj.writeBoolean(child._allowLowerReefer);
            retObj.writeBoolean(child._allowUpper45);
            retObj.writeBoolean(child._allowUpper48);
            retObj.writeBoolean(child._allowUpper53);
            retObj.writeBoolean(child._allowLower53);
            retObj.writeBoolean(child._allowUpper20);
        }
        // Eight status booleans follow the platform list, then _validColumns, then the slot list.
        retObj.writeBoolean(_majorField);
        retObj.writeBoolean(_confirmedToHost);
        retObj.writeBoolean(_delivered);
        retObj.writeBoolean(_upperCarLocked);
        retObj.writeBoolean(_lowerCarLocked);
        retObj.writeBoolean(_idNeedsResolving);
        retObj.writeBoolean(_isInspected);
        retObj.writeBoolean(_isDamaged);
        retObj.writeInt(_validColumns);
        // The slot list uses the same count-then-records scheme as the platform list. Each slot
        // record is one byte followed by one int.
        int numSlotArray = _slotArray.size(); 
        retObj.writeInt(numSlotArray); 
        for(XpoCarSlotArrayElement child : _slotArray)
        {
            if(child == null)
            {
                continue; 
            }
            retObj.writeByte(child._unused);
            retObj.writeInt(child._yrl);
        }
        // The scalars from here through _platTransferPoints are read unconditionally.
        // _carTypeAlias and then _carDamageNotes must stay last, because the reader only consumes
        // them when the stored minor version is at least 2 and at least 3 respectively.
        retObj.writeInt(_created);
        retObj.writeInt(_lastDelivered);
        retObj.writeInt(_timesDelivered);
        retObj.writeByte(_orderOnTrack);
        retObj.writeInt(_weightLimit);
        retObj.writeBoolean(_directionFlipped);
        retObj.writeInt(_trackXCoord);
        retObj.writeString(_tofcConfig);
        // The seven strings from _tofcConfig through _trainNotes are written back to back, so
        // their position alone tells the reader which is which.
        retObj.writeString(_inTrainCusName1);
        retObj.writeString(_inTrainCusName2);
        retObj.writeString(_outTrainCusName1);
        retObj.writeString(_outTrainCusName2);
        retObj.writeString(_trainNotes);
        retObj.writeByte(_loadPattern);
        retObj.writeString(_carUser1);
        retObj.writeString(_carUser2);
        retObj.writeString(_carUser3);
        retObj.writeBoolean(_disconnectedAtLow);
        retObj.writeByte(_spottingStatus);
        retObj.writeString(_platTransferPoints);
        // The alias is written unconditionally, since this writer always stamps minor version 3.
        retObj.writeString(_carTypeAlias);
        
        // Added in minor version 3
        retObj.writeString(_carDamageNotes);

        return retObj; 
    }  // convertToXpsObject 

    /**
     * Rebuilds the object from string maps keyed by field name. List fields arrive separately in
     * inArrayMap, as one comma-joined string per element. Absent scalar keys keep the defaults
     * assigned first, while present values are parsed, so malformed numeric text throws
     * NumberFormatException from the parse call.
     */
    @Override
    public final void initFromHashMap 
        (
           @NotNull Map<String, String> inMap,
           @NotNull Map<String, ArrayList<String>> inArrayMap
        ) 
    {
        String value; 
        String emptyString = "";
        ArrayList<String> values; 
        
        // The four header keys are mandatory. Long.parseLong throws NumberFormatException if a key
        // is missing (null) or not numeric, and this happens before any other field is assigned.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Map input is treated as already being in the current schema, so the version fields are
        // stamped from the class constants rather than read from the map.
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION; 
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;

        // Initialize attributes with default values where applicable
        _carId = "";
        _slot = "";
        _carType = "";
        _plannedWeight = 0L;
        _grossWeight = 0L;
        _tareWeight = 0L;
        _track = "";
        _inTrain = "";
        _outTrain = "";
        _origin = "";
        _destination = "";
        _discharge = "";
        _tagStatus = "";
        _orderInBound = 0L;
        _orderOutBound = 0L;
        _carOwner = "";
        _flatCarType = 0L;
        _fullLength = 0L;
        _tiersHigh = 0L;
        _numPlatforms = 0L;
        _num20sPerPlatform = 0L;
        _carIsHighSided = false;
        _floorHeight = 0L;
        _carCurrentPinSettings = "";
        _carFuturePinSettings = "";
        // A fresh empty list replaces any previous one, so calling this method again does not
        // append to an earlier load. The list stays empty when inArrayMap has no entry for the
        // key.
        _platformInfo = new ArrayList<XpoCarPlatformInfoElement>();
        _majorField = false;
        _confirmedToHost = false;
        _delivered = false;
        _upperCarLocked = false;
        _lowerCarLocked = false;
        _idNeedsResolving = false;
        _isInspected = false;
        _isDamaged = false;
        _validColumns = 0L;
        _slotArray = new ArrayList<XpoCarSlotArrayElement>();
        _created = 0L;
        _lastDelivered = 0L;
        _timesDelivered = 0L;
        _orderOnTrack = 0L;
        _weightLimit = 0L;
        _directionFlipped = false;
        _trackXCoord = 0L;
        _tofcConfig = "";
        _inTrainCusName1 = "";
        _inTrainCusName2 = "";
        _outTrainCusName1 = "";
        _outTrainCusName2 = "";
        _trainNotes = "";
        _loadPattern = 0L;
        _carUser1 = "";
        _carUser2 = "";
        _carUser3 = "";
        _disconnectedAtLow = false;
        _spottingStatus = 0L;
        _platTransferPoints = "";
        // Each lookup below overrides its default only when the key is present. An empty-string
        // value still counts as present and is stored as is for string fields.
        value = inMap.get("_carId");
        if(value != null)
        {
            _carId = value;
        }
        value = inMap.get("_slot");
        if(value != null)
        {
            _slot = value;
        }
        value = inMap.get("_carType");
        if(value != null)
        {
            _carType = value;
        }
        value = inMap.get("_plannedWeight");
        if(value != null)
        {
            // Integer.parseInt bounds the text to int range before widening it to Long. For
            // example, "3000000000" throws NumberFormatException even though the field type is
            // Long.
            _plannedWeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_grossWeight");
        if(value != null)
        {
            _grossWeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tareWeight");
        if(value != null)
        {
            _tareWeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_track");
        if(value != null)
        {
            _track = value;
        }
        value = inMap.get("_inTrain");
        if(value != null)
        {
            _inTrain = value;
        }
        value = inMap.get("_outTrain");
        if(value != null)
        {
            _outTrain = value;
        }
        value = inMap.get("_origin");
        if(value != null)
        {
            _origin = value;
        }
        value = inMap.get("_destination");
        if(value != null)
        {
            _destination = value;
        }
        value = inMap.get("_discharge");
        if(value != null)
        {
            _discharge = value;
        }
        value = inMap.get("_tagStatus");
        if(value != null)
        {
            _tagStatus = value;
        }
        value = inMap.get("_orderInBound");
        if(value != null)
        {
            _orderInBound = (long) Integer.parseInt(value);
        }
        value = inMap.get("_orderOutBound");
        if(value != null)
        {
            _orderOutBound = (long) Integer.parseInt(value);
        }
        value = inMap.get("_carOwner");
        if(value != null)
        {
            _carOwner = value;
        }
        value = inMap.get("_flatCarType");
        if(value != null)
        {
            // Byte.parseByte limits the value to -128..127, the single byte convertToXpsObject
            // writes. A value such as "200" throws NumberFormatException.
            _flatCarType = (long) Byte.parseByte(value);
        }
        value = inMap.get("_fullLength");
        if(value != null)
        {
            _fullLength = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tiersHigh");
        if(value != null)
        {
            _tiersHigh = (long) Integer.parseInt(value);
        }
        value = inMap.get("_numPlatforms");
        if(value != null)
        {
            _numPlatforms = (long) Integer.parseInt(value);
        }
        value = inMap.get("_num20sPerPlatform");
        if(value != null)
        {
            _num20sPerPlatform = (long) Integer.parseInt(value);
        }
        value = inMap.get("_carIsHighSided");
        if(value != null)
        {
            // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
            // such as "1" or "yes", gives false without an error.
            _carIsHighSided = Boolean.parseBoolean(value);
        }
        value = inMap.get("_floorHeight");
        if(value != null)
        {
            _floorHeight = (long) Integer.parseInt(value);
        }
        value = inMap.get("_carCurrentPinSettings");
        if(value != null)
        {
            _carCurrentPinSettings = value;
        }
        value = inMap.get("_carFuturePinSettings");
        if(value != null)
        {
            _carFuturePinSettings = value;
        }
        // Each list entry is one element with its fields comma-separated in write order. For
        // example, "B,true,false,12" gives label 'B', fwdTrailerDoorFwd true, aftTrailerDoorFwd
        // false, heightLimit 12, and 0 for every later numeric field. No field can itself contain
        // a comma.
        values = inArrayMap.get("_platformInfo"); 
        if(values != null)
        {
            int valuesLength = values.size();
            for( String itemValue: values )
            {
                int subIndex; 
                int subLength; 
                // split drops trailing empty strings, so "B,true,," yields only two parts, and the
                // fields after them take their fallbacks.
                String[] subValues = itemValue.split(",");
                subLength = subValues.length; 
                XpoCarPlatformInfoElement child = new XpoCarPlatformInfoElement();
                // subIndex starts at -1 and is pre-incremented in each guard. Each assignment
                // therefore consumes the next part in order and switches to its fallback once the
                // parts run out.
                subIndex = -1;
                // Only the first character of the label part is kept, so "BX" stores 'B'.
                child._platformLabel = (++subIndex < subLength) ? subValues[subIndex].charAt(0) : emptyString.charAt(0);
                child._fwdTrailerDoorFwd = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._aftTrailerDoorFwd = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._heightLimit = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._weight40Limit = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._weight20Limit = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._platformTare = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._platformHeight = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._centerWeightLimit20 = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._centerWeightLimit40 = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._platformPinGeometry = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;
                child._platformConesRequired = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpper40 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpperReefer = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLower20 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLower40 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLower45 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLower48 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLowerReefer = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpper45 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpper48 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpper53 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowLower53 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);
                child._allowUpper20 = (++subIndex < subLength) ? Boolean.parseBoolean(subValues[subIndex]) : Boolean.parseBoolean(emptyString);

                _platformInfo.add(child);
            }
        }

        // For the status booleans, an absent key leaves false, and any present value other than
        // "true" (ignoring case) also gives false. After loading, absence and an explicit false
        // cannot be told apart.
        value = inMap.get("_majorField");
        if(value != null)
        {
            _majorField = Boolean.parseBoolean(value);
        }
        value = inMap.get("_confirmedToHost");
        if(value != null)
        {
            _confirmedToHost = Boolean.parseBoolean(value);
        }
        value = inMap.get("_delivered");
        if(value != null)
        {
            _delivered = Boolean.parseBoolean(value);
        }
        value = inMap.get("_upperCarLocked");
        if(value != null)
        {
            _upperCarLocked = Boolean.parseBoolean(value);
        }
        value = inMap.get("_lowerCarLocked");
        if(value != null)
        {
            _lowerCarLocked = Boolean.parseBoolean(value);
        }
        value = inMap.get("_idNeedsResolving");
        if(value != null)
        {
            _idNeedsResolving = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isInspected");
        if(value != null)
        {
            _isInspected = Boolean.parseBoolean(value);
        }
        value = inMap.get("_isDamaged");
        if(value != null)
        {
            _isDamaged = Boolean.parseBoolean(value);
        }
        value = inMap.get("_validColumns");
        if(value != null)
        {
            _validColumns = (long) Integer.parseInt(value);
        }
        // Slot entries use the same positional scheme with two parts, byte then int. For example,
        // "3,250" gives _unused 3 and _yrl 250, while "3" alone leaves _yrl at 0.
        values = inArrayMap.get("_slotArray"); 
        if(values != null)
        {
            int valuesLength = values.size();
            for( String itemValue: values )
            {
                int subIndex; 
                int subLength; 
                String[] subValues = itemValue.split(",");
                subLength = subValues.length; 
                XpoCarSlotArrayElement child = new XpoCarSlotArrayElement();
                subIndex = -1;
                // Byte.parseByte rejects anything outside -128..127 with NumberFormatException,
                // and a non-numeric first part fails the same way.
                child._unused = (++subIndex < subLength) ? (long) Byte.parseByte(subValues[subIndex]) : 0L;
                child._yrl = (++subIndex < subLength) ? (long) Integer.parseInt(subValues[subIndex]) : 0L;

                _slotArray.add(child);
            }
        }

        value = inMap.get("_created");
        if(value != null)
        {
            _created = (long) Integer.parseInt(value);
        }
        value = inMap.get("_lastDelivered");
        if(value != null)
        {
            _lastDelivered = (long) Integer.parseInt(value);
        }
        value = inMap.get("_timesDelivered");
        if(value != null)
        {
            _timesDelivered = (long) Integer.parseInt(value);
        }
        value = inMap.get("_orderOnTrack");
        if(value != null)
        {
            // _orderOnTrack is byte-width like _flatCarType, so text outside -128..127 throws.
            _orderOnTrack = (long) Byte.parseByte(value);
        }
        value = inMap.get("_weightLimit");
        if(value != null)
        {
            _weightLimit = (long) Integer.parseInt(value);
        }
        value = inMap.get("_directionFlipped");
        if(value != null)
        {
            _directionFlipped = Boolean.parseBoolean(value);
        }
        value = inMap.get("_trackXCoord");
        if(value != null)
        {
            _trackXCoord = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tofcConfig");
        if(value != null)
        {
            _tofcConfig = value;
        }
        value = inMap.get("_inTrainCusName1");
        if(value != null)
        {
            _inTrainCusName1 = value;
        }
        value = inMap.get("_inTrainCusName2");
        if(value != null)
        {
            _inTrainCusName2 = value;
        }
        value = inMap.get("_outTrainCusName1");
        if(value != null)
        {
            _outTrainCusName1 = value;
        }
        value = inMap.get("_outTrainCusName2");
        if(value != null)
        {
            _outTrainCusName2 = value;
        }
        value = inMap.get("_trainNotes");
        if(value != null)
        {
            _trainNotes = value;
        }
        value = inMap.get("_loadPattern");
        if(value != null)
        {
            _loadPattern = (long) Byte.parseByte(value);
        }
        value = inMap.get("_carUser1");
        if(value != null)
        {
            _carUser1 = value;
        }
        value = inMap.get("_carUser2");
        if(value != null)
        {
            _carUser2 = value;
        }
        value = inMap.get("_carUser3");
        if(value != null)
        {
            _carUser3 = value;
        }
        value = inMap.get("_disconnectedAtLow");
        if(value != null)
        {
            _disconnectedAtLow = Boolean.parseBoolean(value);
        }
        value = inMap.get("_spottingStatus");
        if(value != null)
        {
            _spottingStatus = (long) Byte.parseByte(value);
        }
        value = inMap.get("_platTransferPoints");
        if(value != null)
        {
            _platTransferPoints = value;
        }
        // The two newest fields get their defaults here, next to their lookups, rather than in the
        // default block above.
        _carTypeAlias = "";
        value = inMap.get("_carTypeAlias");
        if(value != null)
        {
            _carTypeAlias = value;
        }
        _carDamageNotes = "";
        value = inMap.get("_carDamageNotes");
        if(value != null)
        {
            _carDamageNotes = value;
        }
    }  // initFromHashMap 

    /**
     * Reads the binary payload in exactly the order convertToXpsObject writes it. Every read
     * advances the shared reader, so one read of the wrong width, or one skipped field, shifts all
     * later values.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();
        // The metadata step comes first and is given the same reader. The minor-version checks at
        // the end read _schemaMinorVersion, which nothing else in this method assigns.
        super.initFromXpsObjectMetadata("XpoCar", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION); 


        // Read scalar attributes
        _carId = reader.readString();
        _slot = reader.readString();
        _carType = reader.readString();
        _plannedWeight = reader.readIntObject();
        _grossWeight = reader.readIntObject();
        _tareWeight = reader.readIntObject();
        _track = reader.readString();
        _inTrain = reader.readString();
        _outTrain = reader.readString();
        _origin = reader.readString();
        _destination = reader.readString();
        _discharge = reader.readString();
        _tagStatus = reader.readString();
        _orderInBound = reader.readIntObject();
        _orderOutBound = reader.readIntObject();
        _carOwner = reader.readString();
        _flatCarType = reader.readByteObject();
        _fullLength = reader.readIntObject();
        _tiersHigh = reader.readIntObject();
        _numPlatforms = reader.readIntObject();
        _num20sPerPlatform = reader.readIntObject();
        _carIsHighSided = reader.readBooleanObject();
        _floorHeight = reader.readIntObject();
        _carCurrentPinSettings = reader.readString();
        _carFuturePinSettings = reader.readString();

        // Read platformInfo array
        int numPlatformInfo  = reader.readInt();
        // A new list replaces any previous one, so re-initializing an instance does not keep old
        // elements.
        _platformInfo = new ArrayList<XpoCarPlatformInfoElement>();
        for(int i = 0; i < numPlatformInfo; i++)
        {
        
            XpoCarPlatformInfoElement child = new XpoCarPlatformInfoElement();
            // Field order matches the write loop: char, two booleans, eight ints, then thirteen
            // booleans.
            child._platformLabel = reader.readCharObject();
            child._fwdTrailerDoorFwd = reader.readBooleanObject();
            child._aftTrailerDoorFwd = reader.readBooleanObject();
            child._heightLimit = reader.readIntObject();
            child._weight40Limit = reader.readIntObject();
            child._weight20Limit = reader.readIntObject();
            child._platformTare = reader.readIntObject();
            child._platformHeight = reader.readIntObject();
            child._centerWeightLimit20 = reader.readIntObject();
            child._centerWeightLimit40 = reader.readIntObject();
            child._platformPinGeometry = reader.readIntObject();
            child._platformConesRequired = reader.readBooleanObject();
            child._allowUpper40 = reader.readBooleanObject();
            child._allowUpperReefer = reader.readBooleanObject();
            child._allowLower20 = reader.readBooleanObject();
            child._allowLower40 = reader.readBooleanObject();
            child._allowLower45 = reader.readBooleanObject();
            child._allowLower48 = reader.readBooleanObject();
            child._allowLowerReefer = reader.readBooleanObject();
            child._allowUpper45 = reader.readBooleanObject();
            child._allowUpper48 = reader.readBooleanObject();
            child._allowUpper53 = reader.readBooleanObject();
            child._allowLower53 = reader.readBooleanObject();
            child._allowUpper20 = reader.readBooleanObject();

            _platformInfo.add(child);
        }

        // Read scalar attributes
        _majorField = reader.readBooleanObject();
        _confirmedToHost = reader.readBooleanObject();
        _delivered = reader.readBooleanObject();
        _upperCarLocked = reader.readBooleanObject();
        _lowerCarLocked = reader.readBooleanObject();
        _idNeedsResolving = reader.readBooleanObject();
        _isInspected = reader.readBooleanObject();
        _isDamaged = reader.readBooleanObject();
        _validColumns = reader.readIntObject();

        // Read slotArray array
        int numSlotArray  = reader.readInt();
        _slotArray = new ArrayList<XpoCarSlotArrayElement>();
        for(int i = 0; i < numSlotArray; i++)
        {
        
            XpoCarSlotArrayElement child = new XpoCarSlotArrayElement();
            child._unused = reader.readByteObject();
            child._yrl = reader.readIntObject();

            _slotArray.add(child);
        }

        // Read scalar attributes
        _created = reader.readIntObject();
        _lastDelivered = reader.readIntObject();
        _timesDelivered = reader.readIntObject();
        _orderOnTrack = reader.readByteObject();
        _weightLimit = reader.readIntObject();
        _directionFlipped = reader.readBooleanObject();
        _trackXCoord = reader.readIntObject();
        _tofcConfig = reader.readString();
        _inTrainCusName1 = reader.readString();
        _inTrainCusName2 = reader.readString();
        _outTrainCusName1 = reader.readString();
        _outTrainCusName2 = reader.readString();
        _trainNotes = reader.readString();
        _loadPattern = reader.readByteObject();
        _carUser1 = reader.readString();
        _carUser2 = reader.readString();
        _carUser3 = reader.readString();
        _disconnectedAtLow = reader.readBooleanObject();
        _spottingStatus = reader.readByteObject();
        _platTransferPoints = reader.readString();

        // carTypeAlias added in minor version 2
        if( _schemaMinorVersion < 2 )
        {
            _carTypeAlias = "";
        }
        else
        {
            _carTypeAlias = reader.readString();
        }

        // carDamageNotes added in minor version 3
        if( _schemaMinorVersion < 3 )
        {
            _carDamageNotes = "";
        }
        else
        {
            _carDamageNotes = reader.readString();
        }
    } 
    /**
     * Report differences, issuing results to the inDiffReport (e.g. for diffs) or inMatches (e.g. for matches).
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List< List<String>> inDiffReport, @NotNull List<String> inMatches, boolean  inAllowCustomDifferences)
    {
        // The base class compares the header fields first. isDifferent then accumulates across
        // every field below.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
    
        // The cast throws ClassCastException unless inOther is an XpoCar, so callers must pair
        // instances of the same type.
        XpoCar other = (XpoCar) inOther;

        // reportDiff sits to the left of ||, so it runs for every field even after a difference is
        // found, and the report lists every mismatch. Putting isDifferent first would
        // short-circuit and drop the later entries.
        isDifferent = reportDiff("CarId", this._carId, other._carId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Slot", this._slot, other._slot, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarType", this._carType, other._carType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PlannedWeight", this._plannedWeight, other._plannedWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("GrossWeight", this._grossWeight, other._grossWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TareWeight", this._tareWeight, other._tareWeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Track", this._track, other._track, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InTrain", this._inTrain, other._inTrain, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OutTrain", this._outTrain, other._outTrain, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Origin", this._origin, other._origin, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Destination", this._destination, other._destination, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Discharge", this._discharge, other._discharge, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TagStatus", this._tagStatus, other._tagStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OrderInBound", this._orderInBound, other._orderInBound, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OrderOutBound", this._orderOutBound, other._orderOutBound, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarOwner", this._carOwner, other._carOwner, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FlatCarType", this._flatCarType, other._flatCarType, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FullLength", this._fullLength, other._fullLength, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TiersHigh", this._tiersHigh, other._tiersHigh, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("NumPlatforms", this._numPlatforms, other._numPlatforms, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Num20sPerPlatform", this._num20sPerPlatform, other._num20sPerPlatform, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarIsHighSided", this._carIsHighSided, other._carIsHighSided, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("FloorHeight", this._floorHeight, other._floorHeight, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarCurrentPinSettings", this._carCurrentPinSettings, other._carCurrentPinSettings, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarFuturePinSettings", this._carFuturePinSettings, other._carFuturePinSettings, inDiffReport, inMatches) || isDifferent;
        // The list fields go through the same reportDiff call as the scalars, passing the whole
        // lists.
        isDifferent = reportDiff("PlatformInfo", this._platformInfo, other._platformInfo, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("MajorField", this._majorField, other._majorField, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ConfirmedToHost", this._confirmedToHost, other._confirmedToHost, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Delivered", this._delivered, other._delivered, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("UpperCarLocked", this._upperCarLocked, other._upperCarLocked, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LowerCarLocked", this._lowerCarLocked, other._lowerCarLocked, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IdNeedsResolving", this._idNeedsResolving, other._idNeedsResolving, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsInspected", this._isInspected, other._isInspected, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("IsDamaged", this._isDamaged, other._isDamaged, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("ValidColumns", this._validColumns, other._validColumns, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SlotArray", this._slotArray, other._slotArray, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("Created", this._created, other._created, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LastDelivered", this._lastDelivered, other._lastDelivered, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TimesDelivered", this._timesDelivered, other._timesDelivered, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OrderOnTrack", this._orderOnTrack, other._orderOnTrack, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("WeightLimit", this._weightLimit, other._weightLimit, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DirectionFlipped", this._directionFlipped, other._directionFlipped, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TrackXCoord", this._trackXCoord, other._trackXCoord, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TofcConfig", this._tofcConfig, other._tofcConfig, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InTrainCusName1", this._inTrainCusName1, other._inTrainCusName1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("InTrainCusName2", this._inTrainCusName2, other._inTrainCusName2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OutTrainCusName1", this._outTrainCusName1, other._outTrainCusName1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("OutTrainCusName2", this._outTrainCusName2, other._outTrainCusName2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("TrainNotes", this._trainNotes, other._trainNotes, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("LoadPattern", this._loadPattern, other._loadPattern, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarUser1", this._carUser1, other._carUser1, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarUser2", this._carUser2, other._carUser2, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarUser3", this._carUser3, other._carUser3, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("DisconnectedAtLow", this._disconnectedAtLow, other._disconnectedAtLow, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("SpottingStatus", this._spottingStatus, other._spottingStatus, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("PlatTransferPoints", this._platTransferPoints, other._platTransferPoints, inDiffReport, inMatches) || isDifferent;
        // The version-gated fields are compared too. A record read from a minor-1 payload holds
        // empty strings here and is compared as such.
        isDifferent = reportDiff("CarTypeAlias", this._carTypeAlias, other._carTypeAlias, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff("CarDamageNotes", this._carDamageNotes, other._carDamageNotes, inDiffReport, inMatches) || isDifferent;
        // The entity name is compared only when some field already differs, so identical records
        // add no entityName entry. Because isDifferent is already true at that point, this call
        // can only add to the report and cannot change the result.
        if ( isDifferent )
        {
        isDifferent = reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches) || isDifferent;
        }

        return isDifferent; 

    }  // reportDifferences

    /**
     * Installs a factory under type id 6. Its newXpo returns a blank XpoCar whose fields stay null
     * until an init method fills them.
     */
    public static void register()
    {
        // The anonymous factory holds no state, so each newXpo call returns an independent
        // instance.
        AbstractXpsCacheObject.registerXpoFactory(6, new AbstractXpsCacheObject.IXpoFactory() {

            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoCar();
            }
        });
    }  // register 

    
    /**
     * Holds one platform record. Its package-private fields are filled by XpoCar's init methods
     * and written by convertToXpsObject; it has no serialization of its own.
     */
    public static class XpoCarPlatformInfoElement extends AbstractXpsCacheObject.DiffableXpoSubObject
    {

        /**
         * Renders every field as a quoted value, in write order, inside braces. Each value is
         * followed by a comma, so the last one is too, just before the closing brace. A null field
         * prints as null.
         */
        @Override
        public @NotNull
        String getSummaryString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{"); 

            sb.append("\""+this._platformLabel + "\","); 
            sb.append("\""+this._fwdTrailerDoorFwd + "\","); 
            sb.append("\""+this._aftTrailerDoorFwd + "\","); 
            sb.append("\""+this._heightLimit + "\","); 
            sb.append("\""+this._weight40Limit + "\","); 
            sb.append("\""+this._weight20Limit + "\","); 
            sb.append("\""+this._platformTare + "\","); 
            sb.append("\""+this._platformHeight + "\","); 
            sb.append("\""+this._centerWeightLimit20 + "\","); 
            sb.append("\""+this._centerWeightLimit40 + "\","); 
            sb.append("\""+this._platformPinGeometry + "\","); 
            sb.append("\""+this._platformConesRequired + "\","); 
            sb.append("\""+this._allowUpper40 + "\","); 
            sb.append("\""+this._allowUpperReefer + "\","); 
            sb.append("\""+this._allowLower20 + "\","); 
            sb.append("\""+this._allowLower40 + "\","); 
            sb.append("\""+this._allowLower45 + "\","); 
            sb.append("\""+this._allowLower48 + "\","); 
            sb.append("\""+this._allowLowerReefer + "\","); 
            sb.append("\""+this._allowUpper45 + "\","); 
            sb.append("\""+this._allowUpper48 + "\","); 
            sb.append("\""+this._allowUpper53 + "\","); 
            sb.append("\""+this._allowLower53 + "\","); 
            sb.append("\""+this._allowUpper20 + "\","); 

            sb.append("}");

            return sb.toString();
        }  // getSummaryString

        /**
         * Boxed types mean each field is null on a freshly constructed element until an init path
         * assigns it.
         */
        Character           _platformLabel;
        Boolean             _fwdTrailerDoorFwd;
        Boolean             _aftTrailerDoorFwd;
        Long             _heightLimit;
        Long             _weight40Limit;
        Long             _weight20Limit;
        Long             _platformTare;
        Long             _platformHeight;
        Long             _centerWeightLimit20;
        Long             _centerWeightLimit40;
        Long             _platformPinGeometry;
        Boolean             _platformConesRequired;
        Boolean             _allowUpper40;
        Boolean             _allowUpperReefer;
        Boolean             _allowLower20;
        Boolean             _allowLower40;
        Boolean             _allowLower45;
        Boolean             _allowLower48;
        Boolean             _allowLowerReefer;
        Boolean             _allowUpper45;
        Boolean             _allowUpper48;
        Boolean             _allowUpper53;
        Boolean             _allowLower53;
        Boolean             _allowUpper20;
    }  // XpoCarPlatformInfoElement
    
    
    /**
     * Holds one slot record of two values, handled positionally like the platform records.
     */
    public static class XpoCarSlotArrayElement extends AbstractXpsCacheObject.DiffableXpoSubObject
    {

        /**
         * For example, _unused 3 and _yrl 250 produce {"3","250",}.
         */
        @Override
        public @NotNull
        String getSummaryString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{"); 

            sb.append("\""+this._unused + "\","); 
            sb.append("\""+this._yrl + "\","); 

            sb.append("}");

            return sb.toString();
        }  // getSummaryString

        Long             _unused;
        Long             _yrl;
    }  // XpoCarSlotArrayElement
    
    
    /**
     * The public fields are the live state shared by the serializer, both init methods and
     * reportDifferences. All are boxed and start null until an init method runs.
     */
    public String _carId;

    public String _slot;

    public String _carType;

    /**
     * _plannedWeight is held as a Long, but the map path only accepts int-range text for it, and
     * the binary path writes it with writeInt; the same applies to the other int-width Long
     * fields.
     */
    public Long _plannedWeight;

    public Long _grossWeight;

    public Long _tareWeight;

    public String _track;

    public String _inTrain;

    public String _outTrain;

    public String _origin;

    public String _destination;

    public String _discharge;

    public String _tagStatus;

    public Long _orderInBound;

    public Long _orderOutBound;

    public String _carOwner;

    /**
     * _flatCarType, _orderOnTrack, _loadPattern and _spottingStatus are byte-width both on the
     * wire and in the map parser, despite their Long type.
     */
    public Long _flatCarType;

    public Long _fullLength;

    public Long _tiersHigh;

    public Long _numPlatforms;

    public Long _num20sPerPlatform;

    public Boolean _carIsHighSided;

    public Long _floorHeight;

    public String _carCurrentPinSettings;

    public String _carFuturePinSettings;

    /**
     * Order matters here: elements are written and read positionally and passed to reportDiff as a
     * whole list.
     */
    public List<XpoCarPlatformInfoElement> _platformInfo;

    public Boolean _majorField;

    public Boolean _confirmedToHost;

    public Boolean _delivered;

    public Boolean _upperCarLocked;

    public Boolean _lowerCarLocked;

    public Boolean _idNeedsResolving;

    public Boolean _isInspected;

    public Boolean _isDamaged;

    public Long _validColumns;

    /**
     * Handled positionally in the same way as _platformInfo.
     */
    public List<XpoCarSlotArrayElement> _slotArray;

    public Long _created;

    public Long _lastDelivered;

    public Long _timesDelivered;

    public Long _orderOnTrack;

    public Long _weightLimit;

    public Boolean _directionFlipped;

    public Long _trackXCoord;

    public String _tofcConfig;

    public String _inTrainCusName1;

    public String _inTrainCusName2;

    public String _outTrainCusName1;

    public String _outTrainCusName2;

    public String _trainNotes;

    public Long _loadPattern;

    public String _carUser1;

    public String _carUser2;

    public String _carUser3;

    public Boolean _disconnectedAtLow;

    public Long _spottingStatus;

    public String _platTransferPoints;

    /**
     * Present in the binary payload only from minor version 2 onward; it is empty for older data.
     */
    public String _carTypeAlias;
    
    // Added in minor version 3
    public String _carDamageNotes;
    
    /**
     * This major number is stamped into every payload convertToXpsObject writes and into objects
     * built from maps.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1; 

    /**
     * Minor 3 is the layout that includes both _carTypeAlias and _carDamageNotes. New trailing
     * fields follow the pattern of the gated reads at the end of initFromXpsObject.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 3; 

    // Mapping of xpo attribute names to corresponding database columns.
    protected static final String COLUMN_NAME_CarId = "CarId";
    /**
     * Each column name is the field name without its underscore and with a capitalized first
     * letter. For example, _num20sPerPlatform maps to Num20sPerPlatform, the same label
     * reportDifferences uses.
     */
    protected static final String COLUMN_NAME_Slot = "Slot";
    protected static final String COLUMN_NAME_CarType = "CarType";
    protected static final String COLUMN_NAME_PlannedWeight = "PlannedWeight";
    protected static final String COLUMN_NAME_GrossWeight = "GrossWeight";
    protected static final String COLUMN_NAME_TareWeight = "TareWeight";
    protected static final String COLUMN_NAME_Track = "Track";
    protected static final String COLUMN_NAME_InTrain = "InTrain";
    protected static final String COLUMN_NAME_OutTrain = "OutTrain";
    protected static final String COLUMN_NAME_Origin = "Origin";
    protected static final String COLUMN_NAME_Destination = "Destination";
    protected static final String COLUMN_NAME_Discharge = "Discharge";
    protected static final String COLUMN_NAME_TagStatus = "TagStatus";
    protected static final String COLUMN_NAME_OrderInBound = "OrderInBound";
    protected static final String COLUMN_NAME_OrderOutBound = "OrderOutBound";
    protected static final String COLUMN_NAME_CarOwner = "CarOwner";
    protected static final String COLUMN_NAME_FlatCarType = "FlatCarType";
    protected static final String COLUMN_NAME_FullLength = "FullLength";
    protected static final String COLUMN_NAME_TiersHigh = "TiersHigh";
    protected static final String COLUMN_NAME_NumPlatforms = "NumPlatforms";
    protected static final String COLUMN_NAME_Num20sPerPlatform = "Num20sPerPlatform";
    protected static final String COLUMN_NAME_CarIsHighSided = "CarIsHighSided";
    protected static final String COLUMN_NAME_FloorHeight = "FloorHeight";
    protected static final String COLUMN_NAME_CarCurrentPinSettings = "CarCurrentPinSettings";
    protected static final String COLUMN_NAME_CarFuturePinSettings = "CarFuturePinSettings";
    protected static final String COLUMN_NAME_PlatformInfo = "PlatformInfo";
    protected static final String COLUMN_NAME_MajorField = "MajorField";
    protected static final String COLUMN_NAME_ConfirmedToHost = "ConfirmedToHost";
    protected static final String COLUMN_NAME_Delivered = "Delivered";
    protected static final String COLUMN_NAME_UpperCarLocked = "UpperCarLocked";
    protected static final String COLUMN_NAME_LowerCarLocked = "LowerCarLocked";
    protected static final String COLUMN_NAME_IdNeedsResolving = "IdNeedsResolving";
    protected static final String COLUMN_NAME_IsInspected = "IsInspected";
    protected static final String COLUMN_NAME_IsDamaged = "IsDamaged";
    protected static final String COLUMN_NAME_ValidColumns = "ValidColumns";
    protected static final String COLUMN_NAME_SlotArray = "SlotArray";
    protected static final String COLUMN_NAME_Created = "Created";
    protected static final String COLUMN_NAME_LastDelivered = "LastDelivered";
    protected static final String COLUMN_NAME_TimesDelivered = "TimesDelivered";
    protected static final String COLUMN_NAME_OrderOnTrack = "OrderOnTrack";
    protected static final String COLUMN_NAME_WeightLimit = "WeightLimit";
    protected static final String COLUMN_NAME_DirectionFlipped = "DirectionFlipped";
    protected static final String COLUMN_NAME_TrackXCoord = "TrackXCoord";
    protected static final String COLUMN_NAME_TofcConfig = "TofcConfig";
    protected static final String COLUMN_NAME_InTrainCusName1 = "InTrainCusName1";
    protected static final String COLUMN_NAME_InTrainCusName2 = "InTrainCusName2";
    protected static final String COLUMN_NAME_OutTrainCusName1 = "OutTrainCusName1";
    protected static final String COLUMN_NAME_OutTrainCusName2 = "OutTrainCusName2";
    protected static final String COLUMN_NAME_TrainNotes = "TrainNotes";
    protected static final String COLUMN_NAME_LoadPattern = "LoadPattern";
    protected static final String COLUMN_NAME_CarUser1 = "CarUser1";
    protected static final String COLUMN_NAME_CarUser2 = "CarUser2";
    protected static final String COLUMN_NAME_CarUser3 = "CarUser3";
    protected static final String COLUMN_NAME_DisconnectedAtLow = "DisconnectedAtLow";
    protected static final String COLUMN_NAME_SpottingStatus = "SpottingStatus";
    protected static final String COLUMN_NAME_PlatTransferPoints = "PlatTransferPoints";
    protected static final String COLUMN_NAME_CarTypeAlias = "CarTypeAlias";
    protected static final String COLUMN_NAME_CarDamageNotes = "CarDamageNotes";
}  // XpoCar
