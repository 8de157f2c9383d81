/*
 * Holds one tbdu unit record as public boxed fields and moves it between three forms: a flat
 * string map, a versioned binary XpsObject, and a field-by-field difference report against another
 * instance. convertToXpsObject writes a major and a minor schema version, then every field in a
 * fixed order. initFromXpsObject reads them back in that same order and skips the trailing fields
 * that are newer than the payload's minor version. initFromHashMap fills each field from a map key
 * named after the field, falling back to empty strings, false or zero. register adds a factory
 * under the numeric id 103 through registerXpoFactory, so an empty instance can be created by id
 * before it is filled.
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
 * Every field is public and boxed, so any of them stays null until one of the init methods sets
 * it. The binary write order, the binary read order, the map keys and the diff labels each list
 * the fields separately, and all four must be kept in step when a field is added.
 */
public class XpoTbdUnit extends AbstractXpsCacheObject {

    // Fields
    public String _tbduEquipID;
    public String _tbduCategory;
    public String _tbduFreightKind;
    public String _tbduVisitState;
    public String _tbduRestowType;
    public String _tbduClass;
    public String _tbduPickInstruction;
    public String _tbduSerialRanges;
    public String _tbduBillOfLadingNbr;
    public String _tbduBookingNbr;
    public String _tbduDamageSeverity;
    public Boolean _tbduRequiresPower;
    /**
     * The Double fields are written with writeDouble and parsed from the map with
     * Double.parseDouble. Map text such as "-18.5" is accepted, while an empty string throws
     * NumberFormatException.
     */
    public Double _tbduTemp1C;
    public Double _tbduGoodsAndCtrWtKg;
    public Boolean _tbduIsOog;
    /**
     * The five OOG fields are declared Long but travel as ints: they are written with writeInt,
     * read with readIntObject and parsed from the map with Integer.parseInt. A map value of
     * "3000000000" therefore fails with NumberFormatException, even though a Long could hold it.
     */
    public Long _tbduOogBackCm;
    public Long _tbduOogFrontCm;
    public Long _tbduOogLeftCm;
    public Long _tbduOogRightCm;
    public Long _tbduOogTopCm;
    public Boolean _tbduIsHazardous;
    public String _tbduImdgTypes;
    public String _tbduDrayStatus;
    public String _tbduRemarks;
    public String _tbduFlexString01;
    public String _tbduFlexString02;
    public String _tbduFlexString03;
    public String _tbduFlexString04;
    public Date _tbduFlexDate01;
    public Date _tbduFlexDate02;
    public Date _tbduFlexDate03;
    public Date _tbduFlexDate04;
    public String _tbduFacility;
    public String _tbduSpecialStow;
    public String _tbduEquipType;
    public String _tbduGradeID;
    public String _tbduCommodity;
    public String _tbduLineOperator;
    public String _tbduEqOperator;
    public String _tbduConsigneeBzu;
    public String _tbduIbCv;
    public String _tbduObCv;
    public String _tbduPOD1;
    public String _tbduPOD2;
    public String _tbduRoutingGroup;
    public String _tbduTruckingCompany;
    public String _tbduDepartureOrderItem;
    public String _tbduCondition;
    public Double _tbduMinSafeWeightKg;
    public String _tbduTruckLicense;
    public String _tbduTransId;
    public String _tbduPositionOnTruck;
    public String _tbduStowFactor;
    /**
     * Added in schema 1.3. Payloads below that minor version carry nothing for it, and
     * initFromXpsObject sets it to false.
     */
    public Boolean _tbduIsPendingDelete;
    public String _tbduYardPosition;
    /**
     * Only one byte is kept for this value, both in the binary form (writeByte/readByteObject) and
     * in the map parse (Byte.parseByte). Only values from -128 to 127 survive, and a map value of
     * "200" throws NumberFormatException.
     */
    public Long _tbduCarrierIncompatReason;
    public String _tbduBookingRelease;


    // version history
    // 1.2 added tbduStowFactor
    // 1.3 added tbduIsPendingDelete
    // 1.4 added tbduYardPosition
    // 1.6 added tbduCarrierIncompatReason
    // 1.7 added tbduBookingRelease
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written into every payload right after the major version. initFromXpsObject compares the
     * payload's minor version against 2, 3, 4, 6 and 7 to decide which trailing fields exist.
     * Adding a field means appending it to the end of both the write and the read sequences and
     * raising this number.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 7;

