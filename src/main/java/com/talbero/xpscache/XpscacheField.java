/*
 * Holds the field ids of the xpsobj entity, each built by MetafieldIdFactory.valueOf from "xpsobj"
 * plus the camel-case name. Being a class, it declares its constants public static final
 * explicitly, and it makes its constructor private so it cannot be instantiated.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Field ids of the xpscache's own entities.
 */
public class XpscacheField {

	/**
	 * XPSOBJ_GKEY, XPSOBJ_N4_GKEY and XPSOBJ_XPS_PKEY are three distinct key ids: "xpsobjGkey",
	 * "xpsobjN4Gkey" and "xpsobjXpsPkey".
	 */
	public static final MetafieldId XPSOBJ_GKEY = MetafieldIdFactory.valueOf("xpsobjGkey");
	public static final MetafieldId XPSOBJ_YARD_GKEY = MetafieldIdFactory.valueOf("xpsobjYardGkey");
	/**
	 * The Xps word repeats after the prefix, so the table id and table name fields are
	 * "xpsobjXpsTableId" and "xpsobjXpsTableName".
	 */
	public static final MetafieldId XPSOBJ_XPS_TABLE_ID = MetafieldIdFactory.valueOf("xpsobjXpsTableId");
	public static final MetafieldId XPSOBJ_XPS_TABLE_NAME = MetafieldIdFactory.valueOf("xpsobjXpsTableName");
	public static final MetafieldId XPSOBJ_N4_GKEY = MetafieldIdFactory.valueOf("xpsobjN4Gkey");
	public static final MetafieldId XPSOBJ_XPS_PKEY = MetafieldIdFactory.valueOf("xpsobjXpsPkey");
	public static final MetafieldId XPSOBJ_OBJECT_DATA = MetafieldIdFactory.valueOf("xpsobjObjectData");
	public static final MetafieldId XPSOBJ_KEYWORD1 = MetafieldIdFactory.valueOf("xpsobjKeyword1");
	public static final MetafieldId XPSOBJ_ACTION = MetafieldIdFactory.valueOf("xpsobjAction");
	public static final MetafieldId XPSOBJ_CHANGED = MetafieldIdFactory.valueOf("xpsobjChanged");

	private XpscacheField() {
	}
}
