/*
 * Registers nineteen fields into a metafield dictionary. The constructor passes the table id that
 * XpsTableId gives for 24. load adds the shared key fields and then the hazardous cargo fields,
 * mostly String, with some Long values, one Boolean and two fields without a type.
 */
package com.talbero.xpscache.metafields;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.xpscache.constants.XpsTableId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HazCargoMetafieldLoader extends AbstractMetafieldLoader {

  public HazCargoMetafieldLoader(@Nullable String inLoaderSource) {
    // A null loader source is allowed; it is forwarded with XpsTableId.toString(24) to the
    // superclass.
    super(inLoaderSource, XpsTableId.toString(24));
  }

  @Override
  public void load(@NotNull IMetafieldDictionaryMutator inMetafieldDictionary) {
    addMetafield(inMetafieldDictionary, "pKey", Long.class);
    addMetafield(inMetafieldDictionary, "gKey", Long.class);
    addMetafield(inMetafieldDictionary, "tableId", Long.class);
    addMetafield(inMetafieldDictionary, "objectVersion", Long.class);
    // The update time is registered as Long, not Date, so readers of this field get a numeric
    // value rather than a date object.
    addMetafield(inMetafieldDictionary, "hazCargoUpdateTime", Long.class);
    addMetafield(inMetafieldDictionary, "hazCargoContainerKey", Long.class);
    // The UN number is stored as Long, while the IMDG code next to it is a String.
    addMetafield(inMetafieldDictionary, "hazCargoUnNumber", Long.class);
    addMetafield(inMetafieldDictionary, "hazCargoImdgCode", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoLimitedQuantity", Boolean.class);
    addMetafield(inMetafieldDictionary, "hazCargoContainerSubKey", String.class);
    // The explosive class field is registered with a null type instead of a class.
    addMetafield(inMetafieldDictionary, "hazCargoExplosiveClass", null);
    addMetafield(inMetafieldDictionary, "hazCargoContainerId", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoDeckRestrictions", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoMarinePollutants", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoOtherImo1", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoOtherImo2", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoDcLargeRefNumber", String.class);
    addMetafield(inMetafieldDictionary, "hazCargoTransportTemperature", String.class);
    // The strings field also has a null type. It is the second of two untyped fields in this
    // loader.
    addMetafield(inMetafieldDictionary, "hazCargoStrings", null);
  }
}
