package com.talbero.xpscache.sparcsio;

/**
 * Reads the fields of one record. An EntityManager binds it to the entity it refills on each
 * next(), so an accessor always shows the current record.
 */
public abstract class SparcsEntityAccessor {

    private SparcsEntity _sourceEntity;

    public void setSourceEntity(SparcsEntity inSourceEntity) {
        _sourceEntity = inSourceEntity;
    }
}
