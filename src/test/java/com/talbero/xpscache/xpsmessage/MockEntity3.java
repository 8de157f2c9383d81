/*
 * Reuses every behavior of MockEntity1 but reports entity name "E3", table id 3 and key metafield
 * "e3Gkey", giving a third entity type that differs from E1 only there.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.io.Serializable;

/**
 * Mock entity "E3" on table 3 for testing.
 */

public class MockEntity3  extends MockEntity1 {


    public MockEntity3(Serializable inPrimaryKey) {
        super(inPrimaryKey);
    }

    @Override
    public MetafieldId getPrimaryKeyMetaFieldId() {
        return MetafieldIdFactory.valueOf("e3Gkey");
    }

    @Override
    public String getEntityName() {
        return "E3";
    }

    @Override
    public int getTableId() {
        return 3;
    }

}
