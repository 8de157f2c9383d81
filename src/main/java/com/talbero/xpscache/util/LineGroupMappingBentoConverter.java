/*
 * Converts line-group mapping records in both directions between the binary XpsObject form and a
 * BentoNode, and resolves Bento attribute names to metafield ids. The payload is a version pair of
 * shorts followed by three strings, _first, _second and _final. toBento reads them in the same
 * order that toXpsObject writes them. The attribute table is built once at class load, and the
 * single instance is shared through getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.LineGroupMappingBizMetafield;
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
public final class LineGroupMappingBentoConverter implements IBentoConverter {

    /**
     * This table holds only the five shared header names and the three payload strings. Lookups of
     * "originator", "originatorId" or "userName" therefore return null even though toBento writes
     * them.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * The instance is created before the static block runs, so the empty constructor must not read
     * ATTRIBUTE_TO_METAFIELD.
     */
    private static final LineGroupMappingBentoConverter INSTANCE = new LineGroupMappingBentoConverter();
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * The minor number is written but never compared when reading; only the major number decides
     * acceptance.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(LineGroupMappingBentoConverter.class);

    static {

        final Map<String, MetafieldId> tmp = new HashMap<>();

        tmp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tmp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tmp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tmp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tmp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        tmp.put("_first", LineGroupMappingBizMetafield.FIRST);
        tmp.put("_second", LineGroupMappingBizMetafield.SECOND);
        tmp.put("_final", LineGroupMappingBizMetafield.FINAL);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tmp);
    }

    private LineGroupMappingBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {

        // The line-operator converter also produces nodes of type "Rule", so the type name alone
        // does not tell the two kinds apart.
        final BentoNode bentoNode = new BentoNode("Rule");
        // The reader consumes the payload in sequence, so the two version shorts must be read
        // before the strings.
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

        // A major number other than 1 is logged and throws IllegalArgumentException. For example,
        // 2.0 is rejected while 1.4 is accepted.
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

        // These three reads must keep the order of the three writeString calls in toXpsObject, or
        // the values land under the wrong names.
        bentoNode.addString("_first", reader.readString());
        bentoNode.addString("_second", reader.readString());
        bentoNode.addString("_final", reader.readString());

        return bentoNode;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

        // Originator.valueOf gets the name that toBento stored from getOriginator().getName(), so
        // the two must match for a round trip.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));
        XpsObject xpsObject = new XpsObject(meta, 10);

        // Writing the version pair first keeps this object readable by toBento, which checks it
        // before touching the strings.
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
        // Returns null for any attribute outside the table.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static LineGroupMappingBentoConverter getInstance() {
        return INSTANCE;
    }
}
