// Stand-in for ULC (com.ulcjava, not served): margins of a component.
package com.ulcjava.base.application.util;

public class Insets {
    private final java.awt.Insets _insets;

    public Insets(int inTop, int inLeft, int inBottom, int inRight) {
        _insets = new java.awt.Insets(inTop, inLeft, inBottom, inRight);
    }

    /** The AWT insets (stand-in only). */
    public java.awt.Insets toAwt() {
        return (java.awt.Insets) _insets.clone();
    }
}