    // Column names
    protected static final String COLUMN_NAME_TbduEquipID = "TbduEquipID";
    /**
     * These labels are used only by reportDifferences to name each compared field. They differ
     * from the map keys read in initFromHashMap, which carry a leading underscore and a lowercase
     * first letter, for example "_tbduEquipID" versus "TbduEquipID".
     */
    protected static final String COLUMN_NAME_TbduCategory = "TbduCategory";
    protected static final String COLUMN_NAME_TbduFreightKind = "TbduFreightKind";
    protected static final String COLUMN_NAME_TbduVisitState = "TbduVisitState";
    protected static final String COLUMN_NAME_TbduRestowType = "TbduRestowType";
    protected static final String COLUMN_NAME_TbduClass = "TbduClass";
    protected static final String COLUMN_NAME_TbduPickInstruction = "TbduPickInstruction";
    protected static final String COLUMN_NAME_TbduSerialRanges = "TbduSerialRanges";
    protected static final String COLUMN_NAME_TbduBillOfLadingNbr = "TbduBillOfLadingNbr";
    protected static final String COLUMN_NAME_TbduBookingNbr = "TbduBookingNbr";
    protected static final String COLUMN_NAME_TbduDamageSeverity = "TbduDamageSeverity";
    protected static final String COLUMN_NAME_TbduRequiresPower = "TbduRequiresPower";
    protected static final String COLUMN_NAME_TbduTemp1C = "TbduTemp1C";
    protected static final String COLUMN_NAME_TbduGoodsAndCtrWtKg = "TbduGoodsAndCtrWtKg";
    protected static final String COLUMN_NAME_TbduIsOog = "TbduIsOog";
    protected static final String COLUMN_NAME_TbduOogBackCm = "TbduOogBackCm";
    protected static final String COLUMN_NAME_TbduOogFrontCm = "TbduOogFrontCm";
    protected static final String COLUMN_NAME_TbduOogLeftCm = "TbduOogLeftCm";
    protected static final String COLUMN_NAME_TbduOogRightCm = "TbduOogRightCm";
    protected static final String COLUMN_NAME_TbduOogTopCm = "TbduOogTopCm";
    protected static final String COLUMN_NAME_TbduIsHazardous = "TbduIsHazardous";
    protected static final String COLUMN_NAME_TbduImdgTypes = "TbduImdgTypes";
    protected static final String COLUMN_NAME_TbduDrayStatus = "TbduDrayStatus";
    protected static final String COLUMN_NAME_TbduRemarks = "TbduRemarks";
    protected static final String COLUMN_NAME_TbduFlexString01 = "TbduFlexString01";
    protected static final String COLUMN_NAME_TbduFlexString02 = "TbduFlexString02";
    protected static final String COLUMN_NAME_TbduFlexString03 = "TbduFlexString03";
    protected static final String COLUMN_NAME_TbduFlexString04 = "TbduFlexString04";
    protected static final String COLUMN_NAME_TbduFlexDate01 = "TbduFlexDate01";
    protected static final String COLUMN_NAME_TbduFlexDate02 = "TbduFlexDate02";
    protected static final String COLUMN_NAME_TbduFlexDate03 = "TbduFlexDate03";
    protected static final String COLUMN_NAME_TbduFlexDate04 = "TbduFlexDate04";
    protected static final String COLUMN_NAME_TbduFacility = "TbduFacility";
    protected static final String COLUMN_NAME_TbduSpecialStow = "TbduSpecialStow";
    protected static final String COLUMN_NAME_TbduEquipType = "TbduEquipType";
    protected static final String COLUMN_NAME_TbduGradeID = "TbduGradeID";
    protected static final String COLUMN_NAME_TbduCommodity = "TbduCommodity";
    protected static final String COLUMN_NAME_TbduLineOperator = "TbduLineOperator";
    protected static final String COLUMN_NAME_TbduEqOperator = "TbduEqOperator";
    protected static final String COLUMN_NAME_TbduConsigneeBzu = "TbduConsigneeBzu";
    protected static final String COLUMN_NAME_TbduIbCv = "TbduIbCv";
    protected static final String COLUMN_NAME_TbduObCv = "TbduObCv";
    protected static final String COLUMN_NAME_TbduPOD1 = "TbduPOD1";
    protected static final String COLUMN_NAME_TbduPOD2 = "TbduPOD2";
    protected static final String COLUMN_NAME_TbduRoutingGroup = "TbduRoutingGroup";
    protected static final String COLUMN_NAME_TbduTruckingCompany = "TbduTruckingCompany";
    protected static final String COLUMN_NAME_TbduDepartureOrderItem = "TbduDepartureOrderItem";
    protected static final String COLUMN_NAME_TbduCondition = "TbduCondition";
    protected static final String COLUMN_NAME_TbduMinSafeWeightKg = "TbduMinSafeWeightKg";
    protected static final String COLUMN_NAME_TbduTruckLicense = "TbduTruckLicense";
    protected static final String COLUMN_NAME_TbduTransId = "TbduTransId";
    protected static final String COLUMN_NAME_TbduPositionOnTruck = "TbduPositionOnTruck";
    protected static final String COLUMN_NAME_TbduStowFactor = "TbduStowFactor";
    protected static final String COLUMN_NAME_TbduIsPendingDelete = "TbduIsPendingDelete";
    protected static final String COLUMN_NAME_TbduYardPosition = "TbduYardPosition";
    protected static final String COLUMN_NAME_TbduCarrierIncompatReason = "TbduCarrierIncompatReason";
    protected static final String COLUMN_NAME_TbduBookingRelease = "TbduBookingRelease";
    
                

