/*
 * Translates an EC alarm between an XpsObject and a BentoNode named "EcAlarm". Header values
 * (keys, entity name, object version, originator, user) come from XpsObjectMetadata and never pass
 * through the object body. The body starts with a major and a minor schema version as shorts,
 * followed by the alarm fields in a fixed order. toXpsObject always writes schema version 1.2,
 * including three trailing fields. toBento reads any 1.x body and supplies defaults for those
 * trailing fields when the minor version is below 2. getBizMetaField maps bento attribute names to
 * metafields, and the one shared converter is obtained from getInstance.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.EcAlarmBizMetafield;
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
 * Converts EC alarms between {@code XpsObject} and {@code BentoNode}.
 * <p/>
 * The bento node is named "EcAlarm".
 */
@ThreadSafe
@Immutable
public final class EcAlarmBentoConverter
    implements IBentoConverter
{
    /**
     * Bento attribute name to metafield for getBizMetaField, covering the minor-2 fields too; the
     * originator, originatorId and userName attributes from toBento have no entry.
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
        temp.put("_subjectName", EcAlarmBizMetafield.SUBJECT_NAME);
        temp.put("_subjectType", EcAlarmBizMetafield.SUBJECT_TYPE);
        temp.put("_position", EcAlarmBizMetafield.POSITION);
        temp.put("_alarmTime", EcAlarmBizMetafield.ALARM_TIME);
        temp.put("_cheId", EcAlarmBizMetafield.CHE_ID);
        // The underscored _userName is a body field distinct from the metadata-sourced "userName"
        // attribute; only this underscored name resolves to a metafield.
        temp.put("_userName", EcAlarmBizMetafield.USER_NAME);
        temp.put("_description", EcAlarmBizMetafield.DESCRIPTION);
        temp.put("_xpsStatus", EcAlarmBizMetafield.XPS_STATUS);
        temp.put("_unitId", EcAlarmBizMetafield.UNIT_ID);
        temp.put("_workInstructionPkey", EcAlarmBizMetafield.WORK_INSTRUCTION_PKEY);

        // Frozen as unmodifiable so the table shared by the singleton cannot be altered after
        // class initialisation.
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(temp);
    }

    /**
     * Statics initialise in textual order, so this runs before LOGGER is set; harmless because the
     * constructor uses no static field.
     */
    @NotNull
    private static final EcAlarmBentoConverter INSTANCE = new EcAlarmBentoConverter();

    /*
     * Major version changes indicate incompatible data encoding.
     * Minor version changes are backwards compatible.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    /**
     * toXpsObject always stamps 2, and toBento compares the minor version it reads against 2 to
     * decide whether the trailing three fields exist.
     */
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

    @NotNull
    private static final Logger LOGGER = Logger.getLogger(EcAlarmBentoConverter.class);

    /**
     * Constructs a new {@code EcAlarmBentoConverter}; use {@link #getInstance()}.
     */
    private EcAlarmBentoConverter()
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
        final BentoNode bento = new BentoNode("EcAlarm");

        // All attributes must be read in order

        final IXpsObjectReader reader = inXpsObject.getReader();

        // Shared attributes for acknowledgement response

        bento.addLong("gkey", inXpsObject.meta().getGkey());
        bento.addInteger("tableId", inXpsObject.meta().getTableId());
        bento.addLong("pkey", inXpsObject.meta().getPkey());

        // Kept in a local because the version-mismatch message names the entity.
        final String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        // This userName comes from the metadata; the body's own _userName is read separately
        // below.
        bento.addString("userName", inXpsObject.meta().getUserName());

        // Version info

        final int majorVersion = reader.readShort();
        // Read before the check so that the error message can report the full version, for example
        // 2.0.
        final int minorVersion = reader.readShort();

        // Only the major version is enforced: bodies stamped 1.1 and 1.2 both decode, while 2.0 is
        // logged and rejected before any alarm field is read.
        if (majorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Report problem and throw IllegalArgumentException

            String error = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                    majorVersion, minorVersion, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                    entityName);

            LOGGER.error(error);

            // Thrown after logging, so a rejected alarm is recorded even if the caller discards
            // the exception.
            throw new IllegalArgumentException(error);
        }

        // The seven reads from here to _description run in the same order as the writes in
        // toXpsObject; the reader is positional, so changing one side alone misaligns every later
        // field.
        bento.addString("_subjectName", reader.readString());
        bento.addByte("_subjectType", reader.readByte());
        bento.addString("_position", reader.readString());
        // The alarm time uses the UTC encoding on both sides, readUTC here and writeUTC in
        // toXpsObject, and becomes an instant attribute.
        bento.addInstant("_alarmTime", reader.readUTC());
        bento.addString("_cheId", reader.readString());
        bento.addString("_userName", reader.readString());
        bento.addString("_description", reader.readString());

        // added in minor version 2; older data gets defaults
        if (minorVersion < 2) {
            // Example: a 1.1 body ends after _description, so nothing more is read and the bento
            // gets _xpsStatus 0, _unitId "" and _workInstructionPkey 0.
            bento.addByte("_xpsStatus", (byte) 0);
            bento.addString("_unitId", "");
            bento.addInteger("_workInstructionPkey", 0);
        } else {
            // Minor 2 or higher: the three fields follow _description in this order.
            bento.addByte("_xpsStatus", reader.readByte());
            bento.addString("_unitId", reader.readString());
            bento.addInteger("_workInstructionPkey", reader.readInt());
        }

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

        // The metadata goes into the constructor, so the body holds only the version pair and the
        // alarm fields written below.
        final XpsObject xpsObject = new XpsObject(meta, 10);

        // Version info

        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // Always 2, so every object built here carries the trailing three fields and toBento takes
        // its minor-2 branch.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Same sequence toBento reads, up to _description.
        xpsObject.writeString(inBentoNode.getString("_subjectName"));
        xpsObject.writeByte(inBentoNode.getByte("_subjectType"));
        xpsObject.writeString(inBentoNode.getString("_position"));
        xpsObject.writeUTC(inBentoNode.getInstant("_alarmTime"));
        xpsObject.writeString(inBentoNode.getString("_cheId"));
        xpsObject.writeString(inBentoNode.getString("_userName"));
        xpsObject.writeString(inBentoNode.getString("_description"));

        // added in minor version 2
        xpsObject.writeByte(inBentoNode.getByte("_xpsStatus", (byte) 0));
        // These fallbacks let a bento without the minor-2 attributes still be encoded, using the
        // same values toBento supplies for older bodies.
        xpsObject.writeString(inBentoNode.getString("_unitId", ""));
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_workInstructionPkey", 0));

        return xpsObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public MetafieldId getBizMetaField(@NotNull String inAttributeName)
    {
        // Null for any name missing from the map, for example "originator".
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * Gets the singleton instance of {@code EcAlarmBentoConverter}.
     *
     * @return the singleton instance
     */
    public static EcAlarmBentoConverter getInstance()
    {
        // Always the instance created at class load; the private constructor prevents any other.
        return INSTANCE;
    }
}
