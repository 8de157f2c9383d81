/*
 * Builds each listed entity's metafield loader by reflection and runs it against a dictionary that
 * records every added entry in a map. It then checks that each field declared on the matching
 * BizMetafield class has an entry under its field id.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AgBizMetafield;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Each entity's metafield loader fills the dictionary: each id of the entity's BizMetafield
 * interface is added with an entry.
 */
public class MetafieldLoadersTest extends TestCase {

    public void testLoadersFillDictionary() throws Exception {
        final Map<String, MetafieldEntry> added = new HashMap<String, MetafieldEntry>();
        IMetafieldDictionaryMutator dictionary = new IMetafieldDictionaryMutator() {
            public void addFieldEntry(String inMetafieldId, MetafieldEntry inEntry) {
                added.put(inMetafieldId, inEntry);
            }
        };

        // Each name yields two class names: the loader in this package is the name plus
        // MetafieldLoader, and the id holder one package up is the name plus BizMetafield. For
        // example, "Ag" gives AgMetafieldLoader and AgBizMetafield.
        String[] entities = {"AbbLoadRecord", "Af", "Ag", "AppColorPaletteInfo", "Ar", "AutostowFactorFilter",
                "BerthActivity", "BerthAllocation", "BlockDispatchOptions", "Car", "EdiPartner", "EmptySelectionFilter",
                "FlexField", "GroupDestinationMapping", "GroupMapping", "Group", "HazCargo", "LineGroupMapping",
                "LineOperatorMapping", "LinePortMapping", "ListViewFormat", "LocalHub"};
        for (String entity : entities) {
            // Each loader is built through a constructor taking one String; "test" is the value
            // the last assertion reads back from a merge history.
            AbstractMetafieldLoader loader = (AbstractMetafieldLoader) Class.forName(
                    "com.talbero.xpscache.metafields." + entity + "MetafieldLoader").getConstructor(String.class).newInstance("test");
            loader.load(dictionary);
            for (Field field : Class.forName("com.talbero.xpscache." + entity + "BizMetafield").getDeclaredFields()) {
                // Each declared field is read statically and cast to MetafieldId.
                MetafieldId id = (MetafieldId) field.get(null);
                assertNotNull(entity + "." + field.getName(), added.get(id.getFieldId()));
            }
        }
        // All loaders share the one map, so a later loader that adds the same id replaces the
        // earlier entry.
        assertEquals("test", added.get(AgBizMetafield.PRIORITY.getFieldId()).getMergeHistory().get(0));
    }
}
