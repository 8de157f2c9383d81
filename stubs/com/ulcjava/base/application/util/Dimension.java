// Stand-in for ULC (com.ulcjava, not served): a width and height.
package com.ulcjava.base.application.util;

public class Dimension {
    private final int _width;
    private final int _height;

    public Dimension(int inWidth, int inHeight) {
        _width = inWidth;
        _height = inHeight;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
