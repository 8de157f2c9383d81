/*
 * Converts a commodity reference-data XpsObject to and from a BentoNode and resolves node
 * attribute names to business metafield ids. The metadata handling, the two-short schema header
 * and the major-version check follow the same steps as ReeferDetailBentoConverter. The payload
 * here is ten strings, read in toBento and written in toXpsObject in one shared order. One
 * instance from getInstance serves all callers, and the only state is static and fixed after class
 * initialisation.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.RefDataCommodityBizMetafield;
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
public final class RefDataCommodityBentoConverter
    implements IBentoConverter
{
    /**
     * Maps the five identity attributes and the ten payload attributes that toBento writes;
     * originator, originatorId and userName are absent, so getBizMetaField gives null for them.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId> map = new HashMap<String, MetafieldId>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_referenceCode", RefDataCommodityBizMetafield.REFERENCE_CODE);
        map.put("_fullName", RefDataCommodityBizMetafield.FULL_NAME);
        map.put("_iconId1", RefDataCommodityBizMetafield.ICON_ID_1);
        map.put("_iconId2", RefDataCommodityBizMetafield.ICON_ID_2);
        map.put("_minimumTemperature", RefDataCommodityBizMetafield.MINIMUM_TEMPERATURE);
        map.put("_maximumTemperature", RefDataCommodityBizMetafield.MAXIMUM_TEMPERATURE);
        map.put("_vcgRatio", RefDataCommodityBizMetafield.VCG_RATIO);
        map.put("_trait", RefDataCommodityBizMetafield.TRAIT);
        map.put("_commodityCode", RefDataCommodityBizMetafield.COMMODITY_CODE);
        map.put("_isActive", RefDataCommodityBizMetafield.IS_ACTIVE);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);
    }

    private static final RefDataCommodityBentoConverter INSTANCE = new RefDataCommodityBentoConverter();
    /**
     * Only the major value is enforced on read; a payload marked 1.7 would still be accepted and
     * decoded with this ten-string layout.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(RefDataCommodityBentoConverter.class);

    private RefDataCommodityBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        BentoNode node = new BentoNode("RefDataCommodity");
        IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // Both header shorts are consumed before the check so the next readString starts at
        // _referenceCode; on a major mismatch such as 3.1, the error is logged, the node built so
        // far is abandoned and IllegalArgumentException propagates.
        int entitySchemaMajorVersion = objectReader.readShort();
        int entitySchemaMinorVersion = objectReader.readShort();

        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format(
                "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion,
                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                entityName
            );
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Every payload field, including the two temperatures, _vcgRatio and _isActive, is a
        // string here; changing one to a numeric or boolean read needs the same change at the
        // matching write in toXpsObject, or every following field is misread.
        node.addString("_referenceCode", objectReader.readString());
        node.addString("_fullName", objectReader.readString());
        node.addString("_iconId1", objectReader.readString());
        node.addString("_iconId2", objectReader.readString());
        node.addString("_minimumTemperature", objectReader.readString());
        node.addString("_maximumTemperature", objectReader.readString());
        node.addString("_vcgRatio", objectReader.readString());
        node.addString("_trait", objectReader.readString());
        node.addString("_commodityCode", objectReader.readString());
        node.addString("_isActive", objectReader.readString());

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName fall back to "?"; the ten payload attributes are fetched with
        // no fallback.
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

        // Header written first, always as this converter's 1.1, so toBento's readShort pair finds
        // it ahead of the ten strings.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_referenceCode"));
        xpsObject.writeString(inBentoNode.getString("_fullName"));
        xpsObject.writeString(inBentoNode.getString("_iconId1"));
        xpsObject.writeString(inBentoNode.getString("_iconId2"));
        xpsObject.writeString(inBentoNode.getString("_minimumTemperature"));
        xpsObject.writeString(inBentoNode.getString("_maximumTemperature"));
        xpsObject.writeString(inBentoNode.getString("_vcgRatio"));
        xpsObject.writeString(inBentoNode.getString("_trait"));
        xpsObject.writeString(inBentoNode.getString("_commodityCode"));
        xpsObject.writeString(inBentoNode.getString("_isActive"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Map lookup is exact and case-sensitive; any unmapped name yields null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Same object on every call, created during class initialisation.
     */
    public static RefDataCommodityBentoConverter getInstance() {
        return INSTANCE;
    }
}
