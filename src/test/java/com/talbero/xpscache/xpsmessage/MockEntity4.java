/*
 * Test entity that reuses MockEntity1's behaviour but reports its own primary key metafield, the
 * entity name E4 and table id 4, the slot MockXpsMessageContext.getMediator(4) serves.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.io.Serializable;

public class MockEntity4 extends MockEntity1 {

  public MockEntity4(Serializable inPrimaryKey) {
    super(inPrimaryKey);
  }

  @Override
  public MetafieldId getPrimaryKeyMetaFieldId() {
    return MetafieldIdFactory.valueOf("e4Gkey");
  }

  @Override
  public String getEntityName() {
    return "E4";
  }

  @Override
  public int getTableId() {
    return 4;
  }
}
