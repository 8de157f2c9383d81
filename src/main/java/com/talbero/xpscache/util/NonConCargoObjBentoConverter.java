/*
 * Converts NonConCargoObj cache objects between the binary XpsObject form and a BentoNode tree, in
 * both directions, through one shared instance. toBento copies the metadata into named attributes,
 * checks a two-short schema version header, then reads a fixed sequence of strings, ints and chars
 * plus two counted lists of slot strings. toXpsObject rebuilds the metadata from those attributes
 * and writes the header and the same sequence. The reader is consumed strictly in order, so each
 * value's type and place must match between the two methods, or every later field is misread.
 * getBizMetaField maps attribute names to metafield ids from a fixed, unmodifiable map.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.NonConCargoObjBizMetafield;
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
 * Reads / writes bento nodes of type NonConCargoObj
 */
@ThreadSafe
@Immutable
public final class NonConCargoObjBentoConverter implements IBentoConverter {

    /**
     * Metadata comes from meta() and the originator accessors, not from the reader, so the first
     * values the reader yields are the version header.
     */
    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        
        BentoNode nonConCargoObjNode = new BentoNode("NonConCargoObj");
        IXpsObjectReader reader = inXpsObject.getReader();

        // Shared metafields
        nonConCargoObjNode.addLong("gkey", inXpsObject.meta().getGkey());
        nonConCargoObjNode.addInteger("tableId", inXpsObject.meta().getTableId());
        nonConCargoObjNode.addLong("pkey", inXpsObject.meta().getPkey());
        String entityName = inXpsObject.meta().getEntityName();
        nonConCargoObjNode.addString("name", entityName);
        nonConCargoObjNode.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
        nonConCargoObjNode.addString("originator", inXpsObject.getOriginator().getName());
        nonConCargoObjNode.addString("originatorId", inXpsObject.getOriginatorId());
        nonConCargoObjNode.addString("userName", inXpsObject.meta().getUserName());

