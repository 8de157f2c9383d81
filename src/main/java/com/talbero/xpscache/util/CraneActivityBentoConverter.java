package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CraneActivityBizMetafield;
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
 * Stateless singleton; each instance only reads the static map and the object passed in, so one
 * shared instance serves every caller.
 */
@ThreadSafe
@Immutable
public final class CraneActivityBentoConverter implements IBentoConverter {
    /**
     * Keys are the bento attribute names used by toBento. originator, originatorId and userName
     * are put in the bento but have no entry here, so getBizMetaField returns null for them.
     */
    private final static Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    /**
     * Assigned in the static block after the map is built, so getInstance never returns null once
     * the class is loaded.
     */
    private static final CraneActivityBentoConverter INSTANCE;
    //This number should be incremented any time the schema of CraneActivity changes in a backward incompatible way.
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    //This number should be incremented any time the schema of CraneActivity changes in a backward compatible way.
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;
    
    static {
        //Create the Name-to-MetafieldId map.
        HashMap<String, MetafieldId> map = new HashMap<>();
        map.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        map.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        map.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        map.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        map.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        map.put("_objectOrder", CraneActivityBizMetafield.OBJECT_ORDER);
        map.put("_kind", CraneActivityBizMetafield.KIND);
        map.put("_task", CraneActivityBizMetafield.TASK);
        map.put("_positioning", CraneActivityBizMetafield.POSITIONING);
        map.put("_positioningObj", CraneActivityBizMetafield.POSITIONING_OBJ);
        map.put("_absoluteStartTime", CraneActivityBizMetafield.ABSOLUTE_START_TIME);
        map.put("_variableStartTime", CraneActivityBizMetafield.VARIABLE_START_TIME);
        map.put("_duration", CraneActivityBizMetafield.DURATION);
        map.put("_remarks", CraneActivityBizMetafield.REMARKS);
        map.put("_planStatus", CraneActivityBizMetafield.PLAN_STATUS);
        map.put("_userDefined", CraneActivityBizMetafield.USER_DEFINED);
        map.put("_caCategory", CraneActivityBizMetafield.CA_CATEGORY);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(map);

        //Create the singleton instance
        INSTANCE = new CraneActivityBentoConverter();
    }

    /**
     * Static initialisers run in textual order, so LOGGER is still null while the static block
     * above creates INSTANCE; the constructor must not log.
     */
    private static final Logger LOGGER = Logger.getLogger(CraneActivityBentoConverter.class);

    private CraneActivityBentoConverter() {
        //Singleton constructor
    }

    /**
     * Returns a Bento as a BentoNode object containing the field values from the given xpsObject.
     *
     * @param inXpsObject The binary blob to be converted into a Bento.
     * @return BentoNode object representing the contents of the blob.
     * @throws IllegalArgumentException if the major schema version of inXpsObject differs from (and is therefore
     *                                  incompatible with) this code.
     */
    @Override
    @NotNull public BentoNode toBento(@NotNull final XpsObject inXpsObject) {
        //Create the output Bento.
        final BentoNode bento = new BentoNode("CraneActivity");

        //This is for easier reading of the deserialization code.
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        //First, stash the information from the XpsObject meta data fields.
        bento.addLong("gkey", inXpsObject.meta().getGkey());
        bento.addInteger("tableId", inXpsObject.meta().getTableId());
        bento.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        bento.addString("name", entityName);
        bento.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        // The name stored here is parsed back by Originator.valueOf in toXpsObject, so the two
        // must stay compatible for a bento to round-trip.
        bento.addString("originator", inXpsObject.getOriginator().getName());
        bento.addString("originatorId", inXpsObject.getOriginatorId());
        bento.addString("userName", inXpsObject.meta().getUserName());

        //Next, fill in the entity-specific business fields.
        //Note: the order these are read in must be identical to the order they were written in within toXpsObject()
        //below.
        //Also note: any new field added to this entity must be added at the bottom to avoid code breakage on sites
        //           running different versions. It's generally a good idea to only add new primitives or arrays of
        //           primitives, or to add entire children entities. Recognize that complex nested structures are
        //           not really supported when it comes to schema evolution (painfully so).
        final int entitySchemaMajorVersion = objectReader.readShort();
        // Both shorts must be consumed before field 1, since toXpsObject writes them first. The
        // minor version only gates trailing fields and feeds the error message.
        final int entitySchemaMinorVersion = objectReader.readShort();

        //If this check fails, then the version of code running on the client cannot properly deserialize the incoming
        //data.
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            // Shows both full versions plus the entity name, for example "incompatible major
            // version 2.0; expected 1.2."
            String errorMessage = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                                                entitySchemaMajorVersion, entitySchemaMinorVersion,
                                                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
            LOGGER.error(errorMessage);
            // Thrown before any business field is read, so no values are parsed against the wrong
            // layout; the partly filled bento is dropped.
            throw new IllegalArgumentException(errorMessage);
        }

