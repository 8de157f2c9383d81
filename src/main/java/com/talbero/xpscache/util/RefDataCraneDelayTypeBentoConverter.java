/*
 * Converts a crane delay type record in both directions between its binary XpsObject payload and a
 * BentoNode tree, and maps node attribute names to business metafield ids. toBento copies the
 * object's metadata into attributes, checks the payload's leading schema version and then reads
 * eleven string fields in a fixed sequence. toXpsObject rebuilds the metadata from the node and
 * writes the same version prefix and fields in that same sequence. The lookup table and the single
 * shared instance are built once in the static initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataCraneDelayTypeBizMetafield;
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

/**
 * Has no instance fields; all state is static final and set during class initialization.
 */
@ThreadSafe
@Immutable
public final class RefDataCraneDelayTypeBentoConverter implements IBentoConverter {

    /**
     * Filled in the static block with sixteen entries: five shared metadata attributes plus the
     * eleven record fields.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final RefDataCraneDelayTypeBentoConverter INSTANCE;

    /**
     * toXpsObject writes this as the first short of every payload, and toBento rejects any payload
     * whose first short differs.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written as the second short; toBento reads it back but never compares it, so it only shows
     * up in the error message.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(RefDataCraneDelayTypeBentoConverter.class);

    /**
     * Private, so the only instance is the one built in the static block.
     */
    private RefDataCraneDelayTypeBentoConverter() {
    }

    /**
     * The metadata attributes come from meta() and the originator accessors, not from the payload.
     * Payload values are then consumed in sequence from one reader, so each read depends on the
     * reads before it.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("RefDataCraneDelayType");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Both shorts must be read before any string because toXpsObject writes them first.
        // Payloads marked 1.0 or 1.5 pass the check below, while 2.1 fails it.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Logs and throws before any record field is read, so the caller gets an exception rather
        // than a partly filled node.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);

            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Reads eleven strings in exactly the order toXpsObject writes them. Adding, removing or
        // reordering one here without the same change there shifts every later value into the
        // wrong attribute.
        node.addString("_referenceCode", objectReader.readString());
        node.addString("_fullName", objectReader.readString());
        node.addString("_stopsDispatch", objectReader.readString());
        node.addString("_forShift", objectReader.readString());
        node.addString("_forQueue", objectReader.readString());
        node.addString("_forN4RDT", objectReader.readString());
        node.addString("_endsWithNewWork", objectReader.readString());
        node.addString("_endsAtEndTime", objectReader.readString());
        node.addString("_defaultDurationSeconds", objectReader.readString());
        node.addString("_category", objectReader.readString());
        node.addString("_isActive", objectReader.readString());

        return node;
    }

    /**
     * Inverse of toBento; the result is always stamped 1.1, whatever version the node's data came
     * from.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // originatorId and userName are looked up with "?" as the fallback; the other metadata
        // attributes are looked up without one.
        final XpsObjectMetadata meta = new XpsObjectMetadata(
            Originator.valueOf(inBentoNode.getString("originator")),
            inBentoNode.getString("originatorId", "?"),
            inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"),
            inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"),
            inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion")
        );
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // The version prefix comes first, then the eleven fields in the order toBento reads them;
        // the int constants go through writeShort.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        xpsObject.writeString(inBentoNode.getString("_referenceCode"));
        xpsObject.writeString(inBentoNode.getString("_fullName"));
        xpsObject.writeString(inBentoNode.getString("_stopsDispatch"));
        xpsObject.writeString(inBentoNode.getString("_forShift"));
        xpsObject.writeString(inBentoNode.getString("_forQueue"));
        xpsObject.writeString(inBentoNode.getString("_forN4RDT"));
        xpsObject.writeString(inBentoNode.getString("_endsWithNewWork"));
        xpsObject.writeString(inBentoNode.getString("_endsAtEndTime"));
        xpsObject.writeString(inBentoNode.getString("_defaultDurationSeconds"));
        xpsObject.writeString(inBentoNode.getString("_category"));
        xpsObject.writeString(inBentoNode.getString("_isActive"));

        return xpsObject;
    }

    /**
     * Returns null for any name not in the table. That includes originator, originatorId and
     * userName, which toBento emits but which have no metafield.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    static {
        // Runs once when the class loads. The table is complete and unmodifiable before INSTANCE
        // is created, and LOGGER, declared earlier in the class, is already set.
        final Map<String, MetafieldId> m = new HashMap<String, MetafieldId>();
        m.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        m.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        m.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        m.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        m.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        m.put("_referenceCode", RefDataCraneDelayTypeBizMetafield.REFERENCE_CODE);
        m.put("_fullName", RefDataCraneDelayTypeBizMetafield.FULL_NAME);
        m.put("_stopsDispatch", RefDataCraneDelayTypeBizMetafield.STOPS_DISPATCH);
        m.put("_forShift", RefDataCraneDelayTypeBizMetafield.FOR_SHIFT);
        m.put("_forQueue", RefDataCraneDelayTypeBizMetafield.FOR_QUEUE);
        m.put("_forN4RDT", RefDataCraneDelayTypeBizMetafield.FOR_N4RDT);
        m.put("_endsWithNewWork", RefDataCraneDelayTypeBizMetafield.ENDS_WITH_NEW_WORK);
        m.put("_endsAtEndTime", RefDataCraneDelayTypeBizMetafield.ENDS_AT_END_TIME);
        m.put("_defaultDurationSeconds", RefDataCraneDelayTypeBizMetafield.DEFAULT_DURATION_SECONDS);
        m.put("_category", RefDataCraneDelayTypeBizMetafield.CATEGORY);
        m.put("_isActive", RefDataCraneDelayTypeBizMetafield.IS_ACTIVE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(m);
        INSTANCE = new RefDataCraneDelayTypeBentoConverter();
    }

    /**
     * Returns the same instance on every call.
     */
    public static RefDataCraneDelayTypeBentoConverter getInstance() {
        return INSTANCE;
    }
}
