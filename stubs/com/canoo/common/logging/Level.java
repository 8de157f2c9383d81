// Stand-in for ULC's logging level (com.canoo, not served), mapped onto java.util.logging.
package com.canoo.common.logging;

public final class Level {
    public static final Level WARNING = new Level(java.util.logging.Level.WARNING);

    private final java.util.logging.Level _level;

    private Level(java.util.logging.Level inLevel) {
        _level = inLevel;
    }

    public java.util.logging.Level toJavaLevel() {
        return _level;
    }
}