        // The numbered trailing comments pair each read with its write in toXpsObject; a type
        // change on one side only shifts every later field.
        bento.addFloat("_objectOrder", objectReader.readFloat()); //1
        bento.addInteger("_kind", objectReader.readInt()); //2
        bento.addInteger("_task", objectReader.readInt()); //3
        bento.addInteger("_positioning", objectReader.readInt()); //4
        bento.addInteger("_positioningObj", objectReader.readInt()); // 5
        bento.addInstant("_absoluteStartTime", objectReader.readUTC()); // 6
        bento.addInstant("_variableStartTime", objectReader.readUTC()); // 7
        bento.addDuration("_duration", objectReader.readDurationMilliseconds()); // 8
        bento.addString("_remarks", objectReader.readString()); // 9
        bento.addInteger("_planStatus", objectReader.readInt()); // 10
        bento.addString("_userDefined", objectReader.readString()); // 11
        // A blob at minor version 1.1 or older ends after field 11, so reading a twelfth value
        // would run past it. A 1.1 blob gets _caCategory 0 and a 1.2 blob reads it. Later trailing
        // fields need the same kind of minor-version check.
        if (entitySchemaMinorVersion < 2) {
            //This is a backward compatible change. Fill in a default value instead of throwing an error.
            bento.addInteger("_caCategory", 0);
        } else {
            bento.addInteger("_caCategory", objectReader.readInt()); // 12 - added in 1.2
        }

        return bento;
    }

    /**
     * Take the given Bento and return a representative XpsObject.
     *
     * @param inBentoNode Bento, as a BentoNode object, to be converted.
     * @return XpsObject (the binary blob) representing the Bento.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
        // Only originatorId and userName fall back to "?" when absent; every other metadata key is
        // read with no fallback here.
        XpsObjectMetadata meta = new XpsObjectMetadata(
                Originator.valueOf(inBentoNode.getString("originator"))
                , inBentoNode.getString("originatorId", "?")
                , inBentoNode.getString("userName", "?")
                , inBentoNode.getLong("gkey")
                , inBentoNode.getInteger("tableId")
                , inBentoNode.getLong("pkey")
                , inBentoNode.getString("name")
                , inBentoNode.getInteger("objectVersion"));

        final XpsObject xpsObject = new XpsObject(meta, 10);

        //First, fill in the schema version.
        //!!! This must agree with the host schema version of all clients which will call this code, therefore one may
        //!!! need to code defensively against unexpected schema changes down the pike.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        // The current minor version is always written, so every blob produced here carries all 12
        // fields, including _caCategory.
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        //Note: the order these are written in must be identical to the order they are read in within toBento().
        //Also note: any new field added to this entity must be added at the bottom to avoid code breakage on sites
        //           running different versions. It's generally a good idea to only add new primitives or arrays of
        //           primitives, or to add entire children entities. Recognize that complex nested structures are
        //           not really supported when it comes to schema evolution (painfully so).
        xpsObject.writeFloat(inBentoNode.getFloat("_objectOrder")); //1
        xpsObject.writeInt(inBentoNode.getInteger("_kind")); //2
        xpsObject.writeInt(inBentoNode.getInteger("_task")); //3
        xpsObject.writeInt(inBentoNode.getInteger("_positioning")); //4
        xpsObject.writeDBObjectID(inBentoNode.getInteger("_positioningObj")); //5
        xpsObject.writeUTC(inBentoNode.getInstant("_absoluteStartTime")); //6
        xpsObject.writeUTC(inBentoNode.getInstant("_variableStartTime")); //7
        xpsObject.writeDurationMilliseconds(inBentoNode.getDuration("_duration")); //8
        xpsObject.writeString(inBentoNode.getString("_remarks")); //9
        xpsObject.writeInt(inBentoNode.getInteger("_planStatus")); //10
        xpsObject.writeString(inBentoNode.getString("_userDefined")); //11
        // The default of 0 matches the value toBento fills in for pre-1.2 blobs, so a bento
        // without _caCategory still serialises and reads back the same.
        xpsObject.writeInt(inBentoNode.getInteger("_caCategory", 0)); //12 - added in 1.2
        return xpsObject;
    }

    /**
     * Returns the MetaField given its XML attribute.
     *
     * @param inAttributeName the name attribute used to describe the biz metafield.
     * @return the Biz MetafieldId corresponding to the given XML attribute.
     */
    @Nullable @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // Returns null for any name not in the map. The map is never changed after class
        // initialisation.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static CraneActivityBentoConverter getInstance() {
        return INSTANCE;
    }

}
