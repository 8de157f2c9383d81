// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.view.ViewHelper
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Makes the framework's standard buttons, translates texts and shows messages to the user.
 */
public final class ViewHelper {
    private static final Logger LOGGER = Logger.getLogger(ViewHelper.class);
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle(FrameworkUiMessages.class.getName());

    private ViewHelper() {
    }

    public static ULCCarinaButton createHelpButton() {
        ULCCarinaButton button = new ULCCarinaButton();
        button.setName("help");
        button.setIcon(FrameworkIcons.HELP_16x16_NORMAL.getIcon());
        button.setToolTipText("Help");
        return button;
    }

    public static ULCDropDownButton createDropDownButton() {
        return new ULCDropDownButton();
    }

    /** The text of the key, or the key itself when no text is known. */
    public static String getTranslation(PropertyKey inKey) {
        try {
            return TEXTS.getString(inKey.getKey());
        } catch (MissingResourceException e) {
            return inKey.getKey();
        }
    }

    /**
     * Shows the response's messages at the given level or above, if it has any, in a dialog titled "Messages".
     */
    public static void displayMessagesIfNeeded(BizResponse inResponse, MessageLevel inLevel, PropertyKey inFailureKey,
                                               PropertyKey inErrorKey) {
        StringBuilder text = new StringBuilder();
        for (UserMessage message : inResponse.getMessages()) {
            if (message.getSeverity().compareTo(inLevel) >= 0) {
                text.append(getTranslation(message.getMessageKey())).append(' ').append(Arrays.toString(message.getParms())).append('\n');
            }
        }
        if (text.length() == 0) {
            return;
        }
        LOGGER.info("Messages: " + text);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, text.toString(), "Messages", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Logs the exception and shows it to the user. */
    public static void displayException(Throwable inThrowable) {
        String title = getTranslation(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        LOGGER.error(title, inThrowable);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, "<html><body style='width: 420px'>" + StringEscapeUtils.escapeHtml(
                    inThrowable.getClass().getSimpleName() + ": " + inThrowable.getMessage()) + "</body></html>", title, JOptionPane.ERROR_MESSAGE);
        }
    }
}
