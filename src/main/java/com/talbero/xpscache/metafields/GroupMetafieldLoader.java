/*
 * Registers ten fields of one cache table into a metafield dictionary. The constructor binds the
 * table id that XpsTableId yields for 30. load adds the shared key fields, a Long type, String
 * names, one Date and one field without a type.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupMetafieldLoader extends AbstractMetafieldLoader {

  public GroupMetafieldLoader(@Nullable String inLoaderSource) {
    // The loader source may be null and is passed up unchanged with the table id string.
    super(inLoaderSource, XpsTableId.toString(30));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    addMetafield(inMetafieldDictionary, "groupType", Long.class);
    addMetafield(inMetafieldDictionary, "groupName", String.class);
    // Privileges is registered with a null class, the only untyped field in this loader.
    addMetafield(inMetafieldDictionary, "groupPrivileges", null);
    // This field uses java.util.Date, which is why Date is imported here.
    addMetafield(inMetafieldDictionary, "groupLastChange", Date.class);
    addMetafield(inMetafieldDictionary, "groupStevedoreName", String.class);
    addMetafield(inMetafieldDictionary, "groupLineOperators", String.class);
  }
}
