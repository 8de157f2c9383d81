package com.talbero.xpscache.yardmodel.api;

/**
 * Which side a transfer-zone block serves.
 */
public enum TransferZoneKind {
    LANDSIDE,
    WATERSIDE,
    RAIL,
    OTHER,
    NOT_A_TRANSFERZONE
}