        // Entities
        int entitySchemaMajorVersion = reader.readShort();
        int entitySchemaMinorVersion = reader.readShort();
        if (entitySchemaMajorVersion != ENTITY_SCHEMA_MAJOR_VERSION) {
            String msg = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
                entitySchemaMajorVersion, entitySchemaMinorVersion,
                ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION,
                entityName);
            LOGGER.error(msg);
            throw new IllegalArgumentException(msg);
        }


        // Entity metafields
        nonConCargoObjNode.addString("_refNum", reader.readString());
        nonConCargoObjNode.addString("_description", reader.readString());
        nonConCargoObjNode.addInteger("_type", reader.readInt());
        nonConCargoObjNode.addInteger("_unitCount", reader.readInt());
        nonConCargoObjNode.addInteger("_weight", reader.readInt());
        nonConCargoObjNode.addInteger("_weightDistributionMethod", reader.readInt());
        nonConCargoObjNode.addInteger("_vcg", reader.readInt());
        nonConCargoObjNode.addInteger("_height", reader.readInt());
        nonConCargoObjNode.addInteger("_length", reader.readInt());
        nonConCargoObjNode.addInteger("_width", reader.readInt());
        nonConCargoObjNode.addString("_lineOperator", reader.readString());
        nonConCargoObjNode.addString("_loadPort", reader.readString());
        nonConCargoObjNode.addString("_dischargePort", reader.readString());
        // Chars and strings alternate from here on; reading a char where a string was written, or
        // the reverse, would throw off every later field.
        nonConCargoObjNode.addChar("_inboundCarrierQueue", reader.readChar());
        nonConCargoObjNode.addString("_inboundCarrier", reader.readString());
        nonConCargoObjNode.addChar("_outboundCarrierQueue", reader.readChar());
        nonConCargoObjNode.addString("_outboundCarrier", reader.readString());
        nonConCargoObjNode.addString("_loadPortCall", reader.readString());
        nonConCargoObjNode.addString("_dischargePortCall", reader.readString());
        nonConCargoObjNode.addString("_destination", reader.readString());
        nonConCargoObjNode.addString("_hazardCode1", reader.readString());
        nonConCargoObjNode.addString("_hazardCode2", reader.readString());
        nonConCargoObjNode.addString("_hazardCode3", reader.readString());
        nonConCargoObjNode.addChar("_currentSlotLocationQualifier", reader.readChar());
        nonConCargoObjNode.addString("_currentSlotLocationCode", reader.readString());
        // A list is stored as an int count followed by that many strings. Each string goes into a
        // child named by its index, with the value under attribute "0". For example, a count of 2
        // followed by strings A and B yields _currentSlots/0 with 0=A and _currentSlots/1 with
        // 0=B. The _currentSlots child is created before the count is read, so it exists even when
        // the count is zero or negative and the loop does not run.
        BentoNode currentSlotsNode = nonConCargoObjNode.addNewChildNode("_currentSlots");
        int currentSlots_count = reader.readInt();
        for (int i=0; i<currentSlots_count; i++) {
            BentoNode tempNode = currentSlotsNode.addNewChildNode(Integer.toString(i));
            tempNode.addString("0", reader.readString());
        }
        nonConCargoObjNode.addChar("_plannedSlotLocationQualifier", reader.readChar());
        nonConCargoObjNode.addString("_plannedSlotLocationCode", reader.readString());
        // Same count-then-strings layout as _currentSlots, read right after the planned slot
        // location qualifier and code.
        BentoNode plannedSlotsNode = nonConCargoObjNode.addNewChildNode("_plannedSlots");
        int plannedSlots_count = reader.readInt();
        for (int i=0; i<plannedSlots_count; i++) {
            BentoNode tempNode = plannedSlotsNode.addNewChildNode(Integer.toString(i));
            tempNode.addString("0", reader.readString());
        }
        // The tail of the record must stay in this order and with these types, to match what
        // toXpsObject writes after the planned slot list.
        nonConCargoObjNode.addString("_bookingLotId", reader.readString());
        nonConCargoObjNode.addInteger("_bookingLotItemNumber", reader.readInt());
        nonConCargoObjNode.addString("_bookingLotKey", reader.readString());
        nonConCargoObjNode.addChar("_category", reader.readChar());
        nonConCargoObjNode.addString("_commodity", reader.readString());
        nonConCargoObjNode.addString("_stowCode", reader.readString());
        nonConCargoObjNode.addInteger("_reeferTemperature", reader.readInt());
        nonConCargoObjNode.addString("_packageType", reader.readString());

        // Every field read here has a matching write in toXpsObject, and the node holds one
        // attribute or child per entry in ATTRIBUTE_TO_METAFIELD, besides the originator,
        // originatorId and userName metadata.
        return nonConCargoObjNode;
    }

    /**
     * Expects the attributes toBento produces; only originatorId and userName fall back to "?"
     * when absent, and the two slot lists may be missing. The other scalar attributes get no
     * default here.
     */
    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        
        // Originator.valueOf turns the name written by toBento through getOriginator().getName()
        // back into an Originator, so the two must agree for a round trip.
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

        // Entities
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);


        // Entity metafields
        xpsObject.writeString(inBentoNode.getString("_refNum"));
        xpsObject.writeString(inBentoNode.getString("_description"));
        xpsObject.writeInt(inBentoNode.getInteger("_type"));
        xpsObject.writeInt(inBentoNode.getInteger("_unitCount"));
        xpsObject.writeInt(inBentoNode.getInteger("_weight"));
        xpsObject.writeInt(inBentoNode.getInteger("_weightDistributionMethod"));
        xpsObject.writeInt(inBentoNode.getInteger("_vcg"));
        xpsObject.writeInt(inBentoNode.getInteger("_height"));
        xpsObject.writeInt(inBentoNode.getInteger("_length"));
        xpsObject.writeInt(inBentoNode.getInteger("_width"));
        xpsObject.writeString(inBentoNode.getString("_lineOperator"));
        xpsObject.writeString(inBentoNode.getString("_loadPort"));
        xpsObject.writeString(inBentoNode.getString("_dischargePort"));
        // Queue fields are written as single chars between strings, matching the readChar calls in
        // toBento at the same positions.
        xpsObject.writeChar(inBentoNode.getChar("_inboundCarrierQueue"));
        xpsObject.writeString(inBentoNode.getString("_inboundCarrier"));
        xpsObject.writeChar(inBentoNode.getChar("_outboundCarrierQueue"));
        xpsObject.writeString(inBentoNode.getString("_outboundCarrier"));
        xpsObject.writeString(inBentoNode.getString("_loadPortCall"));
        xpsObject.writeString(inBentoNode.getString("_dischargePortCall"));
        xpsObject.writeString(inBentoNode.getString("_destination"));
        xpsObject.writeString(inBentoNode.getString("_hazardCode1"));
        xpsObject.writeString(inBentoNode.getString("_hazardCode2"));
        xpsObject.writeString(inBentoNode.getString("_hazardCode3"));
        xpsObject.writeChar(inBentoNode.getChar("_currentSlotLocationQualifier"));
        xpsObject.writeString(inBentoNode.getString("_currentSlotLocationCode"));
        // When this child is missing, the branch below writes a count of zero. toBento creates the
        // child even for an empty list, so a node produced by toBento takes the else branch.
        BentoNode currentSlots_arrayNode = inBentoNode.findNode("_currentSlots");
        
        // A missing list and an empty one produce the same bytes: a zero count with no strings.
        // Read back, both become an empty _currentSlots child.
        if (currentSlots_arrayNode == null) {
            // If no nodes then set count to zero
            xpsObject.writeInt(0);
        } else {
         
            // The count written is getNodesCount of the list node, and the children are then
            // looked up by the names 0 through count-1. The children must therefore be named
            // consecutively from 0; for example, children 0, 1 and 2 write a count of 3 followed
            // by their three strings.
            int elementCount = currentSlots_arrayNode.getNodesCount();
            xpsObject.writeInt(elementCount);
        
            // Iterate over the array items
            for (int arrayIdx=0; arrayIdx < elementCount; arrayIdx++) {
               
               BentoNode objectNode = currentSlots_arrayNode.findNode( Integer.toString(arrayIdx) );
        
                   // Each element's string is taken from attribute "0", the same place toBento
                   // stores it.
                   xpsObject.writeString(objectNode.getString("0"));
            
           }
        }
        // The planned slot qualifier and code come after the whole current slot list, as in
        // toBento.
        xpsObject.writeChar(inBentoNode.getChar("_plannedSlotLocationQualifier"));
        xpsObject.writeString(inBentoNode.getString("_plannedSlotLocationCode"));
        // Same handling as _currentSlots: a missing list node writes a count of zero, otherwise
        // the count and one string per indexed child.
        BentoNode plannedSlots_arrayNode = inBentoNode.findNode("_plannedSlots");
        
        if (plannedSlots_arrayNode == null) {
            // If no nodes then set count to zero
            xpsObject.writeInt(0);
        } else {
         
            // As with _currentSlots, the children must be named 0 through count-1 for each lookup
            // below to find its element.
            int elementCount = plannedSlots_arrayNode.getNodesCount();
            xpsObject.writeInt(elementCount);
        
            // Iterate over the array items
            for (int arrayIdx=0; arrayIdx < elementCount; arrayIdx++) {
               
               BentoNode objectNode = plannedSlots_arrayNode.findNode( Integer.toString(arrayIdx) );
        
                   xpsObject.writeString(objectNode.getString("0"));
            
           }
        }
        // The tail fields follow in the order toBento reads them: _bookingLotItemNumber and
        // _reeferTemperature are ints among strings, and _category is a char.
        xpsObject.writeString(inBentoNode.getString("_bookingLotId"));
        xpsObject.writeInt(inBentoNode.getInteger("_bookingLotItemNumber"));
        xpsObject.writeString(inBentoNode.getString("_bookingLotKey"));
        xpsObject.writeChar(inBentoNode.getChar("_category"));
        xpsObject.writeString(inBentoNode.getString("_commodity"));
        xpsObject.writeString(inBentoNode.getString("_stowCode"));
        xpsObject.writeInt(inBentoNode.getInteger("_reeferTemperature"));
        xpsObject.writeString(inBentoNode.getString("_packageType"));

        // The finished object's bytes are the version header, then the fields in the order written
        // above, which is the only layout toBento accepts for major version 1.
        return xpsObject;
    }

    /**
     * Returns null for any name not in the map, including originator, originatorId, userName and
     * the per-element "0" attributes inside the slot lists.
     */
    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull String inAttributeName) {
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    /**
     * The constructor is private, so this single instance is the only one; it has no instance
     * fields, so one converter serves every caller.
     */
    public static NonConCargoObjBentoConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Built once in the static block and wrapped unmodifiable, so lookups see a fixed map; every
     * key is an attribute name that toBento writes.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;
    static {
        Map<String, MetafieldId> bizMetafieldMap = new HashMap<String, MetafieldId>();

        // Shared Fields
        bizMetafieldMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        bizMetafieldMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        bizMetafieldMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        bizMetafieldMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        bizMetafieldMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);

        // Entity fields
        bizMetafieldMap.put("_refNum", NonConCargoObjBizMetafield.REF_NUM);
        bizMetafieldMap.put("_description", NonConCargoObjBizMetafield.DESCRIPTION);
        bizMetafieldMap.put("_type", NonConCargoObjBizMetafield.TYPE);
        bizMetafieldMap.put("_unitCount", NonConCargoObjBizMetafield.UNIT_COUNT);
        bizMetafieldMap.put("_weight", NonConCargoObjBizMetafield.WEIGHT);
        bizMetafieldMap.put("_weightDistributionMethod", NonConCargoObjBizMetafield.WEIGHT_DISTRIBUTION_METHOD);
        bizMetafieldMap.put("_vcg", NonConCargoObjBizMetafield.VCG);
        bizMetafieldMap.put("_height", NonConCargoObjBizMetafield.HEIGHT);
        bizMetafieldMap.put("_length", NonConCargoObjBizMetafield.LENGTH);
        bizMetafieldMap.put("_width", NonConCargoObjBizMetafield.WIDTH);
        bizMetafieldMap.put("_lineOperator", NonConCargoObjBizMetafield.LINE_OPERATOR);
        bizMetafieldMap.put("_loadPort", NonConCargoObjBizMetafield.LOAD_PORT);
        bizMetafieldMap.put("_dischargePort", NonConCargoObjBizMetafield.DISCHARGE_PORT);
        bizMetafieldMap.put("_inboundCarrierQueue", NonConCargoObjBizMetafield.INBOUND_CARRIER_QUEUE);
        bizMetafieldMap.put("_inboundCarrier", NonConCargoObjBizMetafield.INBOUND_CARRIER);
        bizMetafieldMap.put("_outboundCarrierQueue", NonConCargoObjBizMetafield.OUTBOUND_CARRIER_QUEUE);
        bizMetafieldMap.put("_outboundCarrier", NonConCargoObjBizMetafield.OUTBOUND_CARRIER);
        bizMetafieldMap.put("_loadPortCall", NonConCargoObjBizMetafield.LOAD_PORT_CALL);
        bizMetafieldMap.put("_dischargePortCall", NonConCargoObjBizMetafield.DISCHARGE_PORT_CALL);
        bizMetafieldMap.put("_destination", NonConCargoObjBizMetafield.DESTINATION);
        bizMetafieldMap.put("_hazardCode1", NonConCargoObjBizMetafield.HAZARD_CODE_1);
        bizMetafieldMap.put("_hazardCode2", NonConCargoObjBizMetafield.HAZARD_CODE_2);
        bizMetafieldMap.put("_hazardCode3", NonConCargoObjBizMetafield.HAZARD_CODE_3);
        bizMetafieldMap.put("_currentSlotLocationQualifier", NonConCargoObjBizMetafield.CURRENT_SLOT_LOCATION_QUALIFIER);
        bizMetafieldMap.put("_currentSlotLocationCode", NonConCargoObjBizMetafield.CURRENT_SLOT_LOCATION_CODE);
        // A list maps to one metafield for the whole list node; its indexed children and their "0"
        // attributes have no entries of their own.
        bizMetafieldMap.put("_currentSlots", NonConCargoObjBizMetafield.CURRENT_SLOTS);
        bizMetafieldMap.put("_plannedSlotLocationQualifier", NonConCargoObjBizMetafield.PLANNED_SLOT_LOCATION_QUALIFIER);
        bizMetafieldMap.put("_plannedSlotLocationCode", NonConCargoObjBizMetafield.PLANNED_SLOT_LOCATION_CODE);
        bizMetafieldMap.put("_plannedSlots", NonConCargoObjBizMetafield.PLANNED_SLOTS);
        bizMetafieldMap.put("_bookingLotId", NonConCargoObjBizMetafield.BOOKING_LOT_ID);
        bizMetafieldMap.put("_bookingLotItemNumber", NonConCargoObjBizMetafield.BOOKING_LOT_ITEM_NUMBER);
        bizMetafieldMap.put("_bookingLotKey", NonConCargoObjBizMetafield.BOOKING_LOT_KEY);
        bizMetafieldMap.put("_category", NonConCargoObjBizMetafield.CATEGORY);
        bizMetafieldMap.put("_commodity", NonConCargoObjBizMetafield.COMMODITY);
        bizMetafieldMap.put("_stowCode", NonConCargoObjBizMetafield.STOW_CODE);
        bizMetafieldMap.put("_reeferTemperature", NonConCargoObjBizMetafield.REEFER_TEMPERATURE);
        bizMetafieldMap.put("_packageType", NonConCargoObjBizMetafield.PACKAGE_TYPE);

        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(bizMetafieldMap);
    }

    /**
     * Created after the static block in textual order, which does not matter because the private
     * constructor does not touch ATTRIBUTE_TO_METAFIELD.
     */
    private static final NonConCargoObjBentoConverter INSTANCE = new NonConCargoObjBentoConverter();

    /**
     * toBento compares only the major value against stored objects; the minor value is written
     * into each object but only appears in error messages.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;
    
    private NonConCargoObjBentoConverter() { }

    /**
     * Used only to log the version mismatch in toBento before the exception is thrown.
     */
    private static final Logger LOGGER = Logger.getLogger(NonConCargoObjBentoConverter.class);
}
