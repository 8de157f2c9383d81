/*
 * Converts an equipment type record in both directions between its binary XpsObject payload and a
 * BentoNode rooted at "EquipmentType", and maps attribute names to business metafield ids. Each
 * payload starts with a major and minor schema version. toBento accepts any minor version under
 * major 1 and fills in empty strings for trailing fields that an older minor version lacks.
 * toXpsObject always writes the full 1.3 layout, so a node read from an older payload converts
 * back into a current one. The lookup table and the single instance are built once in the static
 * initializer.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataEquipmentTypeBizMetafield;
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
 * Has no instance fields; everything is static final and set during class initialization.
 */
@ThreadSafe
@Immutable
public final class RefDataEquipmentTypeBentoConverter implements IBentoConverter {

    /**
     * Holds twenty-two entries: five shared metadata attributes plus all seventeen record fields,
     * including the four that older payloads lack.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    private static final RefDataEquipmentTypeBentoConverter INSTANCE;

    /**
     * toBento refuses any payload whose first short differs from this.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Controls which trailing fields toBento reads. Below 2 a payload lacks _safeWeight and
     * _maxTeu; below 3 it also lacks _teuCapacity and _chsSlotLabels.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 3;

    private static final Logger LOGGER = Logger.getLogger(RefDataEquipmentTypeBentoConverter.class);

    /**
     * Private, so getInstance is the only source of an instance.
     */
    private RefDataEquipmentTypeBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("EquipmentType");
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

        // Both shorts precede every string in the payload, so they must be read first.
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();

        // Only the major version must match. The minor version is kept and used below to choose
        // which trailing fields to read.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);

            LOGGER.error(message);
            // Thrown before any field is read, so no partly filled node escapes.
            throw new IllegalArgumentException(message);
        }

        // These thirteen fields are present in every 1.x payload and must stay in the order
        // toXpsObject writes them.
        node.addString("_referenceCode", objectReader.readString());
        node.addString("_length", objectReader.readString());
        node.addString("_height", objectReader.readString());
        node.addString("_tareWeight", objectReader.readString());
        node.addString("_iconId", objectReader.readString());
        node.addString("_fullName", objectReader.readString());
        node.addString("_restrictions", objectReader.readString());
        node.addString("_equipmentClass", objectReader.readString());
        node.addString("_equipmentType", objectReader.readString());
        node.addString("_isoGroup", objectReader.readString());
        node.addString("_nominalLength", objectReader.readString());
        node.addString("_nominalHeight", objectReader.readString());
        node.addString("_isActive", objectReader.readString());
        // Worked example: minor 1 reads 13 strings and sets all four later attributes to ""; minor
        // 2 reads 15; minor 3 or higher reads 17 and leaves anything after them unread. Each
        // branch adds the same attribute names, so the node has the same attribute set whatever
        // the version.
        if (entitySchemaMinorVersion < 2){
            node.addString("_safeWeight", "");
            node.addString("_maxTeu", "");
        }
        else {
            node.addString("_safeWeight", objectReader.readString());
            node.addString("_maxTeu", objectReader.readString());
        }

        // Must follow the safe weight pair, because fields are positional and this pair sits after
        // it in the payload.
        if (entitySchemaMinorVersion < 3){
            node.addString("_teuCapacity", "");
            node.addString("_chsSlotLabels", "");
        }
        else {
            node.addString("_teuCapacity", objectReader.readString());
            node.addString("_chsSlotLabels", objectReader.readString());
        }

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // originatorId and userName fall back to "?"; the other metadata attributes are looked up
        // without a fallback.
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

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The thirteen base fields are looked up without a fallback, in the same order toBento
        // reads them.
        xpsObject.writeString(inBentoNode.getString("_referenceCode"));
        xpsObject.writeString(inBentoNode.getString("_length"));
        xpsObject.writeString(inBentoNode.getString("_height"));
        xpsObject.writeString(inBentoNode.getString("_tareWeight"));
        xpsObject.writeString(inBentoNode.getString("_iconId"));
        xpsObject.writeString(inBentoNode.getString("_fullName"));
        xpsObject.writeString(inBentoNode.getString("_restrictions"));
        xpsObject.writeString(inBentoNode.getString("_equipmentClass"));
        xpsObject.writeString(inBentoNode.getString("_equipmentType"));
        xpsObject.writeString(inBentoNode.getString("_isoGroup"));
        xpsObject.writeString(inBentoNode.getString("_nominalLength"));
        xpsObject.writeString(inBentoNode.getString("_nominalHeight"));
        xpsObject.writeString(inBentoNode.getString("_isActive"));
        // The four later fields use "" as the fallback, the same value toBento fills in for older
        // payloads, so they are written whether or not the node carries them.
        xpsObject.writeString(inBentoNode.getString("_safeWeight", ""));
        xpsObject.writeString(inBentoNode.getString("_maxTeu", ""));
        xpsObject.writeString(inBentoNode.getString("_teuCapacity", ""));
        xpsObject.writeString(inBentoNode.getString("_chsSlotLabels", ""));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for names outside the table, such as originator, originatorId and userName.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    static {
        // Runs once at class load. The table is wrapped unmodifiable before INSTANCE is created,
        // and LOGGER is already set because it is declared earlier in the class.
        final Map<String, MetafieldId> m = new HashMap<String, MetafieldId>();
        m.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        m.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        m.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        m.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        m.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        m.put("_referenceCode", RefDataEquipmentTypeBizMetafield.REFERENCE_CODE);
        m.put("_length", RefDataEquipmentTypeBizMetafield.LENGTH);
        m.put("_height", RefDataEquipmentTypeBizMetafield.HEIGHT);
        m.put("_tareWeight", RefDataEquipmentTypeBizMetafield.TARE_WEIGHT);
        m.put("_iconId", RefDataEquipmentTypeBizMetafield.ICON_ID);
        m.put("_fullName", RefDataEquipmentTypeBizMetafield.FULL_NAME);
        m.put("_restrictions", RefDataEquipmentTypeBizMetafield.RESTRICTIONS);
        m.put("_equipmentClass", RefDataEquipmentTypeBizMetafield.EQUIPMENT_CLASS);
        m.put("_equipmentType", RefDataEquipmentTypeBizMetafield.EQUIPMENT_TYPE);
        m.put("_isoGroup", RefDataEquipmentTypeBizMetafield.ISO_GROUP);
        m.put("_nominalLength", RefDataEquipmentTypeBizMetafield.NOMINAL_LENGTH);
        m.put("_nominalHeight", RefDataEquipmentTypeBizMetafield.NOMINAL_HEIGHT);
        m.put("_isActive", RefDataEquipmentTypeBizMetafield.IS_ACTIVE);
        m.put("_safeWeight", RefDataEquipmentTypeBizMetafield.SAFE_WEIGHT);
        m.put("_maxTeu", RefDataEquipmentTypeBizMetafield.MAX_TEU);
        m.put("_teuCapacity", RefDataEquipmentTypeBizMetafield.TEU_CAPACITY);
        m.put("_chsSlotLabels", RefDataEquipmentTypeBizMetafield.CHS_SLOT_LABELS);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(m);
        INSTANCE = new RefDataEquipmentTypeBentoConverter();
    }

    /**
     * Returns the same instance on every call.
     */
    public static RefDataEquipmentTypeBentoConverter getInstance() {
        return INSTANCE;
    }
}
