// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.extension.ULCCarinaButton
package com.talbero.framework.ulc.server.extension;

import com.ulcjava.base.application.ULCButton;

/**
 * The framework's push button.
 */
public class ULCCarinaButton extends ULCButton {
}
