package com.talbero.xpscache;

/**
 * Owner (pushing origin) of an XpsObject: N4 owns the entities it mediates, XPS its own objects,
 * ECN4 the equipment-control objects.
 */
public enum XpsObjectOwner {
	N4,
	XPS,
	ECN4
}
