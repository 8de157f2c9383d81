package com.talbero.xpscache.esb.message;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Convenience class for wrapping byte data with a token indicating the type of its content.
 */
public class DataWrapper implements Serializable {
    private final Kind _kind;
    private final byte[] _data;

    /**
     * Java serialization writes enum constants by name, so renaming a Kind breaks reading wrappers
     * serialized earlier.
     */
    public enum Kind {YardFile, SparcsSettings, BerthFile }

    /**
     * Methods constructs a new data object using a copy of the provided byte array.
     * @param inKind describes the contents of the byte array.
     * @param inData of the data object.  This byte array is copied.
     */
    public DataWrapper(@NotNull Kind inKind, @NotNull byte[] inData) {
        _kind = inKind;
        // Copying keeps later writes to the caller's array out of this wrapper.
        _data = inData.clone();
    }

    @NotNull
    public Kind getKind() {
        return _kind;
    }

    @NotNull
    public byte[] getData() {
        // Each call returns a fresh copy, so callers can't alter _data.
        return _data.clone();
    }
}
