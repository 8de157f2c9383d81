// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.entity.EntityId
package com.talbero.framework.metafields.entity;

/** Identifies an entity by its name. */
public final class EntityId {
    private final String _entityName;

    EntityId(String inEntityName) {
        _entityName = inEntityName;
    }

    public String getEntityName() {
        return _entityName;
    }

    public boolean equals(Object inO) {
        return inO instanceof EntityId && ((EntityId) inO)._entityName.equals(_entityName);
    }

    public int hashCode() {
        return _entityName.hashCode();
    }

    public String toString() {
        return _entityName;
    }
}
