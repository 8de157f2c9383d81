package com.talbero.xpscache.yardmodel;

import com.talbero.xpscache.sparcsio.Schema;
import com.talbero.xpscache.sparcsio.SparcsBitMap;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.YardHeaderSchema;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Writes src/main/resources/yards/sample.yard through the project's Schema and SparcsEntity
 * writers: the header, then each table as its schema followed by its records, in the order
 * XpsYardModelReader reads them. Run once: java ...SampleYardWriter src/main/resources/yards/sample.yard
 * A second yard, for tests, names A1's bins with a '.' and the tier after the column.
 * With a second argument ("other") it writes the other yard: the same layout under another yard code
 * and other block codes.
 */
public final class SampleYardWriter {

    private static final String[] STR = {"str"};
    private static final String[] OTHER_YARD_NAMES = {"SMPL", "OTHR", "Sample Yard", "Other Yard", "A1", "C1", "R1", "S1",
            "R2", "S2", "W1", "X1", "L1", "M1", "Z1", "Y1", "RT", "RU", "BL", "BM"};
    private final ByteArrayOutputStream _tables = new ByteArrayOutputStream();
    private final boolean _tierInBinName;
    /** Whether the transfer zone association table is written with no records and a count of 0. */
    private boolean _noTransferZones;
    /** Name, replacement pairs: a text value starting with a name starts with its replacement instead. */
    private final String[] _names;

    private SampleYardWriter(boolean inTierInBinName, String... inNames) {
        _tierInBinName = inTierInBinName;
        _names = inNames;
    }

    public static void main(String[] inArgs) throws IOException {
        FileUtils.writeByteArrayToFile(new File(inArgs[0]), inArgs.length > 1 ? writeOtherYard() : yard(false));
    }

    public static byte[] yard(boolean inTierInBinName) throws IOException {
        return new SampleYardWriter(inTierInBinName).write();
    }

    /** The compiled file of the other yard, OTHR, with blocks C1, S1, S2, X1, M1, Y1, RU and BM. */
    public static byte[] writeOtherYard() throws IOException {
        return new SampleYardWriter(false, OTHER_YARD_NAMES).write();
    }

    /** The sample yard with an empty transfer zone association table: its schema, no records and a count of 0. */
    public static byte[] yardWithoutTransferZones() throws IOException {
        SampleYardWriter writer = new SampleYardWriter(false);
        writer._noTransferZones = true;
        return writer.write();
    }

