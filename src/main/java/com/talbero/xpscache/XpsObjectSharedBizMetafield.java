/*
 * Declares shared metafield identifiers for key, table id, primary key, entity name and object
 * version, each built from its field name through MetafieldIdFactory.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public interface XpsObjectSharedBizMetafield {

	public static final MetafieldId G_KEY         = MetafieldIdFactory.valueOf("gKey");
	public static final MetafieldId TABLE_ID      = MetafieldIdFactory.valueOf("tableId");
	public static final MetafieldId P_KEY         = MetafieldIdFactory.valueOf("pKey");
	public static final MetafieldId ENTITY_NAME   = MetafieldIdFactory.valueOf("entityName");
	public static final MetafieldId OBJECT_VERSION = MetafieldIdFactory.valueOf("objectVersion");
	/**
	 * A deprecated alias that holds the very same instance as OBJECT_VERSION.
	 */
	@Deprecated
	public static final MetafieldId OBJ_VERSION    = OBJECT_VERSION;
}
