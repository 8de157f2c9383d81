/*
 * Converts a stack-status cache entry in both directions between its binary XpsObject form and a
 * BentoNode of named fields, through one shared instance that holds no per-call state. toBento
 * copies the metadata into named fields, then reads the payload in a fixed order: major and minor
 * schema version shorts, a bin name string, a grid lane int and a status chars string. toXpsObject
 * rebuilds the metadata from the same names and writes the payload in that same order, so the two
 * methods must change together. A fixed table maps Bento attribute names to business metafields
 * for getBizMetaField.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.StackStatusBizMetafield;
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
 * Knows how to convert a StackStatus instance to and from a Bento.
 *
 * <p><b>MT</b>: safe.</p>
 */
@ThreadSafe
@Immutable
public final class StackStatusBentoConverter implements IBentoConverter
{
    //--------------------------------------------------------------------------
    //
    // Constants
    //
    //--------------------------------------------------------------------------

    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;


    /**
     * The single shared converter; the constructor is private, so getInstance is the only way
     * callers obtain one.
     */
    private static final StackStatusBentoConverter INSTANCE;

    /**
     * toXpsObject stamps every payload it writes with these two values, and toBento rejects any
     * payload whose major differs from this one while accepting any minor.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER;


    //--------------------------------------------------------------------------
    //
    // Static initialization
    //
    //--------------------------------------------------------------------------

    static
    {
        // toBento also writes originator, originatorId and userName, but they have no entry in
        // this table, so getBizMetaField returns null for them.
        Map<String, MetafieldId> theMap = new HashMap<String, MetafieldId>();

        theMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        theMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        theMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        theMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        theMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        theMap.put("_binName", StackStatusBizMetafield.BIN_NAME);
        theMap.put("_gridLane", StackStatusBizMetafield.GRID_LANE);
        theMap.put("_statusChars", StackStatusBizMetafield.STATUS_CHARS);

        // Wrapping the table makes it read-only after class initialisation, so every thread
        // sharing the instance sees the same fixed mappings.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(theMap);
        INSTANCE = new StackStatusBentoConverter();
        // The constructor never touches LOGGER, so creating INSTANCE before LOGGER is assigned
        // causes no null access.
        LOGGER = Logger.getLogger(StackStatusBentoConverter.class);
    }


    //--------------------------------------------------------------------------
    //
    // Private methods
    //
    //--------------------------------------------------------------------------

    /**
     * No argument constructor.
     */
    private StackStatusBentoConverter()
    {
    }


    //--------------------------------------------------------------------------
    //
    // Public methods
    //
    //--------------------------------------------------------------------------

    // ----------------------------------------------------
    /**
     * see IBentoConverter#toBento(com.talbero.xpscache.XpsObject)
     *
     * @param inXpsObject an XpsObject instance to be converted.
     * @return a BentoNode instance which encodes the same data as the given XpsObject.
     */
    // ----------------------------------------------------
    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject)
    {

        BentoNode bento = new BentoNode("StackStatus");
        // Each read on this reader advances its position, so the reads below must follow exactly
        // the write order used in toXpsObject.
        IXpsObjectReader objectReader = inXpsObject.getReader();

        bento.addLong("gkey", inXpsObject.meta().getGkey());
        bento.addInteger("tableId", inXpsObject.meta().getTableId());
        bento.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        bento.addString("userName", inXpsObject.meta().getUserName());

        // Only the major schema version must match; minor differences are tolerated.
        int entitySchemaMajorVersion = objectReader.readShort();
        // Both shorts are read before the check so that the error message can report the full
        // version. A payload at 1.3 passes; one at 2.0 fails with "2.0; expected 1.1".
        int entitySchemaMinorVersion = objectReader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION)
        {
            String message = String.format(
                    "XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    entitySchemaMajorVersion,
                    entitySchemaMinorVersion,
                    ENTITY_SCHEMA_MAJOR_VERSION,
                    ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);
            LOGGER.error(message);
            // The partly filled Bento is dropped, and the caller gets only the exception.
            throw new IllegalArgumentException(message);
        }
        // The payload fields come after the two version shorts in the order string, int, string,
        // matching the writes at the end of toXpsObject.
        bento.addString("_binName", objectReader.readString());
        bento.addInteger("_gridLane", objectReader.readInt());
        bento.addString("_statusChars", objectReader.readString());

        return bento;
    }


    // ----------------------------------------------------
    /**
     * see IBentoConverter#toXpsObject(com.talbero.community.bento.BentoNode)
     *
     * @param inBentoNode a BentoNode instance to be converted.
     * @return an XpsObject instance which encodes the same data as the given Bento.
     */
    // ----------------------------------------------------
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode)
    {
        // Only originatorId and userName fall back to "?" when absent; every other field is read
        // without a default.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator")),
                inBentoNode.getString("originatorId", "?"),
                inBentoNode.getString("userName", "?"),
                inBentoNode.getLong("gkey"),
                inBentoNode.getInteger("tableId"),
                inBentoNode.getLong("pkey"),
                inBentoNode.getString("name"),
                inBentoNode.getInteger("objectVersion"));

        XpsObject xpsObject = new XpsObject(meta, 10);
        // Always writes the current version 1.1, whatever version the Bento came from, so toBento
        // accepts the result on the version check.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // Payload writes follow the version shorts in the same order that toBento reads them back:
        // bin name, grid lane, status chars.
        xpsObject.writeString(inBentoNode.getString("_binName"));
        xpsObject.writeInt(inBentoNode.getInteger("_gridLane"));
        xpsObject.writeString(inBentoNode.getString("_statusChars"));

        return xpsObject;
    }


    // ----------------------------------------------------
    /**
     * see IBentoConverter#getBizMetaField(java.lang.String)
     *
     * @param inAttributeName a string identifying the XpsObject/Bento attribute involved.
     * @return the MetafieldId to be associated with the given attribute, if it maps to
     *         a well-known biz metafield, or null otherwise.
     */
    // ----------------------------------------------------
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName)
    {
        // Matches the exact attribute name. Any name outside the eight mapped ones, such as
        // "originator", yields null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }


    // ----------------------------------------------------
    /**
     * Returns a reference to the singleton instance.
     *
     * @return a reference to the singleton instance.
     */
    // ----------------------------------------------------
    public static StackStatusBentoConverter getInstance()
    {
        // Every caller receives this same instance, so it may be shared freely between threads.
        return INSTANCE;
    }
}
