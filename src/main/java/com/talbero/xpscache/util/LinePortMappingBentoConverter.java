/*
 * Converts line-port mapping records between the binary XpsObject stream and a BentoNode tree
 * tagged "Rule", in both directions. toBento copies the metadata into named attributes. It then
 * reads a two-short schema header from the object's reader, rejects a different major version, and
 * reads three strings. toXpsObject rebuilds the metadata from those attributes and writes the
 * header and strings in the same order, so the two methods must change together. getBizMetaField
 * resolves attribute names through a static read-only map, and getInstance hands out the one
 * shared instance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.LinePortMappingBizMetafield;
import com.talbero.xpscache.Originator;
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
public final class LinePortMappingBentoConverter implements IBentoConverter {

    /**
     * Maps Bento attribute names to the metafields they stand for. Only the five shared metadata
     * attributes and the three payload strings are keys, so originator, originatorId and userName
     * resolve to null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        final HashMap<String, MetafieldId> tempMap = new HashMap<>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tempMap.put("_first", LinePortMappingBizMetafield.FIRST);
        tempMap.put("_second", LinePortMappingBizMetafield.SECOND);
        tempMap.put("_final", LinePortMappingBizMetafield.FINAL);
        // Wrapping the filled map in an unmodifiable view means no caller can alter it after class
        // initialisation.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
    }

    private static final LinePortMappingBentoConverter INSTANCE = new LinePortMappingBentoConverter();

    /**
     * toXpsObject stamps header 1.1 into every object, while toBento requires only the major part
     * to match.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(LinePortMappingBentoConverter.class);

    private LinePortMappingBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("Rule");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        // originator holds getName() of the originator, which toXpsObject later passes to
        // Originator.valueOf, so a round trip relies on valueOf accepting that name.
        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The header must be read before any payload field because the reader is positional. The
        // minor number appears only in the error text, so a stored 1.7 passes while 2.0 fails with
        // "...2.0; expected 1.1.".
        final int entitySchemaMajorVersion = objectReader.readShort();
        final int entitySchemaMinorVersion = objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            final String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion, entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // Strings are read in the order toXpsObject writes them: first, second, final.
        node.addString("_first", objectReader.readString());
        node.addString("_second", objectReader.readString());
        node.addString("_final", objectReader.readString());

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // A missing originatorId or userName falls back to "?"; the other attributes are given no
        // default here.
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

        // The header goes first so that toBento's check finds major version 1 at the start of the
        // stream.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static LinePortMappingBentoConverter getInstance() {
        return INSTANCE;
    }

}