    private byte[] write() throws IOException {
        Schema yard = schema("ioYardCode", STR, "ioYardName", STR);
        table(yard, row(yard, "ioYardCode", "SMPL", "ioYardName", "Sample Yard"));

        Schema label = new Schema(0);
        label.addSimpleSignedByte("labelType");
        label.addSimpleSignedByte("nChars");
        label.addSimpleString("delimAfter", 1);
        Schema block = schema("ioBlockCode", STR, "ioBlockType", STR, "ioRTGLaneName", STR, "ioRowConvID20", 0,
                "ioRowConvID40", 0, "ioTierConvID", 0, "ioAnchorPointHorizontal", 0, "ioAnchorPointVertical", 0,
                "ioAngle", 0, "ioTEUCapacity", 0, "ioFirstRow", 0, "ioLastRow", 0, "ioMaxHeight", 0, "ioTierCount", 0,
                "ioTrafficFlow", STR, "ioDirection", STR, "ioBlockExtends", STR);
        for (String scheme : new String[]{"ioHostNameScheme", "ioRowNameScheme", "ioColumnNameScheme", "ioSlotNameScheme", "ioTierNameScheme"}) {
            block.addSimpleArray68k(scheme, 4, label);
        }
        // Stack block A1: rows A-B (table 1), columns 01-03, tiers A-C (table 2), named block+row+column.
        SparcsEntity a1 = stackBlock(block, "A1", "S", "", 1, 2, 3, 2);
        labels(a1, "ioHostNameScheme", 3, 2, "", 4, 1, "", 5, 2, "");
        if (_tierInBinName) {
            labels(a1, "ioHostNameScheme", 3, 2, "", 4, 1, "", 5, 2, ".", 6, 1, "");
        }
        labels(a1, "ioSlotNameScheme", 3, 2, "-", 4, 1, "", 5, 2, ".", 6, 1, "");
        labels(a1, "ioTierNameScheme", 6, 1, "");
        // RTG blocks R1 and R2 on two lanes: rows and columns numbered, a dash after the block; R2's
        // names start with the yard code, so its bin name ("SMPL-R2") is not its code.
        SparcsEntity r1 = stackBlock(block, "R1", "T", "LANE1", 0, 1, 2, 0);
        labels(r1, "ioHostNameScheme", 3, 2, "-", 4, 2, "", 5, 2, "");
        SparcsEntity r2 = stackBlock(block, "R2", "T", "LANE2", 0, 1, 2, 0);
        labels(r2, "ioHostNameScheme", 1, 4, "-", 3, 2, "-", 4, 2, "", 5, 2, "");
        // Transfer zones: W1 waterside ('N') and L1 landside ('A') of A1, Z1 ('Z') at the rail block RT.
        SparcsEntity w1 = stackBlock(block, "W1", "N", "", 0, 1, 1, 0);
        labels(w1, "ioHostNameScheme", 3, 2, "", 4, 1, "", 5, 2, "");
        SparcsEntity l1 = stackBlock(block, "L1", "A", "", 0, 1, 1, 0);
        labels(l1, "ioHostNameScheme", 3, 2, "", 4, 1, "", 5, 2, "");
        SparcsEntity z1 = stackBlock(block, "Z1", "Z", "", 0, 1, 1, 0);
        labels(z1, "ioHostNameScheme", 3, 2, "", 4, 1, "", 5, 2, "");
        table(block, a1, r1, r2, w1, l1, z1, row(block, "ioBlockCode", "RT", "ioBlockType", "R"),
                row(block, "ioBlockCode", "BL", "ioBlockType", "B"));

        table(schema("ioBlockCode", STR, "ioLogicalColumn", 0));
        Schema section = schema("ioBlockCode", STR, "ioRow", 0, "ioFirstColumn", 0, "ioLastColumn", 0, "ioColumnConvID", 0,
                "ioOtherColConvID", 0, "ioTableOffset", 0, "ioRoadWayColumn", 0, "ioLengthMask", 0);
        section.addSimpleBitSet16("ioSectionBits");
        table(section, section(section, "A1", 1, 3), section(section, "A1", 2, 3), section(section, "R1", 1, 2),
                section(section, "R2", 1, 2), section(section, "W1", 1, 2), section(section, "L1", 1, 2), section(section, "Z1", 1, 2));
        Schema disabled = schema("ioBlockCode", STR, "ioFromRow", 0, "ioToRow", 0, "ioFromCol", 0, "ioToCol", 0, "ioDisabledStatus", STR);
        table(disabled, row(disabled, "ioBlockCode", "A1", "ioFromRow", 2, "ioToRow", 2, "ioFromCol", 3, "ioToCol", 3, "ioDisabledStatus", "PIT"));
        Schema point = schema("ioBlockCode", STR, "ioSequence", 0, "thePointVertical", 0, "thePointHorizantal", 0);
        table(point, row(point, "ioBlockCode", "A1", "ioSequence", 1, "thePointVertical", 0, "thePointHorizantal", 0),
                row(point, "ioBlockCode", "A1", "ioSequence", 2, "thePointVertical", 0, "thePointHorizantal", 60),
                row(point, "ioBlockCode", "A1", "ioSequence", 3, "thePointVertical", 20, "thePointHorizantal", 60),
                row(point, "ioBlockCode", "A1", "ioSequence", 4, "thePointVertical", 20, "thePointHorizantal", 0));
        Schema conversion = schema("ioTableNumber", 0, "ioTableName", STR, "ioSequence", 0, "ioConversionValue", STR);
        table(conversion, conversion(conversion, 1, "ROWS", 1, "A"), conversion(conversion, 1, "ROWS", 2, "B"),
                conversion(conversion, 2, "TIERS", 1, "A"), conversion(conversion, 2, "TIERS", 2, "B"), conversion(conversion, 2, "TIERS", 3, "C"));
        table(schema("ioRailPlanName", STR));
        Schema track = schema("ioRTTrackName", STR, "ioRTNumSlotsOnTrack", 0, "ioRTOrderInBlock", 0, "ioRTAdjacentBlock", STR,
                "ioRTPrestageName", STR, "ioRTVerticalBottom", 0, "ioRTVerticalTop", 0, "ioRTPocketID", 0);
        table(track, row(track, "ioRTTrackName", "T1", "ioRTNumSlotsOnTrack", 10, "ioRTOrderInBlock", 1, "ioRTAdjacentBlock", "Z1"),
                row(track, "ioRTTrackName", "T2", "ioRTNumSlotsOnTrack", 12, "ioRTOrderInBlock", 2, "ioRTAdjacentBlock", "Z1"));
        table(schema("ioRTSlotName", STR));
        table(schema("ioPreStageName", STR));
        // Vertices and paths have no count: each table ends with a record whose from-vertex is 0.
        Schema vertex = schema("ioFromVertex", 0, "ioToVertex", 0, "ioVertexName", STR);
        table(vertex, row(vertex, "ioFromVertex", 0));
        Schema path = schema("ioFromVertex", 0, "ioToVertex", 0, "ioPathLength", 0);
        table(path, row(path, "ioFromVertex", 0));
        table(schema("kAdjacentBlockTagBlockCode", STR));
        table(schema("ioMonitorOrderBlockCode", STR));
        Schema tz = schema("ioStackBlockCode", STR, "ioTransferZoneBlockCode", STR, "ioTZatLowHighEnd", STR);
        table(tz, _noTransferZones ? new SparcsEntity[0] : new SparcsEntity[]{
                row(tz, "ioStackBlockCode", "A1", "ioTransferZoneBlockCode", "W1", "ioTZatLowHighEnd", "HIGH"),
                row(tz, "ioStackBlockCode", "A1", "ioTransferZoneBlockCode", "L1", "ioTZatLowHighEnd", "LOW"),
                row(tz, "ioStackBlockCode", "RT", "ioTransferZoneBlockCode", "Z1", "ioTZatLowHighEnd", "LOW")});
        Schema logical = schema("ioYardLogBlockClass", STR, "ioYardLogBlockCode", STR, "ioYardLogBlockName", STR);
        table(logical, row(logical, "ioYardLogBlockClass", "EQPC", "ioYardLogBlockCode", "EC", "ioYardLogBlockName", "Equipment control"));
        Schema elevated = schema("ioElevatedStackName", STR, "ioElevatedStackBaseHgt", 0, "ioElevatedStackBaseTier", 0,
                "ioElevStkCntrLngthConstraint", STR);
        table(elevated, row(elevated, "ioElevatedStackName", "A1A02", "ioElevatedStackBaseHgt", 100, "ioElevatedStackBaseTier", 2,
                "ioElevStkCntrLngthConstraint", "40"));

        YardHeaderSchema headerSchema = new YardHeaderSchema();
        Object[] counts = {25, 1, 8, 0, 7, 1, 4, 5, 0, 2, 0, headerSchema.getRecordSize(), 0, 0, 0, _noTransferZones ? 0 : 3, 1, 1};
        SparcsEntity header = new SparcsEntity(headerSchema);
        for (int i = 0; i < counts.length; i++) {
            header.setEntryLongInt(YardHeaderSchema.FIELD_NAMES[i], (Integer) counts[i]);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(header.toByteArray());
        _tables.writeTo(file);
        return file.toByteArray();
    }

    /** A schema of strings (STR, up to 30 characters) and 4-byte integers (0), given as name, type pairs. */
    private static Schema schema(Object... inNamesAndTypes) {
        Schema schema = new Schema(0);
        for (int i = 0; i < inNamesAndTypes.length; i += 2) {
            if (inNamesAndTypes[i + 1] == STR) {
                schema.addSimpleString((String) inNamesAndTypes[i], 30);
            } else {
                schema.addSimpleLongInt((String) inNamesAndTypes[i]);
            }
        }
        return schema;
    }

    private SparcsEntity row(Schema inSchema, Object... inNamesAndValues) {
        SparcsEntity entity = new SparcsEntity(inSchema);
        for (int i = 0; i < inNamesAndValues.length; i += 2) {
            if (inNamesAndValues[i + 1] instanceof String) {
                String value = (String) inNamesAndValues[i + 1];
                for (int n = 0; n < _names.length; n += 2) {
                    value = value.startsWith(_names[n]) ? _names[n + 1] + value.substring(_names[n].length()) : value;
                }
                entity.setEntryString((String) inNamesAndValues[i], value);
            } else {
                entity.setEntryLongInt((String) inNamesAndValues[i], (Integer) inNamesAndValues[i + 1]);
            }
        }
        return entity;
    }

    private SparcsEntity stackBlock(Schema inSchema, String inCode, String inType, String inLane, int inRowConv,
                                           int inLastRow, int inTierCount, int inTierConv) {
        return row(inSchema, "ioBlockCode", inCode, "ioBlockType", inType, "ioRTGLaneName", inLane, "ioRowConvID20", inRowConv,
                "ioTierConvID", inTierConv, "ioFirstRow", 1, "ioLastRow", inLastRow, "ioTierCount", inTierCount);
    }

    /** Sets the label parts of a scheme array, as type, width, delimiter triples. */
    private static void labels(SparcsEntity inBlock, String inScheme, Object... inParts) {
        for (int i = 0; i < inParts.length; i += 3) {
            inBlock.setEntryArrayInt(inScheme, i / 3, 0, "labelType", (Integer) inParts[i]);
            inBlock.setEntryArrayInt(inScheme, i / 3, 0, "nChars", (Integer) inParts[i + 1]);
            inBlock.setEntryArrayString(inScheme, i / 3, 0, "delimAfter", (String) inParts[i + 2]);
        }
    }

    private SparcsEntity section(Schema inSchema, String inBlock, int inRow, int inLastColumn) {
        SparcsEntity entity = row(inSchema, "ioBlockCode", inBlock, "ioRow", inRow, "ioFirstColumn", 1, "ioLastColumn", inLastColumn);
        entity.setEntryBitMap("ioSectionBits", new SparcsBitMap(16));
        return entity;
    }

    private SparcsEntity conversion(Schema inSchema, int inTable, String inName, int inSequence, String inValue) {
        return row(inSchema, "ioTableNumber", inTable, "ioTableName", inName, "ioSequence", inSequence, "ioConversionValue", inValue);
    }

    private void table(Schema inSchema, SparcsEntity... inRecords) throws IOException {
        ByteArrayOutputStream schemaBytes = new ByteArrayOutputStream();
        inSchema.writeSchema(schemaBytes);
        schemaBytes.writeTo(_tables);
        for (SparcsEntity record : inRecords) {
            _tables.write(record.toByteArray());
        }
    }
}
