/*
 * Converts a discharge mapping rule between an XpsObject and a BentoNode named "Rule". Header
 * values such as gkey, tableId, pkey, name, object version, originator and user come from or go
 * into XpsObjectMetadata. The rule itself travels in the object body as a version pair of shorts
 * followed by three strings. toXpsObject writes that body and toBento reads it in the same order,
 * refusing a major version other than 1. getBizMetaField resolves attribute names to metafields,
 * and all callers share the single instance returned by getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.DischargeMappingBizMetafield;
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
 * Converts discharge mapping rules between {@code XpsObject} and {@code BentoNode}.
 * <p/>
 * The bento node is named "Rule".
 */
@ThreadSafe
@Immutable
public final class DischargeMappingBentoConverter
    implements IBentoConverter
{
    /**
     * Lookup from bento attribute name to metafield behind getBizMetaField; originator,
     * originatorId and userName are emitted by toBento but are absent here.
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
        temp.put("_first", DischargeMappingBizMetafield.FIRST);
        temp.put("_second", DischargeMappingBizMetafield.SECOND);
        temp.put("_final", DischargeMappingBizMetafield.FINAL);

        // Made unmodifiable after filling so the table shared through the singleton cannot be
        // changed by any caller.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(temp);
    }

    /**
     * Created before LOGGER because statics initialise top to bottom; safe here only because the
     * constructor uses no static field.
     */
    @NotNull
    private static final DischargeMappingBentoConverter INSTANCE = new DischargeMappingBentoConverter();

    /*
     * Major version changes indicate incompatible data encoding.
     * Minor version changes are backwards compatible.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * Written into each body by toXpsObject but never checked by toBento; it only appears in the
     * error text.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    @NotNull
    private static final Logger LOGGER = Logger.getLogger(DischargeMappingBentoConverter.class);

    /**
     * Constructs a new {@code DischargeMappingBentoConverter}; use {@link #getInstance()}.
     */
    private DischargeMappingBentoConverter()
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

        // Held in a local because the version-mismatch message names the entity.
        final String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        // The originator name written here is the string toXpsObject later passes to
        // Originator.valueOf.
        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        bento.addString("userName", inXpsObject.meta().getUserName());

        // Version info

        final int majorVersion = reader.readShort();
        final int minorVersion = reader.readShort();

        // The major version alone decides: 1.0 or 1.9 continue to the three strings, while 3.0 is
        // logged and rejected before any rule field is read.
        if (majorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Report problem and throw IllegalArgumentException

            String error = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    majorVersion, minorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);

            LOGGER.error(error);

            // Raised after logging so that the failure is recorded even if the caller swallows the
            // exception.
            throw new IllegalArgumentException(error);
        }

        // Must match the write order in toXpsObject exactly; the reader is positional, so a change
        // on one side alone misreads every following value.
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

        // The metadata is passed in here, so the body only receives what is written below.
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Version info

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // Always stamps 1.1, which passes toBento's major check.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Written in the order toBento reads: first, second, final.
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
        // Returns null for any attribute absent from the map, such as "userName".
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Gets the singleton instance of {@code DischargeMappingBentoConverter}.
     *
     * @return the singleton instance
     */
    public static DischargeMappingBentoConverter getInstance()
    {
        // Returns the instance created at class load; the private constructor means no other
        // converter exists.
        return INSTANCE;
    }
}
