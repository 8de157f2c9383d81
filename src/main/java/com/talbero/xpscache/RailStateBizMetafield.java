package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the RailState fields. Ids are "railState" plus the camel-case field name.
 */
public interface RailStateBizMetafield extends XpsObjectSharedBizMetafield {
    MetafieldId THE_TRACK_STATES = MetafieldIdFactory.valueOf("railStateTheTrackStates");
    MetafieldId THE_TRACK_CAR_X_OFFSETS = MetafieldIdFactory.valueOf("railStateTheTrackCarXOffsets");
}
