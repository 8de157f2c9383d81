// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.view.FrameworkIcons
package com.talbero.framework.ulc.server.application.view;

import com.ulcjava.base.application.util.ULCIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * The framework's icons, drawn in code.
 */
public enum FrameworkIcons {
    ACTIONS_16x16_NORMAL(new Color(0x2e, 0x7d, 0x32), "\u2630"),
    HELP_16x16_NORMAL(new Color(0x15, 0x65, 0xc0), "?");

    private final ULCIcon _icon;

    FrameworkIcons(final Color inColor, final String inGlyph) {
        _icon = new ULCIcon(new Icon() {
            public void paintIcon(Component inComponent, Graphics inGraphics, int inX, int inY) {
                inGraphics.setColor(inColor);
                inGraphics.fillOval(inX, inY, 16, 16);
                inGraphics.setColor(Color.WHITE);
                inGraphics.drawString(inGlyph, inX + 4, inY + 13);
            }

            public int getIconWidth() {
                return 16;
            }

            public int getIconHeight() {
                return 16;
            }
        });
    }

    public ULCIcon getIcon() {
        return _icon;
    }
}
