// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.extension.ULCHelp
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.event.ActionEvent;

import java.net.URL;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Opens the help page of a form: the resource help/ID.html on the class path, or a note that the
 * form has no page.
 */
public class ULCHelp {

    public void enableHelpOnButton(ULCButton inButton, final String inHelpId) {
        inButton.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(ActionEvent inEvent) {
                showHelp(inHelpId);
            }
        });
    }

    private void showHelp(String inHelpId) {
        JEditorPane page = new JEditorPane();
        page.setEditable(false);
        URL url = ULCHelp.class.getClassLoader().getResource("help/" + inHelpId + ".html");
        try {
            if (url != null) {
                page.setPage(url);
            } else {
                page.setContentType("text/html");
                page.setText("<html><body><h2>Help " + inHelpId + "</h2><p>No help page help/" + inHelpId
                        + ".html is installed.</p></body></html>");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read help page " + url, e);
        }
        final JDialog dialog = new JDialog((java.awt.Frame) null, "Help " + inHelpId);
        dialog.setName("help " + inHelpId);
        dialog.getContentPane().add(new JScrollPane(page));
        JButton close = new JButton("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                dialog.dispose();
            }
        });
        dialog.getContentPane().add(close, java.awt.BorderLayout.SOUTH);
        dialog.setSize(420, 260);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
