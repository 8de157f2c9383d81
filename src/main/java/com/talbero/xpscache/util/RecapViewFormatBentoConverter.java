/*
 * Translates a RecapViewFormat entity between the binary payload of an XpsObject and a BentoNode
 * tree, and maps Bento attribute names to business metafield ids. After the metadata and the
 * schema-version check, the payload holds a fixed run of int, string and char scalars, then one
 * counted list of string and boolean pairs. toXpsObject writes the header, the scalars and the
 * list in the same order. The sequence of reads in toBento and of writes in toXpsObject is the
 * payload layout, so both must change together. Callers share one instance, and all state is
 * static final.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RecapViewFormatBizMetafield;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ThreadSafe
@Immutable
public final class RecapViewFormatBentoConverter implements IBentoConverter {

    /**
     * Lookup behind getBizMetaField, covering the shared metadata, every scalar field and the
     * _fields list node. Originator, originatorId and userName have no entry and map to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId> attrToMeta = new HashMap<String, MetafieldId>();
        attrToMeta.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        attrToMeta.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        attrToMeta.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        attrToMeta.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        attrToMeta.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        attrToMeta.put("_version", RecapViewFormatBizMetafield.VERSION);
        attrToMeta.put("_name", RecapViewFormatBizMetafield.NAME);
        attrToMeta.put("_owner", RecapViewFormatBizMetafield.OWNER);
        attrToMeta.put("_filter", RecapViewFormatBizMetafield.FILTER);
        attrToMeta.put("_defaultTimeFrame", RecapViewFormatBizMetafield.DEFAULT_TIME_FRAME);
        attrToMeta.put("_rowLevels", RecapViewFormatBizMetafield.ROW_LEVELS);
        attrToMeta.put("_columnLevels", RecapViewFormatBizMetafield.COLUMN_LEVELS);
        attrToMeta.put("_auxiliaryInfo", RecapViewFormatBizMetafield.AUXILIARY_INFO);
        attrToMeta.put("_headStyle", RecapViewFormatBizMetafield.HEAD_STYLE);
        attrToMeta.put("_cellStyle", RecapViewFormatBizMetafield.CELL_STYLE);
        attrToMeta.put("_screenLocationH", RecapViewFormatBizMetafield.SCREEN_LOCATIONH);
        attrToMeta.put("_screenLocationV", RecapViewFormatBizMetafield.SCREEN_LOCATIONV);
        attrToMeta.put("_fields", RecapViewFormatBizMetafield.FIELDS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(attrToMeta);
    }

    /**
     * The constructor is private, so this is the only instance and callers reach it through
     * getInstance.
     */
    private static final RecapViewFormatBentoConverter INSTANCE = new RecapViewFormatBentoConverter();

    /**
     * Written at the head of each payload by toXpsObject. toBento rejects only a differing major
     * part, so the minor part appears only in the error message.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(RecapViewFormatBentoConverter.class);

    private RecapViewFormatBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("RecapViewFormat");
        IXpsObjectReader objectReader = inXpsObject.getReader();
        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // These three values let toXpsObject rebuild the metadata but are not business metafields.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());
        // Handle the object's schema version, if required
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        // The check must run before any field read, because the reader is sequential. A payload
        // beginning with shorts 0 and 3 fails with "incompatible major version 0.3; expected 1.1".
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }
        // Twelve scalars follow in fixed order. Int and char values are kept as separate Bento
        // types, and toXpsObject must read each back with the matching getInteger or getChar.
        node.addInteger("_version", objectReader.readInt());
        node.addString("_name", objectReader.readString());
        node.addInteger("_owner", objectReader.readInt());
        node.addInteger("_filter", objectReader.readInt());
        node.addChar("_defaultTimeFrame", objectReader.readChar());
        node.addInteger("_rowLevels", objectReader.readInt());
        node.addInteger("_columnLevels", objectReader.readInt());
        node.addChar("_auxiliaryInfo", objectReader.readChar());
        node.addChar("_headStyle", objectReader.readChar());
        node.addChar("_cellStyle", objectReader.readChar());
        node.addInteger("_screenLocationH", objectReader.readInt());
        node.addInteger("_screenLocationV", objectReader.readInt());
        // The child node is created even for a count of zero, so nodes made here always contain
        // _fields.
        BentoNode _fields = node.addNewChildNode("_fields");
        int _fieldsSize = objectReader.readInt();
        // Each element is a child named by its index, with a string under "0" and a boolean under
        // "1". A count of 3 reads three string and boolean pairs and yields children "0", "1" and
        // "2".
        for (int i = 0; i < _fieldsSize; i++) {
            BentoNode _fieldsElement = _fields.addNewChildNode(Integer.toString(i));
            _fieldsElement.addString("0", objectReader.readString());
            _fieldsElement.addBoolean("1", objectReader.readBoolean());
        }
        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // Metadata comes from node attributes. originatorId and userName fall back to "?" when
        // absent; the other fields have no fallback.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion")
        );

        XpsObject xpsObject = new XpsObject(meta, 10);
        //write the object's schema version
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeInt(inBentoNode.getInteger("_version"));
        xpsObject.writeString(inBentoNode.getString("_name"));
        // _owner and _filter are written with writeDBObjectID, while toBento reads both back with
        // readInt.
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_owner"));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_filter"));
        xpsObject.writeChar(inBentoNode.getChar("_defaultTimeFrame"));
        xpsObject.writeInt(inBentoNode.getInteger("_rowLevels"));
        xpsObject.writeInt(inBentoNode.getInteger("_columnLevels"));
        xpsObject.writeChar(inBentoNode.getChar("_auxiliaryInfo"));
        xpsObject.writeChar(inBentoNode.getChar("_headStyle"));
        xpsObject.writeChar(inBentoNode.getChar("_cellStyle"));
        xpsObject.writeInt(inBentoNode.getInteger("_screenLocationH"));
        xpsObject.writeInt(inBentoNode.getInteger("_screenLocationV"));
        BentoNode _fields = inBentoNode.findNode("_fields");
        // A missing _fields node is written as an empty list with count 0, so the payload still
        // ends with a count.
        if (_fields == null) {
            xpsObject.writeInt(0);
        } else {
            int _fieldsNodesCount = _fields.getNodesCount();
            xpsObject.writeInt(_fieldsNodesCount);
            for (int i = 0; i < _fieldsNodesCount; i++) {
                // Elements are fetched by the names "0" through count-1 that toBento creates, so
                // the children must form an unbroken run of index names.
                BentoNode _fieldsElement = _fields.findNode(Integer.toString(i));
                xpsObject.writeString(_fieldsElement.getString("0"));
                xpsObject.writeBoolean(_fieldsElement.getBoolean("1"));
            }
        }
        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any attribute not in the map.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static RecapViewFormatBentoConverter getInstance() {
        return INSTANCE;
    }
}
