/*
 * Converts line-operator mapping records in both directions between the binary XpsObject form and
 * a BentoNode, and maps Bento attribute names to metafield ids. After the metadata header, the
 * payload holds a major and a minor version short followed by three strings. toXpsObject writes
 * them in a fixed order and toBento reads them back in that same order. The static attribute table
 * and the single instance from getInstance are the only state.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.LineOperatorMappingBizMetafield;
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
public final class LineOperatorMappingBentoConverter implements IBentoConverter {

    /**
     * The table covers the five shared header attributes and _first, _second and _final. The
     * originator fields written by toBento are absent, so looking them up yields null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Static fields initialize top to bottom, so this runs before the static block and the
     * constructor must stay free of map access.
     */
    private static final LineOperatorMappingBentoConverter INSTANCE = new LineOperatorMappingBentoConverter();
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * This value is stamped into every payload written, but reading ignores it except in the error
     * text.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(LineOperatorMappingBentoConverter.class);

    static {

        final Map<String, MetafieldId> tmp = new HashMap<>();

        tmp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tmp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tmp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tmp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tmp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        tmp.put("_first", LineOperatorMappingBizMetafield.FIRST);
        tmp.put("_second", LineOperatorMappingBizMetafield.SECOND);
        tmp.put("_final", LineOperatorMappingBizMetafield.FINAL);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tmp);
    }

    private LineOperatorMappingBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {

        // This node type is "Rule", the same type the line-group converter uses, so consumers
        // cannot distinguish the two by type name.
        final BentoNode bentoNode = new BentoNode("Rule");
        // Reads advance through the payload without positions, so their order must mirror the
        // writes in toXpsObject.
        IXpsObjectReader reader = inXpsObject.getReader();

        bentoNode.addLong("gkey", inXpsObject.meta().getGkey());
        bentoNode.addInteger("tableId", inXpsObject.meta().getTableId());
        bentoNode.addLong("pkey", inXpsObject.meta().getPkey());
        String name = inXpsObject.meta().getEntityName();
        bentoNode.addString("name", name);
        bentoNode.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        bentoNode.addString("originator", inXpsObject.getOriginator().getName());
        bentoNode.addString("originatorId", inXpsObject.getOriginatorId());
        bentoNode.addString("userName", inXpsObject.meta().getUserName());

        int majorVersion = (int) reader.readShort();
        int minorVersion = (int) reader.readShort();

        // Any major number other than 1 is logged and rejected with IllegalArgumentException. A
        // payload stamped 3.1 fails here, while 1.9 continues.
        if (majorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    majorVersion,
                    minorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    name);
            LOGGER.error(message);
            throw new IllegalArgumentException(message);
        }

        // These three reads must stay in the same order as the three writeString calls in
        // toXpsObject; swapping any two exchanges their values.
        bentoNode.addString("_first", reader.readString());
        bentoNode.addString("_second", reader.readString());
        bentoNode.addString("_final", reader.readString());

        return bentoNode;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

        // The originator text comes from getName() in toBento and is resolved back through
        // Originator.valueOf. Only originatorId and userName are fetched with "?" as an extra
        // argument.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));
        XpsObject xpsObject = new XpsObject(meta, 10);

        // The version pair is written before the strings so that toBento's check finds it at the
        // start of the payload.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any attribute not listed in the table.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static LineOperatorMappingBentoConverter getInstance() {
        return INSTANCE;
    }
}
