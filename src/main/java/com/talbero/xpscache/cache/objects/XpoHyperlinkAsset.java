/*
 * Converts a map asset that carries a point location, an icon type, a description and a list of
 * link elements to and from a binary XpsObject and a string map, and compares two such assets. In
 * the binary form the link list is stored as a count followed by one record of four values per
 * non-null element, and initFromXpsObject reads that count back to rebuild the list. In the map
 * form each link comes from one comma-separated string. The nested element class holds the four
 * link values and builds a summary string of them.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoPoint;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"DeadCode", "unused", "WeakerAccess"})
public class XpoHyperlinkAsset extends AbstractXpsCacheObject
{
    // initFromHashMap never leaves these fields null; initFromXpsObject stores whatever the reader
    // returns.
    public Point   _gpsLocation;
    public Long    _iconType;
    public String  _description;
    public List<XpoHyperlinkAssetLinksElement> _links;

    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    protected static final String COLUMN_NAME_GPSLocation   = "GPSLocation";
    protected static final String COLUMN_NAME_IconType      = "IconType";
    protected static final String COLUMN_NAME_Description   = "Description";
    protected static final String COLUMN_NAME_Links         = "Links";

    public static void register()
    {
        // Registers a factory under key 110 that returns a blank instance for later filling.
        registerXpoFactory(110, new IXpoFactory()
        {
            @Override
            public AbstractXpsCacheObject newXpo()
            {
                return new XpoHyperlinkAsset();
            }
        });
    }

    // Dummy for registration.
    public XpoHyperlinkAsset()
    {
    }

    public XpoHyperlinkAsset(@NotNull final XpsObject inObj)
    {
        initFromXpsObject(inObj);
    }

    @Override
    public XpsObject convertToXpsObject()
    {
        int tableId = -1;

        if (_tableId != null)
        {
            // Keeps the low 32 bits of the Long table id.
            tableId = _tableId.intValue();
        }

        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        retObj.writePoint(_gpsLocation);
        retObj.writeInt(_iconType);
        retObj.writeString(_description);
        // The link count is written before the element records, so the reader knows how many
        // records of four values to read.
        retObj.writeInt(XpsObject.getNonNullCollectionSize(_links));
        for (XpoHyperlinkAssetLinksElement child : _links)
        {
            // Null elements produce no record at all, rather than an empty one.
            if (child != null)
            {
                retObj.writeInt(child._type);
                retObj.writeString(child._link);
                retObj.writeInt(child._iconType);
                retObj.writeString(child._description);
            }
        }

        return retObj;
    }

    @Override
    final public void initFromHashMap(@NotNull Map<String,String> inMap, @NotNull Map<String,ArrayList<String>> inArrayMap)
    {
        // Used for text parts that are missing from a link string.
        String emptyString = "";
        _gkey              = Long.parseLong(inMap.get("_gkey"));
        _pkey              = Long.parseLong(inMap.get("_pkey"));
        _tableId           = Long.parseLong(inMap.get("_tableId"));
        _objectVersion     = Long.parseLong(inMap.get("_objectVersion"));

        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Defaults for missing keys; _links starts as an empty list, so links parsed below are
        // appended to it.
        _gpsLocation = new Point();
        _iconType = 0L;
        _description = "";
        _links = new ArrayList<>();

        String value = inMap.get("_gpsLocation");
        if (value != null)
        {
            _gpsLocation = BentoPoint.parseStringToPoint(value);
        }

        value = inMap.get("_iconType");
        if (value != null)
        {
            // Parsed as an int and then widened, so "7" becomes 7L.
            _iconType = (long) Integer.parseInt(value);
        }

        value = inMap.get("_description");
        if (value != null)
        {
            _description = value;
        }

        // Each list entry is one link, written as "type,link,iconType,description".
        ArrayList<String> values = inArrayMap.get("_links");
        if (values != null)
        {
            int  count = values.size();
            for (String itemValue : values) {
                // Splitting "2,docs,,Manual" gives type 2, link "docs", iconType 0 (empty part)
                // and description "Manual". Splitting "3,x" gives 3, "x", 0 and "", because
                // trailing parts are missing.
                String[] subValues = itemValue.split(",");
                int subLength = subValues.length;
                int subIndex = -1;
                XpoHyperlinkAssetLinksElement child = new XpoHyperlinkAssetLinksElement();
                // Each pre-increment moves to the next part; a numeric part that is missing or
                // empty becomes 0. A comma inside the link text pushes the later values into the
                // wrong slots.
                child._type = (++subIndex < subLength && !subValues[subIndex].isEmpty()) ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                child._link = (++subIndex < subLength) ? subValues[subIndex] : emptyString;
                child._iconType = (++subIndex < subLength && !subValues[subIndex].isEmpty()) ? Long.valueOf(Integer.parseInt(subValues[subIndex])) : Long.valueOf(0L);
                child._description = (++subIndex < subLength) ? subValues[subIndex] : emptyString;
                this._links.add(child);
            }
        }
    }

    @Override
    final public void initFromXpsObject(@NotNull final XpsObject inObj)
    {
        final IXpsObjectReader reader = inObj.getReader();

        super.initFromXpsObjectMetadata("XpoHyperlinkAsset", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        _gpsLocation = reader.readPoint();
        _iconType = reader.readIntObject();
        _description = reader.readString();

        // A count of zero gives an empty list, not null.
        int numLinks = reader.readInt();
        _links = new ArrayList<>();
        for (int i = 0; i < numLinks; ++i)
        {
            XpoHyperlinkAssetLinksElement child = new XpoHyperlinkAssetLinksElement();
            child._type = reader.readIntObject();
            child._link = reader.readString();
            child._iconType = reader.readIntObject();
            child._description = reader.readString();
            _links.add(child);
        }
    }

    /**
     * Report differences from inOther to this.
     *
     * @param inOther the object to diff
     * @param inDiffReport A diff report object
     * @param inMatches A matches report object
     * @param inAllowCustomDifferences whether custom differences are allowed
     * @return true if different, false otherwise
     */
    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
                                     @NotNull final List<List<String>> inDiffReport,
                                     @NotNull final List<String> inMatches,
                                     final boolean inAllowCustomDifferences)
    {
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        final XpoHyperlinkAsset other = (XpoHyperlinkAsset) inOther;

        isDifferent |= reportDiff(COLUMN_NAME_GPSLocation, _gpsLocation, other._gpsLocation, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_IconType, _iconType, other._iconType, inDiffReport, inMatches);
        isDifferent |= reportDiff(COLUMN_NAME_Description, _description, other._description, inDiffReport, inMatches);
        // The whole list is compared as one column.
        isDifferent |= reportDiff(COLUMN_NAME_Links, _links, other._links, inDiffReport, inMatches);

        if (isDifferent)
        {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }

        return isDifferent;
    }

    // ============================================================
    // Class XpoHyperlinkAssetLinksElement
    // ============================================================
    public static class XpoHyperlinkAssetLinksElement extends AbstractXpsCacheObject.DiffableXpoSubObject
    {
        /**
         * Package-private fields that only the outer class's serializers and parsers fill.
         */
        Long   _type;
        String _link;
        Long   _iconType;
        String _description;

        @Override
        @NotNull
        public String getSummaryString()
        {
            // Builds the values as {"2","docs","0","Manual",}, including the trailing comma; a
            // null value prints as "null".
            StringBuilder sb = new StringBuilder();

            sb.append("{");
            sb.append("\"" + _type + "\",");
            sb.append("\"" + _link + "\",");
            sb.append("\"" + _iconType + "\",");
            sb.append("\"" + _description + "\",");
            sb.append("}");

            return sb.toString();
        }
    }
}
