/*
 * Reuses every behavior of MockEntity1 but reports entity name "E2", table id 2 and key metafield
 * "e2Gkey", giving a second entity type that differs from E1 only there.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.io.Serializable;

/**
 * Mock entity "E2" on table 2 for testing.
 */

public class MockEntity2 extends MockEntity1 {

    public MockEntity2(Serializable inPrimaryKey) {
        super(inPrimaryKey);
    }

    @Override
    public MetafieldId getPrimaryKeyMetaFieldId() {
        return MetafieldIdFactory.valueOf("e2Gkey");
    }

    @Override
    public String getEntityName() {
        return "E2";
    }

    @Override
    public int getTableId() {
        return 2;
    }
}
