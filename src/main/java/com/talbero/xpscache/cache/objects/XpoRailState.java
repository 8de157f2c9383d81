/*
 * Holds a record of two lists, per-track upper and lower state values and per-track car x offsets,
 * and moves it between a binary XpsObject, string maps and a column-by-column diff report.
 * convertToXpsObject writes the schema major and minor versions, then each list as a count
 * followed by its entries. initFromXpsObject reads that same layout back in the same order, so the
 * two methods must change together. initFromHashMap builds the lists from comma-separated strings
 * instead. register adds a factory under key 36 that yields empty instances for one of the init
 * methods to fill.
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

public class XpoRailState extends AbstractXpsCacheObject
{
    /**
     * Both init methods replace this with a new list; convertToXpsObject iterates it directly, so
     * it must be non-null before conversion.
     */
    public List<XpoRailStateTheTrackStatesElement> _theTrackStates; // Element Type: XpoRailStateTheTrackStatesElement
    public List<XpoRailStateTheTrackCarXOffsetsElement> _theTrackCarXOffsets; // Element Type: XpoRailStateTheTrackCarXOffsetsElement

    // SCHEMA DATA.
    //
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written ahead of the fields by convertToXpsObject and passed to initFromXpsObjectMetadata on
     * read; initFromHashMap stamps these same values rather than reading them from the map.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    /**
     * Column labels under which reportDiff files each list's differences.
     */
    protected static final String COLUMN_NAME_TheTrackStates = "TheTrackStates";
    protected static final String COLUMN_NAME_TheTrackCarXOffsets = "TheTrackCarXOffsets";

    /**
     * One track's entry: a name plus upper and lower state values, each written with writeByte and
     * read back with readByteObject.
     */
    public static class XpoRailStateTheTrackStatesElement extends DiffableXpoSubObject
    {
        String _trackName;
        Long _upperTrackState;
        Long _lowerTrackState;

        @Override
        @NotNull
        public String getSummaryString() {
            // For name T1, upper 3 and lower 1 this yields {"T1","3","1",}, with a comma after the
            // last value too; a null field prints as null inside its quotes.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _trackName + "\",");
            sb.append("\"" + _upperTrackState + "\",");
            sb.append("\"" + _lowerTrackState + "\",");
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * One track's car x offset, written with writeInt and read back with readIntObject.
     */
    public static class XpoRailStateTheTrackCarXOffsetsElement extends DiffableXpoSubObject
    {
        String _trackName;
        Long _tcOxOffset;

        @Override
        @NotNull
        public String getSummaryString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"" + _trackName + "\",");
            sb.append("\"" + _tcOxOffset + "\",");
            sb.append("}");
            return sb.toString();
        }
    }


    public static void register()
    {
        // Associates key 36 with a factory that returns an empty instance, to be filled by one of
        // the init methods.
        registerXpoFactory(36, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoRailState();
            }
        });
    }


    public XpoRailState()
    {
    }


    /**
     * Builds a populated instance straight from a serialized object by delegating to
     * initFromXpsObject.
     */
    public XpoRailState(@NotNull final XpsObject inObj)
    {
        super();

        initFromXpsObject(inObj);
    }


    @Override
    public XpsObject convertToXpsObject()
    {
        // A null table id is written as -1; _gkey, _pkey and _objectVersion are unboxed below and
        // must be non-null.
        int tableId = -1;
        if (_tableId != null)
            tableId = _tableId.intValue();

        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey.longValue(), tableId, _pkey.longValue(), "", _objectVersion.intValue());

        XpsObject retObj = new XpsObject(metaData, 10);

        // Layout: major and minor version shorts, then each list as an int count and its entries,
        // in the order initFromXpsObject reads them.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The count comes from getNonNullCollectionSize and the loop skips null entries, so the
        // two must agree for the reader's loop to stay in step.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_theTrackStates));
        for (XpoRailStateTheTrackStatesElement child: _theTrackStates)
        {
            if (child != null)
            {
                retObj.writeString(child._trackName);
                retObj.writeByte(child._upperTrackState);
                retObj.writeByte(child._lowerTrackState);
            }
        }
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_theTrackCarXOffsets));
        for (XpoRailStateTheTrackCarXOffsetsElement child: _theTrackCarXOffsets)
        {
            if (child != null)
            {
                retObj.writeString(child._trackName);
                retObj.writeInt(child._tcOxOffset);
            }
        }

        return retObj;
    }


    @Override
    public final void initFromHashMap(@NotNull final Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap)
    {
        final String emptyString = "";

        // All four header keys must be present and numeric; Long.parseLong throws
        // NumberFormatException on a missing (null) or non-numeric value.
        _gkey = Long.parseLong(inMap.get("_gkey"));
        _pkey = Long.parseLong(inMap.get("_pkey"));
        _tableId = Long.parseLong(inMap.get("_tableId"));
        _objectVersion = Long.parseLong(inMap.get("_objectVersion"));

        // Schema versions are taken from this class's constants, not from the map.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Lists start empty, so a missing array key leaves an empty list rather than null.
        _theTrackStates = new ArrayList<XpoRailStateTheTrackStatesElement>();
        _theTrackCarXOffsets = new ArrayList<XpoRailStateTheTrackCarXOffsetsElement>();

        ArrayList<String> values;
        XpoRailStateTheTrackStatesElement child;
        int subLength, subIndex;

        values = inArrayMap.get("_theTrackStates");
        if (values != null)
        {
            values.size();
            for (String itemValue : values)
            {
                // Each entry is "name,upper,lower", e.g. "T1,3,1" gives name T1, upper 3, lower 1.
                // A comma inside a name shifts the later parts. Byte.parseByte rejects values
                // outside -128..127.
                String[] subValues = itemValue.split(",");
                // String.split drops trailing empty parts, so "T1,," has length 1 and both states
                // default to 0, while an empty entry yields a single empty name.
                subLength = subValues.length;
                child = new XpoRailStateTheTrackStatesElement();
                subIndex = -1;
                // Each ++subIndex test falls back to a default once the entry runs out of parts.
                child._trackName = (++subIndex < subLength ? subValues[subIndex] : emptyString);
                child._upperTrackState = (++subIndex < subLength ? Long.valueOf(Byte.parseByte(subValues[subIndex])) : Long.valueOf(0L));
                child._lowerTrackState = (++subIndex < subLength ? Long.valueOf(Byte.parseByte(subValues[subIndex])) : Long.valueOf(0L));
                _theTrackStates.add(child);
            }
        }

        XpoRailStateTheTrackCarXOffsetsElement childOffset;
        values = inArrayMap.get("_theTrackCarXOffsets");
        if (values != null)
        {
            values.size();
            for (String itemValue : values)
            {
                // An entry such as "T2,-15" gives name T2 and offset -15; Integer.parseInt throws
                // for values beyond the int range.
                String[] subValues = itemValue.split(",");
                subLength = subValues.length;
                childOffset = new XpoRailStateTheTrackCarXOffsetsElement();
                subIndex = -1;
                childOffset._trackName = (++subIndex < subLength ? subValues[subIndex] : emptyString);
                childOffset._tcOxOffset = (++subIndex < subLength ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L));
                _theTrackCarXOffsets.add(childOffset);
            }
        }
    }


    @Override
    public final void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        IXpsObjectReader reader = inObj.getReader();

        // The metadata call gets the reader first; the field reads that follow must match
        // convertToXpsObject's write order exactly, or every later value is misread.
        super.initFromXpsObjectMetadata("XpoRailState", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // Lists are rebuilt from the read count, so a count of 0 gives an empty list and no entry
        // reads.
        int numTheTrackStates = reader.readInt();
        _theTrackStates = new ArrayList<XpoRailStateTheTrackStatesElement>();
        XpoRailStateTheTrackStatesElement childStates;
        for (int itTheTrackStates = 0; itTheTrackStates < numTheTrackStates; itTheTrackStates++)
        {
            childStates = new XpoRailStateTheTrackStatesElement();
            childStates._trackName = reader.readString();
            childStates._upperTrackState = reader.readByteObject();
            childStates._lowerTrackState = reader.readByteObject();
            _theTrackStates.add(childStates);
        }

        int numTheTrackCarXOffsets = reader.readInt();
        _theTrackCarXOffsets = new ArrayList<XpoRailStateTheTrackCarXOffsetsElement>();
        XpoRailStateTheTrackCarXOffsetsElement childOffsets;
        for (int itTheTrackCarXOffsets = 0; itTheTrackCarXOffsets < numTheTrackCarXOffsets; itTheTrackCarXOffsets++)
        {
            childOffsets = new XpoRailStateTheTrackCarXOffsetsElement();
            childOffsets._trackName = reader.readString();
            childOffsets._tcOxOffset = reader.readIntObject();
            _theTrackCarXOffsets.add(childOffsets);
        }
    }


    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, final boolean inAllowCustomDifferences)
    {
        // Header differences come first; |= always evaluates its right side, so every column is
        // reported even after an earlier one differs.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);

        // The cast requires inOther to be an XpoRailState; any other subclass throws
        // ClassCastException.
        XpoRailState other = (XpoRailState) inOther;

        // Generate a list of differences between the two objects.

        isDifferent |= reportDiff(COLUMN_NAME_TheTrackStates, _theTrackStates, other._theTrackStates, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_TheTrackCarXOffsets, _theTrackCarXOffsets, other._theTrackCarXOffsets, inDiffReport, inMatches);

        // The entity name is added to the report only when some header or column differed.
        if (isDifferent)
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        return isDifferent;
    }
}
