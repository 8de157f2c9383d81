package com.talbero.xpscache;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts the XpsObjects of one table to Bento nodes and back, and names the metafield of each
 * Bento attribute. XpsTableIdMapping gives the converter of a table id.
 */
public interface IBentoConverter
{
    @NotNull
    BentoNode toBento(@NotNull XpsObject inXpsObject);

    @NotNull
    XpsObject toXpsObject(@NotNull BentoNode inBentoNode);

    /**
     * @return the metafield of the attribute, or null for an attribute that has none
     */
    @Nullable
    MetafieldId getBizMetaField(@NotNull String inAttributeName);
}
