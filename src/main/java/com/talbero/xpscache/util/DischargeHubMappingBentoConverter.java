/*
 * Translates a discharge hub mapping rule between an XpsObject and a BentoNode named "Rule". The
 * XpsObject carries two things: metadata (keys, entity name, object version, originator, user) in
 * XpsObjectMetadata, and a body that is read back in sequence through IXpsObjectReader.
 * toXpsObject writes a major and a minor schema version as shorts, then three strings. toBento
 * reads them back in the same order and rejects any major version other than 1. getBizMetaField
 * maps bento attribute names to metafields, and the one shared converter comes from getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.DischargeHubMappingBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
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

/**
 * Converts discharge hub mapping rules between {@code XpsObject} and {@code BentoNode}.
 * <p/>
 * The bento node is named "Rule".
 */
@ThreadSafe
@Immutable
public final class DischargeHubMappingBentoConverter
    implements IBentoConverter
{
    /**
     * Maps each bento attribute name to its metafield, for getBizMetaField; the originator,
     * originatorId and userName attributes that toBento emits have no entry here.
     */
    @NotNull
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        HashMap<String, MetafieldId>    temp = new HashMap<String, MetafieldId>();
        temp.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        temp.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        temp.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        temp.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        temp.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        temp.put("_first", DischargeHubMappingBizMetafield.FIRST);
        temp.put("_second", DischargeHubMappingBizMetafield.SECOND);
        temp.put("_final", DischargeHubMappingBizMetafield.FINAL);

        // Wrapped as unmodifiable once filled, so no caller holding the shared converter can alter
        // the lookup table after class initialisation.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(temp);
    }

    /**
     * Static fields initialise in textual order, so this instance is built before LOGGER is
     * assigned; that only works because the constructor reads no static field.
     */
    @NotNull
    private static final DischargeHubMappingBentoConverter INSTANCE = new DischargeHubMappingBentoConverter();

    /*
     * Major version changes indicate incompatible data encoding.
     * Minor version changes are backwards compatible.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Stamped into every body by toXpsObject; toBento never compares it, so it only shows up in
     * the mismatch message.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    @NotNull
    private static final Logger LOGGER = Logger.getLogger(DischargeHubMappingBentoConverter.class);

    /**
     * Constructs a new {@code DischargeHubMappingBentoConverter}; use {@link #getInstance()}.
     */
    private DischargeHubMappingBentoConverter()
    {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public BentoNode toBento(@NotNull final XpsObject inXpsObject)
    {
        final BentoNode bento = new BentoNode("Rule");

        // All attributes must be read in order

        final IXpsObjectReader reader = inXpsObject.getReader();

        // Shared attributes for acknowledgement response

        bento.addLong("gkey", inXpsObject.meta().getGkey());
        bento.addInteger("tableId", inXpsObject.meta().getTableId());
        bento.addLong("pkey", inXpsObject.meta().getPkey());

        // Kept in a local because the version-mismatch error below names the entity.
        final String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        // Stored by name so that toXpsObject can turn the same string back into an Originator
        // through Originator.valueOf.
        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        bento.addString("userName", inXpsObject.meta().getUserName());

        // Version info

        final int majorVersion = reader.readShort();
        final int minorVersion = reader.readShort();

        // Only the major version gates decoding: a body stamped 1.0 or 1.5 goes on to the three
        // strings, while 2.1 is logged and rejected before any rule data is read.
        if (majorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Report problem and throw IllegalArgumentException

            String error = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    majorVersion, minorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);

            LOGGER.error(error);

            // Thrown after logging, so the caller gets the same message that was written to the
            // log.
            throw new IllegalArgumentException(error);
        }

        // These three reads mirror the three writes in toXpsObject; the reader advances on each
        // call, so reordering or adding a field on only one side shifts every later value.
        bento.addString("_first", reader.readString());
        bento.addString("_second", reader.readString());
        bento.addString("_final", reader.readString());

        return bento;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode)
    {
        // Shared attributes for XPS request

        final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf(inBentoNode.getString(
            "originator")), inBentoNode
            .getString("originatorId", "?"), inBentoNode.getString("userName", "?"),
            inBentoNode.getLong("gkey"), inBentoNode.getInteger("tableId"),
            inBentoNode.getLong("pkey"), inBentoNode.getString("name"),
            inBentoNode.getInteger("objectVersion"));

        // Metadata travels in the constructor, so the body written below holds only the version
        // pair and the rule strings.
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Version info

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // Always writes 1.1, which toBento accepts because the major parts match.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Same order toBento reads back: first, second, final.
        xpsObject.writeString(inBentoNode.getString("_first"));
        xpsObject.writeString(inBentoNode.getString("_second"));
        xpsObject.writeString(inBentoNode.getString("_final"));

        return xpsObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName)
    {
        // Yields null for any name not in the map, for example "originatorId".
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Gets the singleton instance of {@code DischargeHubMappingBentoConverter}.
     *
     * @return the singleton instance
     */
    public static DischargeHubMappingBentoConverter getInstance()
    {
        // Always the one instance built at class load; the private constructor leaves no other way
        // to get a converter.
        return INSTANCE;
    }
}
