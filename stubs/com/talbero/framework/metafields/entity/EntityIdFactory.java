// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.entity.EntityIdFactory
package com.talbero.framework.metafields.entity;

/** Builds EntityIds from entity names. */
public final class EntityIdFactory {
    private EntityIdFactory() {
    }

    public static EntityId valueOf(String inEntityName) {
        return new EntityId(inEntityName);
    }
}
