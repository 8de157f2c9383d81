package com.talbero.xpscache.cache.verifier;

import com.talbero.xpscache.XpsObject;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A source of cache objects that VerifierReport compares, handed in by its caller.
 */
public interface IVerifierTableDataSource {

    /**
     * @return the name of this source, shown in the report
     */
    @NotNull
    String getName();

    /**
     * @param inTableBehaviors the tables to fetch
     * @return the objects of all the given tables
     */
    @NotNull
    Collection<XpsObject> getObjects(@NotNull List<VerifierTableBehavior> inTableBehaviors);
}
