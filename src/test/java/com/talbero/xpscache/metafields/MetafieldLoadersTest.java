package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.AgBizMetafield;

import java.lang.reflect.Field;

import junit.framework.TestCase;

/**
 * Each entity's metafield loader fills the dictionary: each id of the entity's BizMetafield
 * interface answers with its entry.
 */
public class MetafieldLoadersTest extends TestCase {

    public void testLoadersFillDictionary() throws Exception {
        MetafieldDictionary dictionary = new MetafieldDictionary();

        String[] entities = {"AbbLoadRecord", "Af", "Ag", "AppColorPaletteInfo", "Ar", "AutostowFactorFilter",
                "BerthActivity", "BerthAllocation", "BlockDispatchOptions", "Car", "EdiPartner", "EmptySelectionFilter",
                "FlexField", "GroupDestinationMapping", "GroupMapping", "Group", "HazCargo", "LineGroupMapping",
                "LineOperatorMapping", "LinePortMapping", "ListViewFormat", "LocalHub"};
        for (String entity : entities) {
            AbstractMetafieldLoader loader = (AbstractMetafieldLoader) Class.forName(
                    "com.talbero.xpscache.metafields." + entity + "MetafieldLoader").getConstructor(String.class).newInstance("test");
            loader.load(dictionary);
            for (Field field : Class.forName("com.talbero.xpscache." + entity + "BizMetafield").getDeclaredFields()) {
                MetafieldId id = (MetafieldId) field.get(null);
                assertNotNull(entity + "." + field.getName(), dictionary.getEntry(id));
            }
        }
        MetafieldEntry entry = dictionary.getEntry(AgBizMetafield.PRIORITY);
        assertEquals("AG", entry.getEntityName());
        assertEquals(Long.class, entry.getValueClass());
        assertEquals("test", entry.getMergeHistory().get(0));
    }
}