    // Factory registration
    public static void register() {
        // Registers under id 103. The factory returns a blank instance whose fields are all null
        // until initFromXpsObject or initFromHashMap runs on it.
        registerXpoFactory(103, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoTbdUnit();
            }
        });
    }


    // Constructors
    public XpoTbdUnit() {
    }

    /**
     * Decodes the whole binary payload at construction, whereas the no-argument constructor above
     * leaves every field null.
     */
    public XpoTbdUnit(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }


    // AbstractXpsCacheObject overrides
    @Override
    public XpsObject convertToXpsObject() {
        // A null _tableId is sent as -1 rather than causing a failure. _objectVersion below is
        // unboxed with no such check, so it must be set before this method is called, as
        // initFromHashMap does.
        int tableId = -1;
        if (_tableId != null) {
            tableId = _tableId.intValue();
        }
        // The metadata takes _gkey, _pkey, the resolved table id and the object version from this
        // object. The originator and the three strings are fixed values here, not copied from any
        // field.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN,
        		"",
        		"",
        		_gkey,
                tableId,
                _pkey,
                "",
                _objectVersion.intValue());
        // After the two schema shorts, the body follows field declaration order up to
        // _tbduPositionOnTruck. Then come the fields in the order that their minor versions added
        // them.
        XpsObject retObj = new XpsObject(metaData, 10);
        // Major and then minor come first. initFromXpsObject hands the same reader to
        // initFromXpsObjectMetadata before reading any field, and its version checks use
        // _schemaMinorVersion after that call returns.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Each write must pair with a read of the same kind at the same position in
        // initFromXpsObject. Swapping two lines, or changing a writeString to another kind, shifts
        // every later field in the stream.
        retObj.writeString(_tbduEquipID);
        retObj.writeString(_tbduCategory);
        retObj.writeString(_tbduFreightKind);
        retObj.writeString(_tbduVisitState);
        retObj.writeString(_tbduRestowType);
        retObj.writeString(_tbduClass);
        retObj.writeString(_tbduPickInstruction);
        retObj.writeString(_tbduSerialRanges);
        retObj.writeString(_tbduBillOfLadingNbr);
        retObj.writeString(_tbduBookingNbr);
        retObj.writeString(_tbduDamageSeverity);
        // Boolean and Double fields are passed boxed, matching the readBooleanObject and
        // readDoubleObject calls on the read side.
        retObj.writeBoolean(_tbduRequiresPower);
        retObj.writeDouble(_tbduTemp1C);
        retObj.writeDouble(_tbduGoodsAndCtrWtKg);
        retObj.writeBoolean(_tbduIsOog);
        // The Long OOG values go out through writeInt, so the stored width is an int, and the read
        // side uses readIntObject for these five.
        retObj.writeInt(_tbduOogBackCm);
        retObj.writeInt(_tbduOogFrontCm);
        retObj.writeInt(_tbduOogLeftCm);
        retObj.writeInt(_tbduOogRightCm);
        retObj.writeInt(_tbduOogTopCm);
        retObj.writeBoolean(_tbduIsHazardous);
        retObj.writeString(_tbduImdgTypes);
        retObj.writeString(_tbduDrayStatus);
        retObj.writeString(_tbduRemarks);
        retObj.writeString(_tbduFlexString01);
        retObj.writeString(_tbduFlexString02);
        retObj.writeString(_tbduFlexString03);
        retObj.writeString(_tbduFlexString04);
        // The four flex dates are stored with writeUTC and come back through readUTC at the same
        // four positions.
        retObj.writeUTC(_tbduFlexDate01);
        retObj.writeUTC(_tbduFlexDate02);
        retObj.writeUTC(_tbduFlexDate03);
        retObj.writeUTC(_tbduFlexDate04);
        retObj.writeString(_tbduFacility);
        retObj.writeString(_tbduSpecialStow);
        retObj.writeString(_tbduEquipType);
        retObj.writeString(_tbduGradeID);
        retObj.writeString(_tbduCommodity);
        retObj.writeString(_tbduLineOperator);
        retObj.writeString(_tbduEqOperator);
        retObj.writeString(_tbduConsigneeBzu);
        retObj.writeString(_tbduIbCv);
        retObj.writeString(_tbduObCv);
        retObj.writeString(_tbduPOD1);
        retObj.writeString(_tbduPOD2);
        retObj.writeString(_tbduRoutingGroup);
        retObj.writeString(_tbduTruckingCompany);
        retObj.writeString(_tbduDepartureOrderItem);
        retObj.writeString(_tbduCondition);
        retObj.writeDouble(_tbduMinSafeWeightKg);
        retObj.writeString(_tbduTruckLicense);
        retObj.writeString(_tbduTransId);
        retObj.writeString(_tbduPositionOnTruck);
        // From here on, each write belongs to a later minor version, in order: 1.2, 1.3, 1.4, 1.6
        // and 1.7. No field exists for 1.5.
        retObj.writeString(_tbduStowFactor);
        retObj.writeBoolean(_tbduIsPendingDelete);
        retObj.writeString(_tbduYardPosition);
        // Only a byte is written for this Long, the same width that Byte.parseByte enforces in
        // initFromHashMap.
        retObj.writeByte(_tbduCarrierIncompatReason);
        retObj.writeString(_tbduBookingRelease);
        
        return retObj;
    }

    /**
     * Builds the object from a flat string map whose keys are the field names with their leading
     * underscore. The four header keys are required: a missing one hands null to Long.parseLong,
     * which throws NumberFormatException before any field is touched. Every other key is optional.
     * Each field is first given a default and is overwritten only when its key is present. The
     * schema versions are set to this class's current 1.7 whatever the map's source, so a later
     * convertToXpsObject writes a full current payload.
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
        _schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
        // Each field present since 1.0 gets its default first, so a key absent from the map never
        // leaves a value from an earlier call on the same instance. Fields added in later versions
        // get their defaults next to their lookups further down.
        String emptyString = "";
        _tbduEquipID = emptyString;
        _tbduCategory = emptyString;
        _tbduFreightKind = emptyString;
        _tbduVisitState = emptyString;
        _tbduRestowType = emptyString;
        _tbduClass = emptyString;
        _tbduPickInstruction = emptyString;
        _tbduSerialRanges = emptyString;
        _tbduBillOfLadingNbr = emptyString;
        _tbduBookingNbr = emptyString;
        _tbduDamageSeverity = emptyString;
        _tbduRequiresPower = false;
        _tbduTemp1C = 0.0;
        _tbduGoodsAndCtrWtKg = 0.0;
        _tbduIsOog = false;
        _tbduOogBackCm = 0L;
        _tbduOogFrontCm = 0L;
        _tbduOogLeftCm = 0L;
        _tbduOogRightCm = 0L;
        _tbduOogTopCm = 0L;
        _tbduIsHazardous = false;
        _tbduImdgTypes = emptyString;
        _tbduDrayStatus = emptyString;
        _tbduRemarks = emptyString;
        _tbduFlexString01 = emptyString;
        _tbduFlexString02 = emptyString;
        _tbduFlexString03 = emptyString;
        _tbduFlexString04 = emptyString;
        // The flex dates default to whatever BentoInstant.parseStringToDate returns for null. It
        // is the same call used below when a date key is present.
        _tbduFlexDate01 = BentoInstant.parseStringToDate(null);
        _tbduFlexDate02 = BentoInstant.parseStringToDate(null);
        _tbduFlexDate03 = BentoInstant.parseStringToDate(null);
        _tbduFlexDate04 = BentoInstant.parseStringToDate(null);
        _tbduFacility = emptyString;
        _tbduSpecialStow = emptyString;
        _tbduEquipType = emptyString;
        _tbduGradeID = emptyString;
        _tbduCommodity = emptyString;
        _tbduLineOperator = emptyString;
        _tbduEqOperator = emptyString;
        _tbduConsigneeBzu = emptyString;
        _tbduIbCv = emptyString;
        _tbduObCv = emptyString;
        _tbduPOD1 = emptyString;
        _tbduPOD2 = emptyString;
        _tbduRoutingGroup = emptyString;
        _tbduTruckingCompany = emptyString;
        _tbduDepartureOrderItem = emptyString;
        _tbduCondition = emptyString;
        _tbduMinSafeWeightKg = 0.0;
        _tbduTruckLicense = emptyString;
        _tbduTransId = emptyString;
        _tbduPositionOnTruck = emptyString;
  

        // A present key wins even when its text is empty. For string fields an empty string
        // replaces the default, but for the numeric fields below an empty value throws
        // NumberFormatException from the parse call.
        String value = inMap.get("_tbduEquipID");
        if (value != null ) {
            _tbduEquipID = value;
        }
        value = inMap.get("_tbduCategory");
        if (value != null ) {
            _tbduCategory = value;
        }
        value = inMap.get("_tbduFreightKind");
        if (value != null ) {
            _tbduFreightKind = value;
        }
        value = inMap.get("_tbduVisitState");
        if (value != null ) {
            _tbduVisitState = value;
        }
        value = inMap.get("_tbduRestowType");
        if (value != null ) {
            _tbduRestowType = value;
        }
        value = inMap.get("_tbduClass");
        if (value != null ) {
            _tbduClass = value;
        }
        value = inMap.get("_tbduPickInstruction");
        if (value != null ) {
            _tbduPickInstruction = value;
        }
        value = inMap.get("_tbduSerialRanges");
        if (value != null ) {
            _tbduSerialRanges = value;
        }
        value = inMap.get("_tbduBillOfLadingNbr");
        if (value != null ) {
            _tbduBillOfLadingNbr = value;
        }
        value = inMap.get("_tbduBookingNbr");
        if (value != null ) {
            _tbduBookingNbr = value;
        }
        value = inMap.get("_tbduDamageSeverity");
        if (value != null ) {
            _tbduDamageSeverity = value;
        }
        value = inMap.get("_tbduRequiresPower");
        if (value != null ) {
            // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
            // such as "yes" or "1", gives false rather than an error.
            _tbduRequiresPower = Boolean.parseBoolean(value);
        }
        value = inMap.get("_tbduTemp1C");
        if (value != null ) {
            _tbduTemp1C = Double.parseDouble(value);
        }
        value = inMap.get("_tbduGoodsAndCtrWtKg");
        if (value != null ) {
            _tbduGoodsAndCtrWtKg = Double.parseDouble(value);
        }
        value = inMap.get("_tbduIsOog");
        if (value != null ) {
            _tbduIsOog = Boolean.parseBoolean(value);
        }
        value = inMap.get("_tbduOogBackCm");
        if (value != null ) {
            // The text is parsed as an int and widened, so "150" becomes 150L. Text with a decimal
            // point, such as "150.0", throws NumberFormatException.
            _tbduOogBackCm = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tbduOogFrontCm");
        if (value != null ) {
            _tbduOogFrontCm = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tbduOogLeftCm");
        if (value != null ) {
            _tbduOogLeftCm = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tbduOogRightCm");
        if (value != null ) {
            _tbduOogRightCm = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tbduOogTopCm");
        if (value != null ) {
            _tbduOogTopCm = (long) Integer.parseInt(value);
        }
        value = inMap.get("_tbduIsHazardous");
        if (value != null ) {
            _tbduIsHazardous = Boolean.parseBoolean(value);
        }
        value = inMap.get("_tbduImdgTypes");
        if (value != null ) {
            _tbduImdgTypes = value;
        }
        value = inMap.get("_tbduDrayStatus");
        if (value != null ) {
            _tbduDrayStatus = value;
        }
        value = inMap.get("_tbduRemarks");
        if (value != null ) {
            _tbduRemarks = value;
        }
        value = inMap.get("_tbduFlexString01");
        if (value != null ) {
            _tbduFlexString01 = value;
        }
        value = inMap.get("_tbduFlexString02");
        if (value != null ) {
            _tbduFlexString02 = value;
        }
        value = inMap.get("_tbduFlexString03");
        if (value != null ) {
            _tbduFlexString03 = value;
        }
        value = inMap.get("_tbduFlexString04");
        if (value != null ) {
            _tbduFlexString04 = value;
        }
        value = inMap.get("_tbduFlexDate01");
        if (value != null ) {
            _tbduFlexDate01 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_tbduFlexDate02");
        if (value != null ) {
            _tbduFlexDate02 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_tbduFlexDate03");
        if (value != null ) {
            _tbduFlexDate03 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_tbduFlexDate04");
        if (value != null ) {
            _tbduFlexDate04 = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_tbduFacility");
        if (value != null ) {
            _tbduFacility = value;
        }
        value = inMap.get("_tbduSpecialStow");
        if (value != null ) {
            _tbduSpecialStow = value;
        }
        value = inMap.get("_tbduEquipType");
        if (value != null ) {
            _tbduEquipType = value;
        }
        value = inMap.get("_tbduGradeID");
        if (value != null ) {
            _tbduGradeID = value;
        }
        value = inMap.get("_tbduCommodity");
        if (value != null ) {
            _tbduCommodity = value;
        }
        value = inMap.get("_tbduLineOperator");
        if (value != null ) {
            _tbduLineOperator = value;
        }
        value = inMap.get("_tbduEqOperator");
        if (value != null ) {
            _tbduEqOperator = value;
        }
        value = inMap.get("_tbduConsigneeBzu");
        if (value != null ) {
            _tbduConsigneeBzu = value;
        }
        value = inMap.get("_tbduIbCv");
        if (value != null ) {
            _tbduIbCv = value;
        }
        value = inMap.get("_tbduObCv");
        if (value != null ) {
            _tbduObCv = value;
        }
        value = inMap.get("_tbduPOD1");
        if (value != null ) {
            _tbduPOD1 = value;
        }
        value = inMap.get("_tbduPOD2");
        if (value != null ) {
            _tbduPOD2 = value;
        }
        value = inMap.get("_tbduRoutingGroup");
        if (value != null ) {
            _tbduRoutingGroup = value;
        }
        value = inMap.get("_tbduTruckingCompany");
        if (value != null ) {
            _tbduTruckingCompany = value;
        }
        value = inMap.get("_tbduDepartureOrderItem");
        if (value != null ) {
            _tbduDepartureOrderItem = value;
        }
        value = inMap.get("_tbduCondition");
        if (value != null ) {
            _tbduCondition = value;
        }
        value = inMap.get("_tbduMinSafeWeightKg");
        if (value != null ) {
            _tbduMinSafeWeightKg = Double.parseDouble(value);
        }
        value = inMap.get("_tbduTruckLicense");
        if (value != null ) {
            _tbduTruckLicense = value;
        }
        value = inMap.get("_tbduTransId");
        if (value != null ) {
            _tbduTransId = value;
        }
        value = inMap.get("_tbduPositionOnTruck");
        if (value != null ) {
            _tbduPositionOnTruck = value;
        }
        // version 1.2
        _tbduStowFactor = emptyString;
        // Each later-version field is defaulted just before its lookup, so a map written for an
        // older schema that lacks this key still yields a complete object.
        value = inMap.get("_tbduStowFactor");
        if (value != null ) {
            _tbduStowFactor = value;
        }
        // version 1.3
        _tbduIsPendingDelete = false;
        value = inMap.get("_tbduIsPendingDelete");
        if (value != null) {
        	_tbduIsPendingDelete = Boolean.parseBoolean(value);
        }
        // version 1.4
        _tbduYardPosition = emptyString;
        value = inMap.get("_tbduYardPosition");
        if (value != null ) {
            _tbduYardPosition = value;
        }        
        // version 1.5 skipped
        // version 1.6
        _tbduCarrierIncompatReason = 0L;
        value = inMap.get("_tbduCarrierIncompatReason");
        if (value != null) {
            // Example: "5" gives 5L and "-3" gives -3L, while "128" is outside the byte range and
            // throws NumberFormatException.
            _tbduCarrierIncompatReason = (long) Byte.parseByte(value);
        }
        // version 1.7
        _tbduBookingRelease = emptyString;
        value = inMap.get("_tbduBookingRelease");
        if (value != null) {
            _tbduBookingRelease = value;
        }
    }

    /**
     * Decodes a binary payload produced by convertToXpsObject. The reader advances on each call,
     * so fields must be read strictly in the order they were written; one read too many or too few
     * misaligns everything after it. The block up to _tbduPositionOnTruck is read unconditionally,
     * so a payload must carry at least those fields. Each trailing field is read only when the
     * payload's minor version is high enough. Otherwise it gets the same default that
     * initFromHashMap uses.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The metadata call receives the class name and the versions this class writes. It must
        // run before any field read because it shares the reader, and the version branches below
        // test _schemaMinorVersion after it returns.
        super.initFromXpsObjectMetadata("XpoTbdUnit", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        
        // Unlike initFromHashMap, these fields take whatever the reader returns; empty strings or
        // zeros are never substituted.
        _tbduEquipID = reader.readString();
        _tbduCategory = reader.readString();
        _tbduFreightKind = reader.readString();
        _tbduVisitState = reader.readString();
        _tbduRestowType = reader.readString();
        _tbduClass = reader.readString();
        _tbduPickInstruction = reader.readString();
        _tbduSerialRanges = reader.readString();
        _tbduBillOfLadingNbr = reader.readString();
        _tbduBookingNbr = reader.readString();
        _tbduDamageSeverity = reader.readString();
        _tbduRequiresPower = reader.readBooleanObject();
        _tbduTemp1C = reader.readDoubleObject();
        _tbduGoodsAndCtrWtKg = reader.readDoubleObject();
        _tbduIsOog = reader.readBooleanObject();
        // readIntObject pairs with the writeInt used for these five OOG values.
        _tbduOogBackCm = reader.readIntObject();
        _tbduOogFrontCm = reader.readIntObject();
        _tbduOogLeftCm = reader.readIntObject();
        _tbduOogRightCm = reader.readIntObject();
        _tbduOogTopCm = reader.readIntObject();
        _tbduIsHazardous = reader.readBooleanObject();
        _tbduImdgTypes = reader.readString();
        _tbduDrayStatus = reader.readString();
        _tbduRemarks = reader.readString();
        _tbduFlexString01 = reader.readString();
        _tbduFlexString02 = reader.readString();
        _tbduFlexString03 = reader.readString();
        _tbduFlexString04 = reader.readString();
        _tbduFlexDate01 = reader.readUTC();
        _tbduFlexDate02 = reader.readUTC();
        _tbduFlexDate03 = reader.readUTC();
        _tbduFlexDate04 = reader.readUTC();
        _tbduFacility = reader.readString();
        _tbduSpecialStow = reader.readString();
        _tbduEquipType = reader.readString();
        _tbduGradeID = reader.readString();
        _tbduCommodity = reader.readString();
        _tbduLineOperator = reader.readString();
        _tbduEqOperator = reader.readString();
        _tbduConsigneeBzu = reader.readString();
        _tbduIbCv = reader.readString();
        _tbduObCv = reader.readString();
        _tbduPOD1 = reader.readString();
        _tbduPOD2 = reader.readString();
        _tbduRoutingGroup = reader.readString();
        _tbduTruckingCompany = reader.readString();
        _tbduDepartureOrderItem = reader.readString();
        _tbduCondition = reader.readString();
        _tbduMinSafeWeightKg = reader.readDoubleObject();
        _tbduTruckLicense = reader.readString();
        _tbduTransId = reader.readString();
        _tbduPositionOnTruck = reader.readString();
        // version 1.2 
        if (_schemaMinorVersion < 2) {
        	// Example: a 1.1 payload ends after _tbduPositionOnTruck, so nothing more is read and
        	// all five trailing fields take defaults. A 1.4 payload reads stow factor, pending
        	// delete and yard position, then sets carrier reason to 0 and booking release to an
        	// empty string.
        	_tbduStowFactor = "";
        } else {
        	_tbduStowFactor = reader.readString();
        }
        // version 1.3 
        if (_schemaMinorVersion < 3) {
        	_tbduIsPendingDelete = false;
        } else {
        	_tbduIsPendingDelete = reader.readBooleanObject();
        }
        // version 1.4
        if (_schemaMinorVersion < 4) {
            _tbduYardPosition = "";
        } else {
            _tbduYardPosition = reader.readString();
        }
        // version 1.5 skipped
        if(_schemaMinorVersion < 5) {
        }
        // version 1.6
        if (_schemaMinorVersion < 6) {
            // Minor version 5 added no field, so a 1.5 payload is handled like 1.4 and this
            // default applies.
            _tbduCarrierIncompatReason = 0L;
        }
        else {
            // Read as a byte object, pairing with writeByte in convertToXpsObject.
            _tbduCarrierIncompatReason = reader.readByteObject();
        }
        // version 1.7
        if (_schemaMinorVersion < 7) {
            _tbduBookingRelease = "";
        }
        else {
            _tbduBookingRelease = reader.readString();
        }
    }

	/**
	 * Compares this object with another, header first and then each field. Each result goes
	 * through reportDiff into inDiffReport or inMatches, and the method returns true when the
	 * header or any field differs.
	 */
	@Override
	public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther,
			@NotNull List<List<String>> inDiffReport,
			@NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
		
        // The header comparison runs first and seeds the result, so a header mismatch alone makes
        // the method return true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast requires the other object to be an XpoTbdUnit; any other subclass throws
        // ClassCastException here.
        XpoTbdUnit other = (XpoTbdUnit)inOther;
		
	    // reportDiff sits before "|| isDifferent" so it is always evaluated. With the operands
	    // reversed, Java's short-circuit would skip every later field once one difference was
	    // found, and those fields would be missing from both reports.
	    isDifferent = reportDiff(COLUMN_NAME_TbduEquipID, this._tbduEquipID, other._tbduEquipID, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduCategory, this._tbduCategory, other._tbduCategory, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFreightKind, this._tbduFreightKind, other._tbduFreightKind, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduVisitState, this._tbduVisitState, other._tbduVisitState, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduRestowType, this._tbduRestowType, other._tbduRestowType, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduClass, this._tbduClass, other._tbduClass, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduPickInstruction, this._tbduPickInstruction, other._tbduPickInstruction, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduSerialRanges, this._tbduSerialRanges, other._tbduSerialRanges, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduBillOfLadingNbr, this._tbduBillOfLadingNbr, other._tbduBillOfLadingNbr, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduBookingNbr, this._tbduBookingNbr, other._tbduBookingNbr, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduDamageSeverity, this._tbduDamageSeverity, other._tbduDamageSeverity, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduRequiresPower, this._tbduRequiresPower, other._tbduRequiresPower, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduTemp1C, this._tbduTemp1C, other._tbduTemp1C, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduGoodsAndCtrWtKg, this._tbduGoodsAndCtrWtKg, other._tbduGoodsAndCtrWtKg, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduIsOog, this._tbduIsOog, other._tbduIsOog, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduOogBackCm, this._tbduOogBackCm, other._tbduOogBackCm, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduOogFrontCm, this._tbduOogFrontCm, other._tbduOogFrontCm, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduOogLeftCm, this._tbduOogLeftCm, other._tbduOogLeftCm, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduOogRightCm, this._tbduOogRightCm, other._tbduOogRightCm, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduOogTopCm, this._tbduOogTopCm, other._tbduOogTopCm, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduIsHazardous, this._tbduIsHazardous, other._tbduIsHazardous, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduImdgTypes, this._tbduImdgTypes, other._tbduImdgTypes, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduDrayStatus, this._tbduDrayStatus, other._tbduDrayStatus, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduRemarks, this._tbduRemarks, other._tbduRemarks, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexString01, this._tbduFlexString01, other._tbduFlexString01, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexString02, this._tbduFlexString02, other._tbduFlexString02, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexString03, this._tbduFlexString03, other._tbduFlexString03, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexString04, this._tbduFlexString04, other._tbduFlexString04, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexDate01, this._tbduFlexDate01, other._tbduFlexDate01, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexDate02, this._tbduFlexDate02, other._tbduFlexDate02, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexDate03, this._tbduFlexDate03, other._tbduFlexDate03, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFlexDate04, this._tbduFlexDate04, other._tbduFlexDate04, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduFacility, this._tbduFacility, other._tbduFacility, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduSpecialStow, this._tbduSpecialStow, other._tbduSpecialStow, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduEquipType, this._tbduEquipType, other._tbduEquipType, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduGradeID, this._tbduGradeID, other._tbduGradeID, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduCommodity, this._tbduCommodity, other._tbduCommodity, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduLineOperator, this._tbduLineOperator, other._tbduLineOperator, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduEqOperator, this._tbduEqOperator, other._tbduEqOperator, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduConsigneeBzu, this._tbduConsigneeBzu, other._tbduConsigneeBzu, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduIbCv, this._tbduIbCv, other._tbduIbCv, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduObCv, this._tbduObCv, other._tbduObCv, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduPOD1, this._tbduPOD1, other._tbduPOD1, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduPOD2, this._tbduPOD2, other._tbduPOD2, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduRoutingGroup, this._tbduRoutingGroup, other._tbduRoutingGroup, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduTruckingCompany, this._tbduTruckingCompany, other._tbduTruckingCompany, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduDepartureOrderItem, this._tbduDepartureOrderItem, other._tbduDepartureOrderItem, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduCondition, this._tbduCondition, other._tbduCondition, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduMinSafeWeightKg, this._tbduMinSafeWeightKg, other._tbduMinSafeWeightKg, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduTruckLicense, this._tbduTruckLicense, other._tbduTruckLicense, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduTransId, this._tbduTransId, other._tbduTransId, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduPositionOnTruck, this._tbduPositionOnTruck, other._tbduPositionOnTruck, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduStowFactor, this._tbduStowFactor, other._tbduStowFactor, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduIsPendingDelete, this._tbduIsPendingDelete, other._tbduIsPendingDelete, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduYardPosition, this._tbduYardPosition, other._tbduYardPosition, inDiffReport, inMatches) || isDifferent;
	    // Example of the accumulation: if only this field differs, every earlier line leaves
	    // isDifferent false and this line turns it true. The final line still runs and records its
	    // own comparison.
	    isDifferent = reportDiff(COLUMN_NAME_TbduCarrierIncompatReason, this._tbduCarrierIncompatReason, other._tbduCarrierIncompatReason, inDiffReport, inMatches) || isDifferent;
	    isDifferent = reportDiff(COLUMN_NAME_TbduBookingRelease, this._tbduBookingRelease, other._tbduBookingRelease, inDiffReport, inMatches) || isDifferent;


		// The entity name is added to the report only when something differed, and its own result
		// does not change the return value.
		if (isDifferent) {
	        reportDiff("entityName", this._entityName, inOther._entityName, inDiffReport, inMatches);
		}

		return isDifferent;
	}	
}
