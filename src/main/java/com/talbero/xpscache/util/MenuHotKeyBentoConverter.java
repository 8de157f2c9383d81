/*
 * Converts menu hot-key records between the binary XpsObject stream and a BentoNode tree tagged
 * "MenuHotKey". toBento turns the metadata into attributes, reads the schema header and rejects
 * any major version other than 1, then reads four ints and two strings. toXpsObject rebuilds the
 * metadata and writes the header and the same six fields in identical order. The stream holds
 * these fields by position with no names, so the two field sequences must stay aligned. Attribute
 * names resolve to metafields through a static read-only map, and getInstance returns the single
 * shared converter.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.MenuHotKeyBizMetafield;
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
public final class MenuHotKeyBentoConverter implements IBentoConverter {

    /**
     * Covers the shared metadata names and the six hot-key fields; names outside it, such as
     * originatorId, make getBizMetaField return null.
     */
    private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

    static {
        final HashMap<String, MetafieldId> tempMap = new HashMap<>();
        tempMap.put("gkey", XpsObjectSharedBizMetafield.G_KEY);
        tempMap.put("tableId", XpsObjectSharedBizMetafield.TABLE_ID);
        tempMap.put("pkey", XpsObjectSharedBizMetafield.P_KEY);
        tempMap.put("name", XpsObjectSharedBizMetafield.ENTITY_NAME);
        tempMap.put("objectVersion", XpsObjectSharedBizMetafield.OBJECT_VERSION);
        tempMap.put("_menuNumber", MenuHotKeyBizMetafield.MENU_NUMBER);
        tempMap.put("_menuItem", MenuHotKeyBizMetafield.MENU_ITEM);
        tempMap.put("_menuName", MenuHotKeyBizMetafield.MENU_NAME);
        tempMap.put("_itemText", MenuHotKeyBizMetafield.ITEM_TEXT);
        tempMap.put("_commandId", MenuHotKeyBizMetafield.COMMAND_ID);
        tempMap.put("_assignedControlKey", MenuHotKeyBizMetafield.ASSIGNED_CONTROL_KEY);
        ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(tempMap);
    }

    private static final MenuHotKeyBentoConverter INSTANCE = new MenuHotKeyBentoConverter();

    /**
     * toXpsObject writes both constants and toBento's check uses them, though only the major one
     * decides acceptance.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 1;

    private static final Logger LOGGER = Logger.getLogger(MenuHotKeyBentoConverter.class);

    private MenuHotKeyBentoConverter() {
    }

    @NotNull
    @Override
    public BentoNode toBento(@NotNull XpsObject inXpsObject) {
        final BentoNode node = new BentoNode("MenuHotKey");
        final IXpsObjectReader objectReader = inXpsObject.getReader();

        node.addLong("gkey", inXpsObject.meta().getGkey());
        node.addInteger("tableId", inXpsObject.meta().getTableId());
        node.addLong("pkey", inXpsObject.meta().getPkey());
        final String entityName = inXpsObject.meta().getEntityName();
        node.addString("name", entityName);
        node.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());

        node.addString("originator", inXpsObject.getOriginator().getName());
        node.addString("originatorId", inXpsObject.getOriginatorId());
        node.addString("userName", inXpsObject.meta().getUserName());

        // The header precedes the payload, so it must be consumed first. A stored 1.2 passes, and
        // a stored 0.9 fails with a message naming the entity.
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

        // After the header the layout is int, int, string, string, int, int, matching the writes
        // in toXpsObject one for one.
        node.addInteger("_menuNumber", objectReader.readInt());
        node.addInteger("_menuItem", objectReader.readInt());
        node.addString("_menuName", objectReader.readString());
        node.addString("_itemText", objectReader.readString());
        node.addInteger("_commandId", objectReader.readInt());
        node.addInteger("_assignedControlKey", objectReader.readInt());

        return node;
    }

    @NotNull
    @Override
    public XpsObject toXpsObject(@NotNull BentoNode inBentoNode) {
        // originatorId and userName fall back to "?" when missing; originator is parsed from the
        // name that toBento stored with getName().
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

        // Header 1.1 is written ahead of the payload so toBento reads it first.
        xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);

        // Each write type must match the read in toBento: an int written where a string is
        // expected would misalign every later field.
        xpsObject.writeInt(inBentoNode.getInteger("_menuNumber"));
        xpsObject.writeInt(inBentoNode.getInteger("_menuItem"));
        xpsObject.writeString(inBentoNode.getString("_menuName"));
        xpsObject.writeString(inBentoNode.getString("_itemText"));
        xpsObject.writeInt(inBentoNode.getInteger("_commandId"));
        xpsObject.writeInt(inBentoNode.getInteger("_assignedControlKey"));

        return xpsObject;
    }

    @Nullable
    @Override
    public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
        // The lookup is a plain map get, so an unknown or differently cased name returns null.
        return ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
    }

    public static MenuHotKeyBentoConverter getInstance() {
        return INSTANCE;
    }

}
