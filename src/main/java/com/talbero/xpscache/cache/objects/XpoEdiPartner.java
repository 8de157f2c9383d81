/*
 * Keeps one EDI partner record in the cache as six string columns and moves it between the binary
 * XpsObject form, a string map, and a difference report. A factory registered under id 17 creates
 * blank instances, which are then filled by initFromXpsObject or initFromHashMap.
 * convertToXpsObject writes two schema-version shorts and then the six strings in a fixed order,
 * and initFromXpsObject reads them back in that same order. reportDifferences compares the header
 * and then every column against another XpoEdiPartner.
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

public class XpoEdiPartner extends AbstractXpsCacheObject
{

    /**
     * All six columns are plain strings and are written and read with the string calls only.
     */
    public String _partnerReference;
    public String _senderId;
    public String _receiverId;
    public String _agreementId;
    public String _consignee;
    public String _consignor;

    /**
     * Written as the leading shorts of the binary form and passed to the base class when reading.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;


    /**
     * Used only as row labels in reportDifferences; the map keys use the underscored field names
     * instead.
     */
    protected static final String COLUMN_NAME_PartnerReference = "PartnerReference";
    protected static final String COLUMN_NAME_SenderId = "SenderId";
    protected static final String COLUMN_NAME_ReceiverId = "ReceiverId";
    protected static final String COLUMN_NAME_AgreementId = "AgreementId";
    protected static final String COLUMN_NAME_Consignee = "Consignee";
    protected static final String COLUMN_NAME_Consignor = "Consignor";



    // ---------------------------------------------------------------------
    /**
     * Registers the factory for this entity type (id 17).
     */
    public static void register() {
        // Binds id 17 to a factory that returns an empty instance, which an init method must fill
        // afterwards.
        registerXpoFactory(17, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoEdiPartner();
            }
        });
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     */
    public XpoEdiPartner()
    {
        super();
    }


    // ---------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inObj Object to initialize this object from.
     */
    public XpoEdiPartner(@NotNull XpsObject inObj)
    {
        super();
        // The fields are read from the binary form straight away.
        initFromXpsObject(inObj);
    }


    // ---------------------------------------------------------------------
    /**
     * Convert an XpoEdiPartner to XpsObject.
     */
    @Override
    public XpsObject convertToXpsObject()
    {
        int tableId = -1;
        if (_tableId != null) {
            // The full table id is kept as an int. A null table id is sent as -1.
            tableId = _tableId.intValue();
        }
        // _objectVersion must be non-null here, since intValue on a null Long throws a
        // NullPointerException.
        XpsObjectMetadata metaData = new XpsObjectMetadata(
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
        // The strings after these two shorts must keep the same order as the reads in
        // initFromXpsObject, because the reader consumes the stream in sequence.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        retObj.writeString(_partnerReference);
        retObj.writeString(_senderId);
        retObj.writeString(_receiverId);
        retObj.writeString(_agreementId);
        retObj.writeString(_consignee);
        retObj.writeString(_consignor);

        return retObj;
    }



    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inMap Map to initialize this object from.
     * @param inArrayMap Map to initialize arrays from.
     */
    @Override
    public final void initFromHashMap(
            @NotNull Map<String, String> inMap,
            @NotNull Map<String, ArrayList<String>> inArrayMap) {

        // The four header keys must be present and numeric; a missing key reaches Long.parseLong
        // as null and throws NumberFormatException.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));
		_schemaMajorVersion = ENTITY_SCHEMA_MAJOR_VERSION;
		_schemaMinorVersion = ENTITY_SCHEMA_MINOR_VERSION;
		// Each column is reset to an empty string first, so keys missing from the map never leave
		// stale values behind.
		_partnerReference = "";
		_senderId = "";
		_receiverId = "";
		_agreementId = "";
		_consignee = "";
		_consignor = "";


        // A present key, even an empty one, replaces the default; only an absent key keeps it.
        String value = inMap.get("_partnerReference");
        if (value != null) {
            _partnerReference = value;
        }

        value = inMap.get("_senderId");
        if (value != null) {
            _senderId = value;
        }

        value = inMap.get("_receiverId");
        if (value != null) {
            _receiverId = value;
        }

        value = inMap.get("_agreementId");
        if (value != null) {
            _agreementId = value;
        }

        value = inMap.get("_consignee");
        if (value != null) {
            _consignee = value;
        }

        value = inMap.get("_consignor");
        if (value != null) {
            _consignor = value;
        }

    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inObj Object to initialize this object from.
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();

        // The base call gets the reader first, and the six string reads then follow in the same
        // order they were written.
        super.initFromXpsObjectMetadata("XpoEdiPartner", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);
        _partnerReference = reader.readString();
        _senderId = reader.readString();
        _receiverId = reader.readString();
        _agreementId = reader.readString();
        _consignee = reader.readString();
        _consignor = reader.readString();
    }


    // ---------------------------------------------------------------------
    /**
     * Override.
     *
     * @param inOther Object to compare with this one.
     */
    @Override
    public boolean reportDifferences(
            @NotNull AbstractXpsCacheObject inOther,
            @NotNull List<List<String>> inDiffReport,
            @NotNull List<String> inMatches,
            boolean inAllowCustomDifferences
            ) {

        // The header comparison result starts the flag that each column check extends.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // Throws ClassCastException if inOther is not an XpoEdiPartner.
        XpoEdiPartner other = (XpoEdiPartner) inOther;
        // reportDiff comes before the ||, so every column is compared and reported even after an
        // earlier one has differed.
        isDifferent = reportDiff(COLUMN_NAME_PartnerReference, _partnerReference, other._partnerReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SenderId, _senderId, other._senderId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ReceiverId, _receiverId, other._receiverId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AgreementId, _agreementId, other._agreementId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Consignee, _consignee, other._consignee, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Consignor, _consignor, other._consignor, inDiffReport, inMatches) || isDifferent;

        // The entity name is added to the report only when something differed, and it does not
        // affect the result.
        if (isDifferent) {
            // if there is a difference, report the entity name, for easy reference in the report.
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;

    }
}
