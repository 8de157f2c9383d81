/*
 * Converts hazardous-cargo records in both directions between the binary XpsObject form and a
 * BentoNode tree, and maps Bento attribute names to business metafield ids. toBento copies the
 * metadata header into the node, checks the schema version at the front of the payload, then reads
 * the payload fields one after another. toXpsObject rebuilds the metadata, then writes the version
 * pair and the same fields in the same sequence. All state is static and fixed once the class is
 * initialized, and callers share the one instance returned by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.HazCargoBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectConverterUtil;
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
public final class HazCargoBentoConverter implements IBentoConverter {

    /**
     * Maps each Bento attribute name to its metafield id. It is filled once in the static block
     * below and read only by getBizMetaField.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Static initializers run in source order, so this instance is built before the static block
     * fills ATTRIBUTE_TO_METAFIELD. The constructor must therefore never read that map, which is
     * still null at this point.
     */
    private static final HazCargoBentoConverter INSTANCE = new HazCargoBentoConverter();
    /**
     * toXpsObject writes this as the first short of the payload, and toBento rejects any payload
     * whose first short differs.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * This is written as the second short, but on reading it only appears in the error message. A
     * payload stamped 1.0 or 1.5 is therefore accepted just like 1.1.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    private static final Logger LOGGER = Logger.getLogger(HazCargoBentoConverter.class);

    static {

        final Map<String, MetafieldId> tmp = new HashMap<>();

        tmp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tmp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tmp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tmp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tmp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // Payload attributes carry a leading underscore, which keeps them apart from the shared
        // header names above. The node also holds "originator", "originatorId" and "userName",
        // which have no entry here, so getBizMetaField returns null for them.
        tmp.put("_updateTime", HazCargoBizMetafield.UPDATE_TIME);
        tmp.put("_containerKey", HazCargoBizMetafield.CONTAINER_KEY);
        tmp.put("_unNumber", HazCargoBizMetafield.UN_NUMBER);
        tmp.put("_imdgCode", HazCargoBizMetafield.IMDG_CODE);
        tmp.put("_limitedQuantity", HazCargoBizMetafield.LIMITED_QUANTITY);
        tmp.put("_containerSubKey", HazCargoBizMetafield.CONTAINER_SUB_KEY);
        tmp.put("_explosiveClass", HazCargoBizMetafield.EXPLOSIVE_CLASS);
        tmp.put("_containerId", HazCargoBizMetafield.CONTAINER_ID);
        tmp.put("_deckRestrictions", HazCargoBizMetafield.DECK_RESTRICTIONS);
        tmp.put("_marinePollutants", HazCargoBizMetafield.MARINE_POLLUTANTS);
        tmp.put("_otherImo1", HazCargoBizMetafield.OTHER_IMO_1);
        tmp.put("_otherImo2", HazCargoBizMetafield.OTHER_IMO_2);
        tmp.put("_dcLargeRefNumber", HazCargoBizMetafield.DC_LARGE_REF_NUMBER);
        tmp.put("_transportTemperature", HazCargoBizMetafield.TRANSPORT_TEMPERATURE);
        tmp.put("_strings", HazCargoBizMetafield.STRINGS);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tmp);
    }

    private HazCargoBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {

        final BentoNode bentoNode = new BentoNode("HazCargo");
        // The reads below take no position and consume the payload in sequence, so they must
        // follow the order of writes in toXpsObject exactly. Adding, removing or retyping a field
        // in only one of the two methods shifts every later field.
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

        // Only the major number gates decoding. For example, a payload stamped 2.0 is logged and
        // rejected with IllegalArgumentException before any payload field is added, while one
        // stamped 1.7 passes.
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

        // Field order and types here define the binary layout. _explosiveClass is a single char
        // and _limitedQuantity a boolean, so the matching read and write calls must keep those
        // types.
        bentoNode.addInstant("_updateTime", reader.readUTC());
        bentoNode.addLong("_containerKey", reader.readLong());
        bentoNode.addInteger("_unNumber", reader.readInt());
        bentoNode.addString("_imdgCode", reader.readString());
        bentoNode.addBoolean("_limitedQuantity", reader.readBoolean());
        bentoNode.addString("_containerSubKey", reader.readString());
        bentoNode.addChar("_explosiveClass", reader.readChar());
        bentoNode.addString("_containerId", reader.readString());
        bentoNode.addString("_deckRestrictions", reader.readString());
        bentoNode.addString("_marinePollutants", reader.readString());
        bentoNode.addString("_otherImo1", reader.readString());
        bentoNode.addString("_otherImo2", reader.readString());
        bentoNode.addString("_dcLargeRefNumber", reader.readString());
        bentoNode.addString("_transportTemperature", reader.readString());
        // The string array is encoded by a shared helper. It must stay the last field, mirroring
        // writeStringArray at the end of toXpsObject.
        XpsObjectConverterUtil.addStringArray(reader, bentoNode, "_strings");


        return bentoNode;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {

        // Originator.valueOf receives the text that toBento stored from getName(), so a node
        // round-trips only when those two agree. originatorId and userName are looked up with "?"
        // as a second argument; every other key is looked up alone.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));
        XpsObject xpsObject = new XpsObject(meta, 10);

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        xpsObject.writeUTC(inBentoNode.getInstant("_updateTime"));
        xpsObject.writeLong(inBentoNode.getLong("_containerKey"));
        xpsObject.writeInt(inBentoNode.getInteger("_unNumber"));
        xpsObject.writeString(inBentoNode.getString("_imdgCode"));
        xpsObject.writeBoolean(inBentoNode.getBoolean("_limitedQuantity"));
        xpsObject.writeString(inBentoNode.getString("_containerSubKey"));
        xpsObject.writeChar(inBentoNode.getChar("_explosiveClass"));
        xpsObject.writeString(inBentoNode.getString("_containerId"));
        xpsObject.writeString(inBentoNode.getString("_deckRestrictions"));
        xpsObject.writeString(inBentoNode.getString("_marinePollutants"));
        xpsObject.writeString(inBentoNode.getString("_otherImo1"));
        xpsObject.writeString(inBentoNode.getString("_otherImo2"));
        xpsObject.writeString(inBentoNode.getString("_dcLargeRefNumber"));
        xpsObject.writeString(inBentoNode.getString("_transportTemperature"));
        XpsObjectConverterUtil.writeStringArray(inBentoNode, "_strings", xpsObject);

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        // Returns null for any name not in the table, such as "originator" or a misspelled
        // attribute.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static HazCargoBentoConverter getInstance() {
        return INSTANCE;
    }
}
