package com.talbero.xpscache.sparcsio;

/**
 * Layout of the header at the start of a compiled yard file: the file version, the record count
 * of each table and the byte offset of the first table. The header carries no schema of its own,
 * so its layout is fixed here: one 4-byte integer per field, in this order.
 */
public class YardHeaderSchema extends Schema {

    public static final String[] FIELD_NAMES = {
        "FileVersion", "nYard", "nBlocks", "nColumnRecords", "nSections", "nDisabled", "nPoints",
        "nConversions", "nRailPlans", "nRailTracks", "nRailTrackSlots", "nBytesToFirstRecord",
        "nPreStageRecords", "nAdjacentBlocks", "nMonitorOrderRecords", "nTransferZoneAssociationRecords",
        "nLogicalBlockRecords", "nElevatedStacks"};

    public YardHeaderSchema() {
        super(0);
        _name = "YardHeader";
        for (String fieldName : FIELD_NAMES) {
            addSimpleLongInt(fieldName);
        }
    }
}
